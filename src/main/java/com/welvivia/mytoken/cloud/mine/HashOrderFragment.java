/*
 * Screen with a tab strip over a pager of order lists. It reads currencyId, symbol and tabPage
 * from its arguments and gives the first two to HashPageAdapter. It then links the tabs to the
 * pager and can open the pager on its second page.
 */
package com.welvivia.mytoken.cloud.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.InScrollViewPager;

public class HashOrderFragment extends BaseFragment {
    SlidingTabLayout tabTitle;
    InScrollViewPager vpContent;
    private String currencyId, symbol;
    private int tabPage;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated without a parent; ButterKnife then fills tabTitle and vpContent, which initView
        // uses.
        View view = inflater.inflate(R.layout.fragment_hash_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
    }

    @Override
    public void whenDestroy() {

    }

    private void initData() {

    }

    private void initView() {
        Bundle bundle = getArguments();
        // Without arguments, currencyId and symbol stay null and tabPage stays 0.
        if (bundle != null) {
            currencyId = bundle.getString("currencyId");
            symbol = bundle.getString("symbol");
            tabPage = bundle.getInt("tabPage");
        }
        HashPageAdapter mAdapter = new HashPageAdapter(getChildFragmentManager(), currencyId, symbol);
        vpContent.setAdapter(mAdapter);
        tabTitle.setViewPager(vpContent);
        // With three pages, a limit of 3 keeps every page alive while the user switches tabs.
        vpContent.setOffscreenPageLimit(3);
        // Only a tabPage of 2 changes the start page, to index 1, the mining tab. Any other value
        // stays on index 0.
        if (tabPage == 2) {
            vpContent.setCurrentItem(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
