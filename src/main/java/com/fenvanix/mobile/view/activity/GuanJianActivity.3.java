package com.fenvanix.mobile.view.activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.adapter.RecycleInputFileAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.GuanJianBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.FieldHelpTextUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Approval screen. It loads the approval's field layout, shows editable fields in bianjill and
 * read-only fields in zhidull, and routes each picker's result back to its row by request code.
 */
public class GuanJianActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Object id and name kept from the last related-item pick. They are reused only when the row
     * already has a value.
     */
    public String OBJID = "";
    public String OBJNAME = "";
    private String objid;
    private String workItemId;

    //显示只读的信息
    private LinearLayout zhidu_allview;

    private LinearLayout zhidull;
    //显示可编辑信息
    private LinearLayout bianjill;
    /**
     * "jujue" switches the screen to rejection mode.
     */
    private String isjujue;
    private List<CreateAndEditBean.jsonmsgModel> jsonmsg;
    private LinearLayout layout_all;
    GuanJianBean.GuanJianModel model;

    //保存关联的名称
    public String mingChengObjId = "";
    public String mingChengObjName = "";

    /**
     * An empty string means no prefix has been chosen yet.
     */
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    public String editIsEditMing = "NoMingEdit";


    List<GuanJianBean.FieldInfoColItem> listvRead = new ArrayList<GuanJianBean.FieldInfoColItem>();
    List<GuanJianBean.FieldInfoColItem> listvWrite = new ArrayList<GuanJianBean.FieldInfoColItem>();
    List<GuanJianBean.fieldReltaionItem> listEidtobj = new ArrayList<GuanJianBean.fieldReltaionItem>();
    /**
     * Field id -> options for single and multi-select picklists.
     */
    Map<String, List<NewTaskBean.mDlist>> mapxuanze = new HashMap<String, List<NewTaskBean.mDlist>>();
    /**
     * When non-empty, this map replaces mapxuanze as the option source for the next picker.
     */
    Map<String, List<NewTaskBean.mDlist>> mapxuanzedepend = new HashMap<String, List<NewTaskBean.mDlist>>();


    /**
     * Name of the field whose picker is open. mTextView holds its value view.
     */
    String SelectID;
    /**
     * Records whether the last picklist was fed from dependent options.
     */
    public boolean isyilai = false;
    TextView mTextView;
    List<View> viewlist = new ArrayList<View>();
    List<GuanJianBean.dependContainerModel> deList = new ArrayList<GuanJianBean.dependContainerModel>();
    /**
     * Read-only lookup ids, keyed by fieldProperty.name.
     */
    Map<String, String> chazhaomap = new HashMap<String, String>();

    /**
     * One entry per rendered row. It pairs the field with its row view and, for editable rows, the
     * control that holds the value.
     */
    public class ViewValue {
        public View viewvalue;
        public GuanJianBean.FieldInfoColItem fieldInfoListitem;
        public String name;
        public String type;
        public String objname;
        public boolean haveMark;
        public int position;
        public int section;
        public String fieldPropertyID;
        public String isRequired;
        public GridViewInputImgAdapter gridViewInputImgAdapter;
        public String readonly;
        public String readonlyChange;
        public String fieldValueId;
        public String ReturnvalueID;
        public String expressionType;
        public TextView viewTextview;
    }

    List<ViewValue> AlllistView = new ArrayList<ViewValue>();
    /**
     * Lookup ids and checkbox states. Lookup ids are keyed by fieldProperty.name.
     */
    Map<String, String> pizhunmap = new HashMap<String, String>();
    Map<String, List<NewTaskBean.mDlist>> mapitem;
    Map<String, String> searchData = new HashMap<String, String>();
    private TextView shenpiname;
    private TextView label_name;
    private TextView label_num_edit;
    List<NewTaskBean.mDlist> Dependlist;
    Map<String, Map<String, List<NewTaskBean.mDlist>>> DependMap;
    Map<String, Map<String, Map<String, List<NewTaskBean.mDlist>>>> allmap;
    /**
     * ViewMap is keyed by field id, while BackMap and NameMap are keyed by fieldProperty.name.
     */
    Map<String, TextView> ViewMap = new HashMap<String, TextView>();
    Map<String, GuanJianBean.FieldInfoColItem> BackMap = new HashMap<String, GuanJianBean.FieldInfoColItem>();
    Map<String, TextView> NameMap = new HashMap<String, TextView>();


    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    boolean isSelectcloudccTagList = false;


    @BindView(R.id.backshenpi)
    TextView backshenpi;
    @BindView(R.id.rela_backshenpi)
    LinearLayout rela_backshenpi;
    /**
     * Id of the selected return step. It stays null when the response lists no steps.
     */
    private String BackShenPiID;
    private List<GuanJianBean.ApprovalStepListItem> approvalStepList = new ArrayList<>();

    /**
     * Holds the adapter of the last editable image field that was built.
     */
    GridViewInputImgAdapter imagepustadapter;
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    /**
     * Shared by every image and file field, and overwritten by each upload click.
     */
    PushImgBean pushFileBean = new PushImgBean();
    private Map<String, List<FileItem>> mAddFileArrayMap = new HashMap<>();
    private Map<String, PushImgBean> pushImgBeanMap = new HashMap<>();
    /**
     * "en" selects the English default object names in the related-item picker.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();


    /**
     * Requests the field layout for objid and workItemId, then builds every row on the response
     * callback. Calling it again appends to the existing lists and panels.
     */
    private void initdata() {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "queryApprovalFieldsInfo");
        params.put("objid", objid);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        // The rejection flow sends actionType "Rejected". The same flag later turns every field
        // read-only.
        if ("jujue".equals(isjujue)) {
            params.put("actionType", "Rejected");
        }

        params.put("workitemid", workItemId);
        params.put("showMarke", "1");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing body ends the callback silently. No rows are built and no message is
                // shown.
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {
                    Type type = new TypeToken<GuanJianBean.GuanJianModel>() {
                    }.getType();
                    GuanJianBean.GuanJianModel model = (GuanJianBean.GuanJianModel) JsonUtil.fromJson(response.body().getData(), type);
                    // The container is shown before the model is checked, so a response with no
                    // fieldInfoList still reveals an empty form.
                    layout_all.setVisibility(View.VISIBLE);
                    GuanJianActivity.this.model = model;

                    if (GuanJianActivity.this.model == null || GuanJianActivity.this.model.fieldInfoList == null) {
                        return;
                    }

                    // A null jsonmsg keeps any value already held.
                    if (model.jsonmsg != null) {
                        jsonmsg = model.jsonmsg;
                    }


                    /*
                     * 地理定位字段
                     */
                    GuanJianBean.FieldInfoColItem fieldInfo = null;
                    GuanJianBean.FieldProperty fieldProperty = null;
                    for (int i = 0; i < model.fieldInfoList.size(); i++) {
                        //地理定位布局
                        if (model.fieldInfoList.get(i).fieldEntity != null && "country".equals(model.fieldInfoList.get(i).fieldEntity)) {
                            fieldInfo = new GuanJianBean.FieldInfoColItem();
                            fieldProperty = new GuanJianBean.FieldProperty();

                            fieldProperty.label = getString(R.string.dilidingwei);
                            fieldProperty.type = "S";
                            fieldProperty.expressionType = CreateAndEditFragment.LOCATION_DINGWEI_TYPE;

                            fieldInfo.label = getString(R.string.dilidingwei);
                            fieldInfo.type = "S";

                            // The location row's api name is the source name without a trailing
                            // "00", e.g. "billing00" gives "billing". Names without that suffix
                            // leave apiname unset.
                            if (model.fieldInfoList.get(i).fieldProperty.name != null && model.fieldInfoList.get(i).fieldProperty.name.endsWith("00")) {
                                fieldProperty.apiname = model.fieldInfoList.get(i).fieldProperty.name.substring(0, model.fieldInfoList.get(i).fieldProperty.name.length() - 2);
                            }
                            // Appending "1" keeps the location row's key apart from the country
                            // field's key in BackMap and NameMap, e.g. "billing00" becomes
                            // "billing001".
                            fieldProperty.name = model.fieldInfoList.get(i).fieldProperty.name + "1";
                            fieldProperty.readonly = model.fieldInfoList.get(i).fieldProperty.readonly;
                            fieldProperty.required = model.fieldInfoList.get(i).fieldProperty.required;

                            fieldInfo.name = model.fieldInfoList.get(i).fieldProperty.name + "1";
                            // The read/write split below reads FieldInfoColItem.readonly, so the
                            // location row follows the source field's fieldProperty.readonly here.
                            fieldInfo.readonly = model.fieldInfoList.get(i).fieldProperty.readonly;
                            fieldInfo.required = model.fieldInfoList.get(i).fieldProperty.required;
                            fieldInfo.fieldProperty = fieldProperty;
                            // The location row goes in front of its country field, so the picker
                            // and its location field stay side by side in both panels.
                            model.fieldInfoList.add(i, fieldInfo);
                            // Skips past the original country field, which the insert moved to i +
                            // 1. Without it the loop would meet that field again on the next pass
                            // and insert another location row each time without end.
                            i++;
                        }
                    }



                    /*审批人
                     */
                    if (!ListUtils.isEmpty(model.approvalStepList)) {
                        approvalStepList.clear();
                        approvalStepList.addAll(model.approvalStepList);
                        rela_backshenpi.setVisibility(View.VISIBLE);
                        backshenpi.setText(model.approvalStepList.get(0).username + "," + model.approvalStepList.get(0).name);
                        BackShenPiID = model.approvalStepList.get(0).id;
                    } else {
                        rela_backshenpi.setVisibility(View.GONE);
                    }

                    // In rejection mode every field is read-only. Otherwise a field is editable
                    // only when readonly is "0" and its name is not "recordtype". Null entries are
                    // dropped.
                    for (int i = 0; i < model.fieldInfoList.size(); i++) {
                        if (model.fieldInfoList.get(i) != null) {
                            if ("jujue".equals(isjujue)) {
                                listvRead.add(model.fieldInfoList.get(i));
                            } else {
                                if ("0".equals(model.fieldInfoList.get(i).readonly) && !"recordtype".equals(model.fieldInfoList.get(i).name)) {
                                    listvWrite.add(model.fieldInfoList.get(i));
                                } else {
                                    listvRead.add(model.fieldInfoList.get(i));
                                }
                            }
                        }
                    }


                    if (!ListUtils.isEmpty(model.fieldReltaion)) {
                        for (int i = 0; i < model.fieldReltaion.size(); i++) {
                            if (model.fieldReltaion != null) {
                                if (model.fieldReltaion.get(i) != null) {
                                    listEidtobj.add(model.fieldReltaion.get(i));
                                }
                            }
                        }
                    }
                    // Marks the opinion label as required when opinionRequried is "1".
                    if ("1".equals(model.opinionRequried)) {
                        SetLeftImg(shenpiname, true);
                    } else {
                        SetLeftImg(shenpiname, false);
                    }
                    if (model.dependContainer != null) {
                        for (int i = 0; i < model.dependContainer.size(); i++) {
                            deList.add(model.dependContainer.get(i));
                        }
                    }
                    // Rebuilt on every response as controlfield -> controlling value ->
                    // dependfieldid -> options. For example, allmap["province"]["A"]["city"] lists
                    // the city options allowed when province is "A". The loops expect controlVals,
                    // dependFields and vals to be non-null in every entry.
                    allmap = new HashMap<String, Map<String, Map<String, List<NewTaskBean.mDlist>>>>();
                    if (model != null) {
                        if (model.controlContainer != null) {
                            for (int i = 0; i < model.controlContainer.size(); i++) {
                                DependMap = new HashMap<String, Map<String, List<NewTaskBean.mDlist>>>();
                                for (int j = 0; j < model.controlContainer.get(i).controlVals.size(); j++) {
                                    mapitem = new HashMap<String, List<NewTaskBean.mDlist>>();
                                    for (int k = 0; k < model.controlContainer.get(i).controlVals.get(j).dependFields.size(); k++) {
                                        Dependlist = new ArrayList<NewTaskBean.mDlist>();
                                        GuanJianBean.DependFields dependFields = (GuanJianBean.DependFields) model.controlContainer.get(i).controlVals.get(j).dependFields.get(k);
                                        for (int m = 0; m < dependFields.vals.size(); m++) {
                                            Dependlist.add((NewTaskBean.mDlist) dependFields.vals.get(m));
                                        }
                                        mapitem.put(dependFields.dependfieldid, Dependlist);
                                    }
                                    // A repeated controlling value replaces the earlier entry for
                                    // that value.
                                    DependMap.put(model.controlContainer.get(i).controlVals.get(j).val, mapitem);
                                }
                                allmap.put(model.controlContainer.get(i).controlfield, DependMap);
                            }
                        }
                    }

                    //只读字段
                    if (ListUtils.isEmpty(listvRead)) {
                        zhidu_allview.setVisibility(View.GONE);
                    } else {
                        zhidu_allview.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < listvWrite.size(); i++) {

                        // For these objid prefixes, relateid and whoid are rebuilt as XGXMC
                        // related-item pickers whatever type the server sent. The length check
                        // ensures substring(0, 3) has enough characters.
                        if (objid != null && objid.length() > 4) {
                            if ("bef".equals(objid.substring(0, 3)) || "bfa".equals(objid.substring(0, 3))) {
                                if ("relateid".equals(listvWrite.get(i).fieldProperty.name)) {
                                    listvWrite.get(i).type = "XGXMC";
                                } else if ("whoid".equals(listvWrite.get(i).fieldProperty.name)) {
                                    listvWrite.get(i).type = "XGXMC";
                                }
                            }
                        }
                        // Click and watcher listeners capture the index and re-read listvWrite
                        // when they fire, so the list must not be reordered after the rows are
                        // built.
                        final int finalI = i;
                        View view = null;
                        TextView textview = null;
                        // value control kept in ViewValue.viewTextview
                        TextView valueView = null;
                        if ("cloudcctag".equals(listvWrite.get(i).fieldProperty.name)) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);

                            TextView label_tu_name = view.findViewById(R.id.label_tu_name);
                            TextView label_num = view.findViewById(R.id.label_num);
                            TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                            ImageView required_img = view.findViewById(R.id.required_img);
                            TextView type_l_name = view.findViewById(R.id.type_l_name);
                            valueView = type_l_inpute;

                            if ("1".equals(listvWrite.get(i).fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            if (!ListUtils.isEmpty(listvWrite.get(i).cloudcctagList)) {
                                // More than one tag shows the first tag's name plus a count of the
                                // rest. For example, 3 tags show the first name and "+2 more".
                                if (listvWrite.get(i).cloudcctagList.size() > 1) {
                                    label_tu_name.setText(listvWrite.get(i).cloudcctagList.get(0).name + "");
                                    label_num.setText("+" + (listvWrite.get(i).cloudcctagList.size() - 1) + " more");
                                } else {
                                    label_tu_name.setText(listvWrite.get(i).cloudcctagList.get(0).name + "");
                                    label_num.setText("");
                                }
                                // The colour key picks the first tag's chip background. Any other
                                // key keeps the layout's default background.
                                if ("hong".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                                } else if ("huang".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                                } else if ("lv".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                                } else if ("lan".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                                } else if ("hui".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                                }
                            }
                            // Tags are gathered into zentarioTagList only while
                            // isSelectcloudccTagList is false. That list is what the label picker
                            // receives as its current selection.
                            if (!isSelectcloudccTagList) {
                                if (!ListUtils.isEmpty(listvWrite.get(i).cloudcctagList)) {
                                    zentarioTagList.addAll(listvWrite.get(i).cloudcctagList);
                                }
                            }
                            viewlist.add(view);
                            ChangeBackGround(type_l_inpute);
                            String mlabel = listvWrite.get(i).fieldProperty.label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, type_l_name, null, mlabel, helpText);
                            type_l_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The chip views are stored so that the result for request
                                    // 10010 can update this row.
                                    label_name = label_tu_name;
                                    label_num_edit = label_num;
                                    setBackGroud(type_l_inpute, listvWrite.get(finalI).type);
                                    Intent intent = new Intent(mContext, SelectLabelActivity.class);
                                    // An empty tag list sends no "data" extra at all.
                                    if (!ListUtils.isEmpty(zentarioTagList)) {
                                        intent.putExtra("data", (Serializable) zentarioTagList);
                                    }
                                    intent.putExtra("objId", objid);
                                    intent.putExtra("recordId", workItemId);

                                    startActivityForResult(intent, 10010);
                                }
                            });
                        } else if (listvWrite.get(i).type.equals("D")) { //日期

                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel1, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String name = "";
                            name = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);

                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    // Date rows pass 2 to the picker. Time rows pass 1.
                                    UtilsDate.initDatePickerTV(GuanJianActivity.this, guanjianvalue, 2);
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            // ViewMap is keyed by field id, while BackMap and NameMap are keyed by
                            // fieldProperty.name. Later lookups must use the matching key.
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);

                        } else if ("XGXMC".equals(listvWrite.get(i).type)) { //相关项目

                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel5, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String labelname = "";
                            labelname = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, labelname, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            // The lookup id is kept in both maps under fieldProperty.name, so the
                            // picker result can replace it.
                            searchData.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);
                            pizhunmap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    // mTextView and SelectID mark the row waiting for a picker
                                    // result. Only one picker may be open at a time, because the
                                    // next click overwrites both.
                                    mTextView = guanjianvalue;
                                    SelectID = listvWrite.get(finalI).name;
                                    Intent intent = new Intent(GuanJianActivity.this, EventTaskBusinessActivity.class);
                                    intent.setClass(GuanJianActivity.this, EventTaskBusinessActivity.class);
                                    // Name-type links (whoid, or the label 名称 or Name) go through
                                    // request 100. All other related-item links go through request
                                    // 10.
                                    if ("whoid".equals(listvWrite.get(finalI).name) || "名称".equals(listvWrite.get(finalI).label) || "Name".equals(listvWrite.get(finalI).label)) {
                                        // With no current value the picker opens on "lead".
                                        // Otherwise it reopens the object last chosen through
                                        // mingChengObjId and mingChengObjName.
                                        if (StringUtils.isEmpty(guanjianvalue.getText().toString())) {
                                            intent.putExtra("NewObjId", "lead");
                                            if ("en".equals(mEns)) {
                                                intent.putExtra("NewObjName", "Lead1");
                                            } else {
                                                intent.putExtra("NewObjName", "潜在客户");

                                            }
                                        } else {
                                            intent.putExtra("NewObjId", mingChengObjId);
                                            intent.putExtra("NewObjName", mingChengObjName);
                                        }
                                        intent.putExtra("mMcheng", "mingcheng");
                                        // An empty saved prefix falls back to "004".
                                        if ("".equals(mPrefixMingCheng)) {
                                            intent.putExtra("mPrefix", "004");
                                        } else {
                                            intent.putExtra("mPrefix", mPrefixMingCheng);
                                        }
                                        intent.putExtra("iSnull", guanjianvalue.getText().toString());
                                        intent.putExtra("editIsEditMing", editIsEditMing);
                                        startActivityForResult(intent, 100);
                                    } else {
                                        // The last chosen OBJID is reused only when the row
                                        // already shows a value. Otherwise the picker starts on
                                        // "opportunity".
                                        if (!StringUtils.isEmpty(guanjianvalue.getText().toString()) && !StringUtils.isEmpty(OBJID)) {
                                            intent.putExtra("NewObjId", OBJID);
                                            intent.putExtra("NewObjName", OBJNAME);
                                        } else {
                                            intent.putExtra("NewObjId", "opportunity");
                                            if ("en".equals(mEns)) {
                                                intent.putExtra("NewObjName", "Opportunities");
                                            } else {
                                                intent.putExtra("NewObjName", "业务机会");
                                            }
                                        }
                                        intent.putExtra("editIsEdit", "YesEdit");
                                        intent.putExtra("mMcheng", "xiangguanxiang");
                                        intent.putExtra("iSnull", guanjianvalue.getText().toString());
                                        // With no saved prefix the "mPrefix" extra is left out.
                                        if (!"".equals(mPrefixXiangGuan)) {
                                            intent.putExtra("mPrefix", mPrefixXiangGuan);
                                        }
                                        startActivityForResult(intent, 10);
                                    }
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("F")) {// 时间
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel1, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String name = "";
                            if (listvWrite.get(i).label != null) {
                                name = listvWrite.get(i).label;
                            }
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    UtilsDate.initDatePickerTV(GuanJianActivity.this, guanjianvalue, 1);
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("IMG") && !"url".equals(listvWrite.get(i).fieldProperty.expressionType)) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);

                            viewlist.add(view);
                            TextView textnamex = view.findViewById(R.id.textname);
                            TextView pushImg = view.findViewById(R.id.pushImg);
                            GridViewForScrollView gridView = (GridViewForScrollView) view.findViewById(R.id.gridview_pushimg);

                            ImageView required_img = view.findViewById(R.id.required_img);
                            if ("1".equals(listvWrite.get(i).required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();
                            if (!TextUtils.isEmpty(listvWrite.get(i).fieldValue)) {
                                // fieldValue holds image ids separated by ";". For example, "a;b"
                                // gives two images and a label ending "(共2张图片)".
                                String[] imgIds = listvWrite.get(i).fieldValue.split(";");
                                for (int j = 0; j < imgIds.length; j++) {
                                    ImageFolderBean imageFolderBean = new ImageFolderBean();
                                    imageFolderBean.path = UrlManager.viewImg(imgIds[j]);
                                    imageFolderBean.imageID = imgIds[j];
                                    listimg.add(imageFolderBean);
                                }
                            }

                            String mLabel = "";
                            if (listvWrite.get(i).label != null) {
                                mLabel = listvWrite.get(i).label + " (共" + listimg.size() + "张图片)";
                            }
                            textnamex.setText(mLabel);
                            // The image list is registered, and preview and delete listeners are
                            // attached, only when the field starts with at least one image.
                            if (!ListUtils.isEmpty(listimg)) {
                                mAddImageArrayMap.put(listvWrite.get(i).fieldProperty.name, listimg);
                                imagepustadapter = new GridViewInputImgAdapter(GuanJianActivity.this, listimg, false, listvWrite.get(i).fieldProperty.name);
                                gridView.setAdapter(imagepustadapter);
                                imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                    @Override
                                    public void show(int pos, String url) {
                                        if (listimg != null) {
                                            ArrayList<FileItem> fileItems = new ArrayList<FileItem>();
                                            for (ImageFolderBean data : listimg) {
                                                fileItems.add(new FileItem(data.imageID, data.imageType, data.fileName, Uri.parse(data.path)));
                                            }
                                            PreviewFileActivity.startActivityResult(GuanJianActivity.this, pos, fileItems);
                                        }
                                    }
                                });

                                imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                                    @Override
                                    public void delete(int positon) {

                                        List<ImageFolderBean> listimgs = mAddImageArrayMap.get(listvWrite.get(finalI).fieldProperty.name);
                                        // A missing list or an out-of-range position leaves the
                                        // list untouched and shows a count of 0.
                                        if (listimgs == null || positon < 0 || positon >= listimgs.size()) {//说明没有图片了
                                            String mLabels = listvWrite.get(finalI).label != null ? listvWrite.get(finalI).label + " (共0张图片)" : "";
                                            textnamex.setText(mLabels);

                                        } else {
                                            listimgs.remove(positon);
                                            String mLabels = listvWrite.get(finalI).label != null ? listvWrite.get(finalI).label + " (共" + listimgs.size() + "张图片)" : "";
                                            textnamex.setText(mLabels);
                                        }

                                    }
                                });
                            }

                            pushImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A non-positive result from CheckImgNum blocks adding and
                                    // shows the limit dialog. The limit shown falls back to "1"
                                    // when defaultvalue is empty.
                                    if (CheckImgNum(listvWrite.get(finalI).fieldProperty.defaultvalue, mAddImageArrayMap.get(listvWrite.get(finalI).fieldProperty.name)) <= 0) {
                                        final MakeTureDialog makeTureDialog = new MakeTureDialog(GuanJianActivity.this, R.style.DialogLoadingTheme);
                                        makeTureDialog.show();
                                        String count = TextUtils.isEmpty(listvWrite.get(finalI).fieldProperty.defaultvalue) ? "1" : listvWrite.get(finalI).fieldProperty.defaultvalue;
                                        makeTureDialog.setTitleAndBt("最多支持选择" + count + "张图片", "关闭");
                                    } else {
                                        FileSelectDialog selectH5 = null;
                                        List<String> addpinyin = new ArrayList<>();
                                        Boolean isAddress = false;

                                        //需要水印
                                        if ("1".equals(listvWrite.get(finalI).fieldProperty.watermarkstatus)) {

                                            //是否配置了水印字段
                                            if (!TextUtils.isEmpty(listvWrite.get(finalI).fieldProperty.watermarkfield)) {
                                                //  "currenttime012345678"当前时间  currentaddress012345定位地址  currentuser0123456当前用户
                                                String[] watermarkfield = listvWrite.get(finalI).fieldProperty.watermarkfield.split(",");
                                                if (watermarkfield != null) {
                                                    for (int j = 0; j < watermarkfield.length; j++) {
                                                        String item = watermarkfield[j];
                                                        if (!TextUtils.isEmpty(item)) {
                                                            // The time token becomes the current time as
                                                            // "yyyy-MM-dd HH:mm". The address token is kept
                                                            // verbatim and sets isAddress. The user token
                                                            // becomes the login user name.
                                                            if (TextUtils.equals("currenttime012345678", item)) {
                                                                String time = DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm");
                                                                addpinyin.add(time);
                                                            } else if (TextUtils.equals("currentaddress012345", item)) {
                                                                isAddress = true;
                                                                addpinyin.add(item);
                                                            } else if (TextUtils.equals("currentuser0123456", item)) {
                                                                addpinyin.add(UserManager.getManager().getUser().userName);
                                                            } else {
                                                                // Any other token is read as a field api id. It is
                                                                // added only when that field has a non-empty value.
                                                                if (!TextUtils.isEmpty(getValueForApiId(item))) {
                                                                    addpinyin.add(getValueForApiId(item));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            selectH5 = new FileSelectDialog(GuanJianActivity.this, 0);
                                        } else {
                                            selectH5 = new FileSelectDialog(GuanJianActivity.this, 0, 1);
                                        }

                                        // Each image field keeps its own PushImgBean under its
                                        // name, while pushFileBean is shared. pushFileBean
                                        // therefore always points at the last field clicked.
                                        PushImgBean pushImgBean = new PushImgBean();
                                        pushImgBean.gridViewForScrollView = gridView;
                                        pushImgBean.tvname = textnamex;
                                        pushImgBean.tvlabel = listvWrite.get(finalI).fieldProperty.label;
                                        pushImgBean.name = listvWrite.get(finalI).fieldProperty.name;
                                        pushImgBeanMap.put(listvWrite.get(finalI).fieldProperty.name, pushImgBean);

                                        pushFileBean.gridViewForScrollView = gridView;
                                        pushFileBean.tvname = textnamex;
                                        pushFileBean.tvlabel = listvWrite.get(finalI).fieldProperty.label;
                                        pushFileBean.name = listvWrite.get(finalI).fieldProperty.name;
                                        selectH5.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
                                            @Override
                                            public void shoot() {
                                                super.shoot();
                                                // The field name travels with request 300, so the
                                                // capture result can be routed back to this field.
                                                MediaCameraCompat.getInstance().dispatchCaptureIntent(GuanJianActivity.this, 300, listvWrite.get(finalI).fieldProperty.name);
                                            }

                                            @Override
                                            public void selectPhoto() {
                                                super.selectPhoto();
                                                List<ImageFolderBean> imageFolder = mAddImageArrayMap.get(listvWrite.get(finalI).fieldProperty.name);
                                                ArrayList<FileItem> fileItems = new ArrayList<>();
                                                if (imageFolder != null) {
                                                    for (ImageFolderBean data : imageFolder) {
                                                        fileItems.add(new FileItem(data.imageID, data.imageType, data.fileName, Uri.parse(data.path)));
                                                    }
                                                }
                                                Intent intent = new Intent(GuanJianActivity.this, MediaFileListActivity.class);
                                                // max_select is sent only when defaultvalue parses
                                                // as an integer. The currently attached images go in
                                                // as the preselection.
                                                if (canParseInt(listvWrite.get(finalI).fieldProperty.defaultvalue)) {
                                                    intent.putExtra("max_select", Integer.valueOf(listvWrite.get(finalI).fieldProperty.defaultvalue));
                                                }
                                                intent.putParcelableArrayListExtra("select_data", fileItems);
                                                intent.putExtra("extra_data", listvWrite.get(finalI).fieldProperty.name);

                                                // The result for request 301 carries the field name
                                                // in "extra_data".
                                                startActivityForResult(intent, 301);
                                            }
                                        });
                                        selectH5.show();
                                    }

                                }
                            });

                        } else if ("FL".equals(listvWrite.get(i).type)) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.field_layout, null);

                            LinearLayout viewhardcount = view.findViewById(R.id.viewhardcount);
                            TextView textnamex = view.findViewById(R.id.textname);
                            TextView pushImgs = view.findViewById(R.id.pushfield);
                            TextView tv_xianzhi = view.findViewById(R.id.tv_xianzhi);
                            RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycleview_pushfile);
                            TextView xian_line = view.findViewById(R.id.xian_line);
                            String xianzhi = getResources().getString(R.string.zuiduozhichi);
                            String afields = listvWrite.get(i).fieldProperty.label;
                            // defaultvalue is formatted into the limit text and also serves as the
                            // file count limit.
                            String xianzhi1 = String.format(xianzhi, listvWrite.get(i).fieldProperty.defaultvalue);
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyFileFieldLabelWithHelp(GuanJianActivity.this, textnamex, afields, xianzhi1, helpText, 10);
                            ImageView required_img = view.findViewById(R.id.required_img);
                            if ("1".equals(listvWrite.get(i).fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            List<FileItem> listfile = new ArrayList<FileItem>();
                            if (!ListUtils.isEmpty(listvWrite.get(i).filesList)) {
                                for (int j = 0; j < listvWrite.get(i).filesList.size(); j++) {
                                    // Server files become FileItem entries with their size as a
                                    // string and zero for the unused numeric slots.
                                    listfile.add(new FileItem(listvWrite.get(i).filesList.get(j).id, listvWrite.get(i).filesList.get(j).type, listvWrite.get(i).filesList.get(j).name,
                                            listvWrite.get(i).filesList.get(j).fileSize + "", 0L, 0L, 0L, null, listvWrite.get(i).filesList.get(j).fileContentId));
                                }
                                // Files are registered, and the list adapter is set, only when the
                                // field starts with files.
                                mAddFileArrayMap.put(listvWrite.get(i).fieldProperty.name, listfile);


                                RecycleInputFileAdapter recycleInputFileAdapter = new RecycleInputFileAdapter(GuanJianActivity.this, mAddFileArrayMap.get(listvWrite.get(i).fieldProperty.name));
                                recycleInputFileAdapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
                                    @Override
                                    public void onItemDeleteClicked(View view, int position) {
                                        if (mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name) != null) {
                                            mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).remove(position);
                                        }
                                    }
                                });
                                recycleInputFileAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClicked(View view, int position) {
                                        //----------------------预览文件--------------------------

                                        if (mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name) != null) {
                                            // A file with an id is previewed from the server by
                                            // id. A file without an id is previewed locally if it
                                            // is a picture, and otherwise opened through
                                            // EaseCompat.
                                            if (!TextUtils.isEmpty(mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).id)) {
                                                Intent intent = new Intent(mContext, FliePreviewActivity.class);
                                                intent.putExtra("ID", mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).id);
                                                intent.putExtra("TYPE", mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).mimeType);
                                                intent.putExtra("fileContentId", listvWrite.get(finalI).filesList.get(position).fileContentId);
                                                intent.putExtra("iscreat", "true");
                                                intent.putExtra("type", 2);
                                                startActivity(intent);
                                            } else {
                                                if (isPicType(mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).mimeType)) {
                                                    Intent intent = new Intent(mContext, FliePreviewActivity.class);
                                                    intent.putExtra("TYPE", mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).mimeType);
                                                    intent.putExtra("URL", mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).uri);
                                                    intent.putExtra("fileContentId", listvWrite.get(finalI).filesList.get(position).fileContentId);
                                                    intent.putExtra("iscreat", "true");
                                                    startActivity(intent);
                                                } else {
                                                    EaseCompat.openFile(mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name).get(position).uri, GuanJianActivity.this);

                                                }
                                            }
                                        }

                                        //----------------------------------------------------------

                                    }
                                });
                                if (recycleView != null) {
                                    recycleView.setAdapter(recycleInputFileAdapter);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GuanJianActivity.this);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recycleView.setLayoutManager(linearLayoutManager);
                                }

                            }
                            pushImgs.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pushImgs.setBackgroundResource(R.drawable.onblue);
                                    if (CheckImgNum(listvWrite.get(finalI).fieldProperty.defaultvalue, mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name)) <= 0) {
                                        final MakeTureDialog makeTureDialog = new MakeTureDialog(GuanJianActivity.this, R.style.DialogLoadingTheme);
                                        makeTureDialog.show();
                                        String count = TextUtils.isEmpty(listvWrite.get(finalI).fieldProperty.defaultvalue) ? "1" : listvWrite.get(finalI).fieldProperty.defaultvalue;
                                        makeTureDialog.setTitleAndBt(getString(R.string.file_count_max, count), "关闭");
                                    } else {
                                        // The shared pushFileBean is pointed at this field's list
                                        // before uploading, so the upload result lands here.
                                        pushFileBean.recyclerView = recycleView;
                                        pushFileBean.tvname = textnamex;
                                        pushFileBean.tvlabel = listvWrite.get(finalI).fieldProperty.label;
                                        pushFileBean.name = listvWrite.get(finalI).fieldProperty.name;
                                        // The remaining count from CheckImgNum is passed on as the
                                        // upload limit.
                                        uploadFileNewVersion(CheckImgNum(listvWrite.get(finalI).fieldProperty.defaultvalue, mAddFileArrayMap.get(listvWrite.get(finalI).fieldProperty.name)));
                                    }
                                }
                            });
                            viewlist.add(view);


                            // File fields go into BackMap only, not ViewMap or NameMap.
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));

                        } else if (listvWrite.get(i).type.equals("L") || listvWrite.get(i).type.equals("ct")) { // 单选,币种
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel3, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String textname = "";
                            if (listvWrite.get(i).label != null) {
                                textname = listvWrite.get(i).label;
                            }
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, textname, helpText);
                            // A null value shows "-无-" instead of an empty text.
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "-无-");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            mapxuanze.put(listvWrite.get(i).id, listvWrite.get(i).options);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    mTextView = guanjianvalue;
                                    SelectID = listvWrite.get(finalI).name;
                                    // Country fields open the country and region selector under
                                    // request 12 instead of the option list.
                                    if ("country".equals(listvWrite.get(finalI).fieldEntity)) {
                                        //选择国家地区
                                        Intent intent = new Intent(GuanJianActivity.this, CountrySelectorAdreaaActivity.class);
                                        startActivityForResult(intent, 12);
                                    } else {
                                        // Called before mapxuanzedepend is read. A non-empty
                                        // dependent map takes precedence over the field's own
                                        // options, and isyilai records which source was used.
                                        isDependlist(listvWrite.get(finalI).id);
                                        Intent intent = new Intent(GuanJianActivity.this, GuanJStateActivity.class);
                                        // Currency ("ct") fields open the picker with leixing
                                        // "bizhong". Other fields send "qita".
                                        if (listvWrite.get(finalI).type.equals("ct")) {
                                            intent.putExtra("leixing", "bizhong");
                                        } else {
                                            intent.putExtra("leixing", "qita");
                                        }
                                        if (mapxuanzedepend.size() > 0) {
                                            intent.putExtra("guanjian", (Serializable) mapxuanzedepend.get(listvWrite.get(finalI).id));
                                            intent.putExtra("yilai", "yilai");
                                            isyilai = true;
                                        } else {
                                            // A field with null options shows "无数据" and opens
                                            // nothing. An empty but non-null list still opens the
                                            // picker, without a "guanjian" extra.
                                            if (mapxuanze.get(listvWrite.get(finalI).id) == null) {
                                                Toast.makeText(GuanJianActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            if (mapxuanze.get(listvWrite.get(finalI).id).size() > 0) {
                                                intent.putExtra("guanjian", (Serializable) mapxuanze.get(listvWrite.get(finalI).id));
                                            }
                                            isyilai = false;
                                        }
                                        intent.putExtra("content", mTextView.getText().toString());
                                        startActivityForResult(intent, 111);
                                    }
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);

                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("AD")) { // 地址，不展示
                            // Address fields are skipped here, so they get no editable row and no
                            // ViewValue entry.
                            continue;
                        } else if (listvWrite.get(i).type.equals("Y")) { // 引用

                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel5, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String labelname = "";
                            labelname = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, labelname, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            searchData.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);
                            pizhunmap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);


                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    mTextView = guanjianvalue;
                                    SelectID = listvWrite.get(finalI).name;
                                    Intent intent = new Intent(GuanJianActivity.this, GuanJianSelectActivity.class);
                                    if (listvWrite.get(finalI).fieldProperty != null) {
                                        intent.putExtra("lktp", listvWrite.get(finalI).fieldProperty.lookupObj);
                                    }
                                    String search = getKeyForSearch(listvWrite.get(finalI).id);
                                    // The dependency key is sent only when getKeyForSearch returns
                                    // a non-empty string.
                                    if (search != null && !"".equals(search)) {
                                        intent.putExtra("lkdp", search);
                                    }
                                    intent.putExtra("lknm", listvWrite.get(finalI).fieldProperty.id);
                                    intent.putExtra("objectApiName", listvWrite.get(finalI).objectApiName);
                                    intent.putExtra("name", listvWrite.get(finalI).label);
                                    intent.putExtra("objname", listvWrite.get(finalI).objectName);
                                    intent.putExtra("search", guanjianvalue.getText().toString());
                                    intent.putExtra("value", searchData.get(listvWrite.get(finalI).name));
                                    startActivityForResult(intent, 222);
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);

                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("MR")) { // 多选


                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel8, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String labelname = "";
                            labelname = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, labelname, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);


                            pizhunmap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);
                            searchData.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i).lookupfieldid);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    mTextView = guanjianvalue;
                                    SelectID = listvWrite.get(finalI).name;
                                    Intent intent = new Intent(GuanJianActivity.this, GuanJianSelectActivity.class);
                                    if (listvWrite.get(finalI).fieldProperty != null) {
                                        intent.putExtra("lktp", listvWrite.get(finalI).fieldProperty.lookupObj);
                                    }
                                    String search = getKeyForSearch(listvWrite.get(finalI).id);
                                    if (search != null && !"".equals(search)) {
                                        intent.putExtra("lkdp", search);
                                    }

                                    intent.putExtra("lknm", listvWrite.get(finalI).fieldProperty.id);
                                    intent.putExtra("objectApiName", listvWrite.get(finalI).objectApiName);
                                    // Same lookup picker as "Y", but "duoxuan" "1" requests
                                    // multiple selection and the result comes back under request
                                    // 333.
                                    intent.putExtra("duoxuan", "1");
                                    intent.putExtra("objname", listvWrite.get(finalI).objectName);
                                    intent.putExtra("name", listvWrite.get(finalI).label);
                                    intent.putExtra("value", searchData.get(listvWrite.get(finalI).name));
                                    startActivityForResult(intent, 333);
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);


                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("Q")) { //  多选

                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel6, null);
                            textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String labelname = "";
                            labelname = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, labelname, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            guanjianvalue.setTag(view);
                            ChangeBackGround(guanjianvalue);

                            mapxuanze.put(listvWrite.get(i).id, listvWrite.get(i).options);

                            guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(guanjianvalue, listvWrite.get(finalI).type);
                                    mTextView = guanjianvalue;
                                    SelectID = listvWrite.get(finalI).name;
                                    isDependlist(listvWrite.get(finalI).id);
                                    Intent intent = new Intent(GuanJianActivity.this, GuanJDuoXuanActivity.class);
                                    if (mapxuanzedepend.size() > 0) {
                                        intent.putExtra("guanjian", (Serializable) mapxuanzedepend.get(listvWrite.get(finalI).id));
                                        intent.putExtra("yilai", "yilai");
                                        isyilai = true;
                                    } else {
                                        // Unlike the single-select case, an empty option list also
                                        // shows "无数据" here.
                                        if (mapxuanze.get(listvWrite.get(finalI).id) == null || mapxuanze.get(listvWrite.get(finalI).id).size() <= 0) {
                                            Toast.makeText(GuanJianActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        intent.putExtra("guanjian", (Serializable) mapxuanze.get(listvWrite.get(finalI).id));
                                        isyilai = false;
                                    }
                                    intent.putExtra("content", mTextView.getText().toString());
                                    startActivityForResult(intent, 541);
                                }
                            });
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);

                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("B")) { // checkbox

                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel9, null);
                            textview = view.findViewById(R.id.textname);
                            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.guanjianvalue);
                            String Boolmname = "";
                            if (listvWrite.get(i).label != null) {
                                Boolmname = listvWrite.get(i).label;
                            }
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, Boolmname, helpText);
                            checkBox.setChecked("true".equals(listvWrite.get(i).fieldValue));
                            checkBox.setTag(view);
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            // Checkbox rows leave valueView null, so their ViewValue has no
                            // viewTextview and BackMap has no entry for them.
                            ViewMap.put(listvWrite.get(i).id, checkBox);
                            NameMap.put(listvWrite.get(i).fieldProperty.name, checkBox);

                            // The initial checkbox state is stored as "true" or "false" under
                            // fieldProperty.name. Any fieldValue other than "true" counts as
                            // false.
                            pizhunmap.put(listvWrite.get(i).fieldProperty.name, "true".equals(listvWrite.get(i).fieldValue) ? "true" : "false");
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                    // Later changes are stored under the field's name.
                                    if (isChecked) {
                                        pizhunmap.put(listvWrite.get(finalI).name, "true");
                                    } else {
                                        pizhunmap.put(listvWrite.get(finalI).name, "false");
                                    }
                                }
                            });

                        } else if (listvWrite.get(i).type.equals("U")) { // 文本域

                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel7, null);
                            textview = view.findViewById(R.id.textname);
                            final EditText guanjianvalue = (EditText) view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String wenbenzhi = "";
                            wenbenzhi = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, wenbenzhi, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));

                            viewlist.add(view);
                            ChangeBackGround(guanjianvalue);
                            final EditText finalGuanjianvalue = guanjianvalue;
                            guanjianvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        setBackGroud(finalGuanjianvalue, listvWrite.get(finalI).type);
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.blue_white_shape);
                                    } else {
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    }
                                }
                            });

                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvWrite.get(i).type.equals("SCORE")) { // 分值

                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel11, null);
                            textview = view.findViewById(R.id.textname);
                            final EditText guanjianvalue = (EditText) view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String wenbenzhi = "";
                            wenbenzhi = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, wenbenzhi, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);
                            viewlist.add(view);
                            ChangeBackGround(guanjianvalue);

                            final EditText finalGuanjianvalue = guanjianvalue;
                            // Score input accepts digits and a decimal point, but the watcher
                            // compares values as whole integers.
                            guanjianvalue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            guanjianvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        setBackGroud(finalGuanjianvalue, listvWrite.get(finalI).type);
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.blue_white_shape);
                                    } else {
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    }
                                }
                            });

                            guanjianvalue.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (!s.toString().equals("")) {
                                        // Text that does not parse as an integer, such as "1.5",
                                        // or a non-numeric length, is caught and left as typed.
                                        try {
                                            // A value above fieldProperty.length is reset to
                                            // length. For example, with length "100", typing 150
                                            // turns into 100 with a toast. The reset calls the
                                            // watcher again, but 100 is not greater than 100, so
                                            // it stops there.
                                            if (Integer.valueOf(s.toString()) > Integer.valueOf(listvWrite.get(finalI).fieldProperty.length)) {
                                                finalGuanjianvalue.setText(listvWrite.get(finalI).fieldProperty.length);
                                                View mView = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView toast_content_txt = mView.findViewById(R.id.white_crying_face_titles);
                                                toast_content_txt.setText(listvWrite.get(finalI).label + "最大值为" + listvWrite.get(finalI).fieldProperty.length);
                                                ToastUtil toastUtil = new ToastUtil(GuanJianActivity.this, mView, Toast.LENGTH_SHORT);
                                                toastUtil.Indefinite(GuanJianActivity.this, "", 3000).show();

                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            });

                        } else if (listvWrite.get(i).type.equals("N")
                                || listvWrite.get(i).type.equals("c")
                                || listvWrite.get(i).type.equals("P")
                                || listvWrite.get(i).type.equals("H")) {//数值 大额货币 百分数

                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel11, null);
                            textview = view.findViewById(R.id.textname);
                            final EditText guanjianvalue = (EditText) view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String wenbenzhi = "";

                            wenbenzhi = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, wenbenzhi, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");

                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ChangeBackGround(guanjianvalue);
                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);

                            guanjianvalue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                            final EditText finalGuanjianvalue = guanjianvalue;
                            guanjianvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        setBackGroud(finalGuanjianvalue, listvWrite.get(finalI).type);
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.blue_white_shape);
                                    } else {
                                        finalGuanjianvalue.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    }
                                }
                            });

                            EditText finalGuanjianvalue1 = guanjianvalue;
                            int finalI1 = i;

                            guanjianvalue.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (!s.toString().equals("")) {
                                        // A lone "." is cleared rather than parsed, because
                                        // splitting it would give no integer part.
                                        if (s.toString().contains(".") && s.toString().length() == 1) {
                                            finalGuanjianvalue1.setText("");
                                        } else {
                                            // An empty decimalPlaces is written back to the model
                                            // as "0", so later passes and anything reading the
                                            // field see the default.
                                            if (TextUtils.isEmpty(listvWrite.get(finalI1).fieldProperty.decimalPlaces)) {
                                                listvWrite.get(finalI1).fieldProperty.decimalPlaces = "0";
                                            }
                                            if (s.toString().indexOf(".") < 0) {
                                                // Without a point, the integer part may use length
                                                // minus decimalPlaces digits. For example, length 18
                                                // and decimalPlaces 2 cut a 20-digit entry down to
                                                // its first 16 digits.
                                                int maxLength = Integer.valueOf(listvWrite.get(finalI1).fieldProperty.length) - Integer.valueOf(listvWrite.get(finalI1).fieldProperty.decimalPlaces);
                                                if (s.toString().length() > maxLength) {
                                                    finalGuanjianvalue1.setText(s.toString().substring(0, maxLength));
                                                    View mView = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                    TextView toast_content_txt = mView.findViewById(R.id.white_crying_face_titles);
                                                    toast_content_txt.setText(listvWrite.get(finalI1).label + getString(R.string.ziduanchang));
                                                    ToastUtil toastUtil = new ToastUtil(GuanJianActivity.this, mView, Toast.LENGTH_SHORT);
                                                    toastUtil.Indefinite(GuanJianActivity.this, "", 3000).show();
                                                }
                                            } else {
                                                // With a decimal point present, one position of
                                                // length is spent on the point itself. For example,
                                                // length 18 and decimalPlaces 2 allow 15 integer
                                                // digits here, against 16 without a point.
                                                int maxLength = Integer.valueOf(listvWrite.get(finalI1).fieldProperty.length) - Integer.valueOf(listvWrite.get(finalI1).fieldProperty.decimalPlaces) - 1;

                                                String zsFront = s.toString().substring(0, s.toString().indexOf("."));
                                                String zsBack = s.toString().substring(s.toString().indexOf("."), s.toString().length());

                                                String zshaodian = s.toString();
                                                String[] split = zshaodian.split("\\.");

                                                String newss = "";
                                                // Input ending in a point, such as "5.", splits into
                                                // one part. newss then stays empty, but neither
                                                // limit is exceeded in that case, so the text is
                                                // left alone.
                                                if (split != null && split.length > 1) {
                                                    String s1 = split[0];
                                                    String s2 = split[1];
                                                    if (zsFront.length() > maxLength) {
                                                        s1 = s1.substring(0, maxLength);
                                                    }
                                                    // The fraction is cut to decimalPlaces digits. For
                                                    // example, with 2 places "1234.567" becomes
                                                    // "1234.56". With 0 places, "12.3" becomes "12.".
                                                    if (zsBack.length() - 1 > Integer.valueOf(listvWrite.get(finalI1).fieldProperty.decimalPlaces)) {
                                                        s2 = s2.substring(0, Integer.valueOf(listvWrite.get(finalI1).fieldProperty.decimalPlaces));
                                                    }
                                                    newss = s1 + "." + s2;
                                                }


                                                if (zsFront.length() > maxLength || zsBack.length() - 1 > Integer.valueOf(listvWrite.get(finalI1).fieldProperty.decimalPlaces)) {
                                                    // setText calls this watcher again. The trimmed text
                                                    // is within both limits, so the second pass makes no
                                                    // change and the recursion stops.
                                                    finalGuanjianvalue1.setText(newss);
                                                    View mView = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                    TextView toast_content_txt = mView.findViewById(R.id.white_crying_face_titles);
                                                    toast_content_txt.setText(listvWrite.get(finalI1).label + getString(R.string.ziduanchang));
                                                    ToastUtil toastUtil = new ToastUtil(GuanJianActivity.this, mView, Toast.LENGTH_SHORT);
                                                    toastUtil.Indefinite(GuanJianActivity.this, "", 3000).show();
                                                }

                                            }
                                        }


                                    }

                                    finalGuanjianvalue1.setFocusable(true);
                                }
                            });

                        } else if (listvWrite.get(i).type.equals("J")
                                || "X".equals(listvWrite.get(i).type)) {

                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel12, null);
                            textview = view.findViewById(R.id.textname);
                            final EditText guanjianvalue = (EditText) view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String wenbenzhi = "";

                            wenbenzhi = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, wenbenzhi, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");

                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ChangeBackGround(guanjianvalue);

                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);

                            EditText finalGuanjianvalue2 = guanjianvalue;
                            // Keeps the scrolling parent from taking the drag while the multi-line
                            // text is touched, so the text scrolls itself. ACTION_UP hands touch
                            // handling back to the parent.
                            guanjianvalue.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    // The action is masked so that pointer-index bits in
                                    // multi-touch events do not hide an ACTION_UP.
                                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                    }
                                    return false;
                                }
                            });

                            guanjianvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        setBackGroud(finalGuanjianvalue2, listvWrite.get(finalI).type);
                                        finalGuanjianvalue2.setBackgroundResource(R.drawable.blue_white_shape);
                                    } else {
                                        finalGuanjianvalue2.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    }
                                }
                            });

                            guanjianvalue.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    // This check sees the text as it was before the edit, and
                                    // trims one trailing character when that text is already
                                    // longer than length.
                                    if (!s.toString().equals("") && s.toString().length() > Integer.valueOf(listvWrite.get(finalI).fieldProperty.length)) {
                                        finalGuanjianvalue2.setText(s.toString().substring(0, s.toString().length() - 1));
                                        View mView = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                        TextView toast_content_txt = mView.findViewById(R.id.white_crying_face_titles);
                                        toast_content_txt.setText(listvWrite.get(finalI).label + getString(R.string.best_num) + listvWrite.get(finalI).fieldProperty.length);
                                        ToastUtil toastUtil = new ToastUtil(GuanJianActivity.this, mView, Toast.LENGTH_SHORT);
                                        toastUtil.Indefinite(GuanJianActivity.this, "", 3000).show();
                                    }
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                        } else {//字符串
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel7, null);
                            textview = view.findViewById(R.id.textname);
                            final EditText guanjianvalue = (EditText) view.findViewById(R.id.guanjianvalue);
                            valueView = guanjianvalue;
                            String wenbenzhi = "";

                            wenbenzhi = listvWrite.get(i).label == null ? "" : listvWrite.get(i).label;
                            String helpText = listvWrite.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, wenbenzhi, helpText);
                            guanjianvalue.setText(listvWrite.get(i).fieldValue != null ? listvWrite.get(i).fieldValue : "");
                            SetLeftImg(textview, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ChangeBackGround(guanjianvalue);

                            ViewMap.put(listvWrite.get(i).id, guanjianvalue);
                            BackMap.put(listvWrite.get(i).fieldProperty.name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).fieldProperty.name, guanjianvalue);

                            if (listvWrite.get(i).type.equals("C") || listvWrite.get(i).type.equals("P")) {
                                guanjianvalue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            }

                            // Location rows are not focusable, so tapping opens the map picker
                            // instead of the keyboard.
                            if (CreateAndEditFragment.LOCATION_DINGWEI_TYPE.equals(listvWrite.get(i).fieldProperty.expressionType)) {
                                guanjianvalue.setFocusable(false);
                                guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openmapactivity(listvWrite.get(finalI));
                                    }
                                });

                            }
                        }


                        // Each editable row fills the panel width. Its ViewValue records the value
                        // control, which stays null for image, file and checkbox rows.
                        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        bianjill.addView(view, params1);

                        ViewValue viewValue = new ViewValue();
                        viewValue.fieldInfoListitem = listvWrite.get(i);
                        viewValue.viewvalue = view;
                        viewValue.viewTextview = valueView;
                        viewValue.gridViewInputImgAdapter = null;
                        AlllistView.add(viewValue);

                    }


                    // 只读字段

                    for (int i = 0; i < listvRead.size(); i++) {
                        View view = null;
                        if ("cloudcctag".equals(listvRead.get(i).fieldProperty.name)) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);

                            TextView label_tu_name = view.findViewById(R.id.label_tu_name);
                            TextView label_num = view.findViewById(R.id.label_num);
                            TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                            ImageView required_img = view.findViewById(R.id.required_img);
                            TextView type_l_name = view.findViewById(R.id.type_l_name);
                            // Same chip rendering as the editable tag row, but with no click
                            // handler and no addition to zentarioTagList.
                            if (!ListUtils.isEmpty(listvRead.get(i).cloudcctagList)) {
                                if (listvRead.get(i).cloudcctagList.size() > 1) {
                                    label_tu_name.setText(listvRead.get(i).cloudcctagList.get(0).name + "");
                                    label_num.setText("+" + (listvRead.get(i).cloudcctagList.size() - 1) + " more");
                                } else {
                                    label_tu_name.setText(listvRead.get(i).cloudcctagList.get(0).name + "");
                                    label_num.setText("");
                                }
                                if ("hong".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                                } else if ("huang".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                                } else if ("lv".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                                } else if ("lan".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                                } else if ("hui".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                                }
                            }
                            String mlabel = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, type_l_name, null, mlabel, helpText);
                        } else if (listvRead.get(i).type.equals("D") || listvRead.get(i).type.equals("F")) {
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            // In read-only rows an empty value hides the value view, leaving only
                            // the label.
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            SetLeftImg(textview, false);
                        } else if ("IMG".equals(listvRead.get(i).type) && listvRead.get(i).fieldProperty != null && !"url".equals(listvRead.get(i).fieldProperty.expressionType)) {
                            //  图片
                            view = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                            TextView textnamex = view.findViewById(R.id.textname);
                            TextView pushImg = view.findViewById(R.id.pushImg);
                            GridViewForScrollView gridView = (GridViewForScrollView) view.findViewById(R.id.gridview_pushimg);
                            ImageView required_img = view.findViewById(R.id.required_img);
                            // The read-only image row hides the required marker and the upload
                            // button. Null checks guard against a layout that lacks either view.
                            if (required_img != null) {
                                required_img.setVisibility(View.GONE);
                            }
                            if (pushImg != null) {
                                pushImg.setVisibility(View.GONE);
                            }
                            List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();

                            if (!TextUtils.isEmpty(listvRead.get(i).fieldValue)) {
                                String[] imgIds = listvRead.get(i).fieldValue.split(";");
                                for (int j = 0; j < imgIds.length; j++) {
                                    ImageFolderBean imageFolderBean = new ImageFolderBean();
                                    imageFolderBean.path = UrlManager.viewImg(imgIds[j]);
                                    imageFolderBean.imageID = imgIds[j];
                                    listimg.add(imageFolderBean);
                                }
                            }
                            String mLabel = "";

                            if (listvRead.get(i).fieldProperty != null && listvRead.get(i).fieldProperty.label != null) {
                                mLabel = listvRead.get(i).fieldProperty.label + " (共" + listimg.size() + "张图片)";
                            }
                            textnamex.setText(mLabel);
                            if (!ListUtils.isEmpty(listimg)) {
                                if (listvRead.get(i).fieldProperty != null) {
                                    // Read-only images are also registered in mAddImageArrayMap
                                    // under the field name, alongside the editable fields.
                                    mAddImageArrayMap.put(listvRead.get(i).fieldProperty.name, listimg);
                                }

                                // true marks the adapter as read-only, in contrast to false in the
                                // editable branch.
                                GridViewInputImgAdapter imagepustadapter = new GridViewInputImgAdapter(GuanJianActivity.this, listimg, true, listvRead.get(i).fieldProperty == null ? "" : listvRead.get(i).fieldProperty.name);
                                gridView.setAdapter(imagepustadapter);
                                imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                    @Override
                                    public void show(int pos, String url) {
                                        if (listimg != null) {
                                            ArrayList<FileItem> fileItems = new ArrayList<FileItem>();
                                            for (ImageFolderBean data : listimg) {
                                                fileItems.add(new FileItem(data.imageID, data.imageType, data.fileName, Uri.parse(data.path)));
                                            }
                                            PreviewFileActivity.startActivityResult(GuanJianActivity.this, pos, fileItems);
                                        }
                                    }
                                });
                            }
                            SetLeftImg(textnamex, false);
                        } else if (listvRead.get(i).type.equals("L")) {  // 单选
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvRead.get(i).type.equals("AD")) {  // 地址
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);

                            // Address labels are set directly, without help text.
                            textview.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvRead.get(i).type.equals("Y")) { // 引用
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            // Read-only lookup ids go to chazhaomap, not to searchData or
                            // pizhunmap.
                            chazhaomap.put(listvRead.get(i).fieldProperty.name, listvRead.get(i).lookupfieldid);
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvRead.get(i).type.equals("MR")) {  // 多选
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvRead.get(i).type.equals("Q")) {  // 多选
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                        } else if (listvRead.get(i).type.equals("B")) {// checkbox

                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel9, null);
                            TextView textview = view.findViewById(R.id.textname);
                            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.guanjianvalue);
                            View xian = view.findViewById(R.id.xian);

                            String Boolmname = "";
                            Boolmname = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, Boolmname, helpText);
                            checkBox.setChecked("true".equals(listvRead.get(i).fieldValue));
                            // A read-only checkbox with no value is hidden entirely rather than
                            // shown unchecked.
                            xian.setVisibility(View.VISIBLE);
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                checkBox.setVisibility(View.VISIBLE);
                            } else {
                                checkBox.setVisibility(View.GONE);
                            }
                        } else if ("FL".equals(listvRead.get(i).type)) {

                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjian_wenjian, null);
                            TextView textview = view.findViewById(R.id.textname);
                            LinearLayout file_layout = view.findViewById(R.id.file_layout);
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            if (!ListUtils.isEmpty(listvRead.get(i).filesList)) {
                                for (int k = 0; k < listvRead.get(i).filesList.size(); k++) {
                                    View filedate = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.beaudetail_item_file, null);
                                    TextView file_name = filedate.findViewById(R.id.file_name);
                                    // File names are shown as name + "." + type, e.g. "report" and
                                    // "pdf" give "report.pdf".
                                    file_name.setText(listvRead.get(i).filesList.get(k).name + "." + listvRead.get(i).filesList.get(k).type);
                                    GuanJianBean.FilesList fileitemdata = listvRead.get(i).filesList.get(k);
                                    file_name.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(GuanJianActivity.this, FileDetailActivity.class);
                                            intent.putExtra("fileId", fileitemdata.id);
                                            intent.putExtra("fileType", fileitemdata.type);
                                            intent.putExtra("filepermission", true);
                                            startActivity(intent);
                                        }
                                    });
                                    file_layout.addView(filedate);
                                }

                            }
                        } else {
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                            TextView textview = view.findViewById(R.id.textname);
                            TextView guanjianvalue = view.findViewById(R.id.guanjianvalue);
                            // Catch-all read-only rows are disabled. Location values still open
                            // the map when tapped.
                            guanjianvalue.setEnabled(false);
                            guanjianvalue.setText(listvRead.get(i).fieldValue != null ? listvRead.get(i).fieldValue : "");
                            String name = "";
                            name = listvRead.get(i).label == null ? "" : listvRead.get(i).label;
                            String helpText = listvRead.get(i).fieldProperty.helpText;
                            FieldHelpTextUtil.applyLabelWithHelp(GuanJianActivity.this, textview, null, name, helpText);
                            if (listvRead.get(i).fieldValue != null && !"".equals(listvRead.get(i).fieldValue)) {
                                guanjianvalue.setVisibility(View.VISIBLE);
                            } else {
                                guanjianvalue.setVisibility(View.GONE);
                            }
                            SetLeftImg(textview, false);
                            ViewMap.put(listvRead.get(i).id, guanjianvalue);
                            NameMap.put(listvRead.get(i).fieldProperty.name, guanjianvalue);
                            if (CreateAndEditFragment.LOCATION_DINGWEI_TYPE.equals(listvRead.get(i).fieldProperty.expressionType)) {
                                guanjianvalue.setFocusable(false);
                                final int finalI = i;
                                guanjianvalue.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openmapactivity(listvRead.get(finalI));
                                    }
                                });
                            }

                        }
                        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only rows that produced a view are added to the panel and to
                        // AlllistView.
                        if (view != null) {
                            zhidull.addView(view, params1);
                            ViewValue viewValue = new ViewValue();
                            viewValue.fieldInfoListitem = listvRead.get(i);
                            viewValue.viewvalue = view;
                            AlllistView.add(viewValue);
                        }

                    }

                }
            }

            // Network failures are ignored. Nothing is rendered and no message is shown.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

}
