package com.fenvanix.mobile.entity.home;

public class HomeForecastEntity {
    public String returnCode;
    public String data;

    public static class DataBean {

        public static class JsonBean {

            public static class MonthBean {
                public String quotas;
                public String closeds;
                public int bests;
                public String commits;
                public String maxnum;
            }

            public static class SeasonBean {
                public String quotas;
                public String closeds;
                public int bests;
                public String commits;
                public String maxnum;
            }
        }
    }
}
