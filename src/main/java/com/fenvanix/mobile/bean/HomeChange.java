/*
 * Holds a response envelope whose data is a list of entries with id, type, name and an isshow flag
 * kept as a string.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class HomeChange implements Serializable {
    public String result;
    public String returnCode;
    public String returnInfo;
    public List<HomeChangeData> data;

    public class HomeChangeData{
        public String id;
        public String type;
        public String isshow;
        public String name;

    }
}
