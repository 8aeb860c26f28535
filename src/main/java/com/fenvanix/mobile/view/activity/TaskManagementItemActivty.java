/*
 * Shows one approval task that arrives in the launching intent and offers three actions on it:
 * opening its approval history, reallocating it in a web view, or approving it in a web view. Both
 * web flows pass the web screen a proxy built from ACTION. A receiver registered for ACTION in
 * onCreate and removed in onDestroy closes this screen with RESULT_OK when that broadcast arrives.
 * The model is read and shown once, in initdata.
 */
package com.fenvanix.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.approval.TaskManagementModel;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;

/**
 * 审批列表item详情界面
 */

public class TaskManagementItemActivty extends BaseActivity implements View.OnClickListener{
    /**
     * Read from the "task" extra in initdata; every click handler below dereferences it.
     */
    private TaskManagementModel model = null;
    @BindView(R.id.bar_back)
    ImageView back;
    @BindView(R.id.bar_title_text) TextView title;
    @BindView(R.id.bar_button_plus) ImageView imgplus;
    @BindView(R.id.mgt_approval_titlename) TextView titlename;
    @BindView(R.id.mgt_approval_lay) LinearLayout approval_lay_type;
    @BindView(R.id.mgt_approval_type) TextView approval_type;
    @BindView(R.id.mgt_sponsor_man) TextView sponsor;
    @BindView(R.id.mgt_approval_content) TextView content;
    @BindView(R.id.mgt_sponsor_time) TextView sponsor_time;
    @BindView(R.id.again_allocation) LinearLayout allocation;
    @BindView(R.id.going_approval) LinearLayout approval;
    /**
     * Broadcast action shared by the receiver below and the proxies handed to both web flows.
     */
    private String ACTION = "com.zentario.mobile.syncWeb";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bound views are used right after this call, so they must already be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        back.setOnClickListener(this);
        title.setText("审批");
        imgplus.setVisibility(View.GONE);
        approval_lay_type.setOnClickListener(this);
        allocation.setOnClickListener(this);
        approval.setOnClickListener(this);
        initdata();
        initReceiver();
    }
    public void initdata(){

        // The launching intent must carry a TaskManagementModel under "task"; otherwise model
        // stays null and the next line throws.
        if(model==null){
            model=(TaskManagementModel)getIntent().getSerializableExtra("task");
        }
        titlename.setText(model.getObjtype());
        approval_type.setText("审批");
        sponsor.setText(model.getActor());
        // Type and name are joined with no separator, e.g. type "Contract" and name "A12" show as
        // "ContractA12".
        content.setText(model.getObjtype()+model.getObjname());
        sponsor_time.setText(model.getActdate());
    }
    /**
     * Ends this screen with RESULT_OK and no data whenever an ACTION broadcast is delivered while
     * it is registered.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION)){
                TaskManagementItemActivty.this.setResult(RESULT_OK,null);
                finish();
            }
        }
    };
    public void initReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        // Registered for the whole life of the activity and released in onDestroy, so the
        // broadcast can close it even while a web screen is in front.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.management_approval_desc;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_back:
                finish();
                break;
            // Opens the history screen for this task's object, passing its type, its object id as
            // relatedId, and a fixed title.
            case R.id.mgt_approval_lay:

                Intent approval_history = new Intent(TaskManagementItemActivty.this,TaskManagementHistoryActivty.class);
                approval_history.putExtra("objecttype", model.getObjtype());
                approval_history.putExtra("relatedId", model.getObjid());
                approval_history.putExtra("title", "审批");
                startActivity(approval_history);
                break;
            case R.id.again_allocation:
                // Loads the reallocation page for this work item and object, built by UrlManager
                // from both ids.
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url",
                        UrlManager.getManager().getReallocate(model.getWorkItemid(),model.getObjid()));
                // Watches the reassign action name and the index page name; the proxy built from
                // ACTION carries this watch plus a home watch as the "callback" extra.
                WebSyncDefaultProxy.MonitorParam param=
                        new WebSyncDefaultProxy.MonitorParam(new String[]{"WeiXin_reassignWorkitem.action"},1,new String[]{"WeiXin_index.action"},true,3);
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param).addHomeMonitor());
                startActivity(intent);

                break;
            case R.id.going_approval:
                // Same pattern as reallocation, but loads the approval page and watches both the
                // process-approval and the allocation action names.
                Intent approval_intent = new Intent(mContext, CloudWebViewActivity.class);
                approval_intent.putExtra("extra.url",
                        UrlManager.getManager().getGoApproval(model.getWorkItemid(),model.getObjid()));
                WebSyncDefaultProxy.MonitorParam approval_param=
                        new WebSyncDefaultProxy.MonitorParam(
                                new String[]{"/WeiXin_processApproval.action","allocationSp.action"},1,new String[]{"WeiXin_index.action"},true,3);
                approval_intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(approval_param).addHomeMonitor());
                startActivity(approval_intent);
                break;
        }
    }
}
