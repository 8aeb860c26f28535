package com.fenvanix.mobile.model;

public class GuanJSelectBean {

    public static class GuanJianItem {
        public String id;
        public String name;
    }
}
