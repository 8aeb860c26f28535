package com.fenvanix.mobile.entity.home;

import java.util.Collection;
import java.util.List;

public class MyTasks {
    public boolean result;
    public List<MyTaskBean> data;
}
