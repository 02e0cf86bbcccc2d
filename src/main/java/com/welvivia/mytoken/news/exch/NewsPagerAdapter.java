/*
 * Supplies one pager page per NewsType and builds the matching tab headers. getItem picks the
 * fragment class from the type code and passes the type and any marketId in a Bundle. It records
 * each fragment it makes by position, so callers can reach it through getFragment. getTabView
 * shows the type's image, or its title when there is no image, and hands the title view to the
 * NewsType.
 */
package com.welvivia.mytoken.news.exch;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;

import java.util.ArrayList;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<NewsType> newsTypes;
    private Context context;
    private SparseArray<Fragment> fragmentArray;
    /**
     * Set only by the second constructor; when not empty it is passed to each page as
     * "tagMarketId".
     */
    private String marketId;

    public NewsPagerAdapter(FragmentManager fm, Context context, ArrayList<NewsType> newsTypes) {
        super(fm);
        this.context = context;
        this.newsTypes = newsTypes;
        fragmentArray = new SparseArray<>();
    }

    public NewsPagerAdapter(FragmentManager fm, Context context, String marketId, ArrayList<NewsType> newsTypes) {
        super(fm);
        this.context = context;
        this.newsTypes = newsTypes;
        this.marketId = marketId;
        fragmentArray = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        final NewsType newsType = newsTypes.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable(NewsFragment.TAG_TYPE, newsType);
        if (!TextUtils.isEmpty(marketId)) {
            bundle.putString("tagMarketId", marketId);
        }
        // The fragment shown depends on the news type code
        switch (newsType.type) {
            case 3:
                fragment = new IcoFragment();
                fragment.setArguments(bundle);
                // Every branch records its fragment. append replaces an entry whose position is
                // already present, so a page built again replaces its old fragment.
                fragmentArray.append(position, fragment);
                break;
            case 2:
            case 5:
                fragment = new TwittersFragment();
                fragment.setArguments(bundle);
                fragmentArray.append(position, fragment);
                break;
            // Types 8 and 7 get no bundle: type 8 takes no arguments, and type 7 is built from the
            // type's link alone.
            case 8:
                fragment = new NewsFlashFragment();
                fragmentArray.append(position, fragment);
                break;
            case 7:
                fragment = WebInfoFragment.newFragment(newsType.link, true);
                fragmentArray.append(position, fragment);
                break;
            default:
                fragment = new NewsFragment();
                fragment.setArguments(bundle);
                fragmentArray.append(position, fragment);
                break;
        }
        return fragment;
    }

    public Fragment getFragment(int position) {
        // Positions outside 0..getCount()-1 return null, and so does a position whose fragment was
        // never created.
        if (position < 0 || position >= getCount()) return null;
        return fragmentArray.get(position);
    }

    @Override
    public int getCount() {
        return newsTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return newsTypes.get(position).title;
    }

    public View getTabView(final int position) {
        final NewsType newsType = newsTypes.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.view_quote_title, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        ImageView imgAd = (ImageView) view.findViewById(R.id.img_ad);
        if (TextUtils.isEmpty(newsType.image)) {
            imgAd.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
        } else {
            imgAd.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(imgAd, newsType.image, 1);
            tvName.setVisibility(View.GONE);
        }
        newsType.setTextView(tvName);
        // Only the first tab is marked selected when it is created.
        if (position == 0) newsType.setInitSelected();
        return view;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged,
        // so getItem runs again and refreshes fragmentArray.
        return POSITION_NONE;
    }
}
