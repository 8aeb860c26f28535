package com.fenvanix.mobile.view.wel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.test.TestStepActivity;

/**
 * First-run screen that WelcomeActivity opens instead of the login. "Login" goes to
 * LoginNewActivity; "try it" starts the trial sign-up (TestStepActivity), whose last step enters
 * the app and closes this screen through AppManager.
 */
public class GuideViewActivity extends BaseActivity implements View.OnClickListener {

    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_view;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        TextView experience = (TextView) findViewById(R.id.tv_guide_experience);
        experience.setText("en".equals(mEns) ? "Try it" : "立即体验");
        experience.setOnClickListener(this);
        findViewById(R.id.tv_guide_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_guide_login) {
            startActivity(new Intent(this, LoginNewActivity.class));
            finish();
        } else if (v.getId() == R.id.tv_guide_experience) {
            startActivity(new Intent(this, TestStepActivity.class));
        }
    }
}
