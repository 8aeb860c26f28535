/*
 * Declares, as a Retrofit service interface, the HTTP calls the mobile client makes for products
 * and price books, login and password policy, IM contacts and groups, approvals, the market-sea
 * pool, field service, sharing rules, reports and dashboards. Retrofit turns each method into a
 * lazy Call: nothing is sent until the caller runs execute() or enqueue(), and a given Call object
 * can run only once. Nearly every method POSTs a RequestBody that the caller has already encoded.
 * It gets back a JsonObject wrapper typed with a bean, or with Object where the payload is left
 * untyped. Login is form-encoded instead, saveAutographTemplatePdf is multipart, and
 * getProductSortMobile is a GET.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.HOST;
import com.zentario.module_http.TimeOut;
import com.zentario.module_http.cache.CacheStrategy;
import com.zentario.module_http.cache.IgnoreKey;
import com.fenvanix.cloudframe.net.model.LoginRequestModel;
import com.fenvanix.cloudframe.net.model.LoginRequestModel3;
import com.fenvanix.cloudframe.net.model.LoginRequestModel4;
import com.fenvanix.mobile.bean.ApprovalBean;
import com.fenvanix.mobile.bean.BindPhoneBean;
import com.fenvanix.mobile.bean.GetSalveInfoBean;
import com.fenvanix.mobile.bean.HighMemberBean;
import com.fenvanix.mobile.bean.HighSeasBean;
import com.fenvanix.mobile.bean.HighSeasPermissionBean;
import com.fenvanix.mobile.bean.LeadConvers;
import com.fenvanix.mobile.bean.PriceBookBean;
import com.fenvanix.mobile.bean.ProductFilterBean;
import com.fenvanix.mobile.bean.RecordTypeBean;
import com.fenvanix.mobile.bean.SearchChatBean;
import com.fenvanix.mobile.bean.SelectAllBean;
import com.fenvanix.mobile.bean.SelectValueBean;
import com.fenvanix.mobile.bean.SigninAddressBean;
import com.fenvanix.mobile.bean.UpdateLocationPermission;
import com.fenvanix.mobile.bean.WorkBean;
import com.fenvanix.mobile.entity.EmailOnlinePayModel;
import com.fenvanix.mobile.entity.FileAttachement;
import com.fenvanix.mobile.entity.GroupedProduct;
import com.fenvanix.mobile.entity.ProductBean;
import com.fenvanix.mobile.entity.ProductCategory;
import com.fenvanix.mobile.entity.beau.EaseChatLoginBean;
import com.fenvanix.mobile.entity.dashboarddetail2.DashboardDetailBean2;
import com.fenvanix.mobile.entity.dashboarddetail2.DashboardListData;
import com.fenvanix.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.fenvanix.mobile.im_huanxin.domain.FilterQunCeTable;
import com.fenvanix.mobile.model.ApprovalActor;
import com.fenvanix.mobile.model.DataBean;
import com.fenvanix.mobile.model.LoginIm;
import com.fenvanix.mobile.model.ServiceNameSaveModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every path in this interface lacks a leading slash, so Retrofit resolves it relative to the base
 * URL of the instance that creates the service and does not replace that URL's path. HOST comes
 * from module_http, not Retrofit. CCWSInterfaceService13, FileService and
 * GetLightingInterfaceService carry the same value and hostType.
 */
@HOST(value = "http://api.example", hostType = 1)
public interface CCWSInterfaceService {
    // 获取物料产品分类
    @POST("api/product/manage/getProductSort")
    Call<JsonObject<Object>> getProductSort(@Body RequestBody body);

    // 移动端获取产品分类
    @GET("api/product/manage/getProductSortMobile")
    Call<JsonObject<List<ProductCategory>>> getProductSortMobile();

    // 查询产品
    @POST("api/master/searchProducts")
    Call<JsonObject<ProductBean>> searchProducts(@Body RequestBody body);

    //查询字段列表信息
    @POST("api/master/getFieldList")
    Call<JsonObject<ProductFilterBean>> getFieldList(@Body RequestBody body);

    /**
     * 登录
     */
    @IgnoreKey
    @CacheStrategy(1)
    @TimeOut(writeTimeOut = 60, readTimeOut = 60, connectTimeOut = 60)
    @FormUrlEncoded
    @POST("mobileInterface.action")
    Call<LoginRequestModel> login(@FieldMap Map<String, Object> map);

    /**
     * 首页公告
     */
    @POST("api/home/getBulletin")
    Call<JsonObject<Object>> getBulletin(@Body RequestBody body);

    /**
     * 手机版获取联系人otherImBtn
     */
    @POST("api/easemobim/getUserInfoList")
    Call<JsonObject<Object>> getUserInfoList(@Body RequestBody body);

    /**
     * 获取密码加密状态
     */
    @POST("api/srcLogin/getPwdEncryptState")
    Call<JsonObject<Object>> getPwdEncryptState(@Body RequestBody body);

    /**
     * 密码过期
     */
    @POST("api/mobilePwExpire/getPasswordPolicy")
    Call<JsonObject<LoginRequestModel4>> getPasswordPolicyNew();

    /**
     * 密码过期
     */
    @POST("api/mobilePwExpire/userPwModify")
    Call<JsonObject<LoginRequestModel3>> userPwModifyNew(@Body RequestBody body);

    /**
     * 删除物料产品
     */
    @POST("api/object/objectInfo/delete")
    Call<JsonObject<Object>> deleteFile(@Body RequestBody body);

    /**
     * 获取产品可售价格
     */
    @POST("api/product/manage/getExchangePrice")
    Call<JsonObject<Object>> getExchangePrice(@Body RequestBody body);

    // 组合价格
    @POST("api/product/manage/getCombinedProductItems")
    Call<JsonObject<List<GroupedProduct>>> getCombinedProductItems(@Body RequestBody body);

    // 获取明细价格关联产品价格
    @POST("api/master/relatedProductPrice")
    Call<JsonObject<List<PriceBookBean>>> getrelatedProductPrice(@Body RequestBody body);

    /**
     * Shares its endpoint and body type with getLookupFilterData below. The two differ only in the
     * payload type the response is decoded into, here SelectAllBean, so a change to the lookup
     * path must be made in both declarations.
     */
    @POST("api/lookup/getLookupData")
    Call<JsonObject<SelectAllBean>> getLookupData(@Body RequestBody body);

    /**
     * Sends the same request as getLookupData, but the payload stays an untyped Object. The caller
     * must read whatever generic structure the configured converter produces for it.
     */
    @POST("api/lookup/getLookupData")
    Call<JsonObject<Object>> getLookupFilterData(@Body RequestBody body);

    // 获取主子对象详情
    @POST("api/master/getMasterInfo")
    Call<JsonObject<Object>> getMasterSlaveData(@Body RequestBody body);

    // 获取主子对象可编辑详情
    @POST("api/master/getSlaveInfo")
    Call<JsonObject<GetSalveInfoBean>> getSlaveInfoEdit(@Body RequestBody body);

    //api/objectdetail/recordUnLocked
    // 取消lock获取数据
    @POST("api/objectdetail/recordUnLocked")
    Call<JsonObject<Object>> recordUnLocked(@Body RequestBody body);

    // 获取待审批数量和日程数量
    @POST("api/easemobim/getApprolPendingSizeAndCalendarSize")
    Call<JsonObject<DaishenAndRiliBean>> getApprolPendingSizeAndCalendarSize();

    // 获取待我审批列表
    @POST("api/approval/getAllApprovalHistoryPendingList")
    Call<JsonObject<ApprovalBean>> getAllApprovalHistoryPendingList(@Body RequestBody body);

    // 获取待办列表数据
    @POST("api/mobileWork/getMobileWorkList")
    Call<JsonObject<WorkBean.DataBean>> getMobileWorkList();

    //更改是否提醒
    @POST("api/easemobim/changeUserIsteam")
    Call<JsonObject<Object>> changeUserIsteam(@Body RequestBody body);

    /**
     * Posts a Map rather than an encoded RequestBody, so the JSON body is whatever the Retrofit
     * instance's converter writes for that map. If no configured converter can write a Map,
     * Retrofit throws when it builds this method. getGroupAndChatIstop1 below hits the same
     * endpoint for callers that already hold a RequestBody.
     */
    @POST("api/easemobim/getGroupAndChatIstop")
    Call<JsonObject<Object>> getGroupAndChatIstop(@Body Map<String, Object> map);

    /**
     * Counterpart of getGroupAndChatIstop that takes a prebuilt body, so the caller chooses the
     * media type and encoding.
     */
    @POST("api/easemobim/getGroupAndChatIstop")
    Call<JsonObject<Object>> getGroupAndChatIstop1(@Body RequestBody body);

    /**
     * Decodes the group types into a List of FilterQunCeTable. It is the only call under
     * api/easemobim/group with a typed result; all the others there return Object.
     */
    @POST("api/easemobim/group/getEasemobImGroupType")
    Call<JsonObject<List<FilterQunCeTable>>> getEasemobImGroupType(@Body RequestBody body);

    /**
     * Takes no arguments. Because a POST needs a body, Retrofit sends an empty one. getImToken,
     * getImUser, getMobileWorkList, getPasswordPolicyNew, getApprolPendingSizeAndCalendarSize and
     * the no-argument getChartDataById behave the same way.
     */
    @POST("api/easemobim/getGroupSwitch")
    Call<JsonObject<Object>> getGroupSwitch();
    /**
     * Unlike getEasemobImGroupType, which shares the api/easemobim/group prefix, this returns
     * untyped data. The caller has to pick fields out of whatever generic structure the converter
     * built.
     */
    @POST("api/easemobim/group/getEasemobImStrategyGroup")
    Call<JsonObject<Object>> getEasemobImStrategyGroup(@Body RequestBody body);
    /**
     * Deletes an IM group identified by whatever the caller put in the body. Because the result is
     * untyped, success must be read from the JsonObject wrapper, as CacheConvertFactory does with
     * isSuccess().
     */
    @POST("api/easemobim/group/deleteEasemobImGroup")
    Call<JsonObject<Object>> deleteEasemobImGroup(@Body RequestBody body);

    /**
     * Removes members from a group. Its counterpart addMemberToEasemobImGroup posts to the sibling
     * member path with the same body convention.
     */
    @POST("api/easemobim/group/member/deleteMemberToEasemobImGroup")
    Call<JsonObject<Object>> deleteMemberToEasemobImGroup(@Body RequestBody body);
    /**
     * No-argument POST sent with an empty body. Unlike getImUser, whose data decodes into LoginIm,
     * this result stays untyped and the caller must unpack it.
     */
    @POST("api/easemobim/getImToken")
    Call<JsonObject<Object>> getImToken();

    // 获取IM用户
    @POST("api/easemobim/getImUser")
    Call<JsonObject<LoginIm>> getImUser();

    /**
     * Create and update for IM groups post to sibling paths with the same RequestBody convention,
     * and both return untyped data.
     */
    @POST("api/easemobim/group/addEasemobImGroup")
    Call<JsonObject<Object>> addEasemobImGroup(@Body RequestBody body);

    /**
     * Only the path separates this from addEasemobImGroup, so the choice between creating and
     * updating is made by which method the caller invokes, not by the body.
     */
    @POST("api/easemobim/group/updateEasemobImGroup")
    Call<JsonObject<Object>> updateEasemobImGroup(@Body RequestBody body);

    //搜索
    @POST("api/easemobim/searchUserAndImGroupList")
    Call<JsonObject<SearchChatBean>> searchUserAndImGroupList(@Body RequestBody body);
    //设为已读
    @POST("api/emailObject/changeRead")
    Call<JsonObject<Object>> changeRead(@Body RequestBody body);


    /**
     * Although it searches groups, its path sits under api/share next to the share-rule calls, not
     * under api/easemobim/group.
     */
    @POST("api/share/searchGroup")
    Call<JsonObject<Object>> searchGroup(@Body RequestBody body);

    /**
     * 绑定手机号
     */
    @POST("api/mobile/bindMobile")
    Call<JsonObject<BindPhoneBean>> BindMoiblePhone(@Body RequestBody body);
    /**
     * Adds members to an IM group. It mirrors deleteMemberToEasemobImGroup and differs only in the
     * last path segment.
     */
    @POST("api/easemobim/group/member/addMemberToEasemobImGroup")
    Call<JsonObject<Object>> addMemberToEasemobImGroup(@Body RequestBody body);

    //获取对象配置信息
    @POST("api/object/getRecordPermissions")
    Call<JsonObject<Object>> getRecordPermissions(@Body RequestBody body);

    //查询附件列表
    @POST("api/file/editQueryAttachement")
    Call<JsonObject<FileAttachement>> editQueryAttachement(@Body RequestBody body);

    //审批附件绑定
    @POST("api/file/editAttachement")
    Call<JsonObject<Object>> editAttachement(@Body RequestBody body);
    //审批提交
    @POST("api/approval/submitApproval")
    Call<JsonObject<Object>> postSubmitApproval(@Body RequestBody body);

    // 创建IM用户
    @POST("api/easemobim/createImUser")
    Call<JsonObject<EaseChatLoginBean.EaseBean>> createImUser(@Body RequestBody body);

    //api/approval/getApprovalActorByWorkitemid
    //获取审批人的接口
    @POST("api/approval/getApprovalActorByWorkitemid")
    Call<JsonObject<ApprovalActor>> getApprovalActorByWorkitemid(@Body RequestBody body);

    // api/approval/reCallApproval
    //撤回接口
    @POST("api/approval/reCallApproval")
    Call<JsonObject<Object>> postreCallApproval(@Body RequestBody body);

    //api/fieldServiceForMobile/getMyServiceAppointmentList
    @POST("api/fieldServiceForMobile/getMyServiceAppointmentList")
    Call<JsonObject<List<DataBean>>> fieldServiceForMobile(@Body RequestBody body);


    // 获取记录类型
    @POST("api/batch/getRecordType")
    Call<JsonObject<RecordTypeBean>> getRecordType(@Body RequestBody body);

    /**
     * 公海池
     */
    //api/marketsealist/queryMarketSeaList
    //获取公海池列表
    @POST("api/marketsealist/queryMarketSeaList")
    Call<JsonObject<List<HighSeasBean.DataBean>>> queryMarketSeaList(@Body RequestBody body);
    //api/marketseaFunction/marketseaCollectionAndDistribution
    //领取+分配
    @POST("api/marketseaFunction/marketseaCollectionAndDistribution")
    Call<JsonObject<Object>> marketseaCollectionAndDistribution(@Body RequestBody body);
    //api/marketsealist/queryHeaderByMarketId
    //查询公海池权限
    @POST("api/marketsealist/queryHeaderByMarketId")
    Call<JsonObject<HighSeasPermissionBean.DataBean>> queryHeaderByMarketId(@Body RequestBody body);
    // 查询公海池明细数据
    @POST("api/marketsealist/queryDataByMarketId")
    Call<JsonObject<Object>> queryDataByMarketId(@Body RequestBody body);
    //回收
    @POST("api/marketseaFunction/marketseaAbandonmentAndRecovery")
    Call<JsonObject<Object>> marketseaAbandonmentAndRecovery(@Body RequestBody body);
    //转移
    @POST("api/marketseaFunction/marketseaTransfer")
    Call<JsonObject<Object>> marketseaTransfer(@Body RequestBody body);
    // 取回
    @POST("api/marketseaFunction/marketseaReturnAndRecovery")
    Call<JsonObject<Object>> marketseaReturnAndRecovery(@Body RequestBody body);
    //查询公海池条件
    @POST("api/marketseaFunction/selMarketsea")
    Call<JsonObject<List<HighSeasBean.DataBean>>> selMarketsea(@Body RequestBody body);
    //公海池分配成员
    @POST("api/marketseaFunction/getMarketseaSpecMem")
    Call<JsonObject<List<HighMemberBean.DataBean>>> getMarketseaSpecMem(@Body RequestBody body);

    //輪班信息
    @POST("api/fieldServiceForMobile/getMyServiceResourcesWorkInformation")
    Call<JsonObject<Object>> getMyServiceResourcesWorkInformation(@Body RequestBody body);
    //保存輪班信息
    @POST("api/fieldServiceForMobile/saveMyServiceResourcesWorkInformation")
    Call<JsonObject<Object>> saveMyServiceResourcesWorkInformation(@Body RequestBody body);


    //分享-获取联系人列表for Share
    @POST("api/fieldServiceForMobile/getContactListForShare")
    Call<JsonObject<Object>> getContactListForShare(@Body RequestBody body);

    //api/fieldServiceForMobile/saveReportingServiceResourceLocation
    //实时上传资源首次定位信息saveReportingServiceResourceLocation
    @POST("api/fieldServiceForMobile/saveReportingServiceResourceLocation")
    Call<JsonObject<Object>> saveReportingServiceResourceLocation(@Body RequestBody body);

    //api/fieldServiceForMobile/saveShareReportTemplate
    @POST("api/fieldServiceForMobile/saveShareReportTemplate")
    Call<JsonObject<Object>> saveShareReportTemplate(@Body RequestBody body);

    /**
     *发邮件
     */
    //api/cpq/template/emailSuccess
    @POST("api/cpq/template/emailSuccess")
    Call<JsonObject<Object>> emailSuccess(@Body RequestBody body);

    //重发邮件   api/cpq/template/GetMessageByNum
    @POST("api/cpq/template/GetMessageByNum")
    Call<JsonObject<EmailOnlinePayModel>> getMessageByNum(@Body RequestBody body);



    //获取图表数据
    @POST("api/chart/getChartDataById")
    Call<JsonObject<Object>> getChartDataById();

    /**
     * Java overload of the no-argument getChartDataById. Both post to the same path: this one with
     * the caller's body, the other with an empty body. Which request goes out is decided at
     * compile time by the argument list.
     */
    @POST("api/chart/getChartDataById")
    Call<JsonObject<Object>> getChartDataById(@Body RequestBody body);
    // 获取移动端分享权限  api/share/getShareRuleList
    @POST("api/share/getShareRuleList")
    Call<JsonObject<Object>> getShareRuleList(@Body RequestBody body);

    //删除移动中分享权限 api/share/batchDeleteShareRule
    @POST("api/share/batchDeleteShareRule")
    Call<JsonObject<Object>> batchDeleteShareRule(@Body RequestBody body);

    //新建/编辑 移动端分享权限 api/share/saveShareRule
    @POST("api/share/saveShareRule")
    Call<JsonObject<Object>> saveShareRule(@Body RequestBody body);


    //更改手机号 api/mobile/changeMobile
    @POST("api/mobile/changeMobile")
    Call<JsonObject<BindPhoneBean>> changePhone(@Body RequestBody body);

    //查询启用或不启用修改地址 api/teamchat/microPost/queryEditPermissionForAddress
    @POST("api/teamchat/microPost/queryEditPermissionForAddress")
    Call<JsonObject<UpdateLocationPermission.DataBean>> getUpdateLocationPermission(@Body RequestBody body);
    //查询签到详细位置的数据 api/teamchat/microPost/queryDetailedAddress
    @POST("api/teamchat/microPost/queryDetailedAddress")
    Call<JsonObject<SigninAddressBean>> queryDetailedAddress(@Body RequestBody body);

    // 审批报表条件可选值
    @POST("api/report/condition/getSelectValue")
    Call<JsonObject<List<SelectValueBean>>> getSelectValue(@Body RequestBody body);

    /**
     * getMilestones, getPermissionById and getBrief all post under api/object/objectInfo, as
     * deleteFile does, and leave their data untyped.
     */
    @POST("api/object/objectInfo/getMilestones")
    Call<JsonObject<Object>> getMilestones(@Body RequestBody body);

    /**
     * CCWSInterfaceService13 adds getgetPermissionById on this same path with a Call<String>
     * result, for callers that want the response as a String rather than a JsonObject wrapper.
     */
    @POST("api/object/objectInfo/getPermissionById")
    Call<JsonObject<Object>> getPermissionById(@Body RequestBody body);
    /**
     * Another untyped objectInfo read. The record it applies to is chosen only by the caller's
     * body.
     */
    @POST("api/object/objectInfo/getBrief")
    Call<JsonObject<Object>> getBrief(@Body RequestBody body);

    /**
     * Other api/file calls are split between this interface (editQueryAttachement,
     * editAttachement, this preview) and FileService. Both interfaces must be checked when the
     * file API paths change.
     */
    @POST("api/file/preview")
    Call<JsonObject<Object>>  getPreview(@Body RequestBody body);

    //报表模板

    @POST("api/reporttemplate/getTemplatePdf")
    Call<JsonObject<Object>> getTemplatePdf(@Body RequestBody body);
    // 保存报表签名
    @Multipart
    @POST("api/reporttemplate/saveAutographTemplatePdf")
    Call<JsonObject<ServiceNameSaveModel.DataBean>> saveAutographTemplatePdf(@Part("data") RequestBody requestBody, @Part MultipartBody.Part file);

    // 线索转换
    @POST("api/leadconvers/getLeadConvers")
    Call<JsonObject<LeadConvers>> getLeadConvers(@Body RequestBody body);


    //看板列表

    @POST("api/viewChart/list")
    Call<JsonObject<DashboardListData>> viewChartList(@Body RequestBody body);
    //看板详情数据获取
    @POST("api/viewChart/display")
    Call<JsonObject<DashboardDetailBean2>> viewChartDisplay(@Body RequestBody body);


    //添加看板最近访问项
    @POST("api/dashboard/addDashboardRecentItem")
    Call<JsonObject<Object>> addDashboardRecentItem(@Body RequestBody body);

}
