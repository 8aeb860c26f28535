// Stand-in for MPAndroidChart's BarDataSet (not served by any registry): the bars of one series; a
// stacked bar takes one colour per stack.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private String[] mStackLabels = new String[0];

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** The legend's name of each stack, in the order of the stack's colours. */
    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    public String[] getStackLabels() {
        return mStackLabels;
    }

    @Override
    protected float lowOf(BarEntry e) {
        if (!e.isStacked()) {
            return e.getY();
        }
        float neg = 0;
        for (float v : e.getYVals()) {
            neg += Math.min(0, v);
        }
        return neg;
    }

    @Override
    protected float highOf(BarEntry e) {
        if (!e.isStacked()) {
            return e.getY();
        }
        float pos = 0;
        for (float v : e.getYVals()) {
            pos += Math.max(0, v);
        }
        return pos;
    }
}
