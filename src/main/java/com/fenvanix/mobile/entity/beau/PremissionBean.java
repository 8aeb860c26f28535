package com.fenvanix.mobile.entity.beau;

public class PremissionBean {

    public static class DataBean {
        private boolean delete;
        private boolean modify;

        public boolean isDelete() {
            return delete;
        }

        public boolean isModify() {
            return modify;
        }
    }
}
