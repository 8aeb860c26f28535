package com.fenvanix.mobile.bean;

import java.io.Serializable;

/**
 * Records offered by a lookup filter (getLookupData).
 */
public class SelectAllBean {

    /**
     * One record offered by the lookup. Lists of them travel through Intents.
     */
    public static class DataListBean implements Serializable {
        private String id;
        private String name;
        /**
         * Only kept on the phone: marks the records chosen.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
