package com.fenvanix.mobile.util.media.ui.bean;

public class PathUtils {
}
