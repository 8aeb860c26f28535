/*
 * Shows the list of objects the user can quickly create and sends each tap to the matching
 * creation screen, web page or contact import. The list is loaded from the queryQuickCreateObj
 * service when online and is cached in firstPageDB, or is read back from that cache when offline.
 * After each load, the code prefetches record types, new-page layouts and permissions for every
 * listed object and caches them for later offline use. Taps on contact or lead first check
 * permission, then show a dialog to import from the phone book or create new. Many steps start
 * asynchronous Retrofit calls whose callbacks share fields such as DataBean_x, jilusize, mNewUrl
 * and iscanclick.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DefaultCreateObjectsAdapter;
import com.fenvanix.mobile.bean.IsWebBean;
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
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.statusbar.StatusBarUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 标准对象信息   界面
 */
public class NewCreateListActivity extends BaseActivity implements CenterDialog.OnCenterItemClickListener {
    @BindView(R.id.textview_save)
    TextView textviewSave;
    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.text_create)
    TextView textCreate;
    @BindView(R.id.mlistview_create)
    RecyclerView mlistviewCreate;
    @BindView(R.id.count_re)
    RelativeLayout countRe;
    /**
     * Empty-state view. The loaders show it and hide mlistviewCreate whenever loading fails or
     * returns no objects, and reverse both when data arrives.
     */
    @BindView(R.id.datano_ll)
    LinearLayout datanoll;
    @BindView(R.id.setting_data)
    TextView settingdata;
    /**
     * Holds a reference to mCreateObjectsList, so each loader refills that same list and then
     * calls notifyDataSetChanged.
     */
    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;
    private PopupWindow mCreatepop;
    /**
     * Record types from the most recent getObjRecordTypeList response requested by setHttp. The
     * startup prefetch does not change it.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * New-record URL set by createContact or createCustomer before any permission request.
     * getJurisdiction, createContactOrCustomer and onActivityResult test it for "obj=003" or
     * "obj=004".
     */
    private String mNewUrl;
    protected String username;
    protected String usernumber;
    private Cursor cursor;
    private ContentResolver contentResolver;
    private Cursor phone;
    /**
     * Number of record types in the latest setHttp response. It stays 0 until a response arrives.
     * The contact and lead paths compare it with 2 to choose between opening a screen directly and
     * opening the record-type chooser.
     */
    private int jilusize;
    /**
     * One row object reused for every firstPageDB write: the home list in pagedata4 and each
     * prefix's record types in pagedata2. setHttpDB changes its objectId, so the id passed to
     * saveOrUpdate is the one that counts.
     */
    private FirstPageTable table;
    private firstPageDB db;
    private CenterDialog centerDialog;
    /**
     * Time of the last accepted contact or lead tap. Both share it, so a tap on either blocks the
     * other for FAST_CLICK_DELAY_TIME milliseconds.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList = new ArrayList<>();


    /**
     * Reused by every setCreatData callback. Each callback sets all three fields and saves at
     * once, so no values carry over from one save to the next.
     */
    NewCreatTable createtable = new NewCreatTable();
    NewCreatDB newDB;
    private String drlxrurl;
    /**
     * One event object posted by qiandao and kaoqin, with its obj_id overwritten before each post.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    /**
     * Provider paths read by selectData: raw contacts first, then phone rows filtered by
     * raw_contact_id.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_create_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        db = new firstPageDB(mContext);
        newDB = new NewCreatDB(mContext);
        table = new FirstPageTable();
        // Fixed key under which the quick-create list is cached. requestQuickCreateObjectsFromDb
        // reads the same key back.
        table.setObjectId("zentario_mobile_001_home");


        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // An ARGB value with alpha 0 makes the status bar transparent, and the dark theme switches
        // its icons to dark.
        StatusBarUtil.setStatusBarColor(this, 0x00000000);

        // Confirmation dialog shown by clickImportFromContactBook when no contact can be read. Its
        // cancel and sure buttons call back into OnCenterItemClick.
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);

        // Sets up the adapter and tap handling, then starts the first load of the list.
        addCreateModule();
        imgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StandardObjectsSettingActivity.class);
                // Request code 900 matches the branch in onActivityResult that reloads the list
                // when the settings screen returns 909.
                startActivityForResult(intent, 900);
            }
        });
        settingdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StandardObjectsSettingActivity.class);
                startActivityForResult(intent, 900);
            }
        });

        textviewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Result 909 from the settings screen means the list of objects may have changed, so it is
        // fetched again.
        if (requestCode == 900 && resultCode == 909) {
            // 刷新标准对象页面
            requestQuickCreateObjects();

        } else if (resultCode == Activity.RESULT_OK && mNewUrl != null && (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004"))) {
            // 666 is the request code of the contact picker started in clickImportFromContactBook.
            if (requestCode == 666) {
                ContentResolver reContentResolverol = getContentResolver();
                Uri contactData = data.getData();
                // Queries the contact the picker returned. If the query gives no cursor, the
                // method stops without opening anything.
                cursor = getContentResolver().query(contactData, null, null, null, null);
                if (cursor == null) {
                    return;
                }
                cursor.moveToFirst();
                String contactId;
                // The Phone constants DISPLAY_NAME and _ID name the columns display_name and _id,
                // which the picked contact row also has. Spaces are removed from the name.
                username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                username = username.replaceAll(" ", "");
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                cursor.close();
                // The contact id is placed in the selection string, and all of that contact's
                // phone rows are returned.
                phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                // Each row overwrites usernumber, so the last number returned is the one used.
                while (phone.moveToNext()) {
                    usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    usernumber = usernumber.replaceAll(" ", "");
                }
                phone.close();
                if (usernumber == null) {
                    usernumber = "";
                }

                // An 11-character number goes in the shouji parameter and any other length in
                // dianhua. For example, "123 4567 8901" becomes "12345678901" and goes to shouji,
                // while "1234567" goes to dianhua.
                if (usernumber.length() == 11) {
                    drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&shouji=" + usernumber;
                } else {
                    drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&dianhua=" + usernumber;
                }

                // In H5 mode, the form opens in the web view with the name and number already in
                // the URL. Otherwise the native MasterSalveActivity gets them as extras.
                if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {

                    Intent intentBean1 = new Intent(mContext, CloudWebViewActivity.class);
                    intentBean1.putExtra("extra.url", drlxrurl);
                    intentBean1.putExtra("daoruurl", mNewUrl);
                    // Proxy passed to the web view as its callback extra, with the refresh action
                    // name and save/query URL patterns.
                    WebSyncDefaultProxy.MonitorParam monitor1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                    WebSyncDefaultProxy.WebSyncProxy proxy1 = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitor1).addHomeMonitor();
                    intentBean1.putExtra("callback", proxy1);
                    startActivity(intentBean1);

                } else {

                    // Takes the three characters after "obj=". For "...obj=003..." the indexes
                    // give start = index + 4 and end = index + 7, which is "003".
                    int start = mNewUrl.indexOf("obj=") + 4;
                    int end = mNewUrl.indexOf("obj=") + 7;
                    String objectid1 = mNewUrl.substring(start, end);
                    Intent i = new Intent(mContext, MasterSalveActivity.class);
                    i.putExtra("prefix", objectid1);
                    i.putExtra("name", username);
                    i.putExtra("dianhua", usernumber);
                    // Passes the first record type when setHttp has already filled DataBean_x;
                    // otherwise no record type id is sent.
                    if (DataBean_x != null && DataBean_x.size() > 0) {
                        i.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                    }
                    startActivity(i);


                }
                // The activity closes after handing off to either screen.
                finish();
            }
        }

    }

    // 创建标准对象列表
    private void requestQuickCreateObjects() {
        // Without a network connection, only the cached copy is used, and database errors are just
        // logged.
        if (!NetStateUtils.isNetworkConnected(mContext)) {
            try {
                requestQuickCreateObjectsFromDb();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return;
        }
        requestQuickCreateObjectsFromNet();
    }

    // 获取数据库内对象列表
    private void requestQuickCreateObjectsFromDb() throws DbException {
        // Finds a row only if requestQuickCreateObjectsFromNet saved one earlier. With no row or
        // no pagedata4, the screen is left unchanged.
        if (db.isHaveObject("zentario_mobile_001_home")) {
            String savedInfo = db.queryData("zentario_mobile_001_home").getPagedata4();
            if (savedInfo != null) {
                Gson gson = new Gson();
                DefaultCreateObjectsEntity createObjectsEntity = gson.fromJson(savedInfo, DefaultCreateObjectsEntity.class);
                // 不成功，隐藏界面
                if (!createObjectsEntity.result) {
                    mlistviewCreate.setVisibility(View.GONE);
                    datanoll.setVisibility(View.VISIBLE);
                    return;
                }
                // 成功 有数据展示
                if (createObjectsEntity.data != null && createObjectsEntity.data.size() > 0) {
                    datanoll.setVisibility(View.GONE);
                    mlistviewCreate.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(createObjectsEntity.data);
                    mCreateObjectsAdapter.notifyDataSetChanged();

                    // Prefetches data for each object: task maps to prefix "bfa" and event to
                    // "bef", both also refreshing the cached checkIsApp answer. Contact and lead
                    // also cache their permission. Every other object uses its own prefix. Each
                    // iteration has its own try, so one failure does not stop the rest.
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        try {
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }

                            DefaultCreateObjectsEntity.DefaultCreateObjects createObject = mCreateObjectsList.get(i);
                            if ("task".equals(createObject.objid)) {
                                setCreateTaskOrEventByAppDB("rw");
                                setHttpDB("bfa");
                            } else if ("event".equals(createObject.objid)) {
                                setCreateTaskOrEventByAppDB("sj");
                                setHttpDB("bef");
                            } else if ("contact".equals(createObject.objid)) {
                                setHttpDB(createObject.prefix);
                                requestJurisdictionDB(createObject.prefix);
                            } else if ("lead".equals(createObject.objid)) {
                                setHttpDB(createObject.prefix);
                                requestJurisdictionDB(createObject.prefix);
                            } else {
                                setHttpDB(createObject.prefix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {

                    // 数据为空，隐藏列表
                    mlistviewCreate.setVisibility(View.GONE);
                    datanoll.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }

    }

    // 获取网络对象列表
    private void requestQuickCreateObjectsFromNet() {
        Map<String, Object> map = new HashMap<>();
        String serverBinding = RunTimeManager.getInstance().getServerBinding();
        map.put("binding", serverBinding);
        map.put("serviceName", "queryQuickCreateObj");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing or failed response leaves the screen as it is.
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                DefaultCreateObjectsEntity createObjectsEntity = JsonUtil.fromJson(response.body(), DefaultCreateObjectsEntity.class);
                // The parsed response is stored under the home key before it is displayed, which
                // lets the offline path replay it. The result flag is not checked here; only
                // whether data is empty decides what is shown.
                table.setPagedata4(JsonUtil.toJson(createObjectsEntity));
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if (createObjectsEntity.data != null && createObjectsEntity.data.size() > 0) {
                    datanoll.setVisibility(View.GONE);
                    mlistviewCreate.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(createObjectsEntity.data);
                    mCreateObjectsAdapter.notifyDataSetChanged();

                    // Same per-object prefetch as the cached path, now run against fresh data.
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        try {
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }

                            DefaultCreateObjectsEntity.DefaultCreateObjects createObject = mCreateObjectsList.get(i);
                            if ("task".equals(createObject.objid)) {
                                setCreateTaskOrEventByAppDB("rw");
                                setHttpDB("bfa");
                            } else if ("event".equals(createObject.objid)) {
                                setCreateTaskOrEventByAppDB("sj");
                                setHttpDB("bef");
                            } else if ("contact".equals(createObject.objid)) {
                                setHttpDB(createObject.prefix);
                                requestJurisdictionDB(createObject.prefix);
                            } else if ("lead".equals(createObject.objid)) {
                                setHttpDB(createObject.prefix);
                                requestJurisdictionDB(createObject.prefix);
                            } else {
                                setHttpDB(createObject.prefix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {

                    // 数据为空，隐藏列表
                    mlistviewCreate.setVisibility(View.GONE);
                    datanoll.setVisibility(View.VISIBLE);
                    return;
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                // 错误
                mlistviewCreate.setVisibility(View.GONE);
                datanoll.setVisibility(View.VISIBLE);
                return;

            }
        });

    }


    // 缓存checkIsApp的结果
    public void setCreateTaskOrEventByAppDB(final String type2) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "checkIsApp");

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {

                    // Stores the whole response as text, data wrapper included.
                    // setCreateTaskOrEventByApp reads it back when its own checkIsApp call fails.
                    SpUtil.putString(mContext, "taskoreventcheckIsApp", response.body().toString());

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }


    //数据库存储
    public void setHttpDB(String data) {
        Map<String, Object> map = new HashMap<>();
        String serverBinding = RunTimeManager.getInstance().getServerBinding();
        map.put("binding", serverBinding);
        map.put("serviceName", "getObjRecordTypeList");
        map.put("prefix", data);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    // Record types are cached only while online and only when MainUIActivity
                    // reports the cache switch as "true".
                    if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        table.setObjectId(data);
                        table.setPagedata2(response.body().toString());
                        db.saveOrUpdate(table, data);
                    }

                    Gson gson = new Gson();
                    // The body's text is parsed with Gson, and the record types go to setCreatData
                    // to prefetch one new-page layout per type.
                    BeauRecordTypeEntity type = gson.fromJson(response.body().toString(), BeauRecordTypeEntity.class);
                    try {
                        List<BeauRecordTypeEntity.DataBean> recordTypes = type.getData();
                        setCreatData(data, recordTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // A failed response while online does nothing. Only an offline failure falls
                    // back to the copy cached under this prefix.
                    if (NetStateUtils.isNetworkConnected(mContext)) {
                        return;
                    }
                    String res = null;
                    try {
                        if (db.queryData(data) == null) {
                            return;
                        }
                        res = db.queryData(data).getPagedata2();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    Gson gson = new Gson();
                    // When nothing was read, res stays null and Gson returns null, so getData
                    // throws inside the try below and is only logged.
                    BeauRecordTypeEntity type = gson.fromJson(res, BeauRecordTypeEntity.class);
                    try {
                        List<BeauRecordTypeEntity.DataBean> recordTypes = type.getData();
                        setCreatData(data, recordTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    //存储权限数据
    private void requestJurisdictionDB(String mPrefix) {

        Map<String, Object> map = new HashMap<>();
        String serverBinding = RunTimeManager.getInstance().getServerBinding();
        map.put("binding", serverBinding);
        map.put("serviceName", "getObjectPermissionByPrefix");
        map.put("prefix", mPrefix);

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {

                    if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        // Every prefix writes the same preference key, so the last response to
                        // arrive is the one kept. requestJurisdiction reads it back as its
                        // fallback.
                        SpUtil.putString(mContext, "getObjectPermissionByPrefix", response.body().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }


    //存储data表数据
    private void setCreatData(final String objectiid, final List<BeauRecordTypeEntity.DataBean> listData) {
        // With record types, one newPageForMobile request is made per type. With none, a single
        // request uses an empty recordType.
        if (listData != null && listData.size() > 0) {
            int len = listData.size();
            for (int i = 0; i < len; i++) {
                // The loop index is copied into a final local so each callback saves under its own
                // record type id.
                final int index = i;
                Map<String, Object> map = new HashMap<>();
                String serverBinding = RunTimeManager.getInstance().getServerBinding();
                map.put("binding", serverBinding);
                map.put("serviceName", "newPageForMobile");
                map.put("obj", objectiid);
                map.put("recordType", listData.get(i).getId());

                CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            // Saves only under the same online and cache-switch condition as
                            // setHttpDB.
                            if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                createtable.setRecordtypeid(listData.get(index).getId());
                                createtable.setCreatdata(response.body().toString());
                                createtable.setObjectid(objectiid);

                                // Rows are keyed by record type id plus object prefix, so each
                                // pair keeps one cached layout.
                                newDB.saveOrUpdate(createtable, listData.get(index).getId(), objectiid);

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }


                });
            }
        } else {
            // With no record types, the layout is requested and saved under an empty record type
            // id.
            Map<String, Object> map = new HashMap<>();
            String serverBinding = RunTimeManager.getInstance().getServerBinding();
            map.put("binding", serverBinding);
            map.put("serviceName", "newPageForMobile");
            map.put("obj", objectiid);
            map.put("recordType", "");

            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().isSuccess()) {
                        if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                            createtable.setRecordtypeid("");
                            createtable.setCreatdata(response.body().toString());
                            createtable.setObjectid(objectiid);

                            newDB.saveOrUpdate(createtable, "", objectiid);

                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                }


            });
        }
    }

    // 添加快捷创建模块曾
    public void addCreateModule() {
        mCreateObjectsAdapter = new DefaultCreateObjectsAdapter(mContext, mCreateObjectsList);
        initCreatingModuleItemListener();
        mlistviewCreate.setAdapter(mCreateObjectsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Auto-measure lets the RecyclerView size itself to its items.
        linearLayoutManager.setAutoMeasureEnabled(true);
        mlistviewCreate.setLayoutManager(linearLayoutManager);
        mlistviewCreate.setNestedScrollingEnabled(true);

        // Loads the list only after the adapter and layout manager are attached, so
        // notifyDataSetChanged reaches a bound view.
        requestQuickCreateObjects();
    }

    /**
     * Cleared on each tap and set again only in requestJurisdiction's response handling.
     */
    private boolean iscanclick = true;    //是否可以点击

    // 创建标准对象列表点击事件
    private void initCreatingModuleItemListener() {
        mCreateObjectsAdapter.setOnItemClickLitener(new DefaultCreateObjectsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Returns only when the list is empty and taps are blocked at the same time.
                    // With items present, a tap goes ahead whatever iscanclick holds.
                    if (ListUtils.isEmpty(mCreateObjectsList) && iscanclick == false) {
                        return;
                    }
                    iscanclick = false;
                    DefaultCreateObjectsEntity.DefaultCreateObjects createObject = mCreateObjectsList.get(position);

                    if ("task".equals(createObject.objid)) {
                        createTask();
                    } else if ("event".equals(createObject.objid)) {
                        createEvent();
                    } else if ("contact".equals(createObject.objid)) {
                        // Taps within 1000 ms of the last accepted one are ignored. For example,
                        // an accepted tap at 5000 ms blocks a tap at 5600 ms (600 < 1000) but not
                        // one at 6100 ms.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        createContact(createObject.prefix);
                    } else if ("lead".equals(createObject.objid)) {
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        createCustomer(createObject.prefix);
                    } else if ("signTab".equals(createObject.objid)) {
                        // Sign-in, chat and attendance close this screen after handing off.
                        // Appointment opens YuyueActivity and leaves this screen open.
                        qiandao();
                    } else if ("chat".equals(createObject.objid)) {
                        sendYuntie();
                    } else if ("attendance".equals(createObject.objid)) {
                        kaoqin();
                    } else if ("appointment".equals(createObject.objid)) {
                        Intent intent3 = new Intent(mContext, YuyueActivity.class);
                        startActivity(intent3);
                    } else {
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {

                            // The full address is also kept in AppContext.urlString before the
                            // return URL is added for the web view.
                            AppContext.urlString = UrlManager.getRootUrl() + createObject.newurl;
                            Intent intentBean = new Intent(mContext, CloudWebViewActivity.class);
                            intentBean.putExtra("extra.url", UrlManager.getManager().addReturnUrl(AppContext.urlString));
                            intentBean.putExtra("daoruurl", createObject.newurl);
                            WebSyncDefaultProxy.MonitorParam monitor = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                            WebSyncDefaultProxy.WebSyncProxy proxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitor).addHomeMonitor();
                            intentBean.putExtra("callback", proxy);
                            startActivity(intentBean);

                        } else {
                            // In app mode, the permission is requested first. When add is granted,
                            // setHttp opens the creation screen once the record types arrive.
                            requestJurisdiction(createObject.prefix);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });
    }

    // 创建事件
    private void createEvent() {
        // "sj" selects the event branches in setCreateTaskOrEventByApp and any other value selects
        // the task branches.
        setCreateTaskOrEventByApp("sj");
    }

    // 创建任务
    private void createTask() {
        setCreateTaskOrEventByApp("rw");
    }

    // 创建联系人
    private void createContact(String data) {
        // mNewUrl has to be set first because createContactOrCustomer and the later permission and
        // picker callbacks read it.
        mNewUrl = UrlManager.getManager().getNewRecordUrl("003");
        // Fetches record types with the object's own prefix. setHttp navigates only for prefixes
        // other than 003 and 004.
        setHttp(data);
        createContactOrCustomer(data);
    }

    // 创建线索
    private void createCustomer(String data) {
        mNewUrl = UrlManager.getManager().getNewRecordUrl("004");
        setHttp(data);
        createContactOrCustomer(data);
    }

    // 立即签到
    private void qiandao() {
        // Posts an event on the bus and closes this screen.
        toOtherFragment.setObj_id("zentario_mobile_009");
        EventEngine.post(toOtherFragment);
        finish();
    }

    // 新建考勤
    private void kaoqin() {
        toOtherFragment.setObj_id("attendance");
        EventEngine.post(toOtherFragment);
        finish();
    }

    // 新建云贴
    private void sendYuntie() {
        Intent intentYuntie = new Intent(mContext, SendTimeLineActivity.class);
        startActivity(intentYuntie);
        finish();
    }

    // 创建task 或creat event
    public void setCreateTaskOrEventByApp(final String str) {
        HashMap<String, Object> params = new HashMap<>();
        String serverBinding = RunTimeManager.getInstance().getServerBinding();
        params.put("binding", serverBinding);
        params.put("serviceName", "checkIsApp");

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                JsonObject<Object> objectData = response.body();
                if (objectData == null || !objectData.isSuccess()) return;

                // The live response is parsed from its data field. istask set means the native
                // event or task screen opens even in H5 mode.
                final IsWebBean.Datasa mtask = JsonUtil.fromJson(objectData.getData(), IsWebBean.Datasa.class);
                if (mtask.istask) {
                    if ("sj".equals(str)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    // Otherwise H5 mode opens the web form, and app mode calls setHttp, whose
                    // response opens the screen through createOtherObjects.
                    if ("sj".equals(str)) {
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            setWebEvent();
                        } else {
                            setHttp("bef");
                        }
                    } else {
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            setWebTask();
                        } else {
                            setHttp("bfa");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Requires that setCreateTaskOrEventByAppDB has cached a checkIsApp body earlier;
                // without one, nothing opens.
                // That copy is the whole response, so it is read as IsWebBean with a data wrapper.
                // The live response above is read from getData() directly.
                String move_on_event = SpUtil.getString(mContext, "taskoreventcheckIsApp");
                IsWebBean isWeb = new Gson().fromJson(move_on_event, IsWebBean.class);
                if (isWeb == null || isWeb.data == null) {
                    return;
                }
                // The cached fallback does not check H5 mode: when istask is false it always opens
                // the web form.
                if (isWeb.data.istask) {
                    if ("sj".equals(str)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(str)) {
                        setWebEvent();
                    } else {
                        setWebTask();
                    }
                }
            }
        });

    }

    // 判断对象返回数据
    public void setHttp(final String prefix) {

        String serverBinding = RunTimeManager.getInstance().getServerBinding();

        HashMap<String, Object> params = new HashMap<>();
        params.put("binding", serverBinding);
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix", prefix);

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                JsonObject<Object> data = response.body();
                if (data == null || !data.isSuccess()) return;

                BeauRecordTypeEntity type = JsonUtil.fromJson(data, BeauRecordTypeEntity.class);
                try {
                    // Both fields are overwritten by each response. The contact and lead dialogs
                    // read them later, so a choice made before a response arrives uses older
                    // values or the initial 0 and null.
                    jilusize = type.getData().size();
                    DataBean_x = type.getData();
                    // 联系人、线索由权限弹框处理
                    if (!prefix.equals("003") && !prefix.equals("004")) {
                        createOtherObjects(prefix);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {


            }
        });
    }

    // 创建日程
    public void setIntentEvent() {
        Intent i = new Intent(mContext, NewEventActivity.class);
        // The current time is passed as the initial time of the new event.
        i.putExtra("clickTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
        i.putExtra("comeFrom", 1);
        startActivity(i);
        finish();
    }

    /**
     * 创建其他对象，如：机会等
     */
    private void createOtherObjects(String prefix) {
        // Zero or one record type goes straight to MasterSalveActivity, with the single id when
        // there is one. Two or more open RecordtypeActivity so the user can pick. This screen
        // closes in both cases.
        if (DataBean_x == null || DataBean_x.size() < 2) {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else {
            String newRecordUrl = UrlManager.getManager().getNewRecordUrl(prefix);
            Intent i = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("MURL", newRecordUrl);
            bundle.putString("prefix", prefix);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtras(bundle);
            startActivity(i);

        }
        finish();
    }

    //联系人，线索权限判断

    // 处理新建联系人、线索的事件
    private void createContactOrCustomer(String obj) {
        // Acts only when mNewUrl points to a new contact or lead. A shown popup is dismissed
        // instead of checking permission again.
        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
            if (mCreatepop != null) {
                mCreatepop.dismiss();
                mCreatepop = null;
            } else {
                getJurisdiction(obj);
            }
        }

    }

    // 创建任务
    public void setIntentTask() {
        Intent i = new Intent(mContext, NewTaskActivity.class);
        i.putExtra("comeFrom", 1);
        startActivity(i);
        finish();
    }

    // 按新建地址请求对象权限
    private void getJurisdiction(final String obj) {
        // The prefix is taken from mNewUrl, not from the argument. Each check is separate, and
        // requestJurisdiction runs once for each match.
        if (mNewUrl.contains("obj=003")) {
            requestJurisdiction("003");
        }
        if (mNewUrl.contains("obj=004")) {
            requestJurisdiction("004");
        }
    }

    // 获取对象权限
    private void requestJurisdiction(final String prefixObj) {

        Map<String, Object> map = new HashMap<>();
        String serverBinding = RunTimeManager.getInstance().getServerBinding();
        map.put("binding", serverBinding);
        map.put("serviceName", "getObjectPermissionByPrefix");
        map.put("prefix", prefixObj);

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {

                    Gson gson = new Gson();
                    // The body's text is parsed with Gson. A false result shows the no-permission
                    // toast.
                    UserJurisdictionEntity userJurisdictionEntity = gson.fromJson(response.body().toString(), UserJurisdictionEntity.class);
                    if (!userJurisdictionEntity.result) {
                        toast_crying();
                    } else {

                        UserJurisdictionEntity.JurisdictionBean jurisdictionBean = userJurisdictionEntity.data;
                        // The chooser dialog needs both query and add permission. Query without
                        // add shows the toast. iscanclick is set again only inside the query
                        // branch.
                        if (jurisdictionBean.query) {
                            if (jurisdictionBean.add) {

                                // Only contact and lead get the import-or-create dialog. Other
                                // prefixes go straight to setHttp, whose response opens the
                                // creation screen.
                                if (("003".equals(prefixObj) || "004".equals(prefixObj))) {
                                    String[] listTabs = null;
                                    if ("003".equals(prefixObj)) {
                                        listTabs = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian)};
                                    } else {
                                        listTabs = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};
                                    }
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                    alertDialog.setItems(listTabs, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Item 0 imports from the phone book and item 1
                                            // creates a new record, matching the order of
                                            // listTabs.
                                            switch (which) {
                                                case 0:
                                                    //从手机中导入
                                                    clickImportFromContactBook(prefixObj);
                                                    break;
                                                case 1:
                                                    //新创建
                                                    clickNewContact(prefixObj);
                                                    break;
                                            }
                                        }
                                    });
                                    AlertDialog mlist = alertDialog.create();
                                    mlist.show();
                                    WindowManager.LayoutParams params = mlist.getWindow().getAttributes();
                                    // The window size in pixels is applied after show().
                                    params.width = 800;
                                    params.height = 800;
                                    mlist.getWindow().setAttributes(params);
                                }
                                // Requests record types while the dialog is open. For 003 and 004
                                // the response only fills DataBean_x and jilusize, which the
                                // dialog handlers read.
                                setHttp(prefixObj);
                            } else {
                                toast_crying();
                                if (mNewUrl.contains("obj=003")) {

                                } else if (mNewUrl.contains("obj=004")) {

                                }
                            }
                            iscanclick = true;

                        }
                    }

                } else {
                    // A failed response falls back to the last permission answer cached by
                    // requestJurisdictionDB. If there is none, taps are unblocked and nothing else
                    // happens.
                    String getObjectPermissionByPrefix = SpUtil.getString(mContext, "getObjectPermissionByPrefix");
                    if (getObjectPermissionByPrefix == null || "".equals(getObjectPermissionByPrefix)) {
                        iscanclick = true;
                        return;
                    }
                    Gson gson = new Gson();
                    UserJurisdictionEntity userJurisdictionEntity = gson.fromJson(getObjectPermissionByPrefix, UserJurisdictionEntity.class);

                    // The cached path shows no toast when permission is missing and does not call
                    // setHttp, so the dialog uses whatever record types are already loaded.
                    if (userJurisdictionEntity.result) {

                        UserJurisdictionEntity.JurisdictionBean jurisdictionBean = userJurisdictionEntity.data;
                        if (jurisdictionBean.query) {
                            if (jurisdictionBean.add) {
                                String[] listTabs = null;
                                if ("003".equals(prefixObj)) {
                                    listTabs = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian)};
                                } else {
                                    listTabs = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};
                                }
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                alertDialog.setItems(listTabs, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                //从手机中导入
                                                clickImportFromContactBook(prefixObj);
                                                break;
                                            case 1:
                                                //新创建
                                                clickNewContact(prefixObj);
                                                break;
                                        }
                                    }
                                });
                                AlertDialog mlist = alertDialog.create();
                                mlist.show();
                                WindowManager.LayoutParams params = mlist.getWindow().getAttributes();
                                params.width = 800;
                                // The cached path uses a shorter dialog height of 360 pixels
                                // against 800 online.
                                params.height = 360;
                                mlist.getWindow().setAttributes(params);
                            } else {
                                if (mNewUrl.contains("obj=003")) {

                                } else if (mNewUrl.contains("obj=004")) {

                                }
                            }

                        }
                    }

                    // Taps are unblocked after the cached answer is handled, whatever it held.
                    iscanclick = true;

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    //通讯录导入

    private void clickImportFromContactBook(String prefixObj) {
        // selectData is called only for its side effect on lxrqx, which it sets anew on each
        // import: true shows the settings dialog.
        selectData();
        if (lxrqx) {
            centerDialog.show();
        } else {
            // With fewer than two record types, the system contact picker opens and its result
            // returns to onActivityResult under request code 666. Otherwise RecordtypeActivity
            // gets the types, and the drlxr flag marks the flow as an import.
            if (jilusize < 2) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent Intent_drlxr = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(Intent_drlxr, 666);
            } else {
                Intent i = new Intent(mContext, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("prefix", prefixObj);
                bundle.putString("drlxr", "drlxr");
                bundle.putString("MURL", mNewUrl);
                i.putExtras(bundle);
                startActivity(i);
            }
        }
    }

    // H5事件
    public void setWebEvent() {
        // false asks for an event URL and true for a task URL, both for the current time.
        newEvery(UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(false, new Date())));
    }

    // H5任务
    public void setWebTask() {
        newEvery(UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(true, new Date())));
    }

    public void newEvery(String url) {

        // Uses a schedule-specific refresh action name, unlike the other web views, and closes
        // this screen after opening the page.
        WebSyncDefaultProxy.MonitorParam monitor = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
        WebSyncDefaultProxy.WebSyncProxy proxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(monitor).addHomeMonitor();
        Intent intenth5 = new Intent(mContext, CloudWebViewActivity.class);
        intenth5.putExtra("callback", proxy);
        intenth5.putExtra("extra.url", url);
        startActivity(intenth5);
        finish();
    }

    // 通讯录为空或无法读取时为true
    private boolean lxrqx;

    /**
     * 读取通讯录中第一个联系人的姓名和号码
     *
     * @return 联系人的_id、姓名和号码
     */
    private List<Map<String, String>> selectData() {
        contentResolver = mContext.getContentResolver();
        // Reset on every call so an earlier empty result does not stick.
        lxrqx = false;
        Cursor phoneCursor;
        List<Map<String, String>> list = new ArrayList<>();

        // Reads only the _id and display_name columns of the raw contacts. The Phone constants
        // name those same columns.
        Cursor cursor = contentResolver.query(Uri.parse(uri_raw), new String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);

        // Only the first raw contact is read. A null cursor or an empty table sets lxrqx instead.
        if (cursor != null && cursor.moveToNext()) {

            String raw_id = cursor.getString(0);
            String displayName = cursor.getString(1);
            Map<String, String> map = new HashMap<>();
            map.put(ContactsContract.CommonDataKinds.Phone._ID, raw_id);
            map.put("display_Name", displayName);
            // Fetches every number of that raw contact by raw_contact_id.
            phoneCursor = contentResolver.query(Uri.parse(uri_phone), new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, "raw_contact_id=?", new String[]{raw_id}, null);

            StringBuffer sb = new StringBuffer();
            while (phoneCursor != null && phoneCursor.moveToNext()) {

                String number = phoneCursor.getString(0);
                // Each number is followed by a newline, so numbers A and B give "A\nB\n".
                sb.append(number + "\n");

            }
            if (phoneCursor != null) {
                phoneCursor.close();
            }
            map.put("data1", sb.toString());
            list.add(map);
        } else {

            lxrqx = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        // Returns at most one entry, and clickImportFromContactBook ignores it.
        return list;
    }

    private void clickNewContact(String prefixObj) {
        //新创建
        if (jilusize < 2) {
            Intent intentNewContact = new Intent(mContext, MasterSalveActivity.class);
            intentNewContact.putExtra("prefix", prefixObj);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intentNewContact.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intentNewContact);
        } else {
            Intent intentNewContact2 = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundleNewContact2 = new Bundle();
            bundleNewContact2.putString("prefix", prefixObj);
            bundleNewContact2.putSerializable("JLLX", (Serializable) DataBean_x);
            bundleNewContact2.putString("MURL", mNewUrl);
            intentNewContact2.putExtras(bundleNewContact2);
            startActivity(intentNewContact2);
        }
        finish();
    }

    //无权限
    private void toast_crying() {
        View inflate_view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView white_crying_face_text = inflate_view.findViewById(R.id.white_crying_face_titles);
        white_crying_face_text.setText(getString(R.string.no_permissionadd));
        // Shows the inflated no-permission layout as a short toast through ToastUtil.
        new ToastUtil(mContext, inflate_view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }


    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                //点击了取消按钮
                break;
            case R.id.dialog_sure:
                //点击了确定按钮
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                finish();
                break;
        }
    }
}
