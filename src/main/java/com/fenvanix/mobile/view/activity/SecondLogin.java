package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second step of logging in on another device by a scanned QR code: shows the host ("hostname")
 * and confirms the login of session "uuid". The code is valid for "time" seconds (validTime of
 * the "scaned" reply); an expired code answers -2 so the caller scans again.
 */
public class SecondLogin extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /** Result code that makes BusinesscardScanningActivity start the scanner again. */
    public static final int RESULT_RESCAN = -2;

    private String uuid;
    private long validUntil;
    private boolean sending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_second_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ZentaRioTitleBar headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.login));
        uuid = getIntent().getStringExtra("uuid");
        ((TextView) findViewById(R.id.second_login_host)).setText(getIntent().getStringExtra("hostname"));
        validUntil = 0;
        try {
            validUntil = SystemClock.elapsedRealtime() + (long) (Double.parseDouble(getIntent().getStringExtra("time")) * 1000);
        } catch (Exception e) {
            // No usable validity: the server decides.
        }
        findViewById(R.id.second_login_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        findViewById(R.id.second_login_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void confirm() {
        if (sending) {
            return;
        }
        if (validUntil > 0 && SystemClock.elapsedRealtime() > validUntil) {
            setResult(RESULT_RESCAN);
            finish();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "scanLogin");
        map.put("uuid", uuid);
        sending = true;
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                sending = false;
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
                sending = false;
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
    }
}
