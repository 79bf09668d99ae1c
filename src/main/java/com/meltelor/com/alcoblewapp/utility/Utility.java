package com.meltelor.com.alcoblewapp.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <h1>Date helpers</h1>
 * The server sends date-times as "yyyy-MM-dd HH:mm:ss" (get-server-datetime header.datetime, upload_date).
 */
public class Utility {

    /**
     * "yyyy-MM-dd HH:mm:ss" → "yyyy-MM-dd". Callers parse the result with SimpleDateFormat("yyyy-MM-dd") or
     * append " 23:00:01". Returns "" when the input is not in that form.
     */
    public static String changeDate3(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → "dd-MM-yyyy hh:mm a", the day-in date and time as shown on the attendance
     * screen. Returns "" when the input is not in that form.
     */
    public static String currentDate10(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime);
            return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
