package com.zentario.module_http;

public class IgnoreInterceptor {
}
