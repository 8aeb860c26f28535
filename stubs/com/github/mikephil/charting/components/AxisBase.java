// Stand-in for MPAndroidChart's AxisBase (not served by any registry): an axis's labels (how many,
// at what spacing, formatted how), its grid lines and an optional fixed maximum.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    public static final int GRID_COLOR = 0xFFE0E0E0;
    public static final int AXIS_LINE_COLOR = 0xFFBDBDBD;

    protected ValueFormatter mValueFormatter;
    protected boolean mDrawGridLines = true;
    protected int mLabelCount = 6;
    protected float mGranularity = 0f;
    protected Float mAxisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** The fixed maximum, or null when the data decides. */
    public Float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** The label text for an axis position. */
    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value) : new DecimalFormat("0.##").format(value);
    }
}
