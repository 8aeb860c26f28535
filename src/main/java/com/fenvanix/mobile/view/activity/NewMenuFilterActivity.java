package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.model.MenuTabModel;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.shouyerefrence;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chooses the tiles of the home page: every tab of the user's menus ("sort.filter") with the ones
 * shown now ("alsotrue") checked. Save posts the new list (shouyerefrence), which the home page
 * shows and stores; tiles already shown keep their order, new ones follow.
 */
public class NewMenuFilterActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /** The home page's own "add" tile, which it appends itself. */
    private static final String ADD_MORE = "android:addmore";

    private final List<MenuTabModel> tabs = new ArrayList<>();
    private final List<MenuTabModel> shown = new ArrayList<>();
    private ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_menu_filter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ZentaRioTitleBar headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        headerbar.setRightText(getString(R.string.save));
        headerbar.setTitle(getString(R.string.bianji));

        List<MenuModel> menus = (List<MenuModel>) getIntent().getSerializableExtra("sort.filter");
        List<MenuTabModel> current = (List<MenuTabModel>) getIntent().getSerializableExtra("alsotrue");
        if (current != null) {
            for (MenuTabModel tab : current) {
                if (tab != null && !ADD_MORE.equals(tab.objId)) {
                    shown.add(tab);
                }
            }
        }
        Map<String, MenuTabModel> all = new LinkedHashMap<>();
        for (MenuTabModel tab : shown) {
            all.put(key(tab), tab);
        }
        if (menus != null) {
            for (MenuModel menu : menus) {
                if (menu == null || menu.tab == null) {
                    continue;
                }
                for (MenuTabModel tab : menu.tab) {
                    if (tab != null && !all.containsKey(key(tab))) {
                        all.put(key(tab), tab);
                    }
                }
            }
        }
        tabs.addAll(all.values());
        List<String> names = new ArrayList<>();
        for (MenuTabModel tab : tabs) {
            names.add(tab.tab_name != null ? tab.tab_name : tab.tabName == null ? "" : tab.tabName);
        }
        listView = (ListView) findViewById(R.id.menu_filter_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < shown.size(); i++) {
            listView.setItemChecked(i, true);
        }
    }

    private static String key(MenuTabModel tab) {
        return tab.id != null ? tab.id : String.valueOf(tab.objId);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        shouyerefrence event = new shouyerefrence();
        event.list = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            if (listView.isItemChecked(i)) {
                event.list.add(tabs.get(i));
            }
        }
        EventEngine.post(event);
        finish();
    }
}
