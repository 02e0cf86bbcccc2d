/*
 * Shows a project's wiki header and its related news in one list, starting both requests when the
 * fragment is created. Whichever response arrives first builds the adapter, sharing the fragment's
 * newsArrayList with it, and the other then updates that adapter. News is paged: a refresh asks
 * for page 1 and replaces the list, and each load-more asks for the page after the last one
 * received and appends it.
 */
package com.welvivia.mytoken.wiki;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.NewsData;
import com.welvivia.mytoken.model.ProjectDetail;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.quote.detail.ProjectDetailRequest;

import java.util.ArrayList;

public class WikiRelatedFragment extends BaseFragment implements LoadMoreInterface {

    RecyclerView rvData;
    private String category;
    private String id;
    private WikiRelateNewsAdapter newsAdapter;
    private ProjectDetail projectDetail;
    private ArrayList<News> newsArrayList;
    private int page;

    /**
     * The category and id travel in the arguments bundle under tagCategory and tagId, which
     * onAfterCreate reads back.
     */
    public static WikiRelatedFragment getNewFragment(String category, String id) {
        WikiRelatedFragment wikiRelatedFragment = new WikiRelatedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", id);
        bundle.putString("tagCategory", category);
        wikiRelatedFragment.setArguments(bundle);
        return wikiRelatedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_wiki_related, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle args) {
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new DividerItemDecoration(getContext()));
        category = args.getString("tagCategory");
        id = args.getString("tagId");
        // Both requests start at once with no ordering between them, which is why each callback
        // handles a missing adapter.
        loadProject();
        loadNews(true);
    }

    private void loadNews(boolean isRefresh) {
        WikiRelateNewsRequest newsRequest = new WikiRelateNewsRequest(new DataCallback<Result<NewsData>>() {
            @Override
            public void onSuccess(Result<NewsData> data) {
                // rvData is nulled by unbind in onDestroyView, so a response arriving after the
                // view is gone is dropped.
                if (rvData == null) {
                    return;
                }
                if (!data.isSuccess(true)) {
                    return;
                }
                ArrayList<News> responseList = data.data.newsList;
                // A null list leaves page and the list untouched, so the next load-more asks for
                // the same page again.
                if (responseList == null) return;
                if (newsArrayList == null) {
                    newsArrayList = new ArrayList<>();
                }
                // page advances only on success: after a refresh page is 1, load-more asks for 2,
                // and its success sets page to 2.
                if (isRefresh) {
                    newsArrayList.clear();
                    page = 1;
                } else {
                    page = page + 1;
                }
                newsArrayList.addAll(responseList);
                if (newsAdapter == null) {
                    newsAdapter = new WikiRelateNewsAdapter(getContext(), newsArrayList, projectDetail);
                    newsAdapter.setLoadMoreInterface(WikiRelatedFragment.this);
                    rvData.setAdapter(newsAdapter);
                } else {
                    newsAdapter.notifyDataSetChanged();
                }
                newsAdapter.completeLoading();
                // A full page means more may exist: 20 items keeps load-more on, 13 turns it off.
                newsAdapter.setHasMore(responseList.size() >= WikiRelateNewsRequest.SIZE);
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        // The requested page mirrors the update in onSuccess; errors leave page unchanged, so a
        // later load-more asks for the same page.
        newsRequest.setParams(isRefresh ? 1 : page + 1, category, id);
        newsRequest.doRequest(null);
    }

    private void loadProject() {
        ProjectDetailRequest projectDetailRequest = new ProjectDetailRequest(new DataCallback<Result<ProjectDetail>>() {
            @Override
            public void onSuccess(Result<ProjectDetail> data) {
                if (rvData == null) {
                    return;
                }
                if (!data.isSuccess(true)) {
                    return;
                }
                // Stored so a news response that arrives later passes it into a new adapter.
                WikiRelatedFragment.this.projectDetail = data.data;
                if (newsAdapter == null) {
                    // the adapter keeps this list, so news loaded later must land in the same instance
                    if (newsArrayList == null) {
                        newsArrayList = new ArrayList<>();
                    }
                    newsAdapter = new WikiRelateNewsAdapter(getContext(), newsArrayList, projectDetail);
                    newsAdapter.setLoadMoreInterface(WikiRelatedFragment.this);
                    rvData.setAdapter(newsAdapter);
                } else {
                    newsAdapter.setProjectDetail(projectDetail);
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        projectDetailRequest.setWikiRelateParams(category, id);
        projectDetailRequest.doRequest(null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvData, which the request callbacks test before touching the list.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onLoadMore() {
        // Invoked through the interface registered with setLoadMoreInterface; appends the next
        // page.
        loadNews(false);
    }
}
