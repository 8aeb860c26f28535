package com.fenvanix.mobile.view.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.UrlManager;

/**
 * A menu module shown as a web page: loads AppContext.urlString; record links open natively, and
 * going back to the module's start page (AppContext.indexUrl) or the web home closes the screen.
 */
public class WebViewActivtiy extends BaseWebActivity {

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        openPage(AppContext.urlString, null);
    }

    @Override
    protected boolean onOverrideUrl(WebView view, String url) {
        if (url.equals(AppContext.indexUrl) || UrlManager.isHome(url)) {
            finish();
            return true;
        }
        return openRecord(url);
    }
}
