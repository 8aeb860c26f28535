package com.fenvanix.mobile.view.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.AmapListBean;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.ImageUtilForMe;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.photo.PhotoUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener{

    public String OBJID;
    public String OBJNAME;
    public String mLianxirenId;
    String prefix;
    public String mPrefixMingCheng;
    public String mPrefixXiangGuan;

    private ImageGridAdapter imageGridAdapter;
    public MapLocation currentLoc = new MapLocation();
    private List<AddImageInfo> mAddImageArray = new ArrayList<>();
    List<ImageFolderBean> mAddImageArrayWeitie = new ArrayList<>();
    private int BOTTOM_TAKE_PHOTO = 201;
    private int BOTTOM_SELECT_PHOTO = 202;
    private int TO_LOCATION = 1001;

    @BindView(R.id.related_tv)
    TextView relatedtv;
    @BindView(R.id.lefttext)
    TextView tvAddress;//定位地址

    @BindView(R.id.tvFabu)
    TextView tvFabu;

    @BindView(R.id.add_pic_grid)
    GridViewForScrollView addpic;

    public boolean isWater;
    private boolean canClick;
    private ArrayList<String> waterlist;
    private boolean haveEventPictrue;
    public boolean isHaveImage;
    private String eventWhoId;
    private String caename;
    private String imagename;
    private String fieldName;

    @BindView(R.id.xiangguan_content)
    TextView xiangguanContent;
    private String sessionfieldname;
    private Map<String, String> searchMap;
    private TextView label_name;
    private TextView label_num_edit;
    public boolean isyilai;
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList;
    boolean isSelectcloudccTagList;
    private List<CreateAndEditFragment.ViewValue> viewMap;
    private Map<String, String> searchMapone;
    private Map<String, String> searchMapName;
    private TextView mTextView;
    private String mXgx;
    List<ImageFolderBean> imagelist;

    public String mMchengSmart;
    public String mingChengObjId;
    public String mingChengObjName;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            FileItem item = MediaCameraCompat.getInstance().getCameraFile();
            if (item != null) {
                // The limit is stored as text such as "200MB" and lowercased before
                // Utils.reverseSize. item.size must be a decimal byte count, or Long.parseLong
                // throws.
                String queryLimit = SharedPreferencesHelper.getString(this,"queryLimit","200MB");
                long limitSize = Utils.reverseSize(queryLimit.toLowerCase());
                if (Long.parseLong(item.size) > limitSize) {
                    ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                    // An oversized camera file is dropped entirely and nothing is attached.
                    return;
                }
                List<FileItem> tempList = new ArrayList<>();
                tempList.add(item);
                setFileRecycle(item.extra, tempList);
            }

        } else if (resultCode == RESULT_OK && requestCode == 2) {
            if(data != null){
                try{
                    ArrayList<FileItem> list = data.getParcelableArrayListExtra("extra_result_selection");
                    String tagId = data.getStringExtra("extra_data");
                    String queryLimit = SharedPreferencesHelper.getString(this,"queryLimit","200MB");
                    long limitSize = Utils.reverseSize(queryLimit.toLowerCase());
                    // The loop walks backwards so that list.remove(i) never shifts an item that
                    // has not been checked yet. For example, with three items where indexes 2 and
                    // 0 are too large, only the middle item remains. A toast is shown for each
                    // item removed.
                    for (int i = (list.size() - 1); i >= 0; i--) {
                        FileItem item = list.get(i);
                        if (Long.parseLong(item.size) > limitSize) {
                            list.remove(i);
                            ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                        }
                    }

                    // The list passed on may be empty if every item was over the limit.
                    setFileRecycle(tagId, list);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            ArrayList<FileItem> fileList = data.getParcelableArrayListExtra("extra_result_selection");
            //判断是否是从系统文件是选择，如果选择，则加入到文件list中
            if (ListUtils.isEmpty(fileList)) {
                fileList = new ArrayList<>();
                Uri uri = data.getData();
                String path = "";
                // The path is resolved in this order: a file-scheme path directly, then a resolver
                // chosen by SDK level, then the decoded encoded path.
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                } else if (Build.VERSION.SDK_INT> 19) {
                    path = ImageUtil.getPath(this, uri);
                } else {
                    path = ImageUtil.getRealPathFromURI(uri, this);
                }
                if (path == null) {
                    path = uri.getEncodedPath();
                    if (path != null) {
                        path = Uri.decode(path);
                    }
                }
                // File.length() returns 0 when the path is not a readable file, so such an item
                // always passes the size check below.
                File f = new File(path);
                String itemType = "";
                // The extension is the text after the last dot: "report.v2.pdf" gives "pdf", and a
                // name without a dot gives "".
                if (f.getName().contains(".")) {
                    itemType = f.getName().substring(f.getName().lastIndexOf(".") + 1, f.getName().length());
                }
                FileItem item = null;
                try {
                    item = new FileItem("", itemType, f.getName(),
                            f.length()+"", 0L, 0L, 0L, uri);
                } catch (Exception e) {
                    // A failure while building the item is rethrown unchecked rather than
                    // swallowed.
                    throw new RuntimeException(e);
                }
                fileList.add(item);
            }
            data.getStringArrayListExtra("extra_result_selection_path");
            String queryLimit = SharedPreferencesHelper.getString(this,"queryLimit","200MB");
            long limitSize = Utils.reverseSize(queryLimit.toLowerCase());

            for (int i = (fileList.size() - 1); i >= 0; i--) {
                FileItem item = fileList.get(i);
                if (Long.parseLong(item.size) > limitSize) {
                    fileList.remove(i);
                    ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                }
            }
            // System-picker results attach to fieldName, not to an extra from the intent.
            setFileRecycle(fieldName, fileList);
        } else if (requestCode == 1006) {
            if (data == null) {
                return;
            }
            String id = data.getStringExtra("FileId");
            String fileType = data.getStringExtra("FileType");
            String fileName = data.getStringExtra("FileName");
            String fileDatilId = data.getStringExtra("FileDatilId");
            String fileSize = data.getStringExtra("FileSize");
            // The item carries the ids from the result and a null Uri instead of a local file.
            FileItem item = new  FileItem(id, fileType, fileName,
                    fileSize, 0L, 0L, 0L, null,fileDatilId);
            List<FileItem> tempList = new ArrayList<>();
            tempList.add(item);
            setFileRecycle(fieldName,tempList);
        }
        else if (resultCode == RESULT_OK && requestCode == BOTTOM_SELECT_PHOTO) {
            List<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");
            if (pathList == null) {
                return;
            }
            final List<String> pathListf = pathList;

            // setPhotos runs off the main thread, so any view update it makes has to be posted
            // back to the UI thread.
            new Thread() {
                @Override
                public void run() {
                    setPhotos((ArrayList<String>) pathListf);
                }
            }.start();
        } else if (resultCode == RESULT_OK && requestCode == BOTTOM_TAKE_PHOTO) {

            // The publish button is enabled before any check, including the nine-image cap and the
            // location check below.
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
            isHaveImage = true;

            // The event-picture path skips the nine-image cap. It goes through addWater when
            // watermark settings exist, otherwise through notifyPhoto.
            if (haveEventPictrue) {
                buttonState();
                File file = new File(getFilesDir()+"/ZentaRio/"+"photo"+"/"+imagename);
                Uri uri = null;
                try {
                    // Above API 28 the Uri comes from ApiUpgradeUtil.imageuri; otherwise a file
                    // Uri is built from imagename in the app files directory. Setting a VmPolicy
                    // from an empty builder turns off all VM policy detection for the process.
                    if (Build.VERSION.SDK_INT >28 ) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        uri = ApiUpgradeUtil.imageuri;
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    //imageuri 是系统拍照返回的图片地址
                    String path = ImageUtilForMe.getImageAbsolutePath(this, uri);
                    ImageFolderBean imageFolderBean = new ImageFolderBean();
                    imageFolderBean.path = path;
                    imageFolderBean.isWater = false;
                    // waterlist must be non-null here; a non-empty list selects the watermark
                    // path.
                    if (waterlist.size() > 0) {
                        addWater("",imageFolderBean, false);
                    } else {
                        notifyPhoto(imageFolderBean);
                    }
                } catch (Exception e) {
                    Tools.handle(e);
                }
            } else {
                // At most nine images are kept: with nine already present, 9 + 1 > 9, so the
                // message is shown and nothing is added.
                if (mAddImageArray.size()+1>9) {
                    Tools.showInfo(mContext,getString(R.string.zuiduonine));
                }else {
                    buttonState();
                    File file = new File(getFilesDir()+"/ZentaRio/"+"photo"+"/"+imagename);
                    Uri uri = null;
                    try {
                        if (Build.VERSION.SDK_INT >28 ) {
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());
                            uri = ApiUpgradeUtil.imageuri;
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        //imageuri 是系统拍照返回的图片地址
                        String path = ImageUtilForMe.getImageAbsolutePath(this, uri);
                        // The watermark overlay holds the address and time and is drawn at offset
                        // (30, 40). The result is scaled with zoomImg2(720, 1280) and saved as
                        // imagename + ".jpg", so the raw capture at imagename is not overwritten.
                        if (isWater) {
                            Bitmap bitmap = ImageUtil.getDiskBitmap(path);
                            View viewdemo = View.inflate(this, R.layout.water_bitmap, null);
                            TextView locatv = (TextView) viewdemo.findViewById(R.id.locatv);
                            TextView shijianhour = (TextView) viewdemo.findViewById(R.id.shijianhour);
                            TextView shijianday = (TextView) viewdemo.findViewById(R.id.shijianday);
                            String shijianhourstr;
                            String shijiandaystr;
                            // For the USA country code the time is 12-hour with AM/PM and the date
                            // is month/day/year. Everywhere else the time is 24-hour and the date
                            // is year-month-day.
                            if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                                && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                                shijianhourstr =  DateChangeUtil.changeTimeZoneToString("hh:mm aa", new Date(System.currentTimeMillis()));
                                shijiandaystr =  DateChangeUtil.changeTimeZoneToString("MM/dd/yyyy", new Date(System.currentTimeMillis()));
                            }else
                            {
                                shijianhourstr =  DateChangeUtil.changeTimeZoneToString("HH:mm", new Date(System.currentTimeMillis()));
                                shijiandaystr =  DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis()));
                            }
                            // Without a location the method returns before the photo is added,
                            // although the bitmap is already loaded and the button already
                            // enabled.
                            if (currentLoc == null) {
                                showToast("定位失败，无法添加位置，请检查权限或者网络");
                                return;
                            }
                            locatv.setText(currentLoc.getAddress());
                            shijianhour.setText(shijianhourstr);
                            shijianday.setText(shijiandaystr);
                            Bitmap bitmap1 = ImageUtil.createWaterMaskLeftTop(this, bitmap, ImageUtil.convertViewToBitmap(viewdemo), 30, 40);
                            Bitmap bitmap2 = PhotoUtils.zoomImg2(bitmap1, 720, 1280) ;
                            PhotoUtils.savePhotoToSDCard(getFilesDir()+"/ZentaRio/"+"photo", imagename + ".jpg", bitmap2);
                            String canclepath  = getFilesDir()+"/ZentaRio/"+"photo"+"/"+imagename+".jpg";
                            AddImageInfo addImageInfo = new AddImageInfo();
                            addImageInfo.setImagePath(canclepath);
                            mAddImageArray.add(addImageInfo);
                        } else {
                            AddImageInfo imageinfo = new AddImageInfo();
                            imageinfo.setImagePath(path);
                            mAddImageArray.add(imageinfo);
                        }
                        // This list is rebuilt from scratch so that it mirrors mAddImageArray's
                        // paths in the same order.
                        mAddImageArrayWeitie.clear();
                        for (int i = 0; i < mAddImageArray.size(); i++) {
                            ImageFolderBean imageBean = new ImageFolderBean();
                            imageBean.path = mAddImageArray.get(i).getImagePath();
                            mAddImageArrayWeitie.add(imageBean);
                        }
                        // A new adapter is created on every add, and setAdapterListener is called
                        // after each setAdapter.
                        imageGridAdapter = new ImageGridAdapter(this, mAddImageArray, isWater);
                        addpic.setAdapter(imageGridAdapter);
                        addpic.setVisibility(View.VISIBLE);
                        setAdapterListener();
                        if (mAddImageArray.size() > 0) {
                            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                            canClick = true;
                        } else {
                            tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                            canClick = false;
                        }
                    } catch (Exception e) {
                        Tools.handle(e);
                    }
                }
            }

        } else if (requestCode == TO_LOCATION && resultCode == RESULT_OK) {
            // currentLoc is replaced by the picker result and may become null. The watermark path
            // checks for null before use.
            currentLoc = (MapLocation) data.getSerializableExtra("Location");
            if (currentLoc != null) {
                // Nothing else is updated when the returned address is empty, even though
                // currentLoc has already been replaced.
                if(!TextUtils.isEmpty(currentLoc.getAddress())) {
                    tvAddress.setText(currentLoc.getAddress());
                    // "4.9E-324" is Double.toString(Double.MIN_VALUE). An altitude with that text
                    // is neither shown nor stored.
                    if (getViewForApiName("altitude") != null && !TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
                        getViewForApiName("altitude").setText(currentLoc.getHaiba());
                    }
                    if (getViewForApiName("position") != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                        getViewForApiName("position").setText(currentLoc.getAddress());
                    }
                    if (getViewForApiName("jingweidula") != null) {
                        getViewForApiName("jingweidula").setText(currentLoc.getLatitude() + "");
                    }
                    if (getViewForApiName("jingweiduco") != null) {
                        getViewForApiName("jingweiduco").setText(currentLoc.getLongitude() + "");
                    }
                    if (!"4.9E-324".equals(currentLoc.getHaiba()))
                    {
                        putObject("altitude", currentLoc.getHaiba(), true);
                    }
                    putObject("position", currentLoc.getAddress(), true);
                    putObject("jingweidula", currentLoc.getLatitude() + "", true);
                    putObject("jingweiduco", currentLoc.getLongitude() + "", true);
                    addressToLoca();
                }
            }
        } else if (resultCode == 11 && requestCode == 1005) {
            if (data == null) {
                return;
            }
            eventWhoId = data.getStringExtra("mId");
            caename = data.getStringExtra("mName");
            if(!TextUtils.isEmpty(caename)){
                xiangguanContent.setText(caename);
                relatedtv.setText(caename);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10010) {
            // The flag is set even when the label views are absent and nothing else happens.
            isSelectcloudccTagList = true;
            if (label_name == null || label_num_edit == null) {
                return;
            }
            List<CreateAndEditBean.zentarioLabelModel> list = (List<CreateAndEditBean.zentarioLabelModel>) data.getSerializableExtra("data");
            if (!ListUtils.isEmpty(list)) {
                label_name.setVisibility(View.VISIBLE);
                zentarioTagList.clear();
                zentarioTagList.addAll(list);
                // Only the first tag's color sets the background. An unrecognised color leaves the
                // previous background in place.
                if ("hong".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                } else if ("huang".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                } else if ("lv".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                } else if ("lan".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                } else if ("hui".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                }
                // For example, three tags show the first name and "+2 more".
                if (list.size() > 1) {
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("+" + (list.size() - 1) + " more");
                } else {
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("");
                }
            } else {
                zentarioTagList.clear();
                label_name.setVisibility(View.GONE);
                label_num_edit.setText("");
            }
            // Tag ids are joined with commas and no trailing comma, so a, b, c becomes "a,b,c". An
            // empty list stores "", which clears the tags.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < zentarioTagList.size(); i++) {
                if (i != zentarioTagList.size() - 1) {
                    stringBuffer.append(zentarioTagList.get(i).id + ",");
                } else {
                    stringBuffer.append(zentarioTagList.get(i).id);
                }
            }
            putObject("cloudcctag", stringBuffer.toString(), true);

        }
        else if (resultCode == RESULT_OK && requestCode == 10086){
            String guanjianvalue =  data.getStringExtra("url");
            if (mTextView != null){
                mTextView.setText(guanjianvalue);
            }
            // searchMap holds the value submitted for the field, and SetReturnvalueID records the
            // same value as the field's real value.
            searchMap.put(sessionfieldname,guanjianvalue);
            //设置 对应的真实值
            SetReturnvalueID(sessionfieldname,guanjianvalue);
        }
        else if (resultCode == RESULT_OK && requestCode == 10001) {
            String guanjianname =  data.getStringExtra("guanjianname");
            String guanjianvalue =  data.getStringExtra("guanjianvalue");
            if (mTextView != null) {
                // The value is trimmed before it is stored; the name is only shown.
                if (guanjianvalue != null) {
                    searchMap.put(sessionfieldname, guanjianvalue.trim());
                    //设置 对应的真实值
                    SetReturnvalueID(sessionfieldname, guanjianvalue.trim());
                }
                if (guanjianname != null) {
                    mTextView.setText(guanjianname.trim());
                }
                //判断当前级联依赖id
                List<String> containid = new ArrayList<>();
                //判断当前选中的apiname
                List<String> apiname = new ArrayList<>();
                //赋值
                String apinameid = "";
                // The field being edited is found by identity against mTextView's input view. If
                // several entries match, the last match sets containid and apinameid.
                for (int i = 0; i < viewMap.size(); i++) {
                    if ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute) == mTextView) {
                        containid = dependContainid(viewMap.get(i).fieldPropertyID);
                        apinameid = viewMap.get(i).fieldPropertyID;
                    }
                }
                //判断有无依赖
                if (containid != null&&  containid.size() > 0) {
                    //获取依赖对应的输入框
                    List<TextView> textView = new ArrayList<>();
                    for (int i = 0; i < viewMap.size(); i++) {
                        for (int j = 0; j < containid.size(); j++) {
                            if (containid.get(j).equals(viewMap.get(i).fieldPropertyID)) {
                                textView.add((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute));
                                apiname.add(viewMap.get(i).name);
                            }
                        }
                    }
                    // Clearing the parent value clears the text of every dependent field before
                    // any filtering.
                    if (guanjianname == null || "".equals(guanjianname)) {
                        for (int i = 0; i < textView.size(); i++) {
                            textView.get(i).setText("");
                        }
                    }
                    Map<String, List<CreateAndEditBean.optionsModel>> containdata = addcontrolContainerData(containid, apinameid);
                    StringBuffer dependDataBuffer = new StringBuffer();
                    if (containdata.size() > 0) {
                        for (String containId : containdata.keySet()) {
                            //循环级联依赖
                            containdata.get(containId).toString();
                            // The dependents are only rewritten when the three lists have the same
                            // length, so that index i refers to the same field in textView,
                            // apiname and containid.
                            if (apiname.size() == textView.size() && textView.size() == containid.size()) {
                                for (int i = 0; i < textView.size(); i++) {
                                    if (textView.get(i) == null
                                        || textView.get(i).getText().toString() == null
                                        || "".equals(textView.get(i).getText().toString())) {
                                        if (textView.get(i) != null) {
                                            textView.get(i).setText(dependDataBuffer.toString());
                                            searchMap.put(apiname.get(i), dependDataBuffer.toString());
                                        }
                                        continue;
                                    }
                                    String textdepend = textView.get(i).getText().toString();
                                    // Each dependent field's current text is split on ";" and only
                                    // the parts that match the deflangval of an allowed option are
                                    // kept, joined again with ";". For example, "A;B;C" with
                                    // allowed options A and C becomes "A;C".
                                    String[] textviewArr = textdepend.split(";");
                                    if (containId != null && containId.equals(containid.get(i))) {
                                        for (int k = 0; k < textviewArr.length; k++) {
                                            String str = textviewArr[k];
                                            for (int g = 0; g < containdata.get(containId).size(); g++) {
                                                if (str.equals(containdata.get(containId).get(g).deflangval)) {
                                                    if (dependDataBuffer.length() == 0) {
                                                        dependDataBuffer.append(str);
                                                    } else {
                                                        dependDataBuffer.append(";" + str);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (textView.get(i) == null) {
                                        continue;
                                    }
                                    textView.get(i).setText(dependDataBuffer.toString());
                                    searchMap.put(apiname.get(i),dependDataBuffer.toString());
                                }
                            }
                        }
                    }
                }
            }
        }
        else if (resultCode == RESULT_OK && requestCode == 10009){
            String guanjianvalue =  data.getStringExtra("guanjianname");
            if (mTextView != null){
                mTextView.setText(guanjianvalue);
                searchMap.put(sessionfieldname,guanjianvalue);
                //设置 对应的真实值
                SetReturnvalueID(sessionfieldname,guanjianvalue);
            }

        }
        else if (resultCode == RESULT_OK && requestCode == 10008) {
            // With isyilai set, the options' deflangval and val are joined; otherwise label and
            // value are joined. Both use ";" with no trailing separator, so two options give
            // "x;y".
            List<CreateAndEditBean.optionsModel> list =  new ArrayList();
            // A failed cast leaves the list empty, which clears the text below.
            try {
                list = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }
            if (list == null || list.size() <= 0) {
                mTextView.setText("");
                return;
            }
            if (mTextView != null){
                String labname = "";
                String labvale = "";
                for (int i = 0; i < list.size();i++){
                    if (isyilai) {
                        if (i == list.size()-1) {
                            labname = labname + list.get(i).deflangval;
                            labvale = labvale + list.get(i).val;
                        } else {
                            labname = labname + list.get(i).deflangval+";";
                            labvale = labvale + list.get(i).val + ";";
                        }
                    } else {
                        if (i==list.size()-1){
                            labname = labname + list.get(i).label;
                            labvale = labvale + list.get(i).value;
                        } else {
                            labname = labname + list.get(i).label+";";
                            labvale = labvale + list.get(i).value+";";
                        }
                    }
                }
                mTextView.setText(labname);
                searchMap.put(sessionfieldname,labvale);
                //设置 对应的真实值
                SetReturnvalueID(sessionfieldname,labvale);
            }
        }

        else if (resultCode == RESULT_OK && requestCode == 300) {
            // The field comes from item.extra. Photos are watermarked when waterlist is non-empty,
            // otherwise merged through hebingImg.
            FileItem item = MediaCameraCompat.getInstance().getCameraFile();
            if (item != null) {
                List<ImageFolderBean> list = new ArrayList<>();
                ImageFolderBean imageFolderBean = new ImageFolderBean();
                imageFolderBean.path = item.getPath();
                imageFolderBean.imageType = "jpg";
                imageFolderBean.imageForPhoto = true;
                imageFolderBean.fieldname= item.extra;
                list.add(imageFolderBean);
                if (!waterlist.isEmpty()) {
                    // 添加水印
                    addWater(item.extra,imageFolderBean, true);
                } else {
                    hebingImg(item.extra,list, true);
                }
            } else {
                ToastCompat.makeErrorTimeToast("暂无图片，请重试").show();
            }

        } else if (resultCode == RESULT_OK && requestCode == 301) {
            ArrayList<FileItem> selector = data.getParcelableArrayListExtra("extra_result_selection");
            String fieldNamepp = data.getStringExtra("extra_data");
            if (selector != null) {
                List<ImageFolderBean> list = new ArrayList<>();
                ImageFolderBean bean = null;
                for (FileItem item : selector) {
                    bean = new ImageFolderBean();
                    bean.path = item.getPath();
                    bean.imageType = "jpg";
                    // Only non-local items keep their server id in imageID.
                    bean.imageForPhoto = item.isLocal();
                    bean.fieldname = fieldNamepp;
                    if (!bean.imageForPhoto)bean.imageID = item.id;
                    list.add(bean);
                }
                setphotos(list, fieldNamepp,false);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10003) {
            if (mTextView != null && data != null) {
                // CLEAR == 1 empties the value, the text and the values tied to this lookup, then
                // returns before chazhaodaizhi runs.
                if (data.getIntExtra("CLEAR", 0) == 1) {
                    searchMap.put(sessionfieldname, "");
                    //设置 对应的真实值
                    SetReturnvalueID(sessionfieldname, "");
                    mTextView.setText("");
                    cleanchazhaodaizhi("", sessionfieldname);
                    return;
                }
                searchMap.put(sessionfieldname, data.getStringExtra("ID"));
                //设置 对应的真实值
                SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
                if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {
                    mTextView.setText("" + data.getStringExtra("Name"));
                } else {
                    // A blank name shows two spaces rather than an empty text.
                    mTextView.setText("  ");
                }
                //查找带值
                chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10004) {
            if (mTextView == null || data == null) {
                return;
            }
            // Entries without an id are skipped. Each kept entry ends with ";", so ids a and b
            // give "a;b;". This differs from the no-trailing join used for request code 10008.
            JSONArray jsonArray = JsonUtils.parseJsonArray(data.getStringExtra("list"));
            String vals = "";
            String names = "";
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jObj = JsonUtils.getJsonObject(jsonArray, i);
                    if (TextUtils.isEmpty(JsonUtils.getJsonString(jObj, "id"))) {
                        continue;
                    }
                    names += JsonUtils.getJsonString(jObj, "name") + ";";
                    vals += JsonUtils.getJsonString(jObj, "id") + ";";
                }
            }
            //把多选相关数据全部清空一下
            searchMapone = new HashMap<>();
            searchMapName = new HashMap<>();
            searchMap.put(sessionfieldname, vals);
            //设置 对应的真实值
            SetReturnvalueID(sessionfieldname, vals);
            searchMapone.put(sessionfieldname, vals);
            searchMapName.put(sessionfieldname, names);
            if (!"null".equals(names)) {
                mTextView.setText(names);
            }
        } else if (resultCode == RESULT_OK && requestCode == 302) {
            FileItem item = MediaCameraCompat.getInstance().getCameraFile();
            imagelist = new ArrayList<>();
            String fieldNamepp = data.getStringExtra("extra_data");
            ImageFolderBean imageFolderBean = new ImageFolderBean();
            imageFolderBean.path = item.getPath();
            imagelist.add(imageFolderBean);
            sendPhotoGuanJ(imagelist, fieldNamepp);
        } else if (resultCode == RESULT_OK && requestCode == 303) {
            ArrayList<FileItem> selector = data.getParcelableArrayListExtra("extra_result_selection");
            String fieldNamepp = data.getStringExtra("extra_data");
            // imagelist is replaced on every result and is sent even when empty.
            imagelist = new ArrayList<>();
            if (selector != null) {
                ImageFolderBean bean = null;
                for (FileItem item : selector) {
                    bean = new ImageFolderBean();
                    bean.path = item.getPath();
                    imagelist.add(bean);
                }
            }
            sendPhotoGuanJ(imagelist, fieldNamepp);
        } else if (resultCode == RESULT_OK && requestCode == 10006) {
            if(data == null)return;
            data.getStringExtra("countryId");
            // The country name, not an id, is stored in searchMap.
            searchMap.put(sessionfieldname, data.getStringExtra("countryName"));
            mTextView.setText(data.getStringExtra("countryName"));
        }
        else if (resultCode == RESULT_OK && requestCode == 10007){
            if (mTextView == null || data == null) {
                return;
            }
            String ids = data.getStringExtra("ID");
            searchMap.put(sessionfieldname,ids);
            if (!"null".equals(data.getStringExtra("Name"))){
                mTextView.setText(""+data.getStringExtra("Name"));
            }
            searchMap.put(sessionfieldname, data.getStringExtra("ID"));
            //设置 对应的真实值
            SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
        }
        else if (resultCode == 11 && requestCode == 100){
            mingChengObjId = data.getStringExtra("objid");
            mingChengObjName = data.getStringExtra("mName");
            mTextView.setText(mingChengObjName);
            mLianxirenId = data.getStringExtra("mId");
            mMchengSmart = data.getStringExtra("mMchengSmart");
            // mMchengSmart decides which prefix field receives the returned prefix; any other
            // value updates neither.
            if ("mingcheng".equals(mMchengSmart)){
                mPrefixMingCheng = data.getStringExtra("prefix");
            }else if ("xiangguanxiang".equals(mMchengSmart)){
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
            if ("".equals(mingChengObjName)) {
                return;
            }

        }
        else if (resultCode == 11 && requestCode == 10) {
            if (data == null) {
                return;
            }
            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");
            // An empty name returns after OBJID and OBJNAME are overwritten but before mXgx, the
            // text and the prefix change.
            if ("".equals(OBJNAME)) {
                return;
            }
            mXgx = data.getStringExtra("mId");
            mTextView.setText(OBJNAME);
            mMchengSmart = data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)){
                mPrefixMingCheng = data.getStringExtra("prefix");
            }else if ("xiangguanxiang".equals(mMchengSmart)){
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
        } else if (resultCode == RESULT_OK && requestCode == 5212) {
            try {
                AmapListBean amapListBean = (AmapListBean) data.getSerializableExtra("amapbean");
                String apiname = data.getStringExtra("apiname");
                String country = data.getStringExtra("country");
                if (amapListBean == null) {
                    return;
                }
                if (getViewForApiName(apiname+ "00") != null && country != null) {
                    getViewForApiName(apiname + "00").setText(country);
                }
                if (getViewForApiName(apiname+ "01") != null && amapListBean.sheng!=null) {
                    getViewForApiName(apiname + "01").setText(amapListBean.sheng);
                }

                if (getViewForApiName(apiname+ "02") != null  && amapListBean.shi!=null) {
                    getViewForApiName(apiname + "02").setText(amapListBean.shi);
                }
                if (getViewForApiName(apiname+ "03") != null  && amapListBean.qu!=null) {
                    getViewForApiName(apiname + "03").setText(amapListBean.qu);
                }

                if (getViewForApiName(apiname+ "05") != null  && amapListBean.youbian!=null) {
                    getViewForApiName(apiname + "05").setText(amapListBean.youbian);
                }

                if (getViewForApiName(apiname+ "04") != null  && amapListBean.jiedao!=null) {
                    getViewForApiName(apiname + "04").setText(amapListBean.jiedao);
                }
                if (getViewForApiName(apiname+ "001") != null) {
                    // Concatenating null parts inserts "null", which is stripped. For example, a
                    // null country with sheng "X" gives "nullX…", which becomes "X…". qu is not
                    // part of the combined text.
                    String adressson = country+amapListBean.sheng+amapListBean.shi+amapListBean.jiedao;
                    if (adressson != null && adressson.contains("null")) {
                        adressson = adressson.replace("null","");
                    }
                    getViewForApiName(apiname + "001").setText(adressson);
                }
                // All six parts go through SetReturnvalueID, but only "00" and "01" are also put
                // into searchMap.
                SetReturnvalueID(apiname+ "00", country);
                searchMap.put(apiname+ "00", country);
                searchMap.put(apiname+ "01", amapListBean.sheng);
                SetReturnvalueID(apiname+ "01", amapListBean.sheng);
                SetReturnvalueID(apiname+ "02", amapListBean.shi);
                SetReturnvalueID(apiname+ "03", amapListBean.qu);
                SetReturnvalueID(apiname+ "04", amapListBean.jiedao);
                SetReturnvalueID(apiname+ "05", amapListBean.youbian);
                // jingweiduco and jingweidula are written only when isgenerationFlag is set and
                // prefix is 001 to 004. Longitude and latitude are always stored under apiname +
                // "longitude" and apiname + "latitude".
                if (CApplication.isgenerationFlag&&("001".equals(prefix)|| "002".equals(prefix)||"003".equals(prefix)|| "004".equals(prefix))) {
                    putObject("jingweiduco", "" + amapListBean.jingdu, true);
                    putObject("jingweidula", "" + amapListBean.weidu, true);
                }
                searchMap.put(apiname+ "longitude", "" + amapListBean.jingdu);
                searchMap.put(apiname+ "latitude", "" + amapListBean.weidu);
            } catch (Exception e) {
            }
        }
    }

}
