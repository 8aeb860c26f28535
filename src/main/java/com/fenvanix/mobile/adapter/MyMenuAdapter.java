package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.model.MenuTabModel;
import com.fenvanix.mobile.R;

import java.util.List;

/**
 * The side menu: one group per module (its label), the module's tabs as children.
 */
public class MyMenuAdapter extends BaseExpandableListAdapter {

    private final List<MenuModel> menus;
    private final Context context;

    public MyMenuAdapter(List<MenuModel> menus, Context context) {
        this.menus = menus;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return menus.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MenuTabModel> tabs = menus.get(groupPosition).tab;
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public MenuModel getGroup(int groupPosition) {
        return menus.get(groupPosition);
    }

    @Override
    public MenuTabModel getChild(int groupPosition, int childPosition) {
        return menus.get(groupPosition).tab.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_simple_text, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(getGroup(groupPosition).label);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_simple_text, null);
            convertView.setPadding(convertView.getPaddingLeft() * 3, convertView.getPaddingTop(),
                    convertView.getPaddingRight(), convertView.getPaddingBottom());
        }
        MenuTabModel tab = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(TextUtils.isEmpty(tab.tabName) ? tab.tab_name : tab.tabName);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
