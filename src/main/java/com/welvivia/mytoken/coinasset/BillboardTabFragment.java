/*
 * Shows billboard lists in a pager under a sliding tab strip, with the tabs loaded from the
 * server. onAfterCreate reads market, group and type strings from its bundle and requests the tab
 * list. On success, setUpTab builds a BillboardAdapter, links the strip to the pager and selects
 * the page whose bean type matches the stored type. changeBillboard then moves one page forward,
 * or one page back from the last page.
 */
package com.welvivia.mytoken.coinasset;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.BillboardTabBean;
import com.welvivia.mytoken.model.quote.BillboardTabListBean;
import com.welvivia.mytoken.quote.coinhelper.BillboardAdapter;
import com.welvivia.mytoken.quote.coinhelper.BillboardTabRequest;

import java.util.ArrayList;

public class BillboardTabFragment extends BaseFragment {

    ViewPager viewpager;
    SlidingTabLayout tabMarket;

    /**
     * The requested tab type, compared as a string with each bean's type in setUpTab.
     */
    String type;

    private BillboardAdapter billboardAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_billboard_tab, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Needs a non-null bundle. A key that is absent yields null and is passed on as is.
        String market = savedInstanceState.getString("tagTabType");
        String tag = savedInstanceState.getString("tagGroupType");
        type = savedInstanceState.getString("tagType");
        loadTab(market, tag);
    }


    private void loadTab(String market, String tag) {
        BillboardTabRequest request = new BillboardTabRequest(new DataCallback<Result<BillboardTabListBean>>() {
            @Override
            public void onSuccess(Result<BillboardTabListBean> result) {
                if (result.isSuccess()) {
                    setUpTab(result.data.list);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(market, tag);
        request.doRequest(null);
    }

    private void setUpTab(ArrayList<BillboardTabBean> tabBeanList) {
        // The response may arrive after the fragment has been detached; nothing is built in that
        // case.
        if (!isAdded()) return;
        billboardAdapter = new BillboardAdapter(getChildFragmentManager(), tabBeanList);
        viewpager.setAdapter(billboardAdapter);
        tabMarket.setViewPager(viewpager);
        if (!TextUtils.isEmpty(type)) {
            // The loop does not stop at the first match, so if several beans match, the last
            // matching index is the one selected.
            for (int i = 0; i < tabBeanList.size(); i++) {
                if (type.equals(String.valueOf(tabBeanList.get(i).type))) viewpager.setCurrentItem(i);
            }
        }

    }

    @Override
    public void whenDestroy() {

    }

    /**
     * Requires setUpTab to have run. With 5 tabs: 4 becomes 3 (applied), 0 becomes 1 (applied),
     * and 3 becomes 4 (applied, since any index from 0 to 4 is set).
     */
    public void changeBillboard() {
        int index;
        if (viewpager.getCurrentItem() == billboardAdapter.getCount() - 1) {
            index = viewpager.getCurrentItem() - 1;
        } else {
            index = viewpager.getCurrentItem() + 1;
        }
        // The guard matters for small counts. With one page, index 0 becomes -1 and is not
        // applied; with no pages, the index becomes 1 and is also skipped.
        if (index < billboardAdapter.getCount() && index >= 0) {
            viewpager.setCurrentItem(index);
        }

    }
}
