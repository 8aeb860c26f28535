/*
 * Shows one file named in the intent extras, downloads it after storage permission is granted,
 * saves it under the external cache directory, and lets the user open it in another app. onCreate
 * reads the extras, builds the display name and icon, wires the open button, and then calls
 * downLoadFile. downLoadFile calls download only when every permission is granted. download picks
 * a service call by id prefix, and its progress callbacks switch the screen to the progress
 * layout. On a saved response it sets downloadFile, which the open button checks before building a
 * view intent.
 */
package com.fenvanix.mobile.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.zentario.module_http.RetrofitCache;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.WindowExtKt;
import com.fenvanix.mobile.http.FileService;
import com.fenvanix.mobile.http.ProgressInterceptor;
import com.fenvanix.mobile.http.ProgressRequestListener;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.MediaType;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件下载
 */

public class FileDownLoadActivity extends BaseActivity {
    private String title;
    private TextView size;
    /**
     * Byte count from the "size" extra, kept as text. It is shown as the total, and it is parsed
     * as the maximum when the progress callback reports -1.
     */
    private String totalSize;
    private View progressLayout, fileGroup;
    private ProgressBar progressBar;
    /**
     * Stays null until a response has been saved and the file exists. The open button depends on
     * this.
     */
    private File downloadFile;
    private TextView progressSize,savePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);

        title = getIntent().getStringExtra("title");
        final String fileSuffix = getIntent().getStringExtra("fileSuffix");
        final String fileId= getIntent().getStringExtra("id");
        totalSize = getIntent().getStringExtra("size");
        // Defaults to "0", so an empty extra still parses to a zero total.
        if (TextUtils.isEmpty(totalSize)){
            totalSize = "0";
        }

        ZentaRioTitleBar headerbar = findViewById(R.id.headerbar);
        ImageView icon = findViewById(R.id.icon);
        TextView name = findViewById(R.id.name);
        size = findViewById(R.id.size);
        progressLayout = findViewById(R.id.progress_layout);
        fileGroup = findViewById(R.id.file_group);
        progressBar = findViewById(R.id.progress);
        progressSize = findViewById(R.id.progress_size);
        TextView btn = findViewById(R.id.btn);
        savePath = findViewById(R.id.save_path);
        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View v) {
                finish();
            }

            @Override
            public void onClickRight(View v) {

            }
        });
        // The activity finishes here when the title is empty. The return stops the download from
        // starting.
        if (TextUtils.isEmpty(title)){
            finish();
            return;
        }
        // Example: title "report" with suffix "pdf" gives "report.pdf"; with suffix ".pdf" it
        // gives "report.pdf"; title "report.pdf" with suffix "pdf" is kept. The shown name is also
        // the name the file is saved under.
        if (fileSuffix != null && title.endsWith(fileSuffix)) {
            name.setText(title);
            headerbar.setTitle(title);
        } else if (fileSuffix != null) {//如果以.开头不做处理
            if (!fileSuffix.contains(".")) {
                name.setText(String.format("%s%s", title, "." + fileSuffix));
                headerbar.setTitle(String.format("%s%s", title, "." + fileSuffix));
            } else {
                name.setText(String.format("%s%s", title, fileSuffix));
                headerbar.setTitle(String.format("%s%s", title, fileSuffix));
            }
        } else {
            name.setText(title);
            headerbar.setTitle(title);
        }

        try {
            if (!TextUtils.isEmpty(totalSize)){
                // Shows "0 / total" before any bytes arrive. A total that is not numeric is caught
                // and only logged.
                progressSize.setText(String.format("%s/%s", Utils.formatFileSize(0.0), Utils.formatFileSize(Double.parseDouble(totalSize))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Substring checks run in order and the first match wins, so ".docx" already hits the
        // ".doc" branch. A suffix without a dot, such as "pdf", gets one for the plain contains checks.
        String dotSuffix = fileSuffix == null || fileSuffix.contains(".") ? fileSuffix : "." + fileSuffix;
        // dotSuffix is null only when fileSuffix is null, and isEmpty(null) is true, so the
        // contains checks below never see null.
        if (TextUtils.isEmpty(fileSuffix)) {
            icon.setImageResource(R.drawable.icon_unknown_new);
        } else if (dotSuffix.contains(".doc") || dotSuffix.contains(".docx") || dotSuffix.contains(".dot")) {
            icon.setImageResource(R.drawable.icon_word);
        } else if (dotSuffix.contains(".pdf")) {
            icon.setImageResource(R.drawable.icon_pdf_new);
        } else if (dotSuffix.contains(".xls") || dotSuffix.contains(".xlsx")) {
            icon.setImageResource(R.drawable.icon_excel);
        } else if (MediaType.isVideoContains(fileSuffix)) {
            icon.setImageResource(R.drawable.icon_video);
        } else if (dotSuffix.contains(".ofd")) {
            icon.setImageResource(R.drawable.icon_ofd);
        } else if (dotSuffix.contains(".rtf")) {
            icon.setImageResource(R.drawable.icon_rtf);
        } else if (dotSuffix.contains(".wps")) {
            icon.setImageResource(R.drawable.icon_wps);
        } else if (dotSuffix.contains(".ppt") || dotSuffix.contains(".pptx") || dotSuffix.contains(".pps")) {
            icon.setImageResource(R.drawable.icon_ppt_new);
        } else if (MediaType.isImageContains(fileSuffix)) {
            icon.setImageResource(R.drawable.icon_pic);
        } else {
            icon.setImageResource(R.drawable.icon_unknown_new);
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadFile != null && downloadFile.exists()) {
                    // This calls the two-argument getIntent declared below, not the activity's own
                    // getIntent().
                    Intent intentt = getIntent(downloadFile,fileSuffix);
                    try {
                        // startActivity throws ActivityNotFoundException when no app handles the
                        // MIME type. It is caught here, and a message is shown to the user.
                        startActivity(intentt);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showCenterToast(getString(R.string.openfileerror));
                    }
                }else {
                    showCenterToast("文件不存在");
                }

            }
        });
        // The displayed name is passed on as the file name on disk.
        downLoadFile(fileId,name.getText().toString());
    }

    /**
     *
     * @param file 文件
     * @param fileSuffix 后缀格式
     */

    public Intent getIntent(File file, String fileSuffix){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the receiving app open the content Uri that FileProvider returns.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //SDK版本>=24时使用FileProvider
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        }  else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, MediaType.mineType(fileSuffix));
        return intent;
    }

    /**
     * Asks for read and write storage permission. If the first request is refused, it shows a tip
     * and asks again. If the refusal is permanent, it offers a settings dialog. When any
     * permission stays denied, no download starts and the screen keeps its initial state.
     */
    private void downLoadFile(String id,String title) {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                    scope.showRequestAgain(deniedList);
                }).onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        download(id,title);
                    }
                });
    }

    private void download(String id,String title) {
        // This map is used only by the attachment call below.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("accessToken", UrlManager.accessToken());
        // Builds a client from the download configuration with a progress interceptor added, so
        // response bytes are reported through onResponseLoading.
        RetrofitCache httpCache = RetrofitProvider.downloadRetrofit()
                .newBuilder()
                .addInterceptor(new ProgressInterceptor(new ProgressRequestListener() {
                    @Override
                    public void onRequestLoading(long total, long current) {
                    }

                    @Override
                    public void onResponseLoading(long total, long current) {
                        // Each progress callback shows the progress layout and hides the file
                        // group. onResponse switches them back.
                        progressLayout.setVisibility(View.VISIBLE);
                        fileGroup.setVisibility(View.GONE);
                        progressBar.setProgress((int)current);

                        // A total of -1 falls back to the size extra. For example, size "2048"
                        // sets the bar maximum to 2048.
                        if (total == -1){
                            total = (long) Double.parseDouble(totalSize);
                        }
                        progressBar.setMax((int)total);
                        try {
                            progressSize.setText(String.format("%s/%s", Utils.formatFileSize(current), Utils.formatFileSize(total)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })).build();
        Call<ResponseBody> call;
        // Ids starting with "fil" use downloadFile with id and token. Any other id uses
        // downloadAttachement with the id and token map.
        if (id.startsWith("fil")){
            call = httpCache.createService(FileService.class).downloadFile(id, UrlManager.accessToken());
        }else {
            call = httpCache.createService(FileService.class).downloadAttachement(paramsMap);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for a non-2xx response. In that case nothing is
                // saved, no message appears, and the progress layout stays visible.
                if (response.body() != null) {
                    progressLayout.setVisibility(View.GONE);
                    fileGroup.setVisibility(View.VISIBLE);
                    // getExternalCacheDir returns null when external storage is unavailable. Then
                    // the body is not saved and no message is shown.
                    File parentFile = getExternalCacheDir();
                    if (parentFile != null) {
                        boolean result;
                        // The save directory path is the cache directory's path with
                        // CApplication.SAVE_FILE_PATH appended as a string.
                        File tempFile = new File(parentFile + CApplication.SAVE_FILE_PATH);
                        InputStream inputStream = response.body().byteStream();
                        result = WindowExtKt.save(inputStream, tempFile.getAbsolutePath(), title);
                        if (result) {
                            // This is the same directory and name that save was given, so the
                            // existence check confirms the write.
                            downloadFile = new File(tempFile, title);
                            if (downloadFile.exists()) {
                                size.setText(Utils.formatFileSize(downloadFile.length()));

                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                String str = "「"+downloadFile.getAbsolutePath()+"」";
                                SpannableString spannableString = new SpannableString(str);
                                ForegroundColorSpan systemResetFrontColorSpan = new ForegroundColorSpan(ContextCompat.getColor(FileDownLoadActivity.this, R.color.color_006dcc));
                                // The colour span covers the whole bracketed path, brackets
                                // included.
                                spannableString.setSpan(systemResetFrontColorSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.append(getString(R.string.download_file_before)).append(spannableString)
                                        .append(getString(R.string.download_file_end));
                                savePath.setText(spannableStringBuilder);
                            } else {
                                ToastCompat.makeText("文件保存失败").show();
                            }
                        } else {
                            ToastCompat.makeText("文件保存失败").show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // After a failure, only a toast is shown; the layouts are not switched back.
                ToastCompat.makeText("下载失败").show();
            }
        });
    }
}
