/*
 * Loads today's events page by page from the queryEvents service into a list driven by a
 * SmartRefreshLayout, and falls back to a BeauListDB cache when there is no connection.
 * requestData sends the current page. A good answer is appended to list, saved to the cache when
 * online with the main activity's cache switch set to "true", and shown through the adapter. A
 * null body, an unsuccessful answer or a network failure goes to failed, which reads the same page
 * back from the cache when offline and runs it through the same display steps. onRequestFinish
 * ends the refresh or load-more and keeps load-more enabled only after a full page of ten.
 */
package com.fenvanix.mobile.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.EventListAdapter;
import com.fenvanix.mobile.db.BeauListDB;
import com.fenvanix.mobile.entity.BeauListTable;
import com.fenvanix.mobile.entity.beau.EventListEntity;
import com.fenvanix.mobile.entity.beau.NewEventEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.fragment.BaseListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*-----------------------------------------------------------------------------------------------------
	类  名：NowFragment
	描  述：今天的日程，无网络时从本地缓存读取
	------------------------------------------------------------------------------------------------------*/
public class NowFragment extends BaseListFragment {
    public String isrelated="true";//是否关联我(true:是false:否)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwu_moreyt)
    public LinearLayout zanwu_moreyt;
    public ListView mListView ;
    public EventListAdapter mAdapter;
    /**
     * Holds every event loaded since the last refresh. A newly built adapter is given this list
     * itself, and each page is appended here before it reaches the adapter.
     */
    public List<NewEventEntity> list = new ArrayList<NewEventEntity>();
    //onResume 的调用次数，非首次时重新获取视图
    public int resumeCount = 0;

    public View mView;
    BeauListDB db;
    /**
     * One row object is reused for every cache write. Its fields are overwritten for each page
     * before saveOrUpdate.
     */
    BeauListTable listtable = new BeauListTable();

    @Override
    public void init() {
        super.init();
        if(list!=null||list.size()!=0){
            list.clear();
        }
        // The cache database is opened again for this context on each init.
        db = new BeauListDB(mContext);
        initView();
        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more moves on to the next page number. failed steps it back when that page
                // cannot be loaded online.
                currentPage++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh drops both the rows and the adapter, so the first page that arrives
                // builds a new adapter over the emptied list.
                SaveTemporaryData.isShowFootView = false;
                list.clear();
                mAdapter = null;
                onRefreshData();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows init, which has already looked up the views. Each later resume
        // looks them up again.
        if(resumeCount!=0) {
            initView();
        }
        resumeCount++;
        // Every resume starts a refresh. Clearing mAdapter means the next page shown creates and
        // attaches a new adapter.
        refreshLayout.autoRefresh();
        mAdapter=null;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen while offline shows the zanwus toast. When online, nothing happens.
        if(NetStateUtils.isNetworkConnected(getActivity())){

        }else{
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }


    }


    private void initView(){
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        mListView = (ListView)findViewById(R.id.testsss1);
        zanwu_moreyt = (LinearLayout)findViewById(R.id.zanwu_moreyt);
    }

    @Override
    public void requestData(){
        // Each request asks for ten events of the today timeline at currentPage. The page number
        // is sent as a string.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());//绑定标识
        map.put("serviceName","queryEvents");
        map.put("timeline","today");
        map.put("pageNum", ""+currentPage);
        map.put("pageSize","10");
        map.put("isrelated",isrelated);

        CCData.INSTANCE
                .getPartnerService()
                .getFilter(map)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A null body is treated like a failure, so when offline the cache is
                        // tried.
                        if(response.body() == null){
                            failed();
                            return;
                        }
                        if(response.body().isSuccess()){
                            Type type = new TypeToken<List<NewEventEntity>>(){}.getType();
                            List<NewEventEntity> list1 = (List<NewEventEntity>) JsonUtil.fromJson(response.body().getData(),type);
                            //网络OK ，缓存开关 ON 则存储日程列表数据
                            if(NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())){
                                    listtable.setShituId("today");
                                    listtable.setPage(String.valueOf(currentPage));
                                    listtable.setBeauListData(response.body().toString());
                                    db.saveOrUpdate(listtable, "today",String.valueOf(currentPage));

                            }
                            // An empty page leaves the list shown if earlier pages exist.
                            // Otherwise it shows zanwu_moreyt in place of the list.
                            if(list1 == null || list1.size() == 0){
                                if(list!=null&&list.size()>0){
                                    mListView.setVisibility(View.VISIBLE);
                                }else{
                                    zanwu_moreyt.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                }
                            }else{
                                list.addAll(list1);
                                zanwu_moreyt.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);

                            }
                            // For a refresh, onRequestFinish sets the list and placeholder
                            // visibility again, based on whether the page was empty.
                            if(ListUtils.isEmpty(list1)){
                                onRequestFinish(true,0);
                            }else{
                                onRequestFinish(false,list1.size());
                                // When mAdapter is null (after a refresh or resume), the adapter
                                // is built over list and attached. Later pages are passed to
                                // addData and the adapter is notified.
                                if (!ListUtils.isEmpty(list1) ||isFromRefresh()){
                                    {
                                        //动态加载内容
                                        if(mAdapter == null){
                                            mAdapter = new EventListAdapter(mContext, list);
                                            mListView.setAdapter(mAdapter);
                                        }else{
                                            mAdapter.addData(list1);
                                            mAdapter.notifyDataSetChanged();

                                        }
                                    }

                                }
                            }


                        }else{
                            failed();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        failed();
                    }
                });

    }
    /**
     * The cache is read only when offline. An online failure leaves messageNdb null and ends the
     * refresh or load-more; a failed load-more page is asked for again by the next load-more.
     */
    private void failed(){

        String messageNdb =null;
        if(!NetStateUtils.isNetworkConnected(mContext)) {// 网络错误,访问数据库
            try {
                // The cache is looked up with the same "today" and page-number keys used when
                // saving. With no row for this page, a refresh ends with load-more disabled and a
                // load-more simply ends, and currentPage is not stepped back in either case.
                if(db.queryData("today",String.valueOf(currentPage)) == null){

                    if (isFromRefresh()) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);//这句话是防止上拉加载刷新
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    return;

                }else{
                    // The stored row is queried a second time to read its data text.
                    messageNdb = db.queryData("today",String.valueOf(currentPage)).getBeauListData();
                }
            } catch (DbException e) {
                e.printStackTrace();
                if (isFromRefresh()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(false);//这句话是防止上拉加载刷新
                } else {
                    refreshLayout.finishLoadMore();
                }
                return;
            }

        }
        // Cached text is parsed as an EventListEntity, and its data list goes through the same
        // empty check, list append and adapter steps as a live answer.
        if(messageNdb!=null && !"".equals(messageNdb)){
            EventListEntity entity = new Gson().fromJson((messageNdb.toString()), EventListEntity.class);
            if(entity.data == null || entity.data.size() == 0){
                if(list!=null&&list.size()>0){
                    mListView.setVisibility(View.VISIBLE);
                }else{
                    zanwu_moreyt.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }else{
                list.addAll(entity.data);
                zanwu_moreyt.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
            if(ListUtils.isEmpty(entity.data)){
                onRequestFinish(true, 0);
            }else{
                onRequestFinish(false, entity.data.size());
                if (!ListUtils.isEmpty(entity.data) ||isFromRefresh()){
                    {
                        //动态加载内容
                        if(mAdapter == null){
                            mAdapter = new EventListAdapter(mContext, list);
                            mListView.setAdapter(mAdapter);
                        }else{
                            mAdapter.addData(entity.data);
                            mAdapter.notifyDataSetChanged();

                        }
                    }

                }
            }
        }else{
            if (isFromRefresh()) {
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);//这句话是防止上拉加载刷新
            } else {
                currentPage--;
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Ends whichever action is running and sets load-more from the page size. For example, a page
     * of 10 keeps load-more on, while a page of 7 or 0 turns it off, so a short page marks the
     * end. A refresh also switches between the list and zanwu_moreyt based on empty.
     */
    public void onRequestFinish(boolean empty, int pageSize) {
        if (isFromRefresh()) {
            if (empty) {
                refreshLayout.finishRefresh();
                mListView.setVisibility(View.GONE);
                zanwu_moreyt.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.finishRefresh();
                mListView.setVisibility(View.VISIBLE);
                zanwu_moreyt.setVisibility(View.GONE);
            }
            if (pageSize < 10) {
                refreshLayout.setEnableLoadMore(false);//这句话是防止上拉加载刷新
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            refreshLayout.finishLoadMore();
            if (pageSize < 10) {
                refreshLayout.setEnableLoadMore(false);//这句话是防止上拉加载刷新
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.newevent_fragment;
    }

}
