package com.fenvanix.mobile.util.okbus;

public class Event {
}
