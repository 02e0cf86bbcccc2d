/*
 * Binds each TransactionRecord to a row showing two currency names, the entrusted and filled
 * amounts for each side, and the update date and time, and forwards taps through OnItemClick. The
 * symbol is split on "_" into two names. The record type decides which part is the input side:
 * SELL_LIMIT puts the first part there, and every other type puts the second. The activity
 * supplies the list and keeps changing it, while the base LoadMoreAdapter calls the create, count
 * and bind hooks.
 */
package com.welvivia.mytoken.assets.convert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.TransactionRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TransactionRecordAdapter extends LoadMoreAdapter {

    /**
     * This is the caller's own list object, so rows reflect later edits once the adapter is
     * notified. It is null after the one-argument constructor, and getDataCount treats that as
     * zero rows.
     */
    private ArrayList<TransactionRecord> dataList;
    TransactionRecordAdapter.OnItemClick onItemClick;

    public interface OnItemClick {
        void onClick(TransactionRecord record);
    }

    public TransactionRecordAdapter(Context mContext) {
        super(mContext);
    }

    public TransactionRecordAdapter(Context mContext, ArrayList<TransactionRecord> dataList) {
        super(mContext);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionRecordAdapter.ItemViewHolder itemHolder = (TransactionRecordAdapter.ItemViewHolder) holder;
        if (dataList.get(position) == null) return;
        try {
            // All six text views are cleared first, so a recycled row cannot keep another record's
            // names or amounts when this record lacks them.
            itemHolder.mTvInputName.setText("");
            itemHolder.mTvOutputName.setText("");
            itemHolder.mTvEntrustInputNumber.setText("");
            itemHolder.mTvEntrustOutputNumber.setText("");
            itemHolder.mTvDealInputNumber.setText("");
            itemHolder.mTvDealOutputNumber.setText("");
            if (!TextUtils.isEmpty(dataList.get(position).symbol) && dataList.get(position).symbol.contains("_")) {
                // For example, "BTC_USDT" gives split[0] BTC and split[1] USDT. A symbol ending in
                // "_", such as "BTC_", splits into a single element, so reading split[1] throws,
                // and the catch below ends this block with whatever was already set.
                String[] split = dataList.get(position).symbol.split("_");
                // For any type other than SELL_LIMIT, "BTC_USDT" shows USDT as input and BTC as
                // output. amount and fieldAmount fill the output numbers, and takerAmount and
                // fieldCashAmount fill the input numbers.
                if (!dataList.get(position).type.equals("SELL_LIMIT")) {
                    if (!TextUtils.isEmpty(split[1])) {
                        itemHolder.mTvInputName.setText(split[1]);//买入货币
                    }
                    if (!TextUtils.isEmpty(split[0])) {
                        itemHolder.mTvOutputName.setText(split[0]);//卖出货币
                    }
                    if (!TextUtils.isEmpty(dataList.get(position).amount)) {
                        itemHolder.mTvEntrustOutputNumber.setText(MoneyUtils.removeZero(dataList.get(position).amount));//卖出货币委托数量
                    }
                    if (!TextUtils.isEmpty(dataList.get(position).takerAmount)) {
                        itemHolder.mTvEntrustInputNumber.setText(MoneyUtils.removeZero(dataList.get(position).takerAmount));//买入货币委托数量
                    }
                    if (!TextUtils.isEmpty(dataList.get(position).fieldAmount)) {
                        itemHolder.mTvDealOutputNumber.setText(MoneyUtils.removeZero(dataList.get(position).fieldAmount));//卖出货币成交数量
                    }
                    if (!TextUtils.isEmpty(dataList.get(position).fieldCashAmount)) {
                        itemHolder.mTvDealInputNumber.setText(MoneyUtils.removeZero(dataList.get(position).fieldCashAmount));//买入货币成交数量
                    }
                } else {
                    // For SELL_LIMIT the mapping flips: BTC is input and USDT is output. amount
                    // and fieldAmount fill the input numbers, and takerAmount and fieldCashAmount
                    // fill the output numbers.
                    if (!TextUtils.isEmpty(split[0])) {
                        itemHolder.mTvInputName.setText(split[0]);//买入货币
                    }
                    if (!TextUtils.isEmpty(split[1])) {
                        itemHolder.mTvOutputName.setText(split[1]);//卖出货币
                    }
                    if (!TextUtils.isEmpty(dataList.get(position).amount)) {
                        itemHolder.mTvEntrustInputNumber.setText(MoneyUtils.removeZero(dataList.get(position).amount));//买入货币委托数量
                    }
                    if (!TextUtils.isEmpty(dataList.get(position).takerAmount)) {
                        itemHolder.mTvEntrustOutputNumber.setText(MoneyUtils.removeZero(dataList.get(position).takerAmount));//卖出货币委托数量
                    }else {
                        // Blank text replaces the view's previous value, because a recycled row
                        // could still show another record's number. All six fields are also
                        // emptied before binding.
                        itemHolder.mTvEntrustOutputNumber.setText(" ");
                    }
                    if (!TextUtils.isEmpty(dataList.get(position).fieldAmount)) {
                        itemHolder.mTvDealInputNumber.setText(MoneyUtils.removeZero(dataList.get(position).fieldAmount));//买入货币成交数量
                    }
                    if (!TextUtils.isEmpty(dataList.get(position).fieldCashAmount)) {
                        itemHolder.mTvDealOutputNumber.setText(MoneyUtils.removeZero(dataList.get(position).fieldCashAmount));//卖出货币成交数量
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {

        }
        // updatedAt is parsed as epoch milliseconds and formatted in the device's default time
        // zone. For example, "86400000" shows 1970-01-02 and 00:00:00 when that zone is UTC. If
        // updatedAt is empty, both time views keep whatever the recycled row showed before.
        if (!TextUtils.isEmpty(dataList.get(position).updatedAt)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            String time = dateFormat.format(Long.valueOf(dataList.get(position).updatedAt));

            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            String date = dateFormat2.format(Long.valueOf(dataList.get(position).updatedAt));
            itemHolder.mTvTimeBig.setText(date);
            itemHolder.mTvTimeSmall.setText(time);
        }
        // The tap reports the record at the position bound here, and it is ignored until
        // setOnItemClick has been called.
        itemHolder.itemView.setOnClickListener(v -> {
            if (onItemClick == null) return;
            onItemClick.onClick(dataList.get(position));
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Rows come from the base class's inflater with attachToRoot false, because the
        // RecyclerView attaches each row itself.
        return new ItemViewHolder(getInflater()
                .inflate(R.layout.item_record, parent, false));
    }

    @Override
    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClick(TransactionRecordAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView
                mTvInputName,//买入货币
                mTvEntrustInputNumber,//买入货币委托数量
                mTvDealInputNumber,//买入货币成交数量
                mTvOutputName,//卖出货币
                mTvEntrustOutputNumber,//卖出货币委托数量
                mTvDealOutputNumber,//卖出货币成交数量
                mTvTimeBig,//买入卖出时间大号
                mTvTimeSmall;//买入卖出时间小号

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvInputName = itemView.findViewById(R.id.tv_input_name);
            mTvEntrustInputNumber = itemView.findViewById(R.id.tv_entrust_input_number);
            mTvDealInputNumber = itemView.findViewById(R.id.tv_deal_input_number);
            mTvOutputName = itemView.findViewById(R.id.tv_output_name);
            mTvEntrustOutputNumber = itemView.findViewById(R.id.tv_entrust_output_number);
            mTvDealOutputNumber = itemView.findViewById(R.id.tv_deal_output_number);
            mTvTimeBig = itemView.findViewById(R.id.tv_time_big);
            mTvTimeSmall = itemView.findViewById(R.id.tv_time_small);
        }
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses view type 0, so one ItemViewHolder layout serves all records.
        return 0;
    }
}
