/*
 * Shows one paged news list with pull-to-refresh, load-more and a "new items" banner, and takes
 * its mode from the arguments bundle. onActivityCreated reads the ids and wires the listeners. It
 * then either loads page one or rebuilds the adapter from a list kept by the host activity.
 * loadData builds a NewsRequest whose parameters depend on which of marketId, comId, newsType and
 * coinDetailCategory are set, and its callback replaces or extends newsList. The host activity
 * must implement LocalData, since the list is saved there rather than in the Bundle.
 */
package com.welvivia.mytoken.news.exch;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinDetailCategory;
import com.welvivia.mytoken.model.NewsCheck;
import com.welvivia.mytoken.model.NewsData;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.news.ExchNoticeAdapter;
import com.welvivia.mytoken.news.NewsAdapter;
import com.welvivia.mytoken.news.RefreshInterface;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class NewsFragment extends BaseFragment implements RefreshInterface {

    public static final String TAG_TYPE = "tagType";
    public static final String TAG_DATA = "tagData";

    private static final String TAG_CATEGORY = "tagCategory";
    private static final String TAG_PAGE = "tagPage";
    private static final String TAG_MORE = "tagHasMore";

    /**
     * Set by the view binder in onCreateView and set back to null by unbind in onDestroyView.
     */
    QuoteListView lvList;
    SwipeRefreshLayout layoutRefresh;
    FrameLayout layoutCheckNew;

    /**
     * Replaced on every refresh and only notified on load-more; its class follows
     * newsType.isExchNotice().
     */
    private BaseAdapter newsAdapter;
    private ArrayList<News> newsList;
    /**
     * Last page merged into newsList: 1 after a refresh, then raised by one for each successful
     * load-more.
     */
    private int currentPage;

    private NewsRequest newsRequest;
    private NewsType newsType;
    private CoinDetailCategory coinDetailCategory;
    private String marketId;
    private String comId;
    /**
     * Server timestamp of the last refresh result; checkNew sends it to ask whether anything newer
     * exists.
     */
    private long lastRefreshTime;

    /**
     * Set by loadData and read inside its callback; the previous request is asked to cancel before
     * a new one starts.
     */
    private boolean isRefresh;

    /**
     * Builds a fragment for one coin on one market; onActivityCreated reads these keys back, and
     * TAG_TYPE is left unset.
     */
    public static NewsFragment newFragment(String comId, String marketId, CoinDetailCategory category) {
        NewsFragment newsFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comIdTag", comId);
        bundle.putString("marketIdTag", marketId);
        bundle.putParcelable(TAG_CATEGORY, category);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list goes to the activity under a per-mode key, wrapped in a SoftReference, so it
        // may be cleared before it is read back; only the page and the has-more state go into the
        // Bundle.
        if (newsList != null && newsList.size() > 0) {
            ((LocalData) getActivity()).saveToLocal(getLocalKey(TAG_DATA), new SoftReference<>(newsList));
        }
        outState.putInt(TAG_PAGE, currentPage);
        if (lvList != null) {
            outState.putBoolean(TAG_MORE, lvList.isHasMore());
        }
    }

    /**
     * Joins type id, comId, marketId and category title so fragments of different modes keep
     * separate saved lists. String concatenation turns a null into "null": type id 3, comId null,
     * marketId "12" and no category give "NewsFragment_3null12_tagData".
     */
    private String getLocalKey(String tag) {
        String id = newsType == null ? "" : String.valueOf(newsType.id);
        id += comId;
        id += marketId;
        id += coinDetailCategory == null ? "" : coinDetailCategory.title;
        return getClass().getSimpleName() + "_" + id + "_" + tag;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        coinDetailCategory = getArguments().getParcelable(TAG_CATEGORY);
        newsType = getArguments().getParcelable(TAG_TYPE);
        // A marketId under "tagMarketId", as NewsPagerAdapter writes it, wins over one under
        // "marketIdTag", as newFragment writes it.
        marketId = getArguments().getString("tagMarketId", getArguments().getString("marketIdTag"));
        comId = getArguments().getString("comIdTag");

        boolean hasMore = true;
        if (savedInstanceState != null) {
            LocalData localData = (LocalData) getActivity();
            if (localData.getLocalData(getLocalKey(TAG_DATA)) != null) {
                // get() returns null once the soft reference is cleared; newsList then stays null
                // and is replaced by an empty list below.
                newsList = (ArrayList<News>) localData.getLocalData(getLocalKey(TAG_DATA)).get();
            }
            currentPage = savedInstanceState.getInt(TAG_PAGE);
            hasMore = savedInstanceState.getBoolean(TAG_MORE, true);
        }
        // When a comId is present, the marketId from newFragment replaces any "tagMarketId" value.
        if (!TextUtils.isEmpty(comId)) {
            marketId = getArguments().getString("marketIdTag");
        }
        if (newsList == null) newsList = new ArrayList<>();
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        lvList.setOnLoadMore(() -> loadData(false));
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            News news = newsList.get(position);
            if (newsType.isExchNotice()) {
                H5WebInfoActivity.toURL(getActivity(), news.link, "", "", true, news.title, news.logo);
            } else {
                if (news == null || TextUtils.isEmpty(news.link)) return;
                H5WebInfoActivity.toURL(getContext(), news.link, "", "");
            }
        });
        // Tapping the banner hides it and runs a full refresh with the spinner showing.
        layoutCheckNew.setOnClickListener(view -> {
            layoutRefresh.setRefreshing(true);
            layoutCheckNew.setVisibility(View.GONE);
            loadData(true);
        });
        // There are three start paths. A category fragment loads at once and keeps pull-to-refresh
        // disabled. An empty list waits 200 ms and then refreshes with the spinner shown. A
        // restored list only gets a new adapter and its saved has-more state, with no request.
        if (coinDetailCategory != null) {
            loadData(true);
            layoutRefresh.setEnabled(false);
        } else if (newsList == null || newsList.size() == 0) {
            layoutRefresh.postDelayed(() -> {
                // The view may be unbound before the delay ends.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(true);
                loadData(true);
            }, 200);
        } else {
            if (newsType.isExchNotice()) {
                newsAdapter = new ExchNoticeAdapter(getContext(), newsList);
            } else {
                newsAdapter = new NewsAdapter(getContext(), newsList);
            }
            lvList.setAdapter(newsAdapter);
            lvList.setHasMore(hasMore);
            if (!hasMore) lvList.completeLoading();
        }
    }

    /**
     * Requests page 1 when refresh is true and page currentPage + 1 otherwise, e.g. page 3 after
     * two pages have loaded.
     */
    private void loadData(final boolean refresh) {
        isRefresh = refresh;
        if (newsRequest != null) newsRequest.cancelRequest();
        newsRequest = new NewsRequest(new DataCallback<Result<NewsData>>() {
            @Override
            public void onSuccess(Result<NewsData> result) {
                if (layoutRefresh == null) return;
                // Spinner and load-more footer stop before the success check, so a failed result
                // does not leave them running.
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                ArrayList<News> resultList = result.data.newsList;
                // A null list leaves newsList, the page counter and the adapter unchanged.
                if (resultList == null) return;
                if (isRefresh) {
                    lastRefreshTime = result.timestamp;
                }
                if (isRefresh) {
                    newsList.clear();
                    currentPage = 1;
                } else {
                    currentPage++;
                }
                newsList.addAll(resultList);
                // A full page means another may follow: 20 items keep load-more on, 13 turn it
                // off.
                lvList.setHasMore(resultList.size() == NewsRequest.PAGE_SIZE);
                // Load-more reuses the adapter because it already wraps newsList; a refresh, or
                // the first result, gets a new adapter of the class newsType needs.
                if (newsAdapter != null && !isRefresh) {
                    newsAdapter.notifyDataSetChanged();
                } else {
                    if (newsType != null && newsType.isExchNotice()) {
                        newsAdapter = new ExchNoticeAdapter(getContext(), newsList);
                    } else {
                        newsAdapter = new NewsAdapter(getContext(), newsList);
                    }
                    lvList.setAdapter(newsAdapter);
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
        // The mode follows which ids are set. None gives a plain type list. marketId alone gives
        // exchange news or a market list. marketId with comId gives a coin list chosen by newsType
        // or by coinDetailCategory.
        if (TextUtils.isEmpty(marketId) && TextUtils.isEmpty(comId)) {
            newsRequest.setParams(isRefresh ? 1 : currentPage + 1, newsType);
        }
        if (!TextUtils.isEmpty(marketId) && TextUtils.isEmpty(comId)) {
            /**
             * 交易所新闻和资讯都有这种情况
             */
            if (newsType.isExchNews()) {
                // This overload sets isNews, so the request goes to the by-entity URL with entity
                // "EXCHANGE".
                newsRequest.setParams(isRefresh ? 1 : currentPage + 1, newsType, marketId, "EXCHANGE", true);
            } else {
                newsRequest.setParams(isRefresh ? 1 : currentPage + 1, newsType, marketId);
            }
        } // 交易所新闻资讯
        if (!TextUtils.isEmpty(marketId) && !TextUtils.isEmpty(comId) && newsType != null) {
            newsRequest.setParams(isRefresh ? 1 : currentPage + 1, newsType, marketId, comId);
        } // 币币交易新闻资讯
        if (!TextUtils.isEmpty(marketId) && !TextUtils.isEmpty(comId) && coinDetailCategory != null) {
            newsRequest.setParams(!isRefresh ? currentPage + 1 : 1, marketId, comId, coinDetailCategory);
        } // 币币交易市场
        newsRequest.doRequest(null);
    }

    @Override
    public void onRefresh() {
        // No check runs before the first list has loaded.
        if (newsList == null || newsList.size() == 0) return;
        checkNew();
    }

    /**
     * Asks the server whether items newer than lastRefreshTime exist, then shows or hides the
     * banner. Errors are ignored, and a fragment with a marketId never checks.
     */
    private void checkNew() {
        if (!TextUtils.isEmpty(marketId)) return;
        NewsCheckRequest newsCheckRequest = new NewsCheckRequest(new DataCallback<Result<NewsCheck>>() {
            @Override
            public void onSuccess(Result<NewsCheck> result) {
                if (layoutCheckNew == null) return;
                if (result.isSuccess(true)) {
                    layoutCheckNew.setVisibility(result.data.hasNew() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        newsCheckRequest.setParams(newsType, lastRefreshTime);
        newsCheckRequest.doRequest(null);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void toTop() {
        // Scrolls only when the list has rows.
        if (lvList != null && lvList.getAdapter() != null && lvList.getAdapter().getCount() != 0) {
            lvList.setSelection(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which the pending callbacks above test for null.
        ButterKnife.unbind(this);
    }
}
