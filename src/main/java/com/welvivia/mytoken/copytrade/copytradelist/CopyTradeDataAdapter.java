/*
 * Feeds a RecyclerView through LoadMoreAdapter with one row per copy-trade data entry, showing the
 * nickname and the total profit rounded by DataFormatUtils. The list is held by reference, so the
 * owner changes its contents and then calls notifyDataSetChanged to refresh the rows.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.CopyTradeDataListBean;

import java.util.ArrayList;

public class CopyTradeDataAdapter extends LoadMoreAdapter {

    /**
     * The same instance the fragment fills; changes made there show here after a notify call.
     */
    private ArrayList<CopyTradeDataListBean.CopyTradeDataBean> dataList;

    public CopyTradeDataAdapter(Context context, ArrayList<CopyTradeDataListBean.CopyTradeDataBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        CopyTradeDataListBean.CopyTradeDataBean copyTradeDataBean = dataList.get(position);
        itemViewHolder.tv_user_name.setText(copyTradeDataBean.getNick_name());
        // The profit is shown after scaleDownTo2Decimals. The %s format only turns that result into text.
        itemViewHolder.tv_user_profit.setText(String.format("%s", DataFormatUtils.scaleDownTo2Decimals(copyTradeDataBean.profit_total)));

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.item_copy_trade_data, parent, false));
    }

    @Override
    protected int getDataCount() {
        // A null list yields zero data rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same view type and the same layout.
        return 0;
    }

    /**
     * Caches the two TextViews once per inflated row so binding avoids repeated view lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_user_name;

        private TextView tv_user_profit;

        public ItemViewHolder(View view) {
            super(view);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_user_profit = view.findViewById(R.id.tv_user_profit);
        }


    }
}
