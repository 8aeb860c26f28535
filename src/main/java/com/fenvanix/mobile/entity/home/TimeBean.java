package com.fenvanix.mobile.entity.home;

/**
 * One period in the home cards' time pickers: its label and whether it is the chosen one
 * ("true"/"false").
 */
public class TimeBean {
    public String Time;
    public String isSelected;

    public TimeBean(String Time, String isSelected) {
        this.Time = Time;
        this.isSelected = isSelected;
    }
}
