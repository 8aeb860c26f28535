package com.fenvanix.mobile.model;

import java.util.List;

public class DataForApprovalBean {
    public DataBean data;
    public String returnInfo;

    public static class DataBean {
        public String cardList;
    }
}
