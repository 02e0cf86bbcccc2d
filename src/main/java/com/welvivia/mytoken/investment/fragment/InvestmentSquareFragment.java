/*
 * Shows a tab strip over a view pager whose pages come from a list of strings fetched from the
 * server. Views are bound in onCreateView and the request is sent in onAfterCreate. On a non-empty
 * result, a pager adapter is built from the list and the tabs are attached to the pager. Error
 * messages are toasted, and views are unbound in onDestroyView.
 */
package com.welvivia.mytoken.investment.fragment;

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
import com.welvivia.mytoken.investment.adapter.SquarePagerAdapter;
import com.welvivia.mytoken.investment.request.TopCoinRequest;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class InvestmentSquareFragment extends BaseFragment {
    SlidingTabLayout tabTiltle;
    ViewPager vpContent;
    private ArrayList<String> titleList = new ArrayList<>();

    public static InvestmentSquareFragment getFragment() {
        return new InvestmentSquareFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_investment_square, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        loadData();
    }

    private void loadData() {
        TopCoinRequest request = new TopCoinRequest(new DataCallback<Result<ArrayList<String>>>() {
            @Override
            public void onSuccess(Result<ArrayList<String>> result) {
                if (result.isSuccess()) {
                    // tabTiltle is null after unbind, so a response arriving after the view is
                    // destroyed is ignored. An empty or missing list leaves the pager without an
                    // adapter.
                    if (tabTiltle != null && result.data != null && result.data.size() != 0) {
                        SquarePagerAdapter adapter = new SquarePagerAdapter(getChildFragmentManager(), result.data);
                        vpContent.setAdapter(adapter);
                        // The limit equals the page count, so no created page is released. With 5
                        // titles the limit is 5, which is more than the 4 other pages.
                        vpContent.setOffscreenPageLimit(result.data.size());
                        // Runs after the adapter is set, since the tab strip builds its tabs from
                        // the pager's adapter.
                        tabTiltle.setViewPager(vpContent);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)) {
                    return;
                }
                ToastUtils.makeToast(errorMessage);
            }
        });
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initData() {


    }

    private void initView() {

    }
}
