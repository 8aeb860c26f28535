package com.fenvanix.mobile.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Currency;

/**
 * Amounts with thousands separators and currency symbols.
 */
public class MoneyFormatUtil {

    /**
     * "1234567.5" gives "1,234,567.5"; the decimals stay as given. Text that is no number stays.
     */
    public static String addComma(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(amount.trim().replace(",", ""));
            int scale = Math.max(value.scale(), 0);
            StringBuilder pattern = new StringBuilder("#,##0");
            if (scale > 0) {
                pattern.append('.');
                for (int i = 0; i < scale; i++) {
                    pattern.append('0');
                }
            }
            return new DecimalFormat(pattern.toString()).format(value);
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** With at most two decimals: 1234.5 gives "1,234.5". */
    public static String addComma(double amount) {
        return new DecimalFormat("#,##0.##").format(amount);
    }

    public static String addComma(int amount) {
        return new DecimalFormat("#,##0").format(amount);
    }

    /** The symbol of an ISO currency code ("CNY" gives "¥"); an unknown code stays as it is. */
    public static String convertToCurrencySymbol(String currencyCode) {
        if (TextUtils.isEmpty(currencyCode)) {
            return "";
        }
        if ("CNY".equalsIgnoreCase(currencyCode)) {
            return "¥";
        }
        try {
            return Currency.getInstance(currencyCode.trim().toUpperCase()).getSymbol();
        } catch (Exception e) {
            return currencyCode;
        }
    }

    /**
     * A large amount shortened with K, M or B: "1234" gives "1.23K", "2500000" gives "2.5M";
     * amounts under 1000 and text that is no number stay as they are.
     */
    public static String changeAbbreviationToSymbol(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        try {
            double v = Double.parseDouble(amount.trim().replace(",", ""));
            double abs = Math.abs(v);
            DecimalFormat df = new DecimalFormat("0.##");
            if (abs >= 1e9) {
                return df.format(v / 1e9) + "B";
            } else if (abs >= 1e6) {
                return df.format(v / 1e6) + "M";
            } else if (abs >= 1e3) {
                return df.format(v / 1e3) + "K";
            }
            return amount;
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** The currency unit for a label: "(¥)" for "CNY"; "" without a code. */
    public static String DanWei(String currencyCode) {
        String symbol = convertToCurrencySymbol(currencyCode);
        return TextUtils.isEmpty(symbol) ? "" : "(" + symbol + ")";
    }
}
