/*
 * Shows a tab strip over a pager of DeFi child pages, built lazily from a list of child tabs. A
 * factory copies the tabs in before the fragment is shown. When lazyInit runs, an empty list gets
 * four default tabs, then a DeFiContainerPagerAdapter is set on the pager and the tab strip is
 * linked to it. lazyInit reads the views bound in onCreateView, so it relies on running after
 * them.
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
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.protocol.ProtocolChildrenTab;
import com.welvivia.mytoken.protocol.adapter.DeFiContainerPagerAdapter;

import java.util.ArrayList;

public class DeFiContainerFragment extends LazyFragment {

    SlidingTabLayout tabTitle;
    ViewPager vpContainer;

    /**
     * Owned list: setTabs copies into it rather than keeping the caller's list, so later changes
     * to that list do not reach this fragment.
     */
    private ArrayList<ProtocolChildrenTab> tabs = new ArrayList<>();

    public static DeFiContainerFragment getFragment(ArrayList<ProtocolChildrenTab> tabs) {
        DeFiContainerFragment fragment = new DeFiContainerFragment();
        fragment.setTabs(tabs);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves the tab list empty, so lazyInit falls back to the four default tabs.
     */
    public static DeFiContainerFragment getFragment() {
        return new DeFiContainerFragment();
    }

    /**
     * Replaces the current tabs. The argument must not be null, since addAll would throw.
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
        View view = inflater.inflate(R.layout.fragment_protocol_defi, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void lazyInit() {
        // Defaults are added only when no tabs were supplied, with keys all, hot, new and airdrop.
        if (tabs != null && tabs.size() == 0) {
            tabs.add(new ProtocolChildrenTab(ResourceUtils.getResString(R.string.all_withdraw), "all"));
            tabs.add(new ProtocolChildrenTab(ResourceUtils.getResString(R.string.popular), "hot"));
            tabs.add(new ProtocolChildrenTab(ResourceUtils.getResString(R.string.up_to_date), "new"));
            tabs.add(new ProtocolChildrenTab(ResourceUtils.getResString(R.string.airdrop), "airdrop"));
        }
        DeFiContainerPagerAdapter pagerAdapter = new DeFiContainerPagerAdapter(getChildFragmentManager(), tabs);
        vpContainer.setAdapter(pagerAdapter);
        tabTitle.setViewPager(vpContainer);
        // Keeps every page alive. With four tabs the limit is 4, which covers all pages on either
        // side of the current one, so swiping does not rebuild them.
        vpContainer.setOffscreenPageLimit(tabs.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views so the fragment does not hold them after its view is destroyed.
        ButterKnife.unbind(this);
    }
}
