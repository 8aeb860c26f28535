/*
 * Orders coworkers ascending by the pinyin of their sort letters, using plain String comparison.
 */
package com.fenvanix.mobile.util;

import com.fenvanix.mobile.entity.CoworkerEntity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CoworkerEntity> {

    @Override
    public int compare(CoworkerEntity lhs, CoworkerEntity rhs) {
        String who = PinyinUtils.getPingYin(rhs.getSortLetters());
        String everybody = PinyinUtils.getPingYin(lhs.getSortLetters());
        return everybody.compareTo(who);

    }
}
