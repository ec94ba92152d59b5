/*
 * Fetches a multi-step weather forecast for the coordinates held in MainActivity and expands it
 * into hourly rows by inserting two interpolated readings between each pair of consecutive
 * forecast points. onCreateView starts this work only when a connection is detected.
 * GetForecastData performs the request on a background thread, then on the UI thread parses the
 * JSON, builds the expanded list, and updates MainActivity's static city name and title. It also
 * appends one row built from the cached current-weather JSON through GetData. The progress dialog
 * opened in onPreExecute is closed on every path of onPostExecute.
 */
package com.rentebex.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rentebex.R;
import com.rentebex.extra.CheckValidation;
import com.rentebex.extra.ConnectionDetector;
import com.rentebex.extra.PreferenceHelper;
import com.rentebex.fileuploadingoperation.FileOperation;
import com.rentebex.models.HourlyWeatherModel;
import com.rentebex.models.SingleWeatherModel;
import com.rentebex.models.hourly.List;
import com.rentebex.models.hourly.Main;
import com.rentebex.ui.BaseFragment;
import com.rentebex.ui.activityes.MainActivity;
import com.rentebex.ui.adapters.HourlyWeatherAdapter;

import java.util.ArrayList;

public class HourlyTemperatureFragment extends BaseFragment {
    HourlyWeatherAdapter mAdapter;
    ListView mHorlylist;
    Context mContext;
    FileOperation fileOperation;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hourly_temperature, container, false);
        mContext = getActivity();
        fileOperation = new FileOperation(getActivity());
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            Init(rootView);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    private void Init(View v) {
        mHorlylist = (ListView) v.findViewById(R.id.hourly_list);
        // Each creation of the view while connected starts a fresh request; no result is kept
        // between runs.
        new GetForecastData().execute();
    }


    // fills the given entry with the cached current weather and the current time
    private List GetData(List mlist) {

        Main mMain;
        // Reads the current-weather JSON cached under this preference key. It returns null when
        // the value is missing or invalid, or when its cod is not "200", and the caller then adds
        // no current row.
        String res = PreferenceHelper.getValue(getActivity(), "cureent_weather_json", "");
        if (res != null && CheckValidation.isValidText(res)) {
            SingleWeatherModel singleWeatherInfo = new Gson().fromJson(res, SingleWeatherModel.class);
            if (singleWeatherInfo.getCod().equalsIgnoreCase("200")) {
                mMain = new Main();
                mMain.setHumidity(singleWeatherInfo.getMain().getHumidity());
                mMain.setPressure(singleWeatherInfo.getMain().getPressure());
                mMain.setTemp(singleWeatherInfo.getMain().getTemp());
                mMain.setTemp_max(singleWeatherInfo.getMain().getTemp_max());
                mMain.setTemp_min(singleWeatherInfo.getMain().getTemp_min());

                // Converts the present time to seconds to match the forecast dt values, e.g.
                // 12,345,678 ms becomes 12,345 s.
                long dt = System.currentTimeMillis() / 1000l;
                // Mutates and returns the entry passed in, so the caller must pass a copy it is
                // free to change.
                mlist.setMain(mMain);
                mlist.setDt(dt);
                return mlist;
            } else {
                return null;
            }
        } else {
            return null;
        }


    }


    private class GetForecastData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            showProgressNewDialog(12);
        }

        @Override
        protected String doInBackground(String... params) {
            // Coordinates are read from MainActivity's static fields when the task runs, and the
            // string returned by finish() is what onPostExecute parses.
            fileOperation.UploadModuleInitializeGET("http://api.openweathermap.org/data/2.5/forecast?lat=" + MainActivity.currentLat
                    + "&lon=" + MainActivity.currentLongi + "&appid=YOUR_OPENWEATHERMAP_APP_ID");
            return fileOperation.finish();
        }

        @Override
        protected void onPostExecute(String res) {
            Log.e("TAG", "onPostExecute: " + res);

            try {
                HourlyWeatherModel hourlyWeatherModel = new Gson().fromJson(res, HourlyWeatherModel.class);
                // Any cod other than "200" is shown in a toast, and the list gets no adapter.
                if (hourlyWeatherModel.getCod().equalsIgnoreCase("200")) {
                    ArrayList<List> weatherlist = new ArrayList<List>();
                    ArrayList<List> weatherlisttemp = new ArrayList<List>();
                    weatherlisttemp.addAll(hourlyWeatherModel.getList());
                    List newData;
                    List mListNew1;
                    List mListNew2;
                    List mList1, mList2, mListCurrent;
                    // Deep-copies the first forecast entry through a Gson round trip. GetData can
                    // then overwrite its main and dt without changing the original first entry,
                    // which is also added to the list below.
                    mListCurrent = new Gson().fromJson(new Gson().toJson(weatherlisttemp.get(0)), List.class);

                    // For n forecast entries the loop emits 3(n-1) rows, e.g. 40 entries give 117.
                    // Every entry except the last is followed by two synthetic rows, and the last
                    // entry only supplies the second temperature for its predecessor.
                    for (int j = 0; j < weatherlisttemp.size(); j++) {

                        if (j + 1 < weatherlisttemp.size()) {
                            mListNew1 = new List();
                            mListNew2 = new List();
                            mList1 = weatherlisttemp.get(j);
                            mList2 = weatherlisttemp.get(j + 1);

                            long oldtime = mList1.getDt();
                            Log.e("TAG", "onPostExecute>>>L: " + mList1);

                            // L3: copy of L1, later given an interpolated temperature one hour after L1
                            mListNew1.setMain(mList1.getMain());
                            mListNew1.setWeather(mList1.getWeather());
                            mListNew1.setClouds(mList1.getClouds());
                            mListNew1.setWind(mList1.getWind());
                            mListNew1.setRain(mList1.getRain());
                            mListNew1.setSys(mList1.getSys());

                            // L4: copy of L2, later given an interpolated temperature two hours after L1

                            mListNew2.setMain(mList2.getMain());
                            mListNew2.setWeather(mList2.getWeather());
                            mListNew2.setClouds(mList2.getClouds());
                            mListNew2.setWind(mList2.getWind());
                            mListNew2.setRain(mList2.getRain());
                            mListNew2.setSys(mList2.getSys());

                            // Temperatures arrive as strings; a non-numeric value throws here, and
                            // the catch then leaves the list empty.
                            float firstTemp = Float.valueOf(mList1.getMain().getTemp());
                            float secondTemp = Float.valueOf(mList2.getMain().getTemp());
                            // The weights 2.66/4 and 1.34/4 sum to 1, so total1 lies between the
                            // two readings, nearer the first: 280 and 284 give 186.2 + 95.14 =
                            // 281.34.
                            double temp1 = firstTemp * 2.66 / 4;
                            double temp2 = secondTemp * 1.34 / 4;
                            double total1 = temp1 + temp2;
                            Log.e("TAG", "firstTemp:>> " + firstTemp + " >> " + secondTemp + "  >> " + total1);
                            // Mirrored weights favour the second reading: the same 280 and 284
                            // give 93.8 + 188.86 = 282.66.
                            double temp3 = firstTemp * 1.34 / 4;
                            double temp4 = secondTemp * 2.66 / 4;

                            double total2 = temp3 + temp4;
                            Log.e("TAG", "firstTemp:>> " + firstTemp + " >> " + secondTemp + "  >> " + total2);
                            long updatetime1;
                            // dt is in seconds, so the two synthetic rows sit one hour and two
                            // hours after the first reading.
                            updatetime1 = oldtime + 3600L;

                            // This fresh Main carries only the interpolated temperature, so
                            // humidity, pressure and min/max are unset on synthetic rows.
                            Main main = new Main();
                            main.setTemp(String.valueOf(total1));
                            mListNew1.setMain(main);
                            mListNew1.setDt(updatetime1);
                            // Rows are appended as the original, then +1 hour, then +2 hours,
                            // keeping each group in ascending time ahead of the next forecast
                            // point.
                            weatherlist.add(mList1); //----------add L1 data-----------
                            weatherlist.add(mListNew1); //----------add L3 data-----------


                            long updatetime2;
                            updatetime2 = oldtime + 7200L;
                            mListNew2.setDt(updatetime2);
                            Main main1 = new Main();
                            main1.setTemp(String.valueOf(total2));
                            mListNew2.setMain(main1);
                            weatherlist.add(mListNew2); //---------add L4 data------------

                            Log.e("TAG", "mListNew1: New " + mListNew1.toString());
                            Log.e("TAG", "mListNew2:NEw " + mListNew2.toString());
                        }
                    }
                    // Writes to MainActivity's static city name and title view, which the activity
                    // shares.
                    MainActivity.cityName = hourlyWeatherModel.getCity().getName();
                    MainActivity.tvTital.setText(MainActivity.cityName + " - " + getResources().getString(R.string.tital_hourly));
                    // append the cached current weather as the latest entry
                    newData = GetData(mListCurrent);
                    if (newData != null) {

                        weatherlist.add(newData);

                    }


                    mAdapter = new HourlyWeatherAdapter(getActivity(), weatherlist);
                    mHorlylist.setAdapter(mAdapter);
                } else {
                    Toast.makeText(mContext, " >> " + hourlyWeatherModel.getCod(), Toast.LENGTH_SHORT).show();
                }
                hideProgressNewDialog();
            } catch (Exception e) {
                // On any parse or processing error the dialog is closed and the list keeps
                // whatever adapter it had before.
                hideProgressNewDialog();
                e.printStackTrace();
            }

        }
    }
}
