/*
 * Hosts a three-page dashboard screen made of a title bar, a tab strip and a pager whose pages are
 * a detail fragment, a list fragment and an all-list fragment. init first fills the tab titles. It
 * then calls initView, which reads the canBack argument, sets up the title bar and pager and
 * builds the tab strip. Last, MessageSetNCL shows the current message count. The canBack flag, set
 * through newInstance, decides what the left and right title-bar buttons do, while the search and
 * create buttons open other screens.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ExamplePagerAdapter;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.view.activity.NewCreateListActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.CustomViewPager;
import com.fenvanix.mobile.widget.titles.ScaleTransitionPagerTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class DashboardFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {

    private String[] CHANNELS = null;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.pager)
    CustomViewPager mViewPager;


    /**
     * Tab titles, one per pager page: entry i labels nDataList entry i, so both lists must keep
     * the same order and length.
     */
    private List<String> mDataList = new ArrayList<String>();
    private ExamplePagerAdapter mExamplePagerAdapter = null;
    /**
     * Stays false unless newInstance stored true in the arguments; it is read once in initView.
     */
    private boolean canBack = false;

    @Override
    public void init() {
        super.init();
        // Titles must be in place before initView builds the navigator, because its adapter's
        // getCount and getTitleView read mDataList.
        mDataList.add(getResources().getString(R.string.str_db_tab_one));
        mDataList.add(getResources().getString(R.string.str_db_tab_two));
        mDataList.add(getResources().getString(R.string.str_db_tab_three));
        initView();
        // Shows the stored count at once, before any MessageNumX event arrives.
        MessageSetNCL();
    }

    /**
     * putBoolean takes a primitive, so a null canBack is unboxed and throws NullPointerException;
     * callers must pass true or false.
     */
    public static DashboardFragment newInstance(Boolean canBack) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putBoolean("canBack", canBack);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // A fragment created through the plain constructor has no arguments and keeps canBack
        // false.
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this::onClickSearch);
        headerbar.setSearchGoneView(0);
        // The left image is hidden here and shown again only in back mode; otherwise the inherited
        // setHeader configures the bar.
        headerbar.setLeftImageGone();
        headerbar.setCreateGoneView(0);
        headerbar.setTitle(getString(R.string.str_db_title));

        if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
        }

        // Page order must match the three titles added in init.
        nDataList = new ArrayList<>();
        nDataList.add(new DashboardDetailFragment());
        nDataList.add(new DashboardListFragment());
        nDataList.add(new DashboardAllListFragment());
        // Using the child fragment manager ties the pages to this fragment's lifecycle rather than
        // the activity's.
        mExamplePagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(), nDataList);
        mViewPager.setAdapter(mExamplePagerAdapter);
        // Swiping is turned off here; tab clicks still change pages through setCurrentItem.
        mViewPager.setScrollEnabled(false);
        initMagicIndicator();
    }

    /**
     * Applies the same display rule as MessageSetNCL, using the event's count. For example, 150
     * sets the text "150", calls setTzView(1), and then, being over 99, calls setTzView(0) and
     * setNumView(1). A count of 1 to 99 only calls setTzView(1), and 0 or less calls setTzView(0)
     * and setNumView(0).
     */
    public void onEventMainThread(MessageNumX event) {
        headerbar.setTzText(event.messageNumX+"");
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }


    public void MessageSetNCL() {
        // Reads the count kept in RunTimeManager, so the badge is filled in even if no event has
        // been delivered yet.
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx+"");
        if (messageNx > 0) {
            headerbar.setTzView(1);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }





    private List<Fragment> nDataList;//数据集合

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the full width; with every weight at 1.0 each of
        // the three tabs gets an equal share.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 for a null list, so the navigator then draws no tabs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(mDataList.get(index));
                scaleTransitionPagerTitleView.setTextSize(17);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#616161"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#407cff"));
                // index is final so the click listener can capture which page this title belongs
                // to.
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 24dp width set below, whatever the
                // title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setColors(Color.parseColor("#407cff"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0F;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scroll and selection changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void onClickSearch(View view) {
        List<MenuModel> sendmenus = new ArrayList<>();
        // The cast requires the host activity to be MainUIActivity; any other host throws
        // ClassCastException.
        sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires the list's runtime type to implement Serializable.
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onClickLeft(View view) {
        // In back mode the left button closes the host activity; otherwise it opens another screen
        // with a fixed key.
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");

        }
    }

    @Override
    public void onClickRight(View view) {
        // The event type depends on canBack, and both are posted with the same (false, true)
        // arguments.
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClickCreate(View view) {
        // mContext is inherited from BaseFragment.
        Intent intent = new Intent(mContext, NewCreateListActivity.class);
        startActivity(intent);
    }

}
