package com.zentario.module_http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The server of a Retrofit service interface. value is the address the service is built with;
 * hostType lets a DynamicHostInterceptor send the calls to the address that is current when each
 * call is made.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HOST {

    String value() default "";

    int hostType() default 0;
}
