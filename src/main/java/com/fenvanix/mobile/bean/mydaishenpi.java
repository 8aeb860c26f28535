package com.fenvanix.mobile.bean;

/**
 * Wraps the approval counters and settings in the response's data.
 */
public class mydaishenpi {
    public daiShenPin data;
}
