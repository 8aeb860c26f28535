package com.fenvanix.mobile.bean;

public class ReturnMarketseaListBean {
    public static class DataBean {
    }
}
