package com.fenvanix.mobile.bean;

/**
 * The user's rights on one record: whether it may be edited and whether it is locked.
 */
public class PermissionBean {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isEdit;
        private boolean isLocked;
        private String objectApi;

        public boolean isIsEdit() {
            return isEdit;
        }

        public boolean isIsLocked() {
            return isLocked;
        }

        public String getObjectApi() {
            return objectApi;
        }
    }
}
