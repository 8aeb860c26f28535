package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MyDefaultRecordsAdapter;
import com.fenvanix.mobile.adapter.MyEventsAdapter;
import com.fenvanix.mobile.adapter.MyTasksAdapter;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.entity.beau.newsBueainfoListBean;
import com.fenvanix.mobile.entity.home.MyTaskBean;
import com.fenvanix.mobile.view.activity.NewsListActivity;
import com.fenvanix.mobile.view.activity.TaskTypeActivity;
import com.fenvanix.mobile.view.activity.WebActivtiy;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen fragment. Builds the home modules (news, records, events, tasks and
 * announcements) and handles the task filter tabs.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler,
        ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener,
        NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener,
        AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    //模块容器
    @BindView(R.id.ll_module_container)
    LinearLayout llModuleContainer;

    //我最近操作的 records
    private ListView lv_my_records;

    private TextView tv_my_record_null;

    private MyDefaultRecordsAdapter myRecordsAdapter;

    //我的事件
    private ListView lv_my_events;
    private TextView tv_my_event_null;

    MyEventsAdapter eventAdapter;

    //我的任务
    TextView task_num, weichuli_num, jijiang_num, yuqi_num, text_intent;
    TextView weichuli_line, jijiang_line, yuqi_line, task_line;
    LinearLayout jijiang_ll, weichuli_ll, yuqi_ll, task_ll;
    /**
     * These images act as selection indicators. filter_add marks the selected tab and
     * jintian_nocheck marks the others.
     */
    ImageView jijiang_99, weichuli_99, yuqi_99, task_99;

    private ListView lv_my_tasks;
    private TextView tv_my_tasks_null;

    MyTasksAdapter tasksAdapter;

    View view = null;
    View gongGaoView = null;

    private LinearLayout moreLayout;
    private LinearLayout newsbody;
    private TextView NoDataTv, newsTitle, newsName, newsDate, newsContent;
    private ImageView newsImage, moreImage;
    private String newsLink;
    private ViewGroup.MarginLayoutParams params;

    /**
     * One shared instance is mutated and posted by every navigation click, so each post carries
     * whatever fields earlier clicks left on it.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    /**
     * The default is future_task, so the first display highlights the jijiang tab.
     */
    private String task_type = "future_task";

    private List<newsBueainfoListBean.newsBean> lists = new ArrayList<>();//放新闻集合

    /**
     * These are cached results for the four task tabs. addTaskModule uses their emptiness to
     * decide between a new request and re-showing cached data.
     */
    List<MyTaskBean> listjijiang = new ArrayList<>();
    List<MyTaskBean> listweichuli = new ArrayList<>();
    List<MyTaskBean> listyuqi = new ArrayList<>();
    List<MyTaskBean> listevent = new ArrayList<>();

    public void addNewsModule() {
        // The view field is reused by every add*Module method, so after several modules are added
        // it only refers to the last one inflated.
        view = LayoutInflater.from(mContext).inflate(R.layout.home_news, null);
        moreLayout = view.findViewById(R.id.home_news_more_layout);
        newsbody = view.findViewById(R.id.beauinfo_news_layout);
        NoDataTv = view.findViewById(R.id.home_news_no_data);

        newsTitle = view.findViewById(R.id.beauinfo_news_title);
        newsName = view.findViewById(R.id.beauinfo_news_kehu_name);
        newsDate = view.findViewById(R.id.beauinfo_news_formdate);
        newsContent = view.findViewById(R.id.beauinfo_news_content);
        newsImage = view.findViewById(R.id.beauinfo_news_img);
        moreImage = view.findViewById(R.id.home_news_more_image);
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewsListActivity.class);
                // The current news list is sent as a Serializable extra. If no news has loaded
                // yet, the list activity gets an empty list.
                intent.putExtra("NEWS", (Serializable) lists);
                startActivity(intent);
            }
        });
        newsbody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is handed over through the static AppContext.urlString, not as an
                // intent extra, so it has to be set before startActivity. It stays null until
                // something assigns newsLink.
                AppContext.urlString = newsLink;
                Intent intent = new Intent(mContext, WebActivtiy.class);
                startActivity(intent);
            }
        });
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        // News is requested after the click listeners and container are set up.
        requestNews();
    }



    public void addRecordModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_records, null);
        lv_my_records = view.findViewById(R.id.lv_my_records);
        tv_my_record_null = view.findViewById(R.id.tv_my_record_null);
        // The adapter field is attached as it stands when the module is built, so it has to be set
        // up before this call.
        lv_my_records.setAdapter(myRecordsAdapter);
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        // Records are requested only after the module is in the container, so the loaded data has
        // views to fill.
        requestMyRecords();
    }

    public void addEventModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_events, null);
        TextView tv_my_event_more = view.findViewById(R.id.tv_my_event_more);
        lv_my_events = view.findViewById(R.id.lv_my_events);
        tv_my_event_null = view.findViewById(R.id.tv_my_event_null);
        tv_my_event_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only obj_id is set here. The type left on this shared object by an earlier
                // tasks-module click is still set when this event is posted.
                toOtherFragment.setObj_id("zentario_mobile_011");
                EventEngine.post(toOtherFragment);
            }
        });
        lv_my_events.setAdapter(eventAdapter);
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        // Events are requested after the list has its adapter and the module is attached.
        requestMyEvents();
    }

    public void addTaskModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_tasks, null);
        TextView tv_my_tasks_more = view.findViewById(R.id.tv_my_tasks_more);
        text_intent = view.findViewById(R.id.text_intent);
        jijiang_num = view.findViewById(R.id.jijiang_num);
        weichuli_num = view.findViewById(R.id.weichuli_num);
        yuqi_num = view.findViewById(R.id.yuqi_num);
        task_num = view.findViewById(R.id.task_num);
        jijiang_99 = view.findViewById(R.id.jijing_99jia);
        weichuli_99 = view.findViewById(R.id.weichuuli_99jia);
        yuqi_99 = view.findViewById(R.id.yuqi_99jia);
        task_99 = view.findViewById(R.id.task_99jia);
        jijiang_line = view.findViewById(R.id.jijiang_line);
        weichuli_line = view.findViewById(R.id.weichuli_line);
        yuqi_line = view.findViewById(R.id.yuqi_line);
        task_line = view.findViewById(R.id.task_line);
        jijiang_ll = view.findViewById(R.id.jijiang_ll);
        yuqi_ll = view.findViewById(R.id.yuqi_ll);
        weichuli_ll = view.findViewById(R.id.weichuli_ll);
        task_ll = view.findViewById(R.id.task_ll);
        lv_my_tasks = view.findViewById(R.id.lv_my_tasks);
        tv_my_tasks_null = view.findViewById(R.id.tv_my_tasks_null);

        // The four categories are fetched in one comma-joined request only when every cached list
        // is empty. Otherwise the cached data is shown again for the current tab. This must run
        // after the views above are bound, because getJiaoD dereferences them.
        if (ListUtils.isEmpty(listweichuli) && ListUtils.isEmpty(listjijiang) && ListUtils.isEmpty(listyuqi) && ListUtils.isEmpty(listevent)) {
            requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
        } else {
            getJiaoD();
        }
        tv_my_tasks_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaskTypeActivity.class);
                // 333 is the request code a result handler must match to react when
                // TaskTypeActivity returns.
                startActivityForResult(intent, 333);
            }
        });
        text_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The today-events tab opens a different target and returns early, so the type and
                // CApplication.taskType keep their previous values.
                if (("todayStart_event").equals(task_type)){
                    toOtherFragment.setObj_id("zentario_mobile_005");
                    // The flag is set before posting so it is already in place when the event is
                    // delivered.
                    CApplication.isFromHome = true;
                    EventEngine.post(toOtherFragment);
                    return;
                }
                // The mapping is unsolve_task to mytasklist, future_task to future and
                // postunsolve_task to before. Any other value posts an empty type.
                String type = "";
                if (("unsolve_task").equals(task_type)) {
                    type = "mytasklist";
                } else if (("future_task").equals(task_type)) {
                    type = "future";
                } else if (("postunsolve_task").equals(task_type)) {
                    type = "before";
                }
                toOtherFragment.setObj_id("zentario_mobile_010");
                toOtherFragment.setType(type);
                CApplication.isFromHome = true;
                CApplication.taskType = type;
                EventEngine.post(toOtherFragment);
            }
        });
        // Each tab click resets all four underlines, number colours and indicator icons, so
        // exactly one tab is highlighted. task_type is assigned before setTaskModule so that
        // getJiaoD later restores the same tab.
        jijiang_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.VISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.filter_add);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_jijiang);
                task_type = "future_task";
                setTaskModule(task_type);
            }
        });
        // Same reset as the other tabs, with the overdue tab (postunsolve_task) highlighted.
        yuqi_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.VISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.filter_add);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_yuqi);
                task_type = "postunsolve_task";
                setTaskModule(task_type);
            }
        });
        // Same reset as the other tabs, with the unhandled tab (unsolve_task) highlighted.
        weichuli_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.VISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.filter_add);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_weichuli);
                task_type = "unsolve_task";
                setTaskModule(task_type);
            }
        });
        // Same reset as the other tabs, with the today-events tab (todayStart_event) highlighted.
        task_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.VISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.filter_add);
                task_type = "todayStart_event";
                text_intent.setText(R.string.quanbu_task);
                setTaskModule(task_type);
            }
        });
        lv_my_tasks.setAdapter(tasksAdapter);
        // This is the only module that checks llModuleContainer for null before adding.
        if (llModuleContainer != null && view != null) {
            llModuleContainer.addView(view, params);
        }
    }

    /**
     * The announcement module keeps its own field, so later modules reassigning view do not lose
     * it.
     */
    public void addGonggaoModule() {//添加公告
        gongGaoView = LayoutInflater.from(mContext).inflate(R.layout.module_gonggao, null);
        llModuleContainer.addView(gongGaoView, params);
        // The announcement data is loaded after gongGaoView is in the container.
        getGongGaoData();
    }



    /**
     * Re-applies the tab highlight and list for the current task_type. It does nothing when
     * task_type matches none of the four values, or when the task views are not bound yet.
     * jijiang_line being null is the only check, and it stands in for all the other task views.
     * Each branch must match the matching tab click handler in addTaskModule.
     */
    public void getJiaoD() {
        if (("future_task").equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.VISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.filter_add);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_jijiang);
            task_type = "future_task";
            setTaskModule(task_type);
        } else if (("postunsolve_task").equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.VISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.filter_add);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_yuqi);
            task_type = "postunsolve_task";
            setTaskModule(task_type);
        } else if (("unsolve_task").equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.VISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.filter_add);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_weichuli);
            task_type = "unsolve_task";
            setTaskModule(task_type);
        } else if (("todayStart_event").equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.VISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.filter_add);
            task_type = "todayStart_event";
            text_intent.setText(R.string.quanbu_task);
            setTaskModule(task_type);
        }
    }



}
