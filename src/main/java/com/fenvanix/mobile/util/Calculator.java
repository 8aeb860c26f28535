package com.fenvanix.mobile.util;

/**
 * Works out the arithmetic FormulaAnalysisUtils builds from a formula, such as "2+3*(4-1.5)":
 * numbers, + - * /, unary signs and brackets, with * and / before + and -. A malformed
 * expression throws NumberFormatException.
 */
public class Calculator {

    private final String s;
    private int pos;

    private Calculator(String s) {
        this.s = s;
    }

    public static double conversion(String expression) {
        Calculator c = new Calculator(expression.replaceAll("\\s+", ""));
        double value = c.sum();
        if (c.pos != c.s.length()) {
            throw new NumberFormatException("Unexpected '" + c.s.charAt(c.pos) + "' in " + expression);
        }
        return value;
    }

    private double sum() {
        double value = product();
        while (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) {
            value = s.charAt(pos++) == '+' ? value + product() : value - product();
        }
        return value;
    }

    private double product() {
        double value = factor();
        while (pos < s.length() && (s.charAt(pos) == '*' || s.charAt(pos) == '/')) {
            value = s.charAt(pos++) == '*' ? value * factor() : value / factor();
        }
        return value;
    }

    private double factor() {
        if (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) {
            return s.charAt(pos++) == '-' ? -factor() : factor();
        }
        if (pos < s.length() && s.charAt(pos) == '(') {
            pos++;
            double value = sum();
            if (pos >= s.length() || s.charAt(pos) != ')') {
                throw new NumberFormatException("Missing ')' in " + s);
            }
            pos++;
            return value;
        }
        int start = pos;
        while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
            pos++;
        }
        return Double.parseDouble(s.substring(start, pos));
    }
}
