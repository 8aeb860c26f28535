/*
 * Supplies the module_http cache layer with a converter that returns the response unchanged only
 * when its body is a JsonObject whose isSuccess() is true. A null or non-JsonObject body, an
 * exception, or an unsuccessful result all yield null.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.RetrofitCache;
import com.zentario.module_http.cache.CacheConverter;
import com.google.gson.reflect.TypeToken;

import retrofit2.Response;

public class CacheConvertFactory extends CacheConverter.Factory {
    @Override
    public CacheConverter<?> converterCache(RetrofitCache cache) {
        return new CacheConverter<Object>() {

            @Override
            public Response<Object> convert(Response<Object> rawResponse) {
                try {
                    Object o = rawResponse.body();
                    if (o instanceof JsonObject) {
                        // Re-read through JsonUtil as JsonObject<Object> so that isSuccess() can
                        // be called whatever the payload type. If this throws, the catch below
                        // returns null.
                        JsonObject<Object> jsonObject = JsonUtil.fromJson(o, new TypeToken<JsonObject<Object>>() {
                        }.getType());
                        if (jsonObject.isSuccess()) //判断是否请求成功
                            return rawResponse;
                        return null;
                    }
                } catch (Exception e) {
                    return null;
                }
                return null;
            }
        };
    }
}
