package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.mobile.bean.QueryCustomListBean;

import java.util.List;

/**
 * The records found by a name search when choosing a new value: rows as in NConvertListAdapter,
 * whose "label: value" lines the screen has already filled from the list's column headers.
 */
public class NChageListAdapter extends NConvertListAdapter {

    public NChageListAdapter(List<QueryCustomListBean.CustomData.Custom> list, Context context, String searchStr,
                             List<QueryCustomListBean.CustomData.CustomHeader> gridHeader) {
        super(list, context, searchStr);
    }
}
