/*
 * Shows a coin's dynamics list and a list of related links, both fed by a
 * CoinIntroductionViewModel that is shared with the parent fragment. After the view is bound,
 * initData gets the view model scoped to the parent and registers two observers, and each one
 * fills its RecyclerView when non-empty data arrives. Because the observers are registered against
 * the parent's lifecycle, whenDestroy removes them explicitly, and onDestroyView releases the
 * bound views.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.introduction.DynamicBean;
import com.welvivia.mytoken.model.introduction.LinkContent;
import com.welvivia.mytoken.quote.detail.introduce.adapter.BottomLinksAdapter;
import com.welvivia.mytoken.quote.detail.introduce.adapter.DynamicAdapter;
import com.welvivia.mytoken.quote.detail.introduce.vm.CoinIntroductionViewModel;

import java.util.ArrayList;

public class CoinDynamicFragment extends BaseFragment {

    /**
     * Bundle keys under which getFragment stores the coin ID and the coin title.
     */
    private static final String COIN_ID = "coinId";
    private static final String COIN_TITLE = "coinTitle";
    RecyclerView rvData;
    RecyclerView rvLinks;
    AppCompatTextView tvLinkTitle;

    private CoinIntroductionViewModel viewModel;

    /**
     * Each emission creates a new LinearLayoutManager and a new DynamicAdapter. A null or empty
     * list leaves the previous contents in place, and a null rvData skips the update.
     */
    private Observer<ArrayList<DynamicBean>> observer = list -> {
        if (list == null || list.size() == 0) return;
        if (rvData != null) {
            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
            rvData.setAdapter(new DynamicAdapter(getContext(), list));
        }
    };

    /**
     * Uses the same pattern for links; the heading text is set only when there are links to show
     * and otherwise stays as it was.
     */
    private Observer<ArrayList<LinkContent>> linkObserver = list -> {
        if (list == null || list.size() == 0) return;
        if (rvLinks != null) {
            tvLinkTitle.setText("相关链接");
            rvLinks.setLayoutManager(new LinearLayoutManager(getContext()));
            rvLinks.setAdapter(new BottomLinksAdapter(getContext(), list));
        }
    };

    /**
     * Puts the ID and title in the arguments Bundle so they survive when the system recreates the
     * fragment.
     */
    public static CoinDynamicFragment getFragment(String coinId, String coinTitle) {
        CoinDynamicFragment fragment = new CoinDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COIN_ID, coinId);
        bundle.putString(COIN_TITLE, coinTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated with no parent; binding here fills the view fields that the observers later
        // write to.
        View view = inflater.inflate(R.layout.fragment_coin_dynamic, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // Without a parent there is no shared view model, so nothing is observed and both lists
        // stay empty.
        if (getParentFragment() == null) return;
        viewModel = ViewModelProviders.of(getParentFragment()).get(CoinIntroductionViewModel.class);
        // With the parent as lifecycle owner, these observers stay registered for as long as the
        // parent's lifecycle lasts, not just this fragment's view.
        viewModel.getDynamicData().observe(getParentFragment(), observer);
        viewModel.getLinkContent().observe(getParentFragment(), linkObserver);
    }

    @Override
    public void whenDestroy() {
        // Observers are removed only when the view model and both LiveData objects are non-null,
        // which covers the case where initData returned early.
        if (viewModel != null && viewModel.getDynamicData() != null && viewModel.getLinkContent() != null) {
            viewModel.getDynamicData().removeObserver(observer);
            viewModel.getLinkContent().removeObserver(linkObserver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rvData, rvLinks and tvLinkTitle back to null, which is why the observers check
        // rvData and rvLinks before using them.
        ButterKnife.unbind(this);
    }
}
