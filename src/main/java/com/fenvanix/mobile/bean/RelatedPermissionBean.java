package com.fenvanix.mobile.bean;

/**
 * Whether the user may add records to a related list.
 */
public class RelatedPermissionBean {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean add;

        public boolean isAdd() {
            return add;
        }
    }
}
