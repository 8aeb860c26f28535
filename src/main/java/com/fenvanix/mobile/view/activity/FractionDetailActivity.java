/*
 * Shows a lead's score breakdown. initView reads the lead id and the hot and cold thresholds from
 * the launching intent and, when an id is present, initData posts a "getLeadScorePopup" request
 * through the partner service. The reply is parsed with Gson into FractionDetailEntity. Its score
 * rules fill the list through FractionListAdapter. Its score is compared with the two thresholds
 * to pick one of three color pairs, which setColorInit applies to the ring. Views are bound with
 * ButterKnife in onCreate, and the left title button closes the screen.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.FractionListAdapter;
import com.fenvanix.mobile.entity.beau.FractionDetailEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.TasksCompletedView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 潜客评分
 */
public class FractionDetailActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{
    /**
     * Created anew on each reply that carries a non-empty rule list; it stays null when no such
     * reply arrives.
     */
    FractionListAdapter adapter;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.listview_qiankesee)
    ListView listview_qiankesee;
    @Override
    public int getLayoutId() {
        return R.layout.activity_fraction_detail;
    }
    @BindView(R.id.TasksCompletedView)
    TasksCompletedView TasksCompletedView;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    /**
     * Lead id from the "id" extra. When it is null no request is sent, and the list and the ring
     * stay empty.
     */
    public String id;
    private void initData(){
        // The request map carries the service name, the lead id and the server binding held by
        // RunTimeManager.
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getLeadScorePopup");
        map.put("id", id);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Retrofit gives a null body for a non-2xx reply, so such replies, like the empty
                // onFailure below, leave the screen unchanged.
                if (response.body()==null) return;
                if (response.body().isSuccess()){
                    // The entity is read from the text returned by the body's toString(), so that
                    // text must be JSON in the shape FractionDetailEntity expects.
                    FractionDetailEntity entity = new Gson().fromJson(response.body().toString(), FractionDetailEntity.class);
                    if (entity!=null && entity.data!=null){
                        if (entity.data.scoreRuleList!=null && entity.data.scoreRuleList.size()>0){
                            adapter = new FractionListAdapter(FractionDetailActivity.this, entity.data.scoreRuleList);
                            listview_qiankesee.setAdapter(adapter);
                        }
                        // The ring is colored only when both the score and the cold threshold are
                        // present. A missing hotLevel is caught by the parsing below.
                        if (entity.data.scorenumber!=null && coldLevel!=null){
                            float score = 0,cold = 0,hot = 0;
                            // If any value is null or non-numeric, the ring is left uncolored.
                            try {
                                cold = Float.valueOf(coldLevel);
                                score = Float.valueOf(entity.data.scorenumber);
                                hot = Float.valueOf(hotLevel);
                            }catch (Exception e){
                                return;
                            }
                            // With cold 30 and hot 70, a score of 30 is cold because it is <=
                            // cold, 50 is warm, and 71 is hot. Each branch passes a ring color and
                            // a background color resource to setColorInit.
                            if (score<=cold){//冷
                                setColorInit(R.color.color_4A90E2,R.color.color_404A90E2,entity.data.scorenumber);
                            }else if (score>cold&&score<=hot){//温
                                setColorInit(R.color.color_F5A623,R.color.color_40F5A623,entity.data.scorenumber);
                            }else if (score>hot){//热
                                setColorInit(R.color.color_DA542C,R.color.color_40DA542C,entity.data.scorenumber);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable e) {

            }
        });
    }
    /**
     * Paints the ring and the centre circle in colorin and the unfilled part of the ring in
     * colorbg. The raw score string is passed on as the progress, so TasksCompletedView receives
     * text, not a parsed number.
     */
    public void setColorInit(int colorin,int colorbg,String scorenumber){
        TasksCompletedView.setmRingColor(FractionDetailActivity.this.getResources().getColor(colorin));
        TasksCompletedView.setcircleColor(FractionDetailActivity.this.getResources().getColor(colorin));
        TasksCompletedView.setmRingNullColor(FractionDetailActivity.this.getResources().getColor(colorbg));
        TasksCompletedView.setProgress(scorenumber);
    }
    /**
     * Thresholds kept as strings from the intent; they are parsed only when a reply arrives.
     */
    public String hotLevel,coldLevel;
    private void initView(){
        headerbar.setTitle(getString(R.string.qianke_fraction));
        headerbar.setRightImageGone();
        headerbar.setOnTitleBarClickListener(this);

        id = getIntent().getStringExtra("id");
        hotLevel = getIntent().getStringExtra("hotLevel");
        coldLevel = getIntent().getStringExtra("coldLevel");
        if (id!=null){
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The left title button closes the screen; the right one has no action, and its image is
     * hidden in initView.
     */
    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }
}
