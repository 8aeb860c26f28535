/*
 * Shows the members of one chat group in a pull-to-refresh list. init reads the mode string and
 * group id from the launching Intent, wires the title bar, schedules an automatic refresh and
 * builds a right-side sliding menu. Each refresh reaches onRefreshBegin, which calls initData;
 * initData posts a getChatterGroupUsers request, and on success it sorts the parsed members and
 * sets a new GroupMemperAdatper on the list. Every response path ends the refresh and updates the
 * empty-state frame. Both exits write the same static SaveTemporaryData fields except General.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GroupMemperAdatper;
import com.fenvanix.mobile.bean.CnumberBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NameComParatorMember;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.lang.reflect.Type;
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
 * Acts as its own refresh handler, deciding when a pull may start and loading data, and as the
 * title bar's click listener.
 */
public class DetailMemberActivity extends BaseActivity implements PtrHandler, ZentaRioTitleBar.OnTitleBarClickListener{
    @BindView(R.id.backcowor)
    ImageView backcowor;
    @BindView(R.id.bar_title_text)
    TextView barTitleText;
    @BindView(R.id.ivRightMenux)
    ImageView ivRightMenu;
    @BindView(R.id.gzlist)
    ListView gzlist;
    @BindView(R.id.zanwushuju)
    TextView zanwushuju;
    @BindView(R.id.zanwushujufl)
    FrameLayout zanwushujufl;
    @BindView(R.id.load_more_list_view_ptr_frame)
    public
    PtrFrameLayout mRefreshLayout;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    public GroupMemperAdatper adapter;
    /**
     * Mode string from the "istongshi" extra; it picks the argument in onRefreshBegin and is
     * passed to the adapter.
     */
    private String isguanzhu_x;
    /**
     * Only read by createJson.
     */
    private String gzuid;
    /**
     * Holds the most recently parsed member list, replaced on each successful refresh.
     */
    private List<CnumberBean.NumberData> guanzhudatea;
    private NameComParatorMember sortName;
    /**
     * Sent as the groupId request parameter; it is null if the Intent had no "groupId" extra.
     */
    private String groupId;
    public SlidingMenu menu_R;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through DetailMemberActivity_ViewBinding, which looks them up
        // in the window's decor view, so they are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_member;
    }

    @Override
    public void init(Bundle saveInstanceState) {

        super.init(saveInstanceState);
        // getStringExtra returns null for a missing extra; onRefreshBegin tolerates a null mode
        // because it calls equals on the string literals.
        isguanzhu_x = getIntent().getStringExtra("istongshi");
        gzuid = getIntent().getStringExtra("isguanzhu_uid");
        groupId = getIntent().getStringExtra("groupId");
        headerbar.setOnTitleBarClickListener(this);
        initView();
        initRequestData();
        initRefresh();
        initMenu();
    }

    private void initMenu() {
        // touch mode NONE means swipes on the content never open the menu; only showMenu in
        // onClickRight does.
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        // SLIDING_CONTENT slides only the content area, leaving the window's title area in place.
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View rightview = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightview);

    }

    private void initRequestData() {

        // The 150 ms delay lets this init call finish, so initRefresh has already installed the
        // handler and header before autoRefresh(true) fires onRefreshBegin for the first load.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }


    private void initRefresh() {

        // Keeps the refresh header showing for at least 1000 ms, even if the response comes back
        // sooner.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        MyHeader header = new MyHeader(mContext);
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // 10 dp of top padding and 5 dp of bottom padding, converted to pixels for the current
        // screen density.
        header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0, DensityUtils.dpToPixel(mContext, 5));
        header.setPtrFrameLayout(mRefreshLayout);


        mRefreshLayout.setHeaderView(header);
        // Registering the header as a UI handler as well lets it receive pull and refresh
        // progress, which drives its animation.
        mRefreshLayout.addPtrUIHandler(header);
    }

    private void initView() {
        backcowor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ivRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }


    private void initData(String followType) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getChatterGroupUsers");
        params.put("groupId", groupId);

        // Retrofit on Android delivers these callbacks on the main thread, so they may touch views
        // directly.
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body means no parsed payload came back, for example a non-2xx status, so
                // the list is treated as empty.
                if (response.body() == null) {
                    mRefreshLayout.refreshComplete();
                    zanwushujufl.setVisibility(View.VISIBLE);
                    return;
                }
                if (response.body().isSuccess() == true) {
                    // The anonymous TypeToken subclass keeps the List<CnumberBean.NumberData>
                    // element type, which erasure would otherwise lose, so JsonUtil can build
                    // typed members.
                    Type type = new TypeToken<List<CnumberBean.NumberData>>() {
                    }.getType();
                    List<CnumberBean.NumberData> list = JsonUtil.fromJson(response.body().getData(), type);

                    guanzhudatea = list;
                    if (guanzhudatea == null) {
                        zanwushujufl.setVisibility(View.VISIBLE);

                        mRefreshLayout.refreshComplete();
                        return;
                    }

                    // An empty list still falls through and gets an adapter, so old rows are
                    // cleared while the empty-state frame shows; INVISIBLE hides the frame but
                    // keeps its space in the layout.
                    if (guanzhudatea.size() == 0) {
                        zanwushujufl.setVisibility(View.VISIBLE);
                    } else {
                        zanwushujufl.setVisibility(View.INVISIBLE);
                    }
                    sortName = new NameComParatorMember();

                    mRefreshLayout.clearAnimation();
                    // The refresh ends before sorting and building the adapter; because of the
                    // 1000 ms minimum, the header may still be visible when the rows appear.
                    mRefreshLayout.refreshComplete();


                    // If the comparator throws, the exception is caught and the list is shown
                    // anyway.
                    try {
                        Collections.sort(guanzhudatea, sortName);
                    } catch (Exception e) {
                    }


                    // A new adapter is built on every refresh and replaces the previous one.
                    adapter = new GroupMemperAdatper(mContext, guanzhudatea, isguanzhu_x);
                    gzlist.setAdapter(adapter);


                } else {
                    mRefreshLayout.refreshComplete();
                    zanwushujufl.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Reached on network errors or when the response can't be converted; the same
                // empty state is shown.
                mRefreshLayout.refreshComplete();
                zanwushujufl.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Builds a string such as {"userId":"42","followType":"followme"}; org.json drops a key whose
     * value is null, so a missing uid leaves out userId.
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
        // Tests the list rather than the content argument, so a pull can start only while gzlist
        // is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Maps the mode to a follow type: "guanzhu" gives "mefollow", "beiguanzhu" gives
        // "followme", and anything else, null included, gives "mefollow".
        if ("guanzhu".equals(isguanzhu_x)) {
            initData("mefollow");
        } else if ("beiguanzhu".equals(isguanzhu_x)) {
            initData("followme");
        } else {
            initData("mefollow");
        }

    }


    /**
     * MaterialHeader subclass whose three constructors match the standard View constructors; it
     * passes the refresh-complete callback on to the parent unchanged.
     */
    private class MyHeader extends MaterialHeader {
        public MyHeader(Context context) {
            super(context);
        }

        public MyHeader(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public MyHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            super.onUIRefreshComplete(frame);
        }
    }


    /**
     * The title-bar back sets General to true, while system back sets it to false; the other two
     * fields are the same for both exits.
     */
    @Override
    public void onClickLeft(View v) {
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = true;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // A new MenuRightFragment replaces any earlier one in id_Right_menu_frame each time;
        // commit is asynchronous, so the fragment attaches after this method returns.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment mMenuRightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mMenuRightFragment).commit();
    }

    @Override
    public void onBackPressed() {
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = false;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        super.onBackPressed();
    }
}
