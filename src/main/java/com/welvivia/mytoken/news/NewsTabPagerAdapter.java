/*
 * Supplies one child fragment per NewsTab to a ViewPager and builds the custom header view for
 * each tab. getItem picks the fragment kind from the tab's type and smartGroupId and records the
 * fragment in fragmentArray under its position, and destroyItem removes that entry again, so
 * getFragment only finds pages the pager still holds. setSubscribe must be called before the pager
 * asks for pages, because the value is copied into a MediaSubscribeFragment's arguments when that
 * page is created.
 */
package com.welvivia.mytoken.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.FavoriteFragment;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.news.NewsTab;
import com.welvivia.mytoken.news.newsflash.MediaSubscribeFragment;
import com.welvivia.mytoken.news.newsflash.NewsEarlyFragment;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;
import com.welvivia.mytoken.quote.quotelist.ParentStatusListener;

import java.util.ArrayList;

public class NewsTabPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private ArrayList<NewsTab> newsTypes;
    /**
     * Live fragments keyed by pager position. getItem fills it and destroyItem clears it, so a
     * position without an entry yields null from getFragment.
     */
    private SparseArray<Fragment> fragmentArray;
    private ParentStatusListener parentStatusListener;
    /**
     * Read only when a MediaSubscribeFragment is created, so a later setSubscribe call does not
     * reach a page that already exists.
     */
    private int subscribe;

    public NewsTabPagerAdapter(FragmentManager fm, Context context, ArrayList<NewsTab> newsTypes, ParentStatusListener parentStatusListener) {
        super(fm);
        this.context = context;
        this.newsTypes = newsTypes;
        fragmentArray = new SparseArray<>();
        this.parentStatusListener = parentStatusListener;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * Builds a new fragment each time the pager needs this page. The tab itself is passed in the
     * "tagTab" argument of the bundle.
     */
    public Fragment getItem(int position) {
        NewsTab newsTab = newsTypes.get(position);
        Fragment fragment;
        Bundle bundle = new Bundle();
        bundle.putParcelable("tagTab", newsTab);
        // Tabs of type 7 open WebInfoFragment on the tab's link. Other tabs are chosen by
        // smartGroupId: 214 gives MediaSubscribeFragment, 218 gives FavoriteFragment, and any
        // other value gives NewsEarlyFragment.
        if (newsTab.type != 7) {
            if (newsTab.smartGroupId == 214) {
                fragment = new MediaSubscribeFragment();
                bundle.putInt("subscribe", subscribe);
                fragment.setArguments(bundle);
            } else if (newsTab.smartGroupId == 218) {
                fragment = new FavoriteFragment();
            } else {
                fragment = new NewsEarlyFragment();
                ((NewsEarlyFragment) fragment).setParentStatusListener(parentStatusListener);
                fragment.setArguments(bundle);
            }
        } else {
            fragment = WebInfoFragment.newFragment(newsTab.link, true);
        }
        // When the position key already exists, SparseArray.append falls back to put and replaces
        // the entry, so a recreated page overwrites the old reference.
        fragmentArray.append(position, fragment);
        return fragment;
    }

    /**
     * Callers pass ViewPager.getCurrentItem(). The result is null for a negative position or for a
     * page that is not currently held.
     */
    public Fragment getFragment(int position) {
        if (position >= 0) {
            return fragmentArray.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return newsTypes.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as gone on
        // notifyDataSetChanged, so all pages are rebuilt through getItem.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the tab's image string when one is set, and its name otherwise. For
        // example, a tab with an empty image and the name "Latest" is titled "Latest".
        if (TextUtils.isEmpty(newsTypes.get(position).image)) {
            return newsTypes.get(position).name;
        } else {
            return newsTypes.get(position).image;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Keeps fragmentArray in step with the pager, so getFragment does not return a page the
        // pager has destroyed.
        fragmentArray.remove(position);
    }

    /**
     * The header shows either the tab image or the name, never both. The name TextView is handed
     * to the NewsTab through setTextView, and the tab at position 0 also gets setInitSelected.
     */
    public View getTabView(int position) {
        NewsTab newsTab = newsTypes.get(position);
        // Inflated with a null parent, so layout parameters from the XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_quote_title, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        ImageView imgAd = view.findViewById(R.id.img_ad);
        if (TextUtils.isEmpty(newsTab.image)) {
            imgAd.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
        } else {
            imgAd.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(imgAd, newsTab.image, 0);
            tvName.setVisibility(View.GONE);
        }
        newsTab.setTextView(tvName);
        if (position == 0) {
            newsTab.setInitSelected();
        }
        return view;
    }
}
