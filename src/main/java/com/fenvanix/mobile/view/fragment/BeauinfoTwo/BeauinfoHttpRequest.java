/*
 * Wraps the record detail page's network calls for one record id, built on Retrofit services from
 * CCData. Each request method builds a JSON body or a parameter map, enqueues it, and on success
 * turns the response data into an entity with JsonUtil or Gson. That entity goes to a callback the
 * caller passes in, or, for related counts, to the BeauInfoRequestInterface singleton. Most
 * failures end in faildToast, which shows a custom toast with the server's message or a default
 * string. Every method shares one lazily built singleton holding an application context, and the
 * constructor needs ActivityDelegate to have a current activity.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.BeauRelatedNum;
import com.fenvanix.mobile.db.beauDetailDB;
import com.fenvanix.mobile.entity.BeauDetailTable;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoTabEntity;
import com.fenvanix.mobile.entity.beau.PermissionEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.NetWork;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.toast.ActivityDelegate;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The caller picks which request to send; the methods keep no state between calls apart from
 * mContext and the preferences and database they write to.
 */
public class BeauinfoHttpRequest {

    /**
     * Built on the first getInstance call and then reused, so context arguments on later calls
     * have no effect.
     */
    private static BeauinfoHttpRequest instance;
    private Context mContext;


    /**
     * The synchronized check-then-create stops two threads from each building an instance on the
     * first call.
     */
    public static synchronized BeauinfoHttpRequest getInstance(Context context){
        if (instance ==null){
            instance = new BeauinfoHttpRequest(context);
        }
        return instance;
    }


    /**
     * The context argument is not used; mContext is the application context of the delegate's
     * current activity when the singleton was first built.
     */
    private BeauinfoHttpRequest(Context context){
        // Fails if the delegate holds no activity at the first call. Using the application context
        // means the long-lived singleton does not hold the activity itself.
        ActivityDelegate activityDelegate = ActivityDelegate.getDelegate().get();
        mContext = activityDelegate.getActivity().getApplicationContext();
    }



    /**
     * 关联模块数量
     * @param id
     * @param relatedlistId
     * @param layoutId
     */
    public void requestDataForXiangGuanNums( String id, String relatedlistId, String layoutId ){
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        // When offline, no request is sent and the default failure toast appears at once, because
        // faildToast("") falls back to R.string.myqingqiu.
        if (NetStateUtils.isNetworkConnected(mContext)) {
            Map<String,String> map =  new HashMap<>();
            map.put("recordId",id);
            map.put("relatedlistId",relatedlistId);
            map.put("layoutId",layoutId);
            // The map is serialized into a flat JSON body such as
            // {"recordId":…,"relatedlistId":…,"layoutId":…}; HashMap gives no fixed key order.
            RequestBody requestBody =RequestBody.create(mediaType, JsonUtil.toJson(map));
            CCData.INSTANCE.getLightingServiceNew().getDetailRelatedNum(requestBody).enqueue(new Callback<JsonObject<BeauRelatedNum.DataBean>>() {
                @Override
                public void onResponse(Call<JsonObject<BeauRelatedNum.DataBean>> call, Response<JsonObject<BeauRelatedNum.DataBean>> response) {
                    // Retrofit leaves body null for non-2xx replies, so those end here quietly.
                    if (response.body() == null) {
                        return;
                    }else if (response.isSuccessful()&&response.body().getResult() &&response.body().getData()!=null
                            && !ListUtils.isEmpty(response.body().getData().getRelationListCount())  ){
                        // The count list goes to the shared interface singleton, not to a caller
                        // callback. A false result, missing data or an empty list does nothing.
                        BeauInfoRequestInterface.getInstance().getRelatedNumRequest(response.body().getData().getRelationListCount());
                    }
                }

                // Transport failures are ignored, so the user sees no toast for this request.
                @Override
                public void onFailure(Call<JsonObject<BeauRelatedNum.DataBean>> call, Throwable t) {

                }
            });
        }else{
            faildToast("");
        }
    }

    /**
     * 请求头部信息
     * @param recordId
     */
    public void requestDataForHead(final String recordId, BeauInfoRequestInterface.BeauInfoHeaderRequest headerRequest){
        // Unlike the related-count request, a failed connectivity check here returns without any
        // toast.
        if(NetWork.detect(mContext)){
            Map<String,Object> map = new HashMap<>();
            // This partner-service call, like the other map-based ones, carries the server binding
            // from RunTimeManager and names the server operation in serviceName.
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName","getDetailHeader");
            map.put("recordId",recordId);
            // The requested field names are sent as one comma-separated string, not as a list.
            map.put("data","name,company,id,isconvert,owneridccname,ownerid,email,CCObjectAPI,khmc,khmcccname");
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().isSuccess()){
                        // The anonymous TypeToken subclass captures the target type for JsonUtil.
                        Type jsonType = new TypeToken<BeauInfoEntity>(){}.getType();
                        BeauInfoEntity beauInfoEntity = JsonUtil.fromJson(response.body().getData(),jsonType);
                        if (beauInfoEntity!=null){
                            // The callback gets both the parsed entity and the whole response body
                            // as a string.
                            if (headerRequest!=null)
                                headerRequest.HeadRequest(beauInfoEntity,response.body().toString());
                        }else{
                            faildToast("");
                        }
                    }else{
                        // A server-side failure shows the server's returnInfo, or the default text
                        // when that is empty.
                        faildToast(response.body().getReturnInfo());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    faildToast("");
                }
            });
        }

    }






    /**
     * 底部按钮 关联上半部分
     * 一次请求
     */
    public void requestDataForXiangGuanAndButtom(final String recordId, final BeauInfoRequestInterface.BeauInfoOtherRequest infoOtherRequest){
        if(NetWork.detect(mContext)){
            HashMap<String,Object> map =new HashMap<>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName","getDetailRelatedItems");
            map.put("recordId",recordId);
            // Both flags go as strings, "false" and "3", not as a boolean and a number.
            map.put("isShowCreateButton","false");
            map.put("countNumberList","3");
            CCData.INSTANCE.getPartnerService().getDetailRelated(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null) {
                        return;
                    }
                    // Responses that carry a cache_header header are skipped entirely. Only
                    // responses without it reach parsing and the callback.
                    if(null == response.headers().get("cache_header") ){
                        if (response.body().isSuccess()){
                            try {
                                // The body is re-parsed from its string form and "data" read with
                                // optString. A missing key yields an empty string, so Gson returns
                                // null and the else branch shows the default toast.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                BeauInfoEntity beauInfoEntity = new Gson().fromJson(jsonObject.optString("data"),BeauInfoEntity.class);
                                if (beauInfoEntity!=null){
                                    if (infoOtherRequest!=null)
                                        infoOtherRequest.OtherRequest(beauInfoEntity,response.body().toString());
                                }else{
                                    faildToast("");
                                }
                            } catch (JSONException e) {
                                // A malformed body is only logged; no callback and no toast
                                // follow.
                                e.printStackTrace();
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    // Calls cancelled by the caller stay silent. Other failures show the
                    // throwable's message, and a null message falls back to the default text.
                    if (!call.isCanceled()  ){
                        faildToast(t.getMessage());
                    }
                }
            });
        }
    }



    /**
     * 获取底部简要信息请求
     * @param recordId
     */
    public void requestDataForHeadList(final String recordId, final BeauInfoRequestInterface.BeauInfoHeightRequest heightRequest){
        if(NetWork.detect(mContext)){
            String jsonText = "";
            try {
                JSONObject jsonObject ;
                //99more 版本需附带 ismobile
                if (CApplication.is99more){
                    // Produces, for example, {"id":"abc123","ismobile":"true"}; without the flag
                    // only {"id":"abc123"} is sent.
                    jsonObject = new JSONObject().put("id",recordId).put("ismobile","true");
                    jsonText =  jsonObject.toString();
                }else {
                    jsonObject = new JSONObject().put("id",recordId);
                    jsonText = jsonObject.toString();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonText);
            CCData.INSTANCE.getCCWSService().getBrief(body).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().isSuccess()){
                        Type jsonType = new TypeToken<BeauHeightLightBean.DataBean>(){}.getType();
                        // If the data cannot be converted, beauInfoEntity is null and is still
                        // passed on.
                        BeauHeightLightBean.DataBean beauInfoEntity = JsonUtil.fromJson(response.body().getData(),jsonType);
                        if (heightRequest !=null)
                            heightRequest.HeightRequest(beauInfoEntity);
                    }else{
                        // A server failure reports null to the callback instead of showing a
                        // toast, so the callback must handle null in both paths.
                        if (heightRequest !=null)
                                heightRequest.HeightRequest(null);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    faildToast("");
                }
            });
        }
    }





    /**
     * 获取权限
     * 权限控制
     *
     */
    public void requestPermission(final String recordId, final BeauInfoRequestInterface.BeauInfoPermissionRequest permissionRequest){
        // No connectivity check is made before this request.
        String  jsonText = "";
        try {
            JSONObject jsonObject = new JSONObject().put("id",recordId);
            jsonText = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonText);
        CCData.INSTANCE.getCCWSService().getRecordPermissions(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                    if (response.body().isSuccess()){
                        Type jsonType = new TypeToken<PermissionEntity>(){}.getType();
                        PermissionEntity permits = JsonUtil.fromJson(response.body().getData(),jsonType);
                        if (permits!=null){
                            // Only the exact string "true" in query grants access; null or any
                            // other value takes the deny path.
                            if ("true".equals(permits.query)){
                                // The result is stored in preferences keyed by the record id
                                // itself, so each record keeps its own flag.
                                SpUtil.putBoolean(mContext,recordId,true);//有权限
                                if (permissionRequest!=null)
                                    permissionRequest.PermissionRequest(true);
                            }else{
                                SpUtil.putBoolean(mContext,recordId,false);
                                // The deny path shows the quanxian_contact message before telling
                                // the callback false.
                                faildToast(mContext.getString(R.string.quanxian_contact));
                                SpUtil.putBoolean(mContext,recordId,false);
                                if (permissionRequest!= null)
                                    permissionRequest.PermissionRequest(false);
                            }
                        }else{
                            faildToast("");
                        }
                    }else{
                        // When the server reports failure, the callback is told true, so the page
                        // proceeds as permitted.
                        if (permissionRequest!=null)
                            permissionRequest.PermissionRequest(true);
                    }
                }

            // Transport failures never reach the callback, and no preference value is written.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    /**
     * 获取table
     * 页签  请求
     */
    public void requestTable( final String recordId, final BeauInfoRequestInterface.BeauInfoTabRequest tabRequest){
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName","getTabDisplayInfo");
        String prefix ="";
        try {
            // The first three characters of the id become the prefix, so "abc123" gives "abc". A
            // null or shorter id throws, the catch logs it, and the request goes out without a
            // prefix key.
            prefix = recordId.substring(0,3);
            map.put("prefix",prefix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the same getFilter endpoint as the header request; serviceName selects the
        // operation.
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()){
                    Type jsonType = new TypeToken<BeauInfoTabEntity>(){}.getType();
                    BeauInfoTabEntity tabEntity = JsonUtil.fromJson(response.body().getData(),jsonType);
                    if (tabEntity!=null){
                        if (tabRequest!=null)
                            tabRequest.TabRequest(tabEntity);
                    }else{
                        faildToast("");
                    }
                }else {
                    faildToast(response.body().getReturnInfo());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                faildToast("");
            }
        });
    }



    /**
     * 缓存处理
     * 每次进入请求数据存入(非列表)
     *
     */
    public void RequestSaveEditData( final String mRecordId,final beauDetailDB db,final BeauDetailTable table,final String mCacheid){
        Map<String, Object> param = new HashMap<>();
        String prefix = "";
        param.put("binding",RunTimeManager.getInstance().getServerBinding());
        param.put("serviceName", "newPageForMobile");
        // Requires mRecordId to be non-null and at least three characters. Here nothing catches
        // the exception, so it reaches the caller before any request is queued.
        prefix = mRecordId.substring(0,3);
        param.put("obj",prefix);
        param.put("recordid",mRecordId);
        //请求
        CCData.INSTANCE.getPartnerService().getFilter(param).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {//成功
                    // The whole response body, not just its data part, is what gets cached.
                    String jsonstr = response.body().toString();
                    // Connectivity is checked only after a successful response, and this check
                    // gates the caching.
                    if (NetStateUtils.isNetworkConnected(mContext)) {
                        // 是否开启缓存
                        String isOpenCache = MainUIActivity.instance.queryIsOpenCache();

                        // Caching needs both the global setting to be exactly "true" and the
                        // per-object setting for mCacheid. It also relies on
                        // MainUIActivity.instance being set when the response arrives.
                        if ("true".equals(isOpenCache) && MainUIActivity.instance.querySomeObjectIsSettingCache(mCacheid)) { // 开启缓存后缓存数据
                            // The caller-supplied table row is changed in place: entity id set to
                            // the record and userdata5 set to the raw page JSON. It is then saved
                            // or updated under that record id.
                            table.setEntityid(mRecordId);
                            table.setUserdata5(jsonstr);
                            db.saveOrUpdate(table, mRecordId);
                        }
                    }
                }
            }

            // On failure nothing is cached, and any earlier cached row stays as it was.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }




    /** 错误弹窗(有网络) */
    public void faildToast(String faildInfo){
        // Inflating with a null parent is acceptable here because the view is used only as custom
        // toast content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);

        TextView tv = view.findViewById(R.id.white_crying_face_titles);
        // Both null and empty messages fall back to R.string.myqingqiu, which is why callers pass
        // "" to get the default text.
        if(TextUtils.isEmpty(faildInfo)){
            tv.setText(mContext.getResources().getString(R.string.myqingqiu));
        }else{
            tv.setText(faildInfo);
        }
        ToastUtil toast02 = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
        // The toast shown is the one returned by Indefinite, built from the same context and view.
        toast02.Indefinite(mContext,"",3000).show();
    }




}
