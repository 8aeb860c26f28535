/*
 * Holds the list page size of 15 and date patterns for server, event and task times, each with a
 * US variant in month/day/year order; the timed US forms use hh plus an aa AM/PM marker.
 */
package com.fenvanix.mobile;

/**
 * 业务常量类
 */
public interface AppConstant {

    /**
     * 分页Size
     */
    int PAGE_SIZE = 15;

    /**
     * 服务器端日期格式化模式
     */
    String DATEPATTERN_SERVER = "yyyy-MM-dd HH:mm:ss";
    String DATEPATTERN_SERVER_US = "MM/dd/yyyy hh:mm:ss aa";
    /**
     * 手机端日历日程列表时间格式化模式
     */
    String DATEPATTERN_TIME_EVENT = "yyyy-MM-dd HH:mm";
    String DATEPATTERN_TIME_EVENT_US = "MM/dd/yyyy hh:mm aa";
    /**
     * 手机端日历任务列表时间格式化模式
     */
    String DATEPATTERN_TIME_TASK = "yyyy-MM-dd";
    String DATEPATTERN_TIME_TASK_US = "MM/dd/yyyy";
}
