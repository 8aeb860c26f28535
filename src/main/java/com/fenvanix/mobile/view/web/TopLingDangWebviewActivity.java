/*
 * Shows a web page in a WebView, opened with the "URL" intent extra, under a title bar with a back
 * button, a message-count badge and a right-hand sliding menu. init reads the URL, builds the
 * menu, sets the badge from the stored count, registers click listeners, starts loading the page,
 * and then configures the WebView settings, an optional watermark and the chrome and web clients.
 * The web client takes over every navigation: some list and home URLs close the activity, and any
 * other URL is loaded again in the same view with a progress indicator. A page's file input goes
 * through openImageChooserActivity, which asks for storage permission and opens an image picker.
 * onActivityResult then passes the picked URIs to whichever upload callback is waiting.
 * isfileReturn is shared between the upload path and the navigation handler.
 */
package com.fenvanix.mobile.view.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.Watermark;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public class TopLingDangWebviewActivity extends BaseWebActivity implements View.OnClickListener,ZentaRioTitleBar.OnTitleBarClickListener{
    @BindView(R.id.backcowor)
    ImageView backcowor;
    @BindView(R.id.message_right)
    ImageView messageRight;
    @BindView(R.id.message_num_tz)
    TextView messageNumTz;
    @BindView(R.id.message_num_99)
    TextView messageNum99;
    @BindView(R.id.newwebview_topbar)
    RelativeLayout newwebviewTopbar;
    @BindView(R.id.webview_top_lingdang)
    WebView webview;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    /**
     * URL taken from the launching intent; onClickLeft checks it to decide between closing and
     * going back.
     */
    private String urls;
    /**
     * URL of the last page that finished loading, or null before any page finishes; it sets how
     * the title-bar back button behaves.
     */
    private String urlsTag;
    private SlidingMenu menu_R;
    /**
     * Request code that ties the picker result in onActivityResult to openImageChooserActivity.
     */
    public static final int FILECHOOSER_RESULTCODE = 10000;
    /**
     * True while a file chooser is open; the next intercepted navigation is skipped and the flag
     * is cleared.
     */
    private boolean isfileReturn = false;

    /**
     * Pending multi-file callback from onShowFileChooser; it is answered once and then set to
     * null.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;


    @Override
    public void init(Bundle savedInstanceState) {
        urls = getIntent().getStringExtra("URL");
        initMenu();
        MessageSetNCL();
        headerbar.setOnTitleBarClickListener(this);
        backcowor.setOnClickListener(this);
        messageRight.setOnClickListener(this);
        webview.requestFocus();
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webview.loadUrl(urls);
        WebSettings webSettings = webview.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 禁止访问文件
        webSettings.setAllowFileAccess(false);
        //支持缩放，默认为true
        webSettings.setSupportZoom(true);
        // 缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //禁止加载图片 true禁止  false不禁止
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Keeps the WebView database under the app's cache directory.
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // When the global watermark flag is on, the text is user name, two spaces, department
        // (empty if none), a newline, then user id, e.g. name N, department D and id 7 give "N
        // D\n7".
        if (CApplication.isshuiyin) {
            String productSpelling = "";
            if(!TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment())){
                productSpelling = RunTimeManager.getInstance().getDepartment();
            }

            String water_mark_name = RunTimeManager.getInstance().getUserName();
            String messageID = "  " + productSpelling + "\n" + RunTimeManager.getInstance().getUserId();
            Watermark.getInstance()
                    .setText(water_mark_name + messageID)
                    .setTextColor(0xff404040)
                    .setTextSize(13)
                    .show(this);
        }
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
            }

            //定位
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TopLingDangWebviewActivity.this);
                builder.setMessage(origin + " wants to use your location");
                builder.setPositiveButton("allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                });
                builder.setNegativeButton("deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.create().show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Neither overload overrides anything; older WebView versions look these methods up by
            // name for single-file inputs and receive one URI back through mUploadMessage.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                isfileReturn = true;
                mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                isfileReturn = true;
                mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // Returning true tells the WebView that filePathCallback will be answered later, from
            // onActivityResultAboveL or from the permission-denied branch.
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                isfileReturn = true;
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });
        //跳转网页时，是否从本WebView加载新页面
        webview.setWebViewClient(new WebViewClient() {
            //是否加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs for the two list pages under UrlManager.APP_UR close this screen instead of
                // loading.
                if(url.contains(UrlManager.APP_UR+"/weidashboardList.action") || url.contains(UrlManager.APP_UR+"/weixinreportlist.action")){
                    finish();
                }else{
                    if(UrlManager.isHome(url)){
                        finish();
                    }else{
                        // Every other URL is loaded here by hand; because the method always
                        // returns true, the WebView never navigates on its own.
                        showProgress();
                        // A navigation that arrives while the chooser flag is set is dropped once
                        // and not loaded; the flag is then reset.
                        if (isfileReturn) {
                            isfileReturn = false;
                        } else {
                            view.loadUrl(url);
                        }
                    }
                }
                return true;
            }
            //页面加载错误
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Marks the global error state and swaps in the bundled error page in place of the
                // failed one.
                AppContext.isError = true;
                view.loadUrl("file:///android_asset/html/error.html");
            }
            //web网页加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Records the finished URL both as mUrl and as urlsTag, which onClickLeft reads.
                TopLingDangWebviewActivity.this.mUrl=url;
                urlsTag = url;
                stopProgress();
            }
            //ssl证书失败回掉
            @Override public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(TopLingDangWebviewActivity.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which)
                    {
                        //取消加载网页
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Asks for storage read and write permission before opening the picker. Denied permissions are
     * explained with a toast and asked for again, and permanently denied ones lead to a dialog
     * that points to app settings.
     */
    private void openImageChooserActivity() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((ExplainScope scope, List<String> deniedList) -> {
                    ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                    scope.showRequestAgain(deniedList);
                }).onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList,
                            getString(R.string.permission_from_setting),
                            getString(R.string.permission_ok),
                            getString(R.string.permission_cancel));
                }).request((allGranted, grantedList, deniedList) -> {
                    // With every permission granted, opens a system chooser for openable image
                    // content and waits for FILECHOOSER_RESULTCODE.
                    if (allGranted) {
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);
                    } else {
                        // On refusal, each pending callback is answered with null and cleared, so
                        // the page's file input is released and can be used again.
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
     * 视频/相册 上传结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only results for the image picker are handled here, and the chooser flag is cleared for
        // them.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            isfileReturn = false;
            // With no callback waiting there is nobody to give the result to, so it is dropped.
            if (null == mUploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // A cancelled pick, or one that returned no intent, gives a null URI.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The multi-file callback takes priority, and only one of the two callbacks is
            // answered.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || uploadMessageAboveL == null) {
            return;
        }

        // Stays null on cancel or on a missing intent, and the page gets null in that case.
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                // One URI for each clip item, e.g. three selected images give an array of three.
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // When the intent also carries a data URI, it replaces the clip list with a
            // one-element array.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }

        // Answers the callback once and then drops it, because each callback must be used only
        // once.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * menu_R初始化
     */
    private void initMenu() {
        // Right-side menu opened only in code (touch mode NONE, so swiping does nothing). Its
        // width comes from slidingmenu_offset and it fades by 0.4 as it slides.
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // 设置滑动菜单视图的宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
        // 附着在Activity上面
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // 为侧滑菜单设置布局
        View viewmenu = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        // 设置实现Menu菜单的布局文件
        menu_R.setMenu(viewmenu);
    }

    /**
     * Updates the badge from a MessageNumX count: 0 or less hides both views, 1 to 99 shows the
     * number, and above 99 hides the number and shows the separate 99 view instead.
     */
    public void onEventMainThread(MessageNumX messages) {
        messageNumTz.setText(messages.messageNumX + "");
        if (messages.messageNumX > 0) {
            messageNumTz.setVisibility(View.VISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);

            if (messages.messageNumX > 99) {
                messageNumTz.setVisibility(View.INVISIBLE);
                messageNum99.setVisibility(View.VISIBLE);
            }
        } else {
            messageNumTz.setVisibility(View.INVISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the badge at startup from the count held by RunTimeManager, using the same thresholds
     * as onEventMainThread.
     */
    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        messageNumTz.setText(messageNx + "");
        if (messageNx > 0) {
            messageNumTz.setVisibility(View.VISIBLE);
            if (messageNx > 99) {
                messageNumTz.setVisibility(View.INVISIBLE);
                messageNum99.setVisibility(View.VISIBLE);
            }
        } else {
            messageNumTz.setVisibility(View.INVISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The message icon opens the right menu, clears its messages and puts a new
        // MenuRightFragment into the menu frame, just as onClickRight does.
        if(view == messageRight){
            menu_R.showMenu();
            MenuRightFragment.clearMessage();
            MenuRightFragment fragment = new MenuRightFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();
        } else if(view==backcowor){
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview_toplingdang_activity;
    }


    @Override
    public void onClickLeft(View view) {
        // Pages whose start URL contains one of the three social-site names are closed right away
        // rather than stepped back through.
        if(urls.contains("twitter")||urls.contains("facebook")||urls.contains("linkedin")){
            finish();
        }else {
            // After the study-centre page, or after a dashboard detail page that is not a report
            // list, back closes the activity.
            if (urlsTag!=null&&urlsTag.contains("weistudycentre")){
                finish();
            }else {
                if ((urlsTag!=null&&urlsTag.contains("weiviewDashboardDetail.action?dashboardId="))&&!urlsTag.contains("weixinlistRunReport.action?reportId")){
                        finish();
                }else {
                    // Otherwise back steps through WebView history, which is also what happens
                    // when urlsTag is still null.
                    webview.goBack();
                }
            }
        }
    }

    @Override
    public void onClickRight(View view) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment fragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();
    }
}
