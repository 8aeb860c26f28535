/*
 * Hosts MarketActivityListFragment and passes the launching intent's extras to it as arguments.
 * There is no savedInstanceState check, so the fragment is added on every init, including
 * recreation.
 */
package com.fenvanix.mobile.view.market;

import android.os.Bundle;

import com.fenvanix.mobile.view.base.BaseFragmentActivity;

public class MarketActivityListActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        MarketActivityListFragment fragment = new MarketActivityListFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
    }
}
