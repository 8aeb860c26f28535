package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenvanix.cloudframe.model.param.UpdateUserParam;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.UserBasicInfoForUpdate;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the user's own card ("chatuser", a UserBasicInfoForUpdate): e-mail, phone, mobile, title,
 * address and about. Save sends updateChatterUserInfo (as UserPresenter does for the photo) and
 * returns result 101 with "Email", "Number" (the phone), "Mobile", "Title", "Address" and "smart" = 1,
 * which the "me" screens apply to their detail page.
 */
public class UpdateInfoActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    public static final int RESULT_UPDATED = 101;

    private EditText email;
    private EditText phone;
    private EditText mobile;
    private EditText title;
    private EditText address;
    private EditText about;
    private boolean saving;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ZentaRioTitleBar headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setLeftImageGone();
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.save));
        email = (EditText) findViewById(R.id.update_info_email);
        phone = (EditText) findViewById(R.id.update_info_phone);
        mobile = (EditText) findViewById(R.id.update_info_mobile);
        title = (EditText) findViewById(R.id.update_info_title);
        address = (EditText) findViewById(R.id.update_info_address);
        about = (EditText) findViewById(R.id.update_info_about);
        UserBasicInfoForUpdate info = (UserBasicInfoForUpdate) getIntent().getSerializableExtra("chatuser");
        if (info != null) {
            if (!TextUtils.isEmpty(info.getName())) { // else the layout's 编辑
                headerbar.setTitle(info.getName());
            }
            email.setText(info.getEmail());
            phone.setText(info.getPhone());
            mobile.setText(info.getMobile());
            title.setText(info.getTitle());
            address.setText(info.getAddress());
            about.setText(info.getAbout());
        }
    }

    private void save() {
        if (saving) {
            return;
        }
        final UpdateUserParam param = new UpdateUserParam();
        param.email = email.getText().toString().trim();
        param.phone = phone.getText().toString().trim();
        param.mobile = mobile.getText().toString().trim();
        param.title = title.getText().toString().trim();
        param.address = address.getText().toString().trim();
        param.aboutme = about.getText().toString().trim();
        HashMap<String, Object> args = new HashMap<>();
        args.put("serviceName", "updateChatterUserInfo");
        args.put("data", JsonUtil.toJson(param));
        args.put("binding", RunTimeManager.getInstance().getServerBinding());
        saving = true;
        CCData.INSTANCE.getPartnerService().getFilter(args).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                saving = false;
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("Email", param.email);
                data.putExtra("Number", param.phone);
                data.putExtra("Mobile", param.mobile);
                data.putExtra("Title", param.title);
                data.putExtra("Address", param.address);
                data.putExtra("smart", 1);
                setResult(RESULT_UPDATED, data);
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                saving = false;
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
        save();
    }
}
