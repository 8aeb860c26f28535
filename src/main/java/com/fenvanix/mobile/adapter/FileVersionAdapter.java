/*
 * Shows a file's version history, one row per VersionItem with a version label, a creation time
 * and an optional change description. selectMap, keyed by position, records which rows are
 * selected. addData replaces the list and marks position 0 selected and every other position
 * unselected; changeData replaces the list and leaves the map as it is. getView colours the label
 * and shows a check mark from the map, and it forwards taps to an OnItemClickListener set from
 * outside.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.file.FileDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// 文件详情，版本logadapter
public class FileVersionAdapter extends BaseAdapter {

    private ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem> mList;
    private Context context;

    /**
     * Maps position to selected flag. getIsSelected unboxes the stored value, so every position
     * that getView draws needs an entry here.
     */
    private Map<Integer,Boolean> selectMap = new HashMap<Integer, Boolean>();

    public FileVersionAdapter(Context context) {
        this.context = context;
        this.mList = new ArrayList<>();
    }

    //初始化 map集合 第一项为 true，其余为 false
    public void initSelectedMap(){
        // Entries are only added or overwritten. If the list shrinks from 5 items to 3, keys 3 and
        // 4 stay in the map as false, and an empty list leaves the map untouched.
        if(mList.size()!=0){
            for(int i=0;i<mList.size();i++){
                if (i==0) selectMap.put(i,true);
                else selectMap.put(i,false);
            }
        }
    }
    private OnItemClickListener mOnItemClickListener;
    // 新增数据
    public void addData(ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem> list){

        if (mList == null){
            mList = new ArrayList<>();
        }

        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
        // notifyDataSetChanged only asks the list to redraw, so the map is filled here before
        // getView reads it.
        initSelectedMap();
    }


    /**
     * True only when the list exists and holds at least one version.
     */
    public boolean ishaveData(){
        return !(mList==null || mList.size()<=0);
    }


    //改变数据
    public void changeData(ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem> list){
        if (mList == null){
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = View.inflate(context, R.layout.item_file_edition, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        FileDetailEntity.DataBean.VersionInfoBean.VersionItem bean = mList.get(i);
        String editionCode =  context.getResources().getString(R.string.file_edition) + bean.version;
        holder.tvEditionCode.setText(editionCode);

        String time = bean.createdate == null ? "" : bean.createdate;
        holder.tvEditionTime.setText(time);


        // A selected row gets its label in color_17315C with the mark visible. Other rows get
        // color_E5851A with the mark INVISIBLE, which keeps its space so the row does not shift.
        if (getIsSelected(i)) {
            holder.tvEditionCode.setTextColor(context.getResources().getColor(R.color.color_17315C));
            holder.ivFileEditionSelected.setVisibility(View.VISIBLE);
        }else {
            holder.tvEditionCode.setTextColor(context.getResources().getColor(R.color.color_E5851A));
            holder.ivFileEditionSelected.setVisibility(View.INVISIBLE);
        }

        // 判断是否需要展示变更描述
        if (bean.message != null){
            // A null message hides the whole description block with GONE. Any non-null message,
            // even an empty one, is shown after the file_change_desc prefix.
            holder.llChangeDesc.setVisibility(View.VISIBLE);
            String message = context.getResources().getString(R.string.file_change_desc) + bean.message;
            holder.tvChangeDescContent.setText(message);
        }else {
            holder.llChangeDesc.setVisibility(View.GONE);
        }

        // The handler is attached only if a listener was set before this row was drawn; it reports
        // the info layout and this row's position i.
        if (mOnItemClickListener != null){
            holder.llFileEditionInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.llFileEditionInfo, i);
                }
            });
        }

        return view;
    }
    public void setIsSelected(int position,boolean isSelected) {
        this.selectMap.put(position, isSelected);
    }

    public boolean getIsSelected(int position) {
        return selectMap.get(position);
    }
    /**
     * Marks every current position unselected without removing any entries, so keys beyond the
     * list size keep their old values.
     */
    public void resetSelectedMap() {
        for(int i=0;i<mList.size();i++){
            selectMap.put(i, false);
        }
    }
    /**
     * 获取选中状态map
     */
    public Map<Integer, Boolean> getSelectedMap() {

        return selectMap;
    }

    public   interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    static class ViewHolder {
        //版本号tvEditionCode
        @BindView(R.id.tv_edition_code)
        TextView tvEditionCode;
        //版本时间tvEditionTime
        @BindView(R.id.tv_edition_time)
        TextView tvEditionTime;
        //变更描述content
        @BindView(R.id.tv_change_desc_content)
        TextView tvChangeDescContent;
        //变更描述隐藏布局llChangeDesc
        @BindView(R.id.ll_change_desc)
        LinearLayout llChangeDesc;

        @BindView(R.id.iv_file_edition_selected)
        ImageView ivFileEditionSelected;

        @BindView(R.id.ll_file_edition_info)
        LinearLayout llFileEditionInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
