package com.barchart.mpchart.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.barchart.mpchart.entity.RealListEntity;
import com.barchart.mpchart.entity.YoyListEntity;
import com.barchart.mpchart.view.LineChartInViewPager;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared chart colours and two ready-made charts: a single-series horizontal bar chart and the
 * year-on-year line chart (this year against last year, month by month).
 */
public class MPChartHelper {

    /** Series colours of the dashboards, in order. */
    public static final int[] ALL_COLORS = {
            Color.parseColor("#4A90E2"), Color.parseColor("#F5A623"), Color.parseColor("#7ED321"),
            Color.parseColor("#DA542C"), Color.parseColor("#9013FE"), Color.parseColor("#50E3C2"),
            Color.parseColor("#F8E71C"), Color.parseColor("#8B572A"), Color.parseColor("#B8E986"),
            Color.parseColor("#417505")
    };

    /** Colour of the value texts around pie slices. */
    public static final int PIE_TEXT_COLOR = Color.parseColor("#333333");

    /**
     * One bar per name, labelled with the names on the category axis. barColor null uses the
     * first dashboard colour.
     */
    public static void setHorizontalBarChart(HorizontalBarChart chart, List<Float> values, List<String> names,
                                             String title, float valueTextSize, Integer barColor) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            entries.add(new BarEntry(i, values.get(i)));
        }
        BarDataSet dataSet = new BarDataSet(entries, title);
        dataSet.setColor(barColor == null ? ALL_COLORS[0] : barColor);
        dataSet.setValueTextSize(valueTextSize);
        BarData data = new BarData(dataSet);
        data.setBarWidth(0.6f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(names.size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(names));
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setData(data);
        chart.animateY(1000);
    }

    /**
     * Two lines: values2 (this year, realList) in colors[0] / drawables[0] named labels[0], and
     * values1 (last year, yoyList) in colors[1] / drawables[1] named labels[1]. The category axis
     * shows the months of the longer list. unit is not shown, since the lines carry no value
     * texts.
     */
    public static void updateLinehart(List<YoyListEntity> yoyList, List<RealListEntity> realList, LineChartInViewPager chart,
                                      int[] colors, Drawable[] drawables, String unit, List<Entry> values1,
                                      List<Entry> values2, String[] labels) {
        List<String> months = new ArrayList<>();
        months.add("");
        if (realList.size() >= yoyList.size()) {
            for (RealListEntity entity : realList) {
                months.add(entity.getMonth() == null ? "" : entity.getMonth());
            }
        } else {
            for (YoyListEntity entity : yoyList) {
                months.add(entity.getMonth() == null ? "" : entity.getMonth());
            }
        }
        LineDataSet set1 = lineSet(values1, labels.length > 1 ? labels[1] : "", colors[1], drawables[1]);
        LineDataSet set2 = lineSet(values2, labels.length > 0 ? labels[0] : "", colors[0], drawables[0]);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(months));
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setData(new LineData(set1, set2));
        chart.animateX(1000);
    }

    private static LineDataSet lineSet(List<Entry> values, String label, int color, Drawable fill) {
        LineDataSet set = new LineDataSet(values, label);
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setDrawValues(false);
        if (fill != null) {
            set.setDrawFilled(true);
            set.setFillDrawable(fill);
        }
        return set;
    }
}
