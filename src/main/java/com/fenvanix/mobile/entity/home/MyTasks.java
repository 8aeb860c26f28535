package com.fenvanix.mobile.entity.home;

import java.util.List;

public class MyTasks {
    public boolean result;
    public List<?> data;
}
