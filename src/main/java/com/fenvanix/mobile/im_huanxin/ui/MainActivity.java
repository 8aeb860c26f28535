package com.fenvanix.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;

import com.fenvanix.mobile.view.main.MainUIActivity;

/**
 * The chat's way back to the app's main screen, when a chat was the only screen of its task: it
 * opens MainUIActivity and closes.
 */
public class MainActivity extends EaseBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainUIActivity.class));
        finish();
    }
}
