package com.fenvanix.mobile.entity.home;

import java.util.List;

public class HomepageConfigurationEntity {
    public List<HomepageConfigurationEntity.HomeModule> data;

    public static class HomeModule {
        public String id;
        public String isshow;
    }
}
