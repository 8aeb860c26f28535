package com.fenvanix.mobile.entity.webview;

public class SocialBeanModel {

    public static class SocialDataBean {
        public String name;
    }
}
