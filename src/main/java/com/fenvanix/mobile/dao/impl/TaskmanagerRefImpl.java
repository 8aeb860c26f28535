package com.fenvanix.mobile.dao.impl;

/**
 * Lets the task management screen reload after a task was changed elsewhere.
 */
public class TaskmanagerRefImpl {

    public interface TaskManagRefence {
        void ref();
    }

    private static TaskmanagerRefImpl instance;
    private TaskManagRefence refence;

    public static synchronized TaskmanagerRefImpl getInstance() {
        if (instance == null) {
            instance = new TaskmanagerRefImpl();
        }
        return instance;
    }

    public void addTaskManageRef(TaskManagRefence ref) {
        refence = ref;
    }

    public void setTaskManageRefence() {
        if (refence != null) {
            refence.ref();
        }
    }
}
