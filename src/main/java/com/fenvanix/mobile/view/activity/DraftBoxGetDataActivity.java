/*
 * Loads messages of type "message" from the queryPushMessage service into a pull-to-refresh list,
 * with the title set from R.string.xitongxiaoxi. init reads two Intent extras, sets up the title
 * bar, schedules an automatic refresh, installs a classic header and builds a right-side sliding
 * menu. Each refresh calls initData, which asks for page 1 with a page size of 90000. On success
 * it sets a new NSystemAdapter on the list, and every path ends the refresh and updates the
 * empty-state frame. Both exits clear the suoYouRen and mSmart static fields.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NSystemAdapter;
import com.fenvanix.mobile.bean.CnumberBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own pull-to-refresh handler, load-more handler and title-bar click listener.
 */
public class DraftBoxGetDataActivity extends BaseActivity implements PtrHandler, LoadMoreHandler , ZentaRioTitleBar.OnTitleBarClickListener{


    @BindView(R.id.bar_title_text)
    TextView barTitleText;

    @BindView(R.id.gzlist)
    ListView gzlist;
    @BindView(R.id.zanwushuju)
    TextView zanwushuju;
    @BindView(R.id.zanwushujufl)
    FrameLayout zanwushujufl;
    @BindView(R.id.ivRightMenu)
    ImageView ivRightMenu;
    /**
     * Mode string from the "istongshi" extra; it is passed to NSystemAdapter and chooses the
     * branch taken in onRefreshBegin.
     */
    private String isguanzhu_x;
    private String gzuid;
    private List<CnumberBean.NumberData> guanzhudatea;

    public NSystemAdapter adapter;
    @BindView(R.id.load_more_list_view_ptr_frame)
    public
    PtrFrameLayout mRefreshLayout;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Override
   protected  void  onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this lookup, which goes through
        // DraftBoxGetDataActivity_ViewBinding, has run.
        ButterKnife.bind(this);
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_draft_box_get_data;
    }

    @Override
    public void init(Bundle saveInstanceState) {

        super.init(saveInstanceState);
        isguanzhu_x=getIntent().getStringExtra("istongshi");
        gzuid=getIntent().getStringExtra("isguanzhu_uid");
        initView();
        initRequestData();
        initRefresh();
        initLoadMore();
        initMenu();
    }

    private void initRequestData() {

        // The delay lets init finish first, so the handler and header from initRefresh are in
        // place when autoRefresh triggers onRefreshBegin.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);

        // menu_R is created later, in initMenu, but a click can only arrive after init has
        // returned, so the field is already set.
        ivRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_R.showMenu();
                MenuRightFragment.clearMessage();
                MenuRightFragment mMenuRightFragment = new MenuRightFragment();
                // Each click puts a new MenuRightFragment into id_Right_menu_frame; commit is
                // asynchronous.
                getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mMenuRightFragment).commit();

            }
        });
    }


    private void initRefresh() {

        // The header stays visible for at least 1000 ms per refresh.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        // Key under which the header records and looks up its last-refresh time, kept apart from
        // other screens' headers.
        header.setLastUpdateTimeKey("refreshdowno454");
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }
    protected void initLoadMore() {


    }

    private void initView() {

        // Button listeners are set here, and the title is filled from the string resource instead
        // of the layout.
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.xitongxiaoxi));
        headerbar.setImage();
    }

    private void initData(String attentionType) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryPushMessage");
        params.put("messagetype", "message");
        // Page 1 with a size of 90000 asks the server to return every message in a single
        // response; the values are sent as strings.
        params.put("page", "1");
        params.put("pageSize", "90000");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body is shown as the empty state.
                if (response.body() == null) {
                    mRefreshLayout.refreshComplete();
                    zanwushujufl.setVisibility(View.VISIBLE);
                    return;
                }
                if (response.body().isSuccess() == true) {
                    // TypeToken keeps the generic list type so that JsonUtil can build
                    // CnumberBean.NumberData elements.
                    Type type = new TypeToken<List<CnumberBean.NumberData>>() {
                    }.getType();
                    List<CnumberBean.NumberData> list = JsonUtil.fromJson(response.body().getData(), type);

                    guanzhudatea = list;
                    if (guanzhudatea == null) {
                        zanwushujufl.setVisibility(View.VISIBLE);
                        mRefreshLayout.refreshComplete();
                        return;
                    }

                    // An empty list shows the empty-state frame but still gets an adapter, which
                    // clears older rows.
                    if (guanzhudatea.size() == 0) {
                        zanwushujufl.setVisibility(View.VISIBLE);
                    } else {
                        zanwushujufl.setVisibility(View.INVISIBLE);
                    }
                    mRefreshLayout.clearAnimation();
                    mRefreshLayout.refreshComplete();
                    // If building or setting the adapter throws, the exception is caught and the
                    // previous adapter stays on the list.
                    try{
                        adapter = new NSystemAdapter(mContext, guanzhudatea, isguanzhu_x);
                        gzlist.setAdapter(adapter);
                    }catch (Exception e){
                    }

                } else {
                    mRefreshLayout.refreshComplete();
                    zanwushujufl.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Network or conversion failures leave the empty state showing.
                mRefreshLayout.refreshComplete();
                zanwushujufl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns a JSON object with userId and followType; when gzuid is null, org.json leaves the
     * userId key out.
     */
    public String createJson(String attentionType) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", gzuid);
            json.put("followType", attentionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }



    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only while gzlist is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // "beiguanzhu" maps to "followme"; any other mode, null included, maps to "mefollow".
        if("guanzhu".equals(isguanzhu_x)){
            initData("mefollow");
        }else if("beiguanzhu".equals(isguanzhu_x)){
            initData("followme");
        }else {
            initData("mefollow");
        }

    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }


    @Override
    public void onClickLeft(View v) {
        // Title-bar back sets General to false, while system back sets it to true; both exits
        // clear suoYouRen and mSmart to empty strings.
        SaveTemporaryData.suoYouRen="";
        SaveTemporaryData.mSmart="";
        SaveTemporaryData.General=false;
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    /**
     * Set in initMenu and opened by the ivRightMenu click listener.
     */
    public SlidingMenu menu_R;
    private void initMenu() {

        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // Swipes can't open the menu; it opens only through showMenu.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View rightview = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightview);

    }
    @Override
    public void onBackPressed() {
        SaveTemporaryData.suoYouRen="";
        SaveTemporaryData.mSmart="";
        SaveTemporaryData.General=true;
        super.onBackPressed();
    }
}
