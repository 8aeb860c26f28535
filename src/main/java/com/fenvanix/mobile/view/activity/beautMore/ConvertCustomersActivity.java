package com.fenvanix.mobile.view.activity.beautMore;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Converts a lead ("mRecordId") into an account ("customName"), optionally with an opportunity
 * ("oppName"), for an owner ("OwnerName"/"OwnerId", or one of the owners in the record buttons
 * "mBeauInfo.recordIdButton") and with a converted status picked in ConvertPupopActivity. A
 * successful conversion returns RESULT_OK so the detail screen reloads.
 */
public class ConvertCustomersActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private static final int REQUEST_STATE = 1;

    private ZentaRioTitleBar headerbar;
    private TextView ownerText;
    private EditText accountEdit;
    private EditText opportunityEdit;
    private CheckBox noOpportunity;
    private TextView stateText;

    private String recordId;
    private String ownerId;
    private String stateCode;
    private final List<BeauInfoEntity.ObjChange.OwnerListBean> owners = new ArrayList<>();
    private boolean saving;

    @Override
    public int getLayoutId() {
        return R.layout.activity_convert_customers;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        ownerText = (TextView) findViewById(R.id.convert_owner);
        accountEdit = (EditText) findViewById(R.id.convert_account);
        opportunityEdit = (EditText) findViewById(R.id.convert_opportunity);
        noOpportunity = (CheckBox) findViewById(R.id.convert_no_opportunity);
        stateText = (TextView) findViewById(R.id.convert_state);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(getString(R.string.baocun));

        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        recordId = bundle.getString("mRecordId");
        ownerId = getIntent().getStringExtra("OwnerId");
        ownerText.setText(getIntent().getStringExtra("OwnerName"));
        accountEdit.setText(getIntent().getStringExtra("customName"));
        opportunityEdit.setText(bundle.getString("oppName"));
        Object recordIdButton = bundle.getSerializable("mBeauInfo.recordIdButton");
        if (recordIdButton != null) {
            List<BeauInfoEntity.ObjChange> buttons = JsonUtil.fromJson(recordIdButton,
                    new TypeToken<List<BeauInfoEntity.ObjChange>>() {
                    }.getType());
            if (buttons != null) {
                for (BeauInfoEntity.ObjChange button : buttons) {
                    if (button != null && button.ownerList != null) {
                        owners.addAll(button.ownerList);
                    }
                }
            }
        }
        ownerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseOwner();
            }
        });
        noOpportunity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                opportunityEdit.setEnabled(!isChecked);
            }
        });
        stateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConvertCustomersActivity.this, ConvertPupopActivity.class);
                intent.putExtra("state", stateText.getText().toString());
                intent.putExtra("leadId", recordId);
                startActivityForResult(intent, REQUEST_STATE);
            }
        });
    }

    private void chooseOwner() {
        if (owners.isEmpty()) {
            return;
        }
        String[] names = new String[owners.size()];
        for (int i = 0; i < owners.size(); i++) {
            names[i] = owners.get(i).ownerccname;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ownerId = owners.get(which).ownerid;
                ownerText.setText(owners.get(which).ownerccname);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ConvertPupopActivity answers with result code 2: a status ("mName", "mCodeKey") or "no".
        if (requestCode == REQUEST_STATE && resultCode == 2 && data != null) {
            stateText.setText(data.getStringExtra("mName"));
            stateCode = data.getStringExtra("mCodeKey");
        }
    }

    private void convert() {
        if (saving) {
            return;
        }
        if (TextUtils.isEmpty(stateCode)) {
            showToast(getString(R.string.zhuangtai_null));
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("leadId", recordId);
            data.put("ownerId", ownerId);
            data.put("accountName", accountEdit.getText().toString().trim());
            data.put("isCreateOpportunity", !noOpportunity.isChecked());
            data.put("opportunityName", opportunityEdit.getText().toString().trim());
            data.put("convertStatus", stateCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "leadConvert");
        map.put("data", data.toString());
        saving = true;
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                saving = false;
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(response.body().getReturnInfo());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                saving = false;
                showToast(getString(R.string.Network_error));
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        convert();
    }
}
