package com.fenvanix.mobile.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts and the date and time pickers of the forms. A picker starts at the date the field
 * shows (or now) and writes the choice back into the field: type 2 as "yyyy-MM-dd", type 1 as
 * "yyyy-MM-dd HH:mm" (date, then time).
 */
public class UtilsDate {

    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getStringDate() {
        return new SimpleDateFormat(SECOND, Locale.getDefault()).format(new Date());
    }

    /**
     * A time (milliseconds, or "yyyy-MM-dd HH:mm:ss" text) as "yyyy-MM-dd HH:mm"; other text stays.
     */
    public static String getStringDate3(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = null;
        try {
            date = new Date(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            try {
                date = new SimpleDateFormat(SECOND, Locale.getDefault()).parse(time.trim());
            } catch (Exception ignored) {
                date = null;
            }
        }
        return date == null ? time : new SimpleDateFormat(MINUTE, Locale.getDefault()).format(date);
    }

    public static void initDatePicker(Activity activity, TextView view, int type) {
        initDatePickerTV(activity, view, type);
    }

    public static void initDatePickerTV(final Activity activity, final TextView view, final int type) {
        final Calendar c = startOf(view);
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                c.set(year, month, day);
                if (type == 1) {
                    pickTime(activity, view, c);
                } else {
                    view.setText(new SimpleDateFormat(DAY, Locale.getDefault()).format(c.getTime()));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Date and time into the field as "yyyy-MM-dd HH:mm". */
    public static void initTimePickerTV(Activity activity, TextView view) {
        initDatePickerTV(activity, view, 1);
    }

    private static void pickTime(Activity activity, final TextView view, final Calendar c) {
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hour, int minute) {
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                view.setText(new SimpleDateFormat(MINUTE, Locale.getDefault()).format(c.getTime()));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    private static Calendar startOf(TextView view) {
        Calendar c = Calendar.getInstance();
        String text = view.getText() == null ? "" : view.getText().toString().trim();
        for (String pattern : new String[]{MINUTE, DAY}) {
            try {
                c.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(text));
                break;
            } catch (Exception ignored) {
                // try the next pattern
            }
        }
        return c;
    }
}
