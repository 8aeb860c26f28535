package com.zentario.module_http.cache;

import com.zentario.module_http.RetrofitCache;

import retrofit2.Response;

/**
 * Decides whether an answer may be saved: it returns the response to save, or null.
 */
public interface CacheConverter<T> {

    Response<T> convert(Response<T> rawResponse);

    /** Makes the converter of a RetrofitCache. */
    abstract class Factory {
        public abstract CacheConverter<?> converterCache(RetrofitCache cache);
    }
}
