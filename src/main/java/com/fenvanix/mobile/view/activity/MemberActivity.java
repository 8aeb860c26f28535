package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CnumberBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The groups a person belongs to ("isguanzhu_uid"; "istongshi" = "chengyuan"), from
 * getChatterGroupList as the "related" pages count them; a tap opens the group
 * (MyinformationGroup).
 */
public class MemberActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private final List<CnumberBean.NumberData> groups = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ZentaRioTitleBar headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        headerbar.setTitle(getString(R.string.qunzu));
        ListView listView = (ListView) findViewById(R.id.member_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CnumberBean.NumberData group = groups.get(position);
                Intent intent = new Intent(MemberActivity.this, MyinformationGroup.class);
                intent.putExtra("userId", group.id);
                intent.putExtra("name", group.name);
                // the page and its fragments read the group from here, as FileShareAdapter sets it
                SaveTemporaryData.detailType = "public".equals(group.groupType) ? group.groupType : "private";
                SaveTemporaryData.mSmart = "member";
                SaveTemporaryData.detailDyamic = "detailDyamic";
                SaveTemporaryData.General = true;
                SaveTemporaryData.ID = group.id;
                SaveTemporaryData.beizhu = group.name;
                startActivity(intent);
            }
        });
        String userId = getIntent().getStringExtra("isguanzhu_uid");
        requestGroups(userId == null || userId.length() == 0 ? RunTimeManager.getInstance().getUserId() : userId);
    }

    private void requestGroups(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getChatterGroupList");
        map.put("userId", userId);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    return;
                }
                List<CnumberBean.NumberData> data = JsonUtil.fromJson(response.body().getData(), new TypeToken<List<CnumberBean.NumberData>>() {
                }.getType());
                groups.clear();
                adapter.clear();
                if (data != null) {
                    groups.addAll(data);
                    for (CnumberBean.NumberData group : data) {
                        adapter.add(group.name == null ? "" : group.name);
                    }
                }
                findViewById(R.id.member_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
