package com.fenvanix.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.RelevantChatAdatper;
import com.fenvanix.mobile.dialog.BeauInfoFastRecordDialog;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauInfoDynamicFragment;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.PagerSlidingNewTabStripForAllData;
import com.fenvanix.mobile.view.fragment.DetailFragment;
import com.fenvanix.mobile.view.fragment.SjAndRwAboutFragment;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail of one event (CODE 1) or task (CODE 2) whose id comes as "mRecordId". The header shows
 * subject, times (start/end for an event, due date and a done box for a task) and what it is
 * related to; the pages below are the record's dynamic (BeauInfoDynamicFragment), its web detail
 * (DetailFragment) and its related lists (SjAndRwAboutFragment). The bottom bar records quickly,
 * adds an activity, edits (in the web form), shares and opens the more menu.
 */
public class SjAndRwDetailActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener, PtrHandler {

    public static final int CODE_EVENT = 1;
    public static final int CODE_TASK = 2;
    /** Fields asked for with getDetailHeader, also by the chat when it sends an event or task. */
    public static String tiaojians = "name,subject,begintime,endtime,expiredate,relateidccname,belongtoidccname,belongtoid,iscompleted,status";
    public static SjAndRwDetailActivity instance;
    /** The same screen, for the callers that close it under this name. */
    public static SjAndRwDetailActivity inatance;

    LinearLayout shijianDetailTopLayout;
    TextView shijian_kaishi_data;
    TextView shijian_jieshu_data;
    LinearLayout kaishi_ll;
    LinearLayout jieshu_ll;
    CheckBox renwuDetailTopCheck;
    TextView renwuDetailTopDate;
    RelativeLayout daiqi_ll;
    TextView renwuDetailTopTitle;
    TextView renwuDetailTopXiangguan;
    RelativeLayout renwuDetailTopLayout;
    TextView shijianDetailTopTitle;
    TextView shijianDetailTopFubiao;
    LinearLayout kuaisujilu;
    LinearLayout tianjiahuodong;
    LinearLayout bianji;
    LinearLayout beauFenxiang;
    LinearLayout gengduo;
    WeakPromptToast weakPromptToast;
    ImageView renwuimg;
    ImageView shijianimg;
    ImageView taskupdate;
    TextView messageNumTz;
    TextView messageNum99;
    ZentaRioTitleBar headerbar;
    NoHorizontalViewpager viewpager;
    HeaderViewPager scrollableLayout;
    LinearLayout loadLayout;
    PagerSlidingNewTabStripForAllData changeTabs;
    PtrClassicFrameLayout mRefreshLayoutx;
    ImageView bianji_image;
    TextView bianji_text;
    FrameLayout dibull;
    TextView tv_beau_value;
    TextView tuandui_2;
    TextView tuandui_3;
    TextView tuandui_4;
    TextView diandiandian;
    LinearLayout beau_list;
    RelativeLayout tuandui;
    LinearLayout ll_ownername;
    ImageView beauEdit;
    ImageView beauEdit2;
    RecyclerView footview_recycle;
    LinearLayout menu_foot;

    private int code;
    private String mRecordId;
    private String mEntityNameID;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private BeauInfoEntity mBeauInfo;
    private String mName = "";
    private BeauInfoFastRecordDialog fastRecordDialog;
    private BeauInfoDynamicFragment mDynamicFragment;
    /** Set while the done box is changed by code, so no update is sent. */
    private boolean settingCheck;
    private String mEn = RunTimeManager.getInstance().getlanguage();

    private final BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };

    public static void StartSjAndRw(Context context, int code, String id) {
        Intent intent = new Intent(context, SjAndRwDetailActivity.class);
        intent.putExtra("CODE", code);
        intent.putExtra("mRecordId", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sj_rw_detail_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instance = this;
        inatance = this;
        code = getIntent().getIntExtra("CODE", CODE_EVENT);
        mRecordId = getIntent().getStringExtra("mRecordId");
        mEntityNameID = code == CODE_TASK ? "task" : "event";

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        if (code == CODE_TASK) {
            headerbar.setTitle("en".equals(mEn) ? "Task" : "任务");
            shijianDetailTopLayout.setVisibility(View.GONE);
            renwuDetailTopLayout.setVisibility(View.VISIBLE);
        } else {
            headerbar.setTitle(getString(R.string.sevent));
            shijianDetailTopLayout.setVisibility(View.VISIBLE);
            renwuDetailTopLayout.setVisibility(View.GONE);
        }
        bianji_text.setText(getString(R.string.bianji));

        fastRecordDialog = new BeauInfoFastRecordDialog(this, R.style.DialogLoadingTheme);
        initViewPager();
        kuaisujilu.setOnClickListener(this);
        tianjiahuodong.setOnClickListener(this);
        bianji.setOnClickListener(this);
        beauFenxiang.setOnClickListener(this);
        gengduo.setOnClickListener(this);
        taskupdate.setOnClickListener(this);
        renwuDetailTopCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!settingCheck) {
                    updateTaskState(isChecked);
                }
            }
        });
        mRefreshLayoutx.setPtrHandler(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zentario.mobile.syncWeb");
        filter.addAction("com.zentario.mobile.refresh");
        registerReceiver(mSyncReceiver, filter);
        refreshData();
    }

    private void initViewPager() {
        mDynamicFragment = new BeauInfoDynamicFragment(mRecordId);
        DetailFragment detailFragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("relatedId", mRecordId);
        detailFragment.setArguments(bundle);
        SjAndRwAboutFragment aboutFragment = new SjAndRwAboutFragment(mRecordId, mEntityNameID, mName, mEntityNameID, this, false);
        final ArrayList<Fragment> views = new ArrayList<>();
        views.add(mDynamicFragment);
        views.add(detailFragment);
        views.add(aboutFragment);
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(0));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
            }
        });
        viewpager.setAdapter(new RelevantChatAdatper(getSupportFragmentManager(), views, this));
        viewpager.setOffscreenPageLimit(2);
        changeTabs.setViewPager(viewpager);
    }

    /** Loads the header fields of the record (getDetailHeader) and shows them. */
    public void refreshData() {
        if (TextUtils.isEmpty(mRecordId)) {
            return;
        }
        headerbar.beginProgress();
        mBeauPresenter.getBeauInfo(mRecordId, "", tiaojians, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                headerbar.completeProgress();
                mRefreshLayoutx.refreshComplete();
                loadLayout.setVisibility(View.GONE);
                scrollableLayout.setVisibility(View.VISIBLE);
                dibull.setVisibility(View.VISIBLE);
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    return;
                }
                mBeauInfo = JsonUtil.fromJson(response.body().getData(), BeauInfoEntity.class);
                if (mBeauInfo == null || mBeauInfo.recordInformationList == null || mBeauInfo.recordInformationList.isEmpty()) {
                    ToastCompat.makeText(getString(R.string.datafaild)).show();
                    return;
                }
                showInfo(mBeauInfo.recordInformationList.get(0));
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                headerbar.completeProgress();
                mRefreshLayoutx.refreshComplete();
                loadLayout.setVisibility(View.GONE);
                scrollableLayout.setVisibility(View.VISIBLE);
                dibull.setVisibility(View.VISIBLE);
                ToastCompat.makeText(getString(R.string.datafaild)).show();
            }
        });
    }

    private void showInfo(com.google.gson.JsonObject info) {
        String subject = GsonUtil.getStringByJson("subject", info);
        mName = TextUtils.isEmpty(subject) ? GsonUtil.getStringByJson("name", info) : subject;
        String related = GsonUtil.getStringByJson("relateidccname", info);
        if (code == CODE_TASK) {
            renwuDetailTopTitle.setText(mName);
            renwuDetailTopXiangguan.setText(related);
            renwuDetailTopDate.setText(GsonUtil.getStringByJson("expiredate", info));
            settingCheck = true;
            renwuDetailTopCheck.setChecked("1".equals(GsonUtil.getStringByJson("iscompleted", info)));
            settingCheck = false;
        } else {
            shijianDetailTopTitle.setText(mName);
            shijianDetailTopFubiao.setText(related);
            shijian_kaishi_data.setText(GsonUtil.getStringByJson("begintime", info));
            shijian_jieshu_data.setText(GsonUtil.getStringByJson("endtime", info));
        }
    }

    /** Marks the task done or open, as the schedule list does (update of Task). */
    private void updateTaskState(final boolean completed) {
        String data;
        try {
            JSONObject object = new JSONObject();
            object.put("id", mRecordId);
            object.put("iscompleted", completed ? "1" : "0");
            if (completed) {
                object.put("status", "en".equals(mEn) ? "Completed" : "已结束");
            }
            data = "[" + object.toString() + "]";
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "update");
        map.put("objectApiName", "Task");
        map.put("data", data);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    settingCheck = true;
                    renwuDetailTopCheck.setChecked(!completed);
                    settingCheck = false;
                    if (response.body() != null) {
                        ToastCompat.makeText(response.body().getReturnInfo()).show();
                    }
                    return;
                }
                setToastString(getString(R.string.stateupdate));
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                settingCheck = true;
                renwuDetailTopCheck.setChecked(!completed);
                settingCheck = false;
            }
        });
    }

    /** Shows a message in the banner under the title bar (e.g. after the owner was changed). */
    public void setToastString(String message) {
        weakPromptToast.setTextTitle(message);
        weakPromptToast.setVisibility(View.VISIBLE);
    }

    /** The record was changed elsewhere (owner change): load it again. */
    public void setWebType() {
        refreshData();
    }

    private void editInWeb() {
        Intent intent = new Intent(this, CloudWebViewActivity.class);
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                new String[]{"m=save", "m=edit"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                .addMonitorParam(monitorParam).addHomeMonitor());
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrlTaskEvent(mRecordId)));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == kuaisujilu) {
            viewpager.setCurrentItem(0);
            if (mBeauInfo != null) {
                fastRecordDialog.show();
                fastRecordDialog.setdata(mBeauInfo, mRecordId);
            }
        } else if (v == tianjiahuodong) {
            viewpager.setCurrentItem(0);
            Intent intent = new Intent(this, NewSelectActivity.class);
            Bundle bundle = new Bundle();
            ArrayList<String> choices = new ArrayList<>();
            choices.add(getString(R.string.new_task_beauinfo));
            choices.add(getString(R.string.xinjian) + CApplication.eventNameForPc);
            bundle.putSerializable("Leftlist", choices);
            bundle.putString("mRecordId", mRecordId);
            bundle.putString("mEntityNameID", mEntityNameID);
            bundle.putString("caename", mName);
            bundle.putString("caeid", mRecordId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == bianji || v == taskupdate) {
            editInWeb();
        } else if (v == beauFenxiang) {
            viewpager.setCurrentItem(1);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, mName + "\n" + UrlManager.getManager().getTaskOrScheduleDetailUrl(mRecordId));
            startActivity(Intent.createChooser(intent, mName));
        } else if (v == gengduo) {
            Intent intent = new Intent(this, NewMoreActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mPersionName", mName);
            bundle.putString("mPersionNameIds", mRecordId);
            bundle.putString("mRecordId", mRecordId);
            bundle.putString("mEntityNameID", mEntityNameID);
            bundle.putString("caeid", mRecordId);
            bundle.putString("caename", mName);
            if (mBeauInfo != null) {
                bundle.putSerializable("mBeauInfo.relationCreateUrl", (Serializable) mBeauInfo.relationCreateUrl);
                bundle.putSerializable("mBeauInfo.tabLabel", (Serializable) mBeauInfo.tabLabel);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshData();
        if (mDynamicFragment != null) {
            mDynamicFragment.onRefreshData();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(mSyncReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (instance == this) {
            instance = null;
            inatance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
