package com.fenvanix.mobile.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.RecycleInputFileAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.file.FileListSearchActivity;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseSalveFragment extends BaseFragment {

    LinearLayout addview_ll;
    private List<CreateAndEditBean.dependContainerModel> dependContain = new ArrayList<>();
    private List<CreateAndEditBean.controlContainerModel> controlContainer1 = new ArrayList<>();

    private Map<String, List<CreateAndEditFragment.ViewValue>> viewMapList = new HashMap<>();
    private Map<String, Map<String, List<FileItem>>> mAddFileArrayMap = new HashMap<>();
    private JSONObject object;
    String recordID, pic_name;

    /**
     * Matches by substring, case-sensitively. Only jpg and png are also checked in upper case, so
     * "image/JPEG" is false while "image/jpeg" is true. Null or empty gives false.
     */
    private boolean isPicType(String mimetype){
        if(mimetype!=null&&!TextUtils.isEmpty(mimetype)&&(mimetype.contains("jpg")||mimetype.contains("JPG")||mimetype.contains("png")||mimetype.contains("PNG")||mimetype.contains("jpeg")||mimetype.contains("bmp")||mimetype.contains("gif")||mimetype.contains("heic")||mimetype.contains("heif")||mimetype.contains("hevc")||mimetype.contains("tif")||mimetype.contains("tiff"))){
            return true;
        }
        return false;
    }

    /**
     * Result request codes: camera 1 (via takePhotos), gallery 2, system document picker 3, cloud
     * file search 1006. maxNum caps how many items the gallery may return.
     */
    private void uploadFileNewVersion(int maxNum) {
        FileSelectDialog dialog = new FileSelectDialog(getActivity());
        dialog.show();
        dialog.setFileSelectListener(new FileSelectDialog.FileSelectListener() {
            @Override
            public void closeDialog() {
                dialog.dismiss();
            }

            @Override
            public void shoot() {
                takePhotos();
            }

            @Override
            public void selectPhoto() {
                Intent intent = new Intent(getActivity(), MediaFileListActivity.class);
                // 获取的图片张数
                intent.putExtra("max_select", maxNum);
                intent.putExtra("extra_limit",true);
                startActivityForResult(intent, 2);
            }

            @Override
            public void selectFile() {
                // On API 30 and above, MANAGE_EXTERNAL_STORAGE is requested in place of
                // WRITE_EXTERNAL_STORAGE. The picker opens only when every requested permission is
                // granted.
                String permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                PermissionX.init(BaseSalveFragment.this)
                        .permissions(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, deniedList) -> {
                            ToastCompat.makeTipToast( getString(R.string.permission_write)).show();
                            scope.showRequestAgain(deniedList);
                        }).onForwardToSettings((scope, deniedList) ->{
                            scope.showForwardToSettingsDialog(deniedList
                                    , getString(R.string.permission_from_setting)
                                    , getString(R.string.permission_ok)
                                    , getString(R.string.permission_cancel));
                        }).request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                // Filter to only show results that can be "opened", such as a
                                // file (as opposed to a list of contacts or timezones)
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                // Any MIME type is accepted; filtering is left to the result
                                // handler.
                                intent.setType("*/*");
                                startActivityForResult(intent, 3);
                            }
                        });
            }

            @Override
            public void selectZentarioFile() {
                Intent intent = new Intent(getActivity(), FileListSearchActivity.class);
                startActivityForResult(intent,1006);
            }
        });
    }

    /**
     * The photo goes to the app's files directory, which is created if absent. The name is built
     * from the current time and kept in pic_name, so it outlives this call. The camera starts only
     * if CAMERA and WRITE_EXTERNAL_STORAGE are both granted.
     */
    private void takePhotos() {
        File dirFile = new File(getActivity().getFilesDir() + "/ZentaRio/photo/");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        pic_name = Tools.getTimeName(System.currentTimeMillis()) + ".jpg";
        File file = new File(dirFile, pic_name);
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    ToastCompat.makeTipToast( getString(R.string.permission_camera_write)).show();
                    scope.showRequestAgain(deniedList);
                }).onForwardToSettings((scope, deniedList) ->{
                    scope.showForwardToSettingsDialog(deniedList
                            , getString(R.string.permission_from_setting)
                            , getString(R.string.permission_ok)
                            , getString(R.string.permission_cancel));
                }).request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        startCamera(getActivity(), 1, file);
                    }
                });
    }

    public void startCamera(Activity context, int requestCode, File file) {
        // With no SD card, only a message is shown and no result comes back.
        if (ApiUpgradeUtil.hasSdcard()) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri fileUri = ApiUpgradeUtil.getFileUri(context, file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the camera app needs an explicit grant to use the URI passed as
                // EXTRA_OUTPUT.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, requestCode);
        } else {
            ApiUpgradeUtil.showMsg(context, context.getString(R.string.no_sdcord));
        }
    }

    /**
     * @param key 点击编辑跳转时的数据回显
     */
    private void setdataForBianji(List<CreateAndEditFragment.ViewValue> viewvalues, Map<String, Object> data, String key) {
        // Fills the views of one group from a record's data map. Any exception, such as a
        // non-String value or a file entry without id, type or name, stops filling for all
        // remaining fields, because the try wraps the whole loop.
        try {
            for (int i = 0; i < viewvalues.size(); i++) {
                String fieldvalue = "";
                List<FileItem> listfile = new ArrayList<>();
                Object o;
                // For these types the display text is read from the "<name>Name" key, not from the
                // raw value.
                if ("M".equals(viewvalues.get(i).type) || "MR".equals(viewvalues.get(i).type) || "Y".equals(viewvalues.get(i).type)) {
                    Object check_boxs = data.get(viewvalues.get(i).name + "Name");
                    fieldvalue = (String) check_boxs;
                } else if ("FL".equals(viewvalues.get(i).type)) {
                    o = data.get(viewvalues.get(i).name);
                    fieldvalue = (String) o;
                    listfile = new ArrayList<>();
                    JSONArray array_file;
                    // A file field with no "__ccFilesList" entry is skipped entirely, even if it
                    // has a value.
                    if (data.get(viewvalues.get(i).name + "__ccFilesList") == null) {
                        continue;
                    } else {
                        array_file = new JSONArray(data.get(viewvalues.get(i).name + "__ccFilesList").toString());
                    }
                    if (array_file.length() > 0) {
                        for (int j = 0; j < array_file.length(); j++) {
                            JSONObject object = (JSONObject) array_file.get(j);
                            String id = object.getString("id");
                            String type = object.getString("type");
                            String name = object.getString("name");
                            // Existing files get a null URI, so clicks on them are handled by
                            // their ID.
                            listfile.add(new FileItem(id, type, name, null));
                        }
                    }

                } else {
                    o = data.get(viewvalues.get(i).name);
                    fieldvalue = (String) o;
                }
                // && binds tighter than ||. Non-file fields need a non-empty value; file fields
                // need a non-empty file list.
                if (StringUtils.isNoneEmpty(fieldvalue) && !"FL".equals(viewvalues.get(i).type) || ("FL".equals(viewvalues.get(i).type) && !ListUtils.isEmpty(listfile))) {
                    setViewData(viewvalues.get(i), fieldvalue, listfile, key);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param viewvalue 存放组件的地方
     * @param fieldvalue 组件的fieldvalue
     */
    public void setViewData(CreateAndEditFragment.ViewValue viewvalue, String fieldvalue, List<FileItem> files, String key) {
        // This check is separate from the chain below, so a match here can still be set again by
        // the type branches. Only these two IDs store fieldValue in this branch.
        if ("0".equals(viewvalue.readonly) && ("ffe2014000032890C8YA".equals(viewvalue.fieldPropertyID) || "ffe4102000032890C8YA".equals(viewvalue.fieldPropertyID))) {
            ForbidEmojiEditText value = viewvalue.viewvalue.findViewById(R.id.type_s_inpute);
            value.setText(fieldvalue);
            viewvalue.fieldValue = fieldvalue;
        }
        if ("0".equals(viewvalue.readonly) && ("ffe20181023twitter".equals(viewvalue.fieldPropertyID) || "ffe20181024twitter".equals(viewvalue.fieldPropertyID) || "ffe20181025twitter".equals(viewvalue.fieldPropertyID) || "ffe20181023facebook".equals(viewvalue.fieldPropertyID) || "ffe20181024facebook".equals(viewvalue.fieldPropertyID) || "ffe20181025facebook".equals(viewvalue.fieldPropertyID) || "ffe20181023linkedin".equals(viewvalue.fieldPropertyID) || "ffe20181024linkedin".equals(viewvalue.fieldPropertyID) || "ffe20181025linkedin".equals(viewvalue.fieldPropertyID))) {
            ForbidEmojiEditText value = viewvalue.viewvalue.findViewById(R.id.type_s_inpute);
            value.setText(fieldvalue);
        } else if ("0".equals(viewvalue.readonly) && ("S".equals(viewvalue.type) || "N".equals(viewvalue.type) || "H".equals(viewvalue.type) || "Z".equals(viewvalue.type) || "enc".equals(viewvalue.type) || "count".equals(viewvalue.type) || "sum".equals(viewvalue.type) || "min".equals(viewvalue.type) || "max".equals(viewvalue.type) ||
                "P".equals(viewvalue.type) || "C".equals(viewvalue.type) || "c".equals(viewvalue.type) || "encd".equals(viewvalue.type) || "U".equals(viewvalue.type) || ("IMG".equals(viewvalue.type) && "url".equals(viewvalue.zentarioImgType)) || "E".equals(viewvalue.type))) {
            //url 也是这个单行类型
            ForbidEmojiEditText value = viewvalue.viewvalue.findViewById(R.id.type_s_inpute);
            value.setText(fieldvalue);
        } else if ("0".equals(viewvalue.readonly) && ("F".equals(viewvalue.type) || "D".equals(viewvalue.type))) {
            TextView value = viewvalue.viewvalue.findViewById(R.id.type_l_inpute);
            value.setText(fieldvalue);
        } else if ("0".equals(viewvalue.readonly) && "T".equals(viewvalue.type)) {
            EditText value = viewvalue.viewvalue.findViewById(R.id.type_s_inpute);
            value.setText(fieldvalue);
        } else if ("0".equals(viewvalue.readonly) && ("L".equals(viewvalue.type) || "Q".equals(viewvalue.type) || "M".equals(viewvalue.type) || "SCORE".equals(viewvalue.type) || "MR".equals(viewvalue.type) || "Y".equals(viewvalue.type)
                || "ct".equals(viewvalue.type))) {
            TextView value = viewvalue.viewvalue.findViewById(R.id.type_l_inpute);
            value.setText(fieldvalue);// 将labelVal 赋值为查找的dataValue
            viewvalue.fieldValue = fieldvalue;
        } else if ("0".equals(viewvalue.readonly) && "B".equals(viewvalue.type)) {
            CheckBox checkBox = viewvalue.viewvalue.findViewById(R.id.checkBox_cae);
            // Only the exact strings "true" and "false" change the box; any other value leaves it
            // as it is.
            if ("true".equals(fieldvalue)) {
                checkBox.setChecked(true);
            } else if ("false".equals(fieldvalue)) {
                checkBox.setChecked(false);
            }

        } else if ("0".equals(viewvalue.readonly) && ("X".equals(viewvalue.type) || "J".equals(viewvalue.type))) {
            EditText value = viewvalue.viewvalue.findViewById(R.id.type_x_inpute);
            value.setText(fieldvalue);
        } else if ("0".equals(viewvalue.readonly) && "XGXMC".equals(viewvalue.type)) {
            TextView value = viewvalue.viewvalue.findViewById(R.id.type_l_inpute);
            value.setText(fieldvalue);

        } else if ("FL".equals(viewvalue.type)) {
            if (!TextUtils.isEmpty(fieldvalue)) {
                // Files are kept per group key, then per field name. The same list is given to the
                // adapter below.
                if (mAddFileArrayMap.get(key) != null) {
                    mAddFileArrayMap.get(key).put(viewvalue.name, files);
                } else {
                    Map<String, List<FileItem>> map = new HashMap<>();
                    map.put(viewvalue.name, files);
                    mAddFileArrayMap.put(key, map);
                }
                if (!ListUtils.isEmpty(files)) {
                    RecycleInputFileAdapter recycleInputFileAdapter = new RecycleInputFileAdapter(getActivity(), files);
                    recycleInputFileAdapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
                        @Override
                        public void onItemDeleteClicked(View view, int position) {
                            if (mAddFileArrayMap.get(key) != null) {
                                // Removes by position from the list stored for this field. Nothing
                                // happens if the group has no entry.
                                mAddFileArrayMap.get(key).get(viewvalue.name).remove(position);
                            }
                        }
                    });
                    recycleInputFileAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClicked(View view, int position) {
                            if (files != null) {
                                // Files with an ID open the preview by ID. Images without an ID
                                // open it by local URI. Anything else is opened through
                                // EaseCompat. "iscreat" is "true" when there is no recordID.
                                if (!TextUtils.isEmpty(files.get(position).id)) {
                                    Intent intent = new Intent(mContext, FliePreviewActivity.class);
                                    intent.putExtra("ID", files.get(position).id);
                                    intent.putExtra("TYPE", files.get(position).mimeType);
                                    intent.putExtra("fileContentId", files.get(position).id);
                                    intent.putExtra("iscreat", "" + TextUtils.isEmpty(recordID));
                                    intent.putExtra("type",2);
                                    startActivity(intent);
                                } else if(isPicType(files.get(position).mimeType)){
                                    Intent intent = new Intent(mContext, FliePreviewActivity.class);
                                    intent.putExtra("TYPE", files.get(position).mimeType);
                                    intent.putExtra("URL", files.get(position).uri);
                                    intent.putExtra("fileContentId", files.get(position).id);
                                    intent.putExtra("iscreat", ""+TextUtils.isEmpty(recordID));
                                    startActivity(intent);
                                } else {
                                    Uri uri = files.get(position).uri;
                                    EaseCompat.openFile(uri, getActivity());
                                }
                            }
                        }
                    });

                    // The adapter is attached only when the row has a RecyclerView; otherwise the
                    // files are stored but not shown.
                    if (viewvalue.recyclerView != null) {
                        viewvalue.recyclerView.setAdapter(recycleInputFileAdapter);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        viewvalue.recyclerView.setLayoutManager(linearLayoutManager);
                    }
                }
            }
        } else if ("1".equals(viewvalue.readonly)) {
            //传递过来的参数为只读得直接赋值
            TextView value = viewvalue.viewvalue.findViewById(R.id.readonly_lable);
            value.setText(fieldvalue);
        }
    }

    /**
     * @param list          联动字段存放到的位置
     * @param controlfield  联动的controlfield
     * @param viewvaluename 控制的值存放的位置 (要根据controlfield 从dependid
     *                      列表中找到其二维数组的位置）
     */
    private Map<String, List<CreateAndEditBean.optionsModel>> addcontrolContainerData(List<String> list, String controlfield, String viewvaluename) {
        // Collects the option lists for dependent fields. An entry is kept only if it controls
        // controlfield, its val is non-null and equals that field's current value, its depend
        // field is in list, and it has at least one option. Later matches overwrite earlier ones
        // for the same depend field ID.
        Map<String, List<CreateAndEditBean.optionsModel>> map = new HashMap<>();
        for (int i = 0; i < controlContainer1.size(); i++) {
            if (controlfield.equals(controlContainer1.get(i).controlfield)) {
                for (int j = 0; j < controlContainer1.get(i).controlVals.size(); j++) {
                    for (int z = 0; z < controlContainer1.get(i).controlVals.get(j).dependFields.size(); z++) {
                        for (int k = 0; k < list.size(); k++) {
                            if (list.get(k).equals(controlContainer1.get(i).controlVals.get(j).dependFields.get(z).dependfieldid)) {
                                if (controlContainer1.get(i).controlVals.get(j).dependFields.get(z).vals.size() != 0
                                        && controlContainer1.get(i).controlVals.get(j).val != null) {
                                    String ischeck = iscontral(controlfield, viewvaluename);
                                    if (controlContainer1.get(i).controlVals.get(j).val.equals(ischeck)) {
                                        map.put(list.get(k), controlContainer1.get(i).controlVals.get(j).dependFields.get(z).vals);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * Returns the controlfieldid of the last entry whose id matches, or null if none does.
     */
    private String dependContain(String fieldpropertyId) {
        String controlfieldid = null;
        for (int i = 0; i < dependContain.size(); i++) {
            if (fieldpropertyId.equals(dependContain.get(i).id)) {
                controlfieldid = dependContain.get(i).controlfieldid;
            }
        }
        return controlfieldid;
    }

    /**
     * @param fieldpropertyid 联动字段
     * @return 根据联动字段 找到controlfieldid方便加入查询controlvals字段
     * 返回所有的dependid
     */
    private List<String> dependContainid(String fieldpropertyid) {
        // Returns every dependent field ID controlled by the given field, in dependContain order.
        // The list is empty, never null, when nothing matches.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < dependContain.size(); i++) {
            if (fieldpropertyid.equals(dependContain.get(i).controlfieldid)) {
                list.add(dependContain.get(i).id);
            }
        }
        return list;
    }

    /**
     * Returns the current value of the field whose fieldPropertyID matches, in the group stored
     * under key. The loop does not stop at a match, so the last match wins. Returns null when the
     * group is missing or empty, or nothing matches.
     */
    private String iscontral(String controlfieldid, String key) {
        String value = null;
        List<CreateAndEditFragment.ViewValue> viewvalues = viewMapList.get(key);
        if (ListUtils.isEmpty(viewvalues)) {
            return null;
        }
        for (int i = 0; i < viewvalues.size(); i++) {
            if (controlfieldid.equals(viewvalues.get(i).fieldPropertyID)) {
                // Lookup fields prefer the selected record's ID and fall back to the shown value.
                // M, MR and Y prefer ReturnvalueID and fall back to fieldValueId.
                if ("L".equals(viewvalues.get(i).type)) {//若类型为查找
                    if (viewvalues.get(i).ReturnvalueID == null || "".equals(viewvalues.get(i).ReturnvalueID)) {
                        value = viewvalues.get(i).fieldValue;
                    } else {
                        value = viewvalues.get(i).ReturnvalueID;
                    }
                } else if ("M".equals(viewvalues.get(i).type) || "MR".equals(viewvalues.get(i).type) || "Y".equals(viewvalues.get(i).type)) {
                    if (!TextUtils.isEmpty(viewvalues.get(i).ReturnvalueID)) {
                        value = viewvalues.get(i).ReturnvalueID;
                    } else {
                        value = viewvalues.get(i).fieldValueId;
                    }
                } else if ("1".equals(viewvalues.get(i).readonly)) {
                    // Read-only fields have no input view to read, so their value comes from the
                    // stored IDs. recordtype is the one field that uses fieldValueId.
                    value = "recordtype".equals(viewvalues.get(i).name) ? viewvalues.get(i).fieldValueId : viewvalues.get(i).ReturnvalueID;
                } else {
                    // Other editable fields are read from whichever input view the row has, tried
                    // in the order type_l_inpute, type_s_inpute, type_x_inpute. If none exists,
                    // the value stays null.
                    TextView type_l_inpute = viewvalues.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                    if (type_l_inpute == null) {
                        EditText type_s_inpute = viewvalues.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (type_s_inpute != null) {
                            value = type_s_inpute.getText().toString();
                        } else {
                            EditText interestning_et = viewvalues.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                            if (interestning_et != null) {
                                value = interestning_et.getText().toString();
                            }
                        }

                    } else {
                        value = type_l_inpute.getText().toString();
                    }
                }
            }
        }
        return value;
    }

    /**
     * @param dependId      上游字段dependid
     * @param currentfileid 当前字段的fileid
     * @param viewvaluename 当前组件集合存放的地方
     */
    private String intentSearch(List<String> dependId, String currentfileid, String viewvaluename) {
        // Builds a JSON-style string array: the record ID (or "" when there is none), then one
        // entry per depend ID. The first depend ID always adds its value (if one is found) and
        // then a blank. Later IDs add their value, or a blank when none is found. Example:
        // recordID "r1", depend IDs [a, b], a resolves to "x", b to nothing gives
        // ["r1","x","",""]. With no depend IDs the result is ["r1",""].
        boolean whetherempty = false;
        StringBuffer sb = new StringBuffer();
        sb.append("[\"");
        List<String> str = new ArrayList<String>();
        str.add(recordID == null ? "" : recordID);
        if (ListUtils.isEmpty(dependId)) {
            whetherempty = true;
            str.add("");
        } else {
            int num = 0;
            for (int i = 0; i < dependId.size(); i++) {
                String control = dependId.get(i);
                if (num == 0) {
                    // The value shown in the field is tried first; the stored ID is used only when
                    // the field gives an empty result.
                    if (StringUtils.isNotEmpty(iscontral(control, viewvaluename))) {
                        String value = iscontral(control, viewvaluename);
                        str.add(value);
                    } else if (StringUtils.isNotEmpty(getfieldValueId(control, viewvaluename))) {
                        String value = getfieldValueId(control, viewvaluename);
                        str.add(value);
                    }
                    // 第一项之后总会补一个空值
                    whetherempty = true;
                    num++;
                    str.add("");
                } else {
                    if (StringUtils.isNotEmpty(iscontral(control, viewvaluename))) {
                        String value = iscontral(control, viewvaluename);
                        str.add(value);
                    } else if (StringUtils.isNotEmpty(getfieldValueId(control, viewvaluename))) {
                        String value = getfieldValueId(control, viewvaluename);
                        str.add(value);
                    } else {
                        whetherempty = true;
                        num++;
                        str.add("");
                    }
                }
            }
        }
        for (int i = 0; i < str.size(); i++) {
            if (i == str.size() - 1) {
                sb.append(str.get(i) + "\"");
            } else {
                sb.append(str.get(i) + "\",\"");
            }
        }
        sb.append("]");
        String dependcontain = sb.toString();
        if (!whetherempty) {
            return null;
        } else {
            return dependcontain;
        }
    }

    /**
     * Lookup fields give the selected record ID; every other type gives fieldValueId. The last
     * match wins. Returns null for a missing or empty group.
     */
    private String getfieldValueId(String id, String viewvaluename) {
        String fieldvalueId = null;
        List<CreateAndEditFragment.ViewValue> viewvalues = viewMapList.get(viewvaluename);
        if (ListUtils.isEmpty(viewvalues)) {
            return null;
        }
        for (int i = 0; i < viewvalues.size(); i++) {
            if (id.equals(viewvalues.get(i).fieldPropertyID)) {
                if ("L".equals(viewvalues.get(i).type)) {//若类型为查找
                    fieldvalueId = viewvalues.get(i).ReturnvalueID;//获取此类型的fieldvalueID用于dependcontain的组成
                } else {
                    fieldvalueId = viewvalues.get(i).fieldValueId;//若不是需要的类型获取fieldvalueid
                }
            }
        }
        return fieldvalueId;
    }
    /**
     * The container is made focusable before requesting focus; requestFocus does nothing on a view
     * that cannot take focus. This pulls focus away from the child inputs.
     */
    private void fouseconter(){
        addview_ll.setFocusable(true);
        addview_ll.setFocusableInTouchMode(true);
        addview_ll.requestFocus();
    }
    /**
     *
     * @param ReturenvalueName 有引用标记的组件的非重复名字
     * @param ReturenvalueID 有引用标记的组件选中的id
     * @param viewvaluename 组件集合存放的地方
     */
    private void SetReturnvalue(String ReturenvalueName,String ReturenvalueID,String viewvaluename){
        // Every view in the group with a matching name gets the ID and is marked. An empty name,
        // or a missing group, changes nothing.
        if(StringUtils.isNotEmpty(ReturenvalueName)) {
            List<CreateAndEditFragment.ViewValue> viewvalues = viewMapList.get(viewvaluename);
            if(!ListUtils.isEmpty(viewvalues)) {
                for (int i = 0; i < viewvalues.size(); i++) {
                    if (ReturenvalueName.equals(viewvalues.get(i).name)){
                        viewvalues.get(i).ReturnvalueID = ReturenvalueID;
                        viewvalues.get(i).haveMark = true;
                    }
                }
            }
        }
    }

}
