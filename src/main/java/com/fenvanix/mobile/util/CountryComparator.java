/*
 * Orders countries by sortLetters with "@" first and "#" last, and all other values in
 * String.compareTo order. Both sortLetters must be non-null.
 */
package com.fenvanix.mobile.util;

import com.fenvanix.mobile.model.CountrySortModel;

import java.util.Comparator;

/**
 * 描    述：国家名(字母)排序
 */
public class CountryComparator implements Comparator<CountrySortModel> {

    @Override
    public int compare(CountrySortModel o1, CountrySortModel o2) {
//         根据汉字首字母 排序
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        } else if (o1.sortLetters.equals("@")
                || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#")
                || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            return o1.sortLetters.compareTo(o2.sortLetters);
        }


    }
}
