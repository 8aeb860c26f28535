/*
 * Feeds a ViewPager from a fixed list of views, adding each page to the container when it is
 * created and removing it when it is destroyed; each page view serves as its own key.
 */
package com.fenvanix.mobile.view.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class AchievementPagerAdapter   extends PagerAdapter {

    ArrayList<View> mpagerList = new ArrayList<>();

    public AchievementPagerAdapter(ArrayList<View> pagerList) {
        // Stores the caller's list reference, replacing the empty initial list.
        this.mpagerList = pagerList;
    }
    @Override
    public int getCount() {
        return mpagerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every element must be a BasePager, or this cast throws ClassCastException.
        BasePager basePager = (BasePager) mpagerList.get(position);

        container.addView(basePager);

        return basePager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
