package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * Answer to saving a booking: the ids of the records it created.
 */
public class SuccessBean {

    public static class mData {
        public List<LeanIdBean.IdItem> ids;
    }
}
