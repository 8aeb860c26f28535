/*
 * RecyclerView adapter that draws each item as a numbered stage with a connector line on each side
 * and a caption, styled by the item's step status and flags. A tap clears the selected flag on
 * every item, sets it on the tapped one, rebinds every row and passes the row to the registered
 * listener. The selection lives in the list's own items, so the list the caller passed in is
 * changed directly. Later styling blocks in onBindViewHolder override earlier ones.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.beaudetailmodel;

import java.util.List;

public class AllJieDuanAdapter extends RecyclerView.Adapter<AllJieDuanAdapter.StageViewHolder>{

    private Context mContext;
    private List<beaudetailmodel.JsonmsgItem> mList;
    int currentStage = 0;

    public AllJieDuanAdapter(Context mContext, List<beaudetailmodel.JsonmsgItem> mList){
        this.mContext = mContext;
        this.mList = mList;
    }
    @Override
    public StageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_business_chance_stage,parent,false));
    }

    @Override
    public void onBindViewHolder(StageViewHolder holder, final int position) {
        final beaudetailmodel.JsonmsgItem bean = mList.get(position);

        // The click handler is attached only if a listener was registered before this row was
        // bound. Registering one later affects only rows bound after that.
        if (mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clearing every item first keeps at most one item selected.
                    // notifyDataSetChanged then rebinds all rows so the old and new selection both
                    // redraw.
                    if (mList != null && mList.size() > 0){
                        for (beaudetailmodel.JsonmsgItem bean : mList) {
                            if (bean != null){
                                bean.setSelected(false);
                            }
                        }

                        if (mList.get(position) != null){
                            mList.get(position).setSelected(true);
                            notifyDataSetChanged();
                            // The position captured at bind time picks the item to select, while
                            // the holder's current position is what the listener receives.
                            int pos = holder.getPosition();

                            mOnItemClickListener.onItemClick(holder.itemView,pos);

                        }
                    }

                }
            });
        }

        if (bean != null && bean.displayvalue != null){
            holder.tvStageDesc.setText(bean.displayvalue);
        }
        // The first stage has no predecessor, so its left connector is hidden.
        if (position == 0 ){
            holder.tvStageLeftLine.setVisibility(View.INVISIBLE);
        }
        // For the last item, the right connector is always hidden. A null or blank caption also
        // hides its left line and number, so the row looks empty. For example, with 4 items where
        // item 3 is blank, item 2 also drops its right line, and the chain visibly ends at item 2.
        if (position == mList.size()-1 ){
            holder.tvStageRightLine.setVisibility(View.INVISIBLE);
            if (bean == null || TextUtils.isEmpty(bean.displayvalue)){
                holder.tvStageLeftLine.setVisibility(View.INVISIBLE);
                holder.tvStageNumber.setVisibility(View.INVISIBLE);
            }
        } else if (position == mList.size()-2 ){
            beaudetailmodel.JsonmsgItem bean1 = mList.get(mList.size() -1);
            if (bean1 == null || TextUtils.isEmpty(bean1.displayvalue)){
                holder.tvStageRightLine.setVisibility(View.INVISIBLE);
            }
        } else if (position != 0) {
            holder.tvStageLeftLine.setVisibility(View.VISIBLE);
            holder.tvStageRightLine.setVisibility(View.VISIBLE);
        }

        // A null item keeps only the connector layout set above.
        if (bean == null){
            return;
        }

        // Parsing and reprinting normalises the step text, so "03" shows as "3". A step that is
        // null or not numeric makes Integer.parseInt throw NumberFormatException.
        if("true".equals(bean.stepStatus)){
            holder.tvStageNumber.setText(String.valueOf(Integer.parseInt(bean.step)));
            holder.tvStageNumber.setBackgroundResource(R.drawable.business_quan);
            holder.tvStageNumber.setTextColor(mContext.getResources().getColor(R.color.color_6294ff)) ;
        } else if ( "false".equals(bean.stepStatus)){
            //未完成
            holder.tvStageNumber.setText(String.valueOf(Integer.parseInt(bean.step)));
            holder.tvStageNumber.setBackgroundResource(R.drawable.business_stage_uncompleted);
            holder.tvStageNumber.setTextColor(mContext.getResources().getColor(R.color.near_by_text_666)) ;
        }

        // The completed flag overrides the status styling with a blank green marker. The text
        // colour chosen above is kept.
        if(bean.isyiwancheng){
            holder.tvStageNumber.setText("");
            holder.tvStageNumber.setBackgroundResource(R.drawable.business_green);
        }

        // The selected look wins over both blocks above, except for an item whose status is
        // "currentStepOnGoing".
        if (bean.isSelected && !"currentStepOnGoing".equals(bean.stepStatus)) {
            holder.tvStageNumber.setBackgroundResource(R.drawable.business_stage);
            holder.tvStageNumber.setText(String.valueOf(Integer.parseInt(bean.step)));
            holder.tvStageNumber.setTextColor(mContext.getResources().getColor(R.color.white));
        }

    }

    public void setCurrentStage(int currentStage){
        this.currentStage = currentStage;
    }

    public int getCurrentStage(){
        return currentStage;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position. This is why visibility set to INVISIBLE above, and never reset for that
     * position, does not leak into other rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class StageViewHolder extends RecyclerView.ViewHolder{
        LinearLayout llItemStage;
        TextView tvStageLeftLine,tvStageNumber,tvStageRightLine,tvStageDesc;
        public StageViewHolder(View itemView) {
            super(itemView);
            llItemStage = itemView.findViewById(R.id.ll_item_stage);
            tvStageLeftLine = itemView.findViewById(R.id.tv_stage_left_line);
            tvStageNumber = itemView.findViewById(R.id.tv_stage_number);
            tvStageRightLine = itemView.findViewById(R.id.tv_stage_right_line);
            tvStageDesc = itemView.findViewById(R.id.tv_stage_desc);
        }
    }

    private OnItemClickListener mOnItemClickListener;
    /**
     * Must be called before rows are bound for taps to be handled.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
