/*
 * Lists the share rules of a parent record, lets the user select rows and deletes the selected
 * ones in one batch call. Selection state lives on each DataBean in mList, which the adapter also
 * holds. The adapter's click event updates that state, and hasCheck recomputes whether the delete
 * button is active. Deleting asks for confirmation, joins the selected ids with commas and posts
 * them; on success it refreshes team info and reloads the list. Pull-to-refresh also reloads.
 */
package com.fenvanix.mobile.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.TeamShareEditAdapter;
import com.fenvanix.mobile.bean.TeamShareBean;
import com.fenvanix.mobile.dialog.CommenTextDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 团队编辑页面
 */

public class TeamShareEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lvData)
    ListView lvData;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    private SlidingMenu menu_R;

    private List<TeamShareBean.DataBean> mList = new ArrayList<>();
    private String parentId;
    private TeamShareEditAdapter adapter;
    /**
     * Cached result of hasCheck(). The delete click acts only when it is true, and a successful
     * delete resets it.
     */
    private boolean hasCheck = false;

    public int getLayoutId() {
        return R.layout.activity_team_share_edit;
    }

    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        parentId = getIntent().getStringExtra("parentId");
        this.headerbar.setOnTitleBarClickListener(this);

        this.headerbar.setTitle(getResources().getString(R.string.edit_share_permissions));
        this.headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList();
            }
        });
        // autoRefresh fires the refresh listener, so one load starts here and another from the
        // getList call at the end of init; both fill the same list.
        this.refreshLayout.autoRefresh();
        
        adapter = new TeamShareEditAdapter(this, mList);
        adapter.setPracticeEvent(new TeamShareEditAdapter.TeamShareEditEvent() {
            @Override
            public void onItemClick(int item, boolean cansubmit) {
                mList.get(item).setSelect(cansubmit);
                hasCheck = hasCheck();
                if (hasCheck) {
                    tvDelete.setBackgroundResource(R.drawable.shape_corner6_blue_6294ff);
                } else {
                    tvDelete.setBackgroundResource(R.drawable.shape_corner6_b3b3b3);
                }
                tvDelete.setClickable(hasCheck);
            }
        });
        lvData.setAdapter(adapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds idMem with a trailing comma; for example, ids a and b give "a,b,".
                if (hasCheck) {
                    String idMem = "";
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isSelect()) {
                            idMem += mList.get(i).getId() + ",";
                        }
                    }
                    CommenTextDialog commenTextDialog = new CommenTextDialog(TeamShareEditActivity.this, R.style.DialogLoadingTheme);
                    commenTextDialog.setMsg(getString(R.string.are_you_sure_to_delete_team));
                    String finalIdMem = idMem;
                    commenTextDialog.setSure(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadingDialog.show();
                            loadingDialog.settext(getString(R.string.zhengzaijiazais));
                            // The substring drops the trailing comma, so "a,b," is sent as "a,b".
                            deleteMem(finalIdMem.substring(0, finalIdMem.length() - 1));
                            dialog.dismiss();
                        }
                    });
                    commenTextDialog.create();
                    commenTextDialog.show();
                }
            }
        });

        getList();
        MessageSetNCL();//mesaage数值
        initMenu();

    }

    //删除成员
    private void deleteMem(String shareRuleIds) {
        String requestJson = "";
        try {
            requestJson = new JSONObject().put("parentId", parentId).put("shareRuleIds", shareRuleIds).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), requestJson);
        CCData.INSTANCE.getCCWSService().batchDeleteShareRule(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                loadingDialog.dismiss();
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    tvDelete.setBackgroundResource(R.drawable.shape_corner6_b3b3b3);
                    hasCheck = false;
                    BeauInfoRequestInterface.getInstance().getBeauInfoTeam();
                    getList();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Scans mList and returns true at the first selected bean; an empty list gives false.
     */
    private boolean hasCheck() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The body is built by string concatenation and carries only the id, without the isMobileShare
     * flag that TeamShareActivity sends. The refresh indicator stops on every reply and on
     * failure. A successful reply replaces mList and disables load-more.
     */
    private void getList() {
        String string = "{\"id\":\"" + parentId + "\"}";
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), string);
        CCData.INSTANCE.getCCWSService().getShareRuleList(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                refreshLayout.finishRefresh();
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type tp = new TypeToken<List<TeamShareBean.DataBean>>() {
                    }.getType();
                    List<TeamShareBean.DataBean> data = JsonUtil.fromJson(response.body().getData(), tp);
                    mList.clear();
                    mList.addAll(data);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.finishRefresh();
            }
        });
    }


    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();  /****清空未读信息******/
        MenuRightFragment fragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();// Fragment 添加到右侧菜单

    }

    /**
     * Puts a MenuRightFragment into the menu frame once before building the sliding menu, in
     * addition to the one onClickRight adds on each opening. Swipe touch is turned off, so only
     * the title bar button opens the menu.
     */
    private void initMenu() {
        MenuRightFragment fragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();// Fragment 添加到右侧菜单
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View rightView = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightView);
    }


    /**
     * Same badge rule as TeamShareActivity: 0 hides both badges, 1 to 99 shows the tz view with
     * the count, and above 99 shows only the num view.
     */
    public void MessageSetNCL() {
        long nx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(nx + "");
        //判断消息的未读 为0 不显示 1-99 具体显示 大于99   99+
        if (nx > 0) {
            headerbar.setTzView(1);
            if (nx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }
}
