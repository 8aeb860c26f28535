/*
 * Shows the share rules (team members) of one record and lets the user add members or change a
 * member's access level. The record id and an edit flag come from the launching intent. init wires
 * the title bar, the right-hand sliding menu and the list adapter, and onStart loads the list.
 * saveAdd posts a new or changed rule and, on success, refreshes team info through
 * BeauInfoRequestInterface and calls getList, which refills mList, the same list the adapter
 * holds. The title bar's search action opens TeamShareEditActivity, where members are removed.
 */
package com.fenvanix.mobile.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.TeamShareAdapter;
import com.fenvanix.mobile.bean.TeamShareBean;
import com.fenvanix.mobile.dialog.TeamPowerEditDialog;
import com.fenvanix.mobile.dialog.TeamShareAddDialog;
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
 * 团队成员
 */

public class TeamShareActivity extends BaseActivity implements TeamShareAdapter.MyClickListener, ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleBarSearchClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.lvData)
    ListView lvData;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;
    private SlidingMenu menu_R;

    /**
     * This is the same list instance handed to the adapter, so getList changes it in place with
     * clear and addAll and then calls notifyDataSetChanged rather than replacing it.
     */
    private List<TeamShareBean.DataBean> mList = new ArrayList<>();
    /**
     * Record id from the intent extra "mRecordId". It is sent as parentId in saves and as id in
     * list requests, and it is passed on to the edit screen.
     */
    private String mEntityId;
    private TeamShareAdapter adapter;

    /**
     * Defaults to false when the extra is missing. False hides the manage action and the add row,
     * and tags every loaded row with "gone".
     */
    private boolean canEditOwner = false;


    public int getLayoutId() {
        return R.layout.activity_team_share;
    }

    /**
     * Intent extras are read first because the visibility branch at the end and every later
     * request depend on them. The adapter is built on mList before any load, so the notify call in
     * getList reaches it.
     */
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mEntityId = getIntent().getStringExtra("mRecordId");
        canEditOwner = getIntent().getBooleanExtra("canEditOwner",false);

        this.headerbar.setOnTitleBarClickListener(this);
        this.headerbar.setmOnTitleBarSearchClickListener(this);
        this.headerbar.setTitle(getResources().getString(R.string.team_member_list));
        this.headerbar.setRightTwoText(getResources().getString(R.string.manage));
        this.headerbar.setRightTwoTextColor("#407CFF");

        MessageSetNCL();
        initMenu();

        adapter = new TeamShareAdapter(this, mList, this);
        lvData.setAdapter(adapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the add dialog calls saveAdd with type "2", the branch that creates a
                // new rule with an empty shareRuleId.
                TeamShareAddDialog teamShareAddDialog = new TeamShareAddDialog();
                teamShareAddDialog.setSureClick(new TeamShareAddDialog.OnSureClick() {
                    @Override
                    public void sureClick(String mSelect, String accesslevel) {
                        saveAdd(mSelect, accesslevel, "2");
                    }
                });
                teamShareAddDialog.show(getSupportFragmentManager());
            }
        });
        if(canEditOwner) {
            headerbar.setRightTwoVisible(true);
            llAdd.setVisibility(View.VISIBLE);
        }else{
            headerbar.setRightTwoVisible(false);
            llAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and posts a share rule. Type "1" updates an existing rule, so the given id fills both
     * shareRuleId and selected. Type "2" adds a rule, so shareRuleId is empty and mSelect goes
     * only into selected. Any other type posts an empty object. A null body, an unsuccessful
     * result or a network failure changes nothing; only success refreshes team info and reloads
     * the list.
     */
    private void saveAdd(String mSelect, String accesslevel, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (TextUtils.equals(type, "1")) {
                jsonObject.put("parentId", mEntityId).put("shareRuleId", mSelect).put("selected", mSelect).put("accessLevel", accesslevel);
            } else if (TextUtils.equals(type, "2")) {
                jsonObject.put("parentId", mEntityId).put("shareRuleId", "").put("selected", mSelect).put("accessLevel", accesslevel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonObject.toString());
        CCData.INSTANCE.getCCWSService().saveShareRule(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    BeauInfoRequestInterface.getInstance().getBeauInfoTeam();
                    getList();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the rules for mEntityId with isMobileShare set, parses the data field into DataBean
     * items and swaps them into mList. The old rows stay on screen until a successful reply
     * arrives. A null body, an unsuccessful reply or a failure leaves them as they are.
     */
    private void getList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", mEntityId);
            jsonObject.put("isMobileShare", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonObject.toString());
        CCData.INSTANCE.getCCWSService().getShareRuleList(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type tp = new TypeToken<List<TeamShareBean.DataBean>>() {
                    }.getType();
                    List<TeamShareBean.DataBean> data = JsonUtil.fromJson(response.body().getData(), tp);
                    mList.clear();
                    // Without owner rights, every row's rowcause key is overwritten with "gone"
                    // before the rows reach the adapter.
                    if(!canEditOwner){
                        for (int i = 0; i <data.size() ; i++) {
                            data.get(i).setRowcauseKey("gone");
                        }
                    }
                    mList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    

    @Override
    public void click(View view) {
        // The adapter must store the row index as an Integer tag on the clicked view; the cast
        // unboxes that tag.
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.imgEdit:
                // The title switches to the edit string while the dialog is open, and the dismiss
                // listener restores the list title.
                headerbar.setTitle(getResources().getString(R.string.bianji));
                TeamPowerEditDialog wonOrLostDialog = new TeamPowerEditDialog(this, R.style.DialogLoadingTheme, mList.get(position).getAccesslevel(), new TeamPowerEditDialog.OnSureClick() {
                    @Override
                    public void sureClick(String accesslevel) {
                        // Type "1" reuses the row's id as shareRuleId, so the existing rule is
                        // changed instead of a new one being added.
                        saveAdd(mList.get(position).getId(), accesslevel, "1");
                        headerbar.setTitle(getResources().getString(R.string.bianji));
                    }
                });
                wonOrLostDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        headerbar.setTitle(getResources().getString(R.string.team_member_list));
                    }
                });
                wonOrLostDialog.show();
                wonOrLostDialog.setCanceledOnTouchOutside(true);

                // These window changes come after show(). They pin the dialog to the bottom edge
                // at full width with no decor padding and apply the bottom menu animation.
                Window window = wonOrLostDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.bottom_menu_animation);
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                break;
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // initMenu turns off touch above the content, so this button is the only way to open the
        // menu. Each opening clears the unread count and puts a new MenuRightFragment into the
        // menu frame.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();  /****清空未读信息******/
        MenuRightFragment fragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();// Fragment 添加到右侧菜单

    }


    /**
     * Reloads on every start, not only on creation, so deletions made in TeamShareEditActivity
     * show up when the user comes back.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getList();
    }

    @Override
    public void onClickSearch(View v) {
        // Passes the record id under "parentId", the key TeamShareEditActivity reads.
        Intent intent = new Intent(TeamShareActivity.this, TeamShareEditActivity.class);
        intent.putExtra("parentId", mEntityId);
        startActivity(intent);
    }


    /**
     * Builds a right-side sliding menu attached to the content area, with a fade factor of 0.4 and
     * its offset taken from a dimension resource.
     */
    private void initMenu() {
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
     * Shows the unread message count in the title bar. For nx = 0 both badges are hidden. For nx =
     * 5 the text becomes "5" and the tz view is shown. For nx = 150 the text becomes "150", then
     * the tz view is hidden and the num view shown. For counts from 1 to 99 the num view is left
     * untouched.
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
