/*
 * Gives activities a common setup. onCreate sets the subclass layout, styles the status bar, binds
 * annotated views and starts the push agent. It then creates a shared loading dialog and calls
 * init, which shows a user watermark when CApplication.isshuiyin is set. onStart sends the user to
 * WelcomeActivity when no server binding is stored and getGoHome is true.
 */
package com.fenvanix.mobile.view.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.statusbar.StatusBarUtil;
import com.fenvanix.mobile.view.wel.WelcomeActivity;
import com.fenvanix.mobile.widget.Watermark;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends CommonActivity implements DialogInterface.OnCancelListener {

    public CallLogLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero, the default from getLayoutId, means no content view is set here; subclasses return
        // a layout id.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // When setStatusBarDarkTheme returns false the 0x55000000 color is used; otherwise
        // 0xffFFFFFF.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        } else {
            StatusBarUtil.setStatusBarColor(this, 0xffFFFFFF);
        }

        // Binding must follow setContentView, because it looks up views in the content view just
        // set.
        ButterKnife.bind(this);
        PushAgent.getInstance(getApplicationContext()).onAppStart();

        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);

        // Called last, so an overriding init can already use bound views and loadingDialog.
        init(savedInstanceState);


    }


    public void init(Bundle savedInstanceState) {
        if (CApplication.isshuiyin) {
            String mobile = TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment()) ? "" : RunTimeManager.getInstance().getDepartment();
            String correctContent = RunTimeManager.getInstance().getUserName() + "  " + mobile + "\n" + RunTimeManager.getInstance().getUserId();
            // No watermark without a user id. An empty department gives text such as the name, two
            // spaces, a newline and the id.
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance()
                        .setText(correctContent)
                        .setTextColor(0xff404040)
                        .setTextSize(13)
                        .show(this);
            }
        }
    }

    @Override
    protected void onStart() {
        if (RunTimeManager.getInstance().getServerBinding() == null || RunTimeManager.getInstance().getServerBinding().length() == 0) {
            // Both conditions must hold: an empty binding alone does nothing unless getGoHome is
            // true, and super.onStart still runs after finish.
            if (RunTimeManager.getInstance().getGoHome()) {
                Intent intent = new Intent("android.intent.action.SINGLE_INSTANCE_SHARE");
                intent.setClass(this, WelcomeActivity.class);
                startActivity(intent);
                finish();
            }
        }
        super.onStart();
    }

    public int getLayoutId() {
        return 0;
    }


}
