package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.db.NewFilterDB;
import com.fenvanix.mobile.entity.FilterDbEntity;
import com.fenvanix.mobile.manager.UserManager;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * The saved filter fields of an object: the field's label and a box for the value to filter by.
 * What is typed goes straight into the row's entity; updateDB stores the entities in the user's
 * filter database.
 */
public class NewFilterAdapter extends BaseAdapter {
    private Context context;
    private List<FilterDbEntity> list;
    private String prefix;
    private String entityId;

    public NewFilterAdapter(Context context, List<FilterDbEntity> list, String prefix, String entityId) {
        this.context = context;
        this.list = list;
        this.prefix = prefix;
        this.entityId = entityId;
    }

    /** The rows with the text typed into them. */
    public List<FilterDbEntity> getListDate() {
        return list;
    }

    /** Saves the typed values of every row. */
    public void updateDB() {
        NewFilterDB db = new NewFilterDB(context, UserManager.getManager().getUser().userId + "NewFilter");
        for (FilterDbEntity entity : list) {
            try {
                db.updateFilterDbEntity(entity);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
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
        final EditText value;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_filter, parent, false);
            value = convertView.findViewById(R.id.et_new_filter_value);
            value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The box's tag is the entity of the row it shows now.
                    Object entity = value.getTag();
                    if (entity instanceof FilterDbEntity) {
                        ((FilterDbEntity) entity).setEdittext(s.toString());
                    }
                }
            });
        } else {
            value = convertView.findViewById(R.id.et_new_filter_value);
        }
        FilterDbEntity item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_new_filter_label)).setText(item.getLabel() == null ? "" : item.getLabel());
        value.setTag(null);
        value.setText(item.getEdittext() == null ? "" : item.getEdittext());
        value.setTag(item);
        return convertView;
    }
}
