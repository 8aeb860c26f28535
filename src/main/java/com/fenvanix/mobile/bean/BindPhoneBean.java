/*
 * Holds the outcome of a phone binding call: a success flag and a message.
 */
package com.fenvanix.mobile.bean;

public class BindPhoneBean {
    public boolean result;
    public String returnInfo;
}
