package com.fenvanix.mobile.bean;

public class ZhuTiBean {
    public static class ZhuTiItemdata {
    }
}
