/*
 * Binds mining products (ProductsBean.MiningProductsBean) held in miningList to item_mining rows
 * in a RecyclerView. This is the same bean type MiningAdapter uses, but here the button text is
 * set to the mining_btn_ing string. onCreateViewHolder inflates a row into a ProductViewHolder,
 * and onBindViewHolder fills its text views from the entry at the position. loadData swaps the
 * list and asks for a full rebind.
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

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<ProductsBean.MiningProductsBean> miningList;

    public ProductsAdapter(Context context, List<ProductsBean.MiningProductsBean> list) {
        inflater = LayoutInflater.from(context);
        this.miningList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is given only for its layout params; attachToRoot false leaves adding the row
        // to the RecyclerView.
        return new ProductViewHolder(inflater.inflate(R.layout.item_mining, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because only ProductViewHolder is ever created here.
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        // Concatenating with "" converts the name to a String, so a null name is shown as the text
        // "null".
        productViewHolder.tvMinTitle.setText(miningList.get(i).getName() + "");
        // Both times go through Long.valueOf and DateFormatUtils.getDate and are joined with a
        // hyphen after the label prefix.
        String time = "申请时间:" + DateFormatUtils.getDate(Long.valueOf(miningList.get(i).getStartTime())) + "-" +
                DateFormatUtils.getDate(Long.valueOf(miningList.get(i).getEndTime()));
        productViewHolder.tvMinTime.setText(time);

        // Concatenating with "" makes text; if the getter returns an int, setText(int) would treat
        // it as a resource id.
        productViewHolder.tvDay.setText(miningList.get(i).getDays() + "");
        productViewHolder.tvMoney.setText(miningList.get(i).getMaxInvest() + "");
        productViewHolder.tvProfit.setText(miningList.get(i).getMaintainFee() + "");

        productViewHolder.tvButtom.setText(ResourceUtils.getResString(R.string.mining_btn_ing));

    }

    @Override
    public int getItemCount() {
        // miningList must be non-null when the RecyclerView asks for the count.
        return miningList.size();
    }

    public void loadData(List<ProductsBean.MiningProductsBean> list) {
        // The caller's list is kept by reference; notifyDataSetChanged makes the RecyclerView
        // rebind all visible rows.
        this.miningList = list;
        notifyDataSetChanged();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMinTitle, tvMinTime, tvDay, tvMoney, tvProfit, tvButtom;

        /**
         * Each view is looked up once per inflated row, so binding reuses it.
         */
        public ProductViewHolder(View view) {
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
