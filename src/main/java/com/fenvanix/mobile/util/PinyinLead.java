/*
 * Orders leads by sort letters, with "@" first, "#" last, and all other values in plain string
 * order.
 */
package com.fenvanix.mobile.util;

import com.fenvanix.mobile.entity.LeadEntity;

import java.util.Comparator;

public class PinyinLead implements Comparator<LeadEntity> {

    @Override
    public int compare(LeadEntity lhs, LeadEntity rhs) {
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return 0;
        } else if (lhs.getSortLetters().equals("@")
                || rhs.getSortLetters().equals("#")) {
            // Returns -1 when lhs is "@" or rhs is "#", as in ("@", "A") or ("B", "#").
            return -1;
        } else if (lhs.getSortLetters().equals("#")
                || rhs.getSortLetters().equals("@")) {
            return 1;
        } else {
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }
    }

}
