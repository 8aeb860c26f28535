package com.fenvanix.mobile.util.okbus;

public class OkBus {
}
