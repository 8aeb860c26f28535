package com.fenvanix.mobile.view.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.AppManager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.LoginDBModel;
import com.fenvanix.mobile.im_huanxin.DemoHelper;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.presenter.PushPresenter;
import com.fenvanix.mobile.view.activity.OfflineSettingActivity;
import com.fenvanix.mobile.view.activity.ZentarioActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.weight.DialogUtilsZhuXiao;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.EMCallBack;

/**
 * The settings screen (an activity, despite its name) opened from the "me" pages: offline data
 * settings, about, and logging out the way MainUIActivity does it.
 */
public class SettingFragment extends BaseActivity implements View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    private ZentaRioTitleBar headerbar;
    private LoginPresenter loginPresenter = new LoginPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setTitle(getString(R.string.set));
        headerbar.setRightImageGone();
        headerbar.setOnTitleBarClickListener(this);
        findViewById(R.id.tv_setting_offline).setOnClickListener(this);
        findViewById(R.id.tv_setting_about).setOnClickListener(this);
        findViewById(R.id.tv_setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_setting_offline) {
            startActivity(new Intent(this, OfflineSettingActivity.class));
        } else if (id == R.id.tv_setting_about) {
            startActivity(new Intent(this, ZentarioActivity.class));
        } else if (id == R.id.tv_setting_logout) {
            showClearLogin();
        }
    }

    /**
     * Asks first; the local logout runs after the IM logout succeeded, on the UI thread.
     */
    private void showClearLogin() {
        String title = getString(R.string.zhuxiaozhanghao);
        String message = getString(R.string.shifouzhuxiao);
        DialogUtilsZhuXiao.showWarn(mContext, title, message, new DialogUtilsZhuXiao.DialogOnClickListeners() {
            @Override
            public void onClickPositive(final Dialog dialog) {
                DemoHelper.getInstance().logout(false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                loginOut();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String error) {
                        dialog.cancel();
                    }
                });
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    private void loginOut() {
        new PushPresenter().cancleBind(CApplication.tokens);
        CacheManager.getInstance().clear();
        UserManager.getManager().clearUser();
        RunTimeManager.getInstance().clearUserCache();
        ContactsManager.getInstance().clearContactCache();
        UserManager.getManager().savezhuxiao(true);
        LoginDBModel lastlogin = loginPresenter.getLastLogin();
        if (lastlogin != null) {
            lastlogin.isAutoLogin = false;
            loginPresenter.updateLogin(lastlogin);
        }
        Intent intent = new Intent(mContext, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        AppManager.getInstance().finishActivity(MainUIActivity.class);
        AppManager.getInstance().clearTestModel();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
