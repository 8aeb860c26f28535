package com.fenvanix.mobile.im_huanxin.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;
import com.fenvanix.mobile.im_huanxin.utils.EaseUserUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * The screen of a voice call with a user (extras username, isComingCall). This device has no call
 * engine, so the call is not connected; hanging up records the call in the chat as a call message
 * (attribute is_voice_call, or is_video_call for a video call).
 */
public class VoiceCallActivity extends EaseBaseActivity {
    protected String username;
    protected boolean isComingCall;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra("username");
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        startTime = System.currentTimeMillis();
        int padding = DisplayUtils.dp2px(this, 24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        TextView kind = new TextView(this);
        kind.setText(isVideo() ? R.string.attach_video_call : R.string.attach_voice_call);
        root.addView(kind);
        TextView name = new TextView(this);
        name.setTextSize(22);
        name.setText(EaseUserUtils.getUserNickName(username));
        root.addView(name);
        Button hangup = new Button(this);
        hangup.setText(R.string.yijieshu);
        hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(hangup);
        setContentView(root);
    }

    protected boolean isVideo() {
        return false;
    }

    @Override
    public void finish() {
        saveCallRecord();
        super.finish();
    }

    private void saveCallRecord() {
        if (username == null || EMClient.getInstance().getCurrentUser() == null) {
            return;
        }
        long seconds = (System.currentTimeMillis() - startTime) / 1000;
        EMMessage record = EMMessage.createTxtSendMessage(getString(R.string.tonghuashichang) + seconds + "s", username);
        record.setAttribute(isVideo() ? "is_video_call" : "is_voice_call", true);
        record.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(record);
        username = null;
    }
}
