/*
 * Shows finished products (ProductsBean.FinishProductsBean) in a RecyclerView, one item_mining row
 * per list entry. The constructor stores the caller's list and the context. onCreateViewHolder
 * inflates a row and caches its views in FinishViewHolder, and onBindViewHolder fills those views
 * from the entry at the given position. loadData swaps in a new list and asks the RecyclerView to
 * rebind. Unlike the other adapters in this package, each row here also gets a finished-state
 * background drawable.
 */
package com.welvivia.mytoken.assets.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.bean.ProductsBean;

import java.util.List;

public class FinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<ProductsBean.FinishProductsBean> mList;
    /**
     * Kept so onBindViewHolder can load the background drawable from the app resources.
     */
    private Context mContext;

    public FinishAdapter(Context context, List<ProductsBean.FinishProductsBean> list) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to the RecyclerView.
        return new FinishViewHolder(inflater.inflate(R.layout.item_mining, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder only ever creates FinishViewHolder.
        FinishViewHolder finishViewHolder = (FinishViewHolder) viewHolder;
        // Concatenating with "" converts the name to a String, so a null name is shown as the text
        // "null".
        finishViewHolder.tvMinTitle.setText(mList.get(i).getName() + "");
        // The label prefix is followed by the start date, a hyphen and the end date, each run
        // through Long.valueOf and formatted by DateFormatUtils.getDate.
        String time = "申请时间:" + DateFormatUtils.getDate(Long.valueOf(mList.get(i).getStartTime())) + "-" +
                DateFormatUtils.getDate(Long.valueOf(mList.get(i).getEndTime()));

        finishViewHolder.tvMinTime.setText(time);
        // Concatenating with "" turns the value into text; if the getter returns an int,
        // setText(int) would instead treat it as a string resource id.
        finishViewHolder.tvDay.setText(mList.get(i).getDays() + "");
        finishViewHolder.tvMoney.setText(mList.get(i).getMaxInvest() + "");
        finishViewHolder.tvProfit.setText(mList.get(i).getMaintainFee() + "");
        finishViewHolder.tvButtom.setText(ResourceUtils.getResString(R.string.mining_btn_finish));
        // The background is set on every bind, so a recycled row always carries it.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.item_mining_finish);
        finishViewHolder.itemMiningLayout.setBackground(drawable);


    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void loadData(List<ProductsBean.FinishProductsBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    class FinishViewHolder extends RecyclerView.ViewHolder {

        TextView tvMinTitle, tvMinTime, tvDay, tvMoney, tvProfit, tvButtom;
        RelativeLayout itemMiningLayout;

        public FinishViewHolder(View view) {
            super(view);

            tvMinTitle = view.findViewById(R.id.tv_min_title);
            tvMinTime = view.findViewById(R.id.tv_min_time);
            tvDay = view.findViewById(R.id.tv_day);
            tvMoney = view.findViewById(R.id.tv_money);
            tvProfit = view.findViewById(R.id.tv_profit);
            tvButtom = view.findViewById(R.id.tv_buttom);
            itemMiningLayout = view.findViewById(R.id.item_mining_layout);
        }
    }
}
