package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.barchart.mpchart.util.DensityUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.asr.AsrRecognizerService;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.SpeechToTextDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Editor for posting text, photos and an optional location, with sign-in rules for photos and
 * customer address updates.
 */
public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * 当前选中的位置
     */
    public MapLocation currentLoc = new MapLocation();
    /**
     * The pictures chosen so far. Its size is checked against the picture limits before the picker
     * opens.
     */
    private List<AddImageInfo> mAddImageArray = new ArrayList<>();
    /**
     * 照片请求码
     */
    private int BOTTOM_SELECT_PHOTO = 202;
    private String distance, eventWhoId;
    private String watermarkstatus, watermarkfield;

    public boolean isWater;
    /// 按钮点击状态
    private boolean canClick, isupdateresult, isneedsigndistance, issign,
            isEditPhoto, imgMust, haveEventPictrue, weiTieMust;
    private ArrayList<String> waterlist;
    private int defaultValueImg, defaultValueImgNew;

    @BindView(R.id.dingwei_delete)
    ImageView dingweiDelete;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.neirong)
    EditText etContent;
    @BindView(R.id.add_pic_grid)
    GridViewForScrollView addpic;
    @BindView(R.id.tvFabu)
    TextView tvFabu;
    @BindView(R.id.tvWeitieMust)
    TextView tvWeitieMust;
    @BindView(R.id.lefttext)
    TextView tvAddress;
    @BindView(R.id.scrollview_editor)
    ScrollView scrollview_editor;
    @BindView(R.id.tvPhoneRecord)
    TextView tvPhoneRecord;
    @BindView(R.id.tvImgMust)
    TextView tvImgMust;
    @BindView(R.id.asr_voice)
    ImageView asrVoice;

    /* 地址信息 */
    private String address00, address01, address02, address03, address05;

    private BackTrueDialog dialog, makeDialog;

    private JSONObject object;

    String objectApiName;

    /**
     * 给传过来的地址赋值
     */
    private void initAddress(String result, LatLng latLng) {

        // An empty geocode result returns early, leaving currentLoc and the address fields as they
        // were.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        com.alibaba.fastjson.JSONObject reJson = JsonUtils.parseJsonObject(result);

        JSONArray resultsArray = JsonUtils.getJsonArray(reJson, "results");
        //拿到真正的地址
        String address = JsonUtils.getJsonString(JsonUtils.getJsonObject(resultsArray, 0), "formatted_address");
        // A fresh MapLocation replaces the current selection rather than updating it.
        currentLoc = new MapLocation();
        currentLoc.setAddress(address);
        currentLoc.setLatitude(latLng.latitude);
        currentLoc.setLongitude(latLng.longitude);
        currentLoc.setName(address);
        currentLoc.setName(address);


        JSONArray addressComponentsArray = JsonUtils.getJsonArray(JsonUtils.getJsonObject(resultsArray, 0), "address_components");
        String cityArea1 = "", cityArea2 = "", area1 = "", locality = "", streetNumber = "";
        for (int i = 0; i < addressComponentsArray.size(); i++) {
            com.alibaba.fastjson.JSONObject obj = JsonUtils.getJsonObject(addressComponentsArray, i);
            JSONArray types = JsonUtils.getJsonArray(obj, "types");
            // 省
            if (types.contains("administrative_area_level_1")) {
                address01 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 市
            if (types.contains("administrative_area_level_2")) {
                cityArea1 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 直辖市
            if (types.contains("locality")) {
                locality = JsonUtils.getJsonString(obj, "long_name");
            }
            // 区或县
            if (types.contains("administrative_area_level_3")) {
                cityArea2 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 开发区域
            if (types.contains("sublocality")) {
                area1 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 路
            if (types.contains("route")) {
                address05 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 国家
            if (types.contains("country")) {
                address00 = JsonUtils.getJsonString(obj, "long_name");
            }
            // 门牌号
            if (types.contains("street_number")) {
                streetNumber = JsonUtils.getJsonString(obj, "long_name");
            }
        }
        // City comes from administrative_area_level_2 and falls back to locality. The address
        // fields are not cleared here, so when neither is present address02 keeps its earlier
        // value.
        if (!StringUtils.isEmpty(cityArea1)) {
            address02 = cityArea1;
        } else if (!StringUtils.isEmpty(locality)) {
            address02 = locality;
        }

        // District comes from administrative_area_level_3 and falls back to sublocality, with the
        // same keep-previous rule as the city.
        if (!StringUtils.isEmpty(cityArea2)) {
            address03 = cityArea2;
        } else if (!StringUtils.isEmpty(area1)) {
            address03 = area1;
        }

        if (StringUtils.isNotEmpty(streetNumber)) {
            // The street number goes in front of the route, e.g. "12" and "Main St" give "12 Main
            // St".
            address05 = streetNumber + " " + address05;
        }
        // Runs after all address fields are filled, so the UI sees the complete location.
        updateUI(currentLoc);
    }

    /**
     * 代码计算距离
     */
    private void jisuanjuli() {
        // Distance is "0" once a sign-in has updated the customer address, "-1" when a sign-in
        // needs a distance (then computed via addressToLoca), and empty otherwise. The first
        // matching branch wins, so an updated address overrides the distance requirement.
        if (issign && isupdateresult) {
            distance = "0";
        } else if (issign && isneedsigndistance) {
            distance = "-1";
            addressToLoca();

        } else {
            distance = "";
        }

    }

    private void updatedizhi() {
        try {
            if (!isFinishing()) {
                // A new dialog is created on each call. Nothing is shown once the activity is
                // finishing.
                makeDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme);
                makeDialog.show();
                makeDialog.show();
                makeDialog.SetTureText(getString(R.string.tishi));
                makeDialog.setTextTitle(getString(R.string.sign_update_address_tishi));
                makeDialog.SetTureText(getString(R.string.queding));
                // The right button confirms and sends the address update. The left button only
                // dismisses.
                makeDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                    @Override
                    public void rightBt() {
                        makeDialog.dismiss();
                        JSONObject json = new JSONObject();
                        try {
                            // The four address fields plus address05 (route, possibly prefixed by
                            // a street number) map in order to khxxdz00 through khxxdz04.
                            json.put("khxxdz00", address00);
                            json.put("khxxdz01", address01);
                            json.put("khxxdz02", address02);
                            json.put("khxxdz03", address03);
                            json.put("khxxdz04", address05);
                            json.put("id", eventWhoId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 请求参数
                        HashMap body = new HashMap<>();
                        body.put("objectApiName", objectApiName);
                        // The update service takes data as a JSON array string, so the single
                        // record is wrapped in brackets, e.g. [{"id":...}].
                        body.put("data", "[" + json.toString() + "]");
                        body.put("serviceName", "update");
                        body.put("binding", RunTimeManager.getInstance().getServerBinding());
                        // The address update and the picture settings both go through the same
                        // getFilter endpoint, selected by serviceName.
                        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(body);
                        call.enqueue(new Callback<JsonObject<Object>>() {

                            @Override
                            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> resultData) {
                                try {
                                    String responseStr = resultData.body().toString();
                                    JSONObject jsonobject = new JSONObject(responseStr);
                                    boolean result = jsonobject.optBoolean("result");
                                    if (result) {
                                        // Set before calling jisuanjuli so the recalculation takes
                                        // the first branch and distance becomes "0".
                                        isupdateresult = true;
                                        jisuanjuli();
                                        Toast.makeText(EditorActivity.this, R.string.update_address_success, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(EditorActivity.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                                Toast.makeText(EditorActivity.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void leftBt() {
                        makeDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("recordId", eventWhoId);
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty string signals that the record id could not be encoded.
            return "";
        }
        return result.toString();
    }


    public void getWaterImg() {

        HashMap<String, Object> body = new HashMap<>();
        body.put("binding", RunTimeManager.getInstance().getServerBinding());
        // Loads the event picture settings: the required-content flag, watermark, picture limit,
        // edit permission and the sign-in photo rule.
        body.put("serviceName", "getMobileParameterSetup");
        body.put("type", "eventpicture");

        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(body);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> resultData) {

                // A null or empty body does nothing, and fillData is not reached. fillData runs
                // after a true result or on network failure.
                if (resultData.body() != null && !TextUtils.isEmpty(resultData.body().toString())) {
                    String eventRecordStr = resultData.body().toString();
                    com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseJsonObject(eventRecordStr);
                    boolean result = JsonUtils.getJsonBoolean(jsonObject, "result", false);
                    if (result) {
                        com.alibaba.fastjson.JSONObject data = JsonUtils.getJsonObject(jsonObject, "data");


                        // 微贴文字是否必填
                        String isRequiredWeChatContent = JsonUtils.getJsonString(data, "isRequiredWeChatContent");
                        // Only the exact string "true" turns these flags on. Any other value, or a
                        // missing one, turns them off.
                        if (!TextUtils.isEmpty(isRequiredWeChatContent) && "true".equals(isRequiredWeChatContent)) {
                            weiTieMust = true;
                            tvWeitieMust.setVisibility(View.VISIBLE);
                        } else {
                            weiTieMust = false;
                            tvWeitieMust.setVisibility(View.GONE);

                        }
                        String isEnableAblumWatermark = JsonUtils.getJsonString(data, "isEnableAblumWatermark");
                        if (!TextUtils.isEmpty(isEnableAblumWatermark) && "true".equals(isEnableAblumWatermark)) {
                            /// 激活水印
                            isWater = true;
                        } else {
                            ///未激活
                            isWater = false;
                        }
                        com.alibaba.fastjson.JSONObject eventPicture = JsonUtils.getJsonObject(data, "eventPicture");

                        if (JsonUtils.isObjectNull(eventPicture)) {
                            haveEventPictrue = false;
                        } else {

                            haveEventPictrue = true;
                        }
                        if (haveEventPictrue) {
                            String defaultValue = JsonUtils.getJsonString(eventPicture, "defaultValue");
                            // 默认数值
                            if (!TextUtils.isEmpty(defaultValue)) {
                                // defaultValue must be a decimal integer, because other text makes
                                // parseInt throw NumberFormatException. When it is empty, the
                                // previous limit stays.
                                defaultValueImgNew = Integer.parseInt(defaultValue);
                            }
                            // A missing isEdit counts as editable.
                            isEditPhoto = JsonUtils.getJsonBoolean(eventPicture, "isEdit", true);
                            waterlist.clear();

                            watermarkstatus = JsonUtils.getJsonString(eventPicture, "watermarkstatus");
                            watermarkfield = JsonUtils.getJsonString(eventPicture, "watermarkfield");

                        }
                        String mustTakePhoto = JsonUtils.getJsonString(data, "mustTakePhotoWhenSignIn");


                        // When signing in without a mustTakePhotoWhenSignIn value,
                        // getMustTakePhotoWhenSignIn is called instead of fillData.
                        if (issign) {
                            if (!TextUtils.isEmpty(mustTakePhoto)) {
                                if ("true".equals(mustTakePhoto)) {
                                    imgMust = true;
                                    tvImgMust.setVisibility(View.VISIBLE);
                                    addpic.setVisibility(View.VISIBLE);
                                    // With a required photo, publishing stays blocked here until
                                    // the click state is set again.
                                    canClick = false;
                                } else {
                                    imgMust = false;
                                    tvImgMust.setVisibility(View.GONE);
                                }

                                fillData();
                            } else {
                                getMustTakePhotoWhenSignIn();
                            }

                        } else {
                            fillData();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                fillData();

            }
        });
    }

    // 坐标起始点和终点
    float x1, x2, y1, y2;
    /* 当前是否输入内容 */
    public boolean isHaveText, isHaveImage;

    ///处理键盘显示隐藏逻辑
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得手指放在屏幕上面的坐标
            x1 = event.getX();
            y1 = event.getY();
        }
        // 手指抬起
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            // 向下滑动时隐藏键盘
            if (y1 - y2 > 200) {
                // 向上滑动不处理
            } else if (y2 - y1 > 200) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制隐藏键盘
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
        // The event always goes on to the normal dispatch, so the swipe check never consumes
        // touches.
        return super.dispatchTouchEvent(event);
    }


    /**
     * 初始化发布控件
     */
    private void initTijiao() {
        String address = tvPhoneRecord.getText().toString();
        if (mAddImageArray.size() > 0 || !TextUtils.isEmpty(address) || !TextUtils.isEmpty(etContent.getText().toString())) {
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
        }
        // 输入完成
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The content limit is 500 characters. The counter shows typed and remaining, e.g.
                // 120 typed gives "120/380". At zero remaining, voice input is disabled.
                int max = 500;
                max = max - s.length();
                tvNum.setText(s.length() + "/" + max);
                if (max > 0) {
                    asrVoice.setColorFilter(Color.parseColor("#343E79"));
                    asrVoice.setEnabled(true);
                } else {
                    asrVoice.setColorFilter(Color.GRAY);
                    asrVoice.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Publishing is enabled by any of text, images or a phone record.
                if (s.length() > 0 || mAddImageArray.size() > 0 || !TextUtils.isEmpty(tvPhoneRecord.getText().toString())) {
                    tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                    canClick = true;
                    isHaveText = true;
                } else {
                    tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                    canClick = false;
                    isHaveText = false;
                    /* 如果有图片则设置按钮为蓝色可点击，否则为灰色不可点击 */
                    if (isHaveImage) {
                        tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                        canClick = true;
                    } else {
                        tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                        canClick = false;
                    }
                }
                // The remark is saved only while there is text. A phone record and the text are
                // joined by a newline, e.g. "record" and "note" give "record\nnote".
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(s.toString())) {
                        putObject("remark", tvPhoneRecord.getText().toString() + "\n" + s.toString(), true);
                    } else {
                        putObject("remark", tvPhoneRecord.getText().toString() + s.toString(), true);
                    }
                }

            }
        });
        asrVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int max = 500;
                // The voice dialog is given the remaining character count, so recognised text
                // should fit the 500 limit.
                max = max - etContent.getText().length();
                AsrRecognizerService.Companion.openAsrDialog(EditorActivity.this, max, new SpeechToTextDialog.SpeechTextListener() {
                    @Override
                    public void onResult(CharSequence str) {
                        // Recognised text goes in at the cursor, then the cursor moves to the end.
                        int insert = etContent.getSelectionStart();
                        etContent.getText().insert(insert, str);
                        etContent.setSelection(etContent.getText().length());
                    }
                });
            }
        });
    }

    @OnClick(R.id.camera)
    public void onClickTakePhoto() {
        // 198 dp is converted to pixels for the current screen density before scrolling.
        scrollview_editor.scrollTo(0, DensityUtil.dip2px(this, 198));
        takePhotoWeiTie();
    }

    /**
     * 点击图片按钮权限判断
     */
    @OnClick(R.id.photo)
    public void onClickChoicePhoto() {
        if (haveEventPictrue) {

            // Without edit permission, a notice is shown and the picker never opens.
            if (isEditPhoto) {
                // 判断是否超出允许的图片数量

                if (mAddImageArray.size() >= defaultValueImgNew) {
                    MakeTureDialog dialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
                    dialog.show();
                    dialog.setTitleAndBt("最多支持选择" + defaultValueImgNew + "张图片", getString(R.string.drawer_close));

                } else {
                    scrollview_editor.scrollTo(0, DensityUtil.dip2px(this, 198));
                    MediaFileListActivity.startActivityResult(this, defaultValueImgNew - mAddImageArray.size(), null, BOTTOM_SELECT_PHOTO);
                }
            } else {
                // 提示：当前无图片上传权限，请联系管理员

                MakeTureDialog dialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
                dialog.show();
                dialog.setTitleAndBt("当前无图片上传权限，请联系管理员", getString(R.string.drawer_close));
            }

        } else {
            // Without an event picture setting, the check uses defaultValueImg.
            if (mAddImageArray.size() + 1 > defaultValueImg) {
                Tools.showInfo(mContext, getString(R.string.zuiduonine));
            } else {
                scrollview_editor.scrollTo(0, DensityUtil.dip2px(this, 198));
                MediaFileListActivity.startActivityResult(this, defaultValueImgNew - mAddImageArray.size(), null, BOTTOM_SELECT_PHOTO);
            }
        }
    }

    /**
     * 删除地址
     */
    @OnClick(R.id.dingwei_delete)
    public void onClickDeleteAddress() {
        dingweiDelete.setVisibility(View.GONE);
        tvAddress.setText(R.string.charudangqianweizhi);
        // After deletion currentLoc is null, so later readers must handle null.
        currentLoc = null;
    }

}
