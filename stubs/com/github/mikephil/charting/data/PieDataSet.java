// Stand-in for MPAndroidChart's PieDataSet (not served by any registry): the slices of a pie, with
// their values written inside or outside the slices and a gap between slices.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private float mSliceSpace;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Where the values are written. */
    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }

    /** Where the slice labels are written. */
    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public ValuePosition getXValuePosition() {
        return mXValuePosition;
    }

    /** Gap between slices in dp. */
    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }
}
