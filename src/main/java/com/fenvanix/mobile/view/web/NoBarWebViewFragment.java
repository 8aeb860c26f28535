/*
 * Hosts a WebView, with its title bar hidden, that loads mUrl and decides how each navigation is
 * handled. Links matching several query-action patterns have an id cut out of them and open native
 * screens, list links are matched against a cached menu JSON to open MainUIActivity, and all other
 * links load in the same view. One loading dialog, mProgress, is shown when a page starts and
 * dismissed when it finishes or when a link is routed elsewhere; the _isVisible flag set in
 * onResume and onPause gates it. Page file pickers store a callback field that onActivityResult
 * later answers with the chosen or captured file URIs. init must run first: it creates the
 * WebView, installs the chrome client and the JavaScript bridges, and then calls setListener.
 */
package com.fenvanix.mobile.view.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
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
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.util.ListUtils;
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
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.dynamic.RelevantActivtiy;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.weight.webview.ZentarioWebChromeClient;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The two title-bar listener interfaces are wired through setHeader in init. The bar is hidden
 * there, but it still receives the badge updates from onEventMainThread.
 */
public class NoBarWebViewFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener {
    private WebView webview;
    private SlidingMenu menu_R;
    /**
     * The language is read once, when the fragment is constructed. onReceivedError uses it to
     * choose between the English and the default bundled error page, so a later language change is
     * not seen by this instance.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();


    /**
     * init loads this URL once. It stays empty when the no-argument constructor is used.
     */
    protected String mUrl = "";
    /**
     * Leaves indexUrl null. The equals check in onPageStarted is then never true, so no page skips
     * the early return.
     */
    public NoBarWebViewFragment(){}
    public NoBarWebViewFragment(String mUrl, int isTitleLine) {
        this.mUrl = mUrl;
        this.isTitleLine = isTitleLine;
    }

    /**
     * This is true only between onResume and onPause. While it is false, the progress methods do
     * nothing, so a dismiss asked for while paused is skipped and the dialog stays until a later
     * stop call made while visible.
     */
    private boolean _isVisible;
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

    protected CallLogLoadingDialog mProgress;

    /**
     * init always builds mProgress, so the creation branch here runs only after a stop call has
     * set it to null. A new dialog is shown, gets its text, and is then shown again by the block
     * below; an existing one is only configured and shown.
     */
    protected void showProgress() {
        if (!_isVisible) {
            return;
        }
        if (mProgress == null) {
            mProgress = new CallLogLoadingDialog(
                    getActivity(),
                    R.style.DialogLoadingTheme);
            mProgress.show();
            mProgress.settext(getString(R.string.loading));
        }
        if (mProgress != null) {
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
            mProgress.show();
        }
    }

    /**
     * Dismisses the dialog and drops the reference, so the next showProgress builds a fresh
     * dialog. A failing dismiss is logged, and the reference is then kept.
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

    @Override
    public void setListener() {
        // Every link the page follows passes through shouldOverrideUrlLoading below. The rules
        // there are tried in order, and the first one that matches decides where the link goes.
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

            //加载开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("webview", "开始加载url" + url);
                // Progress is shown for every page start, even the index page that returns early
                // below.
                showProgress();


                //---初始化的页面不计算下的东西
                if (url.equals(indexUrl)) {
                    return;
                } else if (url.equals(UrlTools.loginurl)) {
                    Intent intent = new Intent(UrlTools.loginurl);
                    getActivity().sendBroadcast(intent);
                }

                super.onPageStarted(view, url, favicon);
            }

            //加载结束
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("webview", "加载完成url" + url);
                // The WebView is made visible only here, so a page that never finishes leaves it
                // in whatever visibility the layout gave it.
                AppContext.isFirst = true;
                webview.setVisibility(View.VISIBLE);
                stopProgress();
                super.onPageFinished(view, url);
            }

            //加载中
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                // Every branch returns true, so the WebView never navigates on its own. A link
                // that matches no rule is loaded through view.loadUrl at the end, which lets the
                // portrait lock and newurl bookkeeping run first.
                LogUtils.d("webview", "跳转：" + urlString);

                // A wap-login link opens BindActivity instead of loading the page.
                if (UrlManager.isWapLogin(urlString)) {
                    Intent i = new Intent(getActivity(), BindActivity.class);
                    startActivity(i);
                    stopProgress();
                    return true;
                }
                if (urlString.contains("/wx_taskquery.action?m=query&id=")) {
                    // The id starts one past the position Tools.getCharacterPosition gives for the
                    // second '=' and ends at the next '&', or at the end of the string if there is
                    // none.
                    int start = Tools.getCharacterPosition(urlString, "=", 2) + 1;
                    int end = urlString.indexOf('&', start) < 0 ? urlString.length() : urlString.indexOf('&', start);
                    String id = urlString.substring(start, end);
                    Intent i = new Intent(getActivity(), BeauInfoActivity.class);
                    i.putExtra("web", id);
                    // Ids starting with "bef" or "bfa" get their detail path from getObjectUrl_z;
                    // all other ids use getObjectUrl. Both paths are prefixed with the root URL.
                    if (id.startsWith("bef") || id.startsWith("bfa")) {
                        i.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                    } else {
                        i.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                    }
                    // The "rtnURL=list" check comes first, so the generic rtnURL branch sees only
                    // other return targets. In that branch, last + 7 skips the text "rtnURL=", and
                    // only %2F, %3F and %3D are decoded. For example, "rtnURL=%2Fa%2Fb%3Fx%3D1"
                    // becomes "/a/b?x=1"; any other escape is left as is.
                    if (urlString.contains("rtnURL=list")) {
                        i.putExtra("from", "trnList");
                    } else if (urlString.contains("rtnURL")) {
                        int last = urlString.lastIndexOf("rtnURL");
                        int length = urlString.length();
                        String tiaozhuan = urlString.substring(last + 7, length);
                        tiaozhuan = tiaozhuan.replaceAll("%2F", "/")
                                .replaceAll("%3F", "?")
                                .replaceAll("%3D", "=");

                        i.putExtra("from", "trnOtherList");
                        i.putExtra("tiaozhuan", tiaozhuan);
                    }
                    stopProgress();
                    startActivity(i);
                    return true;
                }
                // The end of the id depends on whether "id=" comes after "m=query". In
                // "query.action?m=query&id=42&k=1", the id runs to the next '&' and gives "42". In
                // "query.action?id=42&m=query", it runs up to "&m=query", also giving "42". An
                // empty id skips the routing and falls through to the scheme, home and loadUrl
                // steps below, without setting newurl.
                if ((urlString.contains("/weiquery.action") || urlString.contains("query.action")) && urlString.contains("m=query")) {
                    if (urlString.contains("id=")) {
                        int start = urlString.indexOf("id=");
                        int end;
                        //表示id在m=query后面
                        if (urlString.indexOf("id=") > urlString.indexOf("m=query")) {
                            end = urlString.indexOf('&', start) < 0 ? urlString.length() : urlString.indexOf('&', start);
                        } else {
                            end = urlString.indexOf("&m=query");
                        }
                        String id = urlString.substring(start + 3, end);
                        if (!TextUtils.isEmpty(id)) {
                            Intent newIntent = new Intent(getActivity(), BeauInfoActivity.class);
                            newIntent.putExtra("web", id);
                            if (id.startsWith("bef") || id.startsWith("bfa")) {
                                newIntent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                            } else {
                                newIntent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                            }
                            if (urlString.contains("rtnURL=list")) {
                                newIntent.putExtra("from", "trnList");
                            } else if (urlString.contains("rtnURL")) {
                                int last = urlString.lastIndexOf("rtnURL");
                                int length = urlString.length();
                                String tiaozhuan = urlString.substring(last + 7, length);
                                tiaozhuan = tiaozhuan.replaceAll("%2F", "/")
                                        .replaceAll("%3F", "?")
                                        .replaceAll("%3D", "=");

                                newIntent.putExtra("from", "trnOtherList");
                                newIntent.putExtra("tiaozhuan", tiaozhuan);
                            }
                            stopProgress();
                            startActivity(newIntent);
                            return true;
                        }
                    }
                } else if ((urlString.contains("/weiquery.action?id="))) {
                    int start = Tools.getCharacterPosition(urlString, "=", 2);
                    int end = urlString.length();
                    String id = urlString.substring(start + 1, end);
                    Tools.i("followService", id);
                    if (id.equals("query")) {
                        int start2 = Tools.getCharacterPosition(urlString, "=", 1);
                        int end2 = urlString.length();
                        // This detail URL is built from UrlManager.APP_UR, not from getRootUrl
                        // like the other branches, and it always uses getObjectUrl whatever the id
                        // prefix.
                        String ID = urlString.substring(start2 + 1, end2 - 8);
                        Tools.i("followService", ID);
                        Intent intent = new Intent(getActivity(), RelevantActivtiy.class);
                        intent.putExtra("web", ID);
                        intent.putExtra("web.url", UrlManager.APP_UR + UrlTools.getObjectUrl(ID));
                        stopProgress();
                        startActivity(intent);
                        return true;
                    }

                } else if ((urlString.contains("wx_taskquery.action?id="))) {
                    // Here the id runs from just after the first '=' to the next '&'. For example,
                    // "wx_taskquery.action?id=bef9&rtnURL=list" gives "bef9", which then takes the
                    // getObjectUrl_z path.
                    int start = Tools.getCharacterPosition(urlString, "=", 1);
                    int end = urlString.indexOf('&', start + 1) < 0 ? urlString.length() : urlString.indexOf('&', start + 1);
                    String id = urlString.substring(start + 1, end);
                    Intent i = new Intent(getActivity(), BeauInfoActivity.class);
                    i.putExtra("web", id);
                    if (id.startsWith("bef") || id.startsWith("bfa")) {
                        i.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                    } else {
                        i.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                    }
                    if (urlString.contains("rtnURL=list")) {
                        i.putExtra("from", "trnList");
                    } else if (urlString.contains("rtnURL")) {
                        int last = urlString.lastIndexOf("rtnURL");
                        int length = urlString.length();
                        String tiaozhuan = urlString.substring(last + 7, length);
                        tiaozhuan = tiaozhuan.replaceAll("%2F", "/")
                                .replaceAll("%3F", "?")
                                .replaceAll("%3D", "=");

                        i.putExtra("from", "trnOtherList");
                        i.putExtra("tiaozhuan", tiaozhuan);
                    }
                    stopProgress();
                    startActivity(i);
                    return true;
                } else if ((urlString.contains("weixinlistRunReport.action?reportId=")) && isjiazai) {
                    Intent intent = new Intent(getActivity(), Newwebview1.class);
                    stopProgress();
                    startActivity(intent);
                    AppContext.urlString = urlString;
                    return true;
                } else if ((urlString.contains("/weiquery.action") || urlString.contains("query.action")) && urlString.contains("m=list") && urlString.contains("obj=") && urlString.contains("viewId=")) {
                    // obj is exactly the three characters after "obj=", and viewId is everything
                    // after "viewId=" to the end. For example,
                    // "query.action?m=list&obj=abc&viewId=v1" gives obj "abc" and viewId "v1". The
                    // link returns true even if IntentMainUI finds no match, so the current page
                    // stays put.
                    int start2 = urlString.indexOf("obj=");
                    String obj = urlString.substring(start2 + 4, start2 + 7);
                    int end2 = urlString.indexOf("viewId=");
                    String viewId = urlString.substring(end2 + 7, urlString.length());
                    IntentMainUI(obj, viewId);
                    stopProgress();
                    return true;
                } else {
                    // Only this fallback branch records newurl, the URL onConfigurationChanged
                    // reloads, and it forces portrait on the host activity.
                    newurl = urlString;
                    if (getActivity() != null) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                }
                // mailto, geo, tel and smsto links are handed to the system. If no app can handle
                // one, the error is only logged, and the WebView still does not try to load it.
                if (urlString.startsWith("mailto:") || urlString.startsWith("geo:") || urlString.startsWith("tel:") || urlString.startsWith("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    stopProgress();
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Home URLs are swallowed: nothing is loaded, and the dialog is closed.
                if (UrlManager.isHome(urlString)) {
                    stopProgress();
                    return true;
                }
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

        // Only image hits (IMAGE_TYPE or SRC_IMAGE_ANCHOR_TYPE) get the save menu. Returning false
        // for any other hit leaves the WebView's default long-press handling in place.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final WebView.HitTestResult hitTestResult = webview.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    new AlertDialog.Builder(getActivity())
                            .setItems(new String[]{"保存图片"}, (dialog, which) -> {
                                String picUrl = hitTestResult.getExtra();
                                //获取图片
                                Glide.with(getContext()).applyDefaultRequestOptions(RequestOptions.priorityOf(Priority.HIGH)).downloadOnly().load(picUrl).into(new SimpleTarget<File>() {
                                    @Override
                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                        String name = System.currentTimeMillis() + ".jpg";
                                        File destFile = new File(getContext().getCacheDir(), name);
                                        copy(resource,destFile);
                                        saveImage(getContext(),destFile);
                                    }
                                });

                            }).show();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Copies in 1 KB chunks until read returns -1. On any error, the partly written destination is
     * deleted. Both streams are closed in finally, whether the copy worked or not.
     */
    public void copy(File src, File dst) {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int length;
            while((length = inStream.read(buffer)) > 0){
                outStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dst.delete();
        } finally{
            try {
                if (inStream != null) inStream.close();
                if (outStream != null) outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存图片
     *
     * @param mContext
     * @param imageFile
     */
    public static void saveImage(Context mContext, File imageFile) {
        try {
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), imageFile.getAbsolutePath(),
                    imageFile.getName(), "");
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + imageFile.getAbsolutePath())));
            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Holds the byte length of the camera temp file, measured in onActivityResult. createTempFile
     * makes an empty file, so a non-zero size means the camera wrote a photo into it.
     */
    private long size = 0;
    /**
     * Holds the camera temp file path with a "file:" prefix. onActivityResult strips the prefix to
     * measure the file and parses the full string as the result URI.
     */
    private String mCameraPhotoPath = null;
    /**
     * Request code 2 is used by the legacy openFileChooser picker. onShowFileChooser uses request
     * code 1, and onActivityResult tells the two apart this way.
     */
    private final int PINK_RESULT = 2;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!("").equals(newurl)) {
            webview.loadUrl(newurl);
        }
    }

    @Override
    public void onDestroy() {
        // Balances the EventEngine.register call in init, so MessageNumX events stop reaching a
        // destroyed fragment.
        EventEngine.uregister(this);
        super.onDestroy();
    }


    int ispingmu = 1;

    /**
     * This flag gates the report-URL branch of shouldOverrideUrlLoading. When it is false, report
     * links fall through to the generic handling.
     */
    private boolean isjiazai = true;
    /**
     * init sets this static field, so it points at whichever instance was initialized most
     * recently.
     */
    public static NoBarWebViewFragment instance;

    /**
     * indexUrl names the page that onPageStarted lets load without calling super or sending the
     * login broadcast.
     */
    public NoBarWebViewFragment(String url, String indexurl) {
        mUrl = url;
        indexUrl = indexurl;
    }

    public NoBarWebViewFragment(String url, String indexurl, int isTitleLine) {
        mUrl = url;
        indexUrl = indexurl;
        this.isTitleLine = isTitleLine;
    }

    private String indexUrl;

    @Override
    public int getLayoutId() {
        return R.layout.newworkwebview;
    }

    @Override
    public void init() {
        super.init();
        EventEngine.register(this);
        instance = this;
        // Replaces any dialog built earlier, so showProgress normally reuses this one until a stop
        // call clears it.
        mProgress = new CallLogLoadingDialog(
                getActivity(),
                R.style.DialogLoadingTheme);

        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        // The header is hidden, but it is still registered through setHeader, so its listeners and
        // badge views stay live.
        headerbar.setVisibility(View.GONE);
        setHeader(headerbar, this);

        webview = (WebView) findViewById(R.id.newworkweb);
        webview.requestFocus();
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview.loadUrl(mUrl);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);                      //设置可以访问文件
        webSettings.setSupportZoom(true);//设置是否支持变焦
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        webSettings.setBlockNetworkImage(false);                   //不阻止加载网络图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setGeolocationEnabled(true);                   //开启定位
        webSettings.setDomStorageEnabled(true);                     // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);                       //开启 database storage API 功能
        webSettings.setSavePassword(false);                         // 不保存密码
        // The app cache directory doubles as the WebView database path.
        String cacheDirPath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setDatabasePath(cacheDirPath);               // 设置数据库目录

        initClient();
        // Exposes AddPaymentInfo to page scripts as the global object "android". JsInteration is
        // exposed as "zentario" in initClient.
        webview.addJavascriptInterface(new AddPaymentInfo(), "android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content compatibility mode can only be set on API 21 and above, so the call is
            // guarded.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        setListener();
    }


    /**
     * takePhoto only shows the string the page passed in a toast. It does not start any capture.
     */
    private class AddPaymentInfo {
        @JavascriptInterface
        public void takePhoto(String s) {
            Toast.makeText(getActivity(), "数据是：" + s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds the latest value from onProgressChanged, which runs from 0 to 100.
     */
    protected int loadProgress = 0;

    protected void initClient() {
        webview.addJavascriptInterface(new JsInteration(), "zentario");
        webview.setWebChromeClient(new ZentarioWebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(getActivity());
                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.contains("/wx_taskquery.action?m=query&id=")) {
                            int start = Tools.getCharacterPosition(url, "=", 2) + 1;
                            int end = url.indexOf('&', start) < 0 ? url.length() : url.indexOf('&', start);
                            String id = url.substring(start, end);
                            Intent i = new Intent(getActivity(), BeauInfoActivity.class);
                            i.putExtra("web", id);
                            if (id.startsWith("bef") || id.startsWith("bfa")) {
                                i.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                            } else {
                                i.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                            }
                            if (url.contains("rtnURL=list")) {
                                i.putExtra("from", "trnList");
                            } else if (url.contains("rtnURL")) {
                                int last = url.lastIndexOf("rtnURL");
                                int length = url.length();
                                String tiaozhuan = url.substring(last + 7, length);
                                tiaozhuan = tiaozhuan.replaceAll("%2F", "/")
                                        .replaceAll("%3F", "?")
                                        .replaceAll("%3D", "=");

                                i.putExtra("from", "trnOtherList");
                                i.putExtra("tiaozhuan", tiaozhuan);
                            }
                            stopProgress();
                            startActivity(i);
                            return true;
                        } else if ((url.contains("/weiquery.action") || url.contains("query.action")) && url.contains("m=query")) {
                            if (url.contains("id=")) {
                                int start = url.indexOf("id=");
                                int end;
                                if (url.indexOf("id=") > url.indexOf("m=query")) {
                                    end = url.indexOf('&', start) < 0 ? url.length() : url.indexOf('&', start);
                                } else {
                                    end = url.indexOf("&m=query");
                                }
                                String id = url.substring(start + 3, end);
                                if (!TextUtils.isEmpty(id)) {
                                    Intent newIntent = new Intent(getActivity(), BeauInfoActivity.class);
                                    newIntent.putExtra("web", id);
                                    if (id.startsWith("bef") || id.startsWith("bfa")) {
                                        newIntent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                                    } else {
                                        newIntent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                                    }
                                    if (url.contains("rtnURL=list")) {
                                        newIntent.putExtra("from", "trnList");
                                    } else if (url.contains("rtnURL")) {
                                        int last = url.lastIndexOf("rtnURL");
                                        int length = url.length();
                                        String tiaozhuan = url.substring(last + 7, length);
                                        tiaozhuan = tiaozhuan.replaceAll("%2F", "/")
                                                .replaceAll("%3F", "?")
                                                .replaceAll("%3D", "=");

                                        newIntent.putExtra("from", "trnOtherList");
                                        newIntent.putExtra("tiaozhuan", tiaozhuan);
                                    }
                                    stopProgress();
                                    startActivity(newIntent);
                                    return true;
                                }
                            }
                        } else if (url.contains("wx_taskquery.action?id=")) {
                            int start = Tools.getCharacterPosition(url, "=", 1);
                            int end = url.indexOf('&', start + 1) < 0 ? url.length() : url.indexOf('&', start + 1);
                            String id = url.substring(start + 1, end);
                            Intent i = new Intent(getActivity(), BeauInfoActivity.class);
                            i.putExtra("web", id);
                            if (id.startsWith("bef") || id.startsWith("bfa")) {
                                i.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(id));
                            } else {
                                i.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                            }
                            if (url.contains("rtnURL=list")) {
                                i.putExtra("from", "trnList");
                            } else if (url.contains("rtnURL")) {
                                int last = url.lastIndexOf("rtnURL");
                                int length = url.length();
                                String tiaozhuan = url.substring(last + 7, length);
                                tiaozhuan = tiaozhuan.replaceAll("%2F", "/")
                                        .replaceAll("%3F", "?")
                                        .replaceAll("%3D", "=");

                                i.putExtra("from", "trnOtherList");
                                i.putExtra("tiaozhuan", tiaozhuan);
                            }
                            stopProgress();
                            startActivity(i);
                            return true;
                        } else {
                            // 跳转
                            view.loadUrl(url);
                        }

                        return true;
                    }
                });
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only records the percentage. The dialog is opened and closed by the page start
                // and finish callbacks, not by progress.
                loadProgress = newProgress;
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadCallbackAboveL = filePathCallback;
                //申请权限
                PermissionX.init(NoBarWebViewFragment.this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, deniedList) ->
                                {
                                    // 提示
                                    ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                                    // 打开权限列表对话框
                                    scope.showRequestAgain(deniedList);
                                }
                        ).onForwardToSettings((scope, deniedList) ->
                        {
                            scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting),
                                    getString(R.string.permission_ok),
                                    getString(R.string.permission_cancel));
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            if (!allGranted) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                                return;
                            }
                            // The camera option is added only if some app can handle
                            // ACTION_IMAGE_CAPTURE. The photo goes to a fresh temp file, passed to
                            // the camera through the URI from ApiUpgradeUtil.getFileUri.
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                File photoFile = null;
                                try {
                                    photoFile = createImageFile();
                                    if (photoFile != null) {
                                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, ApiUpgradeUtil.getFileUri(mContext, photoFile));
                                    } else {
                                        takePictureIntent = null;
                                    }
                                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                                } catch (IOException ex) {
                                    takePictureIntent = null;
                                    mCameraPhotoPath = null;
                                }
                            }
                            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            contentSelectionIntent.setType("*/*");

                            Intent[] intentArray;
                            // If the camera intent could not be prepared, the chooser offers only
                            // the content picker.
                            if (takePictureIntent != null) {
                                intentArray = new Intent[]{takePictureIntent};
                            } else {
                                intentArray = new Intent[0];
                            }

                            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                            startActivityForResult(Intent.createChooser(chooserIntent, "Select images"), 1);
                        });
                return true;
            }


            // The legacy single-file picker. If a previous request is still pending, this returns
            // without opening a picker and without answering the new callback.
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

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 增加地理位置授权
                Activity activity = getActivity();
                if (activity == null) {
                    callback.invoke(origin, false, false);
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton(R.string.permission_ok, (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton(R.string.permission_cancel, (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
        // Downloads are handed to the system as an ACTION_VIEW intent for the URL. The WebView
        // itself does not save anything.
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                stopmProgress();
            }
        });

    }

    /**
     * Holds the single-Uri callback from openFileChooser. The field below holds the Uri-array
     * callback from onShowFileChooser. Each is set to null after it is answered, so the next
     * request can start.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PINK_RESULT) {
                if (mUploadMessage == null) {
                    return;
                }
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

            if (mUploadCallbackAboveL == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // Measures the camera temp file. If no camera path was set, replace throws, the error
            // is logged, and size keeps its current value.
            try {
                String filePath = mCameraPhotoPath.replace("file:", "");
                File dataFile = new File(filePath); //create a file with the above path
                size = dataFile.length();
            } catch (Exception e) {
                LogUtils.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
            }
            if (data == null && mCameraPhotoPath == null) {
                return;
            }

            ClipData dataClip = null;
            try {
                dataClip = data.getClipData();
            } catch (Exception e) {
                LogUtils.e("Error!", e.getLocalizedMessage());
            }
            // If the result carries ClipData, the array gets one slot per clip item, filled by the
            // loop below. With neither ClipData nor a data string, it gets one slot.
            Integer clipItemCount = dataClip == null && data != null && data.getDataString() != null ? data.getDataString().length() : dataClip != null ? dataClip.getItemCount() : 1;
            Uri[] results = new Uri[clipItemCount];

            Uri originalImage = data == null ? null : data.getData();

            // ImageUtil.getPath turns the single picked content Uri into a file path. That path is
            // then wrapped as a file Uri for the page.
            String imageFile = originalImage == null ? null : ImageUtil.getPath(getActivity(), originalImage);

            // The camera photo wins whenever the temp file is non-empty. Otherwise a single picked
            // item is used, and if there is none, the clip items are used. For example, picking
            // two files leaves the temp file at 0 bytes, so both clip Uris are returned.
            if (resultCode == Activity.RESULT_OK) {
                if (size != 0) {
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else if (data.getClipData() == null) {
                    results = imageFile == null ? null : new Uri[]{Uri.fromFile(new File(imageFile))};
                } else {
                    for (int i = 0; i < dataClip.getItemCount(); i++) {
                        results[i] = dataClip.getItemAt(i).getUri();
                    }
                }
            }

            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else if (requestCode == 1 || requestCode == PINK_RESULT) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }


    /**
     * Does the same as showProgress, but checks isShowing so a visible dialog is not shown twice,
     * and it catches errors from show.
     */
    protected void startmProgress() {
        if (!_isVisible) {
            return;
        }
        if (mProgress == null) {
            mProgress = new CallLogLoadingDialog(
                    getActivity(),
                    R.style.DialogLoadingTheme);
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
            mProgress.show();
            mProgress.settext(getString(R.string.loading));
        }

        if (!mProgress.isShowing()) {
            try {
                mProgress.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does the same as stopProgress. The download listener uses it to close the dialog once the
     * URL has been handed to another app.
     */
    protected void stopmProgress() {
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
     * Reads the cached "appMoreList" JSON from SharedPreferences and parses it with Gson. It goes
     * on only when result is true and the return code is "1". It then scans every tab of every
     * common list and starts MainUIActivity for each tab whose URL contains sort, so several
     * matching tabs open several activities. With no cache or no match, nothing opens.
     */
    private void IntentMainUI(String sort, String viewid) {
        //如果有跳转过去，需要的id
        String json = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (json != null && !TextUtils.isEmpty(json)) {
            MainMoreEntity moreEntity = new Gson().fromJson(json, MainMoreEntity.class);
            if (moreEntity != null && moreEntity.isResult() && "1".equals(moreEntity.getReturnCode())) {
                if (moreEntity.getData() != null && !ListUtils.isEmpty(moreEntity.getData().getCommonList())) {
                    for (MainMoreEntity.DataBean.CommonListBean commonListBean : moreEntity.getData().getCommonList()) {
                        if (!ListUtils.isEmpty(commonListBean.getTab())) {
                            for (MainMoreEntity.DataBean.TopListBean tbaList : commonListBean.getTab()) {
                                if (!TextUtils.isEmpty(tbaList.getUrl()) && tbaList.getUrl().contains(sort)) {
                                    Intent intent = new Intent(mContext, MainUIActivity.class);
                                    intent.putExtra("moreDataBean", tbaList);
                                    intent.putExtra("viewId", viewid);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The count always becomes the badge text. Any count above zero turns on the tz view. Above
     * 99, the tz view is switched off and the num view is shown instead. Zero or below hides both.
     * For example, 150 ends with tzView 0 and numView 1, while 5 sets tzView 1 and leaves the num
     * view as it was.
     */
    public void onEventMainThread(MessageNumX event) {
        headerbar.setTzText(event.messageNumX + "");
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }

    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onClickLeft(View v) {
    }

    @Override
    public void onClickSearch(View v) {
        //搜索点击事件
        List<MenuModel> sendmenus = new ArrayList<>();
        sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent i = new Intent(getActivity(), SearchActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putSerializable("sort.filter", (Serializable) sendmenus);
        i.putExtras(mbundle);
        startActivity(i);
    }

    //交互类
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
        public void refresh(){//刷新
            webview.reload();
        }
    }

    ZentaRioTitleBar headerbar;
    /**
     * newurl is written only by the fallback branch of shouldOverrideUrlLoading and is read by
     * onConfigurationChanged.
     */
    public String newurl;
    public int isTitleLine = 0;

    /**
     * Creates an empty file in the public Pictures directory, named "JPEG_" plus a yyyyMMdd_HHmmss
     * timestamp plus the random part that createTempFile adds before ".jpg". If the file cannot be
     * created, the IOException reaches onShowFileChooser, which then leaves out the camera option.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

}
