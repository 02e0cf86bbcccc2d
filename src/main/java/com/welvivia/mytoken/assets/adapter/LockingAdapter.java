/*
 * Binds locking products (ProductsBean.LockingProductsBean) to item_mining rows in a RecyclerView.
 * onCreateViewHolder inflates a row and caches its text views in LockViewHolder. onBindViewHolder
 * reads the entry at the position and writes its name, date range, days, maximum investment and
 * maintenance fee, then sets the button text to the mining_btn_lock string. loadData replaces the
 * list and triggers a full rebind.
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

public class LockingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<ProductsBean.LockingProductsBean> mList;

    public LockingAdapter(Context context, List<ProductsBean.LockingProductsBean> list) {
        inflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LockViewHolder(inflater.inflate(R.layout.item_mining, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because only LockViewHolder is ever created.
        LockViewHolder lockViewHolder = (LockViewHolder) viewHolder;
        // The name is passed as is, unlike the other fields, which are concatenated with "".
        lockViewHolder.tvMinTitle.setText(mList.get(i).getName());
        String time = "申请时间:" + DateFormatUtils.getDate(Long.valueOf(mList.get(i).getStartTime())) + "-" +
                DateFormatUtils.getDate(Long.valueOf(mList.get(i).getEndTime()));

        lockViewHolder.tvMinTime.setText(time);
        // Concatenating with "" makes a CharSequence; if getDays returns an int, setText(int)
        // would instead look it up as a resource id.
        lockViewHolder.tvDay.setText(mList.get(i).getDays() + "");
        lockViewHolder.tvMoney.setText(mList.get(i).getMaxInvest() + "");
        lockViewHolder.tvProfit.setText(mList.get(i).getMaintainFee() + "");
        lockViewHolder.tvButtom.setText(ResourceUtils.getResString(R.string.mining_btn_lock));

    }

    @Override
    public int getItemCount() {
        // The list must be non-null by the time the RecyclerView asks for the count.
        return mList.size();
    }


    public void loadData(List<ProductsBean.LockingProductsBean> list) {
        // The caller's list itself is kept, so later changes to it appear only after another
        // notify; notifyDataSetChanged rebinds every visible row.
        this.mList = list;
        notifyDataSetChanged();
    }

    class LockViewHolder extends RecyclerView.ViewHolder {

        TextView tvMinTitle, tvMinTime, tvDay, tvMoney, tvProfit, tvButtom;

        public LockViewHolder(View view) {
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
