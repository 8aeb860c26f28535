/*
 * Shows one record's detail page in a WebView, built from the relatedId argument, and turns taps
 * on links inside it into native screens. onCreateView builds the address. onActivityCreated finds
 * the WebView, applies its settings and installs a WebViewClient, and onResume reloads the page
 * each time the fragment comes back. The client's shouldOverrideUrlLoading tests each clicked URL
 * against a fixed sequence of patterns, cuts ids or file data out of it by string position, and
 * starts the matching activity, so the first pattern that fits decides the outcome. The WebView is
 * also handed to HeaderScrollHelper as the scrolling child.
 */
package com.fenvanix.mobile.view.fragment;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.ImageActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DetailFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Found in setView during onActivityCreated and null before then.
     */
    private WebView webview;
    private View view;
    /**
     * Starts as the bare base address and is replaced in onCreateView by the full detail address,
     * which both setListener and onResume load.
     */
    private String uri = UrlManager.APP_UR;
    /**
     * Holds the same detail address as uri so shouldOverrideUrlLoading can recognise the page
     * itself. That address ends with m=detail4Native, so without this match a navigation to it
     * would fall into the detail branch and open BeauInfoActivity instead of loading in place.
     */
    public String loadurl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects arguments to be set, since getArguments() is dereferenced at once; a missing
        // relatedId key is concatenated as the text null.
        Bundle mBundle = getArguments();
        String relatedId = mBundle.getString("relatedId");
        //WebView加载web界面
        uri = UrlManager.APP_UR + "/weiquery.action?id=" + relatedId + "&m=detail4Native";
        // For relatedId 42, uri and loadurl both become UrlManager.APP_UR +
        // "/weiquery.action?id=42&m=detail4Native".
        loadurl = uri;
        return inflater.inflate(R.layout.detail_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // setView must run before setListener, because setListener uses webview immediately;
        // getView() works here because onCreateView has already returned the layout.
        setView();
        setListener();
        super.onActivityCreated(savedInstanceState);
    }

    private void setView() {
        webview = (WebView) getView().findViewById(R.id.web_shenpi);
    }

    @Override
    public void onResume() {
        super.onResume();
        //webview加载webview界面
        if (webview != null) {
            // The null check covers a resume before webview is set. Because onResume follows
            // onActivityCreated, the first display requests uri again right after setListener's
            // load, and every later return reloads the page from the start.
            webview.onResume();
            webview.loadUrl(uri);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    private void setListener() {
        //WebView加载web界面
        webview.loadUrl(uri);
        WebSettings webSettings = webview.getSettings();
        //允许js代码
        webSettings.setJavaScriptEnabled(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //允许缩放
        webSettings.setSupportZoom(true);
        //禁用密码保存
        webSettings.setSavePassword(false);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不使用缓存
        webSettings.setCacheMode(2);
        // Each branch below returns true, so the WebView never navigates by itself; the only
        // exception is the UTF-8 failure path.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reaching AppContext.indexUrl inside this page posts a MenuToggleEvent and stops
                // the load, so that page is never shown here.
                if (url.equals(AppContext.indexUrl)) {
                    EventEngine.post(new MenuToggleEvent(false, false));
                    webview.stopLoading();
                } else {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The fragment's own detail address is loaded in place before any pattern test
                // runs.
                if (loadurl != null && loadurl.equals(url)) {
                    webview.loadUrl(url);
                    return true;
                }
                // tel: links open the dialer with the number filled in; ACTION_DIAL does not place
                // the call.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    // mailto: links are not opened: the whole URL, prefix included, is copied to
                    // the clipboard and a custom toast layout is shown.
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(url);
                    View layout = LayoutInflater.from(getActivity()).inflate(R.layout.copy_toast_layout, null);
                    new ToastUtil(getActivity(), layout, Toast.LENGTH_SHORT).show();
                    return true;
                } else if (url.endsWith("m=detail") || url.endsWith("m=detail4Native") || (url.contains("weiquery.action") && url.contains("m=query"))) {
                    // The id starts just after the first '=' and ends at the '&' before the
                    // trailing m= marker. For h/weiquery.action?id=42&m=detail, start points at 4
                    // and end at '&', so web is 42.
                    int startIndex = url.indexOf("=") + 1;
                    int lastIndex = 0;
                    if (url.endsWith("m=detail"))
                        lastIndex = url.indexOf("m=detail") - 1;
                    if (url.endsWith("m=detail4Native"))
                        lastIndex = url.indexOf("m=detail4Native") - 1;
                    // Query links override both positions, taking the text from after id= to just
                    // before rtnURL: ?m=query&id=42&rtnURL=x gives 42. Without rtnURL the end
                    // becomes -1-1 = -2, which the guard below catches.
                    if (url.contains("weiquery.action") && url.contains("m=query")) {
                        startIndex = url.indexOf("id=") + 3;
                        lastIndex = url.indexOf("rtnURL") - 1;
                    }
                    // An empty or inverted range, or one reaching the end, consumes the click
                    // without opening anything.
                    if (lastIndex <= startIndex || lastIndex >= url.length())
                        return true;
                    String web = url.substring(startIndex, lastIndex);
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", web);
                    startActivity(intent);
                    return true;
                } else if (url.contains("eventcondition=postunsolve") || url.contains("taskcondition=postunsolve")) {
                    // Takes the text from three characters past the first "id" up to "&objid", so
                    // ?id=7&objid=3&eventcondition=postunsolve yields 7. Event links open with
                    // type 1 and task links with type 2; a URL with both markers starts both.
                    String urlid = url.substring(url.indexOf("id") + 3, url.indexOf("&objid"));
                    if (url.contains("eventcondition=postunsolve")) {
                        SjAndRwDetailActivity.StartSjAndRw(getActivity(), 1, urlid);
                    }
                    if (url.contains("taskcondition=postunsolve")) {
                        SjAndRwDetailActivity.StartSjAndRw(getActivity(), 2, urlid);
                    }
                    return true;
                } else if (url.contains("m=userDetail")) {
                    // Shared SaveTemporaryData values are reset before the profile opens. The user
                    // id runs from after the first "id=" to "&rtnURL", so ?id=15&rtnURL=x yields
                    // 15.
                    SaveTemporaryData.mSmart = "";
                    SaveTemporaryData.detailDyamic = "";
                    SaveTemporaryData.GeneralOne = true;
                    //用户的id
                    String userId = url.substring(url.indexOf("id") + 3, url.indexOf("&rtnURL"));
                    Intent intentone = new Intent(getActivity(), Myinformation.class);
                    intentone.putExtra("userId", userId);
                    startActivity(intentone);
                    return true;
                } else if (url.contains("m=downloadFile")) {
                    // Adding seven skips "fileid=", and everything after it becomes value, so
                    // fileid=9 yields 9. Because this test comes first,
                    // querysome.action?m=downloadFile links are routed here to ImageActivity.
                    int index = url.indexOf("fileid");
                    String value = url.substring(index + 7, url.length());
                    ///case 附件下载
                    Intent intent = new Intent(getActivity(), ImageActivity.class);
                    intent.putExtra("value", value);
                    startActivity(intent);
                    return true;
                } else if (url.contains("zentarioImgType=url")) {
                    // 大图类型请求
                    int startIndex = url.lastIndexOf("referenceImgUrl=") + "referenceImgUrl=".length();
                    int lastIndex = url.lastIndexOf("&id=");
                    String img = url.substring(startIndex, lastIndex);
                    String imgUrl = "";
                    try {
                        imgUrl = URLDecoder.decode(img, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // Returning false lets the WebView load the URL itself; Java requires
                        // UTF-8 support on every platform.
                        return false;
                    }
                    Intent intent = new Intent(getActivity(), ImageActivity.class);
                    intent.putExtra("web.url", imgUrl);
                    startActivity(intent);
                } else if (url.contains("file.action?m=download&id=") || url.contains("querysome.action?m=downloadFile&fileid=")) {
                    ///附件下载
                    String fileType = url.substring(url.lastIndexOf("&filetype=") + "&filetype=".length());
                    // fileType is everything after the last &filetype=, and id runs from the last
                    // id= to the next & or the end. For file.action?m=download&id=5&filetype=pdf,
                    // that gives id 5 and type pdf.
                    String id = url.substring(url.lastIndexOf("id=") + "id=".length());
                    int idIndex = id.indexOf("&");
                    int length = idIndex < 0 ? id.length() : idIndex;
                    id = id.substring(0, length);
                    Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                    intent.putExtra("fileId", id);
                    intent.putExtra("fileType", fileType);
                    intent.putExtra("filepermission", true);
                    startActivity(intent);
                    return true;
                } else {
                    // Any other link is loaded in this same WebView.
                    webview.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The dialog has only a cancel button, and pressing it calls handler.cancel(),
                // abandoning the load that met the certificate error.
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
            public void onReceivedError(WebView view, int errorCode, String description, String okay) {
                // Only raises the shared AppContext.isError flag; the WebView is left as it is.
                AppContext.isError = true;
            }
        });
    }

    @Override
    public View getScrollableView() {
        // Null until onActivityCreated has run setView.
        return webview;
    }
}
