// Stand-in for Android-PickerView's TimePickerView (not served by any registry): wheels for the
// year, month, day, hour, minute and second (each shown or hidden by the builder's type), set to
// now; confirm hands the chosen date to the OnTimeSelectListener, and each turn of a wheel tells
// the OnTimeSelectChangeListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    /** Year, month, day, hour, minute, second. */
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        mContentContainer.addView(createTopBar(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptions.timeSelectListener != null) {
                    mOptions.timeSelectListener.onTimeSelect(getTime(), v);
                }
                dismiss();
            }
        }));
        LinearLayout row = new LinearLayout(options.context);
        Calendar now = Calendar.getInstance();
        int[] lows = {START_YEAR, 1, 1, 0, 0, 0};
        int[] highs = {END_YEAR, 12, 31, 23, 59, 59};
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        WheelView.OnItemSelectedListener changed = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fitDays();
                if (mOptions.timeSelectChangeListener != null) {
                    mOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(options.context);
            wheel.setItems(numbers(lows[i], highs[i], i == 0 ? "%d" : "%02d"));
            wheel.setCurrentItem(values[i] - lows[i]);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setAlphaGradient(options.isAlphaGradient);
            wheel.setOnItemSelectedListener(changed);
            wheel.setVisibility(options.type.length > i && options.type[i] ? View.VISIBLE : View.GONE);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 1.3f : 1f));
            wheels[i] = wheel;
        }
        fitDays();
        mContentContainer.addView(row);
    }

    private static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int n = from; n <= to; n++) {
            list.add(String.format(Locale.US, format, n));
        }
        return list;
    }

    /** The day wheel holds as many days as the chosen month has. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wheels[2].getItemsCount() != days) {
            int day = wheels[2].getCurrentItem();
            wheels[2].setItems(numbers(1, days, "%02d"));
            wheels[2].setCurrentItem(Math.min(day, days - 1));
        }
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1,
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        return c.getTime();
    }
}
