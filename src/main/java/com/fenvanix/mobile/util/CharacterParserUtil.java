package com.fenvanix.mobile.util;

/**
 * Turns country names into pinyin for the country list.
 */
public class CharacterParserUtil {

    /** The lower-case pinyin of the text (other characters kept). */
    public String getSelling(String text) {
        return PinyinUtils.getPingYin(text);
    }
}
