package com.fenvanix.mobile.parser;

import android.content.Context;
import android.text.TextUtils;

import com.fenvanix.mobile.entity.login.LoginUser;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.google.gson.JsonObject;

/**
 * The answer of a (re)login: the user, whose new binding the app then uses.
 */
public class LoginParser {

    public static LoginUser getLoginUser(String json, Context context) {
        JsonObject o = ResultJson.flat(json);
        String binding = ResultJson.text(o, "binding");
        if (ResultJson.result(o) && !TextUtils.isEmpty(binding)) {
            RunTimeManager.setAppBinding(binding);
        }
        return ResultJson.GSON.fromJson(o, LoginUser.class);
    }
}
