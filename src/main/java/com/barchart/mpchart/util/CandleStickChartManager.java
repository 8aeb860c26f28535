package com.barchart.mpchart.util;

import android.graphics.Color;

import com.barchart.mpchart.entity.CandleBean;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the waterfall chart with candles: each group is a box from its base to base + height
 * (rangVal), green where the total rose ("1" in types) and red where it fell ("-1"). Each candle
 * carries its CandleBean as data, for the tap handlers.
 */
public class CandleStickChartManager {

    private static final int RISE_COLOR = Color.parseColor("#7ED321");
    private static final int FALL_COLOR = Color.parseColor("#DA542C");

    private final CandleStickChart chart;

    public CandleStickChartManager(CandleStickChart chart) {
        this.chart = chart;
    }

    public void showChart(ArrayList<String> xValues, ArrayList<CandleBean> beans, int count, boolean animate,
                          List<float[]> rangVal, String[] types, String unit) {
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(Math.min(count, xValues.size()));
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));

        List<CandleEntry> entries = new ArrayList<>();
        for (int i = 0; i < rangVal.size(); i++) {
            float base = rangVal.get(i)[0];
            float top = base + rangVal.get(i)[1];
            boolean rise = i >= types.length || !"-1".equals(types[i]);
            float open = rise ? base : top;
            float close = rise ? top : base;
            Object data = i < beans.size() ? beans.get(i) : null;
            entries.add(new CandleEntry(i, top, base, open, close, data));
        }
        CandleDataSet dataSet = new CandleDataSet(entries, "");
        dataSet.setIncreasingColor(RISE_COLOR);
        dataSet.setDecreasingColor(FALL_COLOR);
        dataSet.setShadowColor(Color.GRAY);
        dataSet.setValueFormatter(BarChartManager2.unitFormatter(unit));
        CandleData data = new CandleData(dataSet);
        chart.setData(data);
        if (animate) {
            chart.animateY(1000);
        }
        chart.invalidate();
    }
}
