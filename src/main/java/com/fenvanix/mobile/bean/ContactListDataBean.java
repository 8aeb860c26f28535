package com.fenvanix.mobile.bean;

/**
 * Response of getContactData.
 */
public class ContactListDataBean {

    public static class DataBean {
    }
}
