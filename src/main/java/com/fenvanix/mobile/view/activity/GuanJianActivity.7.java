package com.fenvanix.mobile.view.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.bean.GuanJianBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.UpdateImageBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.ChangeMapDialog;
import com.fenvanix.mobile.entity.ManyImage;
import com.fenvanix.mobile.entity.file.FileInfoSaveEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuanJianActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.container)
    LinearLayout container;

    private String chazhaoxinjianname;
    CallLogLoadingDialog callLogLoadingDialog;
    private AMapLocation lastDBLocation;
    private String issend = "1";

    List<ViewValue> AlllistView = new ArrayList<>();//所有字段的集合
    Map<String, String> pizhunmap = new HashMap<>(); //批准人 map
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();// 选中图片实体
    private Map<String, List<FileItem>> mAddFileArrayMap = new HashMap<>();// 选中附件集合

    @Override
    public int getLayoutId() {
        return R.layout.activity_guan_jian;
    }

    @Override
    protected void onDestroy() {
        CApplication.Markerposition--;
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        isSend();
        // An issend value of "-1" stops the submit and shows the field container again, setting
        // issend to "2". Any other value hides the form, shows the loading dialog and starts the
        // chain: images, then files, then the final send.
        if (!"-1".equals(issend)) {
            container.setVisibility(View.GONE);
            callLogLoadingDialog.show();
            callLogLoadingDialog.settext(getString(R.string.chulidian));
            sendImagePush();
        } else {
            issend = "2";
            container.setVisibility(View.VISIBLE);
        }
    }


    int post = 0;
    int post1 = 0;

    /**
     * 图片上传
     */
    public void sendImagePush() {
        // The counters are reset on every submit. post1 counts image fields whose upload was
        // started, and post counts their finished callbacks, whether they succeeded or failed. The
        // file stage starts only when post equals post1.
        post = 0;
        post1 = 0;
        boolean uploadImage = false;
        for (int i = 0; i < AlllistView.size(); i++) {
            ViewValue viewVlaue = AlllistView.get(i);
            // Only editable IMG fields take part, and fields whose expressionType is "url" are
            // left out.
            if ("0".equals(viewVlaue.fieldInfoListitem.readonly)
                    && "IMG".equals(viewVlaue.fieldInfoListitem.type)
                    && !"url".equals(viewVlaue.fieldInfoListitem.fieldProperty.expressionType)) { // 非只读值读取所有图片
                // 全部都有图片ID时直接拼装ID
                boolean hasNotUploadedImage = false;
                StringBuffer imageIDs = new StringBuffer();
                // A field counts as uploaded only when every image has an imageID. One image
                // without an ID sends the whole list through the upload path. Otherwise the IDs
                // are joined by ";", so [a, b] gives "a;b".
                if (!ListUtils.isEmpty(mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name))) {
                    for (int k = 0; k < mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).size(); k++) {
                        if (TextUtils.isEmpty(mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).get(k).imageID)) {
                            hasNotUploadedImage = true;
                            break;
                        } else {
                            if (k == mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).size() - 1) {
                                imageIDs.append(mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).get(k).imageID);
                            } else {
                                imageIDs.append(mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).get(k).imageID + ";");
                            }
                        }
                    }
                }
                if (hasNotUploadedImage) {//有图片需要上传
                    uploadImage = true;
                    post1++;
                    for (int j = 0; j < mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).size(); j++) {
                        Log.d("imagenum准备上传", "key是：" + viewVlaue.fieldInfoListitem.name + "   "
                                + mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).get(j).path + " 名字： "
                                + mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name).get(j).fileName);
                    }
                    sendPhotoCreateForLixinghang(mAddImageArrayMap.get(viewVlaue.fieldInfoListitem.name), viewVlaue.fieldInfoListitem.name);
                } else {
                    putObject(viewVlaue.fieldInfoListitem.name, imageIDs.toString(), true);
                }
            }

        }
        // If no upload was started, both counters are still 0. In that case the file stage begins
        // at once instead of from a callback.
        if (uploadImage == false) {//所有图片ID都已经包含，不需要上传
            if (post == post1) {//是否添加图片
                sendFileData();
            }
        }
    }

    /**
     * @param fieldName 字段名称 key
     * @TODO：发送图片
     */
    public void sendPhotoCreateForLixinghang(final List<ImageFolderBean> imagePath, final String fieldName) {
        List<ManyImage> list = new ArrayList<>();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        for (int i = 0; i < imagePath.size(); i++) {
            File file = new File(imagePath.get(i).path);
            // Missing files are left out of both the metadata list and the multipart parts, so the
            // two stay in the same order.
            if (file.exists()) {
                ManyImage manyImage = new ManyImage();
                manyImage.setAddress("");
                manyImage.setImgHeight("");
                manyImage.setImgWidth("");
                manyImage.setImgId("");
                String fileName = file.getName();
                // The name is split at the last dot, and the type keeps the dot: "IMG_1.jpg" gives
                // the name "IMG_1" and the type ".jpg". Names without a dot leave both unset.
                if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                    int lastPos = fileName.lastIndexOf(".");
                    manyImage.setImgName(fileName.substring(0, lastPos));
                    manyImage.setImgType(fileName.substring(lastPos));
                }
                list.add(manyImage);
                ByteArrayOutputStream out = ImageUtils.yasuoImageByte(ImageUtil.getDiskBitmap(imagePath.get(i).path));//压缩获得图片的byte数组填充到requestFile中
                RequestBody requestFile;
                // Compressed bytes are preferred. The raw file is sent only when compression
                // returns null.
                if (out != null) {
                    requestFile = RequestBody.create(
                            MediaType.parse("multipart/form-data"), out.toByteArray());
                } else {
                    requestFile = RequestBody.create(
                            MediaType.parse("multipart/form-data"), file);
                }
                // Every image is added under the same part name "file", and the server receives
                // them as one batch.
                multipartBodyBuilder.addFormDataPart("file", file.getName(), requestFile);
            }
        }
        String data = JsonUtil.toJson(list);
        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("data", data);
        bodyParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        bodyParams.put("serviceName", "uploadImgMany");
        List<MultipartBody.Part> multipartBoy = null;
        try {
            multipartBoy = multipartBodyBuilder.build().parts();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no parts there is nothing to send, so no request is made.
        if (ListUtils.isEmpty(multipartBoy)) {
            return;
        }

        Call<JsonObject<Object>> jsonObjectCall = CCData.INSTANCE.getPartnerService().uploadImgMany(bodyParams, multipartBoy);
        jsonObjectCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Callbacks run once all image uploads have been queued, so post1 is final here.
                // Every exit of this callback raises post first, so a null body, a parse miss or
                // an empty ID list still lets post reach post1. The file stage is then started
                // exactly once.
                post++;
                if (response.body() == null) {
                    if (post == post1) {//再调用文件上传
                        sendFileData();
                    }
                    return;
                }
                // A response that is not successful stores nothing, but it still goes on to the
                // counter check below.
                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    UpdateImageBean updateImageBean = gson.fromJson(response.body().toString(), UpdateImageBean.class);

                    if (updateImageBean == null) {
                        if (post == post1) {//再调用文件上传
                            sendFileData();
                        }
                        return;
                    }
                    if (updateImageBean.getData() == null) {
                        if (post == post1) {//再调用文件上传
                            sendFileData();
                        }
                        return;
                    }

                    List<String> imgId = updateImageBean.getData().getImgId();
                    if (ListUtils.isEmpty(imgId)) {
                        if (post == post1) {//再调用文件上传
                            sendFileData();
                        }
                        return;
                    }

                    // Existing IDs go first, then the IDs returned by the server, all joined by
                    // ";". For example, a field whose first of two images already had ID x, with
                    // the server returning [n], becomes "x;n".
                    StringBuffer stringBuffer = new StringBuffer();
                    //先处理已经上传的imageID
                    if (!ListUtils.isEmpty(imagePath)) {
                        for (int i = 0; i < imagePath.size(); i++) {
                            if (!TextUtils.isEmpty(imagePath.get(i).imageID)) {
                                if (i == imagePath.size() - 1) {
                                    stringBuffer.append(imagePath.get(i).imageID);
                                } else {
                                    stringBuffer.append(imagePath.get(i).imageID + ";");
                                }
                            }
                        }
                    }
                    //在处理新上传的imageId
                    for (int j = 0; j < imgId.size(); j++) {
                        if (j == imgId.size() - 1) {
                            stringBuffer.append(imgId.get(j));
                        } else {
                            stringBuffer.append(imgId.get(j) + ";");
                        }
                    }
                    String imageIds = stringBuffer.toString();
                    if (!TextUtils.isEmpty(imageIds)) {
                        putObject(fieldName, imageIds, true);
                    }
                }

                if (post == post1) {//再调用文件上传
                    sendFileData();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                post++;
                if (post == post1) {//再调用文件上传
                    sendFileData();
                }
            }
        });
    }

    int postFile = 0;
    int postFile1 = 0;

    /**
     * 文件上传
     */
    public void sendFileData() {
        boolean UploadFiles = false;
        if (mAddFileArrayMap.size() > 0) {
            for (String key : mAddFileArrayMap.keySet()) {
                if (mAddFileArrayMap.get(key) != null) {
                    if (mAddFileArrayMap.get(key).size() > 0) {
                        //判断集合中是否都是id，都是id就满足了
                        boolean u = false;
                        for (int i = 0; i < mAddFileArrayMap.get(key).size(); i++) {
                            if (mAddFileArrayMap.get(key).get(i).uri != null) {
                                u = true;
                            }
                        }
                        // Items with a uri are new local files and need uploading. Items without
                        // one carry an existing id. A field is sent only if at least one item is
                        // new.
                        if (u) {
                            UploadFiles = true;
                            uploadFiles(mAddFileArrayMap.get(key), key);
                        }
                    } else {
                        // An empty file list clears the field to an empty string in pizhunmap.
                        try {
                            pizhunmap.put(key, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // With nothing to upload, the final send runs directly, with no callback involved.
        if (UploadFiles == false) {
            SendData(true);
        }
    }

    /**
     * @param key 字段名称
     * @TODO: 上传文件
     */
    private void uploadFiles(List<FileItem> upload_file_map, final String key) {
        // postFile is raised before the request is queued, and postFile1 is raised in each
        // callback. SendData runs when the two meet.
        postFile++;
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("serviceName", "uploadMultiFile");
        multipartBodyBuilder.addFormDataPart("binding", RunTimeManager.getInstance().getServerBinding());
        List<String> idList = new ArrayList<>();
        for (int j = 0; j < upload_file_map.size(); j++) {
            if (upload_file_map.get(j).uri != null) {
                String path = null;
                if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(upload_file_map.get(j).uri.getScheme())) {
                    path = upload_file_map.get(j).uri.getPath();
                }
                if (Build.VERSION.SDK_INT > 19) {
                    path = ImageUtil.getPath(this, upload_file_map.get(j).uri);
                } else {
                    path = ImageUtil.getRealPathFromURI(upload_file_map.get(j).uri, this);
                }
                // When neither resolver yields a path, the decoded path part of the uri is used
                // instead.
                if (path == null) {
                    path = upload_file_map.get(j).uri.getEncodedPath();
                    if (path != null) {
                        path = Uri.decode(path);
                    }
                }
                File file = new File(path);
                RequestBody fileBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                multipartBodyBuilder.addFormDataPart("Filedata", file.getName(), fileBody1);
            } else {
                idList.add(upload_file_map.get(j).id);
            }
        }
        try {
            // Existing ids are stored now, joined by commas. The server's fileInfoIds are appended
            // after a comma when the response arrives. For example, f1 and f2 plus a returned g1
            // give "f1,f2,g1".
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < idList.size(); i++) {
                if (i == idList.size() - 1) {
                    stringBuffer.append(idList.get(i));
                } else {
                    stringBuffer.append(idList.get(i) + ",");
                }
            }
            pizhunmap.put(key, stringBuffer + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<MultipartBody.Part> multipartBoy = multipartBodyBuilder.build().parts();
        Call<JsonObject<Object>> jsonObjectCall = CCData.INSTANCE.getPartnerService().uploadMultiFile(multipartBoy);
        jsonObjectCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                postFile1++;
                if (response.body() == null) {
                    if (postFile1 == postFile) {
                        SendData(false);
                    }
                    return;
                }
                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    FileInfoSaveEntity mFileInfoSaveEntity = gson.fromJson(response.body().toString(), FileInfoSaveEntity.class);
                    StringBuffer stringBuffer = new StringBuffer();
                    if (!ListUtils.isEmpty(mFileInfoSaveEntity.data)) {
                        try {
                            for (int j = 0; j < mFileInfoSaveEntity.data.size(); j++) {
                                if (j == mFileInfoSaveEntity.data.size() - 1) {
                                    stringBuffer.append(mFileInfoSaveEntity.data.get(j).fileInfoId);
                                } else {
                                    stringBuffer.append(mFileInfoSaveEntity.data.get(j).fileInfoId + ",");
                                }
                            }
                            // If no ids were stored for this field beforehand, the new ids replace
                            // the empty value rather than being given a leading comma.
                            if (!TextUtils.isEmpty(pizhunmap.get(key))) {
                                pizhunmap.put(key, pizhunmap.get(key) + "," + stringBuffer);
                            } else {
                                pizhunmap.put(key, stringBuffer + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (postFile1 == postFile) {
                    SendData(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                postFile1++;
                if (postFile1 == postFile) {
                    SendData(false);
                }
            }
        });
    }

    /**
     * @TODO：数据发送
     */
    public void SendData(boolean isSave) {
        // This runs after all uploads have settled. Each field's item ids are merged into
        // pizhunmap before pizhun() sends the data.
        if (mAddFileArrayMap.size() > 0) {
            //存入文件字段内容，多个附件ID之间用逗号分隔
            for (String key : mAddFileArrayMap.keySet()) {
                if (mAddFileArrayMap.get(key) != null) {
                    if (mAddFileArrayMap.get(key).size() > 0) {
                        addFileObject(mAddFileArrayMap.get(key), key);
                    } else {
                        try {
                            pizhunmap.put(key, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        pizhun();
    }

    /**
     * @param upload_file_map 文件item 实体
     * @TODO: 新增文件 id存入值
     */
    public void addFileObject(List<FileItem> upload_file_map, String key) {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < upload_file_map.size(); i++) {
                if (i == upload_file_map.size() - 1) {
                    stringBuffer.append(upload_file_map.get(i).id);
                } else {
                    stringBuffer.append(upload_file_map.get(i).id + ",");
                }
            }
            // A key that is absent takes the joined ids. An existing value gets them appended
            // after a comma, but only when the list gave at least one id.
            if (null != pizhunmap.get(key)) {
                if (stringBuffer.length() > 0) {
                    pizhunmap.put(key, pizhunmap.get(key) + "," + stringBuffer);
                }
            } else {
                pizhunmap.put(key, stringBuffer + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @TODO:键值对存储工具
     */
    private void putObject(String name, String value, boolean isSave) {
        // Values are stored only when isSave is true. The "sessionfieldname" entry is also kept in
        // chazhaoxinjianname.
        if (isSave) {
            try {
                if ("sessionfieldname".equals(name)) {
                    chazhaoxinjianname = value;
                }

                pizhunmap.put(name, value);
            } catch (Exception e) {
            }
        }
    }

    /**
     * @param f :透明度
     * @TODO: 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void backgroundAlpha(float f) {
        // Window alpha runs from 0 to 1. A value of 1 leaves the window as it is, and lower values
        // dim it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);

    }

    /**
     * @return String 格式化后的当前时间
     */
    public String setGetSystemTime() {
        // This returns the date in the pattern shown, followed by a space and "增加".
        String format = "yyyy年MM月dd日";
        String ctime;
        ctime = DateChangeUtil.changeTimeZoneToString(format, new Date(System.currentTimeMillis()));
        return ctime + " " + "增加";
    }

    /**
     * @return String 格式化后的当前时间
     */
    public String setGetSystemTimeYear() {
        String format = "yyyy年";
        String ctime;
        ctime = DateChangeUtil.changeTimeZoneToString(format, new Date(System.currentTimeMillis()));
        return ctime;
    }

    /**
     * 页面中的所有字段view对象
     */
    public class ViewValue {
        public String ReturnvalueID;//查找返回字段
        public GuanJianBean.FieldInfoColItem fieldInfoListitem;
        public GridViewInputImgAdapter gridViewInputImgAdapter;
        public int section;
        public int position;
        public String fieldValueId;
        public String fieldPropertyID;//查找返回字段
        public String type;
        public String readonly;
        public String expressionType;//url显示的逻辑
        public String name;
        public String isRequired;
        public String readonlyChange;
        public View viewvalue;
        public boolean haveMark;
        public String objname;
        public TextView viewTextview;
    }

    /**
     * @param addstr
     * @TODO 打开地图
     */
    private void openmapactivity(GuanJianBean.FieldInfoColItem addstr) {

        // A location counts as known only when it exists and its latitude is neither 0 nor
        // Double.MIN_VALUE. Without one, the same branch as for a location in China is taken.
        if (lastDBLocation != null && lastDBLocation.getLatitude() != 0
                && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
            //判断当前地图的位置是否在中国
            boolean isheternlnHD = GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
            if (isheternlnHD == true) {
                /**
                 * 国内地址
                 */
                /**
                 * 判断是否安装了google服务
                 */
                if (!TextUtils.isEmpty(addstr.fieldProperty.apiname)) {
                    if (Tools.isGooglePlayServiceAvailable(mContext)) {
                        ChangeMapDialog changeMapDialog = new ChangeMapDialog(GuanJianActivity.this, R.style.DialogLoadingTheme);
                        changeMapDialog.show();


                    } else {


                        Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                        intent.putExtra("apiname", addstr.fieldProperty.apiname);
                        // Every map screen uses request code 5212, so one result handler covers
                        // all of them.
                        startActivityForResult(intent, 5212);


                    }
                }

            } else {
                /**
                 * 国外地址
                 */
                /**
                 * 判断是否安装了google服务
                 */
                if(Tools.isGooglePlayServiceAvailable(mContext)){
                    Intent intent = new Intent(mContext, GooGleMapActivity.class);
                    startActivityForResult(intent, 5212);
                } else {
                    if (!TextUtils.isEmpty(addstr.fieldProperty.apiname)) {


                        Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                        intent.putExtra("apiname", addstr.fieldProperty.apiname);
                        startActivityForResult(intent, 5212);


                    }
                }


            }
        } else {
            if (!TextUtils.isEmpty(addstr.fieldProperty.apiname)) {
                /**
                 * 判断是否安装了google服务
                 */
                if (Tools.isGooglePlayServiceAvailable(mContext)) {
                    ChangeMapDialog changeMapDialog = new ChangeMapDialog(GuanJianActivity.this, R.style.DialogLoadingTheme);
                    changeMapDialog.show();



                } else {
                    Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                    intent.putExtra("apiname", addstr.fieldProperty.apiname);
                    startActivityForResult(intent, 5212);


                }
            }

        }
    }

    /**
     * 通过apiID查询到相应的内容
     *
     * @param apiID
     * @return
     */
    public String getValueForApiId(String apiID) {
        for (int i = 0; i < AlllistView.size(); i++) {
            // A null apiID returns null only when there is at least one field. With no fields, ""
            // is returned.
            if (apiID == null) {
                return null;
            }
            // The first field whose fieldProperty id matches and which has a TextView supplies the
            // text. When there is no such field, "" is returned.
            if (apiID.equals(AlllistView.get(i).fieldInfoListitem.fieldProperty.id)) {
                if (AlllistView.get(i).viewTextview != null) {
                    return AlllistView.get(i).viewTextview.getText().toString();
                }
            }
        }
        return "";
    }
}
