/*
 * Shows a horizontal list of zodiac signs and, for the chosen sign and day, fetches a horoscope
 * text over HTTP and displays it next to that sign's image. onCreateView builds the views only
 * when a connection is detected; otherwise it shows a toast and attaches no listeners. Sign taps
 * (onClick) and day changes in the spinner both update the shared fields selectedHoroscope and
 * selectedType and then call getHoroscope. That method's response handler fills in the description
 * and reveals the image.
 */
package com.rentebex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rentebex.R;
import com.rentebex.extra.ConnectionDetector;
import com.rentebex.fileuploadingoperation.FileOperation;
import com.rentebex.models.HoroscopeModel;
import com.rentebex.ui.BaseFragment;
import com.rentebex.ui.adapters.HoroscopeAdapter;
import com.rentebex.ui.adapters.ItemClickListener;
import com.rentebex.wegets.CustomTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;

public class HoroscopeFragment extends BaseFragment implements ItemClickListener {
    ImageView img_horoscope;
    RecyclerView mRecyclerView;
    HoroscopeAdapter mAdapter;
    Context mContext;
    FileOperation fileOperation;
    /**
     * Holds the result of the single connectivity check made in onCreateView; nothing else in this
     * class assigns it.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    RecyclerView.LayoutManager mLayoutManager;
    Spinner spinnerType;
    ArrayList<String> alName;
    CustomTextView tv_name, tv_discription;
    /**
     * Path suffix appended after the sign name in the request, set from the spinner position to
     * one of "/today", "/tomorrow" or "/yesterday".
     */
    String selectedType = "/today";
    /**
     * Lowercased name of the last picked sign, used as the path segment of each request; Init sets
     * it to the first sign.
     */
    String selectedHoroscope = "";
    int[] myImageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_horoscope, container, false);
        mContext = getActivity();
        fileOperation = new FileOperation(getActivity());
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            // When offline, Init is skipped, so no view is wired and no request can start from
            // this fragment.
            Init(rootView);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    private void Init(View v) {
        String[] signNames = getResources().getStringArray(R.array.horoscopearray);
        tv_discription = (CustomTextView) v.findViewById(R.id.tv_discription);
        img_horoscope = (ImageView) v.findViewById(R.id.img_horoscope);
        tv_name = (CustomTextView) v.findViewById(R.id.tv_name);
        // alName is what the adapter displays and what onClick indexes into, so its order decides
        // which image and which request name each list position gets.
        alName = new ArrayList<>(Arrays.asList(signNames));

        // Indexed by the same position as alName, so both must list the signs in the same order
        // and have at least as many entries as the adapter shows.
        myImageList = new int[]{   // sign images, in the same order as horoscopearray
                R.drawable.ich_aries,
                R.drawable.ich_taurus,
                R.drawable.ich_gemini,
                R.drawable.ich_cancer,
                R.drawable.ich_leo,
                R.drawable.ich_virgo,
                R.drawable.ich_libra,
                R.drawable.ich_scorpio,
                R.drawable.ich_sagittarius,
                R.drawable.ich_capricorn,
                R.drawable.ich_aquarius,
                R.drawable.ich_pisces
        };

        spinnerType = (Spinner) v.findViewById(R.id.spinner_type);
        String[] typeList = getResources().getStringArray(R.array.array_type);
        ArrayAdapter<String> spinnerTypeArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, typeList);
        spinnerTypeArrayAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        spinnerType.setAdapter(spinnerTypeArrayAdapter);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.list_horoscope_list);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // specify an adapter
        mAdapter = new HoroscopeAdapter(mContext, alName);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(this);

        // Preselects the first sign without fetching; the image stays hidden until a request
        // succeeds.
        selectedHoroscope = alName.get(0).toLowerCase();
        tv_name.setText(alName.get(0));
        tv_discription.setText("");
        img_horoscope.setVisibility(View.GONE);
        img_horoscope.setImageResource(myImageList[0]);

        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (selectedType.isEmpty()) {
                    if (position == 0) {
                        selectedType = "/today";
                    } else if (position == 1) {
                        selectedType = "/tomorrow";
                    } else if (position == 2) {
                        selectedType = "/yesterday";
                    }
                } else {
                    // Maps spinner positions 0, 1 and 2 to the today, tomorrow and yesterday
                    // suffixes and keeps the previous suffix for any other position. It then
                    // refetches the currently selected sign with the new suffix.
                    if (position == 0) {
                        selectedType = "/today";
                    } else if (position == 1) {
                        selectedType = "/tomorrow";
                    } else if (position == 2) {
                        selectedType = "/yesterday";
                    }
                    getHoroscope(selectedHoroscope);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onClick(View view, int position) {
        // The adapter position indexes alName and myImageList alike; for example, position 4 picks
        // the fifth name (lowercased for the request) and the fifth drawable.
        selectedHoroscope = alName.get(position).toLowerCase();
        getHoroscope(selectedHoroscope);
        tv_name.setText(alName.get(position));
        // Clears the previous sign's text and hides the image until onSuccess shows it again for
        // the new sign.
        tv_discription.setText("");
        img_horoscope.setVisibility(View.GONE);
        img_horoscope.setImageResource(myImageList[position]);

    }


    private void getHoroscope(final String name) {
        // A new client is built per call with a 60-second timeout. The path is the lowercased sign
        // name plus selectedType, so a sign "Leo" with "/tomorrow" yields a path ending in
        // "leo/tomorrow".
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        client.setURLEncodingEnabled(true);
        client.get("http://theastrologer-api.herokuapp.com/api/horoscope/" + name + selectedType, new HoroscopeResponseHandler());
        Log.e("TAG", "getHoroscope:  " + "http://theastrologer-api.herokuapp.com/api/horoscope/" + name + selectedType);
    }

    /**
     * The progress dialog opened in onStart is closed in onFinish, which the client runs after
     * either onSuccess or onFailure.
     */
    private class HoroscopeResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            showProgressNewDialog(12);
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideProgressNewDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] response) {
            // new String(byte[]) decodes with the platform default charset.
            String responsestr = new String(response);
            Log.e("TAG", "....." + responsestr);
            try {
                // Gson maps the JSON body onto HoroscopeModel, and Html.fromHtml turns any markup
                // in its horoscope text into plain text. An exception while parsing or rendering
                // goes to the catch, which leaves the description blank and the image hidden.
                HoroscopeModel horoscopeModel = new Gson().fromJson(responsestr, HoroscopeModel.class);
                String plain = Html.fromHtml(horoscopeModel.getHoroscope()).toString();
                tv_discription.setText(plain);
                img_horoscope.setVisibility(View.VISIBLE);
                hideProgressNewDialog();

            } catch (Exception e) {
                hideProgressNewDialog();
                e.printStackTrace();
            }
                hideProgressNewDialog();

        }


        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] errorResponse, Throwable e) {
            // The description and hidden image stay as onClick or Init left them, so a failed
            // request shows nothing for the sign.
            hideProgressNewDialog();
        }
    }
}
