/*
 * Rewrites the headers of each request before it goes down the OkHttp chain. Content-Type is
 * replaced with application/json, and user-agent with the value from SystemUtils. It then sets
 * binding and accessToken from the runtime binding and UrlManager.ASSTOKEN. Both values are
 * blanked for a form post to mobileInterface.action whose serviceName field is clogin, and for any
 * URL containing api/app/login. Both headers are left off entirely for the getPwdEncryptState
 * call.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.IgnoreInterceptor;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.SystemUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加请求头
 */
@IgnoreInterceptor
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        // Each remove-then-add pair replaces any value set by the caller, so exactly one header of
        // that name reaches the server.
        Request.Builder builder = originRequest.newBuilder()
                .removeHeader("Content-Type")
                .addHeader("Content-Type", "application/json")
                .removeHeader("user-agent")
                .addHeader("user-agent", SystemUtils.getUserAgent());

        String serverBinding = RunTimeManager.getInstance().getServerBinding();
        String accessToken = UrlManager.ASSTOKEN;
        // Only FormBody bodies are scanned, so a JSON body posted to the same URL keeps the normal
        // binding and token.
        if (originRequest.url().toString().contains("mobileInterface.action") && originRequest.body() instanceof FormBody) {
            FormBody formBody = (FormBody) originRequest.body();
            int size = formBody.size();
            for (int i = 0; i < size; i++) {
                if ("serviceName".equals(formBody.encodedName(i)) && "clogin".equals(formBody.encodedValue(i))) {
                    serverBinding = "";
                    accessToken = "";
                    break;
                }
            }
        } else if (originRequest.url().toString().contains("api/app/login")) {
            serverBinding = "";
            accessToken = "";
        }
        Request request;
        //获取密码加密状态时不添加 binding 和 accessToken
        if (originRequest.url().toString().contains("api/srcLogin/getPwdEncryptState")) {
            request = builder.build();
        } else {
            // Blanked values are still sent, so a matched call carries binding and accessToken
            // headers with empty values rather than omitting them.
            request = builder
                    .removeHeader("binding")
                    .addHeader("binding", serverBinding)
                    .removeHeader("accessToken")
                    .addHeader("accessToken", accessToken)
                    .build();
        }

        Response response = chain.proceed(request);

        return response;
    }

    private void log(String s) {
    }
}
