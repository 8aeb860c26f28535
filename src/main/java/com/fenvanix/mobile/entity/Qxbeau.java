package com.fenvanix.mobile.entity;

public class Qxbeau {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String chattersetup;

        public String getChattersetup() {
            return chattersetup;
        }
    }
}
