package com.fenvanix.mobile.entity.schedule;

import com.fenvanix.cloudframe.util.DateUtils;

import java.util.Date;

/**
 * One task or event of the schedule month list. istask "1" marks a task (due at expiredate);
 * otherwise it is an event from begintime to endtime. Times come as "yyyy-MM-dd HH:mm:ss" text.
 * The natural order is by the time shown in the day list (due time for a task, start time for an
 * event), rows without a time last.
 */
public class ScheduleEntity implements Comparable<ScheduleEntity> {
    public String istask;
    public String expiredate;
    public String begintime;
    public String endtime;
    public String status;
    public String subject;
    public String iscompleted;
    public RelatedItemInfoBean relatedItemInfo;
    public String remark;
    public String id;

    public boolean isTask() {
        return "1".equals(istask);
    }

    public Date getExpiredateForDate() {
        return toDate(expiredate);
    }

    public Date getBegintimeForDate() {
        return toDate(begintime);
    }

    public Date getEndtimeForDate() {
        return toDate(endtime);
    }

    private static Date toDate(String text) {
        if (text == null) {
            return null;
        }
        Date date = DateUtils.stringToDate(text, DateUtils.FORMAT_FULL);
        if (date == null && text.length() >= 10) {
            date = DateUtils.stringToDate(text.substring(0, 10), "yyyy-MM-dd");
        }
        return date;
    }

    @Override
    public int compareTo(ScheduleEntity o) {
        Date mine = isTask() ? getExpiredateForDate() : getBegintimeForDate();
        Date other = o.isTask() ? o.getExpiredateForDate() : o.getBegintimeForDate();
        if (mine == null || other == null) {
            return mine == null ? (other == null ? 0 : 1) : -1;
        }
        return mine.compareTo(other);
    }

    public static class RelatedItemInfoBean {
        public String recordName;
        public String objectLabel;
    }
}
