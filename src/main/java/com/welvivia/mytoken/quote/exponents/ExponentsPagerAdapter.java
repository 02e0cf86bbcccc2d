/*
 * Supplies the pager pages: position 0 is the follow tab, and each later position p shows group
 * p-1 of the list given at construction.
 */
package com.welvivia.mytoken.quote.exponents;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.list.ClassifyIndexBean;

import java.util.ArrayList;

public class ExponentsPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<ClassifyIndexBean> dataList;

	public ExponentsPagerAdapter(FragmentManager fm, ArrayList<ClassifyIndexBean> data) {
		super(fm);
		this.dataList = data;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return FollowExponentsFragment.getFragment();
		} else {
			return DefaultExponentsFragment.getFragment(dataList.get(position - 1).title);
		}
	}

	@Override
	public int getCount() {
		// One extra page is added for the follow tab, so 3 groups give 4 pages and an empty list
		// still gives 1.
		return dataList.size() + 1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (position == 0) {
			return ResourceUtils.getResString(R.string.mine_follow);
		} else {
			return dataList.get(position - 1).title;
		}
	}
}
