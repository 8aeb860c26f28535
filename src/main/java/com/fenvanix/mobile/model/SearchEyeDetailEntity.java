package com.fenvanix.mobile.model;

public class SearchEyeDetailEntity {
    public String data;

    public static class SearchEyeDetailChild {
        public String reason;
        public String result;
    }
}
