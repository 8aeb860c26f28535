package com.fenvanix.mobile.im_huanxin.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

/**
 * Details of a chat room (extra roomId): its id and how many messages this device holds.
 */
public class ChatRoomDetailsActivity extends EaseBaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String roomId = getIntent().getStringExtra("roomId");
        int padding = DisplayUtils.dp2px(this, 12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ZentaRioTitleBar headerbar = new ZentaRioTitleBar(this, null);
        headerbar.setTitle(getString(R.string.setup));
        headerbar.setOnTitleBarClickListener(this);
        root.addView(headerbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(roomId);
        TextView info = new TextView(this);
        info.setPadding(padding, padding, padding, padding);
        info.setText(roomId + "\n" + (conversation == null ? 0 : conversation.getAllMsgCount()));
        root.addView(info);
        setContentView(root);
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
    }
}
