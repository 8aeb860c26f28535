/*
 * Shows one record passed as a JSON string in the "data" intent extra. The title comes from
 * "theme", the lead image comes from the first id in "img", and the body is either HTML from
 * "richtextcontent" in the WebView or plain "content" text. One tappable row is built per
 * "fileData" entry. A tap copies that attachment into the fileName/fileType/fileId fields and
 * calls getUrlPreview. Its asynchronous callback reads those fields to open a preview screen when
 * the server returns a preview URL, and the download screen when it does not.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.media.MediaType;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GongGaoDetailActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.img_view)
    ImageView img_view;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvFile)
    TextView tvFile;

    /**
     * Parsed form of the "data" extra, kept for the life of the screen; every displayed value is
     * read from it during init.
     */
    private JSONObject data;
    @BindView(R.id.file_layout)
    LinearLayout file_layout;


    /**
     * fileName, fileType and fileId hold the "current" attachment shared between the row click
     * listeners and the getUrlPreview callback. The row-building loop also writes them, so after
     * init they hold the last row's values until a row is tapped.
     */
    private String fileName;
    private String fileType;
    private String fileId;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * FileItem for the lead image, set only when an "imgData" entry's id equals the first id in
     * "img"; otherwise it stays null.
     */
    private FileItem itemTopIma;


    @Override
    public int getLayoutId() {
        return R.layout.activity_gonggao_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        headerbar.setOnTitleBarClickListener(this);
        // The extra is parsed once here; everything below reads from data.
        String dataStr = getIntent().getStringExtra("data");
        data = JsonUtils.parseJsonObject(dataStr);
        String title = JsonUtils.getJsonString(data, "theme");
        headerbar.setTitle(title);

        String img = JsonUtils.getJsonString(data, "img");
        ArrayList<String> imgIds = null;
        if (!TextUtils.isEmpty(img)) {
            // Ids are separated by ";", e.g. "a1;b2" gives ["a1","b2"], and only index 0 is used.
            // String.split drops trailing empty strings, so an "img" of just ";" yields an empty
            // list and the image is hidden.
            imgIds = new ArrayList<>(Arrays.asList(img.split(";")));
        }
        // imgIds is null only when img is empty, and the || short-circuits on that case, so size()
        // is never called on null.
        if (TextUtils.isEmpty(img) || imgIds.size()<=0) {
            img_view.setVisibility(View.GONE);
        } else {
            // The same URL is used both for Glide and as the preview FileItem's last argument.
            String viewImg = UrlManager.viewImg(imgIds.get(0));
            JSONArray imgDatas = JsonUtils.getJsonArray(data, "imgData");
            if(imgDatas.size()>0){
                // Scans every entry without breaking, so if two entries share the first id, the
                // later one wins.
                for(int i =0;i<imgDatas.size();i ++){
                    JSONObject jsonObject = JsonUtils.getJsonObject(imgDatas, i);
                    if(TextUtils.equals(imgIds.get(0),JsonUtils.getJsonString(jsonObject,"id"))){
                        itemTopIma = new FileItem(JsonUtils.getJsonString(jsonObject,"id")
                                ,JsonUtils.getJsonString(jsonObject,"type")
                                ,JsonUtils.getJsonString(jsonObject,"name")
                                ,JsonUtils.getJsonString(jsonObject,"filesize"),
                                null,viewImg);
                    }
                }
            }
            img_view.setVisibility(View.VISIBLE);
            GlideUtil.load(viewImg, img_view);
        }
        // Set whether or not the image is visible; the preview receives a one-element array
        // holding itemTopIma.
        img_view.setOnClickListener(v -> PreviewFileActivity.startActivityResult(GongGaoDetailActivity.this, true, new FileItem[]{itemTopIma}));
        String richtextcontent = JsonUtils.getJsonString(data, "richtextcontent");
        // Rich text takes precedence; plain "content" is shown only when "richtextcontent" is
        // empty, and exactly one of the two views is visible.
        if (TextUtils.isEmpty(richtextcontent)) {
            tvContent.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            tvContent.setText(JsonUtils.getJsonString(data, "content"));
        } else {
            tvContent.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            // A null base URL means relative links in the HTML have no origin to resolve against.
            webview.loadDataWithBaseURL(null, richtextcontent, "text/html", "utf-8", null);
        }
        JSONArray jsonArray = JsonUtils.getJsonArray(data, "fileData");
        List<FileItem> fileItemList = new ArrayList<>();
        // One FileItem per "fileData" element, in array order, so list index i matches array index
        // i in the loop below.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = JsonUtils.getJsonObject(jsonArray, i);
            FileItem fileItem = new FileItem(JsonUtils.getJsonString(jsonObject, "id"),
                    JsonUtils.getJsonString(jsonObject, "type"), JsonUtils.getJsonString(jsonObject, "name"),
                    JsonUtils.getJsonString(jsonObject, "filesize"), null, "");
            fileItemList.add(fileItem);
        }
        if (fileItemList.size() > 0) {

            tvFile.setVisibility(View.VISIBLE);
            file_layout.setVisibility(View.VISIBLE);
            // Bounded by jsonArray.size(), which equals fileItemList.size() because each element
            // added exactly one item.
            for (int i = 0; i < jsonArray.size(); i++) {
                final FileItem item = fileItemList.get(i);
                fileName = item.displayName;
                fileType = item.mimeType;
                fileId = item.id;
                LinearLayout baseLayout;
                View baseView;
                // Inflated with no parent; the row is attached to file_layout further down, so
                // layout params from the parent are not applied at inflate time.
                baseView = LayoutInflater.from(this).inflate(R.layout.beaudetail_item_file, null);
                TextView tv = (TextView) baseView.findViewById(R.id.file_name);
                LinearLayout fileItemLayout = (LinearLayout) baseView.findViewById(R.id.file_item_name);
                ImageView typeView = (ImageView) baseView.findViewById(R.id.inputfile_type);
                TextView sizeView = (TextView) baseView.findViewById(R.id.file_size);
                // Name and type are joined with a dot, e.g. name "report" and type "pdf" show as
                // "report.pdf".
                tv.setText(fileName + "." + fileType);
                //  如果是附件名称后面的尺寸去掉
                sizeView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(fileType)) {
                    typeView.setImageResource(R.drawable.icon_unknown_new);
                } else {
                    // Substring tests run in order and the first match wins. For example, "docx"
                    // already matches "doc", and "xlsx" matches "xls". An empty or null type was
                    // handled above; anything matching none of the tests gets the unknown icon.
                    if (fileType.contains("doc") || fileType.contains("docx") || fileType.contains("dot")) {
                        typeView.setImageResource(R.drawable.icon_word);
                    } else if (fileType.contains("pdf")) {
                        typeView.setImageResource(R.drawable.icon_pdf_new);
                    } else if (fileType.contains("xls") || fileType.contains("xlsx")) {
                        typeView.setImageResource(R.drawable.icon_excel);
                    } else if (MediaType.isVideoContains(fileType)) {
                        typeView.setImageResource(R.drawable.icon_video);
                    } else if (fileType.contains("ofd")) {
                        typeView.setImageResource(R.drawable.icon_ofd);
                    } else if (fileType.contains("rtf")) {
                        typeView.setImageResource(R.drawable.icon_rtf);
                    } else if (fileType.contains("wps")) {
                        typeView.setImageResource(R.drawable.icon_wps);
                    } else if (fileType.contains("ppt") || fileType.contains("pptx") || fileType.contains("pps")) {
                        typeView.setImageResource(R.drawable.icon_ppt_new);
                    } else if (MediaType.isImageContains(fileType)) {
                        typeView.setImageResource(R.drawable.icon_pic);
                    } else {
                        typeView.setImageResource(R.drawable.icon_unknown_new);
                    }
                }


                // Rows are appended in "fileData" order.
                baseLayout = file_layout;
                baseLayout.addView(baseView);
                // item is a per-row final copy, so each listener restores its own attachment into
                // the shared fields before the request.
                fileItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // the clicked attachment becomes the current file
                        fileName = item.displayName;
                        fileType = item.mimeType;
                        fileId = item.id;
                        getUrlPreview();
                    }
                });
            }
        } else {
            tvFile.setVisibility(View.GONE);
            file_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts {"id": fileId} to the preview endpoint, then opens FileDetailActivity when the
     * response's data.previewurl is non-empty, or falls back to downLoadFile. It relies on fileId,
     * fileName and fileType being set beforehand by a row click.
     */
    private void getUrlPreview() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("id", fileId);
        } catch (JSONException e) {
            // org.json's put only throws for invalid values such as non-finite numbers, so a
            // string id is not expected to reach this branch.
            throw new RuntimeException(e);
        }


        RequestBody requestBody =
                RequestBody.create(CCData.INSTANCE.getMediaType(), jsonObject.toString());
        CCData.INSTANCE.getCCWSService().getPreview(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing body or a body that reports failure ends the flow silently, with no
                // screen opened and no message.
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                if (!body.isSuccess()) {
                    return;
                }

                // The body is re-parsed from its toString() form to reach the nested "data"
                // object.
                JSONObject jsonObject = JsonUtils.parseJsonObject(response.body().toString());
                String previewurl = JsonUtils.getJsonString(JsonUtils.getJsonObject(jsonObject, "data"), "previewurl");
                if (!TextUtils.isEmpty(previewurl)) {
                    Intent intent = new Intent(GongGaoDetailActivity.this, FileDetailActivity.class);
                    // The shared fields are read when the response arrives, not when the request
                    // was sent.
                    intent.putExtra("fileId", fileId);
                    intent.putExtra("fileType", fileType);
                    intent.putExtra("filepermission", true);
                    intent.putExtra("previewurl", previewurl);
                    intent.putExtra("onlyDownLoad", true);
                    startActivity(intent);
                } else {
                    // The suffix is passed with its leading dot, e.g. "pdf" becomes ".pdf", and
                    // the size is always "0".
                    downLoadFile(fileId, fileName, "." + fileType, "0");
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });


    }


    /**
     * Opens FileDownLoadActivity; the fileType parameter is expected to already carry the leading
     * dot.
     */
    private void downLoadFile(String fileId, String fileName, String fileType, String size) {
        // 文件下载展示界面
        Intent intent = new Intent(GongGaoDetailActivity.this, FileDownLoadActivity.class);
        intent.putExtra("title", fileName);
        intent.putExtra("id", fileId);
        intent.putExtra("fileSuffix", fileType);
        intent.putExtra("size", size);
        startActivity(intent);
    }

    @Override
    public void onClickLeft(View view) {
        // The left title-bar button closes the screen.
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }


}
