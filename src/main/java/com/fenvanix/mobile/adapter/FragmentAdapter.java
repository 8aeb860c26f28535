/*
 * Supplies a fixed list of fragments to a ViewPager and takes each page title from the titles
 * string resources by position.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvanix.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
	List<Fragment> fragmentList = new ArrayList<Fragment>();
	public int[] titles = {R.string.Details,R.string.xiangqing,R.string.beau_info_about};
	Context mcontext;

	public FragmentAdapter(FragmentManager fm, List<Fragment> mfragmentList, Context mcontext) {
		super(fm);
		this.fragmentList = mfragmentList;
		this.mcontext = mcontext;

	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are read by index, so the pager can hold at most three fragments; a fourth would
		// index past the array.
		return mcontext.getString(titles[position]);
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
		// Delegating keeps PagerAdapter's default of POSITION_UNCHANGED, so existing pages stay in
		// place after notifyDataSetChanged.
		return super.getItemPosition(object);
	}

}
