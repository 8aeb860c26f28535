package com.fenvanix.mobile.view.main.fragment;
import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CallPhoneAdapter;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.TongYongDialog;
import com.fenvanix.mobile.entity.EventTaskEntity;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostDMany;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.BeauinfoIDBean;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.main.newmainui.MainTopEntity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页fragment
 */
public class HomeFragment extends BaseFragment implements
        IEventLife,
        Serializable,
        PtrHandler,
        ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener,
        NewCreateSaveIml.NewCreateSaveMain,
        ZentaRioTitleBar.OnTitleBarCreateClickListener,
        AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    private String mEntityId;
    private TongYongDialog jiludianhuaDialog;
    private String eventContent;
    private String nametitle;
    private String KhmcIDs;
    @BindView(R.id.call_phone_listview)
    ListView callPhoneListview;
    @BindView(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    private BackTrueDialog callDialog;
    private String numbers;
    public MakeTureDialog makeDialog;
    CallPhoneAdapter calladapter;
    private AMapLocation lastDBLocation;
    View view = null;
    List<MainTopEntity.DataBean> topGridData = new ArrayList<>();
    public boolean isShowCallView = true;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only entries whose isshow is exactly the string "true" navigate. Any other value,
        // including null, shows a toast instead.
        if ("true".equals(topGridData.get(position).getIsshow())) {
            // The same toOtherFragment instance is overwritten and posted on every tap.
            toOtherFragment.setObj_id(topGridData.get(position).getObj_id());
            toOtherFragment.setUrl(topGridData.get(position).getUrl());
            toOtherFragment.setId(topGridData.get(position).getId());
            toOtherFragment.setTab_name(topGridData.get(position).getTab_name());
            toOtherFragment.setTable_style(topGridData.get(position).getTab_style());
            CApplication.isFromHome = false;
            EventEngine.post(toOtherFragment);

        } else {
            toast_crying();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void refTask() {
        // Skip the request while the bound views are null.
        if (headerbar == null) {
            return;
        }
        requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
    }


    /**
     * This receives MyRecord events posted on the bus and starts the call flow for that record.
     */
    public void onEventMainThread(MyRecentRecords.MyRecord myRecord) {
        callPhone(myRecord);
    }


    /**
     * 最近打开
     * 拨打电话
     */
    public void callPhone(MyRecentRecords.MyRecord myRecord) {
        // The no-phone dialog is created once and reused on later calls.
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(mContext, R.style.DialogLoadingTheme);
        }
        mEntityId = myRecord.id;
        nametitle = myRecord.name;
        if (myRecord.allphone == null || myRecord.allphone.size() == 0) {
            new MakeTureDialog(mContext, R.style.DialogLoadingTheme);
            makeDialog.show();
            makeDialog.setTitle(mContext.getString(R.string.beau_info_fragment_no_phone));
        } else if (myRecord.allphone != null && myRecord.allphone.size() > 0) {
            //拨打电话的dialog
            callDialog = new BackTrueDialog(mContext, R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
                @Override
                public void rightBt() {
                    // numbers is set by the list tap or the single-number branch before this
                    // dialog shows. A blank value shows the no-phone message instead of dialing.
                    if (StringUtils.isNotBlank(numbers)) {
                        SystemUtils.sendCall(mContext, numbers);
                        callDialog.dismiss();
                        jiludianhuaDialog = new TongYongDialog(mContext, R.style.DialogLoadingTheme, new TongYongDialog.BackTrue() {
                            @Override
                            public void rightBt() {//去记录
                                // This is a one-element array so the permission lambdas can write
                                // the result. A plain local would have to be effectively final.
                                String[] jilu = {""};
                                //检测是否有相关权限
                                if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                                    // 有权限，处理业务逻辑
                                    jilu[0] = getCallLog();
                                    eventContent = mContext.getResources().getString(R.string.jiludianhua) + jilu[0];
                                    tiaozhuan(mContext.getResources().getString(R.string.jiludianhua) + jilu[0]);
                                } else {
                                    PermissionX.init(getActivity())
                                            .permissions(Manifest.permission.READ_CALL_LOG)//权限名称
                                            .onBeforeRequestExplain((scope, deniedList) -> {
                                                ToastCompat.makeTipToast(getString(R.string.permission_call_log)).show();
                                                scope.showRequestAgain(deniedList);
                                            }).onForwardToSettings((scope, deniedList) -> {
                                        //用户拒绝权限请跳转到手机设置页面授权时回调
                                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting),
                                                getString(R.string.permission_ok), getString(R.string.permission_cancel));
                                    }).request((allGranted, grantedList, deniedList) -> {
                                        //申请权限
                                        if (allGranted) {//同意
                                            jilu[0] = getCallLog();
                                            eventContent = mContext.getResources().getString(R.string.jiludianhua) + jilu[0];
                                            tiaozhuan(mContext.getResources().getString(R.string.jiludianhua) + jilu[0]);
                                        } else {//拒绝
                                            // When the permission is refused, jilu[0] is still "",
                                            // so the editor opens with empty content.
                                            eventContent = jilu[0];
                                            tiaozhuan(jilu[0]);
                                        }
                                    });
                                }

                            }

                            @Override
                            public void leftBt() {//忽略
                                // eventContent keeps its earlier value when no matching log entry
                                // is found.
                                if (!TextUtils.isEmpty(getCallLogPresion())) {
                                    eventContent = getResources().getString(R.string.jiludianhua) + getCallLogPresion();
                                }
                                // Choosing "ignore" still records the call. The location lookup
                                // leads to tijiaoBtn, which submits a completed task without
                                // opening the editor.
                                initLocation();
                                jiludianhuaDialog.dismiss();
                                callPhoneLayout.setVisibility(View.GONE);
                            }
                        });
                        jiludianhuaDialog.show();
                        jiludianhuaDialog.SetLeftText(mContext.getString(R.string.hulue), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.SetRightText(mContext.getString(R.string.qujilu), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.setTextValue(mContext.getString(R.string.isjiluphone));
                        jiludianhuaDialog.SetDialogBack(R.drawable.shape_corner12_ffffff);
                        jiludianhuaDialog.setTextTitleGone();
                    } else {
                        makeDialog.show();
                        makeDialog.setTitle(mContext.getString(R.string.beau_info_fragment_no_phone));
                    }
                }

                @Override
                public void leftBt() {//关闭dialog
                    isShowCallView = true;
                    callPhoneLayout.setVisibility(View.GONE);
                }
            });
            //如果号码大于1个，则切换号码列表的显示
            if (myRecord.allphone.size() > 1) {
                callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        numbers = myRecord.allphone.get(position).phoneNum;
                        callDialog.show();
                        callDialog.setTextTitle(numbers);
                        callDialog.SetTureText(mContext.getString(R.string.call2));
                        callDialog.setNoTitle();
                    }
                });
                calladapter.changeData(myRecord.allphone);
                // isShowCallView says whether the next call shows the list. Closing the dial
                // dialog resets it to true.
                if (isShowCallView) {
                    callPhoneLayout.setVisibility(View.VISIBLE);
                    isShowCallView = false;
                } else {
                    callPhoneLayout.setVisibility(View.GONE);
                    isShowCallView = true;
                }
            } else {
                // allphone has at least one entry here, so index 0 exists.
                numbers = myRecord.allphone.get(0).phoneNum;
                callDialog.show();
                callDialog.setTextTitle(numbers);
                callDialog.SetTureText(mContext.getString(R.string.call2));
                callDialog.setNoTitle();
            }
            SaveTemporaryData.mSmart = "";
        }
    }

    /**
     * This opens EditorActivity prefilled for a call record. The context argument becomes the
     * "Content" extra.
     */
    private void tiaozhuan(String context) {
        Intent i = new Intent(mContext, EditorActivity.class);
        i.putExtra("urlId", mEntityId);//参照id
        i.putExtra("beauinfo", "beau");//来源
        i.putExtra("name", mContext.getResources().getString(R.string.jiludianhua));
        i.putExtra("id", mEntityId);
        i.putExtra("caename", nametitle);
        i.putExtra("CustomerActivity", mContext.getResources().getString(R.string.jiludianhua));
        i.putExtra("reuevantType", mContext.getResources().getString(R.string.jiludianhua));
        i.putExtra("isSet", "true");
        i.putExtra("from", "map");
        // A second put with the same key replaces the first, so "reuevantType" carries nametitle.
        i.putExtra("reuevantType", nametitle);
        i.putExtra("khmcID", KhmcIDs);//客户id
        i.putExtra("key", "2");
        i.putExtra("Content", context);
        startActivity(i);//跳转
        // jiludianhuaDialog is non-null here because this is only reached from that dialog's own
        // button.
        jiludianhuaDialog.dismiss();
    }


    private String getCallLogPresion() {
        // This returns the log text only when the permission is already granted. Otherwise it
        // starts a request and returns "", because the request callback runs later and its value
        // is never returned.
        String[] jilu = {""};
        if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
            // 有权限，处理业务逻辑
            jilu[0] = getCallLog();
        } else {
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_CALL_LOG)//权限名称
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        ToastCompat.makeTipToast(getString(R.string.permission_call_log)).show();
                        scope.showRequestAgain(deniedList);
                    }).onForwardToSettings((scope, deniedList) -> {
                //用户拒绝权限请跳转到手机设置页面授权时回调
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting),
                        getString(R.string.permission_ok), getString(R.string.permission_cancel));
            }).request((allGranted, grantedList, deniedList) -> {
                //申请权限
                if (allGranted) {//同意
                    jilu[0] = getCallLog();
                }
            });
        }
        return jilu[0];


    }

    private String getCallLog() {
        ContentResolver cr = mContext.getContentResolver();
        String[] projection = new String[]{CallLog.Calls.NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                CallLog.Calls.DURATION, CallLog.Calls.TYPE};
        // 查询的字段
        String sortOrder = CallLog.Calls.DATE + " DESC";
        // Reading the call log needs READ_CALL_LOG, so callers check or request it through
        // PermissionX first. A null cursor gives an empty string.
        Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI, projection, null, null, sortOrder);
        // 检索
        if (cursor == null) {
            return "";
        }
        String jilu = "";
        // Only the newest call log row is read (rows are sorted by DATE descending and the loop
        // stops after one). The text stays empty unless that row's number equals numbers exactly,
        // so a number stored in a different format gives no text.
        for (int i = 0; cursor.moveToNext() && i < 1; i++) {
            String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            long callDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
            String callDates = null;
            try {
                callDates = DateUtils.longToString(callDate, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
            if (numbers.equals(number)) {
                // For a 45-second call the text is a newline, the call-time label, the "yyyy-MM-dd
                // HH:mm:ss" date, another newline, the duration label and then "45S".
                jilu = "\n" + mContext.getString(R.string.tonghuashijian) + callDates + "\n" + mContext.getString(R.string.tonghuashichang) + duration + "S";
            }
        }
        cursor.close();
        return jilu;

    }


    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 means a successful fix. On failure only a toast with the code
                // is shown and no task is submitted.
                if (aMapLocation.getErrorCode() == 0) {

                    if (aMapLocation != null) {
                        lastDBLocation = aMapLocation;
                        MapLocation location = new MapLocation();
                        location.setAddress(LocationManager.getDetailAddr(aMapLocation, false));
                        location.setLatitude(aMapLocation.getLatitude());
                        location.setLongitude(aMapLocation.getLongitude());
                        location.setGuojia(aMapLocation.getCountry());
                        location.setSheng(aMapLocation.getProvince());
                        location.setShi(aMapLocation.getCity());
                        location.setQu(aMapLocation.getDistrict());
                        location.setMoreAddress(aMapLocation.getStreet());
                        location.setName(LocationManager.getDetailAddr(aMapLocation, false));
                        tijiaoBtn(location);
                    } else {
                        tijiaoBtn(null);
                    }
                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    showToast(getString(R.string.dingweishibai) + aMapLocation.getErrorCode());
                }
            }
        });

    }

    private void tijiaoBtn(MapLocation location) {
        LocationManager.getInstance().destroyLocation();
        // If the fragment has lost its context, stop without submitting.
        if (mContext == null) {
            return;
        }
        AppContext.isSelectedNum = 0;
        EventTaskEntity eventTaskModel = new EventTaskEntity();
        eventTaskModel.setBelongtoid(UserManager.getManager().getUser().userId);
        eventTaskModel.setBelongtoidccname(UserManager.getManager().getUser().userName);
        eventTaskModel.setOwnerid(UserManager.getManager().getUser().userId);//负责人ID
        eventTaskModel.setIstask(String.valueOf(1));
        // The due date is today's date in "yyyy-MM-dd" form.
        eventTaskModel.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));
        if (StringUtils.isNotBlank(mEntityId)) {
            // The first three characters of mEntityId choose the fields. "003" or "004" put the
            // record in the who fields and KhmcIDs in the relate fields. Any other prefix puts the
            // record itself in the relate fields. For example, an id "003abc" gives whoobj "003".
            String string = StringUtils.substring(mEntityId, 0, 3);
            TextUtils.isEmpty(KhmcIDs);
            String khmcsStr2 = StringUtils.substring(KhmcIDs, 0, 3);
            if (TextUtils.equals(string, "003") || TextUtils.equals(string, "004")) {
                eventTaskModel.setWhoid(mEntityId);
                eventTaskModel.setWhoobj(string);
                eventTaskModel.setRelateid(KhmcIDs);
                eventTaskModel.setRelateobj(khmcsStr2);

            } else {
                eventTaskModel.setRelateid(mEntityId);
                eventTaskModel.setRelateobj(string);
            }
        }

        eventTaskModel.setRemark(eventContent);
        eventTaskModel.setSubject(mContext.getResources().getString(R.string.jiludianhua) + "[" + nametitle + "]");
        eventTaskModel.setIsemailnotification(String.valueOf(true));
        eventTaskModel.setIsremider(String.valueOf(true));
        eventTaskModel.setType(mContext.getResources().getString(R.string.jiludianhua));
        eventTaskModel.setName(mContext.getResources().getString(R.string.jiludianhua));
        //是否完成
        eventTaskModel.setIscompleted(String.valueOf(1));
        eventTaskModel.setStatus(mContext.getString(R.string.yijieshu));

        //判断是否需要添加地点
        if (location != null && !TextUtils.isEmpty(location.getAddress())) {
            eventTaskModel.setPosition(location.getAddress());
        }
        //提交数据
        sendEventAndInsertTimeLine(eventTaskModel, location, "Task", "");
    }

    //发送事件并插入动态
    private void sendEventAndInsertTimeLine(EventTaskEntity entity, MapLocation location, String objectapiName, String distance) {
        // The insert service takes an array of records, so the single entity is wrapped in a
        // one-element array.
        EventTaskEntity[] entitys = {entity};
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "insert");
        params.put("objectApiName", objectapiName);
        params.put("data", GsonUtil.Object2Json(entitys));
        CCData
                .INSTANCE
                .getPartnerService()
                .GetChuanTouData(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A null body or a false result ends the flow silently, and no dynamic is
                        // posted.
                        if (response.body() == null)
                            return;
                        JSONObject body = JsonUtils.parseJsonObject(response.body().toString());
                        //result返回错误
                        if (!JsonUtils.getJsonBoolean(body, "result", false))
                            return;
                        JSONObject data = JsonUtils.getJsonObject(body, "data");
                        JSONArray ids = JsonUtils.getJsonArray(data, "ids");
                        // The id of the first element in data.ids is the created task's id. It is
                        // stored globally and passed on as the caseid of the dynamic.
                        CApplication.eventOrTaskid = JsonUtils.getJsonString(JsonUtils.getJsonObject(ids, 0), "id");
                        sendCommonDynamic(entity, location, CApplication.eventOrTaskid, distance);

                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        ToastCompat.makeText(R.string.Network_error).show();
                    }
                });
    }

    private void sendCommonDynamic(EventTaskEntity entity, MapLocation location, String caseid, String distance) {
        // An entity with pictures is posted through addMicroPostDMany with its file ids. Otherwise
        // addMicroPostF is used without files.
        if (!TextUtils.isEmpty(entity.getEventpicture())) {
            AddMicroPostDMany addMicroPostDMany = new AddMicroPostDMany();
            if (location != null) {
                addMicroPostDMany.setLatitude(location.getLatitude());
                addMicroPostDMany.setLongitude(location.getLongitude());
                addMicroPostDMany.setAddress(location.getAddress());
            }
            addMicroPostDMany.setBody(entity.getRemark());
            // The target is whoid when it is set, and falls back to relateid otherwise.
            addMicroPostDMany.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            addMicroPostDMany.setTaskIdOrEventId(caseid);
            addMicroPostDMany.setDistance(distance);
            addMicroPostDMany.setTargetType("record");
            if (!TextUtils.isEmpty(entity.getEventpicture())) {
                // Picture ids are separated by ";" but sent with ",", so "a;b" becomes "a,b".
                addMicroPostDMany.setFileIds(entity.getEventpicture().replace(";", ","));
            }
            sendCommonDynamic("addMicroPostDMany", addMicroPostDMany);
        } else {
            AddMicroPostF addMicroPostF = new AddMicroPostF();
            if (location != null) {
                addMicroPostF.setLatitude(location.getLatitude());
                addMicroPostF.setLongitude(location.getLongitude());
                addMicroPostF.setAddress(location.getAddress());
            }
            addMicroPostF.setTargetType("record");
            addMicroPostF.setDistance(distance);
            addMicroPostF.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            addMicroPostF.setTaskIdOrEventId(caseid);
            addMicroPostF.setBody(entity.getRemark());
            sendCommonDynamic("addMicroPostF", addMicroPostF);
        }
    }

    private void sendCommonDynamic(String serviceName, Object object) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceName", serviceName);
        params.put("data", JsonUtil.toJson(object));
        // Every dynamic request carries the current server binding.
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData
                .INSTANCE
                .getPartnerService()
                .getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // The waiting indicator is dismissed on any response, but not in
                        // onFailure.
                        dismissWainting();
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            BeauinfoIDBean idBean = new Gson().fromJson(response.body().toString(), BeauinfoIDBean.class);
                        }
                    }

                    @Override
                    public void onFailure(
                            Call<JsonObject<Object>> call,
                            Throwable t) {

                    }
                });
    }

}
