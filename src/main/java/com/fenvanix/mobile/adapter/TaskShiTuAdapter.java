package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.model.TaskShiTuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The task views to choose from. The chosen row is checked: the one at the selected position, or,
 * before any choice, the one whose tag is the current timeline. A tap hands the row to the
 * OnSelectItemListener.
 */
public class TaskShiTuAdapter extends BaseAdapter {
    private Context context;
    private String tag;
    private int selectItem = -1;
    private List<TaskShiTuModel> list = new ArrayList<TaskShiTuModel>();
    private OnSelectItemListener mOnSelectItemListener;

    public interface OnSelectItemListener {
        void onSelectItem(int pos, TaskShiTuModel tm);
    }

    public TaskShiTuAdapter(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public void changeData(List<TaskShiTuModel> list) {
        this.list = list == null ? new ArrayList<TaskShiTuModel>() : list;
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
    public TaskShiTuModel getItem(int position) {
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
        final TaskShiTuModel item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_check_text)).setText(item.shituname == null ? "" : item.shituname);
        boolean checked = selectItem >= 0 ? selectItem == position : tag != null && tag.equals(item.shitutag);
        ((CheckBox) convertView.findViewById(R.id.cb_item_check)).setChecked(checked);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem = position;
                notifyDataSetChanged();
                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener.onSelectItem(position, item);
                }
            }
        });
        return convertView;
    }
}
