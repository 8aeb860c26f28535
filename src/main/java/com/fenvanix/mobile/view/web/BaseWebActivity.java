package com.fenvanix.mobile.view.web;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * Base of the app's web screens: the page address (mUrl), the file-chooser callback of old
 * WebViews (mUploadMessage), a loading dialog shown only while the screen is in front, the common
 * WebView settings, and a WebViewClient that opens record links natively and keeps every other
 * link in the page. Subclasses decide about single links in {@link #onOverrideUrl}.
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected String mUrl = "";
    protected ValueCallback<Uri> mUploadMessage;
    protected CallLogLoadingDialog mProgress;
    private boolean _isVisible;
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /** Title bar and web view of the newworkwebview layout, set by openPage. */
    protected ZentaRioTitleBar mTitleBar;
    protected WebView mWebView;

    /**
     * For screens on the newworkwebview layout: the title bar (left button closes the screen)
     * shows title, or the page's own title when title is empty, and the web view loads url.
     */
    protected void openPage(String url, final String title) {
        mTitleBar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        mWebView = (WebView) findViewById(R.id.newworkweb);
        mTitleBar.setRightImageGone();
        mTitleBar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View v) {
                finish();
            }

            @Override
            public void onClickRight(View v) {
            }
        });
        if (title != null && title.length() > 0) {
            mTitleBar.setTitle(title);
        }
        initWebSettings(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (title == null || title.length() == 0) {
                    mTitleBar.setTitle(pageTitle);
                }
            }
        });
        mUrl = url;
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        _isVisible = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        _isVisible = true;
        super.onResume();
    }

    protected void showProgress() {
        if (_isVisible) {
            if (mProgress == null) {
                mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
            }
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
            mProgress.show();
        }
    }

    protected void stopProgress() {
        if (mProgress != null) {
            try {
                mProgress.dismiss();
                mProgress = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The settings WebViewForTitleActivity uses: JavaScript, DOM storage, zoom without buttons, no
     * file access, mixed content allowed.
     */
    protected void initWebSettings(WebView webview) {
        webview.requestFocus();
        WebSettings set = webview.getSettings();
        set.setJavaScriptEnabled(true);
        set.setAllowFileAccess(false);
        set.setSupportZoom(true);
        set.setBuiltInZoomControls(true);
        set.setDisplayZoomControls(false);
        set.setSavePassword(false);
        set.setCacheMode(WebSettings.LOAD_DEFAULT);
        set.setBlockNetworkImage(false);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        set.setDomStorageEnabled(true);
        set.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setWebViewClient(new BaseWebViewClient());
    }

    /**
     * Called for each link the page follows. Return true when the screen handled it itself; false
     * lets the WebView load it.
     */
    protected boolean onOverrideUrl(WebView view, String url) {
        return false;
    }

    /** Called when a page has finished loading. */
    protected void onPageLoaded(WebView view, String url) {
    }

    /**
     * Opens a record link ("wx_taskquery.action?m=query&id=..." or "...query.action?...id=...&m=query")
     * in BeauInfoActivity, as the other web screens do. Returns false for any other link.
     */
    protected boolean openRecord(String url) {
        String id = null;
        if (url.contains("/wx_taskquery.action?m=query&id=")) {
            int idStart = Tools.getCharacterPosition(url, "=", 2) + 1;
            id = url.substring(idStart, url.indexOf('&', idStart) < 0 ? url.length() : url.indexOf('&', idStart));
        } else if ((url.contains("/weiquery.action") || url.contains("query.action")) && url.contains("m=query") && url.contains("id=")) {
            int idToUrl = url.indexOf("id=") + 3;
            if (url.indexOf("id=") > url.indexOf("m=query")) {
                id = url.substring(idToUrl, url.indexOf('&', idToUrl) < 0 ? url.length() : url.indexOf('&', idToUrl));
            } else {
                id = url.substring(idToUrl, url.indexOf("&m=query"));
            }
        }
        if (id == null) {
            return false;
        }
        Intent intent = new Intent(this, BeauInfoActivity.class);
        intent.putExtra("web", id);
        if (id.startsWith("bef") || id.startsWith("bfa")) {
            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
        } else {
            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
        }
        startActivity(intent);
        return true;
    }

    protected class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppContext.isFirst = true;
            view.setVisibility(View.VISIBLE);
            stopProgress();
            onPageLoaded(view, url);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (onOverrideUrl(view, url) || openRecord(url)) {
                return true;
            }
            if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("smsto:")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            AppContext.isError = true;
            if ("en".equals(mEns)) {
                view.loadUrl("file:///android_asset/html/en_error.html");
            } else {
                view.loadUrl("file:///android_asset/html/error.html");
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebActivity.this);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setCancelable(false);
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.create().show();
        }
    }
}
