package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.net.ErrorInfo;
import com.fenvanix.cloudframe.net.ResultCallBack;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.UpdateImageBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.file.FileInfoSaveEntity;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.Util;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for writing a post with location and images. Sign-in and call-log types also fill and
 * submit a record form, uploading images and files before the data is sent.
 */
public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    //view
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.lefttext)
    TextView tvAddress;
    @BindView(R.id.addimage)
    ImageView addimage;
    @BindView(R.id.neirong)
    EditText etContent;
    @BindView(R.id.tvFabu)
    TextView tvFabu;
    @BindView(R.id.phone_all_ll)
    LinearLayout phone_all_ll;
    @BindView(R.id.ll_newcreat)
    LinearLayout ll_newcreat;
    @BindView(R.id.zhankai_button)
    RelativeLayout zhankai_button;
    @BindView(R.id.xiangguan_title)
    TextView xiangguanTitle;
    @BindView(R.id.xiangguan_content)
    TextView xiangguanContent;
    @BindView(R.id.dingwei_delete)
    ImageView dingweiDelete;
    boolean iszhankai = true;        //是否展开
    String caeDate;
    String prefix;
    public MapLocation currentLoc = new MapLocation();

    private String khmcID;
    private String qidaoName;
    private String caename;
    private String reuevantType, from, key;
    private String eventWhoId;
    private boolean issign;
    private String eventSubject;
    private String startTime, endTime;
    private CallLogLoadingDialog loadingDialog;
    private List<AddImageInfo> mAddImageArray = new ArrayList<>();
    List<ImageFolderBean> mAddImageArrayWeitie = new ArrayList<>();           // 微贴布局的图片
    private String distance;        //签到的距离

    private String contents;
    private boolean canClick;
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap;
    private boolean imagecheck;
    private Map<String, List<FileItem>> mAddFileArrayMap;
    private String type;


    private String isalldone;        //是否可以发布
    int tagtag;

    private String isSet;
    private boolean weiTieMust;             // 微贴是否必填
    private boolean imgMust;                //是否拍照上传(必填)
    int post = 0;
    int post1 = 0;
    int postFile = 0;
    int postFile1 = 0;
    private JSONObject object;
    private List<CreateAndEditFragment.ViewValue> viewMap;
    private int imgstate;



    public void setupView() {
        tvAddress.setText(R.string.zhengdingwei);
        //接受  整理
        qidaoName = getIntent().getStringExtra("CustomerActivity");
        caename = getIntent().getStringExtra("caename");
        isSet = getIntent().getStringExtra("isSet");
        eventWhoId = getIntent().getStringExtra("urlId");
        khmcID = getIntent().getStringExtra("khmcID");
        contents = getIntent().getStringExtra("Content");
        reuevantType = getIntent().getStringExtra("reuevantType");
        from = getIntent().getStringExtra("from");
        key = getIntent().getStringExtra("key");
        eventSubject = getIntent().getStringExtra("name");  //跟布局对应的主题
        currentLoc = (MapLocation) getIntent().getSerializableExtra("MapsActivity");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        // reuevantType must be present in the intent, because contains() is called on it here and
        // in the click handler.
        if (reuevantType.contains("Sign") || reuevantType.contains("签到") || reuevantType.contains("签退")) { //签名布局
            issign = true;
        }
        // With no related record id, the related-item picker is shown. It opens with request code
        // 1005.
        if (TextUtils.isEmpty(eventWhoId)) {
            xiangguanTitle.setVisibility(View.VISIBLE);
            xiangguanContent.setVisibility(View.VISIBLE);
            xiangguanContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
                    intent.setClass(mContext, EventTaskBusinessActivity.class);
                    intent.putExtra("mMcheng", "xiangguanxiang");
                    startActivityForResult(intent, 1005);
                }
            });
        } else {
            xiangguanTitle.setVisibility(View.GONE);
            xiangguanContent.setVisibility(View.GONE);
        }
        // 判断是否允许拍照和相册
        if (RunTimeManager.getInstance().getIsdisablum() != null) {
            if (RunTimeManager.getInstance().getIsdisablum().equals("true")) {
                addimage.setVisibility(View.GONE);
            } else {
                addimage.setVisibility(View.VISIBLE);
            }
        }

        // Without a location from the intent, the delete-location button is hidden. Only entries
        // that are not sign-ins start locating here.
        if (currentLoc == null) {
            dingweiDelete.setVisibility(View.GONE);
            if (!issign) { // 不是签到，需要重新定位
                initLocationPanDuan();
            }

        }

        tvFabu.setOnClickListener(new View.OnClickListener() {
            private long lastclick = 0;

            @Override
            public void onClick(View v) {
                long currenttime = System.currentTimeMillis();
                // Debounce: clicks within 2 seconds of the last accepted one are ignored.
                // lastclick lives in this listener instance, so it resets if setupView runs again.
                if (currenttime - lastclick > 2 * 1000) {
                    lastclick = currenttime;

                    if (weiTieMust) {   //微贴必填
                        if (TextUtils.isEmpty(etContent.getText().toString())) {
                            Util.toast_center_img_text(EditorActivity.this, "请输入微贴内容", R.drawable.white_crying_face);
                            return;
                        }
                    }
                    loadingDialog.show();
                    loadingDialog.settext(getString(R.string.xsearch_loading));
                    // eventpicture is cleared before each submit so an earlier value is not
                    // carried over. The sign path overwrites it once the upload returns.
                    putObject("eventpicture", "", true);
                    if (reuevantType.contains("Sign") || reuevantType.contains("签到") || reuevantType.contains("记录电话") || reuevantType.contains("log a call")) { //签名布局

                        type = "sign";  //区分打卡 签到  进行图片处理
                        //在这进行整合图片上传
                        if (!mAddImageArray.isEmpty()) {
                            sendImagesDynamicNew(mAddImageArrayWeitie);
                        } else {
                            // If there are no images and a photo is required, the submit stops and
                            // the dialog is closed.
                            if (imgMust) {
                                // 拍照必填
                                loadingDialog.dismiss();

                                Util.toast_center_img_text(EditorActivity.this, "照片不能为空，请拍照上传", R.drawable.white_crying_face);
                                return;
                            }
                            newCreate();
                        }

                    } else {
                        // Non-sign submits go ahead only when canClick is true.
                        if (canClick) {
                            type = "";
                            //在这进行整合图片上传
                            if (mAddImageArray.size() > 0) {
                                sendImagesDynamicNew(mAddImageArrayWeitie);
                            } else {
                                tijiaoBtn("");
                            }

                        }
                    }
                }
            }
        });

        // Sign and call-log layouts add the record form under the post. Its expanded state is
        // stored under "iscreate".
        if (reuevantType.contains("Sign") || reuevantType.contains("签到") || reuevantType.contains("记录电话") || reuevantType.contains("log a call")) { //签名布局
            phone_all_ll.setVisibility(View.VISIBLE);
            ll_newcreat.removeAllViews();
            initCreateView();
            zhankai_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap flips iszhankai and saves the matching "iscreate" value, so the
                    // panel state is kept for later.
                    if (iszhankai == false) {
                        SpUtil.putBoolean(EditorActivity.this, "iscreate", true);
                        ll_newcreat.setVisibility(View.VISIBLE);
                    } else {
                        ll_newcreat.setVisibility(View.GONE);
                        SpUtil.putBoolean(EditorActivity.this, "iscreate", false);
                    }
                    iszhankai = !iszhankai;
                }
            });
        } else {
            phone_all_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 上传微贴图片，拿到图片id后继续提交
     *
     * @param mAddImageArray1 要上传的图片
     */
    private void sendImagesDynamicNew(List<ImageFolderBean> mAddImageArray1) {
        // Ids come back only on success. A failed request leaves the submit where it is.
        sendPhoto(mAddImageArray1, new ResultCallBack<JsonObject<Object>>() {
            @Override
            public void onSuccess(JsonObject<Object> t) {
                if (t.isSuccess()) {
                    final UpdateImageBean updateImageBean = JsonUtil.fromJson(t, UpdateImageBean.class);

                    if (ListUtils.isEmpty(updateImageBean.getData().getImgId())) {
                        return;
                    }
                    // Returned ids are joined by ";", so [1,2,3] gives "1;2;3". An empty id list
                    // returns before anything is submitted.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < updateImageBean.getData().getImgId().size(); i++) {
                        if (i == (updateImageBean.getData().getImgId().size() - 1)) {
                            sb.append(updateImageBean.getData().getImgId().get(i));
                        } else {
                            sb.append(updateImageBean.getData().getImgId().get(i) + ";");
                        }
                    }
                    String id = sb.toString();
                    // type was set at click time. Sign and call-log submits store the ids in
                    // eventpicture and go through newCreate. All other submits pass them to
                    // tijiaoBtn.
                    if (TextUtils.equals(type,"sign")){
                        putObject("eventpicture",id,true);
                        newCreate();
                    }else {
                        tijiaoBtn(id);
                    }

                }
            }

            @Override
            public void onFailure(ErrorInfo error) {

            }
        });
    }

    public void newCreate() {
        // Location fields are written only when an address is known. For sign-in, and for call
        // logs when locating is required, they are written empty instead, so the checks below
        // block the submit.
        if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            putObject("position", currentLoc.getAddress(), true);
            putObject("jingweidula", currentLoc.getLatitude() + "", true);
            putObject("jingweiduco", currentLoc.getLongitude() + "", true);
            putObject("altitude", currentLoc.getHaiba(), true);
        } else if (reuevantType.contains("Sign") || reuevantType.contains("签到") || ("true".equals(CApplication.isNecessaryToLocateWhenRecordCall)) && (reuevantType.contains("记录电话") | reuevantType.contains("log a call"))) {
            putObject("position", "", true);
            putObject("jingweidula", "", true);
            putObject("jingweiduco", "", true);
            putObject("altitude", "", true);
        }
        // A non-zero imgstate stops the submit with a wait message, before any other field is
        // written.
        if (imgstate != 0) {
            Toast.makeText(this, mContext.getResources().getString(R.string.waitimgload), Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            return;
        }

        headerbar.setRightTextIsClick(false);
        fouseconter();
        isDone(null, null, null);
        putObject("recordtype", "", true);
        // The prefix decides istask: "bfa" gives 1, "bef" gives 0, and any other prefix leaves it
        // unset.
        if ("bfa".equals(prefix)) {
            putObject("istask", "1", true);
        } else if ("bef".equals(prefix)) {
            putObject("istask", "0", true);
        }
        putObject("status", "已结束", true);
        putObject("type", eventSubject, true);

        // A distance of "-1" means no sign-in distance, so the field is left out.
        if (!"-1".equals(distance)) {
            putObject("signindistance", distance, true);
        }
        putObject("Not_insert_chatter_flag", "false", true);
        // A present "position" key, set here or earlier, needs a non-empty address. Otherwise the
        // weak-GPS toast is shown and the submit stops.
        if (object.has("position")) {
            if (currentLoc == null || TextUtils.isEmpty(currentLoc.getAddress())) {
                toasttishi(getString(R.string.gpsxinhaorui));
                loadingDialog.dismiss();
                return;
            }
        }
        if (object.has("jingweidula")) {
            // A fix at exactly (0,0) counts as no location.
            if (currentLoc == null || (currentLoc.getLatitude() == 0 && currentLoc.getLongitude() == 0)) {
                toasttishi(getString(R.string.gpsxinhaorui));
                loadingDialog.dismiss();
                return;
            }
        }
        // A failed image check marks the form incomplete for this attempt. imagecheck is set back
        // to true, so the next attempt is not blocked by this flag.
        if (!imagecheck) {
            imagecheck = true;
            isalldone = "-1";
            toasttishi("图片字段校验失败");
        }
        caeDate = object.toString();
        // The payload is a JSON array holding one record, so {"a":1} becomes [{"a":1}].
        caeDate = "[" + caeDate + "]";

        tagtag = 0;

        // "-1" means a required field is missing. The flag is reset, and the record panel is
        // expanded and saved as expanded so the user sees what to fill in.
        if ("-1".equals(isalldone)) {
            caeDate = null;
            isalldone = "001w";
            toasttishi(getString(R.string.zhankaibitiantishi));

            SpUtil.putBoolean(EditorActivity.this, "iscreate", true);
            ll_newcreat.setVisibility(View.VISIBLE);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        } else {
            sendImagePush();
        }
    }

    /**
     * 新建调用
     */
    public void sendImagePush() {

        boolean notImgId = false;       //有图片没有图片
        // Both image counters are reset before the scan. post1 counts the image groups sent for
        // upload, and post counts their callbacks.
        post = 0;
        post1 = 0;
        for (int i = 0; i < viewMap.size(); i++) {
            CreateAndEditFragment.ViewValue view = viewMap.get(i);
            if ("0".equals(view.readonly)) {
                if ("IMG".equals(view.type)) {
                    if ("url".equals(view.zentarioImgType)) {

                    } else {
                        if (!ListUtils.isEmpty(mAddImageArrayMap.get(view.name))) {
                            StringBuffer sb = new StringBuffer();
                            boolean imgnoid = false;
                            for (int first = 0; first < mAddImageArrayMap.get(view.name).size(); first++) {

                                // One image without an imageID makes the whole group upload again,
                                // and the callback writes the field. If every image has an id,
                                // they are joined by commas and written now.
                                if (TextUtils.isEmpty(mAddImageArrayMap.get(view.name).get(first).imageID)) {
                                    imgnoid = true;
                                    break;
                                } else {
                                    if (first == (mAddImageArrayMap.get(view.name).size() - 1)) {
                                        sb.append(mAddImageArrayMap.get(view.name).get(first).imageID);
                                    } else {
                                        sb.append(mAddImageArrayMap.get(view.name).get(first).imageID + ",");
                                    }
                                }
                            }
                            if (imgnoid) {
                                notImgId = true;
                                post1 = post1 + 1;
                                sendPhotoCreate(mAddImageArrayMap.get(view.name), view.name);
                            } else {
                                putObject(view.name, sb.toString(), true);
                            }
                        }
                    }
                }
            }
        }
        // With no group pending, post and post1 are both 0, so the file step starts immediately.
        // Otherwise sendPhotoCreate starts it after its last callback.
        if (!notImgId) {
            if (post == post1) {
                sendFileData();

            }
        }
    }

    /**
     * 新建调用发送图片数据
     */
    private void sendPhotoCreate(final List<ImageFolderBean> imageFolderBeen, final String nameid) {
        sendPhoto(imageFolderBeen, new ResultCallBack<JsonObject<Object>>() {
            @Override
            public void onSuccess(JsonObject<Object> t) {
                //处理自定义菜单返回的图片id

                post = post + 1;
                if (t.isSuccess()) {
                    UpdateImageBean updateImageBean = JsonUtil.fromJson(t, UpdateImageBean.class);
                    if (!ListUtils.isEmpty(updateImageBean.getData().getImgId())) {
                        Log.d("imagenum返回上传", "key是：   " + nameid + "数据是：" + updateImageBean.getData().getImgId().size());

                        // Ids already known are joined by ";" and the new server ids are appended
                        // after them. With ["a", no id] and a returned ["x"], the value is "a;x".
                        // The branch at 392 that sends no upload uses "," instead.
                        StringBuffer sb = new StringBuffer();
                        if (!ListUtils.isEmpty(imageFolderBeen)) {
                            for (int i = 0; i < imageFolderBeen.size(); i++) {
                                if (!TextUtils.isEmpty(imageFolderBeen.get(i).imageID)) {
                                    if (i == (imageFolderBeen.size() - 1)) {
                                        sb.append(imageFolderBeen.get(i).imageID);
                                    } else {
                                        sb.append(imageFolderBeen.get(i).imageID + ";");
                                    }
                                }
                            }
                        }

                        for (int i = 0; i < updateImageBean.getData().getImgId().size(); i++) {
                            if (i == (updateImageBean.getData().getImgId().size() - 1)) {
                                sb.append(updateImageBean.getData().getImgId().get(i));
                            } else {
                                sb.append(updateImageBean.getData().getImgId().get(i) + ";");
                            }
                        }
                        Log.d("imagenum最后上传", "key是：   " + nameid + "数据是：" + sb);

                        String id = sb.toString();
                        if (!TextUtils.isEmpty(id)) {
                            putObject(nameid, id, true);
                        }
                    }
                }
                // The file step starts only when the callbacks counted equal the groups started in
                // sendImagePush.
                if (post == post1) {
                    sendFileData();
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
            }
        });
    }

    /**
     * 新建更新文件数据
     */
    public void sendFileData() {
        //拼装file 数据 进行上传
        boolean sendSuccess = false;

        if (mAddFileArrayMap.size() > 0) {
            for (String s : mAddFileArrayMap.keySet()) {
                if (mAddFileArrayMap.get(s) != null) {
                    if (mAddFileArrayMap.get(s).size() > 0) {
                        boolean isNew = false;//是否是新上传的
                        for (int y = 0; y < mAddFileArrayMap.get(s).size(); y++) {
                            // A non-null uri marks a local file still to upload. If any entry in
                            // the group has one, the whole list goes to uploadFiles, which splits
                            // local files from kept ids.
                            if (mAddFileArrayMap.get(s).get(y).uri != null) {
                                // 本地文件 需要上传
                                isNew = true;
                            }
                        }
                        if (isNew) {
                            uploadFiles(mAddFileArrayMap.get(s), s);
                            sendSuccess = true;
                        }
                    } else {
                        //没有数据  不用上传了  传给一个空值
                        try {
                            object.put(s, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // SendData(true) runs here only when no file group needed uploading. Otherwise the upload
        // callbacks call SendData(false) after the last response.
        if (!sendSuccess) {
            SendData(true);
        }
    }

    /***
     * 上传文件
     */
    private void uploadFiles(List<FileItem> mAddImageArrays, final String key) {


        postFile = postFile + 1;

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("description", "");
        builder.addFormDataPart("serviceName", "uploadMultiFile");
        builder.addFormDataPart("binding", RunTimeManager.getInstance().getServerBinding());

        List<String> fileIds = new ArrayList<>();

        for (int i = 0; i < mAddImageArrays.size(); i++) {
            if (mAddImageArrays.get(i).uri != null) {
                String file;
                if ("file".equalsIgnoreCase(mAddImageArrays.get(i).uri.getScheme())) {
                    file = mAddImageArrays.get(i).uri.getPath();
                }
                // Path resolution for content URIs depends on the API level: getPath above 19,
                // getRealPathFromURI otherwise.
                if (Build.VERSION.SDK_INT > 19) {
                    file = ImageUtil.getPath(this, mAddImageArrays.get(i).uri);
                } else {
                    file = ImageUtil.getRealPathFromURI(mAddImageArrays.get(i).uri, this);
                }
                // If neither resolver gives a path, the URI's encoded path is decoded and used
                // instead, so "%20" becomes a space.
                if (file == null) {
                    file = mAddImageArrays.get(i).uri.getEncodedPath();
                    if (file != null) {
                        file = Uri.decode(file);
                    }
                }
                File imageFile = new File(file);
                RequestBody formBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                builder.addFormDataPart("Filedata", imageFile.getName(), formBody);
            } else {
                // 已上传过的文件，只保留id
                fileIds.add(mAddImageArrays.get(i).id);
            }
        }

        List<MultipartBody.Part> partData = builder.build().parts();
        try {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < fileIds.size(); i++) {
                if (i == fileIds.size() - 1) {
                    stringBuffer.append(fileIds.get(i));
                } else {
                    stringBuffer.append(fileIds.get(i) + ",");
                }
            }
            // Ids of files already on the server are written first, joined by commas. The response
            // handler then appends the new ids, so "a,b" plus a new "c" becomes "a,b,c".
            object.put(key, stringBuffer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        CCData.INSTANCE.getPartnerService().uploadMultiFile(partData).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                postFile1 = postFile1 + 1;
                if (response.body() != null && response.body().isSuccess()) {
                    String data = response.body().toString();
                    FileInfoSaveEntity fileInfoSaveEntity = new Gson().fromJson(data, FileInfoSaveEntity.class);
                    StringBuffer stringBuffer = new StringBuffer();
                    if (!ListUtils.isEmpty(fileInfoSaveEntity.data)) {
                        try {
                            for (int i = 0; i < fileInfoSaveEntity.data.size(); i++) {
                                if (i == fileInfoSaveEntity.data.size() - 1) {
                                    stringBuffer.append(fileInfoSaveEntity.data.get(i).fileInfoId);
                                } else {
                                    stringBuffer.append(fileInfoSaveEntity.data.get(i).fileInfoId + ",");
                                }
                            }
                            // If no kept ids were written, the field holds just the new ids.
                            // Otherwise the new ids follow a comma.
                            if (!TextUtils.isEmpty(object.optString(key))) {
                                object.put(key, object.get(key) + "," + stringBuffer);
                            } else {
                                object.put(key, stringBuffer);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Every started upload bumps postFile, and every response bumps postFile1 whether
                // it succeeded or failed. SendData(false) runs once, when the last outstanding
                // upload returns.
                if (postFile1 == postFile) {
                    SendData(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                postFile1 = postFile1 + 1;
                if (postFile1 == postFile) {
                    SendData(false);
                }
            }
        });
    }


}
