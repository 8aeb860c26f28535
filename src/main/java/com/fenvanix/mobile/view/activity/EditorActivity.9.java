package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.adapter.RecycleInputFileAdapter;
import com.fenvanix.mobile.asr.AsrRecognizerService;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.ChangeMapDialog;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.SpeechToTextDialog;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.DanweiUtils;
import com.fenvanix.mobile.util.FieldHelpTextUtil;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import com.fenvanix.mobile.widget.FuWenBenEdittext;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * Edit screen for one record. createItemView builds the field rows, and each picker sends its
 * result back under its own request code. The codes are: 10010 tags, 10009 subject, 10086 social,
 * TO_LOCATION position, 10001 dropdown and country, 10008 multi-select, 10003 lookup, 10004
 * multi-lookup, 100 and 10 related items, 300 and 301 images, 302 and 303 rich-text pictures. The
 * result handling depends on mTextView, sessionfieldname, isyilai and clickPos, which the click
 * that opened the picker sets.
 */
public class EditorActivity extends BaseActivity implements ZentaRioTitleBar
        .OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private List<CreateAndEditDongTai> DongTaiList;
    private BackTrueDialog dialog;
    private String eventSubject;
    private List<CreateAndEditBean.fieldListItem> fieldList;
    private String from;
    private String fuwenbenclick;
    GridViewInputImgAdapter imagepustadapter;
    private String imgName;
    private TextView label_name;
    private TextView label_num_edit;
    private AMapLocation lastDBLocation;

    @BindView(R.id.ll_newcreat)
    LinearLayout ll_newcreat;

    private TextView mTextView;
    String objectApiName;
    String prefix;
    private String sessionfieldname;
    private String watermarkfield;
    private String watermarkstatus;

    /**
     * The language is read once, when the activity object is created. The related-item picker uses
     * it to choose English or Chinese default object names.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * This is the request code for MapsActivityAddress2, opened from the position field.
     */
    private int TO_LOCATION = 1001;
    Map<String, PushImgBean> pushImgBeanMap;
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap;
    private Map<String, List<FileItem>> mAddFileArrayMap;
    private String type;
    private ArrayList<String> waterlist;
    private boolean hasAddress;
    private List<CreateAndEditBean.dependContainerModel> dependContain;
    private Map<String, String> searchMap;
    private int FuwenBenPos;
    private int clickPos;
    public boolean isyilai;
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList;
    boolean isSelectcloudccTagList;
    private boolean morentianxie;
    private List<CreateAndEditFragment.ViewValue> viewMap;
    List<CreateAndEditFragment.ViewValue> yemianBujuLayoutData;
    private List<CreateAndEditFragment.ViewSection> viewMapSection;
    private Map<String, String> searchMapone;
    private Map<String, String> searchMapName;
    private boolean isdaizhinum;
    /**
     * Rich-text editors are added in build order. Their positions line up with the FuwenBenPos
     * index captured for each editor only if this list starts empty.
     */
    private List<FuWenBenEdittext> listfuwenben;
    public String OBJID;
    public String OBJNAME;
    public String mingChengObjId;
    public String mingChengObjName;
    public String mPrefixMingCheng;
    public String mPrefixXiangGuan;
    public String editIsEditMing;

    /**
     * Builds the whole edit form. The first pass rewrites the field metadata in place: it inserts
     * location rows before address parts and forces types, required flags and read-only flags. The
     * second pass inflates one section view per section into ll_newcreat and one row per field.
     * For each row it records a ViewValue in viewMap and in yemianBujuLayoutData, and it records a
     * ViewSection per section in viewMapSection. setDataView runs last. The caller's list is
     * changed, so a second call on the same list would insert the location rows again.
     */
    private void createItemView(List<CreateAndEditBean.sectionsModel> sectionsModels, String title) throws JSONException {

        View section = null;
        LinearLayout ll_section = null;

        // For these two prefixes, the owner is seeded with the current user id before any row is
        // built. The seed is in place even if no belongtoid row appears.
        if ("bfa".equals(prefix) || "bef".equals(prefix)) {
            searchMap.put("belongtoid", RunTimeManager.getInstance().getUserId());
        }
        // The rich-text counter starts again at 0, so each editor's captured index is its place
        // among the rich-text fields of this build.
        FuwenBenPos = 0;
        for (int i = 0; i < sectionsModels.size(); i++) {
            for (int j = 0; j < sectionsModels.get(i).fieldList.size(); j++) {
                // City and county are always shown as dropdowns, whatever type the server sends.
                // They are then handled by the "L" branch below.
                if ("city".equals(sectionsModels.get(i).fieldList.get(j).fieldEntity) || "county".equals(sectionsModels.get(i).fieldList.get(j).fieldEntity)) {
                    sectionsModels.get(i).fieldList.get(j).fieldProperty.type = "L";
                }
                // Because && binds tighter than ||, this reads as (country code not USA and field
                // is country) or (country code USA and field is street). So exactly one address
                // part per address gets a location row in front of it, and which part depends on
                // the current country code.
                if (!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && "country".equals(sectionsModels.get(i).fieldList.get(j).fieldEntity) ||
                        "USA".equals(RunTimeManager.getInstance().getCountryCode()) && "street".equals(sectionsModels.get(i).fieldList.get(j).fieldEntity)) {
                    //在地址字段前插入一个地理定位字段
                    CreateAndEditBean.fieldListModel fieldListModel = new CreateAndEditBean.fieldListModel();
                    CreateAndEditBean.fieldPropertyModel fieldPropertyModel = new CreateAndEditBean.fieldPropertyModel();
                    fieldPropertyModel.label = getResources().getString(R.string.dilidingwei);
                    fieldPropertyModel.type = "S";
                    fieldPropertyModel.expressionType = CreateAndEditFragment.LOCATION_DINGWEI_TYPE;

                    // The location row takes its apiname from the address field name with the last
                    // two characters removed. For a made-up name "billing00" (or "billing04" under
                    // USA) this gives apiname "billing" and row name "billing001". If the suffix
                    // does not match, apiname stays null, and the concatenation below then yields
                    // "null001".
                    if (!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && sectionsModels.get(i).fieldList.get(j).fieldProperty.name != null && sectionsModels.get(i).fieldList.get(j).fieldProperty.name.endsWith("00")) {
                        fieldPropertyModel.apiname = sectionsModels.get(i).fieldList.get(j).fieldProperty.name.substring(0, sectionsModels.get(i).fieldList.get(j).fieldProperty.name.length() - 2);
                    } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode()) && sectionsModels.get(i).fieldList.get(j).fieldProperty.name != null && sectionsModels.get(i).fieldList.get(j).fieldProperty.name.endsWith("04")) {
                        fieldPropertyModel.apiname = sectionsModels.get(i).fieldList.get(j).fieldProperty.name.substring(0, sectionsModels.get(i).fieldList.get(j).fieldProperty.name.length() - 2);
                    }

                    // The label is cut at the first "(". For example "Address (Billing)" becomes
                    // "Address " and keeps the trailing space. If the label is empty or has no
                    // "(", the row keeps the string resource label set above.
                    if (!TextUtils.isEmpty(sectionsModels.get(i).fieldList.get(j).fieldProperty.label) && sectionsModels.get(i).fieldList.get(j).fieldProperty.label.indexOf("(") != -1) {
                        fieldPropertyModel.label = sectionsModels.get(i).fieldList.get(j).fieldProperty.label.substring(0, sectionsModels.get(i).fieldList.get(j).fieldProperty.label.indexOf("("));
                    }
                    fieldPropertyModel.name = fieldPropertyModel.apiname + "001";
                    fieldPropertyModel.readonly = sectionsModels.get(i).fieldList.get(j).fieldProperty.readonly;
                    // The inserted location row is never required. It is read-only exactly when
                    // the address part it precedes is read-only.
                    fieldPropertyModel.required = "0";
                    fieldPropertyModel.helpText = sectionsModels.get(i).fieldList.get(j).addressHelpText;
                    fieldListModel.fieldProperty = fieldPropertyModel;
                    sectionsModels.get(i).fieldList.add(j, fieldListModel);
                    // The location row was just inserted at index j, which pushed the address
                    // field to j + 1. This increment makes j point at the address field again, and
                    // the loop's own j++ then moves past it. Without it the next pass would meet
                    // the same address field, insert another row, and keep doing so without end.
                    j++;
                } else if ("post".equals(sectionsModels.get(i).fieldList.get(j).fieldEntity)) {
                    // The postal code part is never required on this screen, whatever the server
                    // says.
                    if (sectionsModels.get(i).fieldList.get(j).fieldProperty != null) {
                        sectionsModels.get(i).fieldList.get(j).fieldProperty.required = "0";
                    }
                } else {
                    //如果是相关对象可多选
                    if (CApplication.belongtoidSupportMore && "belongtoid".equals(sectionsModels.get(i).fieldList.get(j).fieldProperty.name)) {
                        sectionsModels.get(i).fieldList.get(j).fieldProperty.type = "MR";
                    }
                }
                // Every field named "type" is forced to read-only. After the j++ above, this
                // applies to the address field and not to the inserted row.
                if ("type".equals(sectionsModels.get(i).fieldList.get(j).fieldProperty.name)) {
                    sectionsModels.get(i).fieldList.get(j).fieldProperty.readonly = "1";
                }
            }
        }

        for (int i = 0; i < sectionsModels.size(); i++) {
            section = LayoutInflater.from(mContext).inflate(R.layout.selections_name_cae, null);
            ll_section = (LinearLayout) section.findViewById(R.id.ll_sections);
            TextView tv_name = (TextView) section.findViewById(R.id.selections_name_tv);
            LinearLayout rogqi_table = (LinearLayout) section.findViewById(R.id.rogqi_table);
            if (sectionsModels.get(i).selectionsName == null) {
                tv_name.setText("");
            } else {
                tv_name.setText(Html.fromHtml(sectionsModels.get(i).selectionsName));
            }
            ViewGroup.LayoutParams paramsss = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first section sits flush at the top. Every later one gets a 20dp top
            // margin.
            if (i != 0) {
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params3.setMargins(0, DanweiUtils.dp2px(mContext, 20), 0, 0);//4个参数按顺序分别是左上右下
                rogqi_table.setLayoutParams(params3);
            }
            ll_newcreat.addView(section, paramsss);
            if (ListUtils.isEmpty(sectionsModels)) return;
            for (int j = 0; j < sectionsModels.get(i).fieldList.size(); j++) {
                if (ListUtils.isEmpty(sectionsModels.get(i).fieldList)) {
                    return;
                }
                final CreateAndEditBean.fieldListModel fieldlist = sectionsModels.get(i).fieldList.get(j);
                //关联项按相关项的方式展示
                if ("relateid".equals(fieldlist.fieldProperty.name)) {
                    fieldlist.fieldProperty.type = "XGXMC";
                } else if ("whoid".equals(fieldlist.fieldProperty.name)) {
                    fieldlist.fieldProperty.type = "XGXMC";
                }
                // Fields without properties produce no row and no ViewValue.
                if (fieldlist.fieldProperty == null) {
                    continue;
                }
                View itemView = null;
                LinearLayout ll_item = null;
                ImageView imgRequired = null;
                TextView pushImg = null;
                TextView xian_line = null;
                LinearLayout noread_ll = null;
                LinearLayout include_readonly = null;
                TextView readonly_lable = null;
                TextView itemView_tv = null;
                String Returnvalue = "";
                // The click listeners capture the current indexes so that MarkClick can mark this
                // row later.
                final int finalJ = j;
                final int finalI = i;
                // Fields that are not read-only get editable widgets. Read-only fields fall
                // through to the plain label layout further down.
                if (!"1".equals(fieldlist.fieldProperty.readonly)) {//编辑模式

                    if ("type".equals(fieldlist.fieldProperty.name)) {
                        putObject(fieldlist.fieldProperty.name, eventSubject, true);
                        continue;
                    } else if ("status".equals(fieldlist.fieldProperty.name)) {
                        putObject(fieldlist.fieldProperty.name, "已结束", true);
                        continue;
                    } else if ("iscompleted".equals(fieldlist.fieldProperty.name)) {
                        putObject(fieldlist.fieldProperty.name, "1", true);
                        continue;
                    }

                    if ("cloudcctag".equals(fieldlist.fieldProperty.name)) {//标签
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        final TextView label_tu_name = (TextView) itemView.findViewById(R.id.label_tu_name);
                        final TextView label_num = (TextView) itemView.findViewById(R.id.label_num);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        TextView type_l_name = (TextView) itemView.findViewById(R.id.type_l_name);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_l_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        // The first tag is shown, with a count of the rest. Three tags show the
                        // first name and "+2 more".
                        if (!ListUtils.isEmpty(fieldlist.cloudcctagList)) {
                            if (fieldlist.cloudcctagList.size() > 1) {
                                label_tu_name.setText(fieldlist.cloudcctagList.get(0).name + "");
                                label_num.setText("+" + (fieldlist.cloudcctagList.size() - 1) + " more");
                            } else {
                                label_tu_name.setText(fieldlist.cloudcctagList.get(0).name + "");
                                label_num.setText("");
                            }
                            // The background follows the first tag's color key. An unknown key
                            // keeps the layout's default background.
                            if ("hong".equals(fieldlist.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                            } else if ("huang".equals(fieldlist.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                            } else if ("lv".equals(fieldlist.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                            } else if ("lan".equals(fieldlist.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                            } else if ("hui".equals(fieldlist.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                            }
                        }
                        // Tags are appended to the shared list only until a selection has been
                        // made. The list is never cleared here, so building tag rows again adds
                        // the same tags a second time.
                        if (!isSelectcloudccTagList && !ListUtils.isEmpty(fieldlist.cloudcctagList)) {
                            zentarioTagList.addAll(fieldlist.cloudcctagList);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, type_l_name, null, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // These fields remember which tag row the result for code 10010
                                // should update.
                                label_name = label_tu_name;
                                label_num_edit = label_num;
                                Intent intent = new Intent(mContext, SelectLabelActivity.class);
                                if (!ListUtils.isEmpty(zentarioTagList)) {
                                    intent.putExtra("data", (Serializable) zentarioTagList);
                                }
                                intent.putExtra("objId", prefix);
                                startActivityForResult(intent, 10010);
                            }
                        });
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    } else if ("ffe2014000032890C8YA".equals(fieldlist.fieldProperty.id) || "ffe4102000032890C8YA".equals(fieldlist.fieldProperty.id)) {//主题
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_zhuti_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        TextView type_l_name = (TextView) itemView.findViewById(R.id.type_l_name);
                        final ForbidEmojiEditText type_l_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_l_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, type_l_name, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        type_l_inpute.setText(fieldlist.fieldValue);
                        img_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without server options the picker does not open, and a toast
                                // says subject configuration is not supported.
                                if (fieldlist.options != null) {
                                    MarkClick(finalJ, finalI);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    mTextView = type_l_inpute;
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    List<CreateAndEditBean.optionsModel> labels = new ArrayList<>();
                                    labels.addAll(fieldlist.options);
                                    Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                    intent.putExtra("leixing", "zhuti");
                                    intent.putExtra("listcreatandedit", (Serializable) labels);
                                    intent.putExtra("content", type_l_inpute.getText().toString());
                                    startActivityForResult(intent, 10009);
                                } else {
                                    Toast.makeText(mContext, "暂不支持配置主题", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    } else if ("ffe20181023twitter".equals(fieldlist.fieldProperty.id) || "ffe20181024twitter".equals(fieldlist.fieldProperty.id) ||
                            "ffe20181025twitter".equals(fieldlist.fieldProperty.id) || "ffe20181023facebook".equals(fieldlist.fieldProperty.id) ||
                            "ffe20181024facebook".equals(fieldlist.fieldProperty.id) || "ffe20181025facebook".equals(fieldlist.fieldProperty.id) ||
                            "ffe20181023linkedin".equals(fieldlist.fieldProperty.id) || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id) ||
                            "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)) {//社交媒体
                        // All nine ids share one layout. The id alone picks the network name
                        // passed to SearchSocialActivity.
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.social_edit_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        ImageView img_social = (ImageView) itemView.findViewById(R.id.img_social);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        img_social.setVisibility(View.GONE);
                        TextView type_l_name = (TextView) itemView.findViewById(R.id.type_l_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        FieldHelpTextUtil.applyLabelWithHelp(this, type_l_name, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        if ("ffe20181023twitter".equals(fieldlist.fieldProperty.id) || "ffe20181024twitter".equals(fieldlist.fieldProperty.id) ||
                                "ffe20181025twitter".equals(fieldlist.fieldProperty.id)) {
                            img_social.setImageDrawable(mContext.getResources().getDrawable(R.drawable.twitterlist));
                        } else if ("ffe20181023facebook".equals(fieldlist.fieldProperty.id) || "ffe20181024facebook".equals(fieldlist.fieldProperty.id) ||
                                "ffe20181025facebook".equals(fieldlist.fieldProperty.id)) {
                            img_social.setImageDrawable(mContext.getResources().getDrawable(R.drawable.facebooklist));
                        } else if ("ffe20181023linkedin".equals(fieldlist.fieldProperty.id) || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id) ||
                                "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)) {
                            img_social.setImageDrawable(mContext.getResources().getDrawable(R.drawable.linglist));
                        }
                        img_social.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_s_inpute;
                                sessionfieldname = fieldlist.fieldProperty.name;
                                type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                Intent intent = new Intent(mContext, SearchSocialActivity.class);
                                intent.putExtra("mRecordId", fieldlist.fieldProperty.id);
                                if ("ffe20181023twitter".equals(fieldlist.fieldProperty.id) || "ffe20181024twitter".equals(fieldlist.fieldProperty.id) ||
                                        "ffe20181025twitter".equals(fieldlist.fieldProperty.id)) {
                                    intent.putExtra("name", "twitter");
                                } else if ("ffe20181023facebook".equals(fieldlist.fieldProperty.id) || "ffe20181024facebook".equals(fieldlist.fieldProperty.id) ||
                                        "ffe20181025facebook".equals(fieldlist.fieldProperty.id)) {
                                    intent.putExtra("name", "facebook");
                                } else if ("ffe20181023linkedin".equals(fieldlist.fieldProperty.id) || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id) ||
                                        "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)) {
                                    intent.putExtra("name", "linkedin");
                                }
                                startActivityForResult(intent, 10086);
                            }
                        });
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        // As in the other text rows, a non-empty default value takes the place of
                        // the stored value.
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if (StringUtils.isNotEmpty(fieldlist.fieldProperty.expressionType) && CreateAndEditFragment.LOCATION_DINGWEI_TYPE
                            .equals(fieldlist.fieldProperty.expressionType)) {//地理定位按钮
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.create_button, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.label)) {
                            FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, null, fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        }
                        // The location button never shows the required marker.
                        imgRequired.setVisibility(View.GONE);
                        ((TextView) itemView.findViewById(R.id.push_button)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap passes the location row's own metadata, which includes
                                // the apiname stripped of its address suffix.
                                openmapactivity(fieldlist);
                            }
                        });
                    } else if ("S".equals(fieldlist.fieldProperty.type) || "enc".equals(fieldlist.fieldProperty.type) ||
                            "encd".equals(fieldlist.fieldProperty.type)) {//文本S
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        ImageView position_dingwei = (ImageView) itemView.findViewById(R.id.position_dingwei);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        // The position field cannot be typed into. Its text comes only from the
                        // map screen opened with TO_LOCATION.
                        if ("position".equals(fieldlist.fieldProperty.name)) {
                            position_dingwei.setVisibility(View.VISIBLE);
                            type_s_inpute.setEnabled(false);
                            position_dingwei.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(EditorActivity.this, MapsActivityAddress2.class);
                                    startActivityForResult(intent, TO_LOCATION);
                                }
                            });
                        } else {
                            position_dingwei.setVisibility(View.GONE);
                            type_s_inpute.setEnabled(true);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.expressionType) && CreateAndEditFragment.LOCATION_DINGWEI_TYPE
                                .equals(fieldlist.fieldProperty.expressionType)) {
                            type_s_inpute.setFocusable(false);
                            type_s_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (lastDBLocation != null && lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                                        if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {//在国内
                                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                                if (Tools.isGooglePlayServiceAvailable(mContext)) {//有谷歌服务，弹框选择谷歌或者高德
                                                    ChangeMapDialog dialog = new ChangeMapDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                                    dialog.show();
                                                } else { //高德
                                                    Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                    intent.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                    startActivityForResult(intent, 5212);
                                                }
                                            }
                                        } else {
                                            if (Tools.isGooglePlayServiceAvailable(mContext)) {//有谷歌服务，国外使用谷歌
                                                Intent intent = new Intent(mContext, GooGleMapActivity.class);
                                                startActivityForResult(intent, 5212);
                                            } else {//无谷歌服务，国外使用高德
                                                if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                                    Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                    intent.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                    startActivityForResult(intent, 5212);
                                                }
                                            }
                                        }
                                    } else {//没有有效定位
                                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                            if (Tools.isGooglePlayServiceAvailable(mContext)) {//有谷歌服务，弹框选择谷歌或者高德
                                                ChangeMapDialog dialog = new ChangeMapDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                                dialog.setapiname(fieldlist.fieldProperty.apiname);
                                                dialog.show();
                                            } else { //高德
                                                Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                intent.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                startActivityForResult(intent, 5212);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if ("L".equals(fieldlist.fieldProperty.type) || "SCORE".equals(fieldlist.fieldProperty.type) ||
                            "ct".equals(fieldlist.fieldProperty.type)) {//下拉框L
                        // Dropdown rows cover plain lists, scores and currency.
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        type_l_inpute.setText(fieldlist.fieldValue);
                        // The id goes with the value only when a display value exists. An empty
                        // value leaves Returnvalue empty even if an id is present.
                        Returnvalue = StringUtils.isNotEmpty(fieldlist.fieldValue) ? fieldlist.fieldValueId : "";
                        // A default value replaces both the shown text and the returned id, which
                        // becomes defaultvalueid.
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            Returnvalue = fieldlist.fieldProperty.defaultvalueid;
                        } else {
                            type_l_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        // searchMap gets defaultvalueid for this field every time, which replaces
                        // any earlier entry under the same name.
                        searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalueid);
                        //多语言币种特殊处理
                        if ("ct".equals(fieldlist.fieldProperty.type) && ("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null)) {
                            for (int k = 0; k < fieldlist.options.size(); k++) {
                                if ("1".equals(fieldlist.options.get(k).isDefault)) {
                                    type_l_inpute.setText(fieldlist.options.get(k).label);
                                    Returnvalue = fieldlist.options.get(k).label;
                                    morentianxie = true;
                                    searchMap.put(fieldlist.fieldProperty.name, fieldlist.options.get(k).value);
                                }
                            }
                        }
                        // For these two list ids with no value, the default option's value is
                        // shown and returned, not its label. searchMap is left as set above.
                        if ("L".equals(fieldlist.fieldProperty.type) && ("ffe2014000032890C8YT".equals(fieldlist.fieldProperty.id) || "ffe2014000032890C8YB".equals(fieldlist.fieldProperty.id)) && ("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null)) {
                            for (int k = 0; k < fieldlist.options.size(); k++) {
                                if ("1".equals(fieldlist.options.get(k).isDefault)) {
                                    type_l_inpute.setText(fieldlist.options.get(k).value);
                                    Returnvalue = fieldlist.options.get(k).value;
                                    morentianxie = true;
                                }
                            }
                        }
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                mTextView = type_l_inpute;
                                sessionfieldname = fieldlist.fieldProperty.name;
                                // A country entity opens the country selector instead of the
                                // option list, under the same code 10001.
                                if (StringUtils.isNotEmpty(fieldlist.fieldEntity) && "country".equals(fieldlist.fieldEntity)) {
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                    startActivityForResult(intent, 10001);
                                } else if (!StringUtils.isEmpty(dependContain(fieldlist.fieldProperty.id))) {
                                    Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                    // Currency sends "bizhong" and every other type sends "qita",
                                    // so the picker can tell the two apart.
                                    if (fieldlist.fieldProperty.type.equals("ct")) {
                                        sessionfieldname = fieldlist.fieldProperty.name;
                                        intent.putExtra("leixing", "bizhong");
                                    } else {
                                        intent.putExtra("leixing", "qita");
                                    }
                                    List<String> fieldpro = new ArrayList<>();
                                    fieldpro.add(fieldlist.fieldProperty.id);
                                    List<CreateAndEditBean.optionsModel> mLables = addcontrolContainerData(fieldpro, dependContain(fieldlist.fieldProperty.id)).get(fieldlist.fieldProperty.id);
                                    intent.putExtra("listcreatandedit", (Serializable) mLables);
                                    intent.putExtra("content", type_l_inpute.getText().toString());
                                    intent.putExtra("yilai", "yilai");
                                    startActivityForResult(intent, 10001);
                                    isyilai = true;
                                } else {
                                    Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                    if (fieldlist.fieldProperty.type.equals("ct")) {
                                        sessionfieldname = fieldlist.fieldProperty.name;
                                        intent.putExtra("leixing", "bizhong");
                                    } else {
                                        intent.putExtra("leixing", "qita");
                                    }
                                    //评分的
                                    if ("SCORE".equals(fieldlist.fieldProperty.type)) {
                                        List<CreateAndEditBean.optionsModel> labels = new ArrayList<>();
                                        int num = 0;
                                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.length)) {
                                            try {
                                                num = Integer.valueOf(fieldlist.fieldProperty.length);
                                            } catch (NumberFormatException e) {
                                                num = 0;
                                            }
                                        }
                                        if (num != 0) {
                                            for (int k = 0; k <= num; k++) {
                                                CreateAndEditBean.optionsModel optionsModel = new CreateAndEditBean.optionsModel();
                                                optionsModel.deflangval = k + "";
                                                optionsModel.codevalue = k + "";
                                                optionsModel.label = k + "";
                                                optionsModel.val = k + "";
                                                optionsModel.value = k + "";
                                                optionsModel.id = k + "";
                                                labels.add(optionsModel);
                                            }
                                        }
                                        intent.putExtra("listcreatandedit", (Serializable) labels);
                                    } else {
                                        intent.putExtra("listcreatandedit", (Serializable) fieldlist.options);
                                    }

                                    intent.putExtra("content", type_l_inpute.getText().toString());
                                    startActivityForResult(intent, 10001);
                                    isyilai = false;
                                }
                            }
                        });
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    } else if ("B".equals(fieldlist.fieldProperty.type)) {//复选框
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_b_name);
                        CheckBox checkBox_cae = (CheckBox) itemView.findViewById(R.id.checkBox_cae);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            if ("true".equals(fieldlist.fieldProperty.defaultvalue)) {
                                checkBox_cae.setChecked(true);
                            }
                        } else {
                            if ("true".equals(fieldlist.fieldValue)) {
                                checkBox_cae.setChecked(true);
                            }
                        }
                        morentianxie = true;
                        checkBox_cae.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                            }
                        });
                        // The change listener is attached after the initial setChecked, so filling
                        // in the stored value does not run refdontai. Only user changes do.
                        checkBox_cae.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//控制字段的显示隐藏
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                refdontai(DongTaiList, "");
                            }
                        });
                    } else if ("D".equals(fieldlist.fieldProperty.type)) {//日期D
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_l_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                // Date rows and date-time rows share one layout. They differ only
                                // in the mode passed to the picker: 2 here and 1 for "F".
                                UtilsDate.initDatePickerTV((Activity) mContext, type_l_inpute, 2);
                                fouseconter();
                            }
                        });
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    } else if ("F".equals(fieldlist.fieldProperty.type)) {//日期时间F
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_l_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                UtilsDate.initDatePickerTV((Activity) mContext, type_l_inpute, 1);
                                fouseconter();
                            }
                        });
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    } else if ("T".equals(fieldlist.fieldProperty.type)) {//时间T
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final EditText type_s_inpute = (EditText) itemView.findViewById(R.id.type_s_inpute);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        // Time rows stay typeable. The picker opens only from the arrow icon, not
                        // from a tap on the text.
                        img_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                UtilsDate.initTimePickerTV((Activity) mContext, type_s_inpute);
                                fouseconter();
                            }
                        });
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if ("Q".equals(fieldlist.fieldProperty.type)) {//多选框Q
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView right_tv = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        right_tv.setText(fieldlist.fieldValue);
                        // searchMap starts with defaultvalueid. It is then replaced by the label
                        // of the isDefault option (the last one, if several are flagged) or by the
                        // non-empty default value. Unlike currency, the label is stored here and
                        // not the option value.
                        searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalueid);
                        if (StringUtils.isEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            for (int k = 0; k < fieldlist.options.size(); k++) {
                                if ("1".equals(fieldlist.options.get(k).isDefault)) {
                                    right_tv.setText(fieldlist.options.get(k).label);
                                    Returnvalue = fieldlist.options.get(k).label;
                                    morentianxie = true;
                                    searchMap.put(fieldlist.fieldProperty.name, fieldlist.options.get(k).label);
                                }
                            }
                        } else {
                            right_tv.setText(fieldlist.fieldProperty.defaultvalue);
                            Returnvalue = fieldlist.fieldProperty.defaultvalue;
                            searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalue);
                            morentianxie = true;
                        }
                        right_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = right_tv;
                                sessionfieldname = fieldlist.fieldProperty.name;
                                right_tv.setBackgroundResource(R.drawable.a_convert_et_shape);
                                // Multi-select uses code 10008 whether or not the options are
                                // filtered by a controlling field. Only isyilai differs.
                                if (!StringUtils.isEmpty(dependContain(fieldlist.fieldProperty.id))) {
                                    Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                    List<String> fieldpro = new ArrayList<>();
                                    fieldpro.add(fieldlist.fieldProperty.id);
                                    List<CreateAndEditBean.optionsModel> mLables = addcontrolContainerData(fieldpro, dependContain(fieldlist.fieldProperty.id)).get(fieldlist.fieldProperty.id);
                                    intent.putExtra("listcreatandedit", (Serializable) mLables);
                                    intent.putExtra("content", right_tv.getText().toString());
                                    intent.putExtra("yilai", "yilai");
                                    startActivityForResult(intent, 10008);
                                    isyilai = true;
                                } else {
                                    Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                    intent.putExtra("listcreatandedit", (Serializable) fieldlist.options);
                                    intent.putExtra("content", right_tv.getText().toString());
                                    startActivityForResult(intent, 10008);
                                    isyilai = false;
                                }
                            }
                        });
                        setListenerForTv(right_tv);
                        itemView_tv = right_tv;
                    } else if ("U".equals(fieldlist.fieldProperty.type) || ("IMG".equals(fieldlist.fieldProperty.type) && "url".equals(fieldlist.fieldProperty.expressionType))) {//URL类型
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if ("X".equals(fieldlist.fieldProperty.type) || "J".equals(fieldlist.fieldProperty.type)) {//长文X 通话记录J
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        // The cap is 4000 characters unless length parses as an integer.
                        // Non-numeric text falls back to 4000.
                        int maxlength = 4000;
                        if (fieldlist.fieldProperty.length != null && !"".equals(fieldlist.fieldProperty.length)) {
                            try {
                                maxlength = Integer.parseInt(fieldlist.fieldProperty.length);
                            } catch (Exception e) {
                                maxlength = 4000;
                            }
                        }
                        final int finalLeng = maxlength;
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_x_name);
                        final EditText type_x_inpute = (EditText) itemView.findViewById(R.id.type_x_inpute);
                        final ImageView asr_voice = (ImageView) itemView.findViewById(R.id.asr_voice);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                            type_x_inpute.setHint(fieldlist.fieldProperty.placeholder);
                        }
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        final TextView text_length = (TextView) itemView.findViewById(R.id.text_length);
                        // The filter drops the whole inserted chunk, not only the emoji, when any
                        // character falls in one of three ranges: two supplementary blocks written
                        // as surrogate pairs, and U+2600 to U+27FF. Returning null keeps the
                        // source unchanged. The pattern is compiled again on every call.
                        InputFilter Emoji = new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                Pattern emoji = Pattern.compile("[\ud83c\udC00-\ud83c\udfff]|[\ud83d\udC00-\ud83d\udfff]|[\u2600-\u27ff]",
                                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                                Matcher emojiMatcher = emoji.matcher(source);
                                if (emojiMatcher.find()) {
                                    return "";
                                }
                                return null;
                            }
                        };
                        // The length cap runs before the emoji filter. Filters also apply to
                        // setText, so a default value longer than maxlength is cut when it is
                        // shown.
                        type_x_inpute.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength), Emoji});
                        // Taking the touch stream from the parent lets the long text box scroll
                        // inside the outer scroll view. The parent gets it back on ACTION_UP.
                        // Returning false leaves normal EditText handling in place.
                        type_x_inpute.setOnTouchListener(new View.OnTouchListener() {//让EditText可以滑动
                            public boolean onTouch(View v, MotionEvent event) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                return false;
                            }
                        });
                        type_x_inpute.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The counter shows typed/remaining. For example, a cap of 4000
                                // with 10 characters typed shows "10/3990". At zero remaining, the
                                // voice button turns grey and is disabled.
                                int num = finalLeng - s.length();
                                text_length.setText(s.length() + "/" + num);
                                if (type_x_inpute.getText().length() > finalLeng) {
                                    Toast.makeText(mContext, "最多输入" + finalLeng + "字", Toast.LENGTH_SHORT).show();
                                }
                                asr_voice.setColorFilter(num <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                                asr_voice.setEnabled(num > 0);
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Every edit of a long text re-evaluates the dynamic show/hide
                                // rules through refdontai.
                                refdontai(DongTaiList, "");
                            }
                        });

                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_x_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_x_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        if (type_x_inpute.getText() != null) {
                            type_x_inpute.setSelection(type_x_inpute.getText().length());
                        }

                        asr_voice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Voice input receives the number of characters still free as its
                                // limit. The recognised text is inserted at the cursor, and the
                                // cursor then moves to the end.
                                int num = finalLeng - type_x_inpute.getText().length();
                                AsrRecognizerService.Companion.openAsrDialog((FragmentActivity) mContext, num, new SpeechToTextDialog.SpeechTextListener() {
                                    @Override
                                    public void onResult(CharSequence result) {
                                        int start = type_x_inpute.getSelectionStart();
                                        type_x_inpute.getText().insert(start, result);
                                        type_x_inpute.setSelection(type_x_inpute.getText().length());
                                    }
                                });
                            }
                        });

                        ChangeBackGround(type_x_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        itemView_tv = type_x_inpute;
                    } else if ("A".equals(fieldlist.fieldProperty.type)) {//富文本
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.richedit_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        final FuWenBenEdittext fuWenBenEdittext = (FuWenBenEdittext) itemView.findViewById(R.id.richeditor_cae);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_x_name);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        // The rich-text label always starts with one space.
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, " " + fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        final int posfin = FuwenBenPos;
                        fuWenBenEdittext.setStartPicture(new FuWenBenEdittext.startPicture() {
                            @Override
                            public void startSelectPicture() {
                                // The flag and clickPos tell the picture result which rich-text
                                // editor it belongs to. The camera uses 302 and the gallery uses
                                // 303, with at most one picture.
                                fuwenbenclick = "true";
                                clickPos = posfin;
                                final String extraData = fieldlist.fieldProperty.name;
                                FileSelectDialog dialog = new FileSelectDialog(EditorActivity.this, 0, 1);
                                dialog.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
                                    @Override
                                    public void shoot() {
                                        super.shoot();
                                        MediaCameraCompat.getInstance().dispatchCaptureIntent(EditorActivity.this, 302, extraData);
                                    }

                                    @Override
                                    public void selectPhoto() {
                                        super.selectPhoto();
                                        Intent intent = new Intent(EditorActivity.this, MediaFileListActivity.class);
                                        intent.putExtra("max_select", 1);
                                        intent.putExtra("extra_data", fieldlist.fieldProperty.name);
                                        startActivityForResult(intent, 303);
                                    }
                                });
                                dialog.show();
                            }
                        });
                        // FuwenBenPos advances only for rich-text rows, so posfin counts rich-text
                        // editors, not rows.
                        fuWenBenEdittext.setTexts(fieldlist.fieldValue);
                        FuwenBenPos++;
                        listfuwenben.add(fuWenBenEdittext);
                    } else if ("V".equals(fieldlist.fieldProperty.type)) {//面板 不支持 不显示

                    } else if ("Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type)) {//单选Y多选M
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        ImageView search_img = (ImageView) itemView.findViewById(R.id.search_img);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        search_img.setVisibility(View.VISIBLE);
                        img_down.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                            type_l_inpute.setText(fieldlist.fieldValue);
                        }
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        type_l_inpute.setText(fieldlist.fieldValue);
                        // The returned id is the stored id, which is kept even if the owner
                        // default below changes the shown name.
                        Returnvalue = fieldlist.fieldValueId;
                        //新建时所有人默认为当前登录用户
                        if (("bfa".equals(prefix) || "bef".equals(prefix)) && "belongtoid".equals(fieldlist.fieldProperty.name)) {
                            type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                            searchMap.put(fieldlist.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                        }
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                sessionfieldname = fieldlist.fieldProperty.name;
                                mTextView = type_l_inpute;
                                Intent intent = new Intent(mContext, GuanJianSelectActivity.class);
                                try {
                                    // lkdp uses the "_lkid" entry if present and otherwise the
                                    // other key. Any failure while building it is logged, and the
                                    // picker opens without lkdp.
                                    if (fieldlist.fieldProperty.currentObjFields != null) {
                                        intent.putExtra("lkdp", intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid") == null ?
                                                intentSearch(fieldlist.fieldProperty.currentObjFields, "HSDIHSI") :
                                                intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if ("M".equals(fieldlist.fieldProperty.type)) {
                                    intent.putExtra("type", "M");
                                }
                                intent.putExtra("lktp", fieldlist.fieldProperty.lookupObj);
                                intent.putExtra("lknm", fieldlist.fieldProperty.id);
                                intent.putExtra("objectApiName", fieldlist.objectApiName);
                                intent.putExtra("name", fieldlist.fieldProperty.label);//控件名称
                                intent.putExtra("objname", fieldlist.objectName);
                                intent.putExtra("search", type_l_inpute.getText().toString());
                                intent.putExtra("value", fieldlist.fieldValue);
                                startActivityForResult(intent, 10003);
                            }
                        });
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        // If an id is already stored, chazhaodaizhi is called with it for this
                        // field.
                        if (!TextUtils.isEmpty(fieldlist.fieldValueId)) {
                            chazhaodaizhi(fieldlist.fieldValueId, fieldlist.fieldProperty.name);
                        }
                        itemView_tv = type_l_inpute;
                    } else if ("MR".equals(fieldlist.fieldProperty.type)) {//相关对象或者字段，可多选
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        ImageView search_img = (ImageView) itemView.findViewById(R.id.search_img);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        img_down.setVisibility(View.GONE);
                        search_img.setVisibility(View.VISIBLE);
                        type_l_inpute.setText(fieldlist.fieldValue);
                        Returnvalue = fieldlist.fieldValueId;
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_l_inpute;
                                sessionfieldname = fieldlist.fieldProperty.name;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                Intent intent = new Intent(mContext, GuanJianSelectActivity.class);
                                if (fieldlist.fieldProperty.currentObjFields != null) {
                                    intent.putExtra("lkdp", intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid") == null ?
                                            intentSearch(fieldlist.fieldProperty.currentObjFields, "_l11kid") :
                                            intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid"));
                                }
                                intent.putExtra("lktp", fieldlist.fieldProperty.lookupObj);
                                intent.putExtra("lknm", fieldlist.fieldProperty.id);
                                intent.putExtra("objectApiName", fieldlist.objectApiName);
                                intent.putExtra("duoxuan", "1");//多选
                                intent.putExtra("objname", fieldlist.objectName);
                                intent.putExtra("name", fieldlist.fieldProperty.label);
                                // When searchMapone has any entry, for any field, the current
                                // value and name come from the session maps. Otherwise the server
                                // value and id are sent.
                                if (searchMapone.size() > 0) {
                                    intent.putExtra("value", searchMapone.get(fieldlist.fieldProperty.name));
                                    intent.putExtra("valueName", searchMapName.get(fieldlist.fieldProperty.name));
                                } else {
                                    intent.putExtra("value", fieldlist.fieldValueId);
                                    intent.putExtra("valueName", fieldlist.fieldValue);
                                }
                                startActivityForResult(intent, 10004);
                            }
                        });
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        itemView_tv = type_l_inpute;
                    } else if ("H".equals(fieldlist.fieldProperty.type)) {//电话
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        // Phone rows take digits only. No sign, decimal point or "+" can be typed.
                        type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if ("E".equals(fieldlist.fieldProperty.type) || "Z".equals(fieldlist.fieldProperty.type)) {//邮箱E 百分比Z
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);
                        itemView_tv = type_s_inpute;
                    } else if ("R".equals(fieldlist.fieldProperty.type) || ("IMG".equals(fieldlist.fieldProperty.type) && "ffeEventPicture01".equals(fieldlist.fieldProperty.id))) {//多图 不显示

                    } else if ("IMG".equals(fieldlist.fieldProperty.type) && !"url".equals(fieldlist.fieldProperty.expressionType)) {//图片
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.viewhardcount);
                        final TextView textname = (TextView) itemView.findViewById(R.id.textname);
                        pushImg = (TextView) itemView.findViewById(R.id.pushImg);
                        final GridViewForScrollView gridView_pushimg = (GridViewForScrollView) itemView.findViewById(R.id.gridview_pushimg);
                        xian_line = (TextView) itemView.findViewById(R.id.xian_line);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        final List<ImageFolderBean> listimg = new ArrayList<>();
                        if (!TextUtils.isEmpty(fieldlist.fieldValue)) {
                            // Stored pictures are ";"-separated ids. "a;b" gives two tiles, each
                            // loaded through UrlManager.viewImg and typed as jpg.
                            String IMGID[] = fieldlist.fieldValue.split(";");
                            for (int a = 0; a < IMGID.length; a++) {
                                ImageFolderBean imageFolderBean = new ImageFolderBean();
                                imageFolderBean.path = UrlManager.viewImg(IMGID[a]);
                                imageFolderBean.imageType = "jpg";
                                imageFolderBean.imageID = IMGID[a];
                                listimg.add(imageFolderBean);
                            }
                        }

                        String ziduanname = fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label + " (共" + listimg.size() + "张图片)";
                        final String helpText = fieldlist.fieldProperty.helpText;
                        FieldHelpTextUtil.applyLabelWithHelp(this, textname, null, ziduanname, helpText);
                        if (!ListUtils.isEmpty(listimg)) {
                            // The map entry exists only when the field already has pictures. It is
                            // the same list object the adapter shows, so deletes change both.
                            mAddImageArrayMap.put(fieldlist.fieldProperty.name, listimg);
                            imagepustadapter = new GridViewInputImgAdapter(this, listimg, fieldlist.fieldProperty.name);
                            //图片预览
                            imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                @Override
                                public void show(int position, String imageUrl) {
                                    if (listimg != null) {
                                        ArrayList<FileItem> fileItems = new ArrayList<>();
                                        for (ImageFolderBean imageFolderBean : listimg) {
                                            fileItems.add(new FileItem(imageFolderBean.imageID, imageFolderBean.imageType, imageFolderBean.fileName, Uri.parse(imageFolderBean.path)));
                                        }
                                        PreviewFileActivity.startActivityResult(EditorActivity.this, position, fileItems);
                                    }
                                }
                            });
                            imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                                @Override
                                public void delete(int position) {
                                    String size_content = null;
                                    if (mAddImageArrayMap.get(fieldlist.fieldProperty.name) != null) {
                                        mAddImageArrayMap.get(fieldlist.fieldProperty.name).remove(position);
                                        size_content = fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label + " (共" +
                                                mAddImageArrayMap.get(fieldlist.fieldProperty.name).size() + "张图片)";
                                    }
                                    FieldHelpTextUtil.applyLabelWithHelp(EditorActivity.this, textname, null, size_content, helpText);
                                }
                            });
                            gridView_pushimg.setAdapter(imagepustadapter);
                        }
                        pushImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A result of zero or less from CheckImgNum is treated as no free
                                // slots. The dialog then shows the default value as the limit, or
                                // "1" when it is empty.
                                int posMax = CheckImgNum(fieldlist.fieldProperty.defaultvalue, mAddImageArrayMap.get(fieldlist.fieldProperty.name));
                                if (posMax <= 0) {
                                    MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    dialog.setTitleAndBt("最多支持选择" + (TextUtils.isEmpty
                                            (fieldlist.fieldProperty.defaultvalue) ? "1" : fieldlist.fieldProperty.defaultvalue)
                                            + "张图片", getString(R.string.drawer_close));
                                } else {
                                    // The watermark list is rebuilt from scratch on every tap,
                                    // from the comma-separated watermarkfield. One token becomes
                                    // the current time as "yyyy-MM-dd HH:mm". One is kept as the
                                    // literal token and sets hasAddress. One becomes the current
                                    // user's name. Any other token becomes another field's value
                                    // through getViewForId. Empty tokens and empty lookups are
                                    // skipped.
                                    waterlist.clear();
                                    FileSelectDialog dialog;
                                    if ("1".equals(fieldlist.fieldProperty.watermarkstatus)) {//水印
                                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.watermarkfield)) {
                                            String WATERMARKFIELD[] = fieldlist.fieldProperty.watermarkfield.split(",");
                                            if (WATERMARKFIELD != null) {
                                                for (int k = 0; k < WATERMARKFIELD.length; k++) {
                                                    String fieldname = WATERMARKFIELD[k];
                                                    if (!TextUtils.isEmpty(fieldname)) {
                                                        if (TextUtils.equals("currenttime012345678", fieldname)) {
                                                            waterlist.add(DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm"));
                                                        } else if (TextUtils.equals("currentaddress012345", fieldname)) {
                                                            hasAddress = true;
                                                            waterlist.add(fieldname);
                                                        } else if (TextUtils.equals("currentuser0123456", fieldname)) {
                                                            waterlist.add(UserManager.getManager().getUser().userName);
                                                        } else if (!TextUtils.isEmpty(getViewForId(fieldname))) {
                                                            waterlist.add(getViewForId(fieldname));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Fields with watermarks use the two-argument
                                        // FileSelectDialog constructor. All other fields pass the
                                        // extra argument 1.
                                        dialog = new FileSelectDialog(EditorActivity.this, 0);
                                    } else {
                                        dialog = new FileSelectDialog(EditorActivity.this, 0, 1);
                                    }
                                    dialog.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
                                        @Override
                                        public void shoot() {
                                            super.shoot();
                                            MediaCameraCompat.getInstance().dispatchCaptureIntent(EditorActivity.this, 300, fieldlist.fieldProperty.name);
                                        }

                                        @Override
                                        public void selectPhoto() {
                                            super.selectPhoto();
                                            List<ImageFolderBean> selected = mAddImageArrayMap.get(fieldlist.fieldProperty.name);
                                            ArrayList<FileItem> fileItems = new ArrayList<>();
                                            if (selected != null) {
                                                for (ImageFolderBean imageFolderBean : selected) {
                                                    fileItems.add(new FileItem(imageFolderBean.imageID, imageFolderBean.imageType, imageFolderBean.fileName, Uri.parse(imageFolderBean.path)));
                                                }
                                            }
                                            Intent intent = new Intent(EditorActivity.this, MediaFileListActivity.class);
                                            // max_select is parsed from defaultvalue, so it must
                                            // hold a number when the gallery is chosen.
                                            intent.putExtra("max_select", Integer.valueOf(fieldlist.fieldProperty.defaultvalue));
                                            intent.putParcelableArrayListExtra("select_data", fileItems);
                                            intent.putExtra("extra_data", fieldlist.fieldProperty.name);
                                            startActivityForResult(intent, 301);
                                        }
                                    });
                                    dialog.show();
                                    // This records the grid and label that the image results for
                                    // codes 300 and 301 refresh, keyed by field name. Each tap
                                    // replaces the entry.
                                    PushImgBean pushImgBean = new PushImgBean();
                                    pushImgBean.gridViewForScrollView = gridView_pushimg;
                                    pushImgBean.tvname = textname;
                                    pushImgBean.tvlabel = fieldlist.fieldProperty.label;
                                    pushImgBean.name = fieldlist.fieldProperty.name;
                                    pushImgBean.helpText = fieldlist.fieldProperty.helpText;
                                    pushImgBeanMap.put(fieldlist.fieldProperty.name, pushImgBean);
                                }
                            }
                        });
                    } else if ("AD".equals(fieldlist.fieldProperty.type)) {//地址
                        View addressView;
                        // The address layout is chosen by country code. An empty code or CN uses
                        // the default layout, USA has its own layout, and JP and CN_TW share one.
                        // Any other code reuses the section view itself.
                        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                            if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                                addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_usa, null);
                            } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                                addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_jp, null);
                            } else {
                                addressView = section;
                            }
                        } else {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae, null);
                        }
                        if (addressView == null) return;
                        ll_item = (LinearLayout) addressView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) addressView.findViewById(R.id.type_s_namelable);
                        EditText type_s_inpute3 = (EditText) addressView.findViewById(R.id.type_s_inpute3);
                        final TextView type_l_inpute = (TextView) addressView.findViewById(R.id.type_l_inpute);
                        EditText type_s_inpute = (EditText) addressView.findViewById(R.id.type_s_inpute);
                        EditText type_s_inpute1 = (EditText) addressView.findViewById(R.id.type_s_inpute1);
                        EditText type_s_inputeyoubian = (EditText) addressView.findViewById(R.id.type_s_inputeyoubian);
                        ImageView required_img1 = (ImageView) addressView.findViewById(R.id.required_img1);
                        ImageView required_img2 = (ImageView) addressView.findViewById(R.id.required_img2);
                        ImageView required_img5 = (ImageView) addressView.findViewById(R.id.required_img5);
                        ImageView youbian_img = (ImageView) addressView.findViewById(R.id.youbian_img);
                        noread_ll = (LinearLayout) addressView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) addressView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) addressView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) addressView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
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
                        ChangeBackGround(type_s_inpute3, j, i, fieldlist.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inpute1, j, i, fieldlist.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inputeyoubian, j, i, fieldlist.fieldProperty.placeholder);
                        type_l_inpute.setText(fieldlist.address.country);
                        type_s_inpute.setText(fieldlist.address.province);
                        type_s_inpute3.setText(fieldlist.address.city);
                        type_s_inpute1.setText(fieldlist.address.street);
                        type_s_inputeyoubian.setText(fieldlist.address.zipCode);
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_l_inpute;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                startActivityForResult(intent, 10001);
                            }
                        });
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        // From here on, section points at the address view. Later rows in this
                        // section record it as section_View, and this section's
                        // ViewSection.ll_contain refers to it too. ll_section still holds the
                        // original container.
                        section = addressView;
                    } else if ("LT".equals(fieldlist.fieldProperty.type)) {//经纬度
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.location_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        EditText type_weidu_inpute1 = (EditText) itemView.findViewById(R.id.type_weidu_inpute1);
                        EditText type_jingdu_inpute = (EditText) itemView.findViewById(R.id.type_jingdu_inpute);
                        type_weidu_inpute1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        type_jingdu_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        type_weidu_inpute1.setText(fieldlist.locationMap.jingweidula);
                        type_jingdu_inpute.setText(fieldlist.locationMap.jingweiduco);
                        ChangeBackGround(type_weidu_inpute1, j, i, fieldlist.fieldProperty.placeholder);
                        ChangeBackGround(type_jingdu_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        FieldHelpTextUtil.applyLabelWithHelp(this, readonly_name, null, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                    } else if ("N".equals(fieldlist.fieldProperty.type) || "count".equals(fieldlist.fieldProperty.type) ||
                            "sum".equals(fieldlist.fieldProperty.type) || "min".equals(fieldlist.fieldProperty.type) ||
                            "max".equals(fieldlist.fieldProperty.type) || "P".equals(fieldlist.fieldProperty.type) ||
                            "C".equals(fieldlist.fieldProperty.type) || "c".equals(fieldlist.fieldProperty.type)) {//数字货币
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_s_name);
                        final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) itemView.findViewById(R.id.type_s_inpute);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        // Number and currency rows accept a sign and a decimal point.
                        type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldlist.fieldValue);
                        }
                        morentianxie = true;
                        String label = fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label;
                        String helpText = fieldlist.fieldProperty.helpText;
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, label, helpText);
                        ChangeBackGround(type_s_inpute, j, i, fieldlist.fieldProperty.placeholder);
                        // This is a one-element array so the anonymous watcher can write to it.
                        // beforeTextChanged stores the text from before each edit here, so
                        // afterTextChanged can restore it.
                        final String[] oldvalue = {""};
                        //坐标字段的标签带后缀
                        if (StringUtils.isNotEmpty(fieldlist.fieldEntity)) {
                            // A coordinate suffix is added to the label only when help text
                            // exists. Without help text the plain label set above stays.
                            if ("co".equals(fieldlist.fieldEntity)) {
                                String coLabel = fieldlist.fieldProperty.label + getResources().getString(R.string.co);
                                if (StringUtils.isEmpty(helpText)) {
                                    if (label == null) {
                                        label = "";
                                    }
                                } else {
                                    label = coLabel;
                                }
                                FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, null, label, helpText);
                            } else if ("la".equals(fieldlist.fieldEntity)) {
                                String laLabel = fieldlist.fieldProperty.label + getResources().getString(R.string.la);
                                if (StringUtils.isEmpty(helpText)) {
                                    if (label == null) {
                                        label = "";
                                    }
                                } else {
                                    label = laLabel;
                                }
                                FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, null, label, helpText);
                            }
                        }
                        type_s_inpute.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                oldvalue[0] = type_s_inpute.getText().toString();
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Input rules for number fields. A lone "." is cleared. When
                                // decimalPlaces is set and is not "0", the integer part may have
                                // length - decimalPlaces - 1 digits: with length 18 and 2 places
                                // that is 15 digits, and "12.345" fails because it has 3 places.
                                // Without decimalPlaces the whole text, sign included, is compared
                                // with length. length and decimalPlaces must parse as integers
                                // here, or Integer.valueOf throws from inside the watcher.
                                if (!s.toString().equals("")) {
                                    if (s.toString().contains(".") && s.toString().length() == 1) {
                                        type_s_inpute.setText("");
                                    } else if (fieldlist.fieldProperty.decimalPlaces != null && !"".equals(fieldlist.fieldProperty.decimalPlaces) && !"0".equals(fieldlist.fieldProperty.decimalPlaces)) {//小数
                                        int length = Integer.valueOf(fieldlist.fieldProperty.length) - Integer.valueOf(fieldlist.fieldProperty.decimalPlaces) - 1;//总长度 减 小数位 减一个.
                                        if (s.toString().indexOf(".") < 0) {//没有小数点
                                            if (s.toString().length() > length) {//整数最大位数
                                                // The text is rolled back only when the saved text
                                                // is shorter than length. A text that is already too
                                                // long is left in place, and only the toast appears.
                                                // Calling setText from afterTextChanged runs this
                                                // watcher again on the restored text.
                                                if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                    type_s_inpute.setText(oldvalue[0]);
                                                }
                                                View toast_view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = (TextView) toast_view.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大位数为" + length);
                                                ToastUtil toastUtil = new ToastUtil(mContext, toast_view, 0);
                                                toastUtil.Indefinite(mContext, "", 3000).show();
                                            }
                                        } else {
                                            String String_s1 = s.toString().substring(0, s.toString().indexOf("."));//小数点前
                                            String String_s2 = s.toString().substring(s.toString().indexOf("."), s.toString().length());//小数点后包括小数点
                                            if (String_s1.length() > length) {//整数最大位数
                                                if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                    type_s_inpute.setText(oldvalue[0]);
                                                }
                                                View toast_view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = (TextView) toast_view.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大位数为" + length);
                                                ToastUtil toastUtil = new ToastUtil(mContext, toast_view, 0);
                                                toastUtil.Indefinite(mContext, "", 3000).show();
                                            } else if ((String_s2.length() - 1) > Integer.valueOf(fieldlist.fieldProperty.decimalPlaces)) {//小数点后不能超过
                                                // While isdaizhinum is set, too many fraction digits
                                                // are accepted without rollback or toast. This
                                                // applies only to the fraction check. The
                                                // integer-digit checks still run.
                                                if (isdaizhinum) {
                                                    return;
                                                }
                                                if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                    type_s_inpute.setText(oldvalue[0]);
                                                }
                                                View toast_view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = (TextView) toast_view.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldlist.fieldProperty.label + "小数点后最大位数为" + fieldlist.fieldProperty.decimalPlaces);
                                                ToastUtil toastUtil = new ToastUtil(mContext, toast_view, 0);
                                                toastUtil.Indefinite(mContext, "", 3000).show();
                                            }
                                        }
                                    } else if (s.toString().length() > Integer.valueOf(fieldlist.fieldProperty.length)) {//整数
                                        if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                            type_s_inpute.setText(oldvalue[0]);
                                        }
                                        View toast_view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                        TextView white_crying_face_titles = (TextView) toast_view.findViewById(R.id.white_crying_face_titles);
                                        white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大值为" + fieldlist.fieldProperty.length);
                                        ToastUtil toastUtil = new ToastUtil(mContext, toast_view, 0);
                                        toastUtil.Indefinite(mContext, "", 3000).show();
                                    }
                                }
                                // Number rows refresh the dynamic visibility rules only when
                                // DongTaiList has entries. Long text rows and checkboxes call
                                // refdontai every time.
                                if (!ListUtils.isEmpty(DongTaiList)) {
                                    refdontai(DongTaiList, "");
                                }
                            }
                        });
                        itemView_tv = type_s_inpute;
                    } else if ("attach".equals(fieldlist.fieldProperty.type)) {//附件 不支持 不显示

                    } else if ("FL".equals(fieldlist.fieldProperty.type)) {//文件
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.field_layout, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.viewhardcount);
                        final TextView textname = (TextView) itemView.findViewById(R.id.textname);
                        final TextView pushfield = (TextView) itemView.findViewById(R.id.pushfield);
                        final RecyclerView recycleview_pushfile = (RecyclerView) itemView.findViewById(R.id.recycleview_pushfile);
                        xian_line = (TextView) itemView.findViewById(R.id.xian_line);
                        String helpText = fieldlist.fieldProperty.helpText;
                        FieldHelpTextUtil.applyFileFieldLabelWithHelp(this, textname, fieldlist.fieldProperty.label,
                                String.format(getResources().getString(R.string.zuiduozhichi), fieldlist.fieldProperty.defaultvalue), helpText, 25);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        List<FileItem> listfile = new ArrayList<>();
                        // Stored files are turned into FileItems with their size as a string. The
                        // adapter, its listeners and the map entry exist only when the field
                        // already has files.
                        if (!ListUtils.isEmpty(fieldlist.filesList)) {
                            for (int y = 0; y < fieldlist.filesList.size(); y++) {
                                listfile.add(new FileItem(fieldlist.filesList.get(y).id, fieldlist.filesList.get(y).type, fieldlist.filesList.get(y).name, fieldlist.filesList.get(y).fileSize + "", 0, 0, 0, null, fieldlist.filesList.get(y).fileContentId));
                            }
                            mAddFileArrayMap.put(fieldlist.fieldProperty.name, listfile);

                            final RecycleInputFileAdapter adapter = new RecycleInputFileAdapter(this, mAddFileArrayMap.get(fieldlist.fieldProperty.name));
                            adapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
                                @Override
                                public void onItemDeleteClicked(View v, int position) {
                                    if (mAddFileArrayMap.get(fieldlist.fieldProperty.name) != null) {
                                        mAddFileArrayMap.get(fieldlist.fieldProperty.name).remove(position);
                                    }
                                }
                            });
                            adapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {//item的点击
                                @Override
                                public void onItemClicked(View v, int position) {
                                    if (mAddFileArrayMap.get(fieldlist.fieldProperty.name) != null) {
                                        // A file with an id is previewed from the server, and a
                                        // local picture is previewed by URI. Anything else is
                                        // handed to another app through EaseCompat.openFile.
                                        if (!TextUtils.isEmpty(mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).id)) {
                                            Intent intent = new Intent(mContext, FliePreviewActivity.class);
                                            intent.putExtra("ID", mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).id);
                                            intent.putExtra("TYPE", mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).mimeType);
                                            intent.putExtra("fileContentId", fieldlist.filesList.get(position).fileContentId);
                                            intent.putExtra("iscreat", "true");
                                            intent.putExtra("type", 2);
                                            startActivity(intent);
                                        } else if (isPicType(mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).mimeType)) {
                                            Intent intent = new Intent(mContext, FliePreviewActivity.class);
                                            intent.putExtra("TYPE", mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).mimeType);
                                            intent.putExtra("URL", mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).uri);
                                            intent.putExtra("fileContentId", fieldlist.filesList.get(position).fileContentId);
                                            intent.putExtra("iscreat", "true");
                                            startActivity(intent);
                                        } else {//调用第三方软件打开
                                            EaseCompat.openFile(mAddFileArrayMap.get(fieldlist.fieldProperty.name).get(position).uri, EditorActivity.this);
                                        }
                                    }
                                }
                            });

                            if (recycleview_pushfile != null) {
                                recycleview_pushfile.setAdapter(adapter);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                // 设置布局管理器
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recycleview_pushfile.setLayoutManager(layoutManager);
                            }
                        }
                        pushfield.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The upload button checks the free slot count the same way images
                                // do. It then passes the remaining count to uploadFileNewVersion
                                // and registers the list for the result.
                                int imgMax = CheckImgNum(fieldlist.fieldProperty.defaultvalue, mAddFileArrayMap.get(fieldlist.fieldProperty.name));
                                if (imgMax <= 0) {
                                    MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    String maxCount = TextUtils.isEmpty(fieldlist.fieldProperty.defaultvalue) ? "1" : fieldlist.fieldProperty.defaultvalue;
                                    dialog.setTitleAndBt(getString(R.string.file_count_max, maxCount), getString(R.string.drawer_close));
                                } else {
                                    uploadFileNewVersion(fieldlist.fieldProperty.name,
                                            CheckImgNum(fieldlist.fieldProperty.defaultvalue, mAddFileArrayMap.get(fieldlist.fieldProperty.name)));
                                    PushImgBean pushImgBean = new PushImgBean();
                                    pushImgBean.recyclerView = recycleview_pushfile;
                                    pushImgBean.tvname = textname;
                                    pushImgBean.tvlabel = fieldlist.fieldProperty.label;
                                    pushImgBean.name = fieldlist.fieldProperty.name;
                                    pushImgBeanMap.put(fieldlist.fieldProperty.name, pushImgBean);
                                }
                            }
                        });
                        // For file rows, the upload button is stored as imgpushtv in this row's
                        // ViewValue.
                        pushImg = pushfield;
                    } else if ("XGXMC".equals(fieldlist.fieldProperty.type)) {//相关项
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                        TextView left_tv = (TextView) itemView.findViewById(R.id.type_l_name);
                        final TextView type_l_inpute = (TextView) itemView.findViewById(R.id.type_l_inpute);
                        ImageView img_down = (ImageView) itemView.findViewById(R.id.img_down);
                        ImageView search_img = (ImageView) itemView.findViewById(R.id.search_img);
                        imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                        noread_ll = (LinearLayout) itemView.findViewById(R.id.noread_ll);
                        include_readonly = (LinearLayout) itemView.findViewById(R.id.include_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        readonly_lable = (TextView) itemView.findViewById(R.id.readonly_lable);
                        img_down.setVisibility(View.GONE);
                        search_img.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                            type_l_inpute.setText(fieldlist.fieldValue);
                        }
                        if ("1".equals(fieldlist.fieldProperty.required)) {
                            imgRequired.setVisibility(View.VISIBLE);
                        } else {
                            imgRequired.setVisibility(View.GONE);
                        }
                        type_l_inpute.setText(fieldlist.fieldValue);

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                sessionfieldname = fieldlist.fieldProperty.name;
                                mTextView = type_l_inpute;
                                Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
                                // Fields named whoid, or labelled "名称" or "Name", open the name
                                // picker under code 100. An empty text starts on the lead object.
                                // Otherwise the picker starts on the object picked before.
                                if ("whoid".equals(fieldlist.fieldProperty.name) || "名称".equals(fieldlist.fieldProperty.label) ||
                                        "Name".equals(fieldlist.fieldProperty.label)) {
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
                                    // The fallback "004" is used only when the prefix is exactly
                                    // "". A null prefix is passed as it is.
                                    if ("".equals(mPrefixMingCheng)) {
                                        intent.putExtra("mPrefix", "004");
                                    } else {
                                        intent.putExtra("mPrefix", mPrefixMingCheng);
                                    }
                                    intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                    intent.putExtra("editIsEditMing", editIsEditMing);
                                    startActivityForResult(intent, 100);//请求码
                                } else {
                                    // Other related items open under code 10 and start on
                                    // opportunity when either the text or OBJID is empty.
                                    if (StringUtils.isEmpty(type_l_inpute.getText().toString()) || StringUtils.isEmpty(OBJID)) {
                                        intent.putExtra("NewObjId", "opportunity");
                                        if ("en".equals(mEns)) {
                                            intent.putExtra("NewObjName", "Opportunities");
                                        } else {
                                            intent.putExtra("NewObjName", "业务机会");
                                        }

                                    } else {
                                        intent.putExtra("NewObjId", OBJID);
                                        intent.putExtra("NewObjName", OBJNAME);
                                    }
                                    intent.putExtra("mMcheng", "xiangguanxiang");
                                    intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                    if (!"".equals(mPrefixXiangGuan)) {
                                        intent.putExtra("mPrefix", mPrefixXiangGuan);
                                    }
                                    startActivityForResult(intent, 10);//请求码
                                }
                            }
                        });
                        FieldHelpTextUtil.applyLabelWithHelp(this, left_tv, readonly_name, fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        setListenerForTv(type_l_inpute);
                        itemView_tv = type_l_inpute;
                    }
                } else if (!"IMG".equals(fieldlist.fieldProperty.type) || "url".equals(fieldlist.fieldProperty.expressionType)) {//只读模式
                    if (!"FL".equals(fieldlist.fieldProperty.type)) {
                        itemView = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);
                        ll_item = (LinearLayout) itemView.findViewById(R.id.ll_readonly);
                        TextView readonly_name = (TextView) itemView.findViewById(R.id.readonly_name);
                        TextView readonly_value = (TextView) itemView.findViewById(R.id.readonly_lable);
                        FieldHelpTextUtil.applyLabelWithHelp(this, readonly_name, null,
                                fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label, fieldlist.fieldProperty.helpText);
                        if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                            readonly_value.setText(fieldlist.fieldProperty.defaultvalue);
                            // Option-type fields return their id. Other types return the shown
                            // text.
                            if ("L".equals(fieldlist.fieldProperty.type) || "ct".equals(fieldlist.fieldProperty.type)
                                    || "Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type) || "MR".equals(fieldlist.fieldProperty.type)) {//选项类字段传id
                                Returnvalue = fieldlist.fieldProperty.defaultvalueid;
                            } else {
                                Returnvalue = fieldlist.fieldProperty.defaultvalue;
                            }
                        } else {
                            readonly_value.setText(fieldlist.fieldValue);
                            if ("L".equals(fieldlist.fieldProperty.type) || "ct".equals(fieldlist.fieldProperty.type)
                                    || "Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type) || "MR".equals(fieldlist.fieldProperty.type)) {//选项类字段传id
                                Returnvalue = fieldlist.fieldValueId;
                            } else {
                                Returnvalue = fieldlist.fieldValue;
                            }
                        }
                        // The shown text is always written under the field name. The exception is
                        // an empty record type, which is written under name + "READ_ONLY_NAME".
                        if (StringUtils.isNotEmpty(readonly_value.getText())) {
                            putObject(fieldlist.fieldProperty.name, readonly_value.getText().toString(), true);
                        } else {
                            if ("recordtype".equals(fieldlist.fieldProperty.name)) {
                                putObject(fieldlist.fieldProperty.name + "READ_ONLY_NAME", readonly_value.getText().toString(), true);
                            } else {
                                putObject(fieldlist.fieldProperty.name, readonly_value.getText().toString(), true);
                            }

                        }
                        // A stored id goes into searchMap, and the shown text goes in under name +
                        // "READ_ONLY_NAME".
                        if (StringUtils.isNotEmpty(fieldlist.fieldValueId)) {
                            searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldValueId);
                            searchMap.put(fieldlist.fieldProperty.name + "READ_ONLY_NAME", readonly_value.getText().toString());
                        }
                        // On these create screens, the read-only owner is replaced by the current
                        // user after the stored id was put in.
                        if (("bfa".equals(prefix) || "bef".equals(prefix)) && "belongtoid".equals(fieldlist.fieldProperty.name)) {
                            readonly_value.setText(RunTimeManager.getInstance().getUserName());
                            searchMap.put(fieldlist.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                        }

                        setListenerForTv(readonly_value);
                        // A read-only type field takes eventSubject as its value and is hidden. It
                        // is still recorded in viewMap.
                        if ("type".equals(fieldlist.fieldProperty.name)) {
                            putObject(fieldlist.fieldProperty.name, eventSubject, true);
                            itemView.setVisibility(View.GONE);
                        }
                        //回显相关项的值
                        if (!TextUtils.isEmpty(fieldlist.fieldValueId) && ("Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type))) {
                            chazhaodaizhi(fieldlist.fieldValueId, fieldlist.fieldProperty.name);
                        }
                        itemView_tv = readonly_value;
                    }
                } else {//只读模式的图片
                    itemView = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                    TextView textname = (TextView) itemView.findViewById(R.id.textname);
                    TextView pushImgView = (TextView) itemView.findViewById(R.id.pushImg);
                    GridViewForScrollView gridView_pushimg = (GridViewForScrollView) itemView.findViewById(R.id.gridview_pushimg);
                    imgRequired = (ImageView) itemView.findViewById(R.id.required_img);
                    if ("1".equals(fieldlist.fieldProperty.required)) {
                        imgRequired.setVisibility(View.VISIBLE);
                    } else {
                        imgRequired.setVisibility(View.GONE);
                    }
                    String ziduanname = fieldlist.fieldProperty.label == null ? "" : fieldlist.fieldProperty.label;
                    FieldHelpTextUtil.applyLabelWithHelp(this, textname, null, ziduanname, fieldlist.fieldProperty.helpText);
                    List<ImageFolderBean> listimg = new ArrayList<>();
                    if (!TextUtils.isEmpty(fieldlist.fieldValue)) {
                        String IMGID[] = fieldlist.fieldValue.split(";");
                        for (int a = 0; a < IMGID.length; a++) {
                            ImageFolderBean imageFolderBean = new ImageFolderBean();
                            imageFolderBean.path = UrlManager.viewImg(IMGID[a]);
                            imageFolderBean.imageType = "jpg";
                            imageFolderBean.imageID = IMGID[a];
                            listimg.add(imageFolderBean);
                        }
                    }
                    if (!ListUtils.isEmpty(listimg)) {
                        imagepustadapter = new GridViewInputImgAdapter(this, listimg, true, fieldlist.fieldProperty.name);
                        gridView_pushimg.setAdapter(imagepustadapter);
                    }
                    pushImgView.setVisibility(View.GONE);
                }
                // Each row that produced a view is recorded twice. viewMap gets the full
                // ViewValue. yemianBujuLayoutData gets a reduced copy with only the required,
                // read-only, parent, name and read-only-view fields. section and position are the
                // indexes i and j after the location rows were inserted.
                if (itemView != null) {
                    ll_section.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    CreateAndEditFragment.ViewValue temp_params = new CreateAndEditFragment.ViewValue();
                    CreateAndEditFragment.ViewValue temp_params1 = new CreateAndEditFragment.ViewValue();
                    temp_params.isRequired = fieldlist.fieldProperty.required;
                    temp_params1.isRequired = fieldlist.fieldProperty.required;
                    temp_params.ll_item = ll_item;
                    temp_params.imageViewBT = imgRequired;
                    temp_params1.imageViewBT = imgRequired;
                    temp_params.imgpushtv = pushImg;
                    temp_params.imgdeleteimg = null;
                    temp_params.line_xian_img = xian_line;
                    temp_params.ll_noreadonly = noread_ll;
                    temp_params.ll_readonly = include_readonly;
                    temp_params.readonly_tv = readonly_lable;
                    temp_params1.ll_noreadonly = noread_ll;
                    temp_params1.ll_readonly = include_readonly;
                    temp_params1.readonly_tv = readonly_lable;
                    temp_params.type = fieldlist.fieldProperty.type;
                    temp_params.zentarioImgType = fieldlist.fieldProperty.expressionType;
                    temp_params.viewvalue = itemView;
                    temp_params.section = i;
                    temp_params.position = j;
                    temp_params.section_View = section;
                    temp_params.fieldValue = fieldlist.fieldValue;//初始值，为了查重
                    temp_params.name = fieldlist.fieldProperty.name;
                    temp_params1.name = fieldlist.fieldProperty.name;
                    temp_params.ReturnvalueID = Returnvalue;
                    temp_params.fieldValueId = fieldlist.fieldValueId;
                    if (StringUtils.isNotEmpty(fieldlist.objectApiName)) {
                        temp_params.objname = fieldlist.objectApiName.toLowerCase();
                    }
                    temp_params.fieldPropertyID = fieldlist.fieldProperty.id;
                    temp_params.readonly = fieldlist.fieldProperty.readonly;
                    temp_params1.readonly = fieldlist.fieldProperty.readonly;
                    temp_params.itemView_tv = itemView_tv;
                    temp_params.parentId = fieldlist.fieldProperty.parentId;
                    temp_params1.parentId = fieldlist.fieldProperty.parentId;
                    viewMap.add(temp_params);
                    yemianBujuLayoutData.add(temp_params1);
                    // Rows that fill in an initial value set morentianxie, so the row is marked
                    // through MarkClick once. The flag is cleared only here, after a row is
                    // registered.
                    if (morentianxie) {//有默认值时标记一次
                        MarkClick(j, i);
                    }
                    // The reset happens only in this branch. A row that sets the flag but produces
                    // no view passes it on to the next registered row.
                    morentianxie = false;
                } else {
                    LogUtils.d("目前还没配置的字段", fieldlist.fieldProperty.type +
                            fieldlist.fieldProperty.label);
                }

            }
            //分组内有必填字段时显示分组
            boolean boolc = false;
            // Each section is shown only when at least one of its fields is required. The check
            // includes the inserted location rows, which always have required "0", so they never
            // make a section visible.
            for (int c = 0; c < sectionsModels.get(i).fieldList.size(); c++) {
                if (ListUtils.isEmpty(sectionsModels.get(i).fieldList)) return;
                if (sectionsModels.get(i).fieldList.get(c).fieldProperty != null) {
                    if ("1".equals(sectionsModels.get(i).fieldList.get(c).fieldProperty.required)) {
                        boolc = true;
                    }
                }
            }
            CreateAndEditFragment.ViewSection viewSection = new CreateAndEditFragment.ViewSection();
            viewSection.id = sectionsModels.get(i).selectionsId;
            viewSection.name = sectionsModels.get(i).selectionsName;
            viewSection.ll_contain = section;
            viewSection.isshow = boolc;
            viewMapSection.add(viewSection);
        }
        // This must run after every section and row is registered, because the collected view
        // lists are complete only at this point.
        setDataView();
    }
}
