package com.zentario.module_http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvanix.mobile.http.CacheConvertFactory;
import com.fenvanix.mobile.http.JsonObject;
import com.zentario.module_http.cache.CacheHelper;
import com.zentario.module_http.cache.CacheStrategy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/** A service call goes to the current host, and when the network fails the saved answer is used. */
public class RetrofitCacheTest {

    @HOST(value = "http://placeholder.test/", hostType = 1)
    interface Api {
        @CacheStrategy(CacheStrategy.NETWORK_FIRST)
        @GET("api/list")
        Call<JsonObject<Object>> list();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sendsToCurrentHostAndFallsBackToSavedAnswer() throws Exception {
        List<String> urls = new ArrayList<>();
        boolean[] online = {true};
        RetrofitCache cache = new RetrofitCache.Builder()
                .cache(new CacheHelper(folder.newFolder("http"), Long.MAX_VALUE))
                .addCacheConverterFactory(new CacheConvertFactory())
                .addHostInterceptor(new DynamicHostInterceptor() {
                    @Override
                    public HttpUrl hostUrl(HOST host) {
                        return HttpUrl.parse("http://current.test/base/");
                    }
                })
                .addInterceptor(chain -> {
                    urls.add(chain.request().url().toString());
                    if (!online[0]) {
                        throw new IOException("offline");
                    }
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create("{\"result\":true,\"returnCode\":\"1\",\"data\":\"rows\"}",
                                    MediaType.parse("application/json")))
                            .build();
                })
                .build();
        Api api = cache.create(Api.class);

        JsonObject<Object> first = api.list().execute().body();
        assertEquals("http://current.test/base/api/list", urls.get(0));
        assertTrue(first.isSuccess());

        online[0] = false;
        JsonObject<Object> saved = api.list().execute().body();
        assertEquals(2, urls.size());
        assertTrue(saved.isSuccess());
        assertEquals("rows", saved.getData());
    }
}
