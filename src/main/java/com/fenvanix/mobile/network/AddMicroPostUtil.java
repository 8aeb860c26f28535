package com.fenvanix.mobile.network;

import android.content.Context;
import android.content.Intent;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.parser.AddMicroPostMessageParser;
import com.fenvanix.mobile.parser.ReturnCodeParser;
import com.fenvanix.mobile.util.Json;
import com.fenvanix.mobile.util.NotificationUtils;
import com.fenvanix.mobile.util.Tools;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a post (微贴) on a record through "addMicroPostF", like the fast record dialog: on
 * success the pages refresh ("index_shuaxin"), the sending notification (notifyId) is cleared
 * and the post screens reload.
 */
public class AddMicroPostUtil {

    private final Context context;
    private final int notifyId;

    public AddMicroPostUtil(Context context, int notifyId) {
        this.context = context;
        this.notifyId = notifyId;
    }

    /**
     * Sends the post; with showResult the user is told whether it went out.
     */
    public void sendWeiTief(AddMicroPostF post, final boolean showResult) {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "addMicroPostF");
        params.put("data", Json.toJson(post));
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    if (showResult) {
                        Tools.showInfo(context, context.getString(R.string.wangluochaoshi));
                    }
                    return;
                }
                String body = response.body().toString();
                if ("-2".equals(ReturnCodeParser.getReturnCode(body))) {
                    Tools.showInfo(context, context.getString(R.string.name_cord_fail2));
                    return;
                }
                if (AddMicroPostMessageParser.addMicroPost(body).isResult()) {
                    context.sendBroadcast(new Intent("index_shuaxin"));
                    NotificationUtils.clearNotification(context, notifyId);
                    BeauInfoWeiTieDao.getInstance().setweiTie();
                    if (showResult) {
                        Tools.showInfo(context, context.getString(R.string.weitiefabiaochenggongs));
                    }
                } else if (showResult) {
                    Tools.showInfo(context, context.getString(R.string.wangluochaoshi));
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (showResult) {
                    Tools.showInfo(context, context.getString(R.string.wangluochaoshi));
                }
            }
        });
    }
}
