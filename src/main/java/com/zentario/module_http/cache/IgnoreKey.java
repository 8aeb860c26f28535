package com.zentario.module_http.cache;

public @interface IgnoreKey {
}
