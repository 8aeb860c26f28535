package com.fenvanix.mobile.model;

import java.util.List;

public class ParseJson {
    public List<?> resultList;
    public String fieldsFlag;
    public boolean allowedReject;
    public String allowedInsertApproval;
    public String isInsertApproval;

    public static class Zu {
        public List<?> data;
        public String page;
        public String fr;
    }
}
