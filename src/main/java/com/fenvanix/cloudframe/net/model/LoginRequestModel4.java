package com.fenvanix.cloudframe.net.model;

/**
 * The password policy: minimum length and required mix of characters.
 */
public class LoginRequestModel4 {

    public String result;
    public String minPswLength;
    public String pswComplexReq;
}
