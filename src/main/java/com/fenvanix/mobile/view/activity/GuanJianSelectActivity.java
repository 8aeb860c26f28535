package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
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

/**
 * Lookup field picker: searches the records of the looked-up object ("lktp") with
 * getLookupValue, as the related-item picker does, starting from "search". The title is the
 * field's label ("name"). One pick returns "ID" and "Name" (request 10003); with "duoxuan" = "1"
 * several rows are checked and the title bar's right button returns them as "list", a JSON array
 * of {id, name} (request 10004), pre-checked from "value". "Clear" returns CLEAR = 1.
 */
public class GuanJianSelectActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private final List<String[]> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private EditText searchEdit;
    private String lookupObj;
    private boolean multiple;
    private String preselected = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_guanjian_select;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        lookupObj = intent.getStringExtra("lktp");
        multiple = "1".equals(intent.getStringExtra("duoxuan"));
        if (multiple && intent.getStringExtra("value") != null) {
            preselected = intent.getStringExtra("value");
        }
        ZentaRioTitleBar headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        headerbar.setTitle(intent.getStringExtra("name") == null ? "" : intent.getStringExtra("name"));
        if (multiple) {
            headerbar.setRightText(getString(R.string.queding));
        }
        listView = (ListView) findViewById(R.id.guanjian_select_list);
        listView.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        adapter = new ArrayAdapter<>(this, multiple ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!multiple) {
                    Intent data = new Intent();
                    data.putExtra("ID", rows.get(position)[0]);
                    data.putExtra("Name", rows.get(position)[1]);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        searchEdit = (EditText) findViewById(R.id.guanjian_select_search);
        searchEdit.setText(intent.getStringExtra("search") == null ? "" : intent.getStringExtra("search"));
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
                Intent data = new Intent();
                data.putExtra("CLEAR", 1);
                data.putExtra("list", "[]");
                setResult(RESULT_OK, data);
                finish();
            }
        });
        query();
    }

    private void query() {
        if (TextUtils.isEmpty(lookupObj)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getLookupValue");
        map.put("objectId", lookupObj);
        map.put("keyword", searchEdit.getText().toString().trim());
        map.put("pageSize", "20");
        map.put("pageNUM", "1");
        map.put("isLookupDField", "true");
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
                        String id = obj.has("id") && !obj.get("id").isJsonNull() ? obj.get("id").getAsString() : "";
                        String name = obj.has("name") && !obj.get("name").isJsonNull() ? obj.get("name").getAsString() : id;
                        rows.add(new String[]{id, name});
                        adapter.add(name);
                    }
                }
                for (int i = 0; i < rows.size(); i++) {
                    listView.setItemChecked(i, multiple && preselected.contains(rows.get(i)[0]) && rows.get(i)[0].length() > 0);
                }
                findViewById(R.id.guanjian_select_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(t.getMessage() != null ? t.getMessage() : t.toString()).show();
                findViewById(R.id.guanjian_select_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /** Multiple choice: returns the checked rows. */
    @Override
    public void onClickRight(View v) {
        if (!multiple) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < rows.size(); i++) {
                if (listView.isItemChecked(i)) {
                    JSONObject obj = new JSONObject();
                    obj.put("id", rows.get(i)[0]);
                    obj.put("name", rows.get(i)[1]);
                    array.put(obj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent data = new Intent();
        data.putExtra("list", array.toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
