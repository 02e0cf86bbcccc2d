/*
 * Shows articles from the authors the user subscribes to, and falls back to a list of recommended
 * authors when that feed is empty. onResume and the finish button request page one in subscribe
 * mode, while pull-to-refresh and load-more page through the feed using articlePage. An empty
 * subscribe-mode result hides the feed, shows the author picker and calls loadAuthor. Subscribe
 * toggles from the author adapter go through doSubscribe, which keeps authorList, the ids
 * subscribed on this screen; the finish button needs at least one of them.
 */
package com.welvivia.mytoken.news.newsflash;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.FavoriteAdapter;
import com.welvivia.mytoken.account.SubscribeAdapter;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.Author;
import com.welvivia.mytoken.model.news.AuthorArticleList;
import com.welvivia.mytoken.model.news.AuthorList;
import com.welvivia.mytoken.model.news.News;

import java.util.ArrayList;

public class MediaSubscribeFragment extends BaseFragment implements LoadMoreInterface,
        SubscribeAdapter.OnAction, FavoriteAdapter.OnAction {
    SwipeRefreshLayout refreshLayout;
    RecyclerView rvData;
    RecyclerView rvAuthorData;
    Button btnFinish;
    NestedScrollView nestdScrollView;
    TextView tvChangeRecommend;
    private FavoriteAdapter favoriteAdapter;
    private SubscribeAdapter authorAdapter;
    /**
     * Next page of recommended authors to request; loadAuthor moves it forward after each success
     * and wraps it back to 1 once it passes remommendTotalPage.
     */
    private int authorPage = 1;
    private ArrayList<Author> authorLists = new ArrayList<>();
    /**
     * Page count from the last author response; it starts at 1 so the first wrap check leaves page
     * 1 in place.
     */
    private int remommendTotalPage = 1;
    /**
     * Next feed page for load-more; refresh resets it to 1, and a subscribe-mode load sets it to 2
     * after receiving page one.
     */
    private int articlePage = 1;
    private ArrayList<News> articleList = new ArrayList<>();
    /**
     * Total article count from the last accepted subscribe-mode load; it is compared on later
     * loads to skip redrawing an unchanged feed.
     */
    private int totalCount;
    /**
     * Ids of authors subscribed from this screen; adds are made before the request and rolled back
     * if the subscribe fails.
     */
    private ArrayList<String> authorList = new ArrayList<>();
    private int subscribe;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_subscribe, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Refresh restarts at page 1 outside subscribe mode, so on success the list is cleared and
        // the unchanged-count shortcut does not apply.
        refreshLayout.setOnRefreshListener(() -> {
            articlePage = 1;
            loadData(true, false);
        });
        tvChangeRecommend.setOnClickListener(v -> loadAuthor());
        btnFinish.setOnClickListener(v -> {
            // Finishing needs at least one author subscribed on this screen; otherwise a toast
            // asks for one and the picker stays visible.
            if (authorList.size() <= 0) {
                ToastUtils.makeToast(R.string.subscribe_one_auhtor);
                return;
            }
            nestdScrollView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            btnFinish.setVisibility(View.GONE);
            //刷新
            loadData(false, true);
        });
    }


    /**
     * Fetches one page of recommended authors and replaces the picker's contents, so each tap on
     * the change link shows the next page.
     */
    private void loadAuthor() {
        CanSubscribeUser user = new CanSubscribeUser(new DataCallback<Result<AuthorList>>() {
            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(Result<AuthorList> result) {
                if (result.isSuccess() && rvAuthorData != null) {
                    // The adapter holds authorLists itself, so clearing and refilling that list
                    // before notifyDataSetChanged is what updates the picker.
                    remommendTotalPage = result.data.total_page;
                    authorPage++;
                    authorLists.clear();
                    authorLists.addAll(result.data.list);
                    if (authorAdapter == null) {
                        authorAdapter = new SubscribeAdapter(getContext(), authorLists, true, MediaSubscribeFragment.this);
                        rvAuthorData.setLayoutManager(new LinearLayoutManager(getContext()));
                        rvAuthorData.setAdapter(authorAdapter);
                    } else {
                        authorAdapter.notifyDataSetChanged();
                    }
                    // Recommendations are paged by the change link, not by scrolling, so load-more
                    // stays off.
                    authorAdapter.setHasMore(false);
                }
            }
        });
        // Example: with total_page 3, successive calls request pages 1, 2 and 3; authorPage then
        // reaches 4, which exceeds 3, so the next call goes back to page 1.
        if (authorPage > remommendTotalPage) {
            authorPage = 1;
        }
        user.setParams(String.valueOf(authorPage));
        user.doRequest(null);
    }

    /**
     * isRefresh clears the list for pull-to-refresh; subscribe requests page one and treats the
     * response as a full reload, skipping the redraw when the total count has not changed.
     */
    private void loadData(boolean isRefresh, boolean subscribe) {
        SubscribeArticleRequest request = new SubscribeArticleRequest(new DataCallback<Result<AuthorArticleList>>() {
            @Override
            public void onError(int errorCode, String msg) {
                // Both callbacks stop the refresh spinner and end the adapter's loading state
                // before anything else, so a failed or unsuccessful load does not leave either one
                // stuck.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (favoriteAdapter != null) {
                    favoriteAdapter.completeLoading();
                }
            }

            @Override
            public void onSuccess(Result<AuthorArticleList> result) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (favoriteAdapter != null) {
                    favoriteAdapter.completeLoading();
                }
                if (result.isSuccess() && nestdScrollView != null) {
                    if (result.data.list != null && result.data.list.size() > 0) {
                        // A non-empty feed means the picker is no longer needed, so the picker and
                        // the finish button are hidden and the author list is emptied.
                        if (nestdScrollView.getVisibility() == View.VISIBLE) {
                            authorLists.clear();
                            nestdScrollView.setVisibility(View.GONE);
                            btnFinish.setVisibility(View.GONE);
                        }
                        if (refreshLayout.getVisibility() == View.GONE) {
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        // In subscribe mode an unchanged total count is taken to mean the feed is
                        // the same, so the current list is kept; the visibility switch above has
                        // already run by then.
                        if (subscribe && (totalCount == result.data.total_count)) {
                            return;
                        } else {
                            totalCount = result.data.total_count;
                        }
                        // Example: refresh sets articlePage to 1, page 1 is requested and
                        // articlePage becomes 2; load-more then requests page 2 and moves it to 3.
                        articlePage++;

                        if (isRefresh || subscribe) {
                            articleList.clear();
                        }
                        // Subscribe mode always fetches page one, so the next load-more has to ask
                        // for page two, whatever articlePage held before.
                        if (subscribe) {
                            articlePage = 2;
                        }
                        articleList.addAll(result.data.list);
                        if (favoriteAdapter == null) {
                            favoriteAdapter = new FavoriteAdapter(getContext(), articleList, MediaSubscribeFragment.this, true);
                            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                            favoriteAdapter.setLoadMoreInterface(MediaSubscribeFragment.this);
                            rvData.setAdapter(favoriteAdapter);
                        } else {
                            favoriteAdapter.notifyDataSetChanged();
                        }
                        // A page with fewer than 20 items is taken as the last one, which turns
                        // load-more off.
                        favoriteAdapter.setHasMore(result.data.list.size() >= 20);
                    } else if (subscribe) {
                        nestdScrollView.setVisibility(View.VISIBLE);
                        btnFinish.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        loadAuthor();
                    }
                }
            }
        });
        String params = subscribe ? "1" : String.valueOf(articlePage);
        request.setParams(params);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        loadData(false, false);
    }

    @Override
    public void doSubscribe(boolean subscribe, String authorId, String authorName) {
        // The id is added before the request returns so that the finish check sees it at once; an
        // unsubscribe drops it right away.
        if (subscribe) {
            authorList.add(authorId);
        } else {
            authorList.remove(authorId);
        }
        SubscribeRequest subscribeRequest = new SubscribeRequest(new DataCallback<Result>() {
            @Override
            public void onError(int errorCode, String msg) {
                // A failed subscribe removes the id that was added early, so the finish button
                // cannot rely on an author the server did not accept.
                if (subscribe) {
                    authorList.remove(authorId);
                }
            }

            @Override
            public void onSuccess(Result result) {
                // A reply that arrives but reports failure is rolled back in the same way.
                if (subscribe && !result.isSuccess()) {
                    authorList.remove(authorId);
                }
            }
        });
        //订阅或者取消订阅
        if (subscribe) {
            subscribeRequest.setSubParams(authorId, authorName);
            subscribeRequest.doRequest(null);
        } else {
            subscribeRequest.setUnsubParams(authorId, "", authorName);
            subscribeRequest.doRequest(null);
        }
    }

    @Override
    public void doFavorite(String articleId) {
    }

    @Override
    public void toAuthorSpace(String authorId, String authorName) {
    }

    @Override
    public void newsClick(String articleId) {
        // Article taps open the shared news detail screen for that article id.
        ShareNewsDetailActivity.toNewsDetail(getContext(), articleId);
    }

    @Override
    public void whenDestroy() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page one in subscribe mode, so returning to the screen either
        // updates the feed or shows the picker when no subscribed articles exist.
        loadData(false, true);
    }
}
