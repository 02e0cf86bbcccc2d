/*
 * Binds mining products (ProductsBean.MiningProductsBean) to item_mining rows in a RecyclerView.
 * onCreateViewHolder inflates a row and caches its text views in MinViewHolder, and
 * onBindViewHolder fills them from the entry at the given position. The button text is set to the
 * mining_btn_now string. loadData replaces the list and asks for a full rebind.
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

public class MiningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<ProductsBean.MiningProductsBean> mList;

    public MiningAdapter(Context context, List<ProductsBean.MiningProductsBean> list) {
        inflater = LayoutInflater.from(context);
        this.mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row takes the parent's layout params, but the RecyclerView attaches it, hence
        // attachToRoot false.
        return new MinViewHolder(inflater.inflate(R.layout.item_mining, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns MinViewHolder.
        MinViewHolder minViewHolder = (MinViewHolder) viewHolder;

        minViewHolder.tvMinTitle.setText(mList.get(i).getName());

        // Start and end times go through Long.valueOf to DateFormatUtils.getDate and are joined
        // with a hyphen after the label prefix.
        String time = "申请时间:" + DateFormatUtils.getDate(Long.valueOf(mList.get(i).getStartTime())) + "-" +
                DateFormatUtils.getDate(Long.valueOf(mList.get(i).getEndTime()));

        minViewHolder.tvMinTime.setText(time);

        minViewHolder.tvDay.setText(mList.get(i).getDays() + "");
        minViewHolder.tvMoney.setText(mList.get(i).getMaxInvest() + "");
        minViewHolder.tvProfit.setText(mList.get(i).getMaintainFee() + "");
        minViewHolder.tvButtom.setText(ResourceUtils.getResString(R.string.mining_btn_now));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null when the RecyclerView asks for the count.
        return mList.size();
    }

    public void loadData(List<ProductsBean.MiningProductsBean> list) {
        // Stores the caller's list without copying it; notifyDataSetChanged makes the RecyclerView
        // rebind all visible rows from it.
        this.mList = list;
        notifyDataSetChanged();
    }

    class MinViewHolder extends RecyclerView.ViewHolder {

        TextView tvMinTitle, tvMinTime, tvDay, tvMoney, tvProfit, tvButtom;

        /**
         * The views are looked up once per inflated row, so each bind reuses them instead of
         * searching the layout again.
         */
        public MinViewHolder(View view) {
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
