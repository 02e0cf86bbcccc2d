/*
 * Shows a paged list of news articles for one source id, fed by a PersonalViewModel shared at
 * activity scope. Views are bound in onCreateView, and onAfterCreate then reattaches any earlier
 * data and registers the observers once. A refresh event clears the accumulated list and resets
 * the page. Each non-empty list emission is appended and shown, and the adapter's load-more hook
 * asks the view model for the next page.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.news.News;

import java.util.ArrayList;

public class NewsArticlesFragment extends BaseFragment {

    NestedScrollView nscRoot;
    RecyclerView rvData;
    RelativeLayout rlNoData;
    private NewsArticlesAdapter mAdapter;
    /**
     * Accumulates every loaded page, and is the same list object the adapter displays.
     */
    private ArrayList<News> mList=new ArrayList<>();
    private String sourceId;
    private PersonalViewModel viewModel;
    /**
     * loadData pre-increments this, so the first load-more requests page 2.
     */
    private int page=1;
    /**
     * Guards against registering observers twice when onAfterCreate runs again for a recreated
     * view, since they are tied to the fragment rather than its view.
     */
    private boolean observing;

    /**
     * Storing the source id in the arguments bundle lets it survive fragment recreation.
     */
    public static NewsArticlesFragment getFragment(String sourceId){
        NewsArticlesFragment fragment=new NewsArticlesFragment();
        Bundle bundle=new Bundle();
        bundle.putString("source_id",sourceId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_news_articles, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getActivity() == null) return;
        // Scoping to the activity means the fragment observes the same view model instance as the
        // activity it is attached to.
        viewModel = ViewModelProviders.of(getActivity()).get(PersonalViewModel.class);

        if(getArguments()!=null) {
            sourceId = getArguments().getString("source_id");
        }
        // Starts from the empty state, then switches to the list when an adapter and items already
        // exist from an earlier view, attaching the existing adapter to the new RecyclerView.
        rlNoData.setVisibility(View.VISIBLE);
        nscRoot.setVisibility(View.VISIBLE);
        rvData.setVisibility(View.GONE);
        if(mAdapter!=null&&mList.size()>0){
            rlNoData.setVisibility(View.GONE);
            nscRoot.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
            rvData.setAdapter(mAdapter);
        }
        initData();
    }

    private void initData() {
        if(getActivity()==null||observing) return;
        observing=true;
        // The fragment is the lifecycle owner, so these observers outlive this fragment's view.
        // The rvData null check below covers callbacks after unbind.
        viewModel.getRefreshState().observe(this,refresh->{
            // This only clears the data; the screen updates when the next non-empty list reaches
            // setAdapter and triggers notifyDataSetChanged.
            if(refresh!=null&&refresh){
                mList.clear();
                page=1;
            }
        });
        viewModel.getNewsList().observe(this,list->{
            if(rvData==null) return;
            // A null emission with nothing loaded shows the empty state, stops the loading footer
            // and turns off further paging. A null emission with items already loaded falls
            // through, keeps the list visible and returns below.
            if(list==null&&mList.size()==0){
                rlNoData.setVisibility(View.VISIBLE);
                nscRoot.setVisibility(View.VISIBLE);
                rvData.setVisibility(View.GONE);
                if(mAdapter!=null) {
                    mAdapter.completeLoading();
                    mAdapter.setHasMore(false);
                }
                return;
            }
            rlNoData.setVisibility(View.GONE);
            nscRoot.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
            if(list==null||list.size()==0) return;
            setAdapter(list);
        });
    }

    @Override
    public void whenDestroy() {

    }

    private void loadData(){
        viewModel.doNewsArticlesRequest(sourceId,++page);
    }

    private void setAdapter(ArrayList<News> list) {
        // Appending before the adapter is created means a new adapter starts with every item.
        mList.addAll(list);
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvData.setLayoutManager(layoutManager);
            mAdapter = new NewsArticlesAdapter(getContext(), mList);
            mAdapter.setLoadMoreInterface(this::loadData);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.completeLoading();
        // A page of 20 or more items means more may follow. For example, 20 items keeps paging on
        // and 7 items turns it off.
        mAdapter.setHasMore(list.size() >= 20);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views while the observers stay registered, which is why the list
        // observer returns early when rvData is null.
        ButterKnife.unbind(this);
    }
}
