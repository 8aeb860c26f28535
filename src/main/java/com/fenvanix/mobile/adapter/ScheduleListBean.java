/*
 * Holds a schedule list response: return code, return info and a result flag, then groups of
 * entries per date, each with its own date labels. Every entry field, flags such as iscompleted
 * and istask included, is a String.
 */
package com.fenvanix.mobile.adapter;

import java.util.List;

public class ScheduleListBean {
    public String returnInfo;
    public String returnCode;
    public boolean result;
    public List<ScheduleListIten> data;
    public class ScheduleListIten{
        public String datetype;
        public String weekofdate;
        public String monthdate;
        public List<DataList> datalist;
        /**
         * A single schedule entry inside a date group; begin, end and expiry times are kept as
         * unparsed strings.
         */
        public class DataList{
            public String ownerid;
            public String belongtoidccname;
            public String datetype;
            public String weekofdate;
            public String num;
            public String iscompleted;
            public String relateidccname;
            public String monthdate;
            public String begintime;
            public String remark;
            public String ishave;
            public String subject;
            public String id;
            public String expiredate;
            public String endtime;
            public String belongtoid;
            public String istask;
        }
    }

}
