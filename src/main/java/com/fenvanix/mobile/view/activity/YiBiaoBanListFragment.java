/*
 * Hosts a three-page ViewPager (a recent-view page, a my-created list and an all list) under a
 * title bar, with a row of three tab labels styled to match the page chosen by tapping. Its
 * settings come from a TopListBean and a canBack flag, given either to the two-argument
 * constructor or, after re-creation through the empty constructor, read back from the arguments
 * bundle in init. init registers with EventEngine, then builds the pages, the header and the tab
 * listeners in that order. canBack decides whether the title bar's left button finishes the host
 * activity or opens another screen, and which menu toggle event its right button posts.
 */
package com.fenvanix.mobile.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.barchart.mpchart.RecentViewFragment;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DashBoardListAdapter;
import com.fenvanix.mobile.adapter.ViewPagerFragmentAdapter;
import com.fenvanix.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.YiBiaoBanAlllListFragment;
import com.fenvanix.mobile.view.fragment.YiBiaoBanMyCreatListFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as both title bar listeners in initHeader, so the callbacks at the end of the
 * class are how the bar reaches this fragment.
 */
public class YiBiaoBanListFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnLeftOneClickListener {
    @BindView(R.id.zuijinchakan_tv)
    TextView zuijinchakanTv;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.zuijinchakan_line)
    View zuijinchakanLine;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private DashBoardListAdapter adapter;
    private List<BeauInfoDashBoardEntity> listdatas;

    @BindView(R.id.mycreat_tv)
    TextView mycreatTv;
    @BindView(R.id.mycreat_line)
    View mycreatLine;
    @BindView(R.id.all_yibiaoban_tv)
    TextView allYibiaobanTv;
    @BindView(R.id.all_yibiaoban_line)
    View allYibiaobanLine;
    @BindView(R.id.checkviewpager)
    ViewPager checkviewpager;
    @BindView(R.id.ll_zuijin)
    LinearLayout llZuijin;
    @BindView(R.id.ll_mycreat)
    LinearLayout llMycreat;
    @BindView(R.id.ll_allyibiaoban)
    LinearLayout llAllyibiaoban;

    RecentViewFragment mRecentViewFragment;
    YiBiaoBanAlllListFragment yiBiaoBanAlllListFragment;
    YiBiaoBanMyCreatListFragment myCreatListFragment;

    private boolean isfirst = true;
    private boolean canBack = false;//true 可以回退
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();
    /**
     * Created only when still null, so a later initViewpager call keeps the existing adapter
     * rather than making a new one.
     */
    public ViewPagerFragmentAdapter mViewPagerAdapter;
    /**
     * Null after the empty constructor until init restores it from the arguments; the two list
     * pages receive it along with canBack.
     */
    private MainMoreEntity.DataBean.TopListBean more_to_data;

    //实体名称
    public String mEntityName;
    //图标
    public String ImageID;

    /**
     * Needed for the framework to re-create the fragment. init then takes more_to_data and canBack
     * from the arguments the other constructor set.
     */
    public YiBiaoBanListFragment() {
    }

    /**
     * Keeps the values in fields for immediate use and also puts them in the arguments bundle
     * under "more_to_data" and "canBack", so a re-created instance can recover them in init.
     * more_to_data must be non-null, because getTab_name is called on it straight away.
     */
    public YiBiaoBanListFragment(MainMoreEntity.DataBean.TopListBean more_to_data, boolean canBack) {
        this.more_to_data = more_to_data;
        this.mEntityName = more_to_data.getTab_name();
        this.ImageID = this.more_to_data.getTable_style();
        this.canBack = canBack;
        Bundle args = new Bundle();
        args.putSerializable("more_to_data", more_to_data);
        args.putBoolean("canBack", canBack);
        setArguments(args);
    }

    @Override
    public void init() {
        super.init();
        // Null means the empty constructor was used; getArguments() is then dereferenced without a
        // check, so the arguments bundle must be present.
        if (more_to_data == null) {
            more_to_data = (MainMoreEntity.DataBean.TopListBean) getArguments().getSerializable("more_to_data");
            mEntityName = more_to_data.getTab_name();
            ImageID = more_to_data.getTable_style();
            canBack = getArguments().getBoolean("canBack");
        }
        EventEngine.register(this);
        // initViewpager calls SelectTab(0), which touches the bound tab views, and initHeader
        // reads canBack, so this order needs the views bound and the arguments restored above.
        initViewpager();
        initHeader();
        initListener();
        listdatas = new ArrayList<>();


    }

    /**
     * Builds new page fragments on each call. The order recent, my-created, all fixes pages 0, 1
     * and 2, which the tab listeners and SelectTab rely on.
     */
    private void initViewpager() {
        List<Fragment> list = new ArrayList<>();
        mRecentViewFragment = new RecentViewFragment();
        myCreatListFragment = new YiBiaoBanMyCreatListFragment(more_to_data,canBack);
        yiBiaoBanAlllListFragment = new YiBiaoBanAlllListFragment(more_to_data,canBack);
        list.add(mRecentViewFragment);
        list.add(myCreatListFragment);
        list.add(yiBiaoBanAlllListFragment);
        // An existing adapter is kept as it is, together with the pages it was first built with.
        if (mViewPagerAdapter == null) {
            // Pages are added to the child fragment manager of this fragment.
            mViewPagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), list);

        }
        // Starts on page 0 and styles that tab to match, since nothing else sets the tab styles
        // when the screen first shows.
        checkviewpager.setAdapter(mViewPagerAdapter);
        checkviewpager.setCurrentItem(0);
        SelectTab(0);
    }

    /**
     * Each tab row sets both the page and the tab style; the pager has no page-change listener
     * here, so the two stay matched only through these taps.
     */
    private void initListener() {
        llAllyibiaoban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkviewpager.setCurrentItem(2);
                SelectTab(2);
            }
        });
        llMycreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkviewpager.setCurrentItem(1);
                SelectTab(1);
            }
        });
        llZuijin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkviewpager.setCurrentItem(0);
                SelectTab(0);
            }
        });
    }

    private void initHeader() {
        // The left-one image shows only when canBack is true; its tap goes to onLeftOmeClick.
        headerbar.setLeftOneImageVisible(canBack);
        headerbar.setOnLeftOneClickListener(this);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setBarSearchView(0);
        headerbar.setLeftImage(getResources().getDrawable(R.drawable.setting_icon_sceleter));
        headerbar.setTitle(getString(R.string.yibiaoban));
    }


    @Override
    public int getLayoutId() {
        return R.layout.yibiaoban_list_frag;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The selected tab gets its line VISIBLE, colour color_407cff, bold text at 18sp; the other
     * two get their line GONE, near_by_text_666, normal text at 14sp. For example, SelectTab(1)
     * shows mycreatLine and enlarges mycreatTv to 18sp while the other two labels drop to 14sp. A
     * position outside 0 to 2 changes nothing.
     */
    public void SelectTab(int position) {
        switch (position) {
            case 0:
                zuijinchakanLine.setVisibility(View.VISIBLE);
                mycreatLine.setVisibility(View.GONE);
                allYibiaobanLine.setVisibility(View.GONE);
                zuijinchakanTv.setTextColor(getResources().getColor(R.color.color_407cff));
                mycreatTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                allYibiaobanTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                zuijinchakanTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mycreatTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                allYibiaobanTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                zuijinchakanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mycreatTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                allYibiaobanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 1:
                zuijinchakanLine.setVisibility(View.GONE);
                mycreatLine.setVisibility(View.VISIBLE);
                allYibiaobanLine.setVisibility(View.GONE);
                zuijinchakanTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                mycreatTv.setTextColor(getResources().getColor(R.color.color_407cff));
                allYibiaobanTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                zuijinchakanTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mycreatTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                allYibiaobanTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                zuijinchakanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mycreatTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                allYibiaobanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 2:
                zuijinchakanLine.setVisibility(View.GONE);
                mycreatLine.setVisibility(View.GONE);
                allYibiaobanLine.setVisibility(View.VISIBLE);
                zuijinchakanTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                mycreatTv.setTextColor(getResources().getColor(R.color.near_by_text_666));
                allYibiaobanTv.setTextColor(getResources().getColor(R.color.color_407cff));
                zuijinchakanTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mycreatTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                allYibiaobanTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                zuijinchakanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mycreatTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                allYibiaobanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
        }
    }

    @Override
    public void onLeftOmeClick(View view) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(YiBiaoBanListFragment.this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @Override
    public void onClickLeft(View view) {

    }

    @Override
    public void onClickRight(View view) {
        if(canBack){
            EventEngine.post(new MenuToggleEventR(false, true));
        }else{
            EventEngine.post(new MenuToggleEvent(false, true));
        }

    }
}
