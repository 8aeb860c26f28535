package com.fenvanix.mobile.model;

import java.util.List;

public class SearchEyeDuiYingEntity {

    public static class SearchEyeDuiYingChild {
        public List<RelationBean> relation;
        public List<List_tycBean> list_tyc;

        public static class RelationBean {
            public String tianyanchaFieldId;
            public String accountFieldId;
        }

        public static class List_tycBean {
            public String id;
            public String apiname;
            public String type;
        }
    }
}
