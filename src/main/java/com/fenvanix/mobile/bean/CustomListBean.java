/*
 * Holds a response whose CustomData carries getDefaultAccessUserList, a field holding name and id
 * pairs.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class CustomListBean implements Serializable {
    public String result;
    public String returnCode;
    public String returnInfo;
    public  CustomData data;

    public class CustomData{
        public List<Custom> getDefaultAccessUserList;
        public class Custom{
            public String name;
            public String id;
        }
    }


}
