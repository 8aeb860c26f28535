/*
 * Shows up to the 50 most recent device call-log entries, ten per page, each tagged by how it
 * matches the server's Contact records. getCallLogPresion requests READ_CALL_LOG. getCallLog reads
 * the provider on page 0 and slices each page into lists. Then getUrlMatch, callLogMatch and
 * isMore walk the page one entry at a time, sending the next cquery only from the previous reply's
 * callback. When the page ends, listviewState sets the load-more state and the results go to the
 * adapter. Tapping an entry either posts a contact-tab event or loads permissions and prepares a
 * CallOutDialog.
 */
package com.fenvanix.mobile.view.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CallLogAdapter;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.CallOutDialog;
import com.fenvanix.mobile.entity.CallLogEntity;
import com.fenvanix.mobile.entity.CallLogMatchEntity;
import com.fenvanix.mobile.entity.MoreJurisdictionEntity;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment despite its name, so every getActivity() call refers to the hosting activity, whose
 * intent also supplies the initial jurisdiction value.
 */
public class CallLogActivity extends BaseFragment implements IEventLife, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener,View.OnClickListener  ,AdapterView.OnItemClickListener{
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_more)
    ImageView topMore;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.call_log_listview)
    ListView callLogListview;
    @BindView(R.id.call_log_empty)
    LinearLayout callLogEmpty;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * Entries of every page loaded so far. Position indexes into it, so later pages append here
     * rather than replace it.
     */
    private List<CallLogEntity> lists;
    /**
     * Up to 50 rows read from the provider on page 0. Later pages slice from this list without
     * querying again.
     */
    private List<CallLogEntity> listall;
    /**
     * Match results for the page being processed. Each getCallLog clears it, and isMore hands it
     * to the adapter once the page is finished.
     */
    private List<CallLogEntity> listsNew;
    private List<MoreJurisdictionEntity> listJuris;
    private SlidingMenu menu_R;
    private CallLogAdapter adapter;
    /**
     * Zero-based index of the last requested page. Load-more increments it, a denied permission
     * steps it back, and listviewState and isMore read it to decide the page-0 versus later-page
     * handling.
     */
    private int Pager = 0;
    private CallOutDialog dialog;
    private CallLogLoadingDialog dialogLoading;
    /**
     * Index into lists of the entry being matched. It carries over from one page to the next,
     * which is why isMore advances it before matching.
     */
    private int position = 0;
    /**
     * Incremented on each page-0 load. callLogMatch replies that captured an older value are
     * dropped, so a reload is never mixed with replies from the previous run.
     */
    private int matchGeneration = 0;
    /**
     * Level for prefix 003. It starts from the intent extra (default 1) and is overwritten by
     * getJurisdiction.
     */
    private int jurisdiction;
    /**
     * Level for prefix 004. It stays 0 until getJurisdiction sets it, so the dialog built in
     * initView receives 0.
     */
    private int jurisdiction4;
    /**
     * Set to "1" when the tapped entry had match 1 and to "2" for match 3. getJurisdiction reads
     * it to choose between setbt2 and setbt1.
     */
    private String clicks ="1";
    List<CallLogMatchEntity> callLogMatchEntitylist;
    /**
     * The tapped entry that CallOutDialog is filled with. callLogMatch replies also assign the
     * entry being matched to this field.
     */
    private CallLogEntity entity;
    /**
     * One reused event object. Each contact-tab tap rewrites its fields and posts the same
     * instance again.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment =new MainMoreEntity.DataBean.TopListBean();

    @Override
    public int getLayoutId() {

        return R.layout.activity_call_log;
    }

    @Override
    public void init() {
        super.init();
        register();
        initView();
        // The dialog stays up until listviewState finishes page 0, or until an empty provider
        // result or a denied permission dismisses it.
        dialogLoading.show();
        dialogLoading.settext(getString(R.string.call_log_dialog_loading_match));
        Pager = 0;
        getCallLogPresion(Pager);
        MessageSetNCL();
    }

    private void initView() {
        jurisdiction = getActivity().getIntent().getIntExtra("jurisdiction", 1);
        lists = new ArrayList<>();
        listsNew = new ArrayList<>();
        listall = new ArrayList<>();
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.call_log_title));
        headerbar.setLeftImageGone();
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        setHeader(headerbar,this);
        topBack.setOnClickListener(this);
        topMore.setOnClickListener(this);
        // Built with the levels known so far. getJurisdiction replaces this dialog after fetching
        // fresh levels.
        dialog=new CallOutDialog(getActivity(), R.style.DialogLoadingTheme,jurisdiction,jurisdiction4);
        dialogLoading=new CallLogLoadingDialog(getActivity() , R.style.DialogLoadingTheme);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more goes through getCallLogPresion, so the permission is checked
                // again for every page.
                Pager++;
                getCallLogPresion(Pager);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh only ends the animation. Reloading is done through the top
                // "more" button.
                refreshLayout.finishRefresh();
            }

        });
        refreshLayout.setEnableLoadMore(true);
        adapter = new CallLogAdapter(getActivity());
        callLogListview.setAdapter(adapter);
        callLogListview.setOnItemClickListener(this);
    }

    /**
     * Fetches object permissions for the given prefixes. Prefixes 003 and 004 map to level 1
     * (status "true" and add allowed), 2 (status "true" without add) or 3. The method then
     * rebuilds the dialog with those levels and fills one of its buttons with the tapped entry. A
     * null body, an unsuccessful result or a failure leaves the levels and the dialog unchanged.
     * Example: 003 with objstatus "true" and permMap.add false gives jurisdiction 2.
     */
    private void getJurisdiction(String  prefixs){
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjectPermissionByPrefixs");
        map.put("prefixs", prefixs);

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {

                } else {
                    if (response.body().isSuccess()) {
                        Type type = new TypeToken<List<MoreJurisdictionEntity>>() {
                        }.getType();
                        listJuris = JsonUtil.fromJson(response.body().getData(), type);

                        // A prefix missing from the reply keeps its previous level.
                        for (MoreJurisdictionEntity jurisdictionEntity : listJuris) {
                            if (jurisdictionEntity.objPrefix.equals("003")) {
                                if (jurisdictionEntity.objstatus.equals("true")) {
                                    if (jurisdictionEntity.permMap.add) {
                                        jurisdiction = 1;//有打电话权限
                                    } else {
                                        jurisdiction = 2;//有查看权限
                                    }
                                } else {
                                    jurisdiction = 3; //无权限
                                }
                            }
                            if (jurisdictionEntity.objPrefix.equals("004")){
                                if (jurisdictionEntity.objstatus.equals("true")) {
                                    if (jurisdictionEntity.permMap.add) {
                                        jurisdiction4 =1;//有跟进记录权限
                                    } else {
                                        jurisdiction4 = 2;//有查看权限
                                    }
                                } else {
                                    jurisdiction4 =3;//无权限
                                }
                            }
                        }
                        dialog = new CallOutDialog(getActivity(), R.style.DialogLoadingTheme,jurisdiction,jurisdiction4);
                        // "2" comes from an unmatched entry (match 3) and calls setbt1. "1" comes
                        // from match 1 and calls setbt2.
                        if (clicks.equals("2")){
                            dialog.setbt1(entity);
                        }else {
                            dialog.setbt2(entity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    /**
     * Toggles the right menu when the event's isToggle is false. Events are ignored until initMenu
     * has created menu_R.
     */
    public void onEventMainThread(MenuToggleEventR event){
        if(menu_R == null){
            return;
        }
        if(!event.isToggle) {
            menu_R.toggle();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

        /**
         * Requests READ_CALL_LOG before every page load. If granted, that page is loaded. The
         * explain step shows a tip and asks again, the settings step offers the system settings
         * dialog, and a final denial ends both the loading dialog and the load-more spinner.
         */
        private void getCallLogPresion(int page){

            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_CALL_LOG)
                    .onBeforeRequestExplain((ExplainScope scope, List<String> permissions) -> {
                        ToastCompat.makeTipToast(getString(R.string.permission_call_log)).show();
                        // Re-asks right after the tip, so the user can grant the permission within
                        // the same load.
                        scope.showRequestAgain(permissions);
                    })
                    .onForwardToSettings((ForwardScope scope, List<String> permissions) -> scope.showForwardToSettingsDialog(permissions, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            getCallLog(page);
                        } else {
                            // A denied later page is stepped back, so the next load-more asks for it again.
                            if (page > 0) Pager = page - 1;
                            dialogLoading.dismiss();
                            refreshLayout.finishLoadMore();
                        }
                    });
        }

        /**
         * Builds the next page of lists and starts matching it. Page 0 resets all state and
         * re-reads the provider; any other page reuses listall. The end index is
         * min(listall.size(), (page+1)*10). For example, with 23 rows, page 2 copies indexes 20 to
         * 22, and a page past the end copies nothing.
         */
        private void getCallLog(int page) {

            if (page==0){
                lists.clear();
                listall.clear();
                position = 0;
                // Invalidates any match replies still in flight from an earlier load.
                matchGeneration++;
                Cursor cursor = getActivity().getContentResolver().query(
                        CallLog.Calls.CONTENT_URI,
                        new String[]{
                                CallLog.Calls.CACHED_NAME, // 通话记录的联系人
                                CallLog.Calls.NUMBER, // 通话记录的电话号码
                                CallLog.Calls.DATE, // 通话记录的日期
                                CallLog.Calls.DURATION, // 通话时长
                                CallLog.Calls.TYPE}, // 通话类型
                        null,
                        null,
                        CallLog.Calls.DEFAULT_SORT_ORDER// 按照时间逆序排列，最近打的最先显示
                );
                int index = 0;
                if (cursor==null){
                    Toast.makeText(getActivity(),getString(R.string.call_log_nofind_record),Toast.LENGTH_SHORT).show();
                    dialogLoading.dismiss();
                    refreshLayout.setEnableLoadMore(false);
                    callLogEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                // Stops after 50 rows, so listall never exceeds 50 entries and five pages cover
                // all of them.
                while (cursor.moveToNext()&&index<50) {
                    String name = cursor.getString(cursor
                            .getColumnIndex(CallLog.Calls.CACHED_NAME));    //获取通话联系人
                    String number = cursor.getString(cursor
                            .getColumnIndex(CallLog.Calls.NUMBER)); //获取通话电话号码
                    long dateLong = cursor.getLong(cursor
                            .getColumnIndex(CallLog.Calls.DATE));   //获取通话日期
                    String date = null;
                    try {
                        // On ParseException the date stays null and the row is still kept.
                        date = DateUtils.longToString(dateLong , "yyyy-MM-dd HH-mm-ss");

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long duration = cursor.getInt(cursor
                            .getColumnIndex(CallLog.Calls.DURATION));   //获取通话时长，值为多少秒
                    int type = cursor.getInt(cursor
                            .getColumnIndex(CallLog.Calls.TYPE));
                    // Every row starts as unmatched (3) with a blank link. Duration is kept as
                    // decimal text, e.g. 42 seconds becomes "42".
                    CallLogEntity entity = new CallLogEntity(name, number, date, "" + duration,type,3," ");
                    listall.add(entity);
                    index++;
                }
                if(cursor!=null){
                    cursor.close();
                }

                // Reached when the provider returned no rows. The load stops here without any
                // matching.
                if (listall == null || listall.size()==0){
                    Toast.makeText(getActivity(),getString(R.string.call_log_nofind_record),Toast.LENGTH_SHORT).show();
                    dialogLoading.dismiss();
                    refreshLayout.setEnableLoadMore(false);
                    callLogEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                // Hides an empty view left visible by an earlier empty load.
                callLogEmpty.setVisibility(View.GONE);

            }
            listsNew.clear();
            int size = 10;
            if (listall.size()<((page+1)*size)){
                size = listall.size();
            }else {
                size = ((page+1)*size);
            }

            // The start index uses the same page size of 10 as the end index, so pages never
            // overlap.
            for (int i =page*10;i<size;i++){
                lists.add(listall.get(i));
            }
            // 如果是首次获取，从第一个记录开始处理；否则继续处理下一个记录

            if (page==0){
                // Page 0 matches position 0 directly. Later pages enter through isMore, which
                // advances from the previous page's last entry.
                getUrlMatch();
            }else {
                isMore();
            }

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Binds with the host activity as the target, not this fragment.
            ButterKnife.bind(getActivity());
        }

        @Override
        public void onClick(View v) {
            // Back finishes the whole host activity, not just this fragment.
            if(v==topBack){
                getActivity().finish();
            }
            // Reloads from page 0, which clears lists and bumps the match generation.
            if(v==topMore){

                dialogLoading.show();
                dialogLoading.settext(getString(R.string.call_log_dialog_loading_refsh));
                Pager = 0;
                getCallLogPresion(Pager);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
             // Dispatches on the tapped entry's match value. Values 1 and 3 fetch permissions for
             // 003 and 004 and prepare CallOutDialog with clicks "1" or "2". Values 2 and 4 record
             // the call's start and duration, then post the contact-tab event searching by number
             // (2) or by name (4). Any other value does nothing.
             entity = adapter.getItem(position);
            if (adapter.getItem(position).match == 1){
                clicks = "1";
                getJurisdiction("003,004");
            }else if (entity.match == 2){
                //已匹配号码
                DateUtils.addStartTime(DateUtils.StringToString(entity.date) , Long.decode(entity.duration));
                toOtherFragment.setObjId("contact");
                toOtherFragment.setTabName("联系人");
                toOtherFragment.setTab_name("联系人");
                toOtherFragment.setUrl("/query.action?obj=003");
                toOtherFragment.setTable_style("cloudtab14");
                toOtherFragment.setObj_id("contact");
                toOtherFragment. setCallName(entity.number);
                EventEngine.post(toOtherFragment);
            }
            else if (entity.match==3){
                //未匹配
                clicks = "2";
                getJurisdiction("003,004");
            }else if (entity.match == 4){
                //已匹配姓名
                DateUtils.addStartTime(DateUtils.StringToString(entity.date), Long.decode(entity.duration));
                toOtherFragment.setObjId("contact");
                toOtherFragment.setTabName("联系人");
                toOtherFragment.setTab_name("联系人");
                toOtherFragment.setUrl("/query.action?obj=003");
                toOtherFragment.setTable_style("cloudtab14");
                toOtherFragment.setObj_id("contact");
                toOtherFragment. setCallName(entity.name);
                EventEngine.post(toOtherFragment);
            }

        }
        //递归遍历处理数据
        private void isMore(){

            // Moves to the next entry while one remains; otherwise the page is finished. Example:
            // with 20 entries and position 9, position becomes 10 and that entry is matched.
            if(position<lists.size()-1){
                position++;
                getUrlMatch();
            }else {
                listviewState();
                // Results of page 5 and later are never added, although listviewState still runs
                // for them.
                if (Pager < 5){
                    adapter.addData(listsNew);
                }
            }
        }

        private void getUrlMatch(){
            BeauEventList.CallLogMatchEvent matchEvent = new BeauEventList.CallLogMatchEvent();

            if (ListUtils.isEmpty(lists)){
                return;
            }else {
                // An entry with neither a number nor a name cannot be queried, so it is recorded
                // as unmatched and the walk moves on.
                if (lists.get(position) != null && lists.get(position).number == null && lists.get(position).name == null){
                    CallLogEntity entity;
                    entity = new CallLogEntity(lists.get(position).name, lists.get(position).number, lists.get(position).date, "" + lists.get(position).duration, lists.get(position).type,3, " ");
                    listsNew.add(entity);
                    isMore();
                }else {
                    callLogMatch();
                }
            }
        }

    // 转义单引号，防止查询条件被篡改
    private static String escapeQuote(String value) {
        // Doubles single quotes, so O'Neil becomes O''Neil inside the quoted expression. Null is
        // returned as null, which string concatenation then writes as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    private void matchFailed() {
        // Records the current entry as unmatched (3) and continues the walk. Used for a null body
        // and for a failed request.
        CallLogEntity current = lists.get(position);
        listsNew.add(new CallLogEntity(current.name, current.number, current.date, "" + current.duration, current.type, 3, " "));
        isMore();
    }

    private void callLogMatch(){
        Map map = new HashMap();
        map.put("objectApiName", "Contact");
        // Selects Contact records whose name equals the call's cached name, or whose dianhua or
        // shouji equals its number.
        map.put("expressions", "(name = '" + escapeQuote(lists.get(position).name) + "' or dianhua = '" + escapeQuote(lists.get(position).number) + "' or shouji = '" + escapeQuote(lists.get(position).number) + "')");//查询、筛选条件
        map.put("fields", "name,shouji,dianhua");
        map.put("isAddDelete", false);
        // Captured before sending, so the callbacks can tell whether a reload has happened since.
        final int gen = matchGeneration;
        map.put("serviceName", "cquery");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A stale reply returns without calling isMore, which ends the old walk.
                if (gen != matchGeneration) return;
                if (response.body() == null) {
                    matchFailed();
                } else {

                    CallLogActivity.this.entity = lists.get(position);
                    if (response.body().isSuccess()) {
                        //匹配接口
                        Type type = new TypeToken<List<CallLogMatchEntity>>() {
                        }.getType();
                        callLogMatchEntitylist = JsonUtil.fromJson(response.body().getData(), type);
                        if(callLogMatchEntitylist == null || callLogMatchEntitylist.size()==0){
                            CallLogEntity entity;
                            entity = new CallLogEntity(CallLogActivity.this.entity.name, CallLogActivity.this.entity.number, CallLogActivity.this.entity.date, "" + CallLogActivity.this.entity.duration, CallLogActivity.this.entity.type,3, " ");
                            listsNew.add(entity);
                        }else {

                            String link = " ";
                            // The starting value 4 is kept when rows came back but none carries
                            // the call's number, meaning the hit came through the name term.
                            int match = 4;
                            for (CallLogMatchEntity matchEntity : callLogMatchEntitylist) {
                                if (matchEntity==null)continue;
                                //有可能Arraylist<Output>对象中有重复数据，也可能匹配到有包含电话号码或姓名一样的，取匹配度最高的
                                if ((matchEntity.shouji != null && matchEntity.shouji.equals(CallLogActivity.this.entity.number) || matchEntity.dianhua != null && matchEntity.dianhua.equals(CallLogActivity.this.entity.number))) {
                                    if ((matchEntity.name != null && matchEntity.name.equals(CallLogActivity.this.entity.name))) {
                                        link = matchEntity.id;
                                        match = 1;
                                        break;
                                    }
                                    match = 2;
                                    continue;
                                }
                                if (match == 2 || match == 1) {
                                    continue;
                                }
                            }
                            CallLogEntity entity = new CallLogEntity(CallLogActivity.this.entity.name, CallLogActivity.this.entity.number, CallLogActivity.this.entity.date, "" + CallLogActivity.this.entity.duration, CallLogActivity.this.entity.type,match, link);
                            listsNew.add(entity);
                        }
                        isMore();//匹配结束，递归查询下一条数据
                    } else {
                        CallLogEntity entity;
                        entity = new CallLogEntity(CallLogActivity.this.entity.name, CallLogActivity.this.entity.number, CallLogActivity.this.entity.date, "" + CallLogActivity.this.entity.duration, CallLogActivity.this.entity.type,3, " ");
                        listsNew.add(entity);
                        isMore();//匹配结束，递归查询下一条数据
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (gen != matchGeneration) return;
                matchFailed();
            }
        });

    }

        private void listviewState(){
            // The first page decides the load-more state from its own size and clears the adapter,
            // so a reload replaces the list. Fewer than 10 results count as the last page.
            if(Pager==0) {
                if (listsNew.size() < 10) {
                    refreshLayout.setEnableLoadMore(false);
                    // The footer flag is a static shared field, set together with the load-more
                    // state.
                    SaveTemporaryData.isShowFootView = false;
                } else {
                    SaveTemporaryData.isShowFootView = true;
                    refreshLayout.setEnableLoadMore(true);
                }
                // The loading dialog is dismissed only here. Later pages end through
                // finishLoadMore instead.
                dialogLoading.dismiss();
                adapter.clear();
            }else {
                SaveTemporaryData.isShowFootView = true;
                refreshLayout.finishLoadMore();
                // Load-more also stops once Pager reaches 5, the first page whose results isMore
                // no longer adds.
                if(listsNew.size()<10||Pager >=5){
                    refreshLayout.setEnableLoadMore(false);
                }else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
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
         * 必须要在onDestroy 中调用 -->关闭事件订阅
         */
        @Override
        public void onDestroy() {
            // Unsubscribes before the parent teardown, so bus events stop reaching this fragment
            // before it is destroyed.
            unRegister();
            super.onDestroy();
        }

        /**
         * 点击首页左上Header
         */
        @Override
        public void onClickLeft(View v) {
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
        /**
         ************ 右侧设置 ****************
         ********** 右边弹起页配置 ***************
         */
        @Override
        public void onClickRight(View v) {
            setOpenMessage();
        }
    /**
     * 消息弹起右边页
     */
    public void setOpenMessage(){
        EventEngine.post(new MenuToggleEvent(false, true));

    }
        /**
         * Builds the right sliding menu on the host activity, retitles the header and inflates
         * right_menu_id as the menu content. menu_R stays null until this runs, which
         * onEventMainThread checks.
         */
        private void  initMenu(){
            headerbar.setOnTitleBarClickListener(this);
            headerbar.setTitle(getString(R.string.guanyucloudcc));
            menu_R = new SlidingMenu(getActivity());
            menu_R.setMode(SlidingMenu.RIGHT);

            menu_R.setTouchModeAbove(2);
            menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
            menu_R.setOffsetFadeDegree(0.4f);
            menu_R.attachToActivity(getActivity(), 1);
            // 为侧滑菜单设置布局
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id,
                    null);
            // 绑定
            menu_R.setMenu(v);
        }
    /**
     * 设置消息提示
     */
    public  void MessageSetNCL(){

        // The unread count drives the header badge. A count of 1 to 99 turns TzView on and leaves
        // NumView as it was. A count above 99 turns TzView off and NumView on; for example, 150
        // sets TzView to 1, then 0, and NumView to 1. A count of 0 or less turns both off.
        long nx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(""+nx);
        if(nx > 0){
            headerbar.setTzView(1);
            if(nx > 99){
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        }else{
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }


    }
        @Override
        public void onClickSearch(View v) {
            // Requires the host to be MainUIActivity, since the cast throws otherwise. The empty
            // list is replaced by the host's menus, which are passed to SearchActivity under
            // "sort.filter".
            List<MenuModel> sendmenus = new ArrayList<>();

            sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
            Intent it = new Intent(getActivity(), SearchActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("sort.filter", (Serializable) sendmenus);
            it.putExtras(bundle);
            startActivity(it);
        }

    }
