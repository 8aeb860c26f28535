package com.fenvanix.mobile.model;

import java.util.Collection;
import java.util.List;

public class TaskListModel {
    public List<TaskModel> data;
}
