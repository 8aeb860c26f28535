/*
 * Declares more Retrofit POST endpoints under the same HOST annotation as LightServiceLighting,
 * each taking a RequestBody built by the caller and returning a Call of JsonObject around the
 * payload type. The list endpoints bind to typed bean lists. getSelectValue also sends binding as
 * a URL query parameter.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.HOST;
import com.zentario.module_http.cache.CacheStrategy;
import com.fenvanix.mobile.bean.MarketSeaListBean;
import com.fenvanix.mobile.bean.ReturnMarketseaListBean;
import com.fenvanix.mobile.bean.SelectValueBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

@HOST(hostType = 1, value = "http://ccws.zentario.com")
public interface LightServiceLightingTwo {

    @POST("api/marketseaFunction/getReturnMarketseaList")
    Call<JsonObject<ReturnMarketseaListBean.DataBean>> getReturnMarketseaList(@Body RequestBody body);

    @POST("api/marketseaFunction/getReturnSeasPool")
    Call<JsonObject<Object>> getReturnSeasPool(@Body RequestBody body);

    @POST("api/marketsea/queryMarketSeaList")
    Call<JsonObject<List<MarketSeaListBean>>> queryMarketSeaList(@Body RequestBody body);

    /**
     * Retrofit appends str as ?binding=... with URL encoding, and leaves the parameter out when
     * str is null.
     */
    @POST("api/view/getSelectValue")
    Call<JsonObject<List<SelectValueBean>>> getSelectValue(@Query("binding") String str, @Body RequestBody body);

    /**
     * Posts to the same getOrderItems path as LightServiceLighting, with the same CacheStrategy(1)
     * annotation.
     */
    @POST("api/product/manage/getOrderItems")
    @CacheStrategy(1)
    Call<JsonObject<Object>> getOrderItems(@Body RequestBody body);

    @POST("api/product/manage/isSameCurency")
    @CacheStrategy(1)
    Call<JsonObject<Object>> isSameCurency(@Body RequestBody body);


}
