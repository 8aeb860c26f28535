package com.fenvanix.mobile.im_huanxin.domain;

/**
 * Answer of getApprolPendingSizeAndCalendarSize: how many approvals wait for the user and how many
 * calendar entries the user has, both sent as strings.
 */
public class DaishenAndRiliBean {
    public String approlPendingSize;
    public String calendarSize;
}
