/*
 * Pre-fetches screen data from the server and stores it locally for each object the user has
 * chosen to cache offline. getCacheData reads the saved cache settings and keeps the entries whose
 * cacheflag is "true", but only while the main activity reports caching as open. When the network
 * is up, saveViewData makes three requests for each kept entry: a filter request, a record-type
 * request and a permission request. The record-type response starts one new-page request per
 * record type. Every request is an asynchronous Retrofit callback whose failure handler does
 * nothing. The constructor registers with EventEngine, so unRegister is needed to end that
 * registration.
 */
package com.fenvanix.mobile.util;

import android.content.Context;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.NewCreatTable;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.setting.OfflineSettingEntity;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.offlinecache.CacheSettingUtil;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 缓存初始化界面数据
 */
public class CacheViewUtil implements IEventLife {

    /**
     * Each response callback builds its own row object, so objectId and the page data are set
     * right before each saveOrUpdate.
     */
    FirstPageTable table = new FirstPageTable();
    /**
     * Used only to issue the filter request for each cached object id.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * One instance shared by every new-page callback; each callback overwrites its record type,
     * data and object id right before passing it to saveOrUpdate.
     */
    NewCreatTable createtable = new NewCreatTable();
    firstPageDB firstDB;
    NewCreatDB newDB;
    /**
     * Recreated on each getCacheData call over the store named by cacheObjListData; tag is the key
     * read inside that store.
     */
    private static CacheSettingUtil cacheSettingUtil;
    private static String tag = "cacheSetting";
    private static String cacheObjListData = "cacheObjListData";
    /**
     * Static and rebuilt on every getCacheData call; it is empty when stored settings are empty,
     * or null before any call.
     */
    private static List<OfflineSettingEntity.DataBean.CacheObjectBean> cachelist;
    public Context context;
    /**
     * Registers on the event bus before the two database helpers are built from the same context.
     */
    public CacheViewUtil(Context context){
        register();
        firstDB = new firstPageDB(context);
        newDB = new NewCreatDB(context);
        this.context = context;
    }
    /**
     * Returns a fresh list built from stored settings. For example, stored flags "true", "false",
     * "true" with caching open give two entries; with caching closed, the result is empty.
     * MainUIActivity.instance must be set whenever stored entries exist, because it is
     * dereferenced for each entry.
     */
    public static List<OfflineSettingEntity.DataBean.CacheObjectBean> getCacheData(Context context) {
        cacheSettingUtil = new CacheSettingUtil(context, cacheObjListData);
        List<OfflineSettingEntity.DataBean.CacheObjectBean> cachelistt = cacheSettingUtil.getCacheSettingData(tag);
        cachelist = new ArrayList<>();
        if (cachelistt != null && cachelistt.size() > 0) {
            for (OfflineSettingEntity.DataBean.CacheObjectBean cacheObjectBean : cachelistt) {
                //打开离线缓存,用户开启缓存
                if ("true".equals(MainUIActivity.instance.queryIsOpenCache()))
                {
                    if ("true".equals(cacheObjectBean.cacheflag)) {//开启缓存
                        cachelist.add(cacheObjectBean);
                    }
                }

            }
        }
        return cachelist;
    }
    public void saveViewData(Context context) {
        try {
            // Each getCacheData call here re-reads storage and rebuilds the static list, so the
            // loop bound and each element come from a fresh read.
            if (NetStateUtils.isNetworkConnected(context) && getCacheData(context) != null && getCacheData(context).size() > 0) {
                for (int i = 0; i < getCacheData(context).size(); i++) {
                    // The request is keyed by objid, but the response row is stored under the
                    // objectId returned in the entity.
                    mBeauPresenter.getBeanFilter(getCacheData(context).get(i).objid, new Callback<JsonObject<Object>>() {
                        @Override
                        public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                            JsonObject<Object> body = response.body();
                            if (body == null) return;
                            BeauListFilterEntity entity = JsonUtil.fromJson(body.getData(), BeauListFilterEntity.class);
                            if (entity != null) {
                                // Only objectId and pagedata1 are set on this new row before it is
                                // saved.
                                FirstPageTable row = new FirstPageTable();
                                row.setObjectId(entity.objectId);
                                row.setPagedata1(JsonUtil.toJson(entity));
                                firstDB.saveOrUpdate(row, entity.objectId);

                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        }
                    });
                    // The record-type and permission requests for the same prefix are enqueued
                    // right after the filter request, and nothing orders their completion.
                    setHttpDB(getCacheData(context).get(i).prefix);
                    requestJurisdictionDB(getCacheData(context).get(i).prefix);
                }
            }

        } catch (Exception e) {
            // An exception thrown while enqueuing ends the loop, so any remaining entries are not
            // requested.
            e.printStackTrace();
        }

    }

    /**
     * Requests the record-type list for a prefix. It stores the raw response as pagedata2 under
     * the prefix, then requests a new page for each record type.
     */
    public void setHttpDB(final String prefix){
        //缓存记录类型及新建界面
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("binding", RunTimeManager.getInstance().getServerBinding());
        parameters.put("serviceName", "getObjRecordTypeList");
        parameters.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(parameters)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            // A TypeToken carries the generic element type so the data can be
                            // parsed into a typed list.
                            Type type = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                            }.getType();
                            final List<BeauRecordTypeEntity.DataBean> recordTypes = JsonUtil.fromJson(response.body().getData(), type);
                            // Network state and the cache switch are checked again when the
                            // response arrives, so nothing is written if either has changed since
                            // the request.
                            if (NetStateUtils.isNetworkConnected(context)&&"true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                FirstPageTable row = new FirstPageTable();
                                row.setObjectId(prefix);
                                row.setPagedata2(response.body().toString());
                                firstDB.saveOrUpdate(row, prefix);
                            }
                          try {

                              // Runs even when the storage condition above failed; exceptions are
                              // caught so they do not escape the callback.
                              setCreatData(prefix, recordTypes);
                          }catch (Exception e){
                              e.printStackTrace();
                          }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }
    /**
     * Makes one newPageForMobile request per record type, or a single request with an empty
     * recordType when the list is null or empty. With two record types, two rows are saved, keyed
     * by (record type id, prefix).
     */
    private void setCreatData(final String prefix, final List<BeauRecordTypeEntity.DataBean> recordTypes) {

        //离线模式时 的显示的界面内容（缓存）
        if (recordTypes != null && recordTypes.size() > 0) {//有记录类型
            for (int i = 0; i < recordTypes.size(); i++) {
                // A final copy of the loop index lets the callback look up the record type that
                // matches this request.
                final int index = i;
                {
                    Map<String, Object> parameters = new HashMap<>();
                    parameters.put("binding", RunTimeManager.getInstance().getServerBinding());
                    parameters.put("serviceName", "newPageForMobile");
                    parameters.put("obj", prefix);
                    parameters.put("recordType", recordTypes.get(i).getId());
                    CCData.INSTANCE.getPartnerService().getFilter(parameters)
                            .enqueue(new Callback<JsonObject<Object>>() {
                                @Override
                                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                    if (response.body() == null) return;
                                    if (response.body().isSuccess()) {
                                        if (NetStateUtils.isNetworkConnected(context)&&"true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                            createtable.setRecordtypeid(recordTypes.get(index).getId());
                                            createtable.setCreatdata(response.body().toString());
                                            createtable.setObjectid(prefix);
                                            newDB.saveOrUpdate(createtable, recordTypes.get(index).getId(), prefix);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                                }
                            });
                }
            }
        } else {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("binding", RunTimeManager.getInstance().getServerBinding());
            parameters.put("serviceName", "newPageForMobile");
            parameters.put("obj", prefix);
            // The empty record type is used both as the request value and as the storage key for
            // this object.
            parameters.put("recordType", "");
            CCData.INSTANCE.getPartnerService().getFilter(parameters)
                    .enqueue(new Callback<JsonObject<Object>>() {
                        @Override
                        public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                            if (response.body() == null) return;
                            if (response.body().isSuccess()) {
                                if (NetStateUtils.isNetworkConnected(context)&&"true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                    createtable.setRecordtypeid("");
                                    createtable.setCreatdata(response.body().toString());
                                    createtable.setObjectid(prefix);
                                    newDB.saveOrUpdate(createtable, "", prefix);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                        }
                    });
        }

    }

    /**
     * Fetches object permissions for a prefix and stores the raw response in SpUtil, with the
     * prefix string itself as the key.
     */
    private void requestJurisdictionDB(final String prefix) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("binding", RunTimeManager.getInstance().getServerBinding());
        parameters.put("serviceName", "getObjectPermissionByPrefix");
        parameters.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(parameters)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            if (NetStateUtils.isNetworkConnected(context)&&"true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                SpUtil.putString(context, prefix, response.body().toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });

    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * The method has no body, so receiving this event has no effect.
     */
    public void onEventMainThread(BeauEventList.BeauListFilterEvent beauListFilterEvent) {

    }

}
