package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * One page of briefings (queryBriefList).
 */
public class TouchuanBean {
    public List<DataBean> data;

    public static class DataBean {
    }
}
