/*
 * Broadcast receiver that posts a radar-map notification on each broadcast, following the same
 * flow as the horoscope receiver. It shows a fixed title and one of seven map messages picked at
 * random, and a tap opens MainActivity with from1 = 2. It uses NotificationCompat with a back
 * stack on API 22 and up and the platform builder on API 16–21, and posts nothing below that.
 * Notification ID 100 and request code 2 keep it apart from the horoscope notification's 121 and
 * 3.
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

public class GenerateRadarNotification extends BroadcastReceiver {
    NotificationCompat.Builder mBuilder;
    /**
     * Assigned in onReceive and read by displayNotification, so displayNotification must not run
     * before a broadcast has arrived.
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


        datalist.add("Pidgey was added to the map!");
        datalist.add("Pinsir was added to the map!");
        datalist.add("Seaking was added to the map!");
        datalist.add("Rattata was added to the map!");

        datalist.add("Slowpoke was added to the map!");
        datalist.add("Magikarp was added to the map!");
        datalist.add("Venonat was added to the map!");




        // nextInt(7) gives 0 to 6, one index for each message above.
        int random=new Random().nextInt(datalist.size());


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.e("location","12222");
            Intent notificationIntent = new Intent( context,MainActivity.class);

            // from1 = 2 is passed to MainActivity with the tap; the horoscope receiver sends 3.
            notificationIntent.putExtra("from1",2);

            NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
            nb.setSmallIcon(R.drawable.ic_notification);
            nb.setContentTitle("Weather Realtime Live Maps: Radar View...");
            nb.setContentText( datalist.get(random));
            nb.setTicker("");
            TaskStackBuilder TSB = TaskStackBuilder.create(context);
            // Back from the opened activity walks through MainActivity's manifest parents.
            TSB.addParentStack(MainActivity.class);

            // Adds the Intent to the top of the stack
            TSB.addNextIntent(notificationIntent);
            // Gets a PendingIntent containing the entire back stack
            PendingIntent resultPendingIntent =

                    TSB.getPendingIntent(2, PendingIntent.FLAG_UPDATE_CURRENT);


            // Request code 2 keeps this PendingIntent separate from the horoscope one (code 3).
            // Both point at MainActivity, so with equal codes they would share one PendingIntent
            // under FLAG_UPDATE_CURRENT.
            nb.setContentIntent(resultPendingIntent);
            nb.setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // ID 100 means each new radar post replaces the previous one.
            mNotificationManager.notify(100 , nb.build());

        } else {

            Intent mainIntent=new Intent(context,MainActivity.class);
            mainIntent.putExtra("from1",2);
            // Below API 16 this branch posts nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                NotificationManager notificationManager = ( NotificationManager ) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder = new Notification.Builder( context);
                builder.setAutoCancel( true)
                        .setContentIntent(PendingIntent.getActivity( context, 2, mainIntent,  PendingIntent.FLAG_UPDATE_CURRENT))
                        .setContentTitle( "Weather Realtime Live Maps: Radar View...")
                        .setContentText( datalist.get(random))
                        .setSmallIcon( R.drawable.ic_notification)
                        .setWhen( System.currentTimeMillis());

                Notification n = builder.build();
                notificationManager.notify(100 , n);

            }
        }
    }



}
