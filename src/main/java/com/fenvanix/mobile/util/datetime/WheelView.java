package com.fenvanix.mobile.util.datetime;

public class WheelView {
}
