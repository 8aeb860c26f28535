/*
 * Hosts one WebView that loads a page URL and turns some in-page navigations into native screens.
 * onCreate picks the start URL (the intent's url extra with &isapp=true appended, else
 * AppContext.urlString) and configures the view through initWebView, which also installs the
 * JavaScript bridge and both clients via setListener. It then loads the page and may show a
 * watermark. shouldOverrideUrlLoading pulls a record id out of matching URLs and opens
 * BeauInfoActivity, finishes on list, dashboard or home URLs, and otherwise loads the URL in
 * place. File uploads go from the chrome client's chooser callbacks through
 * openImageChooserActivity to onActivityResult, sharing the pending callbacks and the isfileReturn
 * flag, while a StartWebEvent from the event bus rebuilds the WebView with a binding token in the
 * URL.
 */
package com.fenvanix.mobile.view.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.StartWebEvent;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.BindActivity;
import com.fenvanix.mobile.view.base.BaseSlidingRightActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.Watermark;
import com.permissionx.guolindev.PermissionX;

/**
 * 描述：网页界面
 */
public class BaoBiaoWebActivity extends BaseSlidingRightActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    /**
     * Assigned in onCreate, so it points at the most recently created instance of this activity.
     */
    public static BaoBiaoWebActivity instance;

    // 网络相关的东西
    private WebView webview;

    /**
     * Pending single-Uri upload callback from either openFileChooser form; answered and set to
     * null in onActivityResult, or answered with null when permission is refused.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-Uri upload callback from onShowFileChooser; answered and set to null in
     * onActivityResultAboveL, or with null on permission refusal.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code for the image chooser; onActivityResult ignores results carrying any other
     * code.
     */
    public final static int FILECHOOSER_RESULTCODE = 10000;
    @BindView(R.id.ll_file_loading)
    LinearLayout llFileLoading;
    @BindView(R.id.pb_file_loading)
    ProgressBar pbFileLoading;
    /**
     * URL of the last finished page, set in onPageFinished and checked by onClickLeft.
     */
    public String remeberUrl;

    @BindView(R.id.errortishiall)
    RelativeLayout errortishiall;
    @BindView(R.id.againload)
    TextView againload;
    /**
     * True only between onResume and onPause; showProgress and stopProgress do nothing while it is
     * false.
     */
    private boolean _isVisible;

    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Start URL; onCreate sets it, and the StartWebEvent handler rewrites its binding parameter
     * before reloading.
     */
    protected String mUrl = "";

    private String webname;
    private String newurl;

    /**
     * Raised when a file chooser opens and after a multi-file result; while it is true, the next
     * navigation that reaches the end of shouldOverrideUrlLoading clears it instead of loading
     * that URL.
     */
    private boolean isfileReturn = false;

    @Override
    public int getLayoutId() {
        return R.layout.baobiaoweb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        register();
        // Created up front, so showProgress only re-shows it until stopProgress drops it.
        mProgress = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        // Not handled by the generated binder; it is found by id here and later replaced by the
        // StartWebEvent handler.
        webview = (WebView) findViewById(R.id.newworkweb);
        mUrl = AppContext.urlString;
        webname = getIntent().getStringExtra("webname");
        headerbar.setOnTitleBarClickListener(this);
        if (webname != null) {
            headerbar.setTitle(webname);
        }
        String url = getIntent().getStringExtra("url");
        if (url != null && !TextUtils.isEmpty(url)) {
            mUrl = url + "&isapp=true";
        }
        initWebView();
        // initWebView must run first so the bridge and clients are in place before the first load.
        webview.loadUrl(mUrl);
        // The watermark is drawn only when the global isshuiyin flag is set.
        if (CApplication.isshuiyin) {
            String huiyinbai = "";
            //判断部门是否为空
            if (TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment())) {
                huiyinbai = "";
            } else {
                huiyinbai = RunTimeManager.getInstance().getDepartment();
            }

            // Text is the user name, two spaces, the department (empty when none is set), a line
            // break, then the user id.
            String huiyintext = RunTimeManager.getInstance().getUserName() + "  " + huiyinbai + "\n" + RunTimeManager.getInstance().getUserId();
            // No watermark is shown when the user id is empty.
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance()
                        .setText(huiyintext)
                        .setTextColor(0xff404040)
                        .setTextSize(13)
                        .show(this);
            }
        }


    }

    /**
     * Applies the settings, exposes the bridge and installs the clients; it runs from onCreate and
     * again on each replacement WebView, so both get the same setup.
     */
    private void initWebView() {
        webview.requestFocus();
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setBuiltInZoomControls(true); //设置支持变焦
        settings.setDatabaseEnabled(true);
        // An app-private "database" directory is used as the geolocation database path.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());

        // Page script reaches the bridge as window.android, e.g. android.setAppLightningId(id).
        webview.addJavascriptInterface(new AndroidJsInterface(), "android");

        setListener();
    }

    /**
     * Bridge object exposed to page JavaScript; its one method opens a record the same way the URL
     * branches in shouldOverrideUrlLoading do.
     */
    class AndroidJsInterface {
        // Called on the bridge's own thread, so the views and the web view are touched on the main thread.
        @JavascriptInterface
        public void setAppLightningId(final String databaseId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headerbar.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", databaseId);
                    // The id prefix picks the URL builder: ids starting with bef or bfa use
                    // getObjectUrl_z, all others getObjectUrl, both after UrlManager.getRootUrl();
                    // databaseId must be non-null because startsWith is called on it.
                    if (databaseId.startsWith("bef") || databaseId.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(databaseId));
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(databaseId));
                    }
                    BaoBiaoWebActivity.this.startActivity(intent);
                    // After the detail screen is launched, the current load in this WebView is
                    // stopped.
                    BaoBiaoWebActivity.this.webview.stopLoading();
                }
            });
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

    /**
     * Shown only while visible; if stopProgress dropped the dialog it is rebuilt with the loading
     * text, then shown as cancelable by back but not by an outside touch.
     */
    @SuppressLint("SetJavaScriptEnabled")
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

    /**
     * Dismisses and drops the dialog only while visible, so a call after onPause leaves it
     * showing; if dismiss throws, the error is printed and mProgress stays set.
     */
    protected void stopProgress() {
        if (_isVisible) {
            if (mProgress != null) {
                try {
                    mProgress.dismiss();
                    mProgress = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Loading dialog shared by showProgress and stopProgress; null after a successful
     * stopProgress.
     */
    protected CallLogLoadingDialog mProgress;


    @SuppressLint("NewApi")
    private void setListener() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(final WebView view, final Bitmap icon) {
                //细节提升，获取网页的favicon图标
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to any origin without asking; retain is false, so the grant is
                // not remembered for later requests.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // 隐藏的回调方法，不能加@Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Both openFileChooser forms raise isfileReturn, keep the single-Uri callback and
                // open the same image chooser.
                isfileReturn = true;
                mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                isfileReturn = true;
                mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // Keeps the multi-Uri callback and returns true, telling the WebView this code will
            // answer it; fileChooserParams is ignored, so the chooser is always for images.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                isfileReturn = true;
                uploadMessageAboveL = uploadMsg;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any value below 100 shows the loading strip; exactly 100 hides it.
                pbFileLoading.setProgress(newProgress);
                if (newProgress == 100) {
                    llFileLoading.setVisibility(View.GONE);
                } else {
                    llFileLoading.setVisibility(View.VISIBLE);
                    pbFileLoading.setProgress(newProgress);
                }
            }

        });


        webview.setWebViewClient(new WebViewClient() {


            /**
             * 当证书错误时会回调此方法
             */

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The dialog has only a cancel button, which calls handler.cancel(); nothing here
                // lets the load proceed.
                AlertDialog.Builder builder = new AlertDialog.Builder(BaoBiaoWebActivity.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("webview", "开始加载url" + url);
                // Each new page hides the error panel left by an earlier failure.
                errortishiall.setVisibility(View.GONE);
                // Reaching AppContext.indexUrl closes this screen instead of showing that page.
                if (url.equals(AppContext.indexUrl)) {
                    finish();
                    return;
                }
                // The broadcast action is the login URL string itself.
                if (url.equals(UrlTools.loginurl)) {
                    Intent intent = new Intent(UrlTools.loginurl);
                    BaoBiaoWebActivity.this.sendBroadcast(intent);
                }
                if (url.contains("weiXinListRunReportFilters.action?")) {
                    // This only changes the local copy passed to super; the page being loaded
                    // keeps its URL.
                    url += "&isapp=true";
                    headerbar.setVisibility(View.GONE);
                } else {
                    headerbar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview", "加载完成url" + url);
                remeberUrl = url;
                // Sets the global AppContext.isFirst flag after every finished page.
                AppContext.isFirst = true;
                webview.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);


            }

            // Always returns true, so the WebView never follows a link on its own; pages change
            // only through the view.loadUrl calls below. Branches are checked in order: login,
            // report filters, four query patterns, detail paths, list or dashboard URLs, then
            // home, then the final in-place load.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webview", "跳转：" + url);
                //添加登录控制代码
                if (UrlManager.isWapLogin(url)) {
                    //含有login.action字段
                    EventEngine.register(BaoBiaoWebActivity.this);
                    Intent intent = new Intent(BaoBiaoWebActivity.this, BindActivity.class);
                    BaoBiaoWebActivity.this.startActivity(intent);
                    return true;
                }
                //易报表需要设置headerbar隐藏
                if (url.contains("weiXinListRunReportFilters.action?")) {
                    // E.g. ".../weiXinListRunReportFilters.action?a=1" is loaded as
                    // ".../weiXinListRunReportFilters.action?a=1&isapp=true" with the header
                    // hidden.
                    url += "&isapp=true";
                    view.loadUrl(url);
                    headerbar.setVisibility(View.GONE);
                    return true;
                } else if (url.contains("/wx_taskquery.action?m=query&id=")) {
                    //任务
                    headerbar.setVisibility(View.VISIBLE);
                    // The id runs from just past pos1 to the next "&" or the end of the URL; with
                    // pos1 at the second "=" of ".../wx_taskquery.action?m=query&id=abc&x=1", url2
                    // is "abc".
                    int pos1 = Tools.getCharacterPosition(url, "=", 2);
                    // indexOf returns -1 when no "&" follows, and the substring then runs to the
                    // end.
                    int pos2 = url.indexOf('&', pos1);
                    String url2 = url.substring(pos1 + 1, pos2 < 0 ? url.length() : pos2);
                    Intent intent = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", url2);
                    if (url2.startsWith("bef") || url2.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(url2));
                        // Only this branch adds from=newwebview, and only for bef or bfa ids.
                        intent.putExtra("from", "newwebview");
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(url2));
                    }
                    BaoBiaoWebActivity.this.startActivity(intent);
                    return true;
                } else if (url.contains("/weiquery.action?m=query&id=")) {
                    //跟进
                    headerbar.setVisibility(View.VISIBLE);
                    int pos1 = Tools.getCharacterPosition(url, "=", 2);
                    int pos2 = url.indexOf('&', pos1);
                    String url2 = url.substring(pos1 + 1, pos2 < 0 ? url.length() : pos2);
                    Intent intent = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", url2);
                    if (url2.startsWith("bef") || url2.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(url2));
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(url2));
                    }
                    BaoBiaoWebActivity.this.startActivity(intent);
                    return true;
                } else if (url.contains("/weiquery.action?id=") && url.contains("m=query")) {
                    //日程///列表
                    headerbar.setVisibility(View.VISIBLE);
                    // Here the id follows the first "=", e.g. ".../weiquery.action?id=abc&m=query"
                    // gives "abc".
                    int pos1 = Tools.getCharacterPosition(url, "=", 1);
                    int pos2 = url.indexOf('&', pos1);
                    String url2 = url.substring(pos1 + 1, pos2 < 0 ? url.length() : pos2);
                    Tools.i("followService", url2 + "");
                    Intent intent = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", url2);
                    // This branch always uses UrlManager.APP_UR with getObjectUrl, whatever the id
                    // prefix.
                    intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(url2));
                    BaoBiaoWebActivity.this.startActivity(intent);
                    return true;
                } else if (url.contains("wx_taskquery.action?id=")) {
                    //日程///列表
                    headerbar.setVisibility(View.VISIBLE);
                    int pos1 = Tools.getCharacterPosition(url, "=", 1);
                    int pos2 = url.indexOf('&', pos1);
                    String url2 = url.substring(pos1 + 1, pos2 < 0 ? url.length() : pos2);
                    Intent intent = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", url2);
                    if (url2.startsWith("bef") || url2.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(url2));
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(url2));
                    }
                    BaoBiaoWebActivity.this.startActivity(intent);
                    BaoBiaoWebActivity.this.webview.stopLoading();
                    return true;
                } else if (url.contains("/commonObjects/detail/")) {
                    //跟进
                    headerbar.setVisibility(View.VISIBLE);
                    // The id lies between "/detail/" and "/DETAIL", e.g.
                    // ".../commonObjects/detail/abc/DETAIL" gives "abc"; the match is
                    // case-sensitive.
                    int pos1 = Tools.getCharacterPosition(url, "/detail/", 1);
                    int pos2 = Tools.getCharacterPosition(url, "/DETAIL", 1);
                    String url2 = url.substring(pos1 + "/detail/".length(), pos2);
                    Intent intent = new Intent(BaoBiaoWebActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", url2);
                    if (url2.startsWith("bef") || url2.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(url2));
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(url2));
                    }
                    BaoBiaoWebActivity.this.startActivity(intent);
                    BaoBiaoWebActivity.this.webview.stopLoading();
                    return true;
                } else if (url.contains("weixinreportlist.action")) {
                    // finish() does not return here, so the home check and final load below still
                    // run for this URL.
                    finish();
                } else if (url.contains("weiviewDashboard.action?dashboardId")) {
                    //返回刷新界面
                    finish();
                }
                // Home URLs close the screen; every path through this method returns true.
                if (UrlManager.isHome(url)) {
                    finish();
                    return true;
                } else {
                    //先判断能否跳转
                    if (isfileReturn) {
                        // One navigation after a chooser opens is dropped: the flag is cleared and
                        // the URL is not loaded.
                        isfileReturn = false;
                    } else {
                        headerbar.setVisibility(View.VISIBLE);
                        // The load is done explicitly because returning true blocks the WebView's
                        // own handling.
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
                // Sets the global error flag and shows the retry panel; the click listener is
                // replaced on every error, so retry always reloads the latest failing URL.
                AppContext.isError = true;
                errortishiall.setVisibility(View.VISIBLE);
                againload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errortishiall.setVisibility(View.GONE);
                        view.loadUrl(failingUrl);
                    }
                });
            }


        });


    }

    /**
     * Asks for storage read and write permission through PermissionX. If both are granted, it
     * opens a chooser for images under FILECHOOSER_RESULTCODE. Otherwise it answers each pending
     * upload callback with null and clears it, so the page's file input is not left waiting.
     */
    private void openImageChooserActivity() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    // On a first refusal a toast explains the need and the denied permissions are
                    // requested again.
                    ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                    scope.showRequestAgain(deniedList);
                }).onForwardToSettings((scope, deniedList) -> {
                    // For permissions that can no longer be requested, a dialog offers to open the
                    // system settings.
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                }).request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);
                    } else {
                        isfileReturn = false;
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                    }
                });

    }

    /**
     * Handles only chooser results and returns early when no upload callback is pending. A
     * multi-Uri callback is answered through onActivityResultAboveL; a single-Uri one gets
     * intent.getData(), or null on cancel or an empty result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.mUploadMessage && null == uploadMessageAboveL) return;
            // This value is used only for the single-Uri callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (uploadMessageAboveL != null) {
                // Raised so that the next navigation reaching the final branch of
                // shouldOverrideUrlLoading is skipped.
                isfileReturn = true;
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }

    }

    /**
     * Gives null on cancel or no data. ClipData items fill the array first, but a non-null data
     * string then replaces it with one Uri, so when both are present only the data string is sent,
     * e.g. three picked items still yield a single Uri.
     */
    @SuppressLint("NewApi")
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE
                || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered once and dropped, so a second result fails the null check
        // above.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Back arrow: with history it goes back, except that a last finished page containing
     * weixinlistRunReport.action?reportId closes the screen; with no history it always closes.
     */
    @Override
    public void onClickLeft(View view) {
        if (webview.canGoBack()) {
            if (remeberUrl != null && remeberUrl.contains("weixinlistRunReport.action?reportId")) {
                finish();
            } else {
                webview.goBack();
            }
        } else {
            finish();
        }
    }

    //在子线程中模拟按键
    public void actionKey(int keycode) {
        // Instrumentation's synchronous key injection cannot be called on the main thread, hence
        // the new thread; any failure is only printed.
        final int finalkey = keycode;
        Thread t = new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(finalkey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }


    /**
     * Orientation last requested by onClickRight, starting as portrait; it is not updated from the
     * actual configuration.
     */
    private boolean isPortrait = true;

    /**
     * Each tap requests the other orientation, e.g. the first tap switches to landscape and the
     * second back to portrait.
     */
    @Override
    public void onClickRight(View view) {
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        isPortrait = !isPortrait;
    }

    /**
     * Ignored when there is no right menu; a toggle event with open false toggles the menu and
     * then calls initRequestDataTz.
     */
    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        if (null == menu_R) {
            return;
        }
        if (event.isToggle && !event.open) {
            menu_R.toggle();
            this.initRequestDataTz();
        }
    }


    /**
     * When the event is ok and a WebView exists, puts UrlManager.ASSTOKEN into mUrl's binding
     * parameter, puts a fresh WebView in the old one's place, then sets it up and loads the URL.
     * E.g. "a?x=1&binding=old&y=2" becomes "a?x=1&binding=T&y=2", "a" becomes "a?binding=T" and
     * "a?x=1" becomes "a?x=1&binding=T"; any exception is printed and the old view may be left in
     * place.
     */
    public void onEventMainThread(StartWebEvent event) {
        if (event.isOk()) {
            if (webview != null) {
                try {
                    String token = UrlManager.ASSTOKEN;
                    if (mUrl.contains("binding=")) {
                        mUrl = mUrl.replaceAll("binding=[^&]*", "binding=" + token);
                    } else {
                        if (mUrl.contains("?")) {
                            mUrl = mUrl + "&binding=" + token;
                        } else {
                            mUrl = mUrl + "?binding=" + token;
                        }
                    }
                    ViewGroup par = (ViewGroup) webview.getParent();       // 需要重建WebView!!!!
                    // 必须在原WebView的父容器中进行，否则布局错乱
                    WebView newWebView = new WebView(BaoBiaoWebActivity.this);
                    // The new view reuses the old id and layout params, so it takes over the same
                    // place in the layout.
                    newWebView.setId(R.id.newworkweb);
                    ViewGroup.LayoutParams lp = webview.getLayoutParams();
                    newWebView.setLayoutParams(lp);              // 重要
                    if (par != null) {
                        // If the old view is not found, idx ends at the child count and the new
                        // view is added last.
                        int idx = 0, cCount = par.getChildCount();  // 先获取在当前容器中的位置，利于布局
                        for (idx = 0; idx < cCount; ++idx) {
                            if (par.getChildAt(idx) == webview) {
                                break;
                            }
                        }
                        par.removeView(webview);            // 从容器中删除原WebView
                        par.addView(newWebView, idx);       // 并在原来位置加入新WebView！
                    }
                    // The old view is destroyed only after it has been removed from its parent.
                    webview.destroy();
                    webview = newWebView;
                    // Runs initWebView again so the new view gets the settings, bridge and clients
                    // before it loads.
                    initWebView();
                    webview.loadUrl(mUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Registration happens in onCreate and is undone in onDestroy after super.onDestroy().
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }


}
