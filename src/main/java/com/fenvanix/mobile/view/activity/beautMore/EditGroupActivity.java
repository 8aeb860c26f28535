package com.fenvanix.mobile.view.activity.beautMore;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NroleAdapter;
import com.fenvanix.mobile.adapter.NroleAdapterRole;
import com.fenvanix.mobile.bean.RoleAuthority;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits one member of an opportunity team (opened from GroupPdetailActivity): the user is fixed
 * ("mCreate", "mUserid"), the role ("mZhiWei") and access level ("mQuanXian") are picked from the
 * lists of saveOpportunityTeamInit, and the member ("mId") is saved with saveOpportunityTeam.
 */
public class EditGroupActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private ZentaRioTitleBar headerbar;
    private Button btnContent;
    private Button btnRole;
    private Button btnQuanxian;
    private FrameLayout layoutTop;
    private RelativeLayout topLayoutBackg;
    private TextView toastHintContent;

    private List<RoleAuthority.Levels> mListLevels;
    private List<RoleAuthority.Roles> mListRoles;
    private String userName;
    private String userRole;
    private String userQuanxian;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group_person;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        btnContent = (Button) findViewById(R.id.btnContent);
        btnRole = (Button) findViewById(R.id.btnRole);
        btnQuanxian = (Button) findViewById(R.id.btnQuanxian);
        layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
        toastHintContent = (TextView) findViewById(R.id.toastHintContents);

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.yewujihuixiaozu));
        headerbar.setRightText(getString(R.string.baocun));
        headerbar.setmLeftText(getString(R.string.quxiaonew));
        topLayoutBackg.setVisibility(View.GONE);
        findViewById(R.id.btn_search).setVisibility(View.GONE);

        userName = getIntent().getStringExtra("mCreate");
        userRole = getIntent().getStringExtra("mZhiWei");
        userQuanxian = getIntent().getStringExtra("mQuanXian");
        btnContent.setText(userName);
        btnContent.setEnabled(false);
        btnRole.setText(userRole);
        btnQuanxian.setText(userQuanxian);

        btnRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(btnRole, true);
            }
        });
        btnQuanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(btnQuanxian, false);
            }
        });
        findViewById(R.id.imgLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.imgRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight(v);
            }
        });
        findViewById(R.id.imgDeletess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutTop.setVisibility(View.GONE);
                topLayoutBackg.setVisibility(View.GONE);
            }
        });
        getRoleOrQuan();
    }

    private void showPopupWindow(View popView, final boolean role) {
        if ((role && mListRoles == null) || (!role && mListLevels == null)) {
            return;
        }
        layoutTop.setVisibility(View.GONE);
        topLayoutBackg.setVisibility(View.GONE);
        View contentView = View.inflate(this, R.layout.popup_role, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView listView = (ListView) contentView.findViewById(R.id.popList);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (role) {
            listView.setAdapter(new NroleAdapterRole(this, mListRoles));
        } else {
            listView.setAdapter(new NroleAdapter(this, mListLevels));
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (role) {
                    RoleAuthority.Roles r = mListRoles.get(position);
                    userRole = r.value == null ? r.codetext : r.value;
                    btnRole.setText(userRole);
                } else {
                    RoleAuthority.Levels l = mListLevels.get(position);
                    userQuanxian = l.value == null ? l.codetext : l.value;
                    btnQuanxian.setText(userQuanxian);
                }
            }
        });
        popupWindow.showAsDropDown(popView);
    }

    private void getRoleOrQuan() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "saveOpportunityTeamInit");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                RoleAuthority mRoleAuth = new Gson().fromJson(response.body().toString(), RoleAuthority.class);
                if (mRoleAuth != null && mRoleAuth.data != null) {
                    mListLevels = mRoleAuth.data.levels;
                    mListRoles = mRoleAuth.data.roles;
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void showHint(int resId) {
        layoutTop.setVisibility(View.VISIBLE);
        toastHintContent.setText(resId);
        new AnimViewUtils().appearToast(topLayoutBackg);
    }

    private void saveDataHttp() {
        if (userRole == null || "".equals(userRole)) {
            showHint(R.string.selector_role);
            return;
        }
        if (userQuanxian == null || "".equals(userQuanxian)) {
            showHint(R.string.selector_quan);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("id", getIntent().getStringExtra("mId"));
            object.put("opportunity", getIntent().getStringExtra("mOpportunity"));
            object.put("opportunityaccesslevel", userQuanxian.trim());
            object.put("teammemberrole", userRole);
            object.put("userid", getIntent().getStringExtra("mUserid"));
            object.put("username", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "saveOpportunityTeam");
        params.put("data", "[" + object.toString() + "]");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    showHint(R.string.bcsb);
                    return;
                }
                BusinChangeActivity.mToastBool = true;
                SaveTemporaryData.mToastStr = "";
                SaveTemporaryData.mSmart = "smart";
                BeauInfoRequestInterface.getInstance().getBeauInfoYeWuRefrence();
                EventEngine.post(new RefreshEvent("xiangguanxiang"));
                Intent data = new Intent();
                data.putExtra("roleName", userRole);
                data.putExtra("quanName", userQuanxian);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                showHint(R.string.meg_net_no);
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        if (NetStateUtils.isNetworkConnected(this)) {
            saveDataHttp();
        } else {
            showHint(R.string.meg_net_no);
        }
    }
}
