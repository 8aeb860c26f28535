/*
 * Shows a web page in a pull-to-refresh WebView, taking its address and title from the starting
 * intent, and switches between the page and an error panel depending on how each load ends. The
 * WebViewClient callbacks drive a progress dialog and share two static flags on AppContext,
 * isError and isFirst: onReceivedError sets isError, and onPageFinished and the retry tap reset
 * both. When the page asks for a file, the chrome client requests storage permissions through
 * PermissionX, opens a system content picker and keeps the page's callback until onActivityResult
 * answers it. A rightward swipe wider than half the screen closes the screen.
 */
package com.fenvanix.mobile.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.DialogUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.web.IWebView;
import com.fenvanix.mobile.weight.CustomProgressDialog;
import com.fenvanix.mobile.weight.ui.PullToRefreshBase;
import com.fenvanix.mobile.weight.ui.PullToRefreshWebView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public class MyWebActivity extends BaseActivity implements IWebView {

    public static final String ARG_PLANET_NUMBER = "planet_number";
    @BindView(R.id.myname)
    TextView name;
    @BindView(R.id.netcheck)
    LinearLayout netcheck;
    @BindView(R.id.fanhuibtn)
    ImageView fanhuibtn;
    @BindView(R.id.myweb)
    PullToRefreshWebView weixinview;
    @BindView(R.id.caozuo)
    RelativeLayout caozuo;
    @BindView(R.id.myshuaxin)
    ImageView shuaxin;
    /**
     * Taken from the pull-to-refresh wrapper in setView, and every WebView call in this class goes
     * through it, so it is null until init has run.
     */
    public WebView weixin;
    private CustomProgressDialog progressDialog;
    /**
     * Horizontal touch positions that dispatchTouchEvent records on finger down and finger up to
     * measure a swipe.
     */
    private float downX, upX;
    /**
     * Request code that pairs the chooser launched in openFileChooser with its answer in
     * onActivityResult.
     */
    private final int PINK_RESULT = 2;
    /**
     * Pending file-chooser callback; while it is non-null, further openFileChooser calls return at
     * once, until the callback is answered and set back to null.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Replaced in init by the "web.url" extra; the back button compares it with the empty string
     * to choose between reload and goBack.
     */
    private String mUrl = "";
    private String mTitle = "";


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Both extras must be read before setView, which shows mTitle in the header and starts
        // loading mUrl.
        mUrl = getIntent().getStringExtra("web.url");
        mTitle = getIntent().getStringExtra("web.name");
        setView();
        addListener();
    }

    private void setView() {
        weixin = weixinview.getRefreshableView();
        // Titles longer than 12 characters are cut to their first 12, so a 15-character title
        // shows characters 0 through 11.
        name.setText(mTitle.length() > 12 ? mTitle.substring(0, 12) : mTitle);
        caozuo.setVisibility(View.GONE);
        // This first dialog has neither the cancel settings that startProgressDialog applies,
        // because startProgressDialog only configures dialogs it creates itself.
        progressDialog = CustomProgressDialog.createDialog(mContext);
        webview();
    }

    public void webview() {

        // Resetting both flags before the load means the next onPageFinished treats this as a
        // fresh attempt with no error seen yet.
        AppContext.isFirst = true;
        AppContext.isError = false;
        weixin.requestFocus();
        weixin.loadUrl(mUrl);
        weixin.reload();

        WebSettings webSettings = weixin.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setSavePassword(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        weixin.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog opens on every page start and closes in onPageFinished, whether or
                // not the load failed.
                startProgressDialog();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                stopProgressDialog();
                // With isFirst true, the first errored finish keeps isError set and clears
                // isFirst; a second errored finish then sees isFirst false and clears isError; the
                // error panel stays visible in both cases.
                if (AppContext.isError) {
                    weixin.setVisibility(View.GONE);
                    caozuo.setVisibility(View.GONE);
                    netcheck.setVisibility(View.VISIBLE);
                    if (!AppContext.isFirst) {
                        AppContext.isError = false;
                    }
                    AppContext.isFirst = false;
                } else {
                    // A successful finish shows the WebView again and resets both flags to their
                    // starting state.
                    weixin.setVisibility(View.VISIBLE);
                    caozuo.setVisibility(View.GONE);
                    netcheck.setVisibility(View.GONE);
                    AppContext.isFirst = true;
                    AppContext.isError = false;
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This only records the failure; the switch to the error panel happens in
                // onPageFinished, which reads the flag.
                AppContext.isError = true;
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the requested URL itself, so link
                // navigation inside the page works.
                return false;

            }
        });

        weixin.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true tells the WebView that the alert was handled, so it shows no
                // dialog of its own; the JsResult is not answered here.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The page's confirm text is shown in an app dialog, and the button the user picks
                // is passed back to the page through result.
                DialogUtils dialogUtils = new DialogUtils(mContext);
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


            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {

                // Only one chooser request is served at a time; a second request is ignored while
                // an earlier callback is pending.
                if (mUploadMessage != null)
                    return;

                // The callback is kept here and answered in onActivityResult, after the chooser
                // returns, or with null when the permissions are denied.
                mUploadMessage = uploadFile;
                String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                PermissionX.init(MyWebActivity.this)
                        .permissions(permission)
                        .onBeforeRequestExplain((ExplainScope scope, List<String> deniedList) -> {
                            ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                            scope.showRequestAgain(deniedList);
                        })
                        .onForwardToSettings((ForwardScope scope, List<String> deniedList) ->
                                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel))
                        ).request((isAllGranted, grantedList, deniedList) -> {
                            if (isAllGranted) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                // The acceptType argument is not used; the picker offers files of
                                // any MIME type.
                                intent.setType("*/*");

                                startActivityForResult(Intent.createChooser(intent, getString(R.string.file_select_file)),
                                        PINK_RESULT);
                            } else if (mUploadMessage != null) {
                                mUploadMessage.onReceiveValue(null);
                                mUploadMessage = null;
                            }
                        });
            }

            // This overload and the one-argument one below both pass the request to the
            // two-argument version, which does all the work.
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {

                openFileChooser(uploadFile, acceptType);
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadFile) {

                openFileChooser(uploadFile, "");

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Results for other request codes, or ones that arrive with no pending callback, are
        // ignored.
        if (requestCode != PINK_RESULT)
            return;

        if (null == mUploadMessage)
            return;

        // A cancelled pick or a missing intent gives the page null; otherwise it gets the chosen
        // content Uri. The callback is then cleared.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                : intent.getData();
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.myweb;
    }

    private void startProgressDialog() {
        // stopProgressDialog drops the reference, so each page start after the first builds a new
        // dialog; this one closes on back but not on an outside touch.
        if (null == progressDialog) {
            progressDialog = CustomProgressDialog.createDialog(mContext);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    private void stopProgressDialog() {
        // The reference is set to null after dismissing, so calling this again does nothing, and
        // the next start builds a new dialog.
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }


    private void addListener() {


        weixinview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                // The refresh indicator is closed right after the reload is requested, not when
                // the page finishes loading.
                weixin.reload();
                weixinview.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

            }
        });

        // Tapping the error panel reloads the page and resets both flags, so onPageFinished judges
        // the retry as a first attempt.
        netcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                weixin.reload();
                AppContext.isFirst = true;
                AppContext.isError = false;
            }
        });

        fanhuibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When mUrl is empty the button reloads the page; otherwise it steps back in the
                // WebView history.
                if (StringUtils.equals("", mUrl)) {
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

    }

    @Override
    protected void onDestroy() {
        weixin.clearCache(true);//webView退出的时候清除缓存
        // The dialog is dismissed before the WebView is destroyed, and both happen before
        // super.onDestroy.
        stopProgressDialog();
        weixin.destroy();




        super.onDestroy();
    }


    // 向右滑动超过半个屏幕宽度时关闭页面
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // For example, on a 1080-pixel-wide screen the threshold is 540, so pressing at x=100 and
        // lifting at x=700 gives a distance of 600 and closes the screen with the left-to-right
        // animation.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = ev.getX();
            int distance = (int) (upX - downX);
            float scrin = DensityUtils.getScreenWidth(mContext) / 2.0F;
            if (distance > scrin && upX > downX) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
        // The event is always passed on, so the WebView still receives every touch, including the
        // one that ends a closing swipe.
        return super.dispatchTouchEvent(ev);
    }

}
