package com.rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.gson.JsonObject;
import com.rentebex.Advertize.ToastAdListener;
import com.rentebex.extra.PreferenceHelper;
import com.rentebex.extra.WsConstant;
import com.rentebex.ui.activityes.AboutUsActivity;
import com.rentebex.ui.activityes.MainActivity;
import com.rentebex.ui.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestCase {

    private MainActivity openSettings() {
        MainActivity main = startInLondon();
        waitFor(() -> text(main, R.id.tv_city_name).length() > 0);
        open(main, 5);
        return main;
    }

    private static void pick(Activity main, int row, int choice) {
        main.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        assertFalse(dialog.isShowing());
    }

    private static int image(Activity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void temperatureUnitIsKeptAndUsedByHomeAndHourlyAfterARestart() throws Exception {
        MainActivity main = openSettings();
        pick(main, R.id.tv_temperature, R.id.rb_f_type);
        assertEquals("Temperature: \u00B0F", text(main, R.id.tv_temperature));
        assertFalse(PreferenceHelper.getBooleanValue(main, WsConstant.isCtype, true));

        HomeFragment.isCtype = true;
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        JsonObject expected = weather("51.5074", "-0.1278");
        waitFor(() -> text(again, R.id.tv_temp).length() > 0);
        int fahrenheit = (int) ((expected.getAsJsonObject("main").get("temp").getAsDouble() - 273.15) * 1.8 + 32);
        assertTrue(Math.abs(Integer.parseInt(text(again, R.id.tv_temp).replace("\u00B0F", "")) - fahrenheit) <= 1);
        ListView hourly = (ListView) open(again, 1).getView().findViewById(R.id.hourly_list);
        waitFor(() -> hourly.getAdapter() != null);
        TextView temp = (TextView) hourly.getAdapter().getView(1, null, hourly).findViewById(R.id.tv_temp);
        assertTrue(temp.getText().toString().endsWith("\u00B0F"));
    }

    @Test
    public void windUnitIsShownInSettingsAndOnTheWindScreen() {
        MainActivity main = openSettings();
        pick(main, R.id.tv_wind, R.id.rb_wmps_type);
        assertEquals("Wind: mph", text(main, R.id.tv_wind));
        open(main, 3);
        assertEquals("Speed : 10.29 mph", text(main, R.id.tv_speed));
        assertEquals("10.29 mph|29.88 in Hg|", drawn(main, R.id.windview));
    }

    @Test
    public void notificationSwitchPostsAndCancelsTheWeatherNotification() throws Exception {
        MainActivity main = openSettings();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        main.findViewById(R.id.rel_notification).performClick();
        assertEquals(R.drawable.ic_switch_off, image(main, R.id.iv_notification_onoff));

        main.findViewById(R.id.tv_notification).performClick();
        assertEquals(R.drawable.ic_switch_on, image(main, R.id.iv_notification_onoff));
        Notification notification = shadowOf(manager).getNotification(1111);
        JsonObject expected = weather("51.5074", "-0.1278");
        assertEquals("London", notification.extras.getString(Notification.EXTRA_TITLE));
        String maxMin = celsius(expected, "temp_max") + "Max   " + celsius(expected, "temp_min") + "Min";
        String shown = notification.extras.getString(Notification.EXTRA_TEXT);
        assertTrue(shown, shown.endsWith("\u00B0C " + maxMin));
        assertTrue(shown, Math.abs(Integer.parseInt(shown.split("\u00B0")[0]) - celsius(expected, "temp")) <= 1);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        main.findViewById(R.id.iv_notification_onoff).performClick();
        assertNull(shadowOf(manager).getNotification(1111));
    }

    @Test
    public void lockScreenSwitchFlipsItsPreferenceAndImage() {
        MainActivity main = openSettings();
        main.findViewById(R.id.iv_lock_screen_onoff).performClick();
        assertFalse(PreferenceHelper.getBooleanValue(main, "isLockScreen", true));
        assertEquals(R.drawable.ic_switch_off, image(main, R.id.iv_lock_screen_onoff));
        main.findViewById(R.id.rel_lock_screen).performClick();
        assertTrue(PreferenceHelper.getBooleanValue(main, "isLockScreen", false));
        assertEquals(R.drawable.ic_switch_on, image(main, R.id.iv_lock_screen_onoff));
    }

    private static Intent tap(Activity main, int row) {
        main.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aboutFeedbackRateAndShareOpenTheirScreens() {
        MainActivity main = openSettings();
        assertEquals(AboutUsActivity.class.getName(), tap(main, R.id.tv_aboutus).getComponent().getClassName());
        Intent mail = tap(main, R.id.tv_feedback);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@weatherapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent share = tap(main, R.id.tv_shareus);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Here is the share content body",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("market://details?id=com.rentebex", tap(main, R.id.tv_rateus).getDataString());

        // where no market app answers, the store's web page
        String web = "http://play.google.com/store/apps/details?id=com.rentebex";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(mContext.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf((android.app.Application) mContext).checkActivities(true);
        assertEquals(web, tap(main, R.id.tv_rateus).getDataString());
    }

    @Test
    public void settingsAndWindLoadABannerThatServesNoAdAndWorkOn() {
        MainActivity main = openSettings();
        assertTrue(((AdView) main.findViewById(R.id.adView)).getAdListener() instanceof ToastAdListener);
        open(main, 3);
        assertTrue(((AdView) main.findViewById(R.id.adView)).getAdListener() instanceof ToastAdListener);
        assertEquals("Speed : 16.56 km/h", text(main, R.id.tv_speed));
    }
}
