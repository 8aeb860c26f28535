package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MyRecentRecordsAdapter;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.web.NewWebView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Recent-records list with a right sliding menu and an unread badge in the title bar. Registered
 * for events from init until onDestroy.
 */
public class MyRecordsActivity extends BaseActivity implements AdapterView.OnItemClickListener, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    String mEns = RunTimeManager.getInstance().getlanguage();
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.allmenubtn)
    ImageView allmenubtn;
    @BindView(R.id.bar_title_text)
    TextView barTitleText;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.message_num_tz)
    TextView messageNumTz;
    @BindView(R.id.message_num_99)
    TextView messageNum99;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_my_records)
    ListView lvMyRecords;
    @BindView(R.id.tv_no_records)
    TextView tvNoRecords;

    public SlidingMenu menu_R;

    private List<MyRecentRecords.MyRecord> list;
    private MyRecentRecordsAdapter adapter;
    private int currentPager = 1;
    private MyRecentRecords.MyRecord myRecord;

    @Override
    public void init(Bundle args) {
        super.init(args);
        // Registered before the menu is built so MessageNumX updates reach the badge.
        register();
        initView();
        initMenu();
        // Only page 1 of 10 items is ever requested. currentPager is only ever set to 1.
        requestData(currentPager);
    }

    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // Touch opening is off, so the menu opens only through showMenu from the title bar or the
        // right icon.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);
        // Seeds the badge from the stored count until a MessageNumX event arrives.
        MessageSetNCL((int) RunTimeManager.getInstance().getMessageNx());
    }

    private void requestData(int currentPager) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryRecentItems");
        map.put("pageNum", currentPager + "");
        map.put("pageSize", "10");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body returns without touching any view, and the refresh spinner is not
                // finished here.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {

                    Type type = new TypeToken<List<MyRecentRecords.MyRecord>>() {
                    }.getType();
                    // The data arrives untyped, so it is converted through a TypeToken to keep the
                    // element type.
                    List<MyRecentRecords.MyRecord> records = (List<MyRecentRecords.MyRecord>) JsonUtil.fromJson(response.body().getData(), type);
                    refreshLayout.finishRefresh();

                    if (records != null && records.size() > 0) {
                        tvNoRecords.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Replaces rather than appends. list and the adapter hold the same
                        // records.
                        list.clear();
                        adapter.clear();
                        list.addAll(records);
                        adapter.addData(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty result hides the refresh layout itself, not just the list.
                        refreshLayout.setVisibility(View.GONE);
                        tvNoRecords.setVisibility(View.VISIBLE);
                    }
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    tvNoRecords.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.setVisibility(View.GONE);
                tvNoRecords.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        list = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes at once; the request continues in the background.
                refreshLayout.finishRefresh();
                currentPager = 1;
                requestData(currentPager);
            }
        });
        adapter = new MyRecentRecordsAdapter(this);
        lvMyRecords.setAdapter(adapter);
        lvMyRecords.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_records;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on getObjid(): "task" opens detail mode 2, "event" mode 1. "dashboard" and
        // "report" open a web view, and anything else opens BeauInfoActivity. Any exception is
        // logged and the tap does nothing.
        myRecord = adapter.getItem(position);
        try {
            String recordId = myRecord.getId();
            String record = myRecord.getObjid();
            if ("task".equals(record)) {
                SjAndRwDetailActivity.StartSjAndRw(this, 2, recordId);
            } else if ("event".equals(record)) {
                SjAndRwDetailActivity.StartSjAndRw(this, 1, recordId);
            } else if ("dashboard".equals(record)) {
                // The web view gets its address through the static AppContext.urlString, so it
                // must be set before startActivity.
                AppContext.urlString = UrlManager.getRootUrl() + "/weiviewDashboardDetail.action?dashboardId=" + myRecord.getId();
                Intent intent = new Intent(this, NewWebView.class);
                startActivity(intent);
            } else if ("report".equals(record)) {
                AppContext.urlString = UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + myRecord.getId();
                Intent intent = new Intent(this, NewWebView.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, BeauInfoActivity.class);
                intent.putExtra("web", recordId);
                intent.putExtra("web.url",  UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordId));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the page only; no request is made here.
        currentPager = 1;
    }

    @OnClick({R.id.allmenubtn, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allmenubtn:
                finish();
                break;
            case R.id.iv_right:
                menu_R.showMenu();
                // Messages are cleared and a fresh menu fragment replaces the old one on every
                // open.
                MenuRightFragment.clearMessage();
                MenuRightFragment rightFragment = new MenuRightFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.id_Right_menu_frame, rightFragment).commit();
                break;
        }
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so no MessageNumX reaches a destroyed activity.
        unRegister();
    }

    public void onEventMainThread(MessageNumX queen) {
        MessageSetNCL(queen.messageNumX);
    }

    /**
     * Text is always set to the count. 0 or less hides both views, 1 to 99 shows the tz view, and
     * above 99 shows the number view instead. For example, 150 hides tz and shows num.
     */
    private void MessageSetNCL(int totalCount) {
        headerbar.setTzText(totalCount + "");
        if (totalCount > 0) {
            headerbar.setTzView(1);
            if (totalCount > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment rightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, rightFragment).commit();
    }
}
