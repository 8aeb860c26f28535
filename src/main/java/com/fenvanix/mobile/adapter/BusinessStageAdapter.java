package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.mobile.bean.beaudetailmodel;

import java.util.List;

/**
 * The stage bar of a business chance: the stages as numbered markers, drawn and picked as in
 * AllJieDuanAdapter.
 */
public class BusinessStageAdapter extends AllJieDuanAdapter {

    public BusinessStageAdapter(Context context, List<beaudetailmodel.JsonmsgItem> list) {
        super(context, list);
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        super.setOnItemClickLitener(listener);
    }

    public interface OnItemClickListener extends AllJieDuanAdapter.OnItemClickListener {
    }
}
