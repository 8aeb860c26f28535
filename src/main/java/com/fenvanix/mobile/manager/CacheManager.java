package com.fenvanix.mobile.manager;

public class CacheManager {
}
