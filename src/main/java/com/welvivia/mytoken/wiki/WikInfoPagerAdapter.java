/*
 * Builds one tab page per WikiCategory for the wiki detail pager. The list supplies the page count
 * and titles, and each entry's type picks which fragment to create, passed the shared category and
 * id. FragmentStatePagerAdapter can destroy and recreate pages, so getItem may run again for the
 * same position.
 */
package com.welvivia.mytoken.wiki;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.model.WikiCategory;
import com.welvivia.mytoken.quote.detail.CoinNewsFragment;

import java.util.ArrayList;

public class WikInfoPagerAdapter extends FragmentStatePagerAdapter {
    private String category;
    private String id;
    private ArrayList<WikiCategory> wikiCategoryList;


    public WikInfoPagerAdapter(FragmentManager fm, ArrayList<WikiCategory> wikiCategoryList, String category, String id) {
        super(fm);
        this.category = category;
        this.id = id;
        this.wikiCategoryList = wikiCategoryList;
    }

    @Override
    public Fragment getItem(int position) {
        // Only types 1, 2, 3 and 6 produce a page. Type 2 gets just the id, and type 6 also
        // receives the category entry itself.
        Fragment fragment = null;
        WikiCategory wikiCategory = wikiCategoryList.get(position);
        switch (wikiCategory.type) {
            case 1:
                fragment = WikiProjectFragment.getNewFragment(category, id);
                break;
            case 2:
                fragment = WikiProListFragment.getProListFragment(id);
                break;
            case 3:
                fragment = WikiRelatedFragment.getNewFragment(category, id);
                break;
            case 6:
                fragment = CoinNewsFragment.newFragment(wikiCategory, id, category);
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Count and titles read the list directly, so it must be non-null and must match what the
        // pager was told about.
        return wikiCategoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return wikiCategoryList.get(position).title;
    }
}
