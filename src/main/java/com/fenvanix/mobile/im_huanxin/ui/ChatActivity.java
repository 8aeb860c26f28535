package com.fenvanix.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hosts the chat of one peer, group or room. Extras: userId, chatType (1, 2 or 3), recordId,
 * recordName; they become the arguments of the ChatFragment.
 */
public class ChatActivity extends EaseBaseActivity {
    private String toChatUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        toChatUsername = getIntent().getStringExtra("userId");
        if (savedInstanceState == null) {
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(container.getId(), chatFragment).commit();
        }
    }

    /** Another chat opened while this one is on top replaces it. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String username = intent.getStringExtra("userId");
        if (username != null && !username.equals(toChatUsername)) {
            finish();
            startActivity(intent);
        }
    }
}
