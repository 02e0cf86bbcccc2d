/*
 * Shows the user's coin remarks in a list that can be refreshed and paged, optionally filtered to
 * one coin. onCreate binds the views, sets up the toolbar, and observes the view model's target
 * coin and list. It wires the add, open, long-press delete, coin-picker, share, refresh and
 * load-more actions, then starts a first refresh 200 ms later. Loading goes through the view model
 * with the current currencyId, while results from the add, detail and picker screens come back
 * through onActivityResult, keyed by three request codes. Deleting from the list goes through
 * RemarkDeleteRequest and edits remarkBookList in place, and the adapter holds that same list.
 */
package com.welvivia.mytoken.remark;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.coinasset.search.SearchSelectActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.RemarkBook;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;
import com.welvivia.mytoken.remark.viewmodel.RemarkBooKViewModel;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;

public class RemarkBookActivity extends BaseToolbarActivity implements Observer<Coin> {

    /**
     * Extra keys written by the coin overload of toRemarkBook and read back in onCreate.
     */
    public static final String TAG_COIN_NAME = "coinName";
    public static final String TAG_COIN_ID = "tagId";
    private static final String COIN_REMARK = "coinRemark";
    /**
     * Set by ButterKnife.bind in onCreate; null before that call.
     */
    TextView tvCoin;
    LinearLayout layoutCoin;
    QuoteListView lvList;
    SwipeRefreshLayout layoutRefresh;
    TextView tvIntroduce;
    TextView tvNickname;
    TextView tvAddRecord;
    private RemarkBookAdapter remarkBookAdapter;
    private ArrayList<RemarkBook> remarkBookList;
    /**
     * Coin filter passed with each load; null or empty means no coin is chosen.
     */
    private String currencyId;
    private String coinName;
    /**
     * These request codes tell apart results from the new-remark screen, the coin picker and the
     * remark detail screen.
     */
    private static final int REQUEST_NEW = 257;
    private static final int REQUEST_COIN = 258;
    private static final int REQUEST_DELETE = 259;
    private RemarkBooKViewModel remarkBooKViewModel;

    /**
     * Starts the screen without a coin, so coinName and currencyId stay null; the NEW_TASK flag
     * lets a non-activity context start it.
     */
    public static void toRemarkBook(Context context) {
        Intent intent = new Intent(context, RemarkBookActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toRemarkBook(Context context, Coin coin) {
        // A null coin starts nothing.
        if (coin == null) return;
        Intent intent = new Intent(context, RemarkBookActivity.class);
        intent.putExtra(TAG_COIN_NAME, coin.getAssetName());
        intent.putExtra(TAG_COIN_ID, coin.getCurrencyId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_remark_book);
        // Must come before any use of the bound view fields below.
        ButterKnife.bind(this);
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.setTitle(R.string.remark_book);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);
        remarkBooKViewModel = ViewModelProviders.of(this).get(RemarkBooKViewModel.class);
        // The activity itself is the observer, so target-coin changes arrive in onChanged.
        remarkBooKViewModel.getTargetCoin().observe(this, this);
        // The lambda ignores value and uses the field remarkBookList; each delivery either creates
        // the adapter or just redraws it.
        remarkBooKViewModel.getRemarkBookList().observe(this, value -> {
            if (remarkBookAdapter == null) {
                remarkBookAdapter = new RemarkBookAdapter(RemarkBookActivity.this, remarkBookList);
                lvList.setAdapter(remarkBookAdapter);
            } else {
                remarkBookAdapter.notifyDataSetChanged();
            }
        });
        coinName = getIntent().getStringExtra(TAG_COIN_NAME);
        currencyId = getIntent().getStringExtra(TAG_COIN_ID);
        // The header shows the coin's name and the per-coin hint only when the screen is opened
        // with a coin.
        if (coinName != null) {
            tvCoin.setText(coinName);
            tvIntroduce.setText(R.string.choose_coin_remark);
        }
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_share) {
                // Turning the cache on and building it lets getDrawingCache return a snapshot of
                // the list, which goes into the share data before caching is switched off again.
                lvList.setDrawingCacheEnabled(true);
                lvList.buildDrawingCache();
                ShareDialogFragment share = new ShareDialogFragment();
                share.setShareImg(true);
                share.setShareData(ShareTool.getShareBurstFormat(lvList.getDrawingCache(), this, ResourceUtils
                        .getResString(R.string.remark_book), 2));
                lvList.setDrawingCacheEnabled(false);
                share.show(getSupportFragmentManager(), "");
            }
            // Returns true for every menu item, including ones other than share.
            return true;
        });
        tvAddRecord.setOnClickListener(v -> NewRemarkActivity.toNewRemark(this, coinName, currencyId, REQUEST_NEW));
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // Guards a missing or empty list before indexing by position.
            if (remarkBookList == null || remarkBookList.size() <= 0) return;
            RemarkInfoActivity.toInfo(this, remarkBookList.get(position), REQUEST_DELETE);
        });
        lvList.setOnItemLongClickListener((parent, view, position, id) -> {
            // On an empty list, returning false leaves the long press unhandled; otherwise true
            // consumes it.
            if (remarkBookList == null || remarkBookList.size() <= 0) return false;
            showDeleteDialog(remarkBookList.get(position));
            return true;
        });
        layoutCoin.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // The picked coin comes back under REQUEST_COIN and is handled in
                // onActivityResult.
                SearchSelectActivity.toAssetSearch(RemarkBookActivity.this, 3, REQUEST_COIN);
            }
        });
        lvList.setOnLoadMore(() -> {
            doLoadData(false);
        });
        // The same list instance is set on the view model and given to the adapter, so edits made
        // in place show after notifyDataSetChanged.
        remarkBookList = new ArrayList<>();
        remarkBooKViewModel.getRemarkBookList().setValue(remarkBookList);
        remarkBookAdapter = new RemarkBookAdapter(RemarkBookActivity.this, remarkBookList);
        lvList.setAdapter(remarkBookAdapter);
        layoutRefresh.setOnRefreshListener(() -> doLoadData(true));
        // The first load runs 200 ms later from the view's queue; the null check skips it if the
        // field has been cleared by then.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            doLoadData(true);
        }, 200);
    }

    /**
     * Offers Delete and Cancel; only position 0, Delete, sends the request, so Cancel does
     * nothing.
     */
    private void showDeleteDialog(RemarkBook remarkBook) {
        DialogUtils.showListDialog(this,
                null,
                new String[]{ResourceUtils.getResString(R.string.delete), ResourceUtils
                        .getResString(R.string.cancel)},
                (dialog, itemView, position, text) -> {
                    if (position == 0) {
                        doDelete(remarkBook);
                    }
                });
    }

    /**
     * On a successful result, removes that same object from remarkBookList and redraws; a failed
     * result or a network error only shows a toast and leaves the list unchanged.
     */
    private void doDelete(RemarkBook remarkBook) {
        if (remarkBook == null) return;
        RemarkDeleteRequest request = new RemarkDeleteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    remarkBookList.remove(remarkBook);
                    remarkBookAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // The remark's id is the only parameter sent.
        request.setParams(remarkBook.id);
        request.doRequest(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that is not RESULT_OK is ignored for all three request codes.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_NEW) {
            // A new remark triggers a full refresh instead of a local insert.
            doLoadData(true);
        }
        if (requestCode == REQUEST_DELETE) {
            // The detail screen reports the removed remark's id. The first book with an equal id
            // is removed from the view model's list, and setting the list again makes the observer
            // redraw. Stopping at the first match avoids iterating on after the removal.
            String remarkId = data.getStringExtra("remarkId");
            ArrayList<RemarkBook> remarkBooks = remarkBooKViewModel.getRemarkBookList().getValue();
            for (RemarkBook book : remarkBooks) {
                if (book.id.equals(remarkId)) {
                    remarkBooks.remove(book);
                    break;
                }
            }
            remarkBooKViewModel.getRemarkBookList().setValue(remarkBooks);
        }
        if (requestCode == REQUEST_COIN) {
            String tagCoinID = data.getStringExtra("tagCoinID");
            // Skips the reload when nothing changed: both ids are empty, or the old id is set and
            // equals the new one. Example: old "7" and new "7" returns; old "7" and new empty goes
            // on and clears the filter; old empty and new "9" goes on.
            if ((TextUtils.isEmpty(tagCoinID) && TextUtils.isEmpty(currencyId)) || (!TextUtils.isEmpty
                    (currencyId) && currencyId.equals(tagCoinID))) {
                return;
            }
            currencyId = tagCoinID;
            // Name and symbol come from the picker's extras; an empty name shows the select-coin
            // tip instead of a coin name.
            coinName = data.getStringExtra("tag_coin_nickName");
            String symbol = data.getStringExtra("tag_coin_symbol");
            if (!TextUtils.isEmpty(symbol)) {
                tvNickname.setText(symbol);
            }
            if (!TextUtils.isEmpty(coinName)) {
                tvCoin.setText(coinName);
                tvIntroduce.setText(R.string.choose_coin_remark);
            } else {
                tvIntroduce.setText(R.string.coin_select_tip);
            }
            // The spinner is set by hand because this refresh is not started by a swipe.
            layoutRefresh.setRefreshing(true);
            doLoadData(true);
        }
    }

    @Override
    public void onChanged(Coin coin) {
        if (coin == null) {
            tvIntroduce.setText(R.string.coin_select_tip);
        } else {
            tvCoin.setText(coin.getName());
            tvIntroduce.setText(R.string.choose_coin_remark);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_remark_book, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * isRefresh is true for a swipe, the first load, a new remark and a coin change, and false for
     * load-more; the list and refresh layout are handed over together with the filter.
     */
    private void doLoadData(boolean isRefresh) {
        remarkBooKViewModel.doLoadData(isRefresh, currencyId, lvList, layoutRefresh);
    }
}
