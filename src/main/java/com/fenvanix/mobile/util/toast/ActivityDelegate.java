package com.fenvanix.mobile.util.toast;

public class ActivityDelegate {
}
