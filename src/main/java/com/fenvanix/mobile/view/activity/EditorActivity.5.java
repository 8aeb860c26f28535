package com.fenvanix.mobile.view.activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.EventTaskEntity;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.EmTrackBean;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.FileUtils;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for composing a post with text, photos and the current location. It first inserts the
 * record through "insertWithAllRule", then publishes the post with the new id as type "tiezi".
 */
public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.lefttext)
    TextView tvAddress;
    @BindView(R.id.tvFabu)
    TextView tvFabu;
    @BindView(R.id.dingwei_delete)
    ImageView dingweiDelete;
    @BindView(R.id.neirong)
    EditText etContent;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.add_pic_grid)
    GridViewForScrollView addpic;
    @BindView(R.id.tvPhoneRecord)
    TextView tvPhoneRecord;

    @BindView(R.id.related_tv)
    TextView relatedtv;
    private String eventWhoId;
    private String watermarkstatus;
    private String khmcID;
    private String watermarkfield;
    private BackTrueDialog dialog;
    private String address00;
    private CallLogLoadingDialog loadingDialog;
    private String address01;
    private String address02;
    int tagtag;
    private String address03;
    private String address05;
    private String contents;
    private String distance;
    private String reuevantType;
    /**
     * The language is read once when the activity is created, so a later language change does not
     * affect this screen.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private String caename;
    private String from;
    private boolean canClick;
    private String imagename;
    private boolean isupdateaddress;
    public MapLocation currentLoc = new MapLocation();
    String objectApiName;

    private List<AddImageInfo> mAddImageArray = new ArrayList<>();
    List<ImageFolderBean> mAddImageArrayWeitie = new ArrayList<>();
    private ImageGridAdapter imageGridAdapter;
    private int BOTTOM_TAKE_PHOTO = 201;

    private Map<String, List<FileItem>> mAddFileArrayMap;

    private int defaultValueImg;
    private int defaultValueImgNew;
    private boolean isEditPhoto;
    private boolean imgMust;
    private boolean hasAddress;
    private boolean haveEventPictrue;
    public boolean isHaveImage;

    private ArrayList<String> waterlist;

    private List<CreateAndEditFragment.ViewValue> viewMap;

    private JSONObject object;

    public void addFileObject(List<FileItem> addFileArray, String jsonKey) {
        try {

            // Joins the item ids with commas and no trailing comma: ids a and b give "a,b".
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < addFileArray.size(); i++) {
                if (i == addFileArray.size() - 1) {
                    sb.append(addFileArray.get(i).id);
                } else {
                    sb.append(addFileArray.get(i).id).append(",");
                }
            }
            if (object.opt(jsonKey) != null) {
                if (sb.length() > 0) {
                    // Appends to an existing value instead of overwriting it: "x" plus ids a,b
                    // gives "x,a,b". An empty id list leaves the existing value untouched.
                    object.put(jsonKey, object.opt(jsonKey) + "," + sb);
                }
            } else {
                object.put(jsonKey, sb);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    String caeDate;

    /**
     * object and mAddFileArrayMap must be non-null before this is called.
     */
    public void SendData(boolean b) {
        // Only lists that are present are written. A null list leaves that key as it was, and an
        // empty list clears it to "".
        if (mAddFileArrayMap.size() > 0) {
            outFor:
            for (String s : mAddFileArrayMap.keySet()) {
                if ((mAddFileArrayMap.get(s)) != null) {
                    if (mAddFileArrayMap.get(s).size() > 0) {
                        addFileObject(mAddFileArrayMap.get(s), s);
                    } else {
                        try {
                            object.put(s, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    continue outFor;
                }
            }
        }

        // Every file key must already be merged into object at this point, because the payload
        // string is fixed here and sent as-is.
        caeDate = object.toString();
        //每一条数据用集合包裹
        caeDate = "[" + caeDate + "]";
        tagtag = 0;
        setHttpUpData();
    }

    /**
     * Shows msg in the custom crying-face toast layout for 3000 ms.
     */
    private void toasttishi(String msg) {
        View view = LayoutInflater.from(EditorActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
        TextView vv = view.findViewById(R.id.white_crying_face_titles);
        vv.setText(msg);
        new ToastUtil(EditorActivity.this, view, Toast.LENGTH_SHORT).Indefinite(EditorActivity.this, "", 3000).show();
    }

    private void setHttpUpData() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "insertWithAllRule");
        //必传字段
        maps.put("objectApiName", objectApiName);
        maps.put("data", caeDate);
        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // touched directly.
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    final Type type = new TypeToken<EmTrackBean>() {
                    }.getType();
                    List<EmTrackBean.IdsBean> ids = ((EmTrackBean) JsonUtil.fromJson(response.body().getData(), type)).ids;
                    EventTaskEntity entity = new EventTaskEntity();
                    if (StringUtils.isNotBlank(eventWhoId)) {
                        // The first three characters of eventWhoId pick the linking. With "003" or
                        // "004" the id becomes the who record and khmcID the related record, each
                        // typed by its own three-character prefix. Any other prefix makes
                        // eventWhoId the related record and leaves the who fields unset.
                        String eventType = StringUtils.substring(eventWhoId, 0, 3);
                        String accountName = StringUtils.substring(khmcID, 0, 3);
                        if (TextUtils.equals(eventType, "003") || TextUtils.equals(eventType, "004")) {
                            entity.setWhoid(eventWhoId);
                            entity.setWhoobj(eventType);
                            entity.setRelateid(khmcID);
                            entity.setRelateobj(accountName);
                        } else {
                            entity.setRelateid(eventWhoId);
                            entity.setRelateobj(eventType);
                        }
                    }
                    try {
                        // getString throws when "eventpicture" is absent. The exception is caught,
                        // so the entity is simply sent without a picture.
                        String eventpicture = object.getString("eventpicture");
                        if (!TextUtils.isEmpty(eventpicture))
                            entity.setEventpicture(eventpicture);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The phone record and the typed text are joined with a newline only when both
                    // are non-empty. Otherwise they are concatenated, so "" and "abc" give "abc".
                    if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(etContent.getText().toString())) {
                        entity.setRemark(tvPhoneRecord.getText().toString() + "\n" + etContent.getText().toString());
                    } else {
                        entity.setRemark(tvPhoneRecord.getText().toString() + etContent.getText().toString());
                    }
                    // Only the first returned id is used for the post, and nothing is posted when
                    // the list is empty or its first entry is null.
                    if (!ListUtils.isEmpty(ids) && ids.get(0) != null) {
                        sendTieZi(entity, currentLoc, ids.get(0).id, distance);
                    }
                } else {
                    if (!TextUtils.isEmpty(response.body().toString())) {
                        final com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseJsonObject(response.body().toString());
                        String cloudccdupecatcherids = JsonUtils.getJsonString(jsonObject, "cloudccdupecatcherids");
                        // When the server reports duplicates, the user can confirm resubmitting
                        // with the duplicate ids attached. The loading dialog is dismissed below
                        // either way, so it does not stay up behind this dialog.
                        if (!TextUtils.isEmpty(cloudccdupecatcherids)) {
                            BackTrueDialog backTrueDialog = new BackTrueDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                            backTrueDialog.show();
                            backTrueDialog.SetTitle(getString(R.string.duplicate_filter_info));
                            backTrueDialog.setTextTitle(getString(R.string.duplicate_filter_info));
                            backTrueDialog.SetTureText(getString(R.string.queren));
                            backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                                @Override
                                public void rightBt() {
                                    // Turns the "[{...}]" payload into one carrying the duplicate
                                    // ids by dropping its last two characters "}]" and closing it
                                    // again. For example, [{"a":"1"}] becomes
                                    // [{"a":"1","cloudccdupecatcherids":"x"}] before the insert is
                                    // sent again.
                                    caeDate = caeDate.substring(0, caeDate.length() - 2);
                                    caeDate = caeDate + ",\"cloudccdupecatcherids\":\"" + cloudccdupecatcherids + "\"}]";
                                    setHttpUpData();
                                    backTrueDialog.dismiss();
                                }

                                @Override
                                public void leftBt() {
                                    backTrueDialog.dismiss();
                                }
                            });

                        } else {
                            View view = LayoutInflater.from(EditorActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                            TextView vv = view.findViewById(R.id.white_crying_face_titles);
                            vv.setText(JsonUtils.getJsonString(jsonObject, "returnInfo").replaceAll("\n", ""));
                            new ToastUtil(EditorActivity.this, view, Toast.LENGTH_SHORT).Indefinite(EditorActivity.this, "", 3000).show();
                        }
                    }

                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void sendTieZi(EventTaskEntity entity, MapLocation currentLoc1, String id, String ttdistence) {
        sendCommonDynamic(entity, currentLoc1, id, ttdistence, "tiezi");
    }

    private void initLocation() {
        LocationManager.getInstance().startLocation(EditorActivity.this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0 && amapLocation != null) {
                    if (amapLocation != null) {
                        // Each fix replaces currentLoc with a new object, so a reference taken
                        // earlier keeps the old position.
                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(amapLocation, false));
                        currentLoc.setLatitude(amapLocation.getLatitude());
                        currentLoc.setLongitude(amapLocation.getLongitude());
                        currentLoc.setName(LocationManager.getDetailAddr(amapLocation, false));
                        currentLoc.setHaiba(amapLocation.getAltitude() + "");

                        // The address components of the latest fix are kept in separate fields,
                        // apart from the combined address.
                        address00 = amapLocation.getCountry();
                        address01 = amapLocation.getProvince();
                        address02 = amapLocation.getCity();
                        address03 = amapLocation.getDistrict();
                        address05 = amapLocation.getStreet();

                        updateUI(currentLoc);
                    } else {
                        if (amapLocation != null) {
                            dingweiDelete.setVisibility(View.GONE);
                            showToast(getString(R.string.dingweishibai) + amapLocation.getErrorCode());
                        }
                        tvAddress.setText(R.string.charuweizhi);
                    }
                } else {
                    showToast(getString(R.string.dingweishibai) + amapLocation.getErrorCode());
                }
            }
        });
    }

    /**
     * Copies the location into the form fields named "position", "altitude", "jingweidula" and
     * "jingweiduco". Fields without a text view are skipped. viewMap must be non-null.
     */
    private void updateUI(MapLocation currentLoc) {

        if (TextUtils.isEmpty(currentLoc.getAddress())) {
            tvAddress.setText(R.string.charuweizhi);
        } else {
            tvAddress.setText(currentLoc.getAddress());
        }
        for (int i = 0; i < viewMap.size(); i++) {
            if ("position".equals(viewMap.get(i).name)) {
                // An empty address is not written into the position field, so an earlier value
                // stays in place.
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getAddress());
                    putObject(viewMap.get(i).name, currentLoc.getAddress(), true);
                }
            }
            if ("altitude".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getHaiba())) {
                    // "4.9e-324" is how Java prints Double.MIN_VALUE, and it is shown as altitude
                    // 0. The "#.00" pattern always gives two decimals and drops a leading zero, so
                    // 0 shows as ".00" and 123.4 as "123.40".
                    double altitude = "4.9e-324".equals(currentLoc.getHaiba()) ? 0 : Double.valueOf(currentLoc.getHaiba());
                    DecimalFormat decimalFormat = new DecimalFormat("#.00");
                    String s = decimalFormat.format(altitude);
                    viewMap.get(i).itemView_tv.setText(s);
                    putObject(viewMap.get(i).name, s, true);
                }
            }
            if ("jingweidula".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLatitude() + "")) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLatitude() + "");
                    putObject(viewMap.get(i).name, currentLoc.getLatitude() + "", true);
                }
            }
            if ("jingweiduco".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLongitude() + "")) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLongitude() + "");
                    putObject(viewMap.get(i).name, currentLoc.getLongitude() + "", true);
                }
            }
        }
        jisuanjuli();//每更新一个位置就计算一下距离
        if (isupdateaddress) updatedizhi();
    }

    private void fillData() {
        //设置适配器
        imageGridAdapter = new ImageGridAdapter(this, mAddImageArray, imgMust);
        addpic.setAdapter(imageGridAdapter);
        this.setAdapterListener();
        if (currentLoc != null) {
            if (!TextUtils.isEmpty(currentLoc.getAddress())) {
                if (currentLoc.getAddress().length() > 14) {
                    tvAddress.setText(currentLoc.getAddress());
                } else {
                    tvAddress.setText(currentLoc.getAddress());
                }
            }
        }
        if (!TextUtils.isEmpty(contents)) {
            if (CApplication.isRecordCallDetails) {//如果是记录手机拨打电话记录 则需判断编辑详情是否需要回显
                if (CApplication.isModifyCallDetails) {//如果编辑详情需要更改 则编辑框中回显通话详情
                    etContent.setText(contents);
                    tvPhoneRecord.setVisibility(View.GONE);
                } else {//否则 电话记录中显示通话记录 编辑框为空
                    etContent.setText("");
                    tvPhoneRecord.setVisibility(View.VISIBLE);
                    tvPhoneRecord.setText(contents);
                }
            } else {
                etContent.setText("");
                tvPhoneRecord.setText("");
                tvPhoneRecord.setVisibility(View.GONE);
            }

        }
        if ("map".equals(from)) {
            relatedtv.setText(caename);
            if ("en".equals(mEns)) {
                // reuevantType must be non-null on this path, because contains is called on it.
                if (reuevantType.contains("Sign") || reuevantType.contains("签到"))
                    headerbar.setTitle("Visit and Sign In");
                else headerbar.setTitle("Visit and " + reuevantType);
                etContent.setHint("Actitivity details");
            } else {
                headerbar.setTitle(reuevantType);
                etContent.setHint(reuevantType + getString(R.string.huodong_detail));
            }
        } else {
            if ("en".equals(mEns)) {
                headerbar.setTitle(reuevantType);
                etContent.setHint("Actitivity details");
            } else {
                headerbar.setTitle(reuevantType);
                etContent.setHint(reuevantType + getString(R.string.huodong_detail));
            }
            if (AppContext.relevantName != null) {
                relatedtv.setText(caename);
            }
        }
    }

    private void setAdapterListener() {
        // Removes the image by position and then rebuilds mAddImageArrayWeitie from the remaining
        // paths, so the two lists stay in the same order.
        imageGridAdapter.setOndeleteListener(position -> {
            mAddImageArray.remove(position);
            if (mAddImageArray.size() == 0) {
                // The grid stays visible when images are mandatory, so the add tile remains
                // reachable.
                if (!imgMust)
                    addpic.setVisibility(View.GONE);
                isHaveImage = false;
                // Publishing stays enabled after the last image is removed, even if no text was
                // entered.
                tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                canClick = true;
                imageGridAdapter.notifyDataSetChanged();
                mAddImageArrayWeitie.clear();
            } else {
                imageGridAdapter.notifyDataSetChanged();
                mAddImageArrayWeitie.clear();
                for (int i = 0; i < mAddImageArray.size(); i++) {
                    ImageFolderBean imageBean = new ImageFolderBean();
                    imageBean.path = mAddImageArray.get(i).getImagePath();
                    mAddImageArrayWeitie.add(imageBean);
                }
            }

        });
        imageGridAdapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
            @Override
            public void show(int position, String addImage) {
                // "end" marks the add tile rather than an image, so tapping it opens the camera.
                if (TextUtils.equals("end", addImage)) {
                    takePhotoWeiTie();
                } else {
                    AddImageInfo addImageInfo = mAddImageArray.get(position);

                    // The stored image path is parsed as a Uri and shown in a one-item preview.
                    FileItem fileItem = new FileItem("", "jpg", null, Uri.parse(addImageInfo.getImagePath()));//图片

                    PreviewFileActivity.startActivityResult(EditorActivity.this, new FileItem[]{fileItem});
                }
            }
        });
    }

    private void takePhotoWeiTie() {
        if (haveEventPictrue) {
            if (isEditPhoto) {
                // With event pictures enabled, the limit is defaultValueImgNew. For example, with
                // a limit of 3 and 3 images, a dialog is shown and the camera is not opened.
                if (mAddImageArray.size() >= defaultValueImgNew) {
                    MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                    dialog.show();
                    dialog.setTitleAndBt("最多支持选择" + defaultValueImgNew + "张图片", getString(R.string.drawer_close));
                } else {
                    // The watermark list is rebuilt before each photo only on the event-picture
                    // path. The other path reuses whatever it already holds.
                    initWaterList();
                    File publicPicturesDir = FileUtils.publicPicturesDir("ZentaRio/photo");
                    if (!publicPicturesDir.exists()) {
                        publicPicturesDir.mkdirs();
                    }
                    // The file name comes from the current time plus ".jpg", and the file is
                    // created inside the public "ZentaRio/photo" directory.
                    imagename = Tools.getTimeName(System.currentTimeMillis());
                    imagename = imagename + ".jpg";
                    final File file = new File(publicPicturesDir, imagename);
                    ApiUpgradeUtil.openCamera(EditorActivity.this, BOTTOM_TAKE_PHOTO, file);
                }
            } else {
                MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                dialog.show();
                dialog.setTitleAndBt("当前无图片上传权限，请联系管理员", getString(R.string.drawer_close));
            }
        } else {
            // Without event pictures, the limit is defaultValueImg. With a limit of 9 and 9
            // images, 9 + 1 > 9 blocks the tenth photo.
            if (mAddImageArray.size() + 1 > defaultValueImg) {
                Tools.showInfo(mContext, getString(R.string.zuiduonine));
                return;
            } else {
                File publicPicturesDir = FileUtils.publicPicturesDir("ZentaRio/photo");
                if (!publicPicturesDir.exists()) {
                    publicPicturesDir.mkdirs();
                }
                imagename = Tools.getTimeName(System.currentTimeMillis());
                imagename = imagename + ".jpg";
                final File file = new File(publicPicturesDir, imagename);
                ApiUpgradeUtil.openCamera(EditorActivity.this, BOTTOM_TAKE_PHOTO, file);
            }
        }
    }

    private void initWaterList() {
        // waterlist must already be created. It is cleared first so that each photo gets only the
        // current values.
        waterlist.clear();
        // Watermark entries are built only when watermarkstatus is "1" and the field list is
        // non-empty. Otherwise the list stays empty.
        if ("1".equals(watermarkstatus) && !TextUtils.isEmpty(watermarkfield)) {
            String[] split = watermarkfield.split(",");
            for (int i = 0; i < split.length; i++) {
                String zd = split[i];
                if (!TextUtils.isEmpty(zd)) {
                    if (TextUtils.equals("currenttime012345678", zd)) {//当前时间
                        waterlist.add(DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm"));
                    } else if (TextUtils.equals("currentaddress012345", zd)) {//当前位置
                        // The address entry is stored as the token text itself rather than an
                        // address, and hasAddress is set.
                        hasAddress = true;
                        waterlist.add(zd);
                    } else if (TextUtils.equals("currentuser0123456", zd)) {//当前用户
                        waterlist.add(UserManager.getManager().getUser().userName);
                    } else {
                        // Any other entry is treated as a form field id. It is added only when
                        // that field has a non-empty value, and blank entries from ",," are
                        // skipped.
                        if (!TextUtils.isEmpty(getViewForId(zd))) {
                            waterlist.add(getViewForId(zd));
                        }
                    }
                }
            }
        }
    }

    private void buttonState() {
        // The publish button is disabled only when the phone record and the text are both empty
        // and no image has been added.
        if (TextUtils.isEmpty(tvPhoneRecord.getText().toString() + etContent.getText().toString()) && mAddImageArray.size() == 0) {
            tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
            canClick = false;
        } else {
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
        }
    }


}
