package com.fenvanix.mobile.bean;

/**
 * One summary figure of a dashboard: its id, name and unit.
 */
public class SummaryChart {
    private String id;
    private String name;
    private String unit;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
