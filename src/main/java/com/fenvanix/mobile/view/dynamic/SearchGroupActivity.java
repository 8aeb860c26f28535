/*
 * Loads the current user's group list into a pull-to-refresh list, lets the user narrow it by
 * typing part of a group name, and sends the tapped group on to ShareDynamicActivity together with
 * the "chatId" extra this screen was started with. init schedules an automatic refresh, and each
 * refresh start calls initData. initData fetches the list from the server when the device is
 * online and stores the response under the user id plus "group". When offline it hands over to
 * getCacheData, which reads that stored string back. Both paths sort guanzhudatea with
 * NameComParatorMember and build a fresh SearchGroupAdapter. The text watcher reads the same
 * guanzhudatea list, and both loaders replace it.
 */
package com.fenvanix.mobile.view.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.SearchGroupAdapter;
import com.fenvanix.mobile.bean.CnumberBean;
import com.fenvanix.mobile.db.myInformationDB;
import com.fenvanix.mobile.entity.MyInformationTable;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NameComParatorMember;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.view.activity.ShareDynamicActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索小组页面
 */
public class SearchGroupActivity extends BaseActivity implements PtrHandler {
    @BindView(R.id.gzlist)
    ListView gzlist;
    @BindView(R.id.et_search_content1)
    EditText et_search_content1;
    @BindView(R.id.cancelTextView2)
    TextView cancelTextView2;
    @BindView(R.id.zanwushujufl)
    LinearLayout zanwushujufl;
    @BindView(R.id.load_more_list_view_ptr_frame)
    public PtrFrameLayout mRefreshLayout;
    /**
     * Full group list, replaced wholesale by each server or cache load; it stays null until one of
     * them succeeds.
     */
    private List<CnumberBean.NumberData> guanzhudatea;//数据
    /**
     * Rebuilt as a new list on every text change, holding only the groups whose names contain the
     * typed text.
     */
    private List<CnumberBean.NumberData> guanzhudatea1;//搜索后的数据

    public SearchGroupAdapter adapter;
    private String gzuid;
    private NameComParatorMember sortName;
    public MyInformationTable mGroupTable;
    public myInformationDB mGroupDB;
    /**
     * Never read here except to forward it unchanged as the "chatId" extra when a group is picked.
     */
    public String dynamicId;//要转发的动态id

    @Override
    public int getLayoutId() {
        return R.layout.search_group_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The user id is sent as "userId" in the group request and also prefixes the cache key, so
        // each user has a separate cached list.
        gzuid = RunTimeManager.getInstance().getUserId();
        dynamicId = getIntent().getStringExtra("chatId");
        mGroupTable = new MyInformationTable();
        mGroupDB = new myInformationDB(this);

        initView();
        // The refresh is only posted here, so initRefresh below installs the PtrHandler before the
        // delayed autoRefresh runs.
        initRequestData();
        initRefresh();
        addlistener();
    }


    /**
     * 设置监听
     */
    private void addlistener() {
        // listView 的item选中监听
        gzlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Passes the group's name and id plus dynamicId, then finishes so that Back from
                // the share screen does not return to this search.
                Intent intent = new Intent(SearchGroupActivity.this, ShareDynamicActivity.class);
                intent.putExtra("groupname", guanzhudatea.get(position).name);
                intent.putExtra("groupid", guanzhudatea.get(position).id);
                intent.putExtra("chatId", dynamicId);
                mContext.startActivity(intent);
                SearchGroupActivity.this.finish();
            }
        });
        cancelTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchGroupActivity.this.finish();
            }
        });

        et_search_content1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching uses String.contains, so it is case-sensitive and finds substrings
                // anywhere. For example, typing "Dev" matches "Dev team" and "Web Dev" but not
                // "dev ops". Items with a null name are skipped.
                guanzhudatea1 = new ArrayList<>();
                if (s.length() > 0) {

                    // If no list has loaded yet, typing changes neither list nor empty-view
                    // visibility.
                    if (guanzhudatea != null) {
                        for (int i = 0; i < guanzhudatea.size(); i++) {
                            if (guanzhudatea.get(i).name != null && guanzhudatea.get(i).name
                                    .contains(s.toString())) {
                                guanzhudatea1.add(guanzhudatea.get(i));
                            }
                        }

                        if (guanzhudatea1 != null && guanzhudatea1.size() > 0) {
                            zanwushujufl.setVisibility(View.INVISIBLE);
                            gzlist.setVisibility(View.VISIBLE);
                            if (adapter != null) {
                                // The matches go to the existing adapter through addData. If no
                                // load has created an adapter yet, the matches are not passed on.
                                adapter.addData(guanzhudatea1);
                            }
                        } else {
                            gzlist.setVisibility(View.INVISIBLE);
                            zanwushujufl.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // Clearing the search box rebuilds the adapter over the full list. An empty or
                    // null list shows the empty-state layout instead.
                    if (guanzhudatea != null && guanzhudatea.size() > 0) {
                        zanwushujufl.setVisibility(View.INVISIBLE);
                        gzlist.setVisibility(View.VISIBLE);
                        adapter = new SearchGroupAdapter(mContext, guanzhudatea);
                        gzlist.setAdapter(adapter);
                    } else {
                        gzlist.setVisibility(View.INVISIBLE);
                        zanwushujufl.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }


    private void initRequestData() {
        // After a 150 ms delay the layout starts a refresh, which reaches onRefreshBegin and so
        // initData.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }

    private void initRefresh() {
        // Sets a minimum loading time of 1000 on the layout and registers this activity as the
        // handler, so checkCanDoRefresh and onRefreshBegin below drive pulls.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        // Key under which this header keeps its own last-update time, separate from headers that
        // use other keys.
        header.setLastUpdateTimeKey("refreshdown1");
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);

    }

    public void getCacheData() {
        // Reads the string initData stored under the same user-plus-"group" key. With nothing
        // stored, Gson returns null and the else branch shows the empty layout.
        String string = SpUtil.getString(mContext, gzuid + "group");
        Gson gson = new Gson();
        CnumberBean numberBean = gson.fromJson(string, CnumberBean.class);
        if (numberBean != null && numberBean.data != null) {
            if (guanzhudatea != null && guanzhudatea.size() > 0) {
                guanzhudatea.clear();
            }
            guanzhudatea = numberBean.data;
            if (guanzhudatea.size() == 0) {
                zanwushujufl.setVisibility(View.VISIBLE);
            } else {
                zanwushujufl.setVisibility(View.INVISIBLE);
            }
            sortName = new NameComParatorMember();
            mRefreshLayout.clearAnimation();
            // Every branch of both loaders calls refreshComplete, so the header never stays in its
            // refreshing state.
            mRefreshLayout.refreshComplete();
            // Any exception from sorting or adapter creation is discarded, and the list view keeps
            // whatever adapter it had before.
            try {
                Collections.sort(guanzhudatea, sortName);

                adapter = new SearchGroupAdapter(mContext, guanzhudatea);

                gzlist.setAdapter(adapter);

            } catch (Exception e) {
            }
        } else {
            zanwushujufl.setVisibility(View.VISIBLE);
            mRefreshLayout.refreshComplete();
        }
    }


    /**
     * 获取关注组的数据
     */
    private void initData() {
        //判断网络是否连接
        if (!NetStateUtils.isNetworkConnected(this)) {
            getCacheData();
            return;
        }

        // Request parameters: the server binding from RunTimeManager, the service name
        // "getChatterGroupList", and the current user id.
        Map<String, Object> filter = new HashMap<>();
        filter.put("binding", RunTimeManager.getInstance().getServerBinding());
        filter.put("serviceName", "getChatterGroupList");
        filter.put("userId", gzuid);
        Call<JsonObject<Object>> filter1 = CCData.INSTANCE.getPartnerService().getFilter(filter);
        filter1.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                // A response without a body only ends the refresh and leaves the list and empty
                // layout as they were.
                if (response.body() == null) {
                    mRefreshLayout.refreshComplete();
                    return;
                }
                if (response.body().isSuccess()) {
                    // A TypeToken is needed because the element type of a generic List is erased
                    // at runtime and Gson could not otherwise build NumberData items.
                    Type type = new TypeToken<List<CnumberBean.NumberData>>() {
                    }.getType();
                    List<CnumberBean.NumberData> data = JsonUtil.fromJson(response.body().getData(), type);

                    // The body's string form is stored before the data is checked for null, so
                    // even an empty result replaces the old cache entry.
                    SpUtil.putString(mContext, gzuid + "group", response.body().toString());
                    guanzhudatea = data;
                    if (guanzhudatea == null) {
                        zanwushujufl.setVisibility(View.VISIBLE);
                        mRefreshLayout.refreshComplete();
                        return;
                    }

                    if (guanzhudatea.size() == 0) {
                        zanwushujufl.setVisibility(View.VISIBLE);
                    } else {
                        zanwushujufl.setVisibility(View.INVISIBLE);
                    }
                    sortName = new NameComParatorMember();
                    mRefreshLayout.clearAnimation();
                    mRefreshLayout.refreshComplete();
                    try {
                        Collections.sort(guanzhudatea, sortName);

                        adapter = new SearchGroupAdapter(mContext, guanzhudatea);

                        gzlist.setAdapter(adapter);

                    } catch (Exception e) {
                    }
                } else {
                    // On a failed service result or network failure the old list stays in memory
                    // and the empty layout is shown over it.
                    mRefreshLayout.refreshComplete();
                    zanwushujufl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                mRefreshLayout.refreshComplete();
                zanwushujufl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds a JSON string of the form {"userId": <current user id>, "followType": s}. If put
     * throws, the partly filled object is still returned.
     */
    public String createJson(String s) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("userId", gzuid);
            obj.put("followType", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated SearchGroupActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull only starts refreshing when gzlist cannot scroll further up, so a downward scroll
        // inside the list is not taken as a pull.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Both the delayed automatic refresh and manual pulls reload the list through initData.
        initData();
    }

    private void initView() {
    }

}
