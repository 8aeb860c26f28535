/*
 * Shows one object type's list screen. On every resume a pull-to-refresh fetches the recently
 * accessed records and flattens each one into a label-to-value map. It then fetches the saved
 * search views and builds the list adapter from both results. The create button opens a web form;
 * for URLs with obj=003 or obj=004 it first asks the server for add permission and then shows a
 * popup. The popup's two choices import a phone contact or open the plain form, and each picks its
 * path from the record-type count fetched during init. Event-bus registration in init, undone in
 * onDestroy, keeps the title bar's message badge current.
 */
package com.fenvanix.mobile.view.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CreatePopwindow;
import com.fenvanix.mobile.entity.JurisdictionEntity;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.optionsenty.NearClickInfoEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.CenterDialog;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewOptionsActivity extends BaseActivity implements View.OnClickListener, CreatePopwindow.CreatPop, IEventLife,
        CenterDialog.OnCenterItemClickListener, PtrHandler, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarBtnSearchClickListener {
    /**
     * Used only to request the search views for mEntityId in requestFilter.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * Declared as a Button, not a text field; clickSearch sends its current text as the search
     * term.
     */
    @BindView(R.id.et_search_content)
    Button et_search_content;
    @BindView(R.id.chatmes_menubtn)
    ImageView chatmesMenubtn;
    @BindView(R.id.type_icon)
    ImageView typeIcon;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.new_xj)
    TextView newXj;
    @BindView(R.id.menu_filter)
    ImageView menuFilter;
    /**
     * Placeholder shown only when the server returns no search views and recentDate holds no
     * records.
     */
    @BindView(R.id.zwjl_op)
    FrameLayout zwjlop;
    @BindView(R.id.sousuo_kuang)
    RelativeLayout sousuoKuang;
    /**
     * Also passed to every child screen as the "imageId" extra.
     */
    private String ImageID;                         //图片id
    private String mEntityId;
    private String mEntityName = "对象列表";
    private String mNewUrl;
    private String callLog;
    /**
     * Three characters taken from mNewUrl just after "obj=", set in initHeader, and sent as the
     * prefix of the recent-access request.
     */
    private String prefix;

    private int mShiTuSelectPos = -1;
    private List<BeauListFilterEntity.SearchView> listSerch = new ArrayList<>();

    private CreatePopwindow popwindow;
    private CenterDialog centerDialog;
    private SlidingMenu menu_R;

    /**
     * Whole recent-access response parsed by Gson in setHttp and read later by requestFilter's
     * callback to decide the placeholder and feed the adapter.
     */
    private NearClickInfoEntity recentDate;

    @BindView(R.id.textView1)
    TextView textView1;
    private BeauPresenter.FilterCondition mFilterCondition = null;

    /**
     * These two URIs are queried only by selectData, which probes whether any raw contact can be
     * read.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    private ContentResolver contentResolver;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout mRefreshLayout;
    @BindView(R.id.option_listview)
    ListView optionListview;
    @BindView(R.id.message_num_tz)
    TextView messageNumTz;
    @BindView(R.id.message_num_99)
    TextView messageNum99;


    /**
     * Cursor and phone hold the picked contact and its phone rows only while onActivityResult
     * reads them.
     */
    private Cursor cursor;
    private Cursor phone;
    protected String username;
    protected String usernumber;
    /**
     * Set to true when a permission request starts and reset after a successful reply, so the
     * create popup appears only for a request made through getJurisdiction.
     */
    private boolean iscreate = false;
    /**
     * Sent to the detail screen as the "befnex" extra.
     */
    List<String> list = new ArrayList<>();
    /**
     * One map per recent record, from header label to field value, filled by setHttp and handed to
     * the adapter.
     */
    List<Map<String, String>> putmap = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initHeader must run first because it reads mNewUrl, mEntityId and prefix from the
        // intent, and setHttpjllx and the later requests depend on them.
        initHeader();
        register();
        initMenu();
        initEdit();
        initRefresh();
        setHttpjllx();

        // The confirm dialog is shown by creatOne when no contact can be read. Only its sure
        // button is handled, in OnCenterItemClick.
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);
        mFilterCondition = new BeauPresenter.FilterCondition();
        et_search_content.setVisibility(View.VISIBLE);
        newXj.setOnClickListener(this);
        menuFilter.setOnClickListener(this);
        chatmesMenubtn.setOnClickListener(this);
        // The popup's two choices call back creatOne and creatTow. It is shown only after a
        // permission reply that grants query and add.
        popwindow = new CreatePopwindow(mContext, "up");
        popwindow.setOnCreatPopListener(this);
    }


    /**
     * Posts autoRefresh to the layout's queue after 150 ms. The refresh then calls onRefreshBegin,
     * which calls setHttp, so each resume reloads the list.
     */
    private void initRequestData() {
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }

    private void initRefresh() {
        // Keeps the refresh indicator visible for at least 1000 ms, even when the replies come
        // back sooner.
        mRefreshLayout.setLoadingMinTime(1000);
        // This activity supplies checkCanDoRefresh and onRefreshBegin.
        mRefreshLayout.setPtrHandler(NewOptionsActivity.this);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        // Key under which the header stores its last-update time.
        header.setLastUpdateTimeKey("refreshdownone1");
        int[] colors = getResources().getIntArray(R.array.google_colors);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }


    /**
     * Second stage of a refresh, started from setHttp's success branch. Retrofit on Android
     * delivers this callback on the main thread after setHttp's own callback returns, so
     * recentDate and putmap are already filled when the adapter is built.
     */
    private void requestFilter() {

        mBeauPresenter.getBeanFilter(mEntityId, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                final JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                if (!body.isSuccess()) {
                    Toast.makeText(mContext, body.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    return;
                }
                final BeauListFilterEntity mFilter = JsonUtil.fromJson(body.getData(), BeauListFilterEntity.class);
                // When the server has no search views, one synthetic "全部" plus the entity name
                // view is added, so the list always starts with at least one view row.
                if (mFilter.search_view.size() == 0) {
                    BeauListFilterEntity.SearchView s = new BeauListFilterEntity.SearchView();
                    s.label = "全部" + mEntityName;
                    s.name = "全部" + mEntityName;
                    mFilter.search_view.add(s);
                    if (recentDate.getData().getGridValue().size() == 0) {
                        zwjlop.setVisibility(View.VISIBLE);
                    } else {
                        zwjlop.setVisibility(View.GONE);
                    }
                }

                NewOptionAdapter madapter = new NewOptionAdapter(mContext, recentDate, putmap);
                madapter.setSearchViews(mFilter.search_view);
                optionListview.setAdapter(madapter);
                final NewOptionAdapter finalMadapter = madapter;
                optionListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The click handler treats the first min(views, 5) rows as search views
                        // and the rest as records. With 7 views, rows 0 to 3 open a filtered list,
                        // row 4 opens the full view list, and rows 5 and up are records. With 2
                        // views, rows 0 and 1 are views and rows 2 and up are records.
                        if (position < (mFilter.search_view.size() < 5 ? mFilter.search_view.size() : 5)) {
                            if (position < 4) {
                                // The cast relies on the adapter returning a SearchView for view
                                // rows. A null item still opens the list, just without the
                                // "searchview" extra.
                                BeauListFilterEntity.SearchView mFilterView = (BeauListFilterEntity.SearchView) finalMadapter.getItem(position);
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(mContext, BeauListActivity.class);
                                if (mFilterView != null) {
                                    bundle.putSerializable("searchview", mFilterView);
                                    intent.putExtras(bundle);
                                }
                                intent.putExtra("prefix", prefix);
                                intent.putExtra("extra.id", mEntityId);
                                intent.putExtra("extra.name", mEntityName);
                                intent.putExtra("imageId", ImageID);
                                intent.putExtra("extra.url", mNewUrl);
                                startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                // Passes the whole list of views, not only the tapped row.
                                bundle.putSerializable("listsearch", (java.io.Serializable) mFilter.search_view);
                                Intent intent = new Intent(mContext, SearchViewActivity.class);
                                intent.putExtra("extra.id", mEntityId);
                                intent.putExtra("extra.name", mEntityName);
                                intent.putExtra("imageId", ImageID);
                                intent.putExtra("extra.url", mNewUrl);
                                intent.putExtra("prefix", prefix);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            // Positions past the view rows are cast to record beans and open the
                            // detail screen in non-edit mode.
                            NearClickInfoEntity.DataBean.GridValueBean valueBean1 = (NearClickInfoEntity.DataBean.GridValueBean) finalMadapter.getItem(position);
                            enterInfo(valueBean1, false);
                        }

                    }
                });
                // The refresh indicator is stopped here, after the adapter is set, not in
                // setHttp's success branch.
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }

    private void initHeader() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarBtnSearchClickListener(this);
        headerbar.setBarSearchView(1);
        headerbar.setLeftImage(getResources().getDrawable(R.drawable.setting_icon_sceleter));
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Each extra falls back to a default when absent. Without a bundle, mNewUrl and the
            // other strings stay null apart from the name.
            mEntityName = bundle.getString("extra.name", "对象列表");
            mEntityId = bundle.getString("extra.id", "");
            mNewUrl = bundle.getString("extra.url", "");
            ImageID = bundle.getString("imageId", "");
            callLog = bundle.getString("callLog", "");
            if (!TextUtils.isEmpty(mNewUrl)) {
                // Example: a URL containing "obj=003&m=new" gives "003". If "obj=" is absent,
                // indexOf returns -1 and characters 3 to 6 of the URL are taken instead.
                prefix = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4, mNewUrl.indexOf("obj=") + 7);
            }

        }
        typeName.setText(mEntityName);
        textView1.setText(getResources().getString(R.string.search_sousuo) + " " + mEntityName);
        headerbar.setSearchContent(getResources().getString(R.string.search_sousuo) + " " + mEntityName);
        Field field;
        try {
            // Looks up the drawable field named ImageID plus "_1" by reflection. Any failure,
            // including a null ImageID that yields "null_1", is caught and leaves the icon
            // unchanged.
            field = R.drawable.class.getField(ImageID + "_1");
            // The field is static, so the object passed to getInt is ignored.
            int iconid = field.getInt(field.getName());
            typeIcon.setImageBitmap(null);
            typeIcon.setBackgroundResource(iconid);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        initRequestData();
        // Refreshes the badge from the stored count, since events posted while the screen was
        // paused may have been missed.
        MessageSetNCL();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base class's onCreate.
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_options;
    }

    /**
     * The left title button has no action on this screen.
     */
    @Override
    public void onClickLeft(View view) {
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.chatmes_menubtn:
                finish();
                break;
            case R.id.new_xj:
                clickCreate();
                break;
            case R.id.menu_filter:
                // Opens the right-hand menu and places a fresh MenuRightFragment in its frame, the
                // same steps as onClickRight.
                menu_R.showMenu();
                MenuRightFragment.clearMessage();
                MenuRightFragment mContent = new MenuRightFragment();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.id_Right_menu_frame, mContent).commit();
                break;
        }
    }

    /**
     * 新建按钮
     */
    private void clickCreate() {
        // The create form gets mNewUrl with a return URL added. The raw URL goes along as
        // "daoruurl", and a refresh proxy named com.zentario.mobile.refresh goes along as
        // "callback".
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
        intent.putExtra("daoruurl", mNewUrl);
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());

        //联系人和客户需先验证新建权限
        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
            // For these prefixes the intent built above is not started. The permission reply shows
            // the popup instead.
            getJurisdiction();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Checks both markers independently, so a URL containing both sends two requests.
     */
    private void getJurisdiction() {
        iscreate = true;
        if (mNewUrl.contains("obj=003")) {
            getObjectPermissionByPrefix("003");
        }
        if (mNewUrl.contains("obj=004")) {
            getObjectPermissionByPrefix("004");
        }
    }


    /**
     * Asks the server for the current user's rights on the given prefix. On success with both
     * query and add granted, while iscreate is set, it dims the background to 0.4 and shows the
     * popup below the create button.
     */
    private void getObjectPermissionByPrefix(String Prefix) {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getObjectPermissionByPrefix");
        map.put("prefix", Prefix);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, final Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    final JurisdictionEntity jurisdictionEntity = JsonUtil.fromJson(response.body().getData(), JurisdictionEntity.class);
                    if (jurisdictionEntity.query && iscreate) { //验证查看权限
                        if (jurisdictionEntity.add) {
                            popwindow.setBackgroundAlpha(0.4f);
                            popwindow.showPopupWindowDown(newXj);
                        } else {
                            if (mNewUrl.contains("obj=003")) {
                            }
                            if (mNewUrl.contains("obj=004")) {
                            }
                        }
                    }
                    iscreate = false;
                } else {
                    // A non-success reply shows the server's message and leaves iscreate set. A
                    // network failure also leaves iscreate set.
                    ToastCompat.makeText(response.body().getReturnInfo()).show();

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }

    @Override
    public void creatOne() {
        selectData();    //联系人权限
        // When lxrqx is true, no raw contact could be read, so the dialog offering the system
        // settings is shown instead of the picker.
        if (lxrqx) {
            centerDialog.show();
        } else {
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            intent.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
            // 只有一种记录类型时直接打开通讯录选择联系人
            if (jilusize < 2) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent1 = new Intent(Intent.ACTION_PICK, uri);
                // Request code 666 is matched in onActivityResult, which builds the prefilled form
                // from the picked contact.
                startActivityForResult(intent1, 666);
            } else {
                // With two or more record types, the type chooser gets the types, the entity id,
                // the URL and the "drlxr" marker.
                Intent intent4 = new Intent(mContext, RecordtypeActivity.class);
                Bundle builder = new Bundle();
                builder.putSerializable("JLLX", (java.io.Serializable) DataBean_x);
                builder.putString("mRecordId", mEntityId);
                builder.putString("drlxr", "drlxr");
                builder.putString("MURL", mNewUrl);
                intent4.putExtras(builder);
                startActivity(intent4);
            }
        }
    }

    @Override
    public void creatTow() {
        if (jilusize < 2) {
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            intent.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
            startActivity(intent);

        } else {
            // Same chooser launch as in creatOne, but without the "drlxr" marker.
            Intent intent4 = new Intent(mContext, RecordtypeActivity.class);
            Bundle builder = new Bundle();
            builder.putSerializable("JLLX", (java.io.Serializable) DataBean_x);
            builder.putString("mRecordId", mEntityId);
            builder.putString("MURL", mNewUrl);
            intent4.putExtras(builder);
            startActivity(intent4);
        }
    }

    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // Touch-to-open is off above the content, so the menu opens only through showMenu calls.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View v = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(v);
    }

    @Override
    public void onClickRight(View v) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment mContent = new MenuRightFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.id_Right_menu_frame, mContent).commit();
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        if (view.getId() == R.id.dialog_sure) {
            //跳转到系统设置
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void ondismiss() {

    }


    /**
     * Badge rule: 0 or less hides both views, 1 to 99 shows the small badge, and above 99 hides it
     * and shows the other view. For example, 150 shows only the other view.
     */
    public void onEventMainThread(MessageNumX message) {
        headerbar.setTzText("" + message.messageNumX);
        if (message.messageNumX > 0) {
            headerbar.setTzView(1);
            if (message.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Same badge rule as onEventMainThread, applied to the count stored in RunTimeManager.
     */
    private void MessageSetNCL() {
        long MessageNumX = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + MessageNumX);
        if (MessageNumX > 0) {
            headerbar.setTzView(1);
            if (MessageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }

    @Override
    public void register() {
        // Called from init; it pairs with unRegister in onDestroy.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * 点击进入详情页面
     *
     * @param item
     */
    private void enterInfo(NearClickInfoEntity.DataBean.GridValueBean item, boolean isFocus) {
        Intent intent = new Intent(mContext, BeauInfoActivity.class);
        intent.putExtra("beau.name", mEntityName);
        intent.putExtra("beau.nameid", mEntityId);
        intent.putExtra("beau.imageid", ImageID);
        if (isFocus) {
            intent.putExtra("chatter", "chatter");
        }
        intent.putExtra("beau.id", item.getId());
        intent.putExtra("OBJID", item.getOwnerid());
        intent.putExtra("OBJNAME", item.getOwneridccname());
        // Any non-empty callLog extra is passed on as the fixed value "addphone".
        if (callLog != null && callLog.length() != 0) {
            intent.putExtra("callLog", "addphone");
        }
        intent.putStringArrayListExtra("befnex", (ArrayList<String>) list);
        intent.putExtra("beau.edit", isFocus);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    /**
     * First stage of a refresh. It requests the recently accessed records for prefix and, on
     * success, starts requestFilter before parsing the reply. Every non-success path stops the
     * refresh indicator here. On success, requestFilter stops it.
     */
    public void setHttp() {

        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getRecentAccessRecord");
        map.put("prefix", prefix);

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    mRefreshLayout.refreshComplete();
                    return;
                }
                if (response.body().isSuccess()) {
                    Type userinfotype = new TypeToken<NearClickInfoEntity.DataBean>() {
                    }.getType();
                    NearClickInfoEntity.DataBean near = JsonUtil.fromJson(response.body().getData(), userinfotype);
                    requestFilter();
                    Gson gson = new Gson();
                    // The same reply is parsed twice: Gson fills recentDate for the adapter, and
                    // JSONObject reads the raw gridValue rows below.
                    recentDate = gson.fromJson(response.body().toString(), NearClickInfoEntity.class);
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        JSONObject reader = new JSONObject(object.get("data").toString());
                        JSONArray jsonArray = reader.getJSONArray("gridValue");
                        // For each record row and each header column, the map stores label to
                        // optString(fieldName), with "" for a missing field. Example: header
                        // {label "Name", fieldName "name"} and row {"name":"A"} give {"Name":"A"}.
                        for (int size = 0; size < near.getGridValue().size(); size++) {
                            JSONObject sulist = jsonArray.getJSONObject(size);

                            Map<String, String> putdata = new HashMap<>();       //获取一条数据map左右值
                            for (int i = 0; i < near.getGridHeader().size(); i++) { //循环存储map值
                                putdata.put(near.getGridHeader().get(i).getLabel(), sulist.optString(near.getGridHeader().get(i).getFieldName()));
                            }
                            // Inserts at index size, so rows keep the server's order.
                            putmap.add(size, putdata);
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                } else {
                    mRefreshLayout.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                mRefreshLayout.refreshComplete();
            }
        });
    }


    /**
     * True after selectData when the raw contacts query returned null or no rows.
     */
    private boolean lxrqx;

    /**
     * Reads only the first raw contact, not all of them, and joins its numbers with newlines. A
     * null or empty cursor sets lxrqx instead.
     */
    private List<Map<String, String>> selectData() {
        contentResolver = getContentResolver();
        lxrqx = false;
        Cursor cursor = contentResolver.query(Uri.parse(uri_raw),
                new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        if (cursor != null && cursor.moveToNext()) {
            String _id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String display_Name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            Map<String, String> map = new HashMap<String, String>();
            map.put("_id", _id);
            map.put("display_Name", display_Name);
            Cursor data_c = contentResolver.query(Uri.parse(uri_phone),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?"
                    , new String[]{_id}, null);
            StringBuffer buffer = new StringBuffer();
            while (data_c != null && data_c.moveToNext()) {
                String data_1 = data_c.getString(data_c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                buffer.append(data_1 + "\n");
            }
            // Both cursors are closed whether or not they yielded rows.
            if (data_c != null) {
                data_c.close();
            }
            map.put("data1", buffer.toString());

            list.add(map);

        } else {
            lxrqx = true;

        }
        if (cursor != null) {
            cursor.close();
        }

        return list;

    }

    /**
     * Record-type count from setHttpjllx; it stays 0 until that reply arrives. creatOne and
     * creatTow both branch on it being under 2.
     */
    private int jilusize;
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    /**
     * Sends a prefix only for obj=003 or obj=004 URLs; otherwise the map carries no prefix key.
     */
    public void setHttpjllx() { //记录类型
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");

        if (mNewUrl.contains("obj=003")) {
            map.put("prefix", "003");
        }
        if (mNewUrl.contains("obj=004")) {
            map.put("prefix", "004");
        }
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type inputattype = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    List<BeauRecordTypeEntity.DataBean> inputarray = JsonUtil.fromJson(response.body().getData(), inputattype);

                    try {
                        // Wrapped so that a null list from parsing leaves jilusize and DataBean_x
                        // unchanged.
                        jilusize = inputarray.size();
                        DataBean_x = inputarray;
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

    private void initEdit() {
        et_search_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSearch();
            }
        });
    }

    public void clickSearch() {
        // Hides the soft keyboard, then opens the record list filtered by the button's text with
        // the same identity extras as a view row.
        InputMethodManager imm1 = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        imm1.hideSoftInputFromWindow(et_search_content.getWindowToken(), 0);
        String searchname = et_search_content.getText().toString();
        Intent intent = new Intent(mContext, BeauListActivity.class);
        intent.putExtra("search", searchname);
        intent.putExtra("prefix", prefix);
        intent.putExtra("extra.id", mEntityId);
        intent.putExtra("extra.name", mEntityName);
        intent.putExtra("imageId", ImageID);
        intent.putExtra("extra.url", mNewUrl);
        startActivity(intent);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Starts the two-stage load; requestFilter ends it.
        setHttp();

    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling to refresh is allowed only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, optionListview, header);
    }


    //由通讯录联系人生成的新建页地址
    private String drlxrurl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //联系人和客户 导入通讯录信息
        if (resultCode == RESULT_OK) {
            if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
                if (requestCode == 666) {
                    final ContentResolver reContentResolverol = getContentResolver();
                    final Uri contactData = data.getData();

                    cursor = getContentResolver().query(contactData, null, null, null, null);
                    if (cursor == null) {
                        return;
                    }
                    // Reads the first row of the picked contact for its display name and id.
                    cursor.moveToFirst();
                    // Spaces are stripped from the name and the number. The name is encoded when it
                    // is appended to the URL.
                    username = cursor.getString(cursor.getColumnIndex("display_name")).replaceAll(" ", "");
                    String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                    cursor.close();
                    phone = reContentResolverol.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId},
                            null);
                    usernumber = null;
                    // Loops over all the contact's phone rows and keeps the last one, with spaces
                    // removed.
                    while (phone.moveToNext()) {
                        String strPhoneNumber = phone.getString(phone.getColumnIndex("data1")).replaceAll(" ", "");
                        usernumber = strPhoneNumber;
                    }
                    phone.close();

                    // A contact with no number gets an empty string, which falls to the "dianhua"
                    // branch below.
                    if (usernumber == null) {
                        usernumber = "";
                    }
                    // An 11-character number goes in "shouji" for obj=003 or "phone" otherwise,
                    // and any other length goes in "dianhua". For example, "138 0000 0000" becomes
                    // 11 digits and, on obj=003, is sent as shouji.
                    if (usernumber.length() == 11) {
                        drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl)
                                + "&name=" + Uri.encode(username) + (mNewUrl.contains("obj=003") ? "&shouji=" : "&phone=") + usernumber;
                    } else {
                        drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl)
                                + "&name=" + Uri.encode(username) + "&dianhua=" + usernumber;
                    }
                    // Opens the form with the same daoruurl and refresh-proxy extras as a plain
                    // create.
                    Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                    intent.putExtra("extra.url", drlxrurl);
                    intent.putExtra("daoruurl", mNewUrl);
                    WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                    intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onBtnSerchClick(View v) {
        clickSearch();
    }
}
