package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.fenvanix.cloudframe.adapter.CommonAdapterL;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;

/**
 * The left column of the list filter: one row per filter field; the chosen field is highlighted
 * and reported to OnItemSelectListener.
 */
public class BeauFilterParentAdapter extends CommonAdapterL<BeauListFilterEntity.SearchFilter> {

    private int selectPos = 0;
    private OnItemSelectListener mOnIteSelectListener;

    public BeauFilterParentAdapter(Context context) {
        super(context);
    }

    public void setmOnIteSelectListener(OnItemSelectListener listener) {
        this.mOnIteSelectListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_simple_text;
    }

    @Override
    public void convert(ViewHolder holder, final BeauListFilterEntity.SearchFilter item, final int position) {
        holder.setText(R.id.tv_item_text, item.label);
        holder.getConvertView().setBackgroundColor(position == selectPos ? Color.WHITE : Color.parseColor("#f2f2f2"));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos = position;
                notifyDataSetChanged();
                if (mOnIteSelectListener != null) {
                    mOnIteSelectListener.onSelect(item, position);
                }
            }
        });
    }

    public interface OnItemSelectListener {
        void onSelect(BeauListFilterEntity.SearchFilter searchFilter, int position);
    }
}
