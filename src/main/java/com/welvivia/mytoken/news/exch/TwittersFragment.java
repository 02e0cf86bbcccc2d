/*
 * Shows a paged list of TwitterNews items fetched through TwittersRequest, with pull-to-refresh,
 * load-more and tap-to-open for each item's link. The comId, marketId and category arguments from
 * newFragment decide which request parameters loadData sends. newsList is shared with the adapter
 * and updated in place, while currentPage, lastRefreshTime and the isRefresh flag carry state
 * between loadData and its callback. On save, the list goes to the host activity's LocalData and
 * the page and hasMore flag go into the bundle; onActivityCreated restores them. onRefresh asks
 * NewsCheckRequest whether newer items exist and shows a banner, and tapping that banner reloads
 * from page one.
 */
package com.welvivia.mytoken.news.exch;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.IntentUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinDetailCategory;
import com.welvivia.mytoken.model.NewsCheck;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TwitterNews;
import com.welvivia.mytoken.model.TwitterNewsData;
import com.welvivia.mytoken.news.RefreshInterface;
import com.welvivia.mytoken.news.TwittersAdapter;
import com.welvivia.mytoken.news.TwittersRequest;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 交易所推特页面
 */
public class TwittersFragment extends BaseFragment implements RefreshInterface {
    /**
     * Set by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView, which is why
     * the async callbacks check layoutRefresh for null.
     */
    QuoteListView lvList;
    SwipeRefreshLayout layoutRefresh;
    FrameLayout layoutCheckNew;
    private NewsType newsType;
    /**
     * Server timestamp of the latest successful refresh, sent by checkNew; it stays 0 until a
     * refresh succeeds.
     */
    private long lastRefreshTime;
    private String marketId; // 交易所id
    private String comId;
    private CoinDetailCategory coinDetailCategory;
    private static final String TAG_DATA = "tagData";
    private static final String TAG_PAGE = "tagPage";
    private static final String TAG_TYPE = "tagType";
    private static final String TAG_MORE = "tagMore";
    private static final String TAG_CATEGORY = "tagCategory";
    /**
     * Last page loaded: reset to 1 on refresh and incremented on each successful load-more, so the
     * next request asks for currentPage + 1 (page 3 loaded → request page 4).
     */
    private int currentPage;
    /**
     * The adapter is built over this same list, so clearing or appending here followed by
     * notifyDataSetChanged updates the view; item clicks also index into it.
     */
    private ArrayList<TwitterNews> newsList;
    private TwittersAdapter twittersAdapter;
    /**
     * Written by every loadData call and read by its callback, so the callback always sees the
     * mode of the latest call.
     */
    private boolean isRefresh; // 标志是刷新还是加载更多
    /**
     * Only the latest request is kept; loadData cancels it before starting another.
     */
    private TwittersRequest newsRequest;


    /**
     * The keys written here are the ones onActivityCreated reads back.
     */
    public static TwittersFragment newFragment(String comId, String marketId, CoinDetailCategory category) {
        TwittersFragment fragment = new TwittersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comIdTag", comId);
        bundle.putString("marketIdTag", marketId);
        bundle.putParcelable(TAG_CATEGORY, category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The host activity must implement LocalData or the cast fails. Only non-empty lists are
        // stored, wrapped in a SoftReference, so the list may already be gone on restore.
        if (newsList != null && newsList.size() > 0) {
            ((LocalData) getActivity()).saveToLocal(getLocalKey(TAG_DATA),
                    new SoftReference<>(newsList));
        }
        // Page and hasMore are saved so that load-more continues from the same point after a
        // restore.
        outState.putInt(TAG_PAGE, currentPage);
        if (newsType != null) {
            outState.putParcelable(TAG_TYPE, newsType);
        }
        if (lvList != null) {
            outState.putBoolean(TAG_MORE, lvList.isHasMore());
        }
    }

    /**
     * Example: newsType id 5 with key "tagData" gives "TwittersFragment_5_tagData"; with no
     * newsType the middle part is empty, giving "TwittersFragment__tagData".
     */
    private String getLocalKey(String key) {
        String id = newsType == null ? "" : String.valueOf(newsType.id);
        return this.getClass().getSimpleName() + '_' + id + '_' + key;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        newsType = getArguments().getParcelable(TAG_TYPE);
        // Prefers a "tagMarketId" argument and falls back to the "marketIdTag" value set by
        // newFragment.
        marketId = getArguments().getString("tagMarketId", getArguments().getString("marketIdTag"));
        coinDetailCategory = getArguments().getParcelable(TAG_CATEGORY);
        comId = getArguments().getString("comIdTag");
        boolean hasMore = true;
        if (savedInstanceState != null) {
            Object object = ((LocalData) getActivity()).getLocalData(getLocalKey(TAG_DATA));
            if (object != null) {
                // The SoftReference may return null if its list was collected; newsList then stays
                // null and the empty-list branch below reloads.
                newsList = (ArrayList<TwitterNews>) ((SoftReference<Object>) object).get();
            }
            currentPage = savedInstanceState.getInt(TAG_PAGE);
            hasMore = savedInstanceState.getBoolean(TAG_MORE, true);
        }
        // marketId is read again from "marketIdTag" when comId is present.
        if (!TextUtils.isEmpty(comId)) {
            marketId = getArguments().getString("marketIdTag");
        }


        // Pull-to-refresh reloads from the first page, while scrolling to the end fetches the next
        // page.
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        lvList.setOnLoadMore(() -> {
            loadData(false);
        });
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // Positions outside newsList are ignored.
            if (position < 0 || position >= newsList.size()) {
                return;
            }
            TwitterNews twitterNews = newsList.get(position);
            // Weibo items open through IntentUtils, other items with a link open in
            // H5WebInfoActivity under the media title, and items without a link do nothing.
            if (twitterNews != null && twitterNews.isWeibo()) {
                IntentUtils.open(twitterNews.link, getContext());
            } else if (twitterNews != null && !TextUtils.isEmpty(twitterNews.link)) {
                H5WebInfoActivity.toURL(getContext(), twitterNews.link, ResourceUtils.getResString(R.string.media), "");
            }
        });
        layoutCheckNew.setOnClickListener(v -> {
            layoutRefresh.setRefreshing(true);
            layoutCheckNew.setVisibility(View.GONE);
            loadData(true);
        });
        // With a category, loading starts at once and pull-to-refresh is disabled. With no
        // restored items, a refresh starts after 200 ms, and the posted task checks whether the
        // view was unbound meanwhile. Otherwise the restored list is shown with its saved hasMore
        // state.
        if (coinDetailCategory != null) {
            if (newsList == null) {
                newsList = new ArrayList<>();
            }
            loadData(true);
            layoutRefresh.setEnabled(false);
        } else if (newsList == null || newsList.size() == 0) {
            newsList = new ArrayList<>();
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(true);
                loadData(true);
            }, 200);
        } else {
            twittersAdapter = new TwittersAdapter(getContext(), newsList);
            lvList.setAdapter(twittersAdapter);
            lvList.setHasMore(hasMore);
            if (!hasMore) {
                lvList.completeLoading();
            }
        }
    }

    private void loadData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (newsRequest != null) {
            newsRequest.cancelRequest();
        }
        newsRequest = new TwittersRequest(new DataCallback<Result<TwitterNewsData>>() {
            @Override
            public void onSuccess(Result<TwitterNewsData> result) {
                // A null view field means the view was destroyed before the response arrived.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                // On a failed result the current list is kept and only a toast is shown.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                ArrayList<TwitterNews> list = result.data.newsArrayList;
                if (list == null) {
                    return;
                }
                if (TwittersFragment.this.isRefresh) {
                    lastRefreshTime = result.timestamp;
                }
                if (TwittersFragment.this.isRefresh) {
                    newsList.clear();
                    currentPage = 1;
                } else {
                    currentPage++;
                }
                newsList.addAll(list);
                // A full page of 10 items means more may follow; 7 items ends paging. A last page
                // of exactly 10 costs one extra request, which then returns fewer.
                lvList.setHasMore(list.size() == 10);
                // A refresh or first load sets a new adapter over the same list, while load-more
                // only notifies the existing one.
                if (twittersAdapter == null || TwittersFragment.this.isRefresh) {
                    twittersAdapter = new TwittersAdapter(getContext(), newsList);
                    lvList.setAdapter(twittersAdapter);
                } else {
                    twittersAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                ToastUtils.makeToast(msg);
            }
        });
        // The last item is used as the paging cursor in the case without marketId and comId.
        TwitterNews lastNews = null;
        if (newsList != null && newsList.size() > 0) {
            lastNews = newsList.get(newsList.size() - 1);
        }


        // Neither id → cursor paging by last item (null on refresh); marketId only → page number;
        // both ids → page number plus newsType and/or category, the category call running last. A
        // comId without marketId matches none of these cases.
        if (TextUtils.isEmpty(marketId) && TextUtils.isEmpty(comId)) {
            newsRequest.setParams(isRefresh ? null : lastNews, newsType);
        }
        if (!TextUtils.isEmpty(marketId) && TextUtils.isEmpty(comId)) {
            newsRequest.setParams(isRefresh ? 1 : currentPage + 1, marketId, newsType);
        }
        if (!TextUtils.isEmpty(marketId) && !TextUtils.isEmpty(comId) && newsType != null) {
            newsRequest.setParams(isRefresh ? 1 : currentPage + 1, marketId, comId, newsType);
        }
        if (!TextUtils.isEmpty(marketId) && !TextUtils.isEmpty(comId) && coinDetailCategory != null) {
            newsRequest.setParams(isRefresh ? 1 : currentPage + 1, marketId, comId, coinDetailCategory);
        }
        newsRequest.doRequest(null);
    }

    @Override
    public void onRefresh() {
        if (newsList != null && newsList.size() != 0) {
            checkNew();
        }
    }

    /**
     * 检查是否有最新快讯
     */
    private void checkNew() {
        // The check runs only for the general feed, not when a marketId is set.
        if (!TextUtils.isEmpty(marketId)) {
            return;
        }
        NewsCheckRequest checkRequest = new NewsCheckRequest(new DataCallback<Result<NewsCheck>>() {
            @Override
            public void onSuccess(Result<NewsCheck> result) {
                if (layoutCheckNew == null) return;
                if (result.isSuccess(true)) {
                    // The banner is shown when the server reports items newer than
                    // lastRefreshTime; errors leave it unchanged.
                    layoutCheckNew.setVisibility(result.data.hasNew() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        checkRequest.setParams(newsType, lastRefreshTime);
        checkRequest.doRequest(null);
    }


    @Override
    public void toTop() {
        // Scrolls only when the adapter has rows.
        if (lvList != null && lvList.getAdapter() != null && lvList.getAdapter().getCount() != 0) {
            lvList.setSelection(0);
        }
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
