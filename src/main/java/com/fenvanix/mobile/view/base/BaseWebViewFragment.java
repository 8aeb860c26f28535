package com.fenvanix.mobile.view.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvanix.mobile.R;

/**
 * A fragment that is one WebView. A subclass sets mUrl before calling init(), may hide the view in
 * onPreInitWebView, add script interfaces in initClient, and replace the WebViewClient through
 * getWebViewClient. loadProgress holds the last progress (0-100) the page reported.
 */
public class BaseWebViewFragment extends BaseFragment {

    protected WebView mWebView;
    protected String mUrl = "";
    protected int loadProgress;

    @Override
    public int getLayoutId() {
        return R.layout.base_webview_fragment;
    }

    @Override
    public void init() {
        super.init();
        mWebView = (WebView) findViewById(R.id.base_webview);
        onPreInitWebView();
        WebSettings set = mWebView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setAllowFileAccess(false);
        set.setSupportZoom(true);
        set.setSavePassword(false);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setDomStorageEnabled(true);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        initClient();
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    /** Runs before the WebView is set up. */
    protected void onPreInitWebView() {
    }

    /** Sets the WebViewClient (getWebViewClient) and a WebChromeClient that keeps loadProgress. */
    protected void initClient() {
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadProgress = newProgress;
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /** Shows the loading dialog while a page loads and keeps every link inside the WebView. */
    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                startProgressDialog();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                stopProgressDialog();
                super.onPageFinished(view, url);
            }
        };
    }

    protected void startProgressDialog() {
        if (callLogLoadingDialogx == null) {
            showWainting();
        }
    }

    protected void stopProgressDialog() {
        dismissWainting();
    }
}
