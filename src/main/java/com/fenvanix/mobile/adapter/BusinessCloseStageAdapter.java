/*
 * Lists business stages, each row showing a stage's display value and a selection mark. The mark's
 * visibility comes from selectedMap, which is keyed by position. The map is built once in the
 * constructor, where each stage whose stepStatus is "currentStepOnGoing" starts marked. Callers
 * change marks through setIsSelected and resetSelectedMap and read them back through getIsSelector
 * and getSelectedMap. None of these methods refreshes the list, so notifyDataSetChanged must
 * follow a change for it to show.
 */
package com.fenvanix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.beaudetailmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessCloseStageAdapter extends BaseAdapter {
    public List<beaudetailmodel.JsonmsgItem> mList = new ArrayList<>();
    public final Activity context;
    private TextView tvStageContent;
    private ImageView ivStageSelect;
    private RelativeLayout rlStageClose;
    /**
     * Holds one entry per position of the list as it was at construction. getView and
     * getIsSelector unbox the stored Boolean, so every position shown or queried needs an entry.
     */
    private Map<Integer, Boolean> selectedMap;

    public BusinessCloseStageAdapter(Context context, List<beaudetailmodel.JsonmsgItem> mList) {
        // The context must be an Activity; any other context throws ClassCastException here.
        this.context = (Activity) context;
        // The caller's list is kept by reference and must not be null, since initSelectedMap calls
        // size on it right away.
        this.mList = mList;// 获取传递过来的List
        initSelectedMap();
    }

    private void initSelectedMap() {
        selectedMap = new HashMap<>();
        // An empty list leaves the map empty; every stage with the matching status is marked, so
        // more than one can start selected.
        if (mList.size()!=0){
            for (int i = 0; i < mList.size(); i++) {
                if ("currentStepOnGoing".equals(mList.get(i).stepStatus)) {
                    selectedMap.put(i, true);
                } else {
                    selectedMap.put(i, false);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. The view fields below
        // therefore refer only to the most recently built row.
        View view = View.inflate(context, R.layout.item_business_stage_select, null);
        RelativeLayout rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        rlStageClose = (RelativeLayout) view.findViewById(R.id.rl_stage_close);
        tvStageContent = (TextView) view.findViewById(R.id.tv_stage_content);
        ivStageSelect = (ImageView) view.findViewById(R.id.iv_stage_select);
        tvStageContent.setText(mList.get(position).displayvalue == null ? "" : mList.get(position).displayvalue);
        // INVISIBLE rather than GONE keeps the mark's space, so text stays aligned whether or not
        // a row is marked.
        ivStageSelect.setVisibility(selectedMap.get(position) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * 修改列表项的选中状态
     *
     * @param position
     */
    public void setIsSelected(int position, boolean status) {
        selectedMap.put(position, status);
    }

    /**
     * 获取列表项的选中状态
     *
     * @param position
     * @return
     */
    public boolean getIsSelector(int position) {
        return selectedMap.get(position);
    }

    /**
     * 重置列表项状态
     */
    public void resetSelectedMap() {
        // Only positions within the current list size are reset to false.
        for (int i = 0; i < mList.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    /**
     * 获得整个列表项状态
     *
     * @return
     */
    public Map<Integer, Boolean> getSelectedMap() {
        return selectedMap;
    }
}
