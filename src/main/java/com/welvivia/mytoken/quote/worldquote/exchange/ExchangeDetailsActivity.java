/*
 * Shows one exchange's detail screen: a custom toolbar with star, search and share actions above a
 * ViewPager of tabs. onCreate reads the market id, title and optional tab hint from the intent.
 * loadData sets up the toolbar and starts the exchange info request, and loadTab starts the
 * category request. The info reply fills market, which the search and favorite actions need, while
 * the category reply rebuilds the tabs through setTabLayout. The star icon is refreshed by
 * updateFavorite both when the menu is prepared and when market changes, because either can happen
 * first.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Category;
import com.welvivia.mytoken.model.CategoryList;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.myexchange.ExchangeFavoriteRequest;
import com.welvivia.mytoken.search.SearchCoinByMarketActivity;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;

public class ExchangeDetailsActivity extends BaseToolbarActivity {
    private static final String TAG_FROM = "tagFrom";
    private static final String TAG_TITLE = "tagMarketName";
    /**
     * Public so other code can supply or read the market id under the same extra key.
     */
    public static final String TAG_ID = "tagMarketId";
    private String title;
    private String marketId;
    private Market market;
    private String showTabIndex;
    /**
     * Last category list shown as tabs; null until the first successful category reply, and
     * compared against each later reply to skip rebuilding identical tabs.
     */
    private ArrayList<Category> categories;

    private ExchangeFavoriteRequest favoriteRequest;
    private ExchangeInfoRequest infoRequest;
    private CategoryRequest categoryRequest;

    /**
     * Origin code passed only by the four-argument toExchangeInfo; 0 when the extra is missing.
     */
    private int from = 0;

    ViewPager vpContent;
    SlidingTabLayout tabTitle;
    private MenuItem starMenu;
    private ToolbarView toolbarView;

    /**
     * A null context or market makes this a silent no-op; the market's id and name are turned into
     * strings for the string-based overload.
     */
    public static void toExchangeInfo(Context context, Market market) {
        if (context == null || market == null) return;
        toExchangeInfo(context, String.valueOf(market.marketId), String.valueOf(market.getName()));
    }

    public static void toExchangeInfo(Context context, Market market, String showTabIndex) {
        if (context == null || market == null) return;
        toExchangeInfo(context, String.valueOf(market.marketId), String.valueOf(market.getName()), showTabIndex);
    }

    public static void toExchangeInfo(Context context, String marketId, String marketName, int from) {
        Intent intent = new Intent(context, ExchangeDetailsActivity.class);
        intent.putExtra(TAG_ID, marketId);
        intent.putExtra(TAG_TITLE, marketName);
        intent.putExtra(TAG_FROM, from);
        // NEW_TASK lets callers pass a non-Activity context, which Android requires when starting
        // an activity outside an existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toExchangeInfo(Context context, String marketId, String marketName) {
        Intent intent = new Intent(context, ExchangeDetailsActivity.class);
        intent.putExtra(TAG_ID, marketId);
        intent.putExtra(TAG_TITLE, marketName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toExchangeInfo(Context context, String marketId, String marketName, String showTabIndex) {
        Intent intent = new Intent(context, ExchangeDetailsActivity.class);
        intent.putExtra(TAG_ID, marketId);
        intent.putExtra(TAG_TITLE, marketName);
        // Stored under a literal key that onCreate reads back with the same literal; the value
        // future later moves the pager to its third tab.
        intent.putExtra("showTabIndex", showTabIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_exchange_details);
        ButterKnife.bind(this);
        this.title = getIntent().getStringExtra(TAG_TITLE);
        this.marketId = getIntent().getStringExtra(TAG_ID);
        this.from = getIntent().getIntExtra(TAG_FROM, 0);
        this.showTabIndex = getIntent().getStringExtra("showTabIndex");
        initView();
        initData();
        // Both calls start network requests whose replies can arrive in either order; the info
        // reply only touches market, and the category reply only touches categories.
        loadData();
        loadTab();
    }

    private void initData() {

    }

    private void initView() {

    }

    private void loadData() {
        toolbarView = new ToolbarView(this);
        toolbarView.setTitle(title);
        // ToolbarView replaces the built-in title, so later title changes go through toolbarView
        // rather than the action bar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);
        hidNavDivider();
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_star:
                    favoriteAction();
                    break;
                case R.id.action_search:
                    // Search is ignored until loadInfo has filled market; returning true still
                    // marks the click as handled.
                    if (market == null) {
                        return true;
                    }
                    SearchCoinByMarketActivity.toSearch(this, null, market, true);
                    break;
                case R.id.action_share:
                    ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                    shareDialogFragment.setShareImg(true);
                    // Captures the screen, passing the toolbar height, and formats it together
                    // with the market id as the shared image.
                    shareDialogFragment.setShareData(ShareTool.getShareCoinFormat(ShareTool.activityShot(this, toolbar.getHeight()), this, marketId, 2), null, null, null, null);
                    shareDialogFragment.show(getSupportFragmentManager(), "");
                    break;
            }
            return true;
        });
        loadInfo();
    }

    private void loadTab() {
        categoryRequest = new CategoryRequest(new DataCallback<Result<CategoryList>>() {
            @Override
            public void onSuccess(Result<CategoryList> result) {
                // A failed reply skips the update but still rebuilds the tabs from the categories
                // already held; on the first load these are null, leaving only the two fixed tabs.
                if (result.isSuccess() && vpContent != null) {
                    ArrayList<Category> list = result.data.categorList;
                    Gson gson = new Gson();
                    String receivedJson = gson.toJson(list);
                    if (categories != null) {
                        String heldJson = gson.toJson(categories);
                        // An identical list, compared as serialized JSON, returns early, which
                        // skips both the local save and setTabLayout.
                        if (receivedJson.equals(heldJson)) {
                            return;
                        }
                    }
                    ExchangeLocalData.saveNews(marketId, list);
                    categories = list;
                }
                setTabLayout();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.makeToast("errorMsg:" + errorMsg);
            }
        });
        // isMarket false sends category media, and isExchange true selects the categorylistnew
        // endpoint.
        categoryRequest.setParams(marketId, false, true);
        categoryRequest.doRequest(null);
    }

    private void setTabLayout() {
        ArrayList<NewsType> arrayList = new ArrayList<>();
        // Two fixed tabs lead the list: introduction (type -99) at index 0 and exchange (type -9)
        // at index 1, which goToMarketFragment selects; server categories follow from index 2.
        NewsType typeIn = new NewsType();
        NewsType typeRecommend = new NewsType();
        typeIn.title = ResourceUtils.getResString(R.string.menu_exchange);
        typeIn.type = -9;
        typeRecommend.title = ResourceUtils.getResString(R.string.tab_exchange_introduction);
        typeRecommend.type = -99;
        arrayList.add(typeRecommend);
        arrayList.add(typeIn);
        if (categories != null && categories.size() != 0) {
            // Only the first category's type is reported.
            Umeng.setExchangeNewsTabsShow(categories.get(0).type);
            for (Category category : categories) {
                NewsType type = new NewsType();
                type.title = category.title;
                type.type = category.type;
                arrayList.add(type);
            }
        }

        ExchangeTabAdapter adapter = new ExchangeTabAdapter(getSupportFragmentManager(), this, marketId, arrayList, showTabIndex);
        vpContent.setAdapter(adapter);
        tabTitle.setViewPager(vpContent);
        // The tab jump runs 50 ms after the pager is bound. With showTabIndex future and at least
        // three tabs, index 2, the first server category, is selected; with only the two fixed
        // tabs nothing moves.
        tabTitle.postDelayed(() -> runOnUiThread(() -> {
            try {
                if ("future".equals(showTabIndex)) {
                    if (tabTitle.getTabCount() >= 3) {
                        vpContent.setCurrentItem(2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }), 50);
    }

    private void loadInfo() {
        infoRequest = new ExchangeInfoRequest(new DataCallback<Result<Market>>() {
            @Override
            public void onSuccess(Result<Market> result) {
                // On failure market keeps its prior value, so the title, search and star stay as
                // they were.
                if (!result.isSuccess(true)) {
                    return;
                }
                market = result.data;
                if (getSupportActionBar() != null) {
                    // A non-empty alias wins; when alias is empty or null the plain name is shown.
                    String name = TextUtils.isEmpty(market.alias) ? market.name : market.alias;
                    toolbarView.setTitle(name);
                }
                // The star item may already exist, so its icon is synced to the loaded isFavorite
                // right away.
                updateFavorite();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        infoRequest.setParams(marketId);
        infoRequest.doRequest(null);
    }

    /**
     * 交易所自选
     */
    private void favoriteAction() {
        if (market == null) return;
        // The flag is flipped locally before the request is sent. A failed reply restores the
        // previous state and refreshes the icon.
        market.isFavorite = !market.isFavorite;
        // Captured so the callbacks revert the same object even if a later info reply replaces
        // market. Reverting sets the opposite of the new value: a click from false gives true, and
        // a failure sets !true, back to false.
        final Market favoriteMarket = market;
        final boolean favorite = market.isFavorite;
        favoriteRequest = new ExchangeFavoriteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (!result.isSuccess()) {
                    favoriteMarket.isFavorite = !favorite;
                    updateFavorite();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                favoriteMarket.isFavorite = !favorite;
                updateFavorite();
            }
        });
        // Sends the new desired state; the updateFavorite call after it shows that state before
        // any reply arrives.
        favoriteRequest.setParams(marketId, market.isFavorite);
        favoriteRequest.doRequest(null);
        updateFavorite();
    }

    private void updateFavorite() {
        // Nothing is shown until both market is loaded and the star item is cached; whichever of
        // loadInfo and onPrepareOptionsMenu comes second sets the icon.
        if (market == null) {
            return;
        }
        if (starMenu != null) {
            if (market.isFavorite) {
                starMenu.setIcon(ResourceUtils.getDrawable(R.drawable.star));
            } else {
                starMenu.setIcon(ResourceUtils.getDrawable(R.drawable.unstar));
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Caches the star item so later updates from request callbacks can change its icon.
        starMenu = menu.findItem(R.id.action_star);
        updateFavorite();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose action_star item onPrepareOptionsMenu looks up.
        getMenuInflater().inflate(R.menu.menu_exchange, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 跳转指定市场Fragment
     */
    public void goToMarketFragment() {
        // Index 1 is the fixed exchange tab built in setTabLayout.
        vpContent.setCurrentItem(1);
    }

    @Override
    public void destroy() {
    }
}
