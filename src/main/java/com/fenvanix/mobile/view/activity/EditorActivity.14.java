package com.fenvanix.mobile.view.activity;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.RecycleInputFileAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.ChangeMapDialog;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.file.FileListSearchActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.permissionx.guolindev.PermissionX;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private CallLogLoadingDialog loadingDialog;
    private boolean isupdateresult;

    Map<String, com.fenvanix.mobile.bean.PushImgBean> pushImgBeanMap;

    /**
     * 用于最后组装的是,是所有的对象,数组主要是在这里
     */
    private JSONObject object;

    private Map<String, List<FileItem>> mAddFileArrayMap;

    private List<CreateAndEditFragment.ViewValue> viewMap;

    private AMapLocation lastDBLocation;

    int tagtag;

    private String fieldName;

    private String isalldone;

    public MapLocation currentLoc = new MapLocation();

    private String objectjing;

    private String objectwei;

    private double distancedou;

    private String distance;

    private String objectaddress;

    /**
     * A missing key is a no-op, and any exception is ignored, so callers need no checks.
     */
    private void deleteObject(String s) {
        try {
            object.remove(s);
        } catch (Exception e) {

        }
    }

    /**
     * Each call adds one to tagtag and sets isalldone to "-1". It closes the loading dialog so the
     * form can be corrected.
     */
    private void changeRed(TextView viewById) {
        tagtag = tagtag + 1;
        viewById.setBackgroundResource(R.drawable.bitianmeitian);
        isalldone = "-1";
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 计算当前位置与目标经纬度的距离,没有经纬度时按地址异步查询
     */
    private void addressToLoca() {
        if (currentLoc == null) {
            return;
        }
        if (!TextUtils.isEmpty(objectjing) && !TextUtils.isEmpty(objectwei)) {
            // 签到距离为0时,不给签到距离赋值
            distancedou = AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new com.amap.api.maps.model.LatLng(Double.valueOf(objectwei), Double.valueOf(objectjing)));
            // A zero distance on a new record is stored as "-1" so the sign-in distance field is
            // left unset. When updating, zero is kept and formatted. objectwei is passed as
            // latitude and objectjing as longitude, so both must parse as numbers.
            if (distancedou == 0 && !isupdateresult) {
                distance = "-1";
            } else {
                // "#.00" always gives two decimals but drops a zero integer part: 1234.5 becomes
                // "1234.50" and 0.5 becomes ".50".
                DecimalFormat df2 = new DecimalFormat("#.00");
                distance = df2.format(distancedou );
            }
            // Only the field named "signindistance" is filled, and only when a real distance
            // exists. The value is shown and also written into the assembled object.
            for (int k = 0; k < viewMap.size(); k++) {
                String name = viewMap.get(k).name;
                if ("signindistance".equals(name) && viewMap.get(k).itemView_tv != null
                        && !TextUtils.isEmpty(distance) && !"-1".equals(distance)) {
                    viewMap.get(k).itemView_tv.setText(distance);
                    putObject(viewMap.get(k).name, distance, true);
                }
            }

            // calculateLineDistance returns metres, so more than 20 km shows the raw coordinates
            // and the distance in a toast.
            if (distancedou > 20000) {

                ToastCompat.makeText(this, "经度：" + objectjing + "维度：" + objectwei + "经度1：" + currentLoc.getLongitude() + "维度1：" + currentLoc.getLatitude() + "距离：" + distance, Toast.LENGTH_SHORT).show();

            }
            Log.d("distance", "经度：" + objectjing + "维度：" + objectwei + "经度1：" + currentLoc.getLongitude() + "维度1：" + currentLoc.getLatitude() + "距离：" + distance + "没转换" + distancedou);
            return;
        }

        // With no coordinates and no address nothing is computed, and distance keeps its previous
        // value.
        if (objectaddress == null) {
            return;
        }

        GeocodeSearch mGeocodeSearch = null;
        try {
            mGeocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        if (mGeocodeSearch == null) {
            return;
        }
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        // The result arrives later in onGeocodeSearched, so distance is not set when this method
        // returns.
        mGeocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(objectaddress, ""));
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first geocode match is used. Unlike the coordinate path, this only stores
        // distance and does not update the field view or the object.
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
        // currentLoc was checked for null before the query was sent.
        distancedou = AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new com.amap.api.maps.model.LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
        if (distancedou == 0 && !isupdateresult) {
            distance = "-1";
        } else {
            DecimalFormat df2 = new DecimalFormat("#.00");
            distance = df2.format(distancedou );
        }

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }


    /**
     * Request codes: 1 camera, 2 gallery, 3 document picker, 1006 file search. Camera and gallery
     * carry fieldName with the request. The picker and the file search do not, so fieldName is
     * stored on the activity before they start.
     */
    private void uploadFileNewVersion(String fieldName, int num) {
        FileSelectDialog selectDialog = new FileSelectDialog(this);
        selectDialog.show();
        selectDialog.setFileSelectListener(new FileSelectDialog.FileSelectListener() {
            @Override
            public void closeDialog() {
                selectDialog.dismiss();
            }

            @Override
            public void shoot() {
                //拍照
                MediaCameraCompat.getInstance().dispatchCaptureIntent(EditorActivity.this, 1, fieldName);
            }

            @Override
            public void selectPhoto() {
                Intent intent = new Intent(EditorActivity.this, MediaFileListActivity.class);
                intent.putExtra("max_select", num);
                intent.putExtra("extra_limit", true);
                intent.putExtra("extra_data", fieldName);
                startActivityForResult(intent, 2);

            }

            @Override
            public void selectFile() {
                // On API 30 and above, MANAGE_EXTERNAL_STORAGE is requested in place of
                // WRITE_EXTERNAL_STORAGE.
                PermissionX.init(EditorActivity.this)
                        .permissions(Build.VERSION.SDK_INT >= 30 ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, deniedList) -> {
                            ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                            scope.showRequestAgain(deniedList);
                        })
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                        .request((allGranted, grantedList, deniedList) -> {
                            // If any permission is denied, no picker opens and the stored
                            // fieldName is left unchanged.
                            if (allGranted) {
                                EditorActivity.this.fieldName = fieldName;
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("*/*");
                                startActivityForResult(intent, 3);
                            }

                        });


            }

            @Override
            public void selectZentarioFile() {
                EditorActivity.this.fieldName = fieldName;
                Intent intent = new Intent(EditorActivity.this, FileListSearchActivity.class);
                startActivityForResult(intent, 1006);
            }
        });
    }

    private boolean isPicType(String mimeType) {
        if (mimeType != null && !TextUtils.isEmpty(mimeType)) {
            // Matching is by substring and is case-sensitive except for JPG and PNG. "tiff" is
            // already covered by "tif".
            if (mimeType.contains("jpg") || mimeType.contains("JPG") || mimeType.contains("png") || mimeType.contains("PNG") || mimeType.contains("jpeg") || mimeType.contains("bmp") || mimeType.contains("gif") || mimeType.contains("heic") || mimeType.contains("heif") || mimeType.contains("hevc") || mimeType.contains("tif") || mimeType.contains("tiff")) {
                return true;
            }
        }
        return false;
    }

    /**
     * New files are appended to the field's existing list. The first list passed in becomes the
     * stored list itself.
     */
    public void setFileRecycle(String fieldName, List<FileItem> mAddFileArrayList) {
        if (mAddFileArrayMap.get(fieldName) != null) {
            mAddFileArrayMap.get(fieldName).addAll(mAddFileArrayList);
        } else {
            mAddFileArrayMap.put(fieldName, mAddFileArrayList);
        }
        // The adapter is rebuilt on every call over the same list instance held in the map.
        RecycleInputFileAdapter recycleInputFileAdapter = new RecycleInputFileAdapter(EditorActivity.this, mAddFileArrayMap.get(fieldName));
        recycleInputFileAdapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClicked(View view, int position) {
                if (mAddFileArrayMap.get(fieldName) != null) {
                    // This removes from the same list the adapter shows, so the map and the
                    // adapter stay in step.
                    mAddFileArrayMap.get(fieldName).remove(position);
                }

            }
        });
        recycleInputFileAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, int position) {
                if (mAddFileArrayMap.get(fieldName) != null) {
                    // A non-empty extra marks a file that already has a content id. It is
                    // previewed by ID rather than by local uri.
                    if (!TextUtils.isEmpty(mAddFileArrayMap.get(fieldName).get(position).extra)) {
                        Intent intent = new Intent(mContext, FliePreviewActivity.class);
                        intent.putExtra("ID", mAddFileArrayMap.get(fieldName).get(position).id);
                        intent.putExtra("TYPE", mAddFileArrayMap.get(fieldName).get(position).mimeType);
                        intent.putExtra("fileContentId", mAddFileArrayMap.get(fieldName).get(position).extra);
                        intent.putExtra("iscreat", "true");
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        if (isPicType(mAddFileArrayMap.get(fieldName).get(position).mimeType)) {
                            Intent intent = new Intent(mContext, FliePreviewActivity.class);
                            intent.putExtra("TYPE", mAddFileArrayMap.get(fieldName).get(position).mimeType);
                            intent.putExtra("URL", mAddFileArrayMap.get(fieldName).get(position).uri);
                            intent.putExtra("fileContentId", mAddFileArrayMap.get(fieldName).get(position).extra);
                            intent.putExtra("iscreat", "true");
                            if (mAddFileArrayMap.get(fieldName).get(position).uri != null) {
                                // Above API 19 the path comes from ImageUtil.getPath. If no path
                                // is resolved, the uri's encoded path is decoded and used instead.
                                String path = android.os.Build.VERSION.SDK_INT > 19 ? ImageUtil.getPath(EditorActivity.this, mAddFileArrayMap.get(fieldName).get(position).uri) : ImageUtil.getRealPathFromURI(mAddFileArrayMap.get(fieldName).get(position).uri, EditorActivity.this);
                                if (path == null) {
                                    path = mAddFileArrayMap.get(fieldName).get(position).uri.getEncodedPath();
                                    if (path != null) {
                                        path = Uri.decode(path);
                                    }
                                }
                                intent.putExtra("URL", path);
                            }

                            startActivity(intent);
                        } else {
                            // Files that are not images are handed to EaseCompat to open.
                            EaseCompat.openFile(mAddFileArrayMap.get(fieldName).get(position).uri, EditorActivity.this);
                        }
                    }
                }
            }
        });
        // Without a registered PushImgBean or its recyclerView, the files stay recorded in the map
        // but are not displayed.
        PushImgBean pushImgBean = pushImgBeanMap.get(fieldName);
        if(pushImgBean==null){
            return;
        }
        if(pushImgBean.recyclerView==null){
            return;
        }
        pushImgBean.recyclerView.setAdapter(recycleInputFileAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EditorActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pushImgBean.recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Both map screens return through request code 5212 with the field's apiname.
     */
    private void openmapactivity(CreateAndEditBean.fieldListModel fieldlist) {
        ChangeMapDialog changeMapDialog = new ChangeMapDialog(this, R.style.DialogLoadingTheme);
        changeMapDialog.setapiname(fieldlist.fieldProperty.apiname);
        changeMapDialog.setMapopenListener(new ChangeMapDialog.mapopenListener() {

            @Override
            public void openGaode() {
                Intent intent1 = new Intent(mContext, GaoDeMapActivity.class);
                intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                startActivityForResult(intent1,5212);

            }

            @Override
            public void openGoogle() {
                Intent intent1 = new Intent(mContext, GooGleMapActivity.class);
                intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                startActivityForResult(intent1,5212);
            }
        });

        // 没有有效定位时,依然打开地图
        if (lastDBLocation == null || (lastDBLocation != null && lastDBLocation.getLatitude() == 0 || lastDBLocation.getLatitude() == Double.MIN_VALUE)) {
            // Without a usable location, a map opens only when apiname is set. If Google Play
            // services are available the user picks the map, otherwise the AMap screen opens.
            if(!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)){
                if (Tools.isGooglePlayServiceAvailable(mContext)) {
                    changeMapDialog.show();
                }else{
                    Intent intent1 = new Intent(mContext, GaoDeMapActivity.class);
                    intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                    startActivityForResult(intent1,5212);
                }
            }
            return;
        }

        // Inside China: the chooser if Play services are available, otherwise AMap, and nothing
        // when apiname is empty.
        if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
            if (TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                return;
            }
            if (Tools.isGooglePlayServiceAvailable(mContext)) {
                changeMapDialog.show();
            }else{
                Intent intent1 = new Intent(mContext, GaoDeMapActivity.class);
                intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                startActivityForResult(intent1,5212);
            }
        } else {
            // Outside China, Google Maps opens directly even with an empty apiname. AMap is the
            // fallback only when apiname is set.
            if (Tools.isGooglePlayServiceAvailable(mContext)) {
                Intent intent1 = new Intent(mContext, GooGleMapActivity.class);
                intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                startActivityForResult(intent1,5212);
            }else if(!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)){
                Intent intent1 = new Intent(mContext, GaoDeMapActivity.class);
                intent1.putExtra("apiname",fieldlist.fieldProperty.apiname);
                startActivityForResult(intent1,5212);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.map_editor;
    }
}
