// Stand-in for MPAndroidChart's PieChart (not served by any registry): draws its PieData as plain
// slices, clockwise from the top, with an optional hole and centre text, the slice labels and the
// values (or their percentages) inside or outside the slices. A tap on a slice selects it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 10f;
    private final RectF mCircle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
        invalidate();
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /** Values are shown as their percentage of the whole. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
        invalidate();
    }

    /** In sp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
        invalidate();
    }

    @Override
    protected List<Object[]> getLegendItems() {
        List<Object[]> items = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            items.add(new Object[]{set.getColor(i), label == null ? "" : label});
        }
        return items;
    }

    private float total(PieDataSet set) {
        float sum = 0;
        for (PieEntry e : set.getValues()) {
            sum += Math.abs(e.getValue());
        }
        return sum;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float room = outside ? 36 * mDensity : 4 * mDensity;
        float radius = Math.max(0, Math.min(area.width(), area.height()) / 2 - room);
        mCircle.set(area.centerX() - radius, area.centerY() - radius, area.centerX() + radius, area.centerY() + radius);
        float total = total(set);
        if (total <= 0 || radius <= 0) {
            return;
        }
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0;
        // The hole is left out of the slices, so that a transparent hole colour shows what is behind.
        canvas.save();
        if (holeRadius > 0) {
            Path hole = new Path();
            hole.addCircle(mCircle.centerX(), mCircle.centerY(), holeRadius, Path.Direction.CW);
            canvas.clipPath(hole, Region.Op.DIFFERENCE);
        }
        float start = -90f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mCircle, start, sweep, true, mPaint);
            start += sweep;
        }
        if (set.getSliceSpace() > 0 && set.getEntryCount() > 1) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getSliceSpace() * mDensity);
            mPaint.setColor(mHoleColor);
            start = -90f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                double a = Math.toRadians(start);
                canvas.drawLine(mCircle.centerX(), mCircle.centerY(),
                        mCircle.centerX() + (float) Math.cos(a) * radius, mCircle.centerY() + (float) Math.sin(a) * radius, mPaint);
                start += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            }
            mPaint.setStyle(Paint.Style.FILL);
        }
        if (holeRadius > 0) {
            // A see-through band around the hole.
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(Math.min(Color.alpha(mTransparentCircleColor), 100));
            canvas.drawCircle(mCircle.centerX(), mCircle.centerY(), radius * mTransparentCircleRadiusPercent / 100f, mPaint);
        }
        canvas.restore();
        if (holeRadius > 0) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCircle.centerX(), mCircle.centerY(), holeRadius, mPaint);
        }
        drawSliceTexts(canvas, set, total, radius);
        if (mDrawHole && mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(sp(12));
            mTextPaint.setColor(0xFF333333);
            canvas.drawText(mCenterText.toString(), mCircle.centerX(), mCircle.centerY() + mTextPaint.getTextSize() / 3, mTextPaint);
        }
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, float total, float radius) {
        float inner = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0;
        float start = -90f;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            double mid = Math.toRadians(start + sweep / 2);
            start += sweep;
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            float value = mUsePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
            String valueText = set.isDrawValuesEnabled()
                    ? set.formatValue(value) + (mUsePercentValues && set.getValueFormatter() == null ? " %" : "") : null;
            String label = mDrawEntryLabels ? e.getLabel() : null;
            boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            boolean labelOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            float insideR = (inner + radius) / 2, outsideR = radius + 14 * mDensity;
            if (valueOutside || labelOutside) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mDensity);
                mPaint.setColor(set.getColor(i));
                canvas.drawLine(mCircle.centerX() + cos * radius, mCircle.centerY() + sin * radius,
                        mCircle.centerX() + cos * (outsideR - 4 * mDensity), mCircle.centerY() + sin * (outsideR - 4 * mDensity), mPaint);
                mPaint.setStyle(Paint.Style.FILL);
            }
            float lineGap = 0;
            if (label != null && label.length() > 0) {
                float r = labelOutside ? outsideR : insideR;
                mTextPaint.setTextSize(sp(mEntryLabelTextSize));
                mTextPaint.setColor(labelOutside ? set.getValueTextColor() : mEntryLabelColor);
                canvas.drawText(label, mCircle.centerX() + cos * r, mCircle.centerY() + sin * r, mTextPaint);
                lineGap = valueOutside == labelOutside ? mTextPaint.getTextSize() * 1.1f : 0;
            }
            if (valueText != null) {
                float r = valueOutside ? outsideR : insideR;
                mTextPaint.setTextSize(sp(set.getValueTextSize()));
                mTextPaint.setColor(set.getValueTextColor());
                canvas.drawText(valueText, mCircle.centerX() + cos * r, mCircle.centerY() + sin * r + lineGap, mTextPaint);
            }
        }
    }

    /** The slice under the point; the hole and the outside hit nothing. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        float dx = x - mCircle.centerX(), dy = y - mCircle.centerY();
        float distance = (float) Math.hypot(dx, dy);
        float radius = mCircle.width() / 2;
        if (total <= 0 || distance > radius || (mDrawHole && distance < radius * mHoleRadiusPercent / 100f)) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) + 90f;
        if (angle < 0) {
            angle += 360f;
        }
        float start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            start += Math.abs(e.getValue()) / total * 360f;
            if (angle <= start) {
                mHitEntry = e;
                return new Highlight(i, 0, -1);
            }
        }
        return null;
    }
}
