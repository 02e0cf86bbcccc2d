/*
 * Shows a list of InRunningBean.RunningBean rows in a paging RecyclerView. LoadMoreAdapter asks
 * this class for the data count, the view type and the data holders. Each row shows its 1-based
 * index, a formatted amount and a formatted price. The list given to the constructor is kept by
 * reference and read on every count and bind, so its owner must notify the adapter after changing
 * it.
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

public class RunningSellAdapter extends LoadMoreAdapter {
    private ArrayList<InRunningBean.RunningBean> dataList;

    public RunningSellAdapter(Context context, ArrayList<InRunningBean.RunningBean> dataList) {
        super(context);
        this.dataList = dataList;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.item_executing_selling, parent, false));
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty, so no data rows are bound.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The index is written before the null check, so a null entry still shows its number while
        // its other fields keep whatever the recycled holder last showed.
        itemViewHolder.mTvNumber.setText(String.valueOf(position + 1));
        if (dataList.get(position) == null) {
            return;
        }
        // An empty amount is skipped instead of parsed, and the view keeps its previous text; a
        // non-empty amount is parsed to a double before formatting.
        if (!TextUtils.isEmpty(dataList.get(position).amount)) {
            itemViewHolder.mTvAmount.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(dataList.get(position).amount)));
        }
        if (!TextUtils.isEmpty(dataList.get(position).price)) {
            itemViewHolder.mTvPrice.setText(MoneyUtils.formatUpTo8Decimals(dataList.get(position).price));
        }
        // The price color depends only on User.isRedUp(): green when it returns true, red
        // otherwise.
        itemViewHolder.mTvPrice.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvPrice;
        private AutoResizeTextView mTvAmount;
        private AutoResizeTextView mTvNumber;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvAmount = (AutoResizeTextView) itemView.findViewById(R.id.tv_amount);
            mTvNumber = (AutoResizeTextView) itemView.findViewById(R.id.tv_number);
        }
    }

}
