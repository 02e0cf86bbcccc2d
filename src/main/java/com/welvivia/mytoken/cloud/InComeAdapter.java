/*
 * Binds income records into a load-more list. This class gives the LoadMoreAdapter base the data
 * count, a single view type and the binding for data rows. Each row shows the signed income with
 * the currency symbol, the order id, and the date and time of day on two lines.
 */
package com.welvivia.mytoken.cloud;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.IncomeListBean;

import java.util.ArrayList;

/**
 * @Title: InComeAdapter
 * @description:收益记录
 */
public class InComeAdapter extends LoadMoreAdapter {

    private ArrayList<IncomeListBean> dataList;

    /**
     * Appended after every income amount, as passed in by the caller.
     */
    private String symbol;

    public InComeAdapter(Context context, ArrayList<IncomeListBean> dataList,String symbol) {
        super(context);
        this.dataList = dataList;
        this.symbol = symbol;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {

        // An empty or null list, an out-of-range position or a null item is skipped, and the row
        // keeps its previous text.
        if (dataList != null && dataList.size() != 0&& position >= 0 && position < dataList.size()&&dataList.get(position)!=null){

            // The cast holds because onCreateDataViewHolder returns only this holder type.
            InComeAdapter.ItemViewHolder itemViewHolder = (InComeAdapter.ItemViewHolder)holder;

            IncomeListBean bean = dataList.get(position);

            // Non-negative amounts get an explicit plus sign, while negative ones keep their own
            // minus. So "0.5" shows as "+", the formatted 0.5 and the symbol, and "-0.5" gets no
            // extra sign. An empty amount clears the text.
            if (!TextUtils.isEmpty(bean.yesterday_income)&&!bean.yesterday_income.startsWith("-")){
                itemViewHolder.mTvIncome.setText("+"+ MoneyUtils.getHashNumber(bean.yesterday_income)+symbol);
            }else if (!TextUtils.isEmpty(bean.yesterday_income)){
                itemViewHolder.mTvIncome.setText(MoneyUtils.getHashNumber(bean.yesterday_income)+symbol);
            }else {
                itemViewHolder.mTvIncome.setText("");
            }

            // With no order id, the view keeps whatever text it held before.
            if (!TextUtils.isEmpty(bean.order_id)){
                itemViewHolder.mTvOrderNum.setText(bean.order_id);
            }
            // The date and the time of day go on two lines of the same view. If formatting throws,
            // the error is only printed and the view keeps whatever was written before the
            // failure.
            try {
                itemViewHolder.mTvTime.setText(DateFormatUtils.getGitUpdateDate(bean.income_time));
                itemViewHolder.mTvTime.append("\n");
                itemViewHolder.mTvTime.append(DateFormatUtils.getTimeOfDay(bean.income_time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_income,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return dataList==null?0:dataList.size();
    }

    /**
     * Every data row shares view type 0.
     */
    @Override
    protected int getDataViewType(int position) {
        return 0;
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvIncome;

        private TextView mTvOrderNum;

        private TextView mTvTime;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            mTvIncome = view.findViewById(R.id.tv_income);
            mTvOrderNum = view.findViewById(R.id.tv_order_num);
            mTvTime = view.findViewById(R.id.tv_time);
        }
    }
}
