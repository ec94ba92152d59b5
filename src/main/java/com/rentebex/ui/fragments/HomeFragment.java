/*
 * Shows the current weather for the place held in MainActivity's coordinates. On view creation it
 * checks the connection and, if online, runs a background GET of the current-weather endpoint for
 * those coordinates, with the shared loading dialog shown meanwhile. A "200" answer is saved raw
 * in preferences, and its name, temperatures and description fill the views and MainActivity's
 * title. Any other answer shows its message. getTempText and the static isCtype flag also serve
 * the hourly adapter for turning Kelvin strings into display text.
 */
package com.rentebex.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rentebex.R;
import com.rentebex.Utils.TempUnitConverter;
import com.rentebex.extra.ConnectionDetector;
import com.rentebex.extra.PreferenceHelper;
import com.rentebex.extra.Utilitses;
import com.rentebex.fileuploadingoperation.FileOperation;
import com.rentebex.models.SingleWeatherModel;
import com.rentebex.models.hourly.Main;
import com.rentebex.ui.BaseFragment;
import com.rentebex.ui.activityes.MainActivity;
import com.rentebex.wegets.CustomTextView;

public class HomeFragment extends BaseFragment {

    // true: temperatures in Celsius, else Fahrenheit; MainActivity reads it from the preference WsConstant.isCtype
    public static boolean isCtype = true;
    Context mContext;
    FileOperation fileOperation;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    CustomTextView tv_city_name, tv_temp, tv_maxmin, tv_description;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();
        fileOperation = new FileOperation(mContext);
        tv_city_name = (CustomTextView) rootView.findViewById(R.id.tv_city_name);
        tv_temp = (CustomTextView) rootView.findViewById(R.id.tv_temp);
        tv_maxmin = (CustomTextView) rootView.findViewById(R.id.tv_maxmin);
        tv_description = (CustomTextView) rootView.findViewById(R.id.tv_description);

        cd = new ConnectionDetector(mContext);
        // Checked once per view creation; without a connection no request is made and the views
        // stay as inflated.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            // The task reads MainActivity.currentLat and currentLongi when it runs, so they must
            // be set before this view is created.
            new GetWeatherData().execute();
        } else {
            Toast.makeText(mContext, getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    // a temperature in Kelvin, in the chosen unit
    public static String getTempText(String kelvinTemp) {
        if (isCtype) {
            return TempUnitConverter.convertToCelsius(kelvinTemp).intValue() + "\u00B0C";
        }
        return TempUnitConverter.convertToFahrenheit(kelvinTemp).intValue() + "\u00B0F";
    }

    private class GetWeatherData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            // Shown before the request starts; onPostExecute hides it on every path, the catch
            // included.
            showProgressNewDialog(12);
        }

        @Override
        protected String doInBackground(String... params) {
            fileOperation.UploadModuleInitializeGET("http://api.openweathermap.org/data/2.5/weather?lat=" + MainActivity.currentLat
                    + "&lon=" + MainActivity.currentLongi + "&appid=YOUR_OPENWEATHERMAP_APP_ID");
            return fileOperation.finish();
        }

        @Override
        protected void onPostExecute(String res) {
            Log.e("TAG", "onPostExecute: " + res);
            try {
                SingleWeatherModel singleWeatherInfo = new Gson().fromJson(res, SingleWeatherModel.class);
                if (singleWeatherInfo.getCod().equalsIgnoreCase("200")) {
                    // This write happens only for a "200" answer, so the key cureent_weather_json,
                    // spelled as shown, keeps the last successful body.
                    PreferenceHelper.setValue(mContext, "cureent_weather_json", res);
                    MainActivity.cityName = singleWeatherInfo.getName();
                    // MainActivity.tvTital is a static view, so MainActivity must have set it
                    // before a reply arrives.
                    MainActivity.tvTital.setText(MainActivity.cityName);
                    Main main = singleWeatherInfo.getMain();
                    tv_city_name.setText(MainActivity.cityName);
                    tv_temp.setText(getTempText(main.getTemp()));
                    // For example, "20°C Max   12°C Min", with three spaces after each word label.
                    tv_maxmin.setText(getTempText(main.getTemp_max()) + " Max   " + getTempText(main.getTemp_min()) + " Min");
                    // Only the first condition is shown. An empty weather list throws into the
                    // catch, which still hides the dialog.
                    tv_description.setText(Utilitses.capitalize(singleWeatherInfo.getWeather().get(0).getDescription()));
                } else {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null on.
                    Toast.makeText(mContext, "" + singleWeatherInfo.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Hidden in both the try and the catch, so the non-cancelable dialog does not stay
                // up after a reply.
                hideProgressNewDialog();
            } catch (Exception e) {
                hideProgressNewDialog();
                e.printStackTrace();
            }
        }
    }
}
