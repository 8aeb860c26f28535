package com.zentario.module_http.cache;

public class CacheConverter {
}
