package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.SettingUrl;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * The server addresses the user has added, keyed by domain (yuMing).
 */
public class SettingUrlListDB {

    private final RowStore store;

    public SettingUrlListDB(Context context) {
        store = new RowStore(context, "zentario_settingurl");
    }

    public boolean isHaveObject(String yuMing) {
        try {
            return store.exists(yuMing, null);
        } catch (DbException e) {
            return false;
        }
    }

    public void addData(SettingUrl settingUrl) throws DbException {
        store.insert(store.field(settingUrl, "yuMing"), null, settingUrl);
    }

    /** The entry of the domain yuMing takes the tag and address that settingUrl has; it stays under yuMing. */
    public void updateData(SettingUrl settingUrl, String yuMing) throws DbException {
        SettingUrl row = store.find(yuMing, null, SettingUrl.class);
        if (row == null) {
            return;
        }
        String tagName = store.field(settingUrl, "tagName");
        String allUrl = store.field(settingUrl, "allUrl");
        if (tagName != null) {
            row.setTagName(tagName);
        }
        if (allUrl != null) {
            row.setAllUrl(allUrl);
        }
        store.replace(yuMing, null, row);
    }

    public void deleteData(String yuMing) throws DbException {
        store.delete(yuMing, null);
    }

    public List<SettingUrl> queryAll() throws DbException {
        return store.all(SettingUrl.class, false);
    }
}
