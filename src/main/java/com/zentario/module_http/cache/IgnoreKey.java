package com.zentario.module_http.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The cache key of the method's answers leaves out the user id set by CacheHelper.uniqueId, so
 * the saved answer is shared by every user.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IgnoreKey {
}
