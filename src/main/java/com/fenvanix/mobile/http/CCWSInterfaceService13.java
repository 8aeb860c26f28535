/*
 * Extends CCWSInterfaceService and redeclares a set of its approval, phone, work-list, market-sea,
 * dashboard, IM-user and email endpoints with identical paths, parameters and return types. It
 * also adds one new method on the permission endpoint. Each redeclaration repeats its parent by
 * hand, so a path or type change in CCWSInterfaceService has to be copied here or the two
 * declarations stop matching.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.HOST;
import com.fenvanix.mobile.bean.ApprovalBean;
import com.fenvanix.mobile.bean.BindPhoneBean;
import com.fenvanix.mobile.bean.HighSeasBean;
import com.fenvanix.mobile.bean.HighSeasPermissionBean;
import com.fenvanix.mobile.bean.WorkBean;
import com.fenvanix.mobile.entity.EmailOnlinePayModel;
import com.fenvanix.mobile.entity.dashboarddetail2.DashboardDetailBean2;
import com.fenvanix.mobile.entity.dashboarddetail2.DashboardListData;
import com.fenvanix.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.fenvanix.mobile.model.ApprovalActor;
import com.fenvanix.mobile.model.DataBean;
import com.fenvanix.mobile.model.LoginIm;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Java does not pass annotations from one interface to the interfaces that extend it. HOST is
 * therefore repeated here with the parent's value and hostType.
 */
@HOST(value = "http://api.example", hostType = 1)
public interface CCWSInterfaceService13 extends CCWSInterfaceService {
    @Override
    @POST("api/mobile/bindMobile")
    Call<JsonObject<BindPhoneBean>> BindMoiblePhone(@Body RequestBody body);

    @Override
    @POST("api/mobile/changeMobile")
    Call<JsonObject<BindPhoneBean>> changePhone(@Body RequestBody body);

    @Override
    @POST("api/fieldServiceForMobile/getMyServiceAppointmentList")
    Call<JsonObject<List<DataBean>>> fieldServiceForMobile(@Body RequestBody body);

    @Override
    @POST("api/easemobim/getApprolPendingSizeAndCalendarSize")
    Call<JsonObject<DaishenAndRiliBean>> getApprolPendingSizeAndCalendarSize();

    @Override
    @POST("api/approval/getAllApprovalHistoryPendingList")
    Call<JsonObject<ApprovalBean>> getAllApprovalHistoryPendingList(@Body RequestBody body);

    /**
     * Not an override but a new name on the parent's getPermissionById path. It returns
     * Call<String>, so the converter registered for String decides how the body becomes text, and
     * there is no JsonObject wrapper to call isSuccess() on.
     */
    @POST("api/object/objectInfo/getPermissionById")
    Call<String> getgetPermissionById(@Body RequestBody body);

    @Override
    @POST("api/mobileWork/getMobileWorkList")
    Call<JsonObject<WorkBean.DataBean>> getMobileWorkList();

    @Override
    @POST("api/approval/getApprovalActorByWorkitemid")
    Call<JsonObject<ApprovalActor>> getApprovalActorByWorkitemid(@Body RequestBody body);

    /**
     * 公海池
     */
    //api/marketsealist/queryMarketSeaList
    //获取公海池列表
    @Override
    @POST("api/marketsealist/queryMarketSeaList")
    Call<JsonObject<List<HighSeasBean.DataBean>>> queryMarketSeaList(@Body RequestBody body);

    @Override
    @POST("api/marketsealist/queryHeaderByMarketId")
    Call<JsonObject<HighSeasPermissionBean.DataBean>> queryHeaderByMarketId(@Body RequestBody body);

    @Override
    @POST("api/marketsealist/queryDataByMarketId")
    Call<JsonObject<Object>> queryDataByMarketId(@Body RequestBody body);

    /**
     * 查询公海池条件
     */
    @Override
    @POST("api/marketseaFunction/selMarketsea")
    Call<JsonObject<List<HighSeasBean.DataBean>>> selMarketsea(@Body RequestBody body);


    /**
     * 看板相关
     */
    @Override
    @POST("api/viewChart/list")
    Call<JsonObject<DashboardListData>> viewChartList(@Body RequestBody body);
    //看板详情数据获取
    @Override
    @POST("api/viewChart/display")
    Call<JsonObject<DashboardDetailBean2>> viewChartDisplay(@Body RequestBody body);


    // 获取IM用户
    @Override
    @POST("api/easemobim/getImUser")
    Call<JsonObject<LoginIm>> getImUser();


    @Override
    @POST("api/cpq/template/emailSuccess")
    Call<JsonObject<Object>> emailSuccess(@Body RequestBody body);

    @Override
    @POST("api/cpq/template/GetMessageByNum")
    Call<JsonObject<EmailOnlinePayModel>> getMessageByNum(@Body RequestBody body);

}
