/*
 * Broadcast receiver that posts one horoscope-style notification each time it fires. A random
 * index picks both the body text from a fixed list and the sign name for the title from a string
 * resource, and a tap opens MainActivity with the extra from1 = 3. On API 22 and up it uses
 * NotificationCompat with a synthesized back stack, and on API 16–21 the platform
 * Notification.Builder with a plain PendingIntent; below API 16 nothing is posted. Both paths use
 * notification ID 121, so a newer notification replaces the previous one.
 */
package com.rentebex.extra;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.rentebex.R;
import com.rentebex.ui.activityes.MainActivity;

import java.util.ArrayList;
import java.util.Random;

public class GenerateNotificationReceiver extends BroadcastReceiver {
    NotificationCompat.Builder mBuilder;
    /**
     * Set in onReceive before displayNotification runs, which reads it for resources and system
     * services.
     */
    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        Log.e("onrecieve","true");
        displayNotification();

    }

    public void displayNotification(){

        ArrayList<String> datalist=new ArrayList<String>();


        datalist.add("You will be glad to see that today some problems that have been lingering in your life start to clear up nicely. Your good judgement will save you from trouble");
        datalist.add("Moon in Sagittarius makes it a good day to gain knowledge about the world and meet people from different cultures. Students, although you want to get out and " +
                "");
        datalist.add("Today you may find that you feel pressure coming from many sides, including work and home as Moon moves into Sagittarius. Many people may be coming to you " +
                "");
        datalist.add("Today you may find that you are a bit overwhelmed by all your responsibilities. You will try to maintain a balance between work and home as Moon marks its prese");

        datalist.add("Good news may come to you today if you have been waiting to hear about a result or an application that has been submitted for a professional course, " +
                "");
        datalist.add("With Moon in Sagittarius, it is time to revamp your social life. Virgo, aren't you anxious to go out and meet new people? You have been feeling a bit bored or");
        datalist.add("With Moon in Sagittarius, today will prove to be very special for you, indicate astroYogi astrologers. Loved ones will be a source of pride and joy today");
        datalist.add("Friends will look to you for help and guidance, says Moon present in Sagittarius. The Moon makes you realize your true potential and you are in touch with your");
        datalist.add("Try to avoid all forms of disputes with friends at this time, cautions Moon in Sagittarius. Everyone may be under a bit of stress so collectively there are some");
        datalist.add("Some tension that has been building up recently will be released today through spending time with friends and family as the Moon is in Sagittarius. Try going");

        datalist.add("A family function is indicated today, so pull out your finest outfit and get ready to go out and have a good time. This might also reunite you with long forgott");
        datalist.add("Today you will be feeling very appreciative of your friends and family for all they do for you, suggest astroYogi astrologers. Gratitude is great both for your ");


        // nextInt(12) gives 0 to 11. The same index also reads horoscopearray, so that resource
        // array needs at least twelve entries or the lookup throws ArrayIndexOutOfBoundsException.
        int random=new Random().nextInt(datalist.size());

        String [] horoscopearray=context.getResources().getStringArray(R.array.horoscopearray);
        // LOLLIPOP_MR1 is API 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.e("location","12222");
            Intent notificationIntent = new Intent( context,MainActivity.class);

            // from1 = 3 is passed to MainActivity with the tap; the radar receiver sends 2, so the
            // two launches can be told apart.
            notificationIntent.putExtra("from1",3);

            NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
            nb.setSmallIcon(R.drawable.ic_notification);
            nb.setContentTitle(horoscopearray[random] + " Horoscope for moon sign");
            nb.setContentText( datalist.get(random));
            nb.setTicker("");
            TaskStackBuilder TSB = TaskStackBuilder.create(context);
            // Parent activities declared for MainActivity in the manifest are placed beneath it,
            // so Back from the opened screen goes to them.
            TSB.addParentStack(MainActivity.class);

            // Adds the Intent to the top of the stack
            TSB.addNextIntent(notificationIntent);
            // Gets a PendingIntent containing the entire back stack
            PendingIntent resultPendingIntent =

                    TSB.getPendingIntent(3, PendingIntent.FLAG_UPDATE_CURRENT);


            // The PendingIntent uses request code 3, while the radar receiver uses 2. Both intents
            // target MainActivity, so with equal codes FLAG_UPDATE_CURRENT would make them share
            // one PendingIntent and overwrite each other's extras.
            nb.setContentIntent(resultPendingIntent);
            // Auto-cancel removes the notification once it is tapped.
            nb.setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Fixed ID 121: a new post replaces any earlier one instead of stacking.
            mNotificationManager.notify(121, nb.build());

        } else {

            Intent mainIntent=new Intent(context,MainActivity.class);
            mainIntent.putExtra("from1",3);
            // Notification.Builder.build() needs API 16, so older devices get no notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                NotificationManager notificationManager = ( NotificationManager ) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder = new Notification.Builder( context);
                builder.setAutoCancel( true)
                        .setContentIntent(PendingIntent.getActivity( context, 3, mainIntent,  PendingIntent.FLAG_UPDATE_CURRENT))
                        .setContentTitle(horoscopearray[random] + " Horoscope for moon sign")
                        .setContentText( datalist.get(random))
                        .setSmallIcon( R.drawable.ic_notification)
                        .setWhen( System.currentTimeMillis());

                Notification n = builder.build();
                notificationManager.notify(121 , n);

            }
        }
    }



}
