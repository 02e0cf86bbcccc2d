/*
 * Shows a tab strip linked to a ViewPager whose pages come from MarketCapTabPagerAdapter, plus a
 * banner area that stays hidden until setBanners gets a non-empty list. ButterKnife binds the
 * views in onCreateView and unbinds them in onDestroyView.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.banner.AdBanner;
import com.welvivia.mytoken.model.banner.MarketBanner;
import com.welvivia.mytoken.quote.coinhelper.BannerHolder;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class MarketCapTabFragment extends BaseFragment {

    SlidingTabLayout tabTitle;
    ViewPager vpContainer;
    Banner banner;
    FrameLayout layoutBanner;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_market_cap_tab, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Page fragments left in the child manager would be reused by tag instead of being rebuilt
        // by getItem, so they are removed before the adapter is attached.
        clearFragments();
        MarketCapTabPagerAdapter adapter = new MarketCapTabPagerAdapter(getChildFragmentManager());
        // The limit equals the tab count (8), so each page stays alive once it has been created.
        vpContainer.setOffscreenPageLimit(adapter.titles.length);
        vpContainer.setAdapter(adapter);
        // Runs after setAdapter because the tab strip reads its titles from the pager's adapter.
        tabTitle.setViewPager(vpContainer);
    }

    private void clearFragments() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getFragments().size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }
    }

    /**
     * Does nothing before the views are bound or after they are unbound. A null or empty list
     * hides the banner area, because it is hidden before the check. Otherwise, each MarketBanner's
     * link and img_url are copied into an AdBanner for BannerHolder.
     */
    public void setBanners(ArrayList<MarketBanner> marketBanners) {
        if (layoutBanner == null) return;
        layoutBanner.setVisibility(View.GONE);
        if (marketBanners == null || marketBanners.size() == 0) return;
        layoutBanner.setVisibility(View.VISIBLE);
        BannerHolder holder = new BannerHolder(layoutBanner, false);
        ArrayList<AdBanner> list = new ArrayList<>();
        for (MarketBanner banner : marketBanners) {
            AdBanner adBanner = new AdBanner();
            adBanner.link = banner.link;
            adBanner.imageUrl = banner.img_url;
            list.add(adBanner);
        }
        holder.setUpBanner(list);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
