/*
 * Shows on-chain holder statistics for one coin: a summary of holdings, a two-axis trend chart of
 * address count, coin total and ratio, a concentration list, and a line chart of top-N holder
 * shares. Parent view models supply search entries and a time period. Each change to these, and
 * each drop-down balance choice, ends in loadAddressData, which posts one request and passes the
 * reply to initTrendData, initScrData, initDoubleChart and setUpHolders. loadData first fetches
 * the balance options and their default, because outside the coindetails mode the address request
 * only goes out once balance is known. The double chart's title toggles share addressChecked,
 * totalChecked and ratioChecked with chartData and initChooseChartSetting, while the four check
 * boxes share holderData with the holder chart.
 */
package com.welvivia.mytoken.quote.chain;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AddressOverViewBean;
import com.welvivia.mytoken.model.CurrencyHoldingBean;
import com.welvivia.mytoken.model.HolderChartBean;
import com.welvivia.mytoken.model.HoldersCoinTabBean;
import com.welvivia.mytoken.model.PopupEntity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.ScrChartInfo;
import com.welvivia.mytoken.model.TrendChartBean;
import com.welvivia.mytoken.model.TrendChartInfo;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.HolderData;
import com.welvivia.mytoken.quote.chain.popupwindow.CustomPopupWindow;
import com.welvivia.mytoken.quote.coinhelper.ChainViewModel;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.chart.CoupleChartValueSelectedListener;
import com.welvivia.mytoken.tools.chart.DateXAxisValueFormatter;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;
import com.welvivia.mytoken.tools.chart.InBoundYAxisRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AddressOverViewFragment extends BaseFragment {
    /**
     * Owns the holder chart data and the four top-N flags. The check-box listeners and
     * setUpHolders both write to it, and lineChart is always rebuilt from its getLineDataSets.
     */
    private HolderData holderData = new HolderData();
    /**
     * Backs the double chart. initDoubleChart loads the trend list into it, the title clicks
     * mirror the three series flags into it, and initChooseChartSetting reads its per-series
     * bounds for the axis ranges.
     */
    private AddressOverViewBean chartData = new AddressOverViewBean();
    /**
     * Drop-down options from the last successful loadData, handed to each new CustomPopupWindow.
     * It is only cleared when a reply carries a non-empty list, so a failed reload keeps the old
     * options.
     */
    private List<PopupEntity> mList = new ArrayList<>();
    /**
     * Created on the first initScrData call and refreshed in place on later calls.
     */
    private ConcentrationAdapter mAdapter;
    AutoResizeTextView tvEndProportion;
    AutoResizeTextView TvScreenTitle;
    AutoResizeTextView tvStartProportion;
    LineChart lineChart;
    LinearLayout llHolder;
    FrameLayout flChart;
    TextView tvDate;
    TextView tvHolderNums;
    TextView tvTen;
    LinearLayout llTop;
    TextView tvThirty;
    TextView tvFifty;
    TextView tvHundred;
    AppCompatTextView tvTotalValue;
    AppCompatTextView tvYestodayValue;
    AppCompatTextView tv7dValue;
    AppCompatTextView tv10Value;
    AppCompatTextView tv30Value;
    AppCompatTextView tv50Value;
    AppCompatTextView tv100Value;
    AppCompatTextView tvHoldRatio;
    AppCompatTextView tvHoldValue;
    LineChart mDoubleLineChar;
    AppCompatTextView tvIndexTroduce;
    RelativeLayout rlDoubleChartLayout;
    TextView tvChartDate;
    TextView tvTotalNums;
    TextView tvCoinNum;
    TextView tvCoinRatio;
    AppCompatTextView tvStartDate;
    AppCompatTextView tvEndDate;
    AppCompatTextView tvStartAddress;
    AppCompatTextView tvEndAddress;
    AppCompatTextView tvHoldTotalNum;
    AppCompatTextView tvChangeValue;
    AppCompatTextView tvChangeRatio;
    AppCompatTextView tvStartNum;
    AppCompatTextView tvEndNum;
    AppCompatTextView tvValueAddress;
    AppCompatTextView tvValueNum;
    AppCompatTextView tvValueProportion;
    AppCompatTextView tvRatioAddrsss;
    AppCompatTextView tvRatioNum;
    AppCompatTextView tvRatioProportion;
    AppCompatTextView tvHoldCoin;
    AppCompatTextView tvHoldAddressNum;
    AppCompatTextView tvHoldProportion;
    RelativeLayout rlDrop;
    AppCompatTextView tvDropContent;
    CustomPopupWindow popupWindow;
    AppCompatTextView tvRange;
    View layoutNoData;
    NestedScrollView scrollView;
    LinearLayout llDoubleChartContainer;
    LinearLayout llChartIntroduce;
    LinearLayout llChipIntroduce;
    AppCompatImageView ivShareChart;
    AppCompatImageView ivShareDoubleChart;
    LinearLayout llChartTitle;
    LinearLayout llChartContainer;
    View pointChartTotal;
    LinearLayout llChartTitleTotal;
    View pointChartRatio;
    LinearLayout llChartTitleRatio;
    View pointChartNum;
    LinearLayout llChartTitleNum;
    RecyclerView rvFocus;
    LinearLayout llIndexIntroduce;
    LinearLayout llLinChartIntroduce;
    CheckBox cb10;
    CheckBox cb30;
    CheckBox cb50;
    CheckBox cb100;
    /**
     * Period label used in texts such as change_value. It starts as "7d", matching the fixed
     * seven-day request of the coindetails mode. In other modes the first loadAddressData resets
     * it to "24h" while date is still null.
     */
    private String timeRange = "7d";
    /**
     * Sent as the currency parameter for every symbol except btc and eth, which use fixed ids in
     * loadAddressData.
     */
    String currency_id;
    private String symbol;
    /**
     * Balance filter value of the chosen drop-down option. Until it is set, loadAddressData builds
     * its request but sends it only in the coindetails mode.
     */
    String balance;
    /**
     * Day count sent with the request: "1", "7" or "30" from periodObserver, or "1" by default on
     * the first loadAddressData. The coindetails mode ignores it and always sends "7".
     */
    String date;
    /**
     * Series of the double chart: address count and coin total start on, ratio starts off. The
     * title clicks keep at most two series on, because turning on a third switches one of the
     * others off.
     */
    private boolean addressChecked = true;
    private boolean totalChecked = true;
    private boolean ratioChecked = false;
    /**
     * Runs on the parent's search entry. It ignores events while llChartContainer is null. Symbol
     * is updated first, then a new currency_id reloads immediately, so that request uses the new
     * symbol. A symbol change alone does not reload.
     */
    private Observer<PopupEntity> popupEntityObserver = entity -> {
        if (llChartContainer == null || entity == null) return;
        if (entity.symbol != null && !TextUtils.isEmpty(entity.symbol)) {
            symbol = entity.symbol;
        }
        if (entity.currency_id != null && !TextUtils.isEmpty(entity.currency_id)) {
            currency_id = entity.currency_id;
            loadAddressData();
        }
    };

    /**
     * Maps the parent's period string to a day count: "24h" gives "1", "7d" gives "7" and "30d"
     * gives "30". Any other string still becomes timeRange but leaves date unchanged. Every
     * non-null value triggers a reload.
     */
    private Observer<String> periodObserver = s -> {
        // The observer is registered on a parent's lifecycle, so it can fire after this fragment's
        // views are unbound. A null llChartContainer marks that state.
        if (llChartContainer == null) return;
        if (s == null) return;
        timeRange = s;
        switch (s) {
            case "24h": {
                date = "1";
                break;
            }
            case "7d": {
                date = "7";
                break;
            }
            case "30d": {
                date = "30";
                break;
            }
        }
        loadAddressData();
    };

    /**
     * viewModel comes from the direct parent and carries search entries. chainViewModel comes from
     * the grandparent and carries the period. whenDestroy removes the observer of each.
     */
    private ChainViewModel viewModel;
    private ChainViewModel chainViewModel;
    /**
     * Last value delivered by HoldersCoinViewModel. Its blockchain_id goes into both requests, and
     * it stays null until a value arrives.
     */
    private HoldersCoinTabBean bean;
    /**
     * Mode taken from the arguments. "coindetails" hides the index introduction, fixes the request
     * at seven days and lets loadAddressData send without a balance.
     */
    private String isState;


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The view is inflated without a parent and bound first, because every following step
        // reads the bound fields.
        View layout = inflater.inflate(R.layout.fragment_adress_over_view, null);
        ButterKnife.bind(this, layout);
        Bundle arguments = getArguments();
        // Without arguments, symbol, currency_id and isState stay null and the layout keeps its
        // default labels.
        if (arguments != null) {
            symbol = arguments.getString("symbol");
            currency_id = arguments.getString("currency_id");
            isState = arguments.getString("isState");
            boolean isDetails = arguments.getBoolean("isDetails");
            // getBoolean returns false when the key is absent, so llTop is also hidden when
            // isDetails was never passed.
            if (!isDetails) {
                llTop.setVisibility(View.GONE);
            }

            if ("coindetails".equals(isState)) {
                llIndexIntroduce.setVisibility(View.GONE);
                tvIndexTroduce.setVisibility(View.GONE);
                // timeRange still holds its initial "7d" at this point, which matches the
                // seven-day request this mode always sends.
                if (tvHoldValue != null && !TextUtils.isEmpty(timeRange) && !TextUtils.isEmpty(symbol)) {
                    tvHoldValue.setText(ResourceUtils.getResString(R.string.change_coin_address, timeRange, symbol));
                }
                if (tvHoldRatio != null)
                    tvHoldRatio.setText(ResourceUtils.getResString(R.string.change_value, timeRange));

            } else {
                llIndexIntroduce.setVisibility(View.VISIBLE);
                tvIndexTroduce.setVisibility(View.VISIBLE);
                // Only the exact symbol "erc20" selects the balance-value title; every other
                // symbol gets the plain holding title.
                if ("erc20".equals(symbol)) {
                    TvScreenTitle.setText(ResourceUtils.getResString(R.string.hold_coin_balance_value));
                } else {
                    TvScreenTitle.setText(ResourceUtils.getResString(R.string.hold_coin_value));
                }
            }


        }
        return layout;
    }


    @Override
    public void whenDestroy() {
        // initData attached these observers to the parents' lifecycles, so they stay registered
        // after this fragment ends unless they are removed here.
        if (viewModel != null && viewModel.getSearchEntry() != null && popupEntityObserver != null) {
            viewModel.getSearchEntry().removeObserver(popupEntityObserver);
        }
        if (chainViewModel != null && chainViewModel.getPeriod() != null && periodObserver != null) {
            chainViewModel.getPeriod().removeObserver(periodObserver);
        }

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // initView and initData run before any request, so the check-box listeners and view-model
        // observers are already in place when the first reply arrives.
        initView();
        initData();
        // isDetails is read from the arguments here, as in onCreateView.
        boolean isDetails = getArguments() != null && getArguments().getBoolean("isDetails");
        if (isDetails) {
            if (getParentFragment() != null) {
                HoldersCoinViewModel holdersCoinViewModel = ViewModelProviders.of(getParentFragment()).get(HoldersCoinViewModel.class);
                // Observes with this fragment's lifecycle. Each non-null emission replaces bean and
                // reloads, so blockchain_id is applied before the drop-down request goes out.
                holdersCoinViewModel.getDataState().removeObservers(this);
                holdersCoinViewModel.getDataState().observe(this, it -> {
                    if (it == null) return;
                    bean = it;
                    loadData();
                });
            } else {
                // Without a parent there is no HoldersCoinViewModel, so the options load at once
                // and blockchain_id is sent as null.
                loadData();
            }
        } else {
            loadData();
        }
        // Each "red_up" broadcast reruns loadData. onDestroyView unregisters the receiver and
        // catches the error raised if it was never registered.
        if (getContext() != null)
            getContext().registerReceiver(broadcastReceiver, new IntentFilter("red_up"));
    }


    /**
     * Night-mode flag captured once in initView and reused by the holder chart's selection
     * callback. It is not refreshed while the fragment lives.
     */
    private Boolean isNightMode;

    private void initView() {
        // Assigns and tests in one step. The stored flag picks the white or the gray check
        // drawable for cb10.
        if (isNightMode = SettingHelper.isNightMode()) {
            cb10.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.bg_holder_white_check), null, null, null);
        } else {
            cb10.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.bg_holder_gray_check), null, null, null);
        }
        // The four boxes are checked before their listeners are attached, so these calls do not
        // redraw the chart. setUpHolders later copies the checked states into holderData.
        cb10.setChecked(true);
        cb30.setChecked(true);
        cb50.setChecked(true);
        cb100.setChecked(true);
        // Each of the four listeners follows the same steps for its own top-N flag: it stores the
        // flag, hides flChart when holderData then yields zero data sets, and otherwise shows
        // flChart and rebuilds lineChart from the current sets.
        cb10.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            // getLineDataSets never returns null, so the flag is stored even before data has
            // loaded; setUpHolders also copies the box states into holderData when data arrives.
            if (holderData.getLineDataSets() == null) {
                return;
            }
            holderData.setPercent10IsChecked(isChecked);
            // With zero sets the chart frame is hidden instead of being given empty data. A later
            // listener call with sets, or setUpHolders with a non-empty list, shows it again.
            if (holderData.getLineDataSets().size() == 0) {
                flChart.setVisibility(View.GONE);
                return;
            }
            if (flChart.getVisibility() == View.GONE) {
                flChart.setVisibility(View.VISIBLE);
            }
            lineChart.setData(new LineData(holderData.getLineDataSets()));
            lineChart.invalidate();
        }));
        cb30.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (holderData.getLineDataSets() == null) {
                return;
            }
            holderData.setPercent30IsChecked(isChecked);
            if (holderData.getLineDataSets().size() == 0) {
                flChart.setVisibility(View.GONE);
                return;
            }
            if (flChart.getVisibility() == View.GONE) {
                flChart.setVisibility(View.VISIBLE);
            }
            lineChart.setData(new LineData(holderData.getLineDataSets()));
            lineChart.invalidate();
        }));
        cb50.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (holderData.getLineDataSets() == null) {
                return;
            }
            holderData.setPercent50IsChecked(isChecked);
            if (holderData.getLineDataSets().size() == 0) {
                flChart.setVisibility(View.GONE);
                return;
            }
            if (flChart.getVisibility() == View.GONE) {
                flChart.setVisibility(View.VISIBLE);
            }
            lineChart.setData(new LineData(holderData.getLineDataSets()));
            lineChart.invalidate();
        }));
        cb100.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (holderData.getLineDataSets() == null) {
                return;
            }
            holderData.setPercent100IsChecked(isChecked);
            if (holderData.getLineDataSets().size() == 0) {
                flChart.setVisibility(View.GONE);
                return;
            }
            if (flChart.getVisibility() == View.GONE) {
                flChart.setVisibility(View.VISIBLE);
            }
            lineChart.setData(new LineData(holderData.getLineDataSets()));
            lineChart.invalidate();
        }));
        // Fixed pixel offsets. lineChart keeps 100 on the right, where initChart enables its only
        // Y axis, and 40 at the bottom. mDoubleLineChar keeps 15 on three sides and 60 at the
        // bottom.
        lineChart.setViewPortOffsets(0, 0, 100, 40);
        mDoubleLineChar.setViewPortOffsets(15, 15, 15, 60);
    }

    private void initData() {
        // Captures llChartContainer as it is drawn, wraps the image with ShareTool under the
        // chain_monitor title and opens the share dialog. The capture is recycled after the dialog
        // has been given the composed image.
        ivShareChart.setOnClickListener(view -> {
            Bitmap viewBitmap = createViewBitmap(llChartContainer);
            ShareDialogFragment shareDialog = new ShareDialogFragment();
            shareDialog.setShareImg(true);
            Bitmap text = ShareTool.getShareBurstFormat(viewBitmap, getContext(), ResourceUtils.getResString(R.string.chain_monitor), 2);
            shareDialog.setShareData(text, null, null, null, null);
            shareDialog.show(getChildFragmentManager(), "");
            if (viewBitmap != null && !viewBitmap.isRecycled()) {
                viewBitmap.recycle();
            }
        });
        // Works like the share button above, but captures llDoubleChartContainer.
        ivShareDoubleChart.setOnClickListener(view -> {
            Bitmap viewBitmap = createViewBitmap(llDoubleChartContainer);
            ShareDialogFragment shareDialog = new ShareDialogFragment();
            shareDialog.setShareImg(true);
            Bitmap text = ShareTool.getShareBurstFormat(viewBitmap, getContext(), ResourceUtils.getResString(R.string.chain_monitor), 2);
            shareDialog.setShareData(text, null, null, null, null);
            shareDialog.show(getChildFragmentManager(), "");
            if (viewBitmap != null && !viewBitmap.isRecycled()) {
                viewBitmap.recycle();
            }
        });

        // Both observers use the parents' lifecycles, not this fragment's, which is why
        // whenDestroy removes them by hand.
        if (getParentFragment() != null) {
            viewModel = ViewModelProviders.of(getParentFragment()).get(ChainViewModel.class);
            viewModel.getSearchEntry().observe(getParentFragment(), popupEntityObserver);
        }
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
            chainViewModel = ViewModelProviders.of(getParentFragment().getParentFragment()).get(ChainViewModel.class);
            chainViewModel.getPeriod().observe(getParentFragment().getParentFragment(), periodObserver);
        }
        // Builds a new popup on every click from mList and the current label text. Choosing an
        // option sets balance and reloads. Unlike loadData, the range label here always uses
        // balance_name_address, whatever the symbol.
        rlDrop.setOnClickListener((View v) -> {
            popupWindow = new CustomPopupWindow(getContext(), mList, tvDropContent.getText().toString());
            popupWindow.showAsDropDown(rlDrop);
            popupWindow.setOnItemClickListener(value -> {
                // A null tvDropContent means the views were unbound, so the choice is dropped.
                if (tvDropContent == null || value == null) return;
                if (!TextUtils.isEmpty(value.name)) {
                    tvDropContent.setText(value.name);
                }
                // balance is taken even when the name is empty. A nameless option therefore still
                // changes the request, while the drop-down keeps its old text.
                balance = value.value;
                tvRange.setText(ResourceUtils.getResString(R.string.balance_name_address, value.name));
                loadAddressData();
            });
        });
        // Toggles the address-count series. If address is off while total and ratio are both on,
        // ratio is switched off first, so turning address on gives address plus total and never
        // all three.
        llChartTitleNum.setOnClickListener(v -> {
            if (addressChecked == false && totalChecked == true && ratioChecked == true) {
                ratioChecked = false;
            }

            addressChecked = !addressChecked;
            initChooseChartSetting();
            chartData.setAddressChecked(addressChecked);
            // When chartData has no sets yet, only the flag and the axis state change;
            // initDoubleChart draws with them later.
            if (chartData.getDataSets() == null) return;
            llChartIntroduce.setVisibility(View.GONE);
            mDoubleLineChar.setData(new LineData(chartData.getDataSets()));
            mDoubleLineChar.invalidate();
        });
        // Toggles the coin-total series. Turning it on while address and ratio are on switches
        // ratio off, which leaves address plus total.
        llChartTitleTotal.setOnClickListener(v -> {
            if (addressChecked == true && totalChecked == false && ratioChecked == true) {
                ratioChecked = false;
            }

            totalChecked = !totalChecked;

            initChooseChartSetting();
            chartData.setTotalChecked(totalChecked);
            if (chartData.getDataSets() == null) return;
            llChartIntroduce.setVisibility(View.GONE);
            mDoubleLineChar.setData(new LineData(chartData.getDataSets()));
            mDoubleLineChar.invalidate();
        });
        // Toggles the ratio series. Turning it on while address and total are on switches total
        // off, which leaves address plus ratio.
        llChartTitleRatio.setOnClickListener(v -> {
            if (addressChecked == true && totalChecked == true && ratioChecked == false) {
                totalChecked = false;
            }
            ratioChecked = !ratioChecked;
            initChooseChartSetting();
            chartData.setRatioChecked(ratioChecked);
            if (chartData.getDataSets() == null) return;
            llChartIntroduce.setVisibility(View.GONE);
            mDoubleLineChar.setData(new LineData(chartData.getDataSets()));
            mDoubleLineChar.invalidate();
        });
    }

    private void initChooseChartSetting() {
        // Sets axis ranges from chartData, passing false for the lower bound and true for the
        // upper. With two series, the first of address, total and ratio in that order takes the
        // left axis and the other takes the right. A single series uses the left axis alone. With
        // all three off, no range is changed.
        if (addressChecked == true && totalChecked == true && ratioChecked == false) {
            mDoubleLineChar.getAxisLeft().setAxisMinimum(chartData.getAddressNum(false));
            mDoubleLineChar.getAxisLeft().setAxisMaximum(chartData.getAddressNum(true));
            mDoubleLineChar.getAxisRight().setAxisMinimum(chartData.getTotalNum(false));
            mDoubleLineChar.getAxisRight().setAxisMaximum(chartData.getTotalNum(true));
        }
        if (addressChecked == true && totalChecked == false && ratioChecked == true) {
            mDoubleLineChar.getAxisLeft().setAxisMinimum(chartData.getAddressNum(false));
            mDoubleLineChar.getAxisLeft().setAxisMaximum(chartData.getAddressNum(true));
            mDoubleLineChar.getAxisRight().setAxisMinimum(chartData.getRatioNum(false));
            mDoubleLineChar.getAxisRight().setAxisMaximum(chartData.getRatioNum(true));
        }
        if (addressChecked == false && totalChecked == true && ratioChecked == true) {
            mDoubleLineChar.getAxisLeft().setAxisMinimum(chartData.getTotalNum(false));
            mDoubleLineChar.getAxisLeft().setAxisMaximum(chartData.getTotalNum(true));
            mDoubleLineChar.getAxisRight().setAxisMinimum(chartData.getRatioNum(false));
            mDoubleLineChar.getAxisRight().setAxisMaximum(chartData.getRatioNum(true));
        }
        if (addressChecked == true && totalChecked == false && ratioChecked == false) {
            mDoubleLineChar.getAxisLeft().setAxisMinimum(chartData.getAddressNum(false));
            mDoubleLineChar.getAxisLeft().setAxisMaximum(chartData.getAddressNum(true));
        }
        if (addressChecked == false && totalChecked == true && ratioChecked == false) {
            mDoubleLineChar.getAxisLeft().setAxisMinimum(chartData.getTotalNum(false));
            mDoubleLineChar.getAxisLeft().setAxisMaximum(chartData.getTotalNum(true));
        }
        if (addressChecked == false && totalChecked == false && ratioChecked == true) {
            mDoubleLineChar.getAxisLeft().setAxisMinimum(chartData.getRatioNum(false));
            mDoubleLineChar.getAxisLeft().setAxisMaximum(chartData.getRatioNum(true));
        }
        // Legend dots: each selected series shows its own drawable, and unselected ones show the
        // shared not_choose drawable.
        if (addressChecked == true) {
            pointChartNum.setBackground(ResourceUtils.getDrawable(R.drawable.item_hold_coin_add_num));
        } else {
            pointChartNum.setBackground(ResourceUtils.getDrawable(R.drawable.item_hold_coin_not_choose));
        }
        if (totalChecked == true) {
            pointChartTotal.setBackground(ResourceUtils.getDrawable(R.drawable.item_hold_coin_num));
        } else {
            pointChartTotal.setBackground(ResourceUtils.getDrawable(R.drawable.item_hold_coin_not_choose));
        }
        if (ratioChecked == true) {
            pointChartRatio.setBackground(ResourceUtils.getDrawable(R.drawable.item_hold_coin_ratio));
        } else {
            pointChartRatio.setBackground(ResourceUtils.getDrawable(R.drawable.item_hold_coin_not_choose));
        }
        // Shows at most one decimal: 12.34 renders as "12.3" and 5.0 renders as "5".
        DecimalFormat df = new DecimalFormat("0.#");
        // Whenever ratio is one of two series it sits on the right axis, so the right labels get a
        // percent sign and the left labels stay plain numbers.
        if ((totalChecked == true && ratioChecked == true) || (addressChecked == true && ratioChecked == true)) {
            mDoubleLineChar.getAxisRight().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return df.format(value) + "%";
                }
            });
            mDoubleLineChar.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return df.format(value);
                }
            });
        } else {
            mDoubleLineChar.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return df.format(value);
                }
            });
            mDoubleLineChar.getAxisRight().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return df.format(value);
                }
            });
        }
        // Ratio alone is drawn on the left axis, so here the left labels take the percent sign and
        // replace the plain formatter set just above.
        if (ratioChecked == true && totalChecked == false && addressChecked == false) {
            mDoubleLineChar.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return df.format(value) + "%";
                }
            });
        }
        // With exactly one series the right axis is turned off. With two series, or with none, it
        // stays on.
        if ((addressChecked == true && totalChecked == false && ratioChecked == false) || (addressChecked == false && totalChecked == true && ratioChecked == false) || (addressChecked == false && totalChecked == false && ratioChecked == true)) {
            mDoubleLineChar.getAxisRight().setEnabled(false);
        } else {
            mDoubleLineChar.getAxisRight().setEnabled(true);
        }
    }

    private void loadData() {
        // Fetches the balance options for the drop-down. The reply replaces mList. For each option
        // marked as default, it sets both labels and balance and calls loadAddressData, so the
        // address data reloads once per default option.
        ChainDefaultRequest holderSymbolRequest = new ChainDefaultRequest(new DataCallback<Result<ArrayList<PopupEntity>>>() {
            @Override
            public void onSuccess(Result<ArrayList<PopupEntity>> result) {
                // Failed or empty replies are dropped and the old options stay. So are replies
                // that arrive after the views are gone, which shows as a null tvDropContent.
                if (!result.isSuccess() || tvDropContent == null
                        || result.data == null || result.data.size() == 0)
                    return;
                ArrayList<PopupEntity> data = result.data;
                //清除上次的缓存
                mList.clear();
                for (int i = 0; i < data.size(); i++) {
                    mList.add(data.get(i));
                    if (data.get(i) != null && data.get(i).getDefaultChoose()) {
                        if (!TextUtils.isEmpty(data.get(i).name)) {
                            tvDropContent.setText(data.get(i).name);
                            // btc and eth get the balance_name_address wording; every other symbol
                            // gets balance_address.
                            if ("btc".equals(symbol) || "eth".equals(symbol)) {
                                tvRange.setText(ResourceUtils.getResString(R.string.balance_name_address, data.get(i).name));
                            } else {
                                tvRange.setText(ResourceUtils.getResString(R.string.balance_address, data.get(i).name));
                            }
                        }
                        // An empty value keeps the previous balance, which may still be null; in
                        // that case loadAddressData does not send outside the coindetails mode.
                        if (!TextUtils.isEmpty(data.get(i).value)) {
                            balance = data.get(i).value;
                        }
                        loadAddressData();
                    }
                }

            }

            @Override
            public void onError(int id, String error) {

            }
        });
        // btc and eth, in any letter case, request their own options; all other symbols share the
        // "erc20" list. blockchain_id is null until HoldersCoinViewModel has delivered a bean.
        if ("btc".equals(symbol.toLowerCase()) || "eth".equals(symbol.toLowerCase())) {
            holderSymbolRequest.setParams(symbol.toLowerCase(), bean == null ? null : bean.blockchain_id);
        } else {
            holderSymbolRequest.setParams("erc20", bean == null ? null : bean.blockchain_id);
        }
        holderSymbolRequest.doRequest(null);
    }


    public void loadAddressData() {
        // Posts one address overview request and spreads the reply over the summary row, the
        // double chart, the trend figures, the concentration list and the holder chart. It is
        // called by the period and search observers, by the drop-down and by loadData.
        AddressOverViewRequest addressOverViewRequest = new AddressOverViewRequest(new DataCallback<Result<AddressOverViewBean>>() {
            @Override
            public void onSuccess(Result<AddressOverViewBean> result) {
                if (!result.isSuccess()) {
                    return;
                }
                if (result.data == null) {
                    return;
                }
                // The summary values are filled only when isDetails is set and the reply carries
                // holdingBean.
                if (result.data.holdingBean != null && getArguments() != null
                        && getArguments().getBoolean("isDetails")) {
                    CurrencyHoldingBean holdingBean = result.data.holdingBean;

                    tvTotalValue.setText(TextUtils.isEmpty(holdingBean.total) ? "" : holdingBean.total);
                    // Signed text: a value starting with "-" keeps its sign, and any other value
                    // gets a "+" prefix; in both cases the value first passes through
                    // fmtMicrometer. An empty field is shown blank.
                    tvYestodayValue.setText(TextUtils.isEmpty(holdingBean.day_change) ? "" : holdingBean.day_change.startsWith("-") ? MoneyUtils.fmtMicrometer(holdingBean.day_change) : "+" + MoneyUtils.fmtMicrometer(holdingBean.day_change));
                    if (!TextUtils.isEmpty(holdingBean.day_change)) {
                        // When User.isRedUp is set, a change without a leading "-" is red and a
                        // negative one green; otherwise the colours swap. The 7d value below
                        // reaches the same mapping with its conditions inverted.
                        tvYestodayValue.setTextColor(ResourceUtils.getColor((User.isRedUp() ? !holdingBean.day_change.startsWith("-") : holdingBean.day_change.startsWith("-")) ? R.color.red : R.color.green));
                    }
                    tv7dValue.setText(TextUtils.isEmpty(holdingBean.week_change) ? "" : holdingBean.week_change.startsWith("-") ? MoneyUtils.fmtMicrometer(holdingBean.week_change) : "+" + MoneyUtils.fmtMicrometer(holdingBean.week_change));
                    if (!TextUtils.isEmpty(holdingBean.week_change)) {
                        tv7dValue.setTextColor(ResourceUtils.getColor((User.isRedUp() ? holdingBean.week_change.startsWith("-") : !holdingBean.week_change.startsWith("-")) ? R.color.green : R.color.red));
                    }
                    // Each top-N share is shown as formatPercent of the string plus "%", or left
                    // blank when the field is empty.
                    tv10Value.setText(TextUtils.isEmpty(holdingBean.proportion_10) ? "" : MoneyUtils.formatPercent(holdingBean.proportion_10) + "%");
                    tv30Value.setText(TextUtils.isEmpty(holdingBean.proportion_30) ? "" : MoneyUtils.formatPercent(holdingBean.proportion_30) + "%");
                    tv50Value.setText(TextUtils.isEmpty(holdingBean.proportion_50) ? "" : MoneyUtils.formatPercent(holdingBean.proportion_50) + "%");
                    tv100Value.setText(TextUtils.isEmpty(holdingBean.proportion_100) ? "" : MoneyUtils.formatPercent(holdingBean.proportion_100) + "%");
                }

                List<TrendChartBean> trend_chart_list = result.data.trend_chart_list;
                TrendChartInfo trend_chart_info = result.data.trend_chart_info;
                List<ScrChartInfo> scr_chart_info = result.data.scr_chart_info;
                ArrayList<HolderChartBean> scr_chart_list = result.data.scr_chart_list;
                //数据都为空时
                if (trend_chart_list == null && trend_chart_info == null && scr_chart_info == null && scr_chart_list == null) {
                    // Only all four parts being null counts as no data. An empty but non-null list
                    // still shows the containers here and is then skipped by the size checks
                    // below.
                    if (!"coindetails".equals(isState)) {
                        tvIndexTroduce.setVisibility(View.GONE);
                        llIndexIntroduce.setVisibility(View.GONE);
                    }
                    llDoubleChartContainer.setVisibility(View.GONE);
                    rlDoubleChartLayout.setVisibility(View.GONE);
                    llLinChartIntroduce.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    if (!"coindetails".equals(isState)) {
                        tvIndexTroduce.setVisibility(View.VISIBLE);
                        llIndexIntroduce.setVisibility(View.VISIBLE);
                    }
                    llDoubleChartContainer.setVisibility(View.VISIBLE);
                    rlDoubleChartLayout.setVisibility(View.VISIBLE);
                    llLinChartIntroduce.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }

                // rlDoubleChartLayout is hidden again when there is no trend list, even if the
                // branch above showed it.
                if (trend_chart_list != null && trend_chart_list.size() != 0) {
                    if (mDoubleLineChar != null && rlDoubleChartLayout != null) {
                        rlDoubleChartLayout.setVisibility(View.VISIBLE);
                        initDoubleChart(result.data.trend_chart_list);
                    }
                } else {
                    if (rlDoubleChartLayout != null) {
                        rlDoubleChartLayout.setVisibility(View.GONE);
                    }
                }
                if (trend_chart_info != null) {
                    initTrendData(result.data.trend_chart_info);
                }
                if (scr_chart_info != null && scr_chart_info.size() != 0) {
                    initScrData(result.data.scr_chart_info);
                }
                if (scr_chart_list != null && scr_chart_list.size() != 0) {
                    if (lineChart != null) {
                        setUpHolders(result.data.scr_chart_list);
                    }
                }
            }

            @Override
            public void onError(int id, String error) {
                // On error the whole scroll content is hidden in favour of the no-data view. The
                // success path shows scrollView again when data arrives.
                if (scrollView != null && layoutNoData != null) {
                    scrollView.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                }
            }
        });
        // coindetails always requests seven days with currency_id, whatever the period. Other
        // modes default to one day and "24h" on the first call. They then send the fixed id "1"
        // for btc, "2" for eth, or currency_id for any other symbol.
        if ("coindetails".equals(isState)) {
            addressOverViewRequest.setParams(currency_id, "7", balance, bean == null ? null : bean.blockchain_id);
        } else {
            if (date == null) {
                date = "1";
                timeRange = "24h";
            }
            if ("btc".equals(symbol.toLowerCase())) {
                addressOverViewRequest.setParams("1", date, balance, bean == null ? null : bean.blockchain_id);
            } else if ("eth".equals(symbol.toLowerCase())) {
                addressOverViewRequest.setParams("2", date, balance, bean == null ? null : bean.blockchain_id);
            } else {
                addressOverViewRequest.setParams(currency_id, date, balance, bean == null ? null : bean.blockchain_id);
            }
        }
        // && binds tighter than ||, so this reads as "date and balance both set, or coindetails".
        // Outside coindetails, date is already non-null here, so the request waits only for
        // balance, which loadData or the drop-down supplies.
        if (date != null && balance != null || "coindetails".equals(isState)) {
            addressOverViewRequest.doRequest(null);
        }
    }


    private void initTrendData(TrendChartInfo trend_chart_info) {
        // Fills the start, end and change columns from trend_chart_info. Each block is skipped
        // when its part or its string is missing. Each numeric string must parse as a double for
        // the size and sign tests.
        if (!TextUtils.isEmpty(symbol)) {
            tvHoldTotalNum.setText(ResourceUtils.getResString(R.string.total_hold_coin, symbol));
        }
        if (!TextUtils.isEmpty(timeRange)) {
            tvChangeValue.setText(ResourceUtils.getResString(R.string.change_value, timeRange));
            tvChangeRatio.setText(ResourceUtils.getResString(R.string.change_ratio, timeRange, "%"));
        }
        if (trend_chart_info.start_date != null) {
            if (!TextUtils.isEmpty(trend_chart_info.start_date.date)) {
                if (tvStartDate != null) {
                    // The reply's date string is turned into a timestamp and then formatted in
                    // slash form. The local name shadows the date field.
                    String date = DateFormatUtils.getSlashDate(DateFormatUtils.dateToStamp(trend_chart_info.start_date.date));
                    tvStartDate.setText(date);
                }
            }
            if (!TextUtils.isEmpty(trend_chart_info.start_date.address_num)) {
                if (tvStartAddress != null) {
                    // Counts under 10000 go through removeZero and larger ones through
                    // getLargeNumber. For example, 9999 takes the first path and 12000 the second.
                    if (Double.parseDouble(trend_chart_info.start_date.address_num) < 10000) {
                        tvStartAddress.setText(MoneyUtils.removeZero(trend_chart_info.start_date.address_num));
                    } else {
                        tvStartAddress.setText(MoneyUtils.getLargeNumber(trend_chart_info.start_date.address_num));
                    }
                }
            }

            if (!TextUtils.isEmpty(trend_chart_info.start_date.amount)) {
                if (tvStartNum != null) {
                    tvStartNum.setText(MoneyUtils.getLargeNumber(trend_chart_info.start_date.amount));
                }
            }
            if (!TextUtils.isEmpty(trend_chart_info.start_date.proportion)) {
                if (tvStartProportion != null) {
                    String startProportion = MoneyUtils.formatPercent(Double.parseDouble(trend_chart_info.start_date.proportion)) + "%";
                    tvStartProportion.setText(startProportion);
                }
            }
        }
        if (trend_chart_info.end_date != null) {
            if (!TextUtils.isEmpty(trend_chart_info.end_date.date)) {
                if (tvEndDate != null) {
                    String date = DateFormatUtils.getSlashDate(DateFormatUtils.dateToStamp(trend_chart_info.end_date.date));
                    tvEndDate.setText(date);
                }
            }
            if (!TextUtils.isEmpty(trend_chart_info.end_date.address_num)) {
                if (tvEndAddress != null) {
                    if (Double.parseDouble(trend_chart_info.end_date.address_num) < 10000) {
                        tvEndAddress.setText(MoneyUtils
                                .removeZero(trend_chart_info.end_date.address_num));
                    } else {
                        tvEndAddress.setText(MoneyUtils.getLargeNumber(trend_chart_info.end_date.address_num));
                    }
                }
            }
            if (!TextUtils.isEmpty(trend_chart_info.end_date.amount)) {
                if (tvEndNum != null) {
                    tvEndNum.setText(MoneyUtils.getLargeNumber(trend_chart_info.end_date.amount));
                }
            }
            if (!TextUtils.isEmpty(trend_chart_info.end_date.proportion)) {
                if (tvEndProportion != null) {
                    String endProportion = MoneyUtils.formatPercent(Double.parseDouble(trend_chart_info.end_date.proportion)) + "%";
                    tvEndProportion.setText(endProportion);
                }
            }
        }
        if (trend_chart_info.change_value != null) {
            if (!TextUtils.isEmpty(trend_chart_info.change_value.quantity_val)) {
                if (tvValueAddress != null) {
                    // Address change: below 10000, a positive value gets "+" with removeZero, and
                    // zero or a negative value uses formatAddressNumber without a "+". From 10000
                    // up it gets "+" with formatAddressNumber. So "25" takes the first path, "0"
                    // the second and "15000" the third.
                    if (Double.parseDouble(trend_chart_info.change_value.quantity_val) < 10000
                            ) {
                        if (Double.parseDouble(trend_chart_info.change_value.quantity_val) > 0) {
                            tvValueAddress.setText("+" + MoneyUtils.removeZero(trend_chart_info.change_value.quantity_val));
                        } else {
                            tvValueAddress.setText(MoneyUtils.formatAddressNumber(trend_chart_info.change_value.quantity_val));
                        }
                    } else {
                        tvValueAddress.setText("+" + MoneyUtils.formatAddressNumber(trend_chart_info.change_value.quantity_val));
                    }
                    // The colour follows the sign through getTextColor, so zero gets the same
                    // colour as a fall.
                    tvValueAddress.setTextColor(getTextColor(trend_chart_info.change_value.quantity_val));
                }
            }
            if (!TextUtils.isEmpty(trend_chart_info.change_value.amount_val)) {
                if (tvValueNum != null) {
                    if (Double.parseDouble(trend_chart_info.change_value.amount_val) > 0) {
                        tvValueNum.setText("+" + MoneyUtils.formatAddressNumber(trend_chart_info.change_value.amount_val));
                    } else {
                        tvValueNum.setText(MoneyUtils.formatAddressNumber(trend_chart_info.change_value.amount_val));
                    }
                    tvValueNum.setTextColor(getTextColor(trend_chart_info.change_value.amount_val));
                }
            }
            if (!TextUtils.isEmpty(trend_chart_info.change_value.proportion_val)) {
                if (tvValueProportion != null) {
                    // Only a strictly positive value gets "+"; zero and negative values print
                    // exactly as formatPercent returns them.
                    if (Double.parseDouble(trend_chart_info.change_value.proportion_val) > 0) {
                        tvValueProportion.setText("+" + MoneyUtils.formatPercent(Double.parseDouble(trend_chart_info.change_value.proportion_val)) + "%");
                    } else {
                        tvValueProportion.setText(MoneyUtils.formatPercent(Double.parseDouble(trend_chart_info.change_value.proportion_val)) + "%");
                    }
                    tvValueProportion.setTextColor(getTextColor(trend_chart_info.change_value.proportion_val));
                }
            }
        }
        if (trend_chart_info.change_proportion != null) {
            if (!TextUtils.isEmpty(trend_chart_info.change_proportion.quantity_pro)) {
                if (tvRatioAddrsss != null) {
                    if (Double.parseDouble(trend_chart_info.change_proportion.quantity_pro) > 0) {
                        tvRatioAddrsss.setText("+" + MoneyUtils.formatPercent(Double.parseDouble(trend_chart_info.change_proportion.quantity_pro)) + "%");
                    } else {
                        tvRatioAddrsss.setText(MoneyUtils.formatPercent(Double.parseDouble(trend_chart_info.change_proportion.quantity_pro)) + "%");
                    }
                    tvRatioAddrsss.setTextColor(getTextColor(trend_chart_info.change_proportion.quantity_pro));
                }
            }
            if (!TextUtils.isEmpty(trend_chart_info.change_proportion.amount_pro)) {
                if (tvRatioNum != null) {
                    if (Double.parseDouble(trend_chart_info.change_proportion.amount_pro) > 0) {
                        tvRatioNum.setText("+" + MoneyUtils.formatPercent(Double.parseDouble(trend_chart_info.change_proportion.amount_pro)) + "%");
                    } else {
                        tvRatioNum.setText(MoneyUtils.formatPercent(Double.parseDouble(trend_chart_info.change_proportion.amount_pro)) + "%");
                    }
                    tvRatioNum.setTextColor(getTextColor(trend_chart_info.change_proportion.amount_pro));
                }
            }

        }
    }

    private void initScrData(List<ScrChartInfo> scr_chart_info) {
        // The labels here use the upper-cased symbol, whereas onCreateView passes symbol as given.
        if (tvHoldValue != null && !TextUtils.isEmpty(timeRange)
                && !TextUtils.isEmpty(symbol)) {
            tvHoldValue.setText(ResourceUtils.getResString(R.string.change_coin_address, timeRange, symbol.toUpperCase()));
        }
        if (tvHoldRatio != null)
            tvHoldRatio.setText(ResourceUtils.getResString(R.string.change_value, timeRange));
        if (tvHoldCoin != null && !TextUtils.isEmpty(symbol)) {
            tvHoldCoin.setText(ResourceUtils.getResString(R.string.holdings_coin, symbol.toUpperCase()));
        }
        // The layout manager and the adapter are set once; later replies only refresh the
        // adapter's data.
        if (mAdapter == null) {
            rvFocus.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new ConcentrationAdapter(getContext(), scr_chart_info);
            rvFocus.setAdapter(mAdapter);
        } else {
            mAdapter.refreshData(scr_chart_info);
        }
    }

    private void setUpHolders(ArrayList<HolderChartBean> holder) {
        // Loads the holder list, then copies the current box states so the line sets match what is
        // checked before the chart is rebuilt.
        holderData.setData(holder);
        holderData.setPercent10IsChecked(cb10.isChecked());
        holderData.setPercent30IsChecked(cb30.isChecked());
        holderData.setPercent50IsChecked(cb50.isChecked());
        holderData.setPercent100IsChecked(cb100.isChecked());
        initChart(holder);
        // The frame is only ever shown here, never hidden; the check-box listeners hide it when no
        // sets remain.
        if (holder != null && holder.size() > 0) {
            flChart.setVisibility(View.VISIBLE);
        }
        LineData data = new LineData(holderData.getLineDataSets());
        data.setDrawValues(false);
        lineChart.setData(data);
        lineChart.invalidate();

        LineData barData = new LineData(holderData.getBarDataSet());
        barData.setDrawValues(false);
    }

    private void initChart(ArrayList<HolderChartBean> holder) {
        // Configures lineChart for holder shares. Only the right Y axis is on, with percent
        // labels. The X axis is drawn by InBoundXAxisRenderer with DateXAxisValueFormatter.
        // Because this runs on every setUpHolders, the selection listener is replaced each time
        // and captures the newest holder list.
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setDragDecelerationEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        //背景色
        lineChart.setDrawGridBackground(false);
        //不显示描述文字
        lineChart.getDescription().setEnabled(false);
        //外框线
        lineChart.setDrawBorders(false);
        lineChart.getAxisRight().setDrawAxisLine(true);
        lineChart.getAxisRight().setDrawGridLines(true);
        lineChart.getAxisRight().setEnabled(true);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setEnabled(true);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawLabels(true);
        if (SettingHelper.isNightMode()) {
            lineChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            lineChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            lineChart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
            lineChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            lineChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line));
            lineChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line));
            lineChart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line));
            lineChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line));
        }
        lineChart.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        lineChart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        lineChart.setExtraBottomOffset(10f);
        lineChart.setMinOffset(0);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        lineChart.setXAxisRenderer(new InBoundXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(),
                lineChart.getTransformer(YAxis.AxisDependency.LEFT), 0));
        // Shows up to four decimals plus "%": 3.14159 renders as "3.1416%".
        DecimalFormat df = new DecimalFormat("0.####");
        lineChart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return df.format(value) + "%";

            }
        });
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        // Passing true forces exactly four labels spread evenly across the axis rather than at
        // rounded values.
        lineChart.getXAxis().setLabelCount(4, true);
        lineChart.getXAxis().setValueFormatter(new DateXAxisValueFormatter());
        lineChart.setRendererRightYAxis(new InBoundYAxisRenderer(lineChart.getViewPortHandler(), lineChart.getAxisRight(),
                lineChart.getTransformer(YAxis.AxisDependency.RIGHT)));
        lineChart.getLegend().setEnabled(false);
        // A selection shows llHolder with the date, the holder count and the four top-N shares of
        // the picked point. Clearing the selection hides the box.
        lineChart.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(new CoupleChartValueSelectedListener.ValueSelectedListener() {

            @Override
            public void valueSelected(Entry e) {
                llHolder.setVisibility(View.VISIBLE);

                ILineDataSet set = lineChart.getLineData().getDataSetForEntry(e);
                // The entry's index in its data set is used as the index into holder, so every set
                // must hold one entry per holder item, in the same order.
                int index = set.getEntryIndex(e);
                tvDate.setText(holder.get(index).date);
                tvHolderNums.setText(ResourceUtils.getResString(R.string.hodlers) + ": " + holder.get(index).address_num);
                tvTen.setText(ResourceUtils.getResString(R.string.top_10_in_the_currency) + ": " + holder.get(index).percent_10);
                // Uses the night flag cached in initView rather than reading SettingHelper again.
                if (isNightMode) {
                    tvTen.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.bg_white), null, null, null);
                } else {
                    tvTen.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.bg_gray), null, null, null);
                }
                tvThirty.setText(ResourceUtils.getResString(R.string.top_30_in_the_currency) + ": " + holder.get(index).percent_30);
                tvFifty.setText(ResourceUtils.getResString(R.string.top_50_in_the_currency) + ": " + holder.get(index).percent_50);
                tvHundred.setText(ResourceUtils.getResString(R.string.top_100_in_the_currency) + ": " + holder.get(index).percent_100);
            }

            @Override
            public void nothingSelected() {


                llHolder.setVisibility(View.GONE);
            }

        }, lineChart));
    }


    private void initDoubleChart(List<TrendChartBean> datalist) {
        mDoubleLineChar.setTouchEnabled(true);
        mDoubleLineChar.setDragEnabled(true);
        mDoubleLineChar.setScaleEnabled(false);
        mDoubleLineChar.setPinchZoom(true);
        mDoubleLineChar.setHighlightPerDragEnabled(true);
        mDoubleLineChar.setDragDecelerationEnabled(true);
        mDoubleLineChar.setDragDecelerationFrictionCoef(0.9f);
        mDoubleLineChar.setDrawGridBackground(false);
        mDoubleLineChar.getDescription().setEnabled(false);
        mDoubleLineChar.setDrawBorders(false);
        mDoubleLineChar.getLegend().setEnabled(false);
        mDoubleLineChar.setMinOffset(0);
        // chartData must hold the list before setDoubleChart runs, because that method reads the X
        // range from chartData and, through initChooseChartSetting, the per-series ranges.
        chartData.setDoubleChartData(datalist);
        setDoubleChart(datalist);
        LineData data = new LineData(chartData.getDataSets());
        data.setDrawValues(false);
        mDoubleLineChar.setData(data);
        mDoubleLineChar.invalidate();
    }

    /**
     * Shared by every formatter that setDoubleChart creates and never reset. Its parity decides
     * whether a label shows the first date or the last.
     */
    int axisLabelCounter = 0;

    public void setDoubleChart(List<TrendChartBean> datalist) {
        // Styles the X axis and both Y axes, applies the current series selection through
        // initChooseChartSetting and installs the selection listener. Text colours come from a
        // fixed hex string, while line colours follow night mode.
        XAxis xAxis = mDoubleLineChar.getXAxis();
        xAxis.setTextSize(11);
        xAxis.setTextColor(Color.parseColor("#FF8291A3"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Two forced labels, one at each end of the axis, which the alternating formatter below
        // relies on.
        xAxis.setLabelCount(2, true);

        xAxis.setAvoidFirstLastClipping(true);
        // Two labels: alternates between the first and the last date of the list
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // Dates are parsed as yyyy-MM-dd. Any failure, including an empty list, falls back
                // to the raw axis value as text.
                try {
                    if (axisLabelCounter % 2 == 0) {
                        axisLabelCounter++;
                        long date = HolderChartBean.stringToLong(datalist.get(0).date, "yyyy-MM-dd");
                        return DateFormatUtils.getSlashDate(date);
                    } else {
                        axisLabelCounter++;
                        long date = HolderChartBean.stringToLong(datalist.get(datalist.size() - 1).date, "yyyy-MM-dd");
                        return DateFormatUtils.getSlashDate(date);
                    }
                } catch (Exception e) {
                    return "" + value;
                }
            }
        });
        xAxis.setEnabled(true);
        xAxis.setAxisMinimum(chartData.getAxisMinimum());
        xAxis.setAxisMaximum(chartData.getAxisMaximum());
        mDoubleLineChar.setXAxisRenderer(new InBoundXAxisRenderer(mDoubleLineChar.getViewPortHandler(), mDoubleLineChar.getXAxis(),
                mDoubleLineChar.getTransformer(YAxis.AxisDependency.LEFT), 0));

        //初始化左侧Y轴
        YAxis yAxisLeft = mDoubleLineChar.getAxisLeft();
        yAxisLeft.setTextColor(Color.parseColor("#FF8291A3"));
        yAxisLeft.setDrawAxisLine(true);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setGranularityEnabled(true);
        yAxisLeft.setLabelCount(4, true);
        yAxisLeft.setEnabled(true);
        // Both Y axes draw their labels inside the chart area, each through its own
        // InBoundYAxisRenderer.
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        mDoubleLineChar.setRendererLeftYAxis(new InBoundYAxisRenderer(mDoubleLineChar.getViewPortHandler(), mDoubleLineChar.getAxisLeft(),
                mDoubleLineChar.getTransformer(YAxis.AxisDependency.LEFT)));

        //初始化右侧Y轴
        YAxis rightYAxis = mDoubleLineChar.getAxisRight();
        rightYAxis.setTextColor(Color.parseColor("#FF8291A3"));
        rightYAxis.setDrawAxisLine(true); //右侧Y轴线
        rightYAxis.setDrawGridLines(false); //右侧Y轴网格线
        rightYAxis.setDrawZeroLine(false);//底下0
        rightYAxis.setGranularityEnabled(false);
        rightYAxis.setEnabled(true);
        rightYAxis.setLabelCount(4, true);
        rightYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        mDoubleLineChar.setRendererRightYAxis(new InBoundYAxisRenderer(mDoubleLineChar.getViewPortHandler(), mDoubleLineChar.getAxisRight(),
                mDoubleLineChar.getTransformer(YAxis.AxisDependency.RIGHT)));

        if (SettingHelper.isNightMode()) {
            xAxis.setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            yAxisLeft.setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            rightYAxis.setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            rightYAxis.setGridColor(ResourceUtils.getColor(R.color.line_color_night));
            yAxisLeft.setGridColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            xAxis.setAxisLineColor(ResourceUtils.getColor(R.color.line));
            yAxisLeft.setAxisLineColor(ResourceUtils.getColor(R.color.line));
            rightYAxis.setAxisLineColor(ResourceUtils.getColor(R.color.line));
            rightYAxis.setGridColor(ResourceUtils.getColor(R.color.line));
            yAxisLeft.setGridColor(ResourceUtils.getColor(R.color.line));
        }
        // Runs after both axes are styled, so the ranges, formatters and right-axis switch that
        // depend on the series are not overwritten by the generic setup above, such as the right
        // axis being enabled.
        initChooseChartSetting();
        mDoubleLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Shows the detail box with one line per selected series. The entry's index within
                // its set indexes datalist, and the guards below return early when that index
                // falls outside the list.
                llChartIntroduce.setVisibility(View.VISIBLE);
                ILineDataSet set = mDoubleLineChar.getLineData().getDataSetForEntry(e);
                int index = set.getEntryIndex(e);
                if (addressChecked) {
                    tvTotalNums.setVisibility(View.VISIBLE);
                } else {
                    tvTotalNums.setVisibility(View.GONE);
                }
                if (totalChecked) {
                    tvCoinNum.setVisibility(View.VISIBLE);
                } else {
                    tvCoinNum.setVisibility(View.GONE);
                }
                if (ratioChecked) {
                    tvCoinRatio.setVisibility(View.VISIBLE);
                } else {
                    tvCoinRatio.setVisibility(View.GONE);
                }
                try {
                    if (datalist == null || datalist.size() == 0) return;
                    if (datalist.size() <= index) return;
                    if (datalist.get(index) == null) return;
                    tvTotalNums.setText(ResourceUtils.getResString(R.string.addrss_total,
                            MoneyUtils.formatAddressNumber(String.valueOf(datalist.get(index).amount))));
                    if (!TextUtils.isEmpty(datalist.get(index).date)) {
                        tvChartDate.setText(datalist.get(index).date);
                    }
                    tvCoinRatio.setText(ResourceUtils.getResString(R.string.coin_ratio,
                            MoneyUtils.formatPercent(datalist.get(index).proportion) + "%"));
                    if (symbol != null && !TextUtils.isEmpty(symbol)) {
                        tvCoinNum.setText(ResourceUtils.getResString(R.string.coin_total, symbol,
                                MoneyUtils.getLargeNumber(String.valueOf(datalist.get(index).quantity))));
                    }

                } catch (IndexOutOfBoundsException i) {
                    i.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {
                llChartIntroduce.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // registerReceiver ran only if getContext was non-null in onAfterCreate. Unregistering a
        // receiver that was never registered throws IllegalArgumentException, which is caught
        // here.
        try {
            if (getContext() != null && broadcastReceiver != null) {
                getContext().unregisterReceiver(broadcastReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Unbinding clears the bound view fields, leaving them null; this is the state the
        // observers and callbacks check for.
        ButterKnife.unbind(this);
    }

    public int getTextColor(String val) {
        // Empty input gives the neutral title colour. Otherwise a value above zero takes the
        // rising colour (red when User.isRedUp, else green), and zero or below takes the other. So
        // "0.5" counts as rising, while "0" and "-2" count as falling. The value must parse as a
        // double.
        if (val == null || TextUtils.isEmpty(val)) {
            return ResourceUtils.getColor(R.color.text_title);
        } else {
            double change = Double.parseDouble(val);
            if (change > 0) {
                return ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green);
            } else {
                return ResourceUtils.getColor(!User.isRedUp() ? R.color.red : R.color.green);
            }
        }
    }

    /**
     * Reloads the drop-down options. That in turn reloads the address data through any default
     * option, so colours chosen from User.isRedUp are applied again.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    public Bitmap createViewBitmap(View v) {
        // Draws the view into a new ARGB_8888 bitmap of its current size. The view must already be
        // laid out, since Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }
}
