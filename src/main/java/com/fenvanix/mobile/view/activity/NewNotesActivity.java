package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.RemarkBeau;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a note for the record named by the "recordId" extra. With "bianji" set to "bianji" it
 * edits the note named by "detailid" instead: the note is loaded with the same detailAttachment
 * call RemarkInfoActivity uses. The server has no note-save service in the app, so the note is
 * saved with the generic insert/update calls on the Attachement object, as a "remark" attachment
 * related to the record. A successful save refreshes the record's "remark" list and closes.
 */
public class NewNotesActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private ZentaRioTitleBar headerbar;
    private TextView xgxname;
    private EditText etSubject;
    private EditText etContent;
    private String recordId;
    private String detailid;
    private boolean isEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_notes;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        recordId = getIntent().getStringExtra("recordId");
        detailid = getIntent().getStringExtra("detailid");
        isEdit = "bianji".equals(getIntent().getStringExtra("bianji"));

        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        xgxname = (TextView) findViewById(R.id.xgxname);
        etSubject = (EditText) findViewById(R.id.et_subject);
        etContent = (EditText) findViewById(R.id.et_content);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(isEdit ? R.string.notesword : R.string.newnotes));
        headerbar.setRightText(getString(R.string.baocun));

        if (isEdit) {
            sethttpData();
        }
    }

    /**
     * Fills the form with the note being edited.
     */
    private void sethttpData() {
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        paraMap.put("serviceName", "detailAttachment");
        paraMap.put("objid", recordId);
        paraMap.put("id", detailid);
        CCData.INSTANCE.getPartnerService().getFilter(paraMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                Type type = new TypeToken<RemarkBeau.DataBean>() {
                }.getType();
                RemarkBeau.DataBean bean = JsonUtil.fromJson(response.body().getData(), type);
                if (bean != null) {
                    xgxname.setText(bean.getRelatedname());
                    xgxname.setVisibility(View.VISIBLE);
                    etSubject.setText(bean.getName());
                    etContent.setText(bean.getDescription());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(R.string.Network_error).show();
                finish();
            }
        });
    }

    /**
     * Inserts a new note, or updates the edited one by its id.
     */
    private void save() {
        String data;
        try {
            JSONObject object = new JSONObject();
            if (isEdit) {
                object.put("id", detailid);
            } else {
                object.put("relatedid", recordId);
                object.put("attachtype", "remark");
            }
            object.put("name", etSubject.getText().toString().trim());
            object.put("description", etContent.getText().toString());
            data = "[" + object.toString() + "]";
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", isEdit ? "update" : "insert");
        map.put("objectApiName", "Attachement");
        map.put("data", data);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    BeauInfoRequestInterface.getInstance().getBeauInfoOtherRefrence("remark");
                    finish();
                } else {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        save();
    }
}
