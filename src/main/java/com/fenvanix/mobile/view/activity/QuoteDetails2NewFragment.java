/*
 * Builds and runs an editing form for a list of detail records, with one collapsible section per
 * record and one row per field from the field configuration in GetSalveInfoBean. init copies the
 * incoming records into listAllData, parses the dependency rules with jiexidata and calls getTax.
 * The getTax callback tags each record with its tax list and only then calls initView to inflate
 * the sections. Rows write edits straight back into the record objects, and changes to
 * shuliang_key or jiage_key rerun the formula fields and the discount, subtotal, tax and total
 * chain chosen by prefix. Pickers are started with startActivityForResult, and onActivityResult
 * applies their results through the row state saved at click time (mTextView, jsonObjectNow,
 * sessionfieldname, tagview). savedata posts listAllDataSave on EventEngine and finishes the host
 * activity.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.asr.AsrRecognizerService;
import com.fenvanix.mobile.bean.ChaZhaoSalveBean;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.DialogBean;
import com.fenvanix.mobile.bean.GetSalveInfoBean;
import com.fenvanix.mobile.bean.MasterExtralBean;
import com.fenvanix.mobile.bean.PriceBookBean;
import com.fenvanix.mobile.bean.ProductTaxsBean;
import com.fenvanix.mobile.bean.SalveExtralBean;
import com.fenvanix.mobile.bean.SearchForData;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.ButtomZheKouDialog;
import com.fenvanix.mobile.dialog.PriceBookDialog;
import com.fenvanix.mobile.dialog.ProductShuiDialog;
import com.fenvanix.mobile.dialog.SpeechToTextDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.GuanJSelectBean;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.FieldHelpTextUtil;
import com.fenvanix.mobile.util.FormulaAnalysisUtils;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.util.ZhuCongDataKeySetUtil;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared by all sections: the addview_ll children, listpos, listAllData and listAllDataSave are
 * index-aligned, and viewMapList maps each record key to that record's rows. The click-state
 * fields hold only the most recently clicked row, so a picker result always lands in that row.
 */
public class QuoteDetails2NewFragment extends BaseFragment {
    @BindView(R.id.addview_ll)
    LinearLayout addview_ll;

    @BindView(R.id.imgCart)
    ImageView imgCart;
    //总记数
    @BindView(R.id.tvNum)
    TextView tvNum;
    //总总额
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    //确定
    @BindView(R.id.tvSure)
    TextView tvSure;

    /**
     * Text view of the last clicked dropdown, multi-select or lookup row. onActivityResult writes
     * the picked label into it, and for request 10001 it finds the row again by comparing views
     * with ==.
     */
    private TextView mTextView;

    /**
     * Record key of the last clicked picker or date row; the 10001 result branch uses it to look
     * up that record's rows in viewMapList.
     */
    private String tagview;
    /**
     * 购物车数据
     */
    private List<JSONObject> listGouwuData = new ArrayList<>();
    /**
     * 传输的数据
     */
    private List<JSONObject> listZhuData = new ArrayList<>();
    /**
     * 现在要显示的数据
     */
    private List<JSONObject> listAllData = new ArrayList<>();
    /**
     * 要传递回去页面的数据
     */
    private List<JSONObject> listAllDataSave = new ArrayList<>();

    private Map<String, List<JSONObject>> MaplistAllData = new HashMap<>();
    //主从配置数据
    public GetSalveInfoBean SalveData;
    //关系状态
    private List<CreateAndEditBean.dependContainerModel> dependContain = new ArrayList<>();
    //选项依赖关系
    private List<CreateAndEditBean.controlContainerModel> controlContainer1 = new ArrayList<>();
    //查找依赖关系
    private List<CreateAndEditBean.fieldListItem> fieldList = new ArrayList<>();
    //带值依赖关系
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion = new ArrayList<>();

    private Map<String, View> viewMap_ll = new HashMap<>();
    //控制数据显示隐藏
    private Map<String, Boolean> isshowmap = new HashMap<>();

    /**
     * Rebuilt as a new list at the start of each createItemView call and stored in viewMapList
     * under that record's key, so after initView it only refers to the last record's rows.
     */
    List<CreateAndEditFragment.ViewValue> viewMap;
    /**
     * Used only by deleteRecord, to remove an already saved record on the server.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Maps a record key (the record's name_key value) to that record's row list, filled by
     * createItemView. Every lookup by field name or field id goes through the list for one key, so
     * calculations for one record never touch another record's rows. If two records share a key,
     * the later put replaces the earlier list.
     */
    private Map<String, List<CreateAndEditFragment.ViewValue>> viewMapList = new HashMap<>();//保存布局view
    /**
     * Also decides which fields the 10008 result reads: deflangval and val when true, label and
     * value when false.
     */
    public boolean isyilai = false;//选择的数据是否有依赖的数据带回（与多选的和单选一样）
    /**
     * Set to false only when prefix is "00k", otherwise true; it is handed unchanged to
     * ButtomZheKouDialog.
     */
    private boolean isShow = true;//传给折扣弹窗的显示标记

    /**
     * Raw "isgouwuche" argument. Only the exact string "true" makes init read the "list" argument
     * instead of "data", and savedata posts it back unchanged.
     */
    String isgouwu;
    /**
     * Field name of the last clicked picker row. onActivityResult writes the result into
     * jsonObjectNow under this key, and for lookups also under this key plus "ccname".
     */
    private String sessionfieldname;
    /**
     * Record object of the last clicked picker row. It is the same instance held in listAllData
     * and listAllDataSave, so writing to it changes the data savedata sends.
     */
    JSONObject jsonObjectNow;
    /**
     * Record key of the last clicked dropdown, multi-select or lookup row. GetDependData reads it
     * when its reply arrives, so the reply is applied to whichever row was clicked last at that
     * moment.
     */
    String SessionIdtNow;
    /**
     * Copied into every record under "currency" by initView and passed to PriceBookDialog.
     */
    private String currency;
    /**
     * Chooses the calculation chain in jisuanData and in the numeric watcher, and is sent as objId
     * in GetDependData. init also hands it to ZhuCongDataKeySetUtil, which sets the key names
     * every calculation uses.
     */
    public String prefix;//对象前缀


    /**
     * Packs the arguments that init reads back by the keys "list", "data", "currency",
     * "salveinfobean" and "isgouwuche", so renaming a key here needs the same change in init. The
     * record lists and the bean must be Serializable to go into the Bundle.
     */
    public static QuoteDetails2NewFragment getBaseSalveFragment(String objId, ArrayList<JSONObject> list, ArrayList<JSONObject> data,
                                                               String currency, boolean isEdit, GetSalveInfoBean getSalveInfoBean, String isgouwu) {
        QuoteDetails2NewFragment baseSalveFragment = new QuoteDetails2NewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("objId", objId);
        bundle.putSerializable("list", list);
        bundle.putSerializable("data", data);
        bundle.putString("currency", currency);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putSerializable("salveinfobean", getSalveInfoBean);
        bundle.putSerializable("isgouwuche", isgouwu);
        baseSalveFragment.setArguments(bundle);
        return baseSalveFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_quote_details;
    }

    /**
     * Hold the field key names (name_key, shuliang_key, jiage_key and the rest) that every
     * calculation, lookup and tax step reads. init fills them through ZhuCongDataKeySetUtil only
     * when prefix is non-empty; otherwise they keep whatever the beans start with.
     */
    MasterExtralBean masterExtralBean = new MasterExtralBean();//主对象
    SalveExtralBean salveExtralBean = new SalveExtralBean();//明细对象

    @Override
    public void init() {
        // The order of steps matters. Key names must be set before records are copied, rules must
        // be parsed before any view exists, and getTax comes last because its callback builds the
        // views. When the arguments lack "salveinfobean", listAllData stays empty and getTax still
        // runs, so initView builds no sections.
        super.init();
        if (getArguments() != null) {
            // Unchecked casts. Either list may be null, which the ListUtils.isEmpty checks below
            // treat as empty.
            listGouwuData = (List<JSONObject>) getArguments().getSerializable("list");
            listZhuData = (List<JSONObject>) getArguments().getSerializable("data");
            //传过来的主对象货币
            currency = getArguments().getString("currency");
            GetSalveInfoBean getSalveInfoBean = (GetSalveInfoBean) getArguments().getSerializable("salveinfobean");
            if (getSalveInfoBean != null) {
                this.SalveData = getSalveInfoBean;
                //对象和子对象的前缀
                prefix = SalveData.getObject();
                if (!TextUtils.isEmpty(prefix)) {
                    ZhuCongDataKeySetUtil.setdata(prefix, masterExtralBean, salveExtralBean);
                }
                if ("00k".equals(prefix)) {
                    isShow = false;
                } else {
                    isShow = true;
                }

                // Read with getString although stored with putSerializable; a String value works
                // both ways.
                isgouwu = getArguments().getString("isgouwuche");
                if ("true".equals(isgouwu)) {//购物车里面的数据
                    if (!ListUtils.isEmpty(listGouwuData)) {
                        for (int i = 0; i < listGouwuData.size(); i++) {
                            // The JSON string round trip gives listAllData its own record objects,
                            // so edits in the form never change the objects passed in the
                            // arguments.
                            JSONObject jsonObject = JsonUtils.parseJsonObject(JSON.toJSONString(listGouwuData.get(i)));
                            listAllData.add(jsonObject);
                        }
                    }
                } else {
                    if (!ListUtils.isEmpty(listZhuData)) {
                        for (int i = 0; i < listZhuData.size(); i++) {
                            JSONObject jsonObject = JsonUtils.parseJsonObject(JSON.toJSONString(listZhuData.get(i)));
                            listAllData.add(jsonObject);
                        }
                    }
                }
                //高级规则取出
                jiexidata(SalveData);

            }

            // Starts the asynchronous tax request. The sections appear only when its callback
            // runs, whether on success, on a null body or on failure.
            getTax();
        }
    }

    /**
     * Sends the edited records back through the event bus rather than the result Intent. The map
     * carries listAllDataSave (the same objects the rows write into, minus deleted sections) and
     * the isgouwu flag. setResult is called without data, so a receiver must subscribe to
     * EventEngine to get the records.
     */
    public void savedata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("salvedata", listAllDataSave);
        map.put("isgouwu", isgouwu);
        EventEngine.post(map);

        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Converts Gson JsonObjects into fastjson objects by printing each one and reparsing it,
     * keeping their order; null or empty input gives an empty list.
     */
    public List<JSONObject> getDataforJSON(List<com.google.gson.JsonObject> list) {
        List<JSONObject> jsonObjects = new ArrayList<>();
        if (!ListUtils.isEmpty(jsonObjects)) {
            jsonObjects.clear();
        }
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                jsonObjects.add(JsonUtils.parseJsonObject(list.get(i).toString()));
            }
        }
        return jsonObjects;
    }


    /**
     * 首次加载所有设置的要显示的数据
     */
    private void initView() {
        // Handles each record in list order: stamps the currency, inflates the section, builds its
        // rows, adds it to addview_ll and remembers the build index in listpos.
        // listAllDataSave.add runs at the end of the same iteration, so position i in addview_ll,
        // listpos, listAllData and listAllDataSave refers to the same record.
        for (int i = 0; i < listAllData.size(); i++) {
            //加载动态布局的要显示的数据
            JSONObject shopCartBean = listAllData.get(i);
            shopCartBean.put("currency", currency);
            View view = LayoutInflater.from(mContext).inflate(R.layout.salve_zu_item, null);
            TextView selections_name_tv = view.findViewById(R.id.selections_name_tv);
            ImageView jiantou_tubiao = view.findViewById(R.id.jiantou_tubiao);
            // The field is overwritten on every iteration, but the listener below is attached
            // before the next iteration, so each section's delete button keeps its own handler.
            shanchu_sessction = view.findViewById(R.id.shanchu_sessction);
            LinearLayout addview_ll_zu = view.findViewById(R.id.addview_ll_item);
            selections_name_tv.setText(JsonUtils.getJsonString(shopCartBean, "name"));
            String sessionId = JsonUtils.getJsonString(shopCartBean, salveExtralBean.name_key);
            // Every section starts expanded. The flag is keyed by the record key, the same key
            // viewMapList uses.
            isshowmap.put(sessionId, true);

            // createItemView declares JSONException, which is rethrown unchecked, so a failure
            // stops the build instead of leaving a half-built section.
            try {
                createItemView(addview_ll_zu, shopCartBean, JsonUtils.getJsonString(shopCartBean, salveExtralBean.name_key));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            addview_ll.addView(view);
            selections_name_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the section body. Example: flag true (expanded) → body hidden, up
                    // arrow shown, flag stored as false; the next click reverses all three.
                    if (isshowmap.get(JsonUtils.getJsonString(shopCartBean, salveExtralBean.name_key))) {
                        addview_ll_zu.setVisibility(View.GONE);
                        jiantou_tubiao.setImageResource(R.drawable.shang_jiantou);
                    } else {
                        addview_ll_zu.setVisibility(View.VISIBLE);
                        jiantou_tubiao.setImageResource(R.drawable.xia_jiantou);
                    }
                    isshowmap.put(JsonUtils.getJsonString(shopCartBean, salveExtralBean.name_key), !isshowmap.get(JsonUtils.getJsonString(shopCartBean, salveExtralBean.name_key)));
                }
            });
            // listpos holds the build indexes of the sections still shown, in display order.
            // Removing an entry shifts the rest down, so each build index maps to its current
            // position.
            listpos.add(i);
            final int position = i;
            shanchu_sessction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用来区分来的添加还是修改来的数据
                    int groupIndex = 0;
                    // Finds where this group sits now. Example: with groups 0, 1 and 2, deleting 0
                    // leaves listpos as [1, 2]. Deleting the group first built as 2 then finds groupIndex =
                    // 1, which is its current child index in addview_ll and its index in both data
                    // lists.
                    for (int i = 0; i < listpos.size(); i++) {
                        if (position == listpos.get(i)) {
                            groupIndex = i;
                        }
                    }
                    // A record without an "id" has not been saved on the server, so it is removed
                    // locally at once. A record with an id is removed only after confirmation and
                    // a successful server delete.
                    if (shopCartBean == null || TextUtils.isEmpty((CharSequence) shopCartBean.get("id"))) {
                        // All removals use the same index groupIndex, so listpos, the addview_ll children,
                        // listAllDataSave and listAllData stay aligned.
                        listpos.remove(groupIndex);
                        addview_ll.removeViewAt(groupIndex);
                        viewMapList.remove(position);
                        listAllDataSave.remove(groupIndex);
                        listAllData.remove(groupIndex);
                    } else {

                        // groupIndex is fixed at click time and passed through the dialog to
                        // deleteRecord, which removes at that index after the server replies.
                        showDeleteDialog(shopCartBean, groupIndex, position);

                    }
                }
            });
            // The same object as listAllData.get(i) is added, so row edits show up in the saved
            // list without any copy step.
            listAllDataSave.add(shopCartBean);
        }
    }

    private TextView shanchu_sessction;
    //按字段配置为一条明细生成表单
    private void createItemView(LinearLayout rootView, JSONObject finalMapdata, String sessionid) throws JSONException {
        // Returning here leaves no viewMapList entry for the record, so getViewForApiName returns
        // null for it and calculations update only the record.
        if (ListUtils.isEmpty(SalveData.getFieldList())|| finalMapdata==null)
            return;
        viewMap = new ArrayList<>();
        for (int i = 0; i < SalveData.getFieldList().size(); i++) {//动态生成布局
            // These two keys get no row, so getViewForApiName finds no view for them. The values
            // the discount and tax dialogs write for them live only in the record.
            if (salveExtralBean.zhekoubaifenbi_key.equals(SalveData.getFieldList().get(i).getName()) || salveExtralBean.shuizhong_key.equals(SalveData.getFieldList().get(i).getName())) {
                continue;//折扣百分比 税种 不展示
            }
            GetSalveInfoBean.FieldListBean fieldListBean = SalveData.getFieldList().get(i);
            LinearLayout ll_item = null;
            String ReturnvalueID = "";
            View viewItem = null;
            // Read-only rows show the raw stored value in a label and have no listener. A
            // read-only "FL" field gets no view at all; it falls through to the log in the else
            // below and is not added to viewMap.
            if ("1".equals(fieldListBean.getReadonly())) {//不可修改
                if (!"FL".equals(fieldListBean.getType())) {
                    //只读
                    viewItem = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);
                    ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_readonly);
                    TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                    TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);
                    readonly_lable.setText(JsonUtils.getJsonString(finalMapdata, fieldListBean.getName()));
                    String lablename = fieldListBean.getLabel();
                    String helptextpop = fieldListBean.getHelpText();
                    FieldHelpTextUtil.applyFileFieldLabelWithHelp(getActivity(), readonly_name,lablename,"(最多支持选择1个文件)",helptextpop,25);
                }

            } else if ("S".equals(fieldListBean.getType())) {//文本
                //输入框 文本展示
                viewItem = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                // Text row. The stored value is set before the watcher is attached, so the initial
                // fill is not written back.
                ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_item);
                ImageView required_img = viewItem.findViewById(R.id.required_img);
                ImageView search_eye = viewItem.findViewById(R.id.search_eye);
                LinearLayout noread_ll = viewItem.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = viewItem.findViewById(R.id.include_readonly);
                TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);
                search_eye.setVisibility(View.GONE);
                if ("1".equals(fieldListBean.getRequired())) {//必填校验
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                TextView type_s_name = viewItem.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = viewItem.findViewById(R.id.type_s_inpute);
                type_s_inpute.setText(JsonUtils.getJsonString(finalMapdata, fieldListBean.getName()));
                String lablename = fieldListBean.getLabel() == null ? "" : fieldListBean.getLabel();
                String helptextpop = fieldListBean.getHelpText();
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, lablename, helptextpop);
                if (!TextUtils.isEmpty(fieldListBean.getPlaceholder())) {
                    type_s_inpute.setHint(fieldListBean.getPlaceholder());
                }

                ChangeBackGround(type_s_inpute, fieldListBean.getPlaceholder());
                // Length limit is 255 unless the configured length parses as an int. Example: "50"
                // → 50; "abc" or an empty string → 255.
                int finalLeng = 255;
                if (fieldListBean.getLength() != null && !"".equals(fieldListBean.getLength())) {
                    try {
                        finalLeng = Integer.parseInt(fieldListBean.getLength());
                    } catch (Exception e) {
                        finalLeng = 255;
                    }
                }
                int finalLeng1 = finalLeng;
                type_s_inpute.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable sequence) {
                        // Stores the text first, then cuts it and shows a toast when it is longer
                        // than the limit. The setText inside calls this method again with the cut
                        // text, which is stored and is short enough not to repeat. Example: with
                        // limit 5, "abcdef" is stored, then replaced by "abcde".
                        if (sequence != null) {
                            int strlengh = sequence.length();
                            finalMapdata.put(fieldListBean.getName(), sequence.toString());
                            if (strlengh > finalLeng1) {
                                type_s_inpute.setText((sequence.toString()).substring(0, finalLeng1));
                                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                TextView toast_title = inflate.findViewById(R.id.white_crying_face_titles);
                                toast_title.setText(fieldListBean.getLabel() + getString(R.string.ziduanchang));
                                ToastUtil toast_white_crying = new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT);
                                toast_white_crying.Indefinite(getActivity(), "", 3000).show();

                            }
                        }
                    }
                });
            } else if ("L".equals(fieldListBean.getType()) || "ct".equals(fieldListBean.getType())) {//下拉框
                //下拉框
                viewItem = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                // Dropdown row, used for both "L" and "ct". The record holds the option value
                // while the text view shows the label.
                ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_item);
                ImageView required_img = viewItem.findViewById(R.id.required_img);
                ImageView img_down = viewItem.findViewById(R.id.img_down);
                LinearLayout noread_ll = viewItem.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = viewItem.findViewById(R.id.include_readonly);
                TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);

                img_down.setVisibility(View.VISIBLE);
                if ("1".equals(fieldListBean.getRequired())) {//必填校验
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                TextView type_l_name = viewItem.findViewById(R.id.type_l_name);
                TextView type_l_inpute = viewItem.findViewById(R.id.type_l_inpute);
                String lablename = fieldListBean.getLabel() == null ? "" : fieldListBean.getLabel();
                String helptextpop = fieldListBean.getHelpText();
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, lablename, helptextpop);
                //币种没有值时选默认项 并且回传
                String fieldValue = JsonUtils.getJsonString(finalMapdata, fieldListBean.getName());
                type_l_inpute.setText(JsonUtils.getJsonString(finalMapdata, fieldListBean.getName()));
                // For a "ct" field with no stored value, the default option is applied: its label
                // is shown, its value is written to the record and its label is kept in
                // ReturnvalueID. If several options are marked default, the last one wins.
                if ("ct".equals(fieldListBean.getType()) && ("".equals(fieldValue) || fieldValue == null)) {
                    for (int k = 0; k < fieldListBean.getSelectOptions().size(); k++) {
                        if ("1".equals(fieldListBean.getSelectOptions().get(k).isDefault)) {
                            type_l_inpute.setText(fieldListBean.getSelectOptions().get(k).label);
                            ReturnvalueID = fieldListBean.getSelectOptions().get(k).label;
                            finalMapdata.put(fieldListBean.getName(), fieldListBean.getSelectOptions().get(k).value);//回传默认值
                        }
                    }
                }

                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Saves the click state that onActivityResult reads for request 10001;
                        // without it the result could not be routed to this row and record.
                        mTextView = type_l_inpute;
                        jsonObjectNow = finalMapdata;
                        SessionIdtNow = sessionid;
                        sessionfieldname = fieldListBean.getName();
                        tagview = sessionid;
                        //点击变换背景
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        // A field with a controlling field gets only the options allowed for the
                        // controlling field's current value, looked up through
                        // addcontrolContainerData. isyilai is set so onActivityResult knows the
                        // list came from dependency rules.
                        if (!StringUtils.isEmpty(dependContain(fieldListBean.getId()))) {
                            Intent intent = new Intent(mContext, GuanJStateActivity.class);
                            if (fieldListBean.getType().equals("ct")) {
                                intent.putExtra("leixing", "bizhong");
                            } else {
                                intent.putExtra("leixing", "qita");
                            }
                            List<String> listdata = new ArrayList<>();
                            listdata.add(fieldListBean.getId());
                            // The map lookup gives null when the controlling value matches no
                            // rule, and then the picker receives no option list.
                            intent.putExtra("listcreatandedit", (Serializable) addcontrolContainerData(listdata, dependContain(fieldListBean.getId()), sessionid).get(fieldListBean.getId()));
                            intent.putExtra("content", type_l_inpute.getText().toString());
                            intent.putExtra("yilai", "yilai");
                            startActivityForResult(intent, 10001);
                            isyilai = true;
                        } else {
                            // No controlling field, so the full option list from the configuration
                            // is passed.
                            Intent intent = new Intent(mContext, GuanJStateActivity.class);
                            if (fieldListBean.getType().equals("ct")) {
                                intent.putExtra("leixing", "bizhong");
                            } else {
                                intent.putExtra("leixing", "qita");
                            }
                            //评分字段生成0到长度的选项
                            if ("SCORE".equals(fieldListBean.getType())) {
                                List<CreateAndEditBean.optionsModel> listdata = new ArrayList<>();
                                int score = 0;
                                if (!TextUtils.isEmpty(fieldListBean.getLength())) {
                                    try {
                                        score = Integer.valueOf(fieldListBean.getLength());
                                    } catch (NumberFormatException e) {

                                    }
                                }
                                if (score != 0) {
                                    for (int i = 0; i <= score; i++) {
                                        CreateAndEditBean.optionsModel optionsModel = new CreateAndEditBean.optionsModel();
                                        optionsModel.deflangval = i + "";
                                        optionsModel.codevalue = i + "";
                                        optionsModel.label = i + "";
                                        optionsModel.val = i + "";
                                        optionsModel.value = i + "";
                                        optionsModel.id = i + "";
                                        listdata.add(optionsModel);
                                    }
                                }
                                intent.putExtra("listcreatandedit", (Serializable) listdata);
                            } else {
                                intent.putExtra("listcreatandedit", (Serializable) fieldListBean.getSelectOptions());
                            }

                            intent.putExtra("content", type_l_inpute.getText().toString());
                            startActivityForResult(intent, 10001);
                            isyilai = false;
                        }
                    }
                });

            } else if ("N".equals(fieldListBean.getType())
                    || "count".equals(fieldListBean.getType()) || "sum".equals(fieldListBean.getType())
                    || "min".equals(fieldListBean.getType()) || "max".equals(fieldListBean.getType())
                    || "P".equals(fieldListBean.getType()) || "C".equals(fieldListBean.getType())
                    || "c".equals(fieldListBean.getType())) {
                //输入框
                viewItem = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                // Numeric row, shared by "N", the aggregate types and "P", "C" and "c". When the
                // stored value is non-empty, it replaces the configured default set just below.
                ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_item);
                TextView type_s_name = viewItem.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = viewItem.findViewById(R.id.type_s_inpute);
                ImageView required_img = viewItem.findViewById(R.id.required_img);
                LinearLayout noread_ll = viewItem.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = viewItem.findViewById(R.id.include_readonly);
                TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);
                ImageView imgJgsc = viewItem.findViewById(R.id.imgJgsc);
                imgJgsc.setVisibility(View.GONE);
                if ("1".equals(fieldListBean.getRequired())) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                // Adding these distinct flag bits equals OR-ing them, so digits with a decimal
                // point and a sign are allowed.
                type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL + InputType.TYPE_NUMBER_FLAG_SIGNED);
                String lablename = fieldListBean.getLabel() == null ? "" : fieldListBean.getLabel();
                String helptextpop = fieldListBean.getHelpText();
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, lablename, helptextpop);
                ChangeBackGround(type_s_inpute, fieldListBean.getPlaceholder());
                //添加数值类型设置默认值
                type_s_inpute.setText(fieldListBean.getDefaultvalue() + "");
                //赋值
                if (!TextUtils.isEmpty(JsonUtils.getJsonString(finalMapdata, fieldListBean.getName()))) {
                    type_s_inpute.setText(JsonUtils.getJsonString(finalMapdata, fieldListBean.getName()));
                }

                // This row cannot be typed into. A click opens the discount dialog, which writes
                // the discount fields and recalculates.
                if (TextUtils.equals("discountamount", fieldListBean.getName())) {//折扣直接
                    type_s_inpute.setFocusable(false);
                    type_s_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showZheKouDialog(finalMapdata, sessionid);
                        }
                    });
                } else if (TextUtils.equals(salveExtralBean.shui_key, fieldListBean.getName())) {//商品税
                    type_s_inpute.setFocusable(false);
                    type_s_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShuiDialog(finalMapdata, sessionid, type_s_inpute);
                        }
                    });
                } else if (TextUtils.equals("pricebook2id", fieldListBean.getName()) || TextUtils.equals("pricebook", fieldListBean.getName())) {//商品价目表
                    type_s_inpute.setFocusable(false);
                    type_s_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPriceDialog(finalMapdata, sessionid);
                        }
                    });
                } else {
                    // Every edit is written to the record. Only changes to shuliang_key or
                    // jiage_key rerun FilterFields for that field and the same prefix chain as
                    // jisuanData; prefixes not listed just store the value. The order matters:
                    // jisuanShui reads the discount value stored by jisuanzhekou, and
                    // jisuanZongjia reads the tax stored by jisuanShui. Example with prefix "011":
                    // 2 × 50 = 100; type "1" at 10% gives a discount value of 10; checked ratios
                    // 13 give (100 − 10) × 13 / 100 = 11.7; the total is 100 − 10 + 11.7 = 101.7.
                    type_s_inpute.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable sequence) {
                            // Derived values shown with setText also pass through this watcher
                            // when they have an editable numeric row. Their names are not
                            // shuliang_key or jiage_key, so they are only stored and no
                            // recalculation loop starts.
                            finalMapdata.put(fieldListBean.getName(), sequence.toString());
                            if (salveExtralBean.shuliang_key.equals(fieldListBean.getName()) || salveExtralBean.jiage_key.equals(fieldListBean.getName())) {
                                FilterFields(finalMapdata, fieldListBean.getName(), sessionid);
                                if ("002".equals(prefix) || "00k".equals(prefix)) {
                                    jisuanzhekou(finalMapdata, sessionid);
                                    jisuanShui(finalMapdata, sessionid);
                                } else if ("011".equals(prefix) || "012".equals(prefix)) {
                                    jisuanzhekou(finalMapdata, sessionid);
                                    jisuanxiaoji(finalMapdata, sessionid);
                                    jisuanShui(finalMapdata, sessionid);
                                    jisuanZongjia(finalMapdata, sessionid);
                                } else if ("032".equals(prefix) || "033".equals(prefix)) {
                                    jisuanzhekou(finalMapdata, sessionid);
                                    jisuanxiaoji(finalMapdata, sessionid);
                                    jisuanShui(finalMapdata, sessionid);
                                } else if ("021".equals(prefix) || "022".equals(prefix)) {
                                    jisuanzhekou(finalMapdata, sessionid);
                                    jisuanxiaoji(finalMapdata, sessionid);
                                    jisuanShui(finalMapdata, sessionid);
                                } else if ("092".equals(prefix) || "093".equals(prefix)) {
                                    jisuanzhekou(finalMapdata, sessionid);
                                    jisuanShui(finalMapdata, sessionid);
                                }
                            }
                        }
                    });
                }
            } else if ("B".equals(fieldListBean.getType())) {//复选框
                //复选框
                viewItem = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                // Checkbox row, showing the label and required marker only; no value is read from
                // or written to the record here.
                ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_item);
                TextView type_b_name = viewItem.findViewById(R.id.type_b_name);
                CheckBox checkBox_cae = viewItem.findViewById(R.id.checkBox_cae);
                ImageView required_img = viewItem.findViewById(R.id.required_img);
                LinearLayout noread_ll = viewItem.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = viewItem.findViewById(R.id.include_readonly);
                TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldListBean.getRequired())) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String lablename = fieldListBean.getLabel() == null ? "" : fieldListBean.getLabel();
                String helptextpop = fieldListBean.getHelpText();
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_b_name, readonly_name, lablename, helptextpop);
            } else if ("D".equals(fieldListBean.getType())) {//日期
                //日期
                viewItem = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                // Date row. The picker writes into the text view, and bindTextToRecord copies that
                // text into the record.
                ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_item);
                TextView type_l_name = viewItem.findViewById(R.id.type_l_name);
                TextView type_l_inpute = viewItem.findViewById(R.id.type_l_inpute);
                LinearLayout noread_ll = viewItem.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = viewItem.findViewById(R.id.include_readonly);
                TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);
                type_l_inpute.setText(JsonUtils.getJsonString(finalMapdata, fieldListBean.getName()));
                ImageView img_down = viewItem.findViewById(R.id.img_down);
                ImageView required_img = viewItem.findViewById(R.id.required_img);
                if ("1".equals(fieldListBean.getRequired())) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String lablename = fieldListBean.getLabel() == null ? "" : fieldListBean.getLabel();
                String helptextpop = fieldListBean.getHelpText();
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, lablename, helptextpop);
                // UtilsDate gets mode 2 here and mode 1 in the date-time row; the picker fills
                // type_l_inpute directly.
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagview = sessionid;
                        //点击变换背景
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 2);
                    }
                });
                // Attached after the initial setText, so the stored value is not written back when
                // the row is built.
                bindTextToRecord(type_l_inpute, finalMapdata, fieldListBean.getName());
            } else if ("F".equals(fieldListBean.getType())) {//日期时间
                //日期时间
                viewItem = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_item);
                TextView type_l_name = viewItem.findViewById(R.id.type_l_name);
                TextView type_l_inpute = viewItem.findViewById(R.id.type_l_inpute);
                LinearLayout noread_ll = viewItem.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = viewItem.findViewById(R.id.include_readonly);
                TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);
                type_l_inpute.setText(JsonUtils.getJsonString(finalMapdata, fieldListBean.getName()));
                ImageView required_img = viewItem.findViewById(R.id.required_img);
                if ("1".equals(fieldListBean.getRequired())) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String lablename = fieldListBean.getLabel() == null ? "" : fieldListBean.getLabel();
                String helptextpop = fieldListBean.getHelpText();
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, lablename, helptextpop);
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagview = sessionid;
                        //点击变换背景
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 1);
                        // Moves focus to the container, taking it off any input row so that row's
                        // focus listener restores its look.
                        fouseconter();
                    }
                });
                bindTextToRecord(type_l_inpute, finalMapdata, fieldListBean.getName());
            } else if ("T".equals(fieldListBean.getType())) {//时间
                //时间
                viewItem = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);
                // Time row. The picker opens from the arrow icon and fills the edit text.
                ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_item);
                TextView type_l_name = viewItem.findViewById(R.id.type_l_name);
                EditText type_s_inpute = viewItem.findViewById(R.id.type_s_inpute);
                ImageView required_img = viewItem.findViewById(R.id.required_img);
                ImageView img_down = viewItem.findViewById(R.id.img_down);
                LinearLayout noread_ll = viewItem.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = viewItem.findViewById(R.id.include_readonly);
                TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);
                type_s_inpute.setText(JsonUtils.getJsonString(finalMapdata, fieldListBean.getName()));
                if ("1".equals(fieldListBean.getRequired())) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String lablename = fieldListBean.getLabel() == null ? "" : fieldListBean.getLabel();
                String helptextpop = fieldListBean.getHelpText();
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, lablename, helptextpop);
                ChangeBackGround(type_s_inpute, fieldListBean.getPlaceholder());
                img_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagview = sessionid;
                        type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        UtilsDate.initTimePickerTV(getActivity(), type_s_inpute);
                    }
                });
            } else if ("Q".equals(fieldListBean.getType())) {//多选
                //多选
                viewItem = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                // Multi-select row. The record holds the ";"-joined values while the view shows
                // the ";"-joined labels, both set by the 10008 result.
                ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_item);
                ImageView required_img = viewItem.findViewById(R.id.required_img);
                ImageView img_down = viewItem.findViewById(R.id.img_down);
                LinearLayout noread_ll = viewItem.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = viewItem.findViewById(R.id.include_readonly);
                TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);
                img_down.setVisibility(View.VISIBLE);
                if ("1".equals(fieldListBean.getRequired())) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                TextView type_l_name = viewItem.findViewById(R.id.type_l_name);
                TextView type_l_inpute = viewItem.findViewById(R.id.type_l_inpute);
                String lablename = fieldListBean.getLabel() == null ? "" : fieldListBean.getLabel();
                String helptextpop = fieldListBean.getHelpText();
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, lablename, helptextpop);
                type_l_inpute.setText(JsonUtils.getJsonString(finalMapdata, fieldListBean.getName()));
                // Same routing as the dropdown, but with GuanJDuoXuanActivity and request 10008.
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击变换背景
                        mTextView = type_l_inpute;
                        jsonObjectNow = finalMapdata;
                        SessionIdtNow = sessionid;
                        sessionfieldname = fieldListBean.getName();

                        tagview = sessionid;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        if (!StringUtils.isEmpty(dependContain(fieldListBean.getId()))) {
                            Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                            List<String> listdata = new ArrayList<>();
                            listdata.add(fieldListBean.getId());
                            intent.putExtra("listcreatandedit", (Serializable) addcontrolContainerData(listdata, dependContain(fieldListBean.getId()), sessionid).get(fieldListBean.getId()));
                            intent.putExtra("content", type_l_inpute.getText().toString());
                            intent.putExtra("yilai", "yilai");
                            startActivityForResult(intent, 10008);
                            isyilai = true;
                        } else {
                            Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                            intent.putExtra("listcreatandedit", (Serializable) fieldListBean.getSelectOptions());
                            intent.putExtra("content", type_l_inpute.getText().toString());
                            startActivityForResult(intent, 10008);
                            isyilai = false;
                        }
                    }
                });
            } else if ("X".equals(fieldListBean.getType())||"J".equals(fieldListBean.getType())) {//多行
                //多行
                viewItem = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_item);

                // Multi-line limit is 4000 unless the configured length parses. The LengthFilter
                // below enforces it during input.
                int finalLeng2 = 4000;
                if (fieldListBean.getLength() != null && !"".equals(fieldListBean.getLength())) {
                    try {
                        finalLeng2 = Integer.parseInt(fieldListBean.getLength());
                    } catch (Exception e) {
                        finalLeng2 = 4000;
                    }
                }
                int finalLeng = finalLeng2;
                TextView type_x_name = viewItem.findViewById(R.id.type_x_name);
                EditText type_x_inpute = viewItem.findViewById(R.id.type_x_inpute);
                ImageView asr_voice = viewItem.findViewById(R.id.asr_voice);
                LinearLayout noread_ll = viewItem.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = viewItem.findViewById(R.id.include_readonly);
                TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);
                if (!TextUtils.isEmpty(fieldListBean.getPlaceholder())) {
                    type_x_inpute.setHint(fieldListBean.getPlaceholder());
                }
                type_x_inpute.setText(JsonUtils.getJsonString(finalMapdata, fieldListBean.getName()));
                ImageView required_img = viewItem.findViewById(R.id.required_img);
                TextView text_length = viewItem.findViewById(R.id.text_length);

                //限制不能输入表情
                InputFilter noEmojiFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        // Returning "" drops the whole inserted chunk when any of its characters
                        // matches the pattern; returning null keeps the input as typed. Example:
                        // pasting three characters of which one matches inserts nothing.
                        Pattern emojiPattern = Pattern.compile(
                                "[\ud83c\udc00-\ud83c\udfff]|" + "[\ud83d\udc00-\ud83d\udfff]|" + "[\u2600-\u27ff]",
                                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                        Matcher emojiMatcher = emojiPattern.matcher(source);
                        if (emojiMatcher.find()) {
                            return "";
                        }
                        return null;
                    }
                };
                type_x_inpute.setFilters(new InputFilter[]{new InputFilter.LengthFilter(finalLeng), noEmojiFilter});
                //解决VIEW嵌套滑动冲突
                type_x_inpute.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        return false;
                    }
                });
                TextWatcher mTextWatcher2 = new TextWatcher() {

                    @Override
                    public void onTextChanged(final CharSequence s, int start, int before,
                                              int count) {
                        // The counter shows the typed length and what remains. Example: limit 4000
                        // and 10 characters → "10/3990". At 0 remaining the voice button is greyed
                        // and disabled.
                        int remaining = finalLeng - s.length();
                        text_length.setText(s.length() + "/" + remaining);
                        if (type_x_inpute.getText().length() > finalLeng)
                            Toast.makeText(getActivity(), "最多输入" + finalLeng + "字", Toast.LENGTH_SHORT).show();
                        asr_voice.setColorFilter(remaining > 0 ? Color.parseColor("#343E79") : Color.GRAY);
                        asr_voice.setEnabled(remaining > 0);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Writes each change to the record, including text inserted by voice
                        // input.
                        finalMapdata.put(fieldListBean.getName(), s.toString());
                    }
                };
                EditText dontent = type_x_inpute;
                dontent.addTextChangedListener(mTextWatcher2);

                if ("1".equals(fieldListBean.getRequired())) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String lablename = fieldListBean.getLabel() == null ? "" : fieldListBean.getLabel();
                String helptextpop = fieldListBean.getHelpText();
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_x_name, readonly_name, lablename, helptextpop);
                if (dontent.getText() != null) {
                    dontent.setSelection(dontent.getText().length());
                }
                // The ASR dialog gets the remaining length as its limit. Its result is inserted at
                // the cursor, and the cursor then moves to the end.
                asr_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int remaining = finalLeng - dontent.getText().length();
                        AsrRecognizerService.Companion.openAsrDialog(getActivity(), remaining, new SpeechToTextDialog.SpeechTextListener() {
                            @Override
                            public void onResult(CharSequence s) {
                                int index = dontent.getSelectionStart();
                                Editable edit = dontent.getText();// 获取EditText的文字
                                edit.insert(index, s);// 光标所在位置插入文字
                                dontent.setSelection(edit.length());
                            }
                        });
                    }
                });

                ChangeBackGround(dontent, fieldListBean.getPlaceholder());

            } else if ("Y".equals(fieldListBean.getType()) || "M".equals(fieldListBean.getType())) {//查找
                //查找
                viewItem = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                // Lookup row. The record keeps the id under the field name and the display name
                // under the field name plus "ccname"; only the name is shown.
                ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_item);
                TextView type_l_name = viewItem.findViewById(R.id.type_l_name);
                TextView type_l_inpute = viewItem.findViewById(R.id.type_l_inpute);
                ImageView img_down = viewItem.findViewById(R.id.img_down);
                ImageView search_clear = viewItem.findViewById(R.id.search_clear);
                ImageView search_img = viewItem.findViewById(R.id.search_img);
                ImageView required_img = viewItem.findViewById(R.id.required_img);
                LinearLayout noread_ll = viewItem.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = viewItem.findViewById(R.id.include_readonly);
                TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);
                search_img.setVisibility(View.VISIBLE);
                img_down.setVisibility(View.GONE);
                String fieldValue = JsonUtils.getJsonString(finalMapdata, fieldListBean.getName());//id数据 用于回传
                String fieldname = JsonUtils.getJsonString(finalMapdata, fieldListBean.getName() + "ccname");//名称数据 用于显示
                if (!StringUtils.isEmpty(fieldname)) {
                    type_l_inpute.setText(fieldname);
                }
                if ("1".equals(fieldListBean.getRequired())) {//必填校验
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView = type_l_inpute;
                        jsonObjectNow = finalMapdata;
                        SessionIdtNow = sessionid;
                        sessionfieldname = fieldListBean.getName();

                        tagview = sessionid;
                        //点击变换背景
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        // Passes the shown text as the search text and the id stored when the row
                        // was built as the current value. It also passes the record's name_key
                        // value, which intentSearch puts first in the filter list.
                        getRuleAndDataForChaZhao(fieldListBean, type_l_inpute.getText().toString(), sessionid, fieldValue, JsonUtils.getJsonString(finalMapdata, salveExtralBean.name_key));
                    }
                });
                String lablename = fieldListBean.getLabel() == null ? "" : fieldListBean.getLabel();
                String helptextpop = fieldListBean.getHelpText();
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, lablename, helptextpop);
            } else if ("Z".equals(fieldListBean.getType())) {//邮箱
                //邮箱
                viewItem = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                // Email row, a text input written to the record by bindTextToRecord after the
                // initial fill.
                ll_item = (LinearLayout) viewItem.findViewById(R.id.ll_item);
                TextView type_s_name = viewItem.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = viewItem.findViewById(R.id.type_s_inpute);
                type_s_inpute.setText(JsonUtils.getJsonString(finalMapdata, fieldListBean.getName()));
                ImageView required_img = viewItem.findViewById(R.id.required_img);
                LinearLayout noread_ll = viewItem.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = viewItem.findViewById(R.id.include_readonly);
                TextView readonly_name = viewItem.findViewById(R.id.readonly_name);
                TextView readonly_lable = viewItem.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldListBean.getRequired())) {//必填校验
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String lablename = fieldListBean.getLabel() == null ? "" : fieldListBean.getLabel();
                String helptextpop = fieldListBean.getHelpText();
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, lablename, helptextpop);
                ChangeBackGround(type_s_inpute, fieldListBean.getPlaceholder());
                bindTextToRecord(type_s_inpute, finalMapdata, fieldListBean.getName());
            }
            ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // ViewValue keeps the widget and field metadata so values and views can be found later
            // by field name or field id within the group. fieldValue starts as the stored value.
            if (viewItem != null) {
                // Only rows that got a view are added and registered; field types with no branch
                // above are logged and skipped.
                rootView.addView(viewItem, linearParams);
                CreateAndEditFragment.ViewValue viewValue = new CreateAndEditFragment.ViewValue();
                viewValue.isRequired = fieldListBean.getRequired();
                viewValue.ll_item = ll_item;
                viewValue.type = fieldListBean.getType();
                viewValue.zentarioImgType = fieldListBean.getExpressionType();
                viewValue.viewvalue = viewItem;
                viewValue.fieldValue = JsonUtils.getJsonString(finalMapdata, fieldListBean.getName());
                viewValue.name = fieldListBean.getName();
                viewValue.ReturnvalueID = ReturnvalueID;
                viewValue.readonly = fieldListBean.getReadonly();
                viewValue.fieldPropertyID = fieldListBean.getId();
                viewMap.add(viewValue);
            } else {
                LogUtils.d("目前还没配置的字段", fieldListBean.getType() + fieldListBean.getLabel());
            }
        }
        // Stored before the calculation below, because the calculation methods find the rows to
        // update through viewMapList.
        viewMapList.put(sessionid, viewMap);
        // An empty changed-field name makes FilterFields evaluate every formula, so derived rows
        // show computed values from the start.
        jisuanData(finalMapdata,"",sessionid);
    }

    /**
     *各对象需要计算的字段
     * @param finalMapdata
     * @param salvename=字段名(用于计算相关字段)
     * @param sessionid=（唯一）
     */
    public void jisuanData(JSONObject finalMapdata, String salvename, String sessionid) {
        FilterFields(finalMapdata, salvename, sessionid);
        if ("002".equals(prefix) || "00k".equals(prefix)) {
            jisuanzhekou(finalMapdata, sessionid);
            jisuanShui(finalMapdata, sessionid);
        } else if ("011".equals(prefix) || "012".equals(prefix)) {
            jisuanzhekou(finalMapdata, sessionid);
            jisuanxiaoji(finalMapdata, sessionid);
            jisuanShui(finalMapdata, sessionid);
            jisuanZongjia(finalMapdata, sessionid);
        } else if ("032".equals(prefix) || "033".equals(prefix)) {
            jisuanzhekou(finalMapdata, sessionid);
            jisuanxiaoji(finalMapdata, sessionid);
            jisuanShui(finalMapdata, sessionid);
        } else if ("021".equals(prefix) || "022".equals(prefix)) {
            jisuanzhekou(finalMapdata, sessionid);
            jisuanxiaoji(finalMapdata, sessionid);
            jisuanShui(finalMapdata, sessionid);
        } else if ("092".equals(prefix) || "093".equals(prefix)) {
            jisuanzhekou(finalMapdata, sessionid);
            jisuanShui(finalMapdata, sessionid);
        }
    }


    /**
     * On focus, the hint is cleared and the edit background applied. On losing focus, the
     * placeholder (if any) comes back with the normal background. This replaces any focus listener
     * set earlier on the view.
     */
    private void ChangeBackGround(EditText typeSInpute, String placeholder) {
        typeSInpute.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    typeSInpute.setHint("");
                    typeSInpute.setBackgroundResource(R.drawable.blue_white_shape);
                } else {
                    if (!TextUtils.isEmpty(placeholder)) {
                        typeSInpute.setHint(placeholder);
                    }
                    typeSInpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                }
            }
        });
    }

    /**
     * Each change is stored as a string under name in the record object, the same object savedata
     * sends.
     */
    private void bindTextToRecord(TextView view, JSONObject record, String name) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                record.put(name, s.toString());
            }
        });
    }

    /**
     * 判断当前id是否有依赖
     *
     * @param ConId
     * @return
     */
    private String dependContain(String ConId) {
        // Returns the controlfieldid of the last dependency rule whose id equals ConId, or null
        // when there is none; callers treat an empty result as having no controlling field.
        String strid = null;
        for (int i = 0; i < dependContain.size(); i++) {
            if (ConId.equals(dependContain.get(i).id)) {
                strid = dependContain.get(i).controlfieldid;
            }
        }
        return strid;
    }

    /**
     * 获取受传入字段控制的字段id
     *
     * @param strId
     * @return
     */
    private List<String> dependContainid(String strId) {
        // Reverse of dependContain: the ids of all fields controlled by strId, in rule order.
        // Example: rules {id A, control C} and {id B, control C} give [A, B] for C; no matching
        // rule gives an empty list.
        List<String> listid = new ArrayList<>();
        for (int i = 0; i < dependContain.size(); i++) {
            if (strId.equals(dependContain.get(i).controlfieldid)) {
                listid.add(dependContain.get(i).id);
            }
        }
        return listid;
    }

    /**
     * 根据依赖id匹配数据
     */
    private Map<String, List<CreateAndEditBean.optionsModel>> addcontrolContainerData(List<String> listid, String strId, String tag) {
        // For each option rule on strId, takes the value entries whose val equals strId's current
        // value in group tag (read by iscontral). It maps each requested dependent field to that
        // entry's option list. Entries with an empty list or a null val are skipped, and a later
        // match overwrites an earlier one. Example: C is currently "X", the rule values are X →
        // {A: [a1, a2]} and Y → {A: [a3]}, and listid is [A] → {A: [a1, a2]}.
        Map<String, List<CreateAndEditBean.optionsModel>> maplist = new HashMap<>();
        for (int i = 0; i < controlContainer1.size(); i++) {//列表总流程
            if (strId.equals(controlContainer1.get(i).controlfield)) {//判断id是否在里面
                for (int j = 0; j < controlContainer1.get(i).controlVals.size(); j++) {//controlVals值个数
                    for (int k = 0; k < controlContainer1.get(i).controlVals.get(j).dependFields.size(); k++) {
                        for (int l = 0; l < listid.size(); l++) {
                            if (listid.get(l).equals(controlContainer1.get(i).controlVals.get(j).dependFields.get(k).dependfieldid)) {//进来的id是否是要找的
                                if (controlContainer1.get(i).controlVals.get(j).dependFields.get(k).vals.size() != 0 && controlContainer1.get(i).controlVals.get(j).val != null) {
                                    if (controlContainer1.get(i).controlVals.get(j).val.equals(iscontral(strId, tag))) {
                                        maplist.put(listid.get(l), controlContainer1.get(i).controlVals.get(j).dependFields.get(k).vals);
                                    }
                                }
                            }

                        }
                    }
                }
            }

        }
        return maplist;
    }

    /**
     * 获取控制字段当前的值
     *
     * @param strId
     * @return
     */
    private String iscontral(String strId, String tag) {
        // Returns the current value of field strId in group tag, or null when the group has no
        // views. Dropdowns prefer ReturnvalueID over fieldValue, which each pick sets, and lookups
        // prefer ReturnvalueID over fieldValueId. Other editable fields read the text of whichever
        // input widget the layout has. The last matching entry wins.
        List<CreateAndEditFragment.ViewValue> list = viewMapList.get(tag);
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        String isnum = null;
        for (int i = 0; i < list.size(); i++) {
            String fieldPropertyID = list.get(i).fieldPropertyID;
            if (strId.equals(fieldPropertyID)) {
                if ("L".equals(list.get(i).type)) {//下拉框判断
                    isnum = list.get(i).ReturnvalueID != null && !"".equals(list.get(i).ReturnvalueID) ? list.get(i).ReturnvalueID : list.get(i).fieldValue;
                } else if ("Y".equals(list.get(i).type) || "M".equals(list.get(i).type) || "MR".equals(list.get(i).type)) {
                    isnum = !TextUtils.isEmpty(list.get(i).ReturnvalueID) ? list.get(i).ReturnvalueID : list.get(i).fieldValueId;
                } else {
                    // Read-only rows have no input to read, so stored ids are used instead. For
                    // rows built here, ReturnvalueID is "" unless a "ct" default was applied.
                    if ("1".equals(list.get(i).readonly)) {
                        if ("recordtype".equals(list.get(i).name)) {
                            isnum = list.get(i).fieldValueId;
                        } else {
                            isnum = list.get(i).ReturnvalueID;
                        }
                    } else {
                        // type_l_inpute is tried first, then the single-line input, then the
                        // multi-line one, matching the three layouts used for editable rows.
                        TextView view = list.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (view == null) {
                            EditText feld = list.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                            if (feld != null) {
                                isnum = feld.getText().toString();
                            } else {
                                EditText xinpute = list.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                                if (xinpute != null) {
                                    isnum = xinpute.getText().toString();
                                }
                            }
                        } else {
                            isnum = view.getText().toString();
                        }
                    }
                }
            }
        }
        return isnum;
    }

    /**
     * 让容器获取输入焦点
     */
    private void fouseconter() {
        // Makes the section container focusable and gives it focus, so the row that had focus
        // loses it and its focus listener runs.
        addview_ll.setFocusable(true);
        addview_ll.setFocusableInTouchMode(true);
        addview_ll.requestFocus();

    }

    /**
     * Stores and shows xiaoji_key = shuliang_key × the price read by checkJiage. Example: shuliang
     * 3 and jiage "USD 1,200.50" → 1200.5 → "3601.5". A missing shuliang counts as 0.
     */
    public void jisuanxiaoji(JSONObject finalMapdata, String sessionid) {
        double jsonDouble = JsonUtils.getJsonDouble(finalMapdata, salveExtralBean.shuliang_key, 0.00);
        // A missing price becomes the string "null", which does not parse, so checkJiage returns
        // 0.
        String Jiage = "" + JsonUtils.getJsonString(finalMapdata, salveExtralBean.jiage_key);
        double jsonDouble2 = jsonDouble * checkJiage(Jiage);
        finalMapdata.put(salveExtralBean.xiaoji_key, jsonDouble2 + "");
        if (getViewForApiName(salveExtralBean.xiaoji_key, sessionid, null) != null) {//设置显示
            getViewForApiName(salveExtralBean.xiaoji_key, sessionid, null).setText(jsonDouble2 + "");
        }
    }

    /**
     * Reads prices stored with a leading unit. When there is a space, the second token is used,
     * and a value with a space but only one token gives 0. Commas are removed, and anything that
     * still does not parse gives 0. Examples: "USD 1,234.5" → 1234.5, "12 " → 0, null → 0.
     */
    public double checkJiage(String Jiage) {
        double jia = 0.00;
        if (Jiage != null) {
            if (Jiage.contains(" ")) {
                String[] split = Jiage.split(" ");
                if (split.length >= 2) {
                    Jiage = split[1];
                } else {
                    Jiage = "0";
                }
            }
            if (Jiage.contains(",")) {
                Jiage = Jiage.replace(",", "");
            }
            if (CanDouBle(Jiage)) {
                jia = Double.valueOf(Jiage);
            }
        }
        return jia;
    }

    /**
     * True when Double.valueOf accepts the text, which includes forms such as "1e3", "NaN" and
     * text with surrounding spaces. Also used to tell literal numbers from field names among
     * formula tokens.
     */
    public boolean CanDouBle(String num) {
        if (num == null) {
            return false;
        }

        try {
            Double.valueOf(num);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Keeps the discount pair consistent according to zhekoutype_key. Type "1": discount value =
     * shuliang × price × percent / 100, stored as a double and shown; example 4 × 25 × 10 / 100 =
     * 10. Type "2": percent = discount value ÷ (shuliang × price) × 100, stored only, since the
     * percent has no row; example 15 ÷ 100 × 100 = 15. Any other type changes nothing. With
     * shuliang or price at 0, the type "2" division follows double rules and gives Infinity or
     * NaN.
     */
    public void jisuanzhekou(JSONObject finalMapdata, String sessionid) {
        if ("1".equals(JsonUtils.getJsonString(finalMapdata, salveExtralBean.zhekoutype_key))) {
            double jsonDouble = JsonUtils.getJsonDouble(finalMapdata, salveExtralBean.shuliang_key, 0.00);
            String Jiage = "" + JsonUtils.getJsonString(finalMapdata, salveExtralBean.jiage_key);
            double baifenbi = jsonDouble * checkJiage(Jiage) * JsonUtils.getJsonDouble(finalMapdata, salveExtralBean.zhekoubaifenbi_key, 0.00) / 100.0;
            if (getViewForApiName(salveExtralBean.zhekouzhi_key, sessionid, null) != null) {//设置显示
                getViewForApiName(salveExtralBean.zhekouzhi_key, sessionid, null).setText(baifenbi + "");
            }
            finalMapdata.put(salveExtralBean.zhekouzhi_key, baifenbi);
        } else if ("2".equals(JsonUtils.getJsonString(finalMapdata, salveExtralBean.zhekoutype_key))) {
            double zhijie = JsonUtils.getJsonDouble(finalMapdata, salveExtralBean.zhekouzhi_key, 0.00);
            double jsonDouble = JsonUtils.getJsonDouble(finalMapdata, salveExtralBean.shuliang_key, 0.00);
            String Jiage = "" + JsonUtils.getJsonString(finalMapdata, salveExtralBean.jiage_key);
            double baifenbi = zhijie / (jsonDouble * checkJiage(Jiage)) * 100;
            finalMapdata.put(salveExtralBean.zhekoubaifenbi_key, baifenbi);
        }
    }

    /**
     * 税
     *
     * @param finalMapdata
     * @param sessionid
     */
    public void jisuanShui(JSONObject finalMapdata, String sessionid) {
        //（商品数量*商品价格 -折扣值）*商品税率（100）

        double jsonDouble = JsonUtils.getJsonDouble(finalMapdata, salveExtralBean.shuliang_key, 0.00);
        // The result is stored as a double under shui_key and shown. Example: shuliang 2, price
        // 50, discount value 10 and checked ratios 13 give (100 − 10) × 13 / 100 = 11.7. Without
        // listShuiJiekou the ratio sum is 0, so the tax is 0.
        String Jiage = "" + JsonUtils.getJsonString(finalMapdata, salveExtralBean.jiage_key);
        double jsonDouble2 = jsonDouble * checkJiage(Jiage);

        double zhekouzhi = JsonUtils.getJsonDouble(finalMapdata, salveExtralBean.zhekouzhi_key, 0.0);
        double result = (jsonDouble2 - zhekouzhi) * JisuanTaxPercent(finalMapdata) / 100.0;
        if (getViewForApiName(salveExtralBean.shui_key, sessionid, null) != null) {//设置显示
            getViewForApiName(salveExtralBean.shui_key, sessionid, null).setText(result + "");
        }
        finalMapdata.put(salveExtralBean.shui_key, result);
    }

    /**
     * Total = shuliang × price − discount value + tax, all read from the record, so it must run
     * after jisuanzhekou and jisuanShui have stored their results. Example: 100 − 10 + 11.7 =
     * 101.7, stored as a string.
     */
    public void jisuanZongjia(JSONObject finalMapdata, String sessionid) {//需要回传服务器 单独计算
        double jsonDouble = JsonUtils.getJsonDouble(finalMapdata, salveExtralBean.shuliang_key, 0.00);
        String Jiage = "" + JsonUtils.getJsonString(finalMapdata, salveExtralBean.jiage_key);
        double jsonDouble2 = jsonDouble * checkJiage(Jiage);
        double zhekouzhi = JsonUtils.getJsonDouble(finalMapdata, salveExtralBean.zhekouzhi_key, 0.0);
        double shui = JsonUtils.getJsonDouble(finalMapdata, salveExtralBean.shui_key, 0.0);
        double result = jsonDouble2 - zhekouzhi + shui;
        finalMapdata.put(salveExtralBean.zongjia_key, result + "");
        if (getViewForApiName(salveExtralBean.zongjia_key, sessionid, null) != null) {//设置显示
            getViewForApiName(salveExtralBean.zongjia_key, sessionid, null).setText(result + "");
        }

    }

    /**
     * Adds the "ratio" of every entry in listShuiJiekou whose ischeck is true; unchecked entries
     * and a missing list add nothing. Example: checked 6 and 3 with unchecked 13 → 9.
     */
    public double JisuanTaxPercent(JSONObject finalMapdata) {
        com.alibaba.fastjson.JSONArray JsonArray = JsonUtils.getJsonArray(finalMapdata, "listShuiJiekou");
        double ratio = 0.00;
        if (JsonArray != null) {
            for (int i = 0; i < JsonArray.size(); i++) {
                JSONObject jsonObject1 = JsonArray.getJSONObject(i);
                Boolean ischeck = JsonUtils.getJsonBoolean(jsonObject1, "ischeck", false);
                if (ischeck) {
                    double ratio2 = JsonUtils.getJsonDouble(jsonObject1, "ratio", 0.00);
                    ratio += ratio2;
                }
            }
        }
        return ratio;
    }

    //传给服务器 名称-税率
    public String JisuanTaxType(JSONObject finalMapdata) {
        // Joins the checked entries as "name:ratio;" in list order, e.g. "T1:13;T2:6;"; with no
        // checked entry it returns "". This is the same shape heBingShui splits out of "ratetype".
        com.alibaba.fastjson.JSONArray JsonArray = JsonUtils.getJsonArray(finalMapdata, "listShuiJiekou");
        StringBuffer buffer = new StringBuffer();
        if (JsonArray != null) {
            for (int i = 0; i < JsonArray.size(); i++) {
                JSONObject jsonObject1 = JsonArray.getJSONObject(i);
                Boolean ischeck = JsonUtils.getJsonBoolean(jsonObject1, "ischeck", false);
                if (ischeck) {
                    String name = JsonUtils.getJsonString(jsonObject1, "name");
                    String ratio = JsonUtils.getJsonString(jsonObject1, "ratio");
                    buffer.append(name + ":" + ratio + ";");
                }
            }
        }
        return buffer.toString();
    }

    /**
     * 过滤需要计算的字段
     *
     * @param shopCartBean
     * @param changeApiname
     */
    public void FilterFields(JSONObject shopCartBean, String changeApiname, String tag) {
        // Runs every configured formula through HandleFilterFields in field-list order. Each
        // result is written to the record before the next formula is read, so a formula that reads
        // another formula's result sees the new value only when that field comes earlier in the
        // list.
        if (ListUtils.isEmpty(SalveData.getFieldList()))
            return;
        for (int j = 0; j < SalveData.getFieldList().size(); j++) {
            if (!TextUtils.isEmpty(SalveData.getFieldList().get(j).getMasterFormulaCode())) {
                List<String> list = FormulaAnalysisUtils.FormatDtatForApiname(SalveData.getFieldList().get(j).getMasterFormulaCode());
                HandleFilterFields(shopCartBean, changeApiname, SalveData.getFieldList().get(j).getMasterFormulaCode(), list, SalveData.getFieldList().get(j).getName(), tag);
            }
        }
    }

    //处理不为空的apiname 以及计算的结果
    public void HandleFilterFields(JSONObject shopCartBean, String changeApiname, String content, List<String> listField, String needApiname, String tag) {
        // Evaluates the formula once when the changed field is one of its tokens, or always when
        // changeApiname is empty. The result is stored as a string under needApiname and in its
        // row. Returning after the first match keeps a repeated token from evaluating the formula
        // twice.
        if (ListUtils.isEmpty(listField))
            return;
        for (int i = 0; i < listField.size(); i++) {
            if (changeApiname.equals(listField.get(i)) || TextUtils.isEmpty(changeApiname)) {
                double kouzhi = FormulaAnalysisUtils.FormatDtat(content, getGongshiValue(shopCartBean, listField, tag));
                shopCartBean.put(needApiname, kouzhi + "");
                if (getViewForApiName(needApiname, tag, null) != null) {//设置显示
                    getViewForApiName(needApiname, tag, null).setText(kouzhi + "");
                }
                return;
            }
        }

    }

    //获取公式的值
    public List<String> getGongshiValue(JSONObject shopCartBean, List<String> listApiName, String tag) {
        // Turns each formula token into a number string, keeping the order. Literal numbers stay
        // as written; any other token is read from the record as a double, with 0.0 when missing.
        // Example: tokens [shuliang, 1.1] with shuliang "3" → ["3.0", "1.1"].
        List<String> listNum = new ArrayList<>();
        for (int i = 0; i < listApiName.size(); i++) {
            String count = listApiName.get(i);
            if (CanDouBle(count)) {
                listNum.add(listApiName.get(i));
            } else {
                double count1 = JsonUtils.getJsonDouble(shopCartBean, listApiName.get(i), 0.00);
                listNum.add(count1 + "");
            }
        }
        return listNum;

    }

    /**
     * 根据id在listall中获取jsonobject
     *
     * @param id
     * @return
     */
    public JSONObject getJsonForId(String id) {
        // Returns a copy made by a JSON round trip, so changing the result does not change
        // listAllData; returns null when no record has that id.
        for (int i = 0; i < listAllData.size(); i++) {
            JSONObject jsonObject1 = JsonUtils.parseJsonObject(JSON.toJSONString(listAllData.get(i)));
            if (id.equals(JsonUtils.getJsonString(jsonObject1, "id"))) {
                return jsonObject1;
            }
        }
        return null;
    }

    /**
     * (根据name 或 id 找当前的view)
     *
     * @param name 字段名
     * @param tag  当前明细的标识
     * @param id   字段id
     * @return
     */
    public TextView getViewForApiName(String name, String tag, String id) {
        // Returns the widget showing the first row that matches name or field id in group tag.
        // That is type_l_inpute for editable picker-style and date rows, type_x_inpute for
        // "X"/"J", the CheckBox for "B", and type_s_inpute otherwise; the read-only label is used
        // for any readonly value other than "0". It stops at the first match even if that row
        // lacks the widget, returning null. Calling setText on the result also fires that row's
        // watcher, which writes the text into the record.
        if (viewMapList.isEmpty() || ListUtils.isEmpty(viewMapList.get(tag)))
            return null;
        for (int i = 0; i < viewMapList.get(tag).size(); i++) {
            if ((name != null && (name.equals(viewMapList.get(tag).get(i).name))) || (id != null && (id.equals(viewMapList.get(tag).get(i).fieldPropertyID)))) {
                if ("0".equals(viewMapList.get(tag).get(i).readonly)) {//非只读
                    if ("cloudcctag".equals(viewMapList.get(tag).get(i).type) ||
                            "L".equals(viewMapList.get(tag).get(i).type) || "ct".equals(viewMapList.get(tag).get(i).type) ||
                            "D".equals(viewMapList.get(tag).get(i).type) || "F".equals(viewMapList.get(tag).get(i).type)||
                             "Q".equals(viewMapList.get(tag).get(i).type) ||
                            "Y".equals(viewMapList.get(tag).get(i).type) || "M".equals(viewMapList.get(tag).get(i).type) || "MR".equals(viewMapList.get(tag).get(i).type)) {
                        TextView inputFeld = viewMapList.get(tag).get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (inputFeld != null)
                            return inputFeld;
                    } else if ("X".equals(viewMapList.get(tag).get(i).type)||"J".equals(viewMapList.get(tag).get(i).type)) {
                        EditText xinpute = viewMapList.get(tag).get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (xinpute != null)
                            return xinpute;
                    } else if ("B".equals(viewMapList.get(tag).get(i).type)) {
                        CheckBox box = viewMapList.get(tag).get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if (box != null) {
                            return box;
                        }
                    } else {
                        EditText inputFeld = viewMapList.get(tag).get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (inputFeld != null)
                            return inputFeld;
                    }
                } else {//只读
                    TextView inputFeld = viewMapList.get(tag).get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (inputFeld != null)
                        return inputFeld;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Type of the first row in group tag with that field id, or null when the group or field is
     * missing.
     */
    public String getTypeForField(String tag, String id) {
        if (viewMapList.isEmpty() || ListUtils.isEmpty(viewMapList.get(tag)))
            return null;
        for (int i = 0; i < viewMapList.get(tag).size(); i++) {
            if (id != null && (id.equals(viewMapList.get(tag).get(i).fieldPropertyID))) {
                String type = viewMapList.get(tag).get(i).type;
                return type;
            }
        }
        return null;
    }

    /**
     * 删除数据
     *
     * @param finalMapdata
     * @param a
     */
    public void showDeleteDialog(JSONObject finalMapdata, final int a, final int finalI) {

        // Only rightBt acts: it starts deleteRecord with the record's id and an empty entity name,
        // then dismisses the dialog; leftBt does nothing.
        BackTrueDialog callDialog2 = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
        callDialog2.show();
        callDialog2.setTextTitle(getString(R.string.shanchutanchuang));
        callDialog2.SetTureText(mContext.getResources().getString(R.string.queding));
        callDialog2.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                deleteRecord(JsonUtils.getJsonString(finalMapdata, "id"), "", a, finalI);
                callDialog2.dismiss();
            }

            @Override
            public void leftBt() {
            }
        });

    }

    /**
     * 删除数据
     *
     * @param recordid
     * @param i        用于删除第几个 在addview_ll里面的就几个
     */
    public void deleteRecord(String recordid, String entityName, final int i, final int finalI) {
        // A successful reply removes index i from addview_ll, listpos, listAllData and
        // listAllDataSave together, keeping them aligned. A failed reply shows its returnInfo in a
        // toast, and a null body or network failure changes nothing.
        mBeauPresenter.deleteEntity(recordid, entityName, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.isSuccess()) {
                    addview_ll.removeViewAt(i);
                    listpos.remove(i);
                    listAllData.remove(i);
                    viewMapList.remove(finalI);
                    listAllDataSave.remove(i);
                } else {
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView toast_title = inflate.findViewById(R.id.white_crying_face_titles);
                    toast_title.setText(body.getReturnInfo());
                    ToastUtil toast_white_crying = new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT);
                    toast_white_crying.Indefinite(getActivity(), "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }

    /**
     * Build indexes of the sections still shown, in display order. The delete handler searches it
     * to turn a section's build index into its current position.
     */
    List<Integer> listpos = new ArrayList<>();

    /**
     * 获取关系
     */
    public void jiexidata(GetSalveInfoBean getSalveInfoBean) {

        // 选项依赖关系
        if (getSalveInfoBean.controlContainer != null) {
            // Each of the four rule sets arrives as a JSON array string, is parsed entry by entry
            // with Gson, and is appended in one step. If any entry fails, or the field is not a
            // String, the exception is printed and that whole set is dropped while the others
            // still load. Mapping: controlContainer → controlContainer1, dependContainer →
            // dependContain, fieldReltaion → fieldReltaion, lookupValueExpression → fieldList.
            // Calling it twice would add every rule twice.
            try {
                List<CreateAndEditBean.controlContainerModel> controlContainerModels = new ArrayList<>();
                JSONArray jsonArray = new JSONArray((String) getSalveInfoBean.controlContainer);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CreateAndEditBean.controlContainerModel ListAll = new Gson().fromJson(jsonArray.get(i).toString(), CreateAndEditBean.controlContainerModel.class);
                    controlContainerModels.add(ListAll);
                }
                controlContainer1.addAll(controlContainerModels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //状态依赖关系
        if (getSalveInfoBean.dependContainer != null) {
            try {
                List<CreateAndEditBean.dependContainerModel> dDependContains = new ArrayList<>();
                JSONArray jsonArray = new JSONArray((String) getSalveInfoBean.dependContainer);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CreateAndEditBean.dependContainerModel ListAll = new Gson().fromJson(jsonArray.get(i).toString(), CreateAndEditBean.dependContainerModel.class);
                    dDependContains.add(ListAll);
                }
                dependContain.addAll(dDependContains);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //带值字段
        if (getSalveInfoBean.fieldReltaion != null) {
            try {
                List<CreateAndEditBean.fieldReltaionItem> fieldReltaionItems = new ArrayList<>();
                JSONArray jsonArray = new JSONArray((String) getSalveInfoBean.fieldReltaion);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CreateAndEditBean.fieldReltaionItem ListAll = new Gson().fromJson(jsonArray.get(i).toString(), CreateAndEditBean.fieldReltaionItem.class);
                    fieldReltaionItems.add(ListAll);
                }
                fieldReltaion.addAll(fieldReltaionItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //查找依赖关系
        if (getSalveInfoBean.lookupValueExpression != null) {
            try {
                List<CreateAndEditBean.fieldListItem> fieldListItems1 = new ArrayList<>();
                JSONArray jsonArray = new JSONArray((String) getSalveInfoBean.lookupValueExpression);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CreateAndEditBean.fieldListItem ListAll = new Gson().fromJson(jsonArray.get(i).toString(), CreateAndEditBean.fieldListItem.class);
                    fieldListItems1.add(ListAll);
                }
                fieldList.addAll(fieldListItems1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 查找
     */
    public void getRuleAndDataForChaZhao(final GetSalveInfoBean.FieldListBean fieldListBean, String shousuotext, String sessionid, String id, String chanpinid) {
        // Asks the server for this field's lookup setup, then opens GuanJianSelectActivity with
        // request 10003. The extras carry the lookup prefix, field id, object API name, label, the
        // current text as search and the stored id; "lkdp" is added only when the reply lists
        // filter fields. A null body shows a toast, while a network failure or a reply without
        // data opens nothing.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getLookUpJson(fieldListBean.getId(), fieldListBean.getLookupObjid(), fieldListBean.getLookupObj()));
        CCData.INSTANCE.getLightServiceNew().getSalveChaZhaoData(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> csRes = response.body();
                if (csRes == null) {
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView toast_title = inflate.findViewById(R.id.white_crying_face_titles);
                    toast_title.setText(R.string.jiekouqingqiushibai);
                    ToastUtil toast_white_crying = new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT);
                    toast_white_crying.Indefinite(getActivity(), "", 3000).show();
                    return;
                }
                Gson gson = new Gson();
                // The body's string form is fed to Gson, so the ChaZhaoSalveBean fields must match
                // the reply's JSON names.
                String beanJson = csRes.toString();
                ChaZhaoSalveBean chazhaodata = gson.fromJson(beanJson, ChaZhaoSalveBean.class);
                if (chazhaodata != null && chazhaodata.data != null) {
                    Intent intent = new Intent(getActivity(), GuanJianSelectActivity.class);
                    try {
                        if (chazhaodata.data != null && !ListUtils.isEmpty(chazhaodata.data.filterFieldIds)) {
                            String data1 = intentSearch(chazhaodata.data.filterFieldIds, "_lkid", sessionid, chanpinid);
                            if (data1 == null) {
                                data1 = intentSearch(chazhaodata.data.filterFieldIds, "HSDIHSI", sessionid, chanpinid);
                            } else {
                                data1 = intentSearch(chazhaodata.data.filterFieldIds, "_lkid", sessionid, chanpinid);
                            }
                            intent.putExtra("lkdp", data1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if ("M".equals(fieldListBean.getType())) {//多选
                        intent.putExtra("type", "M");
                    }
                    intent.putExtra("lktp", chazhaodata.data.prefix);
                    //被点关系字段fieldPropertyID
                    intent.putExtra("lknm", fieldListBean.getId());
                    intent.putExtra("objectApiName", chazhaodata.data.objectApi);
                    intent.putExtra("name", fieldListBean.getLabel());
                    intent.putExtra("objname", fieldListBean.getLabel());
                    intent.putExtra("search", shousuotext);
                    intent.putExtra("value", id);
                    startActivityForResult(intent, 10003);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * @param id
     * @param search
     * @param apiname 获取查找对象的前缀名称
     * @return
     */
    private String getLookUpJson(String id, String search, String apiname) {
        // Builds the request body {"fieldId", "objId", "prefix"}; a JSONException yields "" as the
        // body.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("fieldId", id);
            jsonObject.put("objId", search);
            jsonObject.put("prefix", apiname);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return jsonObject.toString();
    }

    /**
     * Builds the filter list as a JSON-style string array. It starts with the record key ("" when
     * null), then adds each filter field's current value in group tag, taken from iscontral or
     * else getfieldValueId; a field with neither adds nothing. Example: key "p1", F1 = "a" and F2
     * empty → ["p1","a"].
     */
    private String intentSearch(List<ChaZhaoSalveBean.SalvefilterFieldDate> filterFieldIds, String id, String tag, String pinzhongid) {
        String strs = "[\"";
        Boolean isJsonData = false;
        List<String> lieteData = new ArrayList<>();
        lieteData.add(pinzhongid == null ? "" : pinzhongid);
        if (ListUtils.isEmpty(filterFieldIds)) {
            isJsonData = true;
            lieteData.add("");
        } else {
            int count = 0;
            for (int i = 0; i < filterFieldIds.size(); i++) {
                String fieldid = filterFieldIds.get(i).fieldid;
                if (count == 0) {
                    if (StringUtils.isNotEmpty(iscontral(fieldid, tag))) {
                        lieteData.add(iscontral(fieldid, tag));
                    } else if (StringUtils.isNotEmpty(getfieldValueId(fieldid, tag))) {
                        lieteData.add(getfieldValueId(fieldid, tag));
                    }
                    isJsonData = true;
                    count++;
                } else {
                    if (StringUtils.isNotEmpty(iscontral(fieldid, tag))) {
                        lieteData.add(iscontral(fieldid, tag));
                    } else if (StringUtils.isNotEmpty(getfieldValueId(fieldid, tag))) {
                        lieteData.add(getfieldValueId(fieldid, tag));
                    } else {
                        isJsonData = true;
                        count++;
                    }
                }

            }
        }
        // Each element is followed by a closing quote, a comma and a new opening quote, and the
        // last by a closing quote only, so the result is ["p1","a"], or ["p1"] when only the key
        // is present.
        for (int s = 0; s < lieteData.size(); s++) {
            if (s == lieteData.size() - 1) {
                strs += lieteData.get(s) + "\"";
            } else {
                strs += lieteData.get(s) + "\",\"";
            }
        }
        String st = strs + "]";
        if (!isJsonData) {
            return null;
        }
        return st;
    }

    /**
     * Stored id of the last row in group tag with that field id: ReturnvalueID for "L" rows,
     * fieldValueId otherwise. Returns null when the group has no rows or no row matches.
     */
    private String getfieldValueId(String strId, String tag) {
        List<CreateAndEditFragment.ViewValue> list = viewMapList.get(tag);
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        String isnum = null;
        for (int i = 0; i < list.size(); i++) {
            String fieldPropertyID = list.get(i).fieldPropertyID;
            if (strId.equals(fieldPropertyID)) {
                if ("L".equals(list.get(i).type)) {//下拉框判断
                    isnum = list.get(i).ReturnvalueID;
                } else {
                    isnum = list.get(i).fieldValueId;
                }
            }
        }
        return isnum;
    }

    /**
     * Prefills the dialog from "selectdiscount". "1" selects percent mode with the rate from
     * "discount", else "zhekou", else 0; "2" selects amount mode with "discountamount"; any other
     * value leaves the DialogBean defaults. The dialog also gets the xiaoji, the record key and
     * isShow.
     */
    public void showZheKouDialog(JSONObject jsonObject, String productid) {
        DialogBean zheKou = new DialogBean();
        if (TextUtils.equals("1", JsonUtils.getJsonString(jsonObject, "selectdiscount"))) {
            zheKou.ischeck_zhekou_dazhe = true;
            if (JsonUtils.getJsonDouble(jsonObject, "discount", 0.0) != 0) {
                zheKou.zhekou_dazhe = JsonUtils.getJsonDouble(jsonObject, "discount", 0.0);
            } else if (JsonUtils.getJsonDouble(jsonObject, "zhekou", 0.0) != 0) {
                zheKou.zhekou_dazhe = JsonUtils.getJsonDouble(jsonObject, "zhekou", 0.0);
            } else {
                zheKou.zhekou_dazhe = 0.0;
            }

            zheKou.ischeck_zhekou_zhijie = false;
            zheKou.zhekou_zhijie = 0.0;
        } else if (TextUtils.equals("2", JsonUtils.getJsonString(jsonObject, "selectdiscount"))) {
            zheKou.ischeck_zhekou_dazhe = false;
            zheKou.zhekou_dazhe = 0.0;
            zheKou.ischeck_zhekou_zhijie = true;
            zheKou.zhekou_zhijie = JsonUtils.getJsonDouble(jsonObject, "discountamount", 0.0);
        }
        ButtomZheKouDialog zheKouDialog = new ButtomZheKouDialog(getActivity(), JsonUtils.getJsonDouble(jsonObject, salveExtralBean.xiaoji_key, 0.0), JsonUtils.getJsonString(jsonObject, salveExtralBean.name_key), zheKou, isShow);
        Window window = zheKouDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        zheKouDialog.show();
        zheKouDialog.setLeftClick(new ButtomZheKouDialog.BackTrue() {
            @Override
            public void rightBt(DialogBean zheKou) {
                // Percent mode stores type "1" and the percent, then recomputes xiaoji first
                // because the discount value is taken from it, then tax and total. Example: xiaoji
                // 200 at 15% → discount value 30; tax 13 → (200 − 30) × 13 / 100 = 22.1; total
                // 192.1. FilterFields then reruns the formulas that use the percent.
                if (zheKou.ischeck_zhekou_dazhe) {
                    jsonObject.put(salveExtralBean.zhekoutype_key, "1");
                    jsonObject.put(salveExtralBean.zhekoubaifenbi_key, zheKou.zhekou_dazhe);
                    jisuanxiaoji(jsonObject,productid);//小计
                    double jsonDouble = JsonUtils.getJsonDouble(jsonObject, salveExtralBean.xiaoji_key, 0.00);
                    double shuliang = jsonDouble * zheKou.zhekou_dazhe /100;
                    jsonObject.put(salveExtralBean.zhekouzhi_key, shuliang);
                    jisuanShui(jsonObject,productid);
                    jisuanZongjia(jsonObject,productid);
                    if (getViewForApiName(salveExtralBean.zhekoubaifenbi_key, productid, null) != null) {
                        getViewForApiName(salveExtralBean.zhekoubaifenbi_key, productid, null).setText(zheKou.zhekou_dazhe + "");
                    }
                    if (getViewForApiName(salveExtralBean.zhekouzhi_key, productid, null) != null) {
                        getViewForApiName(salveExtralBean.zhekouzhi_key, productid, null).setText(jsonDouble * zheKou.zhekou_dazhe / 100 + "");
                    }
                    FilterFields(jsonObject, salveExtralBean.zhekoubaifenbi_key, productid);
                } else if (zheKou.ischeck_zhekou_zhijie) {
                    jsonObject.put(salveExtralBean.zhekoutype_key, "2");
                    jsonObject.put(salveExtralBean.zhekouzhi_key, zheKou.zhekou_zhijie);
                    double baifenbi = zheKou.zhekou_zhijie / JsonUtils.getJsonDouble(jsonObject, salveExtralBean.xiaoji_key, 0.00) * 100;
                    jsonObject.put(salveExtralBean.zhekoubaifenbi_key, baifenbi);
                    jisuanxiaoji(jsonObject,productid);
                    jisuanShui(jsonObject,productid);
                    jisuanZongjia(jsonObject,productid);
                    if (getViewForApiName(salveExtralBean.zhekoubaifenbi_key, productid, null) != null) {
                        getViewForApiName(salveExtralBean.zhekoubaifenbi_key, productid, null).setText(zheKou.zhekou_zhijie / JsonUtils.getJsonDouble(jsonObject, salveExtralBean.xiaoji_key, 0.00) * 100 + "");
                    }
                    if (getViewForApiName(salveExtralBean.zhekouzhi_key, productid, null) != null) {
                        getViewForApiName(salveExtralBean.zhekouzhi_key, productid, null).setText(zheKou.zhekou_zhijie + "");
                    }
                    FilterFields(jsonObject, salveExtralBean.zhekouzhi_key, productid);
                }

            }

            @Override
            public void leftBt() {

            }
        });
        zheKouDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Fetches the tax lists for all records in one request, then builds the form. Example ids:
     * "a,b,c"; with no records an empty id is sent. A null reply body or a network failure still
     * builds the form, without tax lists.
     */
    private void getTax() {
        String commaString = "";
        // Joins the record keys with commas, e.g. keys a, b and c → "a,b,c,", and the trailing
        // comma is then cut.
        for (int i = 0; i < listAllData.size(); i++) {
            commaString += JsonUtils.getJsonString(listAllData.get(i), salveExtralBean.name_key) + ",";
        }
        if (!TextUtils.isEmpty(commaString)) {
            commaString = commaString.substring(0, commaString.length() - 1);
        }
        RequestBody body = null;
        try {
            body = RequestBody.create(CCData.INSTANCE.getMediaType(), new org.json.JSONObject().put("id", commaString).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CCData.INSTANCE.getLightServiceNew().listRelatedTax(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    initView();
                    return;
                }

                JSONObject jsonObject = JsonUtils.parseJsonObject(body.toString());
                com.alibaba.fastjson.JSONArray array = JsonUtils.getJsonArray(jsonObject, "data");
                // For each record, searches every object in the reply's "data" array for a key
                // equal to the record key. It stores that key's tax list, with every entry
                // unchecked, as listShuiJiekou; a later match overwrites an earlier one, and a
                // record with no match keeps what it had. heBingShui then sets the checks, and
                // initView runs last so rows are built on the final tax data.
                for (int i = 0; i < listAllData.size(); i++) {
                    String proId = JsonUtils.getJsonString(listAllData.get(i), salveExtralBean.name_key);
                    for (int j = 0; array != null && j < array.size(); j++) {
                        JSONObject json = array.getJSONObject(j);
                        Set<String> keys = json.keySet();
                        for (String id : keys) {
                            if (TextUtils.equals(proId, id)) {
                                com.alibaba.fastjson.JSONArray array1 = JsonUtils.getJsonArray(json, id);
                                com.alibaba.fastjson.JSONArray array2 = new com.alibaba.fastjson.JSONArray();
                                for (int k = 0; k < array1.size(); k++) {
                                    JSONObject json1 = array1.getJSONObject(k);
                                    json1.put("ischeck", false);
                                    array2.add(json1);
                                }
                                listAllData.get(i).put("listShuiJiekou", array2);
                            }
                        }
                    }
                    JisuanTaxPercent(listAllData.get(i));
                }
                heBingShui();

                initView();

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                initView();
            }
        });
    }

    /**
     * Decides which taxes start checked. For a record with "ratetype" (the "name:ratio;" text
     * JisuanTaxType writes, with "%" allowed), the fetched entries are kept as they are, and each
     * listed tax whose name is not found among the fetched names is appended, checked. A record
     * without "ratetype" gets every fetched entry checked. Example: ratetype "T1:13%;T2:6" with
     * fetched [T3] → T3 stays unchecked, and T1 with ratio "13" and T2 with "6" are appended
     * checked.
     */
    private void heBingShui() {
        for (int i = 0; i < listAllData.size(); i++) {
            JSONObject jsonObject = listAllData.get(i);
            if (!TextUtils.isEmpty(JsonUtils.getJsonString(jsonObject, "ratetype"))) {
                //合并
                List<ProductTaxsBean> taxsBeanList = new ArrayList<>();
                if (JsonUtils.getJsonString(jsonObject, "ratetype").split(";").length > 0) {
                    for (int j = 0; j < JsonUtils.getJsonString(jsonObject, "ratetype").split(";").length; j++) {
                        ProductTaxsBean bean = new ProductTaxsBean();
                        String data = JsonUtils.getJsonString(jsonObject, "ratetype").split(";")[j];
                        if (data != null) {
                            String[] split = data.split(":");
                            if (split.length >= 2) {
                                bean.setName(split[0]);
                                bean.setRatio(split[1].replace("%", ""));
                                bean.setIscheck(true);
                            }
                        }
                        taxsBeanList.add(bean);
                    }
                }
                com.alibaba.fastjson.JSONArray array = JsonUtils.getJsonArray(jsonObject, "listShuiJiekou");
                if (array == null) {
                    array = new com.alibaba.fastjson.JSONArray();
                }
                String names = "";
                for (int j = 0; j < array.size(); j++) {
                    JSONObject jsonObject1 = array.getJSONObject(j);
                    names += JsonUtils.getJsonString(jsonObject1, "name") + ";";
                }
                for (int j = 0; j < taxsBeanList.size(); j++) {
                    if (!names.contains(taxsBeanList.get(j).getName())) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("name", taxsBeanList.get(j).getName());
                        jsonObject1.put("ratio", taxsBeanList.get(j).getRatio());
                        jsonObject1.put("ischeck", true);
                        array.add(jsonObject1);
                    }
                }
                listAllData.get(i).put("listShuiJiekou", array);
            } else {
                com.alibaba.fastjson.JSONArray array = JsonUtils.getJsonArray(jsonObject, "listShuiJiekou");
                for (int j = 0; array != null && j < array.size(); j++) {
                    JSONObject jsonObject1 = JsonUtils.getJsonObject(array, j);
                    jsonObject1.put("ischeck", true);
                }
                listAllData.get(i).put("listShuiJiekou", array);
            }
        }
    }

    /**
     * Builds the dialog list from listShuiJiekou with the current checks and passes the xiaoji,
     * discount value and record key. On confirm, every entry whose exact name is in the returned
     * list becomes checked and the rest unchecked. Then the tax, the shuizhong_key text from
     * JisuanTaxType, the total and the formulas using shui_key are recomputed. Example: entries T1
     * and T2 with returned [T1] give "T1;", so T1 is checked and T2 unchecked.
     */
    public void showShuiDialog(JSONObject jsonObject, String productid, ForbidEmojiEditText type_s_inpute) {
        com.alibaba.fastjson.JSONArray array = JsonUtils.getJsonArray(jsonObject, "listShuiJiekou");
        List<ProductTaxsBean> taxsBeanList = new ArrayList<>();
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject1 = array.getJSONObject(i);
                ProductTaxsBean bean = new ProductTaxsBean();
                bean.setName(JsonUtils.getJsonString(jsonObject1, "name"));
                bean.setRatio(JsonUtils.getJsonString(jsonObject1, "ratio"));
                bean.setId(JsonUtils.getJsonString(jsonObject1, "id"));
                bean.setIscheck(JsonUtils.getJsonBoolean(jsonObject1, "ischeck", false));
                taxsBeanList.add(bean);
            }
        }
        ProductShuiDialog taxDialog = new ProductShuiDialog(getActivity(), JsonUtils.getJsonDouble(jsonObject, salveExtralBean.xiaoji_key, 0.0), taxsBeanList
                , JsonUtils.getJsonDouble(jsonObject, salveExtralBean.zhekouzhi_key, 0.00), JsonUtils.getJsonString(jsonObject, salveExtralBean.name_key), true);
        Window window = taxDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        taxDialog.show();
        taxDialog.setLeftClick(new ProductShuiDialog.BackTrue() {
            @Override
            public void rightBt(List<ProductTaxsBean> taxsBeanList, double xiaoji, double disCount, String name) {
                String Tax = "";
                for (int i = 0; i < taxsBeanList.size(); i++) {
                    Tax += taxsBeanList.get(i).getName() + ";";
                }
                com.alibaba.fastjson.JSONArray JsonArray = JsonUtils.getJsonArray(jsonObject, "listShuiJiekou");
                for (int i = 0; i < JsonArray.size(); i++) {
                    String name1 = JsonUtils.getJsonString(JsonArray.getJSONObject(i), "name");
                    if (Tax.contains(name1 + ";")) {
                        JsonArray.getJSONObject(i).put("ischeck", true);
                    } else {
                        JsonArray.getJSONObject(i).put("ischeck", false);
                    }
                }
                jsonObject.put("listShuiJiekou", JsonArray);
                jisuanShui(jsonObject,productid);
                String type = JisuanTaxType(jsonObject);//获取税种
                jsonObject.put(salveExtralBean.shuizhong_key, type);
                jisuanZongjia(jsonObject,productid);
                FilterFields(jsonObject, salveExtralBean.shui_key, productid);
            }

            @Override
            public void leftBt() {

            }
        });
    }


    /**
     * On a pick, stores the price book id, its name and its list price, shows the name, then
     * reruns changeShuiAndZhekou; formula fields are not rerun here. The window settings are
     * applied after show.
     */
    public void showPriceDialog(JSONObject jsonObject, String productid) {
        PriceBookDialog priceDialog = new PriceBookDialog(getActivity(), currency, productid, JsonUtils.getJsonString(jsonObject, salveExtralBean.jiageshouce_key), "", R.style.DialogLoadingTheme, new PriceBookDialog.OnSureClick() {
            @Override
            public void sureClick(PriceBookBean bookBean1) {
                jsonObject.put(salveExtralBean.jiageshouce_key, bookBean1.getPricebookid());
                jsonObject.put(salveExtralBean.jiageshoucename_key, bookBean1.getPricebookname());
                jsonObject.put(salveExtralBean.jiage_key, bookBean1.getListprice());
                if (getViewForApiName(salveExtralBean.jiageshouce_key, productid, null) != null) {
                    getViewForApiName(salveExtralBean.jiageshouce_key, productid, null).setText(bookBean1.getPricebookname());
                }
                changeShuiAndZhekou(jsonObject, productid);
            }
        });
        priceDialog.show();
        priceDialog.setCanceledOnTouchOutside(true);

        Window window = priceDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);        //显示在底部
        window.setWindowAnimations(R.style.bottom_menu_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Fixed order whatever the prefix: xiaoji, then discount, then tax (which reads the discount
     * value), then total (which reads both).
     */
    public void changeShuiAndZhekou(JSONObject jsonObject, String productid) {
        jisuanxiaoji(jsonObject,productid);
        jisuanzhekou(jsonObject,productid);
        jisuanShui(jsonObject,productid);
        jisuanZongjia(jsonObject,productid);
    }

    //用于接收单选和多选带回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch needs RESULT_OK and works on the row saved at click time through mTextView,
        // jsonObjectNow, sessionfieldname and tagview.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            // Single choice: the value goes to the record and the label to the view, both trimmed;
            // a null mTextView stops here.
            String name = data.getStringExtra("guanjianname");//全是name的值
            String id = data.getStringExtra("guanjianvalue");
            if (mTextView != null) {
                if (id != null) {
                    jsonObjectNow.put(sessionfieldname, id.trim());//回传
                }
                if (name != null) {
                    mTextView.setText(name.trim());
                }
            } else {
                return;
            }

            List<String> listdata = new ArrayList<>();
            List<String> ontherlist = new ArrayList<>();
            if (viewMapList.isEmpty() || ListUtils.isEmpty(viewMapList.get(tagview)))
                return;
            String changeid = "";
            // Finds the clicked row by view identity and stores the new value in its fieldValue.
            // iscontral reads it when addcontrolContainerData below selects the allowed options.
            for (int i = 0; i < viewMapList.get(tagview).size(); i++) {
                TextView view = viewMapList.get(tagview).get(i).viewvalue.findViewById(R.id.type_l_inpute);
                if (view == mTextView) {
                    listdata = dependContainid(viewMapList.get(tagview).get(i).fieldPropertyID);
                    changeid = viewMapList.get(tagview).get(i).fieldPropertyID;
                    if (id != null) {
                        viewMapList.get(tagview).get(i).fieldValue = id.trim();
                    }
                }
            }
            // Continues only when other fields are controlled by this one; with none, nothing more
            // changes.
            if (listdata == null || listdata.size() <= 0) {
                return;
            }
            List<TextView> alltext = new ArrayList<>();
            for (int k = 0; k < listdata.size(); k++) {
                for (int i = 0; i < viewMapList.get(tagview).size(); i++) {
                    if (listdata.get(k).equals(viewMapList.get(tagview).get(i).fieldPropertyID)) {
                        TextView view = viewMapList.get(tagview).get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        alltext.add(view);
                        ontherlist.add(viewMapList.get(tagview).get(i).name);
                    }

                }
            }

            // An empty choice clears the text of every dependent field; their record values are
            // not changed here.
            if (name == null || "".equals(name)) {
                for (int l = 0; l < alltext.size(); l++) {
                    alltext.get(l).setText("");
                }
            }
            StringBuffer ids = new StringBuffer();
            // For each dependent field with an allowed list, keeps only the ";"-separated parts of
            // its text that equal an allowed deflangval, and writes the result to both the view
            // and the record. Example: text "A;B;C" with allowed A and C → "A;C". It runs only
            // when the number of rows found equals the number of dependent ids, and fields without
            // a list keep their text.
            Map<String, List<CreateAndEditBean.optionsModel>> maplist = addcontrolContainerData(listdata, changeid, tagview);
            if (maplist.size() > 0) {
                for (String key : maplist.keySet()) {
                    maplist.get(key).toString();
                    if (ontherlist.size() == alltext.size() && alltext.size() == listdata.size()) {
                        for (int j = 0; j < alltext.size(); j++) {
                            ids.setLength(0);
                            if (alltext.get(j) != null && alltext.get(j).getText().toString() != null && !"".equals(alltext.get(j).getText().toString())) {
                                String[] split = alltext.get(j).getText().toString().split(";");
                                if (key != null && key.equals(listdata.get(j))) {
                                    for (int p = 0; p < split.length; p++) {
                                        String s1 = split[p];
                                        for (int o = 0; o < maplist.get(key).size(); o++) {
                                            if (s1.equals(maplist.get(key).get(o).deflangval)) {
                                                if (ids.length() == 0) {
                                                    ids.append(s1);
                                                } else {
                                                    ids.append(";" + s1);
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                            if (alltext.get(j) != null && key != null && key.equals(listdata.get(j))) {
                                alltext.get(j).setText(ids.toString());
                                jsonObjectNow.put(ontherlist.get(j), ids.toString());
                            }

                        }
                    }

                }
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10009) {
            String name = data.getStringExtra("guanjianname");//全是name的值
            if (mTextView != null) {
                mTextView.setText(name);
                jsonObjectNow.put(sessionfieldname, name);//回传
            } else {
                return;
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == 10008) {//为了保证跟单选一样 其实是名称
            List<CreateAndEditBean.optionsModel> lists =new ArrayList<>();
            try{
                lists= (List<CreateAndEditBean.optionsModel>)data.getSerializableExtra("guanjianname");
            }catch (Exception e){

            }
            if(lists==null||lists.size()<=0){
                mTextView.setText("");
                return;
            }

            if (mTextView != null) {
                String name="";
                String valuesId="";

                for(int i=0;i<lists.size();i++){
                    if(isyilai){
                        if(i==lists.size()-1){
                            name=name+lists.get(i).deflangval;
                            valuesId=valuesId+lists.get(i).val;
                        }else{
                            name=name+lists.get(i).deflangval+";";
                            valuesId=valuesId+lists.get(i).val+";";
                        }
                    }else{
                        if(i==lists.size()-1){
                            name=name+lists.get(i).label;
                            valuesId=valuesId+lists.get(i).value;
                        }else{
                            name=name+lists.get(i).label+";";
                            valuesId=valuesId+lists.get(i).value+";";
                        }
                    }
                }

                mTextView.setText(name);
                jsonObjectNow.put(sessionfieldname, valuesId);//回传
            } else {
                return;
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            if (mTextView == null)
                return;
            if (data == null)
                return;
            int clear = data.getIntExtra("CLEAR", 0);
            if (clear == 1) {
                jsonObjectNow.put(sessionfieldname, "");
                mTextView.setText("");
                return;
            }
            jsonObjectNow.put(sessionfieldname, data.getStringExtra("ID"));
            jsonObjectNow.put(sessionfieldname + "ccname", data.getStringExtra("Name"));
            if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {
                mTextView.setText(data.getStringExtra("Name") + "");
            } else {
                mTextView.setText("  ");
            }
            chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10004) {
            if (mTextView == null)
                return;
            if (data == null)
                return;
            List<GuanJSelectBean.GuanJianItem> list = (List<GuanJSelectBean.GuanJianItem>) data.getSerializableExtra("list");
            String names = "";
            String id = "";
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(list.get(i).id)) {
                        names += list.get(i).name + ";";
                        id += list.get(i).id + ";";
                    }
                }
            }

            jsonObjectNow.put(sessionfieldname, id);//回传
            if (!"null".equals(names))
                mTextView.setText(names);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10006) {
            if (data == null)
                return;
            String countryName = data.getStringExtra("countryName");
            jsonObjectNow.put(sessionfieldname, countryName);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10007) {
            if (mTextView == null)
                return;
            if (data == null)
                return;
            jsonObjectNow.put(sessionfieldname, data.getStringExtra("ID"));
            if (!"null".equals(data.getStringExtra("Name")))
                mTextView.setText(data.getStringExtra("Name") + "");
        }
    }

    /**
     * 判断带值关系
     */
    private void chazhaodaizhi(String id, String sessionfieldname) {
        // Loops over each fieldReltaion rule and each lookup expression not marked iscover
        // "false". It compares the first comma-separated part of the expression, ignoring case,
        // with both the rule's apiName and the changed field, and on a match GetDependData fetches
        // the value. An empty or comma-less expression, or an empty field name, ends the whole
        // method, so later entries are not checked. Example: expression "owner,phone", changed
        // field "Owner" and apiName "OWNER" → match.
        for (int i = 0; i < fieldReltaion.size(); i++) {//列表总流程
            for (int j = 0; j < fieldList.size(); j++) {
                if ("false".equals(fieldList.get(j).iscover)) {
                    continue;
                }
                String strs = fieldList.get(j).expression;
                if (TextUtils.isEmpty(strs) || !strs.contains(",")) {
                    return;
                }
                if (TextUtils.isEmpty(sessionfieldname)) {
                    return;
                }
                String[] split = strs.split(",");
                if (split.length > 1 && StringUtils.isNotEmpty(fieldReltaion.get(i).apiName)
                        && !TextUtils.isEmpty(split[0]) && fieldReltaion.get(i).apiName.toLowerCase().equals(split[0].toLowerCase()) && sessionfieldname.toLowerCase().equals(split[0].toLowerCase())) {
                    GetDependData(id, fieldList.get(j).id, strs);
                }
            }

        }
    }

    /**
     * 获取依赖关系
     *
     * @param id
     * @param fieldid
     * @param expression
     */
    private void GetDependData(String id, String fieldid, String expression) {
        // Sends the lookup id and the expression with the object prefix and the server binding. On
        // success, the returned fieldValue is shown in the target row of SessionIdtNow. The record
        // gets fieldValueid for "Y"/"M" targets or fieldValue otherwise, under the name from
        // getNameForField.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryRelatedField");
        map.put("relatedId", id);
        map.put("objId", prefix);
        map.put("expression", expression);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.isSuccess()) {
                    Type searchType = new TypeToken<SearchForData.SearchForDataItem>() {
                    }.getType();
                    SearchForData.SearchForDataItem searchforDate = (SearchForData.SearchForDataItem) JsonUtil.fromJson(body.getData(), searchType);
                    if (searchforDate == null || searchforDate == null)
                        return;
                    String ids = searchforDate.fieldValueid;
                    if (SessionIdtNow != null) {
                        if (getViewForApiName(null, SessionIdtNow, fieldid) != null) {
                            getViewForApiName(null, SessionIdtNow, fieldid).setText(searchforDate.fieldValue);
                        }
                        if (getTypeForField(SessionIdtNow, fieldid) != null) {
                            if ("Y".equals(getTypeForField(SessionIdtNow, fieldid)) || "M".equals(getTypeForField(SessionIdtNow, fieldid))) {
                                jsonObjectNow.put(getNameForField(SessionIdtNow, fieldid), ids);
                            } else {
                                jsonObjectNow.put(getNameForField(SessionIdtNow, fieldid), searchforDate.fieldValue);
                            }
                        } else {
                            jsonObjectNow.put(getNameForField(SessionIdtNow, fieldid), searchforDate.fieldValue);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }

    /**
     * Field name of the first row in group tag with that field id, or null when the group or field
     * is missing.
     */
    public String getNameForField(String tag, String id) {
        if (viewMapList.isEmpty() || ListUtils.isEmpty(viewMapList.get(tag)))
            return null;
        for (int i = 0; i < viewMapList.get(tag).size(); i++) {
            if (id != null && (id.equals(viewMapList.get(tag).get(i).fieldPropertyID))) {
                String name = viewMapList.get(tag).get(i).name;
                return name;
            }
        }
        return null;
    }

}
