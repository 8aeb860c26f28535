package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.bus.SendData;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "Add approver" (加签) for a pending work item ("workItemId"), on MyApproval's layout: choose the
 * extra approver (ChosePerson), write a comment (required when "isRequired" is "true"), and send
 * it as the approval actions are sent (ajaxProcessMassThread, actionType InsertApproval — the
 * step the approval history shows as 加签).
 */
public class SignerActivity extends BaseActivity implements View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    private static final int REQUEST_PERSON = 0;

    private TextView approvalPerson;
    private EditText edit;
    private TextView submit;
    private String workItemId;
    private String isRequired;
    private String personId;
    private boolean sending;

    @Override
    public int getLayoutId() {
        return R.layout.my_approval;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        workItemId = getIntent().getStringExtra("workItemId");
        isRequired = getIntent().getStringExtra("isRequired");
        ZentaRioTitleBar headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        headerbar.setTitle(getString(R.string.checkshenpiren));
        findViewById(R.id.yifenpei_layout).setVisibility(View.GONE);
        approvalPerson = (TextView) findViewById(R.id.btnApprovalPerson);
        edit = (EditText) findViewById(R.id.descEditText);
        final TextView count = (TextView) findViewById(R.id.count);
        submit = (TextView) findViewById(R.id.submit);
        submit.setEnabled(false);
        approvalPerson.setOnClickListener(this);
        submit.setOnClickListener(this);
        findViewById(R.id.bar_back).setOnClickListener(this);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int c, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                count.setText(String.format(Locale.getDefault(), "%d/500", edit.getText().length()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnApprovalPerson) {
            startActivityForResult(new Intent(this, ChosePerson.class), REQUEST_PERSON);
        } else if (id == R.id.bar_back) {
            finish();
        } else if (id == R.id.submit) {
            send();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERSON && resultCode == RESULT_OK && data != null) {
            personId = data.getStringExtra("userId");
            approvalPerson.setText(data.getStringExtra("name"));
            submit.setEnabled(!TextUtils.isEmpty(personId));
        }
    }

    private void send() {
        final String content = edit.getText().toString().trim();
        if ("true".equals(isRequired) && content.length() == 0) {
            edit.setHint(getString(R.string.tianxiebeizhu));
            return;
        }
        if (sending || TextUtils.isEmpty(personId)) {
            return;
        }
        sending = true;
        submit.setText(getString(R.string.chulizhong));
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getManager().getUser().userId);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "ajaxProcessMassThread");
        params.put("workItemId", workItemId);
        params.put("actionType", "InsertApproval");
        params.put("comments", content);
        params.put("fprId", personId);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                sending = false;
                submit.setText(getString(R.string.tijiao));
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    return;
                }
                sendBroadcast(new Intent().setAction("taskfinish"));
                SendData sendData = new SendData();
                sendData.data = "taskfinish";
                sendData.message = response.body().getReturnInfo();
                EventEngine.post(sendData);
                EventEngine.post(new RefreshEvent("xiangqingmore"));
                if (ApprovalPendingActivity.instance != null) {
                    ApprovalPendingActivity.instance.finish();
                }
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                sending = false;
                submit.setText(getString(R.string.tijiao));
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
