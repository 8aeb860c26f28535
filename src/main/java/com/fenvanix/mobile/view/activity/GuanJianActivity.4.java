package com.fenvanix.mobile.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.GuanJianBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.file.FileListSearchActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.permissionx.guolindev.PermissionX;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：关键字设置页
 */
public class GuanJianActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    private LinearLayout bianjill,guanjll,layout_all;

    private LinearLayout zhidull,zhidu_allview;
    private String sheng,shi,qu,guo;
    private String workItemId,objid,isjujue;

    List<GuanJianBean.FieldInfoColItem> listvWrite = new ArrayList<>();
    List<GuanJianBean.fieldReltaionItem> listEidtobj = new ArrayList<>();
    Map<String, List<NewTaskBean.mDlist>> mapxuanzedepend = new HashMap<>();
    List<GuanJianBean.dependContainerModel> deList = new ArrayList<>();//依赖关系
    Map<String, String> chazhaomap = new HashMap<>();
    List<ViewValue> AlllistView = new ArrayList<>();
    Map<String, String> pizhunmap = new HashMap<>();
    TextView mTextView;
    Map<String, TextView> ViewMap = new HashMap<>();
    Map<String, Map<String, Map<String, List<NewTaskBean.mDlist>>>> allmap;//依赖关系
    List<NewTaskBean.mDlist> Dependlist;//查找依赖关系
    String SelectID;
    private TextView bar_right;
    private TextView shenpiname;
    private EditText shenpivalue;
    String pic_name;
    private TextView back;

    private String photoPath;

    /**
     * 判断图片添加的数量
     * @param num
     * @param urlList
     * @return
     */
    public  Integer CheckImgNum(String num, List urlList) {
        // Returns how many more images may be added. With limit "9" and 3 URLs the result is 6. An
        // empty limit means a limit of 1, so it gives 1 minus the list size, which is 0 or
        // negative once one image exists.
        Integer res=1;
        try {
            if (TextUtils.isEmpty(num)) {
                res = 1 - urlList.size();
            } else {
                if (ListUtils.isEmpty(urlList)) {
                    res = Integer.valueOf(num);
                } else {
                    res = Integer.valueOf(num) - urlList.size();
                }
            }
        }catch (Exception e){
            res=1;
        }
        return res;
    }


    /**
     * 验证数字是否为合法
     * @param str
     * @return
     */
    public boolean canParseInt(String str) {
        // Only a non-empty run of digits passes, so "-1", "" and " 5" fail. A digit string too
        // long for an int still passes.
        if (str == null)
            return false;
        else
            return str.matches("\\d+");
    }


    /**
     * Matching is by substring and case-sensitive except for jpg and png, so "image/jpeg" passes
     * through "jpeg" while an upper-case "JPEG" or "GIF" does not. "tif" already covers "tiff".
     */
    private boolean isPicType(String type) {
        return type != null && !TextUtils.isEmpty(type) && (
                type.contains("jpg") || type.contains("JPG") || type.contains("png") || type.contains("PNG")
                        || type.contains("jpeg")
                        || type.contains("bmp")
                        || type.contains("gif")
                        || type.contains("heic") || type.contains("heif") || type.contains("hevc")
                        || type.contains("tif") || type.contains("tiff")
        );

    }

    /**
     * 上传文件弹出
     */
    private void uploadFileNewVersion(final int num) {

        FileSelectDialog selectDialog = new FileSelectDialog(this);
        selectDialog.show();

        selectDialog.setFileSelectListener(new FileSelectDialog.FileSelectListener() {
            @Override
            public void closeDialog() {
                selectDialog.dismiss();
            }

            @Override
            public void shoot() { // 拍摄
                takePhotos();
            }

            @Override
            public void selectPhoto() { //本地图片
                // num is passed on as the most images the selector may return.
                selectPhotos(num);
            }

            @Override
            public void selectFile() {//系统文件
                String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                // From Android R the write permission is replaced by MANAGE_EXTERNAL_STORAGE. The
                // picker opens only if every permission is granted. A denial does nothing more.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    permission = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
                }
                PermissionX.init(GuanJianActivity.this).permissions(permission, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, deniedList) -> {
                            ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                            scope.showRequestAgain(deniedList);
                        })
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("*/*");
                                // Request codes: 1 camera, 2 local images, 3 system file, 1006
                                // cloud file.
                                startActivityForResult(intent, 3);
                            }
                        });
            }

            @Override
            public void selectZentarioFile() {//云端文件
                Intent intent = new Intent(GuanJianActivity.this, FileListSearchActivity.class);
                startActivityForResult(intent, 1006);
            }
        });
    }

    private void takePhotos() {
        photoPath = getExternalFilesDir(null) + "/ZentaRio/photo/";
        // The file name depends only on the user ID, so each new photo overwrites the last one in
        // this folder.
        pic_name = UserManager.getManager().getUser().userId + ".jpg";
        File dir = new File(photoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ApiUpgradeUtil.openCamera(this, 1, new File(photoPath, pic_name));
    }

    public void startCamera(Activity activity, int RequestCode, File path) {
        if (ApiUpgradeUtil.hasSdcard()) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri = ApiUpgradeUtil.getFileUri(activity, path);
            // From Android N another app needs a granted URI permission to reach the file URI
            // given to the camera.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, RequestCode);
        } else {
            ApiUpgradeUtil.showMsg(activity,activity.getString(R.string.no_sdcord));
        }
    }

    private void selectPhotos(int num) {
        MediaFileListActivity.startActivityResult(this, num, null, 2);
    }


    /**
     * 焦点
     * @param edittext
     */
    private void ChangeBackGround(TextView edittext) {
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // 此处为得到焦点时的处理内容
                    edittext.setBackgroundResource(R.drawable.blue_white_shape);

                } else {
                    edittext.setBackgroundResource(R.drawable.a_convert_et_shape);

                }

            }
        });
    }

    /**
     * 默认显示 蓝色那个设置焦点
     * @param view
     * @param str
     */
    public void setBackGroud(TextView view, String str) {
        // str is not used. The blue background is always applied.
        view.setBackground(getResources().getDrawable(R.drawable.blue_white_shape));
    }

    /**
     * Returns the index into deList, not into listvWrite, of the first rule whose id is this field
     * and whose control field is one of the writable fields.
     */
    private int isDepend(String id) {//判断赋值项一有没有依赖关系(找赋值项一)
        if (deList != null && deList.size() > 0) {
            for (int i = 0; i < deList.size(); i++) {
                String did = deList.get(i).id;
                if (id.equals(did)) {
                    for (int j = 0; j < listvWrite.size(); j++) {
                            String  idd=listvWrite.get(j).id;
                            if (deList.get(i).controlfieldid.equals(idd)){
                                return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    public  void intentImageActivity(List<ImageFolderBean> images, int position){
        // A null list opens nothing. position is the index of the image shown first.
        if (images != null) {
            ArrayList<FileItem> li = new ArrayList<>();
            for (ImageFolderBean album : images) {
                FileItem item = new FileItem(album.imageID, album.imageType, album.fileName, Uri.parse(album.path));
                li.add(item);
            }
            PreviewFileActivity.startActivityResult(this,position, li);
        }
    }

    /**
     * Unlike isDepend, this returns an index into listvWrite: the dependent field of a rule
     * controlled by this id.
     */
    private int isDependC(String id) {//判断赋值项二有没有依赖关系(找赋值项二)
        if (deList != null && deList.size() > 0) {
            // 只检查开头连续匹配该控制字段的依赖项
            for (int i = 0; i < deList.size(); i++) {
                if (!id.equals(deList.get(i).controlfieldid)) {
                    break;
                }
                for (int j = 0; j < listvWrite.size(); j++) {
                    String idd=listvWrite.get(j).id;
                    if (deList.get(i).id.equals(idd)){
                        return j;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Expects allmap to be set and the control field to have a TextView in ViewMap. Lookup goes
     * allmap[control field][trimmed current text][this id].
     */
    private void isDependlist(String id) {//根据控制字段当前的值收集依赖项的可选值
        mapxuanzedepend.clear();
        int positionx = isDepend(id);
        if (positionx != -1) {
            // A new list on each call, so options from an earlier control value never carry over.
            Dependlist = new ArrayList<>();
            for (int i = 0; i < deList.size(); i++) {
                if (id.equals(deList.get(i).id)) {
                    String value = ViewMap.get(deList.get(i).controlfieldid).getText().toString();
                    if (value != null && value.length() > 0) {
                        if (allmap.get(deList.get(i).controlfieldid)!=null&&allmap.get(deList.get(i).controlfieldid).get(value.trim()) != null) {
                            if ((allmap.get(deList.get(i).controlfieldid).get(value.trim()).get(id)) != null)
                            Dependlist.addAll(allmap.get(deList.get(i).controlfieldid).get(value.trim()).get(id));
                        }
                        // Stored even when no option was found, so a non-empty control value
                        // always leaves an entry, possibly empty.
                        mapxuanzedepend.put(id, Dependlist);
                    }
                }

            }
        }
    }

    public void SetLeftImg(TextView view, boolean isleft) {
        if (isleft) {
            Drawable drawable = getResources().getDrawable(R.drawable.smart_start);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }

    }

    private void setView() {//初始化
        bianjill = (LinearLayout) findViewById(R.id.bianjiziduan);
        zhidull = (LinearLayout) findViewById(R.id.zhiduziduan);
        zhidu_allview= (LinearLayout) findViewById(R.id.zhidu_allview);
        //设置右导航栏
        bar_right = (TextView)findViewById(R.id.bar_right);
        shenpiname=findViewById(R.id.shenpiyijian);
        shenpivalue=findViewById(R.id.shenpivalue);
        back=findViewById(R.id.back);
        guanjll=findViewById(R.id.guanjll);
        layout_all = findViewById(R.id.layout_all);
        // Hidden until content is filled in, and still taking up its layout space.
        layout_all.setVisibility(View.INVISIBLE);

        workItemId = getIntent().getStringExtra("workItemId");
        objid = getIntent().getStringExtra("objid");
        isjujue=getIntent().getStringExtra("jujue");
        // The "jujue" extra switches the right button to the reject label. Any other value shows
        // approve.
        if("jujue".equals(isjujue)){
            headerbar.setRightText(getResources().getString(R.string.jujue));
        }else{
            headerbar.setRightText(getString(R.string.pizhun));
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setTitle(getString(R.string.gjzu));

    }
    @Override
    protected void onNewIntent(Intent intent) {//接收选择的地区并显示
        super.onNewIntent(intent);

        String guozhi=intent.getStringExtra("guo");
        if (TextUtils.isEmpty(guozhi)) {
            sheng = intent.getStringExtra("sheng");
            shi = intent.getStringExtra("shi");
            qu = intent.getStringExtra("qu");
            if(mTextView!=null) {
                mTextView.setText(sheng + " " + shi + " " + qu);

                // Region parts are stored under SelectID plus "01", "02" and "03", and a country
                // under SelectID plus "00". Nothing is stored when no target TextView is set.
                pizhunmap.put(SelectID+"01",sheng);
                pizhunmap.put(SelectID+"02",shi);
                pizhunmap.put(SelectID+"03",qu);
            }
        } else {
            guo = intent.getStringExtra("guo");
            if(mTextView!=null) {
                mTextView.setText(guo);
                pizhunmap.put(SelectID+"00",guo);
            }
        }
    }
    /**
     * Builds a quoted array whose first element is objid, or "" if it is null, followed by one
     * value per linked field. For objid "a1" and linked values "x" and empty, the result is
     * ["a1","x",""].
     */
    public String getKeyForSearch(String workItemId) {//得到查询关键字的后台参数
        List<String> listid = new ArrayList<>();
        List<String> listvalue = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[\"");
        listvalue.add(objid != null ? objid : "");
        // Any missing input returns "" instead of a partial array. This covers no field relations,
        // an empty lookupvalues, no views, no linked ids or a null id.
        if(listEidtobj.size()==0){
            return "";
        }
        for (int i = 0; i < listEidtobj.size(); i++) {
            //反查对象过滤出当前查询关键字的所有关联字段ID：listid
            if (workItemId.equals(listEidtobj.get(i).id)) {//workItemId查询关键字的Id，listEidtobj字段关联！！
                if (listEidtobj.get(i).lookupvalues == null || "".equals(listEidtobj.get(i).lookupvalues)){
                    return "";
                }
               // Several linked field IDs are separated by ";". A single ID is taken whole.
               if (listEidtobj.get(i).lookupvalues.contains(";")) {
                    String[] str = listEidtobj.get(i).lookupvalues.split(";");
                    for (int j = 0; j < str.length; j++) {
                        listid.add(str[j]);
                    }
                } else {
                    listid.add(listEidtobj.get(i).lookupvalues);
                }
            }
        }

        if(AlllistView.size()==0){
            return "";
        }
        if(listid.size()==0){
            return "";
        }
        //遍历第一步筛选出所有与查询关键字所有关联的值
        for (int i = 0; i < listid.size(); i++) {
            String value = "";
            for (int j = 0; j < AlllistView.size(); j++) {
                if(listid.get(i)==null){
                    return "";
                }
                // If several views carry the same field ID, the last one wins.
                if (listid.get(i).equals(AlllistView.get(j).fieldInfoListitem.id)) {//关联的值_字段ID
                    try {
                        // Lookup-type fields (Y, M, MR) take their stored value from chazhaomap by
                        // field name. Other fields use the text shown in the row's guanjianvalue
                        // view.
                        if ("Y".equals(AlllistView.get(j).fieldInfoListitem.type) || "M".equals(AlllistView.get(j).fieldInfoListitem.type) || "MR".equals(AlllistView.get(j).fieldInfoListitem.type)) {
                            value = chazhaomap.get(AlllistView.get(j).fieldInfoListitem.name);
                        } else {
                            value = ((TextView) AlllistView.get(j).viewvalue.findViewById(R.id.guanjianvalue)).getText().toString();
                        }
                    }catch (Exception e){
                        return "";
                    }
                }
            }
            if (StringUtils.isEmpty(value)) {
                value = "";
            }
            listvalue.add(value);//输入的值
        }
        // listvalue always holds at least objid, so the closing quote is always written.
        for (int i = 0; i < listvalue.size(); i++) {
            if (i == listvalue.size() - 1) {
                stringBuffer.append(listvalue.get(i) + "\"");
            } else {
                stringBuffer.append(listvalue.get(i) + "\",\"");
            }
        }
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

}
