package com.fenvanix.mobile.view.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.cloudframe.model.param.DynamicParam;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DynamicAdapter;
import com.fenvanix.mobile.entity.comment.AddMicroComment;
import com.fenvanix.mobile.event.refresh.RefreshDynamicListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.AtContaxtActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.ListViewForScrollView;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.entity.MyChatter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One post ("chatId", from notifications, pushes and the "about me" list): loaded with the
 * single-post query ShareDynamicActivity uses (getChatters01, findone) and shown through
 * DynamicAdapter with its comments; below them a comment box that sends addMicroComment, with "@" to mention
 * coworkers (AtContaxtActivity).
 */
public class DynamicActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private static final int REQUEST_AITE = 1111;

    /** The open post screen, if any; list screens check it before showing their own dialogs. */
    public static DynamicActivity instances;

    LinearLayout layoutLines;
    TextView message_num_tz;
    TextView message_num_99;
    ImageView r_fasong;
    RelativeLayout fileLayout;
    ImageView filePicture;
    TextView fileName;
    ImageView deleteFile;
    ImageView sendFileUpload;
    ZentaRioTitleBar headerbar;
    ImageView back;
    ImageView ivRefresh;
    ListViewForScrollView mDetail;
    ListViewForScrollView mComments;
    ScrollView scLayout;
    View bottomLine;
    EditText etCommentContent;
    TextView dianzanderen;
    LinearLayout dianzanll;
    WeakPromptToast weakPromptToast;
    View fourceText;

    private String chatId;
    private DynamicAdapter dynamicAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instances = this;
        chatId = getIntent().getStringExtra("chatId");
        // The feed's rows send the post itself (myChatter); a new post sends its id (chatId).
        MyChatter chatter = (MyChatter) getIntent().getSerializableExtra("myChatter");
        if (TextUtils.isEmpty(chatId) && chatter != null) {
            chatId = chatter.getId();
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        headerbar.setTitle(getString(R.string.xiangqing));
        // Comments carry text only; the attachment row stays closed.
        sendFileUpload.setVisibility(View.GONE);
        refreshData();
    }

    /** The single-post query for chatId. */
    private void refreshData() {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        headerbar.beginProgress();
        DynamicParam dynamicParam = new DynamicParam();
        dynamicParam.feedId = chatId;
        dynamicParam.limit = 1;
        dynamicParam.feedSort = "lastModifyDate";
        dynamicParam.queryType = "findone";
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "getChatters01");
        params.put("data", JsonUtil.toJson(dynamicParam));
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                headerbar.completeProgress();
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    return;
                }
                List<DynamicModel> models = JsonUtil.fromJson(response.body().getData(), new TypeToken<List<DynamicModel>>() {
                }.getType());
                if (models == null || models.isEmpty()) {
                    ToastCompat.makeText(getString(R.string.no_yuntie_data)).show();
                    return;
                }
                if (dynamicAdapter == null) {
                    dynamicAdapter = new DynamicAdapter(mContext);
                    mDetail.setAdapter(dynamicAdapter);
                }
                dynamicAdapter.changeData(models);
                // The post's comments under it, oldest first: "author: text".
                List<String> comments = new ArrayList<>();
                if (models.get(0).comments != null) {
                    for (DynamicModel.Comment comment : models.get(0).comments) {
                        comments.add(comment.authorIdname + ": " + comment.body);
                    }
                }
                mComments.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, comments));
                mComments.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                headerbar.completeProgress();
            }
        });
    }

    /** Sends the comment typed in (addMicroComment) and reloads the post. */
    void clickSend() {
        String body = etCommentContent.getText().toString().trim();
        if (TextUtils.isEmpty(body)) {
            ToastCompat.makeText(getString(R.string.hint_content)).show();
            return;
        }
        AddMicroComment comment = new AddMicroComment();
        comment.setBody(body);
        comment.setFeedid(chatId);
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", CApplication.ADDMICCOMMENT);
        params.put("data", JsonUtil.toJson(comment));
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        r_fasong.setEnabled(false);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                r_fasong.setEnabled(true);
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    etCommentContent.setText("");
                    EventEngine.post(new RefreshDynamicListEvent());
                    refreshData();
                } else {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                r_fasong.setEnabled(true);
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    void clickAiTe() {
        startActivityForResult(new Intent(this, AtContaxtActivity.class), REQUEST_AITE);
    }

    void clickedBack() {
        finish();
    }

    void clickRefresh() {
        refreshData();
    }

    /** deleteFile drops the chosen attachment; sendFileUpload is hidden. */
    public void onClick(View v) {
        if (v.getId() == R.id.deleteFile) {
            fileName.setText("");
            fileLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AITE && resultCode == RESULT_OK && data != null) {
            String names = data.getStringExtra("name");
            if (names == null) {
                return;
            }
            for (String name : names.split(",")) {
                if (!name.equals("")) {
                    etCommentContent.append(" @[" + name + "]");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (instances == this) {
            instances = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
