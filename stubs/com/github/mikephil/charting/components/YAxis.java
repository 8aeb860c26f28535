// Stand-in for MPAndroidChart's YAxis (not served by any registry): a value axis on the left or the
// right of a chart; data sets are drawn against the axis they depend on.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mDependency;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }
}
