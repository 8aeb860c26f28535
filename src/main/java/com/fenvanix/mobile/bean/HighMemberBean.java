package com.fenvanix.mobile.bean;

/**
 * Response of getMarketseaSpecMem: the members of a high seas pool.
 */
public class HighMemberBean {

    public static class DataBean {
    }
}
