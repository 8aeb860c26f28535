/*
 * Lets the user build a filter for an object's records. It loads the filterable fields for an
 * object id from the server, or takes a previous set passed in the launching Intent, inflates one
 * editor row per field into llContainer, and on confirm turns each row's state into
 * FilterSelectBean entries that it returns as JSON. initView is the only row builder and runs in
 * three modes: "initialize" after a server load, "clear" from the clear button, and "" to restore
 * what each OptionListBean already holds. Every editor writes straight back into its
 * OptionListBean (positionSelect, shuruzhi, min, max, CheckBos, listDx, personSelects), so the
 * beans, not the views, are the state that tvSure reads and that travels between activities.
 * adaptersList must hold at least one slot per shown field before initView runs, because user-type
 * rows store their adapter by index for onActivityResult to refresh.
 */
package com.fenvanix.mobile.view.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.FilterBean;
import com.fenvanix.mobile.bean.FilterSelectBean;
import com.fenvanix.mobile.bean.ProductFilterBean;
import com.fenvanix.mobile.bean.RecordTypeBean;
import com.fenvanix.mobile.bean.SelectAllBean;
import com.fenvanix.mobile.bean.SelectValueBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.DataPeriodUtil;
import com.fenvanix.mobile.util.DefaultItemDecoration;
import com.fenvanix.mobile.util.DisplayUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own title-bar listener: the left button closes without a result and the right button
 * does nothing. Sub-screens report back through onActivityResult, with request code 4 from
 * SelectAllActivity and request code 5 from AddRemoveFilterActivity.
 */
public class ProductFilterListActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvSure)
    TextView tvSure;
    private TimePickerView pvTime;
    /**
     * Labels for the date chips, in the index order that the chip click handler and initView rely
     * on. Index 7 is the year chip, picked by default, and index 8 is the custom chip that reveals
     * the start and end fields. Reordering this array changes which range each chip position
     * computes.
     */
    private int[] time = {R.string.call_log_time_yestoday, R.string.schedule_today, R.string.home_briefing_last_week, R.string.home_briefing_this_week,
            R.string.home_briefing_last_month, R.string.home_briefing_this_month, R.string.quarter, R.string.manger_year, R.string.customize};
    /**
     * Holds one slot per entry of listProductFilterBeans, but initView fills only the slots of Y
     * and MR rows, through set(i, adapter); the other slots stay null. onActivityResult uses the
     * slot at duoXuanAddPisition to redraw that row after the person picker returns.
     */
    private ArrayList<CommonAdapter<SelectAllBean.DataListBean>> adaptersList = new ArrayList<>();


    /**
     * Fields currently shown as editor rows. They pass in and out under the extra key top, and
     * every editor writes its selection into these beans.
     */
    private ArrayList<ProductFilterBean.OptionListBean> listProductFilterBeans = new ArrayList<>();
    /**
     * Every field that may be shown, under the extra key all. This list is only handed to
     * AddRemoveFilterActivity and back to the caller; it is never rendered here.
     */
    private List<ProductFilterBean.OptionListBean> listProductFilterAllBeans = new ArrayList<>();

    /**
     * Rebuilt from scratch on each confirm. It holds one entry per condition, so a number or date
     * row can add two entries, one for each bound.
     */
    private ArrayList<FilterSelectBean> listSelect = new ArrayList<>();
    /**
     * The object id, sent as objid when the field list is loaded. prefix, below, is sent when
     * record types are loaded for R rows.
     */
    private String id = "";
    private String prefix = "";
    /**
     * Index of the Y or MR row whose add chip was tapped last. It is read back when
     * SelectAllActivity returns with request code 4.
     */
    private int duoXuanAddPisition = 0;
    /**
     * True when the caller passed earlier top and all lists to restore, instead of having this
     * screen load them from the server.
     */
    private boolean isFilter = false;
    /**
     * Loading dialog shown during the field-list request. The option and record-type callbacks
     * dismiss it too.
     */
    private CallLogLoadingDialog dialogLoading;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_product_filter;
    }

    /**
     * Reads the launch extras, then either restores the passed-in rows or fetches them from the
     * server. In both paths adaptersList gets a null slot per row first, so that initView can call
     * set on it.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        dialogLoading = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        headerbar.setOnTitleBarClickListener(this);
        id = getIntent().getStringExtra("id");
        prefix = getIntent().getStringExtra("prefix");
        isFilter = getIntent().getBooleanExtra("isFilter", false);
        // getSerializableExtra is cast straight to ArrayList and added with addAll, so a caller
        // that sets isFilter must also pass both top and all.
        if (isFilter) {
            listProductFilterBeans.clear();
            ArrayList<ProductFilterBean.OptionListBean> list = (ArrayList<ProductFilterBean.OptionListBean>) getIntent().getSerializableExtra("top");
            listProductFilterBeans.addAll(list);
            listProductFilterAllBeans.clear();
            ArrayList<ProductFilterBean.OptionListBean> list2 = (ArrayList<ProductFilterBean.OptionListBean>) getIntent().getSerializableExtra("all");
            listProductFilterAllBeans.addAll(list2);

        }
        // Restoring uses mode "", so every row shows the state its bean already holds. An empty
        // top list falls back to a fresh server load.
        if (isFilter && listProductFilterBeans != null && listProductFilterBeans.size() > 0) {
            adaptersList.clear();
            for (int i = 0; i < listProductFilterBeans.size(); i++) {
                adaptersList.add(null);
            }
            initView(listProductFilterBeans, "");
        } else {
            getFilterData();
        }


    }

    /**
     * Posts the object id to getFieldList. On success defaultList becomes the shown rows and
     * optionList the full choice list, and the rows are built in "initialize" mode so each editor
     * starts at its default. A missing body closes the screen at once, and an unsuccessful reply
     * toasts returnInfo and then closes. A transport failure only hides the dialog and leaves the
     * container empty.
     */
    private void getFilterData() {
        dialogLoading.show();
        dialogLoading.settext(getResources().getString(R.string.loading));
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());

        CCData.INSTANCE.getCCWSService().getFieldList(body).enqueue(new Callback<JsonObject<ProductFilterBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ProductFilterBean>> call, Response<JsonObject<ProductFilterBean>> rep) {
                // The dialog is dismissed before any branch runs, including the ones that finish
                // the screen.
                dialogLoading.dismiss();
                if (rep.body() == null) {
                    finish();
                    return;
                }
                if (rep.body().isSuccess()) {
                    ProductFilterBean jsonObject = rep.body().getData();
                    // Rows are built only when the data's string form is non-empty. Each list is
                    // replaced only if the server sent it, so a null list keeps its earlier
                    // contents.
                    if (!TextUtils.isEmpty(jsonObject.toString())) {
                        if (jsonObject.getDefaultList() != null) {
                            listProductFilterBeans.clear();
                            listProductFilterBeans.addAll(jsonObject.getDefaultList());
                        }
                        if (jsonObject.getOptionList() != null) {
                            listProductFilterAllBeans.clear();
                            listProductFilterAllBeans.addAll(jsonObject.getOptionList());
                        }
                        // Adds a null adapter slot per row. Without enough slots, the set call for
                        // Y and MR rows in initView would throw IndexOutOfBoundsException.
                        if (listProductFilterBeans != null && listProductFilterBeans.size() > 0) {
                            for (int i = 0; i < listProductFilterBeans.size(); i++) {
                                adaptersList.add(null);
                            }
                        }
                        initView(listProductFilterBeans, "initialize");
                    }
                } else {
                    ToastCompat.makeText(rep.body().getReturnInfo()).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<ProductFilterBean>> call, Throwable t) {
                dialogLoading.dismiss();
            }

        });
    }


    /**
     * Builds the field-list request body with objid set to id and use set to filter. On
     * JSONException it returns an empty string, and that empty string is still posted.
     */
    private String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("objid", id);
            jsonObject.put("use", "filter");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        String data = jsonObject.toString();
        return data;
    }


    /**
     * Inflates one row per field and appends it to llContainer in list order. The row layout and
     * behaviour depend on getSchemefieldType, and a field with any other type code gets no row.
     * Callers must empty llContainer before rebuilding, because rows are only ever added. type
     * chooses how each row's starting state is set: "clear" resets the bean, "initialize" applies
     * defaults, and any other value restores from the bean.
     */
    private void initView(final List<ProductFilterBean.OptionListBean> list, final String type) {

        for (int i = 0; i < list.size(); i++) {
            View view = null;
            final TextView tvName;
            // Type codes V, S, X and J share a three-chip row: index 0 is no_value, 1 is valuable
            // and 2 is value_input, the last one revealing etShuru for typed text. positionSelect
            // stores the chosen index and shuruzhi the text, and tvSure turns these into a
            // condition.
            if (list.get(i).getSchemefieldType().equals("V") || list.get(i).getSchemefieldType().equals("S") || list.get(i).getSchemefieldType().equals("X") || list.get(i).getSchemefieldType().equals("J")) {
                final List<SelectValueBean> listNum = new ArrayList<>();
                // The three chips are created anew for each row, so their selected flags are view
                // state only. Only positionSelect and shuruzhi survive a rebuild.
                SelectValueBean selectValueBean = new SelectValueBean();
                selectValueBean.setCodevalue(getString(R.string.no_value));
                listNum.add(selectValueBean);

                SelectValueBean selectValueBean2 = new SelectValueBean();
                selectValueBean2.setCodevalue(getString(R.string.valuable));
                listNum.add(selectValueBean2);

                SelectValueBean selectValueBean5 = new SelectValueBean();
                selectValueBean5.setCodevalue(getString(R.string.value_input));
                listNum.add(selectValueBean5);

                view = LayoutInflater.from(mContext).inflate(R.layout.filter_num_text, null);
                tvName = view.findViewById(R.id.tvName);
                RecyclerView rvList = view.findViewById(R.id.rvList);
                final EditText etShuru = view.findViewById(R.id.etShuru);
                TextView tvEmpty = view.findViewById(R.id.tvEmpty);
                // Clearing sets positionSelect to 3, one past the last chip. That selects no chip
                // and makes tvSure add no condition for this row.
                if (TextUtils.equals("clear", type)) {
                    list.get(i).setPositionSelect(3);
                    for (int j = 0; j < listNum.size(); j++) {
                        listNum.get(j).setSelect(false);
                    }
                    list.get(i).setShuruzhi("");

                } else if (TextUtils.equals("initialize", type)) {
                    for (int j = 0; j < listNum.size(); j++) {
                        if (j == 1) {
                            list.get(i).setPositionSelect(j);
                            listNum.get(j).setSelect(true);
                        } else {
                            listNum.get(j).setSelect(false);
                        }
                    }
                    list.get(i).setShuruzhi("");

                } else {
                    // Restoring: 3 means no chip is highlighted; any other value highlights that
                    // chip. For chip 2 the saved shuruzhi is put back into the now visible
                    // EditText.
                    int positionSelect = list.get(i).getPositionSelect();
                    if (positionSelect != 3) {
                        listNum.get(positionSelect).setSelect(true);
                        if (positionSelect == 2) {
                            etShuru.setVisibility(View.VISIBLE);
                            etShuru.setText(list.get(i).getShuruzhi());
                        } else {
                            etShuru.setVisibility(View.GONE);
                        }
                    }
                }

                // This row never shows the empty message, because its three chips are fixed.
                tvEmpty.setVisibility(View.GONE);
                // Copies the loop index into a final local so the listeners can still reach this
                // row's bean after the loop has moved on.
                final int finalI = i;
                // A selected chip is drawn with the highlighted colour and background pair, any
                // other chip with the plain pair. The same rendering is repeated for every chip
                // grid in this screen.
                CommonAdapter adapter = new CommonAdapter<SelectValueBean>(this, R.layout.item_filter, listNum) {
                    @Override
                    protected void convert(ViewHolder holder, final SelectValueBean selectValueBean, int position) {
                        LinearLayout llParent = (LinearLayout) holder.getConvertView().findViewById(R.id.llParent);
                        TextView tvNames = (TextView) holder.getConvertView().findViewById(R.id.tvNames);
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


                CommonAdapter.OnItemClickListener onItemClickListener;
                adapter.setOnItemClickListener(onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Tapping an already selected chip does nothing. Otherwise the selection
                        // moves to the tapped chip and positionSelect follows it.
                        if (!listNum.get(position).isSelect()) {
                            for (int i = 0; i < listNum.size(); i++) {
                                listNum.get(i).setSelect(false);
                            }
                            listNum.get(position).setSelect(true);
                            list.get(finalI).setPositionSelect(position);
                            list.get(finalI).setShuruzhi(listNum.get(position).codevalue);
                            adapter.notifyDataSetChanged();
                            // The last chip (value_input) empties shuruzhi and shows etShuru. The
                            // other chips store their own label in shuruzhi and hide the input.
                            if (position == listNum.size() - 1) {
                                list.get(finalI).setShuruzhi("");
                                etShuru.setVisibility(View.VISIBLE);
                            } else {
                                list.get(finalI).setShuruzhi(listNum.get(position).codevalue);
                                etShuru.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, final RecyclerView.ViewHolder holder, final int position) {
                        return false;
                    }
                });
                // Every keystroke overwrites shuruzhi, so once chip 2 is active the bean always
                // holds the current text.
                etShuru.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        list.get(finalI).setShuruzhi(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Chips are laid out three per row, with 8 dp gaps horizontally and vertically.
                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(this, 0, DisplayUtil.dip2px(this, 8)));
                rvList.addItemDecoration(DefaultItemDecoration.createVertical(this, 0, DisplayUtil.dip2px(this, 8)));
                rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
                rvList.setAdapter(adapter);
            } else if (list.get(i).getSchemefieldType().equals("C") || list.get(i).getSchemefieldType().equals("N") || list.get(i).getSchemefieldType().equals("P") || list.get(i).getSchemefieldType().equals("c")) {
                // The bean is cleared before the EditTexts are filled, so in clear mode they come
                // up empty.
                if (TextUtils.equals("clear", type)) {
                    list.get(i).setMin("");
                    list.get(i).setMax("");
                }

                view = LayoutInflater.from(mContext).inflate(R.layout.filter_cumulative_summary, null);
                tvName = view.findViewById(R.id.tvName);
                EditText etMin = view.findViewById(R.id.etMin);
                EditText etMax = view.findViewById(R.id.etMax);
                // setText runs before the watchers are attached, so restoring the text does not
                // fire them.
                etMin.setText(list.get(i).getMin());
                etMax.setText(list.get(i).getMax());
                final int finalI = i;
                etMin.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The raw text is stored without any number check, and tvSure sends it
                        // unchanged.
                        list.get(finalI).setMin(s.toString());

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                etMax.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        list.get(finalI).setMax(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else if (list.get(i).getSchemefieldType().equals("B")) {//复选框
                // CheckBos is a plain flag, and both clear and initialize reset it to false. One
                // drawable is shown for true and the other for false.
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_checkbox, null);
                tvName = view.findViewById(R.id.tvName);
                final ImageView checkbox = view.findViewById(R.id.checkbox);
                if (TextUtils.equals("clear", type) || TextUtils.equals("initialize", type)) {
                    list.get(i).setCheckBos(false);
                }
                if (list.get(i).getCheckBos()) {
                    checkbox.setImageResource(R.drawable.personchone);
                } else {
                    checkbox.setImageResource(R.drawable.personchtwo);
                }
                final int finalI = i;
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the bean first and then picks the image from the new value, so
                        // the image always matches the bean.
                        list.get(finalI).setCheckBos(!list.get(finalI).getCheckBos());
                        if (list.get(finalI).getCheckBos()) {
                            checkbox.setImageResource(R.drawable.personchone);
                        } else {
                            checkbox.setImageResource(R.drawable.personchtwo);
                        }
                    }
                });

            } else if (list.get(i).getSchemefieldType().equals("D") || list.get(i).getSchemefieldType().equals("F") || list.get(i).getSchemefieldType().equals("T")) {//日期 日期时间  时间
                // Builds one FilterBean per time label and marks the year label selected. The
                // branches below then override that selection according to the mode.
                final List<FilterBean> listTime = new ArrayList<>();
                for (int n = 0; n < time.length; n++) {
                    FilterBean filterBean = new FilterBean();
                    filterBean.setName(getString(time[n]));
                    if (TextUtils.equals(getString(R.string.manger_year), getString(time[n]))) {
                        filterBean.setSelect(true);
                    } else {
                        filterBean.setSelect(false);
                    }
                    listTime.add(filterBean);
                }
                // One layout serves D, F and T: a chip grid, plus llChoose holding the start and
                // end fields.
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_creation_time, null);
                tvName = view.findViewById(R.id.tvName);
                RecyclerView rvList = view.findViewById(R.id.rvList);
                final LinearLayout llChoose = view.findViewById(R.id.llChoose);
                final TextView etTimeStart = view.findViewById(R.id.etTimeStart);
                final TextView etTimeEnd = view.findViewById(R.id.etTimeEnd);
                final int finalI = i;
                // Type T gets no chip grid, only the start and end fields, and positionSelect is
                // fixed at 8, the custom position. The chip adapter further down is set up only
                // for D and F.
                if (!(list.get(i).getSchemefieldType().equals("D") || list.get(i).getSchemefieldType().equals("F"))) {
                    rvList.setVisibility(View.GONE);
                    llChoose.setVisibility(View.VISIBLE);
                    list.get(i).setPositionSelect(8);
                    // Clearing empties the bean's bounds and both text fields. Otherwise the saved
                    // bounds are shown.
                    if (TextUtils.equals("clear", type)) {
                        for (int j = 0; j < listTime.size(); j++) {
                            listTime.get(j).setSelect(false);
                            list.get(i).setMin("");
                            list.get(i).setMax("");
                            etTimeStart.setText("");
                            etTimeEnd.setText("");
                        }
                    } else {
                        llChoose.setVisibility(View.VISIBLE);
                        etTimeStart.setText(list.get(i).getMin());
                        etTimeEnd.setText(list.get(i).getMax());
                    }
                } else {
                    // D and F rows: "clear" deselects every chip and empties both bounds without
                    // changing positionSelect.
                    if (TextUtils.equals("clear", type)) {
                        for (int j = 0; j < listTime.size(); j++) {
                            listTime.get(j).setSelect(false);
                            list.get(i).setMin("");
                            list.get(i).setMax("");
                        }
                    } else if (TextUtils.equals("initialize", type)) {
                        list.get(i).setPositionSelect(7);//年 年
                        for (int j = 0; j < listTime.size(); j++) {
                            if (j == 7) {
                                listTime.get(j).setSelect(true);
                                list.get(i).setMin(DataPeriodUtil.getNowYear() + "-01-01 00:00:00");
                                list.get(i).setMax(DataPeriodUtil.getNowYear() + "-12-31 23:59:59");

                            } else {
                                listTime.get(j).setSelect(false);
                            }
                        }
                    } else if (!list.get(i).isChoose()) {
                        list.get(i).setPositionSelect(7);//年 年
                        for (int j = 0; j < listTime.size(); j++) {
                            if (j == 7) {
                                listTime.get(j).setSelect(true);
                                list.get(i).setMin(DataPeriodUtil.getNowYear() + "-01-01 00:00:00");
                                list.get(i).setMax(DataPeriodUtil.getNowYear() + "-12-31 23:59:59");

                            } else {
                                listTime.get(j).setSelect(false);
                            }

                        }
                    } else {
                        // The row was tapped before, so the saved chip is reselected. The custom
                        // fields are shown, filled from min and max, only when that chip is 8.
                        int positionSelect = list.get(i).getPositionSelect();
                        for (int j = 0; j < listTime.size(); j++) {
                            if (j == positionSelect) {
                                listTime.get(j).setSelect(true);
                            } else {
                                listTime.get(j).setSelect(false);
                            }
                        }
                        if (positionSelect == 8) {
                            llChoose.setVisibility(View.VISIBLE);
                            etTimeStart.setText(list.get(i).getMin());
                            etTimeEnd.setText(list.get(i).getMax());
                        } else {
                            llChoose.setVisibility(View.GONE);
                        }

                    }

                    // The chip grid for D and F rows, rendered the same way as the other chip
                    // grids.
                    CommonAdapter adapterTime = new CommonAdapter<FilterBean>(this, R.layout.item_filter, listTime) {
                        @Override
                        protected void convert(ViewHolder holder, final FilterBean filterBean, int position) {
                            LinearLayout llParent = (LinearLayout) holder.getConvertView().findViewById(R.id.llParent);
                            TextView tvNames = (TextView) holder.getConvertView().findViewById(R.id.tvNames);
                            tvNames.setText(filterBean.getName());
                            if (filterBean.isSelect()) {
                                tvNames.setTextColor(getResources().getColor(R.color.color_2D6CFC));
                                llParent.setBackgroundResource(R.drawable.solid_corner4_f3f7ff);
                            } else {
                                tvNames.setTextColor(getResources().getColor(R.color.color_080707));
                                llParent.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
                            }

                        }
                    };
                    adapterTime.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // A tap on the selected chip is ignored. Otherwise choose is set so
                            // that later restores keep this pick, and min and max are computed for
                            // the chosen range by DataPeriodUtil, with 00:00:00 and 23:59:59
                            // appended.
                            if (!listTime.get(position).isSelect()) {
                                list.get(finalI).setPositionSelect(position);
                                list.get(finalI).setChoose(true);
                                for (int i = 0; i < listTime.size(); i++) {
                                    listTime.get(i).setSelect(false);
                                }
                                listTime.get(position).setSelect(true);
                                adapterTime.notifyDataSetChanged();
                                // Chip positions follow the order of the time array. Each branch
                                // hides the custom fields and sets the range for its chip.
                                if (position == 0) {//昨天
                                    llChoose.setVisibility(View.GONE);
                                    String yestoday = DataPeriodUtil.getYesterdayTime();
                                    list.get(finalI).setMin(yestoday + "00:00:00");
                                    list.get(finalI).setMax(yestoday + "23:59:59");

                                } else if (position == 1) {//今天
                                    llChoose.setVisibility(View.GONE);
                                    String today = DataPeriodUtil.getTodayTime();
                                    list.get(finalI).setMin(today + "00:00:00");
                                    list.get(finalI).setMax(today + "23:59:59");

                                } else if (position == 2) {//上周
                                    llChoose.setVisibility(View.GONE);
                                    // The week and month helpers return maps keyed startDate and
                                    // endDate, and the time of day is appended to each value.
                                    Map<String, String> mapLastWeek = DataPeriodUtil.getLastWeek();
                                    list.get(finalI).setMin(mapLastWeek.get("startDate") + "00:00:00");
                                    list.get(finalI).setMax(mapLastWeek.get("endDate") + "23:59:59");

                                } else if (position == 3) {//本周
                                    llChoose.setVisibility(View.GONE);
                                    Map<String, String> mapNowWeek = DataPeriodUtil.getNowWeek();
                                    list.get(finalI).setMin(mapNowWeek.get("startDate") + "00:00:00");
                                    list.get(finalI).setMax(mapNowWeek.get("endDate") + "23:59:59");

                                } else if (position == 4) {//上月
                                    llChoose.setVisibility(View.GONE);
                                    // getLastMonthTime is wrapped in try/catch. If it throws, the
                                    // bounds keep their earlier values while the chip still shows
                                    // as selected.
                                    try {
                                        Map<String, String> map = DataPeriodUtil.getLastMonthTime();
                                        list.get(finalI).setMin(map.get("startDate") + "00:00:00");
                                        list.get(finalI).setMax(map.get("endDate") + "23:59:59");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } else if (position == 5) {//本月
                                    llChoose.setVisibility(View.GONE);
                                    Map<String, String> map = DataPeriodUtil.getMonthTime();
                                    list.get(finalI).setMin(map.get("startDate") + "00:00:00");
                                    list.get(finalI).setMax(map.get("endDate") + "23:59:59");

                                } else if (position == 6) {//本季度
                                    llChoose.setVisibility(View.GONE);
                                    try {
                                        Map<String, String> map = DataPeriodUtil.getCurrentQuarter();
                                        list.get(finalI).setMin(map.get("startDate") + "00:00:00");
                                        list.get(finalI).setMax(map.get("endDate") + "23:59:59");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (position == 7) {//年
                                    // This gives the same year range as the initial default.
                                    llChoose.setVisibility(View.GONE);
                                    int nowYear = DataPeriodUtil.getNowYear();
                                    list.get(finalI).setMin(nowYear + "-01-01 00:00:00");
                                    list.get(finalI).setMax(nowYear + "-12-31 23:59:59");

                                } else if (position == 8) {//自定义
                                    list.get(finalI).setMin("");
                                    list.get(finalI).setMax("");
                                    llChoose.setVisibility(View.VISIBLE);

                                }
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(this, 0, DisplayUtil.dip2px(this, 8)));
                    rvList.addItemDecoration(DefaultItemDecoration.createVertical(this, 0, DisplayUtil.dip2px(this, 8)));
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    manager.setAutoMeasureEnabled(true);
                    rvList.setLayoutManager(manager);
                    rvList.setAdapter(adapterTime);
                }

                // The start and end fields open a picker that writes min ("1") or max ("2") on
                // this row's bean. The listeners are attached for D, F and T alike, but for D and
                // F the fields are visible only while custom is chosen.
                etTimeStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initTimePicker(etTimeStart, "1", list.get(finalI), list.get(finalI).getSchemefieldType());
                    }
                });

                etTimeEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initTimePicker(etTimeEnd, "2", list.get(finalI), list.get(finalI).getSchemefieldType());
                    }
                });
            } else if (list.get(i).getSchemefieldType().equals("L") || list.get(i).getSchemefieldType().equals("Q")) {
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_options, null);
                tvName = view.findViewById(R.id.tvName);
                RecyclerView rvList = view.findViewById(R.id.rvList);
                final TextView tvEmpty = view.findViewById(R.id.tvEmpty);
                // getJson2 sends this field's id, so each row makes its own request. Several rows
                // fetch at the same time, and their grids may fill in any order.
                RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson2(list.get(i).getId()));

                final int finalI1 = i;
                CCData.INSTANCE.getCCWSService().getSelectValue(body).enqueue(new Callback<JsonObject<List<SelectValueBean>>>() {
                    @Override
                    public void onResponse(Call<JsonObject<List<SelectValueBean>>> call, Response<JsonObject<List<SelectValueBean>>> rep) {
                        // The callback also dismisses the shared loading dialog. A missing body,
                        // an unsuccessful reply or an empty list shows tvEmpty instead of chips.
                        dialogLoading.dismiss();
                        if (rep.body() == null) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (rep.body().isSuccess()) {
                            final List<SelectValueBean> data = rep.body().getData();
                            if (data == null || data.size() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            } else {
                                // Clearing deselects every option and empties listDx.
                                if (TextUtils.equals("clear", type)) {
                                    for (int j = 0; j < data.size(); j++) {
                                        data.get(j).setSelect(false);
                                    }
                                    list.get(finalI1).setListDx(new ArrayList<SelectValueBean>());

                                } else {
                                    // Restoring joins the saved codekeys, each followed by ;, and
                                    // selects every option whose codekey plus ; appears in that
                                    // string. For example, saved keys a and b give a;b;, so an
                                    // option with key b matches b;. With no saved keys, the
                                    // options keep whatever select flags they arrived with.
                                    if (list.get(finalI1).getListDx().size() > 0) {
                                        String listSelctString = "";
                                        for (int j = 0; j < list.get(finalI1).getListDx().size(); j++) {
                                            listSelctString = listSelctString + list.get(finalI1).getListDx().get(j).codekey + ";";
                                        }
                                        for (int k = 0; k < data.size(); k++) {
                                            if (listSelctString.contains(data.get(k).codekey + ";")) {
                                                data.get(k).setSelect(true);
                                            } else {
                                                data.get(k).setSelect(false);
                                            }
                                        }
                                    }
                                }

                                tvEmpty.setVisibility(View.GONE);
                                CommonAdapter adapter = new CommonAdapter<SelectValueBean>(ProductFilterListActivity.this, R.layout.item_filter, data) {
                                    @Override
                                    protected void convert(ViewHolder holder, final SelectValueBean selectValueBean, int position) {
                                        LinearLayout llParent = (LinearLayout) holder.getConvertView().findViewById(R.id.llParent);
                                        TextView tvNames = (TextView) holder.getConvertView().findViewById(R.id.tvNames);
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
                                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        // Toggles, redraws, then rebuilds listDx in option order,
                                        // so listDx always mirrors the selected options.
                                        data.get(position).setSelect(!data.get(position).isSelect());
                                        adapter.notifyDataSetChanged();
                                        List<SelectValueBean> list2 = new ArrayList<>();
                                        for (int i = 0; i < data.size(); i++) {
                                            if (data.get(i).isSelect()) {
                                                list2.add(data.get(i));
                                            }
                                        }
                                        list.get(finalI1).setListDx(list2);


                                    }

                                    @Override
                                    public boolean onItemLongClick(View view, final RecyclerView.ViewHolder holder, final int position) {
                                        return false;
                                    }
                                });
                                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(ProductFilterListActivity.this, 0, DisplayUtil.dip2px(ProductFilterListActivity.this, 8)));
                                rvList.addItemDecoration(DefaultItemDecoration.createVertical(ProductFilterListActivity.this, 0, DisplayUtil.dip2px(ProductFilterListActivity.this, 8)));
                                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                                manager.setAutoMeasureEnabled(true);
                                rvList.setLayoutManager(manager);
                                rvList.setAdapter(adapter);
                            }

                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }


                    // A failed request leaves the row showing only its label.
                    @Override
                    public void onFailure(Call<JsonObject<List<SelectValueBean>>> call, Throwable t) {


                    }
                });


            } else if (list.get(i).getSchemefieldType().equals("Y") || list.get(i).getSchemefieldType().equals("MR")) {//用户、多选
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_options, null);
                tvName = view.findViewById(R.id.tvName);
                RecyclerView rvList = view.findViewById(R.id.rvList);

                // Makes sure the placeholder exists, so the grid always has at least the add chip.
                if (list.get(i).getPersonSelects().size() == 0) {
                    SelectAllBean.DataListBean dataListBean = new SelectAllBean.DataListBean();
                    dataListBean.setName("");
                    dataListBean.setId("");
                    list.get(i).getPersonSelects().add(dataListBean);
                }
                // Clearing leaves only the placeholder and an empty listDx.
                if (TextUtils.equals("clear", type)) {
                    list.get(i).getPersonSelects().clear();
                    SelectAllBean.DataListBean dataListBean = new SelectAllBean.DataListBean();
                    dataListBean.setName("");
                    dataListBean.setId("");
                    list.get(i).getPersonSelects().add(dataListBean);
                    list.get(i).setListDx(new ArrayList<SelectValueBean>());

                } else {
                    // Restoring marks each real entry, meaning every entry except the last, as
                    // selected when its id appears in the joined codekeys of listDx.
                    if (list.get(i).getListDx().size() > 0) {
                        String listSelctString = "";
                        for (int j = 0; j < list.get(i).getListDx().size(); j++) {
                            listSelctString = listSelctString + list.get(i).getListDx().get(j).codekey + ";";
                        }

                        if (list.get(i).getPersonSelects().size() > 1) {
                            for (int k = 0; k < list.get(i).getPersonSelects().size() - 1; k++) {
                                if (listSelctString.contains(list.get(i).getPersonSelects().get(k).getId())) {
                                    list.get(i).getPersonSelects().get(k).setSelect(true);
                                } else {
                                    list.get(i).getPersonSelects().get(k).setSelect(false);
                                }
                            }
                        }
                    }
                }

                final int finalI1 = i;
                // The adapter works on personSelects itself, so changes made by onActivityResult
                // appear after notifyDataSetChanged without a new adapter.
                CommonAdapter<SelectAllBean.DataListBean> adapter = new CommonAdapter<SelectAllBean.DataListBean>(this, R.layout.item_filter_search, list.get(i).getPersonSelects()) {
                    @Override
                    protected void convert(ViewHolder holder, final SelectAllBean.DataListBean dataListBean, final int position) {
                        LinearLayout llParent = (LinearLayout) holder.getConvertView().findViewById(R.id.llParent);
                        LinearLayout llChoose = (LinearLayout) holder.getConvertView().findViewById(R.id.llChoose);
                        TextView tvNames = (TextView) holder.getConvertView().findViewById(R.id.tvNames);
                        ImageView imgDelete = (ImageView) holder.getConvertView().findViewById(R.id.imgDelete);
                        LinearLayout llAdd = (LinearLayout) holder.getConvertView().findViewById(R.id.llAdd);
                        tvNames.setText(dataListBean.getName());
                        // The last position renders the add chip. Every other position renders a
                        // removable chip and also rebuilds listDx from the non-empty names in
                        // personSelects, so listDx holds names as codevalue and no codekey.
                        if (position == list.get(finalI1).getPersonSelects().size() - 1) {
                            llParent.setBackgroundResource(R.drawable.shape_corner4_stroke_gray);
                            llChoose.setVisibility(View.GONE);
                            llAdd.setVisibility(View.VISIBLE);
                        } else {
                            llParent.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
                            llChoose.setVisibility(View.VISIBLE);
                            llAdd.setVisibility(View.GONE);
                            List<SelectValueBean> listS = new ArrayList<>();
                            for (int j = 0; j < list.get(finalI1).getPersonSelects().size(); j++) {
                                if (!TextUtils.isEmpty(list.get(finalI1).getPersonSelects().get(j).getName())) {
                                    SelectValueBean selectValueBean = new SelectValueBean();
                                    selectValueBean.setCodevalue(list.get(finalI1).getPersonSelects().get(j).getName());
                                    listS.add(selectValueBean);
                                }
                            }
                            list.get(finalI1).setListDx(listS);
                        }

                        llAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Records which row asked, then passes the current personSelects,
                                // placeholder included, along with the field's lookup details. The
                                // reply arrives with request code 4.
                                duoXuanAddPisition = finalI1;
                                Intent intent = new Intent(ProductFilterListActivity.this, SelectAllActivity.class);
                                intent.putExtra("title", list.get(finalI1).getLabelName());
                                intent.putExtra("personSelect", ((java.io.Serializable) list.get(finalI1).getPersonSelects()));
                                intent.putExtra("fieldId", list.get(finalI1).getId());
                                intent.putExtra("objId", list.get(finalI1).getLookupObj());
                                intent.putExtra("prefix", list.get(finalI1).getPrefix());
                                startActivityForResult(intent, 4);
                            }
                        });

                        imgDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the entry at the bound position from both personSelects
                                // and listDx, then redraws the whole grid.
                                list.get(finalI1).getPersonSelects().remove(position);
                                list.get(finalI1).getListDx().remove(position);
                                notifyDataSetChanged();
                            }
                        });

                    }
                };

                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(this, 0, DisplayUtil.dip2px(this, 8)));
                rvList.addItemDecoration(DefaultItemDecoration.createVertical(this, 0, DisplayUtil.dip2px(this, 8)));
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                manager.setAutoMeasureEnabled(true);
                rvList.setLayoutManager(manager);
                rvList.setAdapter(adapter);

                // Fills the slot prepared by the caller; set requires that slot to exist already.
                adaptersList.set(i, adapter);

            } else if (list.get(i).getSchemefieldType().equals("R")) {//记录类型

                // Type R lists the record types for prefix with single choice. Tapping an
                // unselected type makes it the only selected one and stores it in listDx as one
                // SelectValueBean, with the id as codekey and the name as codevalue. tvSure then
                // sends that name.
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_options, null);
                tvName = view.findViewById(R.id.tvName);
                final RecyclerView rvList = view.findViewById(R.id.rvList);
                final TextView tvEmpty = view.findViewById(R.id.tvEmpty);
                // getJson3 sends only prefix, so every R row on the screen loads the same
                // record-type list.
                RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson3());

                final int finalI1 = i;
                CCData.INSTANCE.getCCWSService().getRecordType(body).enqueue(new Callback<JsonObject<RecordTypeBean>>() {
                    @Override
                    public void onResponse(Call<JsonObject<RecordTypeBean>> call, Response<JsonObject<RecordTypeBean>> rep) {
                        dialogLoading.dismiss();
                        if (rep.body() == null) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (rep.body().isSuccess()) {
                            // The record types are taken from recordTypeList inside the reply's
                            // data.
                            final List<RecordTypeBean.RecordTypeListBean> data = rep.body().getData().getRecordTypeList();
                            if (data == null || data.size() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            } else {
                                if (TextUtils.equals("clear", type)) {
                                    for (int j = 0; j < data.size(); j++) {
                                        data.get(j).setSelect(false);
                                    }
                                    list.get(finalI1).setListDx(new ArrayList<SelectValueBean>());

                                } else {
                                    // Restoring selects each record type whose id appears anywhere
                                    // in the joined saved codekeys.
                                    if (list.get(finalI1).getListDx().size() > 0) {
                                        String listSelctString = "";
                                        for (int j = 0; j < list.get(finalI1).getListDx().size(); j++) {
                                            listSelctString = listSelctString + list.get(finalI1).getListDx().get(j).codekey + ";";
                                        }
                                        for (int k = 0; k < data.size(); k++) {
                                            if (listSelctString.contains(data.get(k).getId())) {
                                                data.get(k).setSelect(true);
                                            } else {
                                                data.get(k).setSelect(false);
                                            }
                                        }
                                    }
                                }

                                tvEmpty.setVisibility(View.GONE);
                                CommonAdapter adapter = new CommonAdapter<RecordTypeBean.RecordTypeListBean>(ProductFilterListActivity.this, R.layout.item_filter, data) {
                                    @Override
                                    protected void convert(ViewHolder holder, final RecordTypeBean.RecordTypeListBean selectValueBean, int position) {
                                        LinearLayout llParent = (LinearLayout) holder.getConvertView().findViewById(R.id.llParent);
                                        TextView tvNames = (TextView) holder.getConvertView().findViewById(R.id.tvNames);
                                        tvNames.setText(selectValueBean.getName());
                                        if (selectValueBean.isSelect()) {
                                            tvNames.setTextColor(getResources().getColor(R.color.color_2D6CFC));
                                            llParent.setBackgroundResource(R.drawable.solid_corner4_f3f7ff);
                                        } else {
                                            tvNames.setTextColor(getResources().getColor(R.color.color_080707));
                                            llParent.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
                                        }

                                    }
                                };
                                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        // With single choice, tapping an already selected type
                                        // leaves it as is, so tapping cannot empty the row.
                                        if (!data.get(position).isSelect()) {
                                            for (int i = 0; i < data.size(); i++) {
                                                data.get(i).setSelect(false);
                                            }
                                            data.get(position).setSelect(true);
                                            List<SelectValueBean> list2 = new ArrayList<>();
                                            SelectValueBean selectValueBean2 = new SelectValueBean();
                                            selectValueBean2.setCodekey(data.get(position).getId());
                                            selectValueBean2.setCodevalue(data.get(position).getName());
                                            list2.add(selectValueBean2);
                                            list.get(finalI1).setListDx(list2);
                                            adapter.notifyDataSetChanged();

                                        }


                                    }

                                    @Override
                                    public boolean onItemLongClick(View view, final RecyclerView.ViewHolder holder, final int position) {
                                        return false;
                                    }
                                });
                                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(ProductFilterListActivity.this, 0, DisplayUtil.dip2px(ProductFilterListActivity.this, 8)));
                                rvList.addItemDecoration(DefaultItemDecoration.createVertical(ProductFilterListActivity.this, 0, DisplayUtil.dip2px(ProductFilterListActivity.this, 8)));
                                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                                manager.setAutoMeasureEnabled(true);
                                rvList.setLayoutManager(manager);
                                rvList.setAdapter(adapter);
                            }

                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void onFailure(Call<JsonObject<RecordTypeBean>> call, Throwable t) {


                    }
                });


            } else {
                // An unknown type code produces no row. view stays null, so nothing is added.
                tvName = null;
            }

            // Rows are inflated without a parent and get full width with content height when they
            // are added here. tvName is set in every branch that inflates a view, so it is only
            // used when view is non-null.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (view != null) {
                tvName.setText(list.get(i).getLabelName());
                llContainer.addView(view, params);
            }
        }
    }

    /**
     * Request body for getSelectValue, holding only fieldId. On JSONException it returns an empty
     * string.
     */
    private String getJson2(String getSubFId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fieldId", getSubFId);
            String data = jsonObject.toString();
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Request body for getRecordType, holding only prefix. On JSONException it returns an empty
     * string.
     */
    private String getJson3() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("prefix", prefix);
            String data = jsonObject.toString();
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Formats a picked date for the bean according to the field type. D gives yyyy-MM-dd, T gives
     * HH:mm:ss, and F or any other type gives the full yyyy-MM-dd HH:mm:ss. A new SimpleDateFormat
     * is made on each call, using the default locale and time zone.
     */
    private String getTime(Date date, String type) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if ("D".equals(type)) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        } else if ("F".equals(type)) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if ("T".equals(type)) {
            format = new SimpleDateFormat("HH:mm:ss");
        }
        return format.format(date);
    }

    /**
     * Builds and shows a new bottom picker on every tap. type "1" makes the pick the bean's min
     * and anything else makes it the max. type2 is the field type, which chooses both the visible
     * columns and, through getTime, the text format.
     */
    private void initTimePicker(final TextView tvTime, final String type, final ProductFilterBean.OptionListBean f, final String type2) {//Dialog 模式

        // Six flags choose the picker's columns, in the order year, month, day, hour, minute,
        // second. D shows the date columns, F shows all six and T only the time columns; any other
        // type falls back to the date columns.
        boolean[] booleen = {true, true, true, false, false, false};
        if ("D".equals(type2)) {
            booleen = new boolean[]{true, true, true, false, false, false};
        } else if ("F".equals(type2)) {
            booleen = new boolean[]{true, true, true, true, true, true};
        } else if ("T".equals(type2)) {
            booleen = new boolean[]{false, false, false, true, true, true};

        }
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Every pick is also logged under the tag okhttp.
                String time = getTime(date, type2);
                Log.d("okhttp", time);
                // The text view and the bean get the same string, so what is shown is exactly what
                // tvSure will send.
                if (TextUtils.equals("1", type)) {
                    f.setMin(time);
                } else {
                    f.setMax(time);
                }
                tvTime.setText(time);
            }
        })
                .setCancelColor(0xFF080707)
                .setSubmitColor(0xFF080707)
                .setSubCalSize(14)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(booleen)
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // There is a dialog to adjust only in dialog mode. The container is stretched to full
        // width with no side margins and pinned to the bottom, and the window slides in from the
        // bottom over a 0.3 dim.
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
        pvTime.show();
    }


    /**
     * Back closes without setResult, so the caller gets no filter data.
     */
    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    /**
     * Request 4 returns the people chosen for the row at duoXuanAddPisition. They replace
     * personSelects, a new placeholder is appended so the add chip stays last, and only that row's
     * adapter is redrawn. Request 5 returns a new set of shown fields, and the container is
     * emptied and rebuilt in restore mode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes need RESULT_OK; a cancelled sub-screen leaves the rows unchanged.
        if (resultCode == RESULT_OK && requestCode == 4) {
            List<SelectAllBean.DataListBean> listPersonSelect = (List<SelectAllBean.DataListBean>) data.getSerializableExtra("listPersonSelect");
            listProductFilterBeans.get(duoXuanAddPisition).getPersonSelects().clear();
            listProductFilterBeans.get(duoXuanAddPisition).getPersonSelects().addAll(listPersonSelect);
            SelectAllBean.DataListBean dataListBean = new SelectAllBean.DataListBean();
            dataListBean.setName("");
            dataListBean.setSelect(true);
            listProductFilterBeans.get(duoXuanAddPisition).getPersonSelects().add(dataListBean);
            // Refreshes through the adapter saved for that row, which works on the same
            // personSelects, so the new chips appear without rebuilding the container.
            adaptersList.get(duoXuanAddPisition).notifyDataSetChanged();

        } else if (resultCode == RESULT_OK && requestCode == 5) {
            List<ProductFilterBean.OptionListBean> list = (List<ProductFilterBean.OptionListBean>) data.getSerializableExtra("top");
            listProductFilterBeans.clear();
            listProductFilterBeans.addAll(list);
            llContainer.removeAllViews();
            // Appends a null slot per new row. Earlier slots stay in the list, and set(i) still
            // addresses the first slots from zero.
            if (listProductFilterBeans != null && listProductFilterBeans.size() > 0) {
                for (int i = 0; i < listProductFilterBeans.size(); i++) {
                    adaptersList.add(null);
                }
            }
            initView(listProductFilterBeans, "");
        }
    }

    /**
     * Handles the footer. tvClear resets every row, tvAdd opens the field chooser with both lists,
     * and tvSure turns the beans into conditions and returns them to the caller.
     */
    @OnClick({R.id.tvClear, R.id.tvAdd, R.id.tvSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClear:
                // The progress dialog is hidden by a delayed task two seconds later, however long
                // the rebuild's option requests take.
                startProgressDialog();
                // The Handler is created on the main thread, so the delayed dismiss runs there
                // too.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        stopProgressDialog();
                    }
                }, 2000);
                llContainer.removeAllViews();
                if (listProductFilterBeans != null && listProductFilterBeans.size() > 0) {
                    for (int i = 0; i < listProductFilterBeans.size(); i++) {
                        adaptersList.add(null);
                    }
                }
                // Rebuilds in clear mode, which resets each bean as its row is created.
                initView(listProductFilterBeans, "clear");

                break;
            case R.id.tvAdd:
                // The chooser receives both lists and returns the new top list with request code
                // 5.
                Intent intent = new Intent(ProductFilterListActivity.this, AddRemoveFilterActivity.class);
                intent.putExtra("top", ((java.io.Serializable) listProductFilterBeans));
                intent.putExtra("all", ((java.io.Serializable) listProductFilterAllBeans));
                startActivityForResult(intent, 5);
                break;
            case R.id.tvSure:
                // Walks the shown fields in order. data is reset for each field and filled only by
                // the multi-value branches.
                listSelect.clear();
                String data = "";
                for (int i = 0; i < listProductFilterBeans.size(); i++) {
                    data = "";
                    if (listProductFilterBeans.get(i).getSchemefieldType().equals("V") || listProductFilterBeans.get(i).getSchemefieldType().equals("S") || listProductFilterBeans.get(i).getSchemefieldType().equals("X") || listProductFilterBeans.get(i).getSchemefieldType().equals("J")) {
                        // positionSelect 0 and 1 give conditions without a value, with op e and op
                        // n. 2 gives op c with the typed text and is skipped when that text is
                        // empty. 3, the cleared state, adds nothing.
                        if (listProductFilterBeans.get(i).getPositionSelect() == 0) {

                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("e");
                            filterSelectBean.setVal("");
                            listSelect.add(filterSelectBean);

                        } else if (listProductFilterBeans.get(i).getPositionSelect() == 1) {

                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("n");
                            filterSelectBean.setVal("");
                            listSelect.add(filterSelectBean);

                        } else if (listProductFilterBeans.get(i).getPositionSelect() == 2) {//自定义
                            if (!TextUtils.isEmpty(listProductFilterBeans.get(i).getShuruzhi())) {
                                FilterSelectBean filterSelectBean = new FilterSelectBean();
                                filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                                filterSelectBean.setOp("c");
                                filterSelectBean.setVal(listProductFilterBeans.get(i).getShuruzhi());
                                listSelect.add(filterSelectBean);
                            }

                        }

                    } else if (listProductFilterBeans.get(i).getSchemefieldType().equals("C") || listProductFilterBeans.get(i).getSchemefieldType().equals("N") || listProductFilterBeans.get(i).getSchemefieldType().equals("P") || listProductFilterBeans.get(i).getSchemefieldType().equals("c")) {
                        // Each non-empty bound gives its own condition, h for min and m for max,
                        // so a row can add zero, one or two entries.
                        if (!TextUtils.isEmpty(listProductFilterBeans.get(i).getMin())) {
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("h");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getMin());
                            listSelect.add(filterSelectBean);
                        }

                        if (!TextUtils.isEmpty(listProductFilterBeans.get(i).getMax())) {
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("m");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getMax());
                            listSelect.add(filterSelectBean);
                        }

                    } else if (listProductFilterBeans.get(i).getSchemefieldType().equals("B")) {//复选框

                        // A checkbox row always adds a condition, whether or not it was touched.
                        FilterSelectBean filterSelectBean = new FilterSelectBean();
                        filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                        filterSelectBean.setOp("e");
                        // Concatenating the boolean to a string gives the text true or false.
                        filterSelectBean.setVal(listProductFilterBeans.get(i).getCheckBos() + "");
                        listSelect.add(filterSelectBean);

                    } else if (listProductFilterBeans.get(i).getSchemefieldType().equals("D") || listProductFilterBeans.get(i).getSchemefieldType().equals("F") || listProductFilterBeans.get(i).getSchemefieldType().equals("T")) {//日期 日期时间  时间

                        // Date bounds are sent in the text form produced by the chips or by
                        // getTime, with h for min and m for max.
                        if (!TextUtils.isEmpty(listProductFilterBeans.get(i).getMin())) {
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("h");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getMin());
                            listSelect.add(filterSelectBean);
                        }

                        if (!TextUtils.isEmpty(listProductFilterBeans.get(i).getMax())) {
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("m");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getMax());
                            listSelect.add(filterSelectBean);
                        }
                    } else if (listProductFilterBeans.get(i).getSchemefieldType().equals("L") || listProductFilterBeans.get(i).getSchemefieldType().equals("Y") || listProductFilterBeans.get(i).getSchemefieldType().equals("MR") || listProductFilterBeans.get(i).getSchemefieldType().equals("R")) {
                        if (listProductFilterBeans.get(i).getListDx().size() == 1) {
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("e");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getListDx().get(0).codevalue);
                            listSelect.add(filterSelectBean);
                        } else if (listProductFilterBeans.get(i).getListDx().size() > 1) {
                            for (int j = 0; j < listProductFilterBeans.get(i).getListDx().size(); j++) {
                                data = data + listProductFilterBeans.get(i).getListDx().get(j).codevalue + ",";
                            }
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("e");
                            filterSelectBean.setVal(data);
                            listSelect.add(filterSelectBean);
                        }
                    } else if (listProductFilterBeans.get(i).getSchemefieldType().equals("Q")) {

                        // Q rows build their value the same way but use op c.
                        if (listProductFilterBeans.get(i).getListDx().size() == 1) {
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("c");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getListDx().get(0).codevalue);
                            listSelect.add(filterSelectBean);
                        } else if (listProductFilterBeans.get(i).getListDx().size() > 1) {
                            for (int j = 0; j < listProductFilterBeans.get(i).getListDx().size(); j++) {
                                data = data + listProductFilterBeans.get(i).getListDx().get(j).codevalue + ",";
                            }
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("c");
                            filterSelectBean.setVal(data);
                            listSelect.add(filterSelectBean);
                        }
                    }

                }
                // When nothing was collected, the data extra is the empty string, because data is
                // set only in branches that also add to listSelect; otherwise it is listSelect as
                // JSON. top and all go back so the caller can reopen this screen with isFilter.
                Intent intent2 = new Intent();
                intent2.putExtra("data", listSelect.isEmpty() ? data : JsonUtil.toJson(listSelect));
                intent2.putExtra("top", ((Serializable) listProductFilterBeans));
                intent2.putExtra("all", ((Serializable) listProductFilterAllBeans));
                setResult(RESULT_OK, intent2);
                finish();
                break;
        }
    }

    /**
     * _isVisible is true between onResume and onPause, and startProgressDialog shows nothing
     * outside that window.
     */
    private boolean _isVisible;
    /**
     * Separate from dialogLoading; used only by the clear button's timed spinner.
     */
    protected CallLogLoadingDialog progressDialog;

    @Override
    public void onResume() {
        _isVisible = true;
        super.onResume();
    }


    @Override
    public void onPause() {
        _isVisible = false;
        super.onPause();
    }


    /**
     * Creates and shows the dialog the first time, after which the isShowing check skips a second
     * show. A dialog that exists but is hidden is shown again.
     */
    protected void startProgressDialog() {
        if (_isVisible) {
            if (progressDialog == null) {


                // Cancelable with back but not by a touch outside.
                progressDialog = new CallLogLoadingDialog(ProductFilterListActivity.this, R.style.DialogLoadingTheme);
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

    /**
     * Dismisses and drops the dialog, so the next start builds a new one. Does nothing when the
     * dialog is not showing.
     */
    protected void stopProgressDialog() {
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
