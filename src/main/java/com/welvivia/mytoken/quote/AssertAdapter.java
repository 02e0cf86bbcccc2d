/*
 * Lists asset book summaries in a RecyclerView, one row each, showing the book name, total value,
 * total earnings, today's change and a percent. Row text colours follow the night mode setting
 * read once in the constructor. When isHide is set, rows show a hide tip instead of the figures.
 * setData and setHide change state and redraw every row, and tapping any row records a click event
 * and opens AssetMainActivity.
 */
package com.welvivia.mytoken.quote;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.coinasset.AssetMainActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AssetSummary;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class AssertAdapter extends RecyclerView.Adapter {
    /**
     * The list is taken from the caller as is, so setData may clear a list the caller still holds.
     */
    private ArrayList<AssetSummary> list;
    LayoutInflater inflater;
    private boolean isHide = false; //是否隐藏资产
    /**
     * Read only in the constructor; a night mode change afterwards is not picked up by this
     * adapter.
     */
    private boolean isNight = false;

    public AssertAdapter(Context context, ArrayList<AssetSummary> list, boolean isHide) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.isHide = isHide;
        isNight = SettingHelper.isNightMode();
    }

    public void setData(ArrayList<AssetSummary> data) {
        // The old list is cleared before the swap. Passing the list already held leaves it
        // untouched.
        if (list != null && list != data)
            list.clear();
        // data must not be null, since getItemCount calls size on it.
        list = data;
        notifyDataSetChanged();
    }

    /**
     * Triggers a full rebind so every row switches between the figures and the hide tip.
     */
    public void setHide(boolean isHide) {
        this.isHide = isHide;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the item layout's params apply and
        // RecyclerView adds the view itself.
        return new BeanHolder(inflater.inflate(R.layout.item_account_assert, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to BeanHolder holds.
        BeanHolder beanHolder = (BeanHolder) holder;
        beanHolder.tvAccountName.setText(list.get(position).assetBookName);

        // Colours are set on every bind because a recycled holder keeps the colours of its last
        // row.
        if (isNight) {
            beanHolder.tvAccountName.setTextColor(ResourceUtils.getColor(R.color.kline_title_dark));
            beanHolder.tvTotalAsset.setTextColor(ResourceUtils.getColor(R.color.kline_title_dark));
            beanHolder.tvTotalProfit.setTextColor(ResourceUtils.getColor(R.color.kline_title_dark));
            beanHolder.tvTodayProfit.setTextColor(ResourceUtils.getColor(R.color.kline_title_dark));
            beanHolder.tvTotalProfitPercent.setTextColor(ResourceUtils.getColor(R.color.kline_title_dark));
        } else {
            beanHolder.tvAccountName.setTextColor(ResourceUtils.getColor(R.color.black));
            beanHolder.tvTotalAsset.setTextColor(ResourceUtils.getColor(R.color.black));
            beanHolder.tvTotalProfit.setTextColor(ResourceUtils.getColor(R.color.black));
            beanHolder.tvTodayProfit.setTextColor(ResourceUtils.getColor(R.color.black));
            beanHolder.tvTotalProfitPercent.setTextColor(ResourceUtils.getColor(R.color.black));
        }

        // Each label is its resource text followed by either the hide tip or the row value. For
        // example, the asset label is joined with the hide tip here, or with
        // getTotalValueAccount() below.
        if (isHide) {
            beanHolder.tvTotalAsset.setText(ResourceUtils.getResString(R.string.asset) + ResourceUtils
                    .getResString(R.string.asset_hide_tip));
            beanHolder.tvTotalProfit.setText(ResourceUtils.getResString(R.string.total_earn) + ResourceUtils
                    .getResString(R.string.asset_hide_tip));
            beanHolder.tvTodayProfit.setText(ResourceUtils.getResString(R.string.today_earn) + ResourceUtils
                    .getResString(R.string.asset_hide_tip));
            beanHolder.tvTotalProfitPercent.setText(ResourceUtils
                    .getResString(R.string.total_percent) + ResourceUtils
                    .getResString(R.string.asset_hide_tip));
        } else {
            // Values are joined as returned by the AssetSummary getters, with no formatting in
            // this adapter.
            beanHolder.tvTotalAsset.setText(ResourceUtils
                    .getResString(R.string.asset) + list.get(position).getTotalValueAccount());
            beanHolder.tvTotalProfit.setText(ResourceUtils
                    .getResString(R.string.total_earn) + list.get(position).getTotalEarn());
            beanHolder.tvTodayProfit.setText(ResourceUtils
                    .getResString(R.string.today_earn) + list.get(position).getChangeTodayValues());
            beanHolder.tvTotalProfitPercent.setText(ResourceUtils
                    .getResString(R.string.total_percent) + list.get(position).getNestSortPercent());

        }
    }

    @Override
    public int getItemCount() {
        // Row count is simply the list size; there are no header or footer rows.
        return list.size();
    }

    /**
     * Inner, not static, class. Its fields are filled by the generated view binder in the
     * constructor.
     */
    class BeanHolder extends RecyclerView.ViewHolder {

        public BeanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener ignores the row position, so every row opens the same
            // AssetMainActivity. FLAG_ACTIVITY_NEW_TASK lets the start work from a context that
            // may not be an activity.
            itemView.setOnClickListener(v -> {
                Umeng.setCoinAssetClick();
                v.getContext().startActivity(new Intent(v.getContext(), AssetMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            });
        }

        /**
         * These fields are null until ButterKnife.bind runs in the constructor above.
         */
        TextView tvAccountName;
        TextView tvTotalAsset;
        TextView tvTotalProfit;
        TextView tvTodayProfit;
        TextView tvTotalProfitPercent;
    }
}
