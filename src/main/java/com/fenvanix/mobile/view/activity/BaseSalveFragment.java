package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.MasterSalveBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.bean.SearchForData;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.FuWenBenEdittext;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Toast;
import com.fenvanix.mobile.bean.ChaZhaoSalveBean;
import com.fenvanix.mobile.dialog.EyeSeachDialog;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.google.gson.Gson;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.asr.AsrRecognizerService;
import com.fenvanix.mobile.dialog.ChangeMapDialog;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.SpeechToTextDialog;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.FieldHelpTextUtil;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.provider.MediaStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fenvanix.mobile.adapter.RecycleInputFileAdapter;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.view.file.FileListSearchActivity;
import com.permissionx.guolindev.PermissionX;
import java.io.File;
import com.fenvanix.mobile.util.ImageUtil;
import checkauto.camera.com.util.SharedPreferencesHelper;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.model.AmapListBean;
import com.fenvanix.mobile.util.JsonUtils;
import java.io.FileNotFoundException;

/**
 * Base fragment that validates and collects the values of dynamically built field rows. All four
 * maps use the same group key. isDone writes through searchMapList.get(key) for every key of
 * viewMapList, so each such key needs a map in searchMapList before isDone runs.
 *
 * Fragment that shows a list of child-record groups. Each group is keyed by one session id string,
 * and that same key is used in searchMapList, viewMapList, shanchumap_tv, isshowmap and the file
 * and image maps. listpos holds the session ids in the same order as the children of addview_ll.
 *
 * Fragment that turns a list of field descriptors into one input row per field. It also keeps
 * per-tag state so that picker and upload results can be written back to the row that started
 * them.
 *
 * Keeps the chosen files grouped first by tagview and then by pushFileBean.name, so each field on
 * each view gets its own list.
 *
 * Base fragment that turns picker, camera, lookup and location results into field values for the
 * create and edit form.
 */
public class BaseSalveFragment extends BaseFragment {

    /**
     * Name of the field whose picker or lookup was opened last. onActivityResult stores the
     * returned value under this name in searchMapList.get(tagview), so the click listener must set
     * it before it starts the activity.
     */
    private String sessionfieldname;
    //判断是否是复制
    private Boolean isCopy;
    /**
     * Deserialized from the "data" argument in init. It supplies the field descriptors, line
     * count, row data and the add and required flags, and init dereferences it without a null
     * check once it reaches the group-building loop.
     */
    MasterSalveBean.MasterSalveDate SalveData;
    /**
     * Read from the "recordid" argument. Empty means a new record: createItemView then fills owner
     * defaults, and chazhaodaizhi runs every lookup expression. When prefix is empty,
     * GetDependData takes its first three characters as the object id, so it must then have at
     * least three characters.
     */
    String recordID; // 模块的ID
    /**
     * Container that holds one group view per session id, in the same order as listpos. Delete
     * handlers find a group's index in listpos and remove the child at that same index.
     */
    LinearLayout addview_ll;
    /**
     * Reassigned for every group that is built. Each group's own delete button is captured in
     * shanchumap_tv and in its listener, so this field only refers to the last group created.
     */
    private TextView shanchu_sessction;
    /**
     * Object prefix copied from SalveData.object. It is sent as objId in related-field queries and
     * label pickers, and compared with "bfa"/"bef" for owner defaults and with "001" to "004" when
     * a map address result is stored.
     */
    String prefix;
    /**
     * View that receives the text of the next picker result. The row click listeners set it
     * together with tagview and sessionfieldname just before they call startActivityForResult.
     */
    private TextView mTextView;




    /**
     * Session id of the group whose picker, upload or image row was touched last. It is the key
     * into searchMapList, viewMapList and the image and file maps whenever a result comes back,
     * and createItemView also sets it while it builds an IMG row.
     */
    private String tagview;
    /**
     * Group session id to a map from field name (or a suffixed sub-field name such as name plus
     * "00") to the value string sent on save. onclickRight turns each non-empty inner map into one
     * JSONObject.
     */
    private Map<String, Map<String, String>> searchMapList = new HashMap<>();

    /**
     * File name of the last photo requested through takePhotos. The result for request code 1
     * rebuilds the same path from it, so a second shot before the first result arrives replaces
     * the name.
     */
    String pic_name;
    //删除案件map
    private Map<String, TextView> shanchumap_tv = new HashMap<>();
    /**
     * Delete handlers scan this list for the session id and use the index they find both here and
     * on addview_ll. If two entries matched, the last one would win.
     */
    List<String> listpos = new ArrayList<>();
    /**
     * Expanded state per group. It starts true, and each tap on the group title flips it and hides
     * or shows the group's rows.
     */
    private Map<String, Boolean> isshowmap = new HashMap<>();
    /**
     * Set when an L or Q picker is opened. It is true when the option list came from the control
     * rules, and the multi-select result for request 10008 then joins deflangval and val instead
     * of label and value.
     */
    public boolean isyilai = false;
    public int baocuntag = 1;//  -1不可保存 ，1可保存

    /**
     * Editable field descriptors copied from SalveData.fieldList. Every group built from this list
     * shares the same descriptor objects, so changes createItemView makes to them (the forced MR
     * type, the cleared image value in copy mode) also apply to later groups.
     */
    List<MasterSalveBean.FieldListMaster> listdata = new ArrayList<>();
    /**
     * Deep copies made with clone in init. When a stored row may not be edited, init sets readonly
     * to "1" on these copies so that the editable listdata stays unchanged for the other groups.
     */
    List<MasterSalveBean.FieldListMaster> listdatareadonly = new ArrayList<>();

    /**
     * Dependency rules parsed from SalveData.dependContainer. Each entry links a dependent field
     * id to the id of the field that controls its options.
     */
    private List<CreateAndEditBean.dependContainerModel> dependContain = new ArrayList<>();
    /**
     * Control rules parsed from SalveData.controlContainer. For a controlling field they give, per
     * controlling value, the option lists allowed for each dependent field.
     */
    private List<CreateAndEditBean.controlContainerModel> controlContainer1 = new ArrayList<CreateAndEditBean.controlContainerModel>();
    /**
     * Lookup-value expressions parsed from SalveData.lookupValueExpression. chazhaodaizhi splits
     * each expression at commas and compares its first part with a field relation, and the entry's
     * id names the field that receives the fetched value. createItemView has a parameter with the
     * same name, which hides this field inside that method.
     */
    private List<CreateAndEditBean.fieldListItem> fieldList = new ArrayList<>();
    /**
     * Field relations parsed from SalveData.fieldReltaion. Only their apiName is read, and
     * chazhaodaizhi matches it against the first part of a lookup expression.
     */
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion = new ArrayList<CreateAndEditBean.fieldReltaionItem>();
    private List<CreateAndEditBean.lookupListModel> lookupListx = new ArrayList<CreateAndEditBean.lookupListModel>();
    private List<CreateAndEditBean.jsonmsgModel> jsonmsg = new ArrayList<>();

    /**
     * Group session id to the ViewValue of every row view built for that group, in field order.
     * createItemView stores it last, and isDone, iscontral, getfieldValueId and SetReturnvalue all
     * read it.
     */
    private Map<String, List<CreateAndEditFragment.ViewValue>> viewMapList = new HashMap<>();
    private TextView creatnewzu;// 按钮创建
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();

    private String AlldataObj = "";
    /**
     * Presenter that deleteRecord uses to send the server delete for rows that already have an id.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();

    /**
     * Copied from SalveData.isRequired in init. When it is "true", onclickRight returns an error
     * entry if no group produced any value.
     */
    private String isRequired = "false";// true 【相关列表】为必填
    /**
     * Group session id to field name to the images of that IMG row. setphotos, createItemView and
     * the row delete listeners change it, isDone checks it for required image fields, and
     * getImgFieldMap returns it.
     */
    private Map<String, Map<String, List<ImageFolderBean>>> mAddImageArrayMap = new HashMap<>();
    /**
     * Views of an IMG row, keyed by field name only. The row's upload button fills the entry
     * before the picker opens, and setphotos looks it up to redraw the grid and label, so the
     * entry belongs to whichever group last tapped upload for that field name.
     */
    Map<String, PushImgBean> pushImgBeanMap = new HashMap<>();//图片/照片
    //已添加的文件
    private Map<String, Map<String, List<FileItem>>> mAddFileArrayMap = new HashMap<>();
    /**
     * Target row of the current file upload: its list view, name label, label text and field name.
     * The FL upload button fills it, and setFileRecycle uses its name and recyclerView together
     * with tagview.
     */
    PushImgBean pushFileBean = new PushImgBean();

    /**
     * Used for camera shots on IMG fields. It differs from the request codes 1, 2 and 3 that the
     * FL upload flow uses.
     */
    private final int REQUEST_CODE_CAMERA = 300;//请求码
    /**
     * Used for the gallery picker on IMG fields. Its result replaces the field's whole image list
     * instead of appending to it.
     */
    private final int REQUEST_CODE_PHOTO = 301;//请求码
    /**
     * Adapter created most recently, either while a group is built or by setphotos. Each new grid
     * gets a new adapter, so this only points to the last one.
     */
    GridViewInputImgAdapter imagepustadapter;
    /**
     * Count of groups on screen. It is parsed from linenums in init, raised by the add button and
     * lowered by every delete, and the add button titles the new group with the raised value.
     */
    int shijinum;//当前视觉条数

    private JSONObject object = new JSONObject();
    /**
     * Number of groups to build, kept as text. init replaces it with the size of mapdatalist when
     * stored rows exist, and the build loop parses it with Integer.valueOf.
     */
    String linenum;

    /**
     * Callback through which the host can receive a text message. It is stored by
     * setOnFragmentInteractionListener.
     */
    public interface OnFragmentInteractionListener

    {
        void onFragmentInteraction(String message);

    }

    /**
     * Finds the input view of the field named apiName inside the group keyed by ApiName; the
     * second parameter is a group key, not a field name. It returns the view for the first row
     * whose name matches, chosen by the row's type, and null when the group is missing or empty,
     * apiName is null, the name is absent or the view id is not in that layout. The map result for
     * request 5212 calls it with suffixed names such as name plus "00".
     */
    public TextView getViewForApiName(String apiName,String ApiName) {

        if (viewMapList.isEmpty() || ListUtils.isEmpty(viewMapList.get(ApiName))) {
            return null;
        }
        for (int i = 0; i < viewMapList.get(ApiName).size(); i++) {
            // Only reached when the group has at least one row, so a null apiName still returns
            // null for an empty group through the first check.
            if (apiName == null) {
                return null;
            }
            if (apiName.equals(viewMapList.get(ApiName).get(i).name)) {
                // Editable rows hand back their input view; read-only rows, built from the
                // required_cae layout, hand back their readonly_lable text instead.
                if ("0".equals(viewMapList.get(ApiName).get(i).readonly)) {
                    if ("cloudcctag".equals(viewMapList.get(ApiName).get(i).type)
                            || "L".equals(viewMapList.get(ApiName).get(i).type)
                            || "ct".equals(viewMapList.get(ApiName).get(i).type)
                            || "D".equals(viewMapList.get(ApiName).get(i).type)
                            || "F".equals(viewMapList.get(ApiName).get(i).type)
                            || "Q".equals(viewMapList.get(ApiName).get(i).type)
                            || "Y".equals(viewMapList.get(ApiName).get(i).type)
                            || "M".equals(viewMapList.get(ApiName).get(i).type)
                            || "MR".equals(viewMapList.get(ApiName).get(i).type)) {
                        TextView tvinpute = viewMapList.get(ApiName).get(i).viewvalue
                                .findViewById(R.id.type_l_inpute);
                        if (tvinpute != null) {
                            return tvinpute;
                        } else {
                            return null;
                        }
                    } else if ("X".equals(viewMapList.get(ApiName).get(i).type) || "J".equals(viewMapList.get(ApiName).get(i).type)) {
                        EditText etinpute = viewMapList.get(ApiName).get(i).viewvalue
                                .findViewById(R.id.type_x_inpute);
                        if (etinpute != null) {
                            return etinpute;
                        } else {
                            return null;
                        }
                    } else if ("B".equals(viewMapList.get(ApiName).get(i).type)) {

                        // CheckBox extends TextView through CompoundButton and Button, so it can
                        // be returned as a TextView, and a caller that uses setText on it changes
                        // its label text rather than its checked state.
                        CheckBox etinpute = viewMapList.get(ApiName).get(i).viewvalue
                                .findViewById(R.id.checkBox_cae);
                        if (etinpute != null) {
                            return etinpute;
                        } else {
                            return null;
                        }
                    } else {
                        EditText etinpute = viewMapList.get(ApiName).get(i).viewvalue
                                .findViewById(R.id.type_s_inpute);
                        if (etinpute != null) {
                            return etinpute;
                        } else {
                            return null;
                        }
                    }
                } else {
                    TextView tvinpute = viewMapList.get(ApiName).get(i).viewvalue
                            .findViewById(R.id.readonly_lable);
                    if (tvinpute != null) {
                        return tvinpute;
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Number of items that may still be added: the limit parsed from value minus the list size,
     * with an empty value counting as a limit of one. For example value "5" with three items gives
     * 2, and an empty value with one item gives 0. A value that is not a number, or a null list,
     * throws inside the try and yields 1.
     */
    public Integer CheckImgNum(String value,List<?> imageList) {
        try {
            if (TextUtils.isEmpty(value)) {
                return 1 - imageList.size();
            } else {
                return Integer.valueOf(value) - imageList.size();
            }
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Stores picked images for field apinme in the current tagview group and redraws that field's
     * grid. With isAppData true (camera) the images are added to the stored list; with false
     * (gallery) they replace it, because the gallery picker was handed the current images as its
     * starting selection. pushImgBeanMap must already hold apinme, which the row's upload button
     * ensures before any picker opens.
     */
    public void setphotos(final List<ImageFolderBean> imageFolderBeen, final String apinme, boolean isAppData) {
        Map addmapList = mAddImageArrayMap.get(tagview);
        List<ImageFolderBean> resultList = new ArrayList<ImageFolderBean>();

        // Adding these would exceed ten images for this field, so a dialog is shown and nothing is
        // stored. The current count is included only when the new list is appended to it.
        if ((isAppData && addmapList != null && addmapList.get(apinme) != null ? (List) addmapList.get(apinme) : resultList).size() + imageFolderBeen.size() > 10) {
            MakeTureDialog makeTureDialog1 = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
            makeTureDialog1.show();
            makeTureDialog1.setTitleAndBt("\u6700\u591a\u652f\u6301\u9009\u62e9\u5341\u5f20\u56fe\u7247", "\u5173\u95ed");
            return;
        }
        // A non-empty group map is updated in place. The stored list is changed directly in append
        // mode, so any adapter already holding that list sees the new items.
        if (addmapList != null && !addmapList.isEmpty()) {
            List<ImageFolderBean> temp = (List<ImageFolderBean>) addmapList.get(apinme);
            if (temp == null) {
                temp = new ArrayList<>();
            }
            if (isAppData) {
                temp.addAll(imageFolderBeen);
            } else {
                temp = imageFolderBeen;
            }
            addmapList.put(apinme, temp);
        } else {
            Map<String, List<ImageFolderBean>> tempMap = new HashMap<>();
            tempMap.put(apinme, imageFolderBeen);
            mAddImageArrayMap.put(tagview, tempMap);
        }

        // the map stored for this tag, including one just created above
        final Map<String, List<ImageFolderBean>> imageMapList = mAddImageArrayMap.get(tagview);
        // The adapter is given the list stored in the map, and the delete listener below removes
        // items from that same stored list.
        imagepustadapter = new GridViewInputImgAdapter(getActivity(), (List) imageMapList.get(apinme), apinme);
        // Looked up by field name. It is filled by the upload button's listener in createItemView,
        // so this call depends on that button having been tapped first.
        final PushImgBean pushImgBean=pushImgBeanMap.get(apinme);
        pushImgBean.gridViewForScrollView.setAdapter(imagepustadapter);
        // The label is rebuilt from tvlabel and the size of the stored list, so it shows the count
        // after the merge.
        pushImgBean.tvname.setText(pushImgBean.tvlabel + " (\u5171" + ((List) imageMapList.get(apinme)).size() + "\u5f20\u56fe\u7247)");
        imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
            @Override
            public void show(int position, String dateName) {
                List<ImageFolderBean> date = imageMapList.get(dateName);
                if (date != null) {
                    ArrayList<FileItem> fileitems = new ArrayList<FileItem>();
                    for (ImageFolderBean imageFolderBean : date) {
                        fileitems.add(new FileItem(imageFolderBean.imageID, imageFolderBean.imageType, imageFolderBean.fileName, Uri.parse(imageFolderBean.path)));
                    }
                    PreviewFileActivity.startActivityResult(BaseSalveFragment.this, position, fileitems);
                }

            }
        });
        imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {//得到删除回调
            @Override
            public void delete(int position) {
                if (mAddImageArrayMap.get(tagview) != null) {
                    Map<String, List<ImageFolderBean>> data = mAddImageArrayMap.get(tagview);
                    List<ImageFolderBean> date = data.get(apinme);
                    if (date != null) {
                        date.remove(position);
                        pushImgBean.tvname.setText(pushImgBean.tvlabel + " (\u5171" + date.size() + "\u5f20\u56fe\u7247)");
                    }
                }
            }
        });
    }

    /**
     * Stores the host callback in mListener. Nothing in this class needs it to be set.
     */
    public void setOnFragmentInteractionListener(OnFragmentInteractionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Layout of the fragment. init looks up addview_ll and creatnewzu inside it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.master_layout;
    }

    private OnFragmentInteractionListener mListener;

    /**
     * The framework recreates fragments through a public no-argument constructor, so all input
     * travels through the arguments Bundle that getBaseSalveFragment fills.
     */
    public BaseSalveFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the inputs under the keys init reads: "recordid", "object", "data" and "isCopy".
     * salveData must be Serializable for putSerializable; a null jsonobject throws on toString,
     * and a null isCopy throws when it is unboxed for putBoolean.
     */
    public static BaseSalveFragment getBaseSalveFragment(MasterSalveBean.MasterSalveDate
                                                                 salveData, String mainrecordId, Object jsonobject, Boolean isCopy) {
        BaseSalveFragment fragment = new BaseSalveFragment();
        Bundle args = new Bundle();
        args.putString("recordid", mainrecordId);
        args.putString("object", jsonobject.toString());
        args.putSerializable("data", salveData);
        args.putBoolean("isCopy", isCopy);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Cascades a changed lookup into related fields. For each pair of field relation and lookup
     * expression it checks whether the relation's apiName and the changed field name obname both
     * equal the expression's first comma part, ignoring case, and then asks the server for the
     * related value. Example: expression "a,b" with a relation named "A" and obname "a" matches.
     * The expression entry's id becomes the target field id.
     */
    private void chazhaodaizhi(String objid, String obname) {
        for (int i = 0; i < fieldReltaion.size(); i++) {
            for (int j = 0; j < fieldList.size(); j++) {
                // On a stored record an expression whose iscover is "false" is skipped, so
                // existing values are kept; on a new record every expression is considered.
                if (StringUtils.isEmpty(recordID) || !"false".equals(fieldList.get(j).iscover)) {
                    String expression = fieldList.get(j).expression;
                    // 表达式不完整或没有名称时整体结束查找
                    if (TextUtils.isEmpty(expression) || !expression.contains(",") || TextUtils.isEmpty(obname)) {
                        return;
                    }
                    String[] arr = expression.split(",");
                    if (arr.length > 1) {
                        if (StringUtils.isNotEmpty(fieldReltaion.get(i).apiName)) {
                            if (!TextUtils.isEmpty(arr[0])) {
                                if (fieldReltaion.get(i).apiName.toLowerCase().equals(arr[0].toLowerCase())) {
                                    if (obname.toLowerCase().equals(arr[0].toLowerCase())) {
                                        // The expression's id is passed as objname and ends up as
                                        // changeengfield in isDone, which compares it with each
                                        // row's fieldPropertyID to find the row to fill.
                                        GetDependData(objid, fieldList.get(j).id, expression);

                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * 弹出删除弹框
     *
     * @param finalMapdata
     * @param finalSessionid
     */
    public void showDeleteDialog(Map<String, Object> finalMapdata, String finalSessionid) {
        final BackTrueDialog callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
        callDialog.show();
        callDialog.setTextTitle(getString(R.string.shanchutanchuang));
        callDialog.SetTureText(mContext.getResources().getString(R.string.queding));
        callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                deleteRecord((String) finalMapdata.get("id"), "", finalSessionid);
                callDialog.dismiss();
            }

            @Override
            public void leftBt() {

            }
        });
    }

    /**
     * 控件联动
     */
    private void GetDependData(String objid, final String objname, String expression) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryRelatedField");
        map.put("relatedId", objid);
        if (StringUtils.isEmpty(prefix)) {
            // When prefix is empty the object id is taken from the first three characters of
            // recordID; a null or shorter recordID throws here.
            map.put("objId", recordID.substring(0, 3));//两个任意一个
        } else {
            map.put("objId", prefix);

        }
        map.put("expression", expression);

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type1 = new TypeToken<SearchForData.SearchForDataItem>() {
                    }.getType();
                    SearchForData.SearchForDataItem item = (SearchForData.SearchForDataItem) JsonUtil.fromJson(response.body().getData(), type1);
                    if (item == null) {
                        return;
                    }
                    if (item != null) {
                        String fieldValueid = item.fieldValueid;
                        // String concatenation turns a null fieldValue into the four-character
                        // text "null", which isDone then writes into the target field.
                        isDone("" + item.fieldValue, objname, fieldValueid);
                    }

                }

            }

            // Network failures are ignored, so the target field keeps its current value.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Blocks saving by setting baocuntag to -1 and paints the given view with the missing-value
     * background. The parameter hides the field with the same name, so the view passed in is
     * recoloured, not the add button. ChangeBackGround restores the normal background when a
     * painted input loses focus.
     */
    private void changeRed(TextView creatnewzu) {
        baocuntag = -1;
        creatnewzu.setBackgroundResource(R.drawable.bitianmeitian);
    }



    /**
     * 检测各字段的输入并收集其值
     */
    public void isDone(String readonlyChange,String changeengfield,String Value) {

        // No group has been built yet, so there is nothing to check or fill.
        if (viewMapList.isEmpty()) {
            return;
        }
        //循环所有key
        for (Map.Entry<String, List<CreateAndEditFragment.ViewValue>> entry : viewMapList.entrySet()) {
            if (ListUtils.isEmpty(entry.getValue())) {
                continue;
            }
            //循环取出布局
            for (int i = 0; i < entry.getValue().size(); i++) {
                List<CreateAndEditFragment.ViewValue> viewValues = entry.getValue();
                CreateAndEditFragment.ViewValue value = viewValues.get(i);
                //==============文件==========================
                if ("0".equals(value.readonly) && "FL".equals(value.type)) {
                    TextView textView = value.viewvalue.findViewById(R.id.pushfield);
                    if ("1".equals(viewValues.get(i).isRequired)) {

                        // A missing file map, a missing group entry or an empty list for this
                        // field all count as "no files" and mark the upload label red.
                        if (!mAddFileArrayMap.isEmpty()) {
                            if (mAddFileArrayMap.get(entry.getKey()) != null && !mAddFileArrayMap.get(entry.getKey()).isEmpty()) {

                                List<FileItem> fileItems = mAddFileArrayMap.get(entry.getKey()).get(value.name);
                                if (ListUtils.isEmpty(fileItems)) {
                                    changeRed(textView);
                                }
                            } else {
                                changeRed(textView);
                            }
                        } else {
                            changeRed(textView);
                        }
                    }
                    //==============文件===============
                } else if ("ffe2014000032890C8YA".equals(viewValues.get(i).fieldPropertyID) || "ffe4102000032890C8YA".equals(viewValues.get(i).fieldPropertyID)) {
                    //网址
                    ForbidEmojiEditText inputWZ = value.viewvalue.findViewById(R.id.type_s_inpute);
                    if (readonlyChange!=null) {
                        if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                        {
                            inputWZ.setText(readonlyChange);
                            searchMapList.get(tagview).put(viewValues.get(i).name, readonlyChange);

                        }
                    }else {
                        //控件非空判断
                        String WZ = inputWZ.getText().toString().trim();
                        // An empty required value marks the field red; otherwise the trimmed text
                        // is stored, even when empty, so the key is always present for this group.
                        if (StringUtils.isEmpty(WZ) && "1".equals(viewValues.get(i).isRequired)) {
                            changeRed(inputWZ);
                        } else {

                            searchMapList.get(entry.getKey()).put(value.name, WZ);
                        }
                    }
                    //社交媒体字段，文本类型，分别对应twitter,facebook,领英

                }else if ("ffe20181023twitter".equals(value.fieldPropertyID)||
                        "ffe20181024twitter".equals(value.fieldPropertyID)||
                        "ffe20181025twitter".equals(value.fieldPropertyID)||
                        "ffe20181023facebook".equals(value.fieldPropertyID)||
                        "ffe20181024facebook".equals(value.fieldPropertyID)||
                        "ffe20181025facebook".equals(value.fieldPropertyID)||
                        "ffe20181023linkedin".equals(value.fieldPropertyID)||
                        "ffe20181024linkedin".equals(value.fieldPropertyID)||
                        "ffe20181025linkedin".equals(value.fieldPropertyID) ) {


                        ForbidEmojiEditText inputExchange = value.viewvalue.findViewById(R.id.type_s_inpute);
                        String iShe = inputExchange.getText().toString();
                        if(("ffe20181023twitter".equals(value.fieldPropertyID)||
                                "ffe20181024twitter".equals(value.fieldPropertyID)||
                                "ffe20181025twitter".equals(value.fieldPropertyID)
                        )&& iShe!=null)
                        {
                            // A link is stored only when it contains the platform's domain text;
                            // for example "twitter.com/abc" is stored. Non-empty text without it,
                            // such as "abc", marks the row red only while the row is visible, and
                            // empty optional text stores nothing.
                            if (StringUtils.isEmpty(iShe)&& "1".equals(viewValues.get(i).isRequired)) {
                                changeRed(inputExchange);
                            } else {
                                if (iShe.contains("twitter.com")&&!"".equals(iShe)) {
                                    searchMapList.get(entry.getKey()).put(value.name, iShe);
                                }else  if((!"".equals(iShe))&& viewValues.get(i).ll_item.getVisibility()==View.VISIBLE)
                                {
                                    changeRed(inputExchange);
                                }

                            }
                        }

                        if(("ffe20181023facebook".equals(value.fieldPropertyID)||
                                "ffe20181024facebook".equals(value.fieldPropertyID)||
                                "ffe20181025facebook".equals(value.fieldPropertyID)
                        )&& iShe!=null)
                        {
                            if (StringUtils.isEmpty(iShe)&& "1".equals(viewValues.get(i).isRequired)) {
                                changeRed(inputExchange);
                            } else {
                                if (iShe.contains("facebook.com")&&!"".equals(iShe)) {
                                    searchMapList.get(entry.getKey()).put(value.name, iShe);
                                }else  if((!"".equals(iShe))&& viewValues.get(i).ll_item.getVisibility()==View.VISIBLE)
                                {
                                    changeRed(inputExchange);
                                }

                            }
                        }

                        if(("ffe20181023linkedin".equals(value.fieldPropertyID)||
                                "ffe20181024linkedin".equals(value.fieldPropertyID)||
                                "ffe20181025linkedin".equals(value.fieldPropertyID))
                          && iShe!=null)
                        {
                            if (StringUtils.isEmpty(iShe)&& "1".equals(viewValues.get(i).isRequired)) {
                                changeRed(inputExchange);
                            } else {
                                if (iShe.contains("linkedin.com")&&!"".equals(iShe)) {
                                    searchMapList.get(entry.getKey()).put(value.name, iShe);
                                }else  if((!"".equals(iShe))&& viewValues.get(i).ll_item.getVisibility()==View.VISIBLE)
                                {
                                    changeRed(inputExchange);
                                }

                            }
                        }

                }else if ("0".equals(value.readonly) && ("S".equals(value.type) || "N".equals(value.type) || "H".equals(value.type) || "Z".equals(value.type) || "enc".equals(value.type) || "count".equals(value.type) || "sum".equals(value.type) || "min".equals(value.type) || "max".equals(value.type)||"P".equals(value.type)||"C".equals(value.type)||"c".equals(value.type)||"encd".equals(value.type)||"U".equals(value.type)||"IMG".equals(value.type) && "url".equals(value.zentarioImgType))) {
                            // && binds tighter than ||, so IMG counts here only when
                            // zentarioImgType is "url". Other IMG rows fall through to the image
                            // branch below. The whole type list is still guarded by readonly "0".
                            ForbidEmojiEditText inputS = value.viewvalue.findViewById(R.id.type_s_inpute);
                            if (readonlyChange!=null) {
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    //保存自动填充的数据
                                    inputS.setText(readonlyChange);
                                    // The value is recorded as ReturnvalueID so iscontral and
                                    // getfieldValueId can use it when this field controls other
                                    // fields' options.
                                    SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                }
                            }else {
                                //当下拉框发生改变时需要制空后面的内容
                                if (changeengfield!=null &&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                    inputS.setText("");
                                }
                                String content = inputS.getText().toString().trim();
                                // Commas are stripped from every type except U and URL images, so
                                // "1,234" is stored as "1234" while links keep their commas.
                                if (content != null && !"U".equals(value.type) && (!"IMG".equals(value.type) || !"url".equals(value.zentarioImgType))) {
                                    content = content.replace(",", "");
                                }
                                // A lone "-" is rejected for N fields, since it is not a number.
                                if (!TextUtils.isEmpty(content) && "N".equals(viewValues.get(i).type) && "-".equals(content)) {
                                    changeRed(inputS);
                                }
                                // The trimmed text is never null here, so optional fields are
                                // stored even when empty.
                                if (StringUtils.isEmpty(content) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(inputS);
                                } else if(content!=null){
                                    searchMapList.get(entry.getKey()).put(value.name, content);
                                }
                            }


                        } else if ("0".equals(value.readonly) && "E".equals(value.type)) {
                            ForbidEmojiEditText EmailEditText = value.viewvalue.findViewById(R.id.type_s_inpute);
                            TextView email_wingtv = value.viewvalue.findViewById(R.id.email_wingtv_cae);
                            if (readonlyChange!=null) {
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    EmailEditText.setText(readonlyChange);
                                }
                            }else {
                                    if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                        EmailEditText.setText("");
                                    }
                                String content = EmailEditText.getText().toString().trim();
                                // Empty and required shows the warning and marks red; a valid
                                // address hides it and is stored; non-empty invalid text is
                                // flagged only while the row is visible. Empty optional input
                                // stores nothing and leaves the warning as it was.
                                if (StringUtils.isEmpty(content) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(EmailEditText);
                                    email_wingtv.setVisibility(View.VISIBLE);
                                } else if (Utils.checkEmail(content)) {
                                   email_wingtv.setVisibility(View.GONE);
                                    searchMapList.get(entry.getKey()).put(value.name, content);
                                } else if ((viewValues.get(i).ll_item.getVisibility()==View.VISIBLE  ) && !StringUtils.isEmpty(content)) {
                                    email_wingtv.setVisibility(View.VISIBLE);
                                    changeRed(EmailEditText);
                                }
                            }
                        } else if ("0".equals(value.readonly) && ("F".equals(value.type) || "D".equals(value.type))) {
                            TextView text = value.viewvalue.findViewById(R.id.type_l_inpute);
                            if (text == null) {
                                return;
                            }
                            if (readonlyChange!=null) {
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    //保存自动填充的数据
                                    SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                    text.setText(readonlyChange);

                                }
                            }else {
                                if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                    text.setText("");
                                }
                                String addValue = text.getText().toString().trim();
                                if (StringUtils.isEmpty(addValue) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(text);
                                } else {
                                    // Empty optional values are not stored, so the key stays
                                    // absent for this group.
                                    if(!StringUtils.isEmpty(addValue)) {
                                        searchMapList.get(entry.getKey()).put(value.name, addValue);
                                    }
                                }
                            }
                        } else if ("0".equals(value.readonly) && "T".equals(value.type)) {
                            //时间
                            EditText text = value.viewvalue.findViewById(R.id.type_s_inpute);
                            if (text == null) {
                                return;
                            }
                            if (readonlyChange!=null) {
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    //保存自动填充的数据
                                    SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                    text.setText(readonlyChange);
                                }
                            }
                            else {
                                if (changeengfield!=null && changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                    text.setText("");
                                }

                                String t = text.getText().toString();
                                // Empty required text and non-empty text that fails the time check
                                // both mark the row red and store nothing.
                                if (StringUtils.isEmpty(t) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(text);
                                } else if (!TextUtils.isEmpty(t) && !DateUtils.isHourMin(t)) {
                                    changeRed(text);
                                } else {
                                    String dateTime = DateUtils.zhuanhuanTime(t);
                                    searchMapList.get(entry.getKey()).put(value.name, dateTime);
                                }
                            }
                        } else if ("0".equals(value.readonly) && ("L".equals(value.type)||"Q".equals(value.type)||"M".equals(value.type)||"SCORE".equals(value.type)||"MR".equals(value.type)||"Y".equals(value.type)||"ct".equals(value.type) )) {
                            TextView text = value.viewvalue.findViewById(R.id.type_l_inpute);
                            if (readonlyChange!=null) {
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    // For Q and L the display text is also the stored value.
                                    // Lookup-style types store the id in Value, show
                                    // readonlyChange and then cascade further through
                                    // chazhaodaizhi with that id.
                                    if ("Q".equals(value.type) || "L".equals(value.type))
                                    {
                                        SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                        searchMapList.get(entry.getKey()).put(viewValues.get(i).name, readonlyChange);
                                        text.setText(readonlyChange);

                                    }else {
                                        searchMapList.get(entry.getKey()).put(viewValues.get(i).name, Value);
                                        SetReturnvalue(viewValues.get(i).name, Value, tagview);
                                        //如果和待执行明细相关的字段发生变化的话
                                        chazhaodaizhi(Value, viewValues.get(i).name);
                                        text.setText(readonlyChange);
                                    }
                                }
                            }else{
                                if (text == null) {
                                    return;
                                }
                                    if (changeengfield!=null && changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                        text.setText("");
                                    }


                                String content = text.getText().toString();
                                if (StringUtils.isEmpty(content) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(text);
                                }
                            }
                        } else if ("0".equals(value.readonly) && "B".equals(value.type)) {

                            final CheckBox checkBox_cae = value.viewvalue.findViewById(R.id.checkBox_cae);
                            if (readonlyChange==null) {
                                //保存有选中状态时的
                                Boolean isbox = checkBox_cae.isChecked();
                                searchMapList.get(entry.getKey()).put(value.name, isbox + "");
                            }else {
                                // Autofill only checks the box for a value of exactly "true" and
                                // marks the row; the stored value is updated by the next
                                // collection pass.
                                if(StringUtils.isNotEmpty(readonlyChange))
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    checkBox_cae.setChecked("true".equals(readonlyChange));
                                    viewValues.get(i).haveMark=true;
                                }
                            }

                        } else if ("0".equals(value.readonly) && "AD".equals(value.type)) {
                            //地址(包含多个任意编辑的控件)
                            EditText editText_certificates_province = value.viewvalue.findViewById(R.id.type_s_inpute3);
                            TextView editText_certificates_city = value.viewvalue.findViewById(R.id.type_l_inpute);
                            EditText editText_certificates_county = value.viewvalue.findViewById(R.id.type_s_inpute);
                            EditText editText_certificates_town = value.viewvalue.findViewById(R.id.type_s_inpute1);
                            EditText editText_certificates_street = value.viewvalue.findViewById(R.id.type_s_inputeyoubian);
                            if (readonlyChange==null) {
                                if (StringUtils.isEmpty(editText_certificates_city.getText().toString().trim()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(editText_certificates_city);
                                } else if (StringUtils.isEmpty(editText_certificates_province.getText().toString().trim()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(editText_certificates_province);
                                } else if (StringUtils.isEmpty(editText_certificates_town.getText().toString().trim()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(editText_certificates_town);
                                } else if (StringUtils.isEmpty(editText_certificates_street.getText().toString().trim()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(editText_certificates_street);
                                } else {
                                    // Key "00" comes from type_l_inpute, "01" from type_s_inpute,
                                    // "02" from type_s_inpute3, "04" from type_s_inpute1 and "05"
                                    // from type_s_inputeyoubian; "03" is always stored as empty
                                    // text.
                                    searchMapList.get(entry.getKey()).put(value.name + "00", editText_certificates_city.getText().toString().trim());
                                    searchMapList.get(entry.getKey()).put(value.name + "01", editText_certificates_county.getText().toString().trim());
                                    searchMapList.get(entry.getKey()).put(value.name + "02", editText_certificates_province.getText().toString().trim());
                                    searchMapList.get(entry.getKey()).put(value.name + "03", "");
                                    searchMapList.get(entry.getKey()).put(value.name + "04", editText_certificates_town.getText().toString().trim());
                                    searchMapList.get(entry.getKey()).put(value.name + "05", editText_certificates_street.getText().toString().trim());
                                }
                            }else
                            {
                                StringUtils.isNotEmpty(readonlyChange);
                            }



                        } else if ("0".equals(value.readonly) && "LT".equals(value.type)) {
                            //经纬度
                            EditText jingdu = value.viewvalue.findViewById(R.id.type_jingdu_inpute);
                            EditText weidu = value.viewvalue.findViewById(R.id.type_weidu_inpute1);
                            if (readonlyChange==null) {
                                if (StringUtils.isEmpty(jingdu.getText().toString()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(jingdu);
                                } else {
                                    if(!StringUtils.isEmpty(jingdu.getText().toString())) {
                                        searchMapList.get(entry.getKey()).put(value.name + "co", jingdu.getText().toString().trim());
                                        searchMapList.get(entry.getKey()).put(value.name + "la", weidu.getText().toString().trim());
                                    }

                                }
                            }else {
                                if (StringUtils.isNotEmpty(readonlyChange))
                                    if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                        // Autofill splits the value at commas: the first part goes
                                        // to the type_weidu_inpute1 view and the second to
                                        // type_jingdu_inpute. For example "30.5,120.1" gives
                                        // "30.5" and "120.1". A value with no second part throws
                                        // after the first view was set, and the exception is
                                        // caught.
                                        String[] ss = readonlyChange.split(",");
                                        try {
                                            weidu.setText(ss[0]);
                                            jingdu.setText(ss[1]);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                            }
                        } else if ("0".equals(value.readonly) && ("X".equals(value.type) || "J".equals(value.type))) {
                            final EditText s_inpute3_sx = value.viewvalue.findViewById(R.id.type_x_inpute);
                            if (readonlyChange==null) {
                                if (s_inpute3_sx != null && StringUtils.isEmpty(s_inpute3_sx.getText()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(s_inpute3_sx);
                                } else {
                                    searchMapList.get(entry.getKey()).put(value.name, s_inpute3_sx.getText().toString().trim());
                                }
                            }else {
                                if(StringUtils.isNotEmpty(readonlyChange)) {
                                    if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                        s_inpute3_sx.setText(readonlyChange);
                                        viewValues.get(i).haveMark=true;
                                    }
                                }
                            }
                        } else if ("0".equals(value.readonly) && "IMG".equals(value.type) && readonlyChange == null) {
                            if (!"url".equals(value.zentarioImgType)) {
                                TextView pushfield = value.viewvalue.findViewById(R.id.pushfield);
                                if ("1".equals(viewValues.get(i).isRequired)) {
                                    if (!mAddImageArrayMap.isEmpty()) {
                                        if (mAddImageArrayMap.get(entry.getKey()) != null && !mAddImageArrayMap.get(entry.getKey()).isEmpty()) {
                                            List<ImageFolderBean> imageList = mAddImageArrayMap.get(entry.getKey()).get(value.name);
                                            if (ListUtils.isEmpty(imageList)) {
                                                changeRed(pushfield);
                                            }
                                        } else {
                                            changeRed(pushfield);
                                        }
                                    } else {
                                        changeRed(pushfield);
                                    }
                                }
                            }
                        } else if ("1".equals(value.readonly)) {
                            if("V".equals(value.type))
                            {
                                searchMapList.get(entry.getKey()).put(viewValues.get(i).name, "" );
                            }else if(readonlyChange==null)
                            {
                                if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                    TextView textView = value.viewvalue.findViewById(R.id.readonly_lable);
                                    textView.setText("");
                                }
                            }else {

                                if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                    TextView textView = value.viewvalue.findViewById(R.id.readonly_lable);
                                    // Read-only L rows store the display text; Y, M and MR store
                                    // the id in Value and cascade further; all other types store
                                    // the display text. Each records the stored value as
                                    // ReturnvalueID and keeps readonlyChange on the ViewValue.
                                    if ("L".equals(viewValues.get(i).type)) {

                                        if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                        {
                                            searchMapList.get(entry.getKey()).put(viewValues.get(i).name,readonlyChange);
                                            textView.setText(readonlyChange);
                                            value.readonlyChange=readonlyChange;
                                            SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                        }
                                    }else if("Y".equals(viewValues.get(i).type) || "M".equals(viewValues.get(i).type)|| "MR".equals(viewValues.get(i).type))
                                    {
                                        if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                        {
                                            searchMapList.get(entry.getKey()).put(viewValues.get(i).name,Value);
                                            textView.setText(readonlyChange);
                                            value.readonlyChange=readonlyChange;
                                            SetReturnvalue(viewValues.get(i).name,Value,tagview);
                                            //如果和待执行明细相关的字段发生变化的话
                                            chazhaodaizhi(Value,viewValues.get(i).name);
                                        }
                                    }else {
                                        if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                        {
                                            searchMapList.get(entry.getKey()).put(viewValues.get(i).name,readonlyChange);
                                            textView.setText(readonlyChange);
                                            value.readonlyChange=readonlyChange;
                                            SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                        }
                                    }



                                }
                            }


                        }


            }
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so null values are left out of the saved
     * object. Any JSONException is swallowed and that entry is skipped.
     */
    private void putObject(JSONObject content, String key, String value) {
        try {
            content.put(key, value);
        } catch (Exception e) {

        }
    }

    /**
     * 文件字段
     */


    public Map<String, Map<String, List<FileItem>>> getFieldMap() {
        if (!mAddFileArrayMap.isEmpty()) {
            return mAddFileArrayMap;

        }
        return null;
    }

    /**
     * 图片字段
     */


    public Map<String, Map<String, List<ImageFolderBean>>> getImgFieldMap() {
        if (!mAddImageArrayMap.isEmpty()) {
            return mAddImageArrayMap;
        }
        return null;
    }

    /**
     * Checks and collects all groups, then builds the save payload. When any row failed, the
     * result is a one-element list whose object has only an "error" key, so callers must look for
     * that key before they treat entries as records. Otherwise each group with at least one stored
     * value becomes one JSONObject holding "sessionid" and its field values, in HashMap order
     * rather than screen order.
     */
    public List<JSONObject> onclickRight() {//为保存
        isDone(null, null, null);
        List<JSONObject> mdatalist = new ArrayList<>();
        if (baocuntag == -1) {
            Toast.makeText(getActivity(), "请检查页面错误", Toast.LENGTH_SHORT).show();
            // Reset so that the next press starts from a saveable state; rows that are still
            // invalid set it to -1 again during isDone.
            baocuntag = 1;
            JSONObject obj = null;
            try {
                obj = new JSONObject();
                obj.put("error", "请检查页面错误");
                mdatalist.add(obj);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            return mdatalist;
        }
        for (Map.Entry<String, Map<String, String>> entry : searchMapList.entrySet()) {
            // A group whose map is empty adds nothing, for example a new group whose only rows are
            // lookups that were never picked.
            if (entry.getValue().size() > 0) {
                JSONObject obj = new JSONObject();
                putObject(obj, "sessionid", entry.getKey());
                for (Map.Entry<String, String> item : entry.getValue().entrySet()) {
                    if (item != null) {
                        putObject(obj, item.getKey(), item.getValue());
                    }
                }
                mdatalist.add(obj);
            }
        }
        // When the related list is marked required and no group produced any value, the same
        // "error" result is returned, after a toast that names SalveData.relatedListName.
        if ("true".equals(isRequired)) {
            if (ListUtils.isEmpty(mdatalist)) {
                Toast.makeText(getActivity(), "请添加【" + SalveData.relatedListName + "】记录", Toast.LENGTH_SHORT).show();
                baocuntag = 1;
                JSONObject obj = null;
                try {
                    obj = new JSONObject();
                    obj.put("error", "请检查页面错误");
                    mdatalist.add(obj);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return mdatalist;
            }

        }
        return mdatalist;
    }

    /**
     * 对象名称
     *
     * @return
     */
    public String getObjectApi() {
        if (SalveData != null) {
            return SalveData.objectApi;
        } else {
            return "";
        }
    }

    /**
     * 子对象名称
     *
     * @return
     */
    public String getRelatedApiname() {
        if (SalveData != null) {
            return SalveData.relatedApiname;
        } else {
            return "";
        }
    }

    /**
     * //查找有代值关系的字段
     */
    private void cleanchazhaodaizhi(String name, String tag) {
        for (int a = 0; a < fieldReltaion.size(); a++) {// 查
            for (int i = 0; i < fieldList.size(); i++) {
                String[] childfirldStr = fieldList.get(i).expression.split(",");
                //如果查找中有代值,并且有代值关系
                if (childfirldStr.length > 1 && StringUtils.isNotEmpty(fieldReltaion.get(a).apiName) && fieldReltaion.get(a).apiName.equals(childfirldStr[0])) {
                    tag.equals(childfirldStr[0]);
                }
            }
        }
    }

    /**
     * 查找
     *
     * @param fieldlist
     * @param name
     * @param s
     */
    public void getRuleAndDataForChaZhao(MasterSalveBean.FieldListMaster fieldlist, String name, String s) {
        String lookUpJson = getLookUpJson(fieldlist.id, fieldlist.lookupObjid, fieldlist.lookupObj);
        RequestBody createTheRequestbody = RequestBody.create(CCData.INSTANCE.getMediaType(), lookUpJson);
        CCData.INSTANCE.getLightServiceNew().getSalveChaZhaoData(createTheRequestbody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object body = response.body();
                // A null body shows a custom failure toast and opens no picker.
                if (body == null) {//数据获取失败toast
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView white_crying_face_titles = (TextView) inflate.findViewById(R.id.white_crying_face_titles);
                    white_crying_face_titles.setText(R.string.jiekouqingqiushibai);
                    ToastUtil mToastUtil = new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT);
                    mToastUtil.Indefinite(getActivity(), "", 3000).show();
                } else {
                    String jsonVal = body.toString();
                    ChaZhaoSalveBean chaZhaoSalveBean = new Gson().fromJson(jsonVal, ChaZhaoSalveBean.class);
                    if (chaZhaoSalveBean != null) {
                        Intent searchIntent = new Intent(getActivity(), GuanJianSelectActivity.class);
                        try {
                            searchIntent.putExtra("lkdp", intentSearch(fieldlist.currentObjFields, "_lkid", s) == null ? intentSearch(fieldlist.currentObjFields, "HSDIHSI", s) : intentSearch(fieldlist.currentObjFields, "_lkid", s));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The "type" extra is sent only for M fields.
                        if ("M".equals(fieldlist.type)) {
                            searchIntent.putExtra("type", fieldlist.type);
                        }
                        searchIntent.putExtra("lktp", chaZhaoSalveBean.data.prefix);
                        searchIntent.putExtra("lknm", fieldlist.id);
                        searchIntent.putExtra("objectApiName", chaZhaoSalveBean.data.objectApi);
                        searchIntent.putExtra("name", fieldlist.label);
                        searchIntent.putExtra("objname", fieldlist.label);
                        searchIntent.putExtra("search", name);
                        searchIntent.putExtra("value", fieldlist.fieldValue);
                        // The result arrives in onActivityResult under 10003, which stores the
                        // chosen ID and shows its Name.
                        startActivityForResult(searchIntent, 10003);
                    }
                }
            }

            // Network failures are ignored, so nothing opens.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 获取参数json
     *
     * @param id            字段id
     * @param lookupObjid   对象id
     * @param lookupPrefix  前缀
     * @return
     */
    private String getLookUpJson(String id, String lookupObjid, String lookupPrefix) {
        JSONObject createjson = new JSONObject();
        try {
            createjson.put("fieldId", id);
            createjson.put("objId", lookupObjid);
            createjson.put("prefix", lookupPrefix);
            return createjson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the arguments, fills the descriptor lists, parses the rule JSON and builds one group
     * view per line, each with a new session id and its own maps and listeners. It then wires the
     * add button, which builds more groups the same way. A missing "data" argument throws once the
     * group-building loop dereferences SalveData, and a line count that is not a number throws
     * NumberFormatException, which the JSONException catch does not handle.
     */
    @Override
    public void init() {
        super.init();
        addview_ll = (LinearLayout) findViewById(R.id.addview_ll);
        creatnewzu = (TextView) findViewById(R.id.creatnewzu);
        if (getArguments() != null) {
            recordID = getArguments().getString("recordid");
            AlldataObj = getArguments().getString("object");
            isCopy = getArguments().getBoolean("isCopy", false);
            if (getArguments().getSerializable("data") != null) {
                SalveData = (MasterSalveBean.MasterSalveDate) getArguments().getSerializable("data");
                if (SalveData != null) {
                    isRequired = SalveData.isRequired;
                    // listdata holds the same descriptor objects as SalveData.fieldList, so
                    // changes made through it also show in SalveData.
                    listdata.addAll(SalveData.fieldList);
                    for (MasterSalveBean.FieldListMaster fieldListMaster : listdata) {
                        // Each read-only descriptor is a separate copy, so setting its readonly to
                        // "1" later leaves the editable listdata as it was.
                        MasterSalveBean.FieldListMaster readdata = (MasterSalveBean.FieldListMaster) fieldListMaster.clone();
                        listdatareadonly.add(readdata);
                    }

                    prefix = SalveData.object;
                    linenum = SalveData.linenums;
                    shijinum = Integer.valueOf(linenum);
                    // Must run before the groups are built: createItemView calls chazhaodaizhi at
                    // once for lookup defaults, and that reads fieldReltaion and fieldList.
                    jiexidata(SalveData);
                    if (!SalveData.add) {//是否新增
                        creatnewzu.setVisibility(View.GONE);
                    } else {
                        creatnewzu.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        try {
            // For a stored record with rows, the number of groups equals the number of rows in
            // mapdatalist, replacing linenums.
            if (!ListUtils.isEmpty(SalveData.mapdatalist)) {
                linenum = SalveData.mapdatalist.size() + "";
            }
            for (int i = 0; i < Integer.valueOf(linenum); i++) {
                // The timestamp plus the row index becomes this group's session id for every map
                // and listener below.
                final String finalSessionid = (System.currentTimeMillis() + i) + "";
                Map<String, String> mutablebeanmap = new HashMap<>();
                View view = LayoutInflater.from(mContext).inflate(R.layout.salve_zu_item, null);
                TextView selections_name_tv = (TextView) view.findViewById(R.id.selections_name_tv);
                final ImageView jiantou_tubiao = (ImageView) view.findViewById(R.id.jiantou_tubiao);
                shanchu_sessction = (TextView) view.findViewById(R.id.shanchu_sessction);
                shanchumap_tv.put(finalSessionid, shanchu_sessction);
                isshowmap.put(finalSessionid, true);
                final LinearLayout addview_ll_item = (LinearLayout) view.findViewById(R.id.addview_ll_item);
                // Titles count from one, in build order.
                selections_name_tv.setText("第" + (i + 1) + "条记录");
                Map<String, Object> mapdata = new HashMap<>();
                // Row data is used only when SalveData.data is non-empty and not longer than the
                // line count, and mapdatalist has an entry at this index; otherwise the group
                // starts blank. For example with two stored rows, groups 0 and 1 take rows 0 and
                // 1.
                if (!ListUtils.isEmpty(SalveData.data)) {
                    if (SalveData.data.size() <= Integer.valueOf(linenum)) {
                        if (!ListUtils.isEmpty(SalveData.mapdatalist)) {
                            if (i < SalveData.mapdatalist.size()) {
                                mapdata = SalveData.mapdatalist.get(i);
                            }
                        }
                    }
                }
                // In copy mode the group map is registered before createItemView, because the Y, M
                // and MR branches write copied values through searchMapList.get(tag). It is stored
                // again after the build.
                if (isCopy) {
                    searchMapList.put(finalSessionid + "", mutablebeanmap);
                }
                // A stored row whose "isEdit" is false, on a stored record, is built from the
                // read-only copies, so every field is shown as text without input.
                if (mapdata.get("isEdit")!=null&&!Boolean.parseBoolean(mapdata.get("isEdit").toString()) && !TextUtils.isEmpty(recordID)) {
                    for (int z = 0; z < listdatareadonly.size(); z++) {
                        listdatareadonly.get(z).readonly = "1";
                    }
                    createItemView(listdatareadonly, finalSessionid + "", mutablebeanmap, mapdata, addview_ll_item);
                } else {
                    createItemView(listdata, finalSessionid + "", mutablebeanmap, mapdata, addview_ll_item);
                }
                addview_ll.addView(view);
                // createItemView has already written defaults and the id into mutablebeanmap, and
                // this map is the one isDone and onclickRight later use for this group.
                searchMapList.put(finalSessionid + "", mutablebeanmap);
                listpos.add(finalSessionid);
                final Map<String, Object> finalMapdata = mapdata;
                // Tapping the title hides or shows this group's rows and swaps the arrow icon. The
                // flag in isshowmap is flipped after each tap.
                selections_name_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isshowmap.get(finalSessionid)) {
                            addview_ll_item.setVisibility(View.GONE);
                            jiantou_tubiao.setImageResource(R.drawable.shang_jiantou);
                        } else {
                            addview_ll_item.setVisibility(View.VISIBLE);
                            jiantou_tubiao.setImageResource(R.drawable.xia_jiantou);
                        }
                        isshowmap.put(finalSessionid, !isshowmap.get(finalSessionid));
                    }
                });
                // A row with no server id is removed only on screen: its index in listpos picks
                // the child of addview_ll to remove, every per-group map drops its session id, the
                // count goes down and the titles are renumbered. A row with an id goes through the
                // confirm dialog and a server delete instead.
                shanchu_sessction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The "id" value is cast to CharSequence, so it must be a String or null.
                        if (finalMapdata == null || TextUtils.isEmpty((CharSequence) finalMapdata.get("id"))) {
                            int po = 0;
                            for (int i = 0; i < listpos.size(); i++) {
                                if (finalSessionid.equals(listpos.get(i))) {
                                    po = i;
                                }
                            }
                            addview_ll.removeViewAt(po);
                            listpos.remove(po);
                            searchMapList.remove(finalSessionid);
                            viewMapList.remove(finalSessionid);
                            shanchumap_tv.remove(finalSessionid);
                            mAddFileArrayMap.remove(finalSessionid);
                            mAddImageArrayMap.remove(finalSessionid);
                            shijinum--;
                            refdataTitle();
                        } else {
                            showDeleteDialog(finalMapdata, finalSessionid);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Adds a blank editable group keyed by the current time in milliseconds. Its row map is
        // empty, so the copy-mode writes inside createItemView do not run, and registering the map
        // after the build is enough.
        creatnewzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shijinum++;
                try {
                    final String s = System.currentTimeMillis() + "";
                    Map<String, String> mutablebeanmap = new HashMap<>();
                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.salve_zu_item, null);
                    TextView selections_name_tv = (TextView) view1.findViewById(R.id.selections_name_tv);
                    final ImageView jiantou_tubiao = (ImageView) view1.findViewById(R.id.jiantou_tubiao);
                    final LinearLayout addview_ll_item = (LinearLayout) view1.findViewById(R.id.addview_ll_item);
                    shanchu_sessction = (TextView) view1.findViewById(R.id.shanchu_sessction);
                    // Uses the count after the increment, so with two groups on screen the new one
                    // is titled as record 3.
                    selections_name_tv.setText("第" + shijinum + "条记录");
                    createItemView(listdata, s, mutablebeanmap, new HashMap<String, Object>(), addview_ll_item);
                    addview_ll.addView(view1);
                    searchMapList.put(s, mutablebeanmap);
                    shanchumap_tv.put(s, shanchu_sessction);
                    isshowmap.put(s, true);
                    listpos.add(s);
                    selections_name_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isshowmap.get(s)) {
                                addview_ll_item.setVisibility(View.GONE);
                                jiantou_tubiao.setImageResource(R.drawable.shang_jiantou);
                            } else {
                                addview_ll_item.setVisibility(View.VISIBLE);
                                jiantou_tubiao.setImageResource(R.drawable.xia_jiantou);
                            }
                            isshowmap.put(s, !isshowmap.get(s));
                        }
                    });
                    //添加删除
                    shanchu_sessction.setOnClickListener(new View.OnClickListener() {
                        // New groups never have a server id, so their delete is always local and
                        // follows the same removal steps as unsaved rows in init.
                        @Override
                        public void onClick(View view) {
                            int po = 0;
                            for (int i = 0; i < listpos.size(); i++) {
                                if (s.equals(listpos.get(i))) {
                                    po = i;
                                }
                            }
                            addview_ll.removeViewAt(po);
                            listpos.remove(po);
                            searchMapList.remove(s);
                            viewMapList.remove(s);
                            shanchumap_tv.remove(s);
                            mAddFileArrayMap.remove(s);
                            mAddImageArrayMap.remove(s);
                            shijinum--;
                            refdataTitle();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Deletes a stored row on the server through mBeauPresenter. On success the group is removed
     * from the screen and from every per-group map in the same way as an unsaved row; on a server
     * error the returned info is shown, and on a network failure a network-error toast. A null
     * body does nothing.
     */
    public void deleteRecord(String objectApi, String recordId, String finalSessionid) {


        mBeauPresenter.deleteEntity(objectApi, recordId,
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            int po = 0;
                            for (int i = 0; i < listpos.size(); i++) {
                                if (finalSessionid.equals(listpos.get(i))) {
                                    po = i;
                                }
                            }
                            addview_ll.removeViewAt(po);
                            listpos.remove(po);
                            searchMapList.remove(finalSessionid);
                            viewMapList.remove(finalSessionid);
                            shanchumap_tv.remove(finalSessionid);
                            mAddFileArrayMap.remove(finalSessionid);
                            mAddImageArrayMap.remove(finalSessionid);
                            shijinum--;
                            refdataTitle();
                        } else {
                            ToastCompat.makeText(response.body().getReturnInfo()).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        ToastCompat.makeText(R.string.Network_error).show();
                    }
                });
    }

    /**
     * Renumbers the group titles by position, counting from one. For example after the second of
     * three groups is deleted, the former third group is titled as record 2.
     */
    public void refdataTitle() {
        for (int i = 0; i < addview_ll.getChildCount(); i++) {
            View childView = addview_ll.getChildAt(i);
            TextView selections_name_tv = (TextView) childView.findViewById(R.id.selections_name_tv);
            if (selections_name_tv != null) {
                selections_name_tv.setText("第" + (i + 1) + "条记录");
            }
        }
    }

    /**
     * 接数据
     *
     * @param salveData
     */
    public void jiexidata(MasterSalveBean.MasterSalveDate salveData) {
        if (salveData.controlContainer != null) {// 控制
            try {
                List<CreateAndEditBean.controlContainerModel> controlContainer = new ArrayList<>();
                //控制
                JSONArray jsonArray = new JSONArray((String) salveData.controlContainer);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CreateAndEditBean.controlContainerModel dependContainer = new Gson().fromJson(jsonArray.get(i).toString(), CreateAndEditBean.controlContainerModel.class);
                    controlContainer.add(dependContainer);
                }
                controlContainer1.addAll(controlContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (salveData.dependContainer != null) {//依赖容器
            try {
                List<CreateAndEditBean.dependContainerModel> morecondition = new ArrayList<>();
                JSONArray jsonArray = new JSONArray((String) salveData.dependContainer);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CreateAndEditBean.dependContainerModel dependContainer = new Gson().fromJson(jsonArray.get(i).toString(), CreateAndEditBean.dependContainerModel.class);
                    morecondition.add(dependContainer);
                }
                dependContain.addAll(morecondition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (salveData.fieldReltaion != null) {//字段关系
            try {
                List<CreateAndEditBean.fieldReltaionItem> beanlist = new ArrayList<>();
                //表达关系
                JSONArray fieldListArray = new JSONArray((String) salveData.fieldReltaion);
                for (int i = 0; i < fieldListArray.length(); i++) {
                    CreateAndEditBean.fieldReltaionItem bean = new Gson().fromJson(fieldListArray.get(i).toString(), CreateAndEditBean.fieldReltaionItem.class);
                    beanlist.add(bean);
                }
                fieldReltaion.addAll(beanlist);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (salveData.lookupValueExpression != null) {// 查找
            try {
                List<CreateAndEditBean.fieldListItem> beanlist = new ArrayList<>();
                Log.e("lookupValueExpression", salveData.lookupValueExpression.toString());
                //表达式关系
                JSONArray fieldListArray = new JSONArray((String) salveData.lookupValueExpression);
                for (int i = 0; i < fieldListArray.length(); i++) {
                    CreateAndEditBean.fieldListItem bean = new Gson().fromJson(fieldListArray.get(i).toString(), CreateAndEditBean.fieldListItem.class);
                    beanlist.add(bean);
                }
                fieldList.addAll(beanlist);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 输入框背景 点进去的时候背景改变，离开背景又变回来
     *
     * @param edittext
     */
    private void ChangeBackGround(EditText edittext, String name) {
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edittext.setHint("");
                    edittext.setBackgroundResource(R.drawable.blue_white_shape);//背景色改变
                } else {//失去焦点 变回原来的样式
                    if (!TextUtils.isEmpty(name)) {
                        edittext.setHint(name);
                    }
                    edittext.setBackgroundResource(R.drawable.a_convert_et_shape);
                }
            }
        });
    }

    /**
     * 弹出天眼查dialog
     */
    public void GetDialog(final String context) {
        final EyeSeachDialog eyeDialog = new EyeSeachDialog(getActivity(), R.style.DialogLoadingTheme);
        eyeDialog.show();
        eyeDialog.setLeftClick(new EyeSeachDialog.BackTrue() {
            @Override
            public void rightBt() {
                eyeDialog.dismiss();
                Intent intent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                intent.putExtra("context", context);
                startActivity(intent);
            }

            @Override
            public void leftBt() {
                eyeDialog.dismiss();
            }
        });
    }


    /**
     * Builds one row per field descriptor for the group tag inside viewLayout and records a
     * ViewValue for every row that has a view. userValueMap is the group's own value map, so
     * defaults written here are saved without a collection pass, and fieldMap holds the stored row
     * used to fill values. The list parameter hides the fieldList field of the same name.
     */
    private void createItemView(List<MasterSalveBean.FieldListMaster> fieldList, final String tag, Map<String, String> userValueMap, Map<String, Object> fieldMap, final LinearLayout viewLayout) throws JSONException {
        List<CreateAndEditFragment.ViewValue> listvalue = new ArrayList<CreateAndEditFragment.ViewValue>();

        // New and copied records of the bfa and bef objects get the current user as owner by
        // default.
        if ((StringUtils.isEmpty(recordID) || isCopy) &&
                ("bfa".equals(prefix)||"bef".equals(prefix))){
            userValueMap.put("belongtoid", RunTimeManager.getInstance().getUserId());
        }
        final Map<String, Object> fieldMapone = new HashMap<>();
        // Forces the owner field of those objects to the MR type, so it gets the multi-lookup row.
        // The change is made on the shared descriptor and stays for every group built later.
        for (int j = 0; j < fieldList.size(); j++) {
            if (("bfa".equals(prefix)||"bef".equals(prefix)) && "belongtoid".equals(fieldList.get(j).name)){
                fieldList.get(j).type = "MR";
            }
        }



        // With no descriptors the method returns before viewMapList is set, so the group has no
        // entry there and isDone skips it.
        if (ListUtils.isEmpty(fieldList))
            return;
        for (int i = 0; i < fieldList.size(); i++) {
            LinearLayout ll_item = null;
            View view = null;
            RecyclerView recyclerView=null;
            String selevalue = "";

            final MasterSalveBean.FieldListMaster fieldlist = fieldList.get(i);
            // Every read-only descriptor except a file field gets the plain read-only layout,
            // including V, R and attach types, which get no view when editable.
            if ("1".equals(fieldlist.readonly)) {
                // 只读的文件字段不生成视图
                if(!"FL".equals(fieldlist.type)){
                    view = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);
                    ll_item = view.findViewById(R.id.ll_readonly);
                    TextView readonly_name = view.findViewById(R.id.readonly_name);
                    TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                    String label = fieldlist.label == null ? "" : fieldlist.label;
                    String labelHelpText = fieldlist.helpText;
                    FieldHelpTextUtil.applyLabelWithHelp(getActivity(), null, readonly_name, label, labelHelpText);
                    // A new or copied bfa or bef record shows the current user's name on the
                    // read-only owner row and stores the user id.
                    if ((StringUtils.isEmpty(recordID) || isCopy) &&
                            ("bfa".equals(prefix)||"bef".equals(prefix))  && "belongtoid".equals(fieldlist.name)) {
                        readonly_lable.setText(RunTimeManager.getInstance().getUserName());
                        userValueMap.put(fieldlist.name, RunTimeManager.getInstance().getUserId());
                    }

                }
            } else if ("cloudcctag".equals(fieldlist.name)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView label_name = view.findViewById(R.id.label_tu_name);
                TextView label_gui = view.findViewById(R.id.label_num);
                TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                ImageView required_img = view.findViewById(R.id.required_img);
                TextView type_l_name = view.findViewById(R.id.type_l_name);

                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(fieldlist.placeholder)) {
                    type_l_inpute.setHint(fieldlist.placeholder);
                }

                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, null, label, labelHelpText);
                // Opens the label picker with the object prefix and record id under request code
                // 10010.
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, SelectLabelActivity.class);
                        intent.putExtra("objId", prefix);
                        intent.putExtra("recordId", recordID);
                        startActivityForResult(intent, 10010);
                    }
                });

            } else if ("ffe2014000032890C8YA".equals(fieldlist.id) || "ffe4102000032890C8YA".equals(fieldlist.id)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_zhuti_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView img_down = view.findViewById(R.id.img_down);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                img_down.setVisibility(View.VISIBLE);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                final TextView type_l_name = view.findViewById(R.id.type_l_name);
                final ForbidEmojiEditText type_l_inpute = view.findViewById(R.id.type_s_inpute);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                img_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (fieldlist.selectOptions != null) {
                            mTextView = type_l_inpute;
                            sessionfieldname = fieldlist.name;
                            tagview = tag;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            List<CreateAndEditBean.optionsModel> listcreatandedit = new ArrayList<CreateAndEditBean.optionsModel>();
                            listcreatandedit.addAll(fieldlist.selectOptions);
                            Intent intentDuo = new Intent(mContext, GuanJStateActivity.class);
                            intentDuo.putExtra("leixing", "zhuti");
                            intentDuo.putExtra("listcreatandedit", (Serializable) listcreatandedit);
                            intentDuo.putExtra("content", type_l_inpute.getText().toString());
                            startActivityForResult(intentDuo, 10009);
                        } else {
                            Toast.makeText(getActivity(),"暂不支持配置主题",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if ("ffe20181023twitter".equals(fieldlist.id) || "ffe20181024twitter".equals(fieldlist.id) || "ffe20181025twitter".equals(fieldlist.id) ||
                    "ffe20181023facebook".equals(fieldlist.id) || "ffe20181024facebook".equals(fieldlist.id) || "ffe20181025facebook".equals(fieldlist.id) ||
                    "ffe20181023linkedin".equals(fieldlist.id) || "ffe20181024linkedin".equals(fieldlist.id) || "ffe20181025linkedin".equals(fieldlist.id)) {
                //添加社交软件
                view = LayoutInflater.from(mContext).inflate(R.layout.social_edit_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView img_social = view.findViewById(R.id.img_social);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                img_social.setVisibility(View.GONE);
                final TextView type_l_name = view.findViewById(R.id.type_l_name);
                final ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);

                if (!TextUtils.isEmpty(fieldlist.placeholder)) {
                    type_s_inpute.setHint(fieldlist.placeholder);
                }
                ChangeBackGround(type_s_inpute, fieldlist.placeholder);
                if ("ffe20181023twitter".equals(fieldlist.id) || "ffe20181024twitter".equals(fieldlist.id) || "ffe20181025twitter".equals(fieldlist.id)) {
                    img_social.setImageDrawable(getResources().getDrawable(R.drawable.twitterlist));
                } else if ("ffe20181023facebook".equals(fieldlist.id) || "ffe20181024facebook".equals(fieldlist.id) || "ffe20181025facebook".equals(fieldlist.id)) {
                    img_social.setImageDrawable(getResources().getDrawable(R.drawable.facebooklist));
                } else if ("ffe20181023linkedin".equals(fieldlist.id) || "ffe20181024linkedin".equals(fieldlist.id) || "ffe20181025linkedin".equals(fieldlist.id)) {
                    img_social.setImageDrawable(getResources().getDrawable(R.drawable.linglist));
                }

                img_social.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView = type_s_inpute;
                        sessionfieldname = fieldlist.name;
                        tagview = tag;
                        type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        Intent intentSkyEye = new Intent(getActivity(), SearchSocialActivity.class);
                        intentSkyEye.putExtra("mRecordId",fieldlist.id);
                        if ("ffe20181023twitter".equals(fieldlist.id) || "ffe20181024twitter".equals(fieldlist.id) || "ffe20181025twitter".equals(fieldlist.id)) {
                            intentSkyEye.putExtra("name","twitter");
                        }else if ("ffe20181023facebook".equals(fieldlist.id) || "ffe20181024facebook".equals(fieldlist.id) || "ffe20181025facebook".equals(fieldlist.id)) {
                            intentSkyEye.putExtra("name","facebook");
                        }else if ("ffe20181023linkedin".equals(fieldlist.id) || "ffe20181024linkedin".equals(fieldlist.id) || "ffe20181025linkedin".equals(fieldlist.id)) {
                            intentSkyEye.putExtra("name","linkedin");
                        }
                        startActivityForResult(intentSkyEye, 10086);
                    }
                });

                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
            } else if ("S".equals(fieldlist.type) || "enc".equals(fieldlist.type) || "encd".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView search_eye = view.findViewById(R.id.search_eye);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if("Account".equals(fieldlist.lookupObj)  && "name".equals(fieldlist.name)){
                    search_eye.setVisibility(View.VISIBLE);
                }else {
                    search_eye.setVisibility(View.GONE);
                }
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                TextView type_s_name = view.findViewById(R.id.type_s_name);
                final ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                if (!TextUtils.isEmpty(fieldlist.defaultvalue)) {
                    type_s_inpute.setText(fieldlist.defaultvalue);
                }

                if (!TextUtils.isEmpty(fieldlist.placeholder)) {
                    type_s_inpute.setHint(fieldlist.placeholder);
                }
                ChangeBackGround(type_s_inpute,fieldlist.placeholder);
               search_eye.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // Needs a location fix with error code 0 and non-zero coordinates. Inside
                       // China it opens the company search at once; elsewhere it asks first
                       // through GetDialog; without a usable fix nothing happens.
                       LocationManager.getInstance().startLocation(BaseSalveFragment.this, new AMapLocationListener() {
                           @Override
                           public void onLocationChanged(AMapLocation aMapLocation) {
                               if (aMapLocation != null) {
                                   if (aMapLocation.getErrorCode() == 0 && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                                       if (GPSCountryLocation.shareInstance().isInChina(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                                           Intent intentSkyEye = new Intent(getActivity(), SkyEyeSearchActivity.class);
                                           intentSkyEye.putExtra("context", type_s_inpute.getText().toString());
                                           startActivity(intentSkyEye);
                                       }else {
                                           GetDialog(type_s_inpute.getText().toString());
                                       }
                                   }
                               }
                           }
                       });
                   }
               });
               // The input is not focusable, so a tap opens a map instead. The result comes back
               // under 5212 and fills the address parts named after apiname.
               if (StringUtils.isNotEmpty(fieldlist.expressionType) && CreateAndEditFragment.LOCATION_DINGWEI_TYPE.equals(fieldlist.expressionType)) {
                   type_s_inpute.setFocusable(false);
                   type_s_inpute.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           final ChangeMapDialog changeMapDialog = new ChangeMapDialog(getActivity(), R.style.DialogLoadingTheme);
                           changeMapDialog.setapiname(fieldlist.apiname);
                           changeMapDialog.setMapopenListener(new ChangeMapDialog.mapopenListener() {
                               @Override
                               public void openGaode() {
                                   Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                   intent.putExtra("apiname", fieldlist.apiname);
                                   startActivityForResult(intent, 5212);
                               }

                               @Override
                               public void openGoogle() {
                                   Intent intent = new Intent(mContext, GooGleMapActivity.class);
                                   intent.putExtra("apiname", fieldlist.apiname);
                                   startActivityForResult(intent, 5212);
                               }
                           });
                           AMapLocation aMapLocation = LocationManager.getInstance().getLastKnownLocation();
                           // With a known fix inside China, or with no usable fix, the map-choice
                           // dialog is shown when Play services exist and the Gaode map opens
                           // otherwise, in both cases only for a non-empty apiname. Abroad the
                           // Google map opens when Play services exist and the Gaode map
                           // otherwise.
                           if (aMapLocation != null && aMapLocation.getLatitude() != 0 && aMapLocation.getLatitude() != Double.MIN_VALUE) {
                               if (GPSCountryLocation.shareInstance().isInChina(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                                   if (!TextUtils.isEmpty(fieldlist.apiname)) {
// 如果是国内,展示选择地图的dialog
                                       if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                           changeMapDialog.show();
                                       } else {
                                           Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                           intent.putExtra("apiname", fieldlist.apiname);
                                           startActivityForResult(intent, 5212);
                                       }
                                   }
                               } else { // 如果是国外,则直接展示国外地址
                                   if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                       Intent intent = new Intent(mContext, GooGleMapActivity.class);
                                       intent.putExtra("apiname", fieldlist.apiname);
                                       startActivityForResult(intent, 5212);
                                   } else {
                                       if (!TextUtils.isEmpty(fieldlist.apiname)) {
                                           Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                           intent.putExtra("apiname", fieldlist.apiname);
                                           startActivityForResult(intent, 5212);
                                       }
                                   }
                               }
                           } else {
                               if (!TextUtils.isEmpty(fieldlist.apiname)) {
                                   // 没有定位时,展示选择地图的dialog
                                   if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                       changeMapDialog.show();
                                   } else {
                                       Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                       intent.putExtra("apiname", fieldlist.apiname);
                                       startActivityForResult(intent, 5212);
                                   }
                               }
                           }
                       }
                   });
               }

                           //长度控制
                final int finalLeng;
                // A missing or non-numeric length keeps the default of 255 characters.
                int de_length = 255;
                if (fieldlist.length != null && !"".equals(fieldlist.length)) {
                        try {
                            de_length = Integer.parseInt(fieldlist.length);
                        } catch (Exception e) {

                        }
                    }
                finalLeng = de_length;

                type_s_inpute.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s != null) {
                            // Text longer than the limit is cut back to the first finalLeng
                            // characters and a toast is shown. For example with length "10" a
                            // 12-character paste keeps 10; the setText call runs this listener
                            // again with 10 characters, which passes.
                            if (s.length() > finalLeng) {
                                String content = s.toString().substring(0, finalLeng);
                                type_s_inpute.setText(content);

                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                TextView white_crying_face_titles = view1.findViewById(R.id.white_crying_face_titles);
                                white_crying_face_titles.setText(fieldlist.label + getString(R.string.ziduanchang));
                                new ToastUtil(getActivity(), view1, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();

                            }
                        }
                    }
                });
            } else if ("L".equals(fieldlist.type) || "ct".equals(fieldlist.type) || "SCORE".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView img_down = view.findViewById(R.id.img_down);
                img_down.setVisibility(View.VISIBLE);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                //默认值操作
                if (!TextUtils.isEmpty(fieldlist.defaultvalue)) {
                    type_l_inpute.setText(fieldlist.defaultvalue);
                    userValueMap.put(fieldlist.name, fieldlist.defaultvalue);
                }
                //赋值操作
                if ("ct".equals(fieldlist.type)) {
                    if ("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null) {
                        // selectOptions must be non-null whenever these fields have no value, or
                        // this loop throws.
                        for (int j = 0; j < fieldlist.selectOptions.size(); j++) {
                            if ("1".equals(fieldlist.selectOptions.get(j).isDefault)) {
                                type_l_inpute.setText(fieldlist.selectOptions.get(j).label);
                                selevalue = fieldlist.selectOptions.get(j).label;
                                userValueMap.put(fieldlist.name, fieldlist.selectOptions.get(j).value);
                            }
                        }
                    }
                }
                // For these two fixed L field ids, the default option's value is shown and kept as
                // selevalue, but it is not stored in the group map.
                if ("L".equals(fieldlist.type) && ("ffe2014000032890C8YT".equals(fieldlist.id) || "ffe2014000032890C8YB".equals(fieldlist.id))) {
                    if ("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null) {
                        for (int j = 0; j < fieldlist.selectOptions.size(); j++) {
                            if ("1".equals(fieldlist.selectOptions.get(j).isDefault)) {
                                type_l_inpute.setText(fieldlist.selectOptions.get(j).value);
                                selevalue = fieldlist.selectOptions.get(j).value;
                            }
                        }
                    }
                }

                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView = type_l_inpute;
                        tagview = tag;
                        sessionfieldname = fieldlist.name;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        // A country field opens the country selector; its result also arrives
                        // under request code 10001.
                        if (StringUtils.isNotEmpty(fieldlist.fieldEntity) && "country".equals(fieldlist.fieldEntity)) {
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                            startActivityForResult(intent, 10001);
                        } else {
                            if (!StringUtils.isEmpty(dependContain(fieldlist.id))) {
                                //有依赖字段
                                Intent intentDuo = new Intent(mContext, GuanJStateActivity.class);
                                if (fieldlist.type.equals("ct")) {
                                    intentDuo.putExtra("leixing", "bizhong");
                                } else {
                                    intentDuo.putExtra("leixing", "qita");
                                }
                                List<String> Do = new ArrayList<String>();
                                Do.add(fieldlist.id);
                                // Options come from the control rules for the current value of the
                                // controlling field in this group. If no rule matches, the map has
                                // no entry and the picker gets a null list.
                                List<CreateAndEditBean.optionsModel> listcreatandedit = addcontrolContainerData(Do, dependContain(fieldlist.id), tag).get(fieldlist.id);
                                intentDuo.putExtra("listcreatandedit", (Serializable) listcreatandedit);
                                intentDuo.putExtra("content", type_l_inpute.getText().toString());
                                intentDuo.putExtra("yilai", "yilai");
                                startActivityForResult(intentDuo, 10001);
                                isyilai = true;
                            } else {
                                //无依赖
                                Intent intentDuo = new Intent(mContext, GuanJStateActivity.class);
                                if (fieldlist.type.equals("ct")) {
                                    intentDuo.putExtra("leixing", "bizhong");
                                } else {
                                    intentDuo.putExtra("leixing", "qita");
                                }
                                // Score fields offer the whole numbers from 0 to length inclusive.
                                // For example length "5" gives six options, "0" to "5"; a missing,
                                // zero or non-numeric length gives an empty list.
                                if ("SCORE".equals(fieldlist.type)) {
                                    //评分类型，按长度生成 0 到长度的选项
                                    List<CreateAndEditBean.optionsModel> selectOptionsLists=new ArrayList<>() ;
                                    int score = 0;
                                    if(!TextUtils.isEmpty(fieldlist.length)){
                                      try {
                                          score = Integer.valueOf(fieldlist.length);
                                      } catch (NumberFormatException e) {
                                          score = 0;
                                      }
                                    }
                                    if (score != 0) {
                                        for (int j = 0; j <= score; j++) {
                                            CreateAndEditBean.optionsModel label=new CreateAndEditBean.optionsModel();
                                            label.deflangval = j+"";
                                            label.codevalue = j+"";
                                            label.label = j+"";
                                            label.val = j+"";
                                            label.value = j+"";
                                            label.id = j+"";
                                            selectOptionsLists.add(label);
                                        }
                                    }
                                    intentDuo.putExtra("listcreatandedit", (Serializable) selectOptionsLists);
                                }else {
                                    intentDuo.putExtra("listcreatandedit", (Serializable) fieldlist.selectOptions);
                                }
                                intentDuo.putExtra("content", type_l_inpute.getText().toString());
                                startActivityForResult(intentDuo, 10001);
                                isyilai = false;
                            }
                        }
                    }
                });

            } else if ("B".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_b_name = view.findViewById(R.id.type_b_name);
                CheckBox checkBox = view.findViewById(R.id.checkBox_cae);

                ImageView required_img = view.findViewById(R.id.required_img);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);

                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_b_name, readonly_name, label, labelHelpText);

            } else if ("D".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                final TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                ImageView img_down = view.findViewById(R.id.img_down);
                ImageView required_img = view.findViewById(R.id.required_img);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                // Opens the date picker with mode 2 and sets tagview to this group.
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagview = tag;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 2);
                    }
                });
            } else if ("F".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                final TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                ImageView required_img = view.findViewById(R.id.required_img);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                // Opens the date picker with mode 1, then moves focus to the group container so
                // the focused input gives up focus.
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagview = tag;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 1);
                        fouseconter();
                    }
                });
            } else if ("T".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_l_name = view.findViewById(R.id.type_l_name);
                final EditText type_l_inpute = view.findViewById(R.id.type_s_inpute);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView img_down = view.findViewById(R.id.img_down);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                ChangeBackGround(type_l_inpute,fieldlist.placeholder);
                // Only the icon opens the time picker; typed text stays editable and isDone checks
                // it with DateUtils.isHourMin.
                img_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagview = tag;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        UtilsDate.initTimePickerTV(getActivity(), type_l_inpute);
                    }
                });

            } else if ("Q".equals(fieldlist.type)) {
                //多选列表
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView img_down = view.findViewById(R.id.img_down);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                img_down.setVisibility(View.VISIBLE);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                type_l_inpute.setText(fieldlist.fieldValue);
                // Multi-select picklist. GuanJDuoXuanActivity returns the chosen options under
                // 10008, and isyilai tells that handler which option fields to join.
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView = type_l_inpute;
                        tagview = tag;
                        sessionfieldname = fieldlist.name;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        if (!StringUtils.isEmpty(dependContain(fieldlist.id))) {
                            //有依赖字段
                            Intent intentDuo = new Intent(mContext, GuanJDuoXuanActivity.class);
                            List<String> Do = new ArrayList<String>();
                            Do.add(fieldlist.id);
                            List<CreateAndEditBean.optionsModel> listcreatandedit = addcontrolContainerData(Do, dependContain(fieldlist.id), tag).get(fieldlist.id);
                            intentDuo.putExtra("listcreatandedit", (Serializable) listcreatandedit);
                            intentDuo.putExtra("content", type_l_inpute.getText().toString());
                            intentDuo.putExtra("yilai", "yilai");
                            startActivityForResult(intentDuo, 10008);
                            isyilai = true;
                        } else {
                            //无依赖
                            Intent intentDuo = new Intent(mContext, GuanJDuoXuanActivity.class);
                            intentDuo.putExtra("listcreatandedit", (Serializable) fieldlist.selectOptions);
                            intentDuo.putExtra("content", type_l_inpute.getText().toString());
                            startActivityForResult(intentDuo, 10008);
                            isyilai = false;
                        }
                    }
                });

            } else if ("U".equals(fieldlist.type) || ("IMG".equals(fieldlist.type) && "url".equals(fieldlist.expressionType))) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                TextView type_s_name = view.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);

                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                if (!TextUtils.isEmpty(fieldlist.placeholder)) {
                    type_s_inpute.setHint(fieldlist.placeholder);
                }

                ChangeBackGround(type_s_inpute,fieldlist.placeholder);

            } else if ("X".equals(fieldlist.type) || "J".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                // A missing or non-numeric length keeps the default of 4000 characters.
                int de_length = 4000;
                if (fieldlist.length != null && !"".equals(fieldlist.length)) {
                    try {
                        de_length = Integer.parseInt(fieldlist.length);
                    } catch (Exception e) {

                    }
                }
                final int finalLeng = de_length;

                TextView type_x_name = view.findViewById(R.id.type_x_name);
                final EditText type_x_inpute = view.findViewById(R.id.type_x_inpute);
                final ImageView asr_voice = view.findViewById(R.id.asr_voice);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if (!TextUtils.isEmpty(fieldlist.defaultvalue)) {
                    type_x_inpute.setText(fieldlist.defaultvalue);
                }

                if (!TextUtils.isEmpty(fieldlist.placeholder)) {
                    type_x_inpute.setHint(fieldlist.placeholder);
                }

                ImageView required_img = view.findViewById(R.id.required_img);
                final TextView text_length = view.findViewById(R.id.text_length);

                //不允许输入表情
                Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                InputFilter emojiFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning "" discards the whole inserted chunk when it holds any
                        // character in the pattern's ranges, so a paste with one match inserts
                        // nothing; returning null keeps the input as typed.
                        Matcher emojiMatcher = pattern.matcher(source);
                        if (emojiMatcher.find()) {
                            return "";
                        }
                        return null;
                    }
                };
                //设置过滤器
                type_x_inpute.setFilters(new InputFilter[]{new InputFilter.LengthFilter(finalLeng), emojiFilter});
                type_x_inpute.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Keeps the parent scroll view from taking the gesture while the finger is
                        // down, so the multi-line input can scroll its own text; ACTION_UP hands
                        // control back.
                        v.getParent().requestDisallowInterceptTouchEvent(true);

                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }

                        return false;
                    }
                });

                TextWatcher textWatcher = new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                        // The counter shows typed characters and the characters left. For example
                        // with limit 4000 and 10 typed it reads "10/3990", and at zero left the
                        // voice button turns grey and is disabled.
                        int l = finalLeng - s.length();
                        text_length.setText(s.length() + "/" + l);
                        if (type_x_inpute.getText().length() > finalLeng) {
                            Toast.makeText(getActivity(), "最多输入" + finalLeng + "字", Toast.LENGTH_SHORT).show();
                        }
                        asr_voice.setColorFilter(l <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                        asr_voice.setEnabled(l <= 0? false : true);
                    }
                };
                type_x_inpute.addTextChangedListener(textWatcher);

                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_x_name, readonly_name, label, labelHelpText);
                EditText editText = type_x_inpute;
                if (editText.getText() != null) {
                    editText.setSelection(editText.getText().length());
                }

                //语音输入
                asr_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The voice dialog is given the characters that remain, and the recognised
                        // text is inserted at the cursor, which then moves to the end.
                        int surplus = finalLeng - editText.getText().length();
                        AsrRecognizerService.Companion.openAsrDialog(getActivity(), surplus, new SpeechToTextDialog.SpeechTextListener() {
                            @Override
                            public void onResult(CharSequence chars) {
                                int index = editText.getSelectionStart();
                                Editable editable = editText.getText();
                                editable.insert(index, chars);
                                editText.setSelection(editText.getText().length());
                            }
                        });
                    }
                });

                ChangeBackGround(editText,fieldlist.placeholder);
            } else if ("V".equals(fieldlist.type)) {
                // 不生成视图
            } else if ("Y".equals(fieldlist.type) || "M".equals(fieldlist.type)) {
                //查找字段
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                ImageView img_down = view.findViewById(R.id.img_down);
                ImageView search_clear = view.findViewById(R.id.search_clear);
                ImageView search_img = view.findViewById(R.id.search_img);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                search_img.setVisibility(View.VISIBLE);
                img_down.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                    type_l_inpute.setText(fieldlist.fieldValue);
                } else if (!StringUtils.isEmpty(fieldlist.defaultvalue)) {
                    type_l_inpute.setText(fieldlist.defaultvalue);
                    chazhaodaizhi(fieldlist.defaultvalueId, fieldlist.name);
                }
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                if ((StringUtils.isEmpty(recordID) || isCopy) &&
                        ("bfa".equals(prefix)||"bef".equals(prefix)) && "belongtoid".equals(fieldlist.name)) {
                    type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                    userValueMap.put(fieldlist.name, RunTimeManager.getInstance().getUserId());
                }
                // In copy mode the copied lookup id is stored directly, because collection never
                // reads lookup values back from text. searchMapList must already hold this tag,
                // which init sets up in copy mode.
                if (isCopy && fieldMap.get(fieldlist.name) != null) {
                    searchMapList.get(tag).put(fieldlist.name, (String) fieldMap.get(fieldlist.name));
                }
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView = type_l_inpute;
                        tagview = tag;
                        sessionfieldname = fieldlist.name;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        // Passes the current text as the search term and the group key for the
                        // dependency values.
                        getRuleAndDataForChaZhao(fieldlist, type_l_inpute.getText().toString(), tag);
                    }
                });
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
            } else if ("MR".equals(fieldlist.type)) {
                //多选查找字段
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                ImageView img_down = view.findViewById(R.id.img_down);
                ImageView search_clear = view.findViewById(R.id.search_clear);
                ImageView search_img = view.findViewById(R.id.search_img);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                img_down.setVisibility(View.GONE);
                search_img.setVisibility(View.VISIBLE);
                type_l_inpute.setText(fieldlist.fieldValue);
                // Multi-lookup rows open GuanJianSelectActivity with "duoxuan" set to "1", and the
                // result comes back under 10004 as a list of ids.
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView = type_l_inpute;
                        tagview = tag;
                        sessionfieldname = fieldlist.name;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        Intent intent = new Intent(getActivity(), GuanJianSelectActivity.class);
                        if (fieldlist.currentObjFields != null) {
                            if (intentSearch(fieldlist.currentObjFields, "_lkid", tag) == null) {
                                intent.putExtra("lkdp", intentSearch(fieldlist.currentObjFields, "_l11kid", tag));
                            } else {
                                intent.putExtra("lkdp", intentSearch(fieldlist.currentObjFields, "_lkid", tag));
                            }
                        }
                        intent.putExtra("lktp", fieldlist.lookupObj);
                        intent.putExtra("lknm", fieldlist.id);
                        intent.putExtra("objectApiName", fieldlist.lookupObj);
                        intent.putExtra("duoxuan", "1");
                        intent.putExtra("objname", fieldlist.lookupObj);
                        intent.putExtra("name", fieldlist.label);
                        startActivityForResult(intent, 10004);
                    }
                });
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                if (isCopy && fieldMap.get(fieldlist.name) != null) {
                    searchMapList.get(tag).put(fieldlist.name, (String) fieldMap.get(fieldlist.name));
                }
            } else if ("E".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_s_name = view.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                TextView email_wingtv_cae = findViewById(R.id.email_wingtv_cae);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                ChangeBackGround(type_s_inpute,fieldlist.placeholder);
            } else if ("H".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_s_name = view.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                // Numeric keyboard only; the value is still read and stored as text.
                type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                ChangeBackGround(type_s_inpute,fieldlist.placeholder);
            } else if ("Z".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_s_name = view.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                ChangeBackGround(type_s_inpute,fieldlist.placeholder);
            } else if ("R".equals(fieldlist.type)) {
                // 不生成视图
            } else if ("IMG".equals(fieldlist.type)  && !"url".equals(fieldlist.expressionType)) {
                tagview = tag;
                view = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                ll_item = view.findViewById(R.id.viewhardcount);
                final TextView textnamex = view.findViewById(R.id.textname);
                TextView push = view.findViewById(R.id.pushImg);
                final GridViewForScrollView pushimgGridview = view.findViewById(R.id.gridview_pushimg);
                TextView xian_line = view.findViewById(R.id.xian_line);
                ImageView required_img = view.findViewById(R.id.required_img);

                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                //复制时，首先将图片修改为空
                if(isCopy){
                    // A copied record starts without images. The shared descriptor is cleared, so
                    // later groups built from the same list also start empty.
                    fieldList.get(i).fieldValue = "";
                }
                String bufFrontUrl = UrlManager.getInterfaceSao();
                final List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();
                // The stored value is a comma-separated list of image ids, and each becomes a
                // viewImg URL with the server binding, marked as jpg.
                if (!TextUtils.isEmpty(fieldList.get(i).fieldValue)) {
                    String[] imadid = fieldList.get(i).fieldValue.split(",");
                    for (int j = 0; j < imadid.length; j++) {
                        ImageFolderBean imageFolderBean = new ImageFolderBean();
                        imageFolderBean.path = bufFrontUrl + "/querysome.action?m=viewImg&fileid=" + imadid[j] + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                        imageFolderBean.imageType = "jpg";
                        imageFolderBean.imageID = imadid[j];
                        listimg.add(imageFolderBean);
                    }
                }
                // A null label gives empty text with no count.
                String stringlabel = fieldList.get(i).label == null ? "" : fieldList.get(i).label + " (共" + listimg.size() + "张图片)";
                textnamex.setText(stringlabel);

                //图片赋值
                if (!ListUtils.isEmpty(listimg)) {
                    // Stored images are merged into the group's image map, and the grid and its
                    // listeners are only set up when at least one stored image exists.
                    if (mAddImageArrayMap.get(tag) != null) {
                        List<ImageFolderBean> list = mAddImageArrayMap.get(tag).get(fieldList.get(i).name);
                        if (list != null) {
                            list.addAll(listimg);
                        } else {
                            mAddImageArrayMap.get(tag).put(fieldList.get(i).name, listimg);
                        }
                    } else {
                        HashMap<String, List<ImageFolderBean>> map = new HashMap<String, List<ImageFolderBean>>();
                        map.put(fieldList.get(i).name, listimg);
                        mAddImageArrayMap.put(tag, map);
                    }
                    imagepustadapter = new GridViewInputImgAdapter(getActivity(), listimg, fieldList.get(i).name);
                    pushimgGridview.setAdapter(imagepustadapter);

                    imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                        @Override
                        public void show(int index, String url) {
                            ArrayList<FileItem> fileItems = new ArrayList<>();
                            for (ImageFolderBean imageFolderBean : listimg) {
                                FileItem fileItem = new FileItem(imageFolderBean.imageID, imageFolderBean.imageType, imageFolderBean.fileName, Uri.parse(imageFolderBean.path));
                                fileItems.add(fileItem);
                            }
                            PreviewFileActivity.startActivityResult(BaseSalveFragment.this, index, fileItems);
                        }
                    });

                    //删除图片
                    imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                        @Override
                        public void delete(int index) {
                            if (mAddImageArrayMap.get(tag) != null && mAddImageArrayMap.get(tag).get(fieldlist.name) != null) {
                                mAddImageArrayMap.get(tag).get(fieldlist.name).remove(index);
                                String labelName = fieldlist.label == null ? "" : fieldlist.label + " (共" + mAddImageArrayMap.get(tag).get(fieldlist.name).size() + "张图片)";
                                textnamex.setText(labelName);
                            }

                        }
                    });
                }

                //推送图片
                push.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagview = tag;
                        // The remaining count is the defaultvalue limit minus the images loaded
                        // when the row was built. For example with limit "3" and three loaded
                        // images it is 0 and the limit dialog appears instead of the picker.
                        int count = CheckImgNum(fieldlist.defaultvalue, listimg);

                        if (count <= 0) {
                            final MakeTureDialog makeTureDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
                            makeTureDialog.show();
                            String value = TextUtils.isEmpty(fieldlist.defaultvalue) ? "1" : fieldlist.defaultvalue;
                            makeTureDialog.setTitleAndBt("最多支持选择" + value + "张图片", "关闭");
                        } else {
                            final FileSelectDialog fileSelectDialog = new FileSelectDialog(getActivity(), 0, 1);
                            fileSelectDialog.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
                                @Override
                                public void shoot() {
                                    super.shoot();
                                    // The field name travels with the capture, so the
                                    // REQUEST_CODE_CAMERA result knows which field to append to.
                                    MediaCameraCompat.getInstance().dispatchCaptureIntent(getActivity(), REQUEST_CODE_CAMERA, fieldlist.name);

                                }

                                @Override
                                public void selectPhoto() {
                                    super.selectPhoto();
                                    // The current images are passed as the starting selection, so
                                    // the picker returns the full new set and its result replaces
                                    // the stored list.
                                    ArrayList<FileItem> fileItems = new ArrayList<>();
                                    if (mAddImageArrayMap.get(tag) != null) {
                                        List<ImageFolderBean> imageFolderBeans = mAddImageArrayMap.get(tag).get(fieldlist.name);
                                        if (imageFolderBeans != null) {
                                            for (ImageFolderBean imageFolderBean : imageFolderBeans) {
                                                FileItem fileItem = new FileItem(imageFolderBean.imageID, imageFolderBean.imageType, imageFolderBean.fileName, Uri.parse(imageFolderBean.path));
                                                fileItems.add(fileItem);
                                            }
                                        }
                                    }
                                    Intent intent = new Intent(getActivity(), MediaFileListActivity.class);
                                    /**
                                     * 最大选择数量
                                     */
                                    try {
                                        // When defaultvalue is not a number, max_select is left
                                        // out.
                                        intent.putExtra("max_select", Integer.valueOf(fieldlist.defaultvalue));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    /**
                                     * 已选文件
                                     */
                                    intent.putParcelableArrayListExtra("select_data", fileItems);
                                    /**
                                     *设置传入返回的值
                                     */
                                    intent.putExtra("extra_data", fieldlist.name);

                                    startActivityForResult(intent, REQUEST_CODE_PHOTO);
                                }
                            });
                            fileSelectDialog.show();

                            // Registers this row's views under the field name for setphotos. This
                            // runs as the dialog opens and before any picker result can arrive.
                            PushImgBean pushImgBean = new PushImgBean();
                            pushImgBean.gridViewForScrollView = pushimgGridview;
                            pushImgBean.tvname = textnamex;
                            pushImgBean.tvlabel = fieldlist.label;
                            pushImgBean.name = fieldlist.name;
                            pushImgBean.helpText = fieldlist.helpText;
                            pushImgBeanMap.put(fieldlist.name, pushImgBean);
                        }

                    }
                });

            } else if ("N".equals(fieldlist.type) ||
                    "count".equals(fieldlist.type) ||
                    "sum".equals(fieldlist.type) ||
                    "min".equals(fieldlist.type) ||
                    "max".equals(fieldlist.type) ||
                    "P".equals(fieldlist.type) ||
                    "C".equals(fieldlist.type)||
                    "c".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_s_name = view.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                ChangeBackGround(type_s_inpute,fieldlist.placeholder);
                final String[] oldvalue = {""};

                //经纬度字段在标签后追加单位
                if(StringUtils.isNotEmpty(fieldlist.fieldEntity)){
                    // Coordinate fields show their label again with a unit text added from
                    // resources.
                    if("co".equals(fieldlist.fieldEntity)){
                        String label1 = fieldlist.label == null ? "" : fieldlist.label+getResources().getString(R.string.co);
                        FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, null, label1, labelHelpText);
                    }else if("la".equals(fieldlist.fieldEntity)){
                        String label1 = fieldlist.label == null ? "" : fieldlist.label+getResources().getString(R.string.la);
                        FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, null, label1, labelHelpText);
                    }
                }
                type_s_inpute.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {//s:变化前的全部字符串,start:字符串开始位置，count：字符串变化前的长度，after：变化后的长度。
                        // Saves the text before the edit so that afterTextChanged can restore it.
                        oldvalue[0] = type_s_inpute.getText().toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {//s:变化后的全部字符串,start:字符串开始位置，before：字符串变化前的长度，count：变化后字符串的长度。

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!s.toString().equals("")) {//如果数据不为空，进行位数验证
                            // A lone "." is cleared.
                            if (s.toString().contains(".") && s.toString().length() == 1) {
                                type_s_inpute.setText("");
                            } else {
                                // With decimals, whole-number digits may not exceed length minus
                                // decimalPlaces minus one. For example length 18 with 2 decimals
                                // allows 15 digits before the point, and more than 2 digits after
                                // it also fail. length must then be a number, or Integer.valueOf
                                // throws.
                                if (fieldlist.decimalPlaces != null && !"".equals(fieldlist.decimalPlaces) && !"0".equals(fieldlist.decimalPlaces)) {
                                    int subtraction = Integer.valueOf(fieldlist.length) - Integer.valueOf(fieldlist.decimalPlaces);
                                    int axis = subtraction - 1;
                                    if (s.toString().indexOf(".") < 0) {
                                        if (s.toString().length() > axis) {
                                            // The old text is restored only when it is shorter
                                            // than length. The restored text passes the checks, so
                                            // the listener does not loop.
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                            TextView white_crying_face_titles = view1.findViewById(R.id.white_crying_face_titles);
                                            white_crying_face_titles.setText(fieldlist.label + "最大位数为" + axis);
                                            new ToastUtil(getActivity(), view1, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();

                                        }
                                    } else {
                                        String bef = s.toString().substring(0, s.toString().indexOf("."));
                                        String after = s.toString().substring(s.toString().indexOf("."), s.toString().length());
                                        if (bef.length() > axis) {
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                            TextView white_crying_face_titles = view1.findViewById(R.id.white_crying_face_titles);
                                            white_crying_face_titles.setText(fieldlist.label + "最大位数为" + axis);
                                            new ToastUtil(getActivity(), view1, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();


                                        } else if (after.length() - 1 > Integer.valueOf(fieldlist.decimalPlaces)) {
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                            TextView white_crying_face_titles = view1.findViewById(R.id.white_crying_face_titles);
                                            white_crying_face_titles.setText(fieldlist.label + "小数点后最大位数为" + fieldlist.decimalPlaces);
                                            new ToastUtil(getActivity(), view1, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();


                                        }
                                    }
                                } else {
                                    // Without decimals, more than length characters fails. For
                                    // example with length "5" typing "123456" restores "12345".
                                    if (s.toString().length() > Integer.valueOf(fieldlist.length)) {
                                        if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.length)) {
                                            type_s_inpute.setText(oldvalue[0]);
                                        }
                                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                        TextView white_crying_face_titles = view1.findViewById(R.id.white_crying_face_titles);
                                        white_crying_face_titles.setText(fieldlist.label + "最大值为" + fieldlist.length);
                                        new ToastUtil(getActivity(), view1, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();

                                    }
                                }
                            }
                        }
                    }
                });
            } else if ("attach".equals(fieldlist.type)) {
                // 不生成视图
            } else if ("FL".equals(fieldlist.type)) {

                // File rows. The upload button checks the remaining count against length, opens
                // the source dialog and records this row in pushFileBean and tagview so that
                // setFileRecycle can show the result.
                view = LayoutInflater.from(mContext).inflate(R.layout.field_layout, null);
                ll_item = view.findViewById(R.id.viewhardcount);
                final TextView textviewname = view.findViewById(R.id.textname);
                TextView pushfile = view.findViewById(R.id.pushfield);
                TextView text_xianzhi = view.findViewById(R.id.tv_xianzhi);
                 recyclerView = view.findViewById(R.id.recycleview_pushfile);
                TextView xian_line = view.findViewById(R.id.xian_line);
                textviewname.setText(fieldlist.label);
                text_xianzhi.setText(String.format(getResources().getString(R.string.zuiduozhichi),fieldlist.defaultvalue));
                ImageView required_img = view.findViewById(R.id.required_img);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                RecyclerView finalRecyclerView = recyclerView;
                pushfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //推送文件
                        List<FileItem> addedFiles = mAddFileArrayMap.get(tag) == null ? null : mAddFileArrayMap.get(tag).get(fieldlist.name);
                        // Files already added to this group and field are counted. For example
                        // with length "3" and two files the remaining count is 1, which caps the
                        // media picker.
                        int count = CheckImgNum(fieldlist.length, addedFiles == null ? new ArrayList<FileItem>() : addedFiles);
                        if (count <= 0) {
                            final MakeTureDialog makeTureDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
                            makeTureDialog.show();
                            String value = TextUtils.isEmpty(fieldlist.length) ? "1" : fieldlist.length;
                            makeTureDialog.setTitleAndBt(getString(R.string.file_count_max,value), "关闭");
                        } else {
                            uploadFileNewVersion(count);
                            pushFileBean.recyclerView = finalRecyclerView;
                            pushFileBean.tvname = textviewname;
                            pushFileBean.tvlabel = fieldlist.label;
                            pushFileBean.name = fieldlist.name;
                            tagview = tag;
                        }
                    }
                });

            }  else if ("XGXMC".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                final TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                ImageView img_down = view.findViewById(R.id.img_down);
                ImageView search_clear = view.findViewById(R.id.search_clear);
                ImageView search_img = view.findViewById(R.id.search_img);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                img_down.setVisibility(View.GONE);
                search_img.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                    type_l_inpute.setText(fieldlist.fieldValue);
                }
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                type_l_inpute.setText(fieldlist.fieldValue);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
            }

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Only rows with a view are tracked, so editable V, R and attach fields, read-only
            // file fields and unknown types never reach isDone or setViewData.
            if (view != null) {
                viewLayout.addView(view, layoutParams);
                CreateAndEditFragment.ViewValue viewValuenew = new CreateAndEditFragment.ViewValue();
                viewValuenew.isRequired = fieldlist.required;
                viewValuenew.ll_item = ll_item;
                viewValuenew.type = fieldlist.type;
                viewValuenew.zentarioImgType = fieldlist.expressionType;
                viewValuenew.recyclerView = recyclerView;
                viewValuenew.viewvalue = view;
                viewValuenew.fieldValue = fieldlist.fieldValue;
                viewValuenew.name = fieldlist.name;
                // selevalue holds the default option chosen above, so iscontral can read it before
                // the user picks anything.
                viewValuenew.ReturnvalueID = selevalue;
                viewValuenew.readonly = fieldlist.readonly;
                viewValuenew.fieldPropertyID = fieldlist.id;

                listvalue.add(viewValuenew);
            } else {
                LogUtils.d("目前还没配置的字段", fieldlist.type + fieldlist.label);
            }
        }

        // A stored row keeps its id in the group map so the save refers to it, and setViewData
        // fills the inputs. In copy mode the fill also runs, twice when the copied row has an id.
        String id = (String) fieldMap.get("id");
        if (StringUtils.isNoneEmpty(id)) {
            userValueMap.put("id", id);
            setdataForBianji(listvalue, fieldMap, tag);
        }
        if (isCopy) {
            setdataForBianji(listvalue, fieldMap, tag);
        }
        // Registered only after every row exists, so isDone and the pickers see this group only
        // once it is fully built.
        viewMapList.put(tag, listvalue);
    }

    /**
     * Substring test on a MIME type or extension text. For example "image/jpeg" passes, while
     * "JPEG" and "GIF" do not, because only jpg and png are also tested in upper case.
     */
    private boolean isPicType(String mimetype){
        if(mimetype!=null&&!TextUtils.isEmpty(mimetype)&&(mimetype.contains("jpg")||mimetype.contains("JPG")||mimetype.contains("png")||mimetype.contains("PNG")||mimetype.contains("jpeg")||mimetype.contains("bmp")||mimetype.contains("gif")||mimetype.contains("heic")||mimetype.contains("heif")||mimetype.contains("hevc")||mimetype.contains("tif")||mimetype.contains("tiff"))){
            return true;
        }
        return false;
    }

    /**
     * Offers four file sources for the current FL row: camera with request 1, media picker with
     * request 2 capped at maxNum, the system document picker with request 3 after storage
     * permission, and the in-app file search with request 1006. Each result ends in
     * setFileRecycle, which relies on the pushFileBean and tagview set by the caller.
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
                // From Android 11 the manage-storage permission is requested instead of the write
                // permission, along with read access; the picker opens only when every permission
                // is granted.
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
                                // Accepts any MIME type; the size limit is checked when the result
                                // arrives.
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
     * Creates the photo folder under the app's files directory, picks a time-based name kept in
     * pic_name, and starts the camera once the camera and write permissions are granted. The
     * result for request 1 rebuilds the same path.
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

    /**
     * Starts the system camera, which writes the full image to file through a content URI from
     * ApiUpgradeUtil.getFileUri. The read flag is added from Android N on; without external
     * storage a message is shown instead.
     */
    public void startCamera(Activity context, int requestCode, File file) {
        if (ApiUpgradeUtil.hasSdcard()) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri fileUri = ApiUpgradeUtil.getFileUri(context, file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
        try {
            for (int i = 0; i < viewvalues.size(); i++) {
                String fieldvalue = "";
                List<FileItem> listfile = new ArrayList<>();
                Object o;
                if ("M".equals(viewvalues.get(i).type) || "MR".equals(viewvalues.get(i).type) || "Y".equals(viewvalues.get(i).type)) {
                    Object check_boxs = data.get(viewvalues.get(i).name + "Name");
                    fieldvalue = (String) check_boxs;
                } else if ("FL".equals(viewvalues.get(i).type)) {
                    o = data.get(viewvalues.get(i).name);
                    fieldvalue = (String) o;
                    listfile = new ArrayList<>();
                    JSONArray array_file;
                    // A file field with no file list is skipped entirely.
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
                            listfile.add(new FileItem(id, type, name, null));
                        }
                    }

                } else {
                    o = data.get(viewvalues.get(i).name);
                    fieldvalue = (String) o;
                }
                // && binds tighter than ||, so non-file rows need a non-empty value and file rows
                // need at least one file.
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
        // This check stands alone, so for the two fixed field ids the text may be set again by the
        // type branches below.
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
            // Values other than "true" or "false" leave the box as it was.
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
            // Files are stored only when the field's own value is non-empty as well, so a row with
            // files but an empty value shows nothing.
            if (!TextUtils.isEmpty(fieldvalue)) {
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
                            // Removes the file at position from the stored list of the group the
                            // list was built for; key is captured, so later changes to tagview do
                            // not matter.
                            if (mAddFileArrayMap.get(key) != null) {
                                mAddFileArrayMap.get(key).get(viewvalue.name).remove(position);
                            }
                        }
                    });
                    recycleInputFileAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClicked(View view, int position) {
                            if (files != null) {
                                // Server files with an id open the preview by id, local pictures
                                // open by URI, and other local files go to EaseCompat.openFile.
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

                    // Only FL rows carry a RecyclerView, so other types skip this.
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
     * Returns the id of the field that controls the given dependent field, or null when it has
     * none; if several rules match, the last one wins.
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
        List<String> list = new ArrayList<>();
        for (int i = 0; i < dependContain.size(); i++) {
            if (fieldpropertyid.equals(dependContain.get(i).controlfieldid)) {
                list.add(dependContain.get(i).id);
            }
        }
        return list;
    }

    /**
     * Reads the current value of a field in a group for the control rules. L rows use
     * ReturnvalueID and fall back to fieldValue; lookups use ReturnvalueID and fall back to
     * fieldValueId; other read-only rows use fieldValueId for "recordtype" and ReturnvalueID
     * otherwise; editable rows read the text of the first input view found. The last matching row
     * wins, and null means the group or field was not found.
     */
    private String iscontral(String controlfieldid, String key) {
        String value = null;
        List<CreateAndEditFragment.ViewValue> viewvalues = viewMapList.get(key);
        if (ListUtils.isEmpty(viewvalues)) {
            return null;
        }
        for (int i = 0; i < viewvalues.size(); i++) {
            if (controlfieldid.equals(viewvalues.get(i).fieldPropertyID)) {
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
                    value = "recordtype".equals(viewvalues.get(i).name) ? viewvalues.get(i).fieldValueId : viewvalues.get(i).ReturnvalueID;
                } else {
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
            // Each entry gets a closing quote and every entry but the last a separating ","; the
            // brackets and the first quote are added outside the loop.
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
     * Returns the id-like value of a field in a group: ReturnvalueID for L rows and fieldValueId
     * otherwise, with the last matching row winning, or null when not found.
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
     * Moves focus to the group container so a focused input loses it, which also lets
     * ChangeBackGround restore that input's background and hint.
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

    /**
     * Adds the files to mAddFileArrayMap under tagview and the current pushFileBean name, then
     * redraws that row's list from the stored list. A missing or empty group map is replaced by a
     * new one, and the first time the caller's list object itself is stored and later uploads add
     * to it.
     */
    public void setFileRecycle(List<FileItem> files) {
        if (mAddFileArrayMap.get(tagview) == null || mAddFileArrayMap.get(tagview).isEmpty()) {
            Map<String, List<FileItem>> mMap = new HashMap<>();
            mMap.put(pushFileBean.name, files);
            mAddFileArrayMap.put(tagview, mMap);
        } else {
            if (mAddFileArrayMap.get(tagview).get(pushFileBean.name) != null) {
                mAddFileArrayMap.get(tagview).get(pushFileBean.name).addAll(files);
            } else {
                mAddFileArrayMap.get(tagview).put(pushFileBean.name, files);
            }
        }
        // Capturing the group and field now keeps the delete and open listeners on this row even
        // after tagview and pushFileBean move on to another upload.
        final String fileTag = tagview;
        final String fileFieldName = pushFileBean.name;
        RecycleInputFileAdapter mAdapter = new RecycleInputFileAdapter(getActivity(), mAddFileArrayMap.get(tagview).get(pushFileBean.name));
        mAdapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClicked(View view, int position) {
                if (mAddFileArrayMap.get(fileTag) != null && mAddFileArrayMap.get(fileTag).get(fileFieldName) != null) {
                    mAddFileArrayMap.get(fileTag).get(fileFieldName).remove(position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                if (mAddFileArrayMap.get(fileTag).get(fileFieldName) != null) {
                    // Entries with extra set, as made for the in-app file search result, open the
                    // preview by id with extra as the content id.
                    if (!TextUtils.isEmpty(mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).extra)) {
                        Intent intent = new Intent(mContext, FliePreviewActivity.class);
                        intent.putExtra("ID", mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).id);
                        intent.putExtra("TYPE", mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).mimeType);
                        intent.putExtra("fileContentId", mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).extra);
                        intent.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        if (isPicType(mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).mimeType)) {
                            Intent intent = new Intent(mContext, FliePreviewActivity.class);
                            intent.putExtra("TYPE", mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).mimeType);
                            intent.putExtra("URL", mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).uri);
                            intent.putExtra("fileContentId", mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).extra);
                            intent.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                            // A local URI is turned into a file path, by ImageUtil.getPath above
                            // API 19 and by the real-path lookup otherwise, falling back to the
                            // decoded encoded path.
                            if (mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).uri != null) {
                                String uri = null;
                                if (Build.VERSION.SDK_INT > 19) {
                                    uri = ImageUtil.getPath(getActivity(), mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).uri);
                                } else {
                                    uri = ImageUtil.getRealPathFromURI(mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).uri, getActivity());
                                }
                                if (uri == null) {
                                    String encodedPath = mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).uri.getEncodedPath();
                                    if (encodedPath != null) {
                                        uri = Uri.decode(encodedPath);
                                    }
                                }
                                intent.putExtra("URL", uri);
                            }
                            startActivity(intent);
                        } else {
                            EaseCompat.openFile(mAddFileArrayMap.get(fileTag).get(fileFieldName).get(position).uri, getActivity());
                        }
                    }
                }
            }
        });
        if (pushFileBean.recyclerView != null) {
            pushFileBean.recyclerView.setAdapter(mAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            pushFileBean.recyclerView.setLayoutManager(mLayoutManager);
        }
    }

    /**
     * Routes every picker, camera, lookup and map result to the group in tagview and the field in
     * sessionfieldname, as set by the click listener that started the request. Most branches
     * require RESULT_OK; the in-app file search branch for 1006 only requires non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FL camera result. The photo is inserted into MediaStore to get a content URI, and a
        // photo larger than the "queryLimit" setting (default "200MB") shows a toast and is not
        // added.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) { // 相机拍照
            File fileName = new File(getActivity().getFilesDir() + "/ZentaRio/photo/" + pic_name);
            try {
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
                        getActivity().getContentResolver(), fileName.getAbsolutePath(), null, null));
                ImageUtil.getAbsoluteImagePath(uri, getActivity());
                String queryLimit = SharedPreferencesHelper.getString(getContext(), "queryLimit", "200MB");
                long queryLimitSize = Utils.reverseSize(queryLimit.toLowerCase());
                if (fileName.length() > queryLimitSize) {
                    ToastCompat.makeText(getContext().getString(R.string.file_limit_size, queryLimit)).show();
                    return;
                }
                FileItem item = new FileItem("" + System.currentTimeMillis(), "jpg", pic_name,
                        "" + fileName.length(), 0, 0, 0, uri);
                List<FileItem> list = new ArrayList<>();
                list.add(item);
                setFileRecycle(list);
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) { //添加照片
            try {
                ArrayList<FileItem> selectItem = data.getParcelableArrayListExtra("extra_result_selection");
                data.getStringArrayListExtra("extra_result_selection_path");
                String queryLimit = SharedPreferencesHelper.getString(getContext(), "queryLimit", "200MB");
                long queryLimitSize = Utils.reverseSize(queryLimit.toLowerCase());
                // Walks backwards so that removing an item does not shift indices not yet checked.
                // For example sizes 100 bytes, 300MB and 50 bytes with a 200MB limit leave the
                // first and last items. Each size must be a plain number of bytes, or
                // Long.parseLong throws and the catch drops the whole selection.
                for (int i = selectItem.size() - 1; i >= 0; i--) {
                    if (Long.parseLong(selectItem.get(i).size) > queryLimitSize) {
                        selectItem.remove(i);
                        ToastCompat.makeText(getContext().getString(R.string.file_limit_size, queryLimit)).show();
                    }
                }
                setFileRecycle(selectItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) { //添加文件
            ArrayList<FileItem> selectItem = data.getParcelableArrayListExtra("extra_result_selection");
            // The system document picker returns a single URI rather than a list, so one FileItem
            // is built from it.
            if(ListUtils.isEmpty(selectItem)){
                selectItem= new ArrayList<>();
                FileItem item = null;
                Uri uri = data.getData();
                String path;
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                } else {
                    if (Build.VERSION.SDK_INT > 19) {
                        path = ImageUtil.getPath(getActivity(), uri);
                    } else {
                        path = ImageUtil.getRealPathFromURI(uri, getActivity());
                    }
                }
                if (path == null) {
                    path = uri.getEncodedPath();
                    if (path != null) {
                        path = Uri.decode(path);
                    }
                }
                // The type is the text after the last dot, for example "pdf" for
                // "report.final.pdf". File.length is 0 when the path does not name a readable
                // file, so the size check then passes.
                File directory = new File(path);
                String type;
                if (directory.getName().contains(".")) {
                    type = directory.getName().substring(directory.getName().lastIndexOf(".") + 1, directory.getName().length());
                } else {
                    type = "";
                }

                try {
                    item = new FileItem("", type, directory.getName(), "" + directory.length(), 0, 0, 0, uri);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                selectItem.add(item);
            }
            data.getStringArrayListExtra("extra_result_selection_path");
            String queryLimit = SharedPreferencesHelper.getString(getContext(), "queryLimit", "200MB");
            long queryLimitSize = Utils.reverseSize(queryLimit.toLowerCase());
            for (int i = selectItem.size() - 1; i >= 0; i--) {
                if (Long.parseLong(selectItem.get(i).size) > queryLimitSize) {
                    selectItem.remove(i);
                    ToastCompat.makeText(getContext().getString(R.string.file_limit_size, queryLimit)).show();
                }
            }
            setFileRecycle(selectItem);
        } else if (requestCode == 1006) {//添加文档
            if (data == null) {
                return;
            }
            String fileId = data.getStringExtra("FileId");
            String fileType = data.getStringExtra("FileType");
            String fileName = data.getStringExtra("FileName");
            String fileDatilId = data.getStringExtra("FileDatilId");
            String FileSize = data.getStringExtra("FileSize");

            FileItem item = new FileItem(fileId, fileType, fileName, FileSize, 0, 0, 0, null, fileDatilId);
            List<FileItem> selectItem = new ArrayList<>();
            selectItem.add(item);
            String queryLimit = SharedPreferencesHelper.getString(getActivity(), "queryLimit", "200MB");
            long queryLimitSize = Utils.reverseSize(queryLimit.toLowerCase());
            long itemSize = Utils.reverseSize(item.size.toLowerCase());
            if (itemSize > queryLimitSize) {
                selectItem.remove(0);
                ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
            }
            setFileRecycle(selectItem);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            // The returned link is shown in mTextView and stored for the current field;
            // searchMapList must hold tagview.
            String result = data.getStringExtra("url");
            if (null != mTextView) {
                mTextView.setText(result);
            }
            searchMapList.get(tagview).put(sessionfieldname, result);
            SetReturnvalue(sessionfieldname, result, tagview);

        } else if (resultCode == getActivity().RESULT_OK && requestCode == 10001) {
            String name = data.getStringExtra("guanjianname");
            String value = data.getStringExtra("guanjianvalue");
            if (mTextView != null) {
                if (value != null) {
                    searchMapList.get(tagview).put(sessionfieldname, value.trim());
                    SetReturnvalue(sessionfieldname, value.trim(), tagview);
                }
                if (name != null) {
                    mTextView.setText(name.trim());

                }
                List<String> containdependfileid = new ArrayList<>();
                List<String> dependid = new ArrayList<>();
                String fatherfileid = "";
                if (!viewMapList.isEmpty() && !ListUtils.isEmpty(viewMapList.get(tagview))) {
                    for (int i = 0; i < viewMapList.get(tagview).size(); i++) {
                        // The changed row is found by comparing its type_l_inpute with mTextView
                        // by reference, which gives its field id and its dependent ids.
                        if ((TextView) viewMapList.get(tagview).get(i).viewvalue.findViewById(R.id.type_l_inpute) == mTextView) {
                            containdependfileid = dependContainid(viewMapList.get(tagview).get(i).fieldPropertyID);
                            fatherfileid = viewMapList.get(tagview).get(i).fieldPropertyID;
                        }
                    }
                } else {
                    return;
                }
                List<TextView> contaiordependtextview = new ArrayList<>();
                if (null != containdependfileid && containdependfileid.size() > 0) {
                    for (int i = 0; i < viewMapList.get(tagview).size(); i++) {
                        for (int j = 0; j < containdependfileid.size(); j++) {
                            if (containdependfileid.get(j).equals(viewMapList.get(tagview).get(i).fieldPropertyID)) {
                                TextView tv = (TextView) viewMapList.get(tagview).get(i).viewvalue.findViewById(R.id.type_l_inpute);
                                contaiordependtextview.add(tv);
                                dependid.add(viewMapList.get(tagview).get(i).name);
                            }
                        }
                    }
                } else {
                    return;
                }
                if ("".equals(name) || name == null) {
                    for (int i = 0; i < contaiordependtextview.size(); i++) {
                        contaiordependtextview.get(i).setText("");
                    }
                }
                Map<String, List<CreateAndEditBean.optionsModel>> optionsModelListmap = addcontrolContainerData(containdependfileid, fatherfileid, tagview);
                StringBuffer buffer = new StringBuffer();
                if (optionsModelListmap.size() > 0) {
                    for (String mapkey : optionsModelListmap.keySet()) {
                        optionsModelListmap.get(mapkey).toString();
                        // Filtering runs only when the dependent names, views and ids line up one
                        // to one.
                        if (dependid.size() == contaiordependtextview.size() && contaiordependtextview.size() == containdependfileid.size()) {
                            for (int m = 0; m < contaiordependtextview.size(); m++) {
                                buffer.setLength(0);
                                if (contaiordependtextview.get(m) != null && contaiordependtextview.get(m).getText().toString() != null && !"".equals(contaiordependtextview.get(m).getText().toString())) {
                                    // Keeps only the ";"-separated entries still allowed by
                                    // deflangval. For example a dependent showing "A;B;C" with
                                    // allowed values A and C becomes "A;C", and that text is shown
                                    // and stored.
                                    String arr[] = contaiordependtextview.get(m).getText().toString().split(";");
                                    if (null != mapkey && mapkey.equals(containdependfileid.get(m))) {
                                        for (int n = 0; n < arr.length; n++) {
                                            String string = arr[n];
                                            for (int z = 0; z < optionsModelListmap.get(mapkey).size(); z++) {
                                                if (string.equals(optionsModelListmap.get(mapkey).get(z).deflangval)) {
                                                    if (buffer.length() == 0) {
                                                        buffer.append(string);
                                                    } else {
                                                        buffer.append(";" + string);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Only the dependent whose id equals the current key is rewritten,
                                // and with an empty buffer it is cleared.
                                if (contaiordependtextview.get(m) != null && mapkey != null && mapkey.equals(containdependfileid.get(m))) {
                                    contaiordependtextview.get(m).setText(buffer.toString());
                                    searchMapList.get(tagview).put(dependid.get(m), buffer.toString());
                                }

                            }
                        }

                    }
                }


            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10009) {
            // Single-option picker result: the returned text is shown, stored and kept as
            // ReturnvalueID.
            String guanjianid = data.getStringExtra("guanjianname");
            if (null != mTextView) {
                mTextView.setText(guanjianid);
                searchMapList.get(tagview).put(sessionfieldname, guanjianid);
                SetReturnvalue(sessionfieldname, guanjianid, tagview);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10008) {
            List<CreateAndEditBean.optionsModel> lists = new ArrayList<>();
            String id = "";
            String name = "";
            try {
                lists = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {

            }
            // An empty or missing selection clears the text but leaves the stored value unchanged,
            // and mTextView must be set here.
            if (null == lists||lists.size()<=0) {
                mTextView.setText("");
                return;
            }
            if (null != mTextView) {
                // Joins the chosen options with ";". For example with control rules active,
                // options A with val 1 and B with val 2 show "A;B" and store "1;2"; without rules
                // label and value are used.
                for (int i = 0; i < lists.size(); i++) {
                    if (isyilai) { //依赖
                        if (i == lists.size() - 1) {
                            name = name + lists.get(i).deflangval;
                            id = id + lists.get(i).val;
                        } else {
                            name = name + lists.get(i).deflangval + ";";
                            id = id + lists.get(i).val + ";";
                        }
                    } else { //非依赖
                        if (i == lists.size() - 1) {
                            name = name + lists.get(i).label;
                            id = id + lists.get(i).value;
                        } else {
                            name = name + lists.get(i).label + ";";
                            id = id + lists.get(i).value + ";";
                        }
                    }
                }
                mTextView.setText(name);

                searchMapList.get(tagview).put(sessionfieldname, id);
                SetReturnvalue(sessionfieldname, id, tagview);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            // IMG camera result. The single photo is added to the field named in its extra through
            // setphotos in append mode.
            FileItem item = MediaCameraCompat.getInstance().getCameraFile();
            if (item!=null){
                List<ImageFolderBean> result = new ArrayList<>();
                ImageFolderBean fileItem = new ImageFolderBean();
                fileItem.path = item.getPath();
                fileItem.imageType = "jpg";
                fileItem.imageForPhoto=true;
                fileItem.fieldname = item.extra;
                result.add(fileItem);
                setphotos(result,item.extra,true);
            }
        }else if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO){
            // IMG gallery result. The picker returns the full selection, so setphotos replaces the
            // field's list, and only non-local items keep a server id.
            ArrayList<FileItem> photoPathList = data.getParcelableArrayListExtra("extra_result_selection");
            String filedName=data.getStringExtra("extra_data");
            if (photoPathList!=null){
                List<ImageFolderBean> result = new ArrayList<>();
                for (FileItem fileItem:photoPathList){
                    ImageFolderBean imageFolderBean=new ImageFolderBean();
                    imageFolderBean.path = fileItem.getPath();
                    imageFolderBean.imageType = "jpg";
                    imageFolderBean.imageForPhoto = fileItem.isLocal();
                    imageFolderBean.fieldname = filedName;
                    if (!imageFolderBean.imageForPhoto){
                        imageFolderBean.imageID = fileItem.id;
                    }
                    result.add(imageFolderBean);
                }
                setphotos(result,filedName,false);
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            if (mTextView != null && data != null) {
                // A cleared lookup stores empty text and empties the display; otherwise the ID is
                // stored, the Name is shown (two spaces when empty), and chazhaodaizhi cascades
                // the new id into related fields.
                if (data.getIntExtra("CLEAR", 0) == 1) {
                    searchMapList.get(tagview).put(sessionfieldname, "");
                    SetReturnvalue(sessionfieldname, "", tagview);
                    mTextView.setText("");
                    cleanchazhaodaizhi("", sessionfieldname);
                } else {
                    searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("ID"));
                    SetReturnvalue(sessionfieldname, data.getStringExtra("ID"), tagview);
                    if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {//选中值不为空
                        mTextView.setText(data.getStringExtra("Name") + "" + "");
                    } else {//如果选中的值为空则设置为空格
                        mTextView.setText("  ");
                    }
                    chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);
                }
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10004) {//添加...返回的id
            if (mTextView != null && data != null) {
                String id = "";
                String name = "";
                // Multi-lookup result: each entry with an id adds its name and id followed by ";",
                // so two entries store "id1;id2;" with a trailing separator.
                com.alibaba.fastjson.JSONArray jsonvalues = JsonUtils.parseJsonArray(data.getStringExtra("list"));
                if (jsonvalues != null) {
                    for (int i = 0; i < jsonvalues.size(); i++) {
                        com.alibaba.fastjson.JSONObject object = JsonUtils.getJsonObject(jsonvalues, i);
                        if (!TextUtils.isEmpty(JsonUtils.getJsonString(object, "id"))) {
                            name = name + JsonUtils.getJsonString(object, "name") + ";";
                            id = id + JsonUtils.getJsonString(object, "id") + ";";
                        }
                    }
                }
                searchMapList.get(tagview).put(sessionfieldname, id);
                SetReturnvalue(sessionfieldname, id, tagview);
                if (!"null".equals(name)) {
                    mTextView.setText(name);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10006) {//地址编辑国家返回的值
            if (null != data) {
                data.getStringExtra("countryId");
                // Stores and shows the returned country name for the current field.
                searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("countryName"));
                mTextView.setText(data.getStringExtra("countryName"));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10007) {
            if (mTextView != null && data != null) {
                // Stores the returned ID for the current field, shows its Name unless that is the
                // text "null", and records the ID as ReturnvalueID.
                searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("ID"));
                if (!"null".equals(data.getStringExtra("Name"))) {
                    mTextView.setText(data.getStringExtra("Name") + "" + "");
                }
                searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("ID"));
                SetReturnvalue(sessionfieldname, data.getStringExtra("ID"), tagview);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5212) {//地址编辑添加自动定位的方法
            try {
                AmapListBean amapListBean = (AmapListBean) data.getSerializableExtra("amapbean");
                String tag = data.getStringExtra("apiname");
                String country = data.getStringExtra("country");

                if (amapListBean != null) {
                    if (getViewForApiName(tag + "00", tagview) != null) {
                        if (country != null) {
                            getViewForApiName(tag + "00", tagview).setText(country);
                        }
                    }
                    if (getViewForApiName(tag + "01", tagview) != null) {
                        if (amapListBean.sheng != null) {
                            getViewForApiName(tag + "01", tagview).setText(amapListBean.sheng);
                        }
                    }
                    if (getViewForApiName(tag + "02", tagview) != null) {
                        if (amapListBean.shi != null) {
                            getViewForApiName(tag + "02", tagview).setText(amapListBean.shi);
                        }
                    }
                    if (getViewForApiName(tag + "05", tagview) != null) {
                        if (amapListBean.youbian != null) {
                            getViewForApiName(tag + "05", tagview).setText(amapListBean.youbian);
                        }
                    }
                    if (getViewForApiName(tag + "04", tagview) != null) {
                        if (amapListBean.jiedao != null) {
                            getViewForApiName(tag + "04", tagview).setText(amapListBean.jiedao);
                        }
                    }
                    if (getViewForApiName(tag + "001", tagview) != null) {
                        String allAddress = "";
                        //日文及台湾
                        if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                            allAddress = country + amapListBean.youbian + amapListBean.sheng +
                                    amapListBean.shi + amapListBean.jiedao;
                        } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {//美国
                            allAddress = amapListBean.jiedao + amapListBean.shi + amapListBean.sheng +
                                    amapListBean.youbian + country;
                        } else {
                            allAddress = country + amapListBean.sheng + amapListBean.shi
                                    + amapListBean.jiedao + amapListBean.youbian;
                        }
                        // Concatenation turns null parts into the text "null", which is then
                        // removed. For example a null country before "A" gives "nullA", which
                        // becomes "A".
                        if (allAddress != null && allAddress.contains("null")) {
                            allAddress = allAddress.replace("null", "");
                        }
                        getViewForApiName(tag + "001", tagview).setText(allAddress);
                    }
                    // Only "00" and "01" go into searchMapList here; the other parts are kept as
                    // ReturnvalueID, and the next isDone pass reads their text from the views.
                    SetReturnvalue(tag + "00", country, tagview);
                    searchMapList.get(tagview).put(tag + "00", country);
                    searchMapList.get(tagview).put(tag + "01", amapListBean.sheng);
                    SetReturnvalue(tag + "01", amapListBean.sheng, tagview);
                    SetReturnvalue(tag + "02", amapListBean.shi, tagview);
                    SetReturnvalue(tag + "04", amapListBean.jiedao, tagview);
                    SetReturnvalue(tag + "05", amapListBean.youbian, tagview);
                    // When the generation flag is on for objects 001 to 004, the coordinates are
                    // stored under fixed key names; otherwise they are stored under apiname plus
                    // "longitude" and "latitude".
                    if (CApplication.isgenerationFlag &&
                            ("001".equals(prefix) ||
                                    "002".equals(prefix) ||
                                    "003".equals(prefix) ||
                                    "004".equals(prefix))) {
                        searchMapList.get(tagview).put("jingweiduco", amapListBean.jingdu + "");
                        searchMapList.get(tagview).put("jingweidula", amapListBean.weidu + "");
                    } else {
                        searchMapList.get(tagview).put(tag + "longitude", amapListBean.jingdu + "");
                        searchMapList.get(tagview).put(tag + "latitude", amapListBean.weidu + "");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
