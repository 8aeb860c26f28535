package com.fenvanix.mobile.model;

import java.util.List;

public class TaskViewModel {
    public boolean result;
    public List<?> data;
}
