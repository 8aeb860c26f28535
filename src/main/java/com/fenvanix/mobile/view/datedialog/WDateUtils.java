package com.fenvanix.mobile.view.datedialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the task time wheel.
 */
public class WDateUtils {

    private static boolean isEnglish() {
        return "en".equals(Locale.getDefault().getLanguage());
    }

    /** Today as "yyyy-MM-dd". */
    public static String currentMonth() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Rewrites a time in the given pattern for the time field: today's date becomes "今天"
     * ("Today" in English) before the time, e.g. "今天 09:30"; other days keep the date, as
     * "MM月dd日 HH:mm" in Chinese and in the given pattern in English. A text that does not
     * match the pattern is returned as it is.
     */
    public static String formateStringH(String time, String pattern) {
        Date date;
        try {
            date = new SimpleDateFormat(pattern).parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        String hm = new SimpleDateFormat("HH:mm").format(date);
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return (isEnglish() ? "Today " : "今天 ") + hm;
        }
        if (isEnglish()) {
            return new SimpleDateFormat(pattern).format(date);
        }
        return new SimpleDateFormat("MM月dd日 ").format(date) + hm;
    }
}
