/*
 * Shows a record's approval history as a flat timeline list and shows a flow-chart icon when the
 * server allows it. init starts two asynchronous Retrofit requests: istopxian decides the icon,
 * and refreshData loads the history steps. Both callbacks write to bound views. Each history step
 * holds a list of entries. These are flattened into one list, with every entry stamped with its
 * step's name. The first entry's work item id is kept for the reassign and approve web pages that
 * onClick opens. relatedId and relatedlistId are set only by the two-argument constructor.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.IsPereviewBean;
import com.fenvanix.mobile.entity.approval.TaskApprovalHistoryModel;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.view.activity.HistoryHpproval;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.view.web.WebviewFive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskManagementHistoryFragment extends BaseFragment implements View.OnClickListener, HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.vertical_timeline)
    ListView vertical;
    @BindView(R.id.again_allocation)
    LinearLayout allocation;
    @BindView(R.id.noDataIcom)
    TextView noDataIcom;
    @BindView(R.id.going_approval)
    LinearLayout approval;
    @BindView(R.id.re_ll)
    RelativeLayout re_ll;
    private String workItemId;
    private ArrayList<TaskApprovalHistoryModel> modellist2;
    private ArrayList<TaskApprovalHistoryModel.Instancehis> modellist3;

    private HistoryHpproval vadapter;
    private View headerView;
    private RelativeLayout re;
    /**
     * Action string given to each WebSyncDefaultProxy built in onClick.
     */
    private String ACTION = "com.zentario.mobile.syncWeb";
    @BindView(R.id.shenpiliucheng)
    ImageView shenpiliucheng;
    private String relatedlistId;
    private String relatedId;
    /**
     * Starts false; onClickRight picks its branch from this value.
     */
    private boolean isRelated = false;

    /**
     * Leaves relatedId and relatedlistId null, so both server requests send null ids.
     */
    public TaskManagementHistoryFragment() {

    }

    public TaskManagementHistoryFragment(String relatedId, String relatedlistId) {
        this.relatedId = relatedId;
        this.relatedlistId = relatedlistId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.management_approval_fragmentyhistory;
    }


    @Override
    public void init() {
        // initadapter must run before refreshData, because the refresh callback calls
        // vadapter.changeData. The callback arrives asynchronously, but it still needs the adapter
        // to exist by then.
        super.init();
        intidata();
        initadapter();
        allocation.setOnClickListener(this);
        approval.setOnClickListener(this);
        initReceiver();
        refreshData();
        shenpiliucheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight(null);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(getActivity());
    }

    //初始化adapter
    public void initadapter() {
        // The guard keeps one adapter across repeated init calls, so the ListView is not given a
        // new adapter each time.
        if (vadapter == null) {
            vadapter = new HistoryHpproval(getActivity());
            vertical.setAdapter(vadapter);
        }
    }


    public void intidata() {
        istopxian();
    }

    //初始化广播监听
    public void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);


    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void refreshData() {

        // Fresh lists on each call keep a second refresh from appending to the first one's
        // results.
        modellist2 = new ArrayList<>();
        modellist3 = new ArrayList<>();
        Map<String, Object> submitCheckMap = new HashMap<>();
        submitCheckMap.put("serviceName", "getApprovalHistory");
        String recordId = relatedId;
        submitCheckMap.put("relatedId", recordId);
        submitCheckMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        submitCheckMap.put("accessToken", UrlManager.accessToken());
        CCData.INSTANCE.getPartnerService().getFilter(submitCheckMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing body leaves the list, the buttons and the no-data text as they were.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<TaskApprovalHistoryModel>>() {
                    }.getType();
                    List<TaskApprovalHistoryModel> taskApprovalHistoryModel = JsonUtil.fromJson(response.body().getData(), type);
                    // An empty result skips everything below, so the adapter and the visibility of
                    // the buttons and the no-data text stay unchanged.
                    if (taskApprovalHistoryModel.size() > 0) {
                        for (int i = 0; i < taskApprovalHistoryModel.size(); i++) {
                            TaskApprovalHistoryModel almodel = taskApprovalHistoryModel.get(i);
                            modellist2.add(almodel);
                        }

                        // Flattens steps into entries. For example, step S1 with entries [a, b]
                        // and step S2 with [c] give modellist3 [a, b, c], where a and b carry S1
                        // as stepName and c carries S2.
                        for (int i = 0; i < modellist2.size(); i++) {
                            TaskApprovalHistoryModel alModel = modellist2.get(i);
                            for (int j = 0; j < alModel.getInstancehis().size(); j++) {
                                TaskApprovalHistoryModel.Instancehis instance = alModel.getInstancehis().get(j);
                                instance.stepName = alModel.getStepName();
                                modellist3.add(instance);
                            }
                        }
                        vadapter.changeData(modellist3);

                        if (modellist2.size() > 0 && modellist2.get(0).getInstancehis().size() > 0) {
                            // Read from the first step's first entry. workitemId is preferred,
                            // and workItemId is used when the first is empty.
                            workItemId = modellist2.get(0).getInstancehis().get(0).workitemId;
                            String str = modellist2.get(0).getInstancehis().get(0).workItemId;
                            if (StringUtils.isEmpty(workItemId) && !StringUtils.isEmpty(str)) {
                                workItemId = str;
                            }
                        }

                        // Both action buttons are hidden whenever at least one step came back.
                        allocation.setVisibility(View.GONE);
                        approval.setVisibility(View.GONE);

                        // The no-data text shows only when steps came back but none of them held
                        // any entries.
                        if (modellist3.size() > 0) {
                            noDataIcom.setVisibility(View.GONE);
                        } else {
                            noDataIcom.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // A failed request leaves the view unchanged.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Both buttons open CloudWebViewActivity on a URL built from workItemId and relatedId.
        // Each passes a WebSyncDefaultProxy under the "callback" extra, created with ACTION and
        // its own monitor parameters. workItemId stays null until a refreshData callback has set
        // it.
        switch (v.getId()) {
            case R.id.again_allocation:
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", UrlManager.getManager().getReallocate(workItemId, relatedId));
                WebSyncDefaultProxy.MonitorParam monitorP = new WebSyncDefaultProxy.MonitorParam(new String[]{"WeiXin_reassignWorkitem.action"}, 1, new String[]{"WeiXin_index.action"}, true, 3);
                WebSyncDefaultProxy proxy = WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(monitorP).addHomeMonitor();
                intent.putExtra("callback", proxy);
                startActivity(intent);
                break;
            case R.id.going_approval:
                Intent intent2 = new Intent(mContext, CloudWebViewActivity.class);
                intent2.putExtra("extra.url", UrlManager.getManager().getGoApproval(workItemId, relatedId));
                WebSyncDefaultProxy.MonitorParam monitorP2 = new WebSyncDefaultProxy.MonitorParam(new String[]{"/WeiXin_processApproval.action", "allocationSp.action"}, 1, new String[]{"WeiXin_index.action"}, true, 3);
                WebSyncDefaultProxy proxy2 = WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(monitorP2).addHomeMonitor();
                intent2.putExtra("callback", proxy2);
                startActivity(intent2);
                break;
        }
    }


    /**
     * The view argument is ignored, and the icon's listener passes null. While isRelated is false,
     * this opens the approval history page for relatedId in WebviewFive.
     */
    public void onClickRight( View view) {
        if (isRelated) {
            EventEngine.post(new MenuToggleEvent(false, true));
        } else {
            Intent intent = new Intent(getActivity(), WebviewFive.class);
            intent.putExtra("extra.url", UrlManager.getApprovalHistoryUrl(relatedId));
            intent.putExtra("extra.name", getString(R.string.shenpi_liucheng_title));
            startActivity(intent);
        }
    }

    /**
     * 是否显示审批流程分析
     */
    private void istopxian() {
        // Asks the server whether the approval flow icon should show for relatedlistId. The
        // response sets the icon's look.
        Map<String, Object> tixianmap = new HashMap<>();
        tixianmap.put("serviceName", "getIsApprovalPreview");
        tixianmap.put("relatedlistId", relatedlistId);
        tixianmap.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(tixianmap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<IsPereviewBean>() {
                    }.getType();
                    IsPereviewBean isPereviewBean = JsonUtil.fromJson(response.body().getData(), type);
                    // The icon gets its image only when isPreview is exactly "true". Any other
                    // value, an unsuccessful response or a failed call hides it. A missing body
                    // leaves it as laid out.
                    if (isPereviewBean != null && !TextUtils.isEmpty(isPereviewBean.isPreview) && "true".equals(isPereviewBean.isPreview)) {
                        shenpiliucheng.setImageResource(R.drawable.liucheng_icon);
                    } else {
                        shenpiliucheng.setVisibility(View.GONE);
                    }
                } else {
                    shenpiliucheng.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                shenpiliucheng.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public View getScrollableView() { return vertical; }
}
