package com.zentario.module_http.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a service method uses the answer cache. Without the annotation a call goes to the network
 * only. With either strategy every answer the CacheConverter accepts is saved.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheStrategy {

    /** Network first; the saved answer is given when the network cannot be reached. */
    int NETWORK_FIRST = 1;
    /** Network first; the saved answer is also given when the server's answer is refused. */
    int NETWORK_ELSE_CACHE = 4;

    int value();
}
