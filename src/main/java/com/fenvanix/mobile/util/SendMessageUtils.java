package com.fenvanix.mobile.util;

import android.text.TextUtils;

import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a record card (field change, approval) into the record's chat group. The chat shows it
 * from the message's "customEvent" = "CARD" and its "customExts" JSON (title, value, type,
 * recordId, body of changed fields, createBy, time).
 */
public class SendMessageUtils {

    private final String title;
    private final String groupId;
    private final String value;
    private final String type;
    private final JSONArray body;
    private final String recordId;
    private final String createBy;

    public SendMessageUtils(String title, String groupId, String value, String type, JSONArray body, String recordId) {
        this(title, groupId, value, type, body, recordId, RunTimeManager.getInstance().getUserName());
    }

    /** createBy: the name shown as the card's author. */
    public SendMessageUtils(String title, String groupId, String value, String type, JSONArray body, String recordId, String createBy) {
        this.createBy = createBy;
        this.title = title;
        this.groupId = groupId;
        this.value = value;
        this.type = type;
        this.body = body;
        this.recordId = recordId;
    }

    /**
     * Asks the server for the chat token (so the chat login is valid) and then sends the card;
     * nothing is sent without a group or when the server refuses.
     */
    public void requestToken() {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        CCData.INSTANCE.getCCWSService().getImToken().enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    send();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void send() {
        try {
            JSONObject exts = new JSONObject();
            exts.put("title", title);
            exts.put("value", value);
            exts.put("type", type);
            exts.put("recordId", recordId);
            exts.put("createBy", createBy);
            exts.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
            exts.put("body", body == null ? new JSONArray() : body);
            EMMessage message = EMMessage.createTxtSendMessage(title, groupId);
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setAttribute("customEvent", "CARD");
            message.setAttribute("customExts", exts.toString());
            EMClient.getInstance().chatManager().sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
