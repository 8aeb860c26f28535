/*
 * Shows a list of FractionDetailItem names, one short row each, with a semicolon after every name.
 * Each inflated row gets one ViewCache holding its TextView, kept in the row's tag for reuse.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.FractionDetailEntity;

import java.util.List;

public class FractionListAdapter extends BaseAdapter{
    private Context context;

    private List<FractionDetailEntity.FractionDetailItem> mList;


    public FractionListAdapter(Context context,List<FractionDetailEntity.FractionDetailItem> mList) {

        this.context = context;
        // The list is stored as given, so getCount and getView follow the caller's list.
        this.mList = mList;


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
        ViewCache viewCache = null;

        if (convertView == null) {
            viewCache = new ViewCache();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fraction_list_item, null);
            viewCache.name = (TextView) convertView
                    .findViewById(R.id.fraction_item_name);

            // The name view's tag holds the position the row was first created for; it is not
            // updated when the row is reused.
            viewCache.name.setTag(Integer.valueOf(position));
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCache) convertView.getTag();
        }
        String str = mList.get(position).name;
        // String concatenation turns the name "A" into "A;" and a null name into "null;".
        viewCache.name.setText(str +";");


        return convertView;
    }
    class ViewCache {
        ImageView imageView;
        TextView name;

    }
}
