package com.fenvanix.mobile.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The coworkers of the logged-in user, kept in a local SQLite table (one row per user id with
 * the entity as JSON), and the mapping between CRM user ids and IM (Easemob) user names.
 */
public class ContactsManager {

    private static final String DB_NAME = "zentario_contacts.db";
    private static final String TABLE = "contacts";

    private static ContactsManager instance;
    private final Gson gson = new Gson();
    private final DbHelper helper;

    private ContactsManager(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    public static synchronized ContactsManager getInstance() {
        if (instance == null) {
            instance = new ContactsManager(CApplication.getApp());
        }
        return instance;
    }

    /**
     * IM user name of a CRM user id: IM names are lower case.
     */
    public String encodeHXuserName(String userId) {
        return userId == null ? "" : userId.toLowerCase(Locale.ROOT);
    }

    /** IM user name of the logged-in user. */
    public String getUserEaseId() {
        return encodeHXuserName(RunTimeManager.getInstance().getUserId());
    }

    /**
     * Loads the active users of the organisation ("ccuser" rows with isusing = '1', up to 800)
     * and replaces the local table with them.
     */
    public void syncContactes() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "pageQuery");
        map.put("optype", "mobile");
        map.put("pageNUM", 1);
        map.put("pageSize", 800);
        map.put("objectApiName", "ccuser");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("expressions", "isusing = '1'");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                List<CoworkerEntity> list = JsonUtil.fromJson(response.body().getData(),
                        new TypeToken<List<CoworkerEntity>>() {
                        }.getType());
                if (list != null) {
                    replaceAll(list);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private synchronized void replaceAll(List<CoworkerEntity> list) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            for (CoworkerEntity e : list) {
                insert(db, e);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void insert(SQLiteDatabase db, CoworkerEntity e) {
        String id = keyOf(e);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("userid", id);
        values.put("name", e.getName());
        values.put("json", gson.toJson(e));
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static String keyOf(CoworkerEntity e) {
        if (e == null) {
            return null;
        }
        return TextUtils.isEmpty(e.getUserId()) ? e.getId() : e.getUserId();
    }

    public synchronized void saveContactesToDB(CoworkerEntity entity) {
        insert(helper.getWritableDatabase(), entity);
    }

    public synchronized List<CoworkerEntity> getContactesFromDB() {
        List<CoworkerEntity> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"json"}, null, null, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                list.add(gson.fromJson(c.getString(0), CoworkerEntity.class));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public synchronized CoworkerEntity getContactById(String userId) {
        if (userId == null) {
            return null;
        }
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"json"}, "userid = ?",
                new String[]{userId}, null, null, null);
        try {
            return c.moveToFirst() ? gson.fromJson(c.getString(0), CoworkerEntity.class) : null;
        } finally {
            c.close();
        }
    }

    public synchronized void clearContactCache() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    /** The cached coworker as the user of the profile screen. */
    public ChatUser covert2ChatUser(CoworkerEntity entity) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("userid", keyOf(entity));
        o.addProperty("name", entity.getName());
        o.addProperty("title", entity.getDepartment());
        return gson.fromJson(o, ChatUser.class);
    }

    /** The user of the profile screen as a coworker row. */
    public static CoworkerEntity covert2ContactEntity(ChatUser user) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("userId", user.getUserid());
        o.addProperty("id", user.getUserid());
        o.addProperty("name", user.getName());
        o.addProperty("userName", user.getName());
        o.addProperty("department", user.getTitle());
        o.addProperty("ismefollow", user.isIsfollowme());
        return new Gson().fromJson(o, CoworkerEntity.class);
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (userid TEXT PRIMARY KEY, name TEXT, json TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
