// Stand-in for MPAndroidChart's CandleStickChart (not served by any registry): draws its CandleData
// as plain candles (a high-low line and an open-close body) on the axes of BarLineChartBase.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;

public class CandleStickChart extends BarLineChartBase<CandleData> {

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawCandles(canvas, mData, 0);
    }
}
