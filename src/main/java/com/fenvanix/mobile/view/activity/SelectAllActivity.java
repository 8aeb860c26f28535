package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SelectAllBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Multiple choice of records for a lookup condition of the product filters: the records of
 * "objId" (getLookupValue, searchable), titled "title", with the ones in "personSelect" already
 * checked. OK returns the checked ones as "listPersonSelect"; "clear" returns none.
 */
public class SelectAllActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private final List<SelectAllBean.DataListBean> rows = new ArrayList<>();
    private final Map<String, SelectAllBean.DataListBean> chosen = new HashMap<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private EditText searchEdit;
    private String objId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guanjian_select;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        objId = getIntent().getStringExtra("objId");
        List<SelectAllBean.DataListBean> selected = (List<SelectAllBean.DataListBean>) getIntent().getSerializableExtra("personSelect");
        if (selected != null) {
            for (SelectAllBean.DataListBean bean : selected) {
                // The caller's list ends with an empty "add" entry.
                if (!TextUtils.isEmpty(bean.getId())) {
                    chosen.put(bean.getId(), bean);
                }
            }
        }
        ZentaRioTitleBar headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        headerbar.setTitle(getIntent().getStringExtra("title") == null ? "" : getIntent().getStringExtra("title"));
        headerbar.setRightText(getString(R.string.queding));
        listView = (ListView) findViewById(R.id.guanjian_select_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            SelectAllBean.DataListBean bean = rows.get(position);
            if (listView.isItemChecked(position)) {
                chosen.put(bean.getId(), bean);
            } else {
                chosen.remove(bean.getId());
            }
        });
        searchEdit = (EditText) findViewById(R.id.guanjian_select_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.guanjian_select_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen.clear();
                onClickRight(v);
            }
        });
        query();
    }

    private void query() {
        if (TextUtils.isEmpty(objId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getLookupValue");
        map.put("objectId", objId);
        map.put("keyword", searchEdit.getText().toString().trim());
        map.put("pageSize", "20");
        map.put("pageNUM", "1");
        map.put("isLookupDField", "true");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    return;
                }
                List<Object> data = JsonUtil.fromJson(response.body().getData(), new TypeToken<List<Object>>() {
                }.getType());
                rows.clear();
                adapter.clear();
                if (data != null) {
                    for (Object item : data) {
                        JsonElement element = JsonParser.parseString(JsonUtil.toJson(item));
                        if (!element.isJsonObject()) {
                            continue;
                        }
                        com.google.gson.JsonObject obj = element.getAsJsonObject();
                        SelectAllBean.DataListBean bean = new SelectAllBean.DataListBean();
                        bean.setId(obj.has("id") && !obj.get("id").isJsonNull() ? obj.get("id").getAsString() : "");
                        bean.setName(obj.has("name") && !obj.get("name").isJsonNull() ? obj.get("name").getAsString() : bean.getId());
                        rows.add(bean);
                        adapter.add(bean.getName());
                    }
                }
                for (int i = 0; i < rows.size(); i++) {
                    listView.setItemChecked(i, chosen.containsKey(rows.get(i).getId()));
                }
                findViewById(R.id.guanjian_select_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject<Object>> call, Throwable t) {
                if (!TextUtils.isEmpty(t.getMessage())) {
                    ToastCompat.makeText(t.getMessage()).show();
                }
                findViewById(R.id.guanjian_select_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        ArrayList<SelectAllBean.DataListBean> result = new ArrayList<>();
        for (SelectAllBean.DataListBean bean : chosen.values()) {
            bean.setSelect(true);
            result.add(bean);
        }
        Intent data = new Intent();
        data.putExtra("listPersonSelect", (Serializable) result);
        setResult(RESULT_OK, data);
        finish();
    }
}
