package com.fenvanix.mobile.bean;

public class TouchuanBean {
}
