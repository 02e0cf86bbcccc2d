/*
 * Top-level option screen. onAfterCreate fetches the market tabs once with OptionMarketRequest. A
 * successful, non-empty result becomes an OptionPagerAdapter that is set on the ViewPager and
 * linked to the SlidingTabLayout. A failed, empty or late result, or an error, leaves the pager
 * without an adapter.
 */
package com.welvivia.mytoken.quote.option;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.OptionTabBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class OptionFragment extends BaseFragment {

    SlidingTabLayout tabTitle;
    ViewPager vpContent;

    public static OptionFragment getFragment() {
        return new OptionFragment();
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_option, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        loadData();
    }

    public void loadData() {
        OptionMarketRequest request = new OptionMarketRequest(new DataCallback<Result<ArrayList<OptionTabBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<OptionTabBean>> result) {
                if (!result.isSuccess()) return;
                // tabTitle is null after ButterKnife.unbind, meaning the response arrived after
                // the view was destroyed.
                if (tabTitle == null) return;
                if (result.data == null || result.data.size() == 0) {
                    return;
                }

                // The child fragment manager keeps the page fragments nested inside this
                // fragment's lifecycle.
                OptionPagerAdapter adapter = new OptionPagerAdapter(getChildFragmentManager(), result.data);
                vpContent.setAdapter(adapter);
                // The tab strip builds its tabs from the pager's adapter, so setAdapter has to
                // come first.
                tabTitle.setViewPager(vpContent);
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
