/*
 * Previews a server file inside the app. init reads the ids and type from the intent, sets the
 * title, and loadfile picks a path. Picture types are streamed into ivFilePic by ImageLoader.
 * Every other type is downloaded with Retrofit into savePath as "<fileLoadId>.<fileType>", then
 * handed to the system video player or to the TbsReaderView placed in frFilePreview. Each outcome
 * hides the loading panel, and each failure shows the unsupported-type panel. The reader view is
 * created in init and stopped in onDestroy.
 */
package com.fenvanix.mobile.view.file;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.WindowExtKt;
import com.fenvanix.mobile.http.FileService;
import com.fenvanix.mobile.http.ProgressInterceptor;
import com.fenvanix.mobile.http.ProgressRequestListener;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 在线文件查看
 */

public class FileYuLanActivity extends BaseActivity implements TbsReaderView.ReaderCallback, ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.pb_file_loading)
    ProgressBar pbFileLoading;
    @BindView(R.id.ll_file_loading)
    LinearLayout llFileLoading;
    @BindView(R.id.iv_file_pic)
    ImageView ivFilePic;
    @BindView(R.id.ll_unsupported_file_type)
    LinearLayout llUnsupportedFileType;
    @BindView(R.id.fr_file_preview)
    FrameLayout frFilePreview;
    @BindView(R.id.iv_file_cache)
    ImageView ivFileCache;
    @BindView(R.id.iv_file_operation)
    ImageView ivFileOperation;
    private String fileId;
    private String fileLoadId;
    private String fileType;
    private TbsReaderView mTbsReaderView;
    private String mFileUrl;
    private String fileCacheUrl;
    String mFileName;
    /**
     * Download folder, resolved once when the activity object is created. Both the saved file and
     * the path given to the reader are built from it.
     */
    private String savePath = Tools.getImagePath(CApplication.SAVE_FILE_PATH);
    String loadFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // mTbsReaderView is null until init runs, hence the check before stopping it.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_yulan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The activity serves as both the context and the ReaderCallback, so reader events arrive
        // in onCallBackAction.
        mTbsReaderView = new TbsReaderView(this,FileYuLanActivity.this);
        frFilePreview.addView(mTbsReaderView,new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        Intent intent = getIntent();
        fileId = intent.getStringExtra("fileId");
        fileLoadId = intent.getStringExtra("fileLoadId");
        fileType = intent.getStringExtra("fileType");
        fileCacheUrl = intent.getStringExtra("fileCacheUrl");
        // The local name joins fileLoadId and the type; e.g. "report" and "pdf" give "report.pdf".
        // A missing type extra yields "report.null" through string concatenation.
        mFileName = fileLoadId + "." + fileType;
        loadFilePath = savePath +"/"+ mFileName;
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(fileLoadId);
        loadfile();
    }

    /**
     * Picture types get the image URL and are shown directly. All other types get the download URL
     * and go through loadFile.
     */
    private void loadfile() {
        if(isPicType(fileType)){
            mFileUrl = assembleImageUrl(fileLoadId);
            showPic();
        }else{
            mFileUrl = assembleDownloadUrl(fileLoadId);
            loadFile();
        }
    }

    private void loadFile() {
        //下载文件进度回调
        ProgressRequestListener listener = new ProgressRequestListener() {
            @Override
            public void onRequestLoading(long total, long current) {
            }

            @Override
            public void onResponseLoading(long total, long current) {
                llFileLoading.setVisibility(View.VISIBLE);
                // Percentage of bytes received, e.g. 2,500,000 of 10,000,000 gives 25. Casting to
                // float avoids long division, which would give 0 until the last byte. With a total
                // of 0 the quotient is Infinity or NaN, and the int cast turns these into
                // Integer.MAX_VALUE or 0.
                int pp = (int) ((float) current / total * 100);
                pbFileLoading.setProgress(pp);
            }
        };
        //根据接口生成Api
        FileService service = RetrofitProvider.downloadRetrofit().newBuilder()
                .addInterceptor(new ProgressInterceptor(listener)).build().create(FileService.class);
        Call<ResponseBody> call = service.downloadUrl(mFileUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Opens only when a body exists and saving succeeds. Otherwise, and on failure,
                // the unsupported-type panel is shown.
                if(response.body() != null && WindowExtKt.save(response.body().byteStream(),savePath,mFileName)){
                    llFileLoading.setVisibility(View.GONE);
                    // This is the same path as loadFilePath, since both join savePath and
                    // mFileName.
                    openFile(savePath + "/" + mFileName);
                } else {
                    llFileLoading.setVisibility(View.GONE);
                    llUnsupportedFileType.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                llFileLoading.setVisibility(View.GONE);
                llUnsupportedFileType.setVisibility(View.VISIBLE);
            }
        });
    }

    private void openFile(String filePath) {
        if(isMp4Type(fileType)){
            //打开系统播放器
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(ApiUpgradeUtil.getFileUri(this, new File(filePath)), "video/*");
            startActivity(intent);
        }else{
            //TBS打开文档
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath);
            // Points the reader at the app's private files directory for its temporary files.
            bundle.putString("tempPath", getFilesDir().getPath());
            // preOpen reports whether the reader accepts this extension. Only then are the other
            // panels hidden and the file opened; otherwise the unsupported panel is shown.
            boolean b = mTbsReaderView.preOpen(fileType, false);
            if (b) {
                resetDisplayFileViews();
                mTbsReaderView.openFile(bundle);
            } else {
                ivFilePic.setVisibility(View.GONE);
                llFileLoading.setVisibility(View.GONE);
                llUnsupportedFileType.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPic() {
        // Starts from a blank screen. onLoadingStarted then shows the loading panel, and
        // onLoadingComplete reveals the picture.
        resetDisplayFileViews();

        // Waits one second before loading, caches in memory and on disk, and ignores EXIF
        // orientation. It decodes as RGB_565, two bytes per pixel instead of four, with no alpha
        // channel.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        ImageLoader.getInstance().displayImage(mFileUrl, ivFilePic,options,new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                llFileLoading.setVisibility(View.VISIBLE);
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                llFileLoading.setVisibility(View.GONE);
                llUnsupportedFileType.setVisibility(View.VISIBLE);
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                llFileLoading.setVisibility(View.GONE);
                ivFilePic.setVisibility(View.VISIBLE);
            }
            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // The bar is rescaled to the byte total on every update, so unlike the download
                // path it needs no percentage.
                pbFileLoading.setMax(total);
                pbFileLoading.setProgress(current);
            }
        });
    }

    /**
     * Moves the file at source to the path result using File.renameTo.
     */
    private void reName(String source,String result) {
        File sourceFile = new File(source);
        File resultFile = new File(result);
        sourceFile.renameTo(resultFile);
    }

    //assemble DownLoad Url
    public String assembleDownloadUrl(String downLoadPathParam) {
        // A null id yields the empty string; otherwise UrlManager builds the URL.
        String downPathString = "";
        if (downLoadPathParam != null) {
            downPathString = UrlManager.downloadUrl(downLoadPathParam);
        }
        return downPathString;
    }

    //assemble Image Url
    public String assembleImageUrl(String downLoadPathParam) {
        String downPathString = "";
        if (downLoadPathParam != null) {
            // The id comes right after UrlTools.Fileurlsee2 and is followed by "&binding=" and
            // AppContext.binding. A null id gives "" instead.
            downPathString = UrlManager.APP_UR + UrlTools.Fileurlsee2 + downLoadPathParam + "&" + "binding=" + AppContext.binding;
        }
        return downPathString;
    }
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    @Override
    public void onClickLeft(View v) {
        // The left title-bar button closes the preview; the right one does nothing.
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    private boolean isPicType(String type){
        // Exact, case-sensitive match, where only jpg and png also accept upper case. So "JPEG" or
        // "GIF" do not count as pictures and take the download path instead.
        if(type!= null && !TextUtils.isEmpty(type)){
            if(type.equals("jpg")||type.equals("JPG")||type.equals("png")||type.equals("PNG")||type.equals("jpeg")||type.equals("bmp")||type.equals("gif")){
                return true;
            }
        }
        return false;
    }

    private boolean isDocType(String type){
        if(type!= null && !TextUtils.isEmpty(type)){
            // Case-sensitive, so "PDF" returns false.
            if(type.equals("txt")||type.equals("doc") ||type.equals("docx")||type.equals("ppt")||type.equals("pptx")||type.equals("pdf")){
                return true;
            }
        }
        return false;
    }

    private boolean isMp4Type(String type){
        if(type!= null && !TextUtils.isEmpty(type)){
            // openFile uses this to choose between the system video player and the reader. It is
            // case-sensitive, so "MP4" goes to the reader.
            if(type.equals("mp4")||type.equals("avi") ||type.equals("flv")||type.equals("rm")||type.equals("rmvb")){
                return true;
            }
        }
        return false;
    }

    private void resetDisplayFileViews() {
        // Hides all three overlays so the reader or the picture is left uncovered.
        llFileLoading.setVisibility(View.GONE);
        ivFilePic.setVisibility(View.GONE);
        llUnsupportedFileType.setVisibility(View.GONE);
    }
}
