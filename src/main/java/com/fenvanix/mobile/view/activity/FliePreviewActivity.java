/*
 * Shows an attachment in one of three ways, chosen in init from the intent extras. When type is 2
 * it shows a web page in the WebView. When the file suffix looks like a picture it shows a
 * zoomable image loaded through GlideUtil. Otherwise the Tencent TbsReaderView opens a local copy
 * of the file, which is downloaded into the save directory first if it is not there. The title
 * bar's right button opens either FilePreviewDialog (web mode), whose result leads to a permission
 * check and then a download screen or a delete request, or a right-hand sliding menu. The activity
 * registers with EventEngine in init and unregisters in onDestroy, so MessageNumX events keep the
 * unread badge in the title bar current.
 */
package com.fenvanix.mobile.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.WindowExtKt;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.FileService;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.http.ResultCallback;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tencent.smtt.sdk.TbsReaderView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FliePreviewActivity extends BaseActivity implements TbsReaderView.ReaderCallback, ZentaRioTitleBar.OnTitleBarClickListener, IEventLife {

    /**
     * Created in init for every mode and set to null in onDestroy; the null checks before
     * displayFile depend on that.
     */
    TbsReaderView mTbsReaderView;
    private String previewurl;
    /**
     * Absolute path of the local copy; it must be set before displayFile or showPic(String) reads
     * it.
     */
    private String pathsnew;

    private String fileSize;
    private String fileType;
    private String fileid;
    private String names;
    String iscreat;
    private String fujianid;
    /**
     * Remote address of the file; built in init from the licence type and FlieId when the "URL"
     * extra is absent.
     */
    private String mFileUrl;
    private String mFileName;
    private String titles;
    private String FlieId;
    private String contentType;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.rl_root)
    RelativeLayout rootRl;
    @BindView(R.id.iv_file_pic)
    ImageViewTouch ivFilePic;
    @BindView(R.id.file_web)
    WebView fileWeb;

    /**
     * A value of 2 selects web mode; any other value, including the default 0, selects file mode.
     */
    private int type;

    /**
     * Directory where downloads are saved and where an existing copy is looked for; computed once,
     * when the activity object is built.
     */
    private String path = Tools.getImagePath(CApplication.SAVE_FILE_PATH);

    private CallLogLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through FliePreviewActivity_ViewBinding, using the window's
        // decor view as the source.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flie_preview;
    }

    @Override
    public void init(Bundle state) {
        super.init(state);
        register();
        FlieId = getIntent().getStringExtra("ID");
        String attType = getIntent().getStringExtra("TYPE");
        titles = getIntent().getStringExtra("TITLE");
        mFileUrl = getIntent().getStringExtra("URL");
        // The display name prefers "TITLE" and falls back to "name" when TITLE is empty or
        // missing.
        names = getIntent().getStringExtra("TITLE");
        if (TextUtils.isEmpty(names)) {
            names = getIntent().getStringExtra("name");
        }
        fileid = getIntent().getStringExtra("downAttachementID");
        previewurl = getIntent().getStringExtra("previewurl");
        type = getIntent().getIntExtra("type", 0);
        // fileType follows the same fallback from "TYPE" to "fileType"; attType keeps the raw
        // "TYPE" value for the suffix logic below.
        fileType = getIntent().getStringExtra("TYPE");
        if (TextUtils.isEmpty(fileType)) {
            fileType = getIntent().getStringExtra("fileType");
        }
        fileSize = getIntent().getStringExtra("fileSize");
        fujianid = getIntent().getStringExtra("fujianid");
        iscreat = getIntent().getStringExtra("iscreat");
        // The right image is hidden when iscreat is "true", or when it is "false" and there is no
        // attachment id; any other value keeps it.
        if ("true".equals(iscreat)) {
            headerbar.setRightImageGone();
        } else if ("false".equals(iscreat) && TextUtils.isEmpty(fujianid)) {
            headerbar.setRightImageGone();
        }

        // The reader view goes inside rootRl, so hiding rootRl in picture mode also hides the
        // reader.
        mTbsReaderView = new TbsReaderView(this, this);
        rootRl.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Web mode: only the WebView is shown, and the method returns before the file-mode setup
        // and before initMenu.
        if (type == 2) {
            ivFilePic.setVisibility(View.GONE);
            mTbsReaderView.setVisibility(View.GONE);
            fileWeb.setVisibility(View.VISIBLE);
            headerbar.setRightImage(getDrawable(R.drawable.threepoint));
            headerbar.setOnTitleBarClickListener(this);
            headerbar.setTitle(names);
            WebSettings webSettings = fileWeb.getSettings();
            webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
            webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
            webSettings.setSupportZoom(true);// 设置缩放
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓冲的模式
            webSettings.setBlockNetworkImage(false);// 允许加载网络图片
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
            webSettings.setSavePassword(false); // 不保存密码
            webSettings.setTextZoom(100);// 文字缩放比例固定为100%
            webSettings.setDomStorageEnabled(true);// 设置可以使用localStorage
            webSettings.setDatabaseEnabled(true); // 启用数据库
            webSettings.setDatabasePath(mContext.getApplicationContext().getCacheDir().getAbsolutePath());// 设置数据库缓存路径
            webSettings.setGeolocationEnabled(true);// 启用地理定位
            //以下设置用于打开网页缩放功能
            webSettings.setUseWideViewPort(true);// 支持viewport宽度
            webSettings.setLoadWithOverviewMode(true);// 缩小内容以适应屏幕宽度
            webSettings.setBuiltInZoomControls(true);// 设置放大缩小视图
            webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            fileWeb.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }

                // Shows a dialog whose only button cancels the load through the handler.
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FliePreviewActivity.this);
                    builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.create().show();
                }

                // The index URL returns early without calling super. The login URL broadcasts an
                // Intent whose action is that URL string, so receivers registered for that action
                // can react.
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (url.equals(AppContext.indexUrl)) {
                        return;
                    }
                    if (url.equals(UrlTools.loginurl)) {
                        Intent intentlogin = new Intent(UrlTools.loginurl);
                        FliePreviewActivity.this.sendBroadcast(intentlogin);
                    }
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                }

                // Every navigated link is loaded in this same WebView; returning true keeps the
                // system from handing it to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // A previewurl extra is loaded directly; otherwise the server's filePreview service is
            // asked for one, using the attachment ID.
            if (!TextUtils.isEmpty(previewurl)) {
                fileWeb.loadUrl(previewurl);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("binding", RunTimeManager.getInstance().getServerBinding());
                map.put("serviceName", "filePreview");
                map.put("isSocialStr", "true");
                map.put("id", FlieId);
                CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A null body, a JSON parse failure or a network failure falls back to
                        // making the reader view visible.
                        if (response.body() == null) {
                            mTbsReaderView.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (response.body().isSuccess()) {
                            JSONObject jo = null;
                            try {
                                jo = new JSONObject(response.body().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mTbsReaderView.setVisibility(View.VISIBLE);
                                return;
                            }
                            // A page is loaded only when result is true, data.plugIns and
                            // data.flage are both the string "true", and data.previewurl is
                            // non-empty; any other reply changes nothing on screen.
                            if (jo.optBoolean("result")) {
                                if (jo.optJSONObject("data") != null) {
                                    try {
                                        JSONObject jsonObject = jo.optJSONObject("data");
                                        if (jsonObject != null && "true".equals(jsonObject.optString("plugIns")) && "true".equals(jsonObject.optString("flage"))) {
                                            if (!TextUtils.isEmpty(jsonObject.optString("previewurl"))) {
                                                mTbsReaderView.setVisibility(View.GONE);
                                                fileWeb.loadUrl(jsonObject.optString("previewurl"));
                                                return;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        mTbsReaderView.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Skipping MessageSetNCL and initMenu leaves menu_R null in web mode; onClickRight
            // never touches it when type is 2.
            return;
        } else {
            if (!TextUtils.isEmpty(attType)) {
                // Example: TYPE ".docx" with an empty ID gives contentType "docx" and mFileName
                // "linshi.docx".
                contentType = attType.replace(".", "");
                if (TextUtils.isEmpty(FlieId)) {
                    FlieId = "linshi";
                }
                mFileName = FlieId + "." + contentType;
            } else {
                // "notu" matches none of the isPicType substrings, so this case goes to the reader
                // branch.
                contentType = "notu";
            }
            if (TextUtils.isEmpty(mFileUrl)) {
                headerbar.setTitle(titles);
                if ("1".equals(RunTimeManager.getInstance().getuserLicenceType())) {
                    // Licence type "1" takes the partner base URL; every other value uses
                    // UrlTools.url. Both append the attachment path, the ID and the binding.
                    mFileUrl = UrlManager.APP_UR_PARTNER + UrlTools.FuJianFile + FlieId + "&binding=" + AppContext.binding;
                } else {
                    mFileUrl = UrlTools.url + UrlTools.FuJianFile + FlieId + "&binding=" + AppContext.binding;
                }
            }
            loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
            headerbar.setOnTitleBarClickListener(this);
            // Both the cached-file check and download() use the same path + "/" + mFileName
            // location.
            File file = new File(path + "/" + mFileName);
            if (isPicType(contentType)) {
                rootRl.setVisibility(View.GONE);
                ivFilePic.setVisibility(View.VISIBLE);
                ivFilePic.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                // Pictures are loaded straight from mFileUrl; no local copy is saved.
                showPic();
            } else {
                rootRl.setVisibility(View.VISIBLE);
                ivFilePic.setVisibility(View.GONE);
                // An existing copy is opened without downloading again.
                if (file.exists()) {
                    pathsnew = path + "/" + mFileName;
                    if (mTbsReaderView != null) {
                        displayFile();
                    }
                } else {
                    download();
                }
            }
        }
        MessageSetNCL();
        initMenu();
    }

    private void initMenu() {
        // 配置侧滑栏
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.40f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View menuright = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(menuright);
    }

    /**
     * 处理消息数目
     */
    private void MessageSetNCL() {
        // Example: 150 sets the text "150", then turns the dot view off and the number view on; 5
        // turns the dot view on; 0 hides both.
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
        if (messageNx > 0) {
            headerbar.setTzView(1);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }


    /**
     * Matches by substring, so ".PNG" (stripped to "PNG") and "tiff" (through "tif") both count as
     * pictures; a null or empty type is not a picture.
     */
    private boolean isPicType(String type) {
        return null != type && !TextUtils.isEmpty(type) && (type.contains("jpg") || type.contains("JPG") || type.contains("png") || type.contains("PNG") || type.contains("jpeg") || type.contains("bmp")
                || type.contains("gif") || type.contains("heic") || type.contains("heif") || type.contains("hevc") || type.contains("tif") || type.contains("tiff"));
    }

    private void showPic() {
        GlideUtil.load(mFileUrl, ivFilePic);
    }

    /**
     * Used after a download, to show the saved local file rather than the remote URL.
     */
    private void showPic(String filePath) {
        GlideUtil.load(filePath, ivFilePic);
    }

    /**
     * Called for MessageNumX events posted through EventEngine. It uses the same 0 and 99
     * thresholds as MessageSetNCL, and also clears the number view for counts from 1 to 99.
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        headerbar.setTzText(messageNumX.messageNumX + "");
        if (messageNumX.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNumX.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the reader frees its resources. Setting the field to null makes a download that
        // finishes later skip displayFile.
        super.onDestroy();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
            mTbsReaderView = null;
        }
        unRegister();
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
    public void onCallBackAction(Integer CallBackAction, Object data, Object data2) {
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    public SlidingMenu menu_R;

    @Override
    public void onClickRight(View v) {
        // Request code 10001 is checked again in onActivityResult.
        if (type == 2) {
            Intent intentView = new Intent(this, FilePreviewDialog.class);
            intentView.putExtra("downloadid", fujianid);
            intentView.putExtra("name", names);
            intentView.putExtra("fileType", fileType);
            intentView.putExtra("iscreat", iscreat);
            startActivityForResult(intentView, 10001);
        } else {
            menu_R.showMenu();
            MenuRightFragment.clearMessage();
            MenuRightFragment menuFragment = new MenuRightFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, menuFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog's "down" extra picks between the download path and deletion; without it the
        // default false means delete.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            String mFileUrl = data.getStringExtra("mFileUrl");
            String loadFilePath = data.getStringExtra("loadFilePath");
            boolean down = data.getBooleanExtra("down", false);
            if (down) {
                loadFile(mFileUrl, loadFilePath);
            } else {
                deleteFujin();
            }
        }
    }

    /**
     * Posts the attachment id and the action ("download" or "delete") to the permissions endpoint.
     * The callers' onResult ignores the Boolean and goes ahead whenever it is invoked. When the
     * server answers with a refusal, only its returnInfo is shown as a toast and the callback is
     * not run.
     */
    private void checkPermission(String fileId, String type, final ResultCallback<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", fileId);
        map.put("type", type);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getUpLoadFileService().attachmentPermissions(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (callback != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess() && "true".equals(String.valueOf(response.body().getData()))) {
                            callback.onResult(true);
                        } else {
                            showCenterToast(response.body().getReturnInfo());
                        }
                    } else {
                        callback.onResult(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }

    private void loadFile(String mFileUrl, String loadFilePath) {
        // After the permission check, opens FileDownLoadActivity with the title, attachment id,
        // suffix and size taken from this activity's fields.
        checkPermission(fujianid, "download", new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                Intent intent = new Intent(FliePreviewActivity.this, FileDownLoadActivity.class);
                intent.putExtra("title", names);
                intent.putExtra("id", fujianid);
                intent.putExtra("fileSuffix", fileType);
                intent.putExtra("size", fileSize);
                startActivity(intent);
            }
        });

    }

    private void deleteFujin() {
        // Deletion runs only if checkPermission invokes the callback.
        checkPermission(fujianid, "delete", new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                delete();
            }
        });
    }

    private void delete() {
        // The body is built by getAddJsonData; if that returns its empty fallback, the request
        // carries an empty body.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData());
        CCData.INSTANCE.getLightServiceNew().getDeleteFujian(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                final Object response1 = response.body();
                if (response1 == null) return;
                try {
                    // The body is parsed from its string form; result true means the delete
                    // succeeded, and any returnInfo is shown otherwise.
                    JSONObject jo = new JSONObject(response1 + "");
                    if (jo.optBoolean("result")) {
                        showCenterToast(getString(R.string.filedelete));
                        // RESULT_OK tells the caller that the attachment is gone.
                        setResult(RESULT_OK);
                        // The one-second delay keeps the activity open long enough for the toast
                        // to be seen before finish.
                        new Handler().postDelayed(new Runnable() {

                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else {
                        if (!TextUtils.isEmpty(jo.optString("returnInfo"))) {
                            showCenterToast(jo.optString("returnInfo"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds {"id": attachment id, "objectApi": "Attachement"} as the delete request body; returns
     * an empty string if JSON building throws.
     */
    private String getAddJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", fujianid);
            jsonObject.put("objectApi", "Attachement");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void download() {
        // pathsnew is set before the request so the response handler can pass it on to showPic or
        // displayFile.
        pathsnew = path + "/" + mFileName;
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.loading));
        Call<ResponseBody> call = RetrofitProvider.downloadService(FileService.class).downloadUrl(mFileUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                loadingDialog.dismiss();
                if (response.body() != null) {
                    // The stream is written to path/mFileName; a false return from save shows the
                    // error toast instead of the file.
                    if (WindowExtKt.save(response.body().byteStream(), path, mFileName)) {
                        if (isPicType(contentType)) {
                            rootRl.setVisibility(View.GONE);
                            ivFilePic.setVisibility(View.VISIBLE);
                            ivFilePic.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                            showPic(pathsnew);
                        } else {
                            if (mTbsReaderView != null) {
                                displayFile();
                            }
                        }
                    } else {
                        showErrorDialog();
                    }
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadingDialog.dismiss();
                showErrorDialog();
            }
        });
    }

    private void displayFile() {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", pathsnew);
        // The reader is given the app's files directory for its temporary data.
        bundle.putString("tempPath", getFilesDir().getPath());
        // preOpen decides whether the reader can handle this suffix. If it cannot, an existing
        // copy is handed to EaseCompat.openFile, and the error toast is shown either way.
        boolean bool = mTbsReaderView.preOpen(contentType, false);
        if (bool) {
            mTbsReaderView.openFile(bundle);
        } else {
            File file = new File(pathsnew);
            if (file.exists()) {
                EaseCompat.openFile(file, this);
            }
            showErrorDialog();
        }
    }

    /**
     * Shows a toast with a custom crying-face layout and the look_file_error text, passing 3000 ms
     * to ToastUtil.Indefinite.
     */
    private void showErrorDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView foot = view.findViewById(R.id.white_crying_face_titles);
        String string = getResources().getString(R.string.look_file_error);
        foot.setText(string);
        ToastUtil toast = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
        toast.Indefinite(mContext, "", 3000).show();
    }
}
