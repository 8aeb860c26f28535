/*
 * Shows one row per relation entry in a RecyclerView, with a count in tv1 and a name in tv2, and
 * forwards row taps to a listener set through setOnItemClickListener. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder from the list given to the constructor.
 * Entries whose prefix is "abe" show only "1" or "0" instead of the raw count. The list is kept by
 * reference, so getItemCount and binding see the caller's list as it is when they run.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.ui.OnItemClickListener;
import com.fenvanix.cloudframe.util.NumberUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;

import java.util.List;

public class BeauRelationAdapter extends RecyclerView.Adapter<BeauRelationAdapter.MyViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * Stored as passed, not copied; it must not be null, because getItemCount calls size on it.
     */
    private List<BeauInfoEntity.ObjRelation> rels;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv1,tv2;
        View iv1;
        View convertView;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv1 = (TextView) convertView.findViewById(R.id.tv1);
            tv2 = (TextView) convertView.findViewById(R.id.tv2);
            iv1 = convertView.findViewById(R.id.iv1);
            this.convertView=convertView;
        }
    }

    public BeauRelationAdapter(List<BeauInfoEntity.ObjRelation> rels,Context context) {
        this.rels = rels;
        this.context=context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return rels.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final BeauInfoEntity.ObjRelation mObjRelation = rels.get(position);
        // For "abe" entries the count becomes a flag: a blank relationSize shows "1", and
        // otherwise a parsed value above zero shows "1" and anything else "0". For example "3"
        // gives "1" and "0" gives "0".
        if(StringUtils.equals("abe",mObjRelation.prefix)){
            boolean isBlank = StringUtils.isBlank(mObjRelation.relationSize);
            int relationSize = NumberUtils.toInt(mObjRelation.relationSize, 0);
            if(relationSize>0||isBlank){
                holder.tv1.setText("1");
            }else{
                holder.tv1.setText("0");
            }
        }else{
            // Every other prefix shows relationSize exactly as received.
            holder.tv1.setText(mObjRelation.relationSize);
        }
        holder.tv2.setText(mObjRelation.relationName);
        // The listener field is read at tap time, so a listener set after binding still gets taps;
        // the position passed is the one captured at bind time.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Stays null until setOnItemClickListener is called; taps are ignored until then.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed as null, so the layout_* attributes on the item layout's root are
        // not applied.
        View inflate = mLayoutInflater.inflate(R.layout.beau_info_relation_item, null,false);
        MyViewHolder mMyViewHolder = new MyViewHolder(inflate);
        return mMyViewHolder;
    }
}
