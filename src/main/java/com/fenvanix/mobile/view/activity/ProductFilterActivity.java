/*
 * Shows a screen of filter inputs, one block per field, and returns the user's choices to the
 * caller as a JSON list of conditions. The field list either arrives in the intent, which restores
 * earlier choices, or is fetched from the server. initView inflates one block per field, picked by
 * the field's type code, and binds every input back to that field's OptionListBean, so the beans
 * hold all state between rebuilds. Clear, the add/remove screen (request 5) and the person picker
 * (request 4) all change those beans and then rebuild or refresh the blocks. On confirm, onClick
 * turns each bean into zero or more FilterSelectBean entries.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * Doubles as the title bar listener; only the left button does anything, finishing without a
 * result.
 */
public class ProductFilterActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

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
    /**
     * Shown while the initial field list loads. The L and R option callbacks also dismiss it,
     * which has no effect when it is not showing.
     */
    private CallLogLoadingDialog dialogLoading;
    /**
     * Labels for the date presets, in the order the date click handler uses: positions 0 to 6 are
     * fixed ranges, 7 is the year preset used as the default, and 8 is the custom range that shows
     * the two pickers. Reordering this array changes which range each position computes.
     */
    private int[] time = new int[]{R.string.call_log_time_yestoday, R.string.schedule_today, R.string.home_briefing_last_week,
            R.string.home_briefing_this_week, R.string.home_briefing_last_month, R.string.home_briefing_this_month,
            R.string.quarter, R.string.manger_year, R.string.customize};
    /**
     * Kept parallel to listProductFilterBeans by index. Only Y and MR fields store an adapter
     * here; other slots stay null. Callers add null slots before initView so that
     * adaptersList.set(i, ...) has an index to write to.
     */
    private ArrayList<CommonAdapter<SelectAllBean.DataListBean>> adaptersList = new ArrayList<>();
    /**
     * The fields currently shown, passed out and back in as "top". initView, the confirm handler
     * and onActivityResult all index into this list, so its order decides block order and adapter
     * slots.
     */
    private ArrayList<ProductFilterBean.OptionListBean> listProductFilterBeans = new ArrayList<ProductFilterBean.OptionListBean>();

    /**
     * Every field that can be filtered on, passed as "all" to the add/remove screen and returned
     * with the result so a later launch can restore it.
     */
    private List<ProductFilterBean.OptionListBean> listProductFilterAllBeans = new ArrayList<ProductFilterBean.OptionListBean>();

    /**
     * Rebuilt from scratch on each confirm, then serialized into the "data" extra.
     */
    private ArrayList<FilterSelectBean> listSelect = new ArrayList<>();
    /**
     * Object id sent as "objid" in the field list request.
     */
    private String id = "";
    /**
     * Sent as "prefix" in the record type request for R fields.
     */
    private String prefix="";
    /**
     * Index into listProductFilterBeans of the Y/MR field whose person picker is open, read back
     * when request 4 returns.
     */
    private int duoXuanAddPisition = 0;
    /**
     * Holds the most recently built picker; each tap on a date box builds a new one.
     */
    private TimePickerView pvTime;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_product_filter;
    }

    /**
     * Takes either the restore path or the fetch path. On restore, the field beans keep their
     * stored selections and initView runs with an empty mode string, so those selections are drawn
     * rather than reset.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        dialogLoading = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        headerbar.setOnTitleBarClickListener(this);
        id = getIntent().getStringExtra("id");
        prefix=getIntent().getStringExtra("prefix");
        // Assigns the "isFilter" extra to the field and tests it in one step. When true, the "top"
        // and "all" extras are read as serializable ArrayLists and copied into the two field
        // lists.
        if (isFilter = getIntent().getBooleanExtra("isFilter", false)) {
            listProductFilterBeans.clear();
            ArrayList<ProductFilterBean.OptionListBean> top = (ArrayList<ProductFilterBean.OptionListBean>) getIntent().getSerializableExtra("top");
            listProductFilterBeans.addAll(top);

            listProductFilterAllBeans.clear();
            ArrayList<ProductFilterBean.OptionListBean> all = (ArrayList<ProductFilterBean.OptionListBean>) getIntent().getSerializableExtra("all");
            listProductFilterAllBeans.addAll(all);
        }
        // A restore with an empty "top" list still falls through to a server fetch. A non-empty
        // one first gets one null adapter slot per field.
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
     * True when the screen was opened with stored field lists and not fetched.
     */
    private boolean isFilter = false;

    /**
     * Fetches the field list with getJson's body. A null body or an unsuccessful result closes the
     * screen, with the server's return info shown as a toast in the second case. A network failure
     * only dismisses the loading dialog and leaves an empty screen.
     */
    private void getFilterData() {
        dialogLoading.show();
        dialogLoading.settext(getResources().getString(R.string.loading));
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        CCData.INSTANCE.getCCWSService().getFieldList(requestBody).enqueue(new Callback<JsonObject<ProductFilterBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ProductFilterBean>> call, Response<JsonObject<ProductFilterBean>> response) {
                dialogLoading.dismiss();
                if (response.body() == null) {
                    finish();
                    return;
                }
                if (response.body().isSuccess()) {
                    ProductFilterBean data = response.body().getData();

                    // Continues only when the data's string form is non-empty. Each list is
                    // replaced only when the response carries it, so a missing default list leaves
                    // the current one in place.
                    if (!TextUtils.isEmpty(data.toString())) {
                        if (data.getDefaultList() != null) {
                            listProductFilterBeans.clear();
                            listProductFilterBeans.addAll(data.getDefaultList());
                        }
                        if (data.getOptionList() != null) {
                            listProductFilterAllBeans.clear();
                            listProductFilterAllBeans.addAll(data.getOptionList());
                        }
                        // Adds one null adapter slot per shown field before the build, because
                        // Y/MR blocks write their adapter at the same index.
                        if (listProductFilterBeans != null && listProductFilterBeans.size() > 0) {
                            for (int i = 0; i < listProductFilterBeans.size(); i++) {
                                adaptersList.add(null);
                            }
                        }
                        // The "initialize" mode overwrites stored state. Text fields select option
                        // 1, checkboxes turn off and date fields take the current-year preset,
                        // whatever the beans held before.
                        initView(listProductFilterBeans, "initialize");
                    }
                } else {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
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
     * Builds the body {"objid": id, "use": "filter"}. It returns an empty string only if the JSON
     * put throws.
     */
    private String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("objid", id);
            jsonObject.put("use", "filter");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Appends one block to llContainer per bean in list, in order. It does not remove existing
     * views, so callers clear the container first when rebuilding. The mode string is "clear" to
     * reset every field, "initialize" to apply first-load defaults, or anything else to draw
     * stored state. Each block's listeners capture the field index and write user input straight
     * into list.get(index).
     */
    private void initView(List<ProductFilterBean.OptionListBean> list, String clear) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View viewFilter;
        TextView tvName;
        for (int i = 0; i < list.size(); i++) {
            // A final copy of i for the listeners, which run after the loop has moved on.
            int index = i;
            viewFilter = null;
            tvName = null;
            // V, S, X and J fields get a grid of three options, built from the no_value, valuable
            // and value_input strings in that order, plus a text box that only the third option
            // shows. The selected option index is stored as positionSelect and any typed text as
            // shuruzhi.
            if (list.get(i).getSchemefieldType().equals("V") || list.get(i).getSchemefieldType().equals("S") || list.get(i).getSchemefieldType().equals("X") || list.get(i).getSchemefieldType().equals("J")) {
                List<SelectValueBean> listNumText = new ArrayList<>();
                SelectValueBean s = new SelectValueBean();
                s.setCodevalue(getString(R.string.no_value));
                listNumText.add(s);
                SelectValueBean s1 = new SelectValueBean();
                s1.setCodevalue(getString(R.string.valuable));
                listNumText.add(s1);
                SelectValueBean s2 = new SelectValueBean();
                s2.setCodevalue(getString(R.string.value_input));
                listNumText.add(s2);
                // Inflated without a parent. The MATCH_PARENT, WRAP_CONTENT params are applied
                // when the block is added at the end of the loop.
                viewFilter = LayoutInflater.from(mContext).inflate(R.layout.filter_num_text, null);
                tvName = viewFilter.findViewById(R.id.tvName);
                RecyclerView rvList = viewFilter.findViewById(R.id.rvList);
                EditText etShuru = viewFilter.findViewById(R.id.etShuru);
                TextView tvEmpty = viewFilter.findViewById(R.id.tvEmpty);
                tvEmpty.setVisibility(View.GONE);
                // Clear sets positionSelect to 3, one past the last option index 2. No option is
                // highlighted, and the confirm handler emits nothing for index 3.
                if (TextUtils.equals("clear", clear)) {
                    list.get(i).setPositionSelect(3);
                    for (int j = 0; j < listNumText.size(); j++) {
                        listNumText.get(j).setSelect(false);
                    }
                    list.get(i).setShuruzhi("");
                } else if (TextUtils.equals("initialize", clear)) {
                    for (int j = 0; j < listNumText.size(); j++) {
                        if (j == 1) {
                            list.get(i).setPositionSelect(j);
                            listNumText.get(j).setSelect(true);
                        } else {
                            listNumText.get(j).setSelect(false);
                        }
                    }
                    list.get(i).setShuruzhi("");
                } else {
                    // Redraws the stored choice. For example, positionSelect 2 highlights the
                    // third option and shows the text box filled with the stored shuruzhi, while 3
                    // leaves all three options unselected.
                    int position = list.get(i).getPositionSelect();
                    if (position == 3) {
                    } else {
                        listNumText.get(position).setSelect(true);
                        if (position == 2) {
                            etShuru.setVisibility(View.VISIBLE);
                            etShuru.setText(list.get(i).getShuruzhi());
                        } else {
                            etShuru.setVisibility(View.GONE);
                        }
                    }
                }
                // Selected items get the blue text and light-blue background; others get the dark
                // text and grey background. The date and option grids below use the same styling.
                CommonAdapter<SelectValueBean> adapter = new CommonAdapter<SelectValueBean>(this, R.layout.item_filter, listNumText) {
                    @Override
                    protected void convert(ViewHolder holder, SelectValueBean selectAllBean, int position) {
                        LinearLayout llParent = holder.getConvertView().findViewById(R.id.llParent);
                        TextView tvNames = holder.getConvertView().findViewById(R.id.tvNames);
                        tvNames.setText(selectAllBean.getCodevalue());
                        if (selectAllBean.isSelect()) {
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
                        // Tapping the current option does nothing, so the options act like radio
                        // buttons. For a new choice, the handler moves the highlight, stores the
                        // index, and then sets shuruzhi: empty for the last option (the input
                        // one), whose box appears, or the option's label for the others, whose box
                        // is hidden.
                        if (!listNumText.get(position).isSelect()) {
                            for (int j = 0; j < listNumText.size(); j++) {
                                listNumText.get(j).setSelect(false);
                            }
                            listNumText.get(position).setSelect(true);
                            list.get(index).setPositionSelect(position);
                            list.get(index).setShuruzhi(listNumText.get(position).codevalue);
                            adapter.notifyDataSetChanged();
                            if (position == listNumText.size() - 1) {
                                list.get(index).setShuruzhi("");
                                etShuru.setVisibility(View.VISIBLE);
                            } else {
                                list.get(index).setShuruzhi(listNumText.get(position).codevalue);
                                etShuru.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                // Attached after the stored text was set above, so restoring the value does not
                // fire it. From here on, each keystroke overwrites shuruzhi for this field.
                etShuru.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        list.get(index).setShuruzhi(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Adds 8dp transparent gaps in both directions between cells of the three-column
                // grid. The date, option and person grids use the same layout.
                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(this, Color.TRANSPARENT, DisplayUtil.dip2px(this, 8)));
                rvList.addItemDecoration(DefaultItemDecoration.createVertical(this, Color.TRANSPARENT, DisplayUtil.dip2px(this, 8)));
                GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
                rvList.setLayoutManager(gridManager);
                rvList.setAdapter(adapter);
            } else if (list.get(i).getSchemefieldType().equals("C") || list.get(i).getSchemefieldType().equals("N") || list.get(i).getSchemefieldType().equals("P") || list.get(i).getSchemefieldType().equals("c")) {
                // Clear empties the bounds before the boxes are filled, so the boxes render empty.
                if (TextUtils.equals("clear", clear)) {
                    list.get(i).setMin("");
                    list.get(i).setMax("");
                }
                viewFilter = LayoutInflater.from(mContext).inflate(R.layout.filter_cumulative_summary, null);
                tvName = viewFilter.findViewById(R.id.tvName);
                EditText etMin = viewFilter.findViewById(R.id.etMin);
                EditText etMax = viewFilter.findViewById(R.id.etMax);
                etMin.setText(list.get(i).getMin());
                etMax.setText(list.get(i).getMax());
                // Added after setText so that filling the boxes from the bean does not echo back
                // into it.
                etMin.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        list.get(index).setMin(s.toString());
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
                        list.get(index).setMax(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else if (list.get(i).getSchemefieldType().equals("B")) {
                // B fields show a single image toggle whose state lives in the bean's checkBos
                // flag. Clear and initialize both switch it off; any other mode shows the stored
                // value.
                viewFilter = LayoutInflater.from(mContext).inflate(R.layout.filter_checkbox, null);
                tvName = viewFilter.findViewById(R.id.tvName);
                ImageView checkbox = viewFilter.findViewById(R.id.checkbox);
                if (TextUtils.equals("clear", clear)) {
                    list.get(i).setCheckBos(false);
                } else if (TextUtils.equals("initialize", clear)) {
                    list.get(i).setCheckBos(false);
                }
                if (list.get(i).getCheckBos()) {
                    checkbox.setImageResource(R.drawable.personchone);
                } else {
                    checkbox.setImageResource(R.drawable.personchtwo);
                }
                // Flips the stored flag first, then picks the image from the new value, so the
                // image and the bean stay in step.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.get(index).setCheckBos(!list.get(index).getCheckBos());
                        if (list.get(index).getCheckBos()) {
                            checkbox.setImageResource(R.drawable.personchone);
                        } else {
                            checkbox.setImageResource(R.drawable.personchtwo);
                        }
                    }
                });
            } else if (list.get(i).getSchemefieldType().equals("D") || list.get(i).getSchemefieldType().equals("F") || list.get(i).getSchemefieldType().equals("T")) {
                List<FilterBean> listTime = new ArrayList<>();
                for (int j = 0; j < this.time.length; j++) {
                    FilterBean filterBean = new FilterBean();
                    filterBean.setName(getString(this.time[j]));
                    // The year preset starts highlighted by matching its label, which is entry 7
                    // of the time array. The mode branches below then set the final highlight.
                    if (TextUtils.equals(getString(R.string.manger_year), getString(this.time[j]))) {
                        filterBean.setSelect(true);
                    } else {
                        filterBean.setSelect(false);
                    }
                    listTime.add(filterBean);
                }
                viewFilter = LayoutInflater.from(mContext).inflate(R.layout.filter_creation_time, null);
                tvName = viewFilter.findViewById(R.id.tvName);
                RecyclerView rvList = viewFilter.findViewById(R.id.rvList);
                LinearLayout llChoose = viewFilter.findViewById(R.id.llChoose);
                TextView etTimeStart = viewFilter.findViewById(R.id.etTimeStart);
                TextView etTimeEnd = viewFilter.findViewById(R.id.etTimeEnd);
                // Clear unhighlights every preset and empties both bounds. It leaves
                // positionSelect and isChoose as they were.
                if (TextUtils.equals("clear", clear)) {
                    for (int j = 0; j < listTime.size(); j++) {
                        listTime.get(j).setSelect(false);
                        list.get(i).setMin("");
                        list.get(i).setMax("");
                    }
                } else if (TextUtils.equals("initialize", clear)) {
                    list.get(i).setPositionSelect(7);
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
                    // A field the user never touched gets the same current-year default as
                    // initialize, so reopening the screen refreshes it instead of drawing stale
                    // bounds.
                    if (!list.get(i).isChoose()) {
                        list.get(i).setPositionSelect(7);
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
                        // For a field the user did pick, the stored preset is highlighted. Only
                        // position 8, custom, shows the picker row, filled with the stored min and
                        // max.
                        int position = list.get(i).getPositionSelect();
                        for (int j = 0; j < listTime.size(); j++) {
                            if (j == position) {
                                listTime.get(j).setSelect(true);
                            } else {
                                listTime.get(j).setSelect(false);
                            }
                        }
                        if (position == 8) {
                            llChoose.setVisibility(View.VISIBLE);
                            etTimeStart.setText(list.get(i).getMin());
                            etTimeEnd.setText(list.get(i).getMax());
                        } else {
                            llChoose.setVisibility(View.GONE);
                        }
                    }
                }
                CommonAdapter<FilterBean> adapter = new CommonAdapter<FilterBean>(this, R.layout.item_filter, listTime) {
                    @Override
                    protected void convert(ViewHolder holder, FilterBean selectAllBean, int position) {
                        LinearLayout llParent = holder.getConvertView().findViewById(R.id.llParent);
                        TextView tvNames = holder.getConvertView().findViewById(R.id.tvNames);
                        tvNames.setText(selectAllBean.getName());
                        if (selectAllBean.isSelect()) {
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
                        // Re-tapping the highlighted preset does nothing. A new pick stores the
                        // index, marks the field as chosen, moves the highlight and recomputes the
                        // bounds.
                        if (!listTime.get(position).isSelect()) {
                            list.get(index).setPositionSelect(position);
                            list.get(index).setChoose(true);
                            for (int j = 0; j < listTime.size(); j++) {
                                listTime.get(j).setSelect(false);
                            }
                            listTime.get(position).setSelect(true);
                            adapter.notifyDataSetChanged();
                            // Presets 0 to 6 take their dates from DataPeriodUtil and append the
                            // times directly. The start gets "00:00:00" and the end "23:59:59",
                            // with no separator added here.
                            if (position == 0) {
                                llChoose.setVisibility(View.GONE);
                                String yestodayTime = DataPeriodUtil.getYesterdayTime();
                                list.get(index).setMin(yestodayTime + "00:00:00");
                                list.get(index).setMax(yestodayTime + "23:59:59");
                            } else if (position == 1) {
                                llChoose.setVisibility(View.GONE);
                                String todayTime = DataPeriodUtil.getTodayTime();
                                list.get(index).setMin(todayTime + "00:00:00");
                                list.get(index).setMax(todayTime + "23:59:59");
                            } else if (position == 2) {
                                llChoose.setVisibility(View.GONE);
                                Map<String, Object> lastWeek = DataPeriodUtil.getLastWeek();
                                list.get(index).setMin(lastWeek.get("startDate") + "00:00:00");
                                list.get(index).setMax(lastWeek.get("endDate") + "23:59:59");
                            } else if (position == 3) {
                                llChoose.setVisibility(View.GONE);
                                Map<String, Object> nowWeek = DataPeriodUtil.getNowWeek();
                                list.get(index).setMin(nowWeek.get("startDate") + "00:00:00");
                                list.get(index).setMax(nowWeek.get("endDate") + "23:59:59");
                            } else if (position == 4) {
                                llChoose.setVisibility(View.GONE);
                                // The last-month helper call is wrapped. If it throws, min and max
                                // keep their previous values while preset 4 is shown as
                                // highlighted.
                                try {
                                    Map<String, Object> lastMonthTime = DataPeriodUtil.getLastMonthTime();
                                    list.get(index).setMin(lastMonthTime.get("startDate") + "00:00:00");
                                    list.get(index).setMax(lastMonthTime.get("endDate") + "23:59:59");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (position == 5) {
                                llChoose.setVisibility(View.GONE);
                                Map<String, Object> monthTime = DataPeriodUtil.getMonthTime();
                                list.get(index).setMin(monthTime.get("startDate") + "00:00:00");
                                list.get(index).setMax(monthTime.get("endDate") + "23:59:59");
                            } else if (position == 6) {
                                llChoose.setVisibility(View.GONE);
                                // Same as preset 4: if the quarter helper throws, the old bounds
                                // stay in place.
                                try {
                                    Map<String, Object> currentQuarter = DataPeriodUtil.getCurrentQuarter();
                                    list.get(index).setMin(currentQuarter.get("startDate") + "00:00:00");
                                    list.get(index).setMax(currentQuarter.get("endDate") + "23:59:59");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (position == 7) {
                                llChoose.setVisibility(View.GONE);
                                int nowYear = DataPeriodUtil.getNowYear();
                                list.get(index).setMin(nowYear + "-01-01 00:00:00");
                                list.get(index).setMax(nowYear + "-12-31 23:59:59");
                            } else if (position == 8) {
                                list.get(index).setMin("");
                                list.get(index).setMax("");
                                llChoose.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(this, Color.TRANSPARENT, DisplayUtil.dip2px(this, 8)));
                rvList.addItemDecoration(DefaultItemDecoration.createVertical(this, Color.TRANSPARENT, DisplayUtil.dip2px(this, 8)));
                GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
                gridManager.setAutoMeasureEnabled(true);
                rvList.setLayoutManager(gridManager);
                rvList.setAdapter(adapter);

                // Type "1" makes the picker write the field's min and "2" its max. The field's own
                // type code picks the wheel columns and the output format.
                etTimeStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initTimePicker(etTimeStart, "1", list.get(index), list.get(index).getSchemefieldType());
                    }
                });
                etTimeEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initTimePicker(etTimeEnd, "2", list.get(index), list.get(index).getSchemefieldType());
                    }
                });
            } else if (list.get(i).getSchemefieldType().equals("L") || list.get(i).getSchemefieldType().equals("Y") || list.get(i).getSchemefieldType().equals("MR") || list.get(i).getSchemefieldType().equals("R")) {
                // L, Y, MR and R fields share one layout. L and R fill their grid from a server
                // call made while the block is built, so their options appear later. The
                // multi-selection is kept in the bean's listDx list.
                viewFilter = LayoutInflater.from(mContext).inflate(R.layout.filter_options, null);
                tvName = viewFilter.findViewById(R.id.tvName);
                RecyclerView rvList = viewFilter.findViewById(R.id.rvList);
                TextView tvEmpty = viewFilter.findViewById(R.id.tvEmpty);
                if (list.get(i).getSchemefieldType().equals("L")) {
                    // Requests this field's values with getJson2, keyed by the field id. The
                    // response callback captures the mode string, so a clear still resets the
                    // selection when the reply arrives.
                    RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson2(list.get(i).getId()));
                    CCData.INSTANCE.getCCWSService().getSelectValue(requestBody).enqueue(new Callback<JsonObject<List<SelectValueBean>>>() {
                        @Override
                        public void onResponse(Call<JsonObject<List<SelectValueBean>>> call, Response<JsonObject<List<SelectValueBean>>> response) {
                            dialogLoading.dismiss();
                            // A null body, an unsuccessful result or an empty list shows the
                            // tvEmpty text instead of a grid. A network failure leaves the block
                            // as inflated.
                            if (response.body() == null) {
                                tvEmpty.setVisibility(View.VISIBLE);
                                return;
                            }
                            if (response.body().isSuccess()) {
                                List<SelectValueBean> data = response.body().getData();
                                if (data == null || data.size() == 0) {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    if (TextUtils.equals("clear", clear)) {
                                        for (int j = 0; j < data.size(); j++) {
                                            data.get(j).setSelect(false);
                                        }
                                        // Clear drops every stored choice by giving the bean a new
                                        // empty listDx.
                                        list.get(index).setListDx(new ArrayList<SelectValueBean>());
                                    } else {
                                        // Restores stored choices by joining their codekeys into
                                        // one string such as "a;b;" and marking each returned
                                        // value whose codekey occurs in that string.
                                        if (list.get(index).getListDx().size() > 0) {
                                            String idAll = "";
                                            for (int j = 0; j < list.get(index).getListDx().size(); j++) {
                                                idAll = idAll + list.get(index).getListDx().get(j).codekey + ";";
                                            }
                                            for (int j = 0; j < data.size(); j++) {
                                                if (idAll.contains(data.get(j).codekey)) {
                                                    data.get(j).setSelect(true);
                                                } else {
                                                    data.get(j).setSelect(false);
                                                }
                                            }
                                        }
                                    }
                                    tvEmpty.setVisibility(View.GONE);
                                    CommonAdapter<SelectValueBean> adapter = new CommonAdapter<SelectValueBean>(ProductFilterActivity.this, R.layout.item_filter, data) {
                                        @Override
                                        protected void convert(ViewHolder holder, SelectValueBean selectAllBean, int position) {
                                            LinearLayout llParent = holder.getConvertView().findViewById(R.id.llParent);
                                            TextView tvNames = holder.getConvertView().findViewById(R.id.tvNames);
                                            tvNames.setText(selectAllBean.getCodevalue());
                                            if (selectAllBean.isSelect()) {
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
                                            // Toggles the tapped value, then rebuilds listDx from
                                            // all selected values, so listDx always mirrors the
                                            // grid after a tap.
                                            data.get(position).setSelect(!data.get(position).isSelect());
                                            adapter.notifyDataSetChanged();
                                            List<SelectValueBean> listSele = new ArrayList<>();
                                            for (int j = 0; j < data.size(); j++) {
                                                if (data.get(j).isSelect()) {
                                                    listSele.add(data.get(j));
                                                }
                                            }
                                            list.get(index).setListDx(listSele);
                                        }

                                        @Override
                                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                            return false;
                                        }
                                    });
                                    rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(ProductFilterActivity.this, Color.TRANSPARENT, DisplayUtil.dip2px(ProductFilterActivity.this, 8)));
                                    rvList.addItemDecoration(DefaultItemDecoration.createVertical(ProductFilterActivity.this, Color.TRANSPARENT, DisplayUtil.dip2px(ProductFilterActivity.this, 8)));
                                    GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
                                    gridManager.setAutoMeasureEnabled(true);
                                    rvList.setLayoutManager(gridManager);
                                    rvList.setAdapter(adapter);
                                }
                            } else {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject<List<SelectValueBean>>> call, Throwable t) {
                        }
                    });
                } else if (list.get(i).getSchemefieldType().equals("R")) {
                    // Record types are requested with the screen-wide prefix from getJson3, not a
                    // per-field id.
                    RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson3());
                    CCData.INSTANCE.getCCWSService().getRecordType(requestBody).enqueue(new Callback<JsonObject<RecordTypeBean>>() {
                        @Override
                        public void onResponse(Call<JsonObject<RecordTypeBean>> call, Response<JsonObject<RecordTypeBean>> response) {
                            dialogLoading.dismiss();
                            if (response.body() == null) {
                                tvEmpty.setVisibility(View.VISIBLE);
                                return;
                            }
                            if (response.body().isSuccess()) {
                                List<RecordTypeBean.RecordTypeListBean> data = response.body().getData().getRecordTypeList();
                                if (data == null || data.size() == 0) {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    if (TextUtils.equals("clear", clear)) {
                                        for (int j = 0; j < data.size(); j++) {
                                            data.get(j).setSelect(false);
                                        }
                                        list.get(index).setListDx(new ArrayList<SelectValueBean>());
                                    } else {
                                        if (list.get(index).getListDx().size() > 0) {
                                            String idAll = "";
                                            for (int j = 0; j < list.get(index).getListDx().size(); j++) {
                                                idAll = idAll + list.get(index).getListDx().get(j).codekey + ";";
                                            }
                                            for (int j = 0; j < data.size(); j++) {
                                                // Stored choices for R hold the record type id as
                                                // codekey, so the restore step matches ids here.
                                                if (idAll.contains(data.get(j).getId())) {
                                                    data.get(j).setSelect(true);
                                                } else {
                                                    data.get(j).setSelect(false);
                                                }
                                            }
                                        }
                                    }
                                    tvEmpty.setVisibility(View.GONE);
                                    CommonAdapter<RecordTypeBean.RecordTypeListBean> adapter = new CommonAdapter<RecordTypeBean.RecordTypeListBean>(ProductFilterActivity.this, R.layout.item_filter, data) {
                                        @Override
                                        protected void convert(ViewHolder holder, RecordTypeBean.RecordTypeListBean selectAllBean, int position) {
                                            LinearLayout llParent = holder.getConvertView().findViewById(R.id.llParent);
                                            TextView tvNames = holder.getConvertView().findViewById(R.id.tvNames);
                                            tvNames.setText(selectAllBean.getName());
                                            if (selectAllBean.isSelect()) {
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
                                            // Each selected record type becomes a new
                                            // SelectValueBean with codekey set to its id and
                                            // codevalue set to its name. The confirm handler sends
                                            // that name as the value.
                                            data.get(position).setSelect(!data.get(position).isSelect());
                                            adapter.notifyDataSetChanged();
                                            List<SelectValueBean> listSele = new ArrayList<>();
                                            for (int j = 0; j < data.size(); j++) {
                                                if (data.get(j).isSelect()) {
                                                    SelectValueBean selectValueBean = new SelectValueBean();
                                                    selectValueBean.setCodekey(data.get(j).getId());
                                                    selectValueBean.setCodevalue(data.get(j).getName());
                                                    listSele.add(selectValueBean);
                                                }
                                            }
                                            list.get(index).setListDx(listSele);
                                        }

                                        @Override
                                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                            return false;
                                        }
                                    });
                                    rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(ProductFilterActivity.this, Color.TRANSPARENT, DisplayUtil.dip2px(ProductFilterActivity.this, 8)));
                                    rvList.addItemDecoration(DefaultItemDecoration.createVertical(ProductFilterActivity.this, Color.TRANSPARENT, DisplayUtil.dip2px(ProductFilterActivity.this, 8)));
                                    GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
                                    gridManager.setAutoMeasureEnabled(true);
                                    rvList.setLayoutManager(gridManager);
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
                } else if (list.get(i).getSchemefieldType().equals("Y") || list.get(i).getSchemefieldType().equals("MR")) {
                    // Y and MR fields show chosen entries from personSelects in a grid whose last
                    // cell is a blank placeholder acting as the add button. Picks come from
                    // SelectAllActivity.
                    RecyclerView recyclerview = viewFilter.findViewById(R.id.rvList);
                    // An empty list gets the blank placeholder, so the grid has at least the add
                    // cell.
                    if (list.get(i).getPersonSelects().size() == 0) {
                        SelectAllBean.DataListBean dataListBean = new SelectAllBean.DataListBean();
                        dataListBean.setName("");
                        dataListBean.setId("");
                        list.get(i).getPersonSelects().add(dataListBean);
                    }
                    if (TextUtils.equals("clear", clear)) {
                        // Clear removes every entry, the placeholder too, and empties listDx.
                        list.get(i).getPersonSelects().clear();
                        list.get(i).setListDx(new ArrayList<SelectValueBean>());
                    } else {
                        if (list.get(i).getListDx().size() > 0) {
                            String idAll = "";
                            for (int j = 0; j < list.get(i).getListDx().size(); j++) {
                                idAll = idAll + list.get(i).getListDx().get(j).codekey + ";";
                            }
                            // With more than the placeholder present, the restore step marks each
                            // real entry whose id occurs in the joined codekeys of listDx. It
                            // stops before the last entry, the placeholder.
                            if (list.get(i).getPersonSelects().size() > 1) {
                                for (int j = 0; j < list.get(i).getPersonSelects().size() - 1; j++) {
                                    if (idAll.contains(list.get(i).getPersonSelects().get(j).getId())) {
                                        list.get(i).getPersonSelects().get(j).setSelect(true);
                                    } else {
                                        list.get(i).getPersonSelects().get(j).setSelect(false);
                                    }
                                }
                            }
                        }
                    }
                    // The adapter is built on the bean's own personSelects list, so changes made
                    // to that list elsewhere show after a notify.
                    CommonAdapter<SelectAllBean.DataListBean> personAdapter = new CommonAdapter<SelectAllBean.DataListBean>(this, R.layout.item_filter_search, list.get(i).getPersonSelects()) {
                        @Override
                        protected void convert(ViewHolder holder, SelectAllBean.DataListBean selectAllBean, int position) {
                            LinearLayout llParent = holder.getConvertView().findViewById(R.id.llParent);
                            LinearLayout llChoose = holder.getConvertView().findViewById(R.id.llChoose);
                            TextView tvName = holder.getConvertView().findViewById(R.id.tvNames);
                            ImageView imgDelete = holder.getConvertView().findViewById(R.id.imgDelete);
                            LinearLayout llAdd = holder.getConvertView().findViewById(R.id.llAdd);
                            tvName.setText(selectAllBean.getName());

                            // the last item is the "add" entry
                            if (position == list.get(index).getPersonSelects().size() - 1) {
                                llParent.setBackgroundResource(R.drawable.shape_corner4_stroke_gray);
                                llChoose.setVisibility(View.GONE);
                                llAdd.setVisibility(View.VISIBLE);
                            } else {
                                llParent.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
                                llChoose.setVisibility(View.VISIBLE);
                                llAdd.setVisibility(View.GONE);
                                // Binding a real entry rebuilds listDx from the selected entries,
                                // storing only their names as codevalue. listDx therefore follows
                                // the grid each time a cell is bound.
                                List<SelectValueBean> listSele = new ArrayList<>();
                                for (int j = 0; j < list.get(index).getPersonSelects().size(); j++) {
                                    if (list.get(index).getPersonSelects().get(j).isSelect()) {
                                        SelectValueBean selectValueBean = new SelectValueBean();
                                        selectValueBean.setCodevalue(list.get(index).getPersonSelects().get(j).getName());
                                        listSele.add(selectValueBean);
                                    }
                                }
                                list.get(index).setListDx(listSele);

                            }
                            llAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Records which field opened the picker, passes its current
                                    // entries, field id, lookup object and prefix, and waits for
                                    // request 4 in onActivityResult.
                                    duoXuanAddPisition = index;
                                    Intent intent = new Intent(ProductFilterActivity.this, SelectAllActivity.class);
                                    intent.putExtra("title", list.get(index).getLabelName());
                                    intent.putExtra("personSelect", (Serializable) list.get(index).getPersonSelects());
                                    intent.putExtra("fieldId", list.get(index).getId());
                                    intent.putExtra("objId", list.get(index).getLookupObj());
                                    intent.putExtra("prefix", list.get(index).getPrefix());
                                    startActivityForResult(intent, 4);
                                }
                            });
                            imgDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removes the entry at the position captured when this cell
                                    // was bound, then refreshes the whole grid.
                                    list.get(index).getPersonSelects().remove(position);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    recyclerview.addItemDecoration(DefaultItemDecoration.createHorizontal(this, Color.TRANSPARENT, DisplayUtil.dip2px(this, 8)));
                    recyclerview.addItemDecoration(DefaultItemDecoration.createVertical(this, Color.TRANSPARENT, DisplayUtil.dip2px(this, 8)));
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
                    linearLayoutManager.setAutoMeasureEnabled(true);
                    recyclerview.setLayoutManager(linearLayoutManager);
                    recyclerview.setAdapter(personAdapter);
                    // Stored so that onActivityResult can refresh this grid after the picker
                    // returns. It is the only write into adaptersList.
                    adaptersList.set(i, personAdapter);
                }
            }
            // Blocks for unhandled type codes are never inflated, so such fields are skipped
            // without a view. They still pass through the confirm handler.
            if (viewFilter != null) {
                tvName.setText(list.get(i).getLabelName());
                llContainer.addView(viewFilter, layoutParams);
            }
        }
        // Ends a clear by closing the progress dialog opened in onClick. L and R option replies
        // that are still pending arrive after this point.
        if (TextUtils.equals("clear", clear)) {
            stopProgressDialog();
        }
    }

    /**
     * Body for the L option request, {"fieldId": id}. It returns an empty string only if the put
     * throws.
     */
    private String getJson2(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fieldId", id);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Body for the record type request, {"prefix": prefix}.
     */
    private String getJson3() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("prefix", prefix);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats a picked date to match the field type: D gives "yyyy-MM-dd", T gives "HH:mm:ss", and
     * F or any other code gives "yyyy-MM-dd HH:mm:ss".
     */
    private String getTime(Date date, String fieldType) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if ("D".equals(fieldType)) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        } else if ("F".equals(fieldType)) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if ("T".equals(fieldType)) {
            format = new SimpleDateFormat("HH:mm:ss");
        }
        return format.format(date);
    }

    private void initTimePicker(TextView textView, String type, ProductFilterBean.OptionListBean optionListBean, String fieldType) {//Dialog 模式下，在底部弹出
        // Flags for year, month, day, hour, minute and second columns. D and any unlisted type
        // show the date columns only, F shows all six, and T shows the time columns only.
        boolean[] booleans = new boolean[]{true, true, true, false, false, false};
        if ("D".equals(fieldType)) {
            booleans = new boolean[]{true, true, true, false, false, false};
        } else if ("F".equals(fieldType)) {
            booleans = new boolean[]{true, true, true, true, true, true};
        } else if ("T".equals(fieldType)) {
            booleans = new boolean[]{false, false, false, true, true, true};
        }
        // On confirm, the picked date is formatted by getTime, stored as the bean's min for type
        // "1" or max otherwise, and shown in the tapped box.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                String timeStr = getTime(date, fieldType);
                if (TextUtils.equals("1", type)) {
                    optionListBean.setMin(timeStr);
                } else {
                    optionListBean.setMax(timeStr);
                }
                textView.setText(timeStr);
            }
        })
                .setCancelColor(0xFF080707) //取消按钮文字颜色
                .setSubmitColor(0xFF080707)//确定按钮文字颜色
                .setSubCalSize(14)//确定和取消文字大小
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {//时间选中滚轮滚动监听
                    }
                })
                .setType(booleans)//年月日时分秒 的显示与否，不设置则默认全部显示
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setItemVisibleCount(5)//若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                .isAlphaGradient(true)//透明度
                .build();

        // In dialog mode, the picker's container is stretched to full width and pinned to the
        // bottom. The window gets the slide animation, bottom gravity and a light dim.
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
                dialogWindow.setDimAmount(0.3f);//设置背景变暗程度
            }
        }
        pvTime.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the field's entries with the picker's result and appends a new blank
        // placeholder, so the add cell stays last. Then only that field's grid is refreshed
        // through its stored adapter.
        if (resultCode == RESULT_OK && requestCode == 4) {
            List<SelectAllBean.DataListBean> listPersonSelect = (List<SelectAllBean.DataListBean>) data.getSerializableExtra("listPersonSelect");
            listProductFilterBeans.get(duoXuanAddPisition).getPersonSelects().clear();
            listProductFilterBeans.get(duoXuanAddPisition).getPersonSelects().addAll(listPersonSelect);
            SelectAllBean.DataListBean add = new SelectAllBean.DataListBean();
            add.setName("");
            listProductFilterBeans.get(duoXuanAddPisition).getPersonSelects().add(add);
            adaptersList.get(duoXuanAddPisition).notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == 5) {
            List<ProductFilterBean.OptionListBean> top = (List<ProductFilterBean.OptionListBean>) data.getSerializableExtra("top");
            listProductFilterBeans.clear();
            listProductFilterBeans.addAll(top);
            llContainer.removeAllViews();
            if (listProductFilterBeans != null && listProductFilterBeans.size() > 0) {
                for (int i = 0; i < listProductFilterBeans.size(); i++) {
                    adaptersList.add(null);
                }
            }
            initView(listProductFilterBeans, "");
        }
    }

    /**
     * Handles the three bottom buttons: clear, add/remove fields, and confirm.
     */
    @OnClick({R.id.tvClear, R.id.tvAdd, R.id.tvSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClear:
                // Shows the progress dialog, empties the container and rebuilds in "clear" mode,
                // which resets every shown field's bean. initView closes the dialog when the build
                // loop ends.
                startProgressDialog();
                llContainer.removeAllViews();

                if (listProductFilterBeans != null && listProductFilterBeans.size() > 0) {
                    for (int i = 0; i < listProductFilterBeans.size(); i++) {
                        adaptersList.add(null);
                    }
                }
                initView(listProductFilterBeans, "clear");
                break;
            case R.id.tvAdd:
                // Hands the shown and full field lists to AddRemoveFilterActivity. Its result
                // comes back as request 5.
                Intent intent = new Intent(this, AddRemoveFilterActivity.class);
                intent.putExtra("top", listProductFilterBeans);
                intent.putExtra("all", (Serializable) listProductFilterAllBeans);
                startActivityForResult(intent, 5);
                break;
            case R.id.tvSure:
                // Turns each shown field into conditions of fieldId, op and val. Fields that
                // produce nothing add no entry.
                listSelect.clear();
                for (int i = 0; i < listProductFilterBeans.size(); i++) {
                    if (listProductFilterBeans.get(i).getSchemefieldType().equals("V") || listProductFilterBeans.get(i).getSchemefieldType().equals("S") || listProductFilterBeans.get(i).getSchemefieldType().equals("X") || listProductFilterBeans.get(i).getSchemefieldType().equals("J")) {
                        // Option 0 adds op "e" with an empty value, option 1 adds op "n" with an
                        // empty value, and option 2 adds op "c" with the typed text only if some
                        // text was typed. Position 3, left after a clear, adds nothing.
                        if(listProductFilterBeans.get(i).getPositionSelect() == 0){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("e");
                            filterSelectBean.setVal("");
                            listSelect.add(filterSelectBean);
                        }else if(listProductFilterBeans.get(i).getPositionSelect() == 1){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("n");
                            filterSelectBean.setVal("");
                            listSelect.add(filterSelectBean);
                        }else if(listProductFilterBeans.get(i).getPositionSelect() == 2){
                            if(!TextUtils.isEmpty(listProductFilterBeans.get(i).getShuruzhi())){
                                FilterSelectBean filterSelectBean = new FilterSelectBean();
                                filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                                filterSelectBean.setOp("c");
                                filterSelectBean.setVal(listProductFilterBeans.get(i).getShuruzhi());
                                listSelect.add(filterSelectBean);
                            }
                        }

                    } else if (listProductFilterBeans.get(i).getSchemefieldType().equals("C") || listProductFilterBeans.get(i).getSchemefieldType().equals("N") || listProductFilterBeans.get(i).getSchemefieldType().equals("P") || listProductFilterBeans.get(i).getSchemefieldType().equals("c")) {
                        if(!TextUtils.isEmpty(listProductFilterBeans.get(i).getMin())){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("h");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getMin());
                            listSelect.add(filterSelectBean);
                        }
                        if(!TextUtils.isEmpty(listProductFilterBeans.get(i).getMax())){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("m");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getMax());
                            listSelect.add(filterSelectBean);
                        }
                    } else if (listProductFilterBeans.get(i).getSchemefieldType().equals("B")) {
                        // Only a checked box adds an entry, op "e" with val "true". An unchecked
                        // box adds none.
                        if(listProductFilterBeans.get(i).getCheckBos()){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("e");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getCheckBos()+"");
                            listSelect.add(filterSelectBean);
                        }
                    } else if (listProductFilterBeans.get(i).getSchemefieldType().equals("D") || listProductFilterBeans.get(i).getSchemefieldType().equals("F") || listProductFilterBeans.get(i).getSchemefieldType().equals("T")) {
                        if(!TextUtils.isEmpty(listProductFilterBeans.get(i).getMin())){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("h");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getMin());
                            listSelect.add(filterSelectBean);
                        }
                        if(!TextUtils.isEmpty(listProductFilterBeans.get(i).getMax())){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("m");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getMax());
                            listSelect.add(filterSelectBean);
                        }
                    } else if (listProductFilterBeans.get(i).getSchemefieldType().equals("L") || listProductFilterBeans.get(i).getSchemefieldType().equals("Y") || listProductFilterBeans.get(i).getSchemefieldType().equals("MR") || listProductFilterBeans.get(i).getSchemefieldType().equals("R")) {
                        for (int j = 0; j < listProductFilterBeans.get(i).getListDx().size(); j++) {
                            SelectValueBean selectValueBean = listProductFilterBeans.get(i).getListDx().get(j);
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("c");
                            filterSelectBean.setVal(selectValueBean.codevalue);
                            listSelect.add(filterSelectBean);
                        }
                    }
                }
                Intent interred = new Intent();
                // With no conditions, "data" is an empty string, not an empty JSON array. "top"
                // and "all" go back too, so the caller can reopen this screen with the same state.
                interred.putExtra("data", !listSelect.isEmpty() ? JsonUtil.toJson(listSelect) : "");
                interred.putExtra("top", listProductFilterBeans);
                interred.putExtra("all", (Serializable) listProductFilterAllBeans);
                setResult(RESULT_OK, interred);

                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        // The visibility flag gates startProgressDialog, so no dialog is shown while the activity
        // is paused.
        _isVisible = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        _isVisible = false;
        super.onPause();
    }

    /**
     * Set in onResume and cleared in onPause.
     */
    private boolean _isVisible;
    protected CallLogLoadingDialog progressDialog;

    /**
     * Creates the dialog on first use and shows it. The follow-up check then re-shows an existing
     * dialog only if it is hidden. Nothing happens while the activity is not visible.
     */
    protected void startProgressDialog() {
        if (_isVisible) {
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

    /**
     * Dismisses and drops the dialog, so the next start builds a new one. If dismiss throws, the
     * reference is kept.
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

    /**
     * The back arrow closes the screen without setting a result, so the caller's filter is left
     * unchanged.
     */
    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }
}
