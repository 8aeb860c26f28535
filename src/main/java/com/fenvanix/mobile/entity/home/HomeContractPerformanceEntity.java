package com.fenvanix.mobile.entity.home;

import java.util.List;

public class HomeContractPerformanceEntity {
    public String returnCode;
    public DataBean data;

    public static class DataBean {
        public String currencyCode;
        public List<JsonBean> json;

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

        public static class JsonBean {
            public String refreshtime;
            public HomeContractPerformanceEntity.DataBean.PerformanceBean.MonthBean month;
            public HomeContractPerformanceEntity.DataBean.PerformanceBean.SeasonBean season;
            public HomeContractPerformanceEntity.DataBean.PerformanceBean.YearBean year;
        }
    }
}
