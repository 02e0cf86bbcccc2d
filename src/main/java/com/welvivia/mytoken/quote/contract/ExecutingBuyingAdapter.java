/*
 * Lists the unfilled parts of an executing contract order in a RecyclerView, using a load-more and
 * refresh base adapter. Each row shows a 1-based index, the contracts still open and the price.
 * The price is colored by the user's red-up setting. All rows share a single view type.
 */
package com.welvivia.mytoken.quote.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreWithRefreshAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.contract.ExecutingDetail;

import java.util.List;

public class ExecutingBuyingAdapter extends LoadMoreWithRefreshAdapter {
    /**
     * Public and held by reference, so getDataCount reads the current size of whatever list the
     * caller has mutated.
     */
    public List<ExecutingDetail> dataList;

    public ExecutingBuyingAdapter(Context context, List<ExecutingDetail> dataList) {
        super(context);
        this.dataList = dataList;
        REFRESH_SPACE = 10000;
    }


    @Override
    protected int getDataCount() {
        return dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ExecutingDetail detail = dataList.get(position);
        // Position 0 is shown as "1".
        viewHolder.tvNumber.setText(position + 1 + "");
        // Shows open contracts, for example a contract of 10 with 4 dealt shows "6".
        viewHolder.tvAmount.setText((detail.getContract() - detail.getContract_deal()) + "");
        // The price string must parse as a double, or Double.parseDouble throws
        // NumberFormatException while binding.
        viewHolder.tvPrice.setText(MoneyUtils.fmtMicrometer(MoneyUtils.formatPercent(Double.parseDouble(detail.getPrice()))));
        // Uses kline_red when User.isRedUp() is true and kline_green otherwise, so every price in
        // the list has one color.
        viewHolder.tvPrice.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.kline_red : R.color.kline_green));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_executing_buying, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AutoResizeTextView tvNumber;
        AutoResizeTextView tvAmount;
        TextView tvPrice;
        View view;

        /**
         * The root view is kept in view, and the text fields are filled by the ViewHolder binder.
         */
        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
