// Stand-in for the Android-PickerView wheel (contrarywind's WheelView, not served by any registry):
// a vertical wheel of text items with the current one between two lines in the middle. A drag
// turns it item by item, a tap on an item above or below turns to that item, and the listener is
// told the new index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int currentItem;
    private float offset;
    private int visibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;
    private boolean alphaGradient;
    private OnItemSelectedListener listener;
    private float downY;
    private float lastY;
    private int itemAtDown;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** Items are shown by their toString(). */
    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            for (Object o : list) {
                items.add(String.valueOf(o));
            }
        }
        currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** An even count shows one more item, so that the current item stays in the middle. */
    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        for (String s : items) {
            maxText = Math.max(maxText, textPaint.measureText(s));
        }
        int w = (int) maxText + getPaddingLeft() + getPaddingRight() + (int) (16 * getResources().getDisplayMetrics().density);
        int h = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - ih / 2, getWidth(), centerY - ih / 2, linePaint);
        canvas.drawLine(0, centerY + ih / 2, getWidth(), centerY + ih / 2, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        int half = visibleCount / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = centerY + (i - currentItem) * ih + offset;
            float distance = Math.abs(y - centerY) / ih;
            textPaint.setColor(distance < 0.5f ? 0xFF2A2A2A : 0xFFA8A8A8);
            if (alphaGradient) {
                textPaint.setAlpha((int) (255 * Math.max(0.15f, 1 - distance / half)));
            }
            canvas.drawText(items.get(i), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        float ih = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                itemAtDown = currentItem;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > ih / 2 && currentItem > 0) {
                    currentItem--;
                    offset -= ih;
                }
                while (offset < -ih / 2 && currentItem < items.size() - 1) {
                    currentItem++;
                    offset += ih;
                }
                offset = Math.max(-ih / 2, Math.min(ih / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    int steps = Math.round((event.getY() - getHeight() / 2f) / ih);
                    currentItem = Math.max(0, Math.min(items.size() - 1, currentItem + steps));
                }
                offset = 0;
                invalidate();
                if (currentItem != itemAtDown && listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
