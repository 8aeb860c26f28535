package com.fenvanix.mobile.model;

import java.io.Serializable;

public class VersionEntity {

    public static class DataBean implements Serializable {
        public String appVersion;
        public String appUpgrade;
        public String appInstructions;
        public String appURL;
    }
}
