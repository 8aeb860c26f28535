/*
 * A dialog-style activity that offers download, delete or cancel for one file and reports the
 * user's choice back to the activity that started it. init reads the extras, hides delete when
 * asked, and works out the local save path and the download URL. onViewClicked returns these
 * values as the result. init uses bound buttons, so they must be bound by the time super.onCreate
 * returns.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.base.BaseActivity;

public class FilePreviewDialog extends BaseActivity {
    private String loadFilePath;
    private String mFileUrl;
    @BindView(R.id.file_preview_download)
    Button filePreviewDownload;
    @BindView(R.id.file_preview_delete)
    Button filePreviewDelete;
    @BindView(R.id.file_preview_cancle)
    Button filePreviewCancle;
    @BindView(R.id.shanchu_line)
    View shanchu_line;
    private String downloadid;
    private String fileType;
    /**
     * Computed once when the activity is created, from Tools.getImagePath and
     * CApplication.SAVE_FILE_PATH.
     */
    private String savePath = Tools.getImagePath(CApplication.SAVE_FILE_PATH);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        downloadid = intent.getStringExtra("downloadid");
        fileType = intent.getStringExtra("fileType");
        String name = intent.getStringExtra("name");
        String iscreat = intent.getStringExtra("iscreat");
        // Any non-empty "iscreat" extra hides the delete button and its divider line.
        if(!TextUtils.isEmpty(iscreat)){
            filePreviewDelete.setVisibility(View.GONE);
            shanchu_line.setVisibility(View.GONE);
        }
        // fileType is appended unchanged. For example, name "plan" with fileType ".pdf" gives
        // "plan.pdf" under savePath.
        name = name+fileType;
        loadFilePath = savePath+"/" + name;
        mFileUrl = assembleDownloadUrl(downloadid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.file_preview_dialog;
    }


    @OnClick({R.id.file_preview_download, R.id.file_preview_delete, R.id.file_preview_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.file_preview_download:
                Intent intent = new Intent();
                intent.putExtra("mFileUrl", mFileUrl);
                intent.putExtra("loadFilePath", loadFilePath);
                    intent.putExtra("down",true);
                // The caller tells download from delete only by the
                // "down" extra.
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.file_preview_delete:
                // Delete returns RESULT_OK with an empty intent. Cancel sets no result, so the
                // caller gets the activity default, RESULT_CANCELED.
                setResult(RESULT_OK,new Intent());
                finish();
                break;
            case R.id.file_preview_cancle:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A null id gives an empty string; any other id is passed to UrlManager.downloadUrl.
     */
    public String assembleDownloadUrl(String downloadid) {
        String url = null;
        if (downloadid != null) {
            url = UrlManager.downloadUrl(downloadid);
        } else {
            url = "";
        }
        return url;
    }
}
