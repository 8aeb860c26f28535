/*
 * Shows a server-provided list of dashboards, filtered by the search text and sorted by time or
 * name. init builds the recycler and refresh layout, adds the two sort options, wires the
 * listeners and starts a refresh. Every reload runs the refresh listener, which calls
 * getDashboardList; the keyboard search, clearing the text and a returned sort choice all start it
 * through autoRefresh. The response is copied into alarmEntities, the list the adapter was built
 * on, and the inherited empty view is shown or hidden. Tapping a row whose count is at least one
 * opens that dashboard's detail screen.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class DashboardListFragment extends DashboardAllListFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.imageSearch)
    ImageView imageSearch;
    @BindView(R.id.edit_search)
    TouchEditText edit_search;
    @BindView(R.id.cancle_edit)
    TextView cancle_edit;

    /**
     * Sort choices handed to BeauSortActivity; their keys "time" and "name" are the SortType
     * values that getDashboardList tests.
     */
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();

    private CommonAdapter<PanelBean> adapter;
    private List<PanelBean> alarmEntities;

    @Override
    public void init() {
        super.init();
        initView();
    }

    private void initView() {
        initRecycler();
        initRefreshLayout();

        search_sort.add(new BeauListFilterEntity.SearchSort("1", getString(R.string.yibiaoban_time_sort), "time"));
        search_sort.add(new BeauListFilterEntity.SearchSort("2", getString(R.string.yibiaoban_name_sort), "name"));

        initListener();


        refreshLayout.autoRefresh();
    }

    /**
     * Current sort; with these defaults the first request sends "timedesc". Any SortType other
     * than "time", including null, yields a name sort.
     */
    String SortType = "time";
    boolean SortUpOrDown = false;

    /**
     * Title passed to the sort screen; it is public and never assigned inside this class, so it
     * stays null unless set from outside.
     */
    public String mEntityName;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request started from imageSearch. data is
        // read without a null check on that result.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // If the extra is missing, SortType becomes null and the next request sorts by name; a
            // missing "sort.asc" defaults to ascending.
            SortType = data.getStringExtra("sort.name");
            SortUpOrDown = data.getBooleanExtra("sort.asc", true);
            data.getStringExtra("sort.namezh");
            refreshLayout.autoRefresh();
        }
    }

    private void initListener() {
        cancle_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when there is text to clear, so tapping cancel on an empty box causes
                // no extra reload.
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    edit_search.setText("");
                    edit_search.clearFocus();
                    // Reloads the list with an empty search condition.
                    clickSearch();
                }
            }
        });
        // Keeps cancle_edit visible only while the box has text; beforeTextChanged sees the old
        // text, while the other two callbacks see the new text.
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.INVISIBLE);
                } else {
                    cancle_edit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    cancle_edit.setVisibility(View.VISIBLE);
                }
            }
        });

        //点击搜索区
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sort picker with an empty sort name and descending flag; the choice
                // returns through onActivityResult under request code 1001.
                Intent intent = new Intent(mContext, BeauSortActivity.class);
                intent.putExtra("sort.filter", (Serializable) search_sort);
                intent.putExtra("sort.name", "");
                intent.putExtra("sort.asc", false);
                intent.putExtra("sort.title", mEntityName);
                startActivityForResult(intent, 1001);
            }
        });
        //点击软键盘上的搜索键
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void showSoft() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit_search, 0);
    }



    @Override
    public void clickSearch() {
        // The keyboard is hidden before the refresh starts, so it does not cover the reloaded
        // list.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
        refreshLayout.autoRefresh();
    }

    private void initRecycler() {
        alarmEntities = new ArrayList<>();
        for (int m = 0; m < 10; m++) {
        }
        // The adapter keeps this alarmEntities reference, so later updates must change the same
        // list in place instead of assigning a new one.
        adapter = new CommonAdapter<PanelBean>(getContext(), R.layout.item_view_dashboard_list, alarmEntities) {
            @Override
            protected void convert(ViewHolder holder, PanelBean item, int position) {
                holder.setText(R.id.item_sub_name, item.getName());
                // Shows the count followed by the str_db_num text; for example, a count of 3
                // becomes "3" plus that string.
                holder.setText(R.id.txt_panel_num, item.getNum() + getString(R.string.str_db_num));
                holder.setText(R.id.txt_panel_man, item.getCreatename());
                LinearLayout llHeadMan = holder.getView(R.id.ll_head_man);
                // The creator-head row is hidden for every item.
                llHeadMan.setVisibility(View.GONE);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (alarmEntities != null && position <= alarmEntities.size() && position >= 0) {
                    PanelBean nbean = alarmEntities.get(position);
                    // A row whose count is below 1 only shows a toast instead of opening the
                    // detail screen.
                    if (nbean != null && nbean.getNum() >= 1) {
                        Intent intent = new Intent(getActivity(), DashboardDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen receives the dashboard's id and name under the keys
                        // "id" and "name".
                        bundle.putString("id", nbean.id);
                        bundle.putString("name", nbean.name);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        showToast("仪表板数量为0");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });
        // Adds 5dp of vertical spacing between rows.
        recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5)));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDashboardList();
                // finishRefresh(1000) ends the indicator 1000 ms later without waiting for the
                // asynchronous request, so it can stop before the data arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    private void getDashboardList() {
        // Builds the request body from the fixed service name, the server binding, the current
        // search text and one of four sort keys.
        Map<String, Object> data = new HashMap<>();
        data.put("serviceName", "getAllDashboardList");
        data.put("binding", RunTimeManager.getInstance().getServerBinding());
        data.put("type", "thedashboardicreated");
        data.put("searchCondition", edit_search.getText());
        // Example: SortType "name" with SortUpOrDown true sends "nameasc"; "time" with false sends
        // "timedesc".
        if ("time".equals(SortType)) {
            if (SortUpOrDown) {
                data.put("sortCondition", "timeasc");
            } else {
                data.put("sortCondition", "timedesc");
            }
        } else {
            if (SortUpOrDown) {
                data.put("sortCondition", "nameasc");
            } else {
                data.put("sortCondition", "namedesc");
            }
        }
        // Retrofit's enqueue runs the call off the main thread and, on Android, delivers the
        // callbacks on the main thread, so views can be updated inside them.
        CCData.INSTANCE.getPartnerService().getFilter(data).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                // A null body leaves the current rows and the empty view as they were.
                if (body == null) {
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic List<PanelBean> type, which
                // erasure would otherwise lose, for the JSON conversion.
                Type listType = new TypeToken<List<PanelBean>>() {
                }.getType();
                List<PanelBean> dashboard = (List<PanelBean>) JsonUtil.fromJson(body.getData(), listType);
                if (dashboard != null && dashboard.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    if (alarmEntities != null) {
                        alarmEntities.clear();
                        alarmEntities.addAll(dashboard);
                        // If the adapter is missing, the recycler is rebuilt; otherwise the
                        // adapter is told that the shared list changed.
                        if (adapter == null) {
                            initRecycler();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A null or empty result clears the rows and shows the empty view.
                    llEmpty.setVisibility(View.VISIBLE);
                    alarmEntities.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed request is shown the same way as an empty result.
                llEmpty.setVisibility(View.VISIBLE);
                alarmEntities.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, parent, savedInstanceState);
        // Binds this class's annotated views to the freshly inflated root before returning it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
