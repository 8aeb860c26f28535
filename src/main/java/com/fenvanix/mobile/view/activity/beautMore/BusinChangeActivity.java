package com.fenvanix.mobile.view.activity.beautMore;

import android.os.Bundle;
import android.view.View;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BusinChangeFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * The team members of a business opportunity as a screen of its own: hosts BusinChangeFragment
 * with the record ("recordId", "layoutId", "relatedlistId", "permission", "mPersionName") its
 * callers pass.
 */
public class BusinChangeActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Set by the add/delete member screens so that the list shows their message when it comes
     * back; handed on to the hosted fragment on resume.
     */
    public static boolean mToastBool = true;

    private ZentaRioTitleBar headerbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_busin_change;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.team_member_list));
        if (savedInstanceState == null) {
            BusinChangeFragment fragment = new BusinChangeFragment(getIntent().getStringExtra("layoutId"),
                    getIntent().getStringExtra("recordId"), getIntent().getStringExtra("relatedlistId"),
                    getIntent().getStringExtra("permission"), getIntent().getStringExtra("mPersionName"));
            getSupportFragmentManager().beginTransaction().replace(R.id.busin_change_container, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        if (mToastBool) {
            BusinChangeFragment.mToastBool = true;
            mToastBool = false;
        }
        super.onResume();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
