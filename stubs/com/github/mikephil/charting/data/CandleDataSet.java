// Stand-in for MPAndroidChart's CandleDataSet (not served by any registry): candles drawn in the
// increasing colour when they close above their open, else in the decreasing colour.
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {

    private Integer mIncreasingColor;
    private Integer mDecreasingColor;
    private Integer mShadowColor;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    public int getIncreasingColor() {
        return mIncreasingColor != null ? mIncreasingColor : getColor();
    }

    public int getDecreasingColor() {
        return mDecreasingColor != null ? mDecreasingColor : getColor();
    }

    public int getShadowColor() {
        return mShadowColor != null ? mShadowColor : getColor();
    }

    @Override
    protected float lowOf(CandleEntry e) {
        return e.getLow();
    }

    @Override
    protected float highOf(CandleEntry e) {
        return e.getHigh();
    }
}
