package com.fenvanix.mobile.view.datedialog.TaskDate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items with the current one in the middle band. Dragging turns it item by
 * item; a tap on an item above or below the middle turns the wheel to it.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private int currentItem;
    private boolean cyclic;
    private float lastY;
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2f);
    }

    public void setItems(List<String> newItems) {
        items.clear();
        items.addAll(newItems);
        if (currentItem >= items.size()) {
            currentItem = Math.max(0, items.size() - 1);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (items.isEmpty()) {
            return;
        }
        if (cyclic) {
            index = ((index % items.size()) + items.size()) % items.size();
        } else {
            index = Math.max(0, Math.min(items.size() - 1, index));
        }
        currentItem = index;
        invalidate();
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        textPaint.setTextSize(itemHeight * 0.45f);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + dragOffset;
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(items.get(index), getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (dragOffset > itemHeight / 2f && (cyclic || currentItem > 0)) {
                    dragOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (dragOffset < -itemHeight / 2f && (cyclic || currentItem < items.size() - 1)) {
                    dragOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) < itemHeight / 4f) {
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int index = currentItem + steps;
                    if (cyclic) {
                        index = ((index % items.size()) + items.size()) % items.size();
                    }
                    if (index >= 0 && index < items.size()) {
                        setCurrentItem(index);
                    }
                }
                invalidate();
                break;
        }
        return true;
    }
}
