/*
 * Lists billboard coins in a RecyclerView, one row each with logo, symbol, price, a change badge
 * and a last-change arrow. The adapter keeps its own copy of the rows: the constructor and
 * updateDatas copy the caller's entries in, and onBindViewHolder reads them by position. The rate
 * setting in SettingInstance decides which percent field is shown, and tapping a row opens
 * CoinDetailActivity for that coin.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.globalmarket.BillBoardL1List;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class DownUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Adapter-owned list; callers' lists are never stored here, only their elements are added.
     */
    private ArrayList<BillBoardL1List> billBoardL1Lists = new ArrayList<>();

    public DownUpAdapter(Context context, ArrayList<BillBoardL1List> billBoardL1Lists) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (null != billBoardL1Lists && billBoardL1Lists.size() > 0) {
            this.billBoardL1Lists.addAll(billBoardL1Lists);
        }
    }

    /**
     * A null or empty argument is ignored, so the rows cannot be cleared through this method;
     * otherwise the old rows are replaced by the new ones and the whole list is redrawn.
     */
    public void updateDatas(ArrayList<BillBoardL1List> billBoardL1List) {
        if (null != billBoardL1List && billBoardL1List.size() > 0) {
            if (billBoardL1Lists.size() <= 0) {
                billBoardL1Lists.addAll(billBoardL1List);
                notifyDataSetChanged();
            } else {
                billBoardL1Lists.clear();
                billBoardL1Lists.addAll(billBoardL1List);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BeanViewHolder(inflater.inflate(R.layout.item_down_up, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view of the row is set again on each bind, because holders are recycled between
        // positions.
        final BeanViewHolder beanViewHolder = (BeanViewHolder) holder;

        // Glide ties the logo load to the context given at construction.
        Glide.with(context).load(billBoardL1Lists.get(position).logo).into(beanViewHolder.imgLogo);

        beanViewHolder.tvSymbol.setText(billBoardL1Lists.get(position).symbol);

        // A rate setting of 0 selects percentChangeUtc8 for both badge and text; any other value
        // selects percentChangeDisplay.
        if (SettingInstance.getRateSetting() == 0) {
            // setBackground exists only from API 16, so older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                beanViewHolder.tvUpPercent.setBackground(Coin.getUpDrawable(billBoardL1Lists.get(position).percentChangeUtc8));
            } else {
                beanViewHolder.tvUpPercent.setBackgroundDrawable(Coin.getUpDrawable(billBoardL1Lists.get(position).percentChangeUtc8));
            }

            // Zero and positive changes both get a leading plus, so a change of 0 is shown with a
            // plus sign.
            if (billBoardL1Lists.get(position).percentChangeUtc8 >= 0) {
                beanViewHolder.tvUpPercent.setText("+" + billBoardL1Lists.get(position).percentChangeUtc8 + "%");
            } else {
                beanViewHolder.tvUpPercent.setText(billBoardL1Lists.get(position).percentChangeUtc8 + "%");
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                beanViewHolder.tvUpPercent.setBackground(Coin.getUpDrawable(billBoardL1Lists.get(position).percentChangeDisplay));
            } else {
                beanViewHolder.tvUpPercent.setBackgroundDrawable(Coin.getUpDrawable(billBoardL1Lists.get(position).percentChangeDisplay));
            }

            if (billBoardL1Lists.get(position).percentChangeDisplay >= 0) {
                beanViewHolder.tvUpPercent.setText("+" + billBoardL1Lists.get(position).percentChangeDisplay + "%");
            } else {
                beanViewHolder.tvUpPercent.setText(billBoardL1Lists.get(position).percentChangeDisplay + "%");
            }
        }

        // The text color is picked from both percent values, not only the one shown.
        beanViewHolder.tvUpPercent.setTextColor(Coin.getUpTextColor(billBoardL1Lists.get(position).percentChangeUtc8, billBoardL1Lists.get(position).percentChangeDisplay));

        Drawable drawable = billBoardL1Lists.get(position).getLastChangeDrawable();
        if (drawable != null) {
            beanViewHolder.imgChange.setImageDrawable(drawable);
            beanViewHolder.imgChange.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space in the row layout.
            beanViewHolder.imgChange.setVisibility(View.INVISIBLE);
        }

        beanViewHolder.tvPrice.setTextColor(billBoardL1Lists.get(position).getLastChangeColor());

        beanViewHolder.tvPrice.setText(billBoardL1Lists.get(position).priceDisplay);

        // The listener looks the row up again at tap time, using the position bound here; marketId
        // is turned into a string for toDetail.
        beanViewHolder.layoutCoinItem.setOnClickListener(v -> CoinDetailActivity.toDetail(
                context,
                billBoardL1Lists.get(position).comId,
                billBoardL1Lists.get(position).marketId + "",
                billBoardL1Lists.get(position).symbol));
    }

    @Override
    public int getItemCount() {
        return billBoardL1Lists == null ? 0 : billBoardL1Lists.size();
    }

    class BeanViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        AutoResizeTextView tvSymbol;
        AutoResizeTextView tvPrice;
        ImageView imgChange;
        TextView tvUpPercent;
        LinearLayout layoutCoinItem;

        public BeanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
