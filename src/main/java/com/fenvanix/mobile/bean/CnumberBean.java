/*
 * Wraps a list of NumberData group records with a result flag, a code and a message. Each record
 * has both createDate and createdate as separate fields, so a reader must use whichever one the
 * data fills.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class CnumberBean implements Serializable {
    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<NumberData> data;

    public  static  class NumberData implements Serializable {
        public String content;
        public String createDate;
        public String createdate;
        public String description;
        public String function;
        public String groupFeedsCount;
        public String groupType;
        public String lastModifyDate;
        public String ownerId;
        public String queryType;
        public String userid;
        public String userrole;
        public String name;
        public  String id;
        public boolean ischeck =false;//默认没有选择等于false,如果选择改为true
    }


}
