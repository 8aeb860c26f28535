package com.fenvanix.mobile.bean;

/**
 * The sharing rules of a record's team (getShareRuleList).
 */
public class TeamShareBean {

    public static class DataBean {
        private String id;
        private String accesslevel;
        private String name;
        private String rowcauseKey;
        /**
         * Only kept on the phone: marks the rows chosen for editing.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAccesslevel() {
            return accesslevel;
        }

        public void setRowcauseKey(String rowcauseKey) {
            this.rowcauseKey = rowcauseKey;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
