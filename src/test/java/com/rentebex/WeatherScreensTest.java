package com.rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentebex.Utils.Util;
import com.rentebex.extra.PreferenceHelper;
import com.rentebex.ui.activityes.LocationActivity;
import com.rentebex.ui.activityes.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class WeatherScreensTest extends AppTestCase {

    /**
     * Builds the screen from the intent Main launched it with, types the city and presses search;
     * the caller decides whether to wait for it to finish.
     */
    private LocationActivity search(ShadowActivity.IntentForResult request, String city) {
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, request.intent).setup().get();
        ((EditText) location.findViewById(R.id.et_city)).setText(city);
        location.findViewById(R.id.tv_search).performClick();
        return location;
    }

    /**
     * Main must have asked for a result with request code 202. The result is handed back only
     * after the location screen finishes, as the system would.
     */
    private void choose(MainActivity main, String city) {
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(202, request.requestCode);
        LocationActivity location = search(request, city);
        waitFor(location::isFinishing);
        shadowOf(main).receiveResult(request.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
    }

    @Test
    public void aCityChosenInLocationBecomesTheLocationAndHomeReloads() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        choose(main, "Mumbai");
        waitFor(() -> text(main, R.id.tv_city_name).equals("Mumbai"));
        assertEquals("GMT+05:30", PreferenceHelper.getValue(main, "timezooneid", ""));

        // The location row on this screen starts a second search.
        open(main, 5).getView().findViewById(R.id.tv_location).performClick();
        choose(main, "new york");
        // The heading shows the name the lookup returns, not the lower-case text typed.
        waitFor(() -> text(main, R.id.tv_city_name).equals("New York"));
        assertEquals("GMT-05:00", PreferenceHelper.getValue(main, "timezooneid", ""));
        assertEquals("40.7128", PreferenceHelper.getValue(main, "currentLat", ""));
    }

    @Test
    public void locationRefusesAnEmptyFieldAndAnUnknownCity() {
        // No launching intent: these searches must fail before any result is set.
        ShadowActivity.IntentForResult request = new ShadowActivity.IntentForResult(null, 202, null);
        LocationActivity location = search(request, " ");
        // A blank-only field counts as empty and is refused at once, so no wait is needed.
        assertEquals(location.getString(R.string.enter_city), ShadowToast.getTextOfLatestToast());
        location = search(request, "Atlantis");
        // The unknown-city toast comes only after the lookup, and the screen must stay open.
        waitFor(() -> "city not found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(location.isFinishing());
    }

    @Test
    public void hourlyInterpolatesTwoHoursBetweenForecastEntriesAndEndsWithTheCurrentWeather() throws Exception {
        MainActivity main = startInLondon();
        waitFor(() -> text(main, R.id.tv_city_name).length() > 0);
        JsonArray forecast = ask("http://api.openweathermap.org/data/2.5/forecast?lat=51.5074&lon=-0.1278").getAsJsonArray("list");
        ListView list = (ListView) open(main, 1).getView().findViewById(R.id.hourly_list);
        waitFor(() -> list.getAdapter() != null);

        assertEquals("London - Hourly", text(main, R.id.tv_tital));
        // Each of the first n-1 entries gives three rows an hour apart, plus one final row for the
        // current weather: 40 entries give 118 rows.
        assertEquals((forecast.size() - 1) * 3 + 1, list.getAdapter().getCount());
        long dt = forecast.get(0).getAsJsonObject().get("dt").getAsLong();
        float first = temp(forecast, 0), second = temp(forecast, 1);
        assertRow(list, 0, dt, celsius(forecast.get(0).getAsJsonObject(), "temp"));
        // Weights sum to 4/4. Kelvin becomes Celsius and is then truncated toward zero: 280 K and
        // 283 K give 281.005 K, so 7.855 °C shows as 7.
        assertRow(list, 1, dt + 3600, (int) (first * 2.66 / 4 + second * 1.34 / 4 - 273.15));
        assertRow(list, 2, dt + 7200, (int) (first * 1.34 / 4 + second * 2.66 / 4 - 273.15));
        // The fourth row is the second entry itself, three hours after the first.
        assertRow(list, 3, dt + 10800, (int) (second - 273.15));
        View last = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(Util.getDate(System.currentTimeMillis(), "hh:mm a", "GMT+00:00"),
                ((TextView) last.findViewById(R.id.tv_time)).getText().toString());
    }

    private static float temp(JsonArray forecast, int i) {
        return Float.valueOf(forecast.get(i).getAsJsonObject().getAsJsonObject("main").get("temp").getAsString());
    }

    /**
     * dt is in seconds; the row shows London time in GMT+00:00.
     */
    private static void assertRow(ListView list, int position, long dt, int celsius) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(Util.getDate(dt * 1000, "hh:mm a", "GMT+00:00"), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(celsius + "\u00B0C", ((TextView) row.findViewById(R.id.tv_temp)).getText().toString());
    }

    @Test
    public void sunriseSunsetShowsTheLocationsSunTimesAndSplitsTheHalfChartByTheDay() throws Exception {
        MainActivity main = startInLondon();
        // London, then a city whose day has not begun or has ended
        String[][] places = {{"51.5074", "-0.1278"}, {"35.6762", "139.6503"}, {"40.7128", "-74.006"}, {"-33.8688", "151.2093"}};
        boolean night = false;
        // London is always checked. Other cities are checked only while it is night there, and the
        // loop stops at the first night, which must occur.
        for (int i = 0; i < places.length && !night; i++) {
            JsonObject sys = weather(places[i][0], places[i][1]).getAsJsonObject("sys");
            long sunrise = sys.get("sunrise").getAsLong() * 1000, sunset = sys.get("sunset").getAsLong() * 1000;
            long now = System.currentTimeMillis();
            night = now < sunrise || now > sunset;
            if (i > 0 && !night) {
                continue;
            }
            // The screen reads these static coordinates when it opens, so set them first.
            MainActivity.currentLat = places[i][0];
            MainActivity.currentLongi = places[i][1];
            PieChart chart = (PieChart) open(main, 2).getView().findViewById(R.id.chart1);
            waitFor(() -> chart.getData() != null);

            assertEquals("Sunrise\n" + Util.getDate(sunrise, "hh:mm aa", "GMT+00:00"), text(main, R.id.tv_sunrise));
            assertEquals("Sunset\n" + Util.getDate(sunset, "hh:mm aa", "GMT+00:00"), text(main, R.id.tv_sunset));
            assertEquals(Util.getDate(now, "hh:mm aa", "GMT+00:00"), text(main, R.id.tv_currenttime));
            List<PieEntry> parts = chart.getData().getDataSet().getValues();
            // Time left until sunset, clamped to the day's length: the whole day before sunrise, 0
            // after sunset. With 3 of 12 hours left, slice 1 is 25%.
            long left = Math.max(0, Math.min(sunset - sunrise, sunset - now));
            assertEquals(left * 100.0 / (sunset - sunrise), parts.get(1).getValue(), 1);
            assertEquals(100, parts.get(0).getValue() + parts.get(1).getValue(), 0.01);
        }
        assertTrue(night);
    }

    @Test
    public void windShowsSpeedDirectionAndForceOfTheKeptWeather() throws Exception {
        MainActivity main = startInLondon();
        waitFor(() -> text(main, R.id.tv_city_name).length() > 0);
        open(main, 3);
        // 16.56 km/h is 4.6 m/s times 3.6, which is force 3 on the Beaufort scale.
        assertEquals("Speed : 16.56 km/h", text(main, R.id.tv_speed));
        assertEquals("From : SW", text(main, R.id.tv_from));
        assertEquals("Wind Force : 3 Beafourt", text(main, R.id.tv_wind_force));
        assertEquals("16.56 km/h|29.88 in Hg|", drawn(main, R.id.windview));

        // a strong wind kept by Home
        JsonObject strong = weather("51.5074", "-0.1278");
        // 15 m/s lies in force 7 (13.9 to 17.1 m/s). The wind screen reads this kept JSON, not a
        // new request.
        strong.getAsJsonObject("wind").addProperty("speed", 15);
        PreferenceHelper.setValue(main, "cureent_weather_json", strong.toString());
        open(main, 3);
        assertEquals("Wind Force : 7 Beafourt", text(main, R.id.tv_wind_force));
    }

    @Test
    public void withoutANetworkTheWeatherScreensSayNotConnected() {
        shadowOf((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = startInLondon();
        // Runs Home's posted work so its offline toast is shown.
        shadowOf(Looper.getMainLooper()).idle();
        String notConnected = main.getString(R.string.not_connected);
        assertEquals(notConnected, ShadowToast.getTextOfLatestToast());
        for (int screen = 1; screen <= 3; screen++) {
            // Clears the previous toast so each screen must show its own.
            ShadowToast.reset();
            open(main, screen);
            assertEquals(notConnected, ShadowToast.getTextOfLatestToast());
        }
        // Screen 3 was opened last, and its title still changes offline.
        assertTrue(text(main, R.id.tv_tital).equals("Wind"));
    }
}
