package com.zentario.module_http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interceptor that only serves the calls of the @HOST services: RetrofitCache leaves it
 * out of plain requests made through callFactory(), e.g. to outside addresses.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreInterceptor {
}
