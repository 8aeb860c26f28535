package com.fenvanix.mobile.im_huanxin.domain;

import com.fenvanix.mobile.im_huanxin.widget.emojicon.EaseEmojiconMenu;

/**
 * The emoji group that the chat screen adds to its emoji panel.
 */
public class EmojiconExampleGroupData {

    private static final String[] EMOJICONS = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE06",
            "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE10", "\uD83D\uDE12",
            "\uD83D\uDE14", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE31", "\uD83D\uDE4F",
            "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F", "\uD83D\uDC4C", "\uD83D\uDCAA", "\uD83C\uDF39", "\u2764"
    };

    public static EaseEmojiconMenu.EmojiconGroup getData() {
        return new EaseEmojiconMenu.EmojiconGroup("emoji", EMOJICONS);
    }
}
