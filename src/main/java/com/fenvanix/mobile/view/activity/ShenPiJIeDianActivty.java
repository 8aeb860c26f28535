/*
 * Lets the user pick one approval step from a list passed in by the caller and returns it as the
 * activity result. intidata reads the step list from the listData extra, and initadapter puts a
 * header row above a ShenPiBackAdapter fed with that list. addListener maps a tapped row back to
 * its step, shifting the position by one for the header. The title bar's left button closes the
 * screen without setting a result.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.GuanJianBean;
import com.fenvanix.mobile.entity.approval.TaskApprovalHistoryModel;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核界面
 */

public class ShenPiJIeDianActivty extends BaseActivity implements View.OnClickListener ,ZentaRioTitleBar.OnTitleBarClickListener{
    private String workItemId;
    private  String relatedId;
    @BindView(R.id.vertical_timeline)
    MyListView vertical;
    @BindView(R.id.noDataIcom)
    TextView noDataIcom;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    private ShenPiBackAdapter vadapter;
    private ArrayList<TaskApprovalHistoryModel> modellist2;
    private View headerView;
    private TextView textViewCoustomx;
    private TextView toutextviewx;
    private ImageView icon;
    /**
     * Replaced by the listData extra in intidata. The adapter shows this list and the click
     * handler indexes into it, so row n+1 maps to step n.
     */
    private List<GuanJianBean.ApprovalStepListItem> approvalStepList = new ArrayList<>();


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // intidata must run before initadapter, which hands approvalStepList to the adapter.
        intidata();
        initadapter();
        addListener();
    }

    private void addListener() {
        vertical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                // With the header at position 0, tapping position 2 returns the fields of
                // approvalStepList.get(1).
                Intent intent = new Intent();
                intent.putExtra("backId", approvalStepList.get(position -1).id);
                intent.putExtra("backName", approvalStepList.get(position-1).username);
                intent.putExtra("buzhou", approvalStepList.get(position-1).name);
                // The caller receives the chosen step's id as backId,
                // its username as backName and its name as buzhou.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.approval_type_back;
    }

    public void intidata() {

        headerbar.setTitle(getString(R.string.select_shenpi_jiedian));
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        Intent intent = getIntent();
        relatedId = intent.getStringExtra("relatedId");
        // The caller must put this list as a Serializable extra. The unchecked cast assumes its
        // elements are ApprovalStepListItem.
        approvalStepList = (List<GuanJianBean.ApprovalStepListItem>) intent.getSerializableExtra("listData");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void initadapter() {
        // The null check keeps the header from being added a second time if this runs again.
        if (vadapter == null) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.beaulist_heardview_history, null,false);
             textViewCoustomx=(TextView)headerView.findViewById(R.id.textViewCoustom);
             icon = (ImageView) headerView.findViewById(R.id.menu_add_icon);
            toutextviewx =(TextView) headerView.findViewById(R.id.toutextview);
            toutextviewx.setText(R.string.please_select_shenpi);
            icon.setImageDrawable(getDrawable(R.drawable.cloudtab_must_007_1));
            textViewCoustomx.setText(R.string.shenpi_jiedian);
            // The header is added before setAdapter, so it shows as position 0 ahead of the
            // adapter's rows.
            vertical.addHeaderView(headerView);
            vadapter = new ShenPiBackAdapter(this);
        vertical.setAdapter(vadapter);
            vadapter.changeData(approvalStepList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }


    @Override
    public void onClickLeft(View view) {
       // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
       finish();
    }

    @Override
    public void onClickRight(View view) {

    }
}
