package com.fenvanix.mobile.bean;

import java.io.Serializable;

/**
 * The high seas pools the user can see (queryMarketSeaList, selMarketsea).
 */
public class HighSeasBean {

    /**
     * Travels in a fragment's arguments inside a list, so it is Serializable.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        /**
         * Only kept on the phone: marks the pool chosen in the pool list.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
