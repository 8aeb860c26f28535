package com.fenvanix.mobile.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date picker limited to the days from startDate to endDate ("yyyy-M-d"). show(current) opens it
 * on the given "yyyy-MM-dd" day (today when the text is no such date); the chosen day goes to the
 * listener as "yyyy-MM-dd".
 */
public class CustomDatePicker2Dialog {

    private static final String DAY_FORMAT = "yyyy-MM-dd";

    private final Context context;
    private final Date startDate;
    private final Date endDate;
    private final ResultData resultData;

    public CustomDatePicker2Dialog(Context context, String startDate, String endDate, ResultData resultData) {
        this.context = context;
        this.startDate = parse(startDate, "yyyy-M-d");
        this.endDate = parse(endDate, "yyyy-M-d");
        this.resultData = resultData;
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            return format.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (ParseException e) {
            return null;
        }
    }

    public void show(String current) {
        Calendar calendar = Calendar.getInstance();
        Date date = parse(current, DAY_FORMAT);
        if (date != null) {
            calendar.setTime(date);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.set(year, month, dayOfMonth);
                if (resultData != null) {
                    resultData.gettime(new SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).format(chosen.getTime()));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTime());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTime());
        }
        dialog.show();
    }

    public interface ResultData {
        void gettime(String time);
    }
}
