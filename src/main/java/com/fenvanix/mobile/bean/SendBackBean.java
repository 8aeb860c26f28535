package com.fenvanix.mobile.bean;

public class SendBackBean {
    public static class DataBean {
        public static class AddressListBean {
        }
    }
}
