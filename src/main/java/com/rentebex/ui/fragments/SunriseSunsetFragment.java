/*
 * Fetches the current weather for the location held in MainActivity and draws a half pie chart of
 * how much of today's daylight has passed, with sunrise, sunset and current time labels.
 * onCreateView sets up the chart only when a connection is reported, then starts GetWeatherData,
 * whose onPostExecute parses the reply, stores it in preferences for other screens and fills the
 * chart. A one-shot layout listener runs alignToChart once the chart has a measured height, so the
 * divider and time label can be placed against it. setData rebuilds the same chart from the stored
 * JSON instead of the network.
 */
package com.rentebex.ui.fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.rentebex.R;
import com.rentebex.Utils.Util;
import com.rentebex.extra.ConnectionDetector;
import com.rentebex.extra.PreferenceHelper;
import com.rentebex.fileuploadingoperation.FileOperation;
import com.rentebex.models.SingleWeatherModel;
import com.rentebex.ui.BaseFragment;
import com.rentebex.ui.activityes.MainActivity;
import com.rentebex.wegets.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class SunriseSunsetFragment extends BaseFragment {

    private PieChart mChart;
    View view1;
    FileOperation fileOperation;
    CustomTextView tv_sunrise,tv_sunset,tv_currenttime;
    /**
     * Measured chart height in pixels; stays 0 until the first global layout pass, so alignToChart
     * must not run earlier.
     */
    int mchartHeight = 0;
    String temp = "0";
    String tempMax = "0";
    String tempMin = "0";
    /*Connection Detector class*/
    ConnectionDetector cd;

    /*check internet connection avalibale or not*/
    Boolean isInternetPresent = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sunrise_sunset, container, false);
        fileOperation = new FileOperation(getActivity());
        mChart = (PieChart) rootView.findViewById(R.id.chart1);
        view1  = rootView.findViewById(R.id.view2);
        tv_currenttime = (CustomTextView) rootView.findViewById(R.id.tv_currenttime);
        tv_sunrise = (CustomTextView) rootView.findViewById(R.id.tv_sunrise);
        tv_sunset = (CustomTextView) rootView.findViewById(R.id.tv_sunset);

        /*CHECK internet connection*/
        cd = new ConnectionDetector(getActivity());
        // Without a connection nothing is fetched or configured and the chart stays empty; only a
        // toast is shown.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {

            ViewTreeObserver vto = mChart.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it fire once; later layout passes would
                    // otherwise re-run alignToChart.
                    mChart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mchartHeight = mChart.getMeasuredHeight();

                    alignToChart();

                }
            });

            mChart.setUsePercentValues(true);
            mChart.getDescription().setEnabled(false);
            mChart.setDrawHoleEnabled(false);
            mChart.setHoleColor(Color.WHITE);
            mChart.setTransparentCircleColor(Color.WHITE);
            mChart.setHoleRadius(0);

            mChart.setDrawCenterText(false);

            mChart.setRotationEnabled(false);
            mChart.setHighlightPerTapEnabled(false);


            // A 180 degree span starting at 180 degrees draws a semicircle from the left edge over
            // the top to the right, so the first slice, time since sunrise, grows from the left.
            mChart.setMaxAngle(180f); // HALF CHART
            mChart.setRotationAngle(180f);

            GetWeatherData getWeatherData = new GetWeatherData();

            // The task runs asynchronously, so the animation below starts before data arrives and
            // the chart is filled later in onPostExecute.
            getWeatherData.execute();
            mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

            Legend l = mChart.getLegend();
            l.setEnabled(false);
            mChart.setEntryLabelTextSize(12);

        }else {
            Toast.makeText(getActivity(), getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    private void setData(int count, float range) {


        // Reads the JSON that GetWeatherData saved on a 200 reply; the key must match the one used
        // there.
        String res = PreferenceHelper.getValue(getActivity(),"cureent_weather_json","");

        Gson gson = new Gson();
        SingleWeatherModel singleWeatherInfo = gson.fromJson(res, SingleWeatherModel.class);
        if (singleWeatherInfo.getCod().equalsIgnoreCase("200")){
            // The API gives sunrise and sunset in Unix seconds; multiplying by 1000L turns them
            // into epoch milliseconds for Util.getDate and the comparison with the current time.
            long sunset = ( singleWeatherInfo.getSys().getSunset() * 1000L);
            long sunrise = ( singleWeatherInfo.getSys().getSunrise() * 1000L);

            String timezone = PreferenceHelper.getValue(getActivity(),"timezooneid","");
            tv_sunrise.setText("Sunrise\n"+Util.getDate(sunrise,"hh:mm aa",timezone));
            tv_sunset.setText("Sunset\n"+Util.getDate(sunset,"hh:mm aa",timezone));

            Calendar calander = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");
            tv_currenttime.setText( simpleDateFormat.format(calander.getTime()));

            long currentlong = calander.getTimeInMillis();

            long  dayLength = sunset-sunrise;
            // Clamps the remaining time to the range 0 to dayLength: before sunrise it is the
            // whole day, after sunset it is 0, so the two slices always add up to the day length.
            long timeToSunset = Math.max(0, Math.min(dayLength, sunset - currentlong));
            long timeSinceSunrise =  dayLength - timeToSunset;

            // Long integer division happens before widening to double, so percentages are whole
            // numbers; with sunrise 06:00, sunset 18:00 and now 15:00, 10,800,000 * 100 /
            // 43,200,000 gives 25 to sunset and 75 since sunrise.
            double percentToSunset =  ((timeToSunset * 100L) / dayLength);
            double percentSinceSunrise = ((timeSinceSunrise * 100L) / dayLength);

            Log.e("PlusOneDummyView", "setData: "+dayLength+" >> "+timeToSunset+" >> "+percentToSunset+" >>"+percentSinceSunrise+" >> "+currentlong);
            ArrayList<PieEntry> values = new ArrayList<>();
            values.add(new PieEntry((float) percentSinceSunrise));
            values.add(new PieEntry((float) percentToSunset));

            PieDataSet dataSet = new PieDataSet(values, "");

            int[] MATERIAL_COLORS = {getResources().getColor(R.color.map1), getResources().getColor(R.color.map2)};
            dataSet.setColors(MATERIAL_COLORS);

            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            // A text size of 0 hides the slice values, leaving only the coloured arcs.
            data.setValueTextSize(0f);
            mChart.setData(data);

        }
        mChart.invalidate();
    }
    private void alignToChart() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // The screen-height offset computed from this is only logged; placement uses the measured
        // chart height.
        int height = display.getHeight();  // deprecated

        int offset =(int)(height * (0.65)); /* percent to move */

        Log.e("PlusOneDummyView", "alignToChart: "+offset);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)mChart.getLayoutParams();
        rlParams.setMargins(0, 0, 0, 0);
        mChart.setLayoutParams(rlParams);


        // Half the chart's height is the baseline of the semicircle; for a chart 800 px tall,
        // view1 gets a 400 px top margin and the time label gets 100 px (one eighth).
        int devideheight =mchartHeight/2;


    RelativeLayout.LayoutParams  rllParams  = (RelativeLayout.LayoutParams)view1.getLayoutParams();
        Log.e("PlusOneDummyView", "devideheight: "+mchartHeight+" >> "+devideheight);
        rllParams.setMargins(0, devideheight, 0, 0);
        view1.setLayoutParams(rllParams);

     RelativeLayout.LayoutParams   rll2Params  = (RelativeLayout.LayoutParams)tv_currenttime.getLayoutParams();
        Log.e("PlusOneDummyView", "devideheight: "+devideheight+" >> "+(devideheight/2));
        rll2Params.setMargins(0, mchartHeight/8, 0, 0);
        tv_currenttime.setLayoutParams(rll2Params);
    }
    /**
     * Runs the network request off the main thread between a progress dialog shown in onPreExecute
     * and hidden in onPostExecute.
     */
    private class GetWeatherData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute(){

            showProgressNewDialog(12);
        }
        @Override
        protected String doInBackground(String...arg0) {
            // Create the result
            Log.e("PlusOneDummyView", "doInBackground: "+MainActivity.currentLat+" > "+ MainActivity.currentLongi);
            fileOperation.UploadModuleInitializeGET("http://api.openweathermap.org/data/2.5/weather?"+"lat="+ MainActivity.currentLat+"&lon="+ MainActivity.currentLongi+"&cnt=10&appid=YOUR_OPENWEATHERMAP_APP_ID");
            // Returns whatever FileOperation collected for the GET; onPostExecute treats it as
            // OpenWeatherMap JSON.
            return fileOperation.finish();
        }

        @Override
        protected void onPostExecute(String res){

            Log.e("TAG", "onPostExecute: "+res );
            try {

                Gson gson = new Gson();
                // Any parse failure, null result or missing field throws into the catch below,
                // which still hides the progress dialog.
                SingleWeatherModel singleWeatherInfo = gson.fromJson(res, SingleWeatherModel.class);
                if (singleWeatherInfo.getCod().equalsIgnoreCase("200")){
                    // Saving the raw reply lets setData and WindViewFragment reuse it without
                    // another request.
                    PreferenceHelper.setValue(getActivity(),"cureent_weather_json",res);
                    long sunset = ( singleWeatherInfo.getSys().getSunset() * 1000L);
                    long sunrise = ( singleWeatherInfo.getSys().getSunrise() * 1000L);

                    String timezone = PreferenceHelper.getValue(getActivity(),"timezooneid","");
                    tv_sunrise.setText("Sunrise\n"+Util.getDate(sunrise,"hh:mm aa",timezone));
                    tv_sunset.setText("Sunset\n"+Util.getDate(sunset,"hh:mm aa",timezone));

                    Calendar calander = Calendar.getInstance();
                    // The time zone does not change getTimeInMillis, which is an absolute instant;
                    // it only matters for the formatter set below.
                    calander.setTimeZone(TimeZone.getTimeZone(timezone));
                    long currentlong = calander.getTimeInMillis();

                    long  dayLength = sunset-sunrise;
                    long timeToSunset = Math.max(0, Math.min(dayLength, sunset - currentlong));


                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");
                    TimeZone tz = TimeZone.getTimeZone(timezone);
                    simpleDateFormat.setTimeZone(tz);
                    tv_currenttime.setText( simpleDateFormat.format(currentlong));


                    // Same clamped integer percentage as in setData; a dayLength of 0 throws
                    // ArithmeticException, which the catch absorbs.
                    double percentToSunset =  ((timeToSunset * 100)/ (dayLength));
                    // Derived as the complement instead of a second division, so the two slices
                    // always sum to exactly 100.
                    double percentSinceSunrise = 100 - percentToSunset;

                    Log.e("PlusOneDummyView", "setData: "+dayLength+" >> "+timeToSunset+" >> "+percentToSunset+" >>"+percentSinceSunrise+" >> "+currentlong);
                    ArrayList<PieEntry> values = new ArrayList<>();
                    values.add(new PieEntry((float) percentSinceSunrise));
                    values.add(new PieEntry((float) percentToSunset));
                    int[] MATERIAL_COLORS = {getResources().getColor(R.color.map1), getResources().getColor(R.color.map2)};

                    PieDataSet dataSet = new PieDataSet(values, "");
                    dataSet.setColors(MATERIAL_COLORS);

                    PieData data = new PieData(dataSet);
                    data.setValueFormatter(new PercentFormatter());
                    data.setValueTextSize(0f);
                    mChart.setData(data);
                    mChart.invalidate();

                }else {
                    // A non-200 reply shows only its code and leaves the chart unchanged.
                    Toast.makeText(getActivity(),""+singleWeatherInfo.getCod(),Toast.LENGTH_SHORT).show();
                }
                hideProgressNewDialog();
            }catch (Exception e){
                hideProgressNewDialog();
                e.printStackTrace();
            }
        }
    }
}
