package com.fenvanix.mobile.entity.dashboarddetail;

public class LouDouBean {
    private String data;
    private boolean result;

    public String getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public static class DataBeanX {

        public static class DataBean {
            private double value;
            private String name;

            public double getValue() {
                return value;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }

    public static class DataBean {
    }
}
