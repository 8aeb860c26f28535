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

    /** Replaces the entry of the domain yuMing by settingUrl. */
    public void updateData(SettingUrl settingUrl, String yuMing) throws DbException {
        store.delete(yuMing, null);
        store.insert(store.field(settingUrl, "yuMing"), null, settingUrl);
    }

    public void deleteData(String yuMing) throws DbException {
        store.delete(yuMing, null);
    }

    public List<SettingUrl> queryAll() throws DbException {
        return store.all(SettingUrl.class, false);
    }
}
