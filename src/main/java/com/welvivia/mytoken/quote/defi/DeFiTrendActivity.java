/*
 * Shows three DeFi trend charts for one chain subject over a chosen period: locked value, a DEX
 * series and a lending series. onCreate binds views, initView builds the custom toolbar and reads
 * the chains and subject from the intent, and initData wires the period tabs, chain picker and
 * chart-type pickers before the first request. loadData fetches the series, hides panels without
 * data, hands the others to initLockList, initDexList or initLoanList to fill chart fragments, and
 * caches the DEX and lending rows. callBack later redraws one cached series with another tag
 * without a new request.
 */
package com.welvivia.mytoken.quote.defi;

import android.graphics.Bitmap;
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

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.DeFiTrendBean;
import com.welvivia.mytoken.model.DefiChain;
import com.welvivia.mytoken.model.KlineDexBean;
import com.welvivia.mytoken.model.KlineLoanBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.LockCoinBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.share.ShareDialogFragment;

import java.util.ArrayList;

/**
 * Serves as the ChooseTag listener of the chart-type dialog. The isThird flag records which panel
 * opened that dialog, so callBack knows which panel to update.
 */
public class DeFiTrendActivity extends BaseToolbarActivity implements ChooseChartDialog.ChooseTag {


    /**
     * Filled by the generated view binder during onCreate. These fields stay package-private
     * because that binder assigns them directly.
     */
    FrameLayout flFirstChart;
    FrameLayout flSecondChart;
    FrameLayout flThirdChart;
    AppCompatTextView tvOneMon;
    AppCompatTextView tvThirdMon;
    AppCompatTextView tvOneYear;
    AppCompatTextView tvFirstTitle;
    AppCompatTextView tvFirstCurrentValue;
    AppCompatTextView tvSecondTitle;
    AppCompatTextView tvSecondCurrentValue;
    AppCompatTextView tvThirdTitle;
    AppCompatTextView tvThirdCurrentValue;
    LinearLayout llRootLayout;
    RelativeLayout rlFirstTitle;
    RelativeLayout rlSecondTitle;
    RelativeLayout rlThirdTitle;
    AppCompatTextView tvTitle;

    /**
     * The chain subject sent with every request. It is replaced by the showSubject extra when
     * present, and by each chain picked in the dialog.
     */
    private String subject = "ETH";
    /**
     * The period in days passed to loadData. The tabs set it to 30, 90 or 365, and a chain switch
     * reuses the current value.
     */
    private int mCurrencyDays = 30;//默认1个月
    /**
     * Set just before a chart-type dialog opens. true means the choice applies to the lending
     * panel, false to the DEX panel.
     */
    private boolean isThird = false;

    /**
     * Series lists handed to the chart fragments. Each one is cleared and refilled on every render
     * rather than reallocated.
     */
    private ArrayList<LockCoinBean> lockList = new ArrayList<>();

    private ArrayList<LockCoinBean> dexVolumeList = new ArrayList<>();
    private ArrayList<LockCoinBean> dexLockList = new ArrayList<>();
    private ArrayList<LockCoinBean> depositList = new ArrayList<>();
    private ArrayList<LockCoinBean> loanList = new ArrayList<>();
    private ArrayList<LockCoinBean> loanLockList = new ArrayList<>();

    /**
     * Raw DEX and lending rows from the last successful response, kept so callBack can switch
     * chart type without another request. A response without a series empties its list.
     */
    private ArrayList<KlineDexBean> secondList = new ArrayList<>();
    private ArrayList<KlineLoanBean> thirdList = new ArrayList<>();

    private ArrayList<DefiChain> chainList;
    private ImageView mIvBack;
    private ImageView mIvMenu;

    private LegalCurrency selectCurrency;

    /**
     * Holds only the chains whose is_enabled is "1"; this is what the chain picker lists.
     */
    private ArrayList<DefiChain> titleList = new ArrayList<>();

    @Override
    public void onCreate() {
        // Binding must follow setContentView and precede initView, because both init methods use
        // bound fields such as tvTitle.
        setContentView(R.layout.activity_defi_trend);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        View.OnClickListener listener = v -> onBackPressed();
        View inflView = LayoutInflater.from(this).inflate(R.layout.item_toolbar_defi_trend, null);
        // Without a support action bar the custom toolbar is never attached, but its back and
        // share icons still get listeners below.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.action_bar_height));
            getSupportActionBar().setCustomView(inflView, layoutParams);
        }
        // A missing extra leaves chainList null and titleList empty, so the chain picker then
        // opens with no entries.
        chainList = getIntent().getParcelableArrayListExtra("titleList");
        String showSubject = getIntent().getStringExtra("showSubject");
        if (!TextUtils.isEmpty(showSubject)) {
            subject = showSubject;
        }
        if (chainList != null) {
            for (int i = 0; i < chainList.size(); i++) {
                if (chainList.get(i).is_enabled.equals("1")) {
                    titleList.add(chainList.get(i));
                }
            }
        }

        tvTitle.setText(ResourceUtils.getResString(R.string.defi_trend_title, subject));
        mIvBack = (ImageView) inflView.findViewById(R.id.iv_back);
        mIvMenu = (ImageView) inflView.findViewById(R.id.iv_menu);
        // The share icon is chosen by night mode once, here. It is not changed again while the
        // screen stays open.
        if (SettingHelper.isNightMode()) {
            mIvMenu.setImageResource(R.drawable.icon_share_chain);
        } else {
            mIvMenu.setImageResource(R.drawable.icon_share_black);
        }
        mIvBack.setOnClickListener(listener);
        mIvMenu.setOnClickListener(view -> {
            ShareDialogFragment shareDialog = new ShareDialogFragment();
            shareDialog.setShareImg(true);
            // The screen is captured when the icon is tapped, so the shared image shows whatever
            // charts are displayed at that moment.
            Bitmap bitmap = ShareTool.activityShot(DeFiTrendActivity.this, toolbar.getHeight());
            bitmap = ShareTool.getShareCoinFormat(bitmap, DeFiTrendActivity.this, "defi", 0);
            shareDialog.setShareData(bitmap, null, null, null, null);
            shareDialog.show(getSupportFragmentManager(), "");

        });
    }

    private void initData() {
        // Read only once. A null currency or an empty symbol suppresses the chart titles, chart
        // lists and current values in the render methods.
        selectCurrency = SettingHelper.getSelectCurrency();

        tvTitle.setOnClickListener(view -> {
            ChooseChainDialog chooseDialog = new ChooseChainDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("titleList", titleList);
            chooseDialog.setArguments(bundle);
            chooseDialog.show(getSupportFragmentManager(), "");
            // Picking a chain keeps the current period and resets both switchable titles to their
            // defaults. This matches the tag 1 views that loadData draws.
            chooseDialog.setChooseChain(defiChain -> {
                tvTitle.setText(ResourceUtils.getResString(R.string.defi_trend_title, defiChain.subject));
                subject = defiChain.subject;
                loadData(mCurrencyDays, defiChain.subject);
                tvSecondTitle.setText(ResourceUtils.getResString(R.string.lock_trend));
                tvThirdTitle.setText(ResourceUtils.getResString(R.string.loan_trend));
            });

        });
        // Each period tab highlights itself, dims the other two, resets the switchable titles and
        // reloads. For example, tapping this tab sets mCurrencyDays to 30 and calls loadData(30,
        // subject).
        tvOneMon.setOnClickListener(v -> {
            tvOneMon.setBackgroundResource(R.drawable.defi_choose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.white));
            if (SettingHelper.isNightMode()) {
                // The middle tab uses a plain background colour rather than a drawable, with a
                // separate colour for night mode.
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag_night));
            } else {
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag));

            }
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setBackgroundResource(R.drawable.defi_unchoose_time_right);
            tvSecondTitle.setText(ResourceUtils.getResString(R.string.lock_trend));
            tvThirdTitle.setText(ResourceUtils.getResString(R.string.loan_trend));
            mCurrencyDays = 30;
            loadData(mCurrencyDays, subject);

        });
        tvThirdMon.setOnClickListener(v -> {
            tvOneMon.setBackgroundResource(R.drawable.defi_unchoose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            // When selected, the middle tab uses text_blue regardless of night mode.
            tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.text_blue));
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.white));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setBackgroundResource(R.drawable.defi_unchoose_time_right);
            tvSecondTitle.setText(ResourceUtils.getResString(R.string.lock_trend));
            tvThirdTitle.setText(ResourceUtils.getResString(R.string.loan_trend));
            mCurrencyDays = 90;
            loadData(mCurrencyDays, subject);

        });
        tvOneYear.setOnClickListener(v -> {
            tvOneMon.setBackgroundResource(R.drawable.defi_unchoose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            if (SettingHelper.isNightMode()){
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag_night));
            }else {
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag));
            }
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.white));
            tvOneYear.setBackgroundResource(R.drawable.defi_choose_time_right);
            tvSecondTitle.setText(ResourceUtils.getResString(R.string.lock_trend));
            tvThirdTitle.setText(ResourceUtils.getResString(R.string.loan_trend));
            mCurrencyDays = 365;
            loadData(mCurrencyDays, subject);

        });
        tvSecondTitle.setOnClickListener(v -> {
            try {
                ChooseChartDialog dialog = new ChooseChartDialog();
                Bundle bundle = new Bundle();
                // isThird must be set before the dialog shows, because callBack has no other way
                // to tell which panel asked.
                isThird = false;
                bundle.putBoolean("isThird", false);
                dialog.setArguments(bundle);
                dialog.setChooseTag(this);
                dialog.show(getSupportFragmentManager(), "");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        });
        tvThirdTitle.setOnClickListener(v -> {
            try {
                ChooseChartDialog dialog = new ChooseChartDialog();
                Bundle bundle = new Bundle();
                isThird = true;
                bundle.putBoolean("isThird", true);
                dialog.setArguments(bundle);
                dialog.setChooseTag(this);
                dialog.show(getSupportFragmentManager(), "");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        });
        // The first load uses the 30-day default and the subject from the intent, or ETH if none
        // was given.
        loadData(mCurrencyDays, subject);

    }

    /**
     * Builds a request whose callback redraws all three panels. Every call renders the tag 1
     * views, which is why callers reset the two switchable titles first.
     */
    public void loadData(int day, String subject) {
        DefiTrendRequest request = new DefiTrendRequest(new DataCallback<Result<DeFiTrendBean>>() {
            @Override
            public void onSuccess(Result<DeFiTrendBean> result) {
                // An unsuccessful result or missing data leaves all panels as they were. onError
                // likewise changes nothing.
                if (result.isSuccess() && result.data != null) {
                    // Each series is checked on its own. A null or empty list hides both its title
                    // row and its chart container; otherwise both are shown and the panel is
                    // rebuilt.
                    if (result.data.kline_dex == null || result.data.kline_dex.size() == 0) {
                        flSecondChart.setVisibility(View.GONE);
                        rlSecondTitle.setVisibility(View.GONE);
                    } else {
                        flSecondChart.setVisibility(View.VISIBLE);
                        rlSecondTitle.setVisibility(View.VISIBLE);
                        initDexList(result.data.kline_dex, 1);

                    }
                    if (result.data.kline_loan == null || result.data.kline_loan.size() == 0) {
                        rlThirdTitle.setVisibility(View.GONE);
                        flThirdChart.setVisibility(View.GONE);
                    } else {
                        rlThirdTitle.setVisibility(View.VISIBLE);
                        flThirdChart.setVisibility(View.VISIBLE);
                        initLoanList(result.data.kline_loan, 1);
                    }
                    if (result.data.kline_lock == null || result.data.kline_lock.size() == 0) {
                        rlFirstTitle.setVisibility(View.GONE);
                        flFirstChart.setVisibility(View.GONE);
                    } else {
                        rlFirstTitle.setVisibility(View.VISIBLE);
                        flFirstChart.setVisibility(View.VISIBLE);
                        initLockList(result.data.kline_lock);
                    }
                    // Caching happens after rendering. An absent series clears its cache, so
                    // callBack then returns early for that panel.
                    secondList.clear();
                    if (result.data.kline_dex != null) {
                        secondList.addAll(result.data.kline_dex);
                    }
                    thirdList.clear();
                    if (result.data.kline_loan != null) {
                        thirdList.addAll(result.data.kline_loan);
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParam(day, subject);
        request.doRequest(null);

    }

    /**
     * loadData calls this only with a non-empty list, so get(0) has an element to read. The first
     * element's volumefrom, formatted by getLargeNumber, becomes the current value.
     */
    public void initLockList(ArrayList<LockCoinBean> chartList) {
        lockList.clear();
        lockList.addAll(chartList);
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
            tvFirstCurrentValue.setText(ResourceUtils.getResString(R.string.current_value, selectCurrency.symbol + MoneyUtils.getLargeNumber(chartList.get(0).volumefrom)));
        }
        DeFiChartFragment lockFragment = new DeFiChartFragment();
        Bundle lockBundle = new Bundle();
        lockBundle.putString("chartTitle", ResourceUtils.getResString(R.string.lock_total_valume));
        lockBundle.putParcelableArrayList("chartList", lockList);
        lockFragment.setArguments(lockBundle);
        // commitAllowingStateLoss lets this run from the network callback even after the
        // activity's state has been saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_first_chart, lockFragment).commitAllowingStateLoss();
    }

    /**
     * Splits each DEX row into two series that share its time: volumefrom for trade volume and
     * lockedfrom for the locked amount. tag 2 shows the volume series; any other tag, including
     * the 1 from loadData, shows the locked series.
     */
    public void initDexList(ArrayList<KlineDexBean> chartList, int tag) {
        dexVolumeList.clear();
        dexLockList.clear();
        for (KlineDexBean klineDexBean : chartList) {
            dexVolumeList.add(new LockCoinBean(klineDexBean.time, klineDexBean.volumefrom));
            dexLockList.add(new LockCoinBean(klineDexBean.time, klineDexBean.lockedfrom));
        }
        DeFiChartFragment defiFragment = new DeFiChartFragment();
        Bundle defiBundle = new Bundle();
        // Without a currency symbol, the bundle gets neither a title nor a list and the current
        // value is not updated, yet the fragment is still replaced.
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
            if (tag == 2) {
                // Only this branch appends a colon to the chart title and forces the title row
                // visible.
                defiBundle.putString("chartTitle", ResourceUtils.getResString(R.string.market_trade_value) + ":");
                tvSecondCurrentValue.setText(ResourceUtils.getResString(R.string.current_value, selectCurrency.symbol + MoneyUtils.getLargeNumber(dexVolumeList.get(0).volumefrom)));
                defiBundle.putParcelableArrayList("chartList", dexVolumeList);
                rlSecondTitle.setVisibility(View.VISIBLE);
            } else {
                defiBundle.putString("chartTitle", ResourceUtils.getResString(R.string.defi_lock_num));
                tvSecondCurrentValue.setText(ResourceUtils.getResString(R.string.current_value, selectCurrency.symbol + MoneyUtils.getLargeNumber(dexLockList.get(0).volumefrom)));
                defiBundle.putParcelableArrayList("chartList", dexLockList);
            }
        }
        defiFragment.setArguments(defiBundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_second_chart, defiFragment).commitAllowingStateLoss();

    }

    /**
     * Builds deposit, loan and locked series from each lending row. tag 2 shows loanfrom, tag 3
     * shows depositfrom, and every other tag shows lockedfrom. For example, callBack(3, title)
     * with isThird true charts deposits.
     */
    public void initLoanList(ArrayList<KlineLoanBean> chartList, int tag) {
        depositList.clear();
        loanList.clear();
        loanLockList.clear();
        for (KlineLoanBean klineLoanBean : chartList) {
            depositList.add(new LockCoinBean(klineLoanBean.time, klineLoanBean.depositfrom));
            loanList.add(new LockCoinBean(klineLoanBean.time, klineLoanBean.loanfrom));
            loanLockList.add(new LockCoinBean(klineLoanBean.time, klineLoanBean.lockedfrom));
        }
        DeFiChartFragment vaultFragment = new DeFiChartFragment();
        Bundle valueBundle = new Bundle();
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
            if (tag == 2) {
                valueBundle.putString("chartTitle", ResourceUtils.getResString(R.string.defi_loan_amount));
                tvThirdCurrentValue.setText(ResourceUtils.getResString(R.string.current_value, selectCurrency.symbol + MoneyUtils.getLargeNumber(loanList.get(0).volumefrom)));
                valueBundle.putParcelableArrayList("chartList", loanList);
            } else if (tag == 3) {
                valueBundle.putString("chartTitle", ResourceUtils.getResString(R.string.deposit_amount));
                tvThirdCurrentValue.setText(ResourceUtils.getResString(R.string.current_value, selectCurrency.symbol + MoneyUtils.getLargeNumber(depositList.get(0).volumefrom)));
                valueBundle.putParcelableArrayList("chartList", depositList);
            } else {
                valueBundle.putString("chartTitle", ResourceUtils.getResString(R.string.defi_lock_num));
                tvThirdCurrentValue.setText(ResourceUtils.getResString(R.string.current_value, selectCurrency.symbol + MoneyUtils.getLargeNumber(loanLockList.get(0).volumefrom)));
                valueBundle.putParcelableArrayList("chartList", loanLockList);
            }
        }
        vaultFragment.setArguments(valueBundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_third_chart, vaultFragment).commitAllowingStateLoss();

    }

    @Override
    public void callBack(int tag, String title) {
        if (isThird) {
            tvThirdTitle.setText(title);
            if (thirdList == null || thirdList.size() == 0) return;
            initLoanList(thirdList, tag);
        } else {
            tvSecondTitle.setText(title);
            if (secondList == null || secondList.size() == 0) return;
            initDexList(secondList, tag);
        }
    }

    @Override
    public void destroy() {

    }

}
