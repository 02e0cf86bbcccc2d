/*
 * Shows a paged, pull-to-refresh list of markets for one coin tab and opens a market's website
 * when a row is tapped. onAfterCreate reads the tab's NewsType and ids from the arguments, wires
 * the refresh and load-more listeners, and starts the first refresh 200 ms later. Each load builds
 * a new CoinMarketListRequest. Its callback either replaces marketList on a refresh or appends to
 * it on a load-more. page counts the pages already loaded, and the adapter is created on the first
 * successful response and only notified after that.
 */
package com.welvivia.mytoken.quote.detail.news;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.market.TradeMarketAdapter;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

import java.util.ArrayList;

/**
 * 货币详情-交易市场
 */
public class CoinMarketListFragment extends BaseFragment {
    /**
     * 从传进来的NewsType中获取 keyword,type,tag
     */
    public static final String TAG_TYPE = "tagType";

    private static final String TAG_COIN = "tagCoin";

    QuoteListView lvList;
    SwipeRefreshLayout layoutRefresh;

    private TradeMarketAdapter marketAdapter;
    private ArrayList<Market> marketList;
    private boolean isRefresh;
    /**
     * Number of the last page merged into marketList; it is set to 1 on refresh and grows by one
     * per successful load-more.
     */
    private int page;
    private NewsType newsType;
    private String comId;
    private String marketId;

    private CoinMarketListRequest marketListRequest;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.acitivity_market_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // These keys are the ones CoinNewsPagerAdapter writes into each page's bundle; a missing
        // id leaves the field null, and the request then omits it.
        newsType = getArguments().getParcelable(TAG_TYPE);
        comId = getArguments().getString("comIdTag");
        marketId = getArguments().getString("marketIdTag");
        marketList = new ArrayList<>();
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        // The first load is posted with a delay so the spinner is shown; the null check skips it
        // if the view field has been cleared by the time the task runs.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }, 200);
        lvList.setOnLoadMore(() -> loadData(false));
        lvList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // position is used directly as the index into marketList, the same list the adapter
            // was built over.
            String website = marketList.get(position).website;
            if (TextUtils.isEmpty(website)) {
                return;
            }
            Uri uri = Uri.parse(website);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // startActivity throws ActivityNotFoundException when nothing handles the URI, so
            // catching it makes such a tap do nothing instead of crashing.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can open this website.
            }
        });
    }

    private void loadData(boolean isRefresh) {
        // Kept in a field as the latest mode; the callback uses the value captured for this request
        // to know whether its response replaces the list or extends it.
        this.isRefresh = isRefresh;
        marketListRequest = new CoinMarketListRequest(new DataCallback<Result<MarketList>>() {
            @Override
            public void onSuccess(Result<MarketList> result) {
                // A response can arrive after the views or the context are gone; in that case
                // nothing is touched.
                if (layoutRefresh == null || getContext() == null) {
                    return;
                }
                // Both indicators stop before the success check, so a failed response also ends
                // the spinner and the loading footer.
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                ArrayList<Market> list = result.data.marketList;
                // A null list leaves marketList and page unchanged.
                if (list == null) {
                    return;
                }
                // Example: after a refresh page is 1; the next load-more asks for page 2 and, on
                // success, sets page to 2, so the one after asks for page 3.
                if (isRefresh) {
                    marketList.clear();
                    page = 1;
                } else {
                    page++;
                }
                marketList.addAll(list);
                // A full page of PAGE_SIZE (20) items keeps load-more enabled; a shorter one, such
                // as 13 items, turns it off.
                lvList.setHasMore(list.size() == CoinMarketListRequest.PAGE_SIZE);
                if (marketAdapter == null) {
                    marketAdapter = new TradeMarketAdapter(getContext(), marketList);
                    lvList.setAdapter(marketAdapter);
                } else {
                    marketAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                ToastUtils.makeToast(errorMsg);
            }
        });
        // A refresh always asks for page 1; a load-more asks for the page after the last one
        // loaded.
        marketListRequest.setParams(comId, marketId, newsType, this.isRefresh ? 1 : page + 1);
        marketListRequest.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }
}
