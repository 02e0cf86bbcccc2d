/*
 * Shows a tabbed, non-swipeable set of chart pages for one market of a coin. After creation it
 * takes the market and coin ids from its arguments, asks the server for the list of chart types,
 * then builds a ChartPagerAdapter over that list and links the tabs to the pager. An empty list or
 * a failed request shows a contact button instead. showKline and showPriceChart switch pages, and
 * a call made before the list arrives is remembered in a flag and replayed at the end of
 * setUpViews.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.ContactUsActivity;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;
import com.welvivia.mytoken.model.ChartType;
import com.welvivia.mytoken.model.ChartTypeList;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.kline.CoinDetailChartActivity;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class ChartMainFragment extends BaseFragment implements CoinDetailChartActivity.OnGetCoin {

    // Views are bound by ChartMainFragment$$ViewBinder
    TabLayout tabChart;
    NoScrollViewPager vpChart;
    Button btnToMoon;
    View empty;
    LinearLayout layoutContent;

    private String marketId;
    private String comId;
    private ArrayList<ChartType> chartTypes;
    private boolean isKlineTag;

    /**
     * Null arguments give a null fragment, so callers must handle that case.
     */
    public static ChartMainFragment getFragment(Bundle args) {
        if (args == null) {
            return null;
        }
        ChartMainFragment fragment = new ChartMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragemnt_char_main, null);
        ButterKnife.bind(this, view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        ((CoinDetailChartActivity) getActivity()).getCoin(this);
        Bundle args = getArguments();
        // A Coin under "coinTag" wins; otherwise the ids are read as strings under the same keys
        // ChartPagerAdapter writes for its pages.
        Coin coin = args.getParcelable("coinTag");
        if (coin != null) {
            marketId = coin.market_id;
            comId = coin.com_id;
        } else {
            marketId = args.getString("marketIdTag");
            comId = args.getString("comIdTag");
        }
        isKlineTag = args.getBoolean("is_kline_tag");
        loadConfig();
    }

    private void loadConfig() {
        // Without both ids no request is sent, setUpViews never runs, and any queued showKline or
        // showPriceChart stays pending.
        if (TextUtils.isEmpty(comId) || TextUtils.isEmpty(marketId)) {
            return;
        }
        ChartConfigRequest request = new ChartConfigRequest(new DataCallback<Result<ChartTypeList>>() {
            @Override
            public void onSuccess(Result<ChartTypeList> response) {
                // A reply that is not a success leaves the views untouched. onError instead still
                // calls setUpViews, which shows the contact button while chartTypes is null.
                if (response.isSuccess(true)) {
                    // A reply that arrives after the fragment is detached is dropped.
                    if (isDetached()) {
                        return;
                    }
                    chartTypes = response.data.chartTypeList;
                    setUpViews();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                setUpViews();
            }
        });
        request.setParams(comId, marketId);
        request.doRequest(null);
    }

    private void setUpViews() {
        // Null means the views were already unbound, so a late reply does nothing.
        if (layoutContent == null) {
            return;
        }
        // An empty list is handled like a failed request: the pager is hidden and the button opens
        // ContactUsActivity.
        if (chartTypes == null || chartTypes.size() == 0) {
            layoutContent.setVisibility(View.GONE);
            btnToMoon.setVisibility(View.VISIBLE);
            btnToMoon.setOnClickListener(view -> startActivity(new Intent(getActivity(), ContactUsActivity.class)));
            return;
        }
        layoutContent.setVisibility(View.VISIBLE);
        ChartPagerAdapter adapter = new ChartPagerAdapter(getChildFragmentManager(), chartTypes);

        vpChart.setAdapter(adapter);
        vpChart.setScrollble(false);
        tabChart.setupWithViewPager(vpChart);
        tabChart.setTabMode(TabLayout.MODE_SCROLLABLE);
        // There is no break, so the last K-line tab wins.
        if (isKlineTag) {
            for (int i = 0; i < chartTypes.size(); i++) {
                if (chartTypes.get(i) != null && chartTypes.get(i).isKLine()) {
                    vpChart.setCurrentItem(i);
                }
            }
        }
        // The first tab is always reported here, with true marking position 0. The listener is
        // added only after the K-line jump, so that jump is not reported through onPageSelected.
        Umeng.klineDetailTabShow(chartTypes.get(0).title, true);
        vpChart.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Umeng.klineDetailTabShow(chartTypes.get(position).title, position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pending requests are replayed only now, when chartTypes is set and the adapter is
        // attached. Each setter clears the other flag, so at most one of them runs.
        if (needShowKline) {
            needShowKline = false;
            showKline();
        }
        if (needSHowChart) {
            needSHowChart = false;
            showPriceChart();
        }
    }

    private boolean needShowKline = false;
    private boolean needSHowChart = false;

    public void showKline() {
        // While the list is unknown, the request is queued. A later showPriceChart replaces it.
        if (chartTypes == null) {
            needShowKline = true;
            needSHowChart = false;
            return;
        }
        int klineIndex = -1;
        for (int i = 0; i < chartTypes.size(); i++) {
            // This picks the first K-line tab. If there is none, the current page stays.
            if (chartTypes.get(i).isKLine()) {
                klineIndex = i;
                break;
            }
        }
        if (klineIndex == -1) {
            return;
        }
        vpChart.setCurrentItem(klineIndex);
    }

    public void showPriceChart() {
        // This mirrors showKline: the request is queued until setUpViews, and the first chart tab
        // is chosen.
        if (chartTypes == null) {
            needSHowChart = true;
            needShowKline = false;
            return;
        }
        int chartIndex = -1;
        for (int i = 0; i < chartTypes.size(); i++) {
            if (chartTypes.get(i).isChart()) {
                chartIndex = i;
                break;
            }
        }
        if (chartIndex == -1) {
            return;
        }
        vpChart.setCurrentItem(chartIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so callbacks that run after this see null and return early.
        ButterKnife.unbind(this);
    }

    private CoinDetail coinDetail;

    @Override
    public void onGetCoin(CoinDetail coin) {
        // The coin is kept only while the view is bound.
        if (vpChart == null) {
            return;
        }
        coinDetail = coin;
    }

    @Override
    public void whenDestroy() {

    }
}
