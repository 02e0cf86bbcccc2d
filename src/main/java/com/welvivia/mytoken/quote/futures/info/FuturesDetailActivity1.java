/*
 * Shows one futures contract, named by the TAG_ID and MARKET_ID extras. onCreate binds the views,
 * puts in a custom toolbar view and starts the tab-config request. It then adds a
 * FuturesKlineFragment, which calls back through onFavorite and updateViews to fill in symbol,
 * anchor, names and price. When the request answers with no tabs, the header and pager are hidden
 * and a kline fragment goes into fl_content. Otherwise setUpTabs builds the pager, but only once
 * the tabs, the symbol and the fragment's size are all known. Toggling the favorite flips
 * is_favorite and the star icon at once, and the request callbacks set both back if the server
 * call fails.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesDetailTab;
import com.welvivia.mytoken.quote.detail.remind.SettingRemindActivity1;
import com.welvivia.mytoken.quote.group.MyGroupSelectActivity;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.watchlist.CoinStarRequest;
import com.welvivia.mytoken.watchlist.CoinUnStartRequest;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;

/**
 * Implements FuturesKlineFragment.OnFavorite, so the kline fragment can push favorite state,
 * remind state and quote text into this screen.
 */
public class FuturesDetailActivity1 extends BaseToolbarActivity implements FuturesKlineFragment.OnFavorite {
    public static final String CONTRACT_TYPE = "contract_type";
    public static final String MARKET_ID = "market_id";
    public static final String MARKET_NAME = "marketName";
    public static final String SYMBOL = "symbol";
    public static final String ANCHOR = "anchor";
    public static final String TAG_TITLE = "tagTitle";
    public static final String TAG_ID = "tagId";
    public static final String CONTRACT_TITLE = "contract_title";
    TabLayout tabFutures;
    SlidingTabLayout tabMarke;
    ViewPager vpFutures;
    CoordinatorLayout coordinatorLayout;
    FrameLayout flContent;
    AppBarLayout appBarLayout;
    TextView tvMarketName;
    TextView tvFutureName;
    TextView tvPinPrice;
    TextView tvPercent;
    RelativeLayout layoutPin;
    /**
     * Its title is set in updateViews from the contract name.
     */
    ToolbarView toolbarView;    // 自定义 Toolbar

    private MenuItem starMenu;     // 收藏
    private MenuItem remindMenu;       // 提醒

    /**
     * Mirrors the star icon. onFavorite, onActivityResult and favoriteAction write it, and the
     * request callbacks in doFavoriteRequest roll it back.
     */
    private boolean is_favorite = false;
    private String id;   // 合约id
    private String marketId;  // 市场id
    private String marketName;
    /**
     * symbol and anchor arrive only through onFavorite, and marketName, contractType and
     * contractTitle only through updateViews. Until then they are null, and they are null when
     * handed to the remind screen or the pager adapter.
     */
    private String symbol;
    private String anchor;
    private String contractType;
    private String contractTitle;
    private FuturesInfoPagerAdapter infoAdapter;
    /**
     * REQUEST_FAVORITE goes to the group selection screen. Both codes are matched in
     * onActivityResult.
     */
    private static final int REQUEST_FAVORITE = 17;
    private static final int REQUEST_REMIND = 19;
    private boolean isNightMode;

    ArrayList<FuturesDetailTab> tabs;
    private FuturesKlineFragment futuresKlineFragment;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a
     * non-Activity context. toFuturesInfoFromActivity below leaves the flag out for callers that
     * are activities.
     */
    public static void toFuturesInfo(Context context, String marketId, String futuresId) {
        Intent intent = new Intent(context, FuturesDetailActivity1.class);
        intent.putExtra(TAG_ID, futuresId);
        intent.putExtra(MARKET_ID, marketId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toFuturesInfoFromActivity(Context context, String marketId, String futuresId) {
        Intent intent = new Intent(context, FuturesDetailActivity1.class);
        intent.putExtra(TAG_ID, futuresId);
        intent.putExtra(MARKET_ID, marketId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // ButterKnife.bind has to come after setContentView so that the views it looks up already
        // exist.
        setContentView(R.layout.activity_futures_info1);
        ButterKnife.bind(this);
        Umeng.pairDpFutures();
        id = getIntent().getStringExtra(TAG_ID);
        marketId = getIntent().getStringExtra(MARKET_ID);
        toolbarView = new ToolbarView(this);
        // The built-in title is turned off so that only toolbarView's title shows.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);

        // The tab config is fetched asynchronously. Its callback either calls setUpTabs or falls
        // back to a single kline fragment.
        loadTabs();

        isNightMode = SettingHelper.isNightMode();
        // Returns true for every item, so all toolbar menu clicks are treated as handled here.
        toolbar.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.action_remind:
                            // The remind screen opens only when a contract id came in the intent.
                            // The name, type and title fields passed along stay null until
                            // updateViews has run.
                            if (!TextUtils.isEmpty(id)) {
                                Umeng.contractClickAlert();
                                SettingRemindActivity1.toRemind(FuturesDetailActivity1.this, "2",
                                        marketId, anchor, marketName, null, id, contractType, contractTitle, null, "2", symbol);
                            }
                            break;
                        case R.id.action_star:
                            Umeng.contractClickWatchlist();
                            favoriteAction();
                            break;
                        case R.id.action_share:
                            ShareDialogFragment dialogFragment = new ShareDialogFragment();
                            dialogFragment.setShareImg(true);
                            // Shares a screenshot of this activity, taking the toolbar height into
                            // account, together with the contract id.
                            dialogFragment.setShareData(ShareTool.getShareCoinFormat(ShareTool.activityShot(this, toolbar.getHeight()), this, id, 1), null, null, null, null);
                            dialogFragment.show(getSupportFragmentManager(), "");
                            break;
                    }
                    return true;
                }
        );
        // K线主体内容
        getSupportFragmentManager().beginTransaction().add(R.id.fl, futuresKlineFragment = FuturesKlineFragment.getFragment(id, marketId)).commit();
        // AppBarLayout离顶部不同距离时，改变盘口价格内容
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            // Shows the pinned header only after the app bar has scrolled past corner_tips, then
            // fades it in over one header height. The alpha is min(1, (|offset| - corner_tips) /
            // layoutPin height). For example, with corner_tips of 20 px and a 100 px header, an
            // offset of -70 gives 0.5 and -150 gives 1. A header height of 0 makes the float
            // division infinite, and that is capped to 1.
            if (Math.abs(verticalOffset) > ResourceUtils.getDimen(R.dimen.corner_tips)) {
                float alpha = 1.0f;
                alpha = Math.min(alpha, (Math.abs(verticalOffset) - (ResourceUtils.getDimen(R.dimen.corner_tips))) * 1.0f / layoutPin.getHeight());
                tvMarketName.setAlpha(alpha);
                tvFutureName.setAlpha(alpha);
                tvPinPrice.setAlpha(alpha);
                tvPercent.setAlpha(alpha);
                layoutPin.setVisibility(View.VISIBLE);
            } else {
                layoutPin.setVisibility(View.GONE);
            }
        });

        // tab监听
        tabFutures.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the FuturesDetailTab.type set in setUpTabs. An untagged tab returns
                // early, so it also skips the bold styling below.
                String tag = (String) tab.getTag();
                if (TextUtils.isEmpty(tag)) {
                    return;
                }
                switch (tag) {
                    case "CONTRACT_COMMISSION":
                        Umeng.contractClickOrders();
                        break;
                    case "CONTRACT_DEAL":
                        Umeng.contractClickTrades();
                        break;
                    case "CONTRACT_DEPTH":
                        Umeng.contractClickDepth();
                        break;
                    case "CONTRACT_DETAIL":
                        Umeng.contractClickContractDetails();
                        break;
                    case "BURST_ORDER":
                        Umeng.contractClickLiquidations();
                        break;
                }
                if (tab.getText() != null) {
                    // toString drops any earlier spans, so the text becomes bold only. In the same
                    // way, onTabUnselected replaces the bold with a plain colour span.
                    String tabText = tab.getText().toString();
                    SpannableString spannableStringSelected = new SpannableString(tabText);
                    spannableStringSelected.setSpan(new StyleSpan(Typeface.BOLD), 0, tabText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tab.setText(spannableStringSelected);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    String tabText = tab.getText().toString();
                    SpannableString spannableStringSelected = new SpannableString(tabText);
                    // Reads night mode when the tab is unselected rather than using the
                    // isNightMode field cached in onCreate.
                    spannableStringSelected.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.color_tab_text_color_night_unselected : R.color.text_sub_title)), 0, tabText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tab.setText(spannableStringSelected);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 收藏逻辑
     */
    private void favoriteAction() {
        // The contract id from the intent goes into both com_id and contractId.
        CoinDetail coin = new CoinDetail();
        coin.com_id = id;
        coin.market_id = marketId;
        coin.contractId = getIntent().getStringExtra(TAG_ID);
        CoinGroup group = CoinGroupList.getTheGroup();
        // With no current group, the selection screen decides, and its result comes back to
        // onActivityResult under REQUEST_FAVORITE.
        if (group == null) {   // 无分组时进入分组选择
            MyGroupSelectActivity.toAddOrRemove(this, coin, REQUEST_FAVORITE);
        } else {
            // 切换收藏状态
            is_favorite = !is_favorite;
            // The icon flips before the server answers. A failed request flips the icon and
            // is_favorite back.
            doFavoriteRequest(group, coin, is_favorite);
            // Does nothing if the menu has not been prepared yet. is_favorite still holds the new
            // state.
            updateFavorite(is_favorite);
        }
    }

    // 添加菜单项
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_future, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The two items are captured here. Until then updateFavorite and updateRemind return
        // without changing any icon.
        starMenu = menu.findItem(R.id.action_star);
        remindMenu = menu.findItem(R.id.action_remind);
        return super.onPrepareOptionsMenu(menu);
    }

    private void updateFavorite(boolean is_favorite) {
        if (starMenu == null) return;
        if (is_favorite) {
            starMenu.setIcon(ResourceUtils.getDrawable(R.drawable.star));
        } else {
            starMenu.setIcon(ResourceUtils.getDrawable(R.drawable.unstar));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the icons keep their current state.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case REQUEST_FAVORITE:
                // A missing tagFavorite extra counts as not favourited.
                is_favorite = data.getBooleanExtra("tagFavorite", false);
                updateFavorite(is_favorite);
                break;
            case REQUEST_REMIND:
                boolean hasRemind = data.getBooleanExtra("has_remind", false);
                updateRemind(hasRemind);
                break;
        }
    }

    private void updateRemind(boolean hasRemind) {
        if (remindMenu == null) return;
        if (hasRemind) {
            remindMenu.setIcon(ResourceUtils.getDrawable(R.drawable.remind_icon_selected));
        } else {
            remindMenu.setIcon(ResourceUtils.getDrawable(R.drawable.remind_icon));
        }
    }

    @Override
    public void onFavorite(boolean is_favorite, boolean hasRemind, String symbol, String anchor) {
        // Called by the kline fragment. symbol and anchor stored here are what setUpTabs and the
        // remind screen need.
        this.is_favorite = is_favorite;
        updateFavorite(is_favorite);
        updateRemind(hasRemind);
        this.symbol = symbol;
        this.anchor = anchor;
    }

    @Override
    public void updateViews(String marketName, String contractName, SpannableString colorPin, String colorPer, int priceColor, String contractTitle) {
        // The names, toolbar title and stored fields change only when a market name is given.
        // Price, percent and colour are updated on every call. contractType holds the contract
        // name.
        if (!TextUtils.isEmpty(marketName)) {
            tvMarketName.setText(marketName);
            tvFutureName.setText(contractName);
            toolbarView.setTitle(contractName);
            // 统一信息
            this.marketName = marketName;
            this.contractTitle = contractTitle;
            this.contractType = contractName;
        }

        tvPinPrice.setText(colorPin);
        tvPercent.setText(colorPer);
        tvPercent.setTextColor(priceColor);
    }

    @Override
    public void onBackPressed() {

        // When this activity is the root of its task, as it can be after toFuturesInfo,
        // MainActivity is started before finishing, so going back lands on the main screen.
        if (this.isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void destroy() {
        // Cancels a tab request that is still pending, so its callback does not touch views after
        // destroy.
        if (tabRequest != null) {
            tabRequest.cancelRequest();
        }

    }

    private FuturesDetailTabRequest tabRequest;

    private void loadTabs() {
        tabRequest = new FuturesDetailTabRequest(new DataCallback<Result<ArrayList<FuturesDetailTab>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FuturesDetailTab>> result) {
                // On a failed result only the message is shown, and the tab area stays as laid
                // out.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                tabs = result.data;
                // A null or empty tab list hides the app bar and pager and shows fl_content with a
                // new kline fragment. The futuresKlineFragment field then refers to this new
                // instance, not to the one added to R.id.fl in onCreate.
                if (tabs == null || tabs.size() <= 0) {
                    appBarLayout.setVisibility(View.GONE);
                    vpFutures.setVisibility(View.GONE);
                    flContent.setVisibility(View.VISIBLE);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    futuresKlineFragment = FuturesKlineFragment.getFragment(id, marketId);
                    transaction.add(R.id.fl_content, futuresKlineFragment).commit();
                } else {
                    setUpTabs();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // infoAdapter is assigned only in setUpTabs, so the error is shown whenever the
                // pager has not been built.
                if (infoAdapter == null) {  //为空时，说明初始化失败
                    ToastUtils.makeToast(errorMsg);
                }
            }
        });
        tabRequest.setParams(id);

        tabRequest.doRequest(this);
    }

    public void setUpTabs() {
        // Returns without building anything while the tabs are missing, the symbol has not arrived
        // through onFavorite, or the fragment has no size yet.
        if (tabs == null || tabs.size() == 0 || symbol == null) {
            return;
        }

        if (futuresKlineFragment.getSize() == null) {
            return;
        }

        infoAdapter = new FuturesInfoPagerAdapter(getSupportFragmentManager(), id, tabs, marketName, contractType, marketId, symbol, anchor, futuresKlineFragment.getSize());
        vpFutures.setAdapter(infoAdapter);
        tabFutures.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabFutures.setupWithViewPager(vpFutures);
        tabMarke.setViewPager(vpFutures);
        // Tags are matched to tabs by index. This relies on the adapter making one page per entry
        // in tabs, in the same order.
        for (int i = 0; i < tabFutures.getTabCount(); i++) {
            TabLayout.Tab tab = tabFutures.getTabAt(i);
            if (tab != null) {
                tab.setTag(tabs.get(i).type);
            }
        }

        // Gives the first tab, which starts out selected, the same bold style that onTabSelected
        // applies.
        TabLayout.Tab tab = tabFutures.getTabAt(0);
        if (tab != null && tab.getText() != null) {
            String tabText = tab.getText().toString();
            SpannableString spannableStringSelected = new SpannableString(tabText);
            spannableStringSelected.setSpan(new StyleSpan(Typeface.BOLD), 0, tabText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tab.setText(spannableStringSelected);
        }
    }

    /**
     * 收藏请求
     */
    private void doFavoriteRequest(CoinGroup group, Coin coin, boolean isAdd) {
        // A null group sends no request and leaves is_favorite unchanged.
        if (group == null) return;
        if (isAdd) {
            CoinStarRequest coinStarRequest = new CoinStarRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (!result.isSuccess()) {
                        // !isAdd is the state before the toggle. For example, if favoriteAction
                        // flipped false to true, isAdd is true and a failed result sets the star
                        // back to false.
                        is_favorite = !isAdd;
                        updateFavorite(is_favorite);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    is_favorite = !isAdd;
                    updateFavorite(is_favorite);
                }
            });
            coinStarRequest.setFutureParams(group, coin.com_id, coin.market_id);
            // A failed result restores the previous state. Add uses the coin's ids and remove uses
            // the fields, which hold the same values when called from favoriteAction.
            coinStarRequest.doRequest(null);
        } else {
            CoinUnStartRequest coinUnStartRequest = new CoinUnStartRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (!result.isSuccess()) {
                        is_favorite = !isAdd;
                        updateFavorite(is_favorite);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    is_favorite = !isAdd;
                    updateFavorite(is_favorite);
                }
            });
            coinUnStartRequest.setFutureParams(group, id, marketId);
            coinUnStartRequest.doRequest(null);
        }
    }
}
