/*
 * Shows a web page under a title bar and routes the links it opens. init takes the start URL from
 * the shared static AppContext.urlString, titles the bar by the intent's TYPE extra, loads the
 * page and installs a WebViewClient. That client shows a loading dialog when a page starts and
 * hides it when the page finishes, but only while the activity is resumed, as tracked by onResume
 * and onPause. shouldOverrideUrlLoading tests each link against an ordered chain of URL patterns.
 * It opens native screens for query and report links, hands mail, map, phone and SMS links to
 * other apps, and loads the rest in this same WebView.
 */
package com.fenvanix.mobile.view.web;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.BindActivity;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.dynamic.RelevantActivtiy;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class WebViewForTitleActivity extends BaseFragmentActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    private WebView webview;


    /**
     * Read once when the activity object is built, so a language change made later does not alter
     * which local error page onReceivedError loads.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();


    /**
     * Holds whichever instance ran init last. It is static, and is cleared when that instance is
     * destroyed.
     */
    public static WebViewForTitleActivity instance;
    protected String mUrl = "";
    int ispingmu = 1;
    /**
     * Gates the report-link branch in shouldOverrideUrlLoading; it starts true and nothing in this
     * class changes it.
     */
    private boolean isjiazai = true;
    /**
     * The last URL that went through the fallback branch of shouldOverrideUrlLoading;
     * onConfigurationChanged loads it again.
     */
    public String newurl;
    /**
     * Shared by showProgress and stopProgress. stopProgress sets it to null after dismissing, so
     * the next showProgress builds a fresh dialog.
     */
    protected CallLogLoadingDialog mProgress;

    /**
     * True from onResume to onPause. Both progress methods do nothing while it is false, so a page
     * that finishes while the screen is paused leaves the dialog open until a later page finishes.
     */
    private boolean _isVisible;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setRightImageGone();
        instance = this;
        headerbar.setOnTitleBarClickListener(this);
        // The dialog is built here but not shown; the first onPageStarted shows it through
        // showProgress.
        mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        webview = (WebView) findViewById(R.id.newworkweb);
        webview.requestFocus();
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The start URL comes from the shared static field, not from the intent, so whoever
        // launches this screen must set AppContext.urlString first.
        mUrl = AppContext.urlString;
        // TYPE defaults to 1, so a missing extra gets the first title; any value other than 1 or 2
        // leaves the title unchanged.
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
        // Web database files go under the app's cache directory.
        set.setDatabasePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        // setMixedContentMode exists only from Lollipop (API 21), so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }//兼容问题


        this.setListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills headerbar through the generated WebViewForTitleActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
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
    public void onDestroy() {
        // Only the instance that last claimed the static field clears it, so destroying an older
        // screen does not wipe the pointer to a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    protected void showProgress() {
        if (_isVisible) {
            // A dialog dropped by stopProgress is rebuilt here with the loading text; the next
            // block then runs for it as well.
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
                // If dismiss throws, the exception is printed and mProgress keeps the old dialog.
                try {
                    mProgress.dismiss();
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
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(WebViewForTitleActivity.this);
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
                LogUtils.d("webview", "开始加载url" + url);
                // Progress is shown before the index check, so the index URL still gets the dialog
                // even though it returns early.
                showProgress();
                // The index page returns before super is called and before the login check.
                if (url.equals(AppContext.indexUrl)) {
                    return;
                }
                if (url.equals(UrlTools.loginurl)) {

                    // The broadcast action is the login URL string itself, so receivers must
                    // register a filter for that exact string.
                    final Intent intent = new Intent(UrlTools.loginurl);
                    WebViewForTitleActivity.this.sendBroadcast(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                LogUtils.d("webview", "加载完成url" + url);

                // Set on every finished load, error pages included.
                AppContext.isFirst = true;
                webview.setVisibility(View.VISIBLE);
                stopProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String urlString) {
                LogUtils.d("webview", "跳转：" + urlString);
                // Branches are tried in order and the first match wins, so their order decides
                // where URLs that match more than one pattern go.
                if (UrlManager.isWapLogin(urlString)) {
                    Intent intent = new Intent(WebViewForTitleActivity.this, BindActivity.class);
                    startActivity(intent);
                    return true;
                }
                // This check must come before the generic query.action branch, which would also
                // match these URLs because "wx_taskquery.action" contains "query.action"; only
                // this branch adds the "from" extra.
                if (urlString.contains("/wx_taskquery.action?m=query&id=")) {
                    // The id runs from just after the second '=' to the next '&', or to the end
                    // when id is the last parameter.
                    int idStart = Tools.getCharacterPosition(urlString, "=", 2) + 1;
                    int idEnd = urlString.indexOf('&', idStart);
                    String id = urlString.substring(idStart, idEnd < 0 ? urlString.length() : idEnd);
                    Intent intent = new Intent(WebViewForTitleActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", id);
                    // Ids starting with "bef" or "bfa", such as "bef12", get their detail URL from
                    // getObjectUrl_z; any other id uses getObjectUrl.
                    if (id.startsWith("bef") || id.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                        intent.putExtra("from", "newwebview");
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                    }
                    startActivity(intent);
                    return true;

                } else if ((urlString.contains("/weiquery.action") || urlString.contains("query.action")) && urlString
                        .contains("m=query")) {
                    // This branch also takes wx_taskquery links that carry m=query in another
                    // position, such as "wx_taskquery.action?id=7&m=query", so the later
                    // wx_taskquery.action?id= branch only sees links without m=query.
                    String id;
                    if (urlString.contains("id=")) {
                        // The 3 skips "id=". For ".../query.action?m=query&id=42" the id comes
                        // after m=query, so it is read to the next '&' or the end: "42". For
                        // ".../query.action?id=42&m=query" it stops at "&m=query": "42". Without
                        // "id=" nothing returns, and the URL goes on to be loaded below.
                        int idToUrl = urlString.indexOf("id=") + 3;
                        if (urlString.indexOf("id=") > urlString.indexOf("m=query")) {
                            int idEnd = urlString.indexOf('&', idToUrl);
                            id = urlString.substring(idToUrl, idEnd < 0 ? urlString.length() : idEnd);
                        } else {
                            id = urlString.substring(idToUrl, urlString.indexOf("&m=query"));
                        }
                        Intent intent = new Intent(WebViewForTitleActivity.this, BeauInfoActivity.class);
                        intent.putExtra("web", id);
                        if (id.startsWith("bef") || id.startsWith("bfa")) {
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                        } else {
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                        }
                        startActivity(intent);

                        return true;
                    }
                } else if (urlString.contains("/weiquery.action?id=")) {
                    // temp is everything after the second '='; the branch acts only when that is
                    // exactly "query".
                    String temp = urlString.substring(Tools.getCharacterPosition(urlString, "=", 2) + 1, urlString.length());
                    Tools.i("followService", temp);
                    if (temp.equals("query")) {
                        // The id is the text after the first '=' with the URL's last 8 characters
                        // cut off; for "...weiquery.action?id=42&k=query" that gives "42".
                        String id = urlString.substring(Tools.getCharacterPosition(urlString, "=", 1) + 1, urlString.length() - 8);
                        Tools.i("followService", id);
                        Intent intent = new Intent(WebViewForTitleActivity.this,
                                RelevantActivtiy.class);
                        intent.putExtra("web", id);

                        // This branch opens RelevantActivtiy and builds its URL on
                        // UrlManager.APP_UR rather than on getRootUrl().
                        intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(id));
                        startActivity(intent);
                        return true;
                    }
                } else if (urlString.contains("wx_taskquery.action?id=")) {

                    // The id runs from the first '=' to the next '&', or to the end when there is
                    // none. The current load is stopped before the native screen takes over.
                    int idStart = Tools.getCharacterPosition(urlString, "=", 1) + 1;
                    int idEnd = urlString.indexOf('&', idStart);
                    String id = urlString.substring(idStart, idEnd < 0 ? urlString.length() : idEnd);
                    Intent intent = new Intent(WebViewForTitleActivity.this,
                            BeauInfoActivity.class);
                    intent.putExtra("web", id);
                    if (id.startsWith("bef") || id.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                    }
                    startActivity(intent);
                    webview.stopLoading();
                    return true;
                } else if (urlString.contains("weixinlistRunReport.action?reportId=") && isjiazai) {
                    Intent intent = new Intent(WebViewForTitleActivity.this,
                            Newwebview1.class);
                    startActivity(intent);
                    AppContext.urlString = urlString;
                    return true;
                } else if (urlString.contains("weidashboardList") || urlString.contains("weixinreportlist")) {
                    // finish() does not return, so the code below still runs and the link is
                    // loaded in this WebView as the screen closes.
                    finish();
                } else {
                    // Only this fallback records newurl and locks the screen to portrait; it runs
                    // before the scheme checks, so mailto: and similar links are recorded too.
                    newurl = urlString;
                    WebViewForTitleActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // Reached only by URLs that no branch above returned on. These schemes go to
                // external apps. If none can handle them, the link is ignored.
                if (urlString.startsWith("mailto:") || urlString.startsWith("geo:") || urlString.startsWith("tel:") || urlString.startsWith("smsto:")) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                    return true;
                } else if (UrlManager.isHome(urlString)) {
                    return true;
                }

                // Returning true after an explicit load keeps every remaining link inside this
                // WebView instead of passing it to another app.
                view.loadUrl(urlString);
                return true;
            }

            public void onReceivedError(WebView view,
                                        int errorCode, String description,
                                        String failingUrl) {
                // Flags the failure in shared state before the local page replaces the failed one.
                AppContext.isError = true;
                // An English setting picks the English error page; any other value, null included,
                // gets the default one.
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
        // This callback fires only for changes the activity is declared to handle itself, and it
        // then reloads the last fallback URL in place.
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
