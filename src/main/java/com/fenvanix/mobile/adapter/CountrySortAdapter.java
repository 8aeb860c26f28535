package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.model.CountrySortModel;

import java.util.List;

/**
 * The countries sorted by letter, a letter heading over each group: name and dialling code.
 */
public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {

    protected final Context context;
    protected List<CountrySortModel> list;

    public CountrySortAdapter(Context context, List<CountrySortModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<CountrySortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** The text shown right of the name. */
    protected String numberText(CountrySortModel model) {
        return model.countryNumber;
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
            convertView = View.inflate(context, R.layout.item_person, null);
            convertView.findViewById(R.id.iv_person_head).setVisibility(View.GONE);
        }
        CountrySortModel model = list.get(position);
        TextView letter = convertView.findViewById(R.id.tv_person_letter);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(model.sortLetters);
        } else {
            letter.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_person_name)).setText(model.countryName);
        TextView number = convertView.findViewById(R.id.tv_person_sub);
        String text = numberText(model);
        number.setText(text);
        number.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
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
            String sortLetters = list.get(i).sortLetters;
            if (!TextUtils.isEmpty(sortLetters) && Character.toUpperCase(sortLetters.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    /** The letter (as a char) of the row. */
    @Override
    public int getSectionForPosition(int position) {
        String sortLetters = list.get(position).sortLetters;
        return TextUtils.isEmpty(sortLetters) ? '#' : sortLetters.charAt(0);
    }
}
