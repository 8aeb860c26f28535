package com.fenvanix.cloudframe;

public class PushHelper {
}
