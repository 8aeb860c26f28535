// Stand-in for MPAndroidChart's OnChartValueSelectedListener (not served by any registry): told
// the entry a tap on a chart hit, or that the tap hit no value.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
