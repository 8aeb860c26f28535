package com.zentario.module_http;

import okhttp3.HttpUrl;

/**
 * Gives the address the calls of a @HOST service go to. By default that is the annotation's value.
 */
public interface DynamicHostInterceptor {

    default HttpUrl hostUrl(HOST host) {
        return HttpUrl.parse(host.value());
    }
}
