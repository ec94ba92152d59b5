package com.rentebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentebex.extra.PreferenceHelper;
import com.rentebex.ui.activityes.MainActivity;
import com.rentebex.ui.fragments.HomeFragment;
import com.rentebex.ui.fragments.WindViewFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

// Runs the app under Robolectric against the stand-in server in stubs/server.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Context mContext;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetApp() {
        mContext = RuntimeEnvironment.getApplication();
        HomeFragment.isCtype = true;
        WindViewFragment.windUnit = 0;
        MainActivity.currentLat = "";
        MainActivity.currentLongi = "";
    }

    // idles the main looper until the background work has answered
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // what the stand-in server answers, read the way the app's URLs reach it
    protected static JsonObject ask(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    protected static JsonObject weather(String lat, String lon) throws Exception {
        return ask("http://api.openweathermap.org/data/2.5/weather?lat=" + lat + "&lon=" + lon);
    }

    // MainActivity opened with London as the saved location
    protected MainActivity startInLondon() {
        PreferenceHelper.setValue(mContext, "currentLat", "51.5074");
        PreferenceHelper.setValue(mContext, "currentLongi", "-0.1278");
        PreferenceHelper.setValue(mContext, "timezooneid", "GMT+00:00");
        return Robolectric.setupActivity(MainActivity.class);
    }

    // opens the screen at that position of MainActivity's menu
    protected static Fragment open(Activity activity, int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    // the texts that the view draws
    protected static String drawn(Activity activity, int id) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        activity.findViewById(id).draw(canvas);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('|');
        }
        return texts.toString();
    }

    protected static int celsius(JsonObject weather, String field) {
        return (int) (weather.getAsJsonObject("main").get(field).getAsDouble() - 273.15);
    }
}
