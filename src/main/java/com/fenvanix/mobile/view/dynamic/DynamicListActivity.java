/*
 * Shows a new DynamicMainFragmentOld, added to the container from getContainerId as soon as init
 * has run its superclass setup.
 */
package com.fenvanix.mobile.view.dynamic;

import android.os.Bundle;

import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.dynamic.dynamic.DynamicMainFragmentOld;

public class DynamicListActivity extends BaseFragmentActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        DynamicMainFragmentOld fragment = new DynamicMainFragmentOld();
        getSupportFragmentManager().beginTransaction()
                .add(getContainerId(), fragment)
                .commit();
    }
}
