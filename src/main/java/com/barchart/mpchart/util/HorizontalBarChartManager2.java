package com.barchart.mpchart.util;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws the dashboards' horizontal bar charts: one series, or one float[] per group with a value
 * per series. The series colours are colour resources. animate plays the growing animation.
 */
public class HorizontalBarChartManager2 {

    private final HorizontalBarChart chart;

    public HorizontalBarChartManager2(HorizontalBarChart chart) {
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

    private void show(BarData data, String unit, boolean animate) {
        data.setValueFormatter(BarChartManager2.unitFormatter(unit));
        data.setValueTextSize(10f);
        chart.setData(data);
        if (animate) {
            chart.animateY(1000);
        }
        chart.invalidate();
    }

    /** One series. */
    public void showHorizontalBarChart(ArrayList<String> xValues, ArrayList<Float> yValues, int count, String label, boolean animate, String unit) {
        initChart(xValues, count);
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            entries.add(new BarEntry(i, yValues.get(i)));
        }
        BarDataSet dataSet = new BarDataSet(entries, label);
        dataSet.setColor(MPChartHelper.ALL_COLORS[0]);
        BarData data = new BarData(dataSet);
        data.setBarWidth(0.6f);
        show(data, unit, animate);
    }

    /** Stacked series; colors are colour resources, one per series. */
    public void showHorizontalBarChart(ArrayList<String> xValues, ArrayList<float[]> yValues, int count, List<String> labels,
                                       List<Integer> colors, boolean animate, String unit) {
        initChart(xValues, count);
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            entries.add(new BarEntry(i, yValues.get(i)));
        }
        BarDataSet dataSet = new BarDataSet(entries, labels.isEmpty() ? "" : labels.get(0));
        dataSet.setStackLabels(labels.toArray(new String[0]));
        List<Integer> resolved = new ArrayList<>();
        for (Integer color : colors) {
            resolved.add(ContextCompat.getColor(chart.getContext(), color));
        }
        dataSet.setColors(resolved);
        BarData data = new BarData(dataSet);
        data.setBarWidth(0.6f);
        show(data, unit, animate);
    }

    public void showHorizontalBarChart(ArrayList<String> xValues, ArrayList<float[]> yValues, int count, String[] labels,
                                       int[] colors, boolean animate, String unit) {
        List<Integer> colorList = new ArrayList<>();
        for (int color : colors) {
            colorList.add(color);
        }
        showHorizontalBarChart(xValues, yValues, count, Arrays.asList(labels), colorList, animate, unit);
    }
}
