package com.fenvanix.mobile.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pages of fragments for a ViewPager. It listens to the pager itself and passes the page changes
 * on to an OnExtraPageChangeListener.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private final List<? extends Fragment> fragments;
    private OnExtraPageChangeListener onExtraPageChangeListener;

    public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<? extends Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        viewPager.addOnPageChangeListener(this);
    }

    public void setOnExtraPageChangeListener(OnExtraPageChangeListener listener) {
        this.onExtraPageChangeListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrollStateChanged(state);
        }
    }

    /** Page change callbacks; override the ones needed. */
    public static class OnExtraPageChangeListener {
        public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onExtraPageSelected(int position) {
        }

        public void onExtraPageScrollStateChanged(int state) {
        }
    }
}
