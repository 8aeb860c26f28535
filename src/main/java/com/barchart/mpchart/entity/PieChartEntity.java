package com.barchart.mpchart.entity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Fills a pie or ring chart: the entries in the given colours, value texts of the given size and
 * colour at the given position, shown when showValue is set and as percentages when showPercent
 * is set. labels[0] names the data set. The hole of a ring chart is set afterwards with
 * setHoleEnabled, a full pie uses setHoleDisenabled.
 */
public class PieChartEntity {

    private final PieChart mChart;

    public PieChartEntity(PieChart chart, List<PieEntry> entries, String[] labels, int[] colors, float valueTextSize,
                          int valueTextColor, PieDataSet.ValuePosition valuePosition, boolean showValue,
                          boolean showPercent, int chartType) {
        this.mChart = chart;
        PieDataSet dataSet = new PieDataSet(entries, labels.length > 0 ? labels[0] : "");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(1f);
        dataSet.setValueTextSize(valueTextSize);
        dataSet.setValueTextColor(valueTextColor);
        dataSet.setYValuePosition(valuePosition);
        dataSet.setXValuePosition(valuePosition);
        dataSet.setDrawValues(showValue || showPercent);
        chart.setUsePercentValues(showPercent);
        chart.setDrawEntryLabels(showValue);
        chart.setEntryLabelColor(valueTextColor);
        chart.setEntryLabelTextSize(valueTextSize);
        chart.getDescription().setEnabled(false);
        chart.setData(new PieData(dataSet));
        chart.animateY(1000);
        chart.invalidate();
    }

    /** Makes a ring: a hole of holeRadius percent in holeColor inside a see-through circle. */
    public void setHoleEnabled(int holeColor, float holeRadius, int transparentCircleColor, float transparentCircleRadius) {
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(holeColor);
        mChart.setHoleRadius(holeRadius);
        mChart.setTransparentCircleColor(transparentCircleColor);
        mChart.setTransparentCircleRadius(transparentCircleRadius);
        mChart.invalidate();
    }

    public void setHoleDisenabled() {
        mChart.setDrawHoleEnabled(false);
        mChart.invalidate();
    }

    public void setLegendEnabled(boolean enabled) {
        mChart.getLegend().setEnabled(enabled);
        mChart.invalidate();
    }
}
