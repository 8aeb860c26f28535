package com.fenvanix.mobile.entity.dashboarddetail2;

public class Values {
    private String group1;
    private float statisticvalue;

    public String getGroup1() {
        return group1;
    }

    public float getStatisticvalue() {
        return statisticvalue;
    }
}
