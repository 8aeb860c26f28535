package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The coworkers to mention, sorted by letter with a letter heading over each group. A person is
 * shown checked while the app-wide contactmap holds their id.
 */
public class AtNewContaxtAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private List<CoworkerEntity> list;

    public AtNewContaxtAdapter(Context context, List<CoworkerEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<CoworkerEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CoworkerEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_person, null);
        }
        CoworkerEntity entity = list.get(position);
        TextView letter = convertView.findViewById(R.id.tv_person_letter);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(entity.getSortLetters());
        } else {
            letter.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(UrlTools.getTopImage(entity.getId()),
                (ImageView) convertView.findViewById(R.id.iv_person_head), ImageLoaderUtils_circle.MyDisplayImageOptions());
        ((TextView) convertView.findViewById(R.id.tv_person_name)).setText(entity.getName());
        CheckBox check = convertView.findViewById(R.id.cb_person_check);
        check.setVisibility(View.VISIBLE);
        check.setChecked(AppContext.getInstance().contactmap.containsKey(entity.getId()));
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The first row whose letter starts with the given char, or -1. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortLetters = list.get(i).getSortLetters();
            if (!TextUtils.isEmpty(sortLetters) && Character.toUpperCase(sortLetters.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    /** The letter (as a char) of the row. */
    @Override
    public int getSectionForPosition(int position) {
        String sortLetters = list.get(position).getSortLetters();
        return TextUtils.isEmpty(sortLetters) ? '#' : sortLetters.charAt(0);
    }
}
