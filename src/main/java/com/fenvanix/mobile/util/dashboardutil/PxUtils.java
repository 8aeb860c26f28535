package com.fenvanix.mobile.util.dashboardutil;

public class PxUtils {
}
