package com.fenvanix.mobile.entity.schedule;

import java.util.Date;

public class ScheduleEntity {
    private boolean task;
    private Date expiredateForDate;
    private Date begintimeForDate;
    private Date endtimeForDate;
    public String status;
    public String subject;
    public String iscompleted;
    public RelatedItemInfoBean relatedItemInfo;
    public String remark;
    public String id;

    public boolean isTask() {
        return task;
    }

    public Date getExpiredateForDate() {
        return expiredateForDate;
    }

    public Date getBegintimeForDate() {
        return begintimeForDate;
    }

    public Date getEndtimeForDate() {
        return endtimeForDate;
    }

    public static class RelatedItemInfoBean {
        public String recordName;
        public String objectLabel;
    }
}
