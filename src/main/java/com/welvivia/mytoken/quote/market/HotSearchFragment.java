/*
 * Shows hot-searched coins in a pull-to-refresh RecyclerView, with an optional ad banner above
 * them. After the view is inflated and bound, onAfterCreate starts the first request and wires
 * both pull-to-refresh and a "red_up" broadcast to reload the same data. Every response turns the
 * refresh spinner off. A successful one creates the adapter the first time and updates it
 * afterwards. The receiver is registered in onAfterCreate and unregistered in whenDestroy, so
 * those two calls stay paired.
 */
package com.welvivia.mytoken.quote.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.banner.AdBanner;
import com.welvivia.mytoken.model.banner.HotSearchAdBanner;
import com.welvivia.mytoken.model.quote.HotSearchBean;
import com.welvivia.mytoken.quote.coinhelper.BannerHolder;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;
import com.welvivia.mytoken.tools.Umeng;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class HotSearchFragment extends BaseFragment implements SortLayout.OnSortAction {
    Banner banner;
    FrameLayout layoutBanner;
    RecyclerView rvData;
    SwipeRefreshLayout refreshLayout;
    SortLayout sortLayout;
    private HotSearchAdapter adapter;
    /**
     * On the "red_up" broadcast, the sort header is switched with setHotSearchText(true) before
     * reloading, unlike the false used on first load.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sortLayout.setHotSearchText(true);
            lodeData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflating with a null parent means the inflater does not apply the root's layout params
        // from a parent.
        View view = inflater.inflate(R.layout.fragment_hot_search, null);
        // Fills banner, layoutBanner, rvData, refreshLayout and sortLayout through the generated
        // binder; onDestroyView undoes it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Shows the spinner before the first request. The request callbacks turn it off.
        refreshLayout.setRefreshing(true);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        sortLayout.setUpWithHotSearch(this);
        sortLayout.setHotSearchText(false);
        lodeData();
        // Pull-to-refresh reruns the same request as the first load.
        refreshLayout.setOnRefreshListener(this::lodeData);
        if (getActivity() != null) {
            // The receiver is registered on the host activity, so it stays active past this
            // fragment's view until whenDestroy removes it.
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
        }
    }

    /**
     * Builds and sends a new HotSearchRequest on each call. The callback can run after
     * onDestroyView has nulled the bound views, which is why refreshLayout and rvData are
     * null-checked before use.
     */
    private void lodeData() {
        HotSearchRequest mRequest = new HotSearchRequest(new DataCallback<Result<HotSearchBean>>() {
            @Override
            public void onSuccess(Result<HotSearchBean> result) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (result.isSuccess()) {
                    // The adapter is created only once, and later results go through updateData.
                    // If rvData is already null, no adapter is made, and the next successful
                    // result tries again.
                    if (adapter == null) {
                        if (rvData != null) {
                            adapter = new HotSearchAdapter(getContext(), result.data.hotSearchList,
                                    result.data.legalCurrencySymbol, result.data.logos);
                            rvData.setAdapter(adapter);
                        }
                    } else {
                        adapter.updateData(result.data.hotSearchList, result.data.legalCurrencySymbol, result.data.logos);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        mRequest.setParams();
        mRequest.doRequest(null);
    }

    /**
     * A null or empty list hides the banner container. Otherwise, each HotSearchAdBanner is copied
     * into an AdBanner: the jump URL becomes link, and the image URL and id are kept. The copies
     * are handed to a new BannerHolder built on layoutBanner.
     */
    public void setBanner(ArrayList<HotSearchAdBanner> list) {
        if (list == null || list.size() == 0) {
            layoutBanner.setVisibility(View.GONE);
            return;
        }
        layoutBanner.setVisibility(View.VISIBLE);
        Umeng.adHotSearchShow();
        BannerHolder bannerHolder = new BannerHolder(layoutBanner, false, 1);
        ArrayList<AdBanner> bannerArrayList = new ArrayList<>();
        for (HotSearchAdBanner bean : list) {
            AdBanner banner = new AdBanner();
            banner.link = bean.img_jump_url;
            banner.imageUrl = bean.imageUrl;
            banner.id = bean.id;
            bannerArrayList.add(banner);
        }
        bannerHolder.setUpBanner(bannerArrayList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Sort actions have no effect in this fragment.
     */
    @Override
    public void onSortAction(SortItem sortItem) {
    }

    @Override
    public void whenDestroy() {
        // unregisterReceiver throws if the receiver was never registered, for example when
        // getActivity() was null in onAfterCreate. The catch only prints the stack trace.
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
