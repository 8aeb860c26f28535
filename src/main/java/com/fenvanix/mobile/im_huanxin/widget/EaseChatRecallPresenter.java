package com.fenvanix.mobile.im_huanxin.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.im_huanxin.parse.EaseChatRowPresenter;
import com.hyphenate.chat.EMMessage;

/**
 * The placeholder left by a recalled message: a grey notice in the middle.
 */
public class EaseChatRecallPresenter extends EaseChatRowPresenter {
    @Override
    protected void onBindRow(Context context, LinearLayout row, TextView bubble, EMMessage message) {
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        bubble.setBackgroundColor(Color.TRANSPARENT);
        bubble.setTextColor(Color.GRAY);
    }
}
