package com.fenvanix.mobile.im_huanxin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The coworkers to pick for a chat, sorted by their letter with a letter heading over each group.
 * People who are already members (setcheckboxMap) stay checked; each change of the picks tells the
 * screen, which enables its right button.
 */
public class EaseContaxtAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    private List<CoworkerEntity> list;
    private final HashMap<CoworkerEntity, Boolean> checkMap = new HashMap<>();
    private Map<CoworkerEntity, Boolean> memberMap = new HashMap<>();
    private refRightOnclick rightOnclick;

    public EaseContaxtAdapter(Context context, List<CoworkerEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setrefRightOnclick(refRightOnclick rightOnclick) {
        this.rightOnclick = rightOnclick;
    }

    /** The people already in the chat: shown checked, not to be unchecked. */
    public void setcheckboxMap(HashMap<CoworkerEntity, Boolean> map) {
        memberMap = map;
    }

    public HashMap<CoworkerEntity, Boolean> getCheckMap() {
        return checkMap;
    }

    public void updateListView(List<CoworkerEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        final CoworkerEntity entity = list.get(position);
        int padding = DisplayUtils.dp2px(context, 10);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            TextView letter = new TextView(context);
            letter.setBackgroundColor(0xfff2f2f2);
            letter.setPadding(padding, padding / 3, padding, padding / 3);
            letter.setText(entity.getSortLetters());
            item.addView(letter);
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        final CheckBox checkBox = new CheckBox(context);
        boolean member = Boolean.TRUE.equals(memberMap.get(entity));
        checkBox.setChecked(member || Boolean.TRUE.equals(checkMap.get(entity)));
        checkBox.setEnabled(!member);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkMap.put(entity, isChecked);
                if (rightOnclick != null) {
                    rightOnclick.refrightButton();
                }
            }
        });
        row.addView(checkBox);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setTextColor(Color.BLACK);
        name.setText(entity.getUserName());
        texts.addView(name);
        if (!TextUtils.isEmpty(entity.getDepartment())) {
            TextView department = new TextView(context);
            department.setTextColor(Color.GRAY);
            department.setText(entity.getDepartment());
            texts.addView(department);
        }
        row.addView(texts);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isEnabled()) {
                    checkBox.toggle();
                }
            }
        });
        item.addView(row);
        return item;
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

    public interface refRightOnclick {
        void refrightButton();
    }
}
