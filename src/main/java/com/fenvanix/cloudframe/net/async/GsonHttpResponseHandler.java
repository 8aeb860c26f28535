/*
 * Older loopj handler that decodes the whole response text with Gson into the given class, which
 * must extend BaseNetModel. It turns the outcome into a DataEvent posted through EventEngine. A
 * returnCode of -2 instead posts an AgainLoginEvent.
 */
package com.fenvanix.cloudframe.net.async;

import android.text.TextUtils;

import com.fenvanix.cloudframe.bus.AgainLoginEvent;
import com.fenvanix.cloudframe.bus.DataEvent;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.net.ErrorInfo;
import com.fenvanix.cloudframe.net.ResultCallBack;
import com.fenvanix.cloudframe.net.ServerStatusCode;
import com.fenvanix.cloudframe.net.model.BaseNetModel;
import com.fenvanix.cloudframe.util.NumberUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

@Deprecated
public class GsonHttpResponseHandler<T> extends TextHttpResponseHandler implements ResultCallBack<T>, ServerStatusCode {

    public static final String TAG = "netWork";

    /**
     * Must be non-null: onSuccess(T) and onFailure(ErrorInfo) both write to it unconditionally.
     */
    protected final DataEvent<T> mEvent;
    protected final Class<T> mClass;

    /**
     * Raw response text of the last successful HTTP call, handed to the event as its message.
     */
    private String message;

    public GsonHttpResponseHandler(final Class<T> clazz, DataEvent<T> _event) {
        super();
        mClass = clazz;
        mEvent = _event;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        if (throwable != null && StringUtils.isNotBlank(throwable.getMessage())) {
            LogUtils.e("net", throwable.getMessage());
        }
        // Any transport failure, whatever the status code, is reported as error 10005.
        onFailure(new ErrorInfo(10005, "服务器连接出错，请检查网络!"));
    }

    @SuppressWarnings(value = {"unchecked"})
    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        LogUtils.d("net", "请求:" + getRequestURI() + "::");
        if (TextUtils.isEmpty(result)) {
            onFailure(new ErrorInfo(10002, "返回数据为空！"));
        } else {
            LogUtils.d("net", "网络请求数据" + result);
            this.message = result;
            Gson gson;
            try {
                gson = new Gson();
                T model = (T) gson.fromJson(result, mClass);
                BaseNetModel base = (BaseNetModel) model;
                // A missing or non-numeric returnCode becomes -1000; for example, "abc" falls
                // through to the error branch with code -1000.
                int returnCode = NumberUtils.toInt(base.returnCode, -1000);
                if (base.result && returnCode == 1) { // 返回成功
                    onSuccess(model);
                } else if (returnCode == -2) {
                    // 登录失效
                    onLoginInvalid();
                } else { // 返回出错
                    // The server's returnInfo is shown when present, otherwise a fixed fallback
                    // text.
                    String msg = StringUtils.isNotBlank(base.returnInfo) ? base.returnInfo : "操作失败...";
                    onFailure(new ErrorInfo(returnCode, msg));
                }
            } catch (JsonSyntaxException e) {
                onFailure(new ErrorInfo(10003, "解析失败"));
            } catch (Exception e) {
                onFailure(new ErrorInfo(10003, "数据加载出现问题"));
            }
        }
    }

    @Override
    public void onSuccess(T t) {
        mEvent.setOk(true);
        mEvent.setData(t);
        mEvent.setMessage(message);
        EventEngine.post(mEvent);
    }

    @Override
    public void onFailure(ErrorInfo info) {
        mEvent.setOk(false);
        mEvent.setMessage(info.getErrorMessage());
        EventEngine.post(mEvent);
    }

    /**
     * Posts only the re-login event; the handler's DataEvent is not posted in this case.
     */
    public void onLoginInvalid() {
        EventEngine.post(new AgainLoginEvent());
    }
}
