package com.fenvanix.mobile.entity.home;

import java.util.Collection;
import java.util.List;

public class HomeBusinessChanceEntity {
    public boolean result;
    public DataBean data;

    public static class DataBean {
        public List<HomeBusinessChanceEntity.DataBean.HomeChanceBean> data;
        public String refreshTime;

        public static class HomeChanceBean {
            public String id;
            public String name;
            public String amount;
            public String closedate;
        }
    }
}
