package com.fenvanix.mobile.view.main.fragment;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DefaultCreateObjectsAdapter;
import com.fenvanix.mobile.adapter.MyTasksAdapter;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.home.MyTaskBean;
import com.fenvanix.mobile.entity.home.TimeBean;
import com.fenvanix.mobile.util.ListViewUtil;
import com.fenvanix.mobile.view.activity.StandardObjectsSettingActivity;
import com.fenvanix.mobile.view.activity.TouChuanBaoBiaoActivity;
import com.fenvanix.mobile.view.activity.TouChuanEventActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.schedule.HomeBriefingSelectActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements IEventLife, Serializable,
        PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener,
        NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView
                .OnItemClickListener, BeauInfoShareSet.refTaskModel {

    /**
     * 我的任务Module
     */
    MyTasksAdapter tasksAdapter;
    ArrayList<MyTaskBean> mTaskList;

    TextView text_intent;
    private TextView tv_my_tasks_null;
    private ListView lv_my_tasks;
    TextView jijiang_num;
    ImageView jijiang_99;
    TextView weichuli_num;
    ImageView weichuli_99;
    TextView yuqi_num;
    ImageView yuqi_99;
    TextView task_num;
    ImageView task_99;
    /**
     * Each task group keeps two values. The int is compared against the 99 threshold for the
     * badge, and the String is the text shown.
     */
    private int future_task_num;
    private String future_task_totalCount;
    private int unsolve_task_num;
    private String unsolve_task_totalCount;
    private int postunsolve_task_num;
    private String postunsolve_task_totalCount;
    private int todayStart_event_num;
    private String todayStart_event_totalCount;
    private LinearLayout ll_no_access;
    @BindView(R.id.ll_module_container)
    LinearLayout llModuleContainer;
    private RecyclerView rv_create_objects;
    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;
    private TextView tv_briefing_time;
    private TextView tv_add_potential_num;
    private TextView tv_add_customer_num;
    private TextView tv_add_opportunity_num;
    private TextView tv_follow_phone_num;
    private TextView tv_follow_email_num;
    private TextView tv_follow_visit_num;
    private TextView tv_deal_contract_num;
    private TextView tv_deal_contract_money_unit;
    private TextView tv_deal_contract_money;
    private TextView tv_deal_payment_money_unit;
    private TextView tv_deal_payment_money;
    private TextView tv_chance_total_num;
    private TextView tv_chance_lose_num;
    private TextView tv_chance_win_num;
    private TextView tv_briefing_no_data;
    private TextView tvBriefingLastRefreshTime;
    private LinearLayout ll_briefing_add;
    private LinearLayout ll_briefing_follow;
    private LinearLayout ll_briefing_deal;
    private LinearLayout ll_briefing_chance;
    private TextView opportunity_name;
    private TextView lead_name;
    private TextView account_name;
    private LinearLayout ll_add_follow_deal_chance;
    private TextView genjin_tv1;
    private TextView genjin_tv2;
    private TextView genjin_tv3;
    private TextView jihuizongshu_tv;
    private TextView hetongname;


    private firstPageDB db;
    /**
     * These layout params are applied when each module is added, because modules are inflated
     * without a parent.
     */
    private ViewGroup.MarginLayoutParams params;
    private Animation animation;
    private ArrayList<TimeBean> mBriefingTimeList;
    /**
     * Each module method reassigns this shared field, so after setup it holds whichever module was
     * inflated last.
     */
    View view = null;
    /**
     * The refresh flag is kept as a string: "0" by default, set to "1" by the manual refresh
     * button.
     */
    public String isBriefingRefresh = "0";
    /**
     * This is the index into mBriefingTimeList. 0 to 3 are the four periods used by the
     * drill-downs and the cache columns, and -1 means no period is selected.
     */
    public int mBriefingPosition = 0;


    /**
     * Shows one of the four task lists in the shared task panel. Only the keys "unsolve_task",
     * "future_task", "postunsolve_task" and "todayStart_event" are recognised. Any other key
     * leaves t empty and the heading text unchanged, so it falls into the empty branch with no
     * empty message set.
     */
    public void setTaskModule(String value) {
        List<MyTaskBean> t = new ArrayList<>();
        if ("unsolve_task".equals(value)) {
            if (listweichuli != null){
                t.addAll(listweichuli);
            }
            text_intent.setText(R.string.quanbu_weichuli);
        } else if ("future_task".equals(value)) {
            if (listjijiang != null){
                t.addAll(listjijiang);
            }
            text_intent.setText(R.string.quanbu_jijiang);
        } else if ("postunsolve_task".equals(value)) {
            if (listyuqi != null){
                t.addAll(listyuqi);
            }
            text_intent.setText(R.string.quanbu_yuqi);
        } else if ("todayStart_event".equals(value)) {
            if (listevent != null) {
                t.addAll(listevent);
            }
            text_intent.setText(R.string.quanbu_task);
        }
        // In the empty case the list is hidden while the heading stays visible, and a per-key
        // "none" message replaces the rows.
        if (t.size() <= 0) {
            // This returns early if the task views have not been bound yet.
            if (lv_my_tasks == null) return;
            lv_my_tasks.setVisibility(View.GONE);
            text_intent.setVisibility(View.VISIBLE);
            tv_my_tasks_null.setVisibility(View.VISIBLE);
            if ("future_task".equals(value)) {
                tv_my_tasks_null.setText(R.string.zanwu_jijiang);
            } else if ("unsolve_task".equals(value)) {
                tv_my_tasks_null.setText(R.string.zanwu_weichuli);
            } else if ("postunsolve_task".equals(value)) {
                tv_my_tasks_null.setText(R.string.zanwu_yuqi);
            } else if ("todayStart_event".equals(value)) {
                tv_my_tasks_null.setText(R.string.zanwu_event);
            }
        } else {
            if (tv_my_tasks_null == null) return;
            // mTaskList is refilled in place rather than reassigned, so any holder of this same
            // list instance sees the new rows.
            mTaskList.clear();
            mTaskList.addAll(t);
            tasksAdapter.notifyDataSetChanged();
            tv_my_tasks_null.setVisibility(View.GONE);
            lv_my_tasks.setVisibility(View.VISIBLE);
            text_intent.setVisibility(View.VISIBLE);
            // The height is recomputed after the adapter change so that it measures the new rows.
            // Running it before notifyDataSetChanged would size the list to the old data.
            ListViewUtil.setListViewHeightBasedOnChildren(lv_my_tasks);
            if ("future_task".equals(value)) {
                if (jijiang_num == null && jijiang_99 == null) return;
                // With no server total, the label falls back to the local list size and the 99+
                // badge is not touched. With a total, the label shows the server string while the
                // badge follows the numeric field, so the two fields are expected to agree.
                if (TextUtils.isEmpty(future_task_totalCount)) {
                    jijiang_num.setText("" + listjijiang.size() + "");
                } else {
                    jijiang_num.setText(future_task_totalCount);
                    // The badge appears only above 99. For example, 100 shows it and 99 hides it.
                    if (future_task_num > 99) {
                        jijiang_99.setVisibility(View.VISIBLE);
                    } else {
                        jijiang_99.setVisibility(View.INVISIBLE);
                    }
                }
            } else if ("unsolve_task".equals(value)) {
                if (weichuli_num == null && weichuli_99 == null) return;
                if (TextUtils.isEmpty(unsolve_task_totalCount)) {
                    weichuli_num.setText("" + listweichuli.size() + "");
                } else {
                    weichuli_num.setText(unsolve_task_totalCount);
                    if (unsolve_task_num > 99) {
                        weichuli_99.setVisibility(View.VISIBLE);
                    } else {
                        weichuli_99.setVisibility(View.INVISIBLE);
                    }
                }
            } else if ("postunsolve_task".equals(value)) {
                if (yuqi_num == null && yuqi_99 == null) return;
                if (TextUtils.isEmpty(postunsolve_task_totalCount)) {
                    yuqi_num.setText("" + listyuqi.size() + "");
                } else {
                    yuqi_num.setText(postunsolve_task_totalCount);
                    if (postunsolve_task_num > 99) {
                        yuqi_99.setVisibility(View.VISIBLE);
                    } else {
                        yuqi_99.setVisibility(View.INVISIBLE);
                    }
                }
            } else if ("todayStart_event".equals(value)) {
                if (task_num == null && task_99 == null) return;
                if (TextUtils.isEmpty(todayStart_event_totalCount)) {
                    task_num.setText("" + listevent.size() + "");
                } else {
                    task_num.setText(todayStart_event_totalCount);
                    if (todayStart_event_num > 99) {
                        task_99.setVisibility(View.VISIBLE);
                    } else {
                        task_99.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }


    /**
     * All four lists start non-empty-capable and non-null. The size() fallbacks in setTaskModule
     * depend on them not being null.
     */
    List<MyTaskBean> listjijiang = new ArrayList<>();
    List<MyTaskBean> listweichuli = new ArrayList<>();
    List<MyTaskBean> listyuqi = new ArrayList<>();
    List<MyTaskBean> listevent = new ArrayList<>();

    /**
     * 添加创建对象Module视图
     */
    public void addCreateModule() {
        //添加创建对象的Module
        view = LayoutInflater.from(mContext).inflate(R.layout.module_create, null);
        // Builds the quick-create module. Both the settings link and the go-to-settings link start
        // the same activity with request code 900, so result handling for 900 covers either entry.
        TextView tvCreateSetting = (TextView) view.findViewById(R.id.tv_create_setting);
        rv_create_objects = (RecyclerView) view.findViewById(R.id.rv_create_objects);
        ll_no_access = (LinearLayout) view.findViewById(R.id.ll_no_access);
        TextView tvGotoSetting = (TextView) view.findViewById(R.id.tv_goto_setting);

        tvCreateSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,StandardObjectsSettingActivity.class);
                startActivityForResult(intent,900);
            }
        });

        tvGotoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,StandardObjectsSettingActivity.class);
                startActivityForResult(intent,900);
            }
        });

        rv_create_objects.setAdapter(mCreateObjectsAdapter);
        // The grid has four columns. Auto-measure lets it size to its content, and nested
        // scrolling is off so the outer container does the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_create_objects.setLayoutManager(gridLayoutManager);
        rv_create_objects.setNestedScrollingEnabled(false);

        if (view != null) {
            llModuleContainer.addView(view, params);
        }

        // The quick-create objects are requested only after the module is attached to the
        // container.
        requestQuickCreateObjects();
    }

    /**
     * 添加简报Module视图
     */
    public void AddBriefingModule() {
        //添加简报的Module
        view = LayoutInflater.from(mContext).inflate(R.layout.module_briefing, null);

        // Builds the briefing module. It binds the four tab panels, the drill-down cells and the
        // period selector, then adds the module and requests data.
        LinearLayout ll_briefing_time = (LinearLayout) view.findViewById(R.id.ll_briefing_time);
        tv_briefing_time = (TextView) view.findViewById(R.id.tv_briefing_time);
        ImageView iv_briefing_unfold = (ImageView) findViewById(R.id.iv_briefing_unfold);
        ll_add_follow_deal_chance = (LinearLayout) view.findViewById(R.id.ll_add_follow_deal_chance);
        final TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
        final TextView tv_follow = (TextView) view.findViewById(R.id.tv_follow);
        final TextView tv_deal = (TextView) view.findViewById(R.id.tv_deal);
        final TextView tv_chance = (TextView) view.findViewById(R.id.tv_chance);



        ll_briefing_add = (LinearLayout) view.findViewById(R.id.ll_briefing_add);
        tv_add_potential_num = (TextView) view.findViewById(R.id.tv_add_potential_num);
        tv_add_customer_num = (TextView) view.findViewById(R.id.tv_add_customer_num);
        tv_add_opportunity_num = (TextView) view.findViewById(R.id.tv_add_opportunity_num);
        opportunity_name = (TextView) view.findViewById(R.id.opportunity_name);
        lead_name = (TextView) view.findViewById(R.id.lead_name);
        account_name = (TextView) view.findViewById(R.id.account_name);

        LinearLayout qianzaokehu = (LinearLayout) view.findViewById(R.id.qianzaokehu);
        LinearLayout kehu = (LinearLayout) view.findViewById(R.id.kehu);
        LinearLayout yewujihui = (LinearLayout) view.findViewById(R.id.yewujihui);

        // Each cell carries its own briefType key. The period is added from mBriefingPosition at
        // click time.
        JianBaoTouChuan(qianzaokehu, "lead_new");
        JianBaoTouChuan(kehu, "account_new");
        JianBaoTouChuan(yewujihui, "opportunity_new");

        ll_briefing_follow = (LinearLayout) view.findViewById(R.id.ll_briefing_follow);
        tv_follow_phone_num = (TextView) view.findViewById(R.id.tv_follow_phone_num);
        tv_follow_email_num = (TextView) view.findViewById(R.id.tv_follow_email_num);
        tv_follow_visit_num = (TextView) view.findViewById(R.id.tv_follow_visit_num);

        genjin_tv1 = (TextView) view.findViewById(R.id.genjin_tv1);
        genjin_tv2 = (TextView) view.findViewById(R.id.genjin_tv2);
        genjin_tv3 = (TextView) view.findViewById(R.id.genjin_tv3);
        GenJinTouChuan(tv_follow_phone_num, "event_phone");
        GenJinTouChuan(tv_follow_email_num, "event_email");
        GenJinTouChuan(tv_follow_visit_num, "event_qdbf");


        ll_briefing_deal = (LinearLayout) view.findViewById(R.id.ll_briefing_deal);
        tv_deal_contract_num = (TextView) view.findViewById(R.id.tv_deal_contract_num);
        hetongname = (TextView) view.findViewById(R.id.hetongname);
        tv_deal_contract_money_unit = (TextView) view.findViewById(R.id.tv_deal_contract_money_unit);
        tv_deal_contract_money = (TextView) view.findViewById(R.id.tv_deal_contract_money);
        tv_deal_payment_money_unit = (TextView) view.findViewById(R.id.tv_deal_payment_money_unit);
        tv_deal_payment_money = (TextView) view.findViewById(R.id.tv_deal_payment_money);

        LinearLayout hetongshu = (LinearLayout) view.findViewById(R.id.hetongshu);
        LinearLayout hetongjine = (LinearLayout) view.findViewById(R.id.hetongjine);
        LinearLayout huikuanjine = (LinearLayout) view.findViewById(R.id.huikuanjine);

        JianBaoTouChuan(hetongshu, "contract");
        JianBaoTouChuan(hetongjine, "contract_amount");
        JianBaoTouChuan(huikuanjine, "hkje");

        ll_briefing_chance = (LinearLayout) view.findViewById(R.id.ll_briefing_chance);
        jihuizongshu_tv = (TextView) view.findViewById(R.id.jihuizongshu_tv);
        tv_chance_total_num = (TextView) view.findViewById(R.id.tv_chance_total_num);
        tv_chance_lose_num = (TextView) view.findViewById(R.id.tv_chance_lose_num);
        tv_chance_win_num = (TextView) view.findViewById(R.id.tv_chance_win_num);
        tv_briefing_no_data = (TextView) view.findViewById(R.id.tv_briefing_no_data);
        tvBriefingLastRefreshTime = (TextView) view.findViewById(R.id.tv_briefing_last_refresh_time);

        LinearLayout jihuizongshu = (LinearLayout) view.findViewById(R.id.jihuizongshu);
        LinearLayout duidanjihuishu = (LinearLayout) view.findViewById(R.id.duidanjihuishu);
        LinearLayout yingdanjihuishu = (LinearLayout) view.findViewById(R.id.yingdanjihuishu);
        JianBaoTouChuan(jihuizongshu, "opportunity_total");
        JianBaoTouChuan(duidanjihuishu, "opportunity_diu");
        JianBaoTouChuan(yingdanjihuishu, "opportunity_ying");

        final ImageView iv_briefing_refreshing = (ImageView) view.findViewById(R.id.iv_briefing_refreshing);

        // The "add" tab starts selected. Each tab listener below keeps exactly one tab selected
        // and one panel visible, and hides the no-data text.
        tv_add.setSelected(true);

        // The period label is set only when a position is selected and the time list is non-empty.
        // The position must still be below the list size.
        if (mBriefingPosition != -1 && !ListUtils.isEmpty(mBriefingTimeList)) {
            tv_briefing_time.setText(mBriefingTimeList.get(mBriefingPosition).Time);
        }

        ll_briefing_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                // The currently shown period text is passed so the selector can mark it. The
                // result returns under request code 1.
                intent.putExtra("module", "briefing");
                intent.putExtra("timeSelected", tv_briefing_time.getText().toString());
                startActivityForResult(intent, 1);
            }
        });

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_add.setSelected(true);
                tv_follow.setSelected(false);
                tv_deal.setSelected(false);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.VISIBLE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });

        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_add.setSelected(false);
                tv_follow.setSelected(true);
                tv_deal.setSelected(false);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.VISIBLE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });
        tv_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_add.setSelected(false);
                tv_follow.setSelected(false);
                tv_deal.setSelected(true);
                tv_chance.setSelected(false);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.VISIBLE);
                ll_briefing_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });
        tv_chance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_add.setSelected(false);
                tv_follow.setSelected(false);
                tv_deal.setSelected(false);
                tv_chance.setSelected(true);
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.VISIBLE);
                tv_briefing_no_data.setVisibility(View.GONE);
            }
        });

        iv_briefing_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinning animation starts before the request, and the flag marks this
                // request as a manual refresh.
                iv_briefing_refreshing.startAnimation(animation);
                isBriefingRefresh = "1";
                requestBriefingData();
            }
        });

        if (view != null) {
            llModuleContainer.addView(view, params);
        }

        // The first data request runs only after the module's views are bound and attached, so its
        // results have views to fill.
        requestBriefingData();
    }
    /**
     * Opens the report drill-down for one briefing cell. mBriefingPosition is read when the cell
     * is clicked, not when the listener is bound, so a later period change still applies.
     * Positions 0 to 3 become "thisweek", "lastweek", "thismonth" and "lastmonth". Any other
     * position, such as -1, sends no "period" extra at all.
     */
    public void JianBaoTouChuan(LinearLayout Ll, final String LeiXing) {
        Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent touchuanbaobiao = new Intent(getActivity(), TouChuanBaoBiaoActivity.class);
                if (mBriefingPosition == 0) {
                    touchuanbaobiao.putExtra("period", "thisweek");
                } else if (mBriefingPosition == 1) {

                    touchuanbaobiao.putExtra("period", "lastweek");
                } else if (mBriefingPosition == 2) {
                    touchuanbaobiao.putExtra("period", "thismonth");
                } else if (mBriefingPosition == 3) {
                    touchuanbaobiao.putExtra("period", "lastmonth");
                }
                touchuanbaobiao.putExtra("briefType", LeiXing);
                startActivity(touchuanbaobiao);
            }
        });

    }
    /**
     * Follow-up cells send the raw position as "checkpost" instead of a period string. Like the
     * report cells, the value is read at click time.
     */
    private void GenJinTouChuan(TextView per, final String LeiXing) {
        per.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent touchuan = new Intent(getActivity(), TouChuanEventActivity.class);
                touchuan.putExtra("briefType", LeiXing);
                touchuan.putExtra("checkpost", mBriefingPosition);
                startActivity(touchuan);
            }
        });
    }


    /**
     * Briefing data always comes from the network here. The cached path in
     * requestBriefingDataFromDb is not called from this method.
     */
    private void requestBriefingData() {
        requestBriefingDataFromNet();
    }

    /**
     * Reads the briefing from the cached "zentario_mobile_001_home" record. Positions 0 to 3 map to
     * pagedata7 to pagedata10 in that order. For any other position, or when the chosen column is
     * null, the view is left unchanged. The database layer's DbException is passed on to the
     * caller.
     */
    private void requestBriefingDataFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {
            if (mBriefingPosition == 0 ) {
                String pagedata1 = db.queryData("zentario_mobile_001_home").getPagedata7();
                if(pagedata1 != null) {
                    showBriefingData(pagedata1);
                }
            } else if (mBriefingPosition == 1) {
                String pagedata2 = db.queryData("zentario_mobile_001_home").getPagedata8();
                if(pagedata2 != null) {
                    showBriefingData(pagedata2);
                }
            } else if (mBriefingPosition == 2) {
                String pagedata3 = db.queryData("zentario_mobile_001_home").getPagedata9();
                if(pagedata3 != null) {
                    showBriefingData(pagedata3);
                }
            } else if (mBriefingPosition == 3) {
                String pagedata4 = db.queryData("zentario_mobile_001_home").getPagedata10();
                if(pagedata4 != null) {
                    showBriefingData(pagedata4);
                }
            }
        }
    }


}
