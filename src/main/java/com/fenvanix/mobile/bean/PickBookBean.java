package com.fenvanix.mobile.bean;

import java.io.Serializable;

/**
 * Price books to choose from.
 */
public class PickBookBean {

    /**
     * One price book. The list comes through an Intent, so it is Serializable.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;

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
    }
}
