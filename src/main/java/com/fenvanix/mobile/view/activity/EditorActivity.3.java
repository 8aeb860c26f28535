package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.model.SendPhotoDynamicModel;
import com.fenvanix.cloudframe.net.ErrorInfo;
import com.fenvanix.cloudframe.net.ResultCallBack;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.AppManager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.EventTaskEntity;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostDMany;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.event.refresh.RefreshDynamicListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.BeauinfoIDBean;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.customer.CustomerActivity;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Records a call or sign-in as an Event or a Task, then posts a feed entry (dynamic) that links to
 * the saved record. The network steps are chained: insert the record, then post the dynamic, then
 * open the detail page.
 */
public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    //详情显示
    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;
    @BindView(R.id.tvPhoneRecord)
    TextView tvPhoneRecord;
    @BindView(R.id.neirong)
    EditText etContent;

    private String backId, khmcID, eventWhoId, qidaoName, eventSubject, caename, endTime, eventContent, startTime, from, key, distance, reuevantType;

    public MapLocation currentLoc = new MapLocation();
    private List<AddImageInfo> mAddImageArray = new ArrayList<>();

    int post;

    private BackTrueDialog dialog;
    private JSONObject object;
    private CallLogLoadingDialog loadingDialog;

    /**
     * 提交按钮
     */
    private void tijiaoBtn(final String eventistaskOkImg) {
        // Nothing is submitted without a related record. Only a prompt dialog is shown, and no
        // waiting dialog is opened.
        if (TextUtils.isEmpty(eventWhoId)) {
            MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
            dialog.show();
            dialog.setTitle(getString(R.string.email_xiangguan));
        } else {
            showWainting(getString(R.string.qiandao_shaodeng));
            AppContext.isSelectedNum = 0;
            // The newline is added only when both parts have text, so a single part carries no
            // stray line break. For example, "A" and "B" give "A\nB", while "" and "B" give "B".
            if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(etContent.getText().toString())) {
                eventContent = tvPhoneRecord.getText().toString() + "\n" + etContent.getText()
                        .toString();
            } else {
                eventContent = tvPhoneRecord.getText().toString() +
                        etContent.getText().toString();
            }
            EventTaskEntity eventTaskEntity = new EventTaskEntity();
            //所有者ID
            eventTaskEntity.setBelongtoid(UserManager.getManager().getUser().userId);
            //负责人姓名
            eventTaskEntity.setBelongtoidccname(UserManager.getManager().getUser().userName);
            eventTaskEntity.setOwnerid(UserManager.getManager().getUser().userId);
            if (!TextUtils.isEmpty(eventistaskOkImg)) {
                eventTaskEntity.setEventpicture(eventistaskOkImg);
            }
            //是否是任务
            if (TextUtils.equals(key, String.valueOf(2))) {
                eventTaskEntity.setIstask(String.valueOf(1));
                //到期时间
                eventTaskEntity.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));

            } else {
                //是否是任务
                eventTaskEntity.setIstask(String.valueOf(0));
                String createdBegin = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()));
                String createdEnd = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()));
                //开始时间和结束时间
                eventTaskEntity.setBegintime(createdBegin);
                eventTaskEntity.setEndtime(createdEnd);
            }
            if (StringUtils.isNotBlank(eventWhoId)) {
                // The first three characters of an id select the object type. Ids starting with
                // "003" or "004" become the who (contact), and khmcID becomes the related record.
                // Any other prefix makes eventWhoId itself the related record. For example,
                // "003xyz" gives a whoobj of "003".
                String whoObj = StringUtils.substring(eventWhoId, 0, 3);
                String khmcObj = StringUtils.substring(khmcID, 0, 3);
                if (!TextUtils.equals(whoObj, "003") && !TextUtils.equals(whoObj, "004")) {
                    eventTaskEntity.setRelateid(eventWhoId);
                    eventTaskEntity.setRelateobj(whoObj);
                } else {
                    //联系人
                    eventTaskEntity.setWhoid(eventWhoId);
                    eventTaskEntity.setWhoobj(whoObj);
                    eventTaskEntity.setRelateid(khmcID);
                    eventTaskEntity.setRelateobj(khmcObj);
                }
            }
            // An explicit start time overrides the current-time defaults, for Tasks as well.
            // endTime is copied as it is, even when it is null.
            if (startTime != null && startTime.length() != 0) {
                eventTaskEntity.setBegintime(startTime);
                eventTaskEntity.setEndtime(endTime);
            }
            eventTaskEntity.setRemark(eventContent);
            // For example, a subject "Visit" with caename "Acme" gives "Visit[Acme]".
            eventTaskEntity.setSubject(eventSubject + "[" + caename + "]");
            eventTaskEntity.setIsemailnotification(String.valueOf(true));
            eventTaskEntity.setIsremider(String.valueOf(true));
            eventTaskEntity.setType(eventSubject);
            eventTaskEntity.setName(eventSubject);
            eventTaskEntity.setIscompleted(String.valueOf(1));
            eventTaskEntity.setStatus("已结束");

            // Without an address, a sign-in, or a call log while the location flag is "true",
            // cannot be submitted. qidaoName must be non-null on this path. reuevantType is read
            // only when the flag is "true".
            if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                eventTaskEntity.setPosition(currentLoc.getAddress());
            } else {
                if ((qidaoName.contains("签到") || qidaoName.contains("Sign")) || ("true".equals(CApplication.isNecessaryToLocateWhenRecordCall) && (reuevantType.contains("记录电话") || reuevantType.contains("log a call")))) {
                    siyouyunErrorDialog();
                    // The early return skips the request that would otherwise close the waiting
                    // dialog opened above.
                    dismissWainting();
                    return;
                }
            }

            // Both calls pass "editorActivity" as the tag. Because of this, the next step always
            // goes through sendCommonDynamic, and picture ids come only from eventpicture.
            if (TextUtils.equals(key, String.valueOf(2))) {
                sendEventAndInsertTimeLine(eventTaskEntity, currentLoc, mAddImageArray, "Task", distance, "editorActivity");
            } else {
                sendEventAndInsertTimeLine(eventTaskEntity, currentLoc, mAddImageArray, "Event", distance, "editorActivity");
            }
        }
    }

    /*
     * 保存事件或者活动 并写入时间线
     * */
    private void sendEventAndInsertTimeLine(EventTaskEntity event, MapLocation loc, List<AddImageInfo> imgs, String objectApiName, String distance, String from) {
        // The insert service takes an array of records, so the single entity is wrapped.
        EventTaskEntity[] entitys = new EventTaskEntity[]{event};
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "insert");
        params.put("objectApiName", objectApiName);
        params.put("data", GsonUtil.Object2Json(entitys));
        CCData.INSTANCE.getPartnerService().GetChuanTouData(params).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                com.alibaba.fastjson.JSONObject object = JsonUtils.parseJsonObject(response.body().toString());
                if (JsonUtils.getJsonBoolean(object, "result", false)) {
                    // The new id is read from data.ids[0].id. It must be stored in
                    // CApplication.eventOrTaskid before the dynamic is posted, because onHasSend
                    // reads it to open the detail page.
                    String id = JsonUtils.getJsonString(JsonUtils.getJsonObject(JsonUtils.getJsonArray(JsonUtils.getJsonObject(object, "data"), "ids"), 0), "id");
                    CApplication.eventOrTaskid = id;

                    if (TextUtils.equals("editorActivity", from)) {
                        sendCommonDynamic(event, loc, id, distance, "event");
                    } else {
                        if (!ListUtils.isEmpty(imgs)) {
                            sendImagesDynamic(imgs, event, loc, id, distance);
                        } else {
                            sendCommonDynamic(event, loc, id, distance, "event");
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    /**
     * Uploads the images first. The dynamic is posted only after the upload returns at least one
     * file id.
     */
    private void sendImagesDynamic(List<AddImageInfo> list, EventTaskEntity entity, MapLocation location, String taskOrEventId, String distance) {
        final AddMicroPostDMany addMicroPostDMany = new AddMicroPostDMany();
        if (location != null) {
            addMicroPostDMany.setLatitude(location.getLatitude());
            addMicroPostDMany.setLongitude(location.getLongitude());
            addMicroPostDMany.setAddress(location.getAddress());
        }
        addMicroPostDMany.setBody(entity.getRemark());
        addMicroPostDMany.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
        addMicroPostDMany.setTaskIdOrEventId(taskOrEventId);
        addMicroPostDMany.setDistance(distance);
        addMicroPostDMany.setTargetType("record");
        AppContext.ADDMICROPOST = "addMicroPostDMany";

        //处理图片
        ArrayList<ImageFolderBean> imageFolderBeans = new ArrayList<>();
        for (AddImageInfo info : list) {
            ImageFolderBean bean = new ImageFolderBean();
            bean.path = info.getImagePath();
            imageFolderBeans.add(bean);
        }
        sendPhoto(imageFolderBeans, new ResultCallBack<JsonObject<Object>>() {
            @Override
            public void onSuccess(JsonObject<Object> object) {
                if (object.isSuccess()) {
                    SendPhotoDynamicModel photoModel = JsonUtil.fromJson(object.getData(), SendPhotoDynamicModel.class);
                    String[] imgId = photoModel.imgId;
                    // An upload that returns no ids counts as a failure, and no dynamic is posted.
                    if (null == imgId || imgId.length == 0) {
                        onFailure(new ErrorInfo(101, "上传图片失败"));
                        return;
                    }
                    // Ids are joined with commas and the trailing comma is dropped. For example,
                    // ["a","b"] gives "a,b," and then "a,b". The check above guarantees at least
                    // one id, so the cut never goes below zero.
                    StringBuilder fileIds = new StringBuilder();
                    for (int i = 0; i < imgId.length; i++) {
                        fileIds.append(imgId[i] + ",");
                    }
                    String substring = fileIds.toString();
                    addMicroPostDMany.setFileIds(substring.substring(0, substring.length() - 1));
                    //发动态
                    sendCommonDynamic("addMicroPostDMany",addMicroPostDMany, "event");

                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Chooses the post type. A record with picture ids is posted as addMicroPostDMany, and one
     * without pictures as addMicroPostF.
     */
    private void sendCommonDynamic(EventTaskEntity entity, MapLocation location, String taskOrEventId, String distance, String from) {
        if (!TextUtils.isEmpty(entity.getEventpicture())) {
            AddMicroPostDMany addMicroPostDMany = new AddMicroPostDMany();
            if (location != null) {
                addMicroPostDMany.setLatitude(location.getLatitude());
                addMicroPostDMany.setLongitude(location.getLongitude());
                addMicroPostDMany.setAddress(location.getAddress());
            }
            addMicroPostDMany.setBody(entity.getRemark());
            addMicroPostDMany.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            addMicroPostDMany.setTaskIdOrEventId(taskOrEventId);
            addMicroPostDMany.setDistance(distance);
            addMicroPostDMany.setTargetType("record");
            if (!TextUtils.isEmpty(entity.getEventpicture())) {
                // Picture ids are stored ";"-separated, but the post expects commas. For example,
                // "a;b" becomes "a,b".
                addMicroPostDMany.setFileIds(entity.getEventpicture().replace(";", ","));
            }
            sendCommonDynamic("addMicroPostDMany", addMicroPostDMany, from);
        } else {
            //无图片时发送普通动态
            AddMicroPostF postF = new AddMicroPostF();
            if (location != null) {
                postF.setLatitude(location.getLatitude());
                postF.setLongitude(location.getLongitude());
                postF.setAddress(location.getAddress());
            }
            postF.setTargetType("record");
            postF.setDistance(distance);
            postF.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            postF.setTaskIdOrEventId(taskOrEventId);
            postF.setBody(entity.getRemark());
            sendCommonDynamic("addMicroPostF", postF, from);
        }

    }

    /*
     * 发动态
     * */
    private void sendCommonDynamic(String serviceName, Object data, String fromTag) {
        // Posts the dynamic under the given service name, together with the current server
        // binding.
        HashMap<String, Object> mapBean = new HashMap<>();
        mapBean.put("serviceName", serviceName);
        mapBean.put("data", JsonUtil.toJson(data));
        mapBean.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(mapBean).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The waiting dialog is closed on every response, including one with an empty
                // body.
                dismissWainting();
                if (response.body() == null) {
                    return;
                }
                if (TextUtils.equals("tiezi", fromTag)) {
                    BeauInfoWeiTieDao.getInstance().setweiTie();
                    // This check reads the activity field from, not fromTag.
                    if ("map".equals(from)) {
                        if (!TextUtils.isEmpty(eventWhoId) || !TextUtils.isEmpty(eventWhoId)) {
                            AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                            weakPromptToast.currentActivityFinish(EditorActivity.this, eventWhoId, !StringUtils.isEmpty(eventWhoId), loadingDialog);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    // Only on success does the activity navigate away. On failure it stays open
                    // and shows the server's message after the prefix.
                    if (response.body().isSuccess()) {
                        // The body is parsed again into BeauinfoIDBean. backId keeps the id
                        // returned for the new post.
                        BeauinfoIDBean bean = new Gson().fromJson(response.body().toString(), BeauinfoIDBean.class);
                        backId = bean.getData().id;
                        if (TextUtils.equals("calllog", from)) {
                            showToast(getString(R.string.addhuodongsuccess));
                        } else {
                            showToast(getString(R.string.qiandaosuccess));
                        }
                        // finish() inside onHasSend only schedules closing, so the two calls after
                        // it still run.
                        onHasSend();
                        BeauInfoWeiTieDao.getInstance().setweiTie();
                        EventEngine.post(new RefreshDynamicListEvent());
                    } else {
                        if (TextUtils.equals("calllog", from)) {
                            showToast(getString(R.string.addhuodongfaild) + response.body().getReturnInfo());
                        } else {
                            showToast(getString(R.string.signupfaild) + response.body().getReturnInfo());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {

            }
        });
    }

    /**
     * Shown when the location is required but no address is known. It uses a custom toast that
     * lasts 3000 ms.
     */
    private void siyouyunErrorDialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View viewlayout = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView white_crying_face_titles = (TextView) viewlayout.findViewById(R.id.white_crying_face_titles);
        white_crying_face_titles.setText(getResources().getString(R.string.ccchat_address));
        ToastUtil util = new ToastUtil(mContext, viewlayout, 0);
        util.Indefinite(mContext, "", 3000).show();
    }

    /*
     功能：  发送成功后跳转到对应的详情页面
     */
    private void onHasSend() {
        // A Task opens the detail page with CODE 2. An Event opens it with CODE 1, or opens
        // BeauInfoActivity for eventWhoId when the activity was opened from the map.
        if (key != null && "2".equals(key)) {
            String mRecordId = CApplication.eventOrTaskid;
            Intent intent = new Intent(mContext, SjAndRwDetailActivity.class);
            intent.putExtra("CODE", 2);
            intent.putExtra("mRecordId", mRecordId);
            intent.putExtra("SIGN", true);
            mContext.startActivity(intent);
            finish();
        } else {
            if ("map".equals(from)) {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", eventWhoId);
                intent.putExtra("position", "0");
                mContext.startActivity(intent);
            } else {
                String mRecordId = CApplication.eventOrTaskid;
                Intent intent = new Intent(mContext, SjAndRwDetailActivity.class);
                intent.putExtra("CODE", 1);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("SIGN", true);
                mContext.startActivity(intent);
            }
            finish();
            // Only the Event path also closes CustomerActivity.
            AppManager.getInstance().finishActivity(CustomerActivity.class);

        }

    }
}
