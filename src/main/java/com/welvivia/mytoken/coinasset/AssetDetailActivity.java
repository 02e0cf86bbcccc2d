/*
 * Loads the data for one record's coin and book through a single CoinItemAssetRequest and rebuilds
 * the list adapter from each successful reply. Pull-to-refresh and every change go through
 * loadData, which first cancels the request still held in the field. The adapter, the context menu
 * and the book picker call back into this activity through their OnAction interfaces. The edit and
 * market screens report back through onActivityResult, a record move through onDefaultChanged, and
 * a confirmed delete through RefreshOnSuccessCallback, and each of these routes ends in onChanged.
 * destroy cancels the pending load.
 */
package com.welvivia.mytoken.coinasset;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.coinasset.assetbook.AssetBookFragment;
import com.welvivia.mytoken.coinasset.assetbook.AssetContextMenu;
import com.welvivia.mytoken.coinasset.search.SearchExchActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetBook;
import com.welvivia.mytoken.model.AssetItemRecord;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinItemAsset;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.detail.remind.SettingRemindActivity1;

/**
 * One coin of an asset book: amount, value, cost bar and the buy and sell records. Records can be
 * added, edited, moved to another book or deleted, and the price source market changed. The
 * caller gets RESULT_OK when anything changed, so it reloads its summary.
 */
public class AssetDetailActivity extends BaseToolbarActivity implements AssetDetailAdapter.OnAction,
        AssetContextMenu.OnAssetAction, AssetBookFragment.OnAction {
    /**
     * Intent extra under which toAssetDetail stores the parcelable record and onCreate reads it
     * back.
     */
    private static final String TAG_ASSET = "tagAssetRecord";
    /**
     * Request codes for the edit and market search screens; onActivityResult reacts only to these
     * two.
     */
    private static final int REQUEST_EDIT = 201;
    private static final int REQUEST_EXCH = 202;

    private SwipeRefreshLayout layoutRefresh;
    private RecyclerView rvList;
    /**
     * The record the screen was opened for: its currency_id and assetBookId select what is loaded,
     * and it is handed to the add form and the market search.
     */
    private AssetItemRecord assetRecord;
    /**
     * Latest loaded data; stays null until the first successful reply, which is why onExchSelected
     * checks it.
     */
    private CoinItemAsset coinItemAsset;
    /**
     * The load in flight, kept so that a new load or destroy can cancel it.
     */
    private CoinItemAssetRequest request;

    /**
     * A null record opens nothing; the caller's requestCode is what later receives RESULT_OK.
     */
    public static void toAssetDetail(Activity activity, AssetItemRecord record, int requestCode) {
        if (record == null) return;
        Intent intent = new Intent(activity, AssetDetailActivity.class);
        intent.putExtra(TAG_ASSET, record);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_asset_holding_detail);
        layoutRefresh = findViewById(R.id.srl_asset_detail);
        rvList = findViewById(R.id.rv_asset_detail);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        assetRecord = getIntent().getParcelableExtra(TAG_ASSET);
        // Without a record there is nothing to load, so the screen closes before any listener or
        // request is set up.
        if (assetRecord == null) {
            finish();
            return;
        }
        setTitle(assetRecord.getTitle());
        layoutRefresh.setOnRefreshListener(this::loadData);
        // setRefreshing(true) does not fire the refresh listener, so the spinner is shown by hand
        // and the first load is started directly.
        layoutRefresh.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        // A refresh or a change during a pending load starts over: the earlier request is
        // cancelled before the field is replaced.
        if (request != null) {
            request.cancelRequest();
        }
        request = new CoinItemAssetRequest(new DataCallback<Result<CoinItemAsset>>() {
            @Override
            public void onSuccess(Result<CoinItemAsset> result) {
                // A reply can come after the user has left; the views are then left alone.
                if (isFinishing()) return;
                layoutRefresh.setRefreshing(false);
                // On failure the list keeps whatever it showed before and only the error message
                // appears.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                coinItemAsset = result.data;
                // Each load builds a fresh adapter, with this activity as the listener for its row
                // actions.
                AssetDetailAdapter adapter = new AssetDetailAdapter(AssetDetailActivity.this, coinItemAsset, AssetDetailActivity.this);
                rvList.setAdapter(adapter);
                // Shows today's change for a moment once the header is drawn.
                rvList.post(adapter::startPercentAnim);
            }

            @Override
            public void onError(int code, String msg) {
                if (isFinishing()) return;
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(msg);
            }
        });
        // The coin id goes out as a string, together with the record's book id.
        request.setParmas(String.valueOf(assetRecord.currency_id), assetRecord.assetBookId);
        request.doRequest(null);
    }

    /**
     * Marks the book as changed for the caller and reloads this screen.
     */
    private void onChanged() {
        // The result stays set until the screen finishes, so the caller reloads even after several
        // changes here.
        setResult(RESULT_OK);
        loadData();
    }

    @Override
    public void onExchSelected() {
        // Before the first load no market is known, so null is handed to the search screen.
        String marketId = coinItemAsset == null ? null : coinItemAsset.marketId;
        SearchExchActivity.toSearch(this, String.valueOf(assetRecord.currency_id), assetRecord.symbol,
                marketId, assetRecord.assetBookId, REQUEST_EXCH);
    }

    @Override
    public void newRecord() {
        // Adding uses the screen's record with TYPE_ADD_CERTAIN, while editing passes the tapped
        // record with TYPE_EDIT.
        CoinAssetEditActivity.toAssetEdit(this, CoinAssetEditActivity.TYPE_ADD_CERTAIN, assetRecord, REQUEST_EDIT);
    }

    @Override
    public void onEdit(AssetItemRecord item) {
        CoinAssetEditActivity.toAssetEdit(this, CoinAssetEditActivity.TYPE_EDIT, item, REQUEST_EDIT);
    }

    @Override
    public void onLongClick(AssetItemRecord item) {
        AssetContextMenu.showAssetMenu(this, item, this, true);
    }

    @Override
    public void toDetail(String marketId) {
        CoinDetailActivity.toDetail(this, marketId, false);
    }

    @Override
    public void toPriceRemind(Coin item) {
        // The market alias is shown when present; a null or empty alias falls back to the market
        // name.
        SettingRemindActivity1.toRemind(this, "1", item.market_id, item.anchor,
                item.market_alias == null || item.market_alias.isEmpty() ? item.market_name : item.market_alias,
                item.pair, item.currencyOnMarketId, null, null, item.name, "2", item.symbol);
    }

    @Override
    public void onTransfer(AssetItemRecord asset) {
        // The fragment reports a finished move through onDefaultChanged on this activity.
        AssetBookFragment fragment = new AssetBookFragment();
        // Moves this one record, not the whole coin.
        fragment.setArguments(asset.assetBookId, true, true, asset);
        fragment.setOnAction(this);
        fragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onDelete(AssetItemRecord asset) {
        // Nothing is sent until the user confirms in the dialog.
        DialogUtils.showNormalDialog(this, R.string.coin_delete_title, null, R.string.delete,
                R.string.cancel, new DialogUtils.DialogAction() {
                    @Override
                    public void onPositive() {
                        // Only a successful reply reaches onChanged; a failed one or an error just
                        // shows its message.
                        AssetDeleteRequest deleteRequest = new AssetDeleteRequest(new RefreshOnSuccessCallback(AssetDetailActivity.this::onChanged));
                        deleteRequest.setParams(String.valueOf(asset.id));
                        deleteRequest.doRequest(AssetDetailActivity.this);
                    }
                });
    }

    @Override
    public void onNameChanged(AssetBook assetBook) {
    }

    @Override
    public void onDefaultChanged(boolean isSelectedChange) {
        // A record was moved to another book.
        onChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results for other request codes, are ignored.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_EDIT || requestCode == REQUEST_EXCH)) {
            onChanged();
        }
    }

    @Override
    public void destroy() {
        if (request != null) {
            request.cancelRequest();
        }
    }
}
