// Stand-in for MPAndroidChart's LineDataSet (not served by any registry): one line through its
// entries, solid or dashed, with or without circles at the points and a fill below it.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private float mCircleRadius = 4f;
    private Integer mCircleColor;
    private float[] mDash;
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

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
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

    /** Dash and gap lengths in dp. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new float[]{lineLength, spaceLength};
    }

    public float[] getDash() {
        return mDash;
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
