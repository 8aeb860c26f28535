package com.fenvanix.mobile.model;

import java.util.List;

public class EmTrackBean {
    public List<?> ids;

    public List<?> getIds() {
        return ids;
    }

    public static class FieldListBean {
        public String fieldName;
        public String fieldValue;
    }

    public static class IdsBean {
        public String id;
    }
}
