/*
 * Activity that runs only the base class's init; it adds no behavior of its own.
 */
package com.fenvanix.mobile.view.main;

import android.os.Bundle;

import com.fenvanix.mobile.view.base.BaseFragmentActivity;

public class SettingIMActivity extends BaseFragmentActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
	}
}
