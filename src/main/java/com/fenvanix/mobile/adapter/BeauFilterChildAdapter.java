package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;

import com.fenvanix.cloudframe.adapter.CommonAdapterL;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;

/**
 * The right column of the list filter: the values of one filter field; the chosen value shows a
 * check mark and is reported to OnSelectItemListener.
 */
public class BeauFilterChildAdapter extends CommonAdapterL<BeauListFilterEntity.SearchFilter.FilterChild> {

    private int selectItem = -1;
    private OnSelectItemListener mOnSelectItemListener;

    public BeauFilterChildAdapter(Context context) {
        super(context);
    }

    /** The chosen row, -1 for none. */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public void setmOnSelectItemListener(OnSelectItemListener listener) {
        this.mOnSelectItemListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_simple_text;
    }

    @Override
    public void convert(ViewHolder holder, final BeauListFilterEntity.SearchFilter.FilterChild item, final int position) {
        holder.setText(R.id.tv_item_text, item.label);
        holder.<android.widget.ImageView>getView(R.id.iv_item_arrow).setImageResource(R.drawable.icon_state_checked);
        holder.setVisibility(R.id.iv_item_arrow, position == selectItem ? View.VISIBLE : View.GONE);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem = position;
                notifyDataSetChanged();
                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener.onSelectItem(position, item);
                }
            }
        });
    }

    public interface OnSelectItemListener {
        void onSelectItem(int pos, BeauListFilterEntity.SearchFilter.FilterChild filterChild);
    }
}
