/*
 * Formatting helpers: epoch milliseconds are formatted with a SimpleDateFormat pattern in a named
 * time zone, falling back to Asia/Kolkata when the name is empty, and one variant answers "Today "
 * when the day matches; a private helper turns a zone's raw offset into a GMT label, and small
 * integers get a leading zero.
 */
package com.rentebex.Utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Util {

    public static String getDate(long milliseconds, String dateFormat, String timeZone) {
        if(timeZone.isEmpty())
        {
            timeZone="Asia/Kolkata";
        }

        // An unknown zone ID makes TimeZone.getTimeZone return GMT rather than throw.
        TimeZone timeonzone= TimeZone.getTimeZone(timeZone);

        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeonzone);
        calendar.setTimeInMillis(milliseconds);
        Log.e("TAG", "getDate: "+calendar.getTime().toString() );
        return formatter.format(calendar.getTime());
    }

    public static String getDateNew(long milliseconds, String dateFormat, String timeZone) {
        if(timeZone.isEmpty())
        {
            timeZone="Asia/Kolkata";
        }

        TimeZone timeonzone= TimeZone.getTimeZone(timeZone);
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeonzone);
        calendar.setTimeInMillis(milliseconds);
        Calendar calCurrent = Calendar.getInstance();

        Log.e("TAG", "getDate: "+calendar.getTime().toString() );

        // Only day-of-month numbers are compared: calCurrent holds the current time in the device
        // default zone, and calendar holds the given instant in the requested zone.
        int currentday=calCurrent.get(Calendar.DAY_OF_MONTH);

        int curentdayotherzone=calendar.get(Calendar.DAY_OF_MONTH);

        if(currentday==curentdayotherzone)
        {
            return  "Today ";
        }
        else
        {
            return formatter.format(calendar.getTime());

        }



    }


    private static String displayTimeZone(TimeZone tz) {

        // Example: an offset of -4.5 h gives hours -4 and minutes -270 - (-240) = -30, which
        // becomes 30 below; %d prints the minus sign, giving "(GMT-4:30) ID", and a zero offset
        // prints "(GMT0:00) ID".
        long hours = TimeUnit.MILLISECONDS.toHours(tz.getRawOffset());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset())
                - TimeUnit.HOURS.toMinutes(hours);
        // avoid -4:-30 issue
        minutes = Math.abs(minutes);

        String result = "";
        if (hours > 0) {
            result = String.format("(GMT+%d:%02d) %s", hours, minutes, tz.getID());
        } else {
            result = String.format("(GMT%d:%02d) %s", hours, minutes, tz.getID());
        }

        return result;

    }
    /**
     * Pads only one-character strings: 7 gives "07", while 12 and -5 stay unchanged.
     */
    public static String DigitPad(int myNumber)
    {
        String mNumber=String.valueOf(myNumber);
        if(mNumber.length()<2)
        {
            mNumber="0"+mNumber;
        }
        return mNumber;
    }
}
