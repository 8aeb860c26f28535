package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The related lists whose records may change owner together with the record.
 */
public class RelatedListBean {
    public RelatedData data;

    public static class RelatedData {
        public List<mRelatedList> relatedlist;

        public static class mRelatedList {
            public String fieldId;
            public String relatedListName;
        }
    }
}
