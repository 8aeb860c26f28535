package com.fenvanix.mobile.view.main.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.HomeChanceOverdueAdapter;
import com.fenvanix.mobile.adapter.HomeChanceUpcomingAdapter;
import com.fenvanix.mobile.adapter.MyDefaultRecordsAdapter;
import com.fenvanix.mobile.adapter.MyEventsAdapter;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.beau.newsBueainfoListBean;
import com.fenvanix.mobile.entity.home.HomeBusinessChanceEntity;
import com.fenvanix.mobile.entity.home.MyEvent;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.ListViewUtil;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home page fragment with four sections (upcoming chances, overdue chances, my events, recent
 * records) plus a news card. Each network response is cached as raw JSON in one FirstPageTable row
 * keyed "zentario_mobile_001_home", one slot per section: pagedata2 events, pagedata3 records,
 * pagedata5 overdue, pagedata6 upcoming.
 */
public class HomeFragment extends BaseFragment implements
        IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    private ListView lv_chances_overdue;
    private ListView lv_chances_upcoming;
    private ListView lv_my_events;
    private ListView lv_my_records;
    private TextView tv_no_chances_overdue;
    private TextView tv_no_chances_upcoming;
    private TextView tv_my_event_null;
    private TextView tv_my_record_null;
    private TextView tv_chances_overdue_last_refresh_time;//过该业务机会日志刷新时间
    private TextView tv_chances_upcoming_last_refresh_time;//预期签约业务机会刷新时间
    private firstPageDB db;
    private FirstPageTable table;

    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceUpcomingList;//预期签约的数据
    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceOverdueList;//已过期数据
    ArrayList<MyEvent.EventBean> mEventList;
    ArrayList<MyRecentRecords.MyRecord> mRecordList;

    private HomeChanceOverdueAdapter mChanceOverdueAdapter;
    private HomeChanceUpcomingAdapter mChanceUpcomingAdapter;
    MyEventsAdapter eventAdapter;
    private MyDefaultRecordsAdapter myRecordsAdapter;


    /**
     * Read once when the fragment is created. A later language change only affects the hard-coded
     * texts in a new fragment instance.
     */
    String mEns= RunTimeManager.getInstance().getlanguage();

    /**
     * "1" makes the next upcoming request send isCahce=true, and any other value sends "false".
     * The request resets it to "0".
     */
    public String isUpcomingRefresh="0";//默认为不刷新0
    /**
     * Same one-shot rule as isUpcomingRefresh, for the overdue request.
     */
    public String isOverdueRefresh="0";//默认为不刷新0
    private ImageView moreImage;
    private LinearLayout newsbody;
    private ImageView newsImage;
    private TextView newsTitle;
    private TextView newsContent;
    private TextView newsName;
    private TextView newsDate;
    private TextView NoDataTv;
    /**
     * Replaced by the server list when news arrives. Starts empty so it is never null.
     */
    private List<newsBueainfoListBean.newsBean> lists= new ArrayList<newsBueainfoListBean.newsBean>();
    /**
     * Link of the item shown in the card, taken from the first news entry.
     */
    private String newsLink;
    private String no_news="";
    private String cant_news="";

    //即将到期的业务机会
    private void requestUpcomingChancesFromNet() {
        // Logs the same parameters as the map built below, including the isCahce value derived
        // from the flag before it is reset.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryMainNearOpp&isCahce=" + ("1".equals(isUpcomingRefresh)?"true":"false"));
        Map<String,Object>map=new HashMap<String,Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryMainNearOpp");
        if("1".equals(isUpcomingRefresh)){//需要刷新
            map.put("isCahce", "true");
        }else {
            map.put("isCahce", "false");
        }
        // The flag is reset before the call is enqueued, so it is one-shot. A "1" set while this
        // request is in flight applies to the next request instead.
        isUpcomingRefresh="0";//重置
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body1 = response.body();
                if(body1 == null) {
                    return;
                }
                HomeBusinessChanceEntity.DataBean data;
                HomeBusinessChanceEntity body = JsonUtil.fromJson(body1, HomeBusinessChanceEntity.class);

                data = body.data;
                // The raw body is cached before data is checked. An empty or data-less reply still
                // overwrites slot 6, and the whole table row is saved with whatever the other
                // slots currently hold.
                table.setPagedata6(body1.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if(data==null){
                    lv_chances_upcoming.setVisibility(View.GONE);
                    tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                    // The empty text is English when mEns is "en", otherwise Chinese. The same
                    // pair repeats in every empty branch of this reply.
                    if ("en".equals(mEns)) {
                        tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
                    } else {
                        tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
                    }

                }else {
                    if(data.data ==null){
                        lv_chances_upcoming.setVisibility(View.GONE);
                        tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                        if ("en".equals(mEns)) {
                            tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
                        } else {
                            tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
                        }
                        if(data.refreshTime!=null){
                            // The last-refreshed time is shown even when there are no rows.
                            // Without a refreshTime, the previous text stays.
                            tv_chances_upcoming_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                        }
                    }else {
                        // A list that is present but empty is handled like a missing one: list
                        // hidden and empty text shown.
                        if(data.data.size()>0){
                            tv_no_chances_upcoming.setVisibility(View.GONE);
                            lv_chances_upcoming.setVisibility(View.VISIBLE);
                            if(data.refreshTime!=null){
                                tv_chances_upcoming_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                            }
                            // The list object is kept and refilled rather than replaced.
                            // notifyDataSetChanged then redraws from its new contents.
                            mChanceUpcomingList.clear();
                            mChanceUpcomingList.addAll(data.data);
                            mChanceUpcomingAdapter.notifyDataSetChanged();
                            // Height is recomputed after the adapter is notified, so it reflects
                            // the new row count. Doing it before would size the list for the old
                            // rows.
                            ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_upcoming);
                        }else {
                            lv_chances_upcoming.setVisibility(View.GONE);
                            tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                            if ("en".equals(mEns)) {
                                tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
                            } else {
                                tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
                            }
                            if(data.refreshTime!=null){
                                tv_chances_upcoming_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Failure only swaps the list for the empty text. The rows and refresh time from
                // an earlier reply are left in place.
                if(lv_chances_upcoming!=null){
                    lv_chances_upcoming.setVisibility(View.GONE);
                }
                if(tv_no_chances_upcoming!=null){
                    tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Always goes to the network. The cached copy is read only by requestOverdueChancesFromDb.
     */
    private void requestOverdueChances() {
        requestOverdueChancesFromNet();
    }

    /**
     * Reads overdue chances from cached slot 5 instead of the network. It does nothing when the
     * row or slot is missing, and it shows the empty state when the cached result is false.
     */
    private void requestOverdueChancesFromDb() throws DbException {
        //已过期的业务机会日志
        if (db.isHaveObject("zentario_mobile_001_home")) {

            // Slot 5 holds the overdue reply JSON written by requestOverdueChancesFromNet.
            String data2 = db.queryData("zentario_mobile_001_home").getPagedata5();
            if(data2!=null) {
                Gson gson = new Gson();
                HomeBusinessChanceEntity entity = gson.fromJson(data2, HomeBusinessChanceEntity.class);
                if (entity.result) {

                    // Treats both a null list and an empty list as "no overdue chances".
                    if (entity.data.data == null || entity.data.data.size() <= 0) {
                        lv_chances_overdue.setVisibility(View.GONE);
                        tv_no_chances_overdue.setVisibility(View.VISIBLE);
                        if (entity != null && entity.data != null) {
                            if (entity.data.refreshTime != null) {
                                tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                            }
                        }
                    } else {
                        tv_no_chances_overdue.setVisibility(View.GONE);
                        lv_chances_overdue.setVisibility(View.VISIBLE);
                        if (entity != null && entity.data != null) {
                            if (entity.data.refreshTime != null) {
                                tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                            }
                        }
                        mChanceOverdueList.clear();
                        mChanceOverdueList.addAll(entity.data.data);
                        mChanceOverdueAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_overdue);
                    }
                } else {
                    lv_chances_overdue.setVisibility(View.GONE);
                    tv_no_chances_overdue.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /*---------------------------最新资讯请求---------------------------*/
    public void requestNews() {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("binding", RunTimeManager.getInstance().getServerBinding());
        map1.put("serviceName", "queryMainpageNews");
        CCData.INSTANCE.getPartnerService().getFilter(map1).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if(body == null) {
                    return;
                }

                newsBueainfoListBean listBean = JsonUtil.fromJson(body, newsBueainfoListBean.class);
                newsBueainfoListBean.allNewsBean data = listBean.data;
                // News appears only when a country code is set and is not "CN". Otherwise
                // cant_news is shown whatever the server returned. The code is read again on each
                // reply.
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&!"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                    // A null data wrapper, a null list and an empty list all show no_news and hide
                    // the more arrow.
                    if (data != null && data.data != null&&data.data.size()!=0) {
                        lists=data.data;
                        moreImage.setVisibility(View.VISIBLE);
                        NoDataTv.setVisibility(View.GONE);
                        newsbody.setVisibility(View.VISIBLE);

                        // Only the first item fills the card. The full list stays in lists.
                        newsBueainfoListBean.newsBean newsBean=data.data.get(0);
                        newsLink=newsBean.link;
                        newsTitle.setText(newsBean.title);
                        newsName.setText("");
                        newsDate.setText(newsBean.author);
                        // The card shows either the summary image or the summary text, never both.
                        // Text is used only when there is no image URL.
                        if (TextUtils.isEmpty(newsBean.summaryImg)){
                            newsImage.setVisibility(View.GONE);
                            newsContent.setVisibility(View.VISIBLE);
                            newsContent.setText(newsBean.summary);
                        }else {
                            newsContent.setVisibility(View.GONE);
                            newsImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(newsBean.summaryImg, newsImage, ImageLoaderUtils_circle.GuanJImg());
                        }
                    } else {
                        moreImage.setVisibility(View.GONE);
                        NoDataTv.setVisibility(View.VISIBLE);
                        newsbody.setVisibility(View.GONE);
                        NoDataTv.setText(no_news);
                    }

                } else {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(cant_news);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Failure picks its message by the same country rule as success: no_news for
                // allowed regions, cant_news otherwise.
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&!"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(no_news);
                } else {
                    moreImage.setVisibility(View.GONE);
                    NoDataTv.setVisibility(View.VISIBLE);
                    newsbody.setVisibility(View.GONE);
                    NoDataTv.setText(cant_news);
                }
            }
        });
    }

    //已过期的业务机会
    private void requestOverdueChancesFromNet() {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("binding", RunTimeManager.getInstance().getServerBinding());
        // Same request shape as the upcoming call, but for service queryMainUnfinishOpp. Its
        // result is cached in slot 5.
        map1.put("serviceName", "queryMainUnfinishOpp");
        if("1".equals(isOverdueRefresh)){//需要刷新
            map1.put("isCahce", "true");
        }else {
            map1.put("isCahce", "false");
        }
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryMainUnfinishOpp&isCahce=" + ("1".equals(isOverdueRefresh)?"true":"false"));
        // One-shot reset, done after the log line so the log shows the value actually sent.
        isOverdueRefresh="0";//重置
        CCData.INSTANCE.getPartnerService().getFilter(map1).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body1 = response.body();
                if(body1 == null) {
                    return;
                }
                HomeBusinessChanceEntity.DataBean data;
                HomeBusinessChanceEntity body = JsonUtil.fromJson(body1, HomeBusinessChanceEntity.class);

                data = body.data;
                // If mContext is null the reply is dropped before caching, so slot 5 keeps its
                // previous JSON. The refresh-time lines below need mContext for resources.
                if(mContext == null) {
                    return;
                }
                table.setPagedata5(body1.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if(data==null){
                    lv_chances_overdue.setVisibility(View.GONE);
                    tv_no_chances_overdue.setVisibility(View.VISIBLE);
                    if(data!=null) {
                        if(data.refreshTime!=null){
                            tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                        }
                    }
                }else {
                    if(data.data ==null){
                        lv_chances_overdue.setVisibility(View.GONE);
                        tv_no_chances_overdue.setVisibility(View.VISIBLE);
                        if(data!=null) {
                            if(data.refreshTime!=null){
                                tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                            }
                        }
                    }else {
                        if(data.data.size()>0){
                            tv_no_chances_overdue.setVisibility(View.GONE);
                            lv_chances_overdue.setVisibility(View.VISIBLE);
                            if(data!=null) {
                                if(data.refreshTime!=null){
                                    tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                                }
                            }
                            mChanceOverdueList.clear();
                            mChanceOverdueList.addAll(data.data);
                            mChanceOverdueAdapter.notifyDataSetChanged();
                            ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_overdue);
                        }else {
                            lv_chances_overdue.setVisibility(View.GONE);
                            tv_no_chances_overdue.setVisibility(View.VISIBLE);
                            if(data!=null) {
                                if(data.refreshTime!=null){
                                    tv_chances_overdue_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + data.refreshTime);
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Unlike the upcoming failure path, the views are used without null checks here.
                lv_chances_overdue.setVisibility(View.GONE);
                tv_no_chances_overdue.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Always goes to the network. The cached copy is read only by requestMyRecordsFromDb.
     */
    private void requestMyRecords() {
        requestMyRecordsFromNet();
    }

    /**
     * Reads recent records from cached slot 3. As with the other cache readers, it acts only when
     * the row and slot exist.
     */
    private void requestMyRecordsFromDb() throws DbException {
        //最近浏览的记录
        if (db.isHaveObject("zentario_mobile_001_home")) {
            // Slot 3 holds the recent-records reply JSON written by requestMyRecordsFromNet.
            String data2 = db.queryData("zentario_mobile_001_home").getPagedata3();
            if(data2!=null) {
                Gson gson = new Gson();
                MyRecentRecords recordEntity = gson.fromJson(data2, MyRecentRecords.class);

                // A false cached result shows the empty text, the same as an empty list.
                if (recordEntity.result) {
                    if (recordEntity.data != null && recordEntity.data.size() > 0) {
                        tv_my_record_null.setVisibility(View.GONE);
                        lv_my_records.setVisibility(View.VISIBLE);

                        mRecordList.clear();
                        mRecordList.addAll(recordEntity.data);
                        myRecordsAdapter.notifyDataSetChanged();

                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_records);

                    } else {
                        lv_my_records.setVisibility(View.GONE);
                        tv_my_record_null.setVisibility(View.VISIBLE);
                    }
                } else {
                    lv_my_records.setVisibility(View.GONE);
                    tv_my_record_null.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void requestMyRecordsFromNet() {

        Map<String,Object>map=new HashMap<String,Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryRecentItems");
        // Asks for the first page of ten recent items only.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body1 = response.body();
                if(body1 == null) {
                    return;
                }
                List<MyRecentRecords.MyRecord> data;
                MyRecentRecords body = JsonUtil.fromJson(body1, MyRecentRecords.class);
                data = body.data;
                // Cached before the UI update, so slot 3 is written even if the update below
                // throws.
                table.setPagedata3(body1.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                // Any exception while updating the records views is swallowed. The section keeps
                // whatever it showed before.
                try {
                    if (data != null && data.size() > 0) {
                        tv_my_record_null.setVisibility(View.GONE);
                        lv_my_records.setVisibility(View.VISIBLE);

                        mRecordList.clear();
                        mRecordList.addAll(data);
                        myRecordsAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_records);
                    } else {
                        lv_my_records.setVisibility(View.GONE);
                        tv_my_record_null.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {

                }
            }

            // A failed records request changes nothing on screen.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    /**
     * Always goes to the network. The cached copy is read only by requestMyEventsFromDb.
     */
    private void requestMyEvents() {
        requestMyEventsFromNet();
    }

    /**
     * Reads my events from cached slot 2. It shows the empty text when the result is false or the
     * list is null or empty.
     */
    private void requestMyEventsFromDb() throws DbException {
        //我的任务/日程的数据
        if (db.isHaveObject("zentario_mobile_001_home")) {
            // Slot 2 holds the events reply JSON.
            String data2 = db.queryData("zentario_mobile_001_home").getPagedata2();
            if(data2!=null) {
                Gson gson = new Gson();
                MyEvent entity = gson.fromJson(data2, MyEvent.class);
                if (entity.result) {
                    if (entity.data != null && entity.data.size() > 0) {
                        tv_my_event_null.setVisibility(View.GONE);
                        lv_my_events.setVisibility(View.VISIBLE);
                        mEventList.clear();
                        mEventList.addAll(entity.data);
                        eventAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_my_events);
                    } else {
                        lv_my_events.setVisibility(View.GONE);
                        tv_my_event_null.setVisibility(View.VISIBLE);
                    }
                } else {
                    lv_my_events.setVisibility(View.GONE);
                    tv_my_event_null.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
