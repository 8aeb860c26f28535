// Stand-in for MPAndroidChart's BarLineChartBase (not served by any registry): the charts with an x
// axis and left and right y axes. It works out the axis ranges from the data (or an axis's fixed
// maximum), draws grid lines and labels, and draws bars, lines and candles plainly on
// the canvas, remembering where each value went so that a tap can find it. A horizontal chart puts
// the x axis down the left side and the values across.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /** The plotting area of the last draw. */
    protected final RectF mContent = new RectF();
    private float mXMin;
    private float mXMax;
    private final float[] mLeftRange = new float[2];
    private final float[] mRightRange = new float[2];
    /** Where each drawn value went: {RectF, Entry, Highlight}. */
    private final List<Object[]> mHitAreas = new ArrayList<>();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    protected boolean isHorizontal() {
        return false;
    }

    /** Draws the data sets into mContent. */
    protected abstract void drawData(Canvas canvas);

    private boolean hasBarsOrCandles() {
        if (mData instanceof CombinedData) {
            return ((CombinedData) mData).getBarData() != null;
        }
        return mData instanceof BarData || mData instanceof CandleData;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        computeRanges();
        mTextPaint.setTextSize(sp(mXAxis.getTextSize()));
        float textHeight = mTextPaint.getTextSize();
        float margin = 6 * mDensity;
        float leftLabels = mAxisLeft.isEnabled() ? widestLabel(mAxisLeft, mLeftRange) : 0;
        float rightLabels = mAxisRight.isEnabled() ? widestLabel(mAxisRight, mRightRange) : 0;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        boolean xBottom = !xTop;
        boolean xLabels = mXAxis.isEnabled();
        mContent.set(area);
        if (isHorizontal()) {
            mContent.left += (xLabels ? widestCategoryLabel() : 0) + margin;
            mContent.bottom -= (leftLabels > 0 ? textHeight : 0) + margin;
            mContent.right -= margin * 2;
            mContent.top += margin;
        } else {
            mContent.left += leftLabels + margin;
            mContent.right -= rightLabels + margin;
            // Room above the plot for the value written over the highest bar or point.
            mContent.top += (xLabels && xTop ? textHeight : 0) + margin + textHeight;
            mContent.bottom -= (xLabels && xBottom ? textHeight : 0) + margin;
        }
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        drawValueAxis(canvas);
        drawCategoryAxis(canvas, xTop, xBottom);
        mHitAreas.clear();
        canvas.save();
        canvas.clipRect(mContent.left - mDensity * 40, mContent.top - textHeight * 2,
                mContent.right + mDensity * 40, mContent.bottom);
        drawData(canvas);
        canvas.restore();
    }

    private void computeRanges() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            float[] r = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
            r[0] = Math.min(r[0], set.getYMin());
            r[1] = Math.max(r[1], set.getYMax());
        }
        float pad = hasBarsOrCandles() || xMin == xMax ? 0.5f : 0f;
        mXMin = xMin - pad;
        mXMax = mXAxis.getAxisMaximum() != null ? mXAxis.getAxisMaximum() : xMax + pad;
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1;
        }
        if (left[0] > left[1]) {
            left = right.clone();
        }
        if (right[0] > right[1]) {
            right = left.clone();
        }
        fitRange(left, mAxisLeft, mLeftRange);
        fitRange(right, mAxisRight, mRightRange);
    }

    /** Bars grow from 0; the top gets 10% room for the value texts. */
    private void fitRange(float[] data, YAxis axis, float[] out) {
        float min = data[0], max = data[1];
        float span = max - min == 0 ? Math.max(1f, Math.abs(max)) : max - min;
        if (hasBarsOrCandles() && !(mData instanceof CandleData)) {
            min = Math.min(0, min);
            max = Math.max(0, max);
        } else {
            min -= span * 0.1f;
        }
        max += span * 0.1f;
        out[0] = min;
        out[1] = axis.getAxisMaximum() != null ? axis.getAxisMaximum() : max;
        if (out[1] <= out[0]) {
            out[1] = out[0] + 1;
        }
    }

    private float[] range(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? mRightRange : mLeftRange;
    }

    /** Pixel along the x (category) axis. */
    protected float catPos(float x) {
        float f = (x - mXMin) / (mXMax - mXMin);
        return isHorizontal() ? mContent.top + f * mContent.height() : mContent.left + f * mContent.width();
    }

    /** Pixel along the value axis of the given dependency. */
    protected float valPos(float y, YAxis.AxisDependency dependency) {
        float[] r = range(dependency);
        float f = (y - r[0]) / (r[1] - r[0]);
        return isHorizontal() ? mContent.left + f * mContent.width() : mContent.bottom - f * mContent.height();
    }

    protected PointF point(float x, float y, YAxis.AxisDependency dependency) {
        return isHorizontal() ? new PointF(valPos(y, dependency), catPos(x)) : new PointF(catPos(x), valPos(y, dependency));
    }

    /** A rectangle from category cat0..cat1 and value v0..v1. */
    protected RectF rect(float cat0, float cat1, float v0, float v1, YAxis.AxisDependency dependency) {
        PointF a = point(cat0, v0, dependency), b = point(cat1, v1, dependency);
        return new RectF(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
    }

    private static float niceStep(float raw) {
        if (raw <= 0 || Float.isInfinite(raw) || Float.isNaN(raw)) {
            return 1;
        }
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / mag;
        double nice = n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10;
        return (float) (nice * mag);
    }

    private List<Float> valueLabels(YAxis axis, float[] r) {
        float step = niceStep((r[1] - r[0]) / (axis.getLabelCount() - 1));
        step = Math.max(step, axis.getGranularity());
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(r[0] / step) * step; v <= r[1] + step * 1e-3; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private float widestLabel(YAxis axis, float[] r) {
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        float w = 0;
        for (float v : valueLabels(axis, r)) {
            w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        return w;
    }

    private float widestCategoryLabel() {
        mTextPaint.setTextSize(sp(mXAxis.getTextSize()));
        float w = 0;
        for (float x : categoryLabels(1)) {
            w = Math.max(w, mTextPaint.measureText(mXAxis.getFormattedLabel(x)));
        }
        return w;
    }

    private List<Float> categoryLabels(int skip) {
        float g = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        List<Float> values = new ArrayList<>();
        for (double x = Math.ceil(mXMin / g) * g; x <= mXMax + 1e-3; x += g * skip) {
            values.add((float) x);
        }
        return values;
    }

    private void drawValueAxis(Canvas canvas) {
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean left = axis == mAxisLeft;
            float[] r = left ? mLeftRange : mRightRange;
            mTextPaint.setTextSize(sp(axis.getTextSize()));
            mTextPaint.setColor(axis.getTextColor());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity * 0.7f);
            for (float v : valueLabels(axis, r)) {
                float p = valPos(v, axis.getAxisDependency());
                if (axis.isDrawGridLinesEnabled() && left) {
                    mPaint.setColor(YAxis.GRID_COLOR);
                    if (isHorizontal()) {
                        canvas.drawLine(p, mContent.top, p, mContent.bottom, mPaint);
                    } else {
                        canvas.drawLine(mContent.left, p, mContent.right, p, mPaint);
                    }
                }
                if (left || !isHorizontal()) {
                    String text = axis.getFormattedLabel(v);
                    if (isHorizontal()) {
                        mTextPaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(text, p, mContent.bottom + mTextPaint.getTextSize() + 3 * mDensity, mTextPaint);
                    } else {
                        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                        float x = left ? mContent.left - 4 * mDensity : mContent.right + 4 * mDensity;
                        canvas.drawText(text, x, p + mTextPaint.getTextSize() / 3, mTextPaint);
                    }
                }
            }
            if (left || !isHorizontal()) {
                mPaint.setColor(YAxis.AXIS_LINE_COLOR);
                if (isHorizontal()) {
                    canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
                } else {
                    float x = left ? mContent.left : mContent.right;
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                }
            }
        }
    }

    private void drawCategoryAxis(Canvas canvas, boolean top, boolean bottom) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(sp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        float g = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        float unit = Math.abs(catPos(mXMin + g) - catPos(mXMin));
        float need = isHorizontal() ? mTextPaint.getTextSize() * 1.2f : widestCategoryLabel() + 6 * mDensity;
        int skip = Math.max(1, (int) Math.ceil(need / Math.max(unit, 1f)));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity * 0.7f);
        for (float x : categoryLabels(skip)) {
            float p = catPos(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(XAxis.GRID_COLOR);
                if (isHorizontal()) {
                    canvas.drawLine(mContent.left, p, mContent.right, p, mPaint);
                } else {
                    canvas.drawLine(p, mContent.top, p, mContent.bottom, mPaint);
                }
            }
            String text = mXAxis.getFormattedLabel(x);
            if (isHorizontal()) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, mContent.left - 4 * mDensity, p + mTextPaint.getTextSize() / 3, mTextPaint);
            } else {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                if (bottom) {
                    canvas.drawText(text, p, mContent.bottom + mTextPaint.getTextSize() + 2 * mDensity, mTextPaint);
                }
                if (top) {
                    canvas.drawText(text, p, mContent.top - 4 * mDensity, mTextPaint);
                }
            }
        }
        mPaint.setColor(XAxis.AXIS_LINE_COLOR);
        if (isHorizontal()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        } else {
            float y = bottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    private void drawValueText(Canvas canvas, DataSet<? extends Entry> set, float value, float cx, float cy, boolean outward) {
        mTextPaint.setTextSize(sp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        String text = set.formatValue(value);
        if (isHorizontal()) {
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(text, cx + 3 * mDensity, cy + mTextPaint.getTextSize() / 3, mTextPaint);
        } else {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx, outward ? cy - 3 * mDensity : cy + mTextPaint.getTextSize(), mTextPaint);
        }
    }

    /** Bars of several data sets stand side by side within the bar width around their x. */
    protected void drawBars(Canvas canvas, BarData data, int dataSetOffset) {
        int n = data.getDataSetCount();
        float sub = data.getBarWidth() / Math.max(1, n);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            YAxis.AxisDependency dep = set.getAxisDependency();
            float shift = -data.getBarWidth() / 2 + sub * (i + 0.5f);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float c0 = e.getX() + shift - sub / 2, c1 = e.getX() + shift + sub / 2;
                RectF whole;
                if (e.isStacked()) {
                    float pos = 0, neg = 0;
                    float[] vals = e.getYVals();
                    for (int k = 0; k < vals.length; k++) {
                        float from = vals[k] >= 0 ? pos : neg;
                        float to = from + vals[k];
                        if (vals[k] >= 0) {
                            pos = to;
                        } else {
                            neg = to;
                        }
                        RectF r = rect(c0, c1, from, to, dep);
                        mPaint.setColor(set.getColor(k));
                        canvas.drawRect(r, mPaint);
                        mHitAreas.add(new Object[]{r, e, new Highlight(e.getX(), dataSetOffset + i, k)});
                    }
                    whole = rect(c0, c1, neg, pos, dep);
                } else {
                    whole = rect(c0, c1, 0, e.getY(), dep);
                    mPaint.setColor(set.getColor(j));
                    canvas.drawRect(whole, mPaint);
                    mHitAreas.add(new Object[]{whole, e, new Highlight(e.getX(), dataSetOffset + i, -1)});
                }
                if (set.isDrawValuesEnabled()) {
                    boolean up = e.getY() >= 0;
                    if (isHorizontal()) {
                        drawValueText(canvas, set, e.getY(), up ? whole.right : whole.left, whole.centerY(), true);
                    } else {
                        drawValueText(canvas, set, e.getY(), whole.centerX(), up ? whole.top : whole.bottom, up);
                    }
                }
                mPaint.setStyle(Paint.Style.FILL);
            }
        }
    }

    protected void drawLines(Canvas canvas, LineData data, int dataSetOffset) {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) {
                continue;
            }
            YAxis.AxisDependency dep = set.getAxisDependency();
            Path line = new Path();
            List<PointF> points = new ArrayList<>();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                PointF p = point(e.getX(), e.getY(), dep);
                points.add(p);
                if (j == 0) {
                    line.moveTo(p.x, p.y);
                } else {
                    line.lineTo(p.x, p.y);
                }
                mHitAreas.add(new Object[]{new RectF(p.x, p.y, p.x, p.y), e, new Highlight(e.getX(), dataSetOffset + i, -1)});
            }
            if (set.isDrawFilledEnabled()) {
                float base = valPos(Math.max(range(dep)[0], Math.min(0, range(dep)[1])), dep);
                Path fill = new Path(line);
                fill.lineTo(points.get(points.size() - 1).x, base);
                fill.lineTo(points.get(0).x, base);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getFillColor());
                    mPaint.setAlpha(85);
                    canvas.drawPath(fill, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < points.size(); j++) {
                PointF p = points.get(j);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(p.x, p.y, set.getCircleRadius() * mDensity, mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawValueText(canvas, set, set.getEntryForIndex(j).getY(), p.x, p.y - set.getCircleRadius() * mDensity, true);
                }
            }
        }
    }

    protected void drawCandles(Canvas canvas, CandleData data, int dataSetOffset) {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            CandleDataSet set = data.getDataSetByIndex(i);
            YAxis.AxisDependency dep = set.getAxisDependency();
            for (int j = 0; j < set.getEntryCount(); j++) {
                CandleEntry e = set.getEntryForIndex(j);
                PointF high = point(e.getX(), e.getHigh(), dep), low = point(e.getX(), e.getLow(), dep);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mDensity);
                mPaint.setColor(set.getShadowColor());
                canvas.drawLine(high.x, high.y, low.x, low.y, mPaint);
                RectF body = rect(e.getX() - 0.35f, e.getX() + 0.35f, e.getOpen(), e.getClose(), dep);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(e.getClose() >= e.getOpen() ? set.getIncreasingColor() : set.getDecreasingColor());
                canvas.drawRect(body, mPaint);
                mHitAreas.add(new Object[]{rect(e.getX() - 0.35f, e.getX() + 0.35f, e.getLow(), e.getHigh(), dep), e,
                        new Highlight(e.getX(), dataSetOffset + i, -1)});
                if (set.isDrawValuesEnabled()) {
                    drawValueText(canvas, set, e.getClose(), high.x, Math.min(high.y, low.y), true);
                }
            }
        }
    }

    /** The value drawn nearest the point, if within 16dp. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Object[] best = null;
        float bestDistance = 16 * mDensity;
        for (Object[] area : mHitAreas) {
            RectF r = (RectF) area[0];
            float dx = x < r.left ? r.left - x : x > r.right ? x - r.right : 0;
            float dy = y < r.top ? r.top - y : y > r.bottom ? y - r.bottom : 0;
            float d = (float) Math.hypot(dx, dy);
            if (d <= bestDistance) {
                bestDistance = d;
                best = area;
            }
        }
        if (best == null) {
            return null;
        }
        mHitEntry = (Entry) best[1];
        return (Highlight) best[2];
    }
}
