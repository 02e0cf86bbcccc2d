/*
 * Hosts one exchange's screen as a bottom-navigation activity with three tabs: trading pairs, an
 * introduction and news. Callers start it through the toExchangeInfo helpers, which put the market
 * id, title and optional tab hint into the intent. onCreate reads them back before calling
 * super.onCreate. Once the bottom bar exists, the custom toolbar is set up and the market details
 * are fetched; that reply fills the market field, which the search action, the star action and the
 * star icon all depend on. Favorite toggles change the icon at once and then send the change to
 * the server.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BottomNavigationActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.main.BottomItem;
import com.welvivia.mytoken.main.BottomItemView;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.myexchange.ExchangeFavoriteRequest;
import com.welvivia.mytoken.search.SearchCoinByMarketActivity;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;

public class ExchangeMainActivity extends BottomNavigationActivity implements GoToMarketFragment {
    private static final String TAG_TITLE = "tagMarketName";
    /**
     * Public so the tab fragments can read the market id from their arguments bundle under the
     * same key.
     */
    public static final String TAG_ID = "tagMarketId";
    // 1 opens the intro tab on resume
    private static final String TAG_FROM = "tagFrom";

    private String title;
    private String marketId;
    /**
     * Passed through as a string extra and into each tab fragment's arguments under the literal
     * key "showTabIndex".
     */
    private String showTabIndex;

    /**
     * Falls back to 0 when the intent has no TAG_FROM extra; only the int overload of
     * toExchangeInfo stores one.
     */
    private int from = 0;

    private ExchangeFavoriteRequest favoriteRequest;
    private ExchangeInfoRequest infoRequest;

    ToolbarView toolbarView;

    /**
     * Null until the info request succeeds; while it is null, the search and star actions return
     * without doing anything.
     */
    private Market market;
    /**
     * Captured in onPrepareOptionsMenu; updateFavorite changes no icon until both this and market
     * are set.
     */
    private MenuItem starMenu;

    /**
     * Both Market overloads return quietly on a null context or market, and turn the id and name
     * into strings with String.valueOf before delegating.
     */
    public static void toExchangeInfo(Context context, Market market) {
        if (context == null || market == null) {
            return;
        }
        toExchangeInfo(context, String.valueOf(market.marketId), String.valueOf(market.getName()));
    }

    public static void toExchangeInfo(Context context, Market market, String showTabIndex) {
        if (context == null || market == null) {
            return;
        }
        toExchangeInfo(context, String.valueOf(market.marketId), String.valueOf(market.getName()), showTabIndex);
    }

    /**
     * The String overloads do no null checks; FLAG_ACTIVITY_NEW_TASK lets them start the activity
     * from a Context that is not an Activity.
     */
    public static void toExchangeInfo(Context context, String marketId, String title, int from) {
        Intent intent = new Intent(context, ExchangeMainActivity.class);
        intent.putExtra(TAG_ID, marketId);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_FROM, from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toExchangeInfo(Context context, String marketId, String title) {
        Intent intent = new Intent(context, ExchangeMainActivity.class);
        intent.putExtra(TAG_ID, marketId);
        intent.putExtra(TAG_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toExchangeInfo(Context context, String marketId, String title, String showTabIndex) {
        Intent intent = new Intent(context, ExchangeMainActivity.class);
        intent.putExtra(TAG_ID, marketId);
        intent.putExtra(TAG_TITLE, title);
        // The key is written as a literal here, in onCreate and in getItems, so all three must
        // stay the same.
        intent.putExtra("showTabIndex", showTabIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // Extras are read before super.onCreate, so any tab building the base class does during
        // that call already sees marketId and showTabIndex.
        title = getIntent().getStringExtra(TAG_TITLE);
        marketId = getIntent().getStringExtra(TAG_ID);
        from = getIntent().getIntExtra(TAG_FROM, 0);
        showTabIndex = getIntent().getStringExtra("showTabIndex");
        super.onCreate();
    }

    @Override
    protected void onAfterBottomCreated() {
        super.onAfterBottomCreated();
        // Shows the title from the intent first; loadInfo replaces it with the alias or name once
        // it succeeds.
        toolbarView = new ToolbarView(this);
        toolbarView.setTitle(title);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);
        hidNavDivider();
        // Every branch returns true to mark the click as handled, including the search branch that
        // stops early while market has not loaded.
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_share:
                    ShareDialogFragment dialogFragment = new ShareDialogFragment();
                    dialogFragment.setShareImg(true);
                    dialogFragment.setShareData(
                            ShareTool.getShareCoinFormat(ShareTool.activityShot(this, toolbar.getHeight()),
                                    this, marketId, 2), null, null, null, null);
                    dialogFragment.show(getSupportFragmentManager(), "");
                    break;
                case R.id.action_search:
                    if (market == null)
                        return true;
                    SearchCoinByMarketActivity.toSearch(this, null, market, true);
                    break;
                case R.id.action_star:
                    favoriteAction();
                    break;
            }
            return true;
        });
        // Started only after toolbarView exists, because the success callback writes the loaded
        // name into it.
        loadInfo();
    }

    @Override
    public ArrayList<BottomItemView> getItems() {
        // The order of items fixes the tab indexes used elsewhere: 0 is pairs (goToMarketFragment)
        // and 1 is intro (onResume when from is 1). All three fragments get the same Bundle
        // instance as arguments.
        ArrayList<BottomItemView> bottomItemViews = new ArrayList<>();
        Bundle data = new Bundle();
        data.putString(TAG_ID, marketId);
        data.putString("showTabIndex", showTabIndex);

        BottomItemView market = new BottomItemView(this, BottomItem.PAIR, R.drawable.trend_tab, R.drawable.trend_tab_selected);
        ExchangePairListFragment marketFragment = new ExchangePairListFragment();
        marketFragment.setArguments(data);
        market.setBaseFragment(marketFragment);
        bottomItemViews.add(market);

        BottomItemView info = new BottomItemView(this, BottomItem.INTRO, R.drawable.exchange_intro_tab, R.drawable.exchange_intro_tab_selected);
        ExchangeIntroFragment infoFragment = new ExchangeIntroFragment();
        // The intro fragment is given this activity as its GoToMarketFragment listener, whose
        // method switches to tab 0.
        infoFragment.setGotoMarketListener(this);
        infoFragment.setArguments(data);
        info.setBaseFragment(infoFragment);
        bottomItemViews.add(info);

        BottomItemView news = new BottomItemView(this, BottomItem.NEWS_EX, R.drawable.news_tab, R.drawable.news_tab_selected);
        ExchangeNewsMainFragment newsFragment = new ExchangeNewsMainFragment();
        newsFragment.setArguments(data);
        news.setBaseFragment(newsFragment);
        bottomItemViews.add(news);

        return bottomItemViews;
    }

    @Override
    public void destroy() {
    }

    /**
     * The flag flips and the icon changes at once. If the server rejects the change or the
     * request fails, the flag and icon go back to the previous state.
     */
    private void favoriteAction() {
        if (market == null)
            return;
        // Example: a starred market (true) flips to false, the request asks for false, and on
        // failure target.isFavorite is set back to !false, which is true.
        market.isFavorite = !market.isFavorite;
        // Captures the market object and the wanted value, so the callback restores the right
        // object even if a later info load replaces market.
        final Market target = market;
        final boolean wanted = market.isFavorite;
        favoriteRequest = new ExchangeFavoriteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (!result.isSuccess()) {
                    target.isFavorite = !wanted;
                    updateFavorite();
                }
            }

            @Override
            public void onError(int code, String msg) {
                target.isFavorite = !wanted;
                updateFavorite();
            }
        });
        // Sends the value that was already flipped above.
        favoriteRequest.setParams(marketId, market.isFavorite);
        favoriteRequest.doRequest(null);
        updateFavorite();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to a screen opened with from 1
        // selects tab 1 again.
        if (from == 1) {
            itemClickAction(itemViewList.get(1));
        }
    }

    private void loadInfo() {
        infoRequest = new ExchangeInfoRequest(new DataCallback<Result<Market>>() {
            @Override
            public void onSuccess(Result<Market> result) {
                if (result.isSuccess(true)) {
                    market = result.data;
                    if (getSupportActionBar() != null) {
                        // Uses the alias when it is non-empty; for example an alias of null with a
                        // name of "ABC" shows "ABC".
                        String name = TextUtils.isEmpty(market.alias) ? market.name : market.alias;
                        toolbarView.setTitle(name);
                    }
                    // Refreshes the star now that market is set; if the menu is not prepared yet,
                    // onPrepareOptionsMenu applies the icon later.
                    updateFavorite();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        infoRequest.setParams(marketId);
        infoRequest.doRequest(null);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the star reference and its icon are refreshed
        // then.
        starMenu = menu.findItem(R.id.action_star);
        updateFavorite();
        return super.onPrepareOptionsMenu(menu);
    }

    private void updateFavorite() {
        if (market != null && starMenu != null) {
            if (market.isFavorite) {
                starMenu.setIcon(ResourceUtils.getDrawable(R.drawable.star));
            } else {
                starMenu.setIcon(ResourceUtils.getDrawable(R.drawable.unstar));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_exchange, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void goToMarketFragment() {
        itemClickAction(itemViewList.get(0));
    }
}
