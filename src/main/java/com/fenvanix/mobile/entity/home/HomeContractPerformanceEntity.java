package com.fenvanix.mobile.entity.home;

public class HomeContractPerformanceEntity {
    public String returnCode;
    public String data;

    public static class DataBean {

        public static class PerformanceBean {

            public static class MonthBean {
                public String htjeStr;
                public String mubiaoStr;
                public int mubiao;
                public int htje;
            }

            public static class SeasonBean {
                public String htjeStr;
                public String mubiaoStr;
                public int mubiao;
                public int htje;
            }

            public static class YearBean {
                public String htjeStr;
                public String mubiaoStr;
                public int mubiao;
                public int htje;
            }
        }
    }
}
