/*
 * Shows commission entries in a RecyclerView on top of LoadMoreAdapter, which supplies the
 * context, the inflater and the load-more behaviour, and asks this class for the data count, view
 * type and view holders. Each row shows the date from to_time, the amount with its currency, and a
 * fixed commission label.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.MyLeadTradeCommissionsBean;

import java.util.ArrayList;

public class MyLeadTradeCommissionListAdapter extends LoadMoreAdapter {
    /**
     * Held by reference, so the owner changes it and then notifies the adapter. A null list counts
     * as zero rows.
     */
    private ArrayList<MyLeadTradeCommissionsBean.MyCommissionBean> dataList;

    public MyLeadTradeCommissionListAdapter(Context context, ArrayList<MyLeadTradeCommissionsBean.MyCommissionBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        MyLeadTradeCommissionsBean.MyCommissionBean data = dataList.get(position);
        itemViewHolder.tv_date.setText(DateFormatUtils.getYearMonthDay(data.to_time));
        // Amount and currency are shown on two lines, the amount cut by scaleDownTo2Decimals.
        itemViewHolder.tv_amount.setText(String.format("%s\n%s", DataFormatUtils.scaleDownTo2Decimals(data.fee_reward), data.currency));
        // The type column always shows the commission string, whatever the entry holds.
        itemViewHolder.tv_type.setText(context.getString(R.string.commission));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.item_my_lead_trade_commission, parent, false));
    }

    @Override
    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same single view type, 0.
        return 0;
    }

    /**
     * Looks up the row's three text views once, when the row layout is inflated, so binding only
     * sets text.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_date;
        private TextView tv_amount;
        private TextView tv_type;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_type = itemView.findViewById(R.id.tv_type);
        }
    }
}
