package com.fenvanix.mobile.view.file;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.FileShareAdapter;
import com.fenvanix.mobile.adapter.FileVersionAdapter;
import com.fenvanix.mobile.entity.file.FileDetailEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.parser.FilePostParser;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.ListViewUtil;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.FileDownLoadActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.NewVersionToast;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One file: a preview (pictures shown as an image, other files through "previewurl" in a web
 * view, anything else as "not supported") and, behind the info button, what FileMoreDetailActivity
 * shows for it — name, owner, versions and sharers from the fileDetail request for "fileId".
 * "fileLoadId" is the content id used to show and download the file ("fileType" its type);
 * the cache button downloads it, the operation button offers edit, share, a new version and sending its link.
 */
public class FileDetailActivity extends BaseActivity {

    ImageView ivBack;
    ImageView ivPreviewOrInfo;
    FrameLayout flFilePreview;
    ProgressBar pbFileLoading;
    LinearLayout llFileLoading;
    WebView wvFilePreview;
    ImageView ivFilePic;
    LinearLayout llUnsupportedFileType;
    LinearLayout llFileInfo;
    TextView tvFileName;
    TextView tvFileDesc;
    ImageView ivOwnerPortrait;
    TextView tvOwnerName;
    TextView tvOwnerUpdateTime;
    RelativeLayout rlOwnerInfo;
    TextView tvFileVersions;
    TextView tvEditionNum;
    TextView tvEditionNumMore;
    ListView lvFileVersions;
    TextView tvFileSharer;
    TextView tvSharedNum;
    TextView tvSharedNumMore;
    ListView lvFileSharer;
    TextView tvSharerNull;
    ScrollView svFileDetail;
    ImageView ivFileCache;
    ImageView ivFileOperation;
    NewVersionToast toastNewVersion;
    WeakPromptToast toastSaveFailed;
    RelativeLayout rlGuideFileMore;
    RelativeLayout rlGuideFileInfo;
    RelativeLayout rlGuideFileDownload;
    FrameLayout flFileGuide;
    TextView tvLastEditionCode;
    TextView tvLastEditionTime;
    TextView tvLastChangeDescContent;
    LinearLayout llLastChangeDesc;
    ImageView ivFileLastEditionSelected;
    LinearLayout llFileLastEditionInfo;

    private static final String[] PICTURE_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    private String fileLoadId;
    private String fileId;
    private String fileType;
    private String previewurl;
    private boolean onlyDownLoad;
    private String fileName = "";
    private boolean showingInfo;
    private boolean isEditionsUnfolded;
    private boolean isSharersUnfolded;
    private FileVersionAdapter mVersionAdapter;
    private FileShareAdapter mShareAdapter;
    private ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem> mFileVersionList = new ArrayList<>();
    private ArrayList<FileDetailEntity.DataBean.ShareInfoBean.ShareItem> mFileShareList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        fileLoadId = intent.getStringExtra("fileLoadId");
        fileId = intent.getStringExtra("fileId");
        fileType = intent.getStringExtra("fileType");
        previewurl = intent.getStringExtra("previewurl");
        onlyDownLoad = intent.getBooleanExtra("onlyDownLoad", false);
        if (TextUtils.isEmpty(fileLoadId)) {
            fileLoadId = fileId;
        }
        if (onlyDownLoad) {
            ivFileOperation.setVisibility(View.GONE);
            ivPreviewOrInfo.setVisibility(View.GONE);
        }

        mVersionAdapter = new FileVersionAdapter(this);
        lvFileVersions.setAdapter(mVersionAdapter);
        mShareAdapter = new FileShareAdapter(mFileShareList, this);
        lvFileSharer.setAdapter(mShareAdapter);

        showPreview();
        requestFileInfo();
    }

    private boolean isPicture() {
        if (fileType == null) {
            return false;
        }
        String type = fileType.toLowerCase(Locale.ENGLISH).replace(".", "");
        for (String t : PICTURE_TYPES) {
            if (type.equals(t) || type.endsWith("/" + t)) {
                return true;
            }
        }
        return false;
    }

    private void showPreview() {
        if (isPicture() && !TextUtils.isEmpty(fileLoadId)) {
            llFileLoading.setVisibility(View.GONE);
            llUnsupportedFileType.setVisibility(View.GONE);
            ivFilePic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(UrlManager.viewImg(fileLoadId), ivFilePic);
        } else if (!TextUtils.isEmpty(previewurl)) {
            wvFilePreview.setVisibility(View.VISIBLE);
            wvFilePreview.getSettings().setJavaScriptEnabled(true);
            wvFilePreview.getSettings().setAllowFileAccess(false);
            wvFilePreview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    llFileLoading.setVisibility(View.GONE);
                    super.onPageFinished(view, url);
                }
            });
            wvFilePreview.loadUrl(previewurl);
        } else {
            llFileLoading.setVisibility(View.GONE);
            llUnsupportedFileType.setVisibility(View.VISIBLE);
        }
    }

    /** The fileDetail request for this file, as FileMoreDetailActivity makes it. */
    private void requestFileInfo() {
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "fileDetail");
        maps.put("id", fileId);
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                FileDetailEntity entity = new Gson().fromJson(response.body().toString(), FileDetailEntity.class);
                if (entity == null || !entity.result || entity.data == null) {
                    return;
                }
                showInfo(entity.data);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void showInfo(FileDetailEntity.DataBean data) {
        if (data.fileInfo != null) {
            fileName = data.fileInfo.filename == null ? "" : data.fileInfo.filename;
            tvFileName.setText(fileName);
            tvFileDesc.setText(data.fileInfo.type == null ? "" : data.fileInfo.type);
            ImageLoader.getInstance().displayImage(UrlTools.getTopImage(data.fileInfo.ownerid), ivOwnerPortrait, ImageLoaderUtils_circle.MyDisplayImageOptions());
            tvOwnerName.setText(data.fileInfo.ownername == null ? "" : data.fileInfo.ownername);
            tvOwnerUpdateTime.setText(data.fileInfo.lastmodifydate == null ? "" : data.fileInfo.lastmodifydate);
            boolean noContentId = TextUtils.isEmpty(getIntent().getStringExtra("fileLoadId"));
            if (noContentId && !TextUtils.isEmpty(data.fileInfo.file_content_id)) {
                fileLoadId = data.fileInfo.file_content_id;
            }
            if (TextUtils.isEmpty(fileType)) {
                fileType = data.fileInfo.type;
            }
            if (noContentId && isPicture()) {
                showPreview();
            }
        }
        if (data.versionInfo != null) {
            tvEditionNum.setText(String.valueOf(data.versionInfo.versionCount));
            mFileVersionList.clear();
            if (data.versionInfo.versionList != null) {
                mFileVersionList.addAll(data.versionInfo.versionList);
            }
            mVersionAdapter.addData(mFileVersionList);
            ListViewUtil.setListViewHeightBasedOnChildren(lvFileVersions);
            if (!mFileVersionList.isEmpty()) {
                FileDetailEntity.DataBean.VersionInfoBean.VersionItem last = mFileVersionList.get(0);
                tvLastEditionCode.setText(last.version == null ? "" : last.version);
                tvLastEditionTime.setText(last.createdate == null ? "" : last.createdate);
                tvLastChangeDescContent.setText(last.message == null ? "" : last.message);
                llLastChangeDesc.setVisibility(TextUtils.isEmpty(last.message) ? View.GONE : View.VISIBLE);
            }
        }
        if (data.shareInfo != null) {
            tvSharedNum.setText(String.valueOf(data.shareInfo.shareCount));
            mFileShareList.clear();
            if (data.shareInfo.shareList != null) {
                mFileShareList.addAll(data.shareInfo.shareList);
            }
            mShareAdapter.notifyDataSetChanged();
            ListViewUtil.setListViewHeightBasedOnChildren(lvFileSharer);
            tvSharerNull.setVisibility(mFileShareList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_preview_or_info) {
            showingInfo = !showingInfo;
            svFileDetail.setVisibility(showingInfo ? View.VISIBLE : View.GONE);
            flFilePreview.setVisibility(showingInfo ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_edition_num || id == R.id.tv_edition_num_more) {
            isEditionsUnfolded = !isEditionsUnfolded;
            lvFileVersions.setVisibility(isEditionsUnfolded ? View.VISIBLE : View.GONE);
        } else if (id == R.id.tv_file_sharer || id == R.id.tv_shared_num || id == R.id.tv_shared_num_more) {
            isSharersUnfolded = !isSharersUnfolded;
            lvFileSharer.setVisibility(isSharersUnfolded ? View.VISIBLE : View.GONE);
        } else if (id == R.id.iv_file_cache) {
            Intent intent = new Intent(this, FileDownLoadActivity.class);
            intent.putExtra("id", fileLoadId);
            intent.putExtra("title", fileName);
            intent.putExtra("fileSuffix", fileType);
            startActivity(intent);
        } else if (id == R.id.iv_file_operation) {
            String[] operations = {getString(R.string.bianji), getString(R.string.gongxiang), getString(R.string.file_new_version),
                    getString(R.string.fenxiangshare)};
            new AlertDialog.Builder(this).setItems(operations, (dialog, which) -> operate(which)).show();
        }
    }

    /**
     * The operation menu's entries: edit (FileEditActivity), share with colleagues (BFileShareActivity),
     * a new version picked on the phone, send the link.
     */
    private void operate(int which) {
        if (which == 2) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, which);
            return;
        }
        if (which < 2) {
            Intent intent = new Intent(this, which == 0 ? FileEditActivity.class : BFileShareActivity.class);
            intent.putExtra("infoId", fileId);
            startActivityForResult(intent, which);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, UrlManager.downloadUrl(fileLoadId));
        startActivity(Intent.createChooser(intent, fileName));
    }

    /**
     * A saved edit (101) or share (102) shows in the file's information again; a picked new version
     * goes to the file list, which uploads it (PostFileVersionService).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101 || resultCode == 102) {
            requestFileInfo();
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            File version = new File("file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : ImageUtil.getPath(this, uri));
            FilePostParser.getInstance().setPostData(version.getPath(), version.getName(), "", String.valueOf(version.length()), 2, fileId);
            finish();
        }
    }
}
