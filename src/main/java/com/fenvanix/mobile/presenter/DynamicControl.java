package com.fenvanix.mobile.presenter;

public class DynamicControl {
}
