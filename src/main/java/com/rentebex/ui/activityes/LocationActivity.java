/*
 * Lets the user choose a place by city name. A tap on search trims the typed text and, if it is
 * not blank, asks the current-weather endpoint for that city on a background task. On a "200"
 * answer the city's coordinates go into MainActivity's static fields and into preferences,
 * together with a GMT zone id built from the answer's offset. The activity then returns RESULT_OK
 * and closes. Any other answer shows its message, and an exception while reading the answer is
 * only printed.
 */
package com.rentebex.ui.activityes;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rentebex.R;
import com.rentebex.extra.CheckValidation;
import com.rentebex.extra.PreferenceHelper;
import com.rentebex.fileuploadingoperation.FileOperation;
import com.rentebex.models.SingleWeatherModel;
import com.rentebex.wegets.CustomTextView;

public class LocationActivity extends Activity {

    EditText et_city;
    CustomTextView tv_search;
    FileOperation fileOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        fileOperation = new FileOperation(this);
        et_city = (EditText) findViewById(R.id.et_city);
        tv_search = (CustomTextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String city = et_city.getText().toString().trim();
                if (CheckValidation.isValidText(city)) {
                    // The raw name goes to the task, which URL-encodes it, so spaces and non-ASCII
                    // letters survive the query.
                    new GetLocationData().execute(city);
                } else {
                    Toast.makeText(LocationActivity.this, getResources().getString(R.string.enter_city), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // the answer's offset in seconds as a zone id such as GMT+05:30
    private String getZoneId(long offset) {
        // The sign is taken apart and the magnitude is split into hours and minutes. For example,
        // 19800 gives GMT+05:30 (19800/3600 = 5, 19800%3600/60 = 30), and -12600 gives GMT-03:30.
        return String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 3600, Math.abs(offset) % 3600 / 60);
    }

    /**
     * doInBackground runs the blocking request off the main thread, and onPostExecute handles the
     * reply on the main thread, where views, toasts and finish() may be used.
     */
    private class GetLocationData extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Only the city name is sent; the coordinates in the answer are what later
            // coordinate-based requests use.
            fileOperation.UploadModuleInitializeGET("http://api.openweathermap.org/data/2.5/weather?q=" + Uri.encode(params[0])
                    + "&appid=YOUR_OPENWEATHERMAP_APP_ID");
            return fileOperation.finish();
        }

        @Override
        protected void onPostExecute(String res) {
            Log.e("TAG", "onPostExecute: " + res);
            try {
                // An empty or null body parses to null, and the getCod() call then throws into the
                // catch below, so the user sees nothing.
                SingleWeatherModel singleWeatherInfo = new Gson().fromJson(res, SingleWeatherModel.class);
                if (singleWeatherInfo.getCod().equalsIgnoreCase("200")) {
                    MainActivity.currentLat = singleWeatherInfo.getCoord().getLat();
                    MainActivity.currentLongi = singleWeatherInfo.getCoord().getLon();
                    // Stored as well as assigned, so the chosen place outlives the process. The
                    // key timezooneid must keep its spelling, because HourlyWeatherAdapter reads
                    // the zone under that same key.
                    PreferenceHelper.setValue(LocationActivity.this, "currentLat", MainActivity.currentLat);
                    PreferenceHelper.setValue(LocationActivity.this, "currentLongi", MainActivity.currentLongi);
                    PreferenceHelper.setValue(LocationActivity.this, "timezooneid", getZoneId(singleWeatherInfo.getTimezone()));
                    // RESULT_OK tells the calling activity that a new place is stored, and
                    // finish() returns to it.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(LocationActivity.this, singleWeatherInfo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
