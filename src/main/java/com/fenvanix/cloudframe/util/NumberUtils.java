package com.fenvanix.cloudframe.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number parsing and formatting.
 */
public class NumberUtils {

    /** The text as an int, or the default when it is null or no integer. */
    public static int toInt(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Two decimals with thousands separators, rounded half up: 1234.565 gives "1,234.57". */
    public static String fmtMicrometerUp(BigDecimal value) {
        DecimalFormat format = new DecimalFormat("#,##0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
