/*
 * Shows a hot-search screen of tabbed pages with an optional advert banner above them.
 * onCreateView inflates the layout and binds the view fields. onAfterCreate then wires the pager
 * to its adapter and tab strip and starts a network request. When that request succeeds, setBanner
 * either hides the banner container or turns the returned adverts into banner items. onDestroyView
 * unbinds the views, which is why the callback checks banner for null before it touches any view.
 */
package com.welvivia.mytoken.quote.hot;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.banner.AdBanner;
import com.welvivia.mytoken.model.banner.HotSearchAdBanner;
import com.welvivia.mytoken.model.quote.HotSearchBean;
import com.welvivia.mytoken.quote.coinhelper.BannerHolder;
import com.welvivia.mytoken.tools.Umeng;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class HotSearchContainerFragment extends BaseFragment {
    SlidingTabLayout tabTitle;
    ViewPager vpContainer;
    Banner banner;
    FrameLayout layoutBanner;

    public static HotSearchContainerFragment getFragment() {
        return new HotSearchContainerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Null is passed as the parent, so the root's layout params are not resolved against a
        // container here.
        View contentView = inflater.inflate(R.layout.fragment_hot_search_container, null, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        HotPagerAdapter adapter = new HotPagerAdapter(getChildFragmentManager());
        vpContainer.setAdapter(adapter);
        tabTitle.setViewPager(vpContainer);
        // Setting the off-screen limit to the page count keeps every page alive once it is
        // created, so switching tabs does not rebuild it; with 3 pages the limit is 3.
        vpContainer.setOffscreenPageLimit(adapter.getCount());
        lodeData();
    }

    private void lodeData() {
        // Uses the request class from the market package with no parameters. Errors are ignored,
        // so the banner container keeps its layout default.
        com.welvivia.mytoken.quote.market.HotSearchRequest request = new com.welvivia.mytoken.quote.market.HotSearchRequest(new DataCallback<Result<HotSearchBean>>() {
            @Override
            public void onSuccess(Result<HotSearchBean> result) {
                if (result.isSuccess()) {
                    // The response may arrive after onDestroyView has cleared the bound fields;
                    // returning here avoids touching views that no longer exist.
                    if (banner == null) return;
                    setBanner(result.data.adList);
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
        request.setParams();
        request.doRequest(null);
    }

    /**
     * A null or empty list hides the container with GONE, so it takes no space. Otherwise the
     * container is shown, a show event is reported through Umeng, and then the banner is built.
     */
    public void setBanner(ArrayList<HotSearchAdBanner> adList) {
        if (adList == null || adList.size() == 0) {
            layoutBanner.setVisibility(View.GONE);
            return;
        }
        layoutBanner.setVisibility(View.VISIBLE);
        Umeng.adHotSearchShow();
        BannerHolder bannerHolder = new BannerHolder(layoutBanner, false, 1);
        ArrayList<AdBanner> list = new ArrayList<>();
        AdBanner adBanner;
        // Each HotSearchAdBanner is copied field by field into an AdBanner, with img_jump_url
        // mapped to link, because BannerHolder takes AdBanner items; the order is kept.
        for (HotSearchAdBanner hotSearchAdBanner : adList) {
            adBanner = new AdBanner();
            adBanner.link = hotSearchAdBanner.img_jump_url;
            adBanner.imageUrl = hotSearchAdBanner.imageUrl;
            adBanner.id = hotSearchAdBanner.id;
            list.add(adBanner);
        }
        bannerHolder.setUpBanner(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields, so a pending request callback sees banner
        // as null.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }
}
