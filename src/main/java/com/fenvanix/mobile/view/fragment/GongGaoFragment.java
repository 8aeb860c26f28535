package com.fenvanix.mobile.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GongGaoAdapter;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.view.base.BaseFragment;

import org.json.JSONException;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One page of the home notice module: the notices of one group type ("" = all), loaded with
 * getBulletin and shown through GongGaoAdapter.
 */
public class GongGaoFragment extends BaseFragment {

    private static final String GROUP_TYPE = "groupType";

    private RecyclerView recyclerView;
    private String groupType = "";

    public static GongGaoFragment newInstance(String groupType) {
        GongGaoFragment fragment = new GongGaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_TYPE, groupType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gonggao;
    }

    @Override
    public void init() {
        super.init();
        if (getArguments() != null && getArguments().getString(GROUP_TYPE) != null) {
            groupType = getArguments().getString(GROUP_TYPE);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getData();
    }

    private void getData() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("groupType", groupType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonObject.toString());
        CCData.INSTANCE.getCCWSService().getBulletin(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || recyclerView == null) {
                    return;
                }
                JSONObject jsonResult = JsonUtils.parseJsonObject(response.body().toString());
                JSONObject jsonData = JsonUtils.getJsonObject(jsonResult, "data");
                JSONArray list = JsonUtils.getJsonArray(jsonData, "list");
                recyclerView.setAdapter(new GongGaoAdapter(getContext(), list == null ? new JSONArray() : list));
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }
}
