/*
 * Shows three trend charts for the series volume, volumefrom and average_price, over a 30, 90 or
 * 365 day range chosen with three toggle buttons. onCreate binds views, builds the toolbar, wires
 * the buttons and loads 30 days. loadData sends an NftChartRequest. Its callback hides each
 * section whose series is empty and passes every other series to initChart. initChart keeps the
 * series in that section's list, writes the value text and swaps in a new DeFiChartFragment.
 * mCurrentDays is the shared selection: buttons set it before loading, and the callback drops
 * replies for any other range.
 */
package com.welvivia.mytoken.quote.nft;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.DeFiTrendBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.LockCoinBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.defi.DeFiChartFragment;
import com.welvivia.mytoken.share.ShareDialogFragment;

import java.util.ArrayList;

public class NftTrendActivity extends BaseToolbarActivity {

    AppCompatTextView tvTitle;
    AppCompatTextView tvOneMon;
    AppCompatTextView tvThirdMon;
    AppCompatTextView tvOneYear;
    AppCompatTextView tvFirstTitle;
    AppCompatTextView tvFirstCurrentValue;
    RelativeLayout rlFirstTitle;
    FrameLayout flFirstChart;
    AppCompatTextView tvSecondTitle;
    AppCompatTextView tvSecondCurrentValue;
    RelativeLayout rlSecondTitle;
    FrameLayout flSecondChart;
    AppCompatTextView tvThirdTitle;
    AppCompatTextView tvThirdCurrentValue;
    RelativeLayout rlThirdTitle;
    FrameLayout flThirdChart;
    LinearLayout llRootLayout;

    /**
     * Starts at 30, so the first load in onCreate asks for the one-month range; the button
     * listeners only ever assign 30, 90 or 365.
     */
    private int mCurrentDays = 30;

    /**
     * Each list holds the latest series for one chart. initChart clears and refills it, then
     * passes this same list object in the chart fragment's arguments.
     */
    private ArrayList<LockCoinBean> turnoverList = new ArrayList<>();
    private ArrayList<LockCoinBean> volumeList = new ArrayList<>();
    private ArrayList<LockCoinBean> averageList = new ArrayList<>();

    /**
     * Read once in initData. Its symbol prefixes the first and third values; if the currency or
     * its symbol is missing, those texts are not updated.
     */
    private LegalCurrency selectCurrency;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_nft_trend);
        ButterKnife.bind(this);
        initView();
        initData();
        loadData(mCurrentDays);
    }

    private void initView() {
        // The toolbar view is inflated with no parent and given full width and the action bar's
        // height. Without a support action bar, its buttons are still wired but the view is never
        // shown.
        View view = LayoutInflater.from(this).inflate(R.layout.item_toolbar_defi_trend, null);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.action_bar_height));
            getSupportActionBar().setCustomView(view, layoutParams);
        }
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
        TextView tvToolbarTitle = (TextView) view.findViewById(R.id.tv_toolbar_title);
        ImageView ivMenu = (ImageView) view.findViewById(R.id.iv_menu);
        tvToolbarTitle.setText(ResourceUtils.getResString(R.string.nft_chart_title));
        // The share icon follows night mode.
        if (SettingHelper.isNightMode()) {
            ivMenu.setImageResource(R.drawable.icon_share_chain);
        } else {
            ivMenu.setImageResource(R.drawable.icon_share_black);
        }
        ivBack.setOnClickListener(v -> onBackPressed());
        // Sharing builds image share data through ShareTool from this activity and the toolbar's
        // height, then shows it in a ShareDialogFragment.
        ivMenu.setOnClickListener(v -> {
            ShareDialogFragment dialogFragment = new ShareDialogFragment();
            dialogFragment.setShareImg(true);
            dialogFragment.setShareData(ShareTool.getShareCoinFormat(ShareTool.activityShot(this, toolbar.getHeight()), this, "defi", 0), null, null, null, null);
            dialogFragment.show(getSupportFragmentManager(), "");
        });
    }

    private void initData() {
        selectCurrency = SettingHelper.getSelectCurrency();
        // Each listener restyles all three buttons so that only the tapped one looks chosen,
        // stores its range and reloads. The middle button uses plain background colors rather than
        // drawables, with a night-mode color when it is not chosen.
        tvOneMon.setOnClickListener(view -> {
            tvOneMon.setBackgroundResource(R.drawable.defi_choose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.white));
            if (SettingHelper.isNightMode()) {
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag_night));
            } else {
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag));
            }
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setBackgroundResource(R.drawable.defi_unchoose_time_right);
            mCurrentDays = 30;
            loadData(mCurrentDays);
        });
        tvThirdMon.setOnClickListener(view -> {
            tvOneMon.setBackgroundResource(R.drawable.defi_unchoose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.text_blue));
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.white));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setBackgroundResource(R.drawable.defi_unchoose_time_right);
            mCurrentDays = 90;
            loadData(mCurrentDays);
        });
        tvOneYear.setOnClickListener(view -> {
            tvOneMon.setBackgroundResource(R.drawable.defi_unchoose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            if (SettingHelper.isNightMode()) {
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag_night));
            } else {
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag));
            }
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.white));
            tvOneYear.setBackgroundResource(R.drawable.defi_choose_time_right);
            mCurrentDays = 365;
            loadData(mCurrentDays);
        });
    }

    /**
     * days is captured by the callback so a reply can be matched to the current range. For
     * example, tap three months (90) and then one year (365) before the first reply: the 90-day
     * reply arrives while mCurrentDays is 365 and is ignored.
     */
    private void loadData(int days) {
        NftChartRequest request = new NftChartRequest(new DataCallback<Result<DeFiTrendBean>>() {
            @Override
            public void onSuccess(Result<DeFiTrendBean> result) {
                // A null chart container means unbind has already cleared the fields, so the reply
                // is dropped.
                if (flFirstChart == null) return;
                // A response for a range that is no longer selected is dropped.
                if (days != mCurrentDays) return;
                // A failed result or null data leaves the charts from the previous load unchanged.
                if (result.isSuccess() && result.data != null) {
                    // The three series are handled separately. A null or empty series hides that
                    // section's title row and chart, so initChart only gets non-empty lists, and
                    // its get(0) calls rely on that.
                    if (result.data.volume == null || result.data.volume.size() == 0) {
                        rlFirstTitle.setVisibility(View.GONE);
                        flFirstChart.setVisibility(View.GONE);
                    } else {
                        rlFirstTitle.setVisibility(View.VISIBLE);
                        flFirstChart.setVisibility(View.VISIBLE);
                        initChart(result.data.volume, 1, ResourceUtils.getResString(R.string.market_trade_value) + ": ");
                    }
                    if (result.data.volumefrom == null || result.data.volumefrom.size() == 0) {
                        flSecondChart.setVisibility(View.GONE);
                        rlSecondTitle.setVisibility(View.GONE);
                    } else {
                        flSecondChart.setVisibility(View.VISIBLE);
                        rlSecondTitle.setVisibility(View.VISIBLE);
                        initChart(result.data.volumefrom, 2, ResourceUtils.getResString(R.string.deal_number) + ": ");
                    }
                    if (result.data.average_price == null || result.data.average_price.size() == 0) {
                        rlThirdTitle.setVisibility(View.GONE);
                        flThirdChart.setVisibility(View.GONE);
                    } else {
                        rlThirdTitle.setVisibility(View.VISIBLE);
                        flThirdChart.setVisibility(View.VISIBLE);
                        // Unlike the other two, this title gets no ": " suffix.
                        initChart(result.data.average_price, 3, ResourceUtils.getResString(R.string.contract_price_without));
                    }
                }
            }

            // Errors are ignored, so the charts keep showing the last range that loaded.
            @Override
            public void onError(int code, String msg) {

            }
        });
        // The selected day count is the only request parameter.
        request.setParam(days);
        request.doRequest(null);
    }

    /**
     * type picks the chart: 1 for volume, 2 for volumefrom, 3 for average_price. The text comes
     * from the first element's volumefrom in each case.
     */
    private void initChart(ArrayList<LockCoinBean> lockList, int type, String title) {
        switch (type) {
            case 1:
                turnoverList.clear();
                turnoverList.addAll(lockList);
                // First chart: the currency symbol is joined to the number formatted by
                // getLargeNumber.
                if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol) && turnoverList.get(0) != null && !TextUtils.isEmpty(turnoverList.get(0).volumefrom)) {
                    tvFirstCurrentValue.setText(ResourceUtils.getResString(R.string.current_value, selectCurrency.symbol + MoneyUtils.getLargeNumber(turnoverList.get(0).volumefrom)));
                }
                break;
            case 2:
                volumeList.clear();
                volumeList.addAll(lockList);
                // Second chart: no currency symbol, and the formatted number goes through
                // removeZero.
                if (volumeList.get(0) != null && !TextUtils.isEmpty(volumeList.get(0).volumefrom)) {
                    tvSecondCurrentValue.setText(ResourceUtils.getResString(R.string.current_value, MoneyUtils.removeZero(MoneyUtils.getLargeNumber(volumeList.get(0).volumefrom))));
                }
                break;
            case 3:
                averageList.clear();
                averageList.addAll(lockList);
                if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol) && averageList.get(0) != null && !TextUtils.isEmpty(averageList.get(0).volumefrom)) {
                    tvThirdCurrentValue.setText(ResourceUtils.getResString(R.string.current_value, selectCurrency.symbol + MoneyUtils.getLargeNumber(averageList.get(0).volumefrom)));
                }
                break;
        }
        // Each call makes a new fragment. replace removes the chart the container held before.
        // commitAllowingStateLoss still commits if the activity has already saved its state, for
        // example when a reply arrives in the background.
        DeFiChartFragment deFiChartFragment = new DeFiChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chartTitle", title);
        if (type == 1) {
            bundle.putParcelableArrayList("chartList", turnoverList);
            deFiChartFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_first_chart, deFiChartFragment).commitAllowingStateLoss();
        } else if (type == 2) {
            bundle.putParcelableArrayList("chartList", volumeList);
            // Only the second chart sets isNotSymbol, and it sets it to false.
            bundle.putBoolean("isNotSymbol", false);
            deFiChartFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_second_chart, deFiChartFragment).commitAllowingStateLoss();
        } else {
            bundle.putParcelableArrayList("chartList", averageList);
            deFiChartFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_third_chart, deFiChartFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Nothing is released here; pending replies are guarded in onSuccess instead.
     */
    @Override
    public void destroy() {

    }
}
