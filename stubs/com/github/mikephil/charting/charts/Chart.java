// Stand-in for MPAndroidChart's Chart (not served by any registry): the view all charts share. It
// holds the data it is given and draws it (or a no-data text) with its legend, and on a tap tells
// the selection listener which value was hit, or that none was.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final XAxis mXAxis = new XAxis();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    private static final String NO_DATA_TEXT = "No chart data available.";
    private OnChartValueSelectedListener mSelectionListener;
    private float mDownX;
    private float mDownY;
    /** The entry found by the last hit test. */
    protected Entry mHitEntry;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** The chart is drawn at once, in its final state. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    protected float sp(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    protected boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (isEmpty()) {
            mTextPaint.setColor(0xFF999999);
            mTextPaint.setTextSize(sp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, area.centerX(), area.centerY(), mTextPaint);
            return;
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas, area);
        }
        drawChart(canvas, area);
    }

    /** Draws the data inside area (what is left after the legend). */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** The highlight of the value at a point, setting mHitEntry, or null when none is there. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Colour and text of each legend item. */
    protected List<Object[]> getLegendItems() {
        List<Object[]> items = new ArrayList<>();
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set instanceof BarDataSet && ((BarDataSet) set).getStackLabels().length > 1) {
                String[] labels = ((BarDataSet) set).getStackLabels();
                for (int i = 0; i < labels.length; i++) {
                    items.add(new Object[]{set.getColor(i), labels[i]});
                }
            } else if (set.getLabel() != null && set.getLabel().length() > 0) {
                items.add(new Object[]{set.getColor(), set.getLabel()});
            }
        }
        return items;
    }

    /** Draws the legend rows at the top or bottom of area and takes their height from it. */
    private void drawLegend(Canvas canvas, RectF area) {
        List<Object[]> items = getLegendItems();
        if (items.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(sp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float box = mTextPaint.getTextSize() * 0.8f;
        float gap = 6 * mDensity;
        float lineHeight = mTextPaint.getTextSize() * 1.6f;
        // Split the items into rows that fit the width.
        List<List<Object[]>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<Object[]> row = new ArrayList<>();
        float rowWidth = 0;
        for (Object[] item : items) {
            float w = box + gap / 2 + mTextPaint.measureText((String) item[1]) + gap * 2;
            if (!row.isEmpty() && rowWidth + w > area.width()) {
                rows.add(row);
                rowWidths.add(rowWidth);
                row = new ArrayList<>();
                rowWidth = 0;
            }
            row.add(item);
            rowWidth += w;
        }
        rows.add(row);
        rowWidths.add(rowWidth);
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float y = top ? area.top : area.bottom - rows.size() * lineHeight;
        for (int r = 0; r < rows.size(); r++) {
            float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                    ? area.centerX() - rowWidths.get(r) / 2 : area.left;
            float mid = y + lineHeight / 2;
            for (Object[] item : rows.get(r)) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor((Integer) item[0]);
                canvas.drawRect(x, mid - box / 2, x + box, mid + box / 2, mPaint);
                x += box + gap / 2;
                mTextPaint.setColor(mLegend.getTextColor());
                canvas.drawText((String) item[1], x, mid + mTextPaint.getTextSize() / 3, mTextPaint);
                x += mTextPaint.measureText((String) item[1]) + gap * 2;
            }
            y += lineHeight;
        }
        if (top) {
            area.top += rows.size() * lineHeight;
        } else {
            area.bottom -= rows.size() * lineHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                    mHitEntry = null;
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (mSelectionListener != null) {
                        if (h != null && mHitEntry != null) {
                            mSelectionListener.onValueSelected(mHitEntry, h);
                        } else {
                            mSelectionListener.onNothingSelected();
                        }
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
