package com.fenvanix.mobile.model;

import java.util.List;

public class EmTrackBean {
    public List<EmTrackBean.IdsBean> ids;

    public List<EmTrackBean.IdsBean> getIds() {
        return ids;
    }

    public static class FieldListBean {
        public String fieldName;
        public String fieldValue;
    }

    public static class IdsBean {
        public String id;
        public CardValueBean cardValue;
        public List<CardValueBean> cardList;

        public static class CardValueBean {
            public List<EmTrackBean.FieldListBean> fieldsList;
            public String groupId;
            public String objName;
        }
    }
}
