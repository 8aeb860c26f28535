/*
 * Confirms and performs the removal of one opportunity team member. onCreate reads the member id
 * from the "mId" extra. The delete button sends a deleteOpportunityTeam call if the network is
 * connected, otherwise it stores "no" in SaveTemporaryData.mIsnet, and it closes the screen in
 * both cases. The response handler refreshes the team list through BeauInfoRequestInterface and
 * shows a success or failure toast that includes the "mCreate" extra. A touch that no child view
 * consumes also closes the screen.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteGroupActivity extends BaseActivity {
    //删除团队成员对话框
    @BindView(R.id.deletePerson)
    TextView deletePerson;//删除
    @BindView(R.id.cancelBtn)
    TextView cancelBtn;//取消

    /**
     * Sent as opportunityTeamId in the delete request.
     */
    private String mGroupId;//成员ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //成员ID
        mGroupId = getIntent().getStringExtra("mId");
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RunTimeManager.getInstance();
        // Clears this flag before closing on any touch that no child view handled.
        RunTimeManager.setIsrem(false);
        finish();
        return super.onTouchEvent(event);
    }
    @OnClick({R.id.cancelBtn, R.id.deletePerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelBtn:
                finish();
                break;
            case R.id.deletePerson:
                if (NetStateUtils.isNetworkConnected(DeleteGroupActivity.this)) {
                    deleteGroup();
                } else {
                    SaveTemporaryData.mIsnet = "no";
                }
                // finish runs right after the call is enqueued, so the callbacks run on a
                // finishing activity while still using its getString and getIntent.
                finish();
                break;
        }
    }

    /**
     * 删除所选成员
     * deleteOpportunityTeam
     */
    public void deleteGroup() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        paramMap.put("serviceName", "deleteOpportunityTeam");
        paramMap.put("opportunityTeamId", mGroupId);
        CCData.INSTANCE.getPartnerService().getFilter(paramMap).enqueue(new Callback<JsonObject<Object>>() {

            // On failure, refreshes the team and shows a toast built from two string resources
            // around the mCreate extra.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                //刷新分享团队
                BeauInfoRequestInterface.getInstance().getBeauInfoYeWuRefrence();
                //删除失败提示
                BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.uwxzcy) + getIntent().getStringExtra("mCreate") + getString(R.string.shanchufaild));

            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    // The body's toString text goes to parseJson, which expects JSON with a
                    // returnInfo key. If that key is missing, the JSONException only prints a
                    // trace, and the refresh and toast are skipped.
                    String mUrl = response.body().toString();

                    parseJson(mUrl);

                } else {
                    //刷新分享团队
                    BeauInfoRequestInterface.getInstance().getBeauInfoYeWuRefrence();
                    //删除失败提示
                    BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.uwxzcy) + getIntent().getStringExtra("mCreate") + getString(R.string.shanchufaild));

                }
            }
        });
    }

    public void parseJson(String url) {
        // Sets BusinChangeActivity's static toast flag before the result text is stored.
        BusinChangeActivity.mToastBool = true;
        try {
            String returnInfo = new JSONObject(url).getString("returnInfo");
            SaveTemporaryData.mToastStr = returnInfo;
            SaveTemporaryData.mSmart = "delete";
            // Closes the detail screen through its static instance before refreshing the team
            // list. The field is cleared when that screen is destroyed.
            if (GroupPdetailActivity.instance != null) GroupPdetailActivity.instance.finish();
            BeauInfoRequestInterface.getInstance().getBeauInfoYeWuRefrence();
            BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.uwxzcy) + getIntent().getStringExtra("mCreate") + getString(R.string.shanchucon));
            finish();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Every exit, whether through cancel, a touch or a successful delete, plays activity_close
        // as the closing animation.
        super.finish();
        overridePendingTransition(R.anim.activity_close, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_group;
    }
}
