/*
 * Shows a screen whose title is in English when the stored language is "en", and in the other text
 * otherwise. A button opens a fixed web page through an external viewer, and the back control
 * finishes the activity.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;

public class PromptUserActivity extends Activity {
	public Button btnWebDown;
	public TextView bar_title_text;
	View mBtnBack;
	/**
	 * Read once when the activity object is created, so a later language change takes effect only
	 * in a new instance.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prompt_user);
		mBtnBack = findViewById(R.id.mBtnBack);
		btnWebDown  = (Button) findViewById(R.id.btnWebDown);
		bar_title_text = (TextView) findViewById(R.id.bar_title_text);
		// Only the exact code "en" gets the English title; any other value, null included, falls
		// through to the other text.
		if("en".equals(mEns)){
			bar_title_text.setText("Bind the device");
		}else{
			bar_title_text.setText("绑定设备");
		}
		initListener();
	}

	private void initListener() {
		btnWebDown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.secken.app.android");
				// startActivity throws ActivityNotFoundException if no installed app handles this
				// VIEW intent.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
