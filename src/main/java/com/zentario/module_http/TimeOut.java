package com.zentario.module_http;

public @interface TimeOut {
}
