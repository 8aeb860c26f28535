/*
 * Pages a given list of fragments in order and titles each page from a table of string resources.
 * Only the three-argument constructor sets the list and context that getCount, getItem and
 * getPageTitle read.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvanix.mobile.R;

import java.util.ArrayList;

public class RelevantChatAdatper extends FragmentPagerAdapter {
    ArrayList<Fragment> list;
    Context mcontext;

    public RelevantChatAdatper(FragmentManager fm) {
        super(fm);
    }

    public RelevantChatAdatper(FragmentManager fm, ArrayList<Fragment> list, Context context) {
        super(fm);
        this.list = list;
        this.mcontext = context;
    }

    /**
     * Six entries, with the first three repeated, so only positions 0 to 5 have titles; a higher
     * position throws ArrayIndexOutOfBoundsException.
     */
    public int[] titles =  {
            R.string.beau_info_genzong,
            R.string.beau_info_information,
            R.string.beau_info_about,
            R.string.beau_info_genzong,
            R.string.beau_info_information,
            R.string.beau_info_about
    };

    @Override
    public CharSequence getPageTitle(int position) {
        return mcontext.getString(titles[position]);
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
