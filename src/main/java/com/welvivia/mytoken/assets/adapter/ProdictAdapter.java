/*
 * Binds predicted products (ProductsBean.PredictProductsBean) to item_mining rows in a
 * RecyclerView. onCreateViewHolder inflates a row and caches its text views in ProdictViewHolder.
 * onBindViewHolder fills them from the entry at the position, with the button text set to the
 * mining_btn_future string. loadData replaces the list and triggers a full rebind.
 */
package com.welvivia.mytoken.assets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.bean.ProductsBean;

import java.util.List;

public class ProdictAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<ProductsBean.PredictProductsBean> mList;

    public ProdictAdapter(Context context, List<ProductsBean.PredictProductsBean> list) {
        inflater = LayoutInflater.from(context);
        this.mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies the layout params.
        return new ProdictViewHolder(inflater.inflate(R.layout.item_mining, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because this adapter creates only ProdictViewHolder.
        ProdictViewHolder prodictViewHolder = (ProdictViewHolder) viewHolder;
        prodictViewHolder.tvMinTitle.setText(mList.get(i).getName());
        // The date range is formatted as the label prefix, then the start date, a hyphen and the
        // end date, each converted with Long.valueOf first.
        String time = "申请时间:" + DateFormatUtils.getDate(Long.valueOf(mList.get(i).getStartTime())) + "-" +
                DateFormatUtils.getDate(Long.valueOf(mList.get(i).getEndTime()));

        prodictViewHolder.tvMinTime.setText(time);
        // Concatenating with "" shows numbers as text; if the getter returns an int, setText(int)
        // would treat it as a string resource id.
        prodictViewHolder.tvDay.setText(mList.get(i).getDays() + "");
        prodictViewHolder.tvMoney.setText(mList.get(i).getMaxInvest() + "");
        prodictViewHolder.tvProfit.setText(mList.get(i).getMaintainFee() + "");
        prodictViewHolder.tvButtom.setText(ResourceUtils.getResString(R.string.mining_btn_future));

    }

    @Override
    public int getItemCount() {
        // The list must be non-null here; its size is the row count.
        return mList.size();
    }

    public void loadData(List<ProductsBean.PredictProductsBean> list) {
        // The caller's list is kept by reference, and notifyDataSetChanged rebinds every visible
        // row from it.
        this.mList = list;
        notifyDataSetChanged();
    }

    class ProdictViewHolder extends RecyclerView.ViewHolder {
        TextView tvMinTitle, tvMinTime, tvDay, tvMoney, tvProfit, tvButtom;

        /**
         * All six text views are found once per inflated row and reused on every bind.
         */
        public ProdictViewHolder(View view) {
            super(view);

            tvMinTitle = view.findViewById(R.id.tv_min_title);
            tvMinTime = view.findViewById(R.id.tv_min_time);
            tvDay = view.findViewById(R.id.tv_day);
            tvMoney = view.findViewById(R.id.tv_money);
            tvProfit = view.findViewById(R.id.tv_profit);
            tvButtom = view.findViewById(R.id.tv_buttom);

        }
    }
}
