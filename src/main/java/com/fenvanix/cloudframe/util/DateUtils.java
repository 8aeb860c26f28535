package com.fenvanix.cloudframe.util;

import android.content.Context;

import com.fenvanix.mobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time conversions. Server times come as "yyyy-MM-dd HH:mm:ss"; the USA forms are
 * "MM/dd/yyyy" and 12-hour times with an AM/PM marker.
 */
public class DateUtils {

    public static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_DATE = "yyyy-MM-dd";
    private static final String FORMAT_USA_DATE = "MM/dd/yyyy";
    private static final long HALF_HOUR = 30 * 60 * 1000L;

    private static SimpleDateFormat format(String pattern) {
        // AM/PM patterns are the USA forms, so they read and write "AM"/"PM" whatever the locale.
        Locale locale = pattern.indexOf('a') >= 0 ? Locale.US : Locale.getDefault();
        SimpleDateFormat f = new SimpleDateFormat(pattern, locale);
        f.setLenient(false);
        return f;
    }

    private static Date parseOrNull(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return format(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The current time in the pattern, "yyyy-MM-dd HH:mm:ss" when the pattern is null. */
    public static String getNow(String pattern) {
        return dateToString(new Date(), pattern == null ? FORMAT_FULL : pattern);
    }

    public static long getLongNow() {
        return System.currentTimeMillis();
    }

    public static String dateToString(Date date, String pattern) {
        return format(pattern).format(date);
    }

    public static String longToString(long time, String pattern) throws ParseException {
        return dateToString(new Date(time), pattern);
    }

    /** A time in milliseconds given as text; text that is no number throws ParseException. */
    public static String longToString(String time, String pattern) throws ParseException {
        try {
            return longToString(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            throw new ParseException(String.valueOf(time), 0);
        }
    }

    /** Whether the time in milliseconds falls on today. */
    public static boolean isToday(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        return sameDay(day, Calendar.getInstance());
    }

    public static long stringToLong(String text, String pattern) throws ParseException {
        return format(pattern).parse(text).getTime();
    }

    /** The date read with the pattern, or null when the text does not match it. */
    public static Date stringToDate(String text, String pattern) {
        return parseOrNull(text, pattern);
    }

    /** Call log time "yyyy-MM-dd HH-mm-ss" to "yyyy-MM-dd HH:mm:ss"; other text comes back as is. */
    public static String StringToString(String text) {
        Date date = parseOrNull(text, "yyyy-MM-dd HH-mm-ss");
        return date == null ? text : dateToString(date, FORMAT_FULL);
    }

    /** A reminder time, in the server form, as the picker writes it ("yyyy-MM-dd HH:mm") or the USA form, to "yyyy-MM-dd HH:mm:ss". */
    public static String StringToString2(String text) throws ParseException {
        Date date = parseOrNull(text, FORMAT_FULL);
        if (date == null) {
            date = parseOrNull(text, "yyyy-MM-dd HH:mm");
        }
        if (date == null) {
            date = format(FORMAT_USA_DATE + " hh:mm:ss aa").parse(text);
        }
        return dateToString(date, FORMAT_FULL);
    }

    /** A date (time part ignored) from "yyyy-MM-dd..." to the USA "MM/dd/yyyy". */
    public static String StringToString5(String text) {
        Date date = text == null || text.length() < 10 ? null : parseOrNull(text.substring(0, 10), FORMAT_DATE);
        return date == null ? text : dateToString(date, FORMAT_USA_DATE);
    }

    /** A server date-time to the USA "MM/dd/yyyy hh:mm aa". */
    public static String StringToString6(String text) {
        Date date = parseOrNull(text, FORMAT_FULL);
        return date == null ? text : dateToString(date, FORMAT_USA_DATE + " hh:mm aa");
    }

    /** A time of day, 24-hour or with AM/PM, to "hh:mm aa". */
    public static String StringToString8(String text) {
        Date date = parseTimeOfDay(text);
        return date == null ? text : dateToString(date, "hh:mm aa");
    }

    /** The end time: start ("yyyy-MM-dd HH:mm:ss") plus the duration in seconds. */
    public static String addStartTime(String start, Long seconds) {
        Date date = parseOrNull(start, FORMAT_FULL);
        if (date == null) {
            return start;
        }
        return dateToString(new Date(date.getTime() + seconds * 1000L), FORMAT_FULL);
    }

    /** For a call log time: today, yesterday or the date "MM-dd". */
    public static String howMuchDay(Context context, String text) {
        Date date = parseOrNull(text, "yyyy-MM-dd HH-mm-ss");
        if (date == null) {
            date = parseOrNull(text, FORMAT_FULL);
        }
        if (date == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        if (sameDay(day, today)) {
            return context.getString(R.string.schedule_today);
        }
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (sameDay(day, today)) {
            return context.getString(R.string.call_log_time_yestoday);
        }
        return dateToString(date, "MM-dd");
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** "HH:mm" of a call log time. */
    public static String getHHMMTime(String text) {
        Date date = parseOrNull(text, "yyyy-MM-dd HH-mm-ss");
        if (date == null) {
            date = parseOrNull(text, FORMAT_FULL);
        }
        return date == null ? "" : dateToString(date, "HH:mm");
    }

    /** Time of day of a server time, in the device's 12- or 24-hour form. */
    public static String getTimeDay(Context context, String text) {
        Date date = parseOrNull(text, FORMAT_FULL);
        if (date == null) {
            return "";
        }
        boolean is24 = android.text.format.DateFormat.is24HourFormat(context);
        return dateToString(date, is24 ? "HH:mm" : "hh:mm aa");
    }

    /** Month and day "MM-dd" of a server time. */
    public static String getTimeMount(String text) {
        Date date = parseOrNull(text, FORMAT_FULL);
        return date == null ? "" : dateToString(date, "MM-dd");
    }

    /** "yyyy-MM-dd" of a time given in milliseconds or as a date text. */
    public static String getYYYYMMDDTime(String text) {
        if (text == null) {
            return "";
        }
        if (text.matches("\\d{9,}")) {
            return dateToString(new Date(Long.parseLong(text)), FORMAT_DATE);
        }
        Date date = text.length() < 10 ? null : parseOrNull(text.substring(0, 10), FORMAT_DATE);
        return date == null ? text : dateToString(date, FORMAT_DATE);
    }

    private static Date parseTimeOfDay(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        String[] patterns = {"hh:mm:ss aa", "hh:mm aa", "HH:mm:ss", "HH:mm"};
        for (String p : patterns) {
            Date d = parseOrNull(t, p);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    /** Whether the text is a time of day, "HH:mm" or "hh:mm aa", seconds allowed. */
    public static boolean isHourMin(String text) {
        return parseTimeOfDay(text) != null;
    }

    /** A time of day as the server keeps it, "HH:mm:ss"; text that is no time comes back as is. */
    public static String zhuanhuanTime(String text) {
        Date date = parseTimeOfDay(text);
        return date == null ? text : dateToString(date, "HH:mm:ss");
    }

    /** Whether more than half an hour has passed since the time ("yyyy-MM-dd HH:mm:ss"). */
    public static boolean isHalfhour(String time) {
        Date date = parseOrNull(time, FORMAT_FULL);
        return date == null || System.currentTimeMillis() - date.getTime() > HALF_HOUR;
    }

    /** Whether end is after start. */
    public static boolean isenddastart(String start, String end, String pattern) {
        Date s = parseOrNull(start, pattern);
        Date e = parseOrNull(end, pattern);
        return s != null && e != null && e.after(s);
    }

    /** Whether end is not before start (the same day passes). */
    public static boolean isenddastart2(String start, String end, String pattern) {
        Date s = parseOrNull(start, pattern);
        Date e = parseOrNull(end, pattern);
        return s != null && e != null && !e.before(s);
    }

    /** 00:00:00 of the first day of the month (month 1 to 12). */
    public static Date getSupportBeginDayofMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1, 0, 0, 0);
        return c.getTime();
    }

    /** 23:59:59 of the last day of the month (month 1 to 12). */
    public static Date getSupportEndDayofMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1, 23, 59, 59);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    /** 00:00:00 of each day of the month that holds date, first day first. */
    public static Date[] getDateOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        Date[] days = new Date[c.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = c.getTime();
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
