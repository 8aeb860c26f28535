/*
 * Holds a user list response. Each Custom row carries id, name, role and profile fields, some
 * under both snake_case and camelCase names, plus generic key1 to key3 and value1 to value3 slots.
 * gridHeader lists Header columns, each with apiname, ftype and label.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class CreateGoupPersonBean implements Serializable {
    public String returnCode;
    public String returnInfo;
    public String result;
    public List<CreateGoupPersonBean.Custom> data;
    public List<CreateGoupPersonBean.Header> gridHeader;



    public class Custom {
        public String key3;
        public String login_name;
        public String name;
        public String role;
        public String value3;
        public String key2;
        public String loginName;
        public String rolename;
        public String id;
        public String profileId;
        public String key1;
        public String value2;
        public String profilename;
        public String value1;
        public String profile_id;
    }

    public class Header {
        public String apiname;
        public String ftype;
        public String label;

    }


}
