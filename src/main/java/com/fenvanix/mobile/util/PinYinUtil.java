/*
 * Converts text into an uppercase, toneless pinyin string, keeping ASCII characters in uppercase
 * and dropping whitespace.
 */
package com.fenvanix.mobile.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtil {
    /**
     * 把输入的汉字转换成拼音
     */
    public static String getPinyin(String text) {
        // Null or empty input returns null rather than an empty string.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE); // 全大写
        // 无声调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        char[] cs = text.toCharArray();
        String newPinyin = "";

        for (int i = 0; i < cs.length; i++) {

            // Whitespace is skipped, so "ab c" yields "ABC".
            if (Character.isWhitespace(cs[i])) {
                continue;
            }

            //判断是否是ascii码  如果ascii码大于127 肯定不是英文
            if (cs[i] > 127) {

                try {
                    String[] str = PinyinHelper.toHanyuPinyinStringArray(cs[i], format);
                    if (str != null) {
                        // Only the first reading of a character is used. Characters with no pinyin
                        // are dropped from the result.
                        newPinyin += str[0];
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }

            } else {
                // ASCII a to z are shifted down by 32 to their uppercase forms; other ASCII
                // characters are kept as they are.
                if (cs[i] > 96 && cs[i] < 123) {
                    cs[i] = (char) (cs[i] - 32);
                }
                newPinyin += cs[i];
            }
        }

        return newPinyin;
    }
}
