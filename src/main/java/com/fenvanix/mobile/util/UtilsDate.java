package com.fenvanix.mobile.util;

public class UtilsDate {
}
