package com.fenvanix.mobile.view.activity;

import android.os.Bundle;

import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.fragment.BeauFollowHistoryFragment;

/**
 * Hosts a BeauFollowHistoryFragment that is built from this activity's launch extras when the
 * activity is first created.
 */
public class BeauLitterListActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null) {
            BeauFollowHistoryFragment fragment = new BeauFollowHistoryFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        }
    }
}
