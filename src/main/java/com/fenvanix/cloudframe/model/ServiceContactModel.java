package com.fenvanix.cloudframe.model;

import java.util.List;

/**
 * Answer of the contact list for sharing.
 */
public class ServiceContactModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One contact. */
    public static class DataBean {
        private String id;
        private String name;
        private String email;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }
    }
}
