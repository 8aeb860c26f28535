package com.fenvanix.mobile.model;

import com.fenvanix.mobile.bean.my;
import com.fenvanix.mobile.bean.mypage;
import java.util.List;

public class ParseJson {
    public List<ParseJson.Zu> resultList;
    public String fieldsFlag;
    public boolean allowedReject;
    public String allowedInsertApproval;
    public String isInsertApproval;

    public static class Zu {
        public List<my> data;
        public mypage page;
        public String fr;
    }
}
