/*
 * Declares Retrofit endpoints, each returning a Call whose body is deserialised as a JsonObject
 * wrapping the given payload type. Fourteen are POSTs taking a RequestBody built by the caller,
 * and getCompanyCurrency and getPriceBook are GETs without parameters. Paths have no leading
 * slash, so Retrofit resolves them against the base URL of whichever Retrofit instance creates
 * this interface.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.HOST;
import com.zentario.module_http.cache.CacheStrategy;
import com.fenvanix.mobile.bean.ContactListDataBean;
import com.fenvanix.mobile.bean.GenerationFlagBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

@HOST(hostType = 1, value = "http://ccws.zentario.com")
public interface LightServiceLighting {


    @POST("api/object/objectInfo/save")
    Call<JsonObject<Object>> getSaveMasterAndSalveData(@Body RequestBody body);

    @POST("api/lookup/getLookupInfo")
    Call<JsonObject<Object>> getSalveChaZhaoData(@Body RequestBody body);

    @POST("api/chart/getChartsByDashboardId")
    Call<JsonObject<Object>> getDashboardList(@Body RequestBody body);

    @POST("api/object/objectInfo/delete")
    Call<JsonObject<Object>> getDeleteFujian(@Body RequestBody body);


    @POST("api/master/getMasterInfo")
    Call<JsonObject<Object>> getMasterSlaveData(@Body RequestBody body);

    /**
     * getOrderItems, isSameCurency and getMasterAndSlaveInfo are the only methods here annotated
     * CacheStrategy(1).
     */
    @POST("api/product/manage/getOrderItems")
    @CacheStrategy(1)
    Call<JsonObject<Object>> getOrderItems(@Body RequestBody body);

    /**
     * This path sits under api/order/select, while the method of the same name in
     * LightServiceLightingTwo posts to api/product/manage, so the endpoint reached depends on
     * which interface the caller uses.
     */
    @POST("api/order/select/isSameCurency")
    @CacheStrategy(1)
    Call<JsonObject<Object>> isSameCurency(@Body RequestBody body);

    @POST("api/product/manage/getMasterAndSlaveInfo")
    @CacheStrategy(1)
    Call<JsonObject<Object>> getMasterAndSlaveInfo(@Body RequestBody body);

    @POST("api/product/manage/getCurrencyRate")
    Call<JsonObject<Object>> getPriceExchange(@Body RequestBody body);//汇率

    /**
     * These two bind the payload to typed beans, GenerationFlagBean and
     * ContactListDataBean.DataBean, instead of Object, so Gson builds those classes directly.
     */
    @POST("api/companyProfile/getGenerationFlag")
    Call<JsonObject<GenerationFlagBean>> getGenerationFlag(@Body RequestBody body);

    @POST("api/contactRole/setupList")
    Call<JsonObject<ContactListDataBean.DataBean>> getContactData(@Body RequestBody body);

    @POST("api/tax/listTax")
    Call<JsonObject<Object>> getShuiList(@Body RequestBody body);

    @POST("api/tax/listRelatedTax")
    Call<JsonObject<Object>> listRelatedTax(@Body RequestBody body);

    @GET("api/master/getCompanyCurrency")
    Call<JsonObject<Object>> getCompanyCurrency();

    @GET("api/transaction/getEnablePriceBook")
    Call<JsonObject<Object>> getPriceBook();

    @POST("devconsole/staticResource/detailStaticResource")
    Call<JsonObject<Object>> getStaticResourceDetail(@Body RequestBody body);
}
