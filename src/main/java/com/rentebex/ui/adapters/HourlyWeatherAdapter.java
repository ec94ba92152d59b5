/*
 * Feeds forecast entries into a list view, one item_hourly row each, showing the entry's time and
 * temperature. The zone id is read from preferences once, in the constructor, under the key
 * LocationActivity writes, so a zone stored later appears only in a new adapter. The temperature
 * unit follows HomeFragment.isCtype at the moment each row is drawn.
 */
package com.rentebex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentebex.R;
import com.rentebex.Utils.Util;
import com.rentebex.extra.PreferenceHelper;
import com.rentebex.models.hourly.List;
import com.rentebex.ui.fragments.HomeFragment;
import com.rentebex.wegets.CustomTextView;

import java.util.ArrayList;

public class HourlyWeatherAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<List> mData;
    private String mZoneId;

    public HourlyWeatherAdapter(Context context, ArrayList<List> data) {
        mContext = context;
        mData = data;
        // An empty string when no zone has been stored yet.
        mZoneId = PreferenceHelper.getFromUserDefaults(context, "timezooneid");
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public List getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an entry's id changes when the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its two texts are reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hourly, parent, false);
        }
        List item = mData.get(position);
        CustomTextView tv_time = (CustomTextView) convertView.findViewById(R.id.tv_time);
        CustomTextView tv_temp = (CustomTextView) convertView.findViewById(R.id.tv_temp);
        // dt is in epoch seconds, and multiplying by 1000 gives milliseconds, so 1700000000
        // becomes 1700000000000. The product is a long, so it does not overflow.
        tv_time.setText(Util.getDate(item.getDt() * 1000, "hh:mm a", mZoneId));
        tv_temp.setText(HomeFragment.getTempText(item.getMain().getTemp()));
        return convertView;
    }
}
