package com.fenvanix.mobile.view.web;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;

/**
 * Shows the page its caller put in AppContext.urlString (my work, approvals, dashboards, reports,
 * the app store). Record links open natively, a report link opens in Newwebview1, and with the
 * "dashboard" extra going back to the dashboard or report list closes the screen.
 */
public class NewWebView extends BaseWebActivity {

    private boolean isDashboard;

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        isDashboard = "dashboard".equals(getIntent().getStringExtra("dashboard"));
        openPage(AppContext.urlString, null);
    }

    @Override
    protected boolean onOverrideUrl(WebView view, String url) {
        if (openRecord(url)) {
            return true;
        }
        if (url.contains("weixinlistRunReport.action?reportId=")) {
            AppContext.urlString = url;
            startActivity(new Intent(this, Newwebview1.class));
            return true;
        }
        if (isDashboard && (url.contains("weidashboardList") || url.contains("weixinreportlist"))) {
            finish();
            return true;
        }
        return false;
    }
}
