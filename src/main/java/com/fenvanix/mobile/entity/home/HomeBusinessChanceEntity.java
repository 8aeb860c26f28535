package com.fenvanix.mobile.entity.home;

import java.util.List;

public class HomeBusinessChanceEntity {
    public boolean result;
    public boolean data;

    public static class DataBean {
        public List<?> data;
        public String refreshTime;

        public static class HomeChanceBean {
        }
    }
}
