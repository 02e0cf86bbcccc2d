/*
 * Lists selling entries as numbered rows, each showing the remaining amount and the price, through
 * the data hooks of LoadMoreWithRefreshAdapter. The list is held by reference, so the fragment
 * refills the same list and calls notifyDataSetChanged instead of creating a new adapter.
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

public class ExecutingSellingAdapter extends LoadMoreWithRefreshAdapter {
    public List<ExecutingDetail> dataList;

    public ExecutingSellingAdapter(Context context, List<ExecutingDetail> dataList) {
        super(context);
        this.dataList = dataList;
        REFRESH_SPACE = 10000;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ExecutingDetail executingDetail = dataList.get(position);
        // Row numbers start at 1 and follow the adapter position.
        viewHolder.tvNumber.setText(position + 1 + "");
        // The amount shown is the undealt remainder, contract minus contract_deal; for example, 10
        // and 4 show 6.
        viewHolder.tvAmount.setText((executingDetail.getContract() - executingDetail.getContract_deal()) + "");
        viewHolder.tvPrice.setText(MoneyUtils.fmtMicrometer(MoneyUtils.formatPercent(Double.parseDouble(executingDetail.getPrice()))));
        // Sell prices use green for red-up users and red otherwise, the reverse of the buy colours
        // in the fragment.
        viewHolder.tvPrice.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.kline_green : R.color.kline_red));
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_executing_selling, parent, false));
    }

    @Override
    protected int getDataCount() {
        return dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses a single view type, so one ViewHolder class serves every row.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AutoResizeTextView tvNumber;
        AutoResizeTextView tvAmount;
        TextView tvPrice;
        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
