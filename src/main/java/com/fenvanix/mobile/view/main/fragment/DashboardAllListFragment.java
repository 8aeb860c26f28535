/*
 * Shows a searchable, sortable list of dashboards and opens a detail screen for a dashboard whose
 * count is at least one. Every load goes through the refresh layout: setup, the keyboard search
 * action, clearing the search box and a returned sort choice all call autoRefresh, whose listener
 * runs getDashboardList. That request sends the search text plus a sort condition built from
 * SortType and SortUpOrDown. Its callback refills alarmEntities, the list the adapter renders, in
 * place. The sort choice comes back from BeauSortActivity under request code 1001.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.entity.dashboard.PanelBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.DefaultItemDecoration;
import com.fenvanix.mobile.util.DisplayUtil;
import com.fenvanix.mobile.view.activity.BeauSortActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.DashboardDetailActivity;
import com.fenvanix.mobile.widget.TouchEditText;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 *@描述        仪表板列表
 */
public class DashboardAllListFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.imageSearch)
    ImageView imageSearch;
    @BindView(R.id.edit_search)
    TouchEditText edit_search;//搜索输入框
    @BindView(R.id.cancle_edit)
    TextView cancle_edit;//输入框右侧叉号图标


    /**
     * Sent as the sort screen's title; this class never assigns it, so it stays null unless set
     * from outside.
     */
    public String mEntityName;

    private CommonAdapter<PanelBean> adapter;

    /**
     * Backing list shared with the adapter; responses clear and refill this same instance rather
     * than replacing it, because the adapter keeps a reference to it.
     */
    private List<PanelBean> alarmEntities;

    /**
     * Sort options offered to BeauSortActivity, filled once in initView with a time entry and a
     * name entry.
     */
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();

    /**
     * Sort key returned from the sort screen; getDashboardList treats "time" as time sorting and
     * any other value, including the initial null, as name sorting.
     */
    String SortType;
    /**
     * True means ascending; before any sort is chosen it is false, so the first load with a null
     * SortType sends "namedesc".
     */
    boolean SortUpOrDown;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_list;
    }


    @Override
    public void init() {
        super.init();
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Order matters: the adapter must exist and the refresh listener must be registered before
     * autoRefresh, which starts the first load.
     */
    private void initView() {
        initRecycler();
        initRefreshLayout();

        search_sort.add(new BeauListFilterEntity.SearchSort("1", getString(R.string.yibiaoban_time_sort), "time"));
        search_sort.add(new BeauListFilterEntity.SearchSort("2", getString(R.string.yibiaoban_name_sort),  "name"));

        initListener();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // The extras are read only on RESULT_OK, so a cancelled sort screen keeps the
                // previous order and triggers no reload.
                if (resultCode == Activity.RESULT_OK) {
                    SortType = data.getStringExtra("sort.name");//排序项
                    SortUpOrDown = data.getBooleanExtra("sort.asc", true);//排序方式
                    String namezh = data.getStringExtra("sort.namezh");//排序项的中文名
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }

    private void initListener() {
        // Clearing acts only on non-empty text, then reloads so the list goes back to unfiltered
        // results.
        cancle_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除输入框内容
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    edit_search.setText("");
                    edit_search.clearFocus();
                    clickSearch();
                }
            }
        });

        // Keeps the clear icon visible only while the search box holds text.
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.INVISIBLE);
                } else {
                    cancle_edit.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.VISIBLE);
                }
            }
        });

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BeauSortActivity.class);
                // The option list travels as a Serializable extra; the current choice is not
                // passed, since the screen always starts with an empty key and descending order.
                intent.putExtra("sort.filter", (Serializable) search_sort);
                intent.putExtra("sort.name", "");
                intent.putExtra("sort.asc", false);
                intent.putExtra("sort.title", mEntityName);
                // The chosen sort arrives in onActivityResult under this same code 1001.
                startActivityForResult(intent, 1001);
            }
        });


        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //监听键盘搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏输入法
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //进行搜索操作
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }


    /*
     * 搜索栏弹出键盘
     * */
    private void showSoft() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit_search, 0);
    }

    /**
     * Hides the keyboard and reloads; the search text itself is read later by getDashboardList.
     */
    public void clickSearch() {
        //输入法隐藏
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
        refreshLayout.autoRefresh();
    }


    private void initRecycler() {
        alarmEntities = new ArrayList<>();
        for (int i = 0; i < 10; i++) {

        }
        // Each row shows the name, the count with a localized suffix, and the creator's name.
        adapter = new CommonAdapter<PanelBean>(getContext(), R.layout.item_view_dashboard_list, alarmEntities) {
            @Override
            protected void convert(ViewHolder holder, PanelBean dataDTO, int position) {
                holder.setText(R.id.item_sub_name, dataDTO.getName());
                holder.setText(R.id.txt_panel_num, dataDTO.getNum() + getString(R.string.str_db_num));
                holder.setText(R.id.txt_panel_man, dataDTO.getCreatename());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (alarmEntities == null || position > alarmEntities.size() || position < 0) {
                    return;
                }

                PanelBean dataDTO = alarmEntities.get(position);

                // Only entries with a count of at least one open the detail screen, which receives
                // id and name as extras; others get a toast saying the count is zero.
                if(dataDTO!=null&&dataDTO.getNum()>=1){

                    Intent intent = new Intent(getActivity(), DashboardDetailActivity.class);
                    Bundle bd2 = new Bundle();

                    bd2.putString("id", dataDTO.id);
                    bd2.putString("name", dataDTO.name);
                    intent.putExtras(bd2);
                    getActivity().startActivity(intent);
                }else{
                    showToast("仪表板数量为0");
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //添加分割线
        recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), Color.TRANSPARENT, DisplayUtil.dip2px(getContext(), 5f)));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);

    }

    private void initRefreshLayout() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDashboardList();
                // Ends the pull-to-refresh animation after a fixed 1000 ms delay, whether or not
                // the request has finished by then.
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Builds the filter request for all dashboards under the current server binding, using the
     * live search text.
     */
    private void getDashboardList() {
        Map<String, Object> param = new HashMap<>();
        param.put("serviceName", "getAllDashboardList");
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        param.put("type", "ALL");
        param.put("searchCondition", edit_search.getText().toString());
        // Example: SortType "time" with SortUpOrDown true sends "timeasc"; SortType "name" with
        // false sends "namedesc".
        if ("time".equals(SortType)) {
            if (SortUpOrDown) {
                param.put("sortCondition", "timeasc");
            } else {
                param.put("sortCondition", "timedesc");
            }
        } else {
            if (SortUpOrDown) {

                param.put("sortCondition", "nameasc");
            } else {
                param.put("sortCondition", "namedesc");
            }
        }

        CCData.INSTANCE.getPartnerService().getFilter(param).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body leaves the current list and the empty view unchanged.
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {//成功

                    // TypeToken keeps the generic element type so JsonUtil can build a List of
                    // PanelBean from the data payload.
                    Type type = new TypeToken<List<PanelBean>>() {
                    }.getType();
                    List<PanelBean> result = (List<PanelBean>) JsonUtil.fromJson(response.body().getData(), type);
                    // A null or empty result shows the empty view and clears the list, so rows
                    // from an earlier search do not remain.
                    if (result == null || result.size() <= 0) {
                        if(llEmpty!=null) {
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                        alarmEntities.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        llEmpty.setVisibility(View.GONE);

                        if (alarmEntities != null) {
                            alarmEntities.clear();
                            alarmEntities.addAll(result);
                            // adapter is set in initRecycler during setup, so this branch normally
                            // only notifies.
                            if (adapter == null) {
                                initRecycler();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // A non-success response is handled like an empty result.
                    if(llEmpty != null) {
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                    alarmEntities.clear();
                    adapter.notifyDataSetChanged();
                }


            }
            @Override
            public void onFailure(Call<JsonObject<Object>>call, Throwable t) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
