package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The records the user viewed last, to offer them as related records.
 */
public class RecentRelatedBean {
    public Data data;

    public static class Data {
        public List<Object> gridValue;
    }
}
