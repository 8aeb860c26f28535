package com.fenvanix.mobile.bean;

/**
 * The user's rights on the sales team of an opportunity.
 */
public class QuanXian {
}
