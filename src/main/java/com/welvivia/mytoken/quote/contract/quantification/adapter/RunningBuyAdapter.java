/*
 * Binds InRunningBean.RunningBean entries into item_executing_buying rows through the
 * LoadMoreAdapter hooks. The constructor keeps the caller's list reference, and each bind reads it
 * to show a 1-based row number, the amount and the price. The price is coloured according to
 * User.isRedUp().
 */
package com.welvivia.mytoken.quote.contract.quantification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.InRunningBean;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class RunningBuyAdapter extends LoadMoreAdapter {

    private ArrayList<InRunningBean.RunningBean> dataList;

    public RunningBuyAdapter(Context context, ArrayList<InRunningBean.RunningBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The number is set before the null check, so even a null entry shows its 1-based index.
        // For example, position 0 shows "1".
        itemViewHolder.mTvNumber.setText(String.valueOf(position + 1));

        if (null == dataList.get(position)) {
            return;
        }
        if (!TextUtils.isEmpty(dataList.get(position).amount)) {
            // The amount is parsed to a double and formatted by formatUpTo2Decimals.
            itemViewHolder.mTvAmount.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(dataList.get(position).amount)));
        }
        if (!TextUtils.isEmpty(dataList.get(position).price)) {
            // price goes to formatUpTo8Decimals as the raw string, unlike amount, which is parsed
            // first.
            itemViewHolder.mTvPrice.setText(MoneyUtils.formatUpTo8Decimals(dataList.get(position).price));
        }
        // The colour is applied whether or not a price was set: red when User.isRedUp() is true
        // and green otherwise.
        itemViewHolder.mTvPrice.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the base class, and attachToRoot false leaves it to the
        // RecyclerView to add the row.
        return new ItemViewHolder(getInflater().inflate(R.layout.item_executing_buying, parent, false));
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // There is only one data view type, so the cast to ItemViewHolder in onBindDataViewHolder
        // holds for every row.
        return 0;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AutoResizeTextView mTvNumber;
        private AutoResizeTextView mTvAmount;
        private TextView mTvPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvNumber = itemView.findViewById(R.id.tv_number);
            mTvAmount = itemView.findViewById(R.id.tv_amount);
            mTvPrice = itemView.findViewById(R.id.tv_price);

        }
    }
}
