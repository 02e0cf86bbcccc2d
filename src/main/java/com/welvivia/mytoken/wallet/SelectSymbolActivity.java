/*
 * Lets the user pick a coin and then opens WithDrawRechargeActivity for it. onCreate reads the
 * tag_type extra, shows the refresh spinner and calls getChargeCurrencyList, which the retry label
 * and a swipe also run. A successful response is filtered to drop three coin codes and then shown
 * in the list. A failed result or an error swaps the list for the network error panel. Tapping a
 * coin passes tag_type and the coin code on and closes this screen.
 */
package com.welvivia.mytoken.wallet;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.SelectSymbol;
import com.welvivia.mytoken.model.wallet.SelectSymbolBean;

import java.util.ArrayList;
import java.util.Iterator;

public class SelectSymbolActivity extends BaseToolbarActivity {

    RecyclerView rvCoinHelper;
    SwipeRefreshLayout layoutRefresh;
    TextView tvRefresh;
    LinearLayout llNetworkError;

    /**
     * Defaults to 1 when the starting intent has no tag_type extra. This screen only passes it on
     * to the next one.
     */
    private int type = 1;

    private SelectSymbolAdapter adapter;

    /**
     * Cleared and refilled with the filtered coins on each successful response. It is read only
     * when the adapter field is first created, and the adapter constructor copies it.
     */
    private ArrayList<SelectSymbolBean> selectSymbolBeans = new ArrayList<>();

    @Override
    public void onCreate() {
        setContentView(R.layout.fragment_helper);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("tag_type", 1);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.selection_coin));
        // The spinner is started by hand because the first load does not come from a swipe. Both
        // callback paths stop it.
        layoutRefresh.setRefreshing(true);
        rvCoinHelper.setLayoutManager(new LinearLayoutManager(this));
        rvCoinHelper.addItemDecoration(new DividerItemDecoration(this));
        getChargeCurrencyList();
        tvRefresh.setOnClickListener(view -> {
            // Retry shows the spinner and hides the error panel before requesting again. The list
            // becomes visible again only when a success arrives.
            layoutRefresh.setRefreshing(true);
            llNetworkError.setVisibility(View.GONE);
            getChargeCurrencyList();
        });
        layoutRefresh.setOnRefreshListener(() -> getChargeCurrencyList());
    }

    private void getChargeCurrencyList() {
        ChargeCurrencyListRequest chargeCurrencyListRequest = new ChargeCurrencyListRequest(new DataCallback<Result<SelectSymbol>>() {
            @Override
            public void onSuccess(Result<SelectSymbol> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (result.isSuccess()) {
                    llNetworkError.setVisibility(View.GONE);
                    rvCoinHelper.setVisibility(View.VISIBLE);
                    // Old entries are cleared before the null check. A success with null data
                    // therefore empties this list but leaves the rows already on screen in place.
                    if (selectSymbolBeans.size() > 0) {
                        selectSymbolBeans.clear();
                    }
                    if(result.data.data == null){
                        return;
                    }
                    Iterator<SelectSymbolBean> iterator = result.data.data.iterator();
                    // Removal goes through the iterator, so entries can be dropped while looping
                    // without a ConcurrentModificationException. This filters result.data.data
                    // itself, so both lists below get the filtered coins.
                    while (iterator.hasNext()){
                        SelectSymbolBean bean =  iterator.next();
                        // Coins whose code is exactly eosUSDT, tUSDT or eUSDT are removed. The
                        // comparison is case-sensitive, and a null coin is kept.
                        if("eosUSDT".equals(bean.coin) || "tUSDT".equals(bean.coin) || "eUSDT".equals(bean.coin)){
                            iterator.remove();
                        }
                    }
                    selectSymbolBeans.addAll(result.data.data);
                    if (adapter == null) {
                        adapter = new SelectSymbolAdapter(selectSymbolBeans);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // A new adapter built from the filtered response replaces whatever the list
                    // showed, so after this line the rows match that response.
                    rvCoinHelper.setAdapter(new SelectSymbolAdapter(result.data.data));
                } else {
                    // A non-success result swaps the list for the error view. onError does the
                    // same after stopping the spinner.
                    llNetworkError.setVisibility(View.VISIBLE);
                    rvCoinHelper.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                llNetworkError.setVisibility(View.VISIBLE);
                rvCoinHelper.setVisibility(View.GONE);
            }
        });
        chargeCurrencyListRequest.setParams("1", "200");
        chargeCurrencyListRequest.doRequest(null);
    }

    @Override
    public void destroy() {

    }

    private class SelectSymbolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<SelectSymbolBean> countryBeans = new ArrayList<>();

        SelectSymbolAdapter(ArrayList<SelectSymbolBean> coins) {
            countryBeans.addAll(coins);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BeanViewHolder(LayoutInflater.from(SelectSymbolActivity.this).inflate
                    (R.layout.item_select_country, parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BeanViewHolder tempHolder = (BeanViewHolder) holder;
            tempHolder.tvName.setText(countryBeans.get(position).coin);
            // The listener is set on the name view rather than on the whole row.
            tempHolder.tvName.setOnClickListener(view -> {
                Intent intent = new Intent(SelectSymbolActivity.this, WithDrawRechargeActivity.class);
                intent.putExtra("tag_type", type);
                intent.putExtra("tag_select_symbol", countryBeans.get(position).coin);
                startActivity(intent);
                // finish removes this picker, so going back from the next screen skips it.
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return countryBeans.size();
        }

        class BeanViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private View view;

            public BeanViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                view = itemView;
            }
        }
    }


}
