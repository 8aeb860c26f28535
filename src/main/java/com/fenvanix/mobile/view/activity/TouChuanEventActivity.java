/*
 * Lists brief records for one chosen period, fetched 15 at a time and shown through
 * TouchuanAdapter inside a load-more container. A drop-down with four period options sets period
 * and restarts at page 1, while reaching the end of the list advances pageNUM and appends the next
 * page. pageNUM and period are shared by the request, its callbacks and the picker. Each callback
 * therefore first compares them with the values captured when its request was sent, and ignores
 * replies that no longer match. Pull-to-refresh is turned off because checkCanDoRefresh returns
 * false.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.TouchuanAdapter;
import com.fenvanix.mobile.bean.TouchuanBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TouChuanEventActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, LoadMoreHandler, PtrHandler, View.OnClickListener {


    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @BindView(R.id.touchuan_recycle)
    ListView touchuan_recycle;

    @BindView(R.id.load_more_list_view_container)
    public LoadMoreListViewContainer mLoadMoreLayout;

    @BindView(R.id.touchuan_check_layout)
    LinearLayout touchuan_check_layout;
    @BindView(R.id.touchuan_check)
    TextView touchuan_check;
    @BindView(R.id.touchuan_check_benzhou)
    TextView touchuan_check_benzhou;
    @BindView(R.id.touchuan_check_benzhou_iv)
    ImageView touchuan_check_benzhou_iv;

    @BindView(R.id.touchuan_check_shangzhou)
    TextView touchuan_check_shangzhou;
    @BindView(R.id.touchuan_check_shangzhou_iv)
    ImageView touchuan_check_shangzhou_iv;

    @BindView(R.id.touchuan_check_benyue)
    TextView touchuan_check_benyue;
    @BindView(R.id.touchuan_check_benyue_iv)
    ImageView touchuan_check_benyue_iv;

    @BindView(R.id.touchuan_check_shangyue)
    TextView touchuan_check_shangyue;
    @BindView(R.id.touchuan_check_shangyue_iv)
    ImageView touchuan_check_shangyue_iv;

    @BindView(R.id.touchuan_tanchuang)
    LinearLayout touchuan_tanchuang;

    /**
     * Current page, starting at 1; load-more, the period picker and the failure rollback all
     * change it.
     */
    private int pageNUM=1;
    /**
     * Also serves as the test for more pages: a reply of exactly this many items counts as a full
     * page.
     */
    private int pageSize=15;
    /**
     * checkDate overwrites this during init, so the initial value stays only when checkDate
     * receives an index outside 0 to 3.
     */
    private String period="thisweek";

    @Override
    public int getLayoutId() {
        return R.layout.activity_shijiantouchuan;
    }

    TouchuanAdapter touchuanAdapter;
    /**
     * Whether the period drop-down is currently open.
     */
    boolean istan=false;
    boolean isqiandao=false;

    private String briefType;
    int  checkpost=0;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setOnTitleBarClickListener(this);
        briefType=getIntent().getStringExtra("briefType");
        // checkpost selects the starting period; a missing extra gives 0, which is this week.
        checkpost= getIntent().getIntExtra("checkpost",0);
        // The event_qdbf brief type turns on the adapter's isqiandao mode; every other brief type
        // leaves it off.
        if ("event_qdbf".equals(briefType)){
            isqiandao=true;
        }
        touchuanAdapter=new TouchuanAdapter(this,isqiandao);
        touchuan_recycle.setAdapter(touchuanAdapter);
        touchuan_check_layout.setOnClickListener(this);
        touchuan_check_benzhou.setOnClickListener(this);
        touchuan_check_shangzhou.setOnClickListener(this);
        touchuan_check_benyue.setOnClickListener(this);
        touchuan_check_shangyue.setOnClickListener(this);
        // This makes the first request, because checkDate ends by resetting to page 1 and calling
        // initData.
        checkDate(checkpost);
    }

    public  void initData(){
        Map<String, Object>  map = new HashMap<>();
        map.put("pageNUM",pageNUM);
        map.put("pageSize",pageSize);
        map.put("period",period);
        map.put("briefType",briefType);
        map.put("serviceName","queryBriefList");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        // Captured so the callbacks can tell whether the user changed the page or the period while
        // this request was in flight.
        final String reqPeriod = period;
        final int reqPage = pageNUM;

        CCData.INSTANCE.getPartnerService().GetChuanTouData(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Example: a load-more for page 2 of thisweek is still pending when the user picks
                // lastmonth. pageNUM is now 1 and period is lastmonth, so the late reply is
                // dropped instead of being appended to the new list.
                if (reqPage != pageNUM || !reqPeriod.equals(period)) {
                    return;
                }
                JsonObject<Object> body = response.body();
                if (null == body) {
                    mLoadMoreLayout.loadMoreFinish(pageNUM == 1, false);
                    return;
                }
                JSONObject bodyBean = null;
                try {
                    bodyBean = new JSONObject(body.toString()).optJSONObject("data");
                    // When data is missing, bodyBean is null and the concatenation gives the text
                    // null, which Gson maps to a null bean; the exception that follows is handled
                    // by the catch below.
                    TouchuanBean  touchuanBean = new Gson().fromJson("" + bodyBean, TouchuanBean.class);
                    if (!ListUtils.isEmpty(touchuanBean.data)) {
                        // Page 1 replaces the adapter contents; later pages are appended.
                        if (pageNUM == 1) {
                            touchuanAdapter.changeData(touchuanBean.data);
                        } else {
                            touchuanAdapter.addData(touchuanBean.data);
                        }
                        // A full page passes true as the second argument and a shorter page passes
                        // false; for example, 15 items passes true and 9 items passes false.
                        if (touchuanBean.data.size()== pageSize) {
                            mLoadMoreLayout.loadMoreFinish(false, true);
                        } else {
                            mLoadMoreLayout.loadMoreFinish(false, false);
                        }
                    } else {
                        // The first argument is true only when page 1 comes back empty.
                        if (pageNUM == 1) {
                            mLoadMoreLayout.loadMoreFinish(true, false);
                        } else {
                            mLoadMoreLayout.loadMoreFinish(false, false);
                        }
                    }

                } catch (Exception json) {
                    json.printStackTrace();
                    // Parse failures report the same way as a null body, with the first argument
                    // true only on page 1.
                    mLoadMoreLayout.loadMoreFinish(pageNUM == 1, false);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable error) {
                Log.d("GetChuanTouData", "" + error.getMessage());
                if (reqPage != pageNUM || !reqPeriod.equals(period)) {
                    return;
                }
                // Rolls back the page number that onLoadMore advanced, so the next load-more asks
                // for the same page again; passing true as the second argument keeps further
                // loading possible.
                if (pageNUM > 1) {
                    pageNUM--;
                }
                mLoadMoreLayout.loadMoreFinish(false, true);
            }
        });
    }

    protected void initLoadMore() {
        mLoadMoreLayout.setAutoLoadMore(true);
        mLoadMoreLayout.setOffsetSize(3);
        mLoadMoreLayout.useDefaultFooter();
        // Registering this activity as the handler routes load-more events to onLoadMore.
        mLoadMoreLayout.setLoadMoreHandler(this);
    }

    protected void initRefresh() {

    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advances the page before requesting; onFailure undoes this step when the request fails.
        pageNUM++;
        initData();
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        pageNUM=1;
        initData();
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Tapping the header row toggles the drop-down; each option goes through checkDate, which
        // also closes it.
        if (view == touchuan_check_layout) {
            if (istan){
                istan=false;
                touchuan_tanchuang.setVisibility(View.GONE);
            }else {
                istan=true;
                touchuan_tanchuang.setVisibility(View.VISIBLE);
            }
        }
        if (view==touchuan_check_benzhou){
            checkDate(0);
        }
        if (view==touchuan_check_shangzhou){
            checkDate(1);
        }
        if (view==touchuan_check_benyue){
            checkDate(2);
        }
        if (view==touchuan_check_shangyue){
            checkDate(3);
        }
    }

    /**
     * Resets all four options to the plain colour with their marks hidden, then highlights index i
     * (0 this week, 1 last week, 2 this month, 3 last month), sets period and the header label,
     * closes the drop-down and reloads from page 1. Any other index leaves the period and the
     * label unchanged but still reloads.
     */
    private void checkDate(int i){
        touchuan_check_benzhou.setTextColor(getColor(R.color.color_333333));
        touchuan_check_shangzhou.setTextColor(getColor(R.color.color_333333));
        touchuan_check_benyue.setTextColor(getColor(R.color.color_333333));
        touchuan_check_shangyue.setTextColor(getColor(R.color.color_333333));
        touchuan_check_benzhou_iv.setVisibility(View.GONE);
        touchuan_check_shangzhou_iv.setVisibility(View.GONE);
        touchuan_check_benyue_iv.setVisibility(View.GONE);
        touchuan_check_shangyue_iv.setVisibility(View.GONE);

        if (i==0){
            touchuan_check_benzhou.setTextColor(getColor(R.color.color_006dcc));
            touchuan_check_benzhou_iv.setVisibility(View.VISIBLE);
            period="thisweek";
            touchuan_check.setText("本周");
        }
        if (i==1){
            touchuan_check_shangzhou.setTextColor(getColor(R.color.color_006dcc));
            touchuan_check_shangzhou_iv.setVisibility(View.VISIBLE);
            period="lastweek";
            touchuan_check.setText("上周");

        }
        if (i==2){
            touchuan_check_benyue.setTextColor(getColor(R.color.color_006dcc));
            touchuan_check_benyue_iv.setVisibility(View.VISIBLE);
            period="thismonth";
            touchuan_check.setText("本月");
        }
        if (i==3){
            touchuan_check_shangyue.setTextColor(getColor(R.color.color_006dcc));
            touchuan_check_shangyue_iv.setVisibility(View.VISIBLE);
            period="lastmonth";
            touchuan_check.setText("上月");
        }
        istan=false;
        touchuan_tanchuang.setVisibility(View.GONE);
        // The page resets before the request, so the captured reqPage is 1 and any reply still
        // pending for the old period is ignored.
        pageNUM=1;
        initData();
    }
}
