package com.fenvanix.mobile.view.activity;

import android.os.Bundle;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.web.BaseWebActivity;

/**
 * Shows a news link that HomeFragment or AboutFragment put in AppContext.urlString, under the
 * page's own title.
 */
public class WebActivtiy extends BaseWebActivity {

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        openPage(AppContext.urlString, null);
    }
}
