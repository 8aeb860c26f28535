/*
 * Shows a paged task list inside a BaseFragment, with a header row for picking a task view and a
 * button for creating a task. init wires the header views and listeners, then asks the server for
 * the task views. Picking a view sets tag, and each pull-to-refresh or load-more sends tag and
 * pagenum to queryTasks, which fills the shared data list and adapter. Task pages are cached per
 * view and page, and are read back only when the server answer is unsuccessful and the device is
 * offline. The create button runs a permission check, then checkIsApp, then opens either the
 * native screen, a web page or a record-type flow. A local broadcast, onResume and view selection
 * all restart loading from page one.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.TaskListAdapter;
import com.fenvanix.mobile.adapter.TaskShiTuAdapter;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.db.BeauListDB;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.BeauListTable;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.NewCreatTable;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.model.TaskListModel;
import com.fenvanix.mobile.model.TaskModel;
import com.fenvanix.mobile.model.TaskShiTuModel;
import com.fenvanix.mobile.model.TaskViewModel;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.NetWork;
import com.fenvanix.mobile.util.PopuWindowUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the title bar search and click callbacks and IEventLife; the IEventLife register and
 * unRegister pair is called from init and onDestroy.
 */
public class TaskListActivity extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, IEventLife, View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * True while the view popup is closed and the up arrow is shown. The mytask click handler
     * flips it to decide whether the next tap opens or closes the popup. Selection and
     * onClickRight reset it to true.
     */
    public boolean ismatask = true;

    /**
     * showPop returns at once while this is true. The popup's dismiss listener sets it back to
     * false.
     */
    private boolean isShowShiTuView = false;

    /**
     * Read once when the fragment object is built. The value "en" selects the English permission
     * toast; any other value selects the Chinese one.
     */
    String mEn = RunTimeManager.getInstance().getlanguage();

    /**
     * Timeline key of the selected task view. It is sent as "timeline" to queryTasks and is the
     * first part of the page cache key. This initial value holds until getViewList or a popup
     * selection replaces it.
     */
    public String tag = "mytasklist";

    /**
     * Page cache helper, created in init. getViewList's callback can trigger initData, which uses
     * it, so it must exist before that callback runs.
     */
    BeauListDB db;
    /**
     * A single row object that initData's success path mutates and saves for each cached page.
     */
    BeauListTable listtable = new BeauListTable();
    /**
     * Row object reused by setHttp to cache record-type lists under their prefix.
     */
    FirstPageTable table = new FirstPageTable();
    /**
     * Row object reused by setNewData callbacks. Each callback sets its fields and saves before
     * the next callback runs on the main thread.
     */
    NewCreatTable createtable = new NewCreatTable();
    /**
     * Set to true when the user picks a view from the popup.
     */
    public boolean isSelect = false;

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Empty-state indicator. It is shown when the first page comes back with no tasks and hidden
     * whenever a non-empty result is applied.
     */
    @BindView(R.id.noDataIcom)
    TextView zanwu_moreyt;
    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;
    /**
     * Inflated in setView and added as the list header. It holds showtitle, newtask, xinjian_tv
     * and mytask.
     */
    View headerView;

    RelativeLayout newtask;
    TextView xinjian_tv;
    TextView mytask;


    /**
     * Taken from the fragment arguments in setView. When true, the left title icon finishes the
     * host activity and the right icon posts MenuToggleEventR. When false, the left icon opens
     * another screen and the right icon posts MenuToggleEvent.
     */
    private boolean canBack = false;


    /**
     * Stores canBack in the arguments bundle so that setView can read it after the fragment is
     * attached. Passing null throws a NullPointerException when it is unboxed for putBoolean.
     */
    public static TaskListActivity newInstance(Boolean canBack) {
        Bundle args = new Bundle();
        TaskListActivity fragment = new TaskListActivity();
        args.putBoolean("canBack", canBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tasklist_activity;
    }

    /**
     * The order matters. setView must run before addlistener because it assigns newtask and
     * mytask. register runs before any event can arrive. The database helpers are created before
     * getViewList, whose callback can start a page load that needs db. The receiver is registered
     * last and removed again in onDestroy.
     */
    @Override
    public void init() {
        super.init();
        setView();
        register();
        addlistener();
        db = new BeauListDB(mContext);
        firstDB = new firstPageDB(mContext);
        newDB = new NewCreatDB(mContext);
        getViewList("more");
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        // 收到该广播时刷新列表
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // A broadcast only calls autoRefresh. The refresh listener then resets pagenum to 1 and
        // reloads with the current tag.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshLayout.autoRefresh();
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    BroadcastReceiver mReceiver;
    LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;

    /**
     * 设置监听方法
     */
    private void addlistener() {
        // Online taps ask the server whether a Task may be added. Offline taps only show the
        // no-internet toast.
        newtask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWork.detect(getActivity())) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("binding", RunTimeManager.getInstance().getServerBinding());
                    m.put("serviceName", "getPermission");
                    m.put("operationType", "add");
                    m.put("objectApiName", "Task");
                    CCData.INSTANCE.getPartnerService().getFilterNetwork(m).enqueue(new Callback<JsonObject<Object>>() {
                        @Override
                        public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                            JsonObject<Object> body = response.body();
                            // A missing or unsuccessful body ends the flow silently: no toast, no
                            // cache write, no navigation.
                            if (body == null) {
                                return;
                            }
                            if (!body.isSuccess()) {
                                return;
                            }
                            // The raw response is stored before parsing so that onFailure can
                            // repeat the last known decision when the network call fails.
                            SpUtil.putString(mContext, "taskPermission", JsonUtil.toJson(body));
                            try {
                                JSONObject jsonObject = new JSONObject(JsonUtil.toJson(body));
                                JSONObject data = jsonObject.getJSONObject("data");
                                // Boolean.valueOf on the string is true only for "true", ignoring
                                // case. Any other text, including "1", is read as no permission. A
                                // missing "data" or "permission" key throws JSONException, which
                                // is caught, so nothing else happens.
                                Boolean permission = Boolean.valueOf(data.getString("permission"));
                                if (permission) {
                                    setCreteHttp();
                                } else {
                                    if ("en".equals(mEn)) {
                                        Utils.setFaceToast(mContext, "No permission to create new task.");
                                    } else {
                                        Utils.setFaceToast(mContext, "无新建任务权限");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                            // On a network failure the cached permission response is replayed
                            // through the same branches. If nothing was ever cached, the tap does
                            // nothing.
                            String string = SpUtil.getString(mContext, "taskPermission");
                            if (string == null) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                JSONObject data = jsonObject.getJSONObject("data");
                                Boolean permission = Boolean.valueOf(data.getString("permission"));
                                if (permission) {
                                    setCreteHttp();
                                } else {
                                    if ("en".equals(mEn)) {
                                        Utils.setFaceToast(mContext, "No permission to create new task.");
                                    } else {
                                        Utils.setFaceToast(mContext, "无新建任务权限");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // The no-internet message is built from a custom layout and shown through
                    // ToastUtil for 3000 with empty content text.
                    View layout = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
                    TextView titles = (TextView) layout.findViewById(R.id.white_crying_face_titles);
                    titles.setText(getResources().getString(R.string.nointenet));
                    ToastUtil toast = new ToastUtil(getActivity(), layout, Toast.LENGTH_SHORT);
                    String content = "";
                    toast.Indefinite(getActivity(), content, 3000).show();
                }

            }
        });




        // Posts the same menu toggle event that onClickRight posts when canBack is false.
        message_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventEngine.post(new MenuToggleEvent(false, true));
            }
        });

        // Toggles the view popup and swaps the arrow icon on mytask. setCompoundDrawables does not
        // size drawables itself, so setBounds must run first or the icon is drawn with empty
        // bounds.
        mytask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ismatask) {
                    Drawable drawable = getResources().getDrawable(R.drawable.listviewdown);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mytask.setCompoundDrawables(null, null, drawable, null);
                    ismatask = false;
                    showPop();
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.listviewup);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mytask.setCompoundDrawables(null, null, drawable, null);
                    ismatask = true;
                    PopuWindowUtils.dissmiss(mSearchView);
                }
            }
        });

    }

    /**
     * Asks checkIsApp which creation path to use. When istask is true, the native NewTaskActivity
     * opens; otherwise setWebTask picks between a web page and the record-type flow. The
     * successful body is cached under "taskcheckIsApp" and replayed by onFailure when it exists.
     */
    public void setCreteHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilterNetwork(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                if (!body.isSuccess()) {
                    return;
                }
                SpUtil.putString(mContext, "taskcheckIsApp", JsonUtil.toJson(body));
                try {
                    // Any parse failure or missing data field is caught here, so the tap then does
                    // nothing.
                    IsWebBean isWebBean = JsonUtil.fromJson(body, IsWebBean.class);
                    if (isWebBean.data.istask) {
                        setIntentTask();
                    } else {
                        setWebTask();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                String string = SpUtil.getString(mContext, "taskcheckIsApp");
                if (string == null) {
                    return;
                }
                IsWebBean isWebBean = JsonUtil.fromJson(string, IsWebBean.class);
                if (isWebBean.data.istask) {
                    setIntentTask();
                } else {
                    setWebTask();
                }
            }
        });
    }

    /**
     * When getCaeIsH5OrAPP is true, opens a new-task page for the current date, with a return URL
     * appended. Otherwise it starts setHttp with first set to "2", which ends in
     * createOtherObjects rather than setNewData.
     */
    public void setWebTask() {
        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            String url = UrlManager.getManager().getNewTaskOrSchedule(true, new Date());
            final String source = UrlManager.getManager().addReturnUrl(url);
            newEvery(source);
        } else {
            setHttp("bfa", "2");
        }
    }

    /**
     * Opens the given URL in CloudWebViewActivity. A sync proxy is passed along as the "callback"
     * extra. The proxy watches URLs containing "m=save", ignores those with "m=query", and carries
     * a refresh action string plus a home monitor.
     */
    public void newEvery(String url) {
        String[] filter = new String[]{
                "m=save"
        };
        String[] ignore = new String[]{
                "m=query"
        };
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(filter, 1, ignore, true, 2);

        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(monitorParam).addHomeMonitor());
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    public void setIntentTask() {
        Intent intent = new Intent(getActivity(), NewTaskActivity.class);
        startActivity(intent);
    }

    /**
     * Loads the selectable task views for the given type and fills listshitu. It also picks tag,
     * the mytask label and mShiTuSelectPos, then triggers the first page load. Only a non-empty
     * list triggers a refresh here; an empty list leaves tag at its previous value.
     */
    private void getViewList(String s) {
        Map<String, Object> m = new HashMap<>();
        m.put("serviceName", "queryTaskViews");
        m.put("type", s);
        m.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(m).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<TaskModel>>() {
                    }.getType();
                    List list = JsonUtil.fromJson(response.body().getData(), type);
                    // The raw body is cached only when the device is online and the cache switch
                    // read from MainUIActivity.instance returns the string "true".
                    if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        SpUtil.putString(mContext, "taskviewlist", response.body().toString());
                    }
                    if (list != null) {
                        // listshitu is replaced, not appended to, so reloading the views never
                        // duplicates popup entries.
                        listshitu = new ArrayList<>();
                        if (list.size() > 0) {
                            // The first view is the fallback selection, used when no entry is
                            // marked default and no entry matches the home task type.
                            tag = ((TaskModel) list.get(0)).timeline;
                            mytask.setText(((TaskModel) list.get(0)).labelname);
                            mShiTuSelectPos = 0;
                            for (int j = 0; j < list.size(); j++) {
                                TaskShiTuModel taskShiTuModel = new TaskShiTuModel();
                                taskShiTuModel.shituname = ((TaskModel) list.get(j)).labelname;
                                taskShiTuModel.shitutag = ((TaskModel) list.get(j)).timeline;
                                taskShiTuModel.isDefault = ((TaskModel) list.get(j)).isDefault;
                                listshitu.add(taskShiTuModel);
                                // Worked example with views A, B (default) and C. Without
                                // isFromHome, the loop ends with tag = B. With isFromHome, a
                                // non-default view whose timeline equals CApplication.taskType sets
                                // tag, title text and mShiTuSelectPos together.
                                if ("1".equals(((TaskModel) list.get(j)).isDefault)) {
                                    tag = ((TaskModel) list.get(j)).timeline;
                                    mytask.setText(((TaskModel) list.get(j)).labelname);
                                    mShiTuSelectPos = j;
                                } else {
                                    if (CApplication.isFromHome && ((TaskModel) list.get(j)).timeline != null && ((TaskModel) list.get(j)).timeline.equals(CApplication.taskType)) {
                                        tag = CApplication.taskType;
                                        mytask.setText(((TaskModel) list.get(j)).labelname);
                                        mShiTuSelectPos = j;
                                    }
                                }
                            }
                            // autoRefresh leads to onRefresh, which resets pagenum to 1 and calls
                            // initData with the tag chosen above.
                            refreshLayout.autoRefresh();
                        }
                    }
                } else {
                    // An unsuccessful answer falls back to the cached view list without checking
                    // connectivity. Gson returns null for a null string, so with nothing cached
                    // this branch does nothing. This path neither copies isDefault nor updates
                    // mShiTuSelectPos.
                    String string = SpUtil.getString(mContext, "taskviewlist");
                    Gson gson = new Gson();
                    TaskViewModel taskViewModel = gson.fromJson(string, TaskViewModel.class);
                    if (taskViewModel != null) {
                        if (taskViewModel.result) {
                            if (taskViewModel.data != null) {
                                listshitu = new ArrayList<>();
                                if (taskViewModel.data.size() > 0) {
                                    for (int i = 0; i < taskViewModel.data.size(); i++) {
                                        TaskShiTuModel taskShiTuModel = new TaskShiTuModel();
                                        taskShiTuModel.shituname = taskViewModel.data.get(i).labelname;
                                        taskShiTuModel.shitutag = taskViewModel.data.get(i).timeline;
                                        listshitu.add(taskShiTuModel);
                                        if ("1".equals(taskViewModel.data.get(i).isDefault)) {
                                            tag = taskViewModel.data.get(i).timeline;
                                            mytask.setText(taskViewModel.data.get(i).labelname);
                                        } else {
                                            if (CApplication.isFromHome && taskViewModel.data.get(i).timeline != null && taskViewModel.data.get(i).timeline.equals(CApplication.taskType)) {
                                                tag = CApplication.taskType;
                                                mytask.setText(taskViewModel.data.get(i).labelname);
                                            }
                                        }
                                    }
                                    refreshLayout.autoRefresh();
                                }
                            }
                        }
                    }
                }
            }

            // A network failure leaves the current views, tag and list unchanged.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * 视图选择弹窗
     */
    private PopupWindow mSearchView;
    /**
     * Popup entries, rebuilt by getViewList and handed to a new adapter on each showPop call.
     */
    List<TaskShiTuModel> listshitu = new ArrayList<TaskShiTuModel>();

    /**
     * Builds a fresh popup on each call, closing any previous one first. The adapter receives the
     * current tag, the selected position and listshitu. A selection stores the position and tag,
     * updates the label and arrow, closes the popup and reloads from page one.
     */
    public void showPop() {
        if (isShowShiTuView) {
            return;
        }
        PopuWindowUtils.dissmiss(mSearchView);
        View searchView = View.inflate(mContext, R.layout.beau_search_shitu, null);
        ListView lv_view = (ListView) searchView.findViewById(R.id.listview2);
        TaskShiTuAdapter taskShiTuAdapter = new TaskShiTuAdapter(mContext, tag);
        lv_view.setAdapter(taskShiTuAdapter);
        taskShiTuAdapter.setSelectItem(mShiTuSelectPos);
        taskShiTuAdapter.changeData(listshitu);
        taskShiTuAdapter.setmOnSelectItemListener(new TaskShiTuAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int pos, TaskShiTuModel tm) {
                mShiTuSelectPos = pos;
                ismatask = true;
                isSelect = true;
                tag = tm.shitutag;
                refreshLayout.autoRefresh();
                mytask.setText(tm.shituname);
                PopuWindowUtils.dissmiss(mSearchView);
                Drawable drawable = getResources().getDrawable(R.drawable.listviewup);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mytask.setCompoundDrawables(null, null, drawable, null);
            }
        });
        ViewUtils.getTotalHeightofListView(lv_view);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;
        // The height fills the screen below the title bars. For example, a 1920 px screen with a
        // 144 px tasktitle, a 120 px showtitle and a 72 px status bar gives 1920 - 144 - 120 - 72
        // = 1584 px. showtitle must already be laid out, or its height reads 0.
        mSearchView = new PopupWindow(searchView, screenWidth, screenHeight - tasktitle.getHeight() - showtitle.getHeight() - getStatusBarHeight());
        Drawable dw = new ColorDrawable(Color.WHITE);
        mSearchView.setBackgroundDrawable(dw);
        // Not focusable, so the popup takes no key focus. It is closed by the mytask toggle, by a
        // selection, by onClickRight and by onPause, onStop and onResume.
        mSearchView.setFocusable(false);
        mSearchView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowShiTuView = false;
            }
        });
        if (Build.VERSION.SDK_INT >= 24) {
            // 7.0及以上按标题栏在窗口中的位置定位弹窗
            int[] location = new int[2];
            showtitle.getLocationInWindow(location);
            // The cast requires mContext to be an Activity. The popup's top edge is the title
            // row's bottom in window coordinates; for example, location[1] = 300 with a 120 px row
            // places it at y = 420, with x = 0 for full width.
            mSearchView.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + showtitle.getHeight());
        } else {
            mSearchView.showAsDropDown(showtitle);
        }
    }

    /**
     * Looks up the platform's status bar dimension. getIdentifier returns 0 when the resource does
     * not exist, and in that case the result stays 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Index into listshitu of the selected view. It is -1 until a view list has loaded and is
     * handed to the popup adapter as its selected item.
     */
    private int mShiTuSelectPos = -1;

    /**
     * Header row that anchors the popup and whose height is subtracted from the popup height.
     */
    RelativeLayout showtitle;


    /**
     * Reads canBack, sets up the title bar and the refresh callbacks, and attaches the header.
     * Both refresh callbacks read the current tag at call time, so a new selection applies to the
     * next load. Load-more raises pagenum before the request; refresh resets it to 1.
     */
    private void setView() {
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        //headerview
        headerbar.setTitle(CApplication.taskNameForPc);
        headerbar.setOnTitleBarClickListener(this);
        if (canBack) {
            headerbar.setLeftImageVisi();
        }else{
            setHeader(headerbar,this);
        }
        headerbar.setmOnTitleBarSearchClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pagenum++;
                initData(tag);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagenum = 1;
                initData(tag);
            }
        });
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.heardview, null);//头布局
        showtitle = (RelativeLayout) headerView.findViewById(R.id.showtitle);
        newtask = (RelativeLayout) headerView.findViewById(R.id.newtask);
        xinjian_tv = (TextView) headerView.findViewById(R.id.xinjian_tv);
        mytask = (TextView) headerView.findViewById(R.id.mytask);
        // Added before any adapter is set. Older Android versions reject addHeaderView after
        // setAdapter.
        tasklist.addHeaderView(headerView);
        xinjian_tv.setText(getString(R.string.xinjian) + CApplication.taskNameForPc);
    }

    @BindView(R.id.testsss1)
    ListView tasklist;

    /**
     * Backing list for the adapter after a refresh. A single entry whose id is "empty" serves as
     * the no-data placeholder row.
     */
    public List<TaskModel> data = new ArrayList<TaskModel>();
    private TaskListAdapter adapter;
    /**
     * One-based page index shared by initData and its callbacks. It is raised by load-more and
     * lowered again when a load-more request fails.
     */
    private int pagenum = 1;

    /**
     * 初始化数据
     */
    private void initData(String tag) {
        // Requests page pagenum of 10 tasks for the given view. Callbacks read pagenum when they
        // run, not when the request was sent.
        Map m = new HashMap<String, Object>();
        m.put("binding", RunTimeManager.getInstance().getServerBinding());
        m.put("serviceName", "queryTasks");
        m.put("pageNum", pagenum + "");
        m.put("pageSize", "10");
        m.put("timeline", tag);
        CCData.INSTANCE.getPartnerService().getFilter(m).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The spinner is finished before the body checks, so it stops even when the body
                // is missing or unusable.
                if (pagenum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<TaskModel>>() {
                    }.getType();
                    List<TaskModel> list = JsonUtil.fromJson(response.body().getData(), type);
                    if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        // Each successful page is cached under the pair (tag, page number),
                        // overwriting an earlier copy of the same page.
                        listtable.setShituId(tag);
                        listtable.setPage(String.valueOf(pagenum));
                        listtable.setBeauListData(response.body().toString());
                        db.saveOrUpdate(listtable, tag, String.valueOf(pagenum));
                    }
                    // A first page with no list shows the empty indicator and replaces the rows
                    // with the single placeholder.
                    if (isFromRefresh() && list == null) {
                        zanwu_moreyt.setVisibility(View.VISIBLE);
                        TaskModel taskModel = new TaskModel();
                        taskModel.id = "empty";

                        data.clear();
                        data.add(taskModel);

                        adapter = new TaskListAdapter(getActivity(), data, weakPromptToast);
                        tasklist.setAdapter(adapter);
                        return;
                    }
                    zanwu_moreyt.setVisibility(View.GONE);
                    tasklist.setVisibility(View.VISIBLE);
                    // A refresh replaces all rows and rebuilds the adapter. Load-more stays
                    // enabled only when a full page of 10 arrived. For example, 10 rows enable it
                    // and 7 disable it; an empty list becomes one placeholder row, so it is also
                    // disabled.
                    if (isFromRefresh() && list != null) {
                        //刷新
                        data.clear();
                        data.addAll(list);
                        if (data.size() == 0) {
                            TaskModel taskModel = new TaskModel();
                            taskModel.id = "empty";
                            data.add(taskModel);
                        }

                        adapter = new TaskListAdapter(getActivity(), data, weakPromptToast);
                        tasklist.setAdapter(adapter);

                        if (data.size() < 10) {
                            SaveTemporaryData.isShowFootView = false;
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            SaveTemporaryData.isShowFootView = true;
                            refreshLayout.setEnableLoadMore(true);
                        }

                    } else if(list != null && list.size() > 0){
                        if (adapter != null) {
                            adapter.addData(list);
                        }
                        if (list.size() < 10) {
                            SaveTemporaryData.isShowFootView = false;
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            SaveTemporaryData.isShowFootView = true;
                            refreshLayout.setEnableLoadMore(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        SaveTemporaryData.isShowFootView = false;
                        refreshLayout.setEnableLoadMore(false);
                    }


                } else {
                    // The cached page for the same tag and page is used only when the device is
                    // offline. When online with an unsuccessful answer, the list is left as it
                    // was.
                    String workListData = null;
                    if (!NetStateUtils.isNetworkConnected(mContext)) {
                        try {
                            if (db.queryData(tag, String.valueOf(pagenum)) != null && !"".equals(db.queryData(tag, String.valueOf(pagenum)))) {
                                workListData = db.queryData(tag, String.valueOf(pagenum)).getBeauListData();
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    if (workListData != null && !"".equals(workListData)) {
                        Gson gson = new Gson();
                        TaskListModel taskListModel = gson.fromJson(workListData, TaskListModel.class);
                        // The cached data gets the same empty, refresh and append handling as live
                        // data. One difference: an empty cached first page returns here, so the
                        // refresh branch below always has rows.
                        if (isFromRefresh() && (taskListModel.data == null || taskListModel.data.size() == 0)) {
                            zanwu_moreyt.setVisibility(View.VISIBLE);
                            TaskModel taskModel = new TaskModel();
                            taskModel.id = "empty";

                            data.clear();
                            data.add(taskModel);

                            adapter = new TaskListAdapter(getActivity(), data, weakPromptToast);
                            tasklist.setAdapter(adapter);
                            return;
                        }
                        zanwu_moreyt.setVisibility(View.GONE);
                        tasklist.setVisibility(View.VISIBLE);
                        if (isFromRefresh() && taskListModel.data != null) {
                            //刷新
                            data.clear();
                            data.addAll(taskListModel.data);
                            adapter = new TaskListAdapter(getActivity(), data, weakPromptToast);
                            tasklist.setAdapter(adapter);

                            if (data.size() < 10) {
                                SaveTemporaryData.isShowFootView = false;
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                SaveTemporaryData.isShowFootView = true;
                                refreshLayout.setEnableLoadMore(true);
                            }
                        } else if (taskListModel.data != null && taskListModel.data.size() > 0) {
                            if (adapter != null) {
                                adapter.addData(taskListModel.data);
                            }
                            if (taskListModel.data.size() < 10) {
                                SaveTemporaryData.isShowFootView = false;
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                SaveTemporaryData.isShowFootView = true;
                                refreshLayout.setEnableLoadMore(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            SaveTemporaryData.isShowFootView = false;
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed load-more steps pagenum back, so the next pull asks for the same page
                // again. For example, if page 3 fails, pagenum returns to 2 and the next load-more
                // requests 3 once more.
                if (pagenum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    pagenum--;
                }
            }
        });
    }

    /**
     * True for page 1, which is the state after every refresh, and for any smaller value.
     */
    public boolean isFromRefresh() {
        if (pagenum <= 1) {
            return true;
        }
        return false;
    }

    /**
     * 生成包含跟进类型的JSON
     */
    public String createJson(String follow) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("followType", follow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    /**
     * Removes the event bus registration and the broadcast receiver set up in init. The null
     * checks cover the case where init never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
        if (broadcastManager != null && mReceiver != null) {
            broadcastManager.unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the popup so it does not stay over other screens once the fragment is no longer
        // visible.
        PopuWindowUtils.dissmiss(mSearchView);
    }

    @Override
    public void onPause() {
        super.onPause();
        PopuWindowUtils.dissmiss(mSearchView);
    }

    /**
     * Each resume re-reads the stored message count, closes the popup and reloads the list from
     * page one.
     */
    @Override
    public void onResume() {
        super.onResume();
        MessageSetNCL();
        PopuWindowUtils.dissmiss(mSearchView);
        refreshLayout.autoRefresh();
    }

    /**
     * 红点显示
     */
    @BindView(R.id.message_right)
    ImageView message_right;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;

    @BindView(R.id.tasktitle)
    RelativeLayout tasktitle;


    /**
     * Updates the badge from a posted message count. For example, 5 shows the small badge with
     * "5"; 150 hides the small badge and shows the number badge; 0 hides both. For counts from 1
     * to 99, the number badge is left as it was.
     */
    public void onEventMainThread(MessageNumX x) {
        headerbar.setTzText(x.messageNumX + "");
        if (x.messageNumX > 0) {
            headerbar.setTzView(1);
            if (x.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Applies the same badge rules to the count held by RunTimeManager, so a count changed while
     * the fragment was paused is shown on resume.
     */
    private void MessageSetNCL() {
        long messageNX = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNX + "");
        if (messageNX > 0) {
            headerbar.setTzView(1);
            if (messageNX > 99) {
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
        // Subscribes this fragment to EventEngine so that onEventMainThread receives MessageNumX
        // posts.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onClick(View v) {
        // Matches no ids; the clickable views get their own anonymous listeners in addlistener.
        switch (v.getId()) {
        }
    }

    /**
     * Created in init. firstDB caches record-type lists per prefix; newDB caches new-page
     * responses per record type and prefix.
     */
    firstPageDB firstDB;
    NewCreatDB newDB;

    @Override
    public void onClickLeft(View view) {
        // With canBack set, the host activity is closed. Otherwise another screen is opened with a
        // fixed code string.
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View view) {
        // Besides posting the menu event, this resets the view picker: up arrow, ismatask true,
        // popup closed and the list made visible.
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
        Drawable drawable = getResources().getDrawable(R.drawable.listviewup);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mytask.setCompoundDrawables(null, null, drawable, null);
        ismatask = true;
        PopuWindowUtils.dissmiss(mSearchView);
        tasklist.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the record types for a prefix, stores them in DataBean_x and, if the body succeeded,
     * caches it under the prefix. Prefixes "003" and "004" stop after caching. Otherwise first "1"
     * prefetches new-page layouts through setNewData, and any other value opens a creation screen
     * through createOtherObjects. prefix must not be null, since equals is called on it.
     */
    public void setHttp(String prefix, String first) {
        Map<String, Object> m = new HashMap<>();
        m.put("binding", RunTimeManager.getInstance().getServerBinding());
        m.put("serviceName", "getObjRecordTypeList");
        m.put("prefix", prefix);

        CCData.INSTANCE.getPartnerService().getFilter(m).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<BeauRecordTypeEntity>() {
                    }.getType();
                    // The whole body, not only its data field, is parsed into the entity, whose
                    // getData supplies the record type list.
                    BeauRecordTypeEntity beauRecordTypeEntity = JsonUtil.fromJson(response.body(), type);
                    if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        table.setObjectId(prefix);
                        table.setPagedata2(response.body().toString());
                        firstDB.saveOrUpdate(table, prefix);
                    }
                    try {
                        DataBean_x = beauRecordTypeEntity.getData();
                        //判断
                        if (!prefix.equals("003") && !prefix.equals("004")) {
                            if ("1".equals(first)) {
                                setNewData(prefix);
                            } else {
                                //新建其他对象
                                createOtherObjects(prefix);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String firstPageData = null;
                    // The cache is read only when offline. A database error or an empty cache ends
                    // the call without any navigation.
                    if (!NetStateUtils.isNetworkConnected(mContext)) {    //获取缓存
                        try {
                            if (firstDB.queryData(prefix) != null && !"".equals(firstDB.queryData(prefix))) {
                                firstPageData = firstDB.queryData(prefix).getPagedata2();
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    if (firstPageData == null) {
                        return;
                    }
                    //解析
                    Gson gson = new Gson();
                    BeauRecordTypeEntity beauRecordTypeEntity = gson.fromJson(firstPageData.toString(), BeauRecordTypeEntity.class);
                    try {
                        DataBean_x = beauRecordTypeEntity.getData();
                        //判断
                        if (!prefix.equals("003") && !prefix.equals("004")) {
                            if ("1".equals(first)) {
                                setNewData(prefix);
                            } else {
                                createOtherObjects(prefix);
                            }
                        }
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

    /**
     * Record types from the latest setHttp answer, shared with setNewData and createOtherObjects
     * and replaced on every answer.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    /**
     * With record types present, sends one newPageForMobile request per type and caches each
     * successful answer under that type's id and the prefix. With none, sends a single request
     * with an empty record type and caches it under "". finalI gives each anonymous callback a
     * fixed copy of the loop index.
     */
    public void setNewData(String prefix) {

        if (DataBean_x != null && DataBean_x.size() > 0) {  //有record

            for (int i = 0; i < DataBean_x.size(); i++) {
                Map<String, Object> m = new HashMap<>();
                m.put("binding", RunTimeManager.getInstance().getServerBinding());
                m.put("serviceName", "newPageForMobile");
                m.put("obj", prefix);
                m.put("recordType", DataBean_x.get(i).getId());
                int finalI = i;
                CCData.INSTANCE.getPartnerService().getFilter(m).enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                createtable.setRecordtypeid(DataBean_x.get(finalI).getId());
                                createtable.setCreatdata(response.body().toString());
                                createtable.setObjectid(prefix);
                                newDB.saveOrUpdate(createtable, DataBean_x.get(finalI).getId(), prefix);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
            }
        } else {   //无Recordtype
            Map<String, Object> m = new HashMap<>();
            m.put("binding", RunTimeManager.getInstance().getServerBinding());
            m.put("serviceName", "newPageForMobile");
            m.put("obj", prefix);
            m.put("recordType", "");

            CCData.INSTANCE.getPartnerService().getFilter(m).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().isSuccess()) {
                        if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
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
     * 新建其他对象
     */
    private void createOtherObjects(String prefix) {
        // Two or more record types open RecordtypeActivity with the whole list so the user can
        // choose. Exactly one opens MasterSalveActivity with that type's id. None opens it with
        // only the prefix. The Serializable cast requires the list object to implement
        // Serializable at runtime.
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            //多条数据 弹出RecordtypeActivity
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            bundle.putString("prefix", prefix);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (DataBean_x != null && DataBean_x.size() > 0) { //只有一条数据
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
    }

    //点击搜索筛选
    @Override
    public void onClickSearch(View view) {
        // The cast requires the host activity to be MainUIActivity. Its menu list is passed to
        // SearchActivity under the "sort.filter" key.
        List<MenuModel> sendmenus = new ArrayList<>();
        sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
