package com.zentario.module_http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * Timeouts of one service method, replacing those of the client for its calls.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TimeOut {

    int connectTimeOut();

    int readTimeOut();

    int writeTimeOut();

    TimeUnit unit() default TimeUnit.SECONDS;
}
