package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields a filter can be added for. A field already saved as a filter (havedb "have") is
 * shown checked and cannot be picked; otherwise a tap checks that one field. Every tap is handed
 * to the OnSelectItemListener.
 */
public class NewFilterListAdapter extends BaseAdapter {
    private Context context;
    private List<BeauListFilterEntity.SearchFilter> list = new ArrayList<BeauListFilterEntity.SearchFilter>();
    private int selectItem = -1;
    private OnSelectItemListener mOnSelectItemListener;

    public interface OnSelectItemListener {
        void onSelectItem(int position, BeauListFilterEntity.SearchFilter searchFilter);
    }

    public NewFilterListAdapter(Context context) {
        this.context = context;
    }

    public void changeData(List<BeauListFilterEntity.SearchFilter> list) {
        this.list = list == null ? new ArrayList<BeauListFilterEntity.SearchFilter>() : list;
        notifyDataSetChanged();
    }

    public void setmOnSelectItemListener(OnSelectItemListener listener) {
        this.mOnSelectItemListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BeauListFilterEntity.SearchFilter getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check_text, parent, false);
        }
        final BeauListFilterEntity.SearchFilter item = list.get(position);
        final boolean saved = "have".equals(item.havedb);
        ((TextView) convertView.findViewById(R.id.tv_check_text)).setText(item.label == null ? "" : item.label);
        CheckBox check = convertView.findViewById(R.id.cb_item_check);
        check.setChecked(saved || position == selectItem);
        check.setEnabled(!saved);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!saved) {
                    selectItem = position;
                    notifyDataSetChanged();
                }
                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener.onSelectItem(position, item);
                }
            }
        });
        return convertView;
    }
}
