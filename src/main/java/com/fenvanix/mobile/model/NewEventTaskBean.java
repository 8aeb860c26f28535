package com.fenvanix.mobile.model;

import java.util.List;

public class NewEventTaskBean {
    public List<Object> data;
    public String gridHeader;
}
