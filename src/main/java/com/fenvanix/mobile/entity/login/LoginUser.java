package com.fenvanix.mobile.entity.login;

public class LoginUser {

}
