package com.fenvanix.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Calendar of the schedule screens: a seven-column grid of days showing the month (six weeks
 * from the Sunday before the 1st) or only the week of the shown date. The cells come from the
 * OnCalendarChangeListener. Swiping left or right moves a month or a week and reports the new
 * date; swiping up switches to the week, down to the month (onStyleChange). Tapping a day selects
 * it and reports it.
 */
public class SwipeCalendarView extends LinearLayout {

    public enum Style {
        MONTH, WEEK
    }

    public BaseAdapter mAdapter;

    private final GridView gridView;
    private final List<Date> days = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private Date mCurrentUIDate = dayStart(new Date());
    private Date mSelectDate = dayStart(new Date());
    private Style style = Style.MONTH;
    private OnDayItemSelectListener onDayItemSelectListener;
    private OnLocationChangeListener onLocationChangeListener;
    private OnCalendarChangeListener onCalendarChangeListener;

    public SwipeCalendarView(Context context) {
        this(context, null);
    }

    public SwipeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gridView = new GridView(context);
        gridView.setNumColumns(7);
        mAdapter = new DayAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectData(days.get(position));
                if (onDayItemSelectListener != null) {
                    onDayItemSelectListener.OnItemSelected(position, days.get(position));
                }
            }
        });
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy)) {
                    move(dx < 0 ? 1 : -1);
                } else if (dy < 0 && style == Style.MONTH) {
                    showWeekUI(mSelectDate);
                    notifyStyle();
                } else if (dy > 0 && style == Style.WEEK) {
                    showMonthUI(mSelectDate);
                    notifyStyle();
                }
                return true;
            }
        });
        fillDays();
    }

    private static Date dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private void notifyStyle() {
        if (onLocationChangeListener != null) {
            onLocationChangeListener.onStyleChange(style);
        }
    }

    private void move(int step) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mCurrentUIDate);
        if (style == Style.MONTH) {
            calendar.add(Calendar.MONTH, step);
        } else {
            calendar.add(Calendar.WEEK_OF_YEAR, step);
        }
        mCurrentUIDate = calendar.getTime();
        fillDays();
        if (onLocationChangeListener != null) {
            if (step < 0) {
                onLocationChangeListener.onPrevious(mCurrentUIDate);
            } else {
                onLocationChangeListener.onNext(mCurrentUIDate);
            }
        }
    }

    private void fillDays() {
        days.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dayStart(mCurrentUIDate));
        int count;
        if (style == Style.MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            count = 42;
        } else {
            count = 7;
        }
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < count; i++) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        mAdapter.notifyDataSetChanged();
        if (onCalendarChangeListener != null) {
            onCalendarChangeListener.onNotifyDataChanged();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void showWeekUI(Date date) {
        style = Style.WEEK;
        mCurrentUIDate = date;
        fillDays();
    }

    public void showMonthUI(Date date) {
        style = Style.MONTH;
        mCurrentUIDate = date;
        fillDays();
    }

    /** 1 while the week is shown, 0 for the month. */
    public int getIsShow() {
        return style == Style.WEEK ? 1 : 0;
    }

    public Date getmCurrentUIDate() {
        return mCurrentUIDate;
    }

    public void setmCurrentUIDate(Date date) {
        mCurrentUIDate = date;
        fillDays();
    }

    public Date getmSelectDate() {
        return mSelectDate;
    }

    /** Selects the day of the given date (its time is dropped). */
    public void SelectData(Date date) {
        mSelectDate = dayStart(date);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnDayItemSelectListener(OnDayItemSelectListener listener) {
        this.onDayItemSelectListener = listener;
    }

    public void setOnLocationChangeListener(OnLocationChangeListener listener) {
        this.onLocationChangeListener = listener;
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        this.onCalendarChangeListener = listener;
        mAdapter.notifyDataSetChanged();
    }

    private class DayAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return onCalendarChangeListener == null ? 0 : days.size();
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return onCalendarChangeListener.getView(position, convertView, days.get(position));
        }
    }

    public interface OnDayItemSelectListener {
        void OnItemSelected(int position, Date date);
    }

    public interface OnLocationChangeListener {
        void onStyleChange(Style style);

        void onPrevious(Date previous);

        void onNext(Date next);
    }

    public interface OnCalendarChangeListener {
        void onNotifyDataChanged();

        View getView(int position, View convertView, Date date);
    }
}
