/*
 * Shows a pull-to-refresh list of dashboard panels loaded from a server, filtered by the search
 * box text and ordered by a choice returned from a separate sort screen. init builds the adapter
 * over the shared alarmEntities list, wires the refresh listener, adds two sort options, attaches
 * the input listeners and starts the first load. Pulling down, pressing the search key, clearing
 * the box and returning from the sort screen all call autoRefresh, whose listener runs
 * getDashboardList. That request reads the current search text, SortType and SortUpOrDown, and its
 * callback refills alarmEntities in place and shows or hides the empty-state view.
 */
package com.fenvanix.mobile.view.main.fragment;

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
import android.widget.EditText;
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

public class DashboardPartListFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.imageSearch)
    ImageView imageSearch;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.cancle_edit)
    TextView cancle_edit;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Built over the same list instance as alarmEntities, so the network callback clears and
     * refills that list in place and calls notifyDataSetChanged rather than assigning a new list.
     */
    private CommonAdapter<PanelBean> adapter;
    private List<PanelBean> alarmEntities;//数据数组;
    /**
     * Options handed to the sort screen; the third constructor argument of each entry is the
     * string getDashboardList compares SortType against.
     */
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();

    /**
     * Null until the sort screen returns a result; any value other than "time", null included,
     * makes getDashboardList sort by name.
     */
    String SortType; // "time" "name"
    /**
     * Starts false, so a load made before any sort choice sends "namedesc".
     */
    boolean SortUpOrDown; // true 升序 false 降序

    /**
     * Not assigned in this class; it is only read, as the title passed to the sort screen.
     */
    public String mEntityName;

    @Override
    public void init() {
        super.init();
        initView();
    }

    /**
     * The recycler and refresh listener are set up before autoRefresh, so the adapter and list
     * exist when the first refresh fires.
     */
    private void initView() {
        initRecycler();
        initRefreshLayout();
        search_sort.add(
                new BeauListFilterEntity.SearchSort("1",
                        getString(R.string.yibiaoban_time_sort),
                        "time"));
        search_sort.add(
                new BeauListFilterEntity.SearchSort("2",
                        getString(R.string.yibiaoban_name_sort),
                        "name"));
        initListener();
        // autoRefresh plays the refresh animation and calls the onRefresh listener, which starts
        // the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK and 1001 is the request code used when the search icon opens
        // the sort screen; "sort.asc" falls back to true if the result omits it.
        if (resultCode == -1 && requestCode == 1001) {
            SortType = data.getStringExtra("sort.name");
            SortUpOrDown = data.getBooleanExtra("sort.asc", true);
            data.getStringExtra("sort.namezh");
            refreshLayout.autoRefresh();
        }
    }

    private void initListener() {
        // Reloads only when there was text to clear, so tapping the button on an empty box does
        // nothing.
        cancle_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    edit_search.setText("");
                    refreshLayout.autoRefresh();
                }
            }
        });
        // Typing does not reload the list; the watcher only shows the clear button while the box
        // has text, and INVISIBLE keeps its layout space so the row does not shift.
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

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request sends an empty sort name and descending order whatever is currently
                // selected; the chosen sort comes back through onActivityResult.
                Intent intent = new Intent(mContext, BeauSortActivity.class);
                // The cast works because search_sort is an ArrayList, which is Serializable; its
                // entries must also be serializable for the extra to be written.
                intent.putExtra("sort.filter", (Serializable) search_sort);
                intent.putExtra("sort.name", "");
                intent.putExtra("sort.asc", false);
                intent.putExtra("sort.title", mEntityName);
                startActivityForResult(intent, 1001);
            }
        });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索框搜索
                    InputMethodManager mInputMethodManager = (InputMethodManager) (v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Hides the keyboard and triggers a refresh; the search text is read when the request is
     * built, not here.
     */
    public void clickSearch() {
        InputMethodManager mInputMethodManager = (InputMethodManager) (mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        mInputMethodManager.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
        refreshLayout.autoRefresh();
    }


    private void initRecycler() {
        alarmEntities = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
        }

        // Each row shows the panel name, the count with a localized suffix appended (num 3 gives
        // "3" followed by the suffix), and the creator name.
        adapter = new CommonAdapter<PanelBean>(getContext(), R.layout.item_view_dashboard_list, alarmEntities) {
            @Override
            protected void convert(ViewHolder holder, PanelBean panelBean, int position) {
                holder.setText(R.id.item_sub_name, panelBean.getName());
                holder.setText(R.id.txt_panel_num, panelBean.getNum() + getString(R.string.str_db_num));
                holder.setText(R.id.txt_panel_man, panelBean.getCreatename());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (alarmEntities != null && position <= alarmEntities.size() && position >= 0) {
                    PanelBean panelBean = alarmEntities.get(position);
                    if (panelBean != null) {
                        // Opens the detail screen with the panel's id and name under the extras
                        // "id" and "name".
                        Intent intent = new Intent(getActivity(), DashboardDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", panelBean.id);
                        bundle.putString("name", panelBean.name);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });


        // Adds a transparent 5 dp gap between rows, converted to pixels for the screen density.
        recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(),
                Color.TRANSPARENT, DisplayUtil.dip2px(getContext(), 5)));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }


    /**
     * 刷新布局
     */
    private void initRefreshLayout(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDashboardList();
                // The header closes 1000 ms after the request is queued, not when it completes,
                // because getDashboardList returns before the response arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
    }


    /**
     * Builds the request map (service name, binding from RunTimeManager, type "ALL", the raw
     * search text) and a sortCondition joining field and direction: SortType "time" with true
     * gives "timeasc", and SortType null with false gives "namedesc".
     */
    private void getDashboardList() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getAllDashboardList");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("type", "ALL");
        map.put("searchCondition",edit_search.getText().toString());

        if ("time".equals(SortType)) {
            if (SortUpOrDown) {
                //asc
                map.put("sortCondition", "timeasc");
            } else {
                //desc
                map.put("sortCondition", "timedesc");
            }
        } else {
            if (SortUpOrDown) {
                //asc
                map.put("sortCondition", "nameasc");
            } else {
                //desc
                map.put("sortCondition", "namedesc");
            }
        }

        // enqueue runs the call off the main thread; Retrofit on Android delivers the callback on
        // the main thread, which lets the callback touch the views.
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // With no body, the list and empty view keep their current state.
                if(response.body()==null){
                    return;
                }
                if (response.body().isSuccess()) {
                    // The TypeToken keeps the generic List<PanelBean> type so JsonUtil can turn
                    // the untyped data field into panel objects.
                    Type listdata = new TypeToken<List<PanelBean>>() {
                    }.getType();
                    List<PanelBean> list_all = (List<PanelBean>) JsonUtil.fromJson(response.body().getData(), listdata);
                    // A non-empty result hides the empty view and replaces the rows; an empty or
                    // unparsed result shows the empty view and clears them.
                    if (list_all != null && list_all.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        if (alarmEntities != null) {
                            alarmEntities.clear();
                            alarmEntities.addAll(list_all);
                            if (adapter == null) {
                                initRecycler();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (llEmpty != null) {
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                        alarmEntities.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A response the server marks as unsuccessful is treated like an empty result.
                    if (llEmpty != null) {
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                    alarmEntities.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed request also clears the rows, so stale results do not stay on screen
                // under the empty-state view.
                if (llEmpty != null) {
                    llEmpty.setVisibility(View.VISIBLE);
                }
                alarmEntities.clear();
                adapter.notifyDataSetChanged();
            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; without this call they stay null and
        // every later use of them fails.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
