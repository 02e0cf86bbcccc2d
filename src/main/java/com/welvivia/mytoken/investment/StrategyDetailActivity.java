/*
 * Shows one trading strategy's details: title, author, symbol, direction, running days, win rate,
 * feature tags and price, with a buy or trial button, a tabbed pager and a screenshot share
 * action. The strategy and pair ids arrive as intent extras and are read in initView. They drive
 * both the first fetch through TradingSignalViewModel and the pager's adapter. initView must run
 * before initData, because the observer registered there uses the view model and the ids. Each
 * accepted response refills the header and stores the subscription info, name, candy amount and
 * service number that the click handlers read later.
 */
package com.welvivia.mytoken.investment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.investment.adapter.StrategyAdapter;
import com.welvivia.mytoken.investment.fragment.QQServiceDialog;
import com.welvivia.mytoken.investment.fragment.StrategyCandyDialogFragment;
import com.welvivia.mytoken.investment.vm.TradingSignalViewModel;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ProductList;
import com.welvivia.mytoken.model.StrategyInfo;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.UserSubscribeInfo;
import com.welvivia.mytoken.search.tip.FlowLayout;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.quavetia.sai.apptools.aidl.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields have package access so the binder in the same package can assign them, and they
 * are null after unbind.
 */
public class StrategyDetailActivity extends BaseToolbarActivity {
    AppCompatTextView tvBuyTitle;
    AppCompatTextView tvBuyContent;
    FlowLayout flContent;
    LinearLayout llParam;
    SlidingTabLayout mTabTitle;
    ViewPager mVpContent;
    TextView tvWatchMore;
    TextView tvSymbol;
    TextView tvPrice;
    TextView tvOldPrice;
    LinearLayout cvToPay;
    ImageView ivRunDays;
    TextView tvRunDays;
    ImageView ivWinRate;
    TextView tvWinRate;
    ImageView ivSymbol;
    ImageView ivDirection;
    AppBarLayout appBarLayout;
    TextView tvTitle;
    RelativeLayout rlRootLayout;
    LinearLayout llQqLayout;
    TextView tvAuthor;
    View viewLine;
    TextView tvDirection;
    TextView tvTryIndro;

    /**
     * Holds the feature tag views of the latest response and is reused across responses.
     */
    private List<View> mViewList = new ArrayList<>();
    private LayoutInflater inflater;
    private TradingSignalViewModel viewModel;
    /**
     * Stays null until the first response arrives, and the buy button ignores taps until then.
     */
    private UserSubscribeInfo userBean;
    private String strategyId;
    private String pairId;
    private String QQNumber;
    private String candyNum;
    private String name;

    /**
     * The extra keys "strategy_id" and "pair_id" must match the ones initView reads back.
     */
    public static void start(Context context, String strategyId, String pairId) {
        Intent intent = new Intent();
        intent.setClass(context, StrategyDetailActivity.class);
        intent.putExtra("strategy_id", strategyId);
        intent.putExtra("pair_id", pairId);
        context.startActivity(intent);
    }

    /**
     * Also puts logo and winRate extras under those keys, next to the same two ids.
     */
    public static void start(Context context, String strategyId, String pairId, String winRate, String logo) {
        Intent intent = new Intent();
        intent.setClass(context, StrategyDetailActivity.class);
        intent.putExtra("strategy_id", strategyId);
        intent.putExtra("pair_id", pairId);
        intent.putExtra("logo", logo);
        intent.putExtra("winRate", winRate);
        context.startActivity(intent);
    }

    /**
     * Order matters: the layout must be set before binding, binding must happen before initView
     * touches tvOldPrice and the other views, and initView must set viewModel and the ids before
     * initData uses them.
     */
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_strategy_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.policy_details_page));
        viewModel = ViewModelProviders.of(this).get(TradingSignalViewModel.class);
        Intent intent = getIntent();
        strategyId = intent.getStringExtra("strategy_id");
        pairId = intent.getStringExtra("pair_id");
        // The fetch starts before the observer exists. The result still reaches initData's
        // observer, because LiveData hands its latest value to an observer once it becomes active.
        viewModel.getTradingSignalData(strategyId, pairId);
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags and only adds the
        // strike-through line.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        cvToPay.setOnClickListener(v -> {
            if (userBean == null)
                return;
            // Status 1 opens the trial dialog with the candy amount stored by the observer. Any
            // other status goes to the payment screen.
            if (userBean.status == 1) {
                StrategyCandyDialogFragment dialogFragment = new StrategyCandyDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("strategy_id", strategyId);
                bundle.putString("pair_id", pairId);
                bundle.putString("name", name);
                bundle.putString("candy_num", candyNum);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "");
                // After a successful trial the data is fetched again, and the observer then
                // redraws the button for the new status.
                dialogFragment.setOnSucessListener(() -> viewModel.getTradingSignalData(strategyId, pairId));
            } else {
                InvestmentPayActivity.start(this, strategyId, pairId, name);
            }

        });
        // QQNumber is passed as it stands. It is null if no response has carried a non-empty
        // qq_service.
        llQqLayout.setOnClickListener(v -> {
            QQServiceDialog qqServiceDialog = new QQServiceDialog();
            Bundle bundle = new Bundle();
            bundle.putString("qq_service", QQNumber);
            qqServiceDialog.setArguments(bundle);
            qqServiceDialog.show(getSupportFragmentManager(), "");
        });
        // The drawing cache is enabled and built so the root layout can be captured as a bitmap
        // for the share data, then caching is turned off again. Returning true marks the click as
        // handled.
        toolbar.setOnMenuItemClickListener(item -> {
            rlRootLayout.setDrawingCacheEnabled(true);
            rlRootLayout.buildDrawingCache();
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.setShareImg(true);
            shareDialogFragment.setShareData(ShareTool.getShareBurstFormat(rlRootLayout.getDrawingCache(), AppInfo.getContext(), ResourceUtils.getResString(R.string.strategy_square), 2), null, null, null, null);
            rlRootLayout.setDrawingCacheEnabled(false);
            shareDialogFragment.show(getSupportFragmentManager(), "");
            return true;
        });
    }

    private void initData() {
        // The pager's fragments get the same strategy and pair ids, and the tab strip takes its
        // tabs from this pager.
        mVpContent.setAdapter(new StrategyAdapter(getSupportFragmentManager(), strategyId, pairId));
        mTabTitle.setViewPager(mVpContent);
        tvWatchMore.setOnClickListener(v -> StrategyIntroductionActivity.start(this, strategyId, pairId));
        viewModel.getTradingLiveData().observe(this, response -> {
            // A null tvTitle means the views were unbound, so late responses are dropped.
            if (response == null || tvTitle == null)
                return;
            StrategyInfo strategyInfo = response.strategy_info;
            ArrayList<ProductList> productLists = response.product_list;
            // userBean is stored before the completeness check, so the buy button may act on it
            // even when the rest of the response is rejected below.
            userBean = response.user_subscribe_info;
            if (strategyInfo == null || productLists == null || productLists.size() == 0 || userBean == null)
                return;
            // A follow-up chart load is started for the strategy's market and symbol with the ids,
            // and only for a complete response.
            viewModel.loadKlineLiveData(strategyInfo.market_id, strategyInfo.com_id, strategyInfo.symbol, strategyInfo.anchor, "1h", "1", strategyId, pairId);
            if (!TextUtils.isEmpty(strategyInfo.author))
                tvAuthor.setText(ResourceUtils.getResString(R.string.strategy_author, strategyInfo.author));
            if (!TextUtils.isEmpty(strategyInfo.qq_service))
                QQNumber = strategyInfo.qq_service;
            if (!TextUtils.isEmpty(strategyInfo.symbol))
                tvSymbol.setText(strategyInfo.symbol);
            if (!TextUtils.isEmpty(strategyInfo.run_days))
                tvRunDays.setText(ResourceUtils.getResString(R.string.strategy_running_days, strategyInfo.run_days));
            // The win rate is scaled from a fraction, then formatted, with "%" appended. For
            // example 0.625 becomes 62.5 before formatting. It is set even when win_rate is zero.
            tvWinRate.setText(ResourceUtils.getResString(R.string.strategy_win_rate, MoneyUtils.formatPercent(strategyInfo.win_rate * 100.0f)) + "%");
            if (!TextUtils.isEmpty(strategyInfo.currency_logo))
                ImageUtils.getInstance().displayImage(ivSymbol, strategyInfo.currency_logo, 1);
            if (!TextUtils.isEmpty(strategyInfo.name)) {
                name = strategyInfo.name;
                tvTitle.setText(strategyInfo.name);
            }
            inflater = LayoutInflater.from(this);
            // Blank features are skipped. Each tag is added to mViewList, which is emptied first
            // so a new response replaces the earlier tags.
            mViewList.clear();
            for (String feature : strategyInfo.features) {
                if (TextUtils.isEmpty(feature))
                    continue;
                AppCompatTextView view = (AppCompatTextView) inflater.inflate(R.layout.item_strategy_word, flContent, false);
                view.setText(feature);
                mViewList.add(view);
            }
            flContent.setChildren(mViewList);
            flContent.setLineCounts(1);
            // The title colour is chosen again on every response from the current night-mode
            // setting.
            if (SettingHelper.isNightMode())
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.white));
            else
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.text_title));
            // Direction "1" and "2" set both the text and an icon whose colour follows
            // User.isRedUp(). "3" sets only the text. Any other value leaves both as they were.
            if (!TextUtils.isEmpty(strategyInfo.direction))
                switch (strategyInfo.direction) {
                    case "1":
                        tvDirection.setText(ResourceUtils.getResString(R.string.strategy_direction_long));
                        ivDirection.setImageResource(User.isRedUp() ? R.drawable.icon_long_red_up : R.drawable.icon_long_green_up);
                        break;
                    case "2":
                        tvDirection.setText(ResourceUtils.getResString(R.string.strategy_direction_short));
                        ivDirection.setImageResource(User.isRedUp() ? R.drawable.icon_short_red_up : R.drawable.icon_short_green_up);
                        break;
                    case "3":
                        tvDirection.setText(ResourceUtils.getResString(R.string.strategy_direction_dou));
                        break;
                    default:
                        break;
                }
            // Only the first product is shown. The size test repeats the earlier non-empty check,
            // while the null test on the element is still needed.
            if (productLists.size() > 0 && productLists.get(0) != null) {
                ProductList product = productLists.get(0);
                // The price text is replaced only when both price and units are present, otherwise
                // it keeps its earlier value.
                if (!TextUtils.isEmpty(product.current_price) && !TextUtils.isEmpty(product.units))
                    tvPrice.setText(getPrice(product.current_price, product.units));
                tvOldPrice.setText(ResourceUtils.getResString(R.string.original_price_month, product.origin_price, product.units));
                // Visibility is reset to the default before the status switch, so a status that
                // changes between responses does not leave views hidden or shown from the earlier
                // one.
                tvTryIndro.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                tvOldPrice.setVisibility(View.VISIBLE);
                tvBuyContent.setVisibility(View.VISIBLE);
                switch (userBean.status) {
                    // In trial mode the price views are hidden, and the amount shown in the intro
                    // is also kept in candyNum for the trial dialog.
                    case 1:
                        tvBuyTitle.setText(ResourceUtils.getResString(R.string.try_it_now));
                        tvTryIndro.setVisibility(View.VISIBLE);
                        tvTryIndro.setText(ResourceUtils.getResString(R.string.try_intro, MoneyUtils.formatUpTo2Decimals(strategyInfo.amount), MoneyUtils.formatUpTo2Decimals(strategyInfo.period)));
                        tvPrice.setVisibility(View.GONE);
                        tvOldPrice.setVisibility(View.GONE);
                        tvBuyContent.setVisibility(View.GONE);
                        candyNum = MoneyUtils.formatUpTo2Decimals(strategyInfo.amount);
                        break;
                    // Statuses 2 and 4 both offer to add a subscription and show the remaining
                    // days from userBean.left.
                    case 2:
                    case 4:
                        tvBuyTitle.setText(ResourceUtils.getResString(R.string.add_subscription));
                        tvBuyContent.setText(ResourceUtils.getResString(R.string.subscribe_days, userBean.left));
                        break;
                    default:
                        tvBuyTitle.setText(ResourceUtils.getResString(R.string.subscribe_now));
                        tvBuyContent.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Shrinks everything after the price to 0.6 of the normal size. For example, price "9.9" with
     * units "U" and a month string "month" gives "9.9U/month", and the span runs from index 3 to
     * the end. price must not be null, since its length sets the span start.
     */
    public CharSequence getPrice(String price, String units) {
        SpannableString spannableString = new SpannableString(price + units + "/" + ResourceUtils.getResString(R.string.month));
        int length = price.length();
        spannableString.setSpan(new RelativeSizeSpan(0.6f), length, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Adds the share menu. Whether it shows is left to the superclass's return value.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cloud_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Removes this activity's observers from the live data, so responses that arrive later do not
     * reach this screen. The null check covers a destroy that comes before initView has set the
     * view model.
     */
    @Override
    public void destroy() {
        if (viewModel != null)
            viewModel.getTradingLiveData().removeObservers(this);
    }
}
