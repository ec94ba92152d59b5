/*
 * Shows wind direction, speed and Beaufort force with an animated WindView, using the weather JSON
 * already stored in preferences under the current-weather key. onCreateView loads a banner ad and
 * calls Init only when connected; Init binds the views, starts the WindView with default values,
 * then GetData overwrites them from the stored reply. No request is made here, so data appears
 * only if a successful reply was saved earlier, as SunriseSunsetFragment does. The static windUnit
 * picks the display unit.
 */
package com.rentebex.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.ahmadnemati.wind.WindView;
import com.github.ahmadnemati.wind.enums.TrendType;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.rentebex.Advertize.LoadAds;
import com.rentebex.R;
import com.rentebex.extra.CheckValidation;
import com.rentebex.extra.ConnectionDetector;
import com.rentebex.extra.PreferenceHelper;
import com.rentebex.models.SingleWeatherModel;
import com.rentebex.ui.BaseFragment;
import com.rentebex.wegets.CustomTextView;

public class WindViewFragment extends BaseFragment {

    Context mContext;
    WindView mWindView;
    CustomTextView tvFrom, tvSpeed,tvForce;
    /**
     * Shared across instances: 0 shows km/h, 1 shows mph, any other value shows the raw m/s
     * figure.
     */
    public static int windUnit = 0;
    int height = 0, width = 0;
    /*Connection Detector class*/
    ConnectionDetector cd;

    /*check internet connection avalibale or not*/
    Boolean isInternetPresent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_windview, container, false);
        mContext = getActivity();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        /*CHECK internet connection*/
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            LoadAds loadAds = new LoadAds(getActivity());
            AdView adView = (AdView) rootView.findViewById(R.id.adView);
            loadAds.LoadBanner(adView);
            Init(rootView);
        }else {
            Toast.makeText(getActivity(), getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    private void Init(View v) {
        mWindView = (WindView) v.findViewById(R.id.windview);
        tvFrom = (CustomTextView) v.findViewById(R.id.tv_from);
        tvSpeed = (CustomTextView) v.findViewById(R.id.tv_speed);
        tvForce = (CustomTextView) v.findViewById(R.id.tv_wind_force);
        setupWindView();
        GetData();
    }

    private void setupWindView() {
        Log.e("TAG", "setupWindView: "+width+" >> " +height );
        mWindView.setPressure(20.0f);
        mWindView.setPressureUnit("in Hg");
        mWindView.setWindSpeed(2.0f);
        mWindView.setWindSpeedUnit(" km/h");
        mWindView.setTrendType(TrendType.NONE);
        // These defaults are shown until GetData replaces them; the km/h unit set here is relied
        // on by GetData's km/h branch, which does not set a unit.
        mWindView.start();
    }


    private void GetData() {


        String res = PreferenceHelper.getValue(getActivity(), "cureent_weather_json", "");
        if (res != null && CheckValidation.isValidText(res)) {
            Gson gson = new Gson();
            SingleWeatherModel singleWeatherInfo = gson.fromJson(new String(res), SingleWeatherModel.class);
            if (singleWeatherInfo.getCod().equalsIgnoreCase("200")) {
                // Deg and speed arrive as strings and are parsed here; a non-numeric value throws
                // NumberFormatException out of onCreateView.
                double deg = Double.parseDouble(singleWeatherInfo.getWind().getDeg());
                double miles = 2.23694;
                // The raw speed is treated as m/s: 3.6 converts it to km/h and 2.23694 to mph, so
                // 5 m/s shows as 18.0 km/h or 11.18 mph.
                double cspeed = Double.parseDouble(singleWeatherInfo.getWind().getSpeed());
                double mphSpeed = cspeed * miles;
                double kmSpeed = cspeed * 3.6;
                String str = DegreesToCardinalDetailed(deg);
                Log.e("TAG", "GetData: " + str);
                if (windUnit == 0) {
                    tvSpeed.setText("Speed : " + round(kmSpeed, 2) + " km/h");
                    mWindView.setWindSpeed((float) round(kmSpeed, 2));
                } else if (windUnit == 1) {
                    tvSpeed.setText("Speed : " + round(mphSpeed, 2) + " mph");
                    mWindView.setWindSpeed((float) round(mphSpeed, 2));
                    mWindView.setWindSpeedUnit(" mph");
                } else {
                    tvSpeed.setText("Speed : " + round(cspeed, 2) + " m/s");
                    mWindView.setWindSpeed((float) round(cspeed, 2));
                    mWindView.setWindSpeedUnit(" m/s");
                }
                // Converts hPa to inches of mercury; 1013 hPa gives 29.91389, rounded to 29.91.
                mWindView.setPressure((float) round(Double.parseDouble(singleWeatherInfo.getMain().getPressure()) * 0.02953, 2)); // hPa to in Hg
                tvFrom.setText("From : " + str);
                // The Beaufort number always uses km/h, truncated to an int, whatever unit
                // windUnit selects.
                tvForce.setText("Wind Force : "+doBeafourt((int)kmSpeed)+" Beafourt");
            }
        }
    }

    public static String DegreesToCardinalDetailed(double degrees) {
        String[] cardinals = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW", "N"};
        // Tenths of a degree modulo 3600 divided by 225 (22.5 degrees per sector) gives an index 0
        // to 16; 100 degrees yields 4.44, rounded to 4, "E", and 350 degrees rounds to 16, the
        // duplicate "N" entry.
        return cardinals[(int) Math.round(((degrees * 10) % 3600) / 225)];
    }

    public static int doBeafourt(int WindSpeed) {

        // Inverts the empirical relation speed = 3.01 * B^1.5 km/h; 20 km/h gives (6.645)^(2/3) =
        // 3.53, rounded to force 4.
        return (int) Math.round(Math.pow((WindSpeed / 3.01), 2.0 / 3));
    }

    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // Scales, rounds half up with Math.round, and scales back; 12.345 with two places becomes
        // 1234.5, then 1235, then 12.35.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    private String getDirection(double degree) {
        String[] directions = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        return directions[(int) Math.round(((degree % 360) / 45)) % 8];
    }
}
