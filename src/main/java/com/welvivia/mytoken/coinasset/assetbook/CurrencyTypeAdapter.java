/*
 * Lists currency types, with each row showing the type name and its logo. Tapping a row opens the
 * wallet scan screen for that currency type and the asset book given at construction.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.CurrencyTypeBean;

import java.util.ArrayList;

public class CurrencyTypeAdapter extends RecyclerView.Adapter {
    /**
     * Request code passed to the scan screen for every row.
     */
    private static final int requestCode = 0x8888;
    private LayoutInflater layoutInflater;
    private ArrayList<CurrencyTypeBean> currencyTypeBeans;
    private String bookId;

    public CurrencyTypeAdapter(Context context, ArrayList<CurrencyTypeBean> currencyTypeBeans, String bookId) {
        layoutInflater = LayoutInflater.from(context);
        this.currencyTypeBeans = currencyTypeBeans;
        this.bookId = bookId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type is ignored.
        return new CurrencyViewHolder(layoutInflater.inflate(R.layout.item_wallet_add_asset, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CurrencyViewHolder currencyViewHolder = (CurrencyViewHolder) viewHolder;
        currencyViewHolder.tvName.setText(currencyTypeBeans.get(i).currency_type);
        ImageUtils.getInstance().displayImage(currencyViewHolder.ivIcon, currencyTypeBeans.get(i).logo, 1);
        // The listener reads the list again at tap time using the bound index. It also casts the
        // row's context, so the adapter must sit inside an Activity.
        currencyViewHolder.itemView.setOnClickListener(v -> {
            //跳转去往账户扫描页面
            WalletScanActivity.toWalletScanActivity((Activity) currencyViewHolder.itemView.getContext(), currencyTypeBeans.get(i).currency_type, bookId, requestCode);
        });
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; the count is exactly the number of currency types.
        return currencyTypeBeans.size();
    }

    /**
     * ButterKnife fills ivIcon and tvName, and itemView keeps the row for the click listener.
     */
    class CurrencyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        View itemView;

        public CurrencyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

    }

}
