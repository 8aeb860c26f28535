package com.fenvanix.mobile.im_huanxin.utils;

public class DisplayUtils {
}
