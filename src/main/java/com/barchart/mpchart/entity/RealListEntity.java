package com.barchart.mpchart.entity;

/**
 * One month of this year's amounts in the year-on-year line chart.
 */
public class RealListEntity {

    private String amount;
    private String month;
    private String year;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
