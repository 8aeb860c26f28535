package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.CharacterParser;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks one coworker (the active users, pageQuery on ccuser as the coworker list asks for them),
 * with a name / pinyin filter. The pick goes back as "name" and "userId" (MyApproval's
 * reassign).
 */
public class ChosePerson extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    protected ZentaRioTitleBar headerbar;
    private final List<CoworkerEntity> all = new ArrayList<>();
    private final List<CoworkerEntity> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private CharacterParser characterParser = CharacterParser.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_chose_person;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        headerbar.setTitle(getString(R.string.xuanzetongshi));
        ListView listView = (ListView) findViewById(R.id.chose_person_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CoworkerEntity person = shown.get(position);
                onPersonChosen(person.getId(), person.getName());
            }
        });
        ((EditText) findViewById(R.id.chose_person_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        requestPersons();
    }

    /** Hands the chosen person back to the caller. */
    protected void onPersonChosen(String userId, String name) {
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void requestPersons() {
        headerbar.beginProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "pageQuery");
        map.put("optype", "mobile");
        map.put("pageNUM", 1);
        map.put("pageSize", 800);
        map.put("objectApiName", "ccuser");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("expressions", "isusing = '1'");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                headerbar.completeProgress();
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    return;
                }
                List<CoworkerEntity> list = JsonUtil.fromJson(response.body().getData(), new TypeToken<List<CoworkerEntity>>() {
                }.getType());
                all.clear();
                if (list != null) {
                    all.addAll(list);
                }
                filter("");
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                headerbar.completeProgress();
            }
        });
    }

    private void filter(String text) {
        String key = text.trim().toLowerCase();
        shown.clear();
        adapter.clear();
        for (CoworkerEntity person : all) {
            String name = person.getName();
            if (TextUtils.isEmpty(key) || (name != null && (name.contains(key) || characterParser.getSelling(name).startsWith(key)))) {
                shown.add(person);
                adapter.add(name == null ? "" : name);
            }
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
