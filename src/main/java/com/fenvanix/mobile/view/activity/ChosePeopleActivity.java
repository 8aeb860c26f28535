package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.toast.ToastCompat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opened when an approval step wants the next approver chosen by hand: the person picked here is
 * sent with the same request the approve dialog made ("serviceName", e.g. doApproved, with
 * "workItemId", "comments" and the approver as fprId); on success the pending lists are told to
 * reload and the approval detail closes.
 */
public class ChosePeopleActivity extends ChosePerson {

    private String comments;
    private String workItemId;
    private String serviceName;
    private boolean sending;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        comments = getIntent().getStringExtra("comments");
        workItemId = getIntent().getStringExtra("workItemId");
        serviceName = getIntent().getStringExtra("serviceName");
        headerbar.setTitle(getString(R.string.checkshenpiren));
    }

    @Override
    protected void onPersonChosen(String userId, String name) {
        if (sending) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("workItemId", workItemId);
            data.put("comments", comments);
            data.put("fprId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        sending = true;
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", serviceName);
        params.put("data", data.toString());
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                sending = false;
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    return;
                }
                sendBroadcast(new Intent().setAction("taskfinish"));
                EventEngine.post(new RefreshEvent("xiangqingmore"));
                if (ApprovalPendingActivity.instance != null) {
                    ApprovalPendingActivity.instance.finish();
                }
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                sending = false;
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }
}
