package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.model.ServiceModel;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CallPhoneAdapter;
import com.fenvanix.mobile.adapter.MuBanAdapter;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dialog.ServiceChooseMuBanDialog;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.im_huanxin.conference.EaseAddQunCeDialog;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.activity.ServiceAppointActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：客户信息详情新的界面
 */
public class BeauInfoTwoFragment extends BaseFragment
        implements ZentaRioTitleBar.OnTitleBarClickListener,
        PtrHandler,
        ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener,
        BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu,
        BeauInfoShareSet.GetBackDataForPhone,
        BeauInfoRequestInterface.BeauInfoPermissionRequest,
        EaseForPcRequestMangager.requestGroupBack,
        BeauInfoRequestInterface.BeauInfoTabRequest,
        BeauInfoRequestInterface.BeauInfoHeaderRequest,
        BeauInfoRequestInterface.BeauInfoOtherRequest,
        BeauInfoRequestInterface.BeauInfoHeightRequest {
    @BindView(R.id.load_more_list_view_ptr_framex)
    PtrClassicFrameLayout mRefreshLayoutx;

    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    private String title;//头部的名字
    private String isexit;//是否有群
    private String isjoin;//当前用户是否加入
    private String groupId;//群组的ID
    private String caeDate;
    private String mObjId;
    private String mObjName;
    private String mRecordId;
    private String issave;
    private MyReceiver mDynamicRefreshReceiver;
    private boolean isnoqiandao;
    public String from, chatter;
    private ServiceChooseMuBanDialog mServiceChooseMuBanDialog;
    /**
     * 模版的ID
     */
    public String mubanid;

    private String prefix;
    String service_url;
    /**
     * 电话的跳转参数
     **/
    public String mShiJian = "isa", tiaozhuan;
    public String callLog = null;//查看日志传递过来的判断
    public String names = null;
    private CallPhoneAdapter adapter;
    public MapLocation currentLoc = new MapLocation();
    private PopupWindow pWindow;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    private boolean isMeFollow = false;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.beausaveimg)
    ImageView beausaveimg;
    private String origin = "";
    public String isShowTitle = "";//依据此判断是否要显示头部标题

    /**
     * Refreshes the dynamic tab only if that fragment exists and is resumed. Broadcasts arriving
     * while it is absent or paused are dropped, not queued.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("index_shuaxin")
            || action.equals("record_changed_shuaxin")){
                if (mDynamicFragment != null && mDynamicFragment.isResumed()) {
                    mDynamicFragment.onRefreshData();
                }
            }
        }
    }

    /**
     * Pull-down is allowed only when the HeaderViewPager, not the passed content view, cannot
     * scroll further up. This keeps the refresh gesture from starting mid-scroll.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                     View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //刷新界面需要的请求
        initXiangGuanAdapter();
        requestPermission();
    }

    /**
     * Stores the group state, then opens the add-group dialog. "iskehu" is "false" for opportunity
     * and "true" for account, and it is absent for any other object id.
     */
    @Override
    public void requestback(String isjoin, String isexit, String groupId) {
        this.isjoin = isjoin;
        this.isexit = isexit;
        this.groupId = groupId;
        Intent intent1 = new Intent(getActivity(), EaseAddQunCeDialog.class);
        if ("opportunity".equals(mObjId)) {
            intent1.putExtra("iskehu", "false");
        } else if ("account".equals(mObjId)) {
            intent1.putExtra("iskehu", "true");
        }
        // On RESULT_OK, request code 666 is answered in onActivityResult with addQunCe.
        startActivityForResult(intent1, 666);
    }

    /**
     * Every argument read dereferences getArguments(), so the fragment must be created with a
     * non-null argument Bundle.
     */
    private void initHeader() {
        title = getArguments().getString("beau.name", "");
        mObjId = getArguments().getString("OBJID");
        mObjName = getArguments().getString("OBJNAME");
        isShowTitle = getArguments().getString("titleShow", "");
        mRecordId = getArguments().getString("web", "");
        prefix=getArguments().getString("prefix","");
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        if (headerbar == null) {
            return;
        }
        headerbar.completeProgress();
        caeDate = getArguments().getString("huncundata", "");
        issave = getArguments().getString("issave", "");//缓存区跳转的方式的判断

        if ("updata".equals(issave)) {
            beausaveimg.setVisibility(View.VISIBLE);
        }
        // The "web" argument wins. "beau.id" is read only when "web" is missing or empty. For
        // example, web absent and beau.id "s41x" gives mRecordId "s41x".
        if ("".equals(mRecordId)) {
            mRecordId = getArguments().getString("beau.id", "");
        }
        // The record id prefix picks one of three layouts. s41 or s26 starts location and shows
        // the service check-in bar. s42 hides that bar but puts the scan icon in the search slot.
        // Anything else, including an empty id, hides the service bar and the create and search
        // buttons.
        if (!TextUtils.isEmpty(mRecordId) && (mRecordId.startsWith("s41") || mRecordId.startsWith("s26"))) {
            // Until the first fix arrives, currentLoc stays the empty MapLocation created at field
            // initialisation.
            initLocation2();
            //服务签到处理
            ll_service.setVisibility(View.VISIBLE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.service_three);
            statusService();
        } else if (!TextUtils.isEmpty(mRecordId) && mRecordId.startsWith("s42")) {
            ll_service.setVisibility(View.GONE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.saoyisao_ic);
        } else {
            ll_service.setVisibility(View.GONE);
            headerbar.setCreateGoneView(0);
            headerbar.setSearchGoneView(0);
        }
        // Absent keys yield "", so the "isa" default of mShiJian never survives initHeader, and
        // from, tiaozhuan and callLog are always reset here.
        try {
            from = getArguments().getString("from", "");
            tiaozhuan = getArguments().getString("tiaozhuan", "");
            callLog = getArguments().getString("callLog", "");
            mShiJian = getArguments().getString("matters", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatter = getArguments().getString("chatter", "");

        names = getArguments().getString("beau.name", "");
        isMeFollow = getArguments().getBoolean("beau.ismefollow", false);
        origin = getArguments().getString("origin", "");
        // The title is shown unless "titleShow" is exactly "no". A missing argument shows it.
        if (!"no".equals(isShowTitle)) {
            headerbar.setTitle(title);
        }
        // Only callLog "addphone" jumps straight to the editor to log a phone activity. startTime
        // and endTime are passed as "" when absent.
        if (null != callLog && callLog.length() != 0 && callLog.equals("addphone")) {
            //添加活动
            String startTime, endTime;
            startTime = getArguments().getString("startTime", "");
            endTime = getArguments().getString("endTime", "");
            String finalName;
            // If the string lookup throws, finalName falls back to the bare name and
            // AppContext.relevantName is left unchanged.
            try {
                finalName = names + mContext.getResources().getString(R.string.beau_info_fragment_phone);
                AppContext.relevantName = names;
            } catch (Exception e) {
                finalName = names;
                e.printStackTrace();
            }
            Intent intent = new Intent(getActivity(), EditorActivity.class);
            intent.putExtra("urlId", mRecordId);
            intent.putExtra("key", "1");
            intent.putExtra("CustomerActivity", finalName);//名字
            intent.putExtra("reuevantType", mContext.getResources().getString(R.string.beau_info_fragment_phone_activity));//类型
            intent.putExtra("name", names);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("from", "calllog");
            intent.putExtra("caename", names);
            startActivity(intent);
        }

    }

    /**
     *做服务签到和服务签退高德初始化
     */
    private void initLocation2() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    if (amapLocation != null) {
                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(amapLocation, false));
                        currentLoc.setLatitude(amapLocation.getLatitude());
                        currentLoc.setLongitude(amapLocation.getLongitude());
                        currentLoc.setGuojia(amapLocation.getCountry());
                        currentLoc.setSheng(amapLocation.getProvince());
                        currentLoc.setShi(amapLocation.getCity());
                        currentLoc.setQu(amapLocation.getDistrict());
                        currentLoc.setMoreAddress(amapLocation.getStreet());
                        currentLoc.setName(LocationManager.getDetailAddr(amapLocation, false));
                    }
                } else {
                    showToast((mContext.getResources().getString(R.string.dingweishibai) + amapLocation.getErrorCode()));
                }
            }
        });
    }

    /**
     * 高德地图的初始化
     */
    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    if (amapLocation != null) {

                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(amapLocation, false));
                        currentLoc.setLatitude(amapLocation.getLatitude());
                        currentLoc.setLongitude(amapLocation.getLongitude());
                        currentLoc.setGuojia(amapLocation.getCountry());
                        currentLoc.setSheng(amapLocation.getProvince());
                        currentLoc.setShi(amapLocation.getCity());
                        currentLoc.setQu(amapLocation.getDistrict());
                        currentLoc.setMoreAddress(amapLocation.getStreet());
                        currentLoc.setName(LocationManager.getDetailAddr(amapLocation, false));
                        /**
                         * 拿到当前的经纬度后执行签到需要的请求.
                         */
                        tijiaoBtn();

                    } else {
                        //当前的位置获取失败，需要直接提交事务。
                        tijiaoBtn();
                    }
                } else {
                    showToast((mContext.getResources().getString(R.string.dingweishibai) + amapLocation.getErrorCode()));
                }
            }
        });
    }

    /**
     * The field keeps the instance needed to unregister it from mContext. Calling this twice
     * replaces the field, and the first receiver can then no longer be unregistered, so call it
     * once per registration.
     */
    private void registerDynamicRefreshReceiver() {
        mDynamicRefreshReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("index_shuaxin");
        filter.addAction("record_changed_shuaxin");
        mContext.registerReceiver(mDynamicRefreshReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//请求返回的界面的数据.


        // A resultCode of -1 is Activity.RESULT_OK, so every branch acts only on success. Request
        // code 666 is the one started in requestback.
        if (requestCode == 666 && resultCode == -1) {
            addQunCe();
        }
        // 扫一扫返回的结果
        if (requestCode == 49374 && resultCode == -1) {
            service_url = data.getStringExtra("result");
            setHttp("s60");
        }
        // 10004 and 10005 form their own else-if chain, separate from the two checks above. For
        // 10004 with isnoqiandao false, the user sees a 3000 ms "sign in first" toast and no PDF
        // request is made.
        if (requestCode == 10004 && resultCode == -1) {
            if (!isnoqiandao) {
                LayoutInflater factory5 = LayoutInflater.from(getActivity());
                final View textEntryView5 = factory5.inflate(
                        R.layout.toast_white_crying_face_child, null);
                TextView title5 = (TextView) textEntryView5.findViewById(R.id.white_crying_face_titles);
                title5.setText(R.string.qingxianqiandao);
                new ToastUtil(getActivity(), textEntryView5, 0)
                        .Indefinite(getActivity(), "", 3000).show();
            } else {
                requestPDF();
            }
        } else if (requestCode == 10005 && resultCode == -1) {
            // Result 10005 starts the pull layout's automatic refresh, which runs the same
            // requests as a manual pull.
            mRefreshLayoutx.autoRefresh(true);
        }
    }

    /**
     * 请求PDF.
     */
    private void requestPDF() {
        String params = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("recordId", mRecordId);
            params = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), params);
        CCData.INSTANCE.getCCWSService().batchDeleteShareRule(body)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A null body, which Retrofit gives for non-2xx responses, returns
                        // silently without the error toast shown elsewhere.
                        if (response.body() == null) return;
                        if (response.body().isSuccess())//请求成功
                        {
                            // The wrapper is reparsed into ServiceModel through its string form. A
                            // type of "reportTemplateList" opens the template chooser and
                            // "templatePdf" opens ServiceAppointActivity directly. Any other type,
                            // or null data, does nothing.
                            ServiceModel sData = new Gson().fromJson(response.body().toString(), ServiceModel.class);
                            if (sData != null) {
                                if (sData.getData() != null && sData.getData().getType() != null && "reportTemplateList".equals(sData.getData().getType())) {
                                    //选择模版
                                    mServiceChooseMuBanDialog = new ServiceChooseMuBanDialog(getActivity(), R.style.DialogLoadingTheme);
                                    mServiceChooseMuBanDialog.show();
                                    // The template whose id equals defaultTemId is preselected. If
                                    // none matched and the new dialog's spinner text is still "",
                                    // the first entry is used. For ids [a, b], default b selects b
                                    // and default c selects a. An empty list leaves mubanid at its
                                    // previous value.
                                    if (!ListUtils.isEmpty(sData.getData().getReportTemplateList())) {
                                        // The loop does not stop at the first match, so if ids
                                        // repeat, the last matching entry sets the text and
                                        // mubanid.
                                        for (int i = 0; i < sData.getData().getReportTemplateList().size(); i++) {
                                            if (sData.getData().getDefaultTemId() != null && sData.getData().getDefaultTemId().equals(sData.getData().getReportTemplateList().get(i).getId())) {
                                                mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(i).getName());
                                                mubanid = sData.getData().getDefaultTemId();
                                            }
                                        }
                                        if ("".equals(mServiceChooseMuBanDialog.getSpinnerText())) {
                                            mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(0).getName());
                                            mubanid = sData.getData().getReportTemplateList().get(0).getId();
                                        }
                                    }

                                    // CreatPDF sends mubanid as it is when tapped, so a later
                                    // choice from the dropdown replaces the preselected template.
                                    mServiceChooseMuBanDialog.setChooseService(new ServiceChooseMuBanDialog.ChooseService() {
                                        @Override
                                        public void CreatPDF() {
                                            //创建PDF
                                            Intent intent = new Intent(getActivity(), ServiceAppointActivity.class);
                                            intent.putExtra("recordID", mRecordId);
                                            intent.putExtra("mubanID", mubanid);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void SelectOption(final TextView spinner) {
                                            spinner.setVisibility(View.VISIBLE);
                                            LayoutInflater pwLayout = LayoutInflater.from(mContext);
                                            //这里是获取布局文件
                                            View pWindowRoot = pwLayout.inflate(R.layout.muban_layout, null);
                                            //popupWindow中内容listview控件
                                            ListView list_type = (ListView) pWindowRoot.findViewById(R.id.listview);
                                            //指定listview适配器
                                            final MuBanAdapter adapter = new MuBanAdapter(mContext, mubanid);
                                            // The dropdown lists the template list from this
                                            // response. The adapter receives mubanid as it is when
                                            // the popup opens.
                                            adapter.addData(sData.getData().getReportTemplateList());
                                            list_type.setAdapter(adapter);
                                            //去除listview的分割线
                                            list_type.setDividerHeight(0);
                                            //创建pWidow
                                            pWindow = new PopupWindow(pWindowRoot, spinner.getWidth(),
                                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                                            pWindow.setFocusable(true);
                                            //弹窗隐藏时触发改事件
                                            pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {

                                                }
                                            });
                                            //设置点击空白处时隐藏掉popwindow
                                            pWindow.setOutsideTouchable(true);
                                            //设置背景
                                            pWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                            //弹窗显示在某个控件的下面
                                            pWindow.showAsDropDown(spinner);
                                            // A pick updates both the shown text and mubanid, then
                                            // closes the popup. pWindow only ever refers to the
                                            // latest popup.
                                            adapter.setOnClickListener(new MuBanAdapter.OnHistoryItemClickListener() {
                                                @Override
                                                public void onSelected(ServiceModel.DataBean.ReportTemplateListBean bean, int position) {
                                                    spinner.setText(bean.getName());
                                                    mubanid = bean.getId();
                                                    pWindow.dismiss();
                                                }
                                            });

                                        }
                                    });
                                } else if (sData.getData() != null && sData.getData().getType() != null && "templatePdf".equals(sData.getData().getType())) {
                                    //直接跳转
                                    Intent intent = new Intent(getActivity(), ServiceAppointActivity.class);
                                    intent.putExtra("DATA", sData.getData().getTemplatePdf());
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // A non-success reply shows the same 3000 ms failure toast as
                            // onFailure.
                            View textEntryView5 = LayoutInflater.from(getActivity())
                                    .inflate(R.layout.toast_white_crying_face_child, null);
                            TextView title5 = (TextView) textEntryView5.findViewById(R.id.white_crying_face_titles);
                            title5.setText("接口请求失败，请稍后再试");
                            new ToastUtil(getActivity(), textEntryView5, 0)
                                    .Indefinite(getActivity(), "", 3000).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        View textEntryView5 = LayoutInflater.from(getActivity())
                                .inflate(R.layout.toast_white_crying_face_child, null);
                        TextView title5 = (TextView) textEntryView5.findViewById(R.id.white_crying_face_titles);
                        title5.setText("接口请求失败，请稍后再试");
                        new ToastUtil(getActivity(), textEntryView5, 0)
                                .Indefinite(getActivity(), "", 3000).show();
                    }
                });
    }




}
