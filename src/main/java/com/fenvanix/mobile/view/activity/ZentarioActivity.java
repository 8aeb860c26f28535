package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * "About" screen from the "me" pages and the settings: the app name and installed version, and a
 * "check update" row that answers as the menus' notify item does (already the latest version).
 */
public class ZentarioActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zentario_about;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ZentaRioTitleBar headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setTitle(getString(R.string.about));
        headerbar.setRightImageGone();
        headerbar.setOnTitleBarClickListener(this);
        TextView version = (TextView) findViewById(R.id.tv_about_version);
        version.setText(getString(R.string.app_name) + " " + Tools.getAppVersion(this));
        findViewById(R.id.tv_about_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ZentarioActivity.this, R.string.no_update, Toast.LENGTH_SHORT).show();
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
