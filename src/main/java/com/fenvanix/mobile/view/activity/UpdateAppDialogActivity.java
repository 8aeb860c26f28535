package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.base.BaseActivity;

/**
 * The new-version prompt that LoginNewActivity opens (request 2) with the server's appVersion,
 * appUpgrade, appInstructions, appURL and updatePriority. "Update" opens appURL to download the
 * new package; "later" (or back) returns result 9, on which the login screen enters the app.
 */
public class UpdateAppDialogActivity extends BaseActivity implements View.OnClickListener {

    /** Result that tells LoginNewActivity to go on into the app. */
    public static final int RESULT_ENTER_APP = 9;

    private String appVersion;
    private String appUpgrade;
    private String appInstructions;
    private String appURL;
    private int updatePriority;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_app_dialog;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        appVersion = intent.getStringExtra("appVersion");
        appUpgrade = intent.getStringExtra("appUpgrade");
        appInstructions = intent.getStringExtra("appInstructions");
        appURL = intent.getStringExtra("appURL");
        updatePriority = intent.getIntExtra("updatePriority", -1);

        TextView version = (TextView) findViewById(R.id.tv_update_version);
        TextView content = (TextView) findViewById(R.id.tv_update_content);
        version.setText(getString(R.string.file_edition) + (appVersion == null ? "" : appVersion));
        content.setText(appInstructions == null ? "" : appInstructions);
        findViewById(R.id.tv_update_now).setOnClickListener(this);
        findViewById(R.id.tv_update_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update_now) {
            if (!TextUtils.isEmpty(appURL)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appURL));
                startActivity(intent);
            }
        } else if (v.getId() == R.id.tv_update_later) {
            enterApp();
        }
    }

    @Override
    public void onBackPressed() {
        enterApp();
    }

    private void enterApp() {
        setResult(RESULT_ENTER_APP);
        finish();
    }
}
