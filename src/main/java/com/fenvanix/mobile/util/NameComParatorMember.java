package com.fenvanix.mobile.util;

import com.fenvanix.mobile.bean.CnumberBean;

import java.util.Comparator;

/**
 * Orders group members by the pinyin of their names.
 */
public class NameComParatorMember implements Comparator<CnumberBean.NumberData> {

    @Override
    public int compare(CnumberBean.NumberData a, CnumberBean.NumberData b) {
        return PinyinUtils.getPingYin(a.name).compareToIgnoreCase(PinyinUtils.getPingYin(b.name));
    }
}
