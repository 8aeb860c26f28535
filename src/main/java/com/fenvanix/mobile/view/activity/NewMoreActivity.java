package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewMoreAdapter;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "more" menu of a record detail: NewMoreAdapter lists the record's buttons (change owner,
 * change record type, delete, submit / recall approval, relation creates, ...) from what the
 * detail screen passes ("mBeauInfo.relationCreateUrl", ".detailButton", ".recordIdButton",
 * ".tabLabel" and the record's ids and names) and runs them. This screen hosts the adapter and
 * answers its callbacks: a deleted record closes the menu, a recall is sent to the server.
 */
public class NewMoreActivity extends BaseActivity implements NewMoreAdapter.BeauMoreListener {

    private String mRecordId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_more;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        mRecordId = bundle.getString("mRecordId");
        List<BeauInfoEntity.ObjMenu> relationCreateUrl = (List<BeauInfoEntity.ObjMenu>) bundle.getSerializable("mBeauInfo.relationCreateUrl");
        BeauInfoEntity.DetailBt detailButton = (BeauInfoEntity.DetailBt) bundle.getSerializable("mBeauInfo.detailButton");
        List<BeauInfoEntity.TabLabel> tabLabel = (List<BeauInfoEntity.TabLabel>) bundle.getSerializable("mBeauInfo.tabLabel");
        List<BeauInfoEntity.ObjChange> recordButtons = null;
        Object recordIdButton = bundle.getSerializable("mBeauInfo.recordIdButton");
        if (recordIdButton != null) {
            recordButtons = JsonUtil.fromJson(recordIdButton, new TypeToken<List<BeauInfoEntity.ObjChange>>() {
            }.getType());
        }

        NewMoreAdapter adapter = new NewMoreAdapter(bundle.getString("mPersionName"), bundle.getString("mPersionNameIds"),
                recordButtons, this, mRecordId, bundle.getString("mEntityNameID"), relationCreateUrl,
                bundle.getString("from"), bundle.getBoolean("beau.ismefollow"), bundle.getString("mShiJian"),
                bundle.getString("jsonname"), tabLabel, bundle.getString("mPname"), bundle.getString("mObjId"),
                bundle.getString("mObjName"), bundle.getInt("guanzhuOrcustom"), detailButton,
                bundle.getString("caeid"), bundle.getString("caename"));
        adapter.setListener(this);
        ListView listView = (ListView) findViewById(R.id.new_more_listview);
        listView.setAdapter(adapter);
        findViewById(R.id.new_more_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The adapter deleted the record and closes the screens; this menu closes with them. */
    @Override
    public void delete() {
        setResult(RESULT_OK);
    }

    /** Recalls the record's pending approval (api/approval/reCallApproval). */
    @Override
    public void reCallApproval() {
        showWainting(getString(R.string.qingshaodeng));
        Map<String, Object> map = new HashMap<>();
        map.put("relatedId", mRecordId);
        map.put("comments", "");
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getCCWSService().postreCallApproval(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    EventEngine.post(new RefreshEvent("xiangqingmore"));
                    finish();
                } else {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }
}
