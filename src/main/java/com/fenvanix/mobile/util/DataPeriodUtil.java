package com.fenvanix.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date ranges of the filter choices (yesterday, this week, last month, this quarter, ...). Dates
 * are "yyyy-MM-dd " with a trailing space, so the callers append the time of day; the ranges
 * come as "startDate" and "endDate". Weeks start on Monday.
 */
public class DataPeriodUtil {

    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault()).format(c.getTime());
    }

    @SuppressWarnings("unchecked")
    private static <T> Map<String, T> range(Calendar start, Calendar end) {
        Map<String, Object> map = new HashMap<>();
        map.put("startDate", day(start));
        map.put("endDate", day(end));
        return (Map<String, T>) map;
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getTodayTime() {
        return day(Calendar.getInstance());
    }

    public static String getYesterdayTime() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return day(c);
    }

    private static Calendar monday(int weeksBack) {
        Calendar c = Calendar.getInstance();
        int dow = c.get(Calendar.DAY_OF_WEEK);
        int fromMonday = (dow + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday - 7 * weeksBack);
        return c;
    }

    public static <T> Map<String, T> getNowWeek() {
        Calendar start = monday(0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
        return range(start, end);
    }

    public static <T> Map<String, T> getLastWeek() {
        Calendar start = monday(1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
        return range(start, end);
    }

    public static <T> Map<String, T> getMonthTime() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return range(start, end);
    }

    public static <T> Map<String, T> getLastMonthTime() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.add(Calendar.MONTH, -1);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return range(start, end);
    }

    public static <T> Map<String, T> getCurrentQuarter() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.MONTH, start.get(Calendar.MONTH) / 3 * 3);
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 2);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return range(start, end);
    }
}
