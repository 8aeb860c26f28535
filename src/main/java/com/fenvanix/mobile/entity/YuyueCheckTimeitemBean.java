package com.fenvanix.mobile.entity;

/**
 * One bookable time range on the appointment screen: its start and end, as shown.
 */
public class YuyueCheckTimeitemBean {
    public String starttimes;
    public String endtimes;

    public YuyueCheckTimeitemBean(String starttimes, String endtimes) {
        this.starttimes = starttimes;
        this.endtimes = endtimes;
    }
}
