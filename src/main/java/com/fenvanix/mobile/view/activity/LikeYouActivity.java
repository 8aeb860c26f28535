/*
 * Fetches a paged list of user names and ids from the "getChattersInfo" service for the id passed
 * in the intent, and shows it with LikeYouAdapter inside a SmartRefreshLayout. Pull-to-refresh
 * resets pagenum to 0 and load-more advances it by 20; both call getHttp, which sends createJson's
 * query. The callback either replaces the list, when isFromRefresh holds, or appends to it. The
 * response array is looked up under commentId when one is given, otherwise under id. A static
 * field points at the live activity until it is destroyed.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.LikeYouAdapter;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.Data;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeYouActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at that activity, so
     * destroying an older screen cannot clear a newer one.
     */
    public static LikeYouActivity instance;
    ZentaRioTitleBar headerbar;
    /**刷新控件 */
    private SmartRefreshLayout refreshLayout;
    private ListView relateListView;
    private List<Data> mDdata = new ArrayList<>();
    LikeYouAdapter mAdapter = null;
    public String id;
    /**
     * An item offset, not a page index: 0, 20, 40 and so on, sent as showskip.
     */
    public int pagenum = 0;
    public String commentId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = LikeYouActivity.this;
        headerbar = findViewById(R.id.headerbar);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        relateListView = (ListView) findViewById(R.id.relateListView);
        headerbar.setOnTitleBarClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The step of 20 matches the showlimit of "20" in createJson.
                pagenum += 20;
                getHttp();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pagenum = 0;
                getHttp();
            }
        });
        headerbar.setTitle(this.getResources().getString(R.string.zanguo));
        headerbar.setRightText("");
        initView();
    }

    private void initView() {
        // Both values must be read before autoRefresh, because createJson and the response parsing
        // use them.
        id = getIntent().getStringExtra("id");
        commentId = getIntent().getStringExtra("commentId");
        // The first page is fetched through autoRefresh, which runs the refresh callback.
        refreshLayout.finishRefresh();
        refreshLayout.autoRefresh();
    }

    /**
     * 获取数据
     */
    public void getHttp() {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getChattersInfo");
        // The data entry is a JSON string built with the pagenum in effect when the request is
        // made.
        map.put("data", createJson());

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body or an unsuccessful result stops the indicators and returns without
                // touching the list.
                if (response.body() == null || !response.body().isSuccess()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                if (response.body().isSuccess()){
                    List<Data> datas = new ArrayList<>();
                    try {
                        // The body is turned back into text and reparsed; the users are expected
                        // under data.<key>, where the key is commentId or id.
                        JSONObject jb = new JSONObject(response.body().toString());
                        JSONObject dataObj = jb.optJSONObject("data");
                        JSONArray listss;
                        // A non-empty commentId takes priority; with commentId "c1" the array is
                        // read from data.c1.
                        if (commentId != null && !"".equals(commentId)) {
                            listss = dataObj.optJSONArray(commentId);
                        } else {
                            listss = dataObj.optJSONArray(id);
                        }

                        // If data or the array is absent, the resulting exception lands in the
                        // catch below, and datas keeps only the entries added so far, possibly
                        // none.
                        for (int i = 0; i < listss.length(); i++) {
                            JSONObject bean = listss.getJSONObject(i); // 遍历 jsonarray 数组，把每一个对象转成 json 对象
                            String name = bean.optString("userName");
                            String icon = bean.optString("userId");
                            Data entity=new Data();
                            entity.userId=icon;
                            entity.userName=name;
                            datas.add(entity);
                        }


                    } catch (Exception e) {

                    }
                    refreshLayout.finishRefresh();
                    // On a refresh that returned users, the list is replaced and a new adapter is
                    // attached.
                    if (isFromRefresh() && datas != null && datas.size() > 0) {
                        mDdata.clear();
                        mDdata.addAll(datas);
                        mAdapter = new LikeYouAdapter(LikeYouActivity.this, mDdata);
                        relateListView.setAdapter(mAdapter);
                        refreshLayout.finishRefresh();
                        // A page of fewer than 15 items disables load-more: 12 results turn it
                        // off, a full page of 20 leaves it on.
                        if (mDdata.size() < 15) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        // Load-more branch: new users are appended through the adapter, and the
                        // same 15-item threshold, checked on mDdata, decides whether more can be
                        // loaded.
                        if (datas != null && datas.size() > 0) {
                            if (mAdapter != null) {
                                mAdapter.addData(datas);
                            }
                            refreshLayout.finishLoadMore();
                            if (mDdata.size() < 15) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (mDdata != null) {
                            if (isFromRefresh()) {
                                mDdata.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            refreshLayout.finishLoadMore();
                            if (ListUtils.isEmpty(mDdata)) {
                            }

                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more steps pagenum back, so the next attempt asks for the same
                // offset again. For example, 40 becomes 20, and the next load-more sends 40 again.
                if (!isFromRefresh()) {
                    pagenum -= 20;
                }
                // String.valueOf turns a null message into the text "null" for the toast.
                Toast.makeText(LikeYouActivity.this, String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for a single feed ("findone", limit 1, skip 0) identified by id. The show fields carry
     * the page size 20 and the current offset; every value is a string except showskip, which is
     * an int.
     */
    public String createJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("queryType", "findone");
            obj.put("feedId", id);
            obj.put("feedSort", "lastModifyDate");
            obj.put("limit", "1");
            obj.put("skip", "0");
            obj.put("showlimit", "20");
            obj.put("showskip", pagenum);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /** 判断是否从刷新来的刷新，数据小于等于1的标记为刷新 */
    protected boolean isFromRefresh() {
        // Since pagenum only takes the values 0, 20, 40 and so on, this holds only at offset 0,
        // that is, after a refresh or for the first request.
        return pagenum <= 1;
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.likeyou_activity;
    }
}
