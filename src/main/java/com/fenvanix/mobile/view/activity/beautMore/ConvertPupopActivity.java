/*
 * Shows a list of lead conversion states in a dialog-style activity and returns the chosen one to
 * its caller with result code 2. onCreate reads the "state" and "leadId" extras, and stateData
 * then loads the options asynchronously. When compareVersion of the service version against
 * "13.0.2729" is zero or more, it posts a JSON body with leadId; otherwise it makes a
 * named-service call. Both paths fill mList and install a NewConvertAdapter. Tapping a row returns
 * "mName" and "mCodeKey", while btnNo returns only "mName" with a fixed string. Until a response
 * arrives, the list has no adapter and no rows to tap.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewConvertAdapter;
import com.fenvanix.mobile.bean.ConvertState;
import com.fenvanix.mobile.bean.LeadConvers;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.Solution;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConvertPupopActivity extends Activity {
    //转换线索对话框
    @BindView(R.id.changelistView)
    ListView mListView;
    @BindView(R.id.imgDismiss)
    ImageView imgDismiss;
    @BindView(R.id.imgYes)
    ImageView imgYes;
    @BindView(R.id.btnNo)
    RelativeLayout btnNo;


    private NewConvertAdapter mAdapter;
    /**
     * Options shown in the list, null until a successful response fills it. The item listener
     * reads it, and it can only fire after the adapter is set, which happens after mList is
     * filled.
     */
    private List<ConvertState.State> mList;
    /**
     * The caller's current state text. It is passed to the adapter and searched for "无" or "No",
     * so the caller must supply it; initLister calls contains on it.
     */
    private String state;
    private String leadId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_pupop);
        ButterKnife.bind(this);
        // initData must run before initLister, because initLister reads state.
        initData();
        initLister();
    }

    private void initData() {
        state = getIntent().getStringExtra("state");
        leadId = getIntent().getStringExtra("leadId");
        stateData();
    }
    /**
     * 设置事件监听
     */
    public void initLister() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                        // Hides the tick that marks the "none" choice, since a real option has now
                        // been picked.
                        imgYes.setVisibility(View.INVISIBLE);
                        // Clearing every flag first and then setting one leaves only the tapped
                        // row checked.
                        setCancelChe();
                        setSelectChe(position);
                        mAdapter.notifyDataSetChanged();

                    Intent intent = new Intent();
                    intent.putExtra("mName", mList.get(position).codevalue);
                    intent.putExtra("mCodeKey", mList.get(position).codekey);
                    // btnNo also uses result code 2 but sets no mCodeKey extra.
                    setResult(2, intent);
                    finish();

            }
        });

        // Matches both the Chinese and the English "none" wording, so the tick appears for either
        // language.
        if (state.contains("无") || state.contains("No")) {
            imgYes.setVisibility(View.VISIBLE);
        } else {
            imgYes.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 取消所选
     */
    public void setCancelChe() {
        // Walks every row index and clears any flag that is set. The flags are read and written
        // through static methods on NewConvertAdapter, addressed by position.
        for (int i = 0; i < mList.size(); i++) {
            boolean isChe = NewConvertAdapter.getChck(i);
            if (isChe) {
                NewConvertAdapter.setChck(i, false);
            }
        }
    }

    /**
     * 选中所选项
     */
    public void setSelectChe(int i) {
        NewConvertAdapter.setChck(i, true);
    }



    @OnClick({R.id.btnNo, R.id.imgDismiss})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnNo:
                imgYes.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                intent.putExtra("mName", getString(R.string.no_no));
                setResult(2, intent);
                finish();
                break;
            case R.id.imgDismiss:
                finish();
                break;
        }

    }

    /**
     * 获取转换状态服务
     */
    public void stateData() {

        // Picks the request style by server version. A comparison result of zero or more uses the
        // leadId-based endpoint, and anything lower uses getLeadConvertCode.
        if (Solution.compareVersion(CApplication.serviceVersion, "13.0.2729") >= 0) {
            // getJson supplies the body. If building it throws JSONException, it sends an empty
            // string instead.
            RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());

            CCData.INSTANCE.getCCWSService().getLeadConvers(requestBody).enqueue(new Callback<JsonObject<LeadConvers>>() {

                //失败
                @Override
                public void onFailure(Call<JsonObject<LeadConvers>> call, Throwable t) {
                }
                @Override
                public void onResponse(Call<JsonObject<LeadConvers>> call, Response<JsonObject<LeadConvers>> response) {
                    // Retrofit gives a null body for unsuccessful HTTP statuses, which ends
                    // handling here.
                    if (response.body() == null) {
                        return;
                    }
                    if ((response.body() != null) &&response.body().isSuccess()) {
                        LeadConvers leadConvers = response.body().getData();
                        if (leadConvers != null) {
                            mList = leadConvers.getOptionList();
                            // A missing or empty option list leaves the list without an adapter.
                            if (mList == null || mList.size() == 0) {
                                return;
                            }
                            mAdapter = new NewConvertAdapter(ConvertPupopActivity.this, mList, state);
                            mListView.setAdapter(mAdapter);
                        }
                    }
                }

            });

        }else {
            Map<String, Object> paramMap = new HashMap<>();
            // Older servers take a binding token and a service name in a parameter map instead of
            // a JSON body.
            paramMap.put("binding", RunTimeManager.getInstance().getServerBinding());
            paramMap.put("serviceName", "getLeadConvertCode");
            CCData.INSTANCE.getPartnerService().getFilter(paramMap).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                }

                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null){
                        return;
                    }
                    if (response.body().isSuccess()) {
                        // The type token names ConvertState.State as the element type, so the
                        // parser builds State objects for the list.
                        Type type = new TypeToken<List<ConvertState.State>>() {}.getType();
                        // The data arrives as an untyped Object and is converted with the State
                        // list type.
                        List container = JsonUtil.fromJson(response.body().getData(), type);
                        mList = (List<ConvertState.State>) container;
                        if (mList == null || mList.size() == 0) {
                            return;
                        }
                        mAdapter = new NewConvertAdapter(ConvertPupopActivity.this, mList, state);
                        mListView.setAdapter(mAdapter);
                    }
                }
            });
        }
    }

    /**
     * Builds the body for the newer endpoint. For example, leadId "L1" gives {"leadId":"L1"}, and
     * a null leadId gives "{}" because org.json removes a key when the value put is null.
     */
    private String getJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("leadId", leadId);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
