package com.fenvanix.mobile.uni.util;

public class DownloadUtil {
}
