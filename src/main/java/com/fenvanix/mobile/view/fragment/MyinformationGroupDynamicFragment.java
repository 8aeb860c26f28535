/*
 * Shows the posts for one id as a paged list that a HeaderScrollHelper container can scroll,
 * fetched from the partner service under the getChatters01 service name. init finds the views,
 * sets up the list and adapter, passes a requestData trigger to BeauInfoWeiTieDao, and sets up the
 * follow button when isme is not "me". requestData chooses which id to query, getDynamicForOne
 * builds the request, and its callback fills, extends or clears the adapter. offtime carries the
 * paging cursor from one answer to the next request. The follow button sends an
 * operateFollowRelation request and flips the ChatUser flag once the server reports success.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.cloudframe.bus.EventList;
import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.cloudframe.model.param.DynamicParam;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DynamicAdapter;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.entity.OperateFollowRelation;
import com.fenvanix.mobile.event.refresh.RefreshDynamicListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.dynamic.dynamic.DynamicFragment;
import com.fenvanix.mobile.weight.EmptyLayout;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 小组内容动态
 */

public class MyinformationGroupDynamicFragment extends DynamicFragment implements HeaderScrollHelper.ScrollableContainer{

    //isme  是不是当前用户，"me" 是当前用户
    private String isme;
    /**
     * Set once requestData has queried SaveTemporaryData.ID. While it is true, requestData stops
     * querying userid, so a later call sends nothing unless the detailDyamic marker is still set.
     * It is public, so other code can set it as well.
     */
    public boolean isMemberContent = false;
    //头部关注按钮
    private TextView btn_guanzhu_tv;
    private LinearLayout ll_guanzhu;
    private FrameLayout notworkframe;
    private Button haveNetwork;
    private EmptyLayout empty_loading;
    private String userid;
    /**
     * Paging cursor. getDynamicForOne empties it for page 1, and each successful answer replaces
     * it with that answer's offtime field, so the next request continues from where the last one
     * ended.
     */
    private String offtime;
    /**
     * Only the two-argument-plus constructor fills this. When it is null, the button shows the
     * guanzhu text and a click only shows the noguanzhu toast.
     */
    private ChatUser user;

   /**
    * Needed for the framework to re-create the fragment. init then takes userid and isme from the
    * arguments the other constructor set; user stays null.
    */
   public MyinformationGroupDynamicFragment(){
   }

   /**
    * The values go into fields for the first init and into the arguments bundle for a re-created
    * instance. Only userid and isme are put in the bundle.
    */
   public MyinformationGroupDynamicFragment(String userid,ChatUser user,String isme){
       this.userid=userid;
       this.user= user;
       this.isme=isme;
       Bundle args = new Bundle();
       args.putString("userid", userid);
       args.putString("isme", isme);
       setArguments(args);
   }

    @Override
    public void init() {
        // Only an instance built by the empty constructor reaches this branch. It relies on the
        // bundle holding both keys.
        if (userid == null) {
            userid = getArguments().getString("userid");
            isme = getArguments().getString("isme");
        }
        // Hands a listener to the shared BeauInfoWeiTieDao instance. Each WeiTieSuccess call from
        // it queries the list again through requestData.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            @Override
            public void WeiTieSuccess() {
                requestData();
            }
        });
        //    上面关注按钮
        btn_guanzhu_tv = (TextView) findViewById(R.id.btn_guanzhu_tv);
        ll_guanzhu = (LinearLayout)findViewById(R.id.ll_guanzhu);
        notworkframe = (FrameLayout)findViewById(R.id.notworkframe);
        haveNetwork = (Button)findViewById(R.id.haveNetwork);
        // The follow row is hidden here and again in onStop. initGuanzhu only sets the text and
        // click of the button inside it.
        ll_guanzhu.setVisibility(View.GONE);
        // The offline panel reflects the connection state at init. Its haveNetwork button retries
        // through requestData, which checks the connection again and hides the panel once it is
        // back.
        if(NetStateUtils.isNetworkConnected(getActivity())){
            notworkframe.setVisibility(View.GONE);
        }else{
            notworkframe.setVisibility(View.VISIBLE);
        }
        haveNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });

        // Pull-to-refresh is off. Pages arrive through the load-more set up next and through calls
        // to requestData.
        mRefreshLayout.setEnabled(false);

        initLoadMore();

        mListView.setBackgroundColor( Color.parseColor("#57F2F8F8"));

        mAdapter = new DynamicAdapter( mContext );
        mListView.setAdapter( mAdapter );
        mAdapter.setOnItemtListener(this);
        // 张贴 posts in this group (DynamicFragment.onClick hands targitId on).
        intentSend = new Intent(getActivity(), SendTimeLineActivity.class);
        targitId = userid;
        // The follow button is wired only when isme is not the "me" marker, so a user never gets a
        // follow button for their own page.
        if(!"me".equals(isme)){
            initGuanzhu();
        }

        //empty_loading  数据为空的刷新页面
        if(empty_loading==null){
            empty_loading = new EmptyLayout(mContext);
            empty_loading.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT ) );
            ViewUtils.addListViewEmptyView( mContext, mListView, empty_loading);
        }
        // When offline, the empty view is hidden right away instead of when an answer arrives.
        if(!NetStateUtils.isNetworkConnected( getActivity() )){
            empty_loading.hide();
        }
    }

    @Override
    public void requestData(){
            // SaveTemporaryData is static shared state. For example, with the marker set and ID
            // "42", the query is for 42 and isMemberContent becomes true. A later call with the
            // marker cleared then sends no request at all.
            if("detailDyamic".equals(SaveTemporaryData.detailDyamic)){
                getDynamicForOne(SaveTemporaryData.ID);
                isMemberContent = true;
            }else if(!isMemberContent){
                getDynamicForOne(userid);
            }
        // Guards calls made before init has looked up the views.
        if(notworkframe!=null){
            if(NetStateUtils.isNetworkConnected(getActivity())){
                notworkframe.setVisibility(View.GONE);
            }else{
                notworkframe.setVisibility(View.VISIBLE);
            }
        }
    }

    //动态查询指定次数据(查询我的小组内容信息接口)
    private void getDynamicForOne(String strid){
        // On the first page the cursor is cleared, so the request starts from the beginning. Later
        // pages send the offtime taken from the previous answer.
        if (currentPage == 1)
            offtime = "";
        DynamicParam param = new DynamicParam();
        // Asks for ten items at a time, sorted by lastModifyDate, with the same "me" query type
        // that getQueryType returns.
        param.feedSort = "lastModifyDate";
        param.userId = strid;
        param.limit = 10;
        param.offtime = offtime;
        param.queryType = "me";
        HashMap<String, Object> map = new HashMap<>();
        map.put( "serviceName", "getChatters01" );
        map.put( "data", JsonUtil.toJson( param ) );
        map.put( "binding", RunTimeManager.getInstance().getServerBinding() );
        CCData.INSTANCE
                .getPartnerService()
                .getFilter( map )
                .enqueue( new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A copy that init never ran on (the host's own after a restore, while the
                        // pager shows the restored page) has no views, and its answer ends here.
                        if (empty_loading == null) {
                            return;
                        }
                        empty_loading.hide();
                        // A missing body shows a toast and leaves the adapter as it was. Unlike
                        // onFailure, this path does not call onRequestFinish.
                        if (response.body() == null) {
                            Toast.makeText(getActivity(),getResources().getString(R.string.myqingqiu),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().isSuccess()) {
                            // The posts are decoded from the body's data part as a DynamicModel
                            // list. The cursor comes from the body's top-level offtime field and
                            // must be present for a successful answer.
                            List<DynamicModel> container = (List<DynamicModel>) JsonUtil.fromJson( response.body().getData(), new TypeToken<List<DynamicModel>>() {
                            }.getType() );
                            offtime = JsonUtil.fromField( response.body(), "offtime" ).getAsString();
                            // A refresh replaces the adapter contents; a load-more appends to
                            // them.
                            if (isFromRefresh())
                                mAdapter.changeData( container );
                            else
                                mAdapter.addData( container );
                            // For a non-empty page, every row is built with a null convert view
                            // and measured with unspecified specs (0, 0), earlier rows included.
                            // The built views are not kept. An empty load-more page changes
                            // nothing.
                            if(!container.isEmpty() && mAdapter != null) {
                                for (int i = 0; i < mAdapter.getCount(); i++) {
                                    View v = mAdapter.getView(i, null, mListView);
                                    v.measure(0, 0);
                                }
                            }else if (isFromRefresh()){
                                // An empty refresh page shows the empty view and clears every row
                                // already in the adapter.
                                empty_loading.empty();
                                if (mAdapter != null) {
                                    mAdapter.clear();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {
                        if (empty_loading == null) {
                            return;
                        }
                        // On a network failure, the empty view is hidden, a toast is shown, and
                        // onRequestFinish finishes the load-more footer.
                        empty_loading.hide();
                        Toast.makeText(getActivity(),R.string.wangluoyc,Toast.LENGTH_SHORT).show();
                        onRequestFinish(true);
                    }
                } );
    }


    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    /**
     * Calls initRequestData, which has an empty body in this class, then sets the two
     * BeauInfoWeiTieDao flags.
     */
    public void onEventMainThread(EventList.FavotiteDynamicEvent event) {
        initRequestData();
        BeauInfoWeiTieDao.getInstance().setweiTie();
        BeauInfoWeiTieDao.getInstance().setweiTieTishi();
    }

    /**
     * Goes through the same id choice and isMemberContent rule as every other requestData call.
     */
    @Override
    public void onEventMainThread( RefreshDynamicListEvent event){
        requestData();
    }

    /**
     * The body is empty, so any caller of this method starts no query here. Queries go through
     * requestData.
     */
    @Override
    protected void initRequestData() {

    }

    /**
     * Ignores empty and always ends the load-more with the fixed arguments false and true.
     */
    @Override
    protected void onRequestFinish(boolean empty) {
        mLoadMoreLayout.loadMoreFinish( false, true );
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the follow row on every stop. This needs init to have found the view first.
        ll_guanzhu.setVisibility(View.GONE);
    }


    @Override
    public String getQueryType() {
        return "me";
    }
    /**
     * Hands the list to HeaderScrollHelper as this container's scrollable view.
     */
    @Override
    public View getScrollableView() {
        return mListView;
    }

    /**
     * The button starts with the yiguanzhu text when user.isIsfollowme() is true, and with the
     * guanzhu text when it is false or when user is null.
     */
    public void initGuanzhu() {
        if (user != null) {
            if(user.isIsfollowme()){
                btn_guanzhu_tv.setText(getResources().getString(R.string.yiguanzhu));
            }else{
                btn_guanzhu_tv.setText(getResources().getString(R.string.guanzhu));
            }
        } else
            btn_guanzhu_tv.setText(getResources().getString(R.string.guanzhu));
        btn_guanzhu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on one's own id is refused with a toast before any request is built.
                if(RunTimeManager.getInstance().getUserId().equals(userid)){
                    Toast.makeText(getActivity(),R.string.noguanzhu,Toast.LENGTH_SHORT).show();
                }else{
                    if (user != null) {
                        final OperateFollowRelation operateFollowRelation = new OperateFollowRelation();
                        operateFollowRelation.setFollowType("people");
                        operateFollowRelation.setParentId(userid);
                        // Sends the opposite of the current flag: "0" when it is true, "1" when it
                        // is false. Each click therefore asks for the other state.
                        operateFollowRelation.setFollowStatus(user.isIsfollowme() ? "0" : "1");
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("data", JsonUtil.toJson(operateFollowRelation));
                        map.put("serviceName", "operateFollowRelation");

                        CCData
                                .INSTANCE
                                .getPartnerService()
                                .getFilter(map)
                                .enqueue(new Callback<JsonObject<Object>>() {
                                    @Override
                                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                        if (response.body() == null) {
                                            Toast.makeText(getActivity(),R.string.myqingqiu,Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        if (response.body().isSuccess()) {
                                            // The local flag flips only after the server reports
                                            // success, and the text is then chosen from the new
                                            // value. A failing answer shows the server's
                                            // returnInfo and leaves the flag and the text
                                            // unchanged.
                                            user.setIsfollowme(!user.isIsfollowme());
                                            if (user.isIsfollowme()) {
                                                btn_guanzhu_tv.setText(R.string.yiguanzhu);
                                            } else {
                                                btn_guanzhu_tv.setText(R.string.guanzhu);
                                            }
                                        } else {
                                            ToastCompat.makeText(response.body().getReturnInfo()).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                                        Toast.makeText(getActivity(),R.string.wangluoyc,Toast.LENGTH_SHORT).show();
                                    }
                                });

                    }else{
                        Toast.makeText(getActivity(),R.string.noguanzhu,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

}
