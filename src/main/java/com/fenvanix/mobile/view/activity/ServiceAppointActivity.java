package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The service report of a record as the chosen report template renders it. It opens either with
 * the report already made ("DATA", the templatePdf of getTemplatePdf) or with the record
 * ("recordID") and template ("mubanID"), for which it asks getTemplatePdf. The title bar's right
 * button opens the signature screen (GetNameActivity) for the same record and template.
 */
public class ServiceAppointActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private ZentaRioTitleBar headerbar;
    private WebView webView;
    private String recordID;
    private String mubanID;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_appoint;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        webView = (WebView) findViewById(R.id.service_appoint_web);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText("签名");
        recordID = getIntent().getStringExtra("recordID");
        mubanID = getIntent().getStringExtra("mubanID");
        Object data = getIntent().getExtras() == null ? null : getIntent().getExtras().get("DATA");
        if (data != null) {
            show(data);
        } else {
            requestPdf();
        }
    }

    private void requestPdf() {
        JSONObject json = new JSONObject();
        try {
            json.put("recordId", recordID);
            json.put("id", mubanID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), json.toString());
        CCData.INSTANCE.getCCWSService().getTemplatePdf(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    Toast.makeText(ServiceAppointActivity.this, "报告加载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                com.alibaba.fastjson.JSONObject result = JsonUtils.parseJsonObject(response.body().toString());
                com.alibaba.fastjson.JSONObject data = JsonUtils.getJsonObject(result, "data");
                if (data != null && data.get("templatePdf") != null) {
                    show(data.get("templatePdf"));
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                Toast.makeText(ServiceAppointActivity.this, "报告加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A link is opened; anything else is the report's own markup. */
    private void show(Object templatePdf) {
        String content = String.valueOf(templatePdf);
        if (content.startsWith("http://") || content.startsWith("https://")) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        Intent intent = new Intent(this, GetNameActivity.class);
        intent.putExtra("recordID", recordID);
        intent.putExtra("mubanID", mubanID);
        startActivity(intent);
        finish();
    }
}
