package com.fenvanix.mobile.view.web;

import android.os.Bundle;

import com.fenvanix.mobile.R;

/**
 * Read-only page with a fixed title: "extra.url" under the title "extra.name" (login help,
 * approval history).
 */
public class WebviewFive extends BaseWebActivity {

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        openPage(getIntent().getStringExtra("extra.url"), getIntent().getStringExtra("extra.name"));
    }
}
