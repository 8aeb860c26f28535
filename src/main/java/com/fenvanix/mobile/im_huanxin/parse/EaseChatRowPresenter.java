package com.fenvanix.mobile.im_huanxin.parse;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Draws one kind of message row of the chat list. The custom row provider hands one out for the
 * messages it claims; a sent row stands on the right, a received one on the left.
 */
public abstract class EaseChatRowPresenter {

    public View createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        LinearLayout row = new LinearLayout(context);
        int padding = DisplayUtils.dp2px(context, 8);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        TextView bubble = new TextView(context);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.setTextColor(Color.BLACK);
        bubble.setBackgroundColor(message.direct() == EMMessage.Direct.SEND ? 0xffa0e759 : 0xffffffff);
        bubble.setText(getText(context, message));
        row.addView(bubble);
        onBindRow(context, row, bubble, message);
        return row;
    }

    /** The text the row shows: the text body by default. */
    protected CharSequence getText(Context context, EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }

    /** Lets a presenter change the row or give the bubble a click. */
    protected void onBindRow(Context context, LinearLayout row, TextView bubble, EMMessage message) {
    }
}
