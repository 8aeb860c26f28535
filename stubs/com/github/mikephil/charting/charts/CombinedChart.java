// Stand-in for MPAndroidChart's CombinedChart (not served by any registry): draws the bars, then
// the lines of its CombinedData on the same axes. Highlights number the data sets in
// CombinedData's order (bars, then lines).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        int bars = mData.getBarData() == null ? 0 : mData.getBarData().getDataSetCount();
        if (mData.getBarData() != null) {
            drawBars(canvas, mData.getBarData(), 0);
        }
        if (mData.getLineData() != null) {
            drawLines(canvas, mData.getLineData(), bars);
        }
    }
}
