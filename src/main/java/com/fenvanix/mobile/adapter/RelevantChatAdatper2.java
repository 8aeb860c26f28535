/*
 * Pages the given fragments in order and titles them from three string resources. The list and
 * context come only from the three-argument constructor; the one-argument form leaves both null.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvanix.mobile.R;

import java.util.ArrayList;

public class RelevantChatAdatper2 extends FragmentPagerAdapter {

    ArrayList<Fragment> list;
    Context mcontext;

    public RelevantChatAdatper2(FragmentManager fm) {
        super(fm);
    }

    public RelevantChatAdatper2(FragmentManager fm, ArrayList<Fragment> list, Context context) {
        super(fm);
        this.list = list;
        this.mcontext = context;
    }

    /**
     * Only positions 0 to 2 have titles; asking for a fourth page's title throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] titles = {
            R.string.personal_news,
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
        // The page count follows the held list, so that list must not grow past the three titles.
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
