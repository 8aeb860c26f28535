/*
 * Hosts MarketCheckPhoneFragment and hands it the launch intent's extras as its arguments.
 */
package com.fenvanix.mobile.view.market;

import android.content.Intent;
import android.os.Bundle;

import com.fenvanix.mobile.view.base.BaseFragmentActivity;

public class MarketCheckPhoneActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        MarketCheckPhoneFragment fragment = new MarketCheckPhoneFragment();
        fragment.setArguments(this.getIntent().getExtras());
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier instance, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent to a running instance restarts the screen, so the fragment is rebuilt with
        // the new extras.
        this.finish();
        startActivity(intent);
    }
}
