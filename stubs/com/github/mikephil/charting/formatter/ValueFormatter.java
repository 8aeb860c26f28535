// Stand-in for MPAndroidChart's ValueFormatter (not served by any registry): turns a value or an
// axis position into the text a chart draws. By default a number with at most two decimals.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
