/*
 * Shows either the users a given user follows or that user's followers, as a name-sorted list with
 * pull-to-refresh. The intent extra "istongshi" picks the mode and "isguanzhu_uid" names the user;
 * both are read first in init. Each refresh sends getFollowUsers to the server and rebuilds the
 * adapter from the reply, or shows the empty notice on any failure. Refreshes start automatically
 * 150 ms after init and again after every onResume. The title bar also shows the unread message
 * count, which is set from RunTimeManager on resume and from MessageNumX events while the activity
 * is registered, and its right button opens a sliding menu.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AttentionAdapter;
import com.fenvanix.mobile.entity.beau.IsFollowmem;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NameComParator;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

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
 * @des 关注
 */
public class AttentionActivity extends BaseActivity implements PtrHandler,
        IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.zanwushuju)
    TextView zanwushuju;
    @BindView(R.id.zanwushujufl)
    FrameLayout zanwushujufl;
    @BindView(R.id.gzlist)
    ListView gzlist;
    /**
     * The last list from the server. It is replaced on each successful reply and sorted in place
     * before the new adapter takes it.
     */
    private List<IsFollowmem.followitem> guanzhudatea;
    /**
     * isguanzhu_x is the mode from "istongshi", which is also handed to the adapter; gzuid is the
     * user whose follow list is shown.
     */
    private String isguanzhu_x, gzuid;
    public AttentionAdapter adapter;
    @BindView(R.id.load_more_list_view_ptr_frame)
    public PtrFrameLayout mRefreshLayout;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;
    private SlidingMenu menu_R;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        isguanzhu_x = getIntent().getStringExtra("istongshi");

        gzuid = getIntent().getStringExtra("isguanzhu_uid");
        // initView needs isguanzhu_x, so the extras are read first. initRefresh installs this
        // activity as the handler before the delayed auto refresh from initRequestData fires.
        initView();
        initRequestData();
        initRefresh();
        initMenu();
        // Registers for MessageNumX events; onDestroy undoes this.
        register();

    }

    private NameComParator sortName;

    // 刷新
    private void initData(String followType) {
        // Posts the follow query with the server binding. A null body, an unsuccessful reply or a
        // transport failure ends the refresh and shows the empty notice, leaving the previous
        // adapter in place.
        Map<String, Object> jsonStr = new HashMap<>();
        jsonStr.put("binding", RunTimeManager.getInstance().getServerBinding());
        jsonStr.put("serviceName", "getFollowUsers");
        jsonStr.put("data", createJson(followType));
        Call<JsonObject<Object>> follow = CCData.INSTANCE.getPartnerService().getFilter(jsonStr);
        follow.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    mRefreshLayout.refreshComplete();
                    zanwushujufl.setVisibility(View.VISIBLE);
                    return;
                }
                if (response.body().isSuccess()) {
                    IsFollowmem followResult = new Gson().fromJson(response.body().toString(),
                            IsFollowmem.class);
                    guanzhudatea = followResult.data;
                    // An empty list still gets an adapter below, so the old rows are cleared while
                    // the notice shows.
                    if (guanzhudatea.size() == 0) {
                        zanwushujufl.setVisibility(View.VISIBLE);
                    } else {
                        zanwushujufl.setVisibility(View.INVISIBLE);
                    }
                    sortName = new NameComParator();
                    mRefreshLayout.clearAnimation();
                    mRefreshLayout.refreshComplete();
                    // If the comparator throws, the adapter is still built from the list in
                    // whatever order the failed sort left it.
                    try {
                        Collections.sort(guanzhudatea, sortName);
                        adapter = new AttentionAdapter(mContext, guanzhudatea, isguanzhu_x);
                        gzlist.setAdapter(adapter);
                    } catch (Exception e) {
                        adapter = new AttentionAdapter(mContext, guanzhudatea, isguanzhu_x);
                        gzlist.setAdapter(adapter);
                    }
                } else {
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
     * Builds the data string from the user id and the follow type. If a put fails, the exception
     * is printed and the JSON built so far is returned.
     */
    public String createJson(String followType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", gzuid);
            jsonObject.put("followType", followType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        // Checks gzlist instead of the passed content view, so a pull starts a refresh only when
        // the list cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, gzlist,
                header);
    }

    private void initRequestData() {
        // autoRefresh(true) runs after 150 ms and reaches onRefreshBegin through the handler set
        // in initRefresh. onResume schedules it again, so each return to the screen reloads the
        // list.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }
    // 刷新线圈
    private void initRefresh() {
        // The refresh header stays up for at least 1000 ms, even when the reply comes back sooner.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        PtrClassicDefaultHeader headerdown = new PtrClassicDefaultHeader(
                mContext);
        headerdown.setLastUpdateTimeKey("refreshdown2");
        getResources().getIntArray(R.array.google_colors);
        mRefreshLayout.setHeaderView(headerdown);
        // The header is both the view and a UI handler, so it follows the pull and refresh states.
        mRefreshLayout.addPtrUIHandler(headerdown);
    }

    // 下拉刷新
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Only the exact value "beiguanzhu" asks for followers; "guanzhu", null and any other
        // value ask for the users this one follows.
        if ("guanzhu".equals(isguanzhu_x)) {
            // 关注
            initData("mefollow");
        } else if ("beiguanzhu".equals(isguanzhu_x)) {
            // 被关注
            initData("followme");
        } else {
            initData("mefollow");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes register so that events stop arriving once the activity is gone.
        unRegister();
    }

    private void initView() {
        // Uses contains, so any mode containing "beiguanzhu" gets the fans title.
        if (isguanzhu_x.contains("beiguanzhu")) {
            headerbar.setTitle(getString(R.string.fans));
        } else {
            headerbar.setTitle(getString(R.string.guanzhu));
        }
        headerbar.setOnTitleBarClickListener(this);
    }

    private void initMenu() {
        menu_R = new SlidingMenu(this);
        // A right-side menu that a swipe cannot open; only onClickRight shows it.
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式,这里设置为不可触摸滑出
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
        // 把滑动菜单添加进所有的Activity中，可选值SLIDING_CONTENT ， SLIDING_WINDOW
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // ~~~~~~~~~~~~~~~~~~~~右边~~~~~~~~~~~~~~~~~~~~
        View viewRight = LayoutInflater.from(this).inflate(
                R.layout.right_menu_id, null);
        menu_R.setMenu(viewRight);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the badge first, then loads a fresh list; the event bus keeps the badge current
        // while the activity is registered.
        MessageSetNCL();
        initRequestData();
    }

    @Override
    public void onBackPressed() {
        // Clears the shared SaveTemporaryData.mSmart on leaving, as onClickLeft also does.
        SaveTemporaryData.mSmart = "";
        super.onBackPressed();
    }

    // 消息监听数字提示
    public void onEventMainThread(MessageNumX x) {
        // The text is set in every case. A count of 0 or less hides both views, 1 to 99 shows the
        // tz view, and over 99 shows the num view instead; for example, 5 shows tz and 150 shows
        // num.
        headerbar.setTzText(x.messageNumX+"");
        if (x.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (x.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    // 按当前未读消息数刷新标题栏提示
    private void MessageSetNCL() {
        // Same badge rules as onEventMainThread, but reads the count held by RunTimeManager.
        long messageNx = RunTimeManager.getInstance()
                .getMessageNx();
        headerbar.setTzText(String.valueOf(messageNx));
        if (messageNx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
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
    public void onClickLeft(View v) {
        SaveTemporaryData.mSmart = "";
        finish();
    }

    @Override
    public void onClickRight(View v) {
        menu_R.showMenu();
        // Clears the menu's message state, then puts a new MenuRightFragment into the menu frame
        // on each press.
        MenuRightFragment.clearMessage();
        MenuRightFragment mFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, mFragment).commit();
    }
}
