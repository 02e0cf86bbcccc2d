/*
 * Shows a paged list of wiki projects for one tag id. On creation it fetches the capital filters,
 * picks the first one with a count above zero, then loads page 1 for that filter's keyword.
 * Tapping the adapter's header opens a filter dialog, choosing a different filter reloads from
 * page 1, and reaching the end of the list asks for the next page. One list instance is shared
 * with the adapter and changed in place, while proBar and rvData swap visibility during loading.
 */
package com.welvivia.mytoken.wiki;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.search.CapitalFilter;
import com.welvivia.mytoken.model.wiki.WikiPro;
import com.welvivia.mytoken.model.wiki.WikiProList;

import java.util.ArrayList;

public class WikiProListFragment extends BaseFragment implements LoadMoreInterface, WikiCapitalFilterFragment.OnAction, WikiProListAdapter.OnFilterClick {
    RecyclerView rvData;
    ProgressBar proBar;
    Button btnToMoon;

    private String id;
    private ArrayList<WikiPro> wikiProList;
    private ArrayList<CapitalFilter> filterList;
    private CapitalFilter targetFilter;
    private WikiProListAdapter listAdapter;
    /**
     * Last page loaded successfully: set to 1 on an initial load and raised by one on each
     * successful load-more, so a failed request leaves it unchanged and the next attempt asks for
     * the same page.
     */
    private int page;

    private WikiProListRequest listRequest;

    /**
     * The id travels in the arguments under the key tagId, the same key onAfterCreate reads back.
     */
    public static WikiProListFragment getProListFragment(String id) {
        WikiProListFragment fragment = new WikiProListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_wiki_pro_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new DividerItemDecoration(getContext()));

        id = bundle.getString("tagId");
        // The project list cannot load until filters arrive, because its request needs the chosen
        // filter's keyword.
        loadFilter();
    }

    private void showFilter() {
        WikiCapitalFilterFragment fragment = new WikiCapitalFilterFragment();
        fragment.setFilterList(filterList);
        fragment.setOnAction(this);
        fragment.setPreFilter(this.targetFilter);
        fragment.show(getChildFragmentManager(), "");
    }

    private void loadFilter() {
        showLoadingDialog();
        WikiCapitalFilterRequest request = new WikiCapitalFilterRequest(new DataCallback<Result<ArrayList<CapitalFilter>>>() {
            @Override
            public void onSuccess(Result<ArrayList<CapitalFilter>> result) {
                // On a failed result the spinner is hidden and no project list is requested.
                if (!result.isSuccess(true)) {
                    cancelLoadingDialog();
                    return;
                }
                filterList = result.data;
                findFirstFilter();
                loadProList(true);
            }

            @Override
            public void onError(int errorCode, String message) {
                cancelLoadingDialog();
            }
        });
        request.setParams(id);
        request.doRequest(null);
    }

    // Selects the first filter that has any entries
    private void findFirstFilter() {
        if (filterList == null || filterList.size() == 0) return;
        for (CapitalFilter filter : filterList) {
            if (filter.count > 0) {
                targetFilter = filter;
                return;
            }
        }
    }

    private void loadProList(final boolean isInit) {
        if (isDetached()) return;
        // No request is made when no filter had a count above zero.
        if (targetFilter == null) return;
        if (isInit) showLoadingDialog();
        listRequest = new WikiProListRequest(new DataCallback<Result<WikiProList>>() {
            @Override
            public void onSuccess(Result<WikiProList> result) {
                if (!result.isSuccess(true)) {
                    cancelLoadingDialog();
                    if (listAdapter != null) listAdapter.completeLoading();
                    return;
                }
                // The response can arrive after the fragment is detached or its views are unbound.
                if (isDetached() || rvData == null) return;
                ArrayList<WikiPro> wikiProList = result.data.wikiProList;
                if (wikiProList == null) return;
                cancelLoadingDialog();
                // Created once and afterwards only cleared and appended to, because the adapter
                // holds this very instance; replacing it would leave the adapter showing the old
                // list.
                if (WikiProListFragment.this.wikiProList == null)
                    WikiProListFragment.this.wikiProList = new ArrayList<>();

                if (isInit) {
                    WikiProListFragment.this.wikiProList.clear();
                    page = 1;
                } else {
                    page++;
                }
                WikiProListFragment.this.wikiProList.addAll(wikiProList);

                if (listAdapter == null) {
                    // The first successful response creates the adapter and registers this
                    // fragment for load-more; later ones only notify it.
                    listAdapter = new WikiProListAdapter(getContext(), WikiProListFragment.this.wikiProList, targetFilter, WikiProListFragment.this);
                    listAdapter.setLoadMoreInterface(WikiProListFragment.this);
                    rvData.setAdapter(listAdapter);
                } else {
                    listAdapter.notifyDataSetChanged();
                }
                listAdapter.completeLoading();
                // A page as large as the requested size of 20 means more may follow; for example,
                // 20 items keeps load-more on and 7 turns it off.
                listAdapter.setHasMore(wikiProList.size() >= 20);
            }

            @Override
            public void onError(int errorCode, String message) {
                cancelLoadingDialog();
            }
        });
        // The initial load asks for page 1 and leaves page at 1, so the next load-more asks for 2
        // and, on success, page becomes 2.
        listRequest.setParams(isInit ? 1 : 1 + page, id, targetFilter.keyword);
        listRequest.doRequest(null);
    }

    @Override
    public void showLoadingDialog() {
        // proBar is null once the views are unbound in onDestroyView, so late callbacks return
        // here instead of touching views.
        if (proBar == null) return;
        proBar.setVisibility(View.VISIBLE);
        rvData.setVisibility(View.GONE);
    }

    @Override
    public void cancelLoadingDialog() {
        if (proBar == null) return;
        proBar.setVisibility(View.GONE);
        rvData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onLoadMore() {
        loadProList(false);
    }

    @Override
    public void onFilterClick(CapitalFilter capitalFilter) {
        // Choosing the filter already shown does nothing; otherwise the header text is refreshed
        // at once and the list reloads from page 1.
        if (TextUtils.equals(targetFilter.keyword, capitalFilter.keyword)) return;
        targetFilter = capitalFilter;
        if (listAdapter != null) {
            listAdapter.setTargetFilter(capitalFilter);
            listAdapter.notifyDataSetChanged();
        }
        loadProList(true);
    }

    @Override
    public void onFilterClick() {
        showFilter();
    }

}
