/*
 * Renders recharge or withdraw records as rows of a paged RecyclerView list. The base
 * LoadMoreAdapter reaches the data rows through getDataCount, onCreateDataViewHolder and
 * onBindDataViewHolder. Each row gets the destination address, a localised status, a formatted
 * date and a signed amount, and a tap opens a detail screen. The list is shared with the owning
 * fragment, which appends to it and then notifies this adapter, and the type fixed at construction
 * decides the sign and the detail screen's mode.
 */
package com.welvivia.mytoken.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.wallet.RechargeRecordBean;
import com.welvivia.mytoken.tools.Utils;

import java.util.ArrayList;

public class WithdrawRecordAdapter extends LoadMoreAdapter {
    private LayoutInflater inflater;
    /**
     * Same list object the fragment fills, so the adapter sees new records after
     * notifyDataSetChanged.
     */
    private ArrayList<RechargeRecordBean> rechargeRecordBeans;
    /**
     * 1 for recharge records, anything else for withdraw records.
     */
    private int type;

    public WithdrawRecordAdapter(Context context, ArrayList<RechargeRecordBean> rechargeRecordBeans, int type) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.rechargeRecordBeans = rechargeRecordBeans;
        this.type = type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new BeanViewHolder(inflater.inflate(R.layout.item_withdraw_record, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BeanViewHolder beanViewHolder = (BeanViewHolder) holder;
        beanViewHolder.tvAddress.setText(rechargeRecordBeans.get(position).addressTo);
        // Only these seven status codes get a label, and any other value leaves tvStatus
        // unchanged; a null status throws NullPointerException at the switch.
        switch (rechargeRecordBeans.get(position).status){
            case "UNAUDITED":
                beanViewHolder.tvStatus.setText(ResourceUtils.getResString(R.string.unaudited));
                break;
            case "AUDITED":
                beanViewHolder.tvStatus.setText(ResourceUtils.getResString(R.string.audited));
                break;
            case "AUDIT_FAILED":
                beanViewHolder.tvStatus.setText(ResourceUtils.getResString(R.string.audit_failed));
                break;
            case "PAYING":
                beanViewHolder.tvStatus.setText(ResourceUtils.getResString(R.string.paying));
                break;
            case "PAY_FAILED":
                beanViewHolder.tvStatus.setText(ResourceUtils.getResString(R.string.pay_failed));
                break;
            case "FINISHED":
                beanViewHolder.tvStatus.setText(ResourceUtils.getResString(R.string.finished));
                break;
            case "CANCELED":
                beanViewHolder.tvStatus.setText(ResourceUtils.getResString(R.string.canceled));
                break;
        }
        // createdAt is parsed as a long, and a non-numeric string throws NumberFormatException,
        // before it is handed to Utils.l2S.
        beanViewHolder.tvDate.setText(Utils.l2S(Long.valueOf(rechargeRecordBeans.get(position).createdAt)));
        // eUSDT and tUSDT are shown as plain USDT
        if (type == 1) {
            // The text is '+', the amount from formatUpTo8Decimals, a space, then the symbol with
            // eUSDT and tUSDT both shown as USDT; a BTC record keeps BTC.
            beanViewHolder.tvNums.setText("+" + MoneyUtils.formatUpTo8Decimals(Double.parseDouble(rechargeRecordBeans.get(position).amount))+" "+ ("eUSDT".equals(rechargeRecordBeans.get(position).symbol)||"tUSDT".equals(rechargeRecordBeans.get(position).symbol)?"USDT":rechargeRecordBeans.get(position).symbol));
        } else {
            // Same text with a minus sign for any type other than 1.
            beanViewHolder.tvNums.setText("-" + MoneyUtils.formatUpTo8Decimals(Double.parseDouble(rechargeRecordBeans.get(position).amount))+" "+ ("eUSDT".equals(rechargeRecordBeans.get(position).symbol)||"tUSDT".equals(rechargeRecordBeans.get(position).symbol)?"USDT":rechargeRecordBeans.get(position).symbol));
        }
        // The lambda captures position at bind time and sends that record and the adapter's type
        // to TransactionDetailActivity as extras.
        beanViewHolder.view.setOnClickListener(v->{
            context.startActivity(new Intent(context,TransactionDetailActivity.class)
                    .putExtra("TAG_TRANSACTION",rechargeRecordBeans.get(position))
                    .putExtra("tag_type",type)
            );
        });
    }



    @Override
    protected int getDataCount() {
        return rechargeRecordBeans.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same single view type.
        return 0;
    }

    class BeanViewHolder extends RecyclerView.ViewHolder {
        TextView tvNums;
        TextView tvStatus;
        TextView tvDate;
        TextView tvAddress;
        View view;
        public BeanViewHolder(View itemView) {
            super(itemView);
            // The whole row is kept so the click listener covers the entire item.
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
