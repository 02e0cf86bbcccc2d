/*
 * Shows one futures contract on a screen of tabs, with toolbar actions for favoriting, sharing and
 * price reminders. toFuturesInfo packs the contract and market data into the intent, and onCreate
 * reads it back, sets a custom toolbar title and starts the tab request. That request's result
 * builds a FuturesInfoPagerAdapter for the pager. The star changes its icon at once and sends a
 * star or unstar request, rolling back on failure; with no group it opens the group picker and
 * takes the outcome from onActivityResult. destroy cancels the tab request.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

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
import com.welvivia.mytoken.quote.detail.remind.SettingRemindActivity;
import com.welvivia.mytoken.quote.group.MyGroupSelectActivity;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.watchlist.CoinStarRequest;
import com.welvivia.mytoken.watchlist.CoinUnStartRequest;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;

public class FuturesDetailActivity extends BaseToolbarActivity {
    /**
     * Request code that onActivityResult uses to recognize the group picker's result.
     */
    private static final int REQUEST_FAVORITE = 17;

    /**
     * Contract id from TAG_ID; it keys the tab request, the share data, the reminder screen and
     * the unstar request.
     */
    private String id;
    private String marketId;
    private String anchor;
    private String title;
    /**
     * Local favorite state. It starts false and changes only through the star toggle, the failure
     * rollback or the group picker result.
     */
    private boolean is_favorite;
    /**
     * Stays null until tabs load, and onError checks it to decide whether to show a toast.
     */
    private FuturesInfoPagerAdapter infoAdapter;
    private boolean isNightMode;
    /**
     * Intent extra keys that toFuturesInfo writes and onCreate and later handlers read back
     * through getIntent().
     */
    public static final String TAG_ID = "tagId";
    public static final String MARKET_ID = "market_id";
    public static final String TAG_TITLE = "tagTitle";
    public static final String CONTRACT_TYPE = "contract_type";
    public static final String MARKET_NAME = "marketName";
    public static final String ANCHOR = "anchor";
    /**
     * Filled by the view binder during onCreate.
     */
    TabLayout tabFutures;
    ViewPager vpFutures;

    /**
     * Captured in onPrepareOptionsMenu and null until then, which is why the icon updates check
     * for null first.
     */
    private MenuItem starMenu;
    private MenuItem remindMenu;
    /**
     * Request code that onActivityResult uses to recognize the reminder screen's result.
     */
    private static final int REQUEST_REMIND = 19;
    /**
     * Kept so destroy can cancel the tab request.
     */
    private FuturesDetailTabRequest tabRequest;

    /**
     * Starts the detail screen. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it, and
     * onBackPressed reopens the main screen when this activity ends up as the task root.
     */
    public static void toFuturesInfo(Context context, String marketId, String contractId,
                                     String title, String marketName, String contractType,
                                     String anchor) {
        Intent intent = new Intent(context, FuturesDetailActivity.class);
        intent.putExtra(TAG_ID, contractId);
        intent.putExtra(MARKET_ID, marketId);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(MARKET_NAME, marketName);
        intent.putExtra(CONTRACT_TYPE, contractType);
        intent.putExtra(ANCHOR, anchor);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // Binding must follow setContentView so the tab strip and pager ids can be found in the
        // inflated layout.
        setContentView(R.layout.activity_futures_info);
        ButterKnife.bind(this);
        Umeng.pairDpFutures();
        id = getIntent().getStringExtra(TAG_ID);
        marketId = getIntent().getStringExtra(MARKET_ID);
        title = getIntent().getStringExtra(TAG_TITLE);
        anchor = getIntent().getStringExtra(ANCHOR);
        // A custom toolbar view shows the title, and the default action bar title is hidden so it
        // does not show twice.
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.setTitle(title);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);
        // Tabs load asynchronously, so the pager stays empty until setUpTabs runs.
        loadTabs();
        isNightMode = SettingHelper.isNightMode();
        // Star toggles the favorite state, and share opens a share dialog built from
        // ShareTool.activityShot with the toolbar height. Remind opens the reminder screen and
        // expects a result under REQUEST_REMIND.
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_star:
                    favoriteAction();
                    break;
                case R.id.action_share:
                    ShareDialogFragment fragment = new ShareDialogFragment();
                    fragment.setShareImg(true);
                    fragment.setShareData(ShareTool.getShareCoinFormat(ShareTool.activityShot(this, toolbar.getHeight()), this, id, 1), null, null, null, null);
                    fragment.show(getSupportFragmentManager(), "");
                    break;
                case R.id.action_remind:
                    SettingRemindActivity.toRemind(this, id, "2", marketId, null,
                            getIntent().getStringExtra(MARKET_NAME), anchor, null,
                            getIntent().getStringExtra(CONTRACT_TYPE),
                            getIntent().getStringExtra(TAG_TITLE), REQUEST_REMIND, null);
                    break;
            }
            // Returning true marks every item click as handled, including ids not listed.
            return true;
        });
    }

    /**
     * Builds the coin to star from the activity's contract and market ids, then toggles it in the
     * current group.
     */
    private void favoriteAction() {
        CoinDetail coinDetail = new CoinDetail();
        coinDetail.com_id = this.id;
        coinDetail.market_id = this.marketId;
        coinDetail.contractId=getIntent().getStringExtra(TAG_ID);
        CoinGroup group = CoinGroupList.getTheGroup();
        // Without a group the picker decides the outcome, its result arrives under
        // REQUEST_FAVORITE, and nothing is toggled or sent here.
        if (group == null) {
            MyGroupSelectActivity.toAddOrRemove(FuturesDetailActivity.this, coinDetail,
                    REQUEST_FAVORITE);
            return;
        }
        // 改变显示效果 请求接口
        is_favorite = !is_favorite;
        doFavoriteRequest(group, coinDetail, is_favorite);
        // The icon changes right after the request starts, before any response; the request's
        // failure callbacks undo it.
        updateFavorite(is_favorite);
    }

    /**
     * Caches the star and remind items each time the menu is prepared so later icon updates can
     * reach them.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        starMenu = menu.findItem(R.id.action_star);
        remindMenu = menu.findItem(R.id.action_remind);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // When this screen is the only activity in its task, back first starts MainActivity, so
        // leaving still lands on the main screen.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Swaps the star icon to match the given state, and does nothing before the menu is prepared.
     */
    private void updateFavorite(boolean is_favorite) {
        if (starMenu == null) return;
        if (is_favorite) {
            starMenu.setIcon(ResourceUtils.getDrawable(R.drawable.star));
        } else {
            starMenu.setIcon(ResourceUtils.getDrawable(R.drawable.unstar));
        }
    }

    /**
     * Swaps the remind icon to its selected or plain form, and does nothing before the menu is
     * prepared.
     */
    private void updateRemind(boolean hasRemind) {
        if (remindMenu == null) return;
        if (hasRemind) {
            remindMenu.setIcon(ResourceUtils.getDrawable(R.drawable.remind_icon_selected));
        } else {
            remindMenu.setIcon(ResourceUtils.getDrawable(R.drawable.remind_icon));
        }
    }

    /**
     * Requests the tab list for this contract id. Success with data builds the pager, while a
     * response that is not a success shows the server's error message.
     */
    private void loadTabs() {
        tabRequest = new FuturesDetailTabRequest(new DataCallback<Result<ArrayList<FuturesDetailTab>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FuturesDetailTab>> result) {
                if (result.isSuccess(true)) {
                    ArrayList<FuturesDetailTab> tabList = result.data;
                    setUpTabs(tabList);
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Errors show a toast only while no pager adapter exists.
                if (infoAdapter == null) ToastUtils.makeToast(errorMsg);
            }
        });
        tabRequest.setParams(this.id);
        tabRequest.doRequest(this);
    }

    private void setUpTabs(ArrayList<FuturesDetailTab> tabList) {
        // A null or empty tab list leaves the pager without an adapter, so infoAdapter stays null.
        if (tabList == null || tabList.size() == 0) {
            return;
        }
        infoAdapter = new FuturesInfoPagerAdapter(getSupportFragmentManager(), this.id, tabList,
                getIntent().getStringExtra(MARKET_NAME),
                getIntent().getStringExtra(CONTRACT_TYPE),
                this.marketId, null, this.anchor, null);
        vpFutures.setAdapter(infoAdapter);
        // Scrollable mode lets any number of tabs fit, and setupWithViewPager then builds the tabs
        // from the adapter's pages.
        tabFutures.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabFutures.setupWithViewPager(vpFutures);
    }

    /**
     * Cancels the tab request started in onCreate.
     */
    @Override
    public void destroy() {
        if (tabRequest != null) {
            tabRequest.cancelRequest();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_future, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void doFavoriteRequest(CoinGroup group, Coin coin, final boolean collected) {
        // collected true sends a star request and false sends an unstar request. On failure both
        // callbacks flip the state and icon back. The star request takes ids from coin, and the
        // unstar request takes them from the activity fields; favoriteAction sets both to the same
        // values.
        if (group == null) return;
        if (collected) {
            CoinStarRequest request = new CoinStarRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (!result.isSuccess()) revertFavorite(collected);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    revertFavorite(collected);
                }
            });
            request.setFutureParams(group, coin.com_id, coin.market_id);
            request.doRequest(null);
        } else {
            CoinUnStartRequest request = new CoinUnStartRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (!result.isSuccess()) revertFavorite(collected);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    revertFavorite(collected);
                }
            });
            request.setFutureParams(group, this.id, this.marketId);
            request.doRequest(null);
        }
    }

    /**
     * Undoes a toggle only while is_favorite still equals the value that request sent. Example: a
     * star sent with true fails after the user has tapped again to false; is_favorite is false,
     * which is not true, so nothing changes.
     */
    private void revertFavorite(boolean collected) {
        if (is_favorite != collected) return;
        is_favorite = !collected;
        updateFavorite(is_favorite);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled picker or reminder screen leaves both icons
        // unchanged.
        if (RESULT_OK != resultCode) return;
        if (requestCode == REQUEST_FAVORITE) {
            // The picker reports the resulting favorite state under tagFavorite, which defaults to
            // false when absent, and that value replaces the local state.
            boolean isFavorite = data.getBooleanExtra("tagFavorite", false);
            this.is_favorite = isFavorite;
            updateFavorite(this.is_favorite);
        }
        if (requestCode == REQUEST_REMIND) {
            // The reminder screen reports under has_remind whether a reminder now exists,
            // defaulting to false.
            boolean hasRemind = data.getBooleanExtra("has_remind", false);
            updateRemind(hasRemind);
        }
    }
}
