/*
 * Shows approval lists as tabs in a ViewPager under a title bar that carries a message-count
 * badge. When CApplication.is99 is set there are three tabs: pending, approved (newInstances(6))
 * and submitted (newInstances(1)). Otherwise only the pending list is shown and the tab strip is
 * hidden. Arguments control the title-bar buttons ("canBack", "isfrom") and can select a starting
 * tab once ("position"). The badge is refreshed in init, whenever the fragment is shown again, and
 * on each MessageNumX event.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ApprovalFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener {

    private ZentaRioTitleBar headerbar;
    private TabLayout tabBar;
    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;

    // true: the left button finishes the hosting activity
    private boolean canBack = false;
    /**
     * Parallel lists: the title at index i labels the fragment at index i, and both are filled
     * together in init.
     */
    private final List<String> tab = new ArrayList<>();
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approval;
    }

    @Override
    public void init() {
        super.init();

        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        tabBar = (TabLayout) findViewById(R.id.tab_bar);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }

        // A "TaskPendingActivity" origin or canBack both call setLeftImageVisi; only the remaining
        // case uses the base class's setHeader.
        if (getArguments() != null && "TaskPendingActivity".equals(getArguments().getString("isfrom"))) {
            headerbar.setLeftImageVisi();
        } else if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
        }

        messageNum();

        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickRight(View v) {
                // The right button posts MenuToggleEventR when canBack is set, otherwise a
                // MenuToggleEvent tagged "approval".
                if (canBack) {
                    EventEngine.post(new MenuToggleEventR(false ,true));
                } else {
                    EventEngine.post(new MenuToggleEvent(false, true, "approval"));
                }
            }

            @Override
            public void onClickLeft(View v) {
                // With canBack the left button closes the host activity; otherwise it opens
                // TaoYijiFragActivity with a fixed key.
                if (canBack) {
                    getActivity().finish();
                } else
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
            }
        });

        if (CApplication.is99) {
            headerbar.setTitle(getString(R.string.shenpi));
            tab.add(getString(R.string.home_daiding_shenpi));
            tab.add(getString(R.string.my_approved));
            tab.add(getString(R.string.my_submitted));
            fragmentList.add(new PendingApprovalFragment());
            fragmentList.add(MyApprovedFragment.newInstances(6));
            fragmentList.add(MyApprovedFragment.newInstances(1));
        } else {
            headerbar.setTitle(getString(R.string.daishenpi));
            tab.add(getString(R.string.home_daiding_shenpi));
            fragmentList.add(new PendingApprovalFragment());
        }

        // The strip is hidden when there is only one tab.
        tabBar.setVisibility(CApplication.is99 ? View.VISIBLE : View.GONE);

        // Linked before the adapter is set. TabLayout rebuilds its tabs when the pager's adapter
        // is assigned, so after setAdapter there is one tab per fragment.
        tabBar.setupWithViewPager(viewPager);

        adapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // The adapter supplies no page titles, so each tab gets a custom view whose text comes
        // from the tab list. Tab 0 starts bold to match the pager's initial page.
        for (int i = 0; i < tabBar.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabBar.getTabAt(i);
            if (tabAt != null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_view, null);
                TextView tv = view.findViewById(R.id.text);
                tv.setText(tab.get(i));
                if (i == 0) {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }
                tabAt.setCustomView(view);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Makes only the selected tab's label bold and sets every other label to the
                // default typeface.
                for (int i = 0; i < tabBar.getTabCount(); i++) {
                    TabLayout.Tab tabAt = tabBar.getTabAt(i);
                    if (tabAt != null && tabAt.getCustomView() != null) {
                        TextView tv = tabAt.getCustomView().findViewById(R.id.text);
                        if (tv != null) {
                            if (position == i) {
                                tv.setTypeface(Typeface.DEFAULT_BOLD);
                            } else {
                                tv.setTypeface(Typeface.DEFAULT);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClickSearch(View view) {
        // An empty Bundle is attached, so SearchActivity receives no extra data from here.
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected boolean hasEventLife() {
        // Returns true; onEventMainThread below handles MessageNumX events.
        return true;
    }

    /**
     * Serves the fragments built in init. FragmentPagerAdapter calls getItem only when the
     * fragment manager has no fragment for that position yet.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed whenever the adapter
            // is notified.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // "position" is used once: it is removed before use so later resumes do not jump back. A
        // value that does not parse as an int selects tab 0.
        if (getArguments() != null) {
            String position = getArguments().getString("position");
            if (viewPager != null && position != null) {
                getArguments().remove("position");
                try {
                    viewPager.setCurrentItem(Integer.parseInt(position));
                } catch (Exception e) {
                    viewPager.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            messageNum();
            if (adapter != null) {
                // getItem returns the fragment stored in fragmentList directly. When the parent is
                // shown again, the first tab is told it is visible, because it is not hidden
                // itself.
                Fragment item = adapter.getItem(0);
                if (item instanceof PendingApprovalFragment) {
                    item.onHiddenChanged(false);
                }
            }
        }
    }

    /**
     * The count text is always set, and the two views are switched by thresholds. For example, 0
     * gives setTzView(0) and setNumView(0); 5 gives setTzView(1) and setNumView(0); 150 gives
     * setTzView(0) and setNumView(1).
     */
    private void messageNum() {
        long messageNum = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNum + "");
        if (messageNum > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNum > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Same thresholds as messageNum, but applied to the count carried by the event rather than the
     * one held in RunTimeManager.
     */
    public void onEventMainThread(MessageNumX event) {
        headerbar.setTzText(event.messageNumX + "");
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
}
