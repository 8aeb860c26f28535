/*
 * Orders members ascending by the pinyin of their sortLetters field, compared as plain strings.
 */
package com.fenvanix.mobile.util;

import com.fenvanix.mobile.entity.MemberEntity;

import java.util.Comparator;

public class PinyinComparator2 implements Comparator<MemberEntity> {

    @Override
    public int compare(MemberEntity lhs, MemberEntity rhs) {
        String who = PinyinUtils.getPingYin(rhs.sortLetters);
        String everybody = PinyinUtils.getPingYin(lhs.sortLetters);
        return everybody.compareTo(who);

    }
}
