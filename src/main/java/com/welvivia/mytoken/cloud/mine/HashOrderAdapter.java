/*
 * Binds hash-rate order rows: order id, product, price, amount, times, running status, income and
 * cost ratio. Display strings are built from the bean's string fields, with MoneyUtils and
 * DateFormatUtils doing the formatting. USDT values are computed as the income times price_usdt.
 * The Detail and Share buttons call listeners that the owner sets through setOnClickListener and
 * setOnShareListener. The listeners are read when a click happens, so they can be set after rows
 * are bound.
 */
package com.welvivia.mytoken.cloud.mine;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.HashOrderBean;

import java.util.ArrayList;

public class HashOrderAdapter extends LoadMoreAdapter {
    private ArrayList<HashOrderBean> dataList;
    /**
     * Coin symbol added after both income figures; it is set once for all rows.
     */
    private String symbol;
    OnClickListener onClickListener;
    OnShareListener onShareListener;
    public HashOrderAdapter(Context context, ArrayList<HashOrderBean> dataList, String symbol) {
        super(context);
        this.dataList = dataList;
        this.symbol = symbol;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast comes before the bounds check, so every holder this adapter receives has to be
        // an ItemViewHolder.
        HashOrderAdapter.ItemViewHolder holder = ((HashOrderAdapter.ItemViewHolder) viewHolder);
        if (dataList == null || dataList.size() == 0 || i < 0 || i >= dataList.size() || dataList.get(i) == null) {
            return;
        }
        HashOrderBean hashOrderBean = dataList.get(i);
        // The order id is placed into the hash_order_id format string.
        holder.mTvOrderNum.setText(ResourceUtils.getResString(R.string.hash_order_id, hashOrderBean.order_id));
        // A field that is empty skips its setText, so the view keeps its layout text or the text
        // from the row it showed before being recycled.
        if (!TextUtils.isEmpty(hashOrderBean.product_name)) {
            holder.mTvTitle.setText(hashOrderBean.product_name);
        }


        if (!TextUtils.isEmpty(hashOrderBean.price)) {
            // For example, price "1.5", price_unit "USDT" and product_unit "T" give the formatted
            // price followed by " USDT/T".
            holder.mTvPriceValue.setText(MoneyUtils.formatPercent(hashOrderBean.price) + " " + hashOrderBean.price_unit + "/" + hashOrderBean.product_unit);
        }

        if (!TextUtils.isEmpty(hashOrderBean.buy_num)) {
            holder.mTvHashValue.setText(MoneyUtils.formatPercent(hashOrderBean.buy_num)
                    + hashOrderBean.product_unit);
        }

        if (!TextUtils.isEmpty(hashOrderBean.amount)) {
            holder.mTvOrderPrice.setText(MoneyUtils.formatPercent(hashOrderBean.amount)
                    + hashOrderBean.price_unit);
        }

        // Any exception thrown while formatting or setting the three times is caught, so the rest
        // of the row still gets bound.
        try {
            holder.mTvOrderTime.setText(DateFormatUtils.getDateTimeWithSeconds(hashOrderBean.created_at));
            holder.mTvStartTime.setText(DateFormatUtils.getDateTimeWithSeconds(hashOrderBean.start_time));
            holder.mTvEndTime.setText(DateFormatUtils.getDateTimeWithSeconds(hashOrderBean.end_time));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //是否循环启动中或已完结
        if ("2".equals(hashOrderBean.status) || "4".equals(hashOrderBean.status)) {
            holder.mLlOrderStarting.setVisibility(View.VISIBLE);
            holder.mTvDetail.setVisibility(View.VISIBLE);
            holder.mTvStatus.setText(ResourceUtils.getResString(R.string.mining));
            holder.mTvShare.setVisibility(View.VISIBLE);
        } else {
            holder.mLlOrderStarting.setVisibility(View.GONE);
            holder.mTvDetail.setVisibility(View.GONE);
            holder.mTvStatus.setText(ResourceUtils.getResString(R.string.pending));
            holder.mTvShare.setVisibility(View.GONE);
        }

        // Shows days as current/total, for example current_days 3 and total_days 30 give "3/30".
        holder.mTvStartingDays.setText(hashOrderBean.current_days + "/" + hashOrderBean.total_days);

        // Example: income "2" and price_usdt "3" give afNum 6.0, shown as "≈" plus
        // getHashNumber("6.0") plus price_unit. If either value fails to parse, afNum stays 0 and
        // the zero value is shown.
        if (!TextUtils.isEmpty(hashOrderBean.income) && !TextUtils.isEmpty(hashOrderBean.price_usdt)) {
            float afNum = 0;
            try {
                afNum = Float.parseFloat(hashOrderBean.income) * Float.parseFloat(hashOrderBean.price_usdt);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holder.mTvYesIncome.setText(MoneyUtils.getHashNumber(String.valueOf(hashOrderBean.income)) + symbol + " ");
            holder.mTvYesIncomeUsdt.setText("≈" + MoneyUtils.getHashNumber(String.valueOf(afNum)) + hashOrderBean.price_unit);

        }

        // All three fields must be non-empty, but only total_income and price_usdt enter the
        // product.
        if (!TextUtils.isEmpty(hashOrderBean.price) && !TextUtils.isEmpty(hashOrderBean.total_income) && !TextUtils.isEmpty(hashOrderBean.price_usdt)) {
            float afNum = 0;
            try {
                float currentNum = Float.parseFloat(hashOrderBean.total_income);
                afNum = Float.parseFloat(hashOrderBean.price_usdt) * currentNum;

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holder.mTvCurrentIncome.setText(MoneyUtils.getHashNumber(String.valueOf(hashOrderBean.total_income)) + symbol + " ");
            holder.mTvCurrentIncomeUsdt.setText("≈" + MoneyUtils.getHashNumber(String.valueOf(afNum)) + hashOrderBean.price_unit);
        }


        if (!TextUtils.isEmpty(hashOrderBean.cost_ratio)) {
            // The ratio is formatted by getHashNumber and then "%" is added, so "12.5" shows as
            // the formatted value followed by "%".
            holder.mTvProportion.setText(MoneyUtils.getHashNumber(hashOrderBean.cost_ratio) + "%");
        }

        // The position i is captured when the row is bound and passed to the listener on click.
        holder.mTvDetail.setOnClickListener(v -> {
            if (onClickListener == null) {
                return;
            }
            onClickListener.onClick(i);
        });
        // Passes the bound bean itself, so the share handler gets the whole order and not a
        // position.
        holder.mTvShare.setOnClickListener(v -> {
            if (onShareListener != null && hashOrderBean != null) {
                onShareListener.doShare(hashOrderBean);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hash_mining, parent, false);
        return new HashOrderAdapter.ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    /**
     * Looks up every row view once, when the row layout is inflated.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvStatus;
        private TextView mTvOrderNum;
        private TextView mTvShare;
        private TextView mTvTitle;
        private AppCompatTextView mTvPriceValue;
        private AppCompatTextView mTvHashValue;
        private AppCompatTextView mTvOrderPrice;
        private AppCompatTextView mTvOrderTime;
        private AppCompatTextView mTvStartTime;
        private AppCompatTextView mTvEndTime;
        private AppCompatTextView mTvStartingDays;
        private AppCompatTextView mTvYesIncome, mTvCurrentIncome;
        private AppCompatTextView mTvProportion;//综合占比
        private LinearLayout mLlOrderStarting;
        private TextView mTvDetail;
        private AppCompatTextView mTvYesIncomeUsdt, mTvCurrentIncomeUsdt;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvOrderNum = itemView.findViewById(R.id.tv_order_num);
            mTvShare = itemView.findViewById(R.id.tv_share);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvPriceValue = itemView.findViewById(R.id.tv_price_value);
            mTvHashValue = itemView.findViewById(R.id.tv_hash_value);
            mTvOrderPrice = itemView.findViewById(R.id.tv_order_price);
            mTvOrderTime = itemView.findViewById(R.id.tv_order_time);
            mTvStartTime = itemView.findViewById(R.id.tv_start_time);
            mTvEndTime = itemView.findViewById(R.id.tv_end_time);

            //循环启动中
            mTvStartingDays = itemView.findViewById(R.id.tv_starting_days);
            mTvYesIncome = itemView.findViewById(R.id.tv_yes_income);
            mTvCurrentIncome = itemView.findViewById(R.id.tv_current_income);
            mTvProportion = itemView.findViewById(R.id.tv_proportion);
            mLlOrderStarting = itemView.findViewById(R.id.ll_order_starting);
            mTvDetail = itemView.findViewById(R.id.tv_detail);
            mTvYesIncomeUsdt = itemView.findViewById(R.id.tv_yes_income_usdt);
            mTvCurrentIncomeUsdt = itemView.findViewById(R.id.tv_current_income_usdt);
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }


    /**
     * Receives the adapter position of the row whose Detail view was clicked.
     */
    interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Receives the order bean of the row whose Share view was clicked.
     */
    interface OnShareListener {
        void doShare(HashOrderBean hashOrderBean);
    }
}
