package com.fenvanix.cloudframe.net.model;

/**
 * The frame every server answer has: result flag, returnCode ("1" is success, "-2" an expired
 * login) and returnInfo, the server's message.
 */
public class BaseNetModel {

    public boolean result;
    public String returnCode;
    public String returnInfo;
}
