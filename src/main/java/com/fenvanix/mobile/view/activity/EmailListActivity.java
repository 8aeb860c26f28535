/*
 * Shows a paged list of email records for the record id passed in the launching intent, fetched
 * from the partner service 20 rows at a time through a pull-to-refresh layout. A refresh resets
 * the page counter and clears the shared relationData list, and a load-more raises the counter;
 * both call initData. Its callback either replaces or appends rows, switches between the list and
 * the no-data view, and decides whether further pages may load. Tapping a row opens
 * EmailDetailActivity with that row's id and the record id. A right-side sliding menu and a
 * title-bar message badge are set up once in onCreate.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.EmailListAdapter;
import com.fenvanix.mobile.entity.beau.EamilListListEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailListActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listviewemail)
    ListView ListViewEmail;
    @BindView(R.id.toutextview)
    TextView toutextview;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;   //顶部导航栏
    @BindView(R.id.noDataIcom)
    TextView noDataIcom;
    private SlidingMenu menu_R;  //右导航栏
    private String recordId;
    /**
     * The one list the adapter is built from: a refresh clears it, a first-page reply replaces its
     * contents and later pages append to it. Row clicks index into it by position.
     */
    List<EamilListListEntity.relationDataBean> relationData = new ArrayList<>();
    public EmailListAdapter adapter;
    /**
     * 1-based page number sent as pageNum; the callback treats any value <= 1 as the first page
     * and steps it back when a later page fails.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        headerbar.setOnTitleBarClickListener(this);
        // May be null or empty, in which case no automatic refresh runs and the list stays empty
        // until the user pulls to refresh.
        recordId = getIntent().getStringExtra("recordId");
        initMenu();

        // The optional "size" extra is shown as a count ahead of the records label until a
        // first-page reply with no rows overwrites it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("size"))) {
            toutextview.setText(getIntent().getStringExtra("size") + getString(R.string.records));
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is sent; both failure paths in the callback lower it
                // again so the same page is asked for next time.
                currentPage++;
                initData(recordId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are dropped before the reply arrives, so the first-page branch rebuilds the
                // list from scratch.
                relationData.clear();
                currentPage = 1;
                initData(recordId);
                // The refresh indicator is finished at once here, without waiting for the reply;
                // the callback finishes it again on page 1.
                refreshLayout.finishRefresh();
            }
        });
        // Load-more starts enabled; each successful reply then enables or disables it from the row
        // count.
        refreshLayout.setEnableLoadMore(true);
        if (!TextUtils.isEmpty(recordId)) {
            // autoRefresh runs onRefresh, so the first page loads as soon as the screen opens.
            refreshLayout.autoRefresh();
        }


        ListViewEmail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The empty check keeps a tap during a cleared refresh from indexing an empty
                // list; the position is used directly as the relationData index.
                if (!ListUtils.isEmpty(relationData)) {
                    Intent intent = new Intent(EmailListActivity.this, EmailDetailActivity.class);
                    intent.putExtra("emailId",relationData.get(position).id);
                    intent.putExtra("recordId",recordId);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * 右导航栏
     */
    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(2);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, 1);
        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);
        // The badge count comes from RunTimeManager and is narrowed to int before it is shown.
        MessageSetNCL((int) RunTimeManager.getInstance().getMessageNx());
    }

    /**
     * 邮件列表
     * */
    private void initData(String recordId) {
        // Request parameters are all strings except the binding; pageSize "20" matches the
        // threshold of 20 used below to decide whether another page may exist.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getEmailHistory");
        map.put("recordId", recordId);
        map.put("pageNum", currentPage + "");
        map.put("pageSize", "20");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // An anonymous TypeToken subclass keeps the full entity type at runtime so
                    // JsonUtil can map the untyped data field onto it.
                    Type type = new TypeToken<EamilListListEntity>() {
                    }.getType();
                    EamilListListEntity entity = (EamilListListEntity) JsonUtil.fromJson(response.body().getData(), type);
                    // First page: the reply replaces the list or, when it has no rows, shows the
                    // no-data view.
                    if (currentPage <= 1) {
                        if (entity != null && !ListUtils.isEmpty(entity.relationData)) {
                            noDataIcom.setVisibility(View.GONE);
                            ListViewEmail.setVisibility(View.VISIBLE);
                            relationData.clear();
                            relationData.addAll(entity.relationData);
                            // The adapter is created on the first reply that has rows and is only
                            // handed new data after that.
                            if (adapter != null) {
                                adapter.changeData(relationData);
                            } else {
                                adapter = new EmailListAdapter(EmailListActivity.this, relationData);
                                ListViewEmail.setAdapter(adapter);
                            }
                            // For example, a first page of 20 rows keeps load-more on, while 7
                            // rows turns it off since no further page is expected.
                            if (relationData.size() < 20) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty first page sets the counter text to a fixed zero-records
                            // label and hides the list behind the no-data view.
                            toutextview.setText("0条记录");
                            noDataIcom.setVisibility(View.VISIBLE);
                            ListViewEmail.setVisibility(View.GONE);
                        }
                        refreshLayout.finishRefresh();
                    }else {
                        noDataIcom.setVisibility(View.GONE);
                        ListViewEmail.setVisibility(View.VISIBLE);
                        refreshLayout.finishLoadMore();
                        if (entity != null && !ListUtils.isEmpty(entity.relationData)) {
                            relationData.addAll(entity.relationData);
                            if (adapter != null) {
                                adapter.changeData(relationData);
                            } else {
                                adapter = new EmailListAdapter(EmailListActivity.this, relationData);
                                ListViewEmail.setAdapter(adapter);
                            }
                            // This compares the total row count, not the page size: after page 2
                            // returns 5 rows the total is 25, so load-more stays on and only an
                            // empty page reaches the branch below.
                            if (relationData.size() < 20) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty later page turns load-more off; currentPage is left at the
                            // page that came back empty.
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    // A reply without a body or a server-reported failure stops whichever
                    // indicator matches the current page, and a failed later page is stepped back
                    // so it is requested again. Loaded rows stay.
                    if (currentPage <= 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        currentPage--;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On a network failure, the indicator matching the current page is finished and
                // the list is kept. A failed later page is stepped back so it is requested again.
                if (currentPage <= 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    currentPage--;
                }
            }
        });

    }

    /*
     * 右导航上的消息条数赋值
     * */
    private void MessageSetNCL(int sz) {
        // The count text is set first; the two header views are then switched by range. For
        // example, 5 calls setTzView(1) only, 150 calls setTzView(0) then setNumView(1), and 0 or
        // a negative count calls setTzView(0) and setNumView(0).
        headerbar.setTzText("" + sz);
        if (sz > 0) {
            headerbar.setTzView(1);
            if (sz > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public int getLayoutId() {
        // ButterKnife.bind in onCreate looks up views of this layout, so every view bound by the
        // fields above must exist in it.
        return R.layout.activity_email_list;
    }

    @Override
    public void onClickLeft(View view) {
        // The left title-bar button closes the screen.
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Each press opens the menu, calls the static clearMessage on MenuRightFragment and puts a
        // new fragment instance into the right menu frame, replacing any earlier one.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment fragment_R = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment_R).commit();
    }
}
