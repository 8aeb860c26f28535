/*
 * Lets the user pick a group and returns it to the caller. OnRefresh asks the partner service for
 * the user's groups, puts a fixed first entry in front of them, marks the entry whose id matches
 * the "groupId" extra, and records its index in pp. It then posts message 1 or -1 to hanlder,
 * which shows either the list or the retry layout. Tapping an item either returns its "groupname"
 * and "groupid" with RESULT_OK or simply closes the screen. Pull-to-refresh and the retry layout
 * both rerun the same request.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GroupInfoAdapter;
import com.fenvanix.mobile.entity.group.GetGroupInfo;
import com.fenvanix.mobile.entity.group.GetGroupInfoMessage;
import com.fenvanix.mobile.entity.group.GroupInfo;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.parser.GetGroupInfoParser;
import com.fenvanix.mobile.util.Json;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.CustomListView;
import com.fenvanix.mobile.weight.LoadingView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private CustomListView listview;
    private GroupInfoAdapter adapter;
    private GroupInfo last;
    private GroupInfo first;
    private LinearLayout group_network;
    private LoadingView loadingview;
    /**
     * Index in total of the currently selected entry; 0 until a matching group is found.
     */
    int pp;
    String group_name = "";
    private Context context;
    private String groupId = "";
    private GetGroupInfo info;
    /**
     * Rows shown by the adapter, with first always at index 0 followed by the server's groups.
     */
    List<GroupInfo> total = new ArrayList<>();
    private ZentaRioTitleBar headerbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, hence before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        context = this;
        seupView();
        addListener();
    }

    Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 means total was rebuilt and the list is shown; -1 means any failure and
            // swaps the list for the retry layout. Both hide the loading view.
            switch (msg.what) {

                case 1:
                    loadingview.setVisibility(View.GONE);
                    group_network.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    adapter.changeData(total);
                    listview.setAdapter(adapter);
                    listview.setClickable(false);
                    listview.setSelected(false);
                    // Ends a pull-to-refresh that may have triggered this load.
                    listview.onRefreshComplete();
                    break;
                case -1:
                    Tools.showInfo(context, "获取组信息失败");
                    loadingview.setVisibility(View.GONE);
                    group_network.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void seupView() {
        adapter = new GroupInfoAdapter(context);
        // Fixed leading entry with an empty id; its name comes from R.string.group_public.
        first = new GroupInfo();
        first.setName(getString(R.string.group_public));
        first.set_id("");
        last = new GroupInfo();
        last.setName(getString(R.string.myself));
        last.set_id("");
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        group_name = getIntent().getStringExtra("quanxian");
        groupId = getIntent().getStringExtra("groupId");
        listview = (CustomListView) findViewById(R.id.group);
        loadingview = (LoadingView) findViewById(R.id.grouploading);
        group_network = (LinearLayout) findViewById(R.id.group_nonetWork);
        // Pull-to-refresh is disabled while the loading view is showing.
        if (loadingview.getVisibility() == View.VISIBLE) {
            listview.setCanRefresh(false);
        }
        OnRefresh();
    }

    /**
     * Requests the user's groups ("my") and rebuilds total on success. Parse errors and network
     * failures are reported with a message of -1, which shows the retry layout.
     */
    private void OnRefresh() {
        // The request body is the GetGroupInfo object serialized to JSON under "data", with
        // queryType "my", alongside the server binding and the service name.
        info = new GetGroupInfo();
        info.setLimit(0);
        info.setPageNUM(0);
        info.setQueryType("my");
        info.setSortValue(-1);
        String json = Json.toJson(info);
        HashMap<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getGroupInfo");
        map.put("data", json);

        CCData.INSTANCE.getPartnerService()
                .getFilter(map)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        try {
                            // A null response body throws here and lands in the catch below, which
                            // reports it as failure -1.
                            GetGroupInfoMessage jsObj = GetGroupInfoParser.getGroupInfo(response.body().toString());
                            if (jsObj.isResult()) {
                                total.clear();
                                // Because first takes index 0, server groups shift by one; the
                                // server's first group ends up at total index 1, so matching it
                                // sets pp to 1.
                                total.add(0, first);
                                total.addAll(jsObj.getList());
                                // A null, empty or "no" groupId selects the fixed first entry.
                                if (groupId == null || groupId.equals("") || groupId.equals("no")) {
                                    total.get(0).setSelect(true);
                                    pp = 0;
                                } else {
                                    // No break, so if several entries share the id, the last one
                                    // is selected. If none matches, nothing is marked and pp keeps
                                    // its earlier value.
                                    for (int i = 0; i < total.size(); i++) {
                                        if (groupId.equals(total.get(i).get_id())) {
                                            total.get(i).setSelect(true);
                                            pp = i;
                                        }
                                    }
                                }
                                hanlder.sendEmptyMessage(1);
                            } else {
                                hanlder.sendEmptyMessage(-1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hanlder.sendEmptyMessage(-1);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        hanlder.sendEmptyMessage(-1);
                    }
                });
    }

    private void addListener() {
        // Tapping the retry layout shows the loading view and repeats the request.
        group_network.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                loadingview.setVisibility(View.VISIBLE);
                group_network.setVisibility(View.GONE);
                OnRefresh();
            }
        });
        listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                OnRefresh();
            }
        });
        adapter.setOnItemtListener(new GroupInfoAdapter.OnItemListener() {
            @Override
            public void zhengti(int id) {
                if (pp != id) {
                    total.get(id).setSelect(true);
                    total.get(pp).setSelect(false);
                    adapter.changeData(total);
                    Intent i = new Intent();
                    i.putExtra("groupname", total.get(id).getName());
                    i.putExtra("groupid", total.get(id).get_id());
                    setResult(Activity.RESULT_OK, i);
                }
                finish();

            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen.
        return R.layout.aboutgroup;
    }


    @Override
    public void onClickLeft(View view) {
        // The left title-bar button closes the screen without setting a result.
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }

}
