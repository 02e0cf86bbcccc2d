/*
 * Shows price options as selectable cards, one per StrategyProductBean, and marks the row at index
 * as selected. The selection lives only in index: setRefresh replaces it and rebinds every row.
 * Taps are only reported through OnItemClickListener, so the highlight moves only when the owner
 * calls setRefresh. The night-mode flag, read at construction, picks the background of unselected
 * cards.
 */
package com.welvivia.mytoken.investment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.StrategyProductBean;

import java.util.List;

public class StrategyProductListAdapter extends RecyclerView.Adapter<StrategyProductListAdapter.ItemViewHolder> {

    private Context mContext;
    private List<StrategyProductBean> dataList;
    /**
     * Position of the selected row; a value outside the list, such as -1, selects no row.
     */
    private int index;
    /**
     * Read once in the constructor; a later mode change is seen only if this field is set again.
     */
    public boolean isNight;


    public StrategyProductListAdapter(Context context, List<StrategyProductBean> dataList, int index) {
        this.mContext = context;
        this.dataList = dataList;
        this.index = index;
        isNight = SettingHelper.isNightMode();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_investment_price, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Out-of-range positions and null items leave the row untouched.
        if (dataList == null || position < 0 || position >= dataList.size() || dataList.get(position) == null)
            return;

        // The selected row gets the checked card, the check icon and red price and unit text.
        // Other rows get the day or night card and have the icon hidden.
        if (index == position) {
            holder.mRlLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_strategy_checked));
            holder.mIvChecked.setVisibility(View.VISIBLE);
            holder.mTvNum.setTextColor(ResourceUtils.getColor(R.color.text_red));
            holder.mTvUnit.setTextColor(ResourceUtils.getColor(R.color.text_red));
        } else {
            if (isNight){
                holder.mRlLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_investment_pricenight));
            }else {
                holder.mRlLayout.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_investment_price));
            }
            holder.mIvChecked.setVisibility(View.GONE);
        }

        StrategyProductBean bean = dataList.get(position);
        // An empty price leaves whatever text the recycled view already shows.
        if (!TextUtils.isEmpty(bean.current_price)) {
            holder.mTvNum.setText(bean.current_price);
        }

        // period is a month count held as a string. "1" gives units + "/月", while "3" gives units
        // + "/3月", and the struck-through original price uses the same suffix.
        if ("1".equals(bean.period)) {
            holder.mTvUnit.setText(bean.units + "/月");
            holder.mTvOldPrice.setText("原价:" + bean.origin_price + bean.units + "/月");
        } else {
            holder.mTvUnit.setText(bean.units + "/" + bean.period + "月");
            holder.mTvOldPrice.setText("原价:" + bean.origin_price + bean.units + "/" + bean.period + "月");
        }
        // The strike-through flag is added to the paint's existing flags.
        holder.mTvOldPrice.getPaint().setFlags(holder.mTvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // Reports the position bound into this row; with no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener == null) {
                return;
            }
            onItemClickListener.CallBack(position);
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvNum, mTvUnit, mTvOldPrice;


        private RelativeLayout mRlLayout;

        private ImageView mIvChecked;

        public ItemViewHolder(View view) {
            super(view);
            mTvNum = view.findViewById(R.id.tv_num);

            mTvUnit = view.findViewById(R.id.tv_unit);

            mTvOldPrice = view.findViewById(R.id.tv_old_price);

            mRlLayout = view.findViewById(R.id.rl_layout);

            mIvChecked = view.findViewById(R.id.iv_checked);
        }
    }


    /**
     * Moves the selection and redraws all rows, so the old and the new selected cards both update.
     */
    public void setRefresh(int index) {

        this.index = index;
        notifyDataSetChanged();
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface OnItemClickListener {
        public void CallBack(int index);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    OnItemClickListener onItemClickListener;

}
