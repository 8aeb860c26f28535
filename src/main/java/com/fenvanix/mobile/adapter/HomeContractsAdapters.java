package com.fenvanix.mobile.adapter;

import android.content.Context;

import java.util.List;

/**
 * The ranking of contract amounts on the home page; the rows are those of the money ranking
 * (HomeMoneysAdapters).
 */
public class HomeContractsAdapters extends HomeMoneysAdapters {

    public HomeContractsAdapters(Context mContext, List<String> nameList, List<String> moneyList, String userSort) {
        super(mContext, nameList, moneyList, userSort);
    }
}
