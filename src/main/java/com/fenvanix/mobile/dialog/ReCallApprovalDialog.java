package com.fenvanix.mobile.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Recalls the pending approval of a record (argument "ids") with an optional comment; the comment
 * is required when "isRequired" is "true". On success the record detail is asked to refresh and
 * the dialog closes; a refusal shows the server's message.
 */
public class ReCallApprovalDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recall_approval, container, false);
        final EditText comments = (EditText) view.findViewById(R.id.recall_comments);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final String relatedId = args.getString("ids", "");
        final boolean required = "true".equals(args.getString("isRequired"));
        view.findViewById(R.id.recall_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.recall_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = comments.getText().toString().trim();
                if (required && TextUtils.isEmpty(text)) {
                    ToastCompat.makeText(getString(R.string.shenpiyijian)).show();
                    return;
                }
                reCall(relatedId, text);
            }
        });
        return view;
    }

    private void reCall(String relatedId, String comments) {
        Map<String, Object> map = new HashMap<>();
        map.put("relatedId", relatedId);
        map.put("comments", comments);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getCCWSService().postreCallApproval(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    ToastCompat.makeText(TextUtils.isEmpty(response.message()) ? String.valueOf(response.code()) : response.message()).show();
                    return;
                }
                if (response.body().isSuccess()) {
                    EventEngine.post(new RefreshEvent("xiangqingmore"));
                    dismissAllowingStateLoss();
                } else {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(t.getMessage() == null ? t.toString() : t.getMessage()).show();
            }
        });
    }
}
