package com.fenvanix.mobile.entity.home;

import java.util.List;

public class DefaultCreateObjectsEntity {
    public boolean result;
    public List<DefaultCreateObjectsEntity.DefaultCreateObjects> data;

    public static class DefaultCreateObjects {
        public String objid;
        public String prefix;
        public String newurl;
        public String label;
    }
}
