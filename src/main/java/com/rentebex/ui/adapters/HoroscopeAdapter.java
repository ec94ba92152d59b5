/*
 * Shows a list of strings as RecyclerView rows, one item_horoscope view per string, and reports
 * row taps with their position to an optional ItemClickListener. The adapter keeps the caller's
 * list itself rather than a copy, so later changes to that list appear once the adapter is
 * notified.
 */
package com.rentebex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentebex.R;
import com.rentebex.wegets.CustomTextView;

import java.util.ArrayList;

public class HoroscopeAdapter extends RecyclerView.Adapter<HoroscopeAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> mData;
    private ItemClickListener mClickListener;

    public HoroscopeAdapter(Context context, ArrayList<String> data) {
        mContext = context;
        mData = data;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout's root must itself be a CustomTextView, because ViewHolder casts the
        // whole row to one.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_horoscope, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_name.setText(mData.get(position));
        // Each bind sets a new listener, replacing the one left from the view's earlier position,
        // and captures the position as it was at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so taps before setClickListener are ignored,
                // and a listener set later works for rows already bound.
                if (mClickListener != null) {
                    mClickListener.onClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            // No findViewById is needed, since the row view is the text view.
            tv_name = (CustomTextView) itemView;
        }
    }
}
