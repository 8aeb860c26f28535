/*
 * Hosts a pull-to-refresh web page inside the app and routes certain in-page links to native
 * screens. init registers on the event bus and runs setView, which picks the start URL from
 * AppContext.urlString, optionally rewritten by a push-notification extra, then calls webview to
 * load it and attach the page and chrome clients. Those clients drive the progress dialog and the
 * network-error panel through the static flags AppContext.isError and AppContext.isFirst. A
 * StartWebEvent posted after binding either closes the screen or swaps in a fresh WebView that
 * reloads the URL with a binding token, and a gallery result is fed back to a pending page file
 * chooser.
 */
package com.fenvanix.mobile.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.StartWebEvent;
import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.db.ApprovalDB;
import com.fenvanix.mobile.db.EventDB;
import com.fenvanix.mobile.db.TaskDB;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.DialogUtils;
import com.fenvanix.mobile.util.NotificationUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.CustomProgressDialog;
import com.fenvanix.mobile.weight.ui.PullToRefreshBase;
import com.fenvanix.mobile.weight.ui.PullToRefreshWebView;
import com.lidroid.xutils.exception.DbException;

public class WebViewActivity extends BaseActivity implements IEventLife {

    /**
     * Static reference to the most recently initialised instance, set in init and never cleared
     * here.
     */
    public static WebViewActivity instance = null;
    public WebView weixin;
    private ImageView fanhui, shuaxin, menu;
    private RelativeLayout caozuo;
    private TaskDB taskDB;
    private ApprovalDB approvalDB;
    private EventDB eventDB;
    private LinearLayout network;
    private CustomProgressDialog progressDialog;
    private String urlString;

    /**
     * X positions of the last ACTION_DOWN and ACTION_UP, compared in dispatchTouchEvent to detect
     * a right swipe.
     */
    private float dx;
    private float ux;
    private boolean _isVisible;
    private PullToRefreshWebView weixinview;
    /**
     * Request code used for the gallery pick, matched again in onActivityResult.
     */
    private final int PINK_RESULT = 2;

    /**
     * Pending page file-chooser callback; non-null means a pick is in progress and further chooser
     * requests are ignored.
     */
    private ValueCallback<Uri> mUploadMessage;
    protected CustomProgressDialog mProgress;
    protected String mUrl = "";

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mProgress = CustomProgressDialog.createDialog(this);
        instance = this;
        // Any exception from registration, view setup or listeners, including a DbException from
        // the per-user stores, goes to Tools.handle and the activity stays open.
        try{
            register();
            setView();
            addListener();
        }catch (Exception e){
            Tools.handle(e);
        }
    }

    /**
     * Does nothing unless the activity is between onResume and onPause, so calls made before the
     * first onResume or after onPause are dropped.
     */
    protected void showProgress() {
        if (!_isVisible) {
            return;
        }
        if (mProgress == null) {
            mProgress = CustomProgressDialog.createDialog(this);
        }
        if (mProgress != null) {
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
            mProgress.show();
        }
    }

    protected void stopProgress() {
        if (!_isVisible) {
            return;
        }
        // The dialog is nulled after dismissal, so the next showProgress builds a new one.
        if (mProgress != null) {
            try {
                mProgress.dismiss();
                mProgress = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dx = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            ux = ev.getX();
            // Closes the screen on a rightward swipe longer than half the screen width; e.g. on a
            // 1080-pixel screen, down at 100 and up at 700 gives 600 > 540, so the activity
            // finishes with a left-to-right animation. The event is still passed on to the views
            // either way.
            if ((int) (ux - dx) > DensityUtils.getScreenWidth(mContext) / 2.0F) {
                if (ux > dx) {
                    WebViewActivity.this.finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setView() throws DbException {
        // The three stores share one per-user name built from the user id plus "chat".
        taskDB = new TaskDB(mContext, UserManager.getManager().getUser().userId + "chat");
        approvalDB = new ApprovalDB(mContext, UserManager.getManager().getUser().userId + "chat");
        eventDB = new EventDB(mContext, UserManager.getManager().getUser().userId + "chat");

        weixinview = (PullToRefreshWebView) findViewById(R.id.weixin);
        weixin = weixinview.getRefreshableView();
        fanhui = (ImageView) findViewById(R.id.fanhui);
        shuaxin = (ImageView) findViewById(R.id.shuaxin);
        menu = (ImageView) findViewById(R.id.webview_menubtn);
        menu.setImageResource(R.drawable.fujin_back);
        caozuo = (RelativeLayout) findViewById(R.id.caozuo);
        network = (LinearLayout) findViewById(R.id.network_bad);

        caozuo.setVisibility(View.GONE);
        weixin.setVisibility(View.GONE);
        progressDialog = CustomProgressDialog.createDialog(mContext);

        // A push notification can open this screen with a type; each known type clears its own
        // notification and stored items, points AppContext.urlString at the matching page and
        // broadcasts its count action. Any other value leaves the URL as already set.
        String mPresence = getIntent().getStringExtra("MyPushMessageReceiver");
        if (mPresence != null && !mPresence.trim().equals("") && !mPresence.trim().equals("null")) {
            if (mPresence.equals("task")) {
                NotificationUtils.clearNotification(mContext, 2001);
                taskDB.deleteTaskAll();
                AppContext.urlString = UrlTools.weixinUrl + UrlTools.TaskUrl;
                sendBroadcast(new Intent("task_num"));
            } else if (mPresence.equals("approval")) {
                NotificationUtils.clearNotification(mContext, 2002);
                approvalDB.deleteApprovalAll();
                AppContext.urlString = UrlTools.weixinUrl + UrlTools.ApprovalUrl;
                sendBroadcast(new Intent("daishenpi_num"));
            } else if (mPresence.equals("event")) {
                NotificationUtils.clearNotification(mContext, 2003);
                eventDB.deleteEventAll();
                AppContext.urlString = UrlTools.weixinUrl + UrlTools.EventUrl;
                sendBroadcast(new Intent("event_num"));
            }
        }

        // mUrl keeps the start URL so onEventMainThread can add the binding token and reload it.
        mUrl = AppContext.urlString;
        webview(mUrl);

    }

    /**
     * Called for the first view and again for each replacement view from onEventMainThread, so
     * settings and both clients are applied to whichever WebView weixin currently holds.
     */
    public void webview(String urlString) {
        weixin.requestFocus();
        weixin.loadUrl(urlString);

        WebSettings ws = weixin.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSavePassword(false);
        ws.setAllowFileAccess(false);
        ws.setSupportZoom(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        weixin.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The last started URL is what the back button compares against the menu page.
                WebViewActivity.this.urlString = url;
                showProgress();
                if (url.equals(UrlTools.loginurl)) {
                    Intent s1 = new Intent(UrlTools.loginurl);
                    mContext.sendBroadcast(s1);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onReceivedError sets isError before this runs. With an error the page is hidden
                // and the network panel shown; isError is only cleared when isFirst was already
                // false. Trace: first failed load keeps isError true and sets isFirst false; a
                // second failed finish shows the panel again and clears isError. A clean finish
                // sets isFirst true and shows the page.
                if (AppContext.isError) {
                    weixin.setVisibility(View.GONE);
                    caozuo.setVisibility(View.GONE);
                    network.setVisibility(View.VISIBLE);
                    if (!AppContext.isFirst) {
                        AppContext.isError = false;
                    }
                    AppContext.isFirst = false;
                } else {
                    AppContext.isFirst = true;
                    weixin.setVisibility(View.VISIBLE);
                    caozuo.setVisibility(View.GONE);
                    network.setVisibility(View.GONE);
                }
                stopProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Always returns true, so the WebView never navigates on its own; the last branch
                // loads ordinary links into the same view itself.
                if (UrlManager.isWapLogin(url)) {
                    // Registering here, as well as in init, lets this screen receive the
                    // StartWebEvent once binding is done.
                    EventEngine.register(WebViewActivity.this);
                    Intent i = new Intent(mContext, BindActivity.class);
                    startActivity(i);

                } else if (url.equals(UrlTools.weixinUrl + UrlTools.wxIndexUrl)) {
                    finish();
                } else if (StringUtils.contains(url, "/wx_taskquery.action?m=query&id=")) {
                    // The id is the text after position m up to the next '&' after m, or to the
                    // end when there is none; e.g. with m on the '=' of "id=bef12&k=1" the id is
                    // "bef12".
                    int m = Tools.getCharacterPosition(url, "=", 2);
                    int n = url.indexOf('&', m);
                    String web = url.substring(m + 1, n < 0 ? url.length() : n);

                    Intent it = new Intent(WebViewActivity.this, BeauInfoActivity.class);
                    it.putExtra("web", web);
                    // The id prefix picks the object URL builder: "bef" and "bfa" use
                    // getObjectUrl_z and also mark where the info screen came from, anything else
                    // uses getObjectUrl.
                    if (web.startsWith("bef")) {
                        it.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(web));
                        it.putExtra("from", "webview");
                    } else if (web.startsWith("bfa")) {
                        it.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(web));
                        it.putExtra("matters", "matter");
                    } else {
                        it.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(web));
                    }

                    startActivity(it);

                } else if (StringUtils.contains(url, "wx_taskquery.action?id")) {
                    int m = Tools.getCharacterPosition(url, "=", 1);
                    int n = url.indexOf('&', m);
                    String web = url.substring(m + 1, n < 0 ? url.length() : n);
                    Intent itInfo = new Intent(WebViewActivity.this, BeauInfoActivity.class);
                    itInfo.putExtra("web", web);
                    if (web.startsWith("bef") || web.startsWith("bfa")) {
                        itInfo.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(web));
                    } else {
                        itInfo.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(web));
                    }
                    startActivity(itInfo);
                    // Unlike the branch above, this link replaces the web screen with the info
                    // screen.
                    finish();

                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
                // The dialog offers only a cancel button, which cancels the pending load through
                // the handler.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        WebViewActivity.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AppContext.isError = true;
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        weixin.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // JS alerts are swallowed without showing a dialog
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The page's confirm is answered only when the user picks an option in the app
                // dialog; returning true tells the WebView the result is handled here.
                final DialogUtils dialogUtils = new DialogUtils(mContext);
                dialogUtils.showUpdateDialog(mContext, "网页提示", message);
                dialogUtils.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {
                    @Override
                    public void confirm() {
                        result.confirm();
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                });
                return true;
            }

            // Overloads for the different chooser signatures all funnel into this one, which opens
            // the gallery with PINK_RESULT and waits for onActivityResult.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (null != mUploadMessage) {
                    return;
                }
                mUploadMessage = uploadMsg;
                ApiUpgradeUtil.openGallery(WebViewActivity.this, PINK_RESULT, false);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }


        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PINK_RESULT) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled pick or missing intent yields null, which still completes the page's
            // request; clearing the callback lets the next chooser open.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * show progress
     */
    private void startProgressDialog() {
        // Separate from mProgress: this dialog is built on the application context and is not
        // gated by visibility.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(AppContext.getInstance());
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * dismiss progress dialog
     */
    private void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void addListener() {
        weixinview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                // Pull-down reloads and ends the refresh animation right away instead of waiting
                // for the page to finish.
                weixin.reload();
                weixinview.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
            }

        });

        network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting both flags makes the next onPageFinished start from a clean state, so
                // a new failure shows the panel and keeps isError set once more.
                weixin.reload();
                AppContext.isFirst = true;
                AppContext.isError = false;
            }
        });

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On the menu page going back would leave it, so the page is reloaded instead;
                // elsewhere it steps back in history.
                if (WebViewActivity.this.urlString.equals(UrlTools.weixinUrl + UrlTools.menuurl)) {
                    weixin.reload();
                } else {
                    weixin.goBack();
                }
            }
        });

        shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixin.reload();
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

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
        // Dismisses regardless of visibility, since stopProgress skips the dialog once onPause has
        // run.
        if (mProgress != null) {
            try {
                mProgress.dismiss();
                mProgress = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
        // Unregisters after the framework teardown so the bus no longer delivers events to this
        // instance.
        unRegister();
    }

    public void onEventMainThread(StartWebEvent event) {

        // A failed binding closes the screen and posts a menu toggle event with both flags false.
        if (event.isError()) {
            EventEngine.post(new MenuToggleEvent(false, false));
            finish();
            return;
        }

        if (event.isOk()) {

            if (weixin != null) {

                try {
                    String token = UrlManager.ASSTOKEN;
                    // Puts the token into mUrl: an existing binding value is replaced, otherwise
                    // it is appended with '&' or '?'. Trace: "a?binding=old&x=1" becomes
                    // "a?binding=TOK&x=1"; "a?x=1" becomes "a?x=1&binding=TOK"; "a" becomes
                    // "a?binding=TOK".
                    if (mUrl.contains("binding=")) {
                        mUrl = mUrl.replaceAll("binding=[^&]*", "binding=" + token);
                    } else {
                        if (mUrl.contains("?")) {
                            mUrl += "&binding=" + token;
                        } else {
                            mUrl += "?binding=" + token;
                        }
                    }

                    // Builds a fresh WebView with the old one's layout params and id, then puts it
                    // in the old view's slot so layout order is kept.
                    ViewGroup container = (ViewGroup) weixin.getParent();
                    WebView newwebview = new WebView(this);
                    newwebview.setId(R.id.newworkweb);
                    newwebview.setLayoutParams(weixin.getLayoutParams());

                    if (container != null) {
                        // Falls back to slot 0 if the old view is not found among the children.
                        int index = 0;
                        for (int i = 0; i < container.getChildCount(); i++) {
                            if (container.getChildAt(i) == weixin) {
                                index = i;
                                break;
                            }
                        }
                        container.removeView(weixin);
                        container.addView(newwebview, index);
                    }

                    // The old view is destroyed only after it has left the hierarchy, then weixin
                    // is reassigned so every later handler and webview(mUrl) act on the new view.
                    weixin.destroy();

                    weixin = newwebview;

                    webview(mUrl);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Visibility flag read by showProgress and stopProgress to avoid touching dialogs while
        // the activity is not in the foreground.
        _isVisible = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        _isVisible = true;
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview2;
    }

}
