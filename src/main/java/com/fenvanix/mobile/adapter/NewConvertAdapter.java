package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ConvertState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The converted states a lead can be given. The tick marks the row flagged in the shared check
 * map; at first that is the row whose codevalue is the current state.
 */
public class NewConvertAdapter extends BaseAdapter {
    private static Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();

    private Context context;
    private List<ConvertState.State> list;

    public NewConvertAdapter(Context context, List<ConvertState.State> list, String state) {
        this.context = context;
        this.list = list;
        isCheck = new HashMap<Integer, Boolean>();
        for (int i = 0; i < getCount(); i++) {
            isCheck.put(i, state != null && state.equals(list.get(i).codevalue));
        }
    }

    public static boolean getChck(int position) {
        return Boolean.TRUE.equals(isCheck.get(position));
    }

    public static void setChck(int position, boolean check) {
        isCheck.put(position, check);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.new_relate_list_item, parent, false);
        }
        String value = list.get(position).codevalue;
        ((TextView) convertView.findViewById(R.id.textRelated)).setText(value == null ? "" : value);
        convertView.findViewById(R.id.imgYes).setVisibility(getChck(position) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
