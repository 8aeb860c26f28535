package com.barchart.mpchart.entity;

import com.barchart.mpchart.util.MPChartHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One layer of the funnel chart: its label, colour and count text.
 */
public class FunnelData {

    public String label;
    public int color;
    public String num;

    public FunnelData(String label, int color, String num) {
        this.label = label;
        this.color = color;
        this.num = num;
    }

    /**
     * Ten layers, numbered from 1, in the dashboard colours; each layer holds ten fewer than the
     * one above it (100, 90, ... 10).
     */
    public static List<FunnelData> getTenCountData() {
        List<FunnelData> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new FunnelData(String.valueOf(i + 1), MPChartHelper.ALL_COLORS[i % MPChartHelper.ALL_COLORS.length],
                    String.valueOf((10 - i) * 10)));
        }
        return list;
    }
}
