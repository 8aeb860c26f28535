package com.fenvanix.mobile.view.datedialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvanix.mobile.view.datedialog.TaskDate.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The task time picker: a day wheel ("MM-dd EEE", a year either side of the start day) and, when
 * hasSelectTime is set, hour and minute wheels. The wheels are added to the popup's view;
 * getTime returns the chosen moment as "yyyy-MM-dd HH:mm".
 */
public class WheelWeekMain {

    private static final int DAYS_AROUND = 365;

    /** Screen height in pixels; the wheels take up to a third of it. */
    public int screenheight;

    private final View view;
    private final boolean hasSelectTime;
    private WheelView wvDay;
    private WheelView wvHour;
    private WheelView wvMinute;
    private Calendar firstDay;

    public WheelWeekMain(View view, boolean hasSelectTime) {
        this.view = view;
        this.hasSelectTime = hasSelectTime;
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.getDefault(), "%02d", i));
        }
        return list;
    }

    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        LinearLayout row = new LinearLayout(view.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int height = screenheight > 0 ? screenheight / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;

        firstDay = Calendar.getInstance();
        firstDay.set(year, month, day, 0, 0, 0);
        firstDay.add(Calendar.DAY_OF_YEAR, -DAYS_AROUND);
        List<String> days = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd EEE", Locale.getDefault());
        Calendar cursor = (Calendar) firstDay.clone();
        for (int i = 0; i <= DAYS_AROUND * 2; i++) {
            days.add(dayFormat.format(cursor.getTime()));
            cursor.add(Calendar.DAY_OF_YEAR, 1);
        }
        wvDay = new WheelView(view.getContext());
        wvDay.setItems(days);
        wvDay.setCurrentItem(DAYS_AROUND);
        row.addView(wvDay, new LinearLayout.LayoutParams(0, height, 2f));

        if (hasSelectTime) {
            wvHour = new WheelView(view.getContext());
            wvHour.setItems(numbers(24));
            wvHour.setCyclic(true);
            wvHour.setCurrentItem(hour);
            row.addView(wvHour, new LinearLayout.LayoutParams(0, height, 1f));
            wvMinute = new WheelView(view.getContext());
            wvMinute.setItems(numbers(60));
            wvMinute.setCyclic(true);
            wvMinute.setCurrentItem(minute);
            row.addView(wvMinute, new LinearLayout.LayoutParams(0, height, 1f));
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(row);
        }
    }

    /** The chosen moment as "yyyy-MM-dd HH:mm" (00:00 without the time wheels). */
    public String getTime() {
        Calendar chosen = (Calendar) firstDay.clone();
        chosen.add(Calendar.DAY_OF_YEAR, wvDay.getCurrentItem());
        if (hasSelectTime) {
            chosen.set(Calendar.HOUR_OF_DAY, wvHour.getCurrentItem());
            chosen.set(Calendar.MINUTE, wvMinute.getCurrentItem());
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(chosen.getTime());
    }
}
