package com.fenvanix.mobile.entity.home;

import java.util.List;

public class ForecastCycle {
    public List<ForecastCycle.DataBean> data;

    public static class DataBean {
        public String forecastPeriod;
    }
}
