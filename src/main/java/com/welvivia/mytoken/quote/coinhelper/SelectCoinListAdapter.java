/*
 * A paging adapter built on LoadMoreAdapter that shows one row per CurrencySelectHelperBean, with
 * a small price chart in each row. Chart data is fetched with a PriceChartRequest for the coin's
 * com_id, reversed, and cached in map by currency_id, so later binds draw from the cache. Row taps
 * open the coin detail screen, and the row's select control passes the bean to
 * OnAction.clickSelect. The list passed to the constructor is the same object that setData and
 * addData fill in place and that getData returns.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.model.KlineDataList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.CurrencySelectHelperBean;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.detail.chart.pricechart.PriceChartRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SelectCoinListAdapter extends LoadMoreAdapter {
    private Context context;
    private LayoutInflater inflater;
    private OnAction onAction;
    private ArrayList<CurrencySelectHelperBean> coins;
    /**
     * Chart points per currency_id. Entries are only put by successful requests and never removed,
     * so a currency keeps its first fetched chart for the adapter's lifetime.
     */
    private Map<String, ArrayList<KlineData>> map;

    public SelectCoinListAdapter(Context context, OnAction onAction, ArrayList<CurrencySelectHelperBean> coins) {
        super(context);
        this.context = context;
        this.onAction = onAction;
        map = new HashMap<>();
        this.coins = coins;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents of the held list in place rather than swapping the reference, so
     * anyone holding getData's result sees the new rows.
     */
    public void setData(ArrayList<CurrencySelectHelperBean> coins) {
        if (this.coins != null && this.coins.size()>0) {
            this.coins.clear();
            this.coins.addAll(coins);
            notifyDataSetChanged();
        }else {
            this.coins.addAll(coins);
            notifyDataSetChanged();
        }

    }

    public void addData(ArrayList<CurrencySelectHelperBean> beans) {
        coins.addAll(beans);
        notifyDataSetChanged();
    }

    public ArrayList<CurrencySelectHelperBean> getData() {
        return coins;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeanViewHolder beanViewHolder = (BeanViewHolder) holder;
        // Captured now because the request callback may run after this holder has been rebound to
        // another row.
        final String currencyId = coins.get(position).currency_id;
        // Records which currency this holder shows; the request callback compares against it
        // before drawing.
        beanViewHolder.boundCurrencyId = currencyId;
        beanViewHolder.selectCoinHelperView.setUpData(coins.get(position));
        // The click listeners call coins.get(position) when clicked, using the position from this
        // bind.
        beanViewHolder.view.setOnClickListener(v -> {
            CoinDetailActivity.toDetail(context, coins.get(position).com_id, coins.get(position).market_id);
        });
        beanViewHolder.selectCoinHelperView.setListener(new SelectCoinView.OnAction() {
            @Override
            public void clickSelect() {
                onAction.clickSelect(coins.get(position));
            }
        });
        // A cached, non-empty series is drawn at once. Otherwise a request is sent on every bind
        // of this currency, because failures are never cached and a cached empty series fails the
        // size check.
        if (map.get(coins.get(position).currency_id) != null && map.get(coins.get(position).currency_id).size() > 0) {
            beanViewHolder.selectCoinHelperView.setLineChartData(map.get(coins.get(position).currency_id));
        } else {
            PriceChartRequest request = new PriceChartRequest(new DataCallback<Result<KlineDataList>>() {

                @Override
                public void onSuccess(Result<KlineDataList> result) {
                    if (result.isSuccess()) {
                        ArrayList<KlineData> klineDataList = result.data.klineDataList;
                        // Reversed before it is cached and drawn, so the chart receives the series
                        // in the opposite order from the result.
                        Collections.reverse(klineDataList);
                        // The list can change while the request is pending, so the data is
                        // cached under the currency_id captured at bind time.
                        map.put(currencyId, klineDataList);
                        // Draws into the holder captured at bind time only if it is still bound to that currency.
                        if (TextUtils.equals(beanViewHolder.boundCurrencyId, currencyId)) {
                            beanViewHolder.selectCoinHelperView.setLineChartData(klineDataList);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
            // The request is made by com_id, while the cache is keyed by currency_id.
            request.setSelectCoinParams(coins.get(position).com_id);
            request.doRequest(null);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new BeanViewHolder(inflater.inflate(R.layout.item_select_coin_helper, parent, false));
    }

    @Override
    protected int getDataCount() {
        return coins.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // All data rows share view type 0.
        return 0;
    }

    class BeanViewHolder extends RecyclerView.ViewHolder {
        SelectCoinView selectCoinHelperView;
        View view;
        /**
         * Currency this holder was last bound to; it is written in onBindDataViewHolder.
         */
        String boundCurrencyId;

        public BeanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }

    public interface OnAction {
        void clickSelect(CurrencySelectHelperBean bean);
    }

}
