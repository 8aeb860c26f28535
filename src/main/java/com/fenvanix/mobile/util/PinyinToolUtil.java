/*
 * Converts Chinese characters to toneless pinyin in a chosen letter case. getPinYinAllChar builds
 * its own format on each call. toPinYin uses the shared static format, which only the constructor
 * creates, so an instance must be constructed before toPinYin is called.
 */
package com.fenvanix.mobile.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinToolUtil {
    public enum Type {
        UPPERCASE,//全部大写
        LOWERCASE,//全部小写
        FIRSTUPPER//首字母大写
    }

    /**
     * Shared by all callers of toPinYin, which overwrites its case type on every call.
     */
    static HanyuPinyinOutputFormat format;

    public PinyinToolUtil() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * An a of 1 gives lowercase and any other value gives uppercase. Only characters from U+4E00
     * to U+9FA5 are converted, using their first reading with ü written as v; all other characters
     * are copied. For example, "中a" with a = 1 gives "zhonga".
     */
    public static String getPinYinAllChar(String str, int a) {

        char[] chars = str.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        if (1 == a)
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        else
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);// 设置汉字拼音的格式
        StringBuffer sbBuffer = new StringBuffer();
        String[] strings = new String[chars.length];
        try {
            for (int i = 0; i < chars.length; i++) {
                // 判断是否为汉字字符
                if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    strings = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    sbBuffer.append(strings[0]);
                } else {
                    sbBuffer.append(Character.toString(chars[i]));
                }

            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return sbBuffer.toString();
    }

    /**
     * 将汉字转换为拼音
     */
    public static String toPinYin(String str, String separator, Type type) throws BadHanyuPinyinOutputFormatCombination {

        if (str == null || str.trim().length() == 0) return "";

        // FIRSTUPPER shares the lowercase branch; its first letter is raised later.
        if (type == Type.UPPERCASE) format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        else format.setCaseType(HanyuPinyinCaseType.LOWERCASE);

        String py = "";
        int strLen = str.length();

        for (int i = 0; i < strLen; i++) {

            char c = str.charAt(i);

            // Characters up to code 128 are copied unchanged and get no separator.
            if (((int) c) <= 128) {
                py += c;
                continue;
            }

            String[] s = PinyinHelper.toHanyuPinyinStringArray(c, format);

            // Characters that have no pinyin are also copied unchanged.
            if (s == null) {
                py += c;
            } else {
                String single = s[0];
                if (type == Type.FIRSTUPPER) single = (s[0]).toUpperCase().charAt(0) + single.substring(1);
                // The separator follows each converted character unless it is the last character
                // of the string. For example, "中国" with a " " separator and FIRSTUPPER gives
                // "Zhong Guo".
                py += single + (i == str.length() - 1 ? "" : separator);
            }
        }

        // trim removes surrounding whitespace. For example, "中 " with a " " separator first builds
        // "zhong" plus two spaces and returns "zhong".
        return py.trim();
    }


}
