/*
 * Supplies the pager's pages, each built with the same search category. Positions 0 to 3 give the
 * news, fast news, post card and calendar fragments, matching the radio button indices in
 * SearchNewsFragment. getCount fixes the page count at four.
 */
package com.welvivia.mytoken.search.results.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.model.SearchCategory;

public class SearchNewsPagerAdapter extends FragmentPagerAdapter {
    private SearchCategory searchCategory;

    public SearchNewsPagerAdapter(FragmentManager fm, SearchCategory searchCategory) {
        super(fm);
        this.searchCategory = searchCategory;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return SearchNewsChildrenFragment.getFragment(searchCategory);
            case 1:
                return SearchFastNewsFragment.getFragment(searchCategory);
            case 2:
                return SearchPostCardFragment.getFragment(searchCategory);
            // Handles position 3, and any other index, with the calendar page.
            default:
                return SearchCalendarFragment.getFragment(searchCategory);
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
