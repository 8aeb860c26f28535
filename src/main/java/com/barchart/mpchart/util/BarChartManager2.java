package com.barchart.mpchart.util;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the dashboards' vertical bar charts: one series, several series side by side, or stacked
 * bars. The x labels are the group names, at most count of them labelled; values are shown with
 * the unit after them. animate plays the rising animation (for a newly added chart).
 */
public class BarChartManager2 {

    private final BarChart barChart;

    public BarChartManager2(BarChart barChart) {
        this.barChart = barChart;
    }

    private void initChart(List<String> xValues, int count) {
        barChart.getDescription().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setDrawGridLines(true);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(Math.min(count, xValues.size()));
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
    }

    static ValueFormatter unitFormatter(final String unit) {
        final DecimalFormat format = new DecimalFormat("#,###.##");
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return format.format(value) + (unit == null ? "" : unit);
            }
        };
    }

    private void show(BarData data, String unit, boolean animate) {
        data.setValueFormatter(unitFormatter(unit));
        data.setValueTextSize(10f);
        barChart.setData(data);
        if (animate) {
            barChart.animateY(1000);
        }
        barChart.invalidate();
    }

    /** One series. */
    public void showBarChart(List<String> xValues, List<Float> yValues, int count, String label, boolean animate, String unit) {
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

    /**
     * Several series per group. yValues holds either one list of values per series (drawn side
     * by side) or one float[] per group with a value per series (drawn stacked).
     */
    public void showBarChart(List<String> xValues, List<?> yValues, int count, List<String> labels, boolean animate, String unit) {
        initChart(xValues, count);
        BarData data = new BarData();
        if (!yValues.isEmpty() && yValues.get(0) instanceof float[]) {
            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < yValues.size(); i++) {
                entries.add(new BarEntry(i, (float[]) yValues.get(i)));
            }
            BarDataSet dataSet = new BarDataSet(entries, labels.isEmpty() ? "" : labels.get(0));
            dataSet.setStackLabels(labels.toArray(new String[0]));
            int[] colors = new int[Math.max(1, labels.size())];
            for (int k = 0; k < colors.length; k++) {
                colors[k] = MPChartHelper.ALL_COLORS[k % MPChartHelper.ALL_COLORS.length];
            }
            dataSet.setColors(colors);
            data.addDataSet(dataSet);
        } else {
            for (int s = 0; s < yValues.size(); s++) {
                List<?> series = (List<?>) yValues.get(s);
                List<BarEntry> entries = new ArrayList<>();
                for (int i = 0; i < series.size(); i++) {
                    entries.add(new BarEntry(i, ((Number) series.get(i)).floatValue()));
                }
                BarDataSet dataSet = new BarDataSet(entries, s < labels.size() ? labels.get(s) : "");
                dataSet.setColor(MPChartHelper.ALL_COLORS[s % MPChartHelper.ALL_COLORS.length]);
                data.addDataSet(dataSet);
            }
        }
        data.setBarWidth(0.8f);
        show(data, unit, animate);
    }
}
