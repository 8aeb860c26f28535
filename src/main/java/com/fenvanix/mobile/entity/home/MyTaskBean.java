package com.fenvanix.mobile.entity.home;

public class MyTaskBean {

}
