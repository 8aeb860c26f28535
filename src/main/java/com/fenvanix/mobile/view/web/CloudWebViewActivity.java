package com.fenvanix.mobile.view.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.fenvanix.mobile.R;

import java.io.Serializable;

/**
 * Web form for creating or editing a record: loads "extra.url" and hands every page it finishes
 * to the "callback" extra (a WebSyncDefaultProxy), which reports saves by broadcast and says when
 * the form is done, so this screen closes. Record links open natively.
 */
public class CloudWebViewActivity extends BaseWebActivity {

    private AbsWebSyncProxy.WebSyncProxy callback;

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra("callback");
        if (extra instanceof AbsWebSyncProxy.WebSyncProxy) {
            callback = (AbsWebSyncProxy.WebSyncProxy) extra;
        }
        openPage(getIntent().getStringExtra("extra.url"), null);
    }

    @Override
    protected boolean onOverrideUrl(WebView view, String url) {
        return openRecord(url);
    }

    @Override
    protected void onPageLoaded(WebView view, String url) {
        if (callback != null && callback.onPageUrl(this, url)) {
            finish();
        }
    }
}
