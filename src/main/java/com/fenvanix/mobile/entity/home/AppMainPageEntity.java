package com.fenvanix.mobile.entity.home;

import java.util.List;

public class AppMainPageEntity {
    public boolean result;
    public List<?> data;
}
