/*
 * Declares five Retrofit POST calls, each sending a caller-encoded RequestBody: master record with
 * related data, campaign member sign-in, price book status, standard-price product list and
 * related-record counts. Four leave the payload as an untyped Object. Only getDetailRelatedNum
 * decodes it, into BeauRelatedNum.DataBean.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.HOST;
import com.fenvanix.mobile.bean.BeauRelatedNum;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Carries the same HOST value and hostType as the other service interfaces, and every path here is
 * relative to the base URL.
 */
@HOST(value = "http://api.example", hostType = 1)
public interface GetLightingInterfaceService {

    //api/master/masterAndRelateData
    //获取主对象及相关数据
    @POST("api/master/masterAndRelateData")
    Call<JsonObject<Object>> getBeauDaizhi(@Body RequestBody body);

    //活动成员签到 api/campaignform/memberSingIn
    @POST("api/campaignform/memberSingIn")
    Call<JsonObject<Object>> getMemberSingIn(@Body RequestBody body);
    //报价关联明细价格状态 api/product/manage/priceBookStatus
    @POST("api/product/manage/priceBookStatus")
    Call<JsonObject<Object>> getPriceBookStatus(@Body RequestBody body);
    //明细价格关联产品数据 api/product/manage/productStardPriceList
    @POST("api/product/manage/productStardPriceList")
    Call<JsonObject<Object>> getProductStardPriceList(@Body RequestBody body);

    //对象详情获取关联记录数量 api/objectdetail/getRelationListCount
    @POST("api/objectdetail/getRelationListCount")
    Call<JsonObject<BeauRelatedNum.DataBean>> getDetailRelatedNum(@Body RequestBody body);



}
