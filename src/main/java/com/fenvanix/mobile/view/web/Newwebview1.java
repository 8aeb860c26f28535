package com.fenvanix.mobile.view.web;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;

/**
 * Shows a report (weixinlistRunReport.action) that a web screen put in AppContext.urlString. The
 * report may turn with the device; going back to the report or dashboard list closes it.
 */
public class Newwebview1 extends BaseWebActivity {

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        openPage(AppContext.urlString, null);
    }

    @Override
    protected boolean onOverrideUrl(WebView view, String url) {
        if (url.contains("weidashboardList") || url.contains("weixinreportlist")) {
            finish();
            return true;
        }
        return openRecord(url);
    }
}
