package com.rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.rentebex.extra.DisplayBigNotificationView;
import com.rentebex.extra.GenerateNotificationReceiver;
import com.rentebex.extra.GenerateRadarNotification;
import com.rentebex.ui.activityes.MainActivity;
import com.rentebex.ui.fragments.HomeFragment;
import com.rentebex.ui.fragments.HoroscopeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class HoroscopeAndNotificationsTest extends AppTestCase {

    private static String horoscope(String sign, String day) throws Exception {
        return ask("http://theastrologer-api.herokuapp.com/api/horoscope/" + sign + "/" + day).get("horoscope").getAsString();
    }

    @Test
    public void horoscopeShowsTheTextOfTheChosenSignAndDay() throws Exception {
        MainActivity main = startInLondon();
        open(main, 4);
        String ariesToday = horoscope("aries", "today");
        waitFor(() -> text(main, R.id.tv_discription).equals(ariesToday));
        assertEquals("Aries", text(main, R.id.tv_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_horoscope).getVisibility());

        ((RecyclerView) main.findViewById(R.id.list_horoscope_list)).getChildAt(2).performClick();
        assertEquals("Gemini", text(main, R.id.tv_name));
        String geminiToday = horoscope("gemini", "today");
        waitFor(() -> text(main, R.id.tv_discription).equals(geminiToday));
        ((Spinner) main.findViewById(R.id.spinner_type)).setSelection(1);
        String geminiTomorrow = horoscope("gemini", "tomorrow");
        waitFor(() -> text(main, R.id.tv_discription).equals(geminiTomorrow));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // fires MainActivity's daily alarm for that receiver, then opens what the posted notification opens
    private Fragment tapDailyNotification(Class<?> receiver, int id, String title) throws Exception {
        startInLondon();
        AlarmManager alarms = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
                alarm.operation.send();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).matches(title));
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, stack[stack.length - 1]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theDailyHoroscopeNotificationNamesASignAndOpensHoroscope() throws Exception {
        String signs = String.join("|", mContext.getResources().getStringArray(R.array.horoscopearray));
        Fragment shown = tapDailyNotification(GenerateNotificationReceiver.class, 121, "(" + signs + ") Horoscope for moon sign");
        assertTrue(shown instanceof HoroscopeFragment);
    }

    @Test
    public void theDailyRadarNotificationOpensHome() throws Exception {
        Fragment shown = tapDailyNotification(GenerateRadarNotification.class, 100, "Weather Realtime Live Maps: Radar View\\.\\.\\.");
        assertTrue(shown instanceof HomeFragment);
    }

    @Test
    public void thePromotionViewShowsItsTitleAndATapOpensTheStorePageOfItsPackage() {
        Intent intent = new Intent(mContext, DisplayBigNotificationView.class).putExtra("title", "Sky Maps")
                .putExtra("banner", "http://localhost/banner.png").putExtra("packagename", "com.example.skymaps");
        for (int id : new int[] {R.id.tvApply, R.id.lin_main}) {
            DisplayBigNotificationView view = Robolectric.buildActivity(DisplayBigNotificationView.class, intent).setup().get();
            assertEquals("Sky Maps", text(view, R.id.tvTitle));
            view.findViewById(id).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.example.skymaps",
                    shadowOf(view).getNextStartedActivity().getDataString());
            assertTrue(view.isFinishing());
        }
    }
}
