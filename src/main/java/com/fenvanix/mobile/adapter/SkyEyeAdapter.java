package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.model.SearchEntity;
import com.fenvanix.mobile.view.activity.SkyEyeResultActivity;

import java.util.List;

/**
 * The companies found by the business-register search: name (searched text marked), status,
 * legal person, registered capital and founding date. A tap opens the company's result page with
 * the row's entity and the whole response.
 */
public class SkyEyeAdapter extends BaseAdapter {
    private Context context;
    private List<SearchEntity> list;
    private String searchStr;
    private String jsonData;

    public SkyEyeAdapter(Context context, List<SearchEntity> list, String searchStr, String jsonData) {
        this.context = context;
        this.list = list;
        this.searchStr = searchStr;
        this.jsonData = jsonData;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sky_eye, parent, false);
        }
        final SearchEntity item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_eye_name)).setText(NQueryListAdapter.mark(item.name, searchStr));
        ((TextView) convertView.findViewById(R.id.tv_eye_status)).setText(text(item.regStatus));
        ((TextView) convertView.findViewById(R.id.tv_eye_legal)).setText(text(item.legalPersonName));
        ((TextView) convertView.findViewById(R.id.tv_eye_capital)).setText(text(item.regCapital));
        ((TextView) convertView.findViewById(R.id.tv_eye_time)).setText(text(item.estiblishTime));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SkyEyeResultActivity.class);
                intent.putExtra("DATA", item);
                intent.putExtra("JsonData", jsonData);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
