package com.fenvanix.mobile.view.datedialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks date texts against a pattern.
 */
public class WJudgeDate {

    /** Whether text is a date in the given pattern (strictly, so "2020-13-01" is not). */
    public static boolean isDate(String text, String pattern) {
        if (text == null || pattern == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException | IllegalArgumentException e) {
            return false;
        }
    }
}
