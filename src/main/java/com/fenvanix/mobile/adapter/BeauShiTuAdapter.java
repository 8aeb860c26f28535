/*
 * Shows a single-choice list of filter options, each row with a label and a check image, where
 * mSelectPos records the checked position (-1 for none). While nothing is selected, the first
 * bound item whose isdefault is "1" becomes selected. Tapping an ordinary row moves the selection
 * there, redraws the list and reports the item to the OnSelectItemListener. The row whose id is
 * "ISFIVEITEAM-x" is drawn as a separate "more" row and reports taps without changing the
 * selection. changeData replaces the items but keeps mSelectPos.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvanix.cloudframe.adapter.CommonAdapterL;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;

import java.util.ArrayList;
import java.util.List;

public class BeauShiTuAdapter extends CommonAdapterL<BeauListFilterEntity.SearchView> {
    /**
     * 选中的位置，-1 表示未选中
     */
    private int mSelectPos = -1;

    public BeauShiTuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_filter_childitem_type;
    }

    @Override
    public void convert(ViewHolder holder, final BeauListFilterEntity.SearchView tt, int mpos) {
        holder.setText(R.id.tv1, tt.label);
        final RelativeLayout mian_iteam = (RelativeLayout) holder.getView(R.id.main_iteam);
        final RelativeLayout iteam_more = (RelativeLayout) holder.getView(R.id.iteam_more);
        final ImageView iv = (ImageView) holder.getView(R.id.iv1);
        // A default is taken only when nothing is selected yet, so a user's choice or an earlier
        // default is never replaced. For example, if items 1 and 3 are both defaults, item 1 wins
        // when it is bound first.
        if (!TextUtils.isEmpty(tt.isdefault) && tt.isdefault.equals("1")) {
            if (mSelectPos==-1){
                mSelectPos = mpos;
            }
        }
        // Every row not selected is given a plain white drawable, so a reused row cannot keep a
        // check image from another position.
        if (mSelectPos == holder.getPostion()) {
            iv.setImageResource(R.drawable.baobiao_yes2);
        } else {
            iv.setImageDrawable(new ColorDrawable(Color.WHITE));
        }
        // The bind-time position is captured for the click handlers below.
        final int pos = holder.getPostion();

        if ("ISFIVEITEAM-x".equals(tt.id)) {
            mian_iteam.setVisibility(View.GONE);
            iteam_more.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_more, tt.label);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "more" row refreshes the list and reports itself but leaves mSelectPos
                    // unchanged, so the current check mark stays where it is.
                    notifyDataSetChanged();
                    if (mOnSelectItemListener != null) {
                        mOnSelectItemListener.onSelectItem(pos, tt);
                    }
                }
            });
        } else {
            mian_iteam.setVisibility(View.VISIBLE);
            iteam_more.setVisibility(View.GONE);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection moves to the tapped row before the refresh, so the redraw
                    // shows the check on that row only.
                    mSelectPos = pos;
                    notifyDataSetChanged();
                    if (mOnSelectItemListener != null) {
                        mOnSelectItemListener.onSelectItem(pos, tt);
                    }
                }
            });
        }
    }

    /**
     * Replaces the items in place and resets the inherited conut field to 0. A null argument fails
     * at addAll. mSelectPos is left as it was, so a default in the new data is only picked up if
     * the selection is -1.
     */
    public void changeData(List<BeauListFilterEntity.SearchView> mSearchViews) {
        //清空并添加
        if (mData != null) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }
        mData.addAll(mSearchViews);
        this.conut = 0;
        notifyDataSetChanged();
    }

    /**
     * Only stores the position; the check mark moves on screen after the next
     * notifyDataSetChanged.
     */
    public void setSelectItem(int position) {
        mSelectPos = position;
    }

    /**
     * 获取选中item的位置
     *
     * @return
     */
    public int getSelectPost() {
        return mSelectPos;
    }


    private OnSelectItemListener mOnSelectItemListener;

    public OnSelectItemListener getmOnSelectItemListener() {
        return mOnSelectItemListener;
    }

    public void setmOnSelectItemListener(OnSelectItemListener mOnSelectItemListener) {
        this.mOnSelectItemListener = mOnSelectItemListener;
    }

    /**
     * Called after every row tap, including the "more" row, with the bind-time position and its
     * item.
     */
    public interface OnSelectItemListener {
        void onSelectItem(int position, BeauListFilterEntity.SearchView tt);
    }

}
