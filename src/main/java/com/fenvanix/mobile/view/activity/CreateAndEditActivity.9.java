package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.asr.AsrRecognizerService;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.dialog.SpeechToTextDialog;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.observer.PhotoImageSelectObservable;
import com.fenvanix.mobile.util.DanweiUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import com.fenvanix.mobile.widget.FuWenBenEdittext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;

/**
 * 创建或编辑
 */
public class CreateAndEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Marks the location field this class inserts itself. It is matched by expressionType, never
     * by the server's type.
     */
    public static String LOCATION_DINGWEI_TYPE = "dilidingweitype";
    private LinearLayout container;
    // 当前viewvalue数据映射关系
    private List<ViewValue> viewMap = new ArrayList<>();
    // viewsection数据映射关系
    private List<ViewSection> viewMapSection = new ArrayList<>();
    PushImgBean pushImgBean = new PushImgBean();
    /**
     * Image lists keyed by field name, filled only for fields that already had images.
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
    /**
     * The next rich-text index. It is reset at the start of each build.
     */
    private int FuwenBenPos = 0;
    private int clickPos = 0;
    private String imgName;
    private TextView mTextView;
    public String apiname;
    // 字段名对应的选中值
    private Map<String, String> searchMap = new HashMap<>();
    // 动态规则
    private List<CreateAndEditDongTai> DongTaiList;
    private String jieduan;
    // 动态规则中是否联动
    public boolean isyilai = false;
    // 联动得与之前的某一个比较用来回显
    private Map<String, String> searchMapone = new HashMap<>();
    // 联动得与之前的某一个比较用来回显
    private Map<String, String> searchMapName = new HashMap<>();
    private String objectApiName;
    private String prefix;

    private String fuwenbenclick;
    private boolean isclick;
    private String sessionfieldname;
    private String recordID;
    public String username;
    public String dianhua;

    // 当前语言
    private String mEns = RunTimeManager.getInstance().getlanguage();

    // 定位
    private TextView position_text;
    GridViewInputImgAdapter imagepustadapter;
    ToastUtil toastUtil;

    public String OBJID = "";
    public String OBJNAME = "";
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    public String editIsEditMing = "NoMingEdit";
    /**
     * A per-field flag, set while a field is built and cleared once that field is marked.
     */
    private boolean morentianxie = false;
    private TextView label_name;
    private AMapLocation lastDBLocation;
    private String jingweiduco;
    private String jingweidula;
    /**
     * Request code for the map pick started from the "position" field.
     */
    private int TO_LOCATION = 10110;
    private boolean isEdite = false;
    private boolean isdaizhinum = false;
    private TextView label_num_edit;

    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    /**
     * While false, tags read from the record are added to zentarioTagList.
     */
    boolean isSelectcloudccTagList = false;

    // 各个页面布局中的数据
    List<ViewValue> yemianBujuLayoutData = new ArrayList<>();

    /**
     * Row state for one built field: its views, types, current and returned values, and layout
     * positions. The full entries live in viewMap and the reduced copies in yemianBujuLayoutData.
     */
    public static class ViewValue {
        public View viewvalue;
        public String value;
        public String type;
        public boolean haveMark;
        public int position;
        public int section;
        public TextView itemView_tv;
        // 图片类型（expressionType）
        public String zentarioImgType;
        public String fieldValue;
        public String fieldValueId;
        public String fieldPropertyID;
        public String name;
        public String labelName;
        public String readonly;
        public String readonlyChange;
        public String ReturnvalueID;
        public TextView imgpushtv;
        public ImageView imgdeleteimg;
        public String objname;
        public String sectionId;
        public TextView readonly_tv;
        public TextView line_xian_img;
        public LinearLayout ll_readonly;
        public LinearLayout ll_noreadonly;
        public LinearLayout ll_item;
        public GridViewInputImgAdapter gridViewInputImgAdapter;
        public boolean isyincang;
        public View section_View;
        public String isRequired;
        public ImageView imageViewBT;
    }

    /**
     * One built section: id, name, header view, and whether any of its fields is required
     * (isshow).
     */
    public static class ViewSection {
        public String id;
        public String name;
        public View ll_contain;
        public boolean isshow;
        public boolean isshowall;
    }

    /**
     * Builds one header view per section and one row view per field inside it, appending each
     * field to viewMap and yemianBujuLayoutData and each section to viewMapSection. Two passes run
     * over paramSectionList: the first edits the field lists in place, the second inflates views
     * from the edited lists. isEdit decides whether values come from setData; canClick is compared
     * only with "true".
     */
    private void createItemView(List<CreateAndEditBean.sectionsModel> paramSectionList, boolean isEdit, String canClick) throws JSONException {
        // For a new record (recordID empty) whose prefix is "bfa" or "bef", belongtoid is preset
        // to the current user's id before any field is built. Later branches may overwrite this
        // value for the same key.
        if (StringUtils.isEmpty(recordID) && ("bfa".equals(prefix) || "bef".equals(prefix))) {
            searchMap.put("belongtoid", RunTimeManager.getInstance().getUserId());
        }
        FuwenBenPos = 0;
        // 非美国在country前、美国在street前插入地理定位字段；post字段改为非必填
        for (int i = 0; i < paramSectionList.size(); i++) {
            for (int j = 0; j < paramSectionList.get(i).fieldList.size(); j++) {
                // Matches once per address part. For any country code other than "USA" the trigger
                // is the "country" part; for "USA" it is the "street" part. An empty country code
                // therefore takes the non-USA path.
                if ((!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && "country".equals(paramSectionList.get(i).fieldList.get(j).fieldEntity))
                        || ("USA".equals(RunTimeManager.getInstance().getCountryCode()) && "street".equals(paramSectionList.get(i).fieldList.get(j).fieldEntity))) {
                    CreateAndEditBean.fieldListModel fieldListModel = new CreateAndEditBean.fieldListModel();
                    CreateAndEditBean.fieldPropertyModel fieldProperty = new CreateAndEditBean.fieldPropertyModel();
                    fieldProperty.label = this.getResources().getString(R.string.dilidingwei);
                    fieldProperty.type = "S";
                    fieldProperty.expressionType = LOCATION_DINGWEI_TYPE;
                    if (!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && paramSectionList.get(i).fieldList.get(j).fieldProperty.name != null && paramSectionList.get(i).fieldList.get(j).fieldProperty.name.endsWith("00")) {
                        // Drops the two-character suffix to get the base name of the address
                        // group. For example, a country field named "addr00" gives apiname "addr",
                        // and the location field below becomes "addr001".
                        fieldProperty.apiname = paramSectionList.get(i).fieldList.get(j).fieldProperty.name.substring(0, paramSectionList.get(i).fieldList.get(j).fieldProperty.name.length() - 2);
                    } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode()) && paramSectionList.get(i).fieldList.get(j).fieldProperty.name != null && paramSectionList.get(i).fieldList.get(j).fieldProperty.name.endsWith("04")) {
                        // Same derivation for the street field when the country code is "USA". For
                        // example, "addr04" gives apiname "addr".
                        fieldProperty.apiname = paramSectionList.get(i).fieldList.get(j).fieldProperty.name.substring(0, paramSectionList.get(i).fieldList.get(j).fieldProperty.name.length() - 2);
                    }
                    // The location field's name is always apiname plus "001". Nothing in this loop
                    // checks whether a field with that name already exists in the section.
                    fieldProperty.name = fieldProperty.apiname + "001";
                    fieldProperty.readonly = paramSectionList.get(i).fieldList.get(j).fieldProperty.readonly;
                    // The inserted location field is never required. It copies only readonly from
                    // the address part it sits beside.
                    fieldProperty.required = "0";
                    fieldListModel.fieldProperty = fieldProperty;
                    // The synthetic location field is added to the caller's list itself, not to a
                    // copy. It is rendered by the second loop exactly like a server field, at the
                    // index just before the address part it belongs to.
                    paramSectionList.get(i).fieldList.add(j, fieldListModel);
                    // Inserting at j shifts the matched country or street field to j + 1. This
                    // increment skips over it, so the loop cannot match the same field again and
                    // insert a second location field in front of it.
                    j++;
                } else if ("post".equals((paramSectionList.get(i).fieldList.get(j).fieldEntity)) && paramSectionList.get(i).fieldList.get(j).fieldProperty != null) {
                    // Every field whose fieldEntity is "post" is made optional here, before
                    // rendering, so its row is built with the required marker hidden. This change
                    // stays on the caller's list.
                    paramSectionList.get(i).fieldList.get(j).fieldProperty.required = "0";
                }
            }
        }
        // 循环数据
        for (int i = 0; i < paramSectionList.size(); i++) {
            View selectionsNameView = LayoutInflater.from(this).inflate(R.layout.selections_name_cae,
                    null);
            LinearLayout ll_sections = selectionsNameView.findViewById(R.id.ll_sections);
            TextView selectionsNametv = selectionsNameView.findViewById(R.id.selections_name_tv);
            LinearLayout selectionsNameViewLayout = selectionsNameView.findViewById(R.id.rogqi_table);
            if (paramSectionList.get(i).selectionsName == null) {
                selectionsNametv.setText("");
            } else {
                selectionsNametv.setText(Html.fromHtml(paramSectionList.get(i).selectionsName));
            }
            ViewGroup.LayoutParams sectionsparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every section header after the first gets a 20 dp top margin.
            if (i != 0) {
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutparams.setMargins(0, DanweiUtils.dp2px(mContext, 20), 0, 0);
                selectionsNameViewLayout.setLayoutParams(layoutparams);
            }
            container.addView(selectionsNameView, sectionsparams);
            // 各个Section中的数据
            if (ListUtils.isEmpty(paramSectionList)) {
                return;
            }
            for (int j = 0; j < paramSectionList.get(i).fieldList.size(); j++) {
                if (ListUtils.isEmpty(paramSectionList.get(i).fieldList)) {
                    return;
                }
                CreateAndEditBean.fieldListModel fieldListModel = paramSectionList.get(i).fieldList.get(j);
                final int fieldPos = j;
                final int sectionPos = i;
                // For Event and Task, relateid and whoid are re-typed to XGXMC before branching,
                // so they get the related-object picker below.
                if ("Event".equals(objectApiName) || "Task".equals(objectApiName)) {
                    if ("relateid".equals(fieldListModel.fieldProperty.name)) {
                        fieldListModel.fieldProperty.type = "XGXMC";
                    } else if ("whoid".equals(fieldListModel.fieldProperty.name)) {
                        fieldListModel.fieldProperty.type = "XGXMC";
                    }

                }
                //activity回显
                if (isEdit) {
                    // In edit mode the field's value is replaced by setData looked up by field
                    // name, before the row is chosen.
                    fieldListModel.fieldValue = setData(fieldListModel.fieldProperty.name);
                }
                if (fieldListModel.fieldProperty == null) {
                    continue;
                }

                View viewvalue = null;
                LinearLayout itemLayout = null;
                ImageView requiredImg = null;
                TextView lineXian = null;
                LinearLayout noreadLayout = null;
                LinearLayout readonlyLayout = null;
                TextView readonlyTv = null;
                String editthing = "";
                // Read-only fields ("1") get a fixed display row whatever their type, except
                // images. Every other branch handles editable fields.
                if ("1".equals(fieldListModel.fieldProperty.readonly)) { //只读
                    if ("IMG".equals(fieldListModel.fieldProperty.type) && !"url".equals(fieldListModel.fieldProperty.expressionType)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                        TextView textname = (TextView) viewvalue.findViewById(R.id.textname);
                        TextView pushImg = (TextView) viewvalue.findViewById(R.id.pushImg);
                        GridViewForScrollView gridview_pushimg = (GridViewForScrollView) viewvalue.findViewById(R.id.gridview_pushimg);
                        ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                        textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label);
                        List<ImageFolderBean> listimg = new ArrayList<>();
                        // Same ";"-separated id list as editable images. The read-only list is not
                        // added to mAddImageArrayMap.
                        if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {
                            String[] split = fieldListModel.fieldValue.split(";");
                            for (int k = 0; k < split.length; k++) {
                                ImageFolderBean imageFolderBean = new ImageFolderBean();
                                imageFolderBean.path = UrlManager.viewImg(split[k]);
                                imageFolderBean.imageID = split[k];
                                listimg.add(imageFolderBean);
                            }
                        }
                        //动态生成显示图片
                        if (!ListUtils.isEmpty(listimg)) {
                            imagepustadapter = new GridViewInputImgAdapter(this, listimg, true, fieldListModel.fieldProperty.name);
                            gridview_pushimg.setAdapter(imagepustadapter);
                        }
                        // Read-only image fields hide the add button, so images can only be
                        // viewed.
                        pushImg.setVisibility(View.GONE);
                        requiredImg = required_img;
                    } else if ("FL".equals(fieldListModel.fieldProperty.type)) {
                        // 暂不支持
                    } else if ("IMG".equals(fieldListModel.fieldProperty.type) && !"url".equals(fieldListModel.fieldProperty.expressionType)) {// 图片
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                        TextView textname = (TextView) viewvalue.findViewById(R.id.textname);
                        TextView pushImg = (TextView) viewvalue.findViewById(R.id.pushImg);
                        GridViewForScrollView gridview_pushimg = (GridViewForScrollView) viewvalue.findViewById(R.id.gridview_pushimg);
                        ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                        textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label);
                        List<ImageFolderBean> listimg = new ArrayList<>();
                        if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {
                            String[] split = fieldListModel.fieldValue.split(";");
                            for (int k = 0; k < split.length; k++) {
                                ImageFolderBean imageFolderBean = new ImageFolderBean();
                                imageFolderBean.path = UrlManager.viewImg(split[k]);
                                imageFolderBean.imageID = split[k];
                                listimg.add(imageFolderBean);
                            }
                        }
                        textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label + " (共" + listimg.size() + "张图片)");
                        //动态生成显示图片
                        if (!ListUtils.isEmpty(listimg)) {
                            mAddImageArrayMap.put(fieldListModel.fieldProperty.name, listimg);
                            imagepustadapter = new GridViewInputImgAdapter(this, listimg, true, fieldListModel.fieldProperty.name);
                            gridview_pushimg.setAdapter(imagepustadapter);
                            imagepustadapter.setOnShowImageListener(
                                    new ImageGridAdapter.OnShowImageListener() {
                                        @Override
                                        public void show(final int position, String path) {
                                            PhotoImageSelectObservable.getInstance().setSelectImages(listimg);
                                            PhotoPreviewImageActivity.startPreviewActivityNotRequest(CreateAndEditActivity.this, position);
                                        }
                                    });
                        }
                        pushImg.setVisibility(View.GONE);
                    } else {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);
                        LinearLayout ll_readonly = (LinearLayout) viewvalue.findViewById(R.id.ll_readonly);
                        TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        //activity回显
                        if (isEdit) {
                            fieldListModel.fieldValue = setData(fieldListModel.fieldProperty.name + "READ_ONLY_NAME");
                            fieldListModel.fieldValueId = setData(fieldListModel.fieldValueId);
                        }
                        if (isEdite) {
                            readonly_lable.setText(fieldListModel.fieldValue);
                            // In edit mode, types L, ct, Y, M and MR keep the id as the returned
                            // value. All other types keep the displayed value.
                            editthing = "L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type) || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type) ? fieldListModel.fieldValueId : fieldListModel.fieldValue;
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                readonly_lable.setText(fieldListModel.fieldProperty.defaultvalue);
                                // On create, a default value wins over fieldValue. For id-based
                                // types the id half of the default is stored.
                                editthing = "L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type) || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type) ? fieldListModel.fieldProperty.defaultvalueid : fieldListModel.fieldProperty.defaultvalue;
                            } else {
                                readonly_lable.setText(fieldListModel.fieldValue);
                                editthing = "L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type) || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type) ? fieldListModel.fieldValueId : fieldListModel.fieldValue;
                            }
                            //activity回显
                            if (StringUtils.isNotEmpty(readonly_lable.getText())) {
                                // On create, the shown read-only text is passed to putObject under
                                // the field name. For an empty recordtype it goes under the
                                // "READ_ONLY_NAME" key instead.
                                putObject(fieldListModel.fieldProperty.name, readonly_lable.getText().toString(), true);
                            } else {
                                if ("recordtype".equals(fieldListModel.fieldProperty.name)) {
                                    putObject(fieldListModel.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString(), true);
                                } else {
                                    putObject(fieldListModel.fieldProperty.name, readonly_lable.getText().toString(), true);
                                }
                            }

                        }
                        // When an id exists, searchMap gets both the id under the field name and
                        // the shown text under name + "READ_ONLY_NAME". Otherwise the field is
                        // marked through morentianxie.
                        if (StringUtils.isNotEmpty(fieldListModel.fieldValueId)) {
                            //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                            morentianxie = false;
                            searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldValueId);
                            searchMap.put(fieldListModel.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString());
                        } else {
                            morentianxie = true;
                        }
                        // For a new record with prefix "bfa" or "bef", the read-only belongtoid
                        // shows the current user's name and stores the user's id. This overrides
                        // whatever was set just above.
                        if (StringUtils.isEmpty(recordID)) {
                            if ("bfa".equals(prefix) || "bef".equals(prefix)) {
                                if ("belongtoid".equals(fieldListModel.fieldProperty.name)) {
                                    readonly_lable.setText(RunTimeManager.getInstance().getUserName());
                                    searchMap.put(fieldListModel.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                                }
                            }
                        }
                        // Even read-only rows get the shared text listener.
                        setListenerForTv(readonly_lable);
                        itemLayout = ll_readonly;
                    }
                } else if ("cloudcctag".equals(fieldListModel.fieldProperty.name)) {// 标签
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                    LinearLayout ll_item = viewvalue.findViewById(R.id.ll_item);
                    TextView labelTuNameTv = viewvalue.findViewById(R.id.label_tu_name);
                    TextView labelNum = viewvalue.findViewById(R.id.label_num);
                    TextView type_l_inpute = viewvalue.findViewById(R.id.type_l_inpute);
                    ImageView required_img = viewvalue.findViewById(R.id.required_img);
                    TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_l_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    if (!ListUtils.isEmpty(fieldListModel.cloudcctagList)) {
                        // Shows the first tag and a count of the rest. For example, three tags
                        // show the first name and "+2 more".
                        if (fieldListModel.cloudcctagList.size() > 1) {
                            labelTuNameTv.setText("" + fieldListModel.cloudcctagList.get(0).name);
                            labelNum.setText("+" + (fieldListModel.cloudcctagList.size() - 1) + " more");
                        } else {
                            labelTuNameTv.setText("" + fieldListModel.cloudcctagList.get(0).name);
                            labelNum.setText("");
                        }
                        // The first tag's color name selects the row background. An unknown color
                        // leaves the layout's default.
                        if ("hong".equals(fieldListModel.cloudcctagList.get(0).color)) {
                            labelTuNameTv.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                        } else if ("huang".equals(fieldListModel.cloudcctagList.get(0).color)) {
                            labelTuNameTv.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                        } else if ("lv".equals(fieldListModel.cloudcctagList.get(0).color)) {
                            labelTuNameTv.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                        } else if ("lan".equals(fieldListModel.cloudcctagList.get(0).color)) {
                            labelTuNameTv.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                        } else if ("hui".equals(fieldListModel.cloudcctagList.get(0).color)) {
                            labelTuNameTv.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                        }
                    }
                    // Tags from the record are collected only until the user has picked tags
                    // (isSelectcloudccTagList), so a rebuild does not add them to the picked list
                    // again.
                    if (!isSelectcloudccTagList && !ListUtils.isEmpty(fieldListModel.cloudcctagList)) {
                        zentarioTagList.addAll(fieldListModel.cloudcctagList);
                    }
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            label_name = labelTuNameTv;
                            label_num_edit = labelNum;
                            Intent intent = new Intent(mContext, SelectLabelActivity.class);
                            // The tag picker gets the current tag list only when it is non-empty.
                            // The clicked row's views are remembered so they can show the result
                            // of request 10010.
                            if (!ListUtils.isEmpty(zentarioTagList)) {
                                intent.putExtra("data", (Serializable) zentarioTagList);
                            }
                            intent.putExtra("objId", prefix);
                            intent.putExtra("recordId", recordID);
                            startActivityForResult(intent, 10010);
                        }
                    });

                    setListenerForTv(type_l_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                } else if ("ffe2014000032890C8YA".equals(fieldListModel.fieldProperty.id) || "ffe4102000032890C8YA".equals(fieldListModel.fieldProperty.id)) {// 主题
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_zhuti_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    img_down.setVisibility(View.VISIBLE);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    ForbidEmojiEditText type_l_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_l_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    type_l_inpute.setText(fieldListModel.fieldValue);
                    img_down.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Options exist only for configured themes. Without them the click
                            // shows a toast and opens nothing.
                            if (fieldListModel.options != null) {
                                MarkClick(fieldPos, sectionPos);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                mTextView = type_l_inpute;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                List<CreateAndEditBean.optionsModel> list = new ArrayList<>();
                                list.addAll(fieldListModel.options);
                                Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                intent.putExtra("leixing", "zhuti");
                                intent.putExtra("listcreatandedit", (Serializable) list);
                                intent.putExtra("content", type_l_inpute.getText().toString());
                                startActivityForResult(intent, 10009);
                            } else {
                                Toast.makeText(CreateAndEditActivity.this, "暂不支持配置主题", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    setListenerForTv(type_l_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181023facebook".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181023linkedin".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {// 社交账号
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.social_edit_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView img_social = (ImageView) viewvalue.findViewById(R.id.img_social);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    // The social icon is hidden. Its click handler below is still attached.
                    img_social.setVisibility(View.GONE);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    // ChangeBackGround receives the field index j and section index i with the
                    // placeholder, like every other editable row.
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id) || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id) || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)) {
                        img_social.setImageDrawable(getResources().getDrawable(R.drawable.twitterlist));
                    } else if ("ffe20181023facebook".equals(fieldListModel.fieldProperty.id) || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id) || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)) {
                        img_social.setImageDrawable(getResources().getDrawable(R.drawable.facebooklist));
                    } else if ("ffe20181023linkedin".equals(fieldListModel.fieldProperty.id) || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id) || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {
                        img_social.setImageDrawable(getResources().getDrawable(R.drawable.linglist));
                    }
                    img_social.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            mTextView = type_s_inpute;
                            isclick = true;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            Intent intent = new Intent(CreateAndEditActivity.this, SearchSocialActivity.class);
                            intent.putExtra("mRecordId", fieldListModel.fieldProperty.id);
                            if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id) || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id) || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)) {
                                intent.putExtra("name", "twitter");
                            } else if ("ffe20181023facebook".equals(fieldListModel.fieldProperty.id) || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id) || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)) {
                                intent.putExtra("name", "facebook");
                            } else if ("ffe20181023linkedin".equals(fieldListModel.fieldProperty.id) || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id) || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {
                                intent.putExtra("name", "linkedin");
                            }
                            startActivityForResult(intent, 10086);
                        }
                    });
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                        type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        // A default value on a social field marks the row, while echoed values do
                        // not.
                        morentianxie = true;
                    } else {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    }
                    setListenerForTv(type_s_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("S".equals(fieldListModel.fieldProperty.type) || "enc".equals(fieldListModel.fieldProperty.type) || "encd".equals(fieldListModel.fieldProperty.type)) {// 单行文本框加密
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView search_eye = (ImageView) viewvalue.findViewById(R.id.search_eye);
                    //地图定位使用
                    ImageView position_dingwei = (ImageView) viewvalue.findViewById(R.id.position_dingwei);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);

                    TextView type_s_name = (TextView) viewvalue.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    // The search icon shows only for Account's name field when canClick is "true".
                    if ("Account".equals(objectApiName) && "name".equals(fieldListModel.fieldProperty.name) && "true".equals(canClick)) {
                        search_eye.setVisibility(View.VISIBLE);
                    } else {
                        search_eye.setVisibility(View.GONE);
                    }
                    //定位中位置判断
                    if ("position".equals(fieldListModel.fieldProperty.name)) {
                        // The "position" field is not typed into. It is disabled and filled from
                        // the map activity under request code TO_LOCATION.
                        position_dingwei.setVisibility(View.VISIBLE);
                        type_s_inpute.setEnabled(false);
                        position_dingwei.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                position_text = type_s_inpute;
                                Intent intent = new Intent(CreateAndEditActivity.this, MapsActivityAddress2.class);
                                startActivityForResult(intent, TO_LOCATION);
                            }
                        });
                    } else {
                        position_dingwei.setVisibility(View.GONE);
                        type_s_inpute.setEnabled(true);
                    }
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_s_name.setText(fieldListModel.fieldProperty.label);
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                            morentianxie = true;
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                    }
                    // 设置监听，点击“ 眼睛 ”，进入天眼查 ，搜索界面
                    search_eye.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no usable fix (null, latitude 0, or Double.MIN_VALUE) the
                            // search always opens SkyEyeSearchActivity.
                            if (lastDBLocation == null || lastDBLocation.getLatitude() == 0 || lastDBLocation.getLatitude() == Double.MIN_VALUE) {
                                Intent tianyan = new Intent(CreateAndEditActivity.this, SkyEyeSearchActivity.class);
                                tianyan.putExtra("context", type_s_inpute.getText().toString());
                                startActivity(tianyan);
                            } else {
                                // With a fix, an empty country code or "CN" still opens
                                // SkyEyeSearchActivity. Any other code goes to GetDialog instead.
                                if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                                    Intent tianyan = new Intent(CreateAndEditActivity.this, SkyEyeSearchActivity.class);
                                    tianyan.putExtra("context", type_s_inpute.getText().toString());
                                    startActivity(tianyan);
                                } else {
                                    GetDialog(type_s_inpute.getText().toString());
                                }
                            }
                        }
                    });

                    // The inserted location field (expressionType LOCATION_DINGWEI_TYPE) can't
                    // take focus. Tapping it hands the whole field model to openmapactivity.
                    if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.expressionType) && LOCATION_DINGWEI_TYPE.equals(fieldListModel.fieldProperty.expressionType)) {
                        type_s_inpute.setFocusable(false);
                        type_s_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openmapactivity(fieldListModel);
                            }
                        });
                    }
                    // Single-line fields default to 255 characters. An empty, missing or
                    // non-numeric length keeps that default, and any parse exception is swallowed.
                    int leng = 255;
                    if (!(fieldListModel.fieldProperty.length == null || "".equals(fieldListModel.fieldProperty.length))) {
                        try {
                            leng = Integer.parseInt(fieldListModel.fieldProperty.length);
                        } catch (Exception e) {
                            leng = 255;
                        }
                    }
                    final int finalLeng = leng;
                    type_s_inpute.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s != null && s.length() > finalLeng) {
                                // Cuts the text back to finalLeng characters. The setText re-runs
                                // this watcher with length equal to finalLeng, so the truncation
                                // branch does not fire a second time. For example, pasting 300
                                // characters into a 255 field keeps the first 255.
                                type_s_inpute.setText(s.toString().substring(0, finalLeng));
                                View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                TextView titles = (TextView) inflate.findViewById(R.id.white_crying_face_titles);
                                titles.setText(fieldListModel.fieldProperty.label + CreateAndEditActivity.this.getString(R.string.ziduanchang));
                                // The custom toast is shown for 3000 ms and names the field by its
                                // label.
                                new ToastUtil(CreateAndEditActivity.this, inflate, 0).Indefinite(CreateAndEditActivity.this, "", 3000).show();
                            }
                            //处理动态
                            if (!ListUtils.isEmpty(DongTaiList)) {
                                // Dynamic rules run after every change, including the truncation
                                // above. They are skipped when DongTaiList is null or empty.
                                getDongGuize(DongTaiList);
                            }
                        }
                    });
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type) || "SCORE".equals(fieldListModel.fieldProperty.type)) {// 下拉选择项
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    img_down.setVisibility(View.VISIBLE);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    type_l_inpute.setText(fieldListModel.fieldValue);
                    String selectId;
                    // A non-empty fieldValue sets selectId to fieldValueId and marks the field. An
                    // empty one leaves selectId "".
                    if (StringUtils.isNotEmpty(fieldListModel.fieldValue)) {
                        morentianxie = true;
                        selectId = fieldListModel.fieldValueId;
                    } else {
                        selectId = "";
                    }
                    //activity回显
                    if (isEdite) {
                        type_l_inpute.setText(fieldListModel.fieldValue);
                        // For an Opportunity in edit mode the current jieduan value is remembered.
                        // At the end of the method it is passed to jieduankeneng.
                        if ("Opportunity".equals(objectApiName) && "jieduan".equals(fieldListModel.fieldProperty.name)) {
                            jieduan = fieldListModel.fieldValue;
                        }
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            selectId = fieldListModel.fieldProperty.defaultvalueid;
                            if ("Opportunity".equals(objectApiName) && "jieduan".equals(fieldListModel.fieldProperty.name)) {
                                // On create, the Opportunity's jieduan comes from the default's
                                // id, not its label.
                                jieduan = fieldListModel.fieldProperty.defaultvalueid;
                            }
                        } else {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                        // On create, searchMap always receives defaultvalueid, which may be null
                        // when there is no default.
                        searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalueid);
                    }
                    // In edit mode the stored value is mapped back to its option label for
                    // display. searchMap keeps the option value. If several options match, the
                    // last one wins.
                    if (isEdit && StringUtils.isNotEmpty(fieldListModel.fieldValue)) {
                        for (int k = 0; k < fieldListModel.options.size(); k++) {
                            if (fieldListModel.fieldValue.equals(fieldListModel.options.get(k).value)) {
                                type_l_inpute.setText(fieldListModel.options.get(k).label);
                                searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).value);
                            }
                        }
                    }
                    // A ct field with no value takes the option flagged isDefault "1". If several
                    // are flagged, the last one wins. Here selectId takes the option's label.
                    if ("ct".equals(fieldListModel.fieldProperty.type) && ("".equals(fieldListModel.fieldValue) || fieldListModel.fieldValue == null)) {
                        for (int k = 0; k < fieldListModel.options.size(); k++) {
                            if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                type_l_inpute.setText(fieldListModel.options.get(k).label);
                                morentianxie = true;
                                searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).value);
                                selectId = fieldListModel.options.get(k).label;
                            }
                        }
                    }
                    // For these two field ids, an empty value takes the default option's value,
                    // not its label, both on screen and as selectId.
                    if ("L".equals(fieldListModel.fieldProperty.type)
                            && ("ffe2014000032890C8YT".equals(fieldListModel.fieldProperty.id) || "ffe2014000032890C8YB".equals(fieldListModel.fieldProperty.id))
                            && ("".equals(fieldListModel.fieldValue) || fieldListModel.fieldValue == null)) {
                        for (int k = 0; k < fieldListModel.options.size(); k++) {
                            if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                type_l_inpute.setText(fieldListModel.options.get(k).value);
                                selectId = fieldListModel.options.get(k).value;
                                morentianxie = true;
                            }
                        }
                    }
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            isclick = true;
                            mTextView = type_l_inpute;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            // A picklist whose entity is "country" opens the country selector
                            // instead of an option list. Its result uses the same request code
                            // 10001.
                            if (StringUtils.isNotEmpty(fieldListModel.fieldEntity) && "country".equals(fieldListModel.fieldEntity)) {
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                startActivityForResult(intent, 10001);
                            } else if (!StringUtils.isEmpty(dependContain(fieldListModel.fieldProperty.id))) {
                                // A field with a controlling field gets only the options allowed
                                // by its current dependency. The "yilai" extra and isyilai = true
                                // mark the pick as dependent.
                                Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                if (fieldListModel.fieldProperty.type.equals("ct")) {
                                    sessionfieldname = fieldListModel.fieldProperty.name;
                                    intent.putExtra("leixing", "bizhong");
                                } else {
                                    intent.putExtra("leixing", "qita");
                                }
                                List<String> list = new ArrayList<>();
                                list.add(fieldListModel.fieldProperty.id);
                                List<CreateAndEditBean.optionsModel> dependOptions = addcontrolContainerData(list, dependContain(fieldListModel.fieldProperty.id)).get(fieldListModel.fieldProperty.id);
                                intent.putExtra("listcreatandedit", (Serializable) dependOptions);
                                intent.putExtra("content", type_l_inpute.getText().toString());
                                intent.putExtra("yilai", "yilai");
                                startActivityForResult(intent, 10001);
                                // isyilai is set after startActivityForResult. The result arrives
                                // later, on a separate callback, so the flag is already set by
                                // then.
                                isyilai = true;
                            } else {
                                Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                if (fieldListModel.fieldProperty.type.equals("ct")) {
                                    sessionfieldname = fieldListModel.fieldProperty.name;
                                    intent.putExtra("leixing", "bizhong");
                                } else {
                                    intent.putExtra("leixing", "qita");
                                }
                                if ("SCORE".equals(fieldListModel.fieldProperty.type)) {
                                    // 评分：生成0到最大分值的选项
                                    List<CreateAndEditBean.optionsModel> scoreList = new ArrayList<>();
                                    // Score options run from 0 to the field's length, inclusive.
                                    // For example, length "5" gives six options, "0" to "5". An
                                    // empty or non-numeric length gives an empty list.
                                    int maxScore;
                                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.length)) {
                                        try {
                                            maxScore = Integer.valueOf(fieldListModel.fieldProperty.length);
                                        } catch (NumberFormatException e) {
                                            maxScore = 0;
                                        }
                                    } else {
                                        maxScore = 0;
                                    }
                                    if (maxScore != 0) {
                                        // Every property of each score option holds the same
                                        // number as text.
                                        for (int k = 0; k <= maxScore; k++) {
                                            CreateAndEditBean.optionsModel optionsModel = new CreateAndEditBean.optionsModel();
                                            optionsModel.deflangval = "" + k;
                                            optionsModel.codevalue = "" + k;
                                            optionsModel.label = "" + k;
                                            optionsModel.val = "" + k;
                                            optionsModel.value = "" + k;
                                            optionsModel.id = "" + k;
                                            scoreList.add(optionsModel);
                                        }
                                    }
                                    intent.putExtra("listcreatandedit", (Serializable) scoreList);
                                } else {
                                    intent.putExtra("listcreatandedit", (Serializable) fieldListModel.options);
                                }
                                intent.putExtra("content", type_l_inpute.getText().toString());
                                startActivityForResult(intent, 10001);
                                isyilai = false;
                            }
                        }
                    });
                    setListenerForTv(type_l_inpute);
                    // For picklists the returned value is the selected id (or label for ct, value
                    // for the two fixed ids), never the displayed text.
                    editthing = selectId;
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("B".equals(fieldListModel.fieldProperty.type)) {// 复选框
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_b_name = (TextView) viewvalue.findViewById(R.id.type_b_name);
                    CheckBox checkBox_cae = (CheckBox) viewvalue.findViewById(R.id.checkBox_cae);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_b_name.setText(fieldListModel.fieldProperty.label);
                    //activity回显
                    if (isEdite) {
                        if ("true".equals(fieldListModel.fieldValue)) {
                            checkBox_cae.setChecked(true);
                        }
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            if ("true".equals(fieldListModel.fieldProperty.defaultvalue)) {
                                checkBox_cae.setChecked(true);
                            }
                        } else {
                            if ("true".equals(fieldListModel.fieldValue)) {
                                checkBox_cae.setChecked(true);
                            }
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    checkBox_cae.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                        }
                    });
                    // Every check change runs the dynamic rules. The click listener above only
                    // handles the row mark.
                    checkBox_cae.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            //处理动态
                            getDongGuize(DongTaiList);
                        }
                    });
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("D".equals(fieldListModel.fieldProperty.type)) {// 日期
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);

                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);

                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    //activity回显
                    if (isEdite) {
                        type_l_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            isclick = true;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            UtilsDate.initDatePickerTV(CreateAndEditActivity.this, type_l_inpute, 2);//年月日
                            fouseconter();
                        }
                    });
                    setListenerForTv(type_l_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("F".equals(fieldListModel.fieldProperty.type)) {// 日期时间
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);

                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);

                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    //activity回显
                    if (isEdite) {
                        type_l_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            isclick = true;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            UtilsDate.initDatePickerTV(CreateAndEditActivity.this, type_l_inpute, 1);
                            fouseconter();
                        }
                    });
                    setListenerForTv(type_l_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("T".equals(fieldListModel.fieldProperty.type)) {// 时间
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    EditText type_s_inpute = (EditText) viewvalue.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);

                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }

                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    img_down.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            isclick = true;
                            type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            UtilsDate.initTimePickerTV(CreateAndEditActivity.this, type_s_inpute);
                            fouseconter();
                        }
                    });
                    setListenerForTv(type_s_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("Q".equals(fieldListModel.fieldProperty.type)) {// 多选
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    img_down.setVisibility(View.VISIBLE);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    type_l_inpute.setText(fieldListModel.fieldValue);
                    // searchMap first gets defaultvalueid. The echo and default handling below may
                    // replace it.
                    searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalueid);
                    String yuan = "";
                    //回显
                    if (StringUtils.isNotEmpty(fieldListModel.fieldValue) && isEdit) {

                        for (int k = 0; k < fieldListModel.options.size(); k++) {
                            // Splitting with limit -1 keeps trailing empty entries, so "a;b;"
                            // yields three parts.
                            String[] split = fieldListModel.fieldValue.split(";", -1);
                            for (int l = 0; l < split.length; l++) {
                                if (split[l].equals(fieldListModel.options.get(k).value)) {
                                    if (k == split.length - 1) {
                                        yuan = yuan + fieldListModel.options.get(k).label;
                                    } else {
                                        yuan = yuan + fieldListModel.options.get(k).label + ";";
                                    }
                                }
                            }
                        }
                        type_l_inpute.setText(yuan);
                        searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldValue);
                    }
                    // morentext starts as the echoed label text and becomes the returned value
                    // unless a default replaces it.
                    String morentext = yuan;
                    //回显
                    if (StringUtils.isEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                        // With no defaultvalue, every option flagged isDefault "1" overwrites the
                        // text in turn, so only the last flagged option is shown and stored.
                        for (int k = 0; k < fieldListModel.options.size(); k++) {
                            if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                type_l_inpute.setText(fieldListModel.options.get(k).label);
                                morentext = (fieldListModel.options.get(k).label);
                                morentianxie = true;
                                searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).label);
                            }
                        }
                    } else {
                        // A non-empty defaultvalue replaces the echoed selection on screen and in
                        // searchMap, even in edit mode.
                        type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        morentext = (fieldListModel.fieldProperty.defaultvalue);
                        searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalue);
                        morentianxie = true;
                    }
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            mTextView = type_l_inpute;
                            isclick = true;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            // As with single picklists, a controlled multi-select receives only
                            // the options allowed by its dependency.
                            if (!StringUtils.isEmpty(dependContain(fieldListModel.fieldProperty.id))) {
                                Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                List<String> list = new ArrayList<>();
                                list.add(fieldListModel.fieldProperty.id);
                                List<CreateAndEditBean.optionsModel> dependOptions = addcontrolContainerData(list, dependContain(fieldListModel.fieldProperty.id)).get(fieldListModel.fieldProperty.id);
                                intent.putExtra("listcreatandedit", (Serializable) dependOptions);
                                intent.putExtra("content", type_l_inpute.getText().toString());
                                intent.putExtra("yilai", "yilai");
                                startActivityForResult(intent, 10008);
                                isyilai = true;
                            } else {
                                Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                intent.putExtra("listcreatandedit", (Serializable) fieldListModel.options);
                                intent.putExtra("content", type_l_inpute.getText().toString());
                                startActivityForResult(intent, 10008);
                                isyilai = false;
                            }

                        }
                    });

                    setListenerForTv(type_l_inpute);
                    // The multi-select returns its text (labels or default), not option ids.
                    editthing = morentext;
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("U".equals(fieldListModel.fieldProperty.type) || ("IMG".equals(fieldListModel.fieldProperty.type) && "url".equals(fieldListModel.fieldProperty.expressionType))) {// U类型或url图片
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_s_name = (TextView) viewvalue.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    type_s_name.setText(fieldListModel.fieldProperty.label);
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    setListenerForTv(type_s_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("X".equals(fieldListModel.fieldProperty.type) || "J".equals(fieldListModel.fieldProperty.type)) {// 长文本框
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    // Long text fields default to 4000 characters. The same fallback as the
                    // single-line case applies when length is empty or fails to parse.
                    int leng = 4000;
                    if (!(fieldListModel.fieldProperty.length == null || "".equals(fieldListModel.fieldProperty.length))) {
                        try {
                            leng = Integer.parseInt(fieldListModel.fieldProperty.length);
                        } catch (Exception e) {
                            leng = 4000;
                        }
                    }
                    TextView type_x_name = (TextView) viewvalue.findViewById(R.id.type_x_name);
                    EditText type_x_inpute = (EditText) viewvalue.findViewById(R.id.type_x_inpute);
                    ImageView asrVoice = viewvalue.findViewById(R.id.asr_voice);

                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_x_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    TextView text_length = (TextView) viewvalue.findViewById(R.id.text_length);


                    //禁止输入表情
                    InputFilter emojiFilter = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            // Matches surrogate pairs from the two high-surrogate blocks shown
                            // plus the U+2600 to U+27FF range. The pattern is compiled again on
                            // every keystroke or paste.
                            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                            Matcher emojiMatcher = emoji.matcher(source);
                            if (emojiMatcher.find()) {
                                // Returning "" drops the whole inserted chunk when any character
                                // in it matches, not just that character.
                                return "";
                            }
                            // Returning null tells the framework to accept the input unchanged, as
                            // the InputFilter contract defines.
                            return null;
                        }
                    };
                    // LengthFilter runs first, so emoji are checked only in text already cut to
                    // the limit.
                    type_x_inpute.setFilters(new InputFilter[]{new InputFilter.LengthFilter(leng), emojiFilter});

                    type_x_inpute.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Stops the enclosing scroll container from taking the gesture, so a
                            // long multi-line field scrolls its own text. It is released on
                            // ACTION_UP.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_UP:
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                    break;
                            }
                            return false;
                        }
                    });
                    final int finalLeng = leng;
                    // 添加文本框改变监听器
                    final TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // 把输入的字数返回到TextView中
                            int i = finalLeng - s.length();
                            // Shows characters used and characters left. For example, with limit
                            // 4000 and 3990 typed it shows "3990/10".
                            text_length.setText(s.length() + "/" + i);
                            if (type_x_inpute.getText().length() > finalLeng) {
                                Toast.makeText(CreateAndEditActivity.this, "最多输入" + finalLeng + "字", Toast.LENGTH_SHORT).show();

                            }
                            // When nothing is left (i <= 0) the voice button is greyed and
                            // disabled, so speech input can't push past the limit.
                            asrVoice.setColorFilter(i <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                            asrVoice.setEnabled(i <= 0 ? false : true);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            getDongGuize(DongTaiList);
                        }
                    };
                    type_x_inpute.addTextChangedListener(textWatcher);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_x_name.setText(fieldListModel.fieldProperty.label);
                    if (isEdite) {
                        type_x_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_x_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_x_inpute.setText(fieldListModel.fieldValue);
                        }

                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    if (type_x_inpute.getText() != null) {
                        // Places the cursor after any echoed or default text.
                        type_x_inpute.setSelection(type_x_inpute.getText().length());
                    }
                    asrVoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The remaining space is computed at click time and handed to the
                            // speech dialog as its limit. For example, limit 4000 with 3950 typed
                            // allows 50.
                            int i = finalLeng - type_x_inpute.getText().length();
                            AsrRecognizerService.Companion.openAsrDialog(CreateAndEditActivity.this, i, new SpeechToTextDialog.SpeechTextListener() {
                                @Override
                                public void onResult(CharSequence result) {
                                    // Recognized text goes in at the cursor, not at the end, and
                                    // then the cursor moves to the end.
                                    int index = type_x_inpute.getSelectionStart();
                                    type_x_inpute.getText().insert(index, result);
                                    type_x_inpute.setSelection(type_x_inpute.getText().length());
                                }
                            });
                        }
                    });
                    ChangeBackGround(type_x_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("A".equals(fieldListModel.fieldProperty.type)) {// 富文本
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.richedit_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    FuWenBenEdittext richeditor_cae = (FuWenBenEdittext) viewvalue.findViewById(R.id.richeditor_cae);
                    TextView type_x_name = (TextView) viewvalue.findViewById(R.id.type_x_name);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_x_name.setText(" " + fieldListModel.fieldProperty.label);
                    // 当前富文本是第几个
                    final int posfin = FuwenBenPos;
                    // 添加回调函数，回调给 Activity
                    richeditor_cae.setStartPicture(new FuWenBenEdittext.startPicture() {
                        @Override
                        public void startSelectPicture() {
                            // Captures which rich-text editor asked for a picture and its field
                            // name. The picture comes back under request code 10005.
                            fuwenbenclick = "true";
                            clickPos = posfin;
                            imgName = fieldListModel.fieldProperty.name;
                            Intent intent = new Intent(CreateAndEditActivity.this, SelectPictureActivity.class);
                            startActivityForResult(intent, 10005);
                        }
                    });
                    //activity回显
                    richeditor_cae.setTexts(fieldListModel.fieldValue);
                    // Counts only type "A" fields, so it matches the position of this editor in
                    // listfuwenben as long as the list starts empty.
                    FuwenBenPos++;
                    listfuwenben.add(richeditor_cae);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type)) {// 查找
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    ImageView search_clear = viewvalue.findViewById(R.id.search_clear);
                    ImageView search_img = viewvalue.findViewById(R.id.search_img);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    search_img.setVisibility(View.VISIBLE);
                    img_down.setVisibility(View.GONE);
                    // A value the record already has wins over the default. searchMap stores the
                    // id, while the text box shows the name.
                    if (!StringUtils.isEmpty(fieldListModel.fieldValue)) {
                        type_l_inpute.setText(fieldListModel.fieldValue);
                        searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldValueId);
                    } else if (!StringUtils.isEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                        type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalueid);
                    }
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    editthing = fieldListModel.fieldValueId;
                    // Same owner preset for a new "bfa"/"bef" record as in the read-only branch.
                    // It runs after the value or default above, so it overrides them.
                    if (StringUtils.isEmpty(recordID) && ("bfa".equals(prefix) || "bef".equals(prefix))
                            && "belongtoid".equals(fieldListModel.fieldProperty.name)) {
                        type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                        searchMap.put(fieldListModel.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                    }
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            isclick = true;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            mTextView = type_l_inpute;
                            Intent intent = new Intent(CreateAndEditActivity.this, GuanJianSelectActivity.class);
                            try {
                                if (fieldListModel.fieldProperty.currentObjFields != null) {
                                    // Uses the "_lkid" result of intentSearch when it is non-null,
                                    // otherwise the second key. Any exception here is printed and
                                    // the picker still opens without "lkdp".
                                    intent.putExtra("lkdp", null == intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid") ? intentSearch(fieldListModel.fieldProperty.currentObjFields, "HSDIHSI") : intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only type M passes "type". Type Y opens the same picker without it.
                            if ("M".equals(fieldListModel.fieldProperty.type)) {
                                intent.putExtra("type", "M");
                            }
                            intent.putExtra("lktp", fieldListModel.fieldProperty.lookupObj);
                            intent.putExtra("lknm", fieldListModel.fieldProperty.id);
                            intent.putExtra("objectApiName", fieldListModel.objectApiName);
                            intent.putExtra("name", fieldListModel.fieldProperty.label);
                            intent.putExtra("objname", fieldListModel.objectName);
                            intent.putExtra("search", type_l_inpute.getText().toString());
                            intent.putExtra("value", fieldListModel.fieldValue);
                            startActivityForResult(intent, 10003);
                        }
                    });
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("MR".equals(fieldListModel.fieldProperty.type)) {// 多选查找
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    ImageView search_clear = viewvalue.findViewById(R.id.search_clear);
                    ImageView search_img = viewvalue.findViewById(R.id.search_img);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    img_down.setVisibility(View.GONE);
                    search_img.setVisibility(View.VISIBLE);
                    type_l_inpute.setText(fieldListModel.fieldValue);
                    editthing = fieldListModel.fieldValueId;
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            mTextView = type_l_inpute;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            isclick = true;
                            Intent intent = new Intent(CreateAndEditActivity.this, GuanJianSelectActivity.class);
                            if (fieldListModel.fieldProperty.currentObjFields != null) {
                                // Same "_lkid"-first choice as the single lookup. It has no
                                // try/catch here, so an exception from intentSearch propagates out
                                // of the click.
                                intent.putExtra("lkdp", null == intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid") ? intentSearch(fieldListModel.fieldProperty.currentObjFields, "_l11kid") : intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid"));
                            }
                            intent.putExtra("lktp", fieldListModel.fieldProperty.lookupObj);
                            intent.putExtra("lknm", fieldListModel.fieldProperty.id);
                            intent.putExtra("objectApiName", fieldListModel.objectApiName);
                            intent.putExtra("duoxuan", "1");
                            intent.putExtra("objname", fieldListModel.objectName);
                            intent.putExtra("name", fieldListModel.fieldProperty.label);
                            // Once searchMapone holds any entry, the preselection comes from
                            // searchMapone and searchMapName for this field, even if they hold
                            // nothing under this name. Before that it uses the field's own id and
                            // value.
                            if (searchMapone.size() > 0) {
                                intent.putExtra("value", searchMapone.get(fieldListModel.fieldProperty.name));
                                intent.putExtra("valueName", searchMapName.get(fieldListModel.fieldProperty.name));
                            } else {
                                intent.putExtra("value", fieldListModel.fieldValueId);
                                intent.putExtra("valueName", fieldListModel.fieldValue);
                            }
                            startActivityForResult(intent, 10004);
                        }

                    };
                    type_l_inpute.setOnClickListener(onClickListener);
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("E".equals(fieldListModel.fieldProperty.type)) {// 邮箱
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_s_name = (TextView) viewvalue.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    TextView email_wingtv_cae = (TextView) findViewById(R.id.email_wingtv_cae);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_s_name.setText(fieldListModel.fieldProperty.label);
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    setListenerForTv(type_s_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("H".equals(fieldListModel.fieldProperty.type) || "Z".equals(fieldListModel.fieldProperty.type)) {
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_s_name = (TextView) viewvalue.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    // Only type H is limited to digits. Type Z uses the same row with the layout's
                    // own input type.
                    if ("H".equals(fieldListModel.fieldProperty.type)) {
                        type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    type_s_name.setText(fieldListModel.fieldProperty.label);
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    setListenerForTv(type_s_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("IMG".equals(fieldListModel.fieldProperty.type) && !"url".equals(fieldListModel.fieldProperty.expressionType)) {// 图片
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                    LinearLayout viewhardcount = (LinearLayout) viewvalue.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) viewvalue.findViewById(R.id.textname);
                    TextView pushImg = (TextView) viewvalue.findViewById(R.id.pushImg);
                    GridViewForScrollView gridview_pushimg = (GridViewForScrollView) viewvalue.findViewById(R.id.gridview_pushimg);
                    TextView hardcounttv = (TextView) viewvalue.findViewById(R.id.xian_line);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label);
                    List<ImageFolderBean> listimg = new ArrayList<>();
                    // Image values are ";"-separated ids. Each id is kept and turned into a
                    // viewing URL. For example, "a;b" gives two images.
                    if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {
                        String[] split = fieldListModel.fieldValue.split(";");
                        for (int k = 0; k < split.length; k++) {
                            ImageFolderBean imageFolderBean = new ImageFolderBean();
                            imageFolderBean.path = UrlManager.viewImg(split[k]);
                            imageFolderBean.imageID = split[k];
                            listimg.add(imageFolderBean);
                        }
                    }
                    //动态生成显示图片
                    if (!ListUtils.isEmpty(listimg)) {
                        // Only fields that already have images are entered in mAddImageArrayMap,
                        // keyed by field name. A field with none passes a null list to the picker.
                        mAddImageArrayMap.put(fieldListModel.fieldProperty.name, listimg);
                        imagepustadapter = new GridViewInputImgAdapter(this, listimg, fieldListModel.fieldProperty.name);
                        gridview_pushimg.setAdapter(imagepustadapter);
                        imagepustadapter.setOnShowImageListener(
                                new ImageGridAdapter.OnShowImageListener() {
                                    @Override
                                    public void show(final int position, String path) {
                                        PhotoImageSelectObservable.getInstance().setSelectImages(listimg);
                                        PhotoPreviewImageActivity.startPreviewActivityNotRequest(CreateAndEditActivity.this, position);
                                    }
                                });
                    }
                    pushImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent_push = new Intent(CreateAndEditActivity.this, SelectPictureActivity.class);
                            intent_push.putExtra("from", "createandedit");
                            intent_push.putExtra("list", (Serializable) mAddImageArrayMap.get(fieldListModel.fieldProperty.name));
                            // The picker's limit comes from CheckImgNum, using the field's
                            // defaultvalue and the images already shown.
                            intent_push.putExtra("maxnum", CheckImgNum(fieldListModel.fieldProperty.defaultvalue, listimg));
                            startActivityForResult(intent_push, 70);
                            // The target grid and field name are recorded after launch. The result
                            // of request 70 can only arrive after this handler returns.
                            pushImgBean.gridViewForScrollView = gridview_pushimg;
                            pushImgBean.name = fieldListModel.fieldProperty.name;
                        }
                    });
                    itemLayout = viewhardcount;
                    requiredImg = required_img;
                    lineXian = hardcounttv;
                } else if ("AD".equals(fieldListModel.fieldProperty.type)) {// 地址
                    View addressView;
                    // The address layout depends on the country code: "USA", "JP" or "CN_TW" get
                    // their own layouts, and an empty code or "CN" gets the default one.
                    if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                        if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_usa, null);
                        } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode())
                                || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_jp, null);
                        } else {
                            addressView = selectionsNameView;
                        }
                    } else {
                        addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae, null);
                    }
                    // A null address view ends the whole build, not just this field, so later
                    // fields and sections are not created.
                    if (addressView == null) {
                        return;
                    }
                    LinearLayout ll_item = (LinearLayout) addressView.findViewById(R.id.ll_item);
                    TextView type_s_namelable = (TextView) addressView.findViewById(R.id.type_s_namelable);
                    EditText type_s_inpute3 = (EditText) addressView.findViewById(R.id.type_s_inpute3);
                    TextView type_l_inpute = (TextView) addressView.findViewById(R.id.type_l_inpute);
                    EditText type_s_inpute = (EditText) addressView.findViewById(R.id.type_s_inpute);
                    EditText type_s_inpute1 = (EditText) addressView.findViewById(R.id.type_s_inpute1);
                    EditText type_s_inpute2 = (EditText) addressView.findViewById(R.id.type_s_inputeyoubian);
                    ImageView required_img1 = (ImageView) addressView.findViewById(R.id.required_img1);
                    ImageView required_img2 = (ImageView) addressView.findViewById(R.id.required_img2);
                    ImageView required_img5 = (ImageView) addressView.findViewById(R.id.required_img5);
                    ImageView youbian_img = (ImageView) addressView.findViewById(R.id.youbian_img);
                    LinearLayout noread_ll = ((LinearLayout) addressView.findViewById(R.id.noread_ll));
                    LinearLayout include_readonly = ((LinearLayout) addressView.findViewById(R.id.include_readonly));

                    TextView readonly_name = (TextView) addressView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) addressView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    // One required flag controls all four address markers together.
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img1.setVisibility(View.VISIBLE);
                        required_img2.setVisibility(View.VISIBLE);
                        required_img5.setVisibility(View.VISIBLE);
                        youbian_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img1.setVisibility(View.GONE);
                        required_img2.setVisibility(View.GONE);
                        required_img5.setVisibility(View.GONE);
                        youbian_img.setVisibility(View.GONE);
                    }
                    ChangeBackGround(type_s_inpute3, j, i, fieldListModel.fieldProperty.placeholder);
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    ChangeBackGround(type_s_inpute1, j, i, fieldListModel.fieldProperty.placeholder);
                    ChangeBackGround(type_s_inpute2, j, i, fieldListModel.fieldProperty.placeholder);
                    // 地址
                    type_l_inpute.setText(fieldListModel.address.country);
                    type_s_inpute.setText(fieldListModel.address.province);
                    type_s_inpute3.setText(fieldListModel.address.city);
                    type_s_inpute1.setText(fieldListModel.address.street);
                    type_s_inpute2.setText(fieldListModel.address.zipCode);
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            mTextView = type_l_inpute;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            isclick = true;
                            Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                            startActivityForResult(intent, 10001);
                        }
                    });
                    type_s_namelable.setText(fieldListModel.fieldProperty.label);
                    viewvalue = addressView;
                    itemLayout = ll_item;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("LT".equals(fieldListModel.fieldProperty.type)) {// 经纬度
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.location_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    EditText type_weidu_inpute1 = (EditText) viewvalue.findViewById(R.id.type_weidu_inpute1);
                    EditText type_jingdu_inpute = (EditText) viewvalue.findViewById(R.id.type_jingdu_inpute);
                    // Both coordinates accept digits and a decimal point but no minus sign.
                    type_weidu_inpute1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    type_jingdu_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    type_weidu_inpute1.setText(fieldListModel.locationMap.jingweidula);
                    type_jingdu_inpute.setText(fieldListModel.locationMap.jingweiduco);
                    ChangeBackGround(type_weidu_inpute1, j, i, fieldListModel.fieldProperty.placeholder);
                    ChangeBackGround(type_jingdu_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    itemLayout = ll_item;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("N".equals(fieldListModel.fieldProperty.type) || "count".equals(fieldListModel.fieldProperty.type) || "sum".equals(fieldListModel.fieldProperty.type) || "min".equals(fieldListModel.fieldProperty.type) || "max".equals(fieldListModel.fieldProperty.type) || "P".equals(fieldListModel.fieldProperty.type) || "C".equals(fieldListModel.fieldProperty.type) || "c".equals(fieldListModel.fieldProperty.type)) {// 数字
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_s_name = (TextView) viewvalue.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    // Allows a leading minus sign and a decimal point. The digit limits are
                    // enforced by the watcher below, not by the input type.
                    type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    type_s_name.setText(fieldListModel.fieldProperty.label);
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    // The one-element array lets the anonymous TextWatcher write to a local that
                    // must be effectively final.
                    final String[] oldvalue = {""};
                    if (StringUtils.isNotEmpty(fieldListModel.fieldEntity)) {
                        if ("co".equals(fieldListModel.fieldEntity)) {
                            type_s_name.setText(fieldListModel.fieldProperty.label + getResources().getString(R.string.co));
                        } else if ("la".equals(fieldListModel.fieldEntity)) {
                            type_s_name.setText(fieldListModel.fieldProperty.label + getResources().getString(R.string.la));
                        }
                    }
                    type_s_inpute.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // Takes a snapshot of the text before each change. The checks in
                            // afterTextChanged can then put back the last accepted value instead
                            // of clearing the field.
                            oldvalue[0] = type_s_inpute.getText().toString();
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String text = s.toString();
                            if (!text.equals("")) {
                                // A lone "." is cleared at once. It can't be split into integer
                                // and decimal parts for the checks below.
                                if (text.contains(".") && text.length() == 1) {
                                    type_s_inpute.setText("");
                                } else if (fieldListModel.fieldProperty.decimalPlaces != null && !"".equals(fieldListModel.fieldProperty.decimalPlaces) && !"0".equals(fieldListModel.fieldProperty.decimalPlaces)) {
                                    // 整数部分最大位数
                                    int maxInt = Integer.parseInt(fieldListModel.fieldProperty.length) - Integer.parseInt(fieldListModel.fieldProperty.decimalPlaces) - 1;
                                    // Integer digits allowed are length minus decimalPlaces minus
                                    // one, with one place taken by the point. For example, length
                                    // "10" and decimalPlaces "2" give maxInt 7: "12345678" is
                                    // rejected, and "1234567.89" is accepted.
                                    if (text.indexOf(".") < 0) {
                                        if (text.length() > maxInt) {
                                            // The old value is restored only when it is shorter
                                            // than length. setText re-enters this watcher with
                                            // that old text, which passes the checks, so the
                                            // restore does not loop.
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.parseInt(fieldListModel.fieldProperty.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                            ((TextView) inflate.findViewById(R.id.white_crying_face_titles)).setText(fieldListModel.fieldProperty.label + "最大位数为" + maxInt);
                                            toastUtil = new ToastUtil(CreateAndEditActivity.this, inflate, 0).Indefinite(CreateAndEditActivity.this, "", 3000);
                                            toastUtil.show();
                                        }
                                    } else {
                                        String intPart = text.substring(0, text.indexOf("."));
                                        String decimalPart = text.substring(text.indexOf("."), text.length());
                                        if (intPart.length() > maxInt) {
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.parseInt(fieldListModel.fieldProperty.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                            ((TextView) inflate.findViewById(R.id.white_crying_face_titles)).setText(fieldListModel.fieldProperty.label + "最大位数为" + maxInt);
                                            toastUtil = new ToastUtil(CreateAndEditActivity.this, inflate, 0).Indefinite(CreateAndEditActivity.this, "", 3000);
                                            toastUtil.show();
                                        } else if (decimalPart.length() - 1 > Integer.parseInt(fieldListModel.fieldProperty.decimalPlaces)) {
                                            // While isdaizhinum is true, too many decimals are
                                            // accepted without restore or toast. The integer-digit
                                            // check above still applies.
                                            if (isdaizhinum) {
                                                return;
                                            }
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.parseInt(fieldListModel.fieldProperty.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                            ((TextView) inflate.findViewById(R.id.white_crying_face_titles)).setText(fieldListModel.fieldProperty.label + "小数点后最大位数为" + fieldListModel.fieldProperty.decimalPlaces);
                                            toastUtil = new ToastUtil(CreateAndEditActivity.this, inflate, 0).Indefinite(CreateAndEditActivity.this, "", 3000);
                                            toastUtil.show();
                                        }
                                    }
                                } else if (text.length() > Integer.parseInt(fieldListModel.fieldProperty.length)) {
                                    if (oldvalue[0] == null || oldvalue[0].length() < Integer.parseInt(fieldListModel.fieldProperty.length)) {
                                        type_s_inpute.setText(oldvalue[0]);
                                    }
                                    View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                    ((TextView) inflate.findViewById(R.id.white_crying_face_titles)).setText(fieldListModel.fieldProperty.label + "最大值为" + fieldListModel.fieldProperty.length);
                                    toastUtil = new ToastUtil(CreateAndEditActivity.this, inflate, 0).Indefinite(CreateAndEditActivity.this, "", 3000);
                                    toastUtil.show();
                                }
                            }
                            //处理动态
                            if (!ListUtils.isEmpty(DongTaiList)) {
                                getDongGuize(DongTaiList);
                            }
                        }
                    });
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("XGXMC".equals(fieldListModel.fieldProperty.type)) {
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    ImageView search_clear = viewvalue.findViewById(R.id.search_clear);
                    ImageView search_img = viewvalue.findViewById(R.id.search_img);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    img_down.setVisibility(View.GONE);
                    search_img.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(fieldListModel.fieldValue)) {
                        type_l_inpute.setText(fieldListModel.fieldValue);

                    }
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_l_inpute.setText(fieldListModel.fieldValue);
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            isclick = true;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            mTextView = type_l_inpute;
                            Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
                            intent.setClass(mContext, EventTaskBusinessActivity.class);
                            // whoid, or a field labelled "名称" or "Name", uses the name picker
                            // (request 100). All other XGXMC fields use the related-item picker
                            // (request 10).
                            if ("whoid".equals(fieldListModel.fieldProperty.name) || "名称".equals(fieldListModel.fieldProperty.label) || "Name".equals(fieldListModel.fieldProperty.label)) {
                                // An empty name field starts the picker on "lead", with the object
                                // label chosen by the current language. Otherwise it reopens on
                                // the last picked object.
                                if (StringUtils.isEmpty(type_l_inpute.getText().toString())) {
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
                                // mPrefixMingCheng falls back to "004" when it is empty.
                                if ("".equals(mPrefixMingCheng)) {
                                    intent.putExtra("mPrefix", "004");
                                } else {
                                    intent.putExtra("mPrefix", mPrefixMingCheng);
                                }
                                intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                intent.putExtra("editIsEditMing", editIsEditMing);
                                startActivityForResult(intent, 100);
                            } else {
                                // The related picker reopens on the last object only when the box
                                // has text and OBJID is set. Otherwise it starts on "opportunity".
                                if (!StringUtils.isEmpty(type_l_inpute.getText().toString()) && !StringUtils.isEmpty(OBJID)) {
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
                                if (isEdite) {
                                    intent.putExtra("editIsEdit", "YesEdit");
                                }
                                intent.putExtra("mMcheng", "xiangguanxiang");
                                intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                if (!"".equals(mPrefixXiangGuan)) {
                                    intent.putExtra("mPrefix", mPrefixXiangGuan);
                                }
                                startActivityForResult(intent, 10);
                            }

                        }
                    });
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    setListenerForTv(type_l_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                }
                // In edit mode every built field is marked, whatever its branch decided.
                if (isEdit) {
                    morentianxie = true;
                }
                ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Fields whose type matched no branch have no view. They are only logged, and they
                // are not added to viewMap or yemianBujuLayoutData.
                if (viewvalue != null) {
                    ll_sections.addView(viewvalue, adParams);
                    //这个集合中存的当前布局显示的数据
                    final ViewValue e = new ViewValue();
                    // The second ViewValue keeps only the required flag, marker, read-only flag,
                    // read-only layouts and name. It goes to yemianBujuLayoutData, in step with
                    // viewMap.
                    final ViewValue e1 = new ViewValue();
                    e.isRequired = fieldListModel.fieldProperty.required;
                    e1.isRequired = fieldListModel.fieldProperty.required;
                    e.ll_item = itemLayout;
                    e.imageViewBT = requiredImg;
                    e1.imageViewBT = requiredImg;
                    e.imgpushtv = null;
                    e.imgdeleteimg = null;
                    e.line_xian_img = lineXian;
                    e.ll_noreadonly = noreadLayout;
                    e.ll_readonly = readonlyLayout;
                    e.readonly_tv = readonlyTv;

                    e1.ll_noreadonly = noreadLayout;
                    e1.ll_readonly = readonlyLayout;
                    e1.readonly_tv = readonlyTv;
                    e.type = fieldListModel.fieldProperty.type;
                    e.zentarioImgType = fieldListModel.fieldProperty.expressionType;
                    e.viewvalue = viewvalue;
                    e.section = i;
                    e.position = j;
                    e.section_View = selectionsNameView;
                    e.fieldValue = fieldListModel.fieldValue;
                    e.name = fieldListModel.fieldProperty.name;
                    e1.name = fieldListModel.fieldProperty.name;
                    // ReturnvalueID holds the value to submit (editthing), which for id-based
                    // types differs from the shown text.
                    e.ReturnvalueID = editthing;
                    e.fieldValueId = fieldListModel.fieldValueId;

                    // objname is the lowercased object API name. It stays null when that name is
                    // empty.
                    if (StringUtils.isNotEmpty(fieldListModel.objectApiName)) {
                        e.objname = fieldListModel.objectApiName.toLowerCase();
                    }
                    e.fieldPropertyID = fieldListModel.fieldProperty.id;
                    e.readonly = fieldListModel.fieldProperty.readonly;
                    e1.readonly = fieldListModel.fieldProperty.readonly;
                    // Entries are added in creation order. Because skipped fields are left out,
                    // position and section hold the source indexes, and those need not match the
                    // index in viewMap.
                    viewMap.add(e);
                    yemianBujuLayoutData.add(e1);
                    //判断状态，用在编辑的时候，是不是默认字段也要保存上
                    if (morentianxie) {
                        // Marking needs the field's entry, so it runs after the entry is added to
                        // viewMap. MarkClick gets the field index j and section index i.
                        MarkClick(j, i);
                    }
                    // morentianxie is per field. Resetting it here stops one field's default from
                    // marking the next field.
                    morentianxie = false;
                } else {
                    LogUtils.d("目前还没配置的字段", fieldListModel.fieldProperty.type + fieldListModel.fieldProperty.label);
                }
            }
            // A section counts as having required fields if any field in it, including ones
            // without a view, has required "1".
            boolean ismark = false;
            for (int j = 0; j < paramSectionList.get(i).fieldList.size(); j++) {
                if (ListUtils.isEmpty(paramSectionList.get(i).fieldList)) {
                    return;
                }
                if (paramSectionList.get(i).fieldList.get(j).fieldProperty != null) {
                    if ("1".equals(paramSectionList.get(i).fieldList.get(j).fieldProperty.required)) {
                        ismark = true;
                    }
                }
            }
            // Section entries are added one per section in source order, after all of that
            // section's fields.
            ViewSection viewSection = new ViewSection();
            viewSection.id = (paramSectionList.get(i).selectionsId);
            viewSection.name = (paramSectionList.get(i).selectionsName);
            viewSection.ll_contain = (selectionsNameView);
            viewSection.isshow = (ismark);
            viewMapSection.add(viewSection);
        }
        // For prefixes "003" and "004", the name fields are filled with username whenever it is
        // non-empty, replacing any value.
        if ("003".equals(prefix) || "004".equals(prefix)) {
            for (int i = 0; i < viewMap.size(); i++) {
                if ("sessionfieldname".equals(viewMap.get(i).name)) {
                    TextView viewById = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (viewById != null && !TextUtils.isEmpty(username)) {
                        viewById.setText(username);
                        viewMap.get(i).haveMark = true;
                    }
                } else if ("name00".equals(viewMap.get(i).name) || "name".equals(viewMap.get(i).name)) {
                    TextView viewById = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (viewById != null && !TextUtils.isEmpty(username)) {
                        viewById.setText(username);
                        viewMap.get(i).haveMark = true;
                    }
                } else if ("dianhua".equals(viewMap.get(i).name) && "004".equals(prefix)) {
                    TextView viewById = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    // The phone number fills "dianhua" only for "004" and "shouji" only for "003",
                    // and only when the box is empty.
                    if (viewById != null && (viewById.getText().toString() == null || "".equals(viewById.getText().toString()))) {
                        viewById.setText(dianhua);
                        viewMap.get(i).haveMark = true;
                    }
                } else if ("shouji".equals(viewMap.get(i).name) && "003".equals(prefix)) {
                    TextView viewById = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (viewById != null && (viewById.getText().toString() == null || "".equals(viewById.getText().toString()))) {
                        viewById.setText(dianhua);
                        viewMap.get(i).haveMark = true;
                    }
                }

            }
        }
        // Runs only after every section and field exists, so it sees the complete viewMap.
        setDataView();
        // Opportunity's stage handling runs last, with the jieduan remembered while building. It
        // is skipped when jieduan is empty.
        if ("opportunity".equals(objectApiName.toLowerCase())) {
            if (StringUtils.isNotEmpty(jieduan)) {
                jieduankeneng(jieduan);
            }
        }

    }

}
