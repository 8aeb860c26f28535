package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * Ids of the records a save created.
 */
public class LeanIdBean {
    public List<IdItem> ids;

    public static class IdItem {
        public String id;
    }
}
