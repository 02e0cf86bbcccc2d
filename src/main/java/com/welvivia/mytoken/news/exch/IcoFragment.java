/*
 * Shows a paged, pull-to-refresh list of ICO news for one NewsType taken from the fragment
 * arguments, and opens a detail screen when an item is tapped. loadData drives both refresh and
 * load-more: it replaces any earlier request, fetches one page, and its callback rebuilds or
 * extends newsList and the adapter. onRefresh from the host only asks whether anything newer than
 * the last refresh exists, and shows a banner that triggers a full reload. On recreation the list
 * is parked in the hosting activity, which must implement LocalData, while the page number and
 * has-more flag go into the saved Bundle.
 */
package com.welvivia.mytoken.news.exch;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.IcoNewsList;
import com.welvivia.mytoken.model.NewsCheck;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.ProjectNews;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.news.IcoNewsAdapter;
import com.welvivia.mytoken.news.IcoNewsRequest;
import com.welvivia.mytoken.news.RefreshInterface;
import com.welvivia.mytoken.news.detail.IcoNewsDetailActivity;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class IcoFragment extends BaseFragment implements RefreshInterface {
    /**
     * Argument key for the NewsType Parcelable; onActivityCreated reads getArguments directly, so
     * arguments must be set before the fragment is attached.
     */
    public static final String TAG_TYPE = "tagType";
    private static final String TAG_DATA = "tagData";
    private static final String TAG_PAGE = "tagPage";
    private static final String TAG_MORE = "tagHasMore";
    QuoteListView lvList;
    SwipeRefreshLayout layoutRefresh;
    FrameLayout layoutCheckNew;
    private IcoNewsAdapter newsAdapter;
    private ArrayList<ProjectNews> newsList;
    private IcoNewsRequest newsRequest;
    private NewsType type;
    /**
     * Number of pages now in newsList: 1 after a refresh, then one more after each successful
     * load-more.
     */
    private int currentPage;
    /**
     * Flag of the latest loadData call, read by the shared callback to choose between replacing
     * and appending.
     */
    private boolean isRefresh;
    /**
     * Server timestamp of the last successful refresh, sent by checkNew as the t parameter.
     */
    private long lastRefreshTime;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty list is parked in the activity, wrapped in a SoftReference rather than
        // written into the Bundle.
        if (newsList != null && newsList.size() > 0) {
            LocalData localData
                    = (LocalData) getActivity();
            localData.saveToLocal(getLocalKey(TAG_DATA), new SoftReference<Object>(newsList));
        }
        outState.putInt(TAG_PAGE, currentPage);
        if (lvList != null)
            outState.putBoolean(TAG_MORE, lvList.isHasMore());
    }

    /**
     * Builds a key per fragment class and news type: type.id 3 with tag tagData gives
     * IcoFragment_3_tagData, and a null type gives IcoFragment__tagData.
     */
    private String getLocalKey(String tag) {
        String typeIfo;
        if (type == null) {
            typeIfo = "";
        } else {
            typeIfo = String.valueOf(type.id);
        }
        return getClass().getSimpleName() + "_" + typeIfo + "_" + tag;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        type = bundle.getParcelable(TAG_TYPE);

        // Pull-down always reloads page 1, while reaching the list end asks for the next page.
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        lvList.setOnLoadMore(() -> loadData(false));
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // The click position indexes newsList directly, the same list the adapter shows.
            ProjectNews projectNews = newsList.get(position);
            IcoNewsDetailActivity.toIcoDetail(getContext(), projectNews);
        });
        layoutCheckNew.setOnClickListener(v -> {
            layoutRefresh.setRefreshing(true);
            layoutCheckNew.setVisibility(View.GONE);
            loadData(true);

        });

        boolean hasMore = true;
        if (savedInstanceState != null) {
            LocalData localData
                    = (LocalData) getActivity();
            // If nothing was stored under this key, newsList stays null and the empty check below
            // starts a fresh load.
            if (localData.getLocalData(getLocalKey(TAG_DATA)) != null)
                newsList = (ArrayList<ProjectNews>) localData.getLocalData(getLocalKey(TAG_DATA)).get();
            currentPage = savedInstanceState.getInt(TAG_PAGE);
            // Defaults to true when the flag was never saved, as happens when lvList was null at
            // save time.
            hasMore = savedInstanceState.getBoolean(TAG_MORE, true);
        }

        if (newsList == null || newsList.size() == 0) {
            newsList = new ArrayList<>();
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null)//有可能由于开始加载了数据但是用户退出当前界面，会出现空指针
                    return;
                layoutRefresh.setRefreshing(true);
                loadData(true);
            }, 200);
        } else {
            newsAdapter = new IcoNewsAdapter(getContext(), newsList);
            lvList.setAdapter(newsAdapter);
            lvList.setHasMore(hasMore);
            if (!hasMore) {
                lvList.completeLoading();
            }
        }

    }


    private void loadData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // Any request still in flight is cancelled first; the callback reads isRefresh from the
        // field, which now holds this call's flag.
        if (newsRequest != null) {
            newsRequest.cancelRequest();
        }
        newsRequest = new IcoNewsRequest(new DataCallback<Result<IcoNewsList>>() {
            @Override
            public void onSuccess(Result<IcoNewsList> result) {
                // ButterKnife.unbind in onDestroyView nulls the views, so a response arriving
                // after the view is gone stops here.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                ArrayList<ProjectNews> list = result.data.newsList;
                if (list == null)
                    return;
                if (IcoFragment.this.isRefresh) {
                    lastRefreshTime = result.timestamp;
                }

                if (IcoFragment.this.isRefresh) {
                    newsList.clear();
                    // Example: a refresh sets currentPage to 1; a later load-more requests page 2
                    // and moves it to 2 on success.
                    currentPage = 1;
                } else {
                    currentPage++;
                }
                newsList.addAll(list);
                // A full page of 20 items keeps load-more enabled; a shorter one, such as 13, ends
                // it.
                lvList.setHasMore(list.size() == 20);
                // A refresh or first load builds a new adapter over newsList; appends only notify
                // the existing one.
                if (newsAdapter == null || IcoFragment.this.isRefresh) {
                    newsAdapter = new IcoNewsAdapter(getContext(), newsList);
                    lvList.setAdapter(newsAdapter);
                } else {
                    newsAdapter.notifyDataSetChanged();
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
        int page;
        // currentPage changes only on success, so a failed load-more retries the same page next
        // time.
        if (!IcoFragment.this.isRefresh) {
            page = currentPage + 1;
        } else {
            page = 1;
        }
        newsRequest.setParams(page, type);
        newsRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // New items are checked only once something has been loaded.
        if (newsList == null || newsList.size() == 0) {
            return;
        }
        checkNew();
    }

    private void checkNew() {
        NewsCheckRequest request = new NewsCheckRequest(new DataCallback<Result<NewsCheck>>() {
            @Override
            public void onSuccess(Result<NewsCheck> result) {
                if (layoutCheckNew == null) {
                    return;
                }
                if (result.isSuccess(true)) {
                    // A successful reply shows or hides the banner according to hasNew; errors
                    // leave it as it was.
                    layoutCheckNew.setVisibility(result.data.hasNew() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        request.setParams(type, lastRefreshTime);
        request.doRequest(null);
    }


    @Override
    public void toTop() {
        // Does nothing while the view is unbound, no adapter is set, or the list is empty.
        if (lvList == null || lvList.getAdapter() == null || lvList.getAdapter().getCount() == 0)
            return;
        lvList.setSelection(0);
    }

    @Override
    public void whenDestroy() {

    }
}
