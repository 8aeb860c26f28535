package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.NewTaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a pick list (states, types, keywords): the option's text - its deflangval for a
 * dependent list ("yilai"), else its label, else its codevalue - and a check mark on the chosen
 * rows. The screen marks rows through setIsSelector and reads them through getIsSelector.
 */
public class NewTaskAdapter extends BaseAdapter {

    private final Context context;
    private final List<NewTaskBean.mDlist> list;
    private final String yilai;
    private final List<Boolean> isSelector = new ArrayList<>();
    private String strContent;
    private boolean multiple;

    public NewTaskAdapter(Context context, List<NewTaskBean.mDlist> list, String yilai, String leixing) {
        this.context = context;
        this.list = list == null ? new ArrayList<NewTaskBean.mDlist>() : list;
        this.yilai = yilai;
        for (int i = 0; i < this.list.size(); i++) {
            isSelector.add(false);
        }
    }

    public NewTaskAdapter(Context context, List<NewTaskBean.mDlist> list, String yilai) {
        this(context, list, yilai, null);
    }

    public NewTaskAdapter(Context context, NewTaskBean data) {
        this(context, data.data, null, null);
    }

    public List<Boolean> getIsSelector() {
        return isSelector;
    }

    public boolean getIsSelector(int position) {
        return isSelector.get(position);
    }

    public void setIsSelector(int position, boolean selected) {
        isSelector.set(position, selected);
        notifyDataSetChanged();
    }

    /** The value chosen before. */
    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    /** Switches to several choices: chosen rows show a check box mark instead of a tick. */
    public void SetImageyesa() {
        multiple = true;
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
            convertView = View.inflate(context, R.layout.item_simple_text, null);
        }
        NewTaskBean.mDlist item = list.get(position);
        String text = "yilai".equals(yilai) ? item.deflangval : item.label;
        if (text == null) {
            text = item.codevalue;
        }
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(text);
        ImageView mark = convertView.findViewById(R.id.iv_item_arrow);
        mark.setImageResource(multiple ? R.drawable.ic_square_blue : R.drawable.icon_state_checked);
        mark.setVisibility(isSelector.get(position) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
