/*
 * Confirmation screen for deleting a contact role. It reads ids and the contact name from the
 * launching intent. The delete button sends a deleteOpportunityRole request for the id extra when
 * the network is connected, and shows a red no-network banner otherwise. Every reply path closes
 * NewContactDetails.instance when it exists and shows a toast naming the contact through
 * BeauInfoRequestInterface. Cancel, a touch event that reaches the activity, and a successful
 * delete all finish this screen; iscanle decides the closing animation in finish.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewcontactDelete extends BaseActivity {

    @BindView(R.id.deletePerson)
    TextView deletePerson;

    @BindView(R.id.cancelBtn)
    TextView cancelBtn;


    private String id;
    private String recordId;
    private String layoutId;
    private String permission;
    private String relatedlistId;

    /**
     * These three banner views are looked up only in the no-network branch and stay null until
     * then.
     */
    FrameLayout layoutTop;// 网络没有链接
    private TextView toastHintContent;
    private RelativeLayout topLayoutBackg;

    @BindView(R.id.shanchu_title)
    TextView shanchu_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_group);
        // Binding comes after setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        shanchu_title.setText(getResources().getString(R.string.contactquerenshanchu));
        initdata();
    }

    private void initdata() {

        Intent intent = getIntent();
        // id becomes opportunityRoleId in the delete request.
        id = intent.getStringExtra("id");
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        permission = intent.getStringExtra("permission");
        relatedlistId = intent.getStringExtra("relatedlistId");


        // The contact name is placed inside every success and failure toast.
        lianxiren_name = intent.getStringExtra("lianxirenname");

    }

    /**
     * True only after the cancel button; finish then plays the activity_close animation.
     */
    private boolean iscanle = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event the views do not consume reaches here, clears the runtime isrem flag and
        // closes the screen.
        RunTimeManager.getInstance().setIsrem(false);
        finish();
        return super.onTouchEvent(event);
    }


    @OnClick({R.id.cancelBtn, R.id.deletePerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deletePerson:
                // Reset so that the finish after a successful delete plays no custom animation.
                iscanle = false;
                if (NetStateUtils.isNetworkConnected(this)) {
                    request();
                } else {
                    layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
                    toastHintContent = (TextView) findViewById(R.id.message);
                    topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                    toastHintContent.setText(getString(R.string.meg_net_no));
                    // The banner background is hidden while its frame is shown, then handed to
                    // appearToast.
                    topLayoutBackg.setVisibility(View.GONE);
                    layoutTop.setVisibility(View.VISIBLE);
                    new AnimViewUtils().appearToast(topLayoutBackg);
                }
                break;
            case R.id.cancelBtn:
                iscanle = true;
                finish();

                break;
        }
    }

    private String lianxiren_name;

    private void request() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The role id travels as a top-level key next to the binding and serviceName, not inside a
        // data JSON string.
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "deleteOpportunityRole");
        map.put("opportunityRoleId", id);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // An empty body counts as failure: the details screen is closed and the failure
                // toast shown, but this screen stays open.
                if (response.body() == null) {
                    if (NewContactDetails.instance != null) {
                        NewContactDetails.instance.finish();
                    }
                    // Toast text is the ContactList string, an opening quote mark, the contact
                    // name, then the failure string.
                    BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.ContactList) + "“" + lianxiren_name + getString(R.string.shanchufaild));
                    return;
                }
                if (response.body().isSuccess()) {
                    response.body().toString();
                    // On success the related contact list is refreshed, the success toast shown,
                    // and both the details screen and this one closed.
                    BeauInfoRequestInterface.getInstance().getBeauInfoLianXiRefrence();
                    BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.ContactList) + "“" + lianxiren_name + getString(R.string.shanchucon));
                    if (NewContactDetails.instance != null) {
                        NewContactDetails.instance.finish();
                    }
                    finish();
                } else {
                    if (NewContactDetails.instance != null) {
                        NewContactDetails.instance.finish();
                    }
                    BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.ContactList) + "“" + lianxiren_name + getString(R.string.shanchufaild));
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure is handled like a rejected request: the details screen closes
                // and the failure toast appears.
                if (NewContactDetails.instance != null) {
                    NewContactDetails.instance.finish();
                }
                BeauInfoRequestInterface.getInstance().getBeauInfoToast(getString(R.string.ContactList) + "“" + lianxiren_name + getString(R.string.shanchufaild));
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Only the cancel path sets iscanle, so every other close uses the default transition.
        if (iscanle == true) {
            overridePendingTransition(R.anim.activity_close, 0);
        }
    }

    @Override
    public int getLayoutId() {
        // Returns the same layout that onCreate already sets.
        return R.layout.activity_delete_group;
    }


}
