/*
 * Shows the social accounts of one record for the network named in the launching intent, and lets
 * the user narrow the list by typing. onCreate reads the record id and network name, sets the
 * title, and calls initData, which sends one server request. The response becomes dataList and a
 * new adapter on the list view. Each later text change either filters dataList locally by name or
 * restores the full list, so the server is not queried again while typing. dataList, refdataList
 * and adapter all stay null until that response arrives.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.SearchSocialAdapter;
import com.fenvanix.mobile.entity.webview.SocialBeanModel;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchSocialActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    SearchSocialAdapter adapter;
    /**
     * Full result of the server request, kept as received; every filter pass starts from it.
     */
    List<SocialBeanModel.SocialDataBean> dataList;
    @BindView(R.id.sociallist)
    ListView listView;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.new_filter_edit)
    ClearEditText clearedittext;
    public String edittext;
    public String mEntityId;
    @BindView(R.id.sousuo_hint)
    TextView sousuo_hint;
    public String titlename;
    /**
     * Filtered copy handed to the adapter, rebuilt from scratch on each non-empty text change.
     */
    List<SocialBeanModel.SocialDataBean> refdataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerbar.setOnTitleBarClickListener(this);
        mEntityId = getIntent().getStringExtra("mRecordId");
        titlename = getIntent().getStringExtra("name");
        // Only these three exact lowercase names set a title; any other value, or a missing extra,
        // leaves the title as it was.
        if (titlename != null) {
            if ("twitter".equals(titlename)) {
                headerbar.setTitle(getString(R.string.twittertitle));
            } else if ("facebook".equals(titlename)) {
                headerbar.setTitle(getString(R.string.facebooktitle));
            } else if ("linkedin".equals(titlename)) {
                headerbar.setTitle(getString(R.string.linkedintitle));
            }
        }
        // edittext is still null at this point because the watcher is added afterwards, so the
        // request's name parameter is null.
        initData();
        addlistener();
    }

    private void addlistener() {
        clearedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                edittext = s.toString();
                // When the box is emptied, the hint shows again and the adapter gets back the
                // unfiltered dataList; before the response arrives, adapter is null and nothing
                // changes.
                if (edittext != null && !"".equals(edittext)) {
                    sousuo_hint.setVisibility(View.GONE);
                    FieldData();//使用模糊搜索筛选数据
                } else {
                    sousuo_hint.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.refData(dataList);
                    }
                }
            }
        });
    }

    /**
     * Keeps the entries whose name contains the typed text as a case-sensitive substring, skipping
     * null entries and null names. For example, typing "an" keeps "Jan" and "Dana" but not "ANNA".
     * Before the response arrives, dataList is null and nothing happens.
     */
    private void FieldData() {
        if (dataList != null) {
            refdataList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) != null) {
                    if (dataList.get(i).name != null && dataList.get(i).name.contains(edittext)) {
                        refdataList.add(dataList.get(i));
                    }
                }
            }
            // dataList and adapter are assigned together in initData's callback, so a non-null
            // dataList means an adapter exists here.
            adapter.refData(refdataList);
        }
    }

    private void initData() {
        Map<String, Object> paramsService = new HashMap<>();
        paramsService.put("binding", RunTimeManager.getInstance().getServerBinding());
        paramsService.put("serviceName", "queryFacebookOrTwitterOrLinkedin");
        paramsService.put("fieldId", mEntityId);
        paramsService.put("name", edittext);
        CCData.INSTANCE.getPartnerService().getFilter(paramsService).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing body or an unsuccessful result leaves dataList, adapter and the list
                // untouched.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {

                    // The anonymous TypeToken subclass keeps the generic element type, so JsonUtil
                    // receives the full List of SocialDataBean type rather than a raw List.
                    Type relatedToListType = new TypeToken<List<SocialBeanModel.SocialDataBean>>() {
                    }.getType();
                    List<SocialBeanModel.SocialDataBean> relatedToList = (List<SocialBeanModel.SocialDataBean>) JsonUtil.fromJson(response.body().getData(), relatedToListType);

                    dataList = relatedToList;
                    adapter = new SearchSocialAdapter(SearchSocialActivity.this, relatedToList);
                    listView.setAdapter(adapter);

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_social;
    }
}
