/*
 * Hosts a WebView in a fragment: it loads the URL given at construction, shows a title bar with a
 * notification badge, and routes page links either to native screens or back into the same
 * WebView. init sets up the title bar and WebView settings, then calls initClient for the
 * JavaScript bridge and chrome client, MessageSetNCL for the badge, and setListener for the
 * navigation client; the URL is loaded before those clients are installed and again on every
 * onResume. shouldOverrideUrlLoading runs an ordered chain of substring checks, so an earlier
 * match hides every later one. A file upload starts in onShowFileChooser or openFileChooser, which
 * store a callback that onActivityResult later answers and clears. The two loading dialogs,
 * mProgress for page start and finish and progressDialog for progress updates, are shown or
 * dismissed only while _isVisible is true.
 */
package com.fenvanix.mobile.view.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.DialogUtils;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.BindActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.dynamic.RelevantActivtiy;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.weight.webview.ZentarioWebChromeClient;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({"NewApi", "ValidFragment"})
public class YYWebView extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener {
    // Set to the fragment in init; nothing in this class resets it, so it refers to the most
    // recently initialised instance.
    public static YYWebView instance = null;
    ZentaRioTitleBar headerbar;
    private WebView webview;
    private String mEns;
    // When onPageStarted sees exactly this URL it returns early, skipping the login broadcast and
    // the super call; it stays null for constructors that do not take it.
    private String indexUrl;
    // Empty unless a constructor sets it; init loads it, and every onResume loads it again.
    protected String mUrl = "";
    // Records the last link that reached the final else of shouldOverrideUrlLoading, and
    // onConfigurationChanged reloads it; links consumed by earlier branches never update it.
    public String newurl;
    // Values 1, 2 and 3 pick one of three title strings in init; any other value leaves the title
    // bar's own title.
    public int isTitleLine = 0;
    private SlidingMenu menu_R;
    int ispingmu = 1;
    // No line in this class changes it from true, so it never blocks the report-link branch.
    private boolean isjiazai = true;
    // Latest value passed to onProgressChanged, from 0 to 100.
    protected int loadProgress = 0;
    // Created in init; stopProgress dismisses it and sets it to null, and showProgress builds a
    // new one when it finds null.
    protected CallLogLoadingDialog mProgress;

    // Leaves mUrl empty and indexUrl null, so init and onResume load an empty URL.
    public YYWebView() {
        super();
        this.mEns = RunTimeManager.getInstance().getlanguage();
    }

    // Every constructor reads the language into mEns; onReceivedError uses it to choose the
    // English or default error page.
    public YYWebView(String url, String indexUrl) {
        super();
        this.mEns = RunTimeManager.getInstance().getlanguage();
        mUrl = url;
        this.indexUrl = indexUrl;
    }

    public YYWebView(String url, int isTitleLine) {
        super();
        this.mEns = RunTimeManager.getInstance().getlanguage();
        mUrl = url;
        this.isTitleLine = isTitleLine;
    }

    public YYWebView(String url, String indexUrl, int isTitleLine) {
        super();
        this.mEns = RunTimeManager.getInstance().getlanguage();
        mUrl = url;
        this.indexUrl = indexUrl;
        this.isTitleLine = isTitleLine;
    }

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    @Override
    public void init() {
        super.init();
        EventEngine.register(this);
        instance = this;
        mProgress = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setLeftImageGone();
        setHeader(headerbar, this);
        switch (isTitleLine) {
            case 1:
                headerbar.setTitle(getString(R.string.manger_sales_funnel));
                break;
            case 2:
                headerbar.setTitle(getString(R.string.home_xiaoshoukanban));
                break;
            case 3:
                headerbar.setTitle(getString(R.string.yingyongshichang));
                break;
        }
        webview = (WebView) findViewById(R.id.newworkweb);
        webview.requestFocus();
        // Renders the WebView with a software layer rather than hardware acceleration.
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 载入地址
        webview.loadUrl(mUrl);
        // 设置启动JS和一些参数的设置
        WebSettings settings = webview.getSettings();
        //支持Js
        settings.setJavaScriptEnabled(true);
        // 禁止访问文件
        settings.setAllowFileAccess(false);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        // 加载网络图片
        settings.setBlockNetworkImage(false);
        // 允许js弹出窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不保存密码
        settings.setSavePassword(false);
        // 开启HTML5功能(本地存储)
        settings.setDomStorageEnabled(true);
        // Database storage is written under the app's cache directory, as set on the next line.
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        // Runs after loadUrl, so the JavaScript bridge and chrome client are attached after the
        // first load has been requested.
        initClient();
        // MIXED_CONTENT_COMPATIBILITY_MODE only exists from API 21, so older devices keep the
        // default mixed-content handling.
        if (Build.VERSION.SDK_INT >= 21) { //设置混合加载（http和https）
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Fills the badge as soon as the view exists, instead of waiting for the first MessageNumX
        // event.
        MessageSetNCL();
        setListener();
    }

    // True from onResume until onPause; all four dialog methods do nothing while it is false, so a
    // dialog left open at pause stays referenced until a call made after the next resume.
    private boolean _isVisible;//当前Fragment是否可见

    @Override
    public void onPause() {
        _isVisible = false;
        super.onPause();
    }


    @Override
    public void onResume() {
        _isVisible = true;
        super.onResume();
        // Each return to the fragment starts over at mUrl, dropping any navigation made inside the
        // page.
        if (webview != null) webview.loadUrl(mUrl);
    }

    // After stopProgress has cleared mProgress, a fresh dialog is built with the loading text; in
    // every case the dialog is then made cancelable by back but not by touching outside, and
    // shown.
    protected void showProgress() {
        if (_isVisible) {
            if (mProgress == null) {
                mProgress = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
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

    // Nulling mProgress after dismiss makes the next showProgress build a new dialog; if dismiss
    // throws, the trace is printed and mProgress stays set.
    protected void stopProgress() {
        if (_isVisible) {
            if (mProgress != null) {
                try {
                    mProgress.dismiss();
                    mProgress = null;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setListener() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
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
                showProgress();
                if (url.equals(indexUrl)) {
                    return;
                } else {
                    // The broadcast's action string is the login URL itself, so only receivers
                    // registered for that exact string get it.
                    if (url.equals(UrlTools.loginurl)) { // 当页面加载的是登陆页面时，发一则广播
                        Intent intent = new Intent(UrlTools.loginurl);
                        getActivity().sendBroadcast(intent);
                    }
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview", "加载完成url" + url);
                AppContext.isFirst = true;
                webview.setVisibility(View.VISIBLE);
                stopProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                LogUtils.d("webview", "跳转：" + urlString);
                // Login links open BindActivity before the title bar is touched, so its visibility
                // stays as it was.
                if (UrlManager.isWapLogin(urlString)) {
                    Intent intent = new Intent(getActivity(), BindActivity.class);
                    startActivity(intent);
                    return true;
                }

                //跳转功能类的页面全屏
                if (urlString.contains("m=preAdd")) {
                    // Pages with m=preAdd hide the title bar, and every other link
                    // shows it again.
                    headerbar.setVisibility(View.GONE);
                } else {
                    headerbar.setVisibility(View.VISIBLE);
                }

                if (urlString.contains("/wx_taskquery.action?m=query&id=")) {
                    // The id runs from the second '=' to the next '&', or to the end when id is
                    // the last parameter. This branch always consumes the link and returns.
                    int startNum = Tools.getCharacterPosition(urlString, "=", 2);
                    int endNum = urlString.indexOf('&', startNum) < 0 ? urlString.length() : urlString.indexOf('&', startNum);

                    // For ".../wx_taskquery.action?m=query&id=bef12&x=1", the second '=' is the
                    // one after id and the next '&' is before x, so xq is "bef12".
                    String xq = urlString.substring(startNum + 1, endNum);
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", xq);
                    // Ids starting with "bef" or "bfa" take the URL from getObjectUrl_z and also
                    // get the "from" extra; all other ids use getObjectUrl.
                    if (xq.startsWith("bef") || xq.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(xq));
                        intent.putExtra("from", "newwebview");
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(xq));
                    }

                    startActivity(intent);
                    return true;
                }
                // "query.action" also matches "/weiquery.action" and "wx_taskquery.action", so any
                // query.action link with m=query lands here, and the two else-if branches below
                // are reached only when m=query is absent.
                if ((urlString.contains("/weiquery.action") || urlString.contains("query.action")) && urlString.contains("m=query")) {
                    //添加潜在客户查询后的界面的判断
                    if (urlString.contains("id=")) {
                        int startNum1 = urlString.indexOf("id=") + 3;
                        int endNum1 = urlString.indexOf("&m=query");
                        // If "id=" comes after "m=query", the id runs to the next '&' or the end.
                        // Otherwise it runs up to "&m=query": "?id=abc&m=query" gives "abc".
                        String id_qianzai = urlString.indexOf("id=") > urlString.indexOf("m=query") ? urlString.substring(startNum1, urlString.indexOf('&', startNum1) < 0 ? urlString.length() : urlString.indexOf('&', startNum1)) : urlString.substring(startNum1, endNum1);
                        // When "&rtnURL" follows "&id=", the id is cut again between them:
                        // "?m=query&id=abc&rtnURL=x" yields "id=abc", and the replace then leaves
                        // "abc".
                        if (urlString.lastIndexOf("&rtnURL") > urlString.indexOf("&id=") && urlString.indexOf("&id=") != 0) {
                            id_qianzai = urlString.substring(urlString.indexOf("&id=") + 1, urlString.lastIndexOf("&rtnURL")).replace("id=", "");
                        }
                        if (!TextUtils.isEmpty(id_qianzai)) {
                            Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                            intent.putExtra("web", id_qianzai);
                            if (id_qianzai.startsWith("bef") || id_qianzai.startsWith("bfa")) {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id_qianzai));
                            } else {
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id_qianzai));
                            }
                            startActivity(intent);
                            return true;
                        }
                    }
                } else if (urlString.contains("/weiquery.action?id=")) {
                    // The id is everything after the second '=' up to the end of the URL.
                    int startNum2 = Tools.getCharacterPosition(urlString, "=", 2);
                    int endNum2 = urlString.length();
                    String id_qianzai = urlString.substring(startNum2 + 1, endNum2);
                    Tools.i("followService", id_qianzai);
                    // For "/weiquery.action?id=abc&m=query" the tail after the second '=' is
                    // "query"; the id then runs from the first '=' to the end minus the 8
                    // characters of "&m=query", giving "abc".
                    if (id_qianzai.equals("query")) {//进入到自定义关系列表
                        int startNum3 = Tools.getCharacterPosition(urlString, "=", 1);
                        int endNum3 = urlString.length();
                        String id_guanxjiabie = urlString.substring(startNum3 + 1, endNum3 - 8);
                        Tools.i("followService", id_guanxjiabie);
                        Intent intent = new Intent(getActivity(), RelevantActivtiy.class);//将要进入自定义关系列表的对象id传到自定义关系列表的Activity
                        intent.putExtra("web", id_guanxjiabie);
                        // This branch builds its URL from UrlManager.APP_UR, not from getRootUrl
                        // like the detail branches.
                        intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(id_guanxjiabie));
                        startActivity(intent);
                        // Any other tail after the second '=' drops through to the scheme and home
                        // checks and is loaded in place.
                        return true;
                    }
                } else if (urlString.contains("wx_taskquery.action?id=")) { //判断是或否是跳到对象的详情(自定义对象)
                    // Here the id follows the first '=' and ends at the next '&' or the end, so
                    // "wx_taskquery.action?id=xyz&t=1" gives "xyz".
                    int startNum = Tools.getCharacterPosition(urlString, "=", 1);
                    int endNum = urlString.indexOf('&', startNum) < 0 ? urlString.length() : urlString.indexOf('&', startNum);
                    String xq = urlString.substring(startNum + 1, endNum);
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", xq);
                    if (xq.startsWith("bef") || xq.startsWith("bfa")) {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(xq));
                    } else {
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(xq));
                    }
                    startActivity(intent);
                    // Only this branch also halts the WebView's current load before consuming the
                    // link.
                    webview.stopLoading();
                    return true;
                } else if (urlString.contains("weixinlistRunReport.action?reportId=") && isjiazai) {
                    // startActivity returns before the new activity is created, so
                    // AppContext.urlString is already set by the time that screen starts, even
                    // though it is assigned afterwards.
                    Intent intent = new Intent(getActivity(), Newwebview1.class);
                    startActivity(intent);
                    AppContext.urlString = urlString;
                    return true;
                } else {
                    // Every link that no earlier branch consumed is recorded, and the host
                    // activity is locked to portrait.
                    newurl = urlString;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // These schemes go to the system; if no app handles them, the exception is printed
                // and the link is still consumed, so the WebView never tries to load them.
                if (urlString.startsWith("mailto:") || urlString.startsWith("geo:")
                        || urlString.startsWith("tel:") || urlString.startsWith("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (UrlManager.isHome(urlString)) {// 点击返回首页，进入手机端
                    return true;
                }
                // Loading the link here and returning true keeps all remaining navigation inside
                // this WebView.
                view.loadUrl(urlString);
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

        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!"".equals(newurl)) {
            webview.loadUrl(newurl);
        }
    }

    public void onDestroy() {
        EventEngine.register(this);
        super.onDestroy();
    }

    // Refreshes the badge whenever a MessageNumX event arrives through EventEngine, with which
    // init registers this fragment.
    public void onEventMainThread(MessageNumX m) {
        MessageSetNCL();
    }

    // Count 0 hides both badge views; 5 shows the text "5" with setTzView(1); 150 switches to
    // setTzView(0) with setNumView(1). Counts from 1 to 99 never call setNumView, so that view
    // keeps its previous state.
    public void MessageSetNCL() {
        long gx = RunTimeManager.getInstance().getMessageNx();
        if (headerbar != null) {
            headerbar.setTzText(gx + "");
            if (gx > 0) {
                headerbar.setTzView(1);
                if (gx > 99) {
                    headerbar.setTzView(0);
                    headerbar.setNumView(1);
                }
            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(0);
            }
        }
    }

    @Override
    public void onClickLeft(View v) {
        // Opens TaoYijiFragActivity with a fixed key string.
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
    }

    @Override
    public void onClickRight(View v) {
        // Posts a MenuToggleEvent with the flags false and true for whatever subscriber handles
        // the menu.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onClickSearch(View v) {
        List<MenuModel> menus = new ArrayList<>();
        // The host activity must be a MainUIActivity, or this cast throws; its menu list is passed
        // to SearchActivity as the serializable extra "sort.filter".
        menus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent i = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menus);
        i.putExtras(bundle);
        startActivity(i);
    }

    protected void initClient() {
        // Page scripts reach JsInteration as window.zentario.
        webview.addJavascriptInterface(new JsInteration(), "zentario");
        // The same chrome client handles page progress, file choosers and geolocation prompts.
        webview.setWebChromeClient(new ZentarioWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every update below 100 calls startProgressDialog, which creates the dialog once
                // and reshows it if hidden; reaching 100 dismisses it and clears it.
                loadProgress = newProgress;
                super.onProgressChanged(view, newProgress);
                if (loadProgress == 100)
                    //结束加载进度条
                    stopProgressDialog();
                else
                    //启动加载进度条
                    startProgressDialog();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A pending single-file callback is answered with null first, but the field itself
                // is not cleared here.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                // Held until onActivityResult, or a denied storage permission, answers it and clears it.
                mUploadCallbackAboveL = filePathCallback;
                // Both storage permissions must be granted before any chooser opens; an
                // explanation toast and a settings dialog handle refusals.
                PermissionX.init(YYWebView.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, deniedList) -> {
                            ToastCompat.makeTipToast(getContext().getString(R.string.permission_write)).show();
                            scope.showRequestAgain(deniedList);
                        }).onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getContext().getString(R.string.permission_from_setting), getContext().getString(R.string.permission_ok), getContext().getString(R.string.permission_cancel)))
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {

                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera option is offered only when some app resolves the
                                // image-capture intent.
                                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    // Create the File where the photo should go
                                    File photoFile = null;
                                    try {
                                        photoFile = createImageFile();
                                        if (photoFile != null) {
                                            // The "file:" prefix is kept on purpose:
                                            // onActivityResult strips it to measure the photo and
                                            // parses the full string into the URI it returns.
                                            mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, ApiUpgradeUtil.getFileUri(mContext, photoFile));
                                        } else {
                                            takePictureIntent = null;
                                        }
                                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                                    } catch (IOException ex) {

                                    }
                                }

                                // The document picker accepts any MIME type and allows several
                                // files, which arrive as ClipData.
                                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                contentSelectionIntent.setType("*/*");

                                Intent[] intentArray;
                                // When a capture intent exists it is added as an extra initial
                                // option beside the picker.
                                intentArray = takePictureIntent != null ? new Intent[]{takePictureIntent} : new Intent[2];

                                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                                chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                                // Request code 1 differs from PINK_RESULT, so the result goes to
                                // the multi-file branch of onActivityResult.
                                startActivityForResult(Intent.createChooser(chooserIntent, "Select images"), 1);
                            } else {
                                // Answering null on refusal and clearing the field lets the page
                                // open the chooser again later.
                                mUploadCallbackAboveL.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                            }
                        });
                // Returning true tells the WebView that the callback will be answered later, in
                // onActivityResult or on refusal.
                return true;
            }

            // Single-file chooser used when the chrome client calls openFileChooser; a request
            // that arrives while one is pending is ignored, and the result comes back under
            // PINK_RESULT.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (mUploadMessage != null) {
                    return;
                }
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "选择文件"), PINK_RESULT);
            }


            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(origin + " wants to use your location");
                builder.setPositiveButton("allow", (dialog, which) -> callback.invoke(origin, true, false));
                builder.setNegativeButton("deny", (dialog, which) -> callback.invoke(origin, false, false));
                builder.setOnCancelListener(dialog -> callback.invoke(origin, false, false));
                builder.create().show();
            }
        });
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                stopProgressDialog();
            }
        });
    }

    // Single-file callback, answered in the PINK_RESULT branch of onActivityResult.
    ValueCallback<Uri> mUploadMessage;
    // Multi-file callback, set in onShowFileChooser and answered and cleared at the end of
    // onActivityResult.
    ValueCallback<Uri[]> mUploadCallbackAboveL;
    // Camera target path with a "file:" prefix; it stays set after use, so later results can still
    // read it.
    private String mCameraPhotoPath = null;


    // Exposed to page scripts as window.zentario; only the methods marked @JavascriptInterface can
    // be called from script.
    public class JsInteration {
        @JavascriptInterface
        public void back() {
            ((Activity) mContext).finish();
        }

        @JavascriptInterface
        public void home() {
            DialogUtils.Exit(mContext);
        }

        @JavascriptInterface
        public void refresh() {
            // Reloads the current page, not mUrl.
            webview.reload();
        }
    }

    // Request code for the single-file chooser, distinct from the 1 used by onShowFileChooser.
    private final int PINK_RESULT = 2;
    // Byte length of the camera file from the latest result; a nonzero value makes the camera
    // photo the returned file.
    private long size = 0;

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK returns here, before either callback is touched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == PINK_RESULT) {
            if (null == mUploadMessage) {
                return;
            }
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        }
        // Results that do not belong to the multi-file chooser go to the superclass.
        if (mUploadCallbackAboveL == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }

        // If mCameraPhotoPath is null, the exception is logged and size keeps whatever value it
        // had before.
        try {
            String pathStringSize = mCameraPhotoPath.replace("file:", "");
            File file = new File(pathStringSize);
            size = file.length();
        } catch (Exception e) {
            LogUtils.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
        }

        Uri[] results = null;
        // With no returned intent and no camera path this returns without answering the callback.
        if (intent == null && mCameraPhotoPath == null) {
            return;
        } else {
            Integer count = 1;

            ClipData clipData = null;

            try {
                clipData = intent.getClipData();
            } catch (Exception e) {
                LogUtils.e("Error!", e.getLocalizedMessage());
            }
            if (clipData == null && null != intent && intent.getDataString() != null) {
                count = intent.getDataString().length();
            } else {
                if (clipData != null) {
                    count = clipData.getItemCount();
                }
            }

            // results is sized up front so that the ClipData loop below can fill it by index.
            results = new Uri[count];
        }
        Uri imageUri = intent != null ? intent.getData() : null;
        final String path = imageUri == null ? null : ImageUtil.getPath(getActivity(), imageUri);


        if (resultCode == Activity.RESULT_OK) {

            // A nonzero photo size means the camera was used, and one URI for that photo is
            // returned; otherwise a single pick is turned into a file path through
            // ImageUtil.getPath, or each ClipData item's URI is copied, so picking three files
            // gives three URIs.
            if (size != 0) {
                if (mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            } else {
                ClipData clipData = intent.getClipData();
                if (clipData == null) {
                    results = path == null ? null : new Uri[]{Uri.fromFile(new File(path))};
                } else {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
            }
        }
        // Answering and clearing the callback lets the page start another upload.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;

        return;
    }

    // Progress-driven dialog, separate from mProgress; onProgressChanged and onDownloadStart drive
    // it.
    protected CallLogLoadingDialog progressDialog;

    // Builds the dialog with the loading text on the first call; later calls only reshow it if it
    // is hidden, and any exception from show is printed.
    protected void startProgressDialog() {
        if (_isVisible) {
            if (progressDialog == null) {
                progressDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                progressDialog.settext(getString(R.string.loading));
            }
            if (!progressDialog.isShowing()) {
                try {
                    progressDialog.show();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * 描述：结束网页加载提示
     */
    protected void stopProgressDialog() {
        // Nulling after dismiss makes the next startProgressDialog build a fresh dialog; while the
        // fragment is not visible, nothing is dismissed.
        if (_isVisible) {
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                    progressDialog = null;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    // The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp and "_", and createTempFile adds a unique
    // suffix and ".jpg" inside the public Pictures directory; an IOException is caught by the
    // caller's empty handler.
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }


}
