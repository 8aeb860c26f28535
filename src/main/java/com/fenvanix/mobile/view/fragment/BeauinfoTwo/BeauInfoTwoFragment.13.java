package com.fenvanix.mobile.view.fragment.BeauinfoTwo;
import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.BeauToCreateForZhuanhuanBean;
import com.fenvanix.mobile.bean.OpenSuodingBean;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.entity.EventTaskEntity;
import com.fenvanix.mobile.entity.OperateFollowRelation;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostDMany;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.event.refresh.RefreshEntiityListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.BeauinfoIDBean;
import com.fenvanix.mobile.model.PostShare;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.ZhuanHuanBeauTocreateUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.BeauInfoDynamicFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Record detail fragment. It handles following, logging the latest call as a completed task with a
 * linked post, unlocking the record, and caching field mappings for record conversion.
 */
public class BeauInfoTwoFragment extends BaseFragment implements
        ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener,
        EaseForPcRequestMangager.requestGroupBack,
        ZentaRioTitleBar.OnTitleBarClickListener,
        BeauInfoShareSet.BeauInfoShareDao,
        BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler,
        BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest,
        BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest,
        BeauInfoShareSet.GetBackDataForPhone {

    private String KhmcIDs;
    private BackTrueDialog backTruedialog;
    BeauInfoEntity beauinfoOtherData;
    private BeauInfoEntity.DetailBt detailButton;
    private String mRecordId;
    private String nametitle;
    private String numbers;

    @BindView(R.id.viewpager)
    NoHorizontalViewpager mViewPager;
    @BindView(R.id.footer_cooperation_text)
    TextView bianji_text;
    @BindView(R.id.beau_suoding)
    ImageView beau_suoding;
    //底部控件
    @BindView(R.id.footer_cooperation_icon)
    ImageView bianji_image;
    @BindView(R.id.message_num_99)
    TextView message_num_99;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    private BeauInfoDynamicFragment mDynamicFragment;
    private boolean isBianji = false;
    public MapLocation currentLoc = new MapLocation();

    private Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.beau_info_layout_new;
    }

    /**
     * qq是否存在
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = null;
                try {
                    pn = pinfo.get(i).packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Detects QQ by scanning installed packages for its package name. The list
                // returned depends on which packages the platform lets this app see.
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 网络请求等待中，显示遮罩层
     */
    public void onShowLoadingDialog() {
        // Any existing dialog is dismissed before a new one is created. This keeps only one
        // tracked dialog, so no earlier one is left showing without a reference.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = Utils.createLoadingDialog(
                mContext, getResources().getString(R.string.waiting_hint));
        loadingDialog.show();
    }

    /**
     * 网络请求结束，隐藏遮罩层
     */
    public void onDismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 跟进请求
     */
    private void followEntity(final boolean followStatus) {
        OperateFollowRelation follow = new OperateFollowRelation();
        follow.setFollowType("record");
        follow.setParentId(mRecordId);
        // The flag holds the current follow state: true sends "0" to unfollow, and false sends "1"
        // to follow. On success, the toast text is also chosen from this pre-request state.
        follow.setFollowStatus(followStatus ? "0" : "1");
        HashMap<String, Object> params = new HashMap<>();
        params.put("data", JsonUtil.toJson(follow));
        params.put("serviceName", "operateFollowRelation");
        CCData.INSTANCE.
                getPartnerService().
                getFilter(params).
                enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            String quxiaoguanzhu = "";
                            if (!followStatus) {
                                quxiaoguanzhu = getResources().getString(R.string.guanzhuchenggong);
                            } else {
                                quxiaoguanzhu = getResources().getString(R.string.quxiaoguanzhuchenggong);
                            }
                            Toast.makeText(mContext, quxiaoguanzhu, Toast.LENGTH_SHORT).show();
                            // The local flag is toggled only after the server confirms the change.
                            // The footer buttons are then rebuilt, which requires
                            // beauinfoOtherData to be loaded.
                            isMeFollow = !isMeFollow;
                            initButton(beauinfoOtherData.mobiledetailButton);
                        } else
                            ToastCompat.makeText(response.body().getReturnInfo()).show();
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }

    /**
     * 跟进和取消跟进
     */
    public void onEventMainThread(RefreshEntiityListEvent event) {
        if (event.isOk()) {//判断接口请求是否成功
            // data[1] carries the follow state as text. Boolean.parseBoolean treats anything other
            // than a case-insensitive "true" as false.
            isMeFollow = Boolean.parseBoolean(event.getData()[1]);
            // The footer icon is only switched to follow/unfollow when the page is not in edit
            // mode and no custom buttons exist. Otherwise the footer belongs to those buttons.
            // detailButton must already be set.
            if (!isBianji) {
                if (detailButton.customButton.size() == 0) {
                    if (isMeFollow) {
                        bianji_image.setImageResource(R.drawable.quxiaoguanzhu);
                        bianji_text.setText(R.string.quxiao_guanzhu);
                    } else {
                        bianji_image.setImageResource(R.drawable.guanzhu);
                        bianji_text.setText(R.string.guanzhu_jilu);
                    }
                }
            }
        }
    }

    public void onEventMainThread(PostShare share) {
        if (share.isshare) {
            setRadioBtnb();
            // Switches to the first page before sharing, so the share is applied to tab 0.
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0);
            }
            setShare();
        }
    }

    private void MessageSetNCL() {
        //实时聊天消息的显示
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText("" + messageNx);
        // Counts above 99 hide the numeric badge and show the separate "99" badge instead. A count
        // of zero or less hides both badges.
        if (messageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            if (messageNx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    public void onEventMainThread(MessageNumX messageNumX) {
        message_num_tz.setText("" + messageNumX.messageNumX);
        // Same badge rule as MessageSetNCL, but the count comes from the bus event instead of
        // RunTimeManager.
        if (messageNumX.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            if (messageNumX.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    private String getCallLogPresion() {
        // A one-element array is used so the permission lambda can assign the call-log text into a
        // variable that is effectively final.
        String[] strings = {""};
        // 检查权限
        if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
            strings[0] = getCallLog();
        } else {
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_CALL_LOG)
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        ToastCompat.makeTipToast(this.getString(R.string.permission_call_log)).show();
                        scope.showRequestAgain(deniedList);
                    })
                    .onForwardToSettings((scope, deniedList) ->
                            scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            strings[0] = getCallLog();
                        }
                    });
        }
        return strings[0];
    }

    /**
     * Returns "" when the permission is missing or the provider returns no cursor.
     */
    private String getCallLog() {
        String str = "";
        ContentResolver resolver = getActivity().getContentResolver();
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        Cursor c = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{"name", "number", "date", "duration", "type"}, null, null, "date DESC");
        if (c == null) {
            return "";
        }
        // 只查看最近一条通话记录
        int maxDate = 1;
        // The query is sorted by date DESC and maxDate is 1, so only the newest call-log row is
        // examined. If its number differs from numbers, the result stays empty even when an older
        // call matches. numbers must be non-null here.
        for (int i = 0; c.moveToNext(); i++) {
            String phone_number = c.getString(c.getColumnIndex("number"));
            long dateLong = c.getLong(c.getColumnIndex("date"));
            String date = null;
            try {
                date = DateUtils.longToString(dateLong, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long duration = c.getInt(c.getColumnIndex("duration"));
            if (i < maxDate) {
                if (numbers.equals(phone_number)) {
                    // Appends a newline, the call-time label, the date as yyyy-MM-dd HH:mm:ss,
                    // another newline, the duration label, and the seconds plus "S". For example,
                    // a 45-second call ends with "45S".
                    String string = "\n" + getResources().getString(R.string.tonghuashijian) + date + "\n" + getResources().getString(R.string.tonghuashichang) + duration + "S";
                    str = str + string;
                }
            } else {
                break;
            }
        }
        return str;
    }

    private void tijiaoBtn() {
        if (getActivity() == null) {
            return;
        }
        // Resets the shared selection counter before a new call-log task is built.
        AppContext.isSelectedNum = 0;
        EventTaskEntity eventTaskEntity = new EventTaskEntity();
        eventTaskEntity.setBelongtoid(UserManager.getManager().getUser().userId);
        eventTaskEntity.setBelongtoidccname(UserManager.getManager().getUser().userName);
        eventTaskEntity.setOwnerid(UserManager.getManager().getUser().userId);
        eventTaskEntity.setIstask(String.valueOf(1));
        // The expiry date is today's date in yyyy-MM-dd, formatted through DateChangeUtil's
        // time-zone conversion.
        eventTaskEntity.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new java.util.Date(System.currentTimeMillis())));

        if (StringUtils.isNotBlank(mRecordId)) {
            // The first three characters of an id are used as the object prefix. For example,
            // mRecordId "003xyz" gives "003". Records with prefix 003 or 004 are stored as
            // whoid/whoobj, with KhmcIDs as the related record. All other prefixes become
            // relateid/relateobj directly.
            String firstOjName = StringUtils.substring(mRecordId, 0, 3);
            String kuhuObjName = StringUtils.substring(KhmcIDs, 0, 3);

            if (TextUtils.equals(firstOjName, "003") || TextUtils.equals(firstOjName, "004")) {
                eventTaskEntity.setWhoid(mRecordId);
                eventTaskEntity.setWhoobj(firstOjName);
                eventTaskEntity.setRelateid(KhmcIDs);
                eventTaskEntity.setRelateobj(kuhuObjName);
            } else {
                eventTaskEntity.setRelateid(mRecordId);
                eventTaskEntity.setRelateobj(firstOjName);
            }
        }

        eventTaskEntity.setRemark(eventContent);
        eventTaskEntity.setSubject(getResources().getString(R.string.jiludianhua) + "[" + nametitle + "]");
        eventTaskEntity.setIsemailnotification(String.valueOf(true));
        eventTaskEntity.setIsremider(String.valueOf(true));
        eventTaskEntity.setType(getResources().getString(R.string.jiludianhua));
        eventTaskEntity.setName(getResources().getString(R.string.jiludianhua));
        eventTaskEntity.setIscompleted(String.valueOf(1));
        eventTaskEntity.setStatus(getResources().getString(R.string.yijieshu));
        if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            eventTaskEntity.setPosition(currentLoc.getAddress());
        }
        // The distance is passed as "" because this call-log task is not a location check-in.
        sendEventAndInsertTimeLine(eventTaskEntity, currentLoc, "Task", "");
    }

    private String eventContent;

    private void sendEventAndInsertTimeLine(final EventTaskEntity entity, final MapLocation currentLoc, String objectApiName, final String distance) {
        // The insert service receives the task as a one-element array, so a single entity is
        // wrapped before serialisation.
        EventTaskEntity[] entitys = new EventTaskEntity[1];
        entitys[0] = entity;
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "insert");
        params.put("objectApiName", objectApiName);
        params.put("data", GsonUtil.Object2Json(entitys));
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().GetChuanTouData(params);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null) {
                    com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseJsonObject(response.body().toString());
                    if (JsonUtils.getJsonBoolean(jsonObject, "result", false)) {
                        com.alibaba.fastjson.JSONObject data = JsonUtils.getJsonObject(jsonObject, "data");
                        // The new record id is read from data.ids[0].id. It is kept in
                        // CApplication.eventOrTaskid and used to link the follow-up post to the
                        // task.
                        com.alibaba.fastjson.JSONArray ids = JsonUtils.getJsonArray(data, "ids");
                        com.alibaba.fastjson.JSONObject suId = JsonUtils.getJsonObject(ids, 0);
                        String id = JsonUtils.getJsonString(suId, "id");
                        CApplication.eventOrTaskid = id;
                        sendCommonDynamic(entity, currentLoc, id, distance);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    private void sendCommonDynamic(EventTaskEntity entity, MapLocation currentLoc, String taskOrEventId, String distance) {
        // A non-empty eventpicture selects the multi-attachment post. Otherwise a single post
        // without file ids is sent.
        if (!TextUtils.isEmpty(entity.getEventpicture())) {  //多附件
            AddMicroPostDMany addMicroPostDMany = new AddMicroPostDMany();
            if (currentLoc != null) {
                addMicroPostDMany.setLatitude(currentLoc.getLatitude());
                addMicroPostDMany.setLongitude(currentLoc.getLongitude());
                addMicroPostDMany.setAddress(currentLoc.getAddress());
            }
            addMicroPostDMany.setBody(entity.getRemark());
            // Prefers the contact-type whoid as the post target and falls back to relateid when
            // whoid is empty.
            addMicroPostDMany.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            addMicroPostDMany.setTaskIdOrEventId(taskOrEventId);
            addMicroPostDMany.setDistance(distance);
            addMicroPostDMany.setTargetType("record");
            if (!TextUtils.isEmpty(entity.getEventpicture())) {
                // Converts the ';'-separated file ids to ','-separated ones. For example, "a;b"
                // becomes "a,b".
                addMicroPostDMany.setFileIds(entity.getEventpicture().replace(";", ","));
            }
            sendCommonDynamic("addMicroPostDMany", addMicroPostDMany);
        } else {//单附件
            AddMicroPostF addMicroPostF = new AddMicroPostF();
            if (currentLoc != null) {
                addMicroPostF.setLatitude(currentLoc.getLatitude());
                addMicroPostF.setLongitude(currentLoc.getLongitude());
                addMicroPostF.setAddress(currentLoc.getAddress());
            }
            addMicroPostF.setTargetType("record");
            addMicroPostF.setDistance(distance);
            addMicroPostF.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            addMicroPostF.setTaskIdOrEventId(taskOrEventId);
            addMicroPostF.setBody(entity.getRemark());
            sendCommonDynamic("addMicroPostF", addMicroPostF);
        }
    }

    /**
     * 通用发送动态方法
     */
    private void sendCommonDynamic(String apiName, Object data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceName", apiName);
        params.put("data", JsonUtil.toJson(data));
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.
                getPartnerService().
                getFilter(params).
                enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        dismissWainting();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                BeauinfoIDBean beauinfoIDBean = new Gson().fromJson(response.body().toString(), BeauinfoIDBean.class);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    }
                });
    }

    private boolean isMeFollow = false;

    @Override
    public void onDetach() {
        super.onDetach();
        // Location tracking is stopped when the fragment leaves its activity, so updates do not
        // keep running after detach.
        LocationManager.getInstance().destroyLocation();
    }

    public void OpenSuodingHttp() {
        JSONObject jsonObject = null;
        String json = "";
        try {
            // The request body is {"id": mRecordId}. If building it throws, the body is sent as an
            // empty string.
            jsonObject = new JSONObject().put("id", mRecordId);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), json);
        CCData.INSTANCE.getCCWSService().recordUnLocked(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The confirmation dialog is closed on every outcome, both on success and on
                // network failure.
                if (backTruedialog != null) {
                    backTruedialog.dismiss();
                }
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        OpenSuodingBean openSuodingBean = new Gson().fromJson(response.body().toString(), OpenSuodingBean.class);
                        // The lock icon is hidden only when the parsed result flag is true. A
                        // successful call with a false result still reports unlock failure.
                        if (openSuodingBean != null && openSuodingBean.getResult()) {
                            beau_suoding.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "解锁成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "解锁失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        faildToast(response.body().getReturnInfo());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (backTruedialog != null) {
                    backTruedialog.dismiss();
                }
            }
        });
    }

    JSONArray jsonArrayZhu;
    JSONArray jsonArrayCong;

    public void getBeauInfoDaiZhi(String lastObId, String thisObId) {

        ZhuanHuanBeauTocreateUtils.getBeauInfoDaiZhi(lastObId, thisObId, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                // Responses carrying a "cache_header" header are ignored, so only fresh network
                // responses replace the cached master and slave lists.
                if (response.headers().get("cache_header") == null) {
                    if (response.body().isSuccess()) {
                        try {
                            if (response.body().getData() != null) {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                                org.json.JSONObject data = jsonObject.getJSONObject("data");
                                // optJSONArray yields null when the key is absent, so either list
                                // can end up null and is passed on as null.
                                jsonArrayZhu = data.optJSONArray("masterList");
                                jsonArrayCong = data.optJSONArray("slaveList");
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });


    }

    /**
     * Maps the (lastObId, thisObId) pair to a conversion key: 002→011 is "1", 002→032 is "2",
     * 002→021 is "3", 011→032 is "4", 011→021 is "5", and 032→021 is "6". Any other pair leaves
     * the key as "". The result is built from the master and slave lists cached by
     * getBeauInfoDaiZhi, so that call has to complete first.
     */
    public Map<String, List<Map<String, BeauToCreateForZhuanhuanBean>>> getMapData(String lastObId, String thisObId) {
        String keyString = "";
        Map<String, List<Map<String, BeauToCreateForZhuanhuanBean>>> mapForZhuanhuan = new HashMap<>();

        if ("002".equals(lastObId)) {
            {
                if ("011".equals(thisObId)) {
                    keyString = "1";

                } else if ("032".equals(thisObId)) {
                    keyString = "2";

                } else if ("021".equals(thisObId)) {
                    keyString = "3";
                }
            }

        } else if ("011".equals(lastObId)) {
            {
                if ("032".equals(thisObId)) {
                    keyString = "4";

                } else if ("021".equals(thisObId)) {
                    keyString = "5";
                }
            }

        } else if ("032".equals(lastObId)) {
            {
                if ("021".equals(thisObId)) {
                    keyString = "6";
                }
            }

        }
        mapForZhuanhuan = ZhuanHuanBeauTocreateUtils.getMapForZhuanhuan(jsonArrayCong, jsonArrayZhu, keyString);

        return mapForZhuanhuan;
    }

    private static class MapKeyObj {
        public String key;
        public String value;

        public MapKeyObj(String k, String v) {
            key = k;
            value = v;
        }
    }

    /**
     * 获取首字母
     */
    private String getFirstChar(String name) {
        String substring = "";
        if (TextUtils.isEmpty(name))
            return substring;
        int lenght = name.length();
        if (lenght > 1)
            substring = name.substring(0, 1);
        else
            return name;
        return substring;
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only these two actions trigger a reload, and only while the dynamic fragment is
            // resumed. A hidden or paused fragment is not refreshed.
            if (action.equals("index_shuaxin")
                    || action.equals("record_changed_shuaxin")) {
                if (mDynamicFragment != null && mDynamicFragment.isResumed()) {
                    mDynamicFragment.onRefreshData();
                }
            }
        }
    }

    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike MyReceiver, this reloads the dynamic fragment on any broadcast, whether or
            // not the fragment is resumed.
            if (mDynamicFragment != null) {
                mDynamicFragment.onRefreshData();
            }
        }
    }
}
