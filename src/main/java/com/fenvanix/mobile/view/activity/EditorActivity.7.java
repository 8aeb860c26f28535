package com.fenvanix.mobile.view.activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.model.SendPhotoDynamicModel;
import com.fenvanix.cloudframe.net.ErrorInfo;
import com.fenvanix.cloudframe.net.ResultCallBack;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.ManyImage;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.GoogleLocationManager;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.DeviceUtils;
import com.fenvanix.mobile.util.FieldHelpTextUtil;
import com.fenvanix.mobile.util.GPSUtil;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.photo.PhotoUtils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.FuWenBenEdittext;
import com.google.android.gms.maps.model.LatLng;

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
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {


    @BindView(R.id.add_pic_grid)
    GridViewForScrollView addpic;
    private ImageGridAdapter imageGridAdapter;
    @BindView(R.id.tvFabu)
    TextView tvFabu;

    private List<AddImageInfo> mAddImageArray = new ArrayList<>();
    List<ImageFolderBean> mAddImageArrayWeitie = new ArrayList<>();
    private boolean canClick;
    Map<String, PushImgBean> pushImgBeanMap;
    Map<String, String> imgMap;
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap;
    private ArrayList<String> waterlist;
    private boolean imgMust;
    private boolean hasAddress;
    private int clickPos;
    private JSONObject object;
    private List<CreateAndEditFragment.ViewValue> viewMap;
    private Map<String, String> imgmap;
    private int imgstate;
    private List<FuWenBenEdittext> listfuwenben;

    /**
     * Uploads the picked images and routes the result either into the rich-text editor at clickPos
     * or into the image field named fielname.
     */
    private void sendPhotoGuanJ(final List<ImageFolderBean> beans, final String fielname) {
        sendPhoto(beans, new ResultCallBack<JsonObject<Object>>() {
            @Override
            public void onSuccess(JsonObject<Object> data) {
                if (data.isSuccess()) {
                    final FuWenBenEdittext fuWenBenEdittext;

                    // clickPos must be a valid index into listfuwenben whenever that list is
                    // non-empty.
                    if (!ListUtils.isEmpty(listfuwenben))
                        fuWenBenEdittext = listfuwenben.get(clickPos);
                    else {
                        fuWenBenEdittext = null;
                    }
                    final SendPhotoDynamicModel model = JsonUtil.fromJson(data.getData(), SendPhotoDynamicModel.class);
                    // An empty or missing id array means the server stored nothing, so the user is
                    // told and no field is changed.
                    String[] ids = model.imgId;
                    if (ids == null || ids.length == 0) {
                        showCenterToast(getString(R.string.file_save_fail));
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sb2 = new StringBuilder();
                    // Ids are joined with no separator; with a single image the result is just
                    // that id.
                    for (int i = 0; i < ids.length; i++) {
                        sb.append(ids[i]);
                    }
                    for (int i = 0; i < beans.size(); i++) {
                        sb2.append(beans.get(i).path);
                    }
                    // fuwenbenclick is a "true"/"false" string flag. It is reset here so that the
                    // next upload goes to the image field instead of the editor again.
                    if (fuWenBenEdittext != null && "true".equals(fuwenbenclick)) {//富文本相机
                        fuwenbenclick = "false";
                        fuWenBenEdittext.setPhoto(UrlManager.viewImg(sb.toString()), " ");
                    } else {
                        String value = "";
                        // Looks up the local path recorded for this field; it stays empty if the
                        // field has no entry.
                        for (Map.Entry<String, String> entry : imgMap.entrySet()) {
                            if (fielname.equals(entry.getKey()))
                                value = entry.getValue();
                        }
                        // The preview, the stored id and the imgstate countdown are only updated
                        // while imgll1 is on screen.
                        if (imgll1 != null && imgll1.getVisibility() == View.VISIBLE) {
                            getImgValue(fielname).setImageBitmap(ImageUtils.getimage(value));
                            imgmap.put(fielname, sb.toString());
                            imgstate--;
                        }
                    }
                } else {
                    // A response that is not successful still counts down imgstate.
                    imgstate--;
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * 发送照片
     */
    @SuppressWarnings("unchecked")
    private void sendPhoto(List<ImageFolderBean> beans, final ResultCallBack<JsonObject<Object>> callBack) {
        // Builds one multipart request: one "file" part per existing image, plus a JSON "data"
        // header listing the same images in the same order.
        List<ManyImage> manyImages = new ArrayList<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < beans.size(); i++) {
            File file = new File(beans.get(i).path);
            // Paths that no longer exist are skipped in both lists, so metadata and file parts
            // stay paired. OkHttp's builder throws if no part was added at all.
            if (file.exists()) {
                ManyImage image = new ManyImage();
                image.setAddress("");
                image.setImgHeight("");
                image.setImgWidth("");
                image.setImgId("");
                String fileName = file.getName();
                // Splits at the last dot. "photo.jpg" gives name "photo" and type ".jpg", with the
                // dot kept. A name without a dot leaves both unset.
                if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                    int pointPosition = fileName.lastIndexOf(".");
                    String filename = fileName.substring(0, pointPosition);
                    image.setImgName(filename);
                    String indexName = fileName.substring(pointPosition);
                    image.setImgType(indexName);
                }
                manyImages.add(image);
                Bitmap bitmap = ImageUtil.getDiskBitmap(beans.get(i).path);
                ByteArrayOutputStream filebaos = ImageUtils.yasuoImageByte(bitmap);
                RequestBody requestBody = null;
                // The compressed bytes are sent when compression succeeds; otherwise the raw file
                // is sent unchanged.
                if (filebaos != null) {
                    requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), filebaos.toByteArray());
                } else {
                    requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                }
                builder.addFormDataPart("file", file.getName(), requestBody);
            }

        }
        String file = JsonUtil.toJson(manyImages);
        HashMap<String, Object> headMap = new HashMap<>();
        // The service is chosen by the serviceName header, and the server binding is added to
        // every call.
        headMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        headMap.put("serviceName", "uploadImgMany");
        headMap.put("data", file);

        List<MultipartBody.Part> parts = builder.build().parts();

        CCData.INSTANCE.getPartnerService().uploadImgMany(headMap, parts).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Retrofit gives a null body for non-2xx responses, and that null is passed on as
                // is.
                if (callBack != null)
                    callBack.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Every transport failure is reported as code 404 with the throwable's message.
                if (callBack != null)
                    callBack.onFailure(ErrorInfo.get(404, t.getMessage()));
            }

        });
    }

    /**
     * Sets or merges the images of one field and rebuilds its grid. Each field is capped at 10
     * images in total.
     */
    public void setphotos(List<ImageFolderBean> bean, String fieldname, boolean hasHebing) {
        // Existing images count even when hasHebing is false and the list would be replaced. For
        // example, 7 stored plus 4 new gives 11, which is rejected.
        int beannum = bean.size();
        if (mAddImageArrayMap.get(fieldname) != null)
            beannum += mAddImageArrayMap.get(fieldname).size();
        if (beannum > 10) {
            MakeTureDialog dialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
            dialog.show();
            dialog.setTitleAndBt("最多支持选择十张图片", getString(R.string.drawer_close));
            return;
        }
        // An empty selection leaves the map untouched, but the grid is still rebuilt from whatever
        // is stored.
        if (!bean.isEmpty()) {
            List<ImageFolderBean> beans = mAddImageArrayMap.get(fieldname);
            if (beans == null)
                beans = new ArrayList<>();
            if (hasHebing) {
                beans.addAll(bean);
            } else {
                // The caller's list object itself is stored, so later deletes change that list
                // too.
                beans = bean;
            }
            mAddImageArrayMap.put(fieldname, beans);
        }
        // A fresh adapter is created on every call. viewMap entries for this field are repointed
        // so they always reference the current one.
        imagepustadapter = new GridViewInputImgAdapter(this, mAddImageArrayMap.get(fieldname), fieldname);
        for (int i = 0; i < viewMap.size(); i++) {
            if (fieldname.equals(viewMap.get(i).name)) {
                viewMap.get(i).gridViewInputImgAdapter = imagepustadapter;
            }
        }
        final PushImgBean pushFileBean = pushImgBeanMap.get(fieldname);
        if (pushFileBean != null) {
            pushFileBean.gridViewForScrollView.setAdapter(imagepustadapter);
            if (pushFileBean.tvname != null) {
                // The label shows the running count, for example "(共3张图片)" for three images.
                String labelValue = pushFileBean.tvlabel + " (共" + mAddImageArrayMap.get(pushFileBean.name).size() + "张图片)";
                FieldHelpTextUtil.applyLabelWithHelp(this, pushFileBean.tvname, null, labelValue, pushFileBean.helpText);
            }
            imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                @Override
                public void show(int position, String fieldname) {
                    List<ImageFolderBean> beans = mAddImageArrayMap.get(fieldname);
                    if (beans != null) {
                        // Items are built in stored order, so the tapped position matches the same
                        // image in the preview.
                        ArrayList<FileItem> items = new ArrayList<>();
                        for (ImageFolderBean bean : beans) {
                            FileItem item = new FileItem(bean.imageID, bean.imageType, bean.fileName, Uri.parse(bean.path));
                            items.add(item);
                        }
                        PreviewFileActivity.startActivityResult(EditorActivity.this, position, items);
                    }
                }
            });
            imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                @Override
                public void delete(int position) {
                    String valuelabel = "";
                    if (mAddImageArrayMap.get(pushFileBean.name) != null) {
                        // Removes by grid position. The label is rebuilt afterwards, and set to an
                        // empty string if the field has no list.
                        mAddImageArrayMap.get(pushFileBean.name).remove(position);
                        valuelabel = pushFileBean.tvlabel + " (共" + mAddImageArrayMap.get(pushFileBean.name).size() + "张图片)";
                    }
                    FieldHelpTextUtil.applyLabelWithHelp(EditorActivity.this, pushFileBean.tvname, null, valuelabel, pushFileBean.helpText);
                }
            });
        }
    }

    RelativeLayout imgll1;
    GridViewInputImgAdapter imagepustadapter;

    /**
     * Adds one image to the main grid. mAddImageArrayWeitie is rebuilt from scratch so it mirrors
     * mAddImageArray path for path.
     */
    private void notifyPhoto(ImageFolderBean bean) {
        AddImageInfo addImageInfo = new AddImageInfo();
        addImageInfo.setImagePath(bean.path);
        mAddImageArray.add(addImageInfo);
        mAddImageArrayWeitie.clear();
        for (int i = 0; i < mAddImageArray.size(); i++) {
            ImageFolderBean imageInfo = new ImageFolderBean();
            imageInfo.path = mAddImageArray.get(i).getImagePath();
            mAddImageArrayWeitie.add(imageInfo);
        }
        imageGridAdapter = new ImageGridAdapter(this, mAddImageArray, imgMust);
        addpic.setAdapter(imageGridAdapter);
        addpic.setVisibility(View.VISIBLE);
        setAdapterListener();
        // The publish button is enabled, and shown in blue, only while at least one image is
        // present.
        if (mAddImageArray.size() > 0) {
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
        } else {
            tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
            canClick = false;
        }
    }

    private String fuwenbenclick;

    /**
     * Resolves the current address for the watermark when hasAddress is set, then stamps the
     * image. Without an address it stamps straight away.
     */
    private void addWater(final String fielname, final ImageFolderBean bean, final boolean hasHebing) {
        if (hasAddress) {
            AMapLocation aMapLocation = LocationManager.getInstance().getLastKnownLocation();
            // A latitude of 0 or Double.MIN_VALUE is treated as no fix.
            if (null != aMapLocation && aMapLocation.getLatitude() != 0 && aMapLocation.getLatitude() != Double.MIN_VALUE) {
                if (GPSCountryLocation.shareInstance().isInChina(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                    requestPermission(fielname, bean, hasHebing);
                } else {
                    // Outside China, Google location is used when Play Services is available;
                    // otherwise the flow falls back to the permission path.
                    if (Tools.isGooglePlayServiceAvailable(this)) {
                        new GoogleLocationManager(this, location -> {
                            if (location != null) {
                                // On Chinese devices the WGS-84 fix is converted to GCJ-02 before
                                // reverse geocoding.
                                if (DeviceUtils.isChineseDevice(EditorActivity.this)) {
                                    double[] doubles = GPSUtil.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
                                    GoogleLocationManager.getAddressDe(new LatLng(doubles[0], doubles[1]));
                                } else {
                                    GoogleLocationManager.getAddressDe(new LatLng(location.getLatitude(), location.getLongitude()));
                                }
                            } else {
                                showToast(getString(R.string.faild_dingwei));
                            }
                        }, (address, latlng) -> {
                            if (address != null) {
                                JSONObject jsonObject = JsonUtils.parseJsonObject(address);
                                String results = "results";
                                // Only the formatted_address of the first result is used.
                                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject, results);
                                JSONObject jsonOb = JsonUtils.getJsonObject(jsonArray, 0);
                                String formatted_address = "formatted_address";
                                String formatted_addres = JsonUtils.getJsonString(jsonOb, formatted_address);
                                for (int i = 0; i < waterlist.size(); i++) {
                                    // "currentaddress012345" marks the waterlist line that is
                                    // filled with the resolved address.
                                    if (TextUtils.equals("currentaddress012345", waterlist.get(i))) {
                                        waterlist.set(i, formatted_addres);
                                    }
                                }
                                addWaters(fielname, bean, hasHebing);
                            } else {
                                final MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                dialog.show();
                                dialog.setTitleAndBt(getResources().getString(R.string.location_access), getString(R.string.drawer_close));
                                // If no address is found, the marker line is dropped, so the
                                // watermark is drawn without an address.
                                for (int i = 0; i < waterlist.size(); i++) {
                                    if (TextUtils.equals("currentaddress012345", waterlist.get(i))) {
                                        waterlist.remove(i);
                                    }
                                }
                                addWaters(fielname, bean, hasHebing);
                            }
                        }).getLastKnownLocation();
                    } else {
                        requestPermission(fielname, bean, hasHebing);
                    }
                }
            } else {
                requestPermission(fielname, bean, hasHebing);
            }
        } else {
            addWaters(fielname, bean, hasHebing);
        }
    }

    private BackTrueDialog dialog;

    /**
     * Inserts a line break after every n characters but never at the end. For example, "abcdef"
     * with n = 3 gives "abc\ndef". n must be positive, because count % 0 throws.
     */
    public static String insertNumbersEveryNChars(String text, int n) {
        StringBuilder result = new StringBuilder();
        char[] chars = text.toCharArray();
        int count = 0;
        for (char c : chars) {
            result.append(c);
            count++;
            if (count % n == 0 && count < text.length()) {
                result.append('\n');
            }
        }
        return result.toString();
    }

    /**
     * 添加水印
     */
    private void addWaters(String fielname, final ImageFolderBean bean, final boolean hasHebing) {
        // Images already stamped are skipped, so a photo is never watermarked twice.
        if (!bean.isWater) {
            Bitmap markBitmap = ImageUtil.getDiskBitmap(bean.path);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Each waterlist entry becomes one row, wrapped every 25 characters.
            for (int i = 0; i < waterlist.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_pic_watermark, null);
                TextView textView = view.findViewById(R.id.tvValue);
                textView.setText(insertNumbersEveryNChars(waterlist.get(i), 25));
                linearLayout.addView(view);
            }
            Bitmap smark = ImageUtil.convertViewToBitmap(linearLayout);
            Bitmap smark2 = ImageUtil.createWaterMaskLeftTop(this, markBitmap, smark, 10, 20);
            final String currentTime = DateChangeUtil.changeTimeZoneToString("yyyyMMddHHmmss", new Date(System.currentTimeMillis()));
            PhotoUtils.savePhotoToSDCard(getFilesDir() + "/ZentaRio/photo", currentTime + ".jpg", smark2);
            // bean is repointed to the stamped copy, named by the current time down to the second.
            bean.path = getFilesDir() + "/ZentaRio/photo/" + currentTime + ".jpg";
            bean.isWater = true;
            // waterlist is emptied after each stamp and must be refilled before the next photo.
            waterlist.clear();
            // hasHebing merges the image into its field; otherwise it goes to the main grid.
            if (hasHebing) {
                ArrayList<ImageFolderBean> beans = new ArrayList<>();
                beans.add(bean);
                hebingImg(fielname, beans, true);
            } else {
                notifyPhoto(bean);
            }
        }
    }

    /**
     * Same merge as setphotos, but first tags every image with its field name. It requires a
     * PushImgBean for the field and sets the label text without help text.
     */
    private void hebingImg(String fielname, List<ImageFolderBean> bean, boolean hasHebing) {
        for (int i = 0; i < bean.size(); i++) {
            bean.get(i).fieldname = fielname;
        }
        int beannum = bean.size();
        if (mAddImageArrayMap.get(fielname) != null)
            beannum += mAddImageArrayMap.get(fielname).size();
        // The same 10-image cap applies per field, counting stored and new images together.
        if (beannum > 10) {
            MakeTureDialog dialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
            dialog.show();
            dialog.setTitleAndBt("最多支持选择十张图片", "关闭");
            return;
        }
        if (!bean.isEmpty()) {
            List<ImageFolderBean> beans = mAddImageArrayMap.get(fielname);
            if (beans == null)
                beans = new ArrayList<>();
            if (hasHebing) {
                beans.addAll(bean);
            } else {
                beans = bean;
            }
            mAddImageArrayMap.put(fielname, beans);
        }
        imagepustadapter = new GridViewInputImgAdapter(this, mAddImageArrayMap.get(fielname), fielname);
        for (int i = 0; i < viewMap.size(); i++) {
            if (fielname.equals(viewMap.get(i).name)) {
                viewMap.get(i).gridViewInputImgAdapter = imagepustadapter;
            }
        }
        final PushImgBean pushFileBean = pushImgBeanMap.get(fielname);
        pushFileBean.gridViewForScrollView.setAdapter(imagepustadapter);
        if (pushFileBean.tvname != null) {
            pushFileBean.tvname.setText(pushFileBean.tvlabel + " (共" + mAddImageArrayMap.get(pushFileBean.name).size() + "张图片)");
        }
        imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
            @Override
            public void show(int position, String fieldname) {
                List<ImageFolderBean> beans = mAddImageArrayMap.get(fieldname);
                if (beans != null) {
                    ArrayList<FileItem> items = new ArrayList<>();
                    for (ImageFolderBean bean : beans) {
                        FileItem item = new FileItem(bean.imageID, bean.imageType, bean.fileName, Uri.parse(bean.path));
                        items.add(item);
                    }
                    PreviewFileActivity.startActivityResult(EditorActivity.this, position, items);
                }
            }
        });
        imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
            @Override
            public void delete(int position) {
                if (mAddImageArrayMap.get(pushFileBean.name) != null) {
                    mAddImageArrayMap.get(pushFileBean.name).remove(position);
                    pushFileBean.tvname.setText(pushFileBean.tvlabel + " (共" + mAddImageArrayMap.get(pushFileBean.name).size() + "张图片)");
                }
            }
        });
    }

}
