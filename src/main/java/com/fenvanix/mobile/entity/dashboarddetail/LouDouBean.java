package com.fenvanix.mobile.entity.dashboarddetail;

public class LouDouBean {
    private boolean data;
    private boolean result;

    public boolean getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public static class DataBeanX {

        public static class DataBean {
            private String value;
            private String name;

            public String getValue() {
                return value;
            }

            public String getName() {
                return name;
            }
        }
    }
}
