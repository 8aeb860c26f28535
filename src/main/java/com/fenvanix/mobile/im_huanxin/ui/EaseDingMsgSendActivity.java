package com.fenvanix.mobile.im_huanxin.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.model.EaseDingMessageHelper;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * Writes and sends a ding (must-read) message to a group (extra userId, the group id).
 */
public class EaseDingMsgSendActivity extends EaseBaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private EditText msgEdit;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("userId");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ZentaRioTitleBar headerbar = new ZentaRioTitleBar(this, null);
        headerbar.setRightText(getString(R.string.fasong));
        headerbar.setOnTitleBarClickListener(this);
        root.addView(headerbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        msgEdit = new EditText(this);
        msgEdit.setMinLines(4);
        root.addView(msgEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        String content = msgEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EaseDingMessageHelper.get().createDingMessage(groupId, content);
        EMClient.getInstance().chatManager().sendMessage(message);
        setResult(RESULT_OK);
        finish();
    }
}
