package com.fenvanix.mobile.view.web;

import android.os.Bundle;

import com.fenvanix.mobile.R;

/**
 * Opens an ordinary link ("normalurl", e.g. one found in an e-mail) under the page's own title.
 */
public class NormalWebviewActivity extends BaseWebActivity {

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        openPage(getIntent().getStringExtra("normalurl"), null);
    }
}
