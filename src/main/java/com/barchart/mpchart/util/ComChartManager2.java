package com.barchart.mpchart.util;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the double-axis chart: the first series as bars on the left axis, the second as a line
 * on the right axis, named by titles (0 and 1). isAgreement "none" keeps two separate axes;
 * "true" or "false" puts both on one scale, taken from the series with the larger maximum
 * (the bars for "true", the line for "false").
 */
public class ComChartManager2 {

    private final CombinedChart chart;
    private final CombinedData combinedData;

    public ComChartManager2(CombinedChart chart, CombinedData combinedData) {
        this.chart = chart;
        this.combinedData = combinedData;
    }

    public void showDoubleCombindChart(List<String> xValues, List<Float> y1Values, List<Float> y2Values, int count,
                                       List<String> titles, String isAgreement) {
        chart.getDescription().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(Math.min(count, xValues.size()));
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));

        List<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < y1Values.size(); i++) {
            barEntries.add(new BarEntry(i, y1Values.get(i)));
        }
        BarDataSet barSet = new BarDataSet(barEntries, titles.size() > 0 ? titles.get(0) : "");
        barSet.setColor(MPChartHelper.ALL_COLORS[0]);
        barSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData barData = new BarData(barSet);
        barData.setBarWidth(0.5f);

        List<Entry> lineEntries = new ArrayList<>();
        for (int i = 0; i < y2Values.size(); i++) {
            lineEntries.add(new Entry(i, y2Values.get(i)));
        }
        LineDataSet lineSet = new LineDataSet(lineEntries, titles.size() > 1 ? titles.get(1) : "");
        lineSet.setColor(MPChartHelper.ALL_COLORS[1]);
        lineSet.setCircleColor(MPChartHelper.ALL_COLORS[1]);
        lineSet.setLineWidth(2f);
        LineData lineData = new LineData(lineSet);

        if ("none".equals(isAgreement)) {
            lineSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            chart.getAxisRight().setEnabled(true);
        } else {
            lineSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            chart.getAxisRight().setEnabled(false);
            float max = max("true".equals(isAgreement) ? y1Values : y2Values);
            chart.getAxisLeft().setAxisMaximum(max);
        }
        combinedData.setData(barData);
        combinedData.setData(lineData);
        chart.setData(combinedData);
        chart.animateY(1000);
        chart.invalidate();
    }

    private static float max(List<Float> values) {
        float max = 0;
        for (Float value : values) {
            if (value != null && value > max) {
                max = value;
            }
        }
        return max;
    }
}
