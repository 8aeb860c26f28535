package com.fenvanix.mobile.bean;

/**
 * Whether the user may change the location of the records in a list.
 */
public class UpdateLocationPermission {

    public static class DataBean {
        private boolean isEdit;

        public boolean isIsEdit() {
            return isEdit;
        }
    }
}
