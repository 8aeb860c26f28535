/*
 * Supplies master_layout as its layout id and, after the base init, looks up ll_master_frag, which
 * must be a LinearLayout or the cast fails.
 */
package com.fenvanix.mobile.view.activity;

import android.widget.LinearLayout;

import com.fenvanix.mobile.R;

public class SalveFragment extends BaseSalveFragment {
    LinearLayout master_ll;

    @Override
    public void init() {
        super.init();
        master_ll = (LinearLayout) findViewById(R.id.ll_master_frag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.master_layout;
    }
}
