/*
 * Shows the page named by the shared static AppContext.urlString under a title bar, as a plain
 * Activity that does its own setup. onCreate sets the layout, binds the header through ButterKnife
 * and then runs init. init titles the bar by the intent's TYPE extra, loads the URL, applies the
 * WebView settings and installs a WebViewClient. That client leaves link handling to the WebView,
 * does nothing extra at page start, dismisses the loading dialog when a page finishes, and swaps
 * in a local error page when a load fails.
 */
package com.fenvanix.mobile.view.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class WebViewForTitleActivity2 extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    private WebView webview;


    /**
     * Read once when the object is built; onReceivedError uses it to choose between the English
     * and the default error page.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();


    /**
     * Points at whichever instance ran init last; onDestroy clears it only if it still points at
     * the instance being destroyed.
     */
    public static WebViewForTitleActivity2 instance;
    protected String mUrl = "";
    int ispingmu = 1;
    private boolean isjiazai = true;
    public String newurl;
    protected CallLogLoadingDialog mProgress;

    /**
     * True from onResume to onPause; stopProgress does nothing while it is false, leaving the
     * dialog as it is.
     */
    private boolean _isVisible;

    /**
     * Uses headerbar, so it must run after ButterKnife.bind, as onCreate arranges.
     */
    public void init(Bundle savedInstanceState) {
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setRightImageGone();
        instance = this;
        headerbar.setOnTitleBarClickListener(this);
        // The dialog is built here but not shown.
        mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        webview = (WebView) findViewById(R.id.newworkweb);
        webview.requestFocus();
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The start URL is read from the shared static field, so the caller must set
        // AppContext.urlString before launching.
        mUrl = AppContext.urlString;
        // TYPE defaults to 1; values other than 1 or 2 leave the title unchanged.
        int type = getIntent().getIntExtra("TYPE", 1);
        if (type == 1) {
            headerbar.setTitle(getString(R.string.yinsixiangqing));
        } else if (type == 2) {
            headerbar.setTitle(getString(R.string.fuwuxiangqing));
        }

        webview.loadUrl(mUrl);
        WebSettings set = webview.getSettings();
        set.setJavaScriptEnabled(true);
        set.setBuiltInZoomControls(true);
        set.setAllowFileAccess(false);
        set.setSupportZoom(true);
        set.setSavePassword(false);
        set.setCacheMode(WebSettings.LOAD_DEFAULT);
        set.setBlockNetworkImage(false);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setUseWideViewPort(true); //设定支持viewport
        webview.getSettings().setLoadWithOverviewMode(true);   //自适应屏幕
        webview.getSettings().setSupportZoom(true);  //设置出现缩放工具
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);    //去掉缩放按钮
        set.setDomStorageEnabled(true);
        set.setDatabaseEnabled(true);
        set.setDatabasePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        // setMixedContentMode exists only from Lollipop (API 21).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }//兼容问题


        this.setListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind and init, since both look up views in it.
        setContentView(R.layout.newworkwebview);
        ButterKnife.bind(this);
        init(savedInstanceState);
    }


    @Override
    public void onPause() {
        _isVisible = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        _isVisible = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    protected void showProgress() {
        if (_isVisible) {
            if (mProgress == null) {
                mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
                mProgress.show();
                mProgress.settext(getString(R.string.loading));
            }
            if (mProgress != null) {
                mProgress.setCancelable(true);
                mProgress.setCanceledOnTouchOutside(false);
                mProgress.show();
            }
        }
    }

    // 关闭Progress
    protected void stopProgress() {
        if (_isVisible) {
            if (mProgress != null) {
                try {
                    mProgress.dismiss();
                    // Dropping the dialog after dismiss means the next showProgress builds a new
                    // one; if dismiss throws, the old dialog is kept.
                    mProgress = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }

    public void setListener() {

        webview.setWebViewClient(new WebViewClient() {

            // The dialog ignores back presses and its only button cancels the request, so the page
            // with the invalid certificate is not loaded.
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(WebViewForTitleActivity2.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setCancelable(false);
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();

                    }
                });
                final android.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                LogUtils.d("webview", "加载完成url" + url);

                webview.setVisibility(View.VISIBLE);
                // Runs on every finished page, error pages included, but the dialog is only
                // dismissed while the screen is resumed.
                stopProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                // The default client result lets the WebView load every link itself, with no
                // routing.
                return super.shouldOverrideUrlLoading(view, url);
            }

            public void onReceivedError(WebView view,
                                        int errorCode, String description,
                                        String failingUrl) {
                // An English setting loads the English page; any other value, null included, loads
                // the default one.
                if ("en".equals(mEns)) {
                    view.loadUrl("file:///android_asset/html/en_error.html");
                } else {
                    view.loadUrl("file:///android_asset/html/error.html");
                }
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!"".equals(newurl)) {
            webview.loadUrl(newurl);
        }

    }


    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // The right button does nothing locally; it posts a menu toggle event for whatever listens
        // on EventEngine.
        EventEngine.post(new MenuToggleEventR(false, true));
    }
}
