package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.adapter.DefaultCreateObjectsAdapter;
import com.fenvanix.mobile.adapter.MyEventsAdapter;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.home.DefaultCreateObjectsEntity;
import com.fenvanix.mobile.entity.home.MyEvent;
import com.fenvanix.mobile.entity.home.MyTaskBean;
import com.fenvanix.mobile.entity.home.MyTaskTypeBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.ListViewUtil;
import com.fenvanix.mobile.view.activity.YuyueActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen fragment. It shows today's events, the task badges and the quick-create objects.
 * Each block is loaded from the network and its response is cached in firstPageDB, so the Db
 * methods can rebuild the same views from the stored JSON.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable,
        PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener,
        NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener,
        AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    /**
     * Backing list for the events view. It is refilled in place on each response.
     */
    ArrayList<MyEvent.EventBean> mEventList;

    private LinearLayout ll_no_access;

    private RecyclerView rv_create_objects;

    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;

    private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList;

    /**
     * 新建联系人/客户的地址
     */
    private String mNewUrl;
    /**
     * Set when a contact or lead creation starts.
     */
    private long lastClickTime = 0L;//记录第一次点击的时间

    /**
     * Posted through EventEngine to switch to another screen. Only obj_id changes between posts.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    MyEventsAdapter eventAdapter;

    private ListView lv_my_tasks;
    private TextView tv_my_tasks_null;

    private ListView lv_my_events;
    private TextView tv_my_event_null;

    private String future_task_totalCount;
    private String todayStart_event_totalCount;
    private String postunsolve_task_totalCount;
    private String unsolve_task_totalCount;

    private int future_task_num;
    private int todayStart_event_num;
    private int postunsolve_task_num;
    private int unsolve_task_num;

    ImageView jijiang_99;
    ImageView weichuli_99;
    ImageView yuqi_99;
    ImageView task_99;

    TextView jijiang_num;
    TextView weichuli_num;
    TextView yuqi_num;
    TextView task_num;

    /**
     * Cleared by the first contact or lead creation tap, and used to ignore later taps.
     */
    private boolean iscanNew = true;

    private firstPageDB db;

    /**
     * One table row is shared by every request. Each response fills its own slot (pagedata1 for
     * tasks, pagedata2 for events, pagedata4 for quick-create objects) and saves the whole row
     * under "zentario_mobile_001_home".
     */
    private FirstPageTable table;

    /**
     * 网络请求今日事件数据
     */
    private void requestMyEventsFromNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryEvents");
        params.put("timeline", "today");
        // Only the first page of five today events is fetched.
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        params.put("isrelated", "true");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null) {
                    return;
                }
                List<MyEvent.EventBean> list = ((MyEvent) JsonUtil.fromJson(jsonObject, MyEvent.class)).data;
                // The response is cached before the list is checked, so an empty result also
                // overwrites the cached events.
                table.setPagedata2(jsonObject.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if (list != null && list.size() > 0) {
                    tv_my_event_null.setVisibility(View.GONE);
                    lv_my_events.setVisibility(View.VISIBLE);
                    // The list is cleared and refilled in place, so anything holding this instance
                    // sees the new items.
                    mEventList.clear();
                    mEventList.addAll(list);
                    eventAdapter.notifyDataSetChanged();
                    // Recomputes the list height from its rows, so it has to follow
                    // notifyDataSetChanged to measure the new items.
                    ListViewUtil.setListViewHeightBasedOnChildren(lv_my_events);
                } else {
                    lv_my_events.setVisibility(View.GONE);
                    tv_my_event_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // The view fields may still be null when the call fails, so each one is checked
                // before use.
                if (lv_my_events != null)
                    lv_my_events.setVisibility(View.GONE);
                if (tv_my_event_null != null)
                    tv_my_event_null.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 请求我的任务数据
     */
    private void requestMyTasks(String field) {
        requestMyTasksFromNet(field);
    }

    /**
     * 数据库请求我的任务数据
     */
    private void requestMyTasksFromDb(String field) throws DbException {
        // Nothing changes when no cached row exists. A parse failure returns before any list or
        // view is touched.
        if(db.isHaveObject("zentario_mobile_001_home")) {
            String data = db.queryData("zentario_mobile_001_home").getPagedata1();
            if(data != null) {
                MyTaskTypeBean myTaskBean = null;
                try {
                    myTaskBean = new Gson().fromJson(data, MyTaskTypeBean.class);
                } catch (Exception e) {
                    return;
                }
                // The cached lists replace the fields wholesale and may be null, so each badge
                // below is set only for a non-null list.
                listweichuli = myTaskBean.unsolve_task;
                listjijiang = myTaskBean.future_task;
                listyuqi = myTaskBean.postunsolve_task;
                listevent = myTaskBean.todayStart_event;
                if (listjijiang != null)
                    jijiang_num.setText(listjijiang.size() + "");
                if (listweichuli != null)
                    weichuli_num.setText(listweichuli.size() + "");
                if (listyuqi != null)
                    yuqi_num.setText(listyuqi.size() + "");
                if (listevent != null)
                    task_num.setText(listevent.size() + "");
                LookLLTask();
            }else {
                if (lv_my_tasks != null)
                    lv_my_tasks.setVisibility(View.GONE);
                if (tv_my_tasks_null != null)
                    tv_my_tasks_null.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * These lists start empty and are replaced, not filled, by each response or cache read, so
     * they can become null.
     */
    List<MyTaskBean> listjijiang = new ArrayList<>();
    List<MyTaskBean> listweichuli = new ArrayList<>();
    List<MyTaskBean> listyuqi = new ArrayList<>();
    List<MyTaskBean> listevent = new ArrayList<>();
    /**
     * 网络请求我的任务数据
     */
    private void requestMyTasksFromNet(String field) {
            Map<String, Object> params = new HashMap<>();
            params.put("binding", RunTimeManager.getInstance().getServerBinding());
            params.put("serviceName", "queryTodayActivity");
            params.put("types", field);
            params.put("pageNum", "1");
            params.put("pageSize", "5");
            // Asks the server for full totals, because pageSize limits each returned list to five
            // items and list sizes alone would undercount.
            params.put("isShowTotalCount", "true");
            CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> jsonObject = response.body();
                    if (jsonObject == null || jsonObject.getData() == null) {
                        return;
                    }
                    MyTaskTypeBean result = (MyTaskTypeBean) JsonUtil.fromJson(jsonObject.getData(), MyTaskTypeBean.class);
                    // The whole response is cached here, while only getData() is parsed above.
                    table.setPagedata1(jsonObject.toString());
                    db.saveOrUpdate(table, "zentario_mobile_001_home");
                    listweichuli = result.unsolve_task;
                    listjijiang = result.future_task;
                    listyuqi = result.postunsolve_task;
                    listevent = result.todayStart_event;


                    // The total shown is capped at 99. A total of "150" is displayed as "99" with
                    // the overflow image visible, while "42" stays "42" with the image hidden. The
                    // cap and the image only apply when jijiang_99 exists. The server total must
                    // be a decimal integer string, or Integer.parseInt throws.
                    future_task_totalCount = result.future_task_totalCount;
                    if (!TextUtils.isEmpty(result.future_task_totalCount) && jijiang_99 != null) {
                        future_task_num = Integer.parseInt(result.future_task_totalCount);
                        if (future_task_num > 99) {
                            future_task_totalCount = "99";
                            jijiang_99.setVisibility(View.VISIBLE);
                        } else {
                            jijiang_99.setVisibility(View.INVISIBLE);
                        }
                    }
                    todayStart_event_totalCount = result.todayStart_event_totalCount;
                    if (!TextUtils.isEmpty(result.todayStart_event_totalCount) && task_99 != null) {
                        todayStart_event_num = Integer.parseInt(result.todayStart_event_totalCount);
                        if (todayStart_event_num > 99) {
                            todayStart_event_totalCount = "99";
                            task_99.setVisibility(View.VISIBLE);
                        } else {
                            task_99.setVisibility(View.INVISIBLE);
                        }
                    }
                    postunsolve_task_totalCount = result.postunsolve_task_totalCount;
                    if (!TextUtils.isEmpty(result.postunsolve_task_totalCount) && yuqi_99 != null) {
                        postunsolve_task_num = Integer.parseInt(result.postunsolve_task_totalCount);
                        if (postunsolve_task_num > 99) {
                            postunsolve_task_totalCount = "99";
                            yuqi_99.setVisibility(View.VISIBLE);
                        } else {
                            yuqi_99.setVisibility(View.INVISIBLE);
                        }
                    }
                    unsolve_task_totalCount = result.unsolve_task_totalCount;
                    if (!TextUtils.isEmpty(result.unsolve_task_totalCount) && weichuli_99 != null) {
                        unsolve_task_num = Integer.parseInt(result.unsolve_task_totalCount);
                        if (unsolve_task_num > 99) {
                            unsolve_task_totalCount = "99";
                            weichuli_99.setVisibility(View.VISIBLE);
                        } else {
                            weichuli_99.setVisibility(View.INVISIBLE);
                        }
                    }
                    // A non-empty total wins over the list length. With no total and three
                    // returned items, the badge shows "3". A null list leaves the badge text
                    // unchanged.
                    if (jijiang_num != null) {
                        if (TextUtils.isEmpty(future_task_totalCount)) {

                            if (listjijiang != null)
                                jijiang_num.setText(listjijiang.size() + "");

                        } else {
                            jijiang_num.setText(future_task_totalCount);
                        }
                    }
                    if (weichuli_num != null) {
                        if (TextUtils.isEmpty(unsolve_task_totalCount)) {
                            if (listweichuli != null)
                                weichuli_num.setText(listweichuli.size() + "");
                        } else {
                            weichuli_num.setText(unsolve_task_totalCount);
                        }
                    }
                    if (yuqi_num != null) {
                        if (TextUtils.isEmpty(postunsolve_task_totalCount)) {
                            if (listyuqi != null)
                                yuqi_num.setText(listyuqi.size() + "");

                        } else {
                            yuqi_num.setText(postunsolve_task_totalCount);
                        }
                    }
                    if (task_num != null) {
                        if (TextUtils.isEmpty(todayStart_event_totalCount)) {
                            if (listevent != null)
                                task_num.setText(listevent.size() + "");

                        } else {
                            task_num.setText(todayStart_event_totalCount);
                        }
                    }


                    // Runs after all four badges are set, so it sees the final lists and counts.
                    LookLLTask();

                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    if (lv_my_tasks != null)
                        lv_my_tasks.setVisibility(View.GONE);
                    if (tv_my_tasks_null != null)
                        tv_my_tasks_null.setVisibility(View.VISIBLE);
                }
            });
    }

    /**
     * 获取创建对象
     */
    private void requestQuickCreateObjects() {
        requestQuickCreateObjectsFromNet();
    }

    /**
     * 数据库请求创建对象
     */
    private void requestQuickCreateObjectsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {
            String data = db.queryData("zentario_mobile_001_home").getPagedata4();
            if (data != null) {
                Gson gson = new Gson();
                DefaultCreateObjectsEntity defaultCreateObjectsEntity = gson.fromJson(data, DefaultCreateObjectsEntity.class);
                // A false result flag means no access. The no-access panel replaces the list, and
                // the item loop is skipped.
                if (!defaultCreateObjectsEntity.result) {
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                    return;
                }
                final List<DefaultCreateObjectsEntity.DefaultCreateObjects> list = defaultCreateObjectsEntity.data;
                if (list != null && list.size() > 0) {
                    ll_no_access.setVisibility(View.GONE);
                    rv_create_objects.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(list);
                    mCreateObjectsAdapter.notifyDataSetChanged();
                    // Each item is handled in its own try, so one failing item does not stop the
                    // rest.
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        try {
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }
                            DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(i);
                            if ("task".equals(defaultCreateObjects.objid)) {
                                // Tasks and events use fixed prefixes instead of the item's own
                                // prefix.
                                setCreateTaskOrEventByAppDB("rw");//创建任务
                                setHttpDB("bfa");//任务对应prefix
                            } else if ("event".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("sj");//创建事件
                                setHttpDB("bef");//事件对应prefix
                            } else if ("contact".equals(defaultCreateObjects.objid)) {
                                // Contacts and leads also run a permission request with their own
                                // prefix.
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else if ("lead".equals(defaultCreateObjects.objid)) {
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else {
                                setHttpDB(defaultCreateObjects.prefix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fetches the quick-create objects, caches them and prepares the creation prefixes for each
     * item.
     */
    private void requestQuickCreateObjectsFromNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryQuickCreateObj");

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null) {
                    return;
                }
                DefaultCreateObjectsEntity defaultCreateObjectsEntity = (DefaultCreateObjectsEntity) JsonUtil.fromJson(jsonObject, DefaultCreateObjectsEntity.class);
                final List<DefaultCreateObjectsEntity.DefaultCreateObjects> list = defaultCreateObjectsEntity.data;
                // The response is cached before the list is checked, so an empty result also
                // overwrites the cached objects.
                table.setPagedata4(jsonObject.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                // A null or empty list shows the no-access panel instead of the object grid.
                if (list != null && list.size() > 0) {
                    ll_no_access.setVisibility(View.GONE);
                    rv_create_objects.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(list);
                    mCreateObjectsAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        try {
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }
                            DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(i);
                            if ("task".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("rw");//创建任务
                                setHttpDB("bfa");//任务对应prefix
                            } else if ("event".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("sj");//创建事件
                                setHttpDB("bef");//事件对应prefix
                            } else if ("contact".equals(defaultCreateObjects.objid)) {
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else if ("lead".equals(defaultCreateObjects.objid)) {
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else {
                                setHttpDB(defaultCreateObjects.prefix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if(rv_create_objects != null){
                    rv_create_objects.setVisibility(View.GONE);
                }
                if(ll_no_access != null){
                    ll_no_access.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 创建对象item点击监听器
     */
    private void initCreatingModuleItemListener() {

        mCreateObjectsAdapter.setOnItemClickLitener(new DefaultCreateObjectsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                try {
                    // Guards position lookups against a list emptied between binding and click.
                    if (ListUtils.isEmpty(mCreateObjectsList)) {
                        return;
                    }
                    final DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(position);
                    if ("task".equals(defaultCreateObjects.objid)) {
                        createTask();
                    } else if ("event".equals(defaultCreateObjects.objid)) {
                        createEvent();
                    } else if ("contact".equals(defaultCreateObjects.objid)) {
                        // Blocks repeated contact or lead creation. After the first tap, later
                        // taps return early until iscanNew is true again.
                        if (iscanNew) {
                            iscanNew = false;
                        } else {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();//记录第一次点击的时间
                        createContact(defaultCreateObjects.prefix);
                    } else if ("lead".equals(defaultCreateObjects.objid)) {
                        if (iscanNew) {
                            iscanNew = false;
                        } else {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();//记录第一次点击的时间
                        createCustomer(defaultCreateObjects.prefix);
                    }else if ("signTab".equals(defaultCreateObjects.objid)) {
                        qiandao();
                    } else if ("chat".equals(defaultCreateObjects.objid)) {
                        sendYuntie();
                    } else if ("attendance".equals(defaultCreateObjects.objid)) {
                        kaoqin();
                    } else if ("appointment".equals(defaultCreateObjects.objid)) {
                        Intent intent = new Intent(mContext, YuyueActivity.class);
                        startActivity(intent);
                    } else {
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            AppContext.urlString = UrlManager.getRootUrl() + defaultCreateObjects.newurl;
                            if (StringUtils.isNotEmpty(defaultCreateObjects.newurl)) {
                                // In H5 mode the prefix is taken as exactly the three characters
                                // after "obj=" in newurl. For example, "...obj=abc&id=1" gives
                                // "abc". AppContext.urlString is assigned even when newurl is
                                // empty.
                                setHttp(defaultCreateObjects.newurl.substring((defaultCreateObjects.newurl.indexOf("obj=") + 4), (defaultCreateObjects.newurl.indexOf("obj=") + 7)));
                            }
                        } else {
                            setHttp(defaultCreateObjects.prefix);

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

    /**
     * 签到
     */
    private void qiandao() {
        // The single toOtherFragment instance is reused. Its obj_id is overwritten before every
        // post.
        toOtherFragment.setObj_id("zentario_mobile_009");
        EventEngine.post(toOtherFragment);
    }

    /**
     * 考勤
     */
    private void kaoqin() {
        toOtherFragment.setObj_id("attendance");
        EventEngine.post(toOtherFragment);
    }

    /**
     * 发云贴
     */
    private void sendYuntie() {
        Intent intent = new Intent(mContext, SendTimeLineActivity.class);
        startActivity(intent);
    }

    /**
     * 创建客户
     */
    private void createCustomer(String prefix) {
        // mNewUrl is set first. setHttp and createContactOrCustomer then run with the same prefix.
        mNewUrl = UrlManager.getManager().getNewRecordUrl("004");
        setHttp(prefix);
        createContactOrCustomer(prefix);
    }

    /**
     * 创建联系人
     */
    private void createContact(String prefix) {
        // mNewUrl is set first. setHttp and createContactOrCustomer then run with the same prefix.
        mNewUrl = UrlManager.getManager().getNewRecordUrl("003");
        setHttp(prefix);
        createContactOrCustomer(prefix);
    }

    /**
     * 创建事件
     */
    private void createEvent() {
        setCreateTaskOrEventByApp("sj");//创建事件
    }

}
