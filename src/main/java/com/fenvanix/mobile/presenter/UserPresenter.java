/*
 * Uploads a new profile picture for a user. The bitmap is passed through ImageUtils.yasuoImage and
 * Base64-encoded, then sent together with the model's email and phone as serviceName
 * updateChatterUserInfo through the partner service. The response goes to the caller's callback.
 */
package com.fenvanix.mobile.presenter;

import android.graphics.Bitmap;

import com.fenvanix.cloudframe.model.UserModel;
import com.fenvanix.cloudframe.model.param.UpdateUserParam;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;

import java.util.HashMap;

import retrofit2.Callback;

public class UserPresenter {

    /**
     * 更新头像
     */
    public void UpdateLogo(Bitmap zheng, UserModel mode, final Callback<JsonObject<Object>> callback) {
        // Each early exit shows a toast and returns without calling callback, so in those cases
        // the caller hears nothing.
        if (zheng == null) {
            ToastCompat.makeText("图片不能为空!").show();
            return;
        }
        Bitmap cpbitmap = ImageUtils.yasuoImage(zheng);
        // 压缩后的图片转Base64
        String result = ImageUtils.bitmapToBase64(cpbitmap);

        // A blank Base64 result stops the upload before any request is built.
        if (StringUtils.isBlank(result)) {
            ToastCompat.makeText("图片压缩失败!").show();
            return;
        }
        // The model is checked only after the image work, so a null mode still pays for
        // compression and encoding.
        if (mode == null) {
            ToastCompat.makeText("参数错误!").show();
            return;
        }
        UpdateUserParam param = new UpdateUserParam();
        param.email = mode.email;
        param.phone = mode.phone;
        // mode.phone fills both phone and mobile, and aboutme, address and title are sent as empty
        // strings.
        param.mobile = mode.phone;
        param.aboutme = "";
        param.address = "";
        param.title = "";
        param.imgStr = result;

        HashMap<String, Object> args = new HashMap<>();
        args.put("serviceName", "updateChatterUserInfo");
        args.put("data", JsonUtil.toJson(param));
        args.put("binding", RunTimeManager.getInstance().getServerBinding());

        CCData.INSTANCE.getPartnerService().getFilter(args).enqueue(callback);
    }
}
