/*
 * Shows one asset book: header totals and profit, a pie chart of holdings, a sortable list, a
 * three-page pager, a floating add menu and a wallet-refresh control. onAfterCreate wires every
 * listener, posts any cached summary to an activity-scoped AssetDataModel, then requests config
 * and a fresh summary. A successful summary load replaces coinAssetData, redraws the chart, saves
 * locally and posts to the model. Because this fragment observes the model, onChanged then
 * rebuilds list, header and pager through setUpData. coinAssetData is the state nearly every
 * handler reads, and most of them do nothing while it is null.
 */
package com.welvivia.mytoken.coinasset;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.LoadingDialogInterface;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.calculator.CalculatorActivity;
import com.welvivia.mytoken.coinasset.assetbook.AddAssetActivity;
import com.welvivia.mytoken.coinasset.assetbook.AssetBookFragment;
import com.welvivia.mytoken.coinasset.assetbook.AssetContextMenu;
import com.welvivia.mytoken.coinasset.assetbook.RefreshWalletAssetRequest;
import com.welvivia.mytoken.coinasset.cost.AssetCostSetActivity;
import com.welvivia.mytoken.coinasset.fragment.AssetDataModel;
import com.welvivia.mytoken.coinasset.fragment.AssetPagerAdapter;
import com.welvivia.mytoken.coinasset.view.AssetMainPager;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetBook;
import com.welvivia.mytoken.model.AssetConfig;
import com.welvivia.mytoken.model.AssetItemRecord;
import com.welvivia.mytoken.model.AssetSummary;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as callback target for list items, the asset context menu and the asset-book picker. It
 * also observes AssetSummary values posted to the shared model.
 */
public class AssetMainFragment extends BaseFragment
        implements AssetItemAdapter.OnAction, AssetContextMenu.OnAssetAction,
        Observer<AssetSummary>, AssetBookFragment.OnAction {
    /**
     * onActivityResult reloads the summary only when the returned result code equals this value.
     * Any other code is ignored.
     */
    private static final int MSG = -1;

    /**
     * These view fields are filled by the generated ViewBinder in onCreateView and set back to
     * null in onDestroyView. Network callbacks that can arrive after that check layoutRefresh for
     * null before touching views.
     */
    TextView tvBookName;
    TextView tvTotalAsset;
    TextView tvSetting;
    TextView tvTotalAssetCurrencySymbol;
    TextView tvTotalAssetBtc;
    TextView tvTotalCost;  // 总成本
    TextView tvProfit;
    TextView tvUpdateTime;
    TextView tvProfitPercent;
    TextView tvTotalProfit;
    TextView tvTotalProfitPercent;
    PieChart chart;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioGroup rg;
    AssetMainPager pagerAsset;
    TextView tvSortType;
    SwipeRefreshLayout layoutRefresh;
    TextView tv_switch_group;
    AppCompatCheckBox cbShowMin;
    RelativeLayout layoutSort;
    RecyclerView rvList;
    ImageView ivRefresh;
    LinearLayout llUpdate;
    /**
     * Its visibility doubles as the add menu's open flag. VISIBLE means the add buttons are slid
     * out, GONE means they are home.
     */
    View view;
    FrameLayout flAddWallet;
    FrameLayout flChart;
    FrameLayout flAddManual;
    FrameLayout flAddFloat;
    RelativeLayout flAssetMain;
    LinearLayout llCalculator;
    AppCompatTextView tvAdd;
    AppBarLayout appBarLayout;

    /**
     * Created on the first notifSort that has data, then reused with setData on later refreshes.
     */
    private AssetItemAdapter assetItemAdapter;

    /**
     * Taken from the hosting activity's ViewModel scope rather than this fragment's, so it
     * outlives this fragment's view.
     */
    private AssetDataModel assetDataModel;
    /**
     * Holds the cached summary at start, then each successful network result. It is null until one
     * of those exists.
     */
    private AssetSummary coinAssetData;

    /**
     * Read from settings in onAfterCreate and replaced when the user picks from sortDialog.
     */
    private AssetSortType assetSortType;
    private AssetSummaryRequest coinSummaryRequest;
    private AssetConfigRequest configRequest;
    /**
     * Spins ivRefresh while a wallet refresh is running. It is built once in onAfterCreate and
     * cancelled in whenDestroy.
     */
    ObjectAnimator animator;

    /**
     * Set to true once a wallet refresh has been answered or skipped. Once it is true, the
     * rotating refresh icon stops at the end of its current turn.
     */
    boolean isFinish = false;
    /**
     * Lets the first onResume skip a reload, because onAfterCreate already requests the summary.
     */
    private boolean isFirstResume = true;

    /**
     * There are six slice colours, and both chart builders emit at most six entries. With more
     * than six items they emit five plus an "others" slice, so each slice gets a distinct colour.
     */
    int[] VORDIPLOM_COLORS = {
            Color.parseColor("#8B0BFF"), Color.parseColor("#FF8E36"), Color.parseColor("#499DFF"),
            Color.parseColor("#25E4D9"), Color.parseColor("#FF4C58"), Color.parseColor("#8B9FAC")
    };

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated without a parent. Binding here fills every view field before onAfterCreate uses
        // them.
        View view = inflater.inflate(R.layout.activity_asset_main, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        assetSortType = SettingHelper.getSorType();
        tvSortType.setText(ResourceUtils.getResString(assetSortType.getNameResId()));

        Umeng.assetMainShow();

        // Observing with this fragment as lifecycle owner makes onChanged run for each posted
        // summary while the fragment is active, including the cached one posted next.
        assetDataModel = ViewModelProviders.of(getActivity()).get(AssetDataModel.class);
        assetDataModel.getAssetData().observe(this, this);

        // 有一份缓存，先显示缓存，再请求网络数据
        coinAssetData = AssetSummary.getPreData();
        if (coinAssetData != null) {
            // postValue delivers on the main thread later, so the cached summary is shown even
            // though the network request below starts first.
            assetDataModel.getAssetData().postValue(coinAssetData);
        }

        // The checkbox means "show zero assets", so it is set to the inverse of the hide setting.
        // The listener is attached afterwards so this initial setChecked does not call
        // checkHideZero.
        cbShowMin.setChecked(!SettingHelper.isHideZeroAsset());
        cbShowMin.setOnCheckedChangeListener((compoundButton, b) -> checkHideZero());

        tvBookName.setOnClickListener(v -> {
            AssetBookFragment fragment = new AssetBookFragment();
            // Without a summary the picker receives an empty book id. The next click handler opens
            // cost settings only once a summary exists.
            fragment.setArguments(coinAssetData == null ? "" : coinAssetData.assetBookId,
                    false, false, null);
            fragment.setOnAction(this);
            fragment.show(getActivity().getSupportFragmentManager(), "");
        });
        tvSortType.setOnClickListener(v -> sortDialog());
        tvSetting.setOnClickListener(v -> {
            Umeng.setRecordCostClick();
            if (coinAssetData != null) {
                AssetCostSetActivity.toCostSet(getActivity(),
                        coinAssetData.assetBookId, 0);
            }
        });
        llCalculator.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), CalculatorActivity.class));
        });
        tvAdd.setOnClickListener(v -> {
            // Adding an asset requires both a non-empty book name and a non-empty id, not just a
            // loaded summary.
            if (coinAssetData != null
                    && !TextUtils.isEmpty(coinAssetData.assetBookName)
                    && !TextUtils.isEmpty(coinAssetData.assetBookId)) {
                AddAssetActivity.toAddAsset(getActivity(), 2, coinAssetData.assetBookName, coinAssetData.assetBookId, 0);
            }
        });

        // Config and summary requests run independently. The summary shows the activity's loading
        // dialog only if the fragment is already visible, and that cast requires the activity to
        // implement LoadingDialogInterface.
        loadConfig();
        loadSummary(isVisible());
        initChart();

        flAddFloat.setOnClickListener(v -> {
            Umeng.setAddAssetClick("click");
            // The open/closed state is read from the overlay's visibility, so each click
            // alternates show and hide and the relative slide offsets never accumulate.
            if (view.getVisibility() == View.GONE) {
                startShowAnimation();
            } else {
                startHideAnimation();
            }
        });
        view.setOnClickListener(v -> {
            if (view.getVisibility() == View.VISIBLE) {
                startHideAnimation();
            }
        });
        // Picking either add option also closes the menu. The two options differ only in the first
        // int passed to toAddAsset, 2 here and 1 for the wallet button.
        flAddManual.setOnClickListener(v -> {
            if (coinAssetData != null) {
                AddAssetActivity.toAddAsset(getActivity(), 2, coinAssetData.assetBookName, coinAssetData.assetBookId, 0);
                if (view.getVisibility() == View.VISIBLE) {
                    startHideAnimation();
                }
            }
        });
        flAddWallet.setOnClickListener(v -> {
            if (coinAssetData != null) {
                AddAssetActivity.toAddAsset(getActivity(), 1, coinAssetData.assetBookName, coinAssetData.assetBookId, 0);
                if (view.getVisibility() == View.VISIBLE) {
                    startHideAnimation();
                }
            }
        });
        // Radio checks select pager pages 0, 1 and 2. The page listener below maps back the other
        // way, treating any page other than 0 or 1 as rb3.
        rg.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb1:
                    pagerAsset.getViewPager().setCurrentItem(0);
                    break;
                case R.id.rb2:
                    pagerAsset.getViewPager().setCurrentItem(1);
                    break;
                case R.id.rb3:
                    pagerAsset.getViewPager().setCurrentItem(2);
                    break;
            }
        });
        pagerAsset.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    rb1.setChecked(true);
                } else if (i == 1) {
                    rb2.setChecked(true);
                } else {
                    rb3.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The button label records which chart is showing. setChartData sets it to exchange_group,
        // switchGroup to symbol_group. So a click while it reads symbol_group goes back to
        // per-symbol slices, and any other label switches to per-market grouping.
        tv_switch_group.setOnClickListener(view -> {
            if (tv_switch_group.getText().equals(ResourceUtils.getResString(R.string.symbol_group))) {
                setChartData(coinAssetData.totalValue, coinAssetData.assetList);
            } else {
                switchGroup();
            }

        });

        // One full linear turn per second, restarted indefinitely. Only the repeat listener below
        // ever ends it short of whenDestroy.
        animator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // end() jumps to the final value, 360 degrees, which looks the same as 0. So the
                // icon stops upright at the end of the turn in which isFinish became true.
                if (isFinish) {
                    animator.end();
                }
            }
        });
        ivRefresh.setOnClickListener(v -> {
            // isFinish is cleared before starting. If it stayed true from a previous refresh, the
            // icon would stop after its first turn.
            isFinish = false;
            animator.start();
            startRefreshRequest();
        });
        tvUpdateTime.setOnClickListener(v -> {
            isFinish = false;
            animator.start();
            startRefreshRequest();
        });

        // A pull refresh reloads without the loading dialog, and loadSummary's callbacks clear the
        // spinner.
        layoutRefresh.setOnRefreshListener(this::loadSummary);
        // A fully expanded app bar reports offset 0 and collapsing gives negative offsets. So
        // pull-to-refresh is only possible while the bar is fully open, and swipes inside a
        // collapsed layout scroll instead.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) ->
                layoutRefresh.setEnabled(i >= 0));
    }

    /**
     * Asks the server to refresh wallet balances for the current book, then reloads the summary if
     * that succeeds. Every path sets isFinish, so the spinning icon always stops after at most one
     * more turn.
     */
    private void startRefreshRequest() {
        RefreshWalletAssetRequest refreshWalletAssetRequest = new RefreshWalletAssetRequest(
                new DataCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        // Any answer lets the spinning icon stop.
                        isFinish = true;
                        if (result.isSuccess()) {
                            loadSummary();
                        } else {
                            ToastUtils.makeToast(result.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        isFinish = true;
                        ToastUtils.makeToast(msg);
                    }
                });
        if (coinAssetData != null) {
            refreshWalletAssetRequest.setParams(coinAssetData.assetBookId);
            refreshWalletAssetRequest.doRequest(null);
        } else {
            // With no book to refresh, no request is sent and the spinner is released immediately.
            isFinish = true;
        }

    }

    /**
     * 添加菜单时候的动画
     */
    private void startShowAnimation() {
        // Both buttons slide from their current offsets over 100 ms. Manual moves 300 px left and
        // 100 px up; wallet moves 100 px left and 300 px up.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator manualXTran = ObjectAnimator.ofFloat(flAddManual, "translationX",
                flAddManual.getTranslationX(), flAddManual.getTranslationX() - 300);
        ObjectAnimator manualYTran = ObjectAnimator.ofFloat(flAddManual, "translationY",
                flAddManual.getTranslationY(), flAddManual.getTranslationY() - 100);
        ObjectAnimator walletXTran = ObjectAnimator.ofFloat(flAddWallet, "translationX",
                flAddWallet.getTranslationX(), flAddWallet.getTranslationX() - 100);
        ObjectAnimator walletYTran = ObjectAnimator.ofFloat(flAddWallet, "translationY",
                flAddWallet.getTranslationY(), flAddWallet.getTranslationY() - 300);
        manualXTran.setDuration(100);
        manualYTran.setDuration(100);
        walletXTran.setDuration(100);
        walletYTran.setDuration(100);
        manualXTran.start();
        manualYTran.start();
        walletXTran.start();
        walletYTran.start();
    }

    /**
     * 隐藏菜单的动画
     */
    private void startHideAnimation() {
        // The exact opposite of startShowAnimation's deltas. The offsets are relative, so the
        // buttons come back to their start only when show and hide alternate, which the
        // overlay-visibility checks in the click handlers keep.
        view.setVisibility(View.GONE);
        ObjectAnimator manualXTran = ObjectAnimator.ofFloat(flAddManual, "translationX",
                flAddManual.getTranslationX(), flAddManual.getTranslationX() + 300);
        ObjectAnimator manualYTran = ObjectAnimator.ofFloat(flAddManual, "translationY",
                flAddManual.getTranslationY(), flAddManual.getTranslationY() + 100);
        ObjectAnimator walletXTran = ObjectAnimator.ofFloat(flAddWallet, "translationX",
                flAddWallet.getTranslationX(), flAddWallet.getTranslationX() + 100);
        ObjectAnimator walletYTran = ObjectAnimator.ofFloat(flAddWallet, "translationY",
                flAddWallet.getTranslationY(), flAddWallet.getTranslationY() + 300);
        manualXTran.setDuration(100);
        manualYTran.setDuration(100);
        walletXTran.setDuration(100);
        walletYTran.setDuration(100);
        manualXTran.start();
        manualYTran.start();
        walletXTran.start();
        walletYTran.start();
    }

    /**
     * One-time chart styling; the data is supplied later by setChartData or switchGroup. With
     * percent values on, each slice's displayed value is its share of the sum of all entries. The
     * minimum slice angle of 5 degrees keeps tiny holdings visible. Legend and entry labels are
     * off because the value formatter already prints the name beside each percentage.
     */
    private void initChart() {
        // configure pie chart
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);

        chart.setDragDecelerationFrictionCoef(0.95f);

        // enable hole and configure
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setTransparentCircleColor(Color.TRANSPARENT);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(58f);

        chart.setDrawCenterText(true);

        chart.setRotationEnabled(false);
        chart.setMinAngleForSlices(5);

        chart.setRotationAngle(0);
        chart.setHighlightPerTapEnabled(true);

        chart.setDrawEntryLabels(false);
        chart.setNoDataText("");
        chart.setExtraOffsets(10, 10, 10, 10);

        chart.getLegend().setEnabled(false);
    }

    /**
     * Draws one slice per coin symbol. It sorts mDataList in place, largest total_value first,
     * which also reorders the list it was given, then drops non-positive values. For example,
     * eight positive values 40, 20, 10, 10, 5, 5, 5, 5 with totalValue 100 give slices 0.40, 0.20,
     * 0.10, 0.10, 0.05 and others 0.15. With six or fewer, each gets its own slice.
     */
    private void setChartData(double totalValue, ArrayList<AssetItemRecord> mDataList) {
        // The label is updated before the empty-data check, so with no positive total the label
        // changes but the previous chart stays.
        tv_switch_group.setText(ResourceUtils.getResString(R.string.exchange_group));
        if (mDataList == null || mDataList.size() <= 0 || totalValue <= 0) {
            return;
        }
        double value = 0.0;
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Comparing by the sign of the difference keeps fractional gaps such as 0.3 from being
        // truncated to 0 as an int subtraction would be.
        Collections.sort(mDataList, (o1, o2) -> {
            double result = o1.total_value - o2.total_value;
            if (result > 0) {
                return -1;
            } else if (result == 0) {
                return 0;
            } else { // 第一个比第二个小
                return 1;
            }
        });

        ArrayList<AssetItemRecord> data = new ArrayList<>();
        for (AssetItemRecord record : mDataList) {
            if (record.total_value > 0) {
                data.add(record);
            }
        }

        for (int i = 0; i < data.size(); i++) {
            if (data.size() > 6) {
                if (i < 5) {
                    entries.add(new PieEntry((float) (data.get(i).total_value / totalValue),
                            data.get(i).symbol));
                } else {
                    value += data.get(i).total_value;
                }
            } else {
                if (i < 6) {
                    entries.add(new PieEntry((float) (data.get(i).total_value / totalValue),
                            data.get(i).symbol));
                }
            }
        }
        if (data.size() > 6) {
            entries.add(new PieEntry((float) (value / totalValue), ResourceUtils.getResString(R.string.others)));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setColors(VORDIPLOM_COLORS);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0);

        PieData pieData = new PieData(dataSet);
        pieData.setValueTextSize(10f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.7f);
        // A slice prints as its label, two spaces, then the percentage rounded to at most two
        // decimals and a percent sign.
        pieData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {
                return pieEntry.getLabel() + "  " + MoneyUtils.formatUpTo2Decimals(value) + "%";
            }
        });
        // Values and leader lines use the theme-matching grey, since labels sit outside the slices
        // on the background.
        if (SettingHelper.isNightMode()) {
            pieData.setValueTextColor(ResourceUtils.getColor(R.color.text_gray1_dark));
            dataSet.setValueLineColor(ResourceUtils.getColor(R.color.text_gray1_dark));
        } else {
            pieData.setValueTextColor(ResourceUtils.getColor(R.color.text_gray1_light));
            dataSet.setValueLineColor(ResourceUtils.getColor(R.color.text_gray1_light));
        }
        chart.setData(pieData);
        chart.invalidate();
    }

    /**
     * Groups positive holdings by market_id and draws one slice per market. Markets are visited in
     * HashMap iteration order, not by size. With more than six markets, the first five visited get
     * slices and all the rest are summed into "others". The label is taken from the group's first
     * record: alias if non-empty, else market name. A market_id of 1303 always gets the
     * R.string.unknow text.
     */
    private void switchGroup() {
        tv_switch_group.setText(ResourceUtils.getResString(R.string.symbol_group));
        // The label flips before the null check, so it changes even when there is no summary to
        // group.
        if (coinAssetData == null) {
            return;
        }
        Map<Integer, List<AssetItemRecord>> map = new HashMap<>();
        for (AssetItemRecord record : coinAssetData.assetList) {
            if (record.total_value <= 0) {
                continue;
            }
            List<AssetItemRecord> list = map.get(record.market_id);
            if (list == null) {
                List<AssetItemRecord> marketRecords = new ArrayList<>();
                marketRecords.add(record);
                map.put(record.market_id, marketRecords);
            } else {
                list.add(record);
            }
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        double othersValue = 0.0;
        for (Integer key : map.keySet()) {
            if (map.size() > 6) {
                if (entries.size() < 5) {
                    double subTotal = 0.0;
                    for (AssetItemRecord record : map.get(key)) {
                        subTotal += record.total_value;
                    }
                    double ratio = subTotal / coinAssetData.totalValue;
                    entries.add(new PieEntry((float) ratio,
                            (1303 == key) ? ResourceUtils.getResString(R.string.unknow) :
                                    TextUtils.isEmpty(map.get(key).get(0).market_alias) ?
                                            map.get(key).get(0).market_name :
                                            map.get(key).get(0).market_alias));
                } else {
                    for (AssetItemRecord record : map.get(key)) {
                        othersValue += record.total_value;
                    }
                }
            } else {
                if (entries.size() < 6) {
                    double subTotal = 0.0;
                    for (AssetItemRecord record : map.get(key)) {
                        subTotal += record.total_value;
                    }
                    double ratio = subTotal / coinAssetData.totalValue;
                    entries.add(new PieEntry((float) ratio,
                            (1303 == key) ? ResourceUtils.getResString(R.string.unknow) :
                                    TextUtils.isEmpty(map.get(key).get(0).market_alias) ?
                                            map.get(key).get(0).market_name :
                                            map.get(key).get(0).market_alias));
                }
            }
        }
        if (map.size() > 6) {
            entries.add(new PieEntry((float) (othersValue / coinAssetData.totalValue),
                    ResourceUtils.getResString(R.string.others)));
        }
        // The old data is cleared first, so no per-symbol slices remain while the grouped data is
        // set.
        chart.clear();
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setColors(VORDIPLOM_COLORS);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0);

        PieData pieData = new PieData(dataSet);
        pieData.setValueTextSize(10f);
        // Leader lines are shorter here than in setChartData (0.3/0.4 versus 0.5/0.7).
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        pieData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {
                return pieEntry.getLabel() + "  " + MoneyUtils.formatUpTo2Decimals(value) + "%";
            }
        });
        if (SettingHelper.isNightMode()) {
            pieData.setValueTextColor(ResourceUtils.getColor(R.color.text_gray1_dark));
            dataSet.setValueLineColor(ResourceUtils.getColor(R.color.text_gray1_dark));
        } else {
            pieData.setValueTextColor(ResourceUtils.getColor(R.color.text_gray1_light));
            dataSet.setValueLineColor(ResourceUtils.getColor(R.color.text_gray1_light));
        }
        chart.setData(pieData);
        chart.invalidate();

    }

    /**
     * This saves the hide setting and re-filters the list only once the list has an adapter. A
     * toggle made before the first summary arrives is neither saved nor applied.
     */
    private void checkHideZero() {
        if (rvList != null && rvList.getAdapter() != null) {
            SettingHelper.hideZeroAsset(!cbShowMin.isChecked());
            ((AssetItemAdapter) rvList.getAdapter()).checkZero(false);
        }
    }

    /**
     * Fetches the asset configuration and saves it locally on success. Failures are dropped
     * silently, so the previously stored config stays in use.
     */
    private void loadConfig() {
        configRequest = new AssetConfigRequest(new DataCallback<Result<AssetConfig>>() {
            @Override
            public void onSuccess(Result<AssetConfig> result) {
                if (!result.isSuccess(true)) {
                    return;
                }
                result.data.saveToLocal();
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        configRequest.doRequest(null);
    }


    /**
     * The posted value is ignored and coinAssetData is rendered instead. Every post made in this
     * class passes coinAssetData itself, so the two match for those posts.
     */
    @Override
    public void onChanged(AssetSummary assetSummary) {
        setUpData();
    }

    /**
     * 显示排序弹窗
     */
    private void sortDialog() {
        // The dialog lists every AssetSortType in declaration order, so the clicked position
        // indexes straight back into sortTypes.
        AssetSortType[] sortTypes = AssetSortType.values();
        String[] items = new String[sortTypes.length];
        for (int i = 0; i < sortTypes.length; i++) {
            items[i] = ResourceUtils.getResString(sortTypes[i].getNameResId());
        }
        DialogUtils.showListDialog(getContext(), ResourceUtils.getResString(R.string.pls_select), items, (
                (dialog, itemView, position, text) -> {
                    assetSortType = sortTypes[position];
                    // The setting stores the type's localized display name, not the enum constant.
                    SettingHelper.saveAssetSortType(ResourceUtils.getResString(assetSortType.getNameResId()));
                    tvSortType.setText(ResourceUtils.getResString(assetSortType.getNameResId()));
                    notifSort();
                }));
    }

    /**
     * 刷新数据
     */
    private void notifSort() {
        // Without a summary there is nothing to list, so the adapter is not created. On later
        // calls the existing adapter receives the new data and sort order.
        if (coinAssetData != null) {
            if (assetItemAdapter == null) {
                assetItemAdapter = new AssetItemAdapter(coinAssetData, this, assetSortType);
                rvList.setAdapter(assetItemAdapter);
            } else {
                assetItemAdapter.setData(coinAssetData, this, assetSortType);
            }
        }
    }

    /**
     * 显示UI
     */
    private void setUpData() {
        // The list is rebuilt before the null check, so it reflects the current sort even when the
        // header cannot be filled.
        notifSort();
        if (coinAssetData == null) {
            layoutSort.setVisibility(View.GONE);
            return;
        }
        if (coinAssetData.assetList == null || coinAssetData.assetList.size() == 0) {
            layoutSort.setVisibility(View.GONE);
        } else {
            layoutSort.setVisibility(View.VISIBLE);
        }
        tvBookName.setText(coinAssetData.assetBookName);
        tvTotalAssetBtc.setText(coinAssetData.getTotalEqualBtc());
        tvTotalAsset.setText(coinAssetData.getTotalValue());
        tvTotalAssetCurrencySymbol.setText(SettingInstance.getCurrencySymble());
        tvProfit.setText(coinAssetData.getChangeTodayValues());
        tvProfitPercent.setText(coinAssetData.getPercent());
        tvProfitPercent.setTextColor(coinAssetData.getPercentColor2());
        tvTotalCost.setText(MoneyUtils.getAssetMoneyWithSymbol(coinAssetData.totalCost));
        // Total profit is value minus cost; for example a value of 1200 and a cost of 1000 shows
        // 200.
        tvTotalProfit.setText(MoneyUtils.getMoneyWithSymbol(coinAssetData.totalValue - coinAssetData.totalCost));

        tvTotalProfitPercent.setText(coinAssetData.getNestPercent());
        tvTotalProfitPercent.setTextColor(coinAssetData.getNestPercentColor());
        // The pager adapter is created once and only notified afterwards, so its child fragments
        // survive refreshes.
        if (pagerAsset.hasAdapter()) {
            pagerAsset.notifydataChanged();
        } else {
            pagerAsset.setPagerAdapter(new AssetPagerAdapter(getChildFragmentManager()));
        }
    }

    /**
     * 刷新账户总资产
     */
    private void loadSummary() {
        loadSummary(false);
    }

    /**
     * Fetches the current book's summary, with the activity's loading dialog only when show is
     * true. Both callbacks stop the pull spinner. On success, results are applied only while
     * layoutRefresh is non-null, that is while the view is still bound; otherwise the result is
     * discarded.
     */
    private void loadSummary(boolean show) {
        coinSummaryRequest = new AssetSummaryRequest(new DataCallback<Result<AssetSummary>>() {
            @Override
            public void onSuccess(Result<AssetSummary> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (result.isSuccess(true)) {
                    if (layoutRefresh != null) {
                        if (layoutRefresh != null) {
                            layoutRefresh.setRefreshing(false);
                        }
                        coinAssetData = result.data;

                        // 有更新时间才展示刷新按钮
                        if (coinAssetData.walletAddressRefreshTime != 0) {
                            ivRefresh.setVisibility(View.VISIBLE);
                            tvUpdateTime.setText(DateFormatUtils.getDateTimeWithSeconds(coinAssetData.walletAddressRefreshTime) +
                                    "  " + ResourceUtils.getResString(R.string.update_wallet_asset));
                        } else {
                            ivRefresh.setVisibility(View.GONE);
                        }

                        // An empty list hides the chart and the refresh icon. The chart is then
                        // left untouched, so it is not redrawn until assets return.
                        if (coinAssetData.assetList == null || coinAssetData.assetList.size() < 1) {
                            flChart.setVisibility(View.GONE);
                            ivRefresh.setVisibility(View.GONE);
                        } else {
                            // When the chart reappears after an empty list, the refresh icon is
                            // restored according to the refresh time, because the empty branch hid
                            // it.
                            if (flChart.getVisibility() == View.GONE) {
                                flChart.setVisibility(View.VISIBLE);
                                ivRefresh.setVisibility(coinAssetData.walletAddressRefreshTime != 0
                                        ? View.VISIBLE : View.GONE);
                            }
                            tv_switch_group.setVisibility(View.VISIBLE);
                            setChartData(coinAssetData.totalValue, coinAssetData.assetList);
                        }
                        // Saving locally makes this summary the cache that the next onAfterCreate
                        // shows first. The post then triggers onChanged, which calls setUpData.
                        coinAssetData.saveToLocal();
                        assetDataModel.getAssetData().postValue(coinAssetData);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // An error is toasted only when nothing, cached or fetched, is on screen, so
                // failed background refreshes stay quiet.
                if (coinAssetData == null) {
                    ToastUtils.makeToast(msg);
                }
            }
        });
        coinSummaryRequest.setParams();
        coinSummaryRequest.doRequest(show ? (LoadingDialogInterface) getActivity() : null);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first reloads, picking up changes made in activities opened from
        // here.
        if (!isFirstResume) {
            loadSummary();
        }
        isFirstResume = false;
    }

    @Override
    public void onLongAction(AssetItemRecord coinAsset) {
        AssetContextMenu.showAssetMenu(getActivity(), coinAsset, this, false);
    }

    @Override
    public void onAssetClick(AssetItemRecord coinAsset) {
        AssetDetailActivity.toAssetDetail(getActivity(), coinAsset, 0);
    }

    @Override
    public void onDelete(AssetItemRecord coinAsset) {
        // A null asset is ignored. Otherwise the user must confirm before the delete request,
        // keyed by currency id and book id, is sent; success reloads the summary and any failure
        // is toasted.
        if (coinAsset == null) {
            return;
        }
        DialogUtils.showNormalDialog(getContext(), R.string.delete_confirm, null, R.string.delete,
                R.string.cancel, new DialogUtils.DialogAction() {
                    @Override
                    public void onPositive() {
                        AssertCurrencyDeleteRequest assertCurrencyDeleteRequest =
                                new AssertCurrencyDeleteRequest(new DataCallback<Result>() {
                                    @Override
                                    public void onSuccess(Result result) {
                                        if (result.isSuccess()) {
                                            loadSummary();
                                        } else {
                                            ToastUtils.makeToast(result.getErrorMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(int errorCode, String msg) {
                                        ToastUtils.makeToast(msg);
                                    }
                                });
                        assertCurrencyDeleteRequest.setParams(String.valueOf(coinAsset.currency_id), coinAsset.assetBookId);
                        assertCurrencyDeleteRequest.doRequest(null);
                    }
                });
    }

    @Override
    public void onTransfer(AssetItemRecord coinAsset) {
        AssetBookFragment fragment = new AssetBookFragment();
        // This opens the same picker as a book-name click, but with the second argument true and
        // the chosen asset passed in.
        fragment.setArguments(coinAssetData == null ? "" : coinAssetData.assetBookId,
                true, false, coinAsset);
        fragment.setOnAction(this);
        fragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void onEdit(AssetItemRecord coinAsset) {
        CoinAssetEditActivity.toAssetEdit(getActivity(), 2, coinAsset, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code, including cancellations, leave the data as it is.
        if (resultCode != MSG)
            return;
        loadSummary();
    }

    @Override
    public void onDefaultChanged(boolean show) {
        // The picker decides whether the reload shows the loading dialog.
        loadSummary(show);
    }

    @Override
    public void onNameChanged(AssetBook assetBook) {
        // Only a rename of the book currently shown updates the header. The local name is patched
        // without refetching.
        if (assetBook != null && coinAssetData != null
                && TextUtils.equals(assetBook.id, coinAssetData.assetBookId)) {
            coinAssetData.assetBookName = assetBook.name;
            tvBookName.setText(coinAssetData.assetBookName);
        }
    }

    @Override
    public void whenDestroy() {
        // Cancelling is required because the animation repeats infinitely and only ends by itself
        // once isFinish is true.
        animator.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field. This is why callbacks arriving afterwards check
        // layoutRefresh first.
        ButterKnife.unbind(this);
    }
}
