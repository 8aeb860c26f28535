package com.fenvanix.mobile.entity.home;

public class SelectedObjectsSaveEntity {

    public static class ResultBean {
        public String result;
    }
}
