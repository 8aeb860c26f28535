package com.fenvanix.mobile.view.activity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import checkauto.camera.com.util.SharedPreferencesHelper;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.GuanJianBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.model.AmapListBean;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuanJianActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    public String mLianxirenId = "";
    public String OBJID = "";
    public String OBJNAME = "";
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    public String mPrefixMingCheng = ""; // 名称前缀
    public String mPrefixXiangGuan = ""; // 相关项前缀
    public String mMchengSmart = "";  // 选择类型：mingcheng 或 xiangguanxiang
    ImageView mImageView;
    TextView mTextView;
    RelativeLayout imgll1;
    TextView imgtextv;
    Map<String, List<NewTaskBean.mDlist>> mapxuanzedepend = new HashMap<>();//所有联动下拉框值
    List<GuanJianBean.dependContainerModel> deList = new ArrayList<>();
    List<AddImageInfo> imagelist = new ArrayList<AddImageInfo>();
    String pic_name;
    private String photoPath;
    public Bitmap photo;
    GuanJianBean.GuanJianModel model;

    Map<String, String> chazhaomap = new HashMap<>();//存储查找项ID
    List<ViewValue> AlllistView = new ArrayList<>();
    Map<String, String> pizhunmap = new HashMap<>();//保存各种参数
    Map<String, String> searchData = new HashMap<>();//用于存储查找项选项
    Map<String, TextView> ViewMap = new HashMap<>();//加数据使用
    String SelectID;

    @BindView(R.id.backshenpi)
    TextView backshenpi;
    private String BackShenPiID;
    private String guo;
    private String sheng;
    private String shi;
    private String picPath;

    Map<String, GuanJianBean.FieldInfoColItem> BackMap = new HashMap<>();

    public boolean isyilai = false;
    private TextView label_name;
    private TextView label_num_edit;
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    boolean isSelectcloudccTagList = false;
    PushImgBean pushFileBean = new PushImgBean();
    private String mXgx;

    /**
     * Routes each child-screen result by request code. Most branches write into mTextView and key
     * maps by SelectID, so both must point at the field that opened the child screen before it
     * returns. Branches that return early skip the super call at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // zentarioTagList
        // huang 黄 yello   hui 灰hui
        // lan蓝blue  hong 红red  lv 绿green
        if (Activity.RESULT_OK == resultCode && requestCode == 555) {
            // The data extras are read without a null check, so this result must always carry an
            // Intent.
            BackShenPiID = data.getStringExtra("backId");
            String backName = data.getStringExtra("backName");
            String buzhou = data.getStringExtra("buzhou");
            backshenpi.setText(backName + "," + buzhou);
        } else if (Activity.RESULT_OK == resultCode && requestCode == 10010) {
            // Set before the view check, so the selection counts as made even when the label views
            // are not bound.
            isSelectcloudccTagList = true;
            if (label_name != null && label_num_edit != null) {
                // The extra holds the whole current selection, not a change, so it replaces
                // zentarioTagList outright.
                List<CreateAndEditBean.zentarioLabelModel> selectList = (List<CreateAndEditBean.zentarioLabelModel>) data.getSerializableExtra("data");
                if (ListUtils.isEmpty(selectList)) {
                    zentarioTagList.clear();
                    label_name.setVisibility(View.GONE);
                    label_num_edit.setText("");
                    label_name.setText("");
                } else {
                    label_name.setVisibility(View.VISIBLE);
                    zentarioTagList.clear();
                    zentarioTagList.addAll(selectList);
                    // Only the first tag's colour picks the background. An unknown colour keeps
                    // whatever background was already set.
                    if ("hong".equals(selectList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                    } else if ("huang".equals(selectList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                    } else if ("lv".equals(selectList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                    } else if ("lan".equals(selectList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                    } else if ("hui".equals(selectList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                    }
                    // With three tags the first name is shown and the counter reads "+2 more".
                    // With one tag the counter is blank.
                    if (selectList.size() > 1) {
                        label_name.setText(selectList.get(0).name);
                        label_num_edit.setText("+" + (selectList.size() - 1) + " more");
                    } else {
                        label_name.setText(selectList.get(0).name);
                        label_num_edit.setText("");
                    }
                }
                // Ids are joined with commas and no trailing comma, for example "a,b,c". An empty
                // selection stores an empty string under cloudcctag.
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < zentarioTagList.size(); i++) {
                    if (i != zentarioTagList.size() - 1) {
                        ids.append(zentarioTagList.get(i).id + ",");
                    } else {
                        ids.append(zentarioTagList.get(i).id);
                    }
                }
                pizhunmap.put("cloudcctag", ids.toString());
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 1000) {
            if (mTextView != null && data != null) {
                String filedname = data.getStringExtra("endTime");
                mTextView.setText("" + filedname);
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 111) {
            String gjName = data.getStringExtra("guanjianname");
            String gj = data.getStringExtra("guanjianvalue");
            // This loop only looks up SelectID. Only "ct" fields get the raw value in pizhunmap;
            // other types get just the display text.
            for (Map.Entry<String, GuanJianBean.FieldInfoColItem> entry : BackMap.entrySet()) {
                if (entry.getKey().equals(SelectID)) {
                    if (entry.getValue().type.equals("ct")) {
                        pizhunmap.put(SelectID, gj);
                    }
                }
            }
            if (mTextView != null) {
                mTextView.setText(gjName);
                jieduankeneng(gj);
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 541) {
            List<NewTaskBean.mDlist> gjValuelist = new ArrayList<>();
            try {
                // A failed cast is swallowed and the empty list stays, so the field is cleared as
                // for an empty selection.
                gjValuelist = (List<NewTaskBean.mDlist>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }
            if (gjValuelist != null && gjValuelist.size() > 0) {
                String labelvalue = "";
                if (mTextView != null) {
                    for (int i = 0; i < gjValuelist.size(); i++) {
                        // isyilai chooses deflangval over label. Values are joined with ";" and no
                        // trailing separator, for example "A;B".
                        if (isyilai) {
                            if (i == gjValuelist.size() - 1) {
                                labelvalue += gjValuelist.get(i).deflangval;
                            } else {
                                labelvalue += gjValuelist.get(i).deflangval + ";";
                            }
                        } else {
                            if (i == gjValuelist.size() - 1) {
                                labelvalue += gjValuelist.get(i).label;
                            } else {
                                labelvalue += gjValuelist.get(i).label + ";";
                            }
                        }

                    }
                    mTextView.setText(labelvalue);
                }
            } else {
                mTextView.setText("");
                return;
            }


        } else if (Activity.RESULT_OK == resultCode && requestCode == 70) {
            if (data != null) {
                // The list is replaced, so only the latest photo is sent for SelectID.
                imagelist = new ArrayList<AddImageInfo>();
                picPath = data.getStringExtra("photo_path");
                AddImageInfo addImageInfo = new AddImageInfo();
                addImageInfo.setImagePath(picPath);
                imagelist.add(addImageInfo);
                mImageView.setImageBitmap(null);
                // The preview is cleared first and reloaded only when the result has extras.
                if (data.getExtras() != null) {
                    mImageView.setImageBitmap(ImageUtils.getimage(picPath));
                }
                if (imgtextv != null) {
                    imgtextv.setVisibility(View.VISIBLE);
                    imgll1.setVisibility(View.VISIBLE);
                } else {
                    imgtextv.setVisibility(View.GONE);
                    imgll1.setVisibility(View.GONE);
                }
                sendPhotoGuanJ(imagelist, SelectID);
            } else {
                // With no Intent, the image is reloaded from the earlier picPath through
                // loadBitmap with 100 by 100.
                photo = ImageUtils.loadBitmap(ImageUtils.readSdcard(picPath), 100, 100);
                mImageView.setImageBitmap(photo);
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 222) {
            if (mTextView != null && data != null) {
                // A literal "null" name is shown as empty, the same as a missing one.
                if ("null".equals(data.getStringExtra("Name")) || TextUtils.isEmpty(data.getStringExtra("Name"))) {
                    mTextView.setText("");
                } else {
                    mTextView.setText(data.getStringExtra("Name"));
                }
                // The ID is stored even when the name is blank. Appending "" turns a missing ID
                // into the text "null".
                chazhaomap.put(SelectID, data.getStringExtra("ID") + "");
                if (isSearchForData()) {
                    if (model == null){
                        return;
                    }
                    // A relation with expressionType "true" points to a field with iscover "true".
                    // Its comma-separated expression needs at least two parts, and its first part
                    // is the source field id. Only a field whose expression starts with the chosen
                    // field triggers GetDependData.
                    for (int i = 0; i < model.fieldReltaion.size(); i++) {
                        if ("true".equals(model.fieldReltaion.get(i).expressionType)) {
                            for (int j = 0; j < model.fieldList.size(); j++) {
                                if (model.fieldReltaion.get(i).id.equals(model.fieldList.get(j).id)) {
                                    if ("true".equals(model.fieldList.get(j).iscover)) {
                                        String expression = model.fieldList.get(j).expression;
                                        String[] split = expression.split(",");
                                        if (split.length > 1) {
                                            if (SelectID.equals(split[0])) {
                                                GetDependData(data.getStringExtra("ID"), model.fieldList.get(j).id, expression);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


        } else if (Activity.RESULT_OK == resultCode && requestCode == 333) {
            if (mTextView != null && data != null) {
                // Every entry gets a trailing ";", for example "x;y;", unlike the ";" joins
                // elsewhere. searchData and chazhaomap receive the same id string.
                com.alibaba.fastjson.JSONArray jsonArray = JsonUtils.parseJsonArray(data.getStringExtra("list"));
                String Name = "";
                String ID = "";
                for (int i = 0; i < jsonArray.size(); i++) {
                    com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.getJsonObject(jsonArray, i);
                    Name += JsonUtils.getJsonString(jsonObject, "name") + ";";
                    ID += JsonUtils.getJsonString(jsonObject, "id") + ";";
                }
                searchData.put(SelectID, ID);
                chazhaomap.put(SelectID, ID + "");
                mTextView.setText(Name);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            if (mTextView != null && data != null) {
                guo = data.getStringExtra("countryName");
                mTextView.setText(guo);
                String fieldid = "";
                // The field id is found by TextView identity. It stays empty if the view is not
                // registered, and the last match wins.
                for (int o = 0; o < AlllistView.size(); o++) {
                    if (mTextView == AlllistView.get(o).viewTextview) {
                        fieldid = AlllistView.get(o).fieldInfoListitem.id;
                    }
                }
                isDependlist(fieldid);
                //有控制字段的位置才查值。
                boolean YiLai = false;
                String KongZhiP = "";
                String KongZhiID = "";
                // KongZhiID becomes the dependent field controlled by this one, with the last
                // match winning. ViewMap must hold a view for each controlfieldid.
                for (int j = 0; j < deList.size(); j++) {
                    if (fieldid.equals(deList.get(j).controlfieldid)) {
                        KongZhiID = deList.get(j).id;
                        KongZhiP = ViewMap.get(deList.get(j).controlfieldid).getText().toString();
                    }
                }
                if (KongZhiP != null) {
                    if (mapxuanzedepend != null && mapxuanzedepend.get(fieldid) != null && mapxuanzedepend.get(fieldid).size() > 0) {
                        for (int g = 0; g < mapxuanzedepend.get(fieldid).size(); g++) {
                            getKeyForSearch("");
                            if (KongZhiP.equals(mapxuanzedepend.get(fieldid).get(g).deflangval)) {
                                YiLai = true;
                            }
                        }
                    }
                }
                // If the chosen value matches none of the dependent field's controlling values,
                // the dependent field's text is cleared.
                if (!YiLai) {
                    if (ViewMap.get(KongZhiID) != null) {
                        ViewMap.get(KongZhiID).setText("");
                    }
                }
            }
        } else if (resultCode == 11 && requestCode == 100) {
            mingChengObjId = data.getStringExtra("objid");
            mingChengObjName = data.getStringExtra("mName");
            mTextView.setText(mingChengObjName);
            mLianxirenId = data.getStringExtra("mId");
            mMchengSmart = data.getStringExtra("mMchengSmart");
            // Only the prefix for the returned type is replaced; the other prefix keeps its
            // previous value.
            if ("mingcheng".equals(mMchengSmart)) {
                //名称
                mPrefixMingCheng = data.getStringExtra("prefix");
            } else if ("xiangguanxiang".equals(mMchengSmart)) {
                //相关项
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
            if ("".equals(mingChengObjName)) {
                return;
            }
        } else if (resultCode == 11 && requestCode == 10) {
            if (data == null) return;
            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");
            // An empty name returns before mXgx and the text are touched, so the previous choice
            // stays on screen.
            if ("".equals(OBJNAME)) {
                return;
            }
            mXgx = data.getStringExtra("mId");
            mTextView.setText(OBJNAME);
            mMchengSmart = data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)) {
                //名称
                mPrefixMingCheng = data.getStringExtra("prefix");
            } else if ("xiangguanxiang".equals(mMchengSmart)) {
                //相关项
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
        } else if (RESULT_OK == resultCode && requestCode == 5212) {
            try {
                AmapListBean bean = (AmapListBean) data.getSerializableExtra("amapbean");
                String mApiname = data.getStringExtra("apiname");
                String country = data.getStringExtra("country");
                if (bean != null) {
                    //国家
                    if (getViewForApiName(mApiname + "00") != null && country != null) {
                        getViewForApiName(mApiname + "00").setText(country);
                    }
                    //省
                    if (getViewForApiName(mApiname + "01") != null && bean.sheng != null) {
                        getViewForApiName(mApiname + "01").setText(bean.sheng);
                    }
                    //市
                    if (getViewForApiName(mApiname + "02") != null && bean.shi != null) {
                        getViewForApiName(mApiname + "02").setText(bean.shi);
                    }
                    //邮编
                    if (getViewForApiName(mApiname + "05") != null && bean.youbian != null) {
                        getViewForApiName(mApiname + "05").setText(bean.youbian);
                    }
                    //街道
                    if (getViewForApiName(mApiname + "04") != null && bean.jiedao != null) {
                        getViewForApiName(mApiname + "04").setText(bean.jiedao);
                    }
                    //省市街道
                    if (getViewForApiName(mApiname + "001") != null) {
                        // String concatenation turns null parts into "null", and every "null" is
                        // then stripped. For example, a null country with sheng "A" gives "A"
                        // followed by the rest.
                        String all = country + bean.sheng + bean.shi + bean.jiedao;
                        if (all != null && all.contains("null")) {
                            all = all.replace("null", "");
                        }
                        getViewForApiName(mApiname + "001").setText(all);
                    }
                    // Only the country goes into pizhunmap here, and a null country is stored as
                    // null.
                    pizhunmap.put(mApiname + "00", country);
                }
            } catch (Exception e) {

            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            FileItem cameraFile = MediaCameraCompat.getInstance().getCameraFile();
            if (cameraFile != null) {
                List<ImageFolderBean> files = new ArrayList<>();
                ImageFolderBean fileItem = new ImageFolderBean();
                fileItem.path = cameraFile.getPath();
                fileItem.imageType = "jpg";
                fileItem.imageForPhoto = true;
                // The camera file's extra carries the field name the photo belongs to.
                fileItem.fieldname = cameraFile.extra;
                files.add(fileItem);
                setphotos(files, true);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 301) {
            if (data != null) {
                ArrayList<FileItem> resultList = data.getParcelableArrayListExtra("extra_result_selection");
                String extraData = data.getStringExtra("extra_data");
                if (!TextUtils.isEmpty(extraData)) {
                    // The field name is remembered in pushFileBean.name, because results for
                    // request 90 read it from there.
                    pushFileBean.name = extraData;
                }
                if (resultList != null) {
                    List<ImageFolderBean> ivItems = new ArrayList<>();
                    for (FileItem item : resultList) {
                        ImageFolderBean fileItem = new ImageFolderBean();
                        fileItem.path = item.getPath();
                        fileItem.imageType = "jpg";
                        fileItem.imageForPhoto = item.isLocal();
                        fileItem.fieldname = extraData;
                        // Items that are not local keep their id in imageID instead of being
                        // treated as new photos.
                        if (!fileItem.imageForPhoto) {
                            fileItem.imageID = item.id;
                        }
                        ivItems.add(fileItem);
                    }
                    setphotos(ivItems, false);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 90) {
            if (data != null) {
                List<ImageFolderBean> ivItems = new ArrayList<>();
                String paths = data.getStringExtra("photo_path");
                if (!TextUtils.isEmpty(paths)) {
                    ImageFolderBean fileItem = new ImageFolderBean();
                    fileItem.path = paths;
                    fileItem.imageType = "jpg";
                    fileItem.imageForPhoto = true;
                    fileItem.fieldname = pushFileBean.name;
                    ivItems.add(fileItem);
                } else {
                    ivItems = (List<ImageFolderBean>) data.getSerializableExtra("list");
                }
                if (ivItems == null) return;
                for (int i = 0; i < ivItems.size(); i++) {
                    // Every item is tagged with the field name stored by an earlier request 301,
                    // whatever the result carried.
                    ivItems.get(i).fieldname = pushFileBean.name;
                }
                List<ImageFolderBean> finalIvItems = ivItems;
                // Unlike requests 300 and 301, setphotos runs on a background thread here.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        setphotos(finalIvItems, false);
                    }
                };
                thread.start();
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 1) {//拍照
            // Above API 28 the path comes from ApiUpgradeUtil.imageuri; otherwise it is photoPath
            // plus pic_name. Both must be set before the camera is launched.
            if (Build.VERSION.SDK_INT > 28) {
                // An empty builder sets a VM policy with no checks, replacing any earlier VM
                // policy for the whole process.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                picPath = ImageUtil.getAbsoluteImagePath(ApiUpgradeUtil.imageuri, this);
            } else {
                picPath = photoPath + pic_name;
            }
            File fileT = new File(picPath);
            try {
                // The photo is inserted into MediaStore before the size check, so an oversized
                // photo still lands in the gallery.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), fileT.getAbsolutePath(), null, null));
                ImageUtil.getAbsoluteImagePath(uri, this);
                // The limit defaults to "200MB" and is lower-cased for reverseSize. It is then
                // compared with File.length(), which is in bytes.
                String queryLimit = SharedPreferencesHelper.getString(GuanJianActivity.this, "queryLimit", "200MB");// 200MB
                long reverseSize2 = Utils.reverseSize(queryLimit.toLowerCase());
                if (fileT.length() > reverseSize2) {
                    ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                    return;
                }
                String id = "" + System.currentTimeMillis();
                String extension = "jpg";
                FileItem mFileItem = new FileItem(id, extension, pic_name, fileT.length() + "", 0, 0, 0, uri);
                List<FileItem> fileItemList = new ArrayList<>();
                fileItemList.add(mFileItem);
                setFileRecycle(fileItemList);
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 2) {//我的相册
            try {

                ArrayList<FileItem> selectedFiles = data.getParcelableArrayListExtra("extra_result_selection");
                data.getStringArrayListExtra("extra_result_selection_path");
                String queryLimit = SharedPreferencesHelper.getString(this, "queryLimit", "200MB");
                long reverseSize2 = Utils.reverseSize(queryLimit.toLowerCase());
                // Walking backwards lets removal skip no entries. Each oversized file shows its
                // own toast. A non-numeric size throws and is caught below.
                for (int i = selectedFiles.size() - 1; i >= 0; i--) {
                    FileItem fileItem = selectedFiles.get(i);
                    long length2 = Long.parseLong(fileItem.size);
                    if (length2 > reverseSize2) {
                        selectedFiles.remove(i);
                        ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                    }
                }
                setFileRecycle(selectedFiles);


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 3) {// 其他应用
            // When no selection list is returned, one item is built from the Intent's data Uri.
            ArrayList<FileItem> selectedFiles = data.getParcelableArrayListExtra("extra_result_selection");
            if (ListUtils.isEmpty(selectedFiles)) {
                selectedFiles = new ArrayList<>();
                Uri uri = data.getData();
                String path;
                // A file Uri gives its path directly. Otherwise the path is resolved through
                // ImageUtil, and if that fails the decoded encoded path is used.
                if ("file".equalsIgnoreCase(uri.getScheme())) {//使用第三方应用打开
                    path = uri.getPath();
                } else if (Build.VERSION.SDK_INT > 19) {
                    path = ImageUtil.getPath(GuanJianActivity.this, uri);
                } else {
                    //4.4以下下系统调用方法
                    path = ImageUtil.getRealPathFromURI(uri, GuanJianActivity.this);
                }
                if (path == null) {
                    path = uri.getEncodedPath();
                    if (path != null) {
                        path = Uri.decode(path);
                    }
                }
                File file = new File(path);
                // The extension is whatever follows the last dot, so "a.tar.gz" gives "gz", and a
                // name with no dot gives "".
                String ext = file.getName().contains(".") ? file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()) : "";
                FileItem mFileItem;
                try {
                    mFileItem = new FileItem("", ext, file.getName(), file.length() + "", 0, 0, 0, uri);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                selectedFiles.add(mFileItem);
            }
            data.getStringArrayListExtra("extra_result_selection_path");
            String queryLimit = SharedPreferencesHelper.getString(this, "queryLimit", "200MB");
            long reverseSize2 = Utils.reverseSize(queryLimit.toLowerCase());
            // There is no try around this loop, so a non-numeric size throws out of
            // onActivityResult.
            for (int i = selectedFiles.size() - 1; i >= 0; i--) {
                FileItem fileItem = selectedFiles.get(i);
                long length2 = Long.parseLong(fileItem.size);
                if (length2 > reverseSize2) {
                    selectedFiles.remove(i);
                    ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
                }
            }
            setFileRecycle(selectedFiles);
        } else if (requestCode == 1006) {
            if (data == null) return;
            String fileId = data.getStringExtra("FileId");//id
            String fileCategory = data.getStringExtra("FileType");//文件后缀
            String fileCSTitle = data.getStringExtra("FileName");//文件名
            String DatailId = data.getStringExtra("FileDatilId");//文件ID
            String length = data.getStringExtra("FileSize");//文件大小
            FileItem sFileItem = new FileItem(fileId, fileCategory, fileCSTitle, length, 0, 0, 0, null, DatailId);
            List<FileItem> list = new ArrayList<>();
            list.add(sFileItem);
            String queryLimit = SharedPreferencesHelper.getString(this, "queryLimit", "200MB");
            long reverseSize2 = Utils.reverseSize(queryLimit.toLowerCase());
            // FileSize goes through reverseSize just like the limit, while the other branches
            // parse the size as a plain long.
            long reverseSize1 = Utils.reverseSize(sFileItem.size.toLowerCase());
            if (reverseSize1 > reverseSize2) {
                list.remove(0);
                ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
            }
            setFileRecycle(list);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
