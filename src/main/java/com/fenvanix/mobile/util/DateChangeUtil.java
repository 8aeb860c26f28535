package com.fenvanix.mobile.util;

import android.text.TextUtils;

import com.fenvanix.mobile.manager.RunTimeManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times shown in the user's time zone (the one the server set for the user, RunTimeManager);
 * the device's zone when none is set.
 */
public class DateChangeUtil {

    private static TimeZone userZone() {
        String id = RunTimeManager.getInstance().getTimeZone();
        return TextUtils.isEmpty(id) ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    /** The date as text in the user's zone. */
    public static String changeTimeZoneToString(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(userZone());
        return format.format(date);
    }

    /**
     * The date moved to the user's zone: a Date whose local fields show the user's wall time
     * (only the pattern's fields are kept).
     */
    public static Date changeTimeZone(String pattern, Date date) {
        String text = changeTimeZoneToString(pattern, date);
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * A date text in the given pattern: "2020-1-2" with "yyyy-MM-dd" gives "2020-01-02"; text that
     * does not parse stays as it is.
     */
    public static String stringToChangeDate(String text, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            return format.format(format.parse(text));
        } catch (Exception e) {
            return text;
        }
    }
}
