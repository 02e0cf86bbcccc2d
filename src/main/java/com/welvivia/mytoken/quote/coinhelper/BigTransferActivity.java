/*
 * Shows a paged, day-grouped list of large transfers for one symbol, filtered by the money, time,
 * currency and market values passed in the launch intent. onCreate reads those extras, sets the
 * titles and starts the first loadData; the adapter requests each later page through onLoadMore.
 * Every successful response is appended to the shared list, with a date header inserted whenever
 * the day changes. The adapter is created on the first page and refreshed on later ones, and
 * tapping a row's detail opens TransferDetailDialog for that entry.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.TransferDetailBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BigTransferActivity extends BaseToolbarActivity implements BigTransferActivityAdapter.OnAction, LoadMoreInterface {
    AppCompatTextView tvTitle;
    TextView tvInputAmountVol;
    RecyclerView recyclerView;

    /**
     * Shared by all instances and used only for grouping keys, so rows are grouped by month and
     * day in the device's default time zone.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
    public static final String MONEY = "money";
    public static final String TIME = "time";
    public static final String CURRENCY_ID = "currency_id";
    public static final String SYMBOL = "symbol";
    public static final String MARKET_ID = "market_id";
    public static final String MARKET_NAME = "market_name";
    private BigTransferActivityAdapter adapter;
    private ArrayList<TransferDetailBean> list = new ArrayList<>();
    /**
     * Kept across pages, so a page that continues the previous page's last day adds no second
     * header for that day.
     */
    private String lastGroupTime;
    /**
     * Next page to request; starts at 1 and advances only after a successful response.
     */
    private int page = 1;
    private String money;
    private String time;
    private String currencyId;
    private String marketId;
    private String symbol;
    private String marketName;

    public static void toBigTransferActivity(Context context, String money, String time, String currencyId, String marketId, String symbol, String marketName) {
        Intent intent = new Intent(context, BigTransferActivity.class);
        intent.putExtra(MONEY, money);
        intent.putExtra(TIME, time);
        intent.putExtra(CURRENCY_ID, currencyId);
        intent.putExtra(MARKET_ID, marketId);
        intent.putExtra(SYMBOL, symbol);
        intent.putExtra(MARKET_NAME, marketName);
        // Lets callers start the screen from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_big_transfer);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            money = intent.getStringExtra(MONEY);
            time = intent.getStringExtra(TIME);
            currencyId = intent.getStringExtra(CURRENCY_ID);
            marketId = intent.getStringExtra(MARKET_ID);
            symbol = intent.getStringExtra(SYMBOL);
            marketName = intent.getStringExtra(MARKET_NAME);
        }
        // A money value of -1 selects the all-transfers title; any other value is formatted into
        // the single-transfer title together with the market name.
        if ("-1".equals(money)) {
            tvTitle.setText(marketName + ResourceUtils.getResString(R.string.all_transfer_record));
        } else {
            tvTitle.setText(String.format(ResourceUtils.getResString(R.string.single_transfer1), marketName, money));
        }
        // The symbol extra must be present, or toUpperCase throws here.
        getSupportActionBar().setTitle(symbol.toUpperCase() + ResourceUtils.getResString(R.string.big_transfer_record));
        LegalCurrency selectCurrency = SettingHelper.getSelectCurrency();
        if (selectCurrency != null)
            tvInputAmountVol.setText(String.format(ResourceUtils.getResString(R.string.transfer_vol), selectCurrency.symbol));
        recyclerView.setLayoutManager(new LinearLayoutManager(AppApplication.getInstance()));
        loadData();
    }

    private void processNewsSection(ArrayList<TransferDetailBean> data) {
        for (TransferDetailBean transferDetailBean : data) {
            // order_time is seconds since the epoch held as a string; it is multiplied to
            // milliseconds, and a non-numeric value makes parseLong throw.
            String time = dateFormat.format(new Date(Long.parseLong(transferDetailBean.order_time) * 1000L));
            // For beans on days A, A, B, the list gains header A, bean, bean, header B, bean; a
            // header is a bean with only time set.
            if (lastGroupTime == null || !lastGroupTime.equals(time)) {
                lastGroupTime = time;
                TransferDetailBean header = new TransferDetailBean();
                header.time = time;
                list.add(header);
            }
            list.add(transferDetailBean);
        }
    }

    private void loadData() {
        TransferInfoRequest request = new TransferInfoRequest(new DataCallback<Result<ArrayList<TransferDetailBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<TransferDetailBean>> data) {
                if (data.isSuccess()) {
                    // Incremented before processing, so the page counter moves on even when the
                    // response holds no rows.
                    page++;
                    //数据处理
                    processNewsSection(data.data);
                    if (adapter == null) {
                        adapter = new BigTransferActivityAdapter(BigTransferActivity.this, list, symbol, marketId);
                        adapter.setOnAction(BigTransferActivity.this);
                        adapter.setLoadMoreInterface(BigTransferActivity.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    adapter.completeLoading();
                    // A page of 20 or more rows allows another load; fewer rows mark the end.
                    adapter.setHasMore(data.data.size() >= 20);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (adapter != null) {
                    // Only the loading state is cleared; page is unchanged, so the next load asks
                    // for the same page again.
                    adapter.completeLoading();
                }
            }
        });
        // page is read here, when the request is built, so it reflects every earlier successful
        // load.
        request.setParams(money, time, currencyId, marketId, String.valueOf(page));
        request.doRequest(null);
    }

    private void useData() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public void clickDetail(TransferDetailBean detailBean) {
        TransferDetailDialog.getFragment(detailBean).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onLoadMore() {
        loadData();
    }
}
