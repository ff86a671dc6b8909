/*
 * Turns timestamps into display strings in several forms. setDataTime formats an epoch-seconds
 * value with date and time patterns chosen by the current 12- or 24-hour setting. It leaves the
 * results in two static fields, which getFormattedDateFull and getFormattedTime return. Those
 * getters give empty strings until setDataTime has run, and each call replaces both values. The
 * other methods are stateless conversions between epoch values, an ISO 8601 style string and
 * readable patterns.
 */
package com.renbevia.livecasino.utils;

import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.FormatTypes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A class that used for date formatting
 */

public class DateUtils {

    /**
     * Shared by all callers, so the most recent setDataTime call decides what both getters return.
     */
    private static String formattedDateFull = "";
    private static String formattedTime = "";

    /**
     * formats the given time in seconds according to the selected hour format
     */
    public static void setDataTime(long dateTime) {
        SimpleDateFormat mformattedDate, mformattedTime;
        // The input is in seconds and Date takes milliseconds, so 1500 becomes 1,500,000.
        Date date = new Date(dateTime * 1000);
        // The date patterns come from the app config, while the time-only patterns are fixed
        // below.
        String simpleDateFormatH24 = DataController.getInstance().getAppConfig().getMain().getDateFormat24Hour();
        String simpleDateFormatH12 = DataController.getInstance().getAppConfig().getMain().getDateFormat12Hour();
        String simpleTimeFormatH24 = "HH:mm";
        String simpleTimeFormatH12 = "h:mm a";
        // Any format type other than HOURS24 falls through to the 12-hour patterns.
        if (DataController.getInstance().getAppSettings().getCurrentFormatType() == FormatTypes.HOURS24) {
            mformattedDate = new SimpleDateFormat(simpleDateFormatH24);
            mformattedTime = new SimpleDateFormat(simpleTimeFormatH24);

        } else {
            mformattedDate = new SimpleDateFormat(simpleDateFormatH12);
            mformattedTime = new SimpleDateFormat(simpleTimeFormatH12);
        }
        mformattedDate.setTimeZone(TimeZone.getDefault());
        mformattedTime.setTimeZone(TimeZone.getDefault());
        formattedDateFull = mformattedDate.format(date);
        formattedTime = mformattedTime.format(date);
    }

    public static String getFormattedDateFull() {
        return formattedDateFull;
    }

    /**
     * Drops the 'T' separator and the seconds from a parsed timestamp; if parsing fails, the stack
     * trace is printed and the input is returned unchanged.
     */
    public static String convertISO8601FormattedDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(time);

        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        return output.format(date);
    }

    public static String getFormattedTime() {
        return formattedTime;
    }

    public static String getDate(String dateStr) {
        // Create a DateFormatter object for displaying date in specified format.
        String NEW_FORMAT = "dd MMM, yyy HH:mm";
        TimeZone mTimeZone = Calendar.getInstance().getTimeZone();
        int mGMTOffset = mTimeZone.getRawOffset();
        // The string is epoch seconds, and parseLong throws NumberFormatException on non-numeric
        // text. The default zone's raw offset, without daylight saving, is subtracted; at UTC+2 an
        // input of "0" becomes -7,200,000 ms before formatting.
        Date date = new Date(Long.parseLong(dateStr) * 1000 - mGMTOffset);
        SimpleDateFormat formatter = new SimpleDateFormat(NEW_FORMAT);
        return formatter.format(date);
    }

    public static String getISO8601FormattedDate(long milliSeconds) {
        String date = getDate(milliSeconds, "yyyy-MM-dd" +
                "'T'" +
                "" + "HH:mm:ss");
        // getOffset includes any daylight saving in force at that instant, divided down from
        // milliseconds to whole minutes.
        int offsetMinutes = TimeZone.getDefault().getOffset(milliSeconds) / 60000;
        // For -330 minutes the sign is "-", 330/60 gives 5 and 330%60 gives 30, producing
        // "-05:30".
        String localTime = String.format(Locale.US, "%s%02d:%02d", offsetMinutes < 0 ? "-" : "+",
                Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60);


        // The default zone's offset at the given instant is appended as "+HH:mm" or "-HH:mm".
        return date + localTime;
    }

    /**
     * Takes milliseconds, unlike the String overload, and formats in the default time zone through
     * a Calendar.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }


}
