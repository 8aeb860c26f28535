package com.fenvanix.mobile.entity.beau;

public class EaseChatLoginBean {

    public static class EaseBean {
        public String createSuccessList;
    }
}
