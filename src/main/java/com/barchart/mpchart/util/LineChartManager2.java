package com.barchart.mpchart.util;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the dashboards' line charts: one line, or one line per series. With filled set the
 * lines become an area chart. count is how many x labels are shown; animate plays the drawing
 * animation (for a newly added chart). Colours not given come from the dashboard colours.
 */
public class LineChartManager2 {

    private final LineChart chart;

    public LineChartManager2(LineChart chart) {
        this.chart = chart;
    }

    private void initChart(List<String> xValues, int count) {
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(Math.min(count, xValues.size()));
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
    }

    private static LineDataSet lineSet(List<Float> values, String name, int color, boolean filled) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            entries.add(new Entry(i, values.get(i)));
        }
        LineDataSet set = new LineDataSet(entries, name);
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        if (filled) {
            set.setDrawFilled(true);
            set.setFillColor(color);
        }
        return set;
    }

    public void showLineChart(List<String> xValues, List<Float> yValues, String name, int count, boolean animate) {
        initChart(xValues, count);
        chart.setData(new LineData(lineSet(yValues, name, MPChartHelper.ALL_COLORS[0], false)));
        if (animate) {
            chart.animateX(1000);
        }
        chart.invalidate();
    }

    public void showLineChart(List<String> xValues, List<List<Float>> yValues, List<String> names, List<Integer> colors,
                              boolean filled, boolean animate, int count) {
        initChart(xValues, count);
        LineData data = new LineData();
        for (int i = 0; i < yValues.size(); i++) {
            int color = i < colors.size() ? colors.get(i) : MPChartHelper.ALL_COLORS[i % MPChartHelper.ALL_COLORS.length];
            data.addDataSet(lineSet(yValues.get(i), i < names.size() ? names.get(i) : "", color, filled));
        }
        chart.setData(data);
        if (animate) {
            chart.animateX(1000);
        }
        chart.invalidate();
    }
}
