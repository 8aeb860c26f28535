/*
 * Models a response made of a result flag, a code, a message and CCCdata entries. Each entry holds
 * a body, link and target fields, plus feedFile attachment items.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class CCChatEditdetial implements Serializable {
    public boolean result;
    public String  returnCode;
    public String returnInfo;
    public List<CCCdata> data;

    /**
     * CCCdata and CCChatFeedType are non-static inner classes, so each instance keeps a reference
     * to an outer CCChatEditdetial. Java serialization of them writes that outer object too.
     */
    public class CCCdata implements Serializable {

        public String linkValue;
        public String body;
        public String linkName;
        public String targetId;
        public String targetIdname;
        public String targetType;
        public List<CCChatFeedType> feedFile;
    }

    public class CCChatFeedType implements Serializable {
        public String contentType;
        public String slaveType;
        public String fileid;
        public String filename;
        public String fileLength;

    }

}
