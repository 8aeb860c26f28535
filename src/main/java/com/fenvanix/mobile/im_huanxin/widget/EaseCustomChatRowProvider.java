package com.fenvanix.mobile.im_huanxin.widget;

import android.widget.BaseAdapter;

import com.fenvanix.mobile.im_huanxin.parse.EaseChatRowPresenter;
import com.hyphenate.chat.EMMessage;

/**
 * Lets a chat screen draw some messages its own way. A row type of 0 means the message is drawn as
 * a plain row.
 */
public interface EaseCustomChatRowProvider {
    /** How many custom row types there are; every type returned is below it. */
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    /** The presenter of the row, or null for a plain row. */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
