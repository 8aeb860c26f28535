package com.fenvanix.mobile.uni.http;

import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.zentario.module_http.HOST;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's list of uni-app packages (wgt files: name and download path) of the user's
 * organisation.
 */
public class UniWgtRepository {

    @HOST(value = "http://api.example", hostType = 1)
    interface WgtService {
        /** Body: {"orgId": ...}; data: a list of {name, path}. */
        @POST("api/unimp/getWgtFileList")
        Call<JsonObject<Object>> getWgtFile(@Body Map<String, Object> map);
    }

    public Call<JsonObject<Object>> getWgtFile(Map<String, Object> map) {
        return RetrofitProvider.create(WgtService.class).getWgtFile(map);
    }
}
