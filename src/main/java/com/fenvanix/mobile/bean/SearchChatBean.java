package com.fenvanix.mobile.bean;

public class SearchChatBean {
    public static class QunzuAndUser {
    }
}
