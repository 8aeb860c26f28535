/*
 * Formats a float to one decimal, rounding exact halves down: 2.25f gives 2.2.
 */
package com.fenvanix.mobile.util.dashboardutil;

import java.math.BigDecimal;

public class StringUtil {

    public static String floatFormat(float a){

         BigDecimal a1 = new BigDecimal(a);

         return a1.setScale(1, BigDecimal.ROUND_HALF_DOWN).toString();

    }
}
