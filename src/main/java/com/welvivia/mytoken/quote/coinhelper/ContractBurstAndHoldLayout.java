/*
 * Shows one list whose rows mix contract burst counts and open-amount entries inside a frame
 * layout. Construction inflates the layout and binds rvData; setData then stores the caller's list
 * and either creates BurstAdapter or refreshes it. The adapter reads the outer data field on every
 * bind, so each row is filled from whichever bean type sits at that position. A tap on a row opens
 * the futures screen on a tab chosen by that type.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.model.futures.CurrencyBurstCountBean;
import com.welvivia.mytoken.model.futures.OpenAmount;
import com.welvivia.mytoken.quote.futures.FuturesMainActivity;

import java.util.ArrayList;

public class ContractBurstAndHoldLayout extends FrameLayout {
    RecyclerView rvData;
    LinearLayout ll;
    private BurstAdapter adapter;
    /**
     * Raw list read live by BurstAdapter; items are expected to be CurrencyBurstCountBean or
     * OpenAmount, and any other item leaves its row as it was.
     */
    private ArrayList data;
    private Context context;

    public ContractBurstAndHoldLayout(Context context) {
        super(context);
        init(context);
    }

    public ContractBurstAndHoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContractBurstAndHoldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflation into this frame must come before bind, since bind looks up rvData and ll among
        // the inflated children.
        inflate(getContext(), R.layout.view_layout_contract_burst, this);
        ButterKnife.bind(this, this);
        rvData.setLayoutManager(new LinearLayoutManager(AppApplication.getInstance()));
    }

    /**
     * The list is kept by reference, not copied, so later changes to it show after the next
     * notify; only the first call creates and attaches the adapter.
     */
    public void setData(ArrayList data) {
        this.data = data;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new BurstAdapter();
        rvData.setAdapter(adapter);
    }

    class BurstAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_open_helper, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
            Object o = data.get(position);
            if (o instanceof CurrencyBurstCountBean) {
                CurrencyBurstCountBean bean = (CurrencyBurstCountBean) o;
                // Falls back to market_name when the bean has no symbol.
                if (TextUtils.isEmpty(bean.symbol)) {
                    itemViewHolder.tvOpenExchangename.setText(bean.market_name);
                } else {
                    itemViewHolder.tvOpenExchangename.setText(bean.symbol);
                }
                itemViewHolder.tvOpenPercent.setText(bean.burst_fund_amount_display);
                // proportion is formatted to at most two decimals and given a percent sign.
                itemViewHolder.tvOpenMoney.setText(MoneyUtils.formatUpTo2Decimals(bean.proportion) + "%");
                itemViewHolder.view.setOnClickListener(v -> FuturesMainActivity.toFuturesMain(AppApplication.getInstance(), "BURST_WAREHOUSE"));
            } else if (o instanceof OpenAmount) {
                OpenAmount bean = (OpenAmount) o;
                itemViewHolder.tvOpenExchangename.setText(bean.exchange_name);
                itemViewHolder.tvOpenPercent.setText(bean.future_open_amount);
                itemViewHolder.tvOpenMoney.setText(bean.getPercent());
                itemViewHolder.tvOpenMoney.setTextColor(bean.getColor2());
                // Each bean type sends the tap to its own futures tab key, so the listener is set
                // again on every bind of a recycled holder.
                itemViewHolder.view.setOnClickListener(v -> FuturesMainActivity.toFuturesMain(AppApplication.getInstance(), "LONG_SHORT"));
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView tvOpenExchangename;
            AppCompatTextView tvOpenPercent;
            AppCompatTextView tvOpenMoney;
            View view;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // Keeps the root view so the click listener covers the whole row.
                this.view = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
