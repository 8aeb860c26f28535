/*
 * Builds a form of field filters, lets the user fill it in, and hands the chosen conditions back
 * to the activity that started it. init reads the intent extras. If the caller set isFilter and
 * passed a non-empty "top" field list, the form is rebuilt from those fields and their stored
 * values; otherwise the field list is fetched from the server and the form is built blank.
 * initView inflates one row per field, and each row's listeners write the user's input straight
 * back into that field's shijian or shuruzhi, so the field list is the state the whole screen
 * edits. The sure button turns that list into FilterSelectBean entries, returns them with
 * RESULT_OK and finishes, while the clear button rebuilds every row with emptied values.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ChaZhaoSalveBean;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.FilterBean;
import com.fenvanix.mobile.bean.FilterSelectBean;
import com.fenvanix.mobile.bean.SelectAllBean;
import com.fenvanix.mobile.bean.SelectValueBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.DefaultItemDecoration;
import com.fenvanix.mobile.util.DisplayUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <br> ClassName:   SearchFilterActivity
 * <br> Description: 一键查重搜索结果筛选界面
 * <br>
 *
 */
public class SearchFilterActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    //title
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * init hides this view, so the screen never offers it.
     */
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    //重置，确定
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvSure)
    TextView tvSure;

    public TextView queding;
    public TextView tvname;

    /**
     * Gets one null entry appended per field before each form build; no code in this class stores
     * an adapter in it.
     */
    private ArrayList<CommonAdapter<SelectAllBean.DataListBean>> adaptersList = new ArrayList<>();

    /**
     * Shown while the field-list request runs; both of that request's callbacks dismiss it, and so
     * does each option-list response.
     */
    private CallLogLoadingDialog dialogLoading;
    //筛选集合
    private ArrayList<ChaZhaoSalveBean.Field> listProductFilterBeans = new ArrayList<>();
    /**
     * Rebuilt on every press of the sure button and returned as the "dataList" extra.
     */
    private ArrayList<FilterSelectBean> listSelect = new ArrayList<>();
    //搜索
    public String search;
    /**
     * Sent as the "prefix" key of the field-list request body; the prefix field is a separate
     * value.
     */
    private String lookupObj;
    /**
     * Sent as the "objId" key of the field-list request body.
     */
    private String lookupObjid;
    /**
     * Sent as the "fieldId" key of the field-list request body.
     */
    private String id;
    /**
     * init overwrites this default with the "name" extra, which is null when the caller did not
     * supply it.
     */
    public String name = "";
    public String objname;

    private String lkdp, lktp, lknm;


    private CreateAndEditBean.fieldListModel fieldlist;
    /**
     * 前缀
     */
    private String prefix = "";


    @Override
    public int getLayoutId() {
        return R.layout.acticity_product_filter;
    }

    @Override
    public void init(Bundle state) {
        super.init(state);

        // An absent extra leaves its field null; getLookUpJson then omits that key, because
        // JSONObject.put with a null value removes the key.
        lookupObj = getIntent().getStringExtra("lookupObj");
        lookupObjid = getIntent().getStringExtra("lookupObjid");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        objname = getIntent().getStringExtra("objname");
        search = getIntent().getStringExtra("search");
        lkdp = getIntent().getStringExtra("lkdp");
        lktp = getIntent().getStringExtra("lktp");
        lknm = getIntent().getStringExtra("lknm");

        // Created before either path below can call show on it.
        dialogLoading = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);

        headerbar.setOnTitleBarClickListener(this);

        tvAdd.setVisibility(View.GONE);

        prefix = getIntent().getStringExtra("prefix");

        // With isFilter set, the caller must also supply "top" as a serializable ArrayList of
        // fields; if it is absent, the cast yields null and addAll throws a NullPointerException.
        if (getIntent().getBooleanExtra("isFilter", false)) {
            isFilter = true;
            listProductFilterBeans.clear();
            ArrayList<ChaZhaoSalveBean.Field> list = (ArrayList<ChaZhaoSalveBean.Field>) getIntent().getSerializableExtra("top");
            listProductFilterBeans.addAll(list);
        }

        // Mode "" matches neither "clear" nor "initialize", so initView writes each field's stored
        // value back into its row; for example, a text field whose shuruzhi is "abc" reopens with
        // "abc" in its box. If isFilter is set but the list is empty, the server fetch runs
        // instead.
        if (isFilter && listProductFilterBeans != null && listProductFilterBeans.size() > 0) {
            adaptersList.clear();
            for (int i = 0; i < listProductFilterBeans.size(); i++) {
                adaptersList.add(null);
            }
            initView(listProductFilterBeans, "");
        } else {
            //一键查重数据赋值到页面上来
            getRuleAndDataForChaZhao();
        }

    }

    /**
     * Set only from the intent extra; together with a non-empty field list it chooses between
     * restoring the form and fetching it.
     */
    private boolean isFilter = false;

    /**
     * Posts fieldId, objId and prefix, maps the reply onto ChaZhaoSalveBean, replaces the field
     * list with its data.Fields and builds the form in "initialize" mode.
     */
    public void getRuleAndDataForChaZhao() {
        // The dialog is dismissed in both onResponse and onFailure, so it never stays up after the
        // request ends.
        dialogLoading.show();
        dialogLoading.settext(getResources().getString(R.string.loading));
        //查重
        RequestBody requestCallLog = RequestBody.create(CCData.INSTANCE.getMediaType(), getLookUpJson(id, lookupObjid, lookupObj));
        CCData.INSTANCE.getLightServiceNew().getSalveChaZhaoData(requestCallLog).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dialogLoading.dismiss();
                // With no body, a crying-face toast is shown for 3000 ms and no rows are built.
                if (response.body() == null) {
                    View view_crying = LayoutInflater.from(SearchFilterActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView white_crying_face_titles = (TextView) view_crying.findViewById(R.id.white_crying_face_titles);
                    white_crying_face_titles.setText(R.string.jiekouqingqiushibai);
                    new ToastUtil(SearchFilterActivity.this, view_crying, Toast.LENGTH_SHORT).Indefinite(SearchFilterActivity.this, "", 3000).show();
                } else {
                    // The whole response body is mapped onto ChaZhaoSalveBean, and the field list
                    // is read from its data.Fields.
                    ChaZhaoSalveBean chaZhaoSalveBean = new Gson().fromJson(response.body().toString(), ChaZhaoSalveBean.class);
                    if (chaZhaoSalveBean != null) {
                        // When Fields is null the current list is kept; on this path it is still
                        // empty, so initView adds no rows.
                        if (chaZhaoSalveBean.data.Fields != null) {
                            listProductFilterBeans.clear();
                            listProductFilterBeans.addAll(chaZhaoSalveBean.data.Fields);
                        }

                        // Pads adaptersList with one null entry per field, as the other build
                        // paths do.
                        if (listProductFilterBeans != null && listProductFilterBeans.size() > 0) {
                            for (int i = 0; i < listProductFilterBeans.size(); i++) {
                                adaptersList.add(null);
                            }
                        }

                        // "initialize" blanks stored values only for D, F and text rows. A T field
                        // falls into the restore branch and shows any shijian the server sent, and
                        // an L field still preselects an option when the server sent a shuruzhi.
                        initView(listProductFilterBeans, "initialize");

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed request only closes the dialog: no message is shown and the form stays
                // empty.
                dialogLoading.dismiss();
            }
        });
    }

    /**
     * Produces a body such as {"fieldId":…,"objId":…,"prefix":…}; a null argument drops its key,
     * and a JSONException makes the method return "".
     */
    private String getLookUpJson(String id, String objID, String prefix) {
        String json = "";
        JSONObject object = new JSONObject();
        try {
            object.put("fieldId", id);
            object.put("objId", objID);
            object.put("prefix", prefix);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Appends one row per field to llContainer and never removes any, so a caller that rebuilds
     * must clear the container first. The row depends on type: D, F and T get a time picker, L
     * gets a server-loaded option grid, and any other type gets free text. mode is "clear" or
     * "initialize" to blank the stored values; any other value restores them into the row.
     */
    private void initView(List<ChaZhaoSalveBean.Field> list, String mode) {
        // Each branch copies i into a final local because the anonymous listeners created here run
        // later and can capture only effectively final variables.
        for (int i = 0; i < list.size(); i++) {
            View viewAdd = null;
            TextView tvName = null;
            EditText etShuru = null;
            // type is compared with equals on the field, so every field must carry a non-null
            // type.
            if (list.get(i).type.equals("D") || list.get(i).type.equals("F")) {
                viewAdd = LayoutInflater.from(mContext).inflate(R.layout.filter_creation_time_search, null);
                tvName = viewAdd.findViewById(R.id.tvName);
                final TextView etTimeStart = viewAdd.findViewById(R.id.etTimeStart);
                // "clear" and "initialize" both blank the stored time; any other mode restores it
                // into the row.
                if (TextUtils.equals("clear", mode)) {
                    etTimeStart.setText("");
                    list.get(i).shijian = "";
                } else if (TextUtils.equals("initialize", mode)) {
                    etTimeStart.setText("");
                    list.get(i).shijian = "";
                } else {
                    etTimeStart.setText(list.get(i).shijian);
                }
                int finalI1 = i;
                etTimeStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing "1" makes the picker write the chosen time into this field's
                        // shijian as well as onto the row.
                        initTimePicker(etTimeStart, "1", list.get(finalI1), list.get(finalI1).type);
                    }
                });
            } else if (list.get(i).type.equals("T")) {
                final List<FilterBean> filterBeans = new ArrayList<>();
                // T rows reuse the D and F layout; only the picker's columns and the output format
                // differ, and both are chosen by type.
                viewAdd = LayoutInflater.from(mContext).inflate(R.layout.filter_creation_time_search, null);
                tvName = viewAdd.findViewById(R.id.tvName);
                final TextView etTimeStart = viewAdd.findViewById(R.id.etTimeStart);
                // Under "clear", shijian and the text are blanked; the loop runs zero times
                // because filterBeans is newly created and empty. "initialize" falls through to
                // the restore branch.
                if (TextUtils.equals("clear", mode)) {
                    for (int j = 0; j < filterBeans.size(); j++) {
                        filterBeans.get(j).setSelect(false);
                    }
                    list.get(i).shijian = "";
                    etTimeStart.setText("");
                } else {
                    etTimeStart.setText(list.get(i).shijian);
                }
                int finalI = i;
                etTimeStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initTimePicker(etTimeStart, "1", list.get(finalI), list.get(finalI).type);
                    }
                });
            } else if (list.get(i).type.equals("L")) {
                // L rows get a grid of choices loaded from the server for this field.
                viewAdd = LayoutInflater.from(mContext).inflate(R.layout.filter_options, null);
                tvName = viewAdd.findViewById(R.id.tvName);
                final RecyclerView rvList = viewAdd.findViewById(R.id.rvList);
                final TextView tvEmpty = viewAdd.findViewById(R.id.tvEmpty);
                // One request is sent per L field with body {"fieldId": id}. Replies can arrive in
                // any order, but each callback touches only its own row's views and, through
                // finalI2, its own Field.
                RequestBody requestCallLog = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson2(list.get(i).id));
                int finalI2 = i;
                CCData.INSTANCE.getCCWSService().getSelectValue(requestCallLog).enqueue(new Callback<JsonObject<List<SelectValueBean>>>() {
                    @Override
                    public void onResponse(Call<JsonObject<List<SelectValueBean>>> call, Response<JsonObject<List<SelectValueBean>>> response) {
                        // Each option reply also closes dialogLoading, whether or not that dialog
                        // is still showing.
                        dialogLoading.dismiss();
                        // A null body, an unsuccessful reply and an empty or null list all end
                        // with tvEmpty visible and no grid.
                        if (response.body() == null) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else if (response.body().isSuccess()) {
                            final List<SelectValueBean> valueList = response.body().getData();
                            if (valueList != null && valueList.size() != 0) {
                                // Under "clear", every option is deselected and shuruzhi is
                                // blanked. Otherwise a non-empty shuruzhi selects only the option
                                // whose codekey equals it; for example, shuruzhi "2" with codekeys
                                // "1", "2" and "3" selects just the second. An empty shuruzhi
                                // leaves the select flags as they arrived.
                                if (TextUtils.equals("clear", mode)) {
                                    for (int j = 0; j < valueList.size(); j++) {
                                        valueList.get(j).setSelect(false);
                                    }
                                    list.get(finalI2).shuruzhi = "";
                                } else if (!TextUtils.isEmpty(list.get(finalI2).shuruzhi)) {
                                    for (int j = 0; j < valueList.size(); j++) {
                                        if (TextUtils.equals(list.get(finalI2).shuruzhi, valueList.get(j).codekey)) {
                                            valueList.get(j).setSelect(true);
                                        } else {
                                            valueList.get(j).setSelect(false);
                                        }
                                    }
                                }

                                tvEmpty.setVisibility(View.GONE);
                                // Each cell is styled only from isSelect, so the grid always
                                // mirrors the flags set above and by clicks.
                                CommonAdapter adapter = new CommonAdapter<SelectValueBean>(SearchFilterActivity.this, R.layout.item_filter, valueList) {
                                    @Override
                                    protected void convert(ViewHolder holder, SelectValueBean selectValueBean, int position) {
                                        LinearLayout llParent = holder.getConvertView().findViewById(R.id.llParent);
                                        TextView tvNames = holder.getConvertView().findViewById(R.id.tvNames);
                                        tvNames.setText(selectValueBean.getCodevalue());
                                        if (selectValueBean.isSelect()) {
                                            tvNames.setTextColor(getResources().getColor(R.color.color_2D6CFC));
                                            llParent.setBackgroundResource(R.drawable.solid_corner4_f3f7ff);
                                        } else {
                                            tvNames.setTextColor(getResources().getColor(R.color.color_080707));
                                            llParent.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
                                        }
                                    }
                                };
                                // Single choice: clicking an unselected option clears every flag,
                                // selects that option and stores its codekey in shuruzhi. Clicking
                                // the selected option changes nothing, so a choice can be switched
                                // but cleared only by reset.
                                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        //如果是未选中的，就要改为选中的状态，在提交的时候上传
                                        if (!valueList.get(position).isSelect()) {
                                            //如果已经选择了其他的，就要把其他的变为未选择的状态
                                            for (int j = 0; j < valueList.size(); j++) {
                                                valueList.get(j).setSelect(false);
                                            }
                                            valueList.get(position).setSelect(true);
                                            list.get(finalI2).shuruzhi = valueList.get(position).codekey;
                                        }
                                        // The whole set is refreshed because the option that was
                                        // deselected can be at any position.
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        return false;
                                    }
                                });

                                // Adds 8 dp gaps in both directions; the RecyclerView is freshly
                                // inflated on every build, so decorations never stack.
                                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(SearchFilterActivity.this, 0, DisplayUtil.dip2px(SearchFilterActivity.this, 8)));
                                rvList.addItemDecoration(DefaultItemDecoration.createVertical(SearchFilterActivity.this,
                                        0, DisplayUtil.dip2px(SearchFilterActivity.this, 8)));
                                // Lays the options out in three columns.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                                gridLayoutManager.setAutoMeasureEnabled(true);
                                rvList.setLayoutManager(gridLayoutManager);
                                rvList.setAdapter(adapter);
                            } else {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    // On failure the row keeps the tvEmpty visibility from its layout and shows no
                    // grid.
                    @Override
                    public void onFailure(Call<JsonObject<List<SelectValueBean>>> call, Throwable t) {

                    }
                });
            } else {
                final List<SelectValueBean> valueList = new ArrayList<>();
                SelectValueBean selectValueBean = new SelectValueBean();
                selectValueBean.setCodevalue(getString(R.string.no_value));
                valueList.add(selectValueBean);
                SelectValueBean selectValueBean1 = new SelectValueBean();
                selectValueBean1.setCodevalue(getString(R.string.valuable));
                valueList.add(selectValueBean1);
                SelectValueBean selectValueBean2 = new SelectValueBean();
                selectValueBean2.setCodevalue(getString(R.string.value_input));
                valueList.add(selectValueBean2);
                viewAdd = LayoutInflater.from(mContext).inflate(R.layout.filter_num_text_search, null);
                tvName = viewAdd.findViewById(R.id.tvName);
                etShuru = viewAdd.findViewById(R.id.etShuru);

                // The input box is made visible in code, whatever its default in the layout.
                etShuru.setVisibility(View.VISIBLE);
                // "clear" and "initialize" blank shuruzhi; the box itself is freshly inflated, so
                // it holds no earlier text.
                if (TextUtils.equals("clear", mode)) {
                    list.get(i).shuruzhi = "";
                } else if (TextUtils.equals("initialize", mode)) {
                    list.get(i).shuruzhi = "";
                } else {
                    // The text is restored before the watcher below is attached, so restoring does
                    // not fire onTextChanged.
                    etShuru.setText(list.get(i).shuruzhi);
                }
                int finalI3 = i;
                etShuru.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each edit stores the box's full current text, which is the only path
                        // from this row into the sure-button result.
                        list.get(finalI3).shuruzhi = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


            }


            // Rows stretch to the container's width and wrap their height.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // tvName comes from the same inflated row, so the label is set only when a row was
            // built.
            if (viewAdd != null) {
                tvName.setText(list.get(i).label);
                llContainer.addView(viewAdd, params);
            }
        }
    }

    /**
     * Builds the option-list request body {"fieldId": id}, or returns "" on a JSONException.
     */
    private String getJson2(String id) {
        String json = "";
        JSONObject object = new JSONObject();
        try {
            object.put("fieldId", id);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private String getJson3() {
        String json = "";
        JSONObject object = new JSONObject();
        try {
            object.put("prefix", prefix);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 时间转换
     */
    private String getTime(Date date, String str) {
        // The pattern follows the field type: D gives yyyy-MM-dd, F gives yyyy-MM-dd HH:mm:ss, and
        // T gives HH:mm:ss. Any other type keeps the full pattern, and formatting uses the default
        // locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (TextUtils.equals("D", str)) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        } else if (TextUtils.equals("F", str)) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (TextUtils.equals("T", str)) {
            dateFormat = new SimpleDateFormat("HH:mm:ss");
        }
        return dateFormat.format(date);
    }

    //弹出时间选择器
    private TimePickerView pvTime;

    //str 为 "1" 时把选中时间写回 optionListBean
    private void initTimePicker(final TextView textView, final String str, final ChaZhaoSalveBean.Field optionListBean, final String type) {

        // The six flags switch the year, month, day, hour, minute and second columns on or off. D
        // shows the date only, F shows all six, T shows the time only, and any other type keeps
        // the date-only default, so the columns match getTime's pattern for the same type.
        boolean b[] = {true, true, true, false, false, false};

        if (TextUtils.equals("D", type)) {
            b = new boolean[]{true, true, true, false, false, false};
        } else if (TextUtils.equals("F", type)) {
            b = new boolean[]{true, true, true, true, true, true};
        } else if (TextUtils.equals("T", type)) {
            b = new boolean[]{false, false, false, true, true, true};
        }
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formatting with the same type keeps the displayed and stored text in the column
                // set the user could pick.
                String time = getTime(date, type);
                // Logs each chosen time under the tag "okhttp".
                Log.d("okhttp", time);
                // Only str "1" writes the time back; every call in this class passes "1".
                if (TextUtils.equals("1", str)) {
                    optionListBean.shijian = time;
                }
                textView.setText(time);
            }
        })
                .setCancelColor(0xff080707)
                .setSubmitColor(0xff080707)
                .setSubCalSize(14)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(b)//年月日时分秒 的显示与否
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })//视图添加取消按钮监听器
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2)
                .isAlphaGradient(true) //透明度渐变
                .build();

        // When the picker has a dialog, its container is stretched to full width and pinned to the
        // bottom, and the window slides in with a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // A new picker is built on every tap, and pvTime holds only the most recent one.
        pvTime.show();
    }


    @OnClick({R.id.tvClear, R.id.tvSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClear://重置
                // The progress dialog stays up for a fixed 2000 ms whatever the rebuild takes; L
                // option lists may still be loading after it closes.
                startProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        stopProgressDialog();
                    }
                }, 2000);
                // initView only appends rows, so the old ones must be removed before the rebuild
                // or every field would appear twice.
                llContainer.removeAllViews();
                //清空所有条件，更新筛选值
                if (listProductFilterBeans != null && listProductFilterBeans.size() > 0) {
                    for (int i = 0; i < listProductFilterBeans.size(); i++) {
                        adaptersList.add(null);
                    }
                }
                // "clear" blanks shijian and text values at once, and L selections once each
                // option reply arrives.
                initView(listProductFilterBeans, "clear");
                break;
            case R.id.tvSure://完成
                // Clearing first keeps earlier presses from adding duplicate entries.
                listSelect.clear();
                for (int i = 0; i < listProductFilterBeans.size(); i++) {
                    // Every field yields exactly one entry, even when its value is empty. D, F and
                    // T send op "h" with shijian; L, Y, MR and R send op "e" with shuruzhi;
                    // anything else sends op "c" with shuruzhi. For example, a blank D field and a
                    // text field holding "x" give ("h", "") and ("c", "x"). Y, MR and R fields get
                    // text rows in initView, but they are still sent with "e".
                    if (listProductFilterBeans.get(i).type.equals("D") || listProductFilterBeans.get(i).type.equals("F") || listProductFilterBeans.get(i).type.equals("T")) {
                        FilterSelectBean filterSelectBean = new FilterSelectBean();
                        filterSelectBean.setFieldId(listProductFilterBeans.get(i).id);
                        filterSelectBean.setOp("h");
                        filterSelectBean.setVal(listProductFilterBeans.get(i).shijian);
                        listSelect.add(filterSelectBean);
                    } else if (listProductFilterBeans.get(i).type.equals("L") || listProductFilterBeans.get(i).type.equals("Y") || listProductFilterBeans.get(i).type.equals("MR") || listProductFilterBeans.get(i).type.equals("R")) {
                        FilterSelectBean filterSelectBean = new FilterSelectBean();
                        filterSelectBean.setFieldId(listProductFilterBeans.get(i).id);
                        filterSelectBean.setOp("e");
                        filterSelectBean.setVal(listProductFilterBeans.get(i).shuruzhi);
                        listSelect.add(filterSelectBean);
                    } else {
                        FilterSelectBean filterSelectBean = new FilterSelectBean();
                        filterSelectBean.setFieldId(listProductFilterBeans.get(i).id);
                        filterSelectBean.setOp("c");
                        filterSelectBean.setVal(listProductFilterBeans.get(i).shuruzhi);
                        listSelect.add(filterSelectBean);
                    }
                }
                Intent intent = new Intent();
                // "data" is "" when there are no fields; otherwise it holds the JSON of the same
                // entries passed as "dataList".
                intent.putExtra("data", listSelect.isEmpty() ? "" : JsonUtil.toJson(listSelect));
                intent.putExtra("dataList", listSelect);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onClickRight(View view) {

    }

    @Override
    public void onClickLeft(View view) {
        // Finishing without setResult returns RESULT_CANCELED to the caller.
        finish();
    }

    /**
     * Kept apart from dialogLoading; startProgressDialog creates it lazily and stopProgressDialog
     * drops it.
     */
    protected CallLogLoadingDialog progressDialog;

    /**
     * Activity是否可见
     */
    private boolean _isVisible;

    @Override
    public void onResume() {
        // Tracks visibility so startProgressDialog opens no dialog while the activity is paused.
        _isVisible = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        _isVisible = false;
        super.onPause();
    }

    /**
     * Activity显示时启动进度条dialog
     */
    protected void startProgressDialog() {
        // While the activity is not visible nothing is shown, and a later stopProgressDialog call
        // has nothing to close.
        if (_isVisible) {
            // A new dialog is shown at creation, so the isShowing check below is already true and
            // it is not shown twice.
            if (progressDialog == null) {
                progressDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                progressDialog.settext(getString(R.string.loading));
            }
            if (!progressDialog.isShowing()) {
                try {
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void stopProgressDialog() {
        // The reference is nulled only after a successful dismiss, so the next start builds a
        // fresh dialog; if dismiss throws, the old reference is kept.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
