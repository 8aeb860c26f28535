// Stand-in for MPAndroidChart's LineDataSet (not served by any registry): one line through its
// entries, with circles at the points and, if asked, a fill below it.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private Integer mCircleColor;
    private boolean mDrawFilled;
    private int mFillColor = 0xFF8CEAFF;
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** In dp. */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** In dp. */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor != null ? mCircleColor : getColor();
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }
}
