package com.fenvanix.mobile.util.offlinecache;

public class CacheSettingUtil {
}
