package com.rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.rentebex.extra.PreferenceHelper;
import com.rentebex.ui.activityes.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsHomeWithTheWeatherOfTheSavedCity() throws Exception {
        MainActivity activity = startInLondon();
        JsonObject expected = weather("51.5074", "-0.1278");
        waitFor(() -> text(activity, R.id.tv_city_name).length() > 0);

        System.out.println("Home: " + text(activity, R.id.tv_tital) + " | " + text(activity, R.id.tv_temp) + " | "
                + text(activity, R.id.tv_maxmin) + " | " + text(activity, R.id.tv_description));
        assertEquals("London", text(activity, R.id.tv_tital));
        assertEquals("London", text(activity, R.id.tv_city_name));
        String temp = text(activity, R.id.tv_temp);
        assertTrue(temp, temp.endsWith("\u00B0C"));
        assertTrue(temp, Math.abs(Integer.parseInt(temp.replace("\u00B0C", "")) - celsius(expected, "temp")) <= 1);
        assertEquals(celsius(expected, "temp_max") + "\u00B0C Max   " + celsius(expected, "temp_min") + "\u00B0C Min",
                text(activity, R.id.tv_maxmin));
        assertEquals("Broken clouds", text(activity, R.id.tv_description));
        assertTrue(PreferenceHelper.getValue(activity, "cureent_weather_json", "").contains("\"name\":\"London\""));
    }

    @Test
    public void homeShowsTheServersMessageForALocationItCannotRead() {
        PreferenceHelper.setValue(mContext, "currentLat", "north");
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> "wrong latitude".equals(ShadowToast.getTextOfLatestToast()));
    }
}
