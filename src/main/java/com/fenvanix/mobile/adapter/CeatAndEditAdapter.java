package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a create/edit pick list: the option's text - deflangval for a dependent list
 * ("yilai"), codevalue for a subject list ("zhuti"), else the label; the placeholder "NODATA" reads
 * "无" - and a check mark on the chosen rows.
 */
public class CeatAndEditAdapter extends BaseAdapter {

    private final Context context;
    private final List<CreateAndEditBean.optionsModel> list;
    private final String yilai;
    private final String leixing;
    private final List<Boolean> isSelector = new ArrayList<>();
    private String strContent;
    private boolean multiple;

    public CeatAndEditAdapter(Context context, List<CreateAndEditBean.optionsModel> list, String yilai, String leixing) {
        this.context = context;
        this.list = list;
        this.yilai = yilai;
        this.leixing = leixing;
        for (int i = 0; i < list.size(); i++) {
            isSelector.add(false);
        }
    }

    public CeatAndEditAdapter(Context context, List<CreateAndEditBean.optionsModel> list, String yilai) {
        this(context, list, yilai, null);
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
        CreateAndEditBean.optionsModel item = list.get(position);
        String text;
        if ("NODATA".equals(item.id)) {
            text = "无";
        } else if ("yilai".equals(yilai)) {
            text = item.deflangval;
        } else if ("zhuti".equals(leixing)) {
            text = item.codevalue;
        } else {
            text = item.label;
        }
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(text);
        ImageView mark = convertView.findViewById(R.id.iv_item_arrow);
        mark.setImageResource(multiple ? R.drawable.ic_square_blue : R.drawable.icon_state_checked);
        mark.setVisibility(isSelector.get(position) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
