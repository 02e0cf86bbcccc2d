/*
 * RecyclerView adapter that lists balances, one row per UserBalanceBean. Each row shows the
 * currency, then the trade and frozen amounts, which setHide can mask. Both setHide and
 * refreshData call notifyDataSetChanged, so every visible row is rebound with the new state.
 */
package com.welvivia.mytoken.model.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

import java.util.ArrayList;

public class WalletAssetAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; it must be non-null because getItemCount calls size on it.
     */
    private ArrayList<UserBalanceBean> userBalanceBeans;
    private LayoutInflater inflater;
    private boolean isHide;

    public WalletAssetAdapter(Context context, ArrayList<UserBalanceBean> userBalanceBeans) {
        inflater = LayoutInflater.from(context);
        this.userBalanceBeans = userBalanceBeans;
    }

    public void setHide(boolean hide) {
        isHide = hide;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BeanViewHolder(inflater.inflate(R.layout.item_wallet_asset, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BeanViewHolder.
        BeanViewHolder beanViewHolder = (BeanViewHolder) holder;
        beanViewHolder.tvSymbol.setText(userBalanceBeans.get(position).currency);
        // With isHide set, both amounts become "****" while the currency stays visible.
        if (isHide) {
            beanViewHolder.tvNums.setText("****");
            beanViewHolder.tvValue.setText("****");
        } else {
            beanViewHolder.tvNums.setText(userBalanceBeans.get(position).trade);
            beanViewHolder.tvValue.setText(userBalanceBeans.get(position).frozen);
        }
    }

    @Override
    public int getItemCount() {
        return userBalanceBeans.size();
    }

    /**
     * Replaces the list reference; passing the same list after editing it also works, because
     * every row is rebound.
     */
    public void refreshData(ArrayList<UserBalanceBean> userBalanceBeans) {
        this.userBalanceBeans = userBalanceBeans;
        notifyDataSetChanged();
    }

    class BeanViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvSymbol;
        TextView tvNums;
        TextView tvValue;

        public BeanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
