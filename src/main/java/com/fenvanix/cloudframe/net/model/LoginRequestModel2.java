package com.fenvanix.cloudframe.net.model;

/**
 * Answer of the checks before a password change; only its frame is read.
 */
public class LoginRequestModel2 extends BaseNetModel {
}
