/*
 * Shows pending work items as an expandable list grouped by objtype, lets the user tick rows, and
 * hands the ticked items to approve, refuse or reassign screens or submits them through pizhun.
 * init wires the views and calls initframe, whose delayed autoRefresh starts initdata; its
 * response fills groupList and several maps keyed by group name or row objid, which the adapter
 * reads to draw headers and rows. Checkbox clicks write checkmap, while binding a row records its
 * workItemid in checknummap; the three action buttons join these into the shared StringBuffer sb,
 * which requestBeizhu and pizhun later send. getLoadMore extends a single group page by page, and
 * SendData or MessageNumX events arriving through EventEngine re-run init or update the title
 * bar's count.
 */
package com.fenvanix.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.bus.SendData;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.daiShenPin;
import com.fenvanix.mobile.bean.moredata;
import com.fenvanix.mobile.bean.my;
import com.fenvanix.mobile.bean.mypage;
import com.fenvanix.mobile.dao.impl.TaskmanagerRefImpl;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.MineMenuDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.ParseJson;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.weight.EmptyLayout;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click, child-click, group-click and title-bar listener for its own views, and as a
 * TaskManagRefence whose ref() callback reloads the list through initframe. onClickSearch requires
 * the hosting activity to be a MainUIActivity.
 */
public class TaskManagementActivty extends BaseFragment implements View.OnClickListener, ExpandableListView
        .OnChildClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener, ExpandableListView
        .OnGroupClickListener, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, TaskmanagerRefImpl
        .TaskManagRefence {

    Context context;
    MineMenuDialog popupwindow;
    /**
     * Points at the fragment whose init ran most recently; it is reassigned on every init call,
     * including those triggered by SendData events.
     */
    public static TaskManagementActivty instance;
    private String userId;
    /**
     * Gate for opening rows: onRefreshBegin clears it and the list or load-more callbacks set it
     * back, and isChildSelectable returns it, so rows cannot be opened while a refresh is in
     * flight.
     */
    private boolean sign = true;

    int i;

    /**
     * True when the last list load returned no groups; onResume reads it to restore either the
     * disabled or the default button icons, since the click handlers swap in pressed icons.
     */
    private boolean isno = false;

    /**
     * Set at the end of the first init, so later init calls from SendData events skip EventEngine
     * registration and receiver registration and this fragment is not registered twice.
     */
    private boolean initialized = false;

    private FrameLayout frameLayouts;

    /**
     * Banner key taken from the latest SendData event; init matches it against four values to
     * choose the banner's colour and text, and any other value shows no banner.
     */
    public String senddata = "";
    private boolean canBack = false;

    CallLogLoadingDialog callLogLoadingDialog;

    int imageid;
    /**
     * sv_page
     */
    private int pageNum = 1;
    private LinearLayout btnRefuse;
    private LinearLayout btnRatify;
    private LinearLayout btnAllocation;
    private ImageView btnRatifyimage;
    private ImageView btnRefuseiamge;
    private ImageView btnAllocationimage;
    /**
     * Stores canBack in the arguments; init copies it into the field, where it decides whether the
     * left title button finishes the host activity and whether the right one posts
     * MenuToggleEventR or MenuToggleEvent.
     */
    public static TaskManagementActivty newInstance(Boolean canBack) {
        TaskManagementActivty instance=new TaskManagementActivty();
        Bundle bundle=new Bundle();
        bundle.putBoolean("canBack",canBack);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Can run several times, because onEventMainThread(SendData) calls it again, so each step
     * below either tolerates repetition or is guarded by the initialized flag or a footer count
     * check.
     */
    @Override
    public void init() {
        super.init();
        instance = this;
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }

        // Registration happens only on the first pass; onDestroy undoes both.
        if (!initialized) {
            register();
            initBoardCase();
        }
        expandableListView = (ExpandableListView) findViewById(R.id.expandablelist);
        frameLayouts = (FrameLayout) findViewById(R.id.frameLayouts);
        headerbar.setOnTitleBarClickListener(this);
        // Either an isfrom argument equal to TaskPendingActivity or canBack makes the left title
        // image visible; otherwise setHeader from the base class configures the header with this
        // fragment.
        if (getArguments() != null && "TaskPendingActivity".equals(getArguments().getString("isfrom"))) {
            headerbar.setLeftImageVisi();
        }else if(canBack){
            headerbar.setLeftImageVisi();
        }else{
            setHeader(headerbar,this);
        }
        btnRatify = (LinearLayout) findViewById(R.id.btnRatify);
        btnRefuse = (LinearLayout) findViewById(R.id.btnRefuse);
        btnAllocation = (LinearLayout) findViewById(R.id.btnAllocation);
        btnRatifyimage = (ImageView) findViewById(R.id.pz_iv);
        btnRefuseiamge = (ImageView) findViewById(R.id.jujue_iv);
        btnAllocationimage = (ImageView) findViewById(R.id.cx_iv);
        callLogLoadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        // These three listeners are replaced moments later by initlistener, which installs its own
        // click handlers on the same buttons.
        btnRatify.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        btnAllocation.setOnClickListener(this);
        // Shows a banner for the result named by senddata: taskfinish and jujue both give the
        // toast_hint_beau background with the piliangchuli text, xiangqingpizhun the same
        // background with shenpichengg, and chongxinshibai the toast_hint_red background with
        // shenpishibai. Each branch hides topLayoutBackg and makes layoutTop visible before
        // passing topLayoutBackg to AnimViewUtils.appearToast.
        if ("taskfinish".equals(senddata)) {

            imgDeletes.setImageResource(0);
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            toastHintContent.setText(R.string.piliangchuli);
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils anim = new AnimViewUtils();
            anim.appearToast(topLayoutBackg);
        } else if ("jujue".equals(senddata)) {
            imgDeletes.setImageResource(0);
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            toastHintContent.setText(R.string.piliangchuli);
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils anim = new AnimViewUtils();
            anim.appearToast(topLayoutBackg);
        } else if ("chongxinshibai".equals(senddata)) {

            imgDeletes.setImageResource(0);
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
            toastHintContent.setText(R.string.shenpishibai);
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils anim = new AnimViewUtils();
            anim.appearToast(topLayoutBackg);
        } else if ("xiangqingpizhun".equals(senddata)) {

            imgDeletes.setImageResource(0);
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            toastHintContent.setText(R.string.shenpichengg);
            topLayoutBackg.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            AnimViewUtils anim = new AnimViewUtils();
            anim.appearToast(topLayoutBackg);
        }
        //添加一个FootView
        View footView = LayoutInflater.from(this.getActivity()).inflate(R.layout.footviewnull, null);
        // init can run several times on the same list, so the footer is added only when none is
        // present yet.
        if (expandableListView.getFooterViewsCount() == 0) {
            expandableListView.addFooterView(footView);
        }
        initEmpty();
        // UserManager must already hold a user here, since userId is read from getUser() directly.
        userId = UserManager.getManager().getUser().userId;
        headerbar.setTitle(getResources().getString(R.string.daishenpi));
        initframe();
        initlistener();
        // Registers this fragment with TaskmanagerRefImpl on every init call, which is how ref()
        // can later be called back through the TaskManagRefence interface.
        TaskmanagerRefImpl.getInstance().addTaskManageRef(this);
        // Initialises the title-bar badge from the count held by RunTimeManager; MessageNumX
        // events update it later.
        MessageSetNCL();
        initialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // btnRatifyimage is only looked up in init, so a resume before the first init finds it
        // null and nothing is restored.
        if(btnRatifyimage ==null){
            return;
        }
        if (isno) {
            btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.pizhun_no));
            btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.jujue_no));
            btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.chongxin_no));
        } else {
            btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.pizhun_de));
            btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.jujue_de));
            btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.chongxin_de));
        }
    }

    private void initlistener() {
        // Each action handler first disables its own button so a second tap can't send a duplicate
        // request. It walks checkmap and, for every ticked objid, looks up the workItemid that
        // getChildView recorded in checknummap, building a semicolon list in the shared sb and a
        // comma list in DeliderPath. HashMap iteration order is unspecified, so the ids come out
        // in no fixed order.
        btnRatify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRatify.setEnabled(false);
                StringBuffer DeliderPath = new StringBuffer();
                sb = new StringBuffer();
                for (Map.Entry<String, Boolean> entry : checkmap.entrySet()) {
                    if (true == entry.getValue()) {
                        String k = entry.getKey();
                        String delid = checknummap.get(k);
                        sb.append(delid);
                        sb.append(";");
                        DeliderPath.append(delid);
                        DeliderPath.append(",");
                    }
                }
                // sb.toString() is never null, so this branch is taken exactly when at least one
                // row is ticked; otherwise a toast asks for a choice and the button is enabled
                // again.
                if (sb.toString() != null && !"".equals(sb.toString())) {
                    btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.pizhun_pre));
                    // Drops the trailing separator only while the buffer is under 30 characters:
                    // for ids w1 and w2, sb is w1;w2; of length 6 and becomes w1;w2, while a
                    // buffer of 30 or more keeps its final separator. DeliderPath is trimmed the
                    // same way by its own length.
                    if (sb.length() > 0 && sb.length() < 30) {
                        sb = sb.delete(sb.length() - 1, sb.length());
                    }
                    if (DeliderPath.length() < 30) {
                        DeliderPath = DeliderPath.delete(DeliderPath.length() - 1, DeliderPath.length());
                    }
                    // The comma list goes to the isRequired service, while the semicolon list
                    // stays in sb and is sent as workItemId by requestBeizhu's callback, so sb
                    // must stay unchanged until that callback runs. The button is enabled again
                    // inside that callback.
                    requestBeizhu(String.valueOf(DeliderPath), 1, "Approved");
                    DeliderPath.delete(0, DeliderPath.length());
                } else {
                    Toast.makeText(mContext, R.string.choseone, Toast.LENGTH_SHORT).show();
                    btnRatify.setEnabled(true);
                }
            }
        });
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the ratify handler, with actionType 2 so that requestBeizhu opens
                // RefuseActivityDialog; sb is non-empty whenever the trim below runs, so its
                // length is at least one.
                btnRefuse.setEnabled(false);
                StringBuffer DeliderPath = new StringBuffer();
                sb = new StringBuffer();
                for (Map.Entry<String, Boolean> entry : checkmap.entrySet()) {
                    if (true == entry.getValue()) {
                        String k = entry.getKey();
                        String delid = checknummap.get(k);
                        sb.append(delid);
                        sb.append(";");
                        DeliderPath.append(delid);
                        DeliderPath.append(",");
                    }
                }
                if (sb.toString() != null && !"".equals(sb.toString())) {
                    btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.jujue_pre));
                    if (sb.length() < 30) {
                        sb = sb.delete(sb.length() - 1, sb.length());
                    }
                    if (DeliderPath.length() < 30) {
                        DeliderPath = DeliderPath.delete(DeliderPath.length() - 1, DeliderPath.length());
                    }
                    requestBeizhu(String.valueOf(DeliderPath), 2, "Rejected");
                    DeliderPath.delete(0, DeliderPath.length());
                } else {
                    Toast.makeText(mContext, R.string.choseone, Toast.LENGTH_SHORT).show();
                    btnRefuse.setEnabled(true);
                }
            }
        });
        // Reassign flow: after collecting the ticked ids it stops if any ticked row is marked in
        // dailimao, and otherwise starts MyApproval directly without the isRequired request.
        btnAllocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAllocation.setEnabled(false);
                sb = new StringBuffer();
                StringBuffer DeliderPath = new StringBuffer();
                for (Map.Entry<String, Boolean> entry : checkmap.entrySet()) {
                    if (true == entry.getValue()) {
                        String k = entry.getKey();
                        String delid = checknummap.get(k);
                        sb.append(delid);
                        sb.append(";");
                        DeliderPath.append(delid);
                        DeliderPath.append(",");
                    }
                }
                if (sb.toString() != null && !"".equals(sb.toString())) {
                    btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.chongxin_pre));
                    // dailimao holds each row's isdl value as a string; a single ticked row with
                    // "true" shows a custom toast for 3000 ms, re-enables the button and returns,
                    // leaving sb holding the untrimmed id list.
                    for (Map.Entry<String, Boolean> entry : checkmap.entrySet()) {
                        if (true == entry.getValue()) {
                            String zhang = dailimao.get(entry.getKey());
                            if ("true".equals(zhang)) {
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_near_by_company, null);
                                TextView false_hint_tv = (TextView) view.findViewById(R.id.black_face_tv);
                                false_hint_tv.setText(getResources().getString(R.string.dailitishi));
                                ToastUtil toast = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                                toast.Indefinite(getActivity(), "", 3000).show();
                                btnAllocation.setEnabled(true);
                                return;
                            }
                        }
                    }
                    if (sb.length() < 30) {
                        sb = sb.delete(sb.length() - 1, sb.length());
                    }
                    // Only sb is trimmed here, and the semicolon list becomes the workItemId
                    // extra. personname carries the first row of the first group whatever rows
                    // were ticked, so groupList must be non-empty, which holds while the button is
                    // enabled after a load that returned groups.
                    Intent intent = new Intent(getActivity(), MyApproval.class);
                    intent.putExtra("weizhi", "liebiao");
                    intent.putExtra("personname", map.get(groupList.get(0)).get(0));
                    intent.putExtra("workItemId", sb.toString());
                    startActivity(intent);
                    btnAllocation.setEnabled(true);
                } else {
                    Toast.makeText(mContext, R.string.choseone, Toast.LENGTH_SHORT).show();
                    btnAllocation.setEnabled(true);
                }
            }
        });
    }

    /**
     * The receiver unregisters itself on its first "taskfinish" broadcast, so each registration
     * handles only one broadcast. It is registered once, on the first call to init.
     */
    public void initBoardCase() {
        IntentFilter receiverFilter = new IntentFilter();
        receiverFilter.addAction("taskfinish");
        getActivity().registerReceiver(broadcastReceiver, receiverFilter);
    }


    /**
     * Builds an EmptyLayout that fills the list, registers it as the list's empty view through
     * ViewUtils, then puts it into its empty state; a new one is created on every init.
     */
    private void initEmpty() {
        empty_loading = new EmptyLayout(mContext);
        empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils.addListViewEmptyView(mContext, expandableListView, empty_loading);
        empty_loading.empty();
    }

    /**
     * Entry point for every reload: init, ref and a successful pizhun all call it. It reinstalls
     * the refresh handler, applies timing and pull settings, and schedules autoRefresh 150 ms
     * later; autoRefresh starts onRefreshBegin, which runs initdata.
     */
    public void initframe() {
        mptrframe.setLastUpdateTimeRelateObject(this);
        mptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A pull starts a refresh only when the expandable list itself can't scroll
                // further up, so pulling mid-list scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, expandableListView, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                sign = false;//刷新中子项不可点击
                initdata();
            }
        });
        mptrframe.getHeader().setLastUpdateTimeKey("taskmangageactivity");
        mptrframe.setLoadingMinTime(1000);
        mptrframe.setDurationToClose(200);
        mptrframe.setDurationToCloseHeader(1000);
        mptrframe.setResistance(1.7f);
        mptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        mptrframe.setPullToRefresh(false);
        mptrframe.setKeepHeaderWhenRefresh(true);
        mptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                mptrframe.autoRefresh();
            }
        }, 150);
    }

    /**
     * Fetches the first page of every group with sv_num 15 and rebuilds the list state from the
     * response. On success it drops groups without data, toggles the empty frame and buttons,
     * rebuilds groupList, fills map, page, pagenum, fr and zhaiyaomap per group, resets every
     * row's tick and delegate flag, and attaches a fresh adapter with group 0 expanded.
     */
    public void initdata() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceName", "getmangeAllAppRequest");
        params.put("sv_num", "15");
        CCData.INSTANCE.getPartnerService().getFilter2(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The refresh indicator is closed and rows made clickable before the body checks,
                // so a failed or empty body still ends the refresh.
                mptrframe.refreshComplete();//刷新完成
                sign = true;
                // isAdded guards against a response that arrives after the fragment was detached,
                // when getResources and getActivity can no longer be used.
                if (response.body() != null && isAdded() && response.body().isSuccess()) {
                    // zymap maps row objids to summary strings; it is read below while each
                    // group's rows are walked.
                    com.google.gson.JsonObject zymap = JsonUtil.fromField(response.body().getData(), "zymap")
                            .getAsJsonObject();
                    ParseJson parseJson=new Gson().fromJson(JsonUtil.toJson(response.body().getData()), ParseJson.class);
                    List<ParseJson.Zu> resultList = parseJson.resultList;
                    // A group without a data list is left out, so that each group position j
                    // below stays that of groupList.
                    for (int j = resultList == null ? -1 : resultList.size() - 1; j >= 0; j--) {
                        if (resultList.get(j).data == null) {
                            resultList.remove(j);
                        }
                    }
                    // No groups left: isno is set, frameLayouts is shown, and all three buttons
                    // get their disabled icons and are disabled.
                    if (resultList == null || resultList.size() <= 0) {
                        //如果没有代审批就代表当前处于最新的状态
                        isno = true;
                        frameLayouts.setVisibility(View.VISIBLE);
                        btnRatifyimage.setImageDrawable(null);
                        btnRefuseiamge.setImageDrawable(null);
                        btnAllocationimage.setImageDrawable(null);
                        btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.pizhun_no));
                        btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.jujue_no));
                        btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.chongxin_no));
                        btnRatify.setEnabled(false);
                        btnRefuse.setEnabled(false);
                        btnAllocation.setEnabled(false);
                    } else {
                        isno = false;
                        frameLayouts.setVisibility(View.GONE);
                        btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.pizhun_de));
                        btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.jujue_de));
                        btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.chongxin_de));
                        btnRatify.setEnabled(true);
                        btnRefuse.setEnabled(true);
                        btnAllocation.setEnabled(true);
                    }
                    // groupList is replaced on each load, while map, page, pagenum, fr,
                    // zhaiyaomap, anniumap and jiazaiweizhimap are written key by key and not
                    // cleared.
                    groupList = new ArrayList<>();//分组列表
                    List<String> childList = new ArrayList<String>();//孩子列表
                    if (!ListUtils.isEmpty(resultList)) {
                        for (int j = 0; j < resultList.size(); j++) {
                            data = resultList.get(j).data;
                            if (data != null) {
                                // The group name is the objtype of the group's first row, so each
                                // kept group's data must contain at least one row or get(0)
                                // throws.
                                String key = data.get(0).objtype;
                                groupList.add(key);
                            }
                            int size = data.size();
                            // jiazaiweizhimap is keyed by position j and starts at the number of
                            // rows loaded; getChildView compares it with childPosition + 1 to find
                            // the row that shows the load-more button.
                            jiazaiweizhimap.put(j, size);
                            // Removes later duplicates of each name, so two response groups with
                            // the same objtype leave one entry in groupList.
                            for (int i = 0; i < groupList.size(); i++) {
                                for (int k = groupList.size() - 1; k > i; k--) {
                                    if (groupList.get(k).equals(groupList.get(i))) {
                                        groupList.remove(k);
                                    }
                                }
                            }
                            childTemp = new ArrayList<>();
                            mypage pages = new mypage();
                            pages = resultList.get(j).page;
                            // map, page, pagenum and fr are all keyed by group name; pagenum takes
                            // the page's alldata string, which getGroupView shows in the header.
                            map.put(groupList.get(j), data);
                            page.put(groupList.get(j), pages);
                            pagenum.put(groupList.get(j), pages.alldata);
                            for (int i = 0; i < data.size(); i++) {
                                String key = data.get(i).objid;
                                // Rows without a zymap entry get no summary; the others store
                                // zymap's string under their objid in zhaiyaomap.
                                if ("".equals(zymap.get(key)) || zymap.get(key) == null) {

                                } else {
                                    String zhaiyao = zymap.get(key).getAsString();
                                    zhaiyaomap.put(key, zhaiyao);
                                }
                            }

                            // The group's fr string is kept so that getLoadMore can send it as the
                            // prefix for that group's next page.
                            String fr = resultList.get(j).fr;
                            TaskManagementActivty.this.fr.put(groupList.get(j), fr);
                        }
                    }
                    //默认控件都没被选中
                    checkmap = new HashMap<>();
                    // checkmap and dailimao are recreated, so ticks from before the refresh are
                    // dropped and every loaded row starts unticked; anniumap is set false here and
                    // recomputed as rows bind.
                    for (int j = 0; j < groupList.size(); j++) {
                        for (int k = 0; k < map.get(groupList.get(j)).size(); k++) {
                            boolean b = false;
                            checkmap.put(map.get(groupList.get(j)).get(k).objid, b);
                            anniumap.put(map.get(groupList.get(j)).get(k).objid, false);
                        }
                    }
                    dailimao = new HashMap<>();
                    for (int j = 0; j < groupList.size(); j++) {
                        for (int k = 0; k < map.get(groupList.get(j)).size(); k++) {
                            dailimao.put(map.get(groupList.get(j)).get(k).objid, map.get(groupList.get(j)).get(k).isdl);
                        }
                    }
                    // A new adapter is created on each load; it reads the outer maps directly
                    // rather than copies of them.
                    adapter = new MyexpandableListAdapter(getActivity());
                    expandableListView.setAdapter(adapter);
                    // Expanding group 0 is wrapped so that an exception there does not skip
                    // attaching the click listeners below.
                    try {
                        expandableListView.expandGroup(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    expandableListView.setOnChildClickListener(TaskManagementActivty.this);
                    expandableListView.setOnGroupClickListener(TaskManagementActivty.this);

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On network failure only the refresh indicator and the row gate are reset and a
                // toast shown; the previous list and maps stay as they were.
                sign = true;
                mptrframe.refreshComplete();//刷新完成
                Toast.makeText(getActivity(), R.string.qingqiushibai, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventEngine first, then removes the receiver only while the fragment is
        // still attached to an activity.
        unRegister();
        if (getActivity() != null) {
            try {
                getActivity().unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                // already unregistered after its broadcast
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result delivered to this fragment triggers a full reload, whatever the requestCode
        // or resultCode.
        this.mptrframe.autoRefresh();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onClickLeft(View v) {
        // With canBack the host activity is finished; otherwise TaoYijiFragActivity is started
        // with the code zentario_mobile_004.
        if (canBack) {
            getActivity().finish();
        }else {
            TaoYijiFragActivity.startYiJiActivity(getContext(),"zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View v) {
        // Posts a menu toggle on EventEngine; canBack chooses the event class, and both get the
        // same (false, true) arguments.
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        }else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.taskmanagement;
    }

    @Override
    public void ref() {
        // Callback from TaskmanagerRefImpl: reloads the list the same way a pull to refresh does.
        initframe();
    }


    //搜索页面启动
    @Override
    public void onClickSearch(View v) {

        List<MenuModel> menus = new ArrayList<>();
        // The host must be a MainUIActivity or the cast throws ClassCastException; its menu list
        // is passed to SearchActivity as a Serializable under sort.filter, so the returned List
        // must be serializable at run time.
        MainUIActivity activity = (MainUIActivity) this.getActivity();
        menus = activity.getSendmenus();
        Intent intent = new Intent(this.getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menus);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * 加载更多数据
     *
     * @param groupPosition 分组位置
     * @param apid        分组的 fr 值，作为 prefix 请求
     */
    private void getLoadMore(final int groupPosition, String apid) {
        // Requests page pageNum of one group, with the group's fr value as prefix and sv_num 15;
        // the load-more click set pageNum to that group's current sv_page plus one, for example 2
        // after the first page.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "ajaxShowAllPendingHisNew");
        params.put("prefix", apid);
        params.put("sv_page", pageNum);
        params.put("sv_num", String.valueOf(15));
        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // The response ends any refresh in progress and makes rows clickable
                        // again, even when the body is null.
                        sign = true;
                        mptrframe.refreshComplete();//刷新完成
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            moredata moredatas = JsonUtil.fromJson(response.body().getData(), moredata.class);
                            List<my> jsonlist = new ArrayList<>();
                            jsonlist = moredatas.jsonList;
                            if (jsonlist.size() > 0) {
                                for (int i = 0; i < jsonlist.size(); i++) {
                                    // Each new row is appended to the list in map under its own
                                    // objtype, takes its summary from the row itself rather than
                                    // from zymap, and starts unticked. Its objtype must already be
                                    // a key of map, which holds when it names a loaded group.
                                    map.get(jsonlist.get(i).objtype).add(jsonlist.get(i));
                                    zhaiyaomap.put(jsonlist.get(i).objid, jsonlist.get(i).zhaiyao);
                                    checkmap.put(jsonlist.get(i).objid, false);
                                    anniumap.put(jsonlist.get(i).objid, false);
                                }
                                // The group's page entry is replaced with the new page info, so
                                // getChildView's allpage and sv_page comparison decides whether
                                // another load-more button appears.
                                page.put(jsonlist.get(i).objtype, moredatas.jsonObject);
                                //数据改变的时候设置加载位置
                                int lengeth = jsonlist.size();
                                // The loaded count grows by the new rows: with 15 rows shown and
                                // 15 more returned, the group's entry becomes 30, so the load-more
                                // bar moves to child index 29.
                                int oldLength = jiazaiweizhimap.get(groupPosition);
                                jiazaiweizhimap.put(groupPosition, oldLength + lengeth);
                            }

                            //加载数据完成更新列表
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        sign = true;
                        mptrframe.refreshComplete();//刷新完成
                        Toast.makeText(getActivity(), R.string.qingqiushibai, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View v, int
            groupPosition, int childPosition, long id) {
        //点击列表进入审批界面
        Intent intent = new Intent(getActivity(), ApprovalPendingActivity.class);
        // Opens ApprovalPendingActivity with the tapped row object under extra and, when the row
        // has a summary, that summary with its two checkbox image tags replaced by the words false
        // and true under zhaiyao.
        Bundle data = new Bundle();
        data.putSerializable("extra", map.get(groupList.get(groupPosition)).get(childPosition));
        if (zhaiyaomap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid) != null) {
            String zhaiyao = zhaiyaomap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid).replace
                    ("<img src='../images/zentario/classic/checkbox_unchecked.gif'/>", "false").replace("<img " +
                    "src='../images/zentario/classic/checkbox_checked.gif'/>", "true");
            intent.putExtra("zhaiyao", zhaiyao);
        }
        intent.putExtras(data);
        startActivity(intent);
        // Returning true marks the click as handled.
        return true;
    }

    /**
     * childTemp and data are working fields of initdata; data holds the row list of the group
     * being processed.
     */
    ArrayList<my> childTemp;
    List<my> data = new ArrayList<my>();
    private ExpandableListView expandableListView;
    private MyexpandableListAdapter adapter;

    class GroupHolder {
        TextView textView;
        TextView buttonTextView;
        TextView tvnum99;
        ImageView imageView;
    }

    class childHolder {
        TextView textView;
        TextView textView1;
        TextView textView2;
        TextView textview3;
        CheckBox box;
        ImageView dailitag;
    }

    /**
     * Row lists per group name; the adapter, the action handlers and getLoadMore all read or
     * extend these lists.
     */
    Map<String, List<my>> map = new HashMap<>();
    /**
     * Paging info per group name; getChildView parses its allpage and sv_page strings as integers,
     * so both must be numeric.
     */
    Map<String, mypage> page = new HashMap<>();
    /**
     * Per group name, the alldata string from the page info; getGroupView trims and parses it, so
     * it must be numeric.
     */
    Map<String, String> pagenum = new HashMap<>();
    /**
     * Per group name, the fr value from the list response, sent as prefix by getLoadMore.
     */
    Map<String, String> fr = new HashMap<>();
    Map<String, String> zhaiyaomap = new HashMap<>();//摘要
    /**
     * Filled in getChildView as each row binds, so a row's workItemid is known here only after
     * that row has been drawn once.
     */
    Map<String, String> checknummap = new HashMap<>();//objid 对应的 workItemid
    /**
     * Recomputed for each row as it binds: true while the group has more pages than its current
     * sv_page.
     */
    Map<String, Boolean> anniumap = new HashMap<>();//按钮是否显示map

    /**
     * Tick state per objid; set false for each row on load or load-more and updated by checkbox
     * clicks, and the only map the action buttons read to find selected rows.
     */
    private Map<String, Boolean> checkmap = new HashMap<>();//列表是否被选择
    /**
     * Per objid, the row's isdl string; the reassign button stops when a ticked row's value is
     * "true".
     */
    private Map<String, String> dailimao = new HashMap<>();//代理的集合
    private EmptyLayout empty_loading;
    private ArrayList<String> groupList = new ArrayList<>();
    /**
     * Each checkbox click posts a message here, and handling it empties sb; the action buttons
     * rebuild sb from checkmap on every tap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            sb.delete(0, sb.length());

        }
    };
    @BindView(R.id.management_list_loadmore)
    PtrClassicFrameLayout mptrframe;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;

    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    @BindView(R.id.imgDeletes)
    ImageView imgDeletes;
    @BindView(R.id.message)
    TextView toastHintContent;
    @BindView(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;


    /**
     * Reassigned on every child bind, so they refer to the views of the row bound last.
     */
    LinearLayout loadmorell;
    Button loadmore;

    /**
     * Semicolon-separated workItemid list shared by the action buttons, requestBeizhu's callbacks
     * and pizhun; it is emptied by the handler on checkbox clicks and after each pizhun response.
     */
    StringBuffer sb = new StringBuffer();
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(this);
            }
        }
    };

    // 下面二级列表的适配器
    class MyexpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * The adapter reads groups and rows straight from the outer groupList and map, so any
         * change to them must be followed by notifyDataSetChanged or a new adapter, as getLoadMore
         * and initdata do.
         */
        private LayoutInflater inflater;
        List<String> jiancha = new ArrayList<String>();

        public MyexpandableListAdapter(Context context) {
            // This context field belongs to the adapter and leaves the fragment's own context
            // field untouched.
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        // 获得某个父项的某个子项
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return map.get(groupList.get(groupPosition)).get(childPosition);

        }

        // 获得父项的id
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        // 获得某个父项的某个子项的id
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        // 是否具有稳定的id
        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, the group index and the child index, reported as stable.
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // 获得父项的数据
            GroupHolder holder;
            // Header views are recycled; the position tags on the count views are set only when a
            // view is first created, so a recycled header keeps its original tags.
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.group, null);
                holder.buttonTextView = (TextView) convertView.findViewById(R.id.tvcheck);
                holder.buttonTextView.setTag(groupPosition);
                holder.tvnum99 = (TextView) convertView.findViewById(R.id.tvnum99);
                holder.tvnum99.setTag(groupPosition);
                holder.textView = (TextView) convertView.findViewById(R.id.group);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // The header shows the group's count from pagenum, or the tvnum99 view instead when it
            // exceeds 99: "120" hides the number and shows tvnum99, while " 42 " is trimmed and
            // shown as 42. Integer.valueOf throws on a non-numeric value.
            String pagezs = pagenum.get(groupList.get(groupPosition)).trim();
            if (Integer.valueOf(pagezs) > 99) {
                holder.buttonTextView.setVisibility(View.GONE);
                holder.tvnum99.setVisibility(View.VISIBLE);
            } else {
                holder.buttonTextView.setVisibility(View.VISIBLE);
                holder.tvnum99.setVisibility(View.GONE);
                holder.buttonTextView.setText(pagenum.get(groupList.get(groupPosition)).trim());
            }
            holder.textView.setText(getGroup(groupPosition).toString());
            if (isExpanded) {//ture is Expanded or false is not isExpanded
                holder.imageView.setImageResource(R.drawable.angleup);
            } else {
                holder.imageView.setImageResource(R.drawable.anglerdown);
            }
            return convertView;
        }

        private Context context;

        /**
         * Inflates a new row view on every call instead of reusing convertView, fills it from the
         * row object, the summary map and the paging state, and wires the load-more button and the
         * checkbox. Each bind also records the row's workItemid in checknummap.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // 获得某个父项的某个子项的数据
            childHolder holder = new childHolder();
            // 列表子项资源
            convertView = inflater.inflate(R.layout.item, null);
            loadmore = (Button) convertView.findViewById(R.id.loader);
            loadmorell = (LinearLayout) convertView.findViewById(R.id.loadMore);
            holder.textView = (TextView) convertView.findViewById(R.id.zhaiyaotext);
            holder.textView1 = (TextView) convertView.findViewById(R.id.laizi);
            holder.textView2 = (TextView) convertView.findViewById(R.id.shijian);
            holder.textview3 = (TextView) convertView.findViewById(R.id.mingcheng);
            holder.box = (CheckBox) convertView.findViewById(R.id.shenpi_check);
            holder.dailitag = (ImageView) convertView.findViewById(R.id.dailitag);
            convertView.setTag(holder);
            // More pages exist while allpage is greater than sv_page: allpage 3 with sv_page 1
            // marks the row true in anniumap, and allpage 1 with sv_page 1 marks it false.
            int pagea = Integer.parseInt(page.get(groupList.get(groupPosition)).allpage);
            int pageindex = Integer.parseInt(page.get(groupList.get(groupPosition)).sv_page);

            if (pagea > pageindex) {
                anniumap.put(map.get(groupList.get(groupPosition)).get
                        (childPosition).objid, true);
            } else {
                anniumap.put(map.get(groupList.get(groupPosition)).get
                        (childPosition).objid, false);
            }


            if (anniumap.get(map.get(groupList.get(groupPosition)).get
                    (childPosition).objid)) {
                // Only the last loaded child of the group shows the load-more bar: with 15 rows
                // loaded it appears on childPosition 14. The Integer from jiazaiweizhimap is
                // unboxed for the comparison with the int.
                if (jiazaiweizhimap.get(groupPosition) == (childPosition + 1)) {
                    loadmorell.setVisibility(View.VISIBLE);
                    loadmore.setText("加载更多");
                    loadmore.setEnabled(true);
                    loadmore.setTag(groupPosition);
                } else {

                    loadmorell.setVisibility(View.GONE);
                    loadmore.setEnabled(false);

                }
            }
            // isdl is a string, and exactly "true" shows the dailitag image.
            if ("true".equals(map.get(groupList.get(groupPosition)).get
                    (childPosition).isdl)) {
                holder.dailitag.setVisibility(View.VISIBLE);
            } else {
                holder.dailitag.setVisibility(View.GONE);
            }
            holder.textView.setTextSize(13);
            holder.textview3.setText(map.get(groupList.get(groupPosition)).get
                    (childPosition).objname);
            // A null ownername is shown as an empty string after the from label.
            holder.textView1.setText(getResources().getString(R.string.from) + (null != map.get(groupList.get
                    (groupPosition)).get(childPosition).ownername ? map.get(groupList.get(groupPosition)).get
                    (childPosition).ownername : ""));
            holder.textView2.setText(map.get(groupList.get(groupPosition)).get
                    (childPosition).actdate);

            String zhaiyaorch = zhaiyaomap.get(map.get(groupList.get(groupPosition))
                    .get(childPosition).objid);

            if (zhaiyaorch != null && !"".equals(zhaiyaorch)) {

                // The same checkbox-image substitution is applied for display, and &nbsp; becomes
                // a plain space.
                String zhaiyao = zhaiyaomap.get(map.get(groupList.get(groupPosition)).get(childPosition).objid)
                        .replace("<img " +
                                "src='../images/zentario/classic/checkbox_unchecked.gif'/>", "false").replace
                                ("<img " +
                                        "src='../images/zentario/classic/checkbox_checked.gif'/>", "true");
                holder.textView.setText(zhaiyao.replace("&nbsp;", " "));
            }

            //加载更多
            loadmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadmore.setText("正在加载数据....");
                    loadmore.setEnabled(false);
                    // The group index comes from the tag set on the button, and pageNum becomes
                    // the group's sv_page plus one before the request; the button shows a loading
                    // text and stays disabled until the list is redrawn.
                    int j = (Integer) v.getTag();
                    pageNum = Integer.parseInt(page.get(groupList.get(j)).sv_page) + 1;
                    String apid = fr.get(groupList.get(j));

                    getLoadMore(j, apid);

                }
            });

            // The checkbox tag is the row's objid, which its click listener uses as the checkmap
            // key.
            holder.box.setTag(map.get(groupList.get(groupPosition)).get(childPosition).objid);
            checknummap.put(map.get(groupList.get(groupPosition)).get
                            (childPosition).objid,
                    map.get(groupList.get(groupPosition)).get(childPosition).workItemid);
            // An OnClickListener fires only on user taps, so the setChecked call below, which
            // restores the state from checkmap, does not write back into checkmap.
            holder.box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CheckBox checkBox = (CheckBox) v;
                    String tag = (String) checkBox.getTag();
                    if (checkBox.isChecked()) {
                        checkmap.put(tag, true);
                    } else {
                        checkmap.put(tag, false);

                    }
                    Message message = handler.obtainMessage();
                    message.obj = groupPosition;
                    message.what = 1;
                    handler.sendMessage(message);
                }
            });

            // checkmap.get is unboxed, so every bound row needs an entry; initdata and getLoadMore
            // add one for each row they load.
            holder.box.setChecked(checkmap.get(map.get(groupList.get(groupPosition)).get
                    (childPosition).objid));

            if (checkmap.get(map.get(groupList.get(groupPosition)).get
                    (childPosition).objid)) {
                String de = map.get(groupList.get(groupPosition)).get
                        (childPosition).workItemid;
                if (jiancha.size() > 0) {
                    for (int l = 0; l < jiancha.size(); l++) {
                        if (!jiancha.get(l).equals(de)) {
                            jiancha.add(de);
                        }
                    }
                } else {
                    jiancha.add(de);
                }
            }

            return convertView;

        }


        // 获得子项个数
        @Override
        public int getChildrenCount(int groupPosition) {
            // Number of loaded rows of the group, which grows as getLoadMore appends.
            return map.get(groupList.get(groupPosition)).size();
        }

        // 获得父项个数
        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        // 获得某个父项
        @Override
        public Object getGroup(int groupPosition) {
            // 分组名称
            return groupList.get(groupPosition);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return sign; //sign 默认值为true
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list expand or collapse the group itself.
        return false;
    }

    /**
     * Badge from RunTimeManager's stored count: above zero calls setTzView(1), and above 99 then
     * calls setTzView(0) and setNumView(1); for example 5 gives setTzView(1) only, 150 ends with
     * setTzView(0) and setNumView(1), and 0 sets both views to 0.
     */
    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");//通知数量
        if (messageNx > 0) {
            headerbar.setTzView(1);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    //审批结果--重新初始化页面
    public void onEventMainThread(SendData data) {
        // Stores the event's data before calling init so that init's banner branch can match it;
        // init then reloads the list through initframe.
        String da = data.data;
        senddata = da;
        this.init();
    }

    //消息预览--通知消息
    public void onEventMainThread(MessageNumX data) {
        // Applies the same badge rules as MessageSetNCL to the count carried by the event.
        long msgNum = data.messageNumX;
        headerbar.setTzText(msgNum + "");//通知数量
        if (msgNum > 0) {
            headerbar.setTzView(1);
            if (msgNum > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Asks the isRequired service about the comma-separated ids, then opens ApproveActivityDialog
     * for actionType 1 or RefuseActivityDialog for 2, passing the semicolon list from sb as
     * workItemId. The callers in this class pass only 1 or 2.
     */
    public void requestBeizhu(String id, final int actionType, String leixing) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "isRequired");
        params.put("ids", id);
        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A null body re-enables both action buttons and opens no dialog.
                        if (response.body() == null) {
                            btnRefuse.setEnabled(true);
                            btnRatify.setEnabled(true);
                            return;
                        } else {
                            if (response.body().isSuccess()) {
                                Type type = new TypeToken<daiShenPin>() {
                                }.getType();
                                // On success the dialog receives the server's isRequired value and
                                // the extra weizhi set to liebiao; both the ratify and refuse
                                // buttons are re-enabled whichever one was tapped.
                                daiShenPin isRequired = JsonUtil.fromJson(response.body().getData(), type);
                                btnRefuse.setEnabled(true);
                                btnRatify.setEnabled(true);
                                Intent intent = null;
                                //同意
                                if (1 == actionType) {
                                    intent = new Intent(getActivity(), ApproveActivityDialog.class);
                                    intent.putExtra("weizhi", "liebiao");
                                    //拒绝
                                } else if (2 == actionType) {
                                    intent = new Intent(getActivity(), RefuseActivityDialog.class);
                                    intent.putExtra("weizhi", "liebiao");
                                }
                                intent.putExtra("isRequired", isRequired.isRequired);
                                intent.putExtra("workItemId", sb.toString());
                                startActivity(intent);
                            } else {
                                btnRefuse.setEnabled(true);
                                btnRatify.setEnabled(true);
                                Intent intent = null;
                                //同意
                                if (1 == actionType) {
                                    intent = new Intent(getActivity(), ApproveActivityDialog.class);
                                    //拒绝
                                } else if (2 == actionType) {
                                    intent = new Intent(getActivity(), RefuseActivityDialog.class);
                                }
                                intent.putExtra("isRequired", "false");
                                intent.putExtra("workItemId", sb.toString());
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        btnRefuse.setEnabled(true);
                        btnRatify.setEnabled(true);
                        Intent intent = null;
                        //同意
                        if (1 == actionType) {
                            intent = new Intent(getActivity(), ApproveActivityDialog.class);
                            //拒绝
                        } else if (2 == actionType) {
                            intent = new Intent(getActivity(), RefuseActivityDialog.class);
                        }
                        intent.putExtra("isRequired", "false");
                        intent.putExtra("workItemId", sb.toString());
                        startActivity(intent);
                    }
                });
    }

    /**
     * Sends the batch through pizhun and then shows the loading dialog with the chulizhong text;
     * pizhun's callbacks dismiss it.
     */
    public void zidong(String pizhun) {
        pizhun(pizhun);
        callLogLoadingDialog.show();
        callLogLoadingDialog.settext(getResources().getString(R.string.chulizhong));
    }


    /**
     * Submits every workItemid in sb to the ajaxProcessMassThread service with the given
     * actionType and empty comments and fprId; sb must already hold the list when this runs, and
     * every response path empties it afterwards.
     */
    public void pizhun(String actionType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getManager().getUser().userId);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "ajaxProcessMassThread");
        params.put("workItemId", sb.toString());
        params.put("actionType", actionType);
        params.put("comments", "");
        params.put("fprId", "");

        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A null body only closes the dialog and empties sb, with no banner.
                        if (response.body() == null) {
                            callLogLoadingDialog.dismiss();
                            sb.delete(0, sb.length());
                            return;
                        } else {
                            // Success reloads the list through initframe, closes the loading
                            // dialog and shows the same banner as the taskfinish case in init; a
                            // reported failure or a failed call shows the red shenpishibai banner
                            // instead.
                            if (response.body().isSuccess()) {
                                Type type = new TypeToken<daiShenPin>() {
                                }.getType();
                                daiShenPin isRequired = JsonUtil.fromJson(response.body().getData(), type);
                                initframe();
                                callLogLoadingDialog.dismiss();
                                imgDeletes.setImageResource(0);
                                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                                toastHintContent.setText(R.string.piliangchuli);
                                topLayoutBackg.setVisibility(View.GONE);
                                layoutTop.setVisibility(View.VISIBLE);
                                AnimViewUtils anim = new AnimViewUtils();
                                anim.appearToast(topLayoutBackg);
                                sb.delete(0, sb.length());
                            } else {
                                callLogLoadingDialog.dismiss();
                                imgDeletes.setImageResource(0);
                                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                                toastHintContent.setText(R.string.shenpishibai);
                                topLayoutBackg.setVisibility(View.GONE);
                                layoutTop.setVisibility(View.VISIBLE);
                                AnimViewUtils anim = new AnimViewUtils();
                                anim.appearToast(topLayoutBackg);
                                sb.delete(0, sb.length());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        callLogLoadingDialog.dismiss();
                        imgDeletes.setImageResource(0);
                        topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                        toastHintContent.setText(R.string.shenpishibai);
                        topLayoutBackg.setVisibility(View.GONE);
                        layoutTop.setVisibility(View.VISIBLE);
                        AnimViewUtils anim = new AnimViewUtils();
                        anim.appearToast(topLayoutBackg);
                        sb.delete(0, sb.length());
                    }
                });
    }

    /**
     * Loaded row count per group position rather than per group name; initdata sets it and
     * getLoadMore adds to it.
     */
    Map<Integer, Integer> jiazaiweizhimap = new HashMap<>(); //各分组已加载的条数
}
