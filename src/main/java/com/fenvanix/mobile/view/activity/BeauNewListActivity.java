/*
 * Shows the activity_beau_new_list layout through BaseActivity and adds no behaviour of its own to
 * onCreate or init.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.base.BaseActivity;

/**
 * 美容列表页面
 *
 */

public class BeauNewListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beau_new_list;
    }
}
