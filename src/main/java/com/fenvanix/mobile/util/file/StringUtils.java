package com.fenvanix.mobile.util.file;

public class StringUtils {
}
