/*
 * Hosts MarketActivityInfoFragment and passes the launching intent's extras to it as arguments.
 * The fragment is added only on first creation, so a restored activity doesn't stack a second
 * copy.
 */
package com.fenvanix.mobile.view.market;

import android.content.Intent;
import android.os.Bundle;

import com.fenvanix.mobile.view.base.BaseFragmentActivity;

public class MarketActivityInfoActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        MarketActivityInfoFragment fragment = new MarketActivityInfoFragment();
        fragment.setArguments(bundle);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent doesn't update the current screen: the activity closes and relaunches
        // itself with the new intent's extras.
        finish();
        startActivity(intent);
    }

}
