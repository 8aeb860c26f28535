package com.fenvanix.mobile.view.main.fragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.NewCreatTable;
import com.fenvanix.mobile.entity.UserJurisdictionEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.home.DefaultCreateObjectsEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.CenterDialog;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen fragment that starts creation of tasks, events, contacts and other records, and
 * preloads data used to do this offline. Server calls go through getFilter with a serviceName, and
 * their responses are cached only when the app's open-cache setting is "true".
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler,
        ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain,
        ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel{
    /**
     * Every path in requestJurisdiction that finishes normally sets this back to true.
     */
    private boolean iscanNew = true;
    private PopupWindow mCreatepop;
    /**
     * Record-type count from the last setHttp or setHttpDB response. It stays 0 until then, so
     * clickImportFromContactBook opens the system contact picker.
     */
    private int jilusize;
    private boolean lxrqx;

    private CenterDialog centerDialog;

    private FirstPageTable table;
    private firstPageDB db;
    private String mNewUrl;
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * One row object shared by every setCreatData callback. Each callback fills it and saves it
     * straight away. Retrofit delivers enqueue callbacks on the Android main thread, so one save
     * is not interleaved with another's field writes.
     */
    NewCreatTable createtable = new NewCreatTable();
    NewCreatDB newDB ;


    private void createTask() {
        setCreateTaskOrEventByApp("rw");
    }

    /**
     * A USA country code gives a 12-hour clock with an am/pm marker in month/day/year order. An
     * empty or any other code gives a 24-hour clock in year-month-day order.
     */
    private String getTime() {
        String format_time;
        SimpleDateFormat dateFormat;
        long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else {
            if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
            } else {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }
        }
        format_time = dateFormat.format(currentTime);
        return format_time;
    }

    /**
     * Stores the raw checkIsApp response without checking the cache setting. The onFailure path of
     * setCreateTaskOrEventByApp reads this key, so its offline branch depends on this call having
     * succeeded earlier.
     */
    public void setCreateTaskOrEventByAppDB(final String is) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> objectData = response.body();
                if (objectData == null) {
                    return;
                }
                SpUtil.putString(mContext,"taskoreventcheckIsApp",objectData.toString());

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    /**
     * Prefetch for offline use. The record-type list is cached per prefix in firstPageDB, and
     * setCreatData then fetches and caches a new-record page for each record type.
     */
    public void setHttpDB(final String prefix) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix", prefix);
            CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> objectData = response.body();
                    if (objectData == null) {
                        return;
                    }
                    BeauRecordTypeEntity recordTypeEntity = (BeauRecordTypeEntity) JsonUtil.fromJson(objectData, DefaultCreateObjectsEntity.class);
                    List<BeauRecordTypeEntity.DataBean> DataBean_x = recordTypeEntity.getData();
                    if (objectData.toString() != null) {
                        if(NetStateUtils.isNetworkConnected(mContext)){
                            if("true".equals(MainUIActivity.instance.queryIsOpenCache())){

                                // The cache is written only while the network is reported
                                // connected and caching is on. A response that arrives after the
                                // connection drops is not stored.
                                table.setObjectId(prefix);
                                table.setPagedata2(objectData.toString());
                                db.saveOrUpdate(table, prefix);
                            }
                        }
                    }

                    // If the list is null, size() throws inside this try. The exception is only
                    // logged, so no new-record pages are fetched for this prefix.
                    try {
                        jilusize = DataBean_x.size();
                        HomeFragment.this.DataBean_x = DataBean_x;
                        setCreatData(prefix, HomeFragment.this.DataBean_x);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                }
            });
    }

    /**
     * 请求权限
     */
    private void requestJurisdictionDB(final String prefix) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjectPermissionByPrefix");
        params.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> objectData = response.body();
                if (objectData == null) {
                    return;
                }
                if ("true".equals(MainUIActivity.instance.queryIsOpenCache())){

                    SpUtil.putString(mContext,"getObjectPermissionByPrefix",objectData.toString());
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }


    /**
     * Sends one newPageForMobile request per record type and caches each page keyed by record type
     * id and prefix. With a null or empty list, a single request with an empty recordType is sent
     * and cached under "".
     */
    private void setCreatData(final String prefix, final List<BeauRecordTypeEntity.DataBean> DataBean_x){


        if(DataBean_x!=null&&DataBean_x.size()>0){
            for(int i=0;i<DataBean_x.size();i++){

                final Map<String, Object> params = new HashMap<>();
                params.put("binding", RunTimeManager.getInstance().getServerBinding());
                params.put("serviceName", "newPageForMobile");
                params.put("obj", prefix);
                params.put("recordType", DataBean_x.get(i).getId());
                // The callback runs after the loop has moved on, so the loop position is copied
                // into a final for it to read.
                final int index = i;
                CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        JsonObject<Object> objectData = response.body();
                        if (objectData == null) {
                            return;
                        }
                        if (objectData.toString() != null && !"".equals(objectData.toString())) {

                            if(NetStateUtils.isNetworkConnected(mContext)){
                                if("true".equals(MainUIActivity.instance.queryIsOpenCache())){

                                    createtable.setRecordtypeid(DataBean_x.get(index).getId());
                                    createtable.setCreatdata(objectData.toString());
                                    createtable.setObjectid(prefix);
                                    newDB.saveOrUpdate(createtable, DataBean_x.get(index).getId(), prefix);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
            }
        }else{
            // The binding value is masked as *** in this log line and is not printed.
            LogUtils.d("列表值url--------recordid--recordType-留一个--------------",UrlManager.getInterfaceUrl()+"?"+"binding=***"
                    +"&serviceName=newPageForMobile&obj="+prefix+"&recordType=");
            final Map<String, Object> params = new HashMap<>();
            params.put("binding", RunTimeManager.getInstance().getServerBinding());
            params.put("serviceName", "newPageForMobile");
            params.put("obj", prefix);
            params.put("recordType", "");

            CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> objectData = response.body();
                    if (objectData == null) {
                        return;
                    }
                    if (objectData.toString() != null && !"".equals(objectData.toString())) {
                       if(NetStateUtils.isNetworkConnected(mContext)){
                            if("true".equals(MainUIActivity.instance.queryIsOpenCache())){

                                createtable.setRecordtypeid("");
                                createtable.setCreatdata(objectData.toString());
                                createtable.setObjectid(prefix);
                                newDB.saveOrUpdate(createtable, "", prefix);
                            }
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
     * A value of "sj" creates an event, and any other value creates a task. When the server's
     * istask flag is set, the native screen opens. Otherwise the H5 flag chooses between the web
     * page and the record-type lookup in setHttp.
     */
    public void setCreateTaskOrEventByApp(final String is) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> objectData = response.body();
                if (objectData == null) {
                    return;
                }
                IsWebBean isWebBean = JsonUtil.fromJson(objectData, IsWebBean.class);
                if (isWebBean.data.istask) {
                    if ("sj".equals(is)){
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(is)) {
                        if(RunTimeManager.getInstance().getCaeIsH5OrAPP()){
                            setWebEvent();
                        }else{
                            setHttp("bef");
                        }
                    } else {
                        if(RunTimeManager.getInstance().getCaeIsH5OrAPP()){
                            setWebTask();
                        }else{
                            setHttp("bfa");
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                // With no response, the choice comes from the value cached by
                // setCreateTaskOrEventByAppDB. When istask is false, this path always opens the
                // web page and ignores the H5 flag.
                String checkIsApp = SpUtil.getString(mContext, "taskoreventcheckIsApp");
                IsWebBean backABean = new Gson().fromJson(checkIsApp, IsWebBean.class);
                if (backABean.data.istask) {
                    if ("sj".equals(is)){
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(is)) {
                        setWebEvent();
                    } else {
                        setWebTask();
                    }
                }
            }
        });
    }

    /**
     * 创建任务原生
     */
    public void setIntentTask() {
        Intent mintent = new Intent(mContext, NewTaskActivity.class);
        DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        mintent.putExtra("comeFrom",1);
        startActivity(mintent);
    }

    public void setIntentEvent() {
        Intent mintent = new Intent(mContext, NewEventActivity.class);
        // The event screen receives the current time as "yyyy-MM-dd HH:mm:ss" under clickTime.
        String z = DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        mintent.putExtra("clickTime",z);
        mintent.putExtra("comeFrom",1);
        startActivity(mintent);
    }

    /**
     * 创建活动WEB
     */
    public void setWebEvent() {
        String url = UrlManager.getManager().getNewTaskOrSchedule(false, new Date());
        newEvery(UrlManager.getManager().addReturnUrl(url));
    }

    /**
     * 创建任务WEB
     */
    public void setWebTask() {
        String url = UrlManager.getManager().getNewTaskOrSchedule(true, new Date());
        newEvery(UrlManager.getManager().addReturnUrl(url));
    }


    /**
     * Opens the given URL in CloudWebViewActivity. A sync proxy is passed along as the callback
     * extra.
     */
    public void newEvery(String url) {
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                new String[]{"m=query"}, true, 2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(param).addHomeMonitor());
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    /**
     * Loads the record types for a prefix and stores their count and list on the fragment, where
     * createOtherObjects and clickImportFromContactBook read them. Prefixes "003" and "004" only
     * update those fields and open nothing.
     */
    public void setHttp(final String prefix) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> objectData = response.body();
                if (objectData == null) {
                    return;
                }
                BeauRecordTypeEntity recordTypeEntity = JsonUtil.fromJson(objectData, BeauRecordTypeEntity.class);
                List<BeauRecordTypeEntity.DataBean> DataBean_x = recordTypeEntity.getData();
                try {
                    HomeFragment.this.jilusize = DataBean_x.size();
                    HomeFragment.this.DataBean_x = DataBean_x;
                    if (!prefix.equals("003") && !prefix.equals("004")) {
                        createOtherObjects(prefix);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // The cached list is read only when the device is offline. An online failure
                // leaves dataString null and returns without opening anything.
                String dataString = null;
                if(!NetStateUtils.isNetworkConnected(mContext)){

                    try {
                        if (db.queryData(prefix) == null) {
                            return;
                        } else {
                            dataString = db.queryData(prefix).getPagedata2();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                        return;
                    }

                }

                if (dataString == null) {
                    return;
                }

                BeauRecordTypeEntity recordTypeEntity = new Gson().fromJson(dataString, BeauRecordTypeEntity.class);
                try {
                    HomeFragment.this.jilusize = recordTypeEntity.getData().size();
                    HomeFragment.this.DataBean_x = recordTypeEntity.getData();
                    if (!prefix.equals("003") && !prefix.equals("004")) {
                        createOtherObjects(prefix);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Two or more record types open the record-type picker. Exactly one is passed to
     * MasterSalveActivity as RecordTypeID. With none, the activity opens without that extra.
     */
    private void createOtherObjects(String prefix) {
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefix));
            bundle.putString("prefix", prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
    }

    /**
     * mNewUrl must be non-null here. If the create popup is still set, this call only dismisses
     * it, and the permission request happens on the next call.
     */
    private void createContactOrCustomer(String prefix) {
        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
            if (mCreatepop != null) {
                mCreatepop.dismiss();
                mCreatepop = null;
            } else {
                getJurisdiction(prefix);
            }
        }
    }

    /**
     * The two checks are independent, so a URL containing both obj values sends two permission
     * requests.
     */
    private void getJurisdiction(String prefix) {
        if (mNewUrl.contains("obj=003")) {
            requestJurisdiction("003");
        }
        if (mNewUrl.contains("obj=004")) {
            requestJurisdiction("004");
        }
    }

    private void requestJurisdiction(final String prefix) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjectPermissionByPrefix");
        params.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> objectData = response.body();
                if (objectData == null) {
                    return;
                }
                UserJurisdictionEntity json = JsonUtil.fromJson(objectData, UserJurisdictionEntity.class);
                UserJurisdictionEntity.JurisdictionBean data = json.data;
                // The dialog appears only when both query and add are granted. Otherwise nothing
                // is shown and only iscanNew is reset.
                if (data.query && data.add) {
                    String[] item;
                    if ("003".equals(prefix)) {
                        item = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft_lian)};
                    } else {
                        item = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft)};
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // Item 0 imports from the contact book and item 1 creates a new record. The
                    // order must match the item array above.
                    builder.setItems(item, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            switch (which) {
                                case 0:
                                    clickImportFromContactBook(prefix);
                                    break;
                                case 1:
                                    clickNewContact(prefix);
                                    break;
                            }
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // Width and height in LayoutParams are pixels, so this fixed 800x360 size
                    // covers a different share of the screen on each density.
                    WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                    params.width = 800;
                    params.height = 360;
                    alertDialog.getWindow().setAttributes(params);
                }
                iscanNew = true;
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                // Cached permission from requestJurisdictionDB. It may belong to a different
                // prefix than the one requested here.
                String albs2 = SpUtil.getString(mContext, "getObjectPermissionByPrefix");

                if (albs2 == null || "".equals(albs2)) {
                    iscanNew = true;
                    return;
                }
                UserJurisdictionEntity json = new Gson().fromJson(albs2, UserJurisdictionEntity.class);
                if (!json.result) {
                    iscanNew = true;
                    return;
                } else {
                    UserJurisdictionEntity.JurisdictionBean data = json.data;
                    if (data.query) {
                        if (data.add) {
                            String[] item;
                            // Offline, the second label is the same for both prefixes, unlike the
                            // online branch.
                            item = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft)};
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setItems(item, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    switch (which) {
                                        case 0:
                                            clickImportFromContactBook(prefix);
                                            break;
                                        case 1:
                                            clickNewContact(prefix);
                                            break;
                                    }
                                }
                            });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                            params.width = 800;
                            params.height = 360;
                            alertDialog.getWindow().setAttributes(params);
                        } else {
                            mNewUrl.contains("obj=003");
                            mNewUrl.contains("obj=004");
                        }
                    }
                    iscanNew = true;
                    return;
                }

            }
        });

    }

    /**
     * lxrqx is read only after selectData() has run. When it is true, the center dialog is shown
     * and no picker opens.
     */
    private void clickImportFromContactBook(String prefix) {
        selectData();
        if(lxrqx) {
            centerDialog.show();
        }else{
            // Fewer than two record types go straight to the system contact picker. The result
            // comes back to onActivityResult with request code 666.
            if (jilusize < 2) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 666);
            } else {
                Intent intent = new Intent(mContext, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("prefix", prefix);
                // The drlxr extra tells RecordtypeActivity that the chosen record type is for a
                // contact import rather than a blank new record.
                bundle.putString("drlxr", "drlxr");
                bundle.putString("MURL", mNewUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }


}
