package com.fenvanix.mobile.model;

import java.util.List;

/**
 * Answer of an approval action: the cards to send to the record's chat group (an approval card
 * with its type and operator, or a field card with fieldsList).
 */
public class DataForApprovalBean {
    public DataBean data;
    public String returnInfo;

    public static class DataBean {
        public List<CardBean> cardList;

        public static class CardBean {
            public String id;
            public String groupId;
            public String approvalType;
            public String operatorName;
            public String reassignUserNames;
            public List<EmTrackBean.FieldListBean> fieldsList;
        }
    }
}
