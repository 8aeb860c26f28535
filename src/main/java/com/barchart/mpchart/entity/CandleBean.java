package com.barchart.mpchart.entity;

/**
 * One group of the waterfall (candle) chart: its name and its total.
 */
public class CandleBean {

    private Float totalrecord;
    private String t0leixing;

    public Float getTotalrecord() {
        return totalrecord;
    }

    public void setTotalrecord(Float totalrecord) {
        this.totalrecord = totalrecord;
    }

    public String getT0leixing() {
        return t0leixing;
    }

    public void setT0leixing(String t0leixing) {
        this.t0leixing = t0leixing;
    }
}
