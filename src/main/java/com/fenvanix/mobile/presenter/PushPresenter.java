/*
 * Registers and unregisters this device's push channel for the signed-in user. Both methods fill a
 * PushRegisterParam from UserManager's current user and serialize it as a one-element JSON array
 * string under "data". They post it through the partner service's getFilter call together with
 * RunTimeManager's server binding. Responses and failures are ignored, so callers get no signal
 * whether the binding took effect.
 */
package com.fenvanix.mobile.presenter;

import com.fenvanix.cloudframe.model.param.PushRegisterParam;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushPresenter {

    /**
     * 绑定推送设备
     */
    public void registerBind(String channelId,String alias) {
        // ccuserId and deviceUserId both take the user id, and orgId fills both orgId and
        // groupTags. getUser() is read on each line, so a user must be signed in.
        PushRegisterParam mode = new PushRegisterParam();
        mode.appType = "msales";
        mode.ccuserId = UserManager.getManager().getUser().userId;
        mode.channelId = channelId;
        mode.deviceUserId = UserManager.getManager().getUser().userId;
        mode.deviceType = "3";
        mode.orgId = UserManager.getManager().getUser().orgId;
        mode.groupTags = UserManager.getManager().getUser().orgId;
        mode.sourceFrom = "true";

        HashMap<String, Object> args = new HashMap<>();
        args.put("serviceName", "sendDNS");
        args.put("userId", UserManager.getManager().getUser().userId);
        args.put("svcer", "umengPush");
        // The serialized param is wrapped in brackets, so {"channelId":"abc",...} is sent as
        // [{"channelId":"abc",...}].
        args.put("data", "[" + JsonUtil.toJson(mode) + "]");
        args.put("binding", RunTimeManager.getInstance().getServerBinding());


        // Fire-and-forget: both callbacks are empty, so errors pass silently.
        CCData.INSTANCE.getPartnerService().getFilter(args).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * 取消推送设备绑定
     *
     * @param channelId
     */
    public void cancleBind(String channelId) {
        // Cancelling uses the same fields except appType and sourceFrom, and its args omit
        // "svcer".
        PushRegisterParam mode = new PushRegisterParam();
        mode.ccuserId = UserManager.getManager().getUser().userId;
        mode.channelId = channelId;
        mode.deviceUserId = UserManager.getManager().getUser().userId;
        mode.deviceType = "3";
        mode.orgId = UserManager.getManager().getUser().orgId;
        mode.groupTags = UserManager.getManager().getUser().orgId;

        HashMap<String, Object> args = new HashMap<>();
        args.put("serviceName", "cancelDNS");
        args.put("userId", UserManager.getManager().getUser().userId);
        args.put("data", "[" + JsonUtil.toJson(mode) + "]");
        args.put("binding", RunTimeManager.getInstance().getServerBinding());

        CCData.INSTANCE.getPartnerService().getFilter(args).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }
}
