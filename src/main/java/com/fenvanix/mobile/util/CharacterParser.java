package com.fenvanix.mobile.util;

/**
 * Turns Chinese names into pinyin for the contact search.
 */
public class CharacterParser {

    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The lower-case pinyin of the text (other characters kept). */
    public String getSelling(String text) {
        return PinyinUtils.getPingYin(text);
    }
}
