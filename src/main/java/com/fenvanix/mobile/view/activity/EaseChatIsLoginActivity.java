/*
 * Lets the user apply for an instant-messaging account and then signs them into the Hyphenate chat
 * client. Pressing the button disables it and posts the user id to createImUser. If the server
 * reports created accounts, requestIM fetches the chat credentials, loginIM signs in through
 * EMClient, and on success setmesToservice reports back to the server and the screen closes. Every
 * failure up to requestIM restores the hint text and re-enables the button; once requestIM is
 * reached the button stays disabled.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.EaseChatLoginBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.im_huanxin.DemoHelper;
import com.fenvanix.mobile.im_huanxin.utils.PreferenceManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.LoginIm;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EaseChatIsLoginActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {


    /**
     * These three fields are filled by ButterKnife.bind through
     * EaseChatIsLoginActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.header)
    ZentaRioTitleBar header;
    @BindView(R.id.tishi_zhanghao)
    TextView tishiZhanghao;
    @BindView(R.id.btn_shenqing)
    TextView btnShenqing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle saveInstanceState) {
        super.init(saveInstanceState);
        // An optional "title" extra replaces the header title; an empty or missing one keeps the
        // layout's default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            header.setTitle(getIntent().getStringExtra("title"));
        }
        header.setTitleColor("#000000");
        header.setTitleBarBackgtound("#ffffff");
        header.setLeftImage(getDrawable(R.drawable.title_bar_back_black));

        header.setOnTitleBarClickListener(this);
        addListener();
    }

    private void addListener() {
        btnShenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first blocks a second request while this one is pending; the callbacks
                // below decide whether to enable it again.
                btnShenqing.setEnabled(false);
                tishiZhanghao.setText("申请中，请耐心等待...");
                setIsLoginHttp();
            }
        });
    }

    public void setIsLoginHttp() {
        // If building the JSON fails, ids stays empty and the request goes out with an empty body.
        String ids = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The body has the form {"ids": current user id}.
            jsonObject.put("ids", RunTimeManager.getInstance().getUserId());
            ids = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), ids);

        CCData.INSTANCE.getCCWSService().createImUser(body).enqueue(new Callback<JsonObject<EaseChatLoginBean.EaseBean>>() {
            @Override
            public void onResponse(Call<JsonObject<EaseChatLoginBean.EaseBean>> call, Response<JsonObject<EaseChatLoginBean.EaseBean>> response) {
                // A response without a body returns here after enabling the button again.
                if (response.body() == null) {
                    tishiZhanghao.setText(R.string.tishi_noqunce);
                    btnShenqing.setEnabled(true);
                    return;
                }
                if (response.body().isSuccess()) {
                    EaseChatLoginBean.EaseBean data = response.body().getData();
                    // Success needs both the server's success flag and at least one entry in
                    // createSuccessList; a successful response with no data or an empty list is
                    // handled like a failure.
                    if (data != null && !ListUtils.isEmpty(data.createSuccessList)) {
                        LayoutInflater inflater = LayoutInflater.from(EaseChatIsLoginActivity.this);
                        View view = inflater.inflate(R.layout.toast_white_crying_face_center, null);

                        ImageView imgCryingRight = (ImageView) view.findViewById(R.id.imgCryingRight);
                        TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                        imgCryingRight.setImageResource(R.drawable.smile_face);
                        white_crying_face_titles.setText(getString(R.string.ease_success));
                        ToastUtil toastUtil = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
                        toastUtil.Indefinite(mContext, "", 3000).show();
                        // The button keeps its disabled state and turns grey, so the user cannot
                        // apply twice.
                        btnShenqing.setBackgroundResource(R.drawable.shape_corner2_cccccc);
                        requestIM();
                    } else {
                        LayoutInflater inflater = LayoutInflater.from(EaseChatIsLoginActivity.this);
                        View view = inflater.inflate(R.layout.toast_white_crying_face_center, null);

                        TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                        white_crying_face_titles.setText(R.string.ease_faild);
                        ToastUtil toastUtil = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
                        toastUtil.Indefinite(mContext, "", 3000).show();

                        tishiZhanghao.setText(R.string.tishi_noqunce);
                        btnShenqing.setEnabled(true);
                    }

                } else {
                    LayoutInflater inflater = LayoutInflater.from(EaseChatIsLoginActivity.this);
                    View view = inflater.inflate(R.layout.toast_white_crying_face_center, null);

                    TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    white_crying_face_titles.setText(R.string.ease_faild);
                    ToastUtil toastUtil = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(mContext, "", 3000).show();

                    tishiZhanghao.setText(R.string.tishi_noqunce);
                    btnShenqing.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<EaseChatLoginBean.EaseBean>> call, Throwable t) {
                tishiZhanghao.setText(R.string.tishi_noqunce);
                btnShenqing.setEnabled(true);
            }
        });
    }

    /**
     * 获取帐号信息
     */
    public void requestIM() {
        // Fetches the chat user id and password; only a response whose body, data and success flag
        // are all present leads to a login, and every other outcome is dropped silently.
        CCData.INSTANCE.getCCWSService().getImUser().enqueue(new Callback<JsonObject<LoginIm>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginIm>> call, Response<JsonObject<LoginIm>> response) {
                JsonObject<LoginIm> body = response.body();
                if (body != null && body.getData() != null && body.isSuccess()) {
                    loginIM(body.getData().imUserId, body.getData().imUserPwd);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginIm>> call, Throwable t) {
            }
        });
    }

    /**
     * 执行环信登录
     */
    private void loginIM(final String hxUserName, String hxUserPwd) {
        LogUtils.d("imchat", "登录帐号:" + hxUserName);
        // A null or empty user name stops here without any login attempt.
        if (hxUserName == null || TextUtils.isEmpty(hxUserName)) {
            return;
        }
        // Skips login when the client is already signed in as this same user, so the current
        // session is kept.
        if (DemoHelper.getInstance().isLoggedIn() && StringUtils.equals(DemoHelper.getInstance().getCurrentUsernName(), hxUserName)) {
            LogUtils.d("imchat", "已经登录了。。");
            return;
        }
        //删除缓存的不同用户的个人信息
        PreferenceManager.getInstance().removeCurrentUserInfo();
        // Sign-in is asynchronous; the callback below runs when the chat client answers.
        EMClient.getInstance().login(hxUserName, hxUserPwd, new EMCallBack() {
            public void onSuccess() {
                //登录成功传给服务器
                setmesToservice();

                // Global flag other code reads to learn that the chat login succeeded.
                CApplication.EMLOGIN = true;

                LogUtils.d("imchat", "登录成功。。");
                DemoHelper.getInstance().setCurrentUserName(hxUserName);
                // Listeners, groups and conversations are loaded only after the user name is
                // stored, and the activity closes afterwards.
                DemoHelper.getInstance().registerGroupAndContactListener();
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                finish();

            }

            public void onError(final int code, final String message) {
                // Only error code 204 clears the global login flag; other errors change nothing
                // and leave the screen open.
                if (code == 204) {
                    CApplication.EMLOGIN = false;
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Builds {"ids": user id, "isteam": "true"}, or returns an empty string if the JSON cannot be
     * built.
     */
    private String getJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids", RunTimeManager.getInstance().getUserId());
            jsonObject.put("isteam", "true");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 把登录的信息传给服务器
     */
    public void setmesToservice() {
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJsonData());
        // Response and failure are both ignored; the login flow does not wait for this call.
        CCData.INSTANCE.getCCWSService().changeUserIsteam(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ease_chat_islogin_activity;
    }
}
