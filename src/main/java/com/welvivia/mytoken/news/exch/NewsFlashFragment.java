/*
 * Shows a pull-to-refresh, paged list of news flashes grouped under time header rows, with a time
 * label that follows the first visible row. loadNewsList drives all loading: a refresh fetches the
 * newest page and rebuilds the list, while load-more sends the last item as a cursor and appends,
 * with processNewsSection inserting a header whenever the group time changes. The list, the label
 * text and the has-more flag survive recreation through the activity's LocalData store and the
 * saved Bundle. onActivityCreated either restores them or schedules a first load. onRefresh asks
 * the server whether newer items exist and shows a banner that reloads when tapped.
 */
package com.welvivia.mytoken.news.exch;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.NewsCheck;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.newsflash.NewsFlash;
import com.welvivia.mytoken.model.newsflash.NewsFlashList;
import com.welvivia.mytoken.news.RefreshInterface;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.Utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class NewsFlashFragment extends BaseFragment implements LoadMoreInterface, NewsFlashAdapter.OnAction
        , RefreshInterface {

    RecyclerView rvNewsFlash;
    SwipeRefreshLayout layoutRefresh;
    TextView tvTime;
    View layoutTime;
    FrameLayout layoutCheckNew;
    private NewsFlashAdapter newsFlashAdapter;
    /**
     * Holds both header rows and real items in display order, and the adapter is built on this
     * same list, so changes to it only need a notify to show.
     */
    private ArrayList<NewsFlash> newsList;
    private NewsFlashListRequest newsListRequest;
    private NewsFlash lastNews;
    /**
     * Group time of the last header added, kept across load-more pages so a page that continues
     * the same group adds no second header.
     */
    private String lastGroupTime;

    private LinearLayoutManager linearLayoutManager;

    public static final String TAG_DATA = "tagData";
    public static final String TAG_DATE = "tagDate";
    private static final String TAG_MORE = "tagHasMore";

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_news_flash, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The list is too big for the Bundle, so it goes to the hosting activity, which must implement
     * LocalData, under a SoftReference.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (newsList != null && newsList.size() > 0) {
            ((LocalData) getActivity()).saveToLocal(getLocalKey(TAG_DATA), new SoftReference<>(newsList));
        }
        if (tvTime != null) {
            outState.putString(TAG_DATE, tvTime.getText().toString());
        }
        if (newsFlashAdapter != null) {
            outState.putBoolean(TAG_MORE, newsFlashAdapter.isHasMore());
        }
    }

    /**
     * For this class, getLocalKey(TAG_DATA) gives "NewsFlashFragment_tagData".
     */
    private String getLocalKey(String key) {
        return getClass().getSimpleName() + "_" + key;
    }

    /**
     * Fresh start keeps hasMore true and date null; a restore reads the list back only if the
     * activity still holds it, since a soft reference can be cleared.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String date = null;
        boolean hasMore = true;
        if (savedInstanceState != null) {
            LocalData localData = (LocalData) getActivity();
            if (localData.getLocalData(getLocalKey(TAG_DATA)) != null) {
                newsList = (ArrayList<NewsFlash>) localData.getLocalData(getLocalKey(TAG_DATA)).get();
            }
            date = savedInstanceState.getString(TAG_DATE);
            // getBoolean returns false when the key is absent, so a state saved before the adapter
            // existed restores as no more pages.
            hasMore = savedInstanceState.getBoolean(TAG_MORE);
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvNewsFlash.setLayoutManager(linearLayoutManager);
        layoutTime.setVisibility(View.GONE);
        // Tapping the new-items banner hides it and starts a full refresh with the spinner shown.
        layoutCheckNew.setOnClickListener(v -> {
            layoutCheckNew.setVisibility(View.GONE);
            layoutRefresh.setRefreshing(true);
            loadNewsList(true);
        });
        layoutRefresh.setOnRefreshListener(() -> loadNewsList(true));
        // Keeps the pinned time label in step with the group time of the top visible row;
        // positions at or past the list's end are skipped.
        rvNewsFlash.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                if (newsList != null && newsList.size() != 0 && position < newsList.size()) {
                    tvTime.setText(newsList.get(position).getGroupTime());
                }
            }
        });
        // With nothing restored, the first load is delayed 200 ms; the null check covers a view
        // unbound in that gap.
        if (newsList == null || newsList.size() == 0) {
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(true);
                loadNewsList(true);
            }, 200);
        } else {
            // Restored data gets a new adapter at once, and a false hasMore also ends the loading
            // state so no further page is requested.
            newsFlashAdapter = new NewsFlashAdapter(getContext(), newsList, this);
            newsFlashAdapter.setLoadMoreInterface(this);
            newsFlashAdapter.setHasMore(hasMore);
            rvNewsFlash.setAdapter(newsFlashAdapter);
            if (!hasMore) {
                newsFlashAdapter.completeLoading();
            }
            layoutTime.setVisibility(View.VISIBLE);
            // A saved label text wins; otherwise the label falls back to the first row's group
            // time.
            if (Utils.isEmpty(date)) {
                if (newsList != null && newsList.get(0) != null)
                    tvTime.setText(newsList.get(0).getGroupTime());
            } else
                tvTime.setText(date);
        }
    }

    /**
     * isRefresh true fetches the newest page and replaces the list; false fetches the page after
     * the current last item and appends it.
     */
    private void loadNewsList(boolean isRefresh) {
        newsListRequest = new NewsFlashListRequest(new DataCallback<Result<NewsFlashList>>() {
            @Override
            public void onSuccess(Result<NewsFlashList> result) {
                // The spinner and adapter loading state are reset before any early return, so a
                // failed or empty response still ends both.
                if (layoutRefresh != null)
                    layoutRefresh.setRefreshing(false);
                if (newsFlashAdapter != null) {
                    newsFlashAdapter.completeLoading();
                }
                if (!result.isSuccess(true)) {
                    return;
                }
                if (result.data == null) {
                    return;
                }
                ArrayList<NewsFlash> newsList = result.data.newsList;
                if (newsList == null || newsList.size() == 0) {
                    return;
                }
                if (NewsFlashFragment.this.newsList == null) {
                    NewsFlashFragment.this.newsList = new ArrayList<>();
                }
                // A refresh clears the old rows and resets lastGroupTime, so the first new item
                // always starts with a header.
                if (isRefresh) {
                    NewsFlashFragment.this.newsList.clear();
                    lastGroupTime = null;
                    if (layoutCheckNew != null)
                        layoutCheckNew.setVisibility(View.GONE);
                }
                processNewsSection(newsList);
                //数据处理
                if (newsFlashAdapter == null) {
                    newsFlashAdapter = new NewsFlashAdapter(getContext(), NewsFlashFragment.this.newsList, NewsFlashFragment.this);
                    newsFlashAdapter.setLoadMoreInterface(NewsFlashFragment.this);
                    rvNewsFlash.setAdapter(newsFlashAdapter);
                } else {
                    newsFlashAdapter.notifyDataSetChanged();
                }
                if (layoutTime != null) {
                    layoutTime.setVisibility(View.VISIBLE);
                }
                if (NewsFlashFragment.this.newsList != null && NewsFlashFragment.this.newsList.get(0) != null)
                    tvTime.setText(NewsFlashFragment.this.newsList.get(0).getGroupTime());
                // The page's own size decides paging: 20 items (PAGE_SIZE) means more may follow,
                // while 12 means the end was reached.
                newsFlashAdapter.setHasMore(newsList.size() >= NewsFlashListRequest.PAGE_SIZE);
                if (NewsFlashFragment.this.newsList.size() > 1)
                    lastNews = NewsFlashFragment.this.newsList.get(NewsFlashFragment.this.newsList.size() - 1);
            }

            @Override
            public void onError(int type, String msg) {
                if (layoutRefresh != null)
                    layoutRefresh.setRefreshing(false);
                if (newsFlashAdapter != null) {
                    newsFlashAdapter.completeLoading();
                }
                // newsList here is the field, so the error toast only shows when no data has ever
                // loaded; later failures stay silent.
                if (newsList == null)
                    ToastUtils.makeToast(msg);
            }
        });
        // The cursor is read from the list at call time, before the response, so load-more
        // continues from the last row currently shown.
        lastNews = newsList != null && newsList.size() > 0 ? newsList.get(newsList.size() - 1) : null;
        newsListRequest.setParams(isRefresh ? null : lastNews);
        newsListRequest.doRequest(null);
    }

    /**
     * For group times A, A, B the list gains header A, item, item, header B, item; a following
     * page that starts with B adds no new header because lastGroupTime is still B.
     */
    private void processNewsSection(ArrayList<NewsFlash> list) {
        for (NewsFlash item : list) {
            if (lastGroupTime == null || !lastGroupTime.equals(item.getGroupTime())) {
                lastGroupTime = item.getGroupTime();
                newsList.add(NewsFlash.getGroupFlash(lastGroupTime));
            }
            newsList.add(item);
        }
    }

    /**
     * Cancels only the latest list request, since newsListRequest is replaced on each load.
     */
    @Override
    public void whenDestroy() {
        if (newsListRequest != null)
            newsListRequest.cancelRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        loadNewsList(false);
    }

    @Override
    public void doShare(NewsFlash newsFlash) {
        Umeng.newsFlashShare(newsFlash.id);
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.setShareImg(true);
        dialogFragment.setShareData(ShareTool.getNewsShare(getContext(), newsFlash));
        dialogFragment.show(getFragmentManager(), "");
    }

    @Override
    public void onSourceClick(NewsFlash newsFlash) {
        Umeng.newsFlashShare(newsFlash.sourceName);
        H5WebInfoActivity.toURL(getContext(), newsFlash.sourceLink, "", "");
    }

    @Override
    public void toTop() {
        super.toTop();
        // Scrolls only when rows are laid out, so an empty list is left alone.
        if (rvNewsFlash != null && rvNewsFlash.getChildCount() > 0)
            rvNewsFlash.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh() {
        // The adapter's initRes and a full redraw run before the check, so shown rows update even
        // when nothing new arrives.
        if (newsFlashAdapter != null) {
            newsFlashAdapter.initRes();
            newsFlashAdapter.notifyDataSetChanged();
        }
        checkNew();
    }

    /**
     * With no rows this becomes a full load; otherwise it only asks whether news is newer than the
     * list's top item, and a successful answer shows or hides the banner.
     */
    private void checkNew() {
        if (newsList == null || newsList.size() == 0) {
            loadNewsList(true);
        } else {
            NewsCheckRequest request = new NewsCheckRequest(new DataCallback<Result<NewsCheck>>() {
                @Override
                public void onError(int type, String msg) {
                }

                @Override
                public void onSuccess(Result<NewsCheck> result) {
                    if (layoutCheckNew == null) {
                        return;
                    }
                    if (result.isSuccess(true)) {
                        layoutCheckNew.setVisibility(result.data.hasNew() ? View.VISIBLE : View.GONE);
                    }
                }
            });
            // Index 1 is used because after processNewsSection index 0 is a header row and index 1
            // is the newest real item.
            request.setParams(newsList.get(1));
            request.doRequest(null);
        }
    }
}
