/*
 * Hosts the exchange section of the quotes screen: a tab strip over a three-page ViewPager, a
 * banner area, and collection and filter icons that show only on the first page. newInstance
 * stores the smart group id in the arguments, onCreateView inflates and binds the views, and
 * onAfterCreate reads that id, clears leftover child fragments and attaches an
 * ExchangePagerAdapter that wires the icons to the first page. setBanners can be called afterwards
 * to fill or hide the banner area.
 */
package com.welvivia.mytoken.quote.quotelist.exchange;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.banner.AdBanner;
import com.welvivia.mytoken.model.banner.MarketBanner;
import com.welvivia.mytoken.quote.coinhelper.BannerHolder;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class ExchangeContainerFragment extends BaseFragment {


    SlidingTabLayout tabTitle;
    ViewPager vpContainer;
    Banner banner;
    FrameLayout layoutBanner;
    ImageView iv_ex_collection;
    ImageView iv_ex_filter;

    public ExchangeContainerFragment() {

    }

    public static ExchangeContainerFragment newInstance(int smartGroupId) {
        ExchangeContainerFragment fragment = new ExchangeContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("smartGroupId", smartGroupId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_exchange_container, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        // Removing all child fragments first means the FragmentPagerAdapter below builds fresh
        // pages through getItem instead of reattaching ones it finds by tag, so the icon listeners
        // set up in getItem get installed.
        clearFragments();
        // Without arguments, as when the fragment is not built through newInstance, no adapter is
        // set and the pager stays empty.
        if (getArguments() != null) {
            int smartGroupId = getArguments().getInt("smartGroupId");
            // A limit of 3 keeps all three pages alive while swiping between them.
            vpContainer.setOffscreenPageLimit(3);
            vpContainer.setAdapter(new ExchangePagerAdapter(getChildFragmentManager(), smartGroupId, iv_ex_collection,iv_ex_filter));
            tabTitle.setViewPager(vpContainer);
            vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Only page 0, the ExchangeFragment, drives the collection and filter icons,
                    // so they are hidden on the futures and DEX pages.
                    if(position == 0){
                        iv_ex_collection.setVisibility(View.VISIBLE);
                        iv_ex_filter.setVisibility(View.VISIBLE);
                    }else{
                        iv_ex_collection.setVisibility(View.GONE);
                        iv_ex_filter.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void clearFragments(){
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getFragments().size() > 0) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    public void setBanners(ArrayList<MarketBanner> banner) {
        // Does nothing before the views are bound or after unbind; a null or empty list leaves the
        // banner area hidden.
        if (layoutBanner == null) {
            return;
        }
        layoutBanner.setVisibility(View.GONE);
        if (banner == null || banner.size() == 0) {
            return;
        }
        layoutBanner.setVisibility(View.VISIBLE);

        BannerHolder bannerHolder = new BannerHolder(layoutBanner, false);
        ArrayList<AdBanner> adBanners = new ArrayList<>();
        // Each MarketBanner is copied into an AdBanner, link to link and img_url to imageUrl,
        // since setUpBanner takes a list of AdBanner items.
        for(MarketBanner marketBanner : banner){
            AdBanner adBanner = new AdBanner();
            adBanner.link = marketBanner.link;
            adBanner.imageUrl = marketBanner.img_url;
            adBanners.add(adBanner);
        }
        bannerHolder.setUpBanner(adBanners);
    }
}
