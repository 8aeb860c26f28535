package com.fenvanix.mobile.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Number texts of prices and dashboard figures.
 */
public class StringUtil {

    /** A price with thousands separators and two decimals: "1234.5" gives "1,234.50". */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price) || "null".equals(price)) {
            return "0.00";
        }
        try {
            return new DecimalFormat("#,##0.00").format(new BigDecimal(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** A figure with thousands separators and at most two decimals; other text stays. */
    public static String formatNumDash(String num) {
        if (TextUtils.isEmpty(num)) {
            return "";
        }
        try {
            return new DecimalFormat("#,##0.##").format(new BigDecimal(num.trim()));
        } catch (NumberFormatException e) {
            return num;
        }
    }
}
