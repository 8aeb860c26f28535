/*
 * Holds a response whose data wraps a second data object, so values are reached as bean.data.data.
 * Here result is a boolean, and the Xarray and Yarray element classes declare no fields.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class HomeContractbean implements Serializable {
    public boolean result;
    public String returnCode;
    public String returnInfo;
    public MyDatas data;

    public class MyDatas {

        public String versionType;
        public String refreshTime;

        public EnterData data;

    }

    public class EnterData {
        public String myIndex;
        public String myData;
        public String myName;
        public List<Xarray> xarray;
        public List<Yarray> yarray;
    }

    public class Xarray {
    }

    public class Yarray {

    }

}
