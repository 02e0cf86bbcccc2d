/*
 * Builds a row of market tabs for one coin, fetched once with AnchorCategoryListRequest using the
 * id from the fragment's arguments. A non-empty tab list shows the pager, backed by
 * CoinPricePagerAdapter so that each tab hosts a CoinPriceFragment. An empty list or a request
 * error shows a tip panel instead, and its text opens the customer service page.
 */
package com.welvivia.mytoken.quote.detail.category;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.CoinTabBean;
import com.welvivia.mytoken.model.quote.CoinTabList;
import com.welvivia.mytoken.quote.detail.market.AnchorCategoryListRequest;
import com.welvivia.mytoken.search.results.news.SpannableStringUtil;

import java.util.ArrayList;

public class CoinPriceTabFragment extends BaseFragment {
    private static final String TAG_ID = "tagId";
    SlidingTabLayout tabMarket;
    ViewPager vpQuote;
    ImageView imgPlaceholder;
    TextView tvTip;
    NestedScrollView rlExam;
    NestedScrollView nsView;
    private String id;
    /**
     * Reused for each tab setup and cleared first, so titles from an earlier list do not stay.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    public static CoinPriceTabFragment newPriceTabFragment(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_ID, id);
        CoinPriceTabFragment fragment = new CoinPriceTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_pro_recycle1, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        id = getArguments().getString(TAG_ID);
        AnchorCategoryListRequest request = new AnchorCategoryListRequest(new DataCallback<Result<CoinTabList>>() {
            @Override
            public void onSuccess(Result<CoinTabList> result) {
                // An unsuccessful result changes nothing, while onError below falls through to the
                // tip panel.
                if (result.isSuccess()) {
                    setUpTab(result.data.list);
                }
            }

            @Override
            public void onError(int errCode, String messsage) {
                setUpTab(null);
            }
        });
        request.setParams(id);
        request.doRequest(null);
    }

    private void setUpTab(ArrayList<CoinTabBean> list) {
        // tabMarket is null once ButterKnife.unbind has run, so a response that arrives after the
        // view is gone is ignored.
        if (tabMarket == null) return;
        if (list != null && list.size() > 0) {
            rlExam.setVisibility(View.GONE);
            nsView.setVisibility(View.VISIBLE);
            String[] strings = new String[list.size()];
            titleList.clear();
            for (int i = 0; i < list.size(); i++) {
                titleList.add(list.get(i).title);
            }
            // strings was sized to list.size(), so toArray fills it in place with the titles in
            // tab order.
            titleList.toArray(strings);
            // The child fragment manager keeps the page fragments owned by this fragment.
            vpQuote.setAdapter(new CoinPricePagerAdapter(getChildFragmentManager(), list, id));
            tabMarket.setViewPager(vpQuote, strings);
            vpQuote.setCurrentItem(0);
        } else {
            // Reached for a null or empty list: the tab content is hidden and a two-part tip is
            // shown, with the builder's foreground colour set to text_blue.
            rlExam.setVisibility(View.VISIBLE);
            nsView.setVisibility(View.GONE);
            tvTip.setText(new SpannableStringUtil.Builder().
                    append(ResourceUtils.getResString(R.string.coin_price_tip)).
                    append(ResourceUtils.getResString(R.string.coin_price_tip_sub))
                    .setForegroundColor(ResourceUtils.getColor(R.color.text_blue))
                    .create());
            // Tapping the tip opens the service address from ConfigData in the web page screen,
            // titled with the customer_service string.
            tvTip.setOnClickListener(y ->
                    H5WebInfoActivity.toH5Activity(requireContext(), ConfigData.getServiceAddress(), ResourceUtils.getResString(R.string.customer_service)));
        }
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
