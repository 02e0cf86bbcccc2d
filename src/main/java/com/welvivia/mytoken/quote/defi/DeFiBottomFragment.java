/*
 * Hosts a tab strip and a view pager for the DeFi section. onCreateView inflates
 * fragment_defi_bottom and binds tabTitle and vpContent through the generated binder, and
 * onDestroyView unbinds them. The six tab titles are read from string resources when the fragment
 * is constructed.
 */
package com.welvivia.mytoken.quote.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.InScrollViewPager;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class DeFiBottomFragment extends BaseFragment {

    SlidingTabLayout tabTitle;
    InScrollViewPager vpContent;

    /**
     * Resolved once per instance at construction, in the order concept, lock, dex, loan, ratio,
     * news.
     */
    private String[] tabTiles = {ResourceUtils.getResString(R.string.defi_tab_concept), ResourceUtils.getResString(R.string.defi_tab_lock)
            , ResourceUtils.getResString(R.string.defi_tab_dex), ResourceUtils.getResString(R.string.defi_tab_loan)
            , ResourceUtils.getResString(R.string.defi_tab_ratio), ResourceUtils.getResString(R.string.defi_tab_news),};

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_defi_bottom, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void whenDestroy() {

    }

    private void initData() {

    }

    /**
     * After this runs, tabTitle and vpContent are null until the view is inflated and bound again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
