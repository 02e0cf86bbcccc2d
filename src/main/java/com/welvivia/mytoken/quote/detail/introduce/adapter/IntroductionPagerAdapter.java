package com.welvivia.mytoken.quote.detail.introduce.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvivia.mytoken.quote.FragmentListPagerAdapter;

import java.util.ArrayList;

/**
 * Tabs of the coin introduction. titlesList.get(i) labels fragmentList.get(i); both are rebuilt
 * by the host on every data change, with a new adapter each time. The pages already carry the
 * coin id and title in their arguments.
 */
public class IntroductionPagerAdapter extends FragmentListPagerAdapter {

    public IntroductionPagerAdapter(FragmentManager fm, String coinId, String coinTitle,
                                    ArrayList<String> titlesList, ArrayList<Fragment> fragmentList) {
        super(fm, fragmentList, titlesList);
    }

    /**
     * The tab set depends on which sections have data, so pages are never reused by position.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
