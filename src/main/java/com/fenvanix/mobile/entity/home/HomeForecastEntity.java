package com.fenvanix.mobile.entity.home;

import java.util.List;

public class HomeForecastEntity {
    public String returnCode;
    public DataBean data;

    public static class DataBean {
        public List<JsonBean> json;
        public String currencyCode;
        public String versionType;

        public static class JsonBean {
            public String refreshtime;
            public List<HomeForecastEntity.DataBean.JsonBean.MonthBean> month;
            public List<HomeForecastEntity.DataBean.JsonBean.SeasonBean> season;

            public static class MonthBean {
                public double quotas;
                public double closeds;
                public double bests;
                public double commits;
                public double maxnum;
            }

            public static class SeasonBean {
                public double quotas;
                public double closeds;
                public double bests;
                public double commits;
                public double maxnum;
            }
        }
    }
}
