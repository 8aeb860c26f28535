/*
 * Fragment pager adapter that pages over its own copy of a fragment list. addData appends pages
 * and changeData swaps the whole list. destroyItem never detaches anything, so pages leave the
 * FragmentManager only through changeData or clear. After notifyDataSetChanged, getItemPosition
 * reports fragments no longer in the list as POSITION_NONE, so the pager drops and rebuilds those
 * pages.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class RelevantChatAdatperForTwo extends FragmentPagerAdapter {
    Context mcontext;
    ArrayList<Fragment> list;

    /**
     * With this constructor list stays null, so addData and changeData skip all their work.
     */
    public RelevantChatAdatperForTwo(FragmentManager fm) {
        super(fm);
    }

    private FragmentManager mFragmentManager; // Fragment管理对象
    private FragmentTransaction mCurTransaction = null;

    public RelevantChatAdatperForTwo(FragmentManager fm, ArrayList<Fragment> list, Context mContext) {
        super(fm);
        mFragmentManager=fm;
        // list is still null on entry to a constructor, so this branch always runs. It fills a new
        // ArrayList with the caller's fragments, so later changes to the caller's list do not
        // reach the adapter.
        if (null == this.list) {
            this.list = new ArrayList<>();
            this.list.addAll(list);
            this.mcontext = mContext;
        }
    }

    public void addData(ArrayList<Fragment> fragments){
        if(this.list != null){
            this.list.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    /**
     * Pages that the new list drops leave the FragmentManager, so the position tags find the new
     * pages, and getItemPosition has the pager build them again.
     */
    public void changeData(ArrayList<Fragment> fragments) {
        if (this.list != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : this.list) {
                // Only fragments that are missing from the new list and currently added are
                // removed. For example, old [A, B] and new [B, C] removes only A.
                // commitNowAllowingStateLoss finishes the removal before notifyDataSetChanged asks
                // the pager to rebuild.
                if (!fragments.contains(fragment) && fragment.isAdded()) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitNowAllowingStateLoss();
            this.list.clear();
            this.list.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    List<BeanXuanTingData> listTitle = new ArrayList<>();

    /**
     * Removes the fragment stored under the pager tag for each position 0 to size-1 in this
     * container. It commits at once and resets mCurTransaction, so the next call starts a fresh
     * transaction.
     */
    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i=0;i<list.size();i++)
        {
            final long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;

    }

    /**
     * Builds the same tag format FragmentPagerAdapter gives its pages. For example, container id
     * 42 and item id 3 give "android:switcher:42:3".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * clear() and changeData are the only places in this class that remove page fragments from the
     * FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragments are kept instead of being destroyed.
    }



    @Override
    public int getItemPosition(Object object) {
       // Fragments still in the list get the superclass answer, which is POSITION_UNCHANGED.
       return list.contains(object) ? super.getItemPosition(object) : POSITION_NONE;
    }
}
