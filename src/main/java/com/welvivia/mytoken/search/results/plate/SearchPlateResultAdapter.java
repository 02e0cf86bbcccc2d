/*
 * Renders DetailsBean plates as rows showing a name, the leading rising and falling symbols, a
 * signed percent change on a colored badge, and a market cap passed through
 * MoneyUtils.getLargeNumber. Tapping a row opens PlateDetailsActivity for that plate's name and
 * id. The row layout has an order-number view that this adapter hides on every bind.
 */
package com.welvivia.mytoken.search.results.plate;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.searchresult.DetailsBean;
import com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity;

import java.util.ArrayList;

public class SearchPlateResultAdapter extends RecyclerView.Adapter<SearchPlateResultAdapter.ItemViewHolder> {
    private ArrayList<DetailsBean> dataList;
    private Context mContext;

    public SearchPlateResultAdapter(Context context, ArrayList<DetailsBean> dataList){
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_plate, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        DetailsBean plate = dataList.get(position);
        if (plate == null){
            return;
        }
        // Hiding it on every bind means a recycled row never shows a leftover order number.
        holder.mTvOrderId.setVisibility(View.GONE);
        holder.mTvName.setText(TextUtils.isEmpty(plate.name) ? "" : plate.name);
        holder.mTvOnCoin.setText(TextUtils.isEmpty(plate.getLeadingUpSymbol()) ? "" : plate.getLeadingUpSymbol());
        holder.mTvBelowCoin.setText(TextUtils.isEmpty(plate.getLeadingDownSymbol()) ? "" : plate.getLeadingDownSymbol());
        // An empty change shows as 0. Otherwise a plus sign goes in front unless the formatted
        // value already starts with a minus, and a percent sign is added, so a formatted 2.31
        // becomes +2.31% and -1.2 becomes -1.2%.
        holder.mTvUpPercent.setText(TextUtils.isEmpty(plate.percent_change_utc0) ? "0" :
                (MoneyUtils.formatPercent(plate.percent_change_utc0).startsWith("-") ? "" : "+") +
                        MoneyUtils.formatPercent(plate.percent_change_utc0) + "%");
        // The badge color depends on both the sign and the user's preference. A negative value
        // gets green when User.isRedUp() is true and red otherwise. A non-negative value gets red
        // when isRedUp() is true and green otherwise, so with red-up on, a rise shows red.
        holder.mTvUpPercent.setBackground(ResourceUtils.getDrawable((MoneyUtils.formatPercent(plate.percent_change_utc0).startsWith("-") ?
                User.isRedUp() : !User.isRedUp()) ? R.drawable.corner_background_green : R.drawable.corner_background_red));
        holder.mTvNum.setText(MoneyUtils.getLargeNumber(plate.market_cap_usd));
        // The handler captures this bind's bean, so a recycled row opens the plate it currently
        // shows.
        holder.itemView.setOnClickListener(view -> PlateDetailsActivity.start(mContext, plate.name, plate.id));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvOrderId;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvNum;
        private AppCompatTextView mTvOnCoin;
        private AppCompatTextView mTvBelowCoin;
        private AppCompatTextView mTvUpPercent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvOrderId = (AppCompatTextView) itemView.findViewById(R.id.tv_order_id);
            mTvName = (AppCompatTextView) itemView.findViewById(R.id.tv_name);
            mTvNum = (AppCompatTextView) itemView.findViewById(R.id.tv_num);
            mTvOnCoin = (AppCompatTextView) itemView.findViewById(R.id.tv_on_coin);
            mTvBelowCoin = (AppCompatTextView) itemView.findViewById(R.id.tv_below_coin);
            mTvUpPercent = (AppCompatTextView) itemView.findViewById(R.id.tv_up_percent);
        }
    }
}
