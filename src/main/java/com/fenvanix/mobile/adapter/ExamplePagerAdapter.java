package com.fenvanix.mobile.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the given fragments, in list order. The list is read on each call, so a caller may
 * change it and call notifyDataSetChanged.
 */
public class ExamplePagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public ExamplePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Each fragment pages under its own id, so the pager's tag names it: a new adapter with new
     * fragments shows those, not the older ones the manager still holds under the same pager id.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
