package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The labels to pick: name in the label's colour and a check box; a tap ticks or unticks the
 * label (isselect).
 */
public class LabelAdapter extends BaseAdapter {

    private final Context context;
    private List<CreateAndEditBean.zentarioLabelModel> list = new ArrayList<>();

    public LabelAdapter(Context context, List<CreateAndEditBean.zentarioLabelModel> list) {
        this.context = context;
        changeData(list);
    }

    /** The labels shown, with their isselect flags. */
    public List<CreateAndEditBean.zentarioLabelModel> getList() {
        return list;
    }

    public void changeData(List<CreateAndEditBean.zentarioLabelModel> data) {
        if (data != list) {
            list = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    /** Drops the unticked labels from the given list. */
    public void setDataDelete(List<CreateAndEditBean.zentarioLabelModel> data) {
        Iterator<CreateAndEditBean.zentarioLabelModel> it = data.iterator();
        while (it.hasNext()) {
            if (!it.next().isselect) {
                it.remove();
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_check_text, null);
        }
        final CreateAndEditBean.zentarioLabelModel label = list.get(position);
        TextView name = convertView.findViewById(R.id.tv_check_text);
        name.setText(label.name);
        int color = Color.BLACK;
        if (!TextUtils.isEmpty(label.color)) {
            try {
                color = Color.parseColor(label.color);
            } catch (IllegalArgumentException e) {
                color = Color.BLACK;
            }
        }
        name.setTextColor(color);
        final CheckBox check = convertView.findViewById(R.id.cb_item_check);
        check.setChecked(label.isselect);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                label.isselect = !label.isselect;
                check.setChecked(label.isselect);
            }
        });
        return convertView;
    }
}
