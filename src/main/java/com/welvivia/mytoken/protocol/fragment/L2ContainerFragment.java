/*
 * Shows an L2 pager of child pages built lazily from a list of child tabs, and reuses the DeFi
 * pager adapter to build those pages. If no tabs are supplied, one default tab keyed
 * lock_up_amount is used. The tab strip is linked to the pager but is hidden unless there is more
 * than one page. lazyInit uses the views bound in onCreateView.
 */
package com.welvivia.mytoken.protocol.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.LazyFragment;
import com.welvivia.mytoken.model.protocol.ProtocolChildrenTab;
import com.welvivia.mytoken.protocol.adapter.DeFiContainerPagerAdapter;

import java.util.ArrayList;

public class L2ContainerFragment extends LazyFragment {

    SlidingTabLayout tabTitle;
    ViewPager vpContainer;

    /**
     * Owned list that setTabs refills; it starts empty so an unconfigured fragment gets the
     * default tab.
     */
    private ArrayList<ProtocolChildrenTab> tabs = new ArrayList<>();

    public static L2ContainerFragment getFragment(ArrayList<ProtocolChildrenTab> tabs) {
        L2ContainerFragment fragment = new L2ContainerFragment();
        fragment.setTabs(tabs);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets an empty arguments bundle and no tabs, so lazyInit supplies the single default tab.
     */
    public static L2ContainerFragment getFragment() {
        L2ContainerFragment fragment = new L2ContainerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears and refills the owned list. A null argument would throw in addAll.
     */
    public void setTabs(ArrayList<ProtocolChildrenTab> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_l2_container, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void lazyInit() {
        if (tabs != null && tabs.size() == 0) {
            // A single default tab, keyed lock_up_amount.
            tabs.add(new ProtocolChildrenTab("锁仓额", "lock_up_amount"));
        }
        if (tabs == null || tabs.size() == 0) return;
        DeFiContainerPagerAdapter pagerAdapter = new DeFiContainerPagerAdapter(getChildFragmentManager(), tabs);
        vpContainer.setAdapter(pagerAdapter);
        tabTitle.setViewPager(vpContainer);
        // With one page, as for a single tab, the strip is hidden; with two or more it is shown.
        tabTitle.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        // Limit equals the tab count, so every child page stays loaded.
        vpContainer.setOffscreenPageLimit(tabs.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
