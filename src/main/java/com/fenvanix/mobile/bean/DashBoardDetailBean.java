/*
 * Wraps a dashboard response: result, code and message strings, plus a DashData that holds the
 * list of Charts.
 */
package com.fenvanix.mobile.bean;

import com.fenvanix.mobile.entity.dashboard.Charts;

import java.io.Serializable;
import java.util.List;

public class DashBoardDetailBean implements Serializable {
        public String returnCode;
        public String returnInfo;
        public String result;
        public DashData data;

        public class DashData{
            public List<Charts> charts;
        }


}
