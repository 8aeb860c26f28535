package com.fenvanix.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.FragmentAdapter;
import com.fenvanix.mobile.bean.GuanJianBean;
import com.fenvanix.mobile.bean.my;
import com.fenvanix.mobile.bean.mydaishenpi;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.ParseJson;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.okbus.Event;
import com.fenvanix.mobile.util.okbus.OkBus;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.fragment.DigestFragment;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.fragment.RelevantFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.PagerSlidingNewTabStrip;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 待定审批审批 详情页面
public class ApprovalPendingActivity extends FragmentActivity implements View.OnClickListener, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    private FragmentAdapter mFragmentAdapter;
    private LinearLayout btnRatify;
    private LinearLayout btnRefuse;
    private LinearLayout btnAllocation;
    private LinearLayout btnSign;
    private ImageView btnSignImage;
    private ImageView btnRatifyimage;
    private ImageView btnRefuseiamge;
    private ImageView btnAllocationimage;
    private LinearLayout bottomll;
    private NoHorizontalViewpager pprovalViewpager;
    PagerSlidingNewTabStrip changeTabs;
    private TextView approvalname,ownertime;
    private RelativeLayout relingdang;
    private String objecttype,relatedId,actorId,ownername,ownerid,weipai,weipaiid;
    private ListView mTimeLine;
    private DigestFragment mDigestFragment;
    private RelevantFragment mRelevantFragment;
    public ZentaRioTitleBar headerbar;
    private SlidingMenu menu_R;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private my model=null;

    private int screenWidth;
    HeaderViewPager scrollableLayout;
    public static ApprovalPendingActivity instance=null;
    /**
     * 通知数目
     */
    private TextView message_num_tz, message_num_99;
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver removes itself before finishing, so the unregister in onDestroy then
            // throws IllegalArgumentException, which is caught there.
            unregisterReceiver(this);
            finish();
        }
    };

    CallLogLoadingDialog callLogLoadingDialog;
    private Event refreshBeau;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_pending_activity);
        instance = this;
        callLogLoadingDialog = new CallLogLoadingDialog(this);
        // initView must run before initData and initListener, because both use the views found
        // there. register() subscribes this activity to EventEngine for the onEventMainThread
        // handlers.
        initBoardCase();
        initView();
        initData();
        initListener();
        initMenu();
        register();
        //申请邓过之后刷新
        OkBus.getInstance().register(CApplication.BUS.REFRESH_BEAU, refreshBeau = new Event() {
            @Override
            public void call(Message message) {
                // Only an "approval" refresh re-queries, and in init mode, so a finished item
                // greys out and shows a toast but the page stays open.
                if("approval".equals(message.obj))
                    initTongzhi(relatedId,"init","开始");
            }
        });

    }

    public void initBoardCase() {
        IntentFilter intentFilter = new IntentFilter();
        // A broadcast with action "finish" closes this page.
        intentFilter.addAction("finish");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageSetNCL();
    }

    public void initView() {
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        pprovalViewpager = (NoHorizontalViewpager) findViewById(R.id.pprovalViewpager);
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        changeTabs = (PagerSlidingNewTabStrip) findViewById(R.id.change_tabs);
        btnRatify = (LinearLayout) findViewById(R.id.btnRatify);
        btnRefuse = (LinearLayout) findViewById(R.id.btnRefuse);
        btnAllocation = (LinearLayout) findViewById(R.id.btnAllocation);
        btnRatifyimage= (ImageView) findViewById(R.id.pz_iv);
        btnRefuseiamge= (ImageView) findViewById(R.id.jujue_iv);
        btnAllocationimage= (ImageView) findViewById(R.id.cx_iv);



        mTimeLine = (ListView) findViewById(R.id.vertical_timeline);
        approvalname = (TextView) findViewById(R.id.textViewshenpiname);
        ownertime= (TextView) findViewById(R.id.shenpi_own_time);
        approvaltag=(TextView)findViewById(R.id.approvaltag);
        btnSign = (LinearLayout) findViewById(R.id.btnSign);
        bottomll = (LinearLayout) findViewById(R.id.bottom);
        btnSignImage = (ImageView) findViewById(R.id.iv_sign);
    }
    public void initData() {
        // The "extra" intent extra must be a my instance, because every later step dereferences
        // model.
        if (null == model) {
            model = (my)getIntent().getSerializableExtra("extra");
        }
        // The digest may be null or empty, and both cases are handled when building the Bundle.
        String zhaiyao= getIntent().getStringExtra("zhaiyao");
        // 获取备注
        requestbeizhu(model.workItemid);
        headerbar.setTitle(ApprovalPendingActivity.this.getResources().getString(R.string.home_daiding));

        //摘要fragment
        mDigestFragment = new DigestFragment();
        mRelevantFragment = new RelevantFragment();
        mFragmentList.clear();
        mFragmentList.add(mDigestFragment);

        // scrollabeview设置需要传入的fragment 必须为滚动fragment
        // 页面fragment
        BeauinfoDetailActivity mCalendarFragment =  BeauinfoDetailActivity.getbeauinfodetail(model.objid,null,"","","",true);
        mFragmentList.add(mCalendarFragment);
        mFragmentList.add(mRelevantFragment);
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList, this);
        pprovalViewpager.setAdapter(mFragmentAdapter);


        // With three pages, a limit of 3 keeps every page attached, so switching tabs never
        // recreates them.
        pprovalViewpager.setOffscreenPageLimit(3);
        changeTabs.setViewPager(pprovalViewpager);
        pprovalViewpager.post(mCalendarFragment::GetColor); // once the pager has laid out its pages, so the detail page is there for the answer

        objecttype = model.objtype;
        relatedId = model.objid;
        actorId = model.actorid;
        ownername = model.ownername;
        ownerid = model.ownerid;
        weipai = model.actname;
        // weipaiid carries the same actorid value as actorId.
        weipaiid = model.actorid;
        approvalname.setText(model.objname);
        try
        {
            // This keeps the first 10 characters of actdate, so "yyyy-MM-dd HH:mm" becomes
            // "yyyy-MM-dd". A null or shorter date throws, is caught, and leaves the layout's
            // text.
            ownertime.setText(model.ownername + " · " +model.actdate.substring(0,10));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // scollableView设置标签fragment 进行传值
        Bundle bArgs = new Bundle();
        bArgs.putString("objecttype", objecttype);
        bArgs.putString("relatedId", relatedId);
        bArgs.putString("actorid", actorId);
        bArgs.putString("ownername", ownername);
        bArgs.putString("ownerid", ownerid);
        bArgs.putString("personName",model.actor);
        bArgs.putString("sendTime", model.actdate);
        bArgs.putString("name", model.objname);
        bArgs.putString("weipai",weipai);
        bArgs.putString("weipaiid",weipaiid);
        bArgs.putString("isdl",model.isdl);
        bArgs.putString("workItemid", model.workItemid);
        // An empty or null digest shows the wuzhaiyao string instead. Otherwise the text is
        // trimmed and each "&nbsp;" becomes a line break, so "a&nbsp;b" becomes "a" and "b" on two
        // lines.
        if (!"".equals(zhaiyao)&&zhaiyao !=null){
            bArgs.putString("gigest", zhaiyao.trim().replace("&nbsp;", "\n"));
        }else {
            bArgs.putString("gigest",ApprovalPendingActivity.this.getResources().getString(R.string.wuzhaiyao));
        }
        // The digest and related fragments receive the same Bundle.
        mDigestFragment.setArguments(bArgs);
        mRelevantFragment.setArguments(bArgs);

        // scrollabeview设置 默认为摘要界面
        pprovalViewpager.setCurrentItem(0);
        // onPageSelected does not fire for the initial page, so the header is bound to page 0
        // here.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(0));
        pprovalViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //切換成目前滾動的fragment
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(position));

            }
        });
        // 获取是否有通知消息

        initTongzhi(relatedId,"init","开始");

    }
    // 绑定监听
    public void initListener() {

        btnRatify.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        btnAllocation.setOnClickListener(this);
        btnSign.setOnClickListener(this);
    }

    // 点击事件处理
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRatify:
                // Each action queries the server first and opens its screen only if the item is
                // still pending, so a stale page cannot act on a decided item.
                if (btnRatify.isSelected()){
                    ToastCompat.makeText(getString(R.string.string_wufacaozuo)).show();
                }else{
                    initTongzhi(relatedId,"ok","批准");
                }
                break;

            case R.id.btnRefuse:
                if (btnRefuse.isSelected()){
                    ToastCompat.makeText(getString(R.string.string_wufacaozuo)).show();
                }else{
                    initTongzhi(relatedId,"ok","拒绝");
                }
                break;
            case R.id.btnAllocation:
                if (btnAllocation.isSelected()){
                    ToastCompat.makeText(getString(R.string.string_wufacaozuo)).show();
                }else{
                    initTongzhi(relatedId,"ok","重新分配");
                }
                break;
            case R.id.btnSign:
                if (btnSign.isSelected()){//加签
                    ToastCompat.makeText(getString(R.string.string_wufacaozuo)).show();
                }else{
                    initTongzhi(relatedId,"ok","加签");
                }
            default:
                break;
        }
    }

    // 判断备注是否必填
    String isbeizhu = "false";
    public void requestbeizhu (String workitemid){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("binding",RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "isRequired");
        params.put("ids", workitemid);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body()==null)return;
                if (response.body().isSuccess()){
                    // The whole response body is parsed again as mydaishenpi, so only its
                    // data.isRequired field is used here.
                    mydaishenpi maimydaishenpi = new Gson().fromJson(response.body().toString(), mydaishenpi.class);
                    if (maimydaishenpi==null||maimydaishenpi.data==null){
                        return;
                    }else{
                        isbeizhu = maimydaishenpi.data.isRequired;
                    }
                }else{
                    return;
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    public TextView approvaltag;
    public void onEventMainThread(MessageNumX event){
        headerbar.setTzText(event.messageNumX + "");
        // A count from 1 to 99 shows the count view. Above 99 the count view is hidden and the num
        // view shown, so 120 shows the num view. Zero or less hides both.
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
    /**
     * 通知消息处理
     */
    private void MessageSetNCL() {
        // This applies the same badge rules as onEventMainThread, but uses the count kept by
        // RunTimeManager, so the badge is current after returning to this page.
        long notification = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(notification + "");
        if (notification > 0) {
            headerbar.setTzView(1);
            if (notification > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    // 右侧菜单
    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // With touch mode NONE, swiping never opens the menu; it opens only from the title bar's
        // right button.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.40f);
        // Attaching with SLIDING_CONTENT wraps the content view that setContentView already set,
        // so this has to run after it.
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);// 附加到Activity
        View menuView = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(menuView);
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
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the EventEngine and OkBus registrations from onCreate, so events stop
        // reaching this finished activity.
        unRegister();
        OkBus.getInstance().unRegister(CApplication.BUS.REFRESH_BEAU, refreshBeau);
        try {
            // The receiver is already gone if a "finish" broadcast arrived, because it unregisters
            // itself before calling finish().
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // 收到finish广播时已注销
        }
    }


    public void FileCheck(com.google.gson.JsonObject data,String idrecord){


        if (data!=null) {
            if (data.get("zymapNew")!=null){
                // A JSON null member turns into the text "null" when concatenated, so this skips
                // it before the cast; a non-null value that is not an object would still fail the
                // cast.
                if (!"null".equals(data.get("zymapNew")+""))
                {
                    com.google.gson.JsonObject zhaiyaomap = (com.google.gson.JsonObject) data.get("zymapNew");
                    JsonArray fileData = null;
                    try {
                        // A missing or non-array entry for the record leaves fileData null, and
                        // the digest fragment is then left unchanged.
                        if (zhaiyaomap != null && zhaiyaomap.get(idrecord) != null)
                            fileData = zhaiyaomap.get(idrecord).getAsJsonArray();
                    }catch (Exception e){
                    }

                    if (mDigestFragment!=null && fileData != null)
                        mDigestFragment.RefrenceZhaiYao(fileData);
                }
            }

        }


    }
    private boolean isbianji=false;
    List<GuanJianBean.FieldInfoColItem>listvRead=new ArrayList<>();
    List<GuanJianBean.FieldInfoColItem>listvWrite=new ArrayList<>();
    public void initTongzhi(final String recordId, final String string, final String zhuangtai){
        HashMap<String,Object> map=new HashMap<>();
        map.put("serviceName", "getmangeAllAppRequest");
        map.put("sv_num", "15");
        map.put("record_id", recordId);
        map.put("workitemid", model.workItemid);

        CCData.INSTANCE.getPartnerService().getFilter2(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Without a successful body nothing changes, and the bottom action bar only
                // becomes visible after the first successful reply.
                if (response.body()!=null&&response.body().isSuccess()) {
                    bottomll.setVisibility(View.VISIBLE);
                    com.google.gson.JsonObject jsonObject = JsonUtil.fromField(response.body(), "data").getAsJsonObject();
                    FileCheck(jsonObject, recordId);
                    final ParseJson parseJson=new Gson().fromJson(jsonObject,ParseJson.class);
                    List<ParseJson.Zu> approGroups = parseJson.resultList;
                    // A fieldsFlag of "true" makes approve and reject open GuanJianActivity
                    // instead of the plain approve or refuse dialog.
                    if ("true".equals(parseJson.fieldsFlag)){
                        isbianji=true;
                    }else{
                        isbianji=false;
                    }
                    // allowedReject is checked as a boolean, while the other flags are strings
                    // compared with "true".
                    if (parseJson.allowedReject){
                        approvaltag.setText(ApprovalPendingActivity.this.getResources().getString(R.string.home_daiding));
                        btnRefuse.setVisibility(View.VISIBLE);
                    }else{
                        approvaltag.setText(ApprovalPendingActivity.this.getResources().getString(R.string.dailishenpi));
                        btnRefuse.setVisibility(View.GONE);
                    }

                    if ("true".equals(parseJson.allowedInsertApproval)){
                        btnSign.setVisibility(View.VISIBLE);
                    }else{
                        btnSign.setVisibility(View.GONE);
                    }
                    // Once an extra approver has been inserted, reallocation stays hidden.
                    // Otherwise it is shown unless the first item of the first group has isdl
                    // "true". A null or empty level at any depth falls back to visible.
                    if ("true".equals(parseJson.isInsertApproval)){//加签以后不能重新分配
                        btnAllocation.setVisibility(View.GONE);
                    }else{
                        if (parseJson.resultList==null||parseJson.resultList.isEmpty()||parseJson.resultList.get(0)==null){
                            btnAllocation.setVisibility(View.VISIBLE);
                        }else{
                            if (parseJson.resultList.get(0).data==null||parseJson.resultList.get(0).data.isEmpty()){
                                btnAllocation.setVisibility(View.VISIBLE);
                            }else{
                                if (parseJson.resultList.get(0).data.get(0)==null){
                                    btnAllocation.setVisibility(View.VISIBLE);
                                }else{
                                    if ("true".equals(parseJson.resultList.get(0).data.get(0).isdl)){
                                        btnAllocation.setVisibility(View.GONE);
                                    }else{
                                        btnAllocation.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                    //非空表示还有审批
                    if (!ListUtils.isEmpty(approGroups)) {
                        approvaltag.setVisibility(View.VISIBLE);
                        btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_default));
                        btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_default));
                        btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_default));
                        btnSignImage.setImageDrawable(getResources().getDrawable(R.drawable.appro_jiaqian_default));
                        if (zhuangtai.equals("\u6279\u51c6")) {
                            btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_press));
                            if (isbianji){
                                Intent intent = new Intent(ApprovalPendingActivity.this, GuanJianActivity.class);
                                intent.putExtra("listvWrite", (Serializable) listvWrite);
                                intent.putExtra("listvRead", (Serializable) listvRead);
                                intent.putExtra("workItemId", model.workItemid);
                                intent.putExtra("objid", relatedId);
                                ApprovalPendingActivity.this.startActivity(intent);
                                btnRatify.setEnabled(true);
                            }else{
                                Intent intent=new Intent(ApprovalPendingActivity.this,ApproveActivityDialog.class);
                                intent.putExtra("weizhi","xiangqing");
                                intent.putExtra("workItemId",model.workItemid);
                                intent.putExtra("isRequired", isbeizhu);
                                intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                btnRatify.setEnabled(true);
                            }

                        } else if (zhuangtai.equals("\u62d2\u7edd")) {
                            btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_press));
                            if (isbianji){
                                Intent intent = new Intent(ApprovalPendingActivity.this, GuanJianActivity.class);
                                intent.putExtra("listvWrite", (Serializable) listvWrite);
                                intent.putExtra("listvRead", (Serializable) listvRead);
                                intent.putExtra("workItemId", model.workItemid);
                                intent.putExtra("objid", relatedId);
                                intent.putExtra("jujue", "jujue");
                                intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
                                ApprovalPendingActivity.this.startActivity(intent);
                                btnRefuse.setEnabled(true);
                            }else{
                                Intent intent=new Intent(ApprovalPendingActivity.this,RefuseActivityDialog.class);
                                intent.putExtra("weizhi","xiangqing");
                                intent.putExtra("isRequired", isbeizhu);
                                intent.putExtra("workItemId",model.workItemid);
                                intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                btnRefuse.setEnabled(true);
                            }

                        } else if (zhuangtai.equals("\u91cd\u65b0\u5206\u914d")) {
                            btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_press));
                            Intent intent=new Intent(ApprovalPendingActivity.this,MyApproval.class);
                            intent.putExtra("weizhi","xiangqing");
                            intent.putExtra("isRequired", isbeizhu);
                            intent.putExtra("workItemId",model.workItemid);
                            intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("personname",model.actor);
                            startActivity(intent);
                            btnAllocation.setEnabled(true);
                        }else if (zhuangtai.equals("\u52a0\u7b7e")) {
                            Intent intent = new Intent(ApprovalPendingActivity.this, SignerActivity.class);
                            intent.putExtra("isRequired", isbeizhu);
                            intent.putExtra("workItemId", model.workItemid);
                            intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                    } else {// 返回值为空（0），说明已经审批完成
                        if (string.equals("ok")){
                            approvaltag.setVisibility(View.GONE);
                            btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_no));
                            btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_no));
                            btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_no));
                            btnSignImage.setImageDrawable(getResources().getDrawable(R.drawable.appro_jiaqian_no));


                            final View view= LayoutInflater.from(ApprovalPendingActivity.this).inflate(R.layout.approval_no,null);
                            TextView text = (TextView)view.findViewById(R.id.white_crying_face_titles);
                            text.setText(ApprovalPendingActivity.this.getResources().getString(R.string.approval_no));
                            new ToastUtil(ApprovalPendingActivity.this, view, Toast.LENGTH_SHORT).Indefinite(ApprovalPendingActivity.this, "", 3000).show();
                            ApprovalPendingActivity.this.finish();


                            Intent intent=new Intent(ApprovalPendingActivity.this,BeauInfoActivity.class);
                            intent.putExtra("web",relatedId);
                            startActivity(intent);


                        }else if (string.equals("sign")){
                            approvaltag.setVisibility(View.GONE);
                            btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_no));
                            btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_no));
                            btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_no));
                            btnSignImage.setImageDrawable(getResources().getDrawable(R.drawable.appro_jiaqian_no));
                            // Once the buttons are selected, onClick only shows the cannot-operate
                            // toast and never queries the server again.
                            btnRatify.setSelected(true);
                            btnRefuse.setSelected(true);
                            btnAllocation.setSelected(true);
                            btnSign.setSelected(true);

                        }else{
                            approvaltag.setVisibility(View.GONE);
                            btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_no));
                            btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_no));
                            btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_no));
                            btnSignImage.setImageDrawable(getResources().getDrawable(R.drawable.appro_jiaqian_no));
                            btnRatify.setSelected(true);
                            btnRefuse.setSelected(true);
                            btnAllocation.setSelected(true);
                            btnSign.setSelected(true);
                            View view= LayoutInflater.from(ApprovalPendingActivity.this).inflate(R.layout.approval_no,null);
                            new ToastUtil(ApprovalPendingActivity.this, view, Toast.LENGTH_SHORT).Indefinite(ApprovalPendingActivity.this, "", 3000).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure only shows a toast, so the buttons keep their previous state.
                Toast.makeText(ApprovalPendingActivity.this, ApprovalPendingActivity.this.getString(R.string.Network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void onEventMainThread(RefreshEvent model){
        // A refresh from "xiangqingmore" is ignored. A "sign" refresh re-queries in sign mode, so
        // a finished item greys out without a toast. A null event or any other source re-queries
        // in init mode.
        if (model!=null&&"xiangqingmore".equals(model.from)){
            return;
        }
        if (model!=null&&"sign".equals(model.from)){
            initTongzhi(relatedId,"sign","开始");
        }else{
            initTongzhi(relatedId,"init","开始");
        }
    }
    /**
     * 生成包含workItemId的json字符串
     */
    public String createJson(){
        // If workItemid is null, org.json drops the key and the result is "{}". Otherwise it is
        // {"workItemId":"<id>"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("workItemId", model.workItemid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment rightName = new MenuRightFragment();
        // Each time the menu opens, a new MenuRightFragment replaces the previous one in the menu
        // frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightName).commit();
    }
}
