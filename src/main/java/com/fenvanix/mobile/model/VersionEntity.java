package com.fenvanix.mobile.model;

public class VersionEntity {

    public static class DataBean {
        public String appVersion;
        public String appUpgrade;
        public String appInstructions;
        public String appURL;
    }
}
