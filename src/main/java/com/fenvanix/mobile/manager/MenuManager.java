package com.fenvanix.mobile.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.cloudframe.model.MenuTabModel;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.view.activity.BeauListActivity;
import com.fenvanix.mobile.view.web.WebViewActivtiy;

import java.util.Iterator;
import java.util.List;

/**
 * Rules of the side menu (the cached menu of CacheManager): which tabs stay, which tab a url
 * belongs to, the icon of a recent record, and the screen a tab opens.
 */
public class MenuManager {

    private static MenuManager instance;

    public static synchronized MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    /**
     * Drops tabs without an id or name and then groups left without tabs.
     */
    public void filterMenus(List<MenuModel> menus) {
        if (menus == null) {
            return;
        }
        Iterator<MenuModel> groups = menus.iterator();
        while (groups.hasNext()) {
            MenuModel group = groups.next();
            if (group == null) {
                groups.remove();
                continue;
            }
            if (group.tab != null) {
                Iterator<MenuTabModel> tabs = group.tab.iterator();
                while (tabs.hasNext()) {
                    MenuTabModel tab = tabs.next();
                    if (tab == null || TextUtils.isEmpty(tab.id) || TextUtils.isEmpty(tabName(tab))) {
                        tabs.remove();
                    }
                }
            }
            if (group.tab == null || group.tab.isEmpty()) {
                groups.remove();
            }
        }
    }

    /**
     * True when the url is an object (record list) tab: it holds "/query.action?obj=", and is no
     * report ("query.action?obj=rep"). Same rule as the search list.
     */
    public static boolean isEntityMenuTab(String url) {
        if (StringUtils.contains(url, "query.action?obj=rep")) {
            return false;
        }
        return StringUtils.contains(url, "/query.action?obj=");
    }

    /**
     * The object id in a tab url: the value of its "obj" parameter ("...query.action?obj=a01&m=x"
     * gives "a01"); "" when it has none.
     */
    public String getObjID(String url) {
        if (url == null) {
            return "";
        }
        int start = url.indexOf("obj=");
        while (start > 0 && url.charAt(start - 1) != '?' && url.charAt(start - 1) != '&') {
            start = url.indexOf("obj=", start + 1);
        }
        if (start < 0) {
            return "";
        }
        start += 4;
        int end = url.indexOf('&', start);
        return end < 0 ? url.substring(start) : url.substring(start, end);
    }

    /**
     * Gives the record the icon of its object's tab in the menu (by object id, else by tab id).
     */
    public void matchRecordIcon(MyRecentRecords.MyRecord record) {
        if (record == null) {
            return;
        }
        MenuTabModel tab = findTab(record.getObjid());
        if (tab == null) {
            tab = findTabById(record.getTabid());
        }
        if (tab != null && !TextUtils.isEmpty(tab.imageId)) {
            record.setImageId(tab.imageId);
        }
    }

    /**
     * Opens the tab: an object tab (isEntityMenuTab) as the record list, anything else as the
     * web page the caller has put in AppContext.urlString.
     */
    public void enterMenuDetailOrList(MenuTabModel tab, Activity activity) {
        Intent intent;
        if (tab != null && isEntityMenuTab(tab.url)) {
            intent = new Intent(activity, BeauListActivity.class);
            intent.putExtra("extra.id", tab.objId);
            intent.putExtra("extra.name", tabName(tab));
            intent.putExtra("extra.url", tab.url == null ? "" : tab.url);
            intent.putExtra("prefix", tab.prefix == null ? "" : tab.prefix);
        } else {
            intent = new Intent(activity, WebViewActivtiy.class);
        }
        activity.startActivity(intent);
    }

    private static String tabName(MenuTabModel tab) {
        return TextUtils.isEmpty(tab.tabName) ? tab.tab_name : tab.tabName;
    }

    private static MenuTabModel findTab(String objId) {
        List<MenuModel> menus = CacheManager.getInstance().getMenu();
        if (menus == null) {
            return null;
        }
        for (MenuModel group : menus) {
            if (group == null || group.tab == null) {
                continue;
            }
            for (MenuTabModel tab : group.tab) {
                if (tab == null) {
                    continue;
                }
                if (objId != null && objId.equals(tab.objId)) {
                    return tab;
                }
            }
        }
        return null;
    }

    private static MenuTabModel findTabById(String id) {
        if (id == null) {
            return null;
        }
        List<MenuModel> menus = CacheManager.getInstance().getMenu();
        if (menus == null) {
            return null;
        }
        for (MenuModel group : menus) {
            if (group != null && group.tab != null) {
                for (MenuTabModel tab : group.tab) {
                    if (tab != null && id.equals(tab.id)) {
                        return tab;
                    }
                }
            }
        }
        return null;
    }
}
