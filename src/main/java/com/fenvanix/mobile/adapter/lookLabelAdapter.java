/*
 * Builds the tag views for a flow layout of labels. For each position, getView inflates
 * label_item, writes the entry's name into its text view and picks a rounded background drawable
 * from the entry's color code.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.model.LabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class lookLabelAdapter extends TagAdapter {
    List<LabelBean.DataBean> datas;
    Context mcontext;

    public lookLabelAdapter(List<LabelBean.DataBean> datas, Context mcontext) {
        super(datas);
        this.mcontext = mcontext;
        this.datas = datas;
    }

    @Override
    public View getView(FlowLayout parent, final int position, Object o) {

        // Inflating with a null parent means the root layout params in label_item are not applied.
        // A new view is built on every call.
        View mview = LayoutInflater.from(mcontext).inflate(R.layout.label_item, null);
        TextView label_value_name = (TextView) mview.findViewById(R.id.label_value_name);
        label_value_name.setText(datas.get(position).getName());
        // The literal sits on the left of equals, so a null color matches no branch instead of
        // throwing. An unknown or null code leaves the background the layout already defines.
        if ("hong".equals(datas.get(position).getColor())) {
            label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
        } else if ("huang".equals(datas.get(position).getColor())) {
            label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
        } else if ("lv".equals(datas.get(position).getColor())) {
            label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
        } else if ("lan".equals(datas.get(position).getColor())) {
            label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
        } else if ("hui".equals(datas.get(position).getColor())) {
            label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
        }
        return mview;
    }


    public interface DeleteIcon {
        void delete(int position);
    }
}
