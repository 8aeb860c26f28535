package com.fenvanix.mobile.model;

public class LabelBean {

    public static class DataBean {
        private String name;
        private String color;

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }
    }
}
