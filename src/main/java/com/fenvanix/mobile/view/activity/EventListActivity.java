package com.fenvanix.mobile.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.EventListAdapter;
import com.fenvanix.mobile.adapter.FragmentAdapter;
import com.fenvanix.mobile.entity.beau.NewEventEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.BeforeFragment;
import com.fenvanix.mobile.view.fragment.NowFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 事件 tab of the main screen (a fragment, like TaskListActivity): three pages of queryEvents,
 * today (now), before (begin) and future (furture), picked by the tab row or by swiping.
 */
public class EventListActivity extends BaseFragment implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {

    TextView message_num_tz;
    TextView message_num_99;
    ViewPager pprovalViewpager;
    TextView now;
    TextView begin;
    TextView furture;
    LinearLayout layoutFrameClick;
    ZentaRioTitleBar headerbar;

    String mEn = RunTimeManager.getInstance().getlanguage();
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private TextView[] tabs;

    @Override
    public int getLayoutId() {
        return R.layout.eventlist_activity;
    }

    @Override
    public void init() {
        super.init();
        register();
        headerbar.setTitle("en".equals(mEn) ? "Events" : getString(R.string.sevent));
        headerbar.setOnTitleBarClickListener(this);
        now.setText("en".equals(mEn) ? "Today" : getString(R.string.schedule_today));
        begin.setText("en".equals(mEn) ? "Before" : "之前");
        furture.setText("en".equals(mEn) ? "Future" : "未来");
        tabs = new TextView[]{now, begin, furture};

        mFragmentList.add(new NowFragment());
        mFragmentList.add(new BeforeFragment());
        mFragmentList.add(new FurtureFragment());
        pprovalViewpager.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragmentList, mContext));
        pprovalViewpager.setOffscreenPageLimit(2);
        pprovalViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pprovalViewpager.setCurrentItem(index);
                }
            });
        }
        selectTab(0);
        MessageSetNCL();
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? Color.parseColor("#006dcc") : Color.parseColor("#333333"));
        }
    }

    /**
     * Same badge rule as TaskListActivity: 1 to 99 shows the count, above 99 the number view.
     */
    public void onEventMainThread(MessageNumX x) {
        setBadge(x.messageNumX);
    }

    private void MessageSetNCL() {
        setBadge(RunTimeManager.getInstance().getMessageNx());
    }

    private void setBadge(long count) {
        headerbar.setTzText(count + "");
        if (count > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (count > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageSetNCL();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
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
        TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_011");
    }

    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    /**
     * The "future" page: the same list as NowFragment, for timeline "future".
     */
    public static class FurtureFragment extends NowFragment {
        @Override
        public void requestData() {
            Map<String, Object> map = new HashMap<>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "queryEvents");
            map.put("timeline", "future");
            map.put("pageNum", currentPage + "");
            map.put("pageSize", "10");
            map.put("isrelated", isrelated);
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null || !response.body().isSuccess()) {
                        onRequestFinish(true, 0);
                        return;
                    }
                    Type type = new TypeToken<List<NewEventEntity>>() {
                    }.getType();
                    List<NewEventEntity> data = JsonUtil.fromJson(response.body().getData(), type);
                    if (!ListUtils.isEmpty(data)) {
                        list.addAll(data);
                    }
                    zanwu_moreyt.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    mListView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                    if (ListUtils.isEmpty(data)) {
                        onRequestFinish(true, 0);
                        return;
                    }
                    onRequestFinish(false, data.size());
                    if (mAdapter == null) {
                        mAdapter = new EventListAdapter(mContext, list);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    onRequestFinish(true, 0);
                }
            });
        }
    }
}
