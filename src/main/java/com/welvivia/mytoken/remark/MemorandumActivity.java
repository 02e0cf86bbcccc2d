/*
 * Shows the user's remark entries and lets them add, open, share and delete them, with an optional
 * coin chosen through the intent or the coin search screen. Every load goes through
 * MemorandumViewModel.doLoadData with the current currencyId, and the view model's LiveData list
 * is observed in onCreate, where the shared dataList is cleared and refilled. The adapter is built
 * on the first delivery and only notified afterwards, and it holds this same dataList, so deletes
 * remove from it in place. Child screens are started for a result, and a RESULT_OK from the
 * new-remark or detail screen triggers a reload.
 */
package com.welvivia.mytoken.remark;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.welvivia.mytoken.remark.dialog.DefaultDialogFragment;
import com.welvivia.mytoken.remark.view.SlideRecyclerView;
import com.welvivia.mytoken.remark.viewmodel.MemorandumViewModel;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;

public class MemorandumActivity extends BaseToolbarActivity implements Observer<Coin> {

    TextView tvCoin;
    TextView tvNickname;
    TextView tvIntroduce;
    LinearLayout layoutCoin;
    TextView tvAddRecord;
    SlideRecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;

    /**
     * Extra keys used here and by NewRemarkActivity to pass the coin name and currency ID between
     * screens.
     */
    public static final String TAG_COIN_NAME = "coinName";
    public static final String TAG_COIN_ID = "tagId";
    /**
     * Request codes handed to child activities and matched in onActivityResult; REQUEST_DELETE is
     * the code used when a tap opens the detail screen.
     */
    private static final int REQUEST_NEW = 257;
    private static final int REQUEST_COIN = 258;
    private static final int REQUEST_DELETE = 259;

    /**
     * Owned by this activity and passed by reference to MemorandumAdapter, so edits here show up
     * once the adapter is notified.
     */
    ArrayList<RemarkBook> dataList = new ArrayList<>();
    private String coinName;
    private String currencyId;
    private MemorandumAdapter mAdapter;
    /**
     * Tells the list observer to replace dataList rather than append; it starts true and is only
     * ever set to true, so every delivery clears the list first.
     */
    private boolean isRefresh = true;

    /**
     * Opens the list with no coin preselected; FLAG_ACTIVITY_NEW_TASK lets a non-activity Context
     * start it.
     */
    public static void toRemarkBook(Context context) {
        Intent intent = new Intent(context, MemorandumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same, with the coin's asset name and currency ID as extras; a null coin starts nothing.
     */
    public static void toRemarkBook(Context context, Coin coin) {
        if (coin == null) {
            return;
        }
        Intent intent = new Intent(context, MemorandumActivity.class);
        intent.putExtra(TAG_COIN_NAME, coin.getAssetName());
        intent.putExtra(TAG_COIN_ID, coin.getCurrencyId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results from any child screen, including the coin search, are
        // ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A saved new remark or a RESULT_OK from the detail screen reloads the list for the
        // current coin.
        if (requestCode == REQUEST_NEW) {//返回
            isRefresh = true;
            viewmodel.doLoadData(true, currencyId, layoutRefresh);
        }
        if (requestCode == REQUEST_DELETE) {
            isRefresh = true;
            viewmodel.doLoadData(true, currencyId, layoutRefresh);
        }
        if (requestCode == REQUEST_COIN) {
            String tagCoinId = data.getStringExtra("tagCoinID");
            // Since && binds tighter than ||, this returns when both the chosen and current IDs
            // are empty, or when the current ID is non-empty and equals the chosen one. For
            // example, current "12" and chosen "12" returns, while current "12" and chosen null
            // goes on and clears currencyId.
            if (TextUtils.isEmpty(tagCoinId) && TextUtils.isEmpty(currencyId) || (!TextUtils.isEmpty(currencyId) && currencyId.equals(tagCoinId))) {
                return;
            }
            // The symbol goes to tvNickname and the nickname to tvCoin; an empty nickname leaves
            // tvCoin showing the old text and shows the select prompt instead.
            currencyId = tagCoinId;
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
            // The spinner is turned on here because this load does not come from a swipe gesture.
            layoutRefresh.setRefreshing(true);
            isRefresh = true;
            viewmodel.doLoadData(true, currencyId, layoutRefresh);
        }
    }

    private MemorandumViewModel viewmodel;

    @Override
    public void onCreate() {
        // Views must be bound before any listener below touches them.
        setContentView(R.layout.activity_memorandum);
        ButterKnife.bind(this);
        ToolbarView view = new ToolbarView(this);
        view.setTitle(R.string.remark_book);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(view);
        coinName = getIntent().getStringExtra(TAG_COIN_NAME);
        currencyId = getIntent().getStringExtra(TAG_COIN_ID);
        // The view model is scoped to this activity; its target coin feeds onChanged and its
        // remark list feeds the lambda below.
        viewmodel = ViewModelProviders.of(this).get(MemorandumViewModel.class);
        viewmodel.getTargetCoin().observe(this, this);
        // Each delivery clears dataList, appends the result if non-null, then creates the adapter
        // on the first delivery or notifies it afterwards; a null delivery therefore leaves the
        // list empty.
        viewmodel.getRemarkBookList().observe(this, remarkBookRes -> {
            if (isRefresh) {
                dataList.clear();
            }
            if (remarkBookRes != null) {
                dataList.addAll(remarkBookRes);
            }
            if (mAdapter == null) {
                rvData.setLayoutManager(new LinearLayoutManager(this));
                mAdapter = new MemorandumAdapter(this, dataList);
                rvData.setAdapter(mAdapter);
                // These handlers index dataList with the position the adapter captured when the
                // row was bound; a null or empty list makes them do nothing.
                mAdapter.setOnClick(new MemorandumAdapter.OnClick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (dataList != null && dataList.size() > 0) {
                            RemarkBook book = dataList.get(position);
                            // Started with REQUEST_DELETE, so returning RESULT_OK from the detail
                            // screen reloads the list.
                            RemarkInfoActivity.toInfo(MemorandumActivity.this, book, REQUEST_DELETE);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        if (dataList != null && dataList.size() > 0) {
                            RemarkBook book = dataList.get(position);
                            showDeleteDialog(book);
                        }
                    }

                    @Override
                    public void onItemDelete(View view, int position) {
                        DefaultDialogFragment dialogFragment = DefaultDialogFragment.start(getString(R.string.remark_delete_tip), ResourceUtils.getResString(R.string.cancel), ResourceUtils.getResString(R.string.delete));
                        dialogFragment.setNextColor(ResourceUtils.getColor(R.color.red));
                        dialogFragment.setOnCancelListener(() -> dialogFragment.dismissAllowingStateLoss());
                        // Delete runs only when the user confirms, and the dialog closes only if
                        // the list was non-empty at that moment.
                        dialogFragment.setOnNextListener(() -> {
                            if (dataList != null && dataList.size() > 0) {
                                RemarkBook book = dataList.get(position);
                                doDelete(book);
                                dialogFragment.dismissAllowingStateLoss();
                            }
                        });
                        dialogFragment.show(getSupportFragmentManager(), "");
                    }
                });
            } else {
                mAdapter.notifyDataSetChanged();
            }
        });
        // Shows the coin passed in the intent at once; a coin the view model later delivers to
        // onChanged overwrites tvCoin.
        if (coinName != null) {
            tvCoin.setText(coinName);
            tvIntroduce.setText(R.string.choose_coin_remark);
        }
        // Only the share item does anything, but every menu click is reported as handled by
        // returning true. The recycler's drawing cache is built and handed to ShareTool before
        // caching is turned off again.
        toolbar.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.action_share) {
                rvData.setDrawingCacheEnabled(true);
                rvData.buildDrawingCache();
                ShareDialogFragment shareDialog = new ShareDialogFragment();
                shareDialog.setShareImg(true);
                shareDialog.setShareData(ShareTool.getShareBurstFormat(rvData.getDrawingCache(), MemorandumActivity.this, ResourceUtils.getResString(R.string.remark_book), 2));
                rvData.setDrawingCacheEnabled(false);
                shareDialog.show(getSupportFragmentManager(), "");
            }
            return true;
        });
        tvAddRecord.setOnClickListener(v -> {
            // Passes the current coin along; NewRemarkActivity forwards it only when both name and
            // ID are non-empty.
            NewRemarkActivity.toNewRemark(this, coinName, currencyId, REQUEST_NEW);
        });
        layoutCoin.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // The chosen coin comes back to onActivityResult under REQUEST_COIN.
                SearchSelectActivity.toAssetSearch(MemorandumActivity.this, 3, REQUEST_COIN);
            }
        });
        layoutRefresh.setOnRefreshListener(() -> {
            isRefresh = true;
            viewmodel.doLoadData(true, currencyId, layoutRefresh);
        });
        // The first load starts 200 ms after creation, and is skipped if layoutRefresh has been
        // cleared by then.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            isRefresh = true;
            viewmodel.doLoadData(true, currencyId, layoutRefresh);
        }, 200);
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
        getMenuInflater().inflate(R.menu.menu_remark_book, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Long-press menu with Delete at index 0 and Cancel at index 1, so only the first item calls
     * doDelete.
     */
    final void showDeleteDialog(RemarkBook remark) {
        DialogUtils.showListDialog(this, null, new String[]{ResourceUtils.getResString(R.string.delete), ResourceUtils.getResString(R.string.cancel)}, (dialog, itemView, position, text) -> {
            if (position == 0) {
                doDelete(remark);
            }
        });
    }

    /**
     * Sends a delete request for the remark's id; on success the same object is removed from
     * dataList (by equals) and the adapter refreshed, otherwise the server's error message or the
     * error callback's message is toasted. A null remark sends nothing.
     */
    final void doDelete(RemarkBook remark) {
        if (remark == null) {
            return;
        }
        RemarkDeleteRequest request = new RemarkDeleteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    dataList.remove(remark);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setParams(remark.id);
        request.doRequest(this);
    }

    @Override
    public void destroy() {

    }

}
