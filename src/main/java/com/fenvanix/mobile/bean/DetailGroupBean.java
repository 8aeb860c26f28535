/*
 * Holds one group's details: owner id and name, type, name, member count as a string, id and
 * description, with a boolean result flag.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;

public class DetailGroupBean implements Serializable {
    public String returnCode;
    public String returnInfo;
    public boolean result;
    public GroupDetail data;
    public class GroupDetail{
        public String ownerId;
        public String ownerIdccname;
        public String groupType;
        public String name;
        public String membercount;
        public String id;
        public String description;
    }

}
