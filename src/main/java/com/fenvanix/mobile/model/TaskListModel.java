package com.fenvanix.mobile.model;

import java.util.List;

public class TaskListModel {
    public List<?> data;
}
