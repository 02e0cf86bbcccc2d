/*
 * Lists one row per RetreatRecord, each drawing its max_rate in a RetracementView next to the
 * record's month in vertical text. Each row is inflated from one layout, and ItemViewHolder keeps
 * its two views. Tapping a row opens a focusable popup under that row's RetracementView showing
 * the rate as a colored percentage and the month. dp2px turns the popup's dp offsets into pixels
 * using the adapter's Context.
 */
package com.welvivia.mytoken.investment.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.investment.view.RetracementView;
import com.welvivia.mytoken.investment.view.VerticalTextView;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.RetreatRecord;
import com.welvivia.mytoken.model.User;

import java.util.List;

public class RetreatAdapter extends RecyclerView.Adapter<RetreatAdapter.ItemViewHolder> {

    public Context mContext;
    /**
     * The list is read on every bind and every count; a null list is treated as empty.
     */
    private List<RetreatRecord> dataList;
    private float maxNum;

    public RetreatAdapter(Context context, List<RetreatRecord> dataList,float maxNum) {
        this.mContext = context;
        this.dataList = dataList;
        this.maxNum = maxNum;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_retreacement_view, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Positions outside the list and null entries leave the recycled row unchanged instead of
        // throwing.
        if (dataList == null || position >= dataList.size() || position < 0 || dataList.get(position) == null) {
            return;
        }


        // The first argument is 1 for every row; only max_rate changes from row to row.
        holder.mRvRetrat.setNum(1, dataList.get(position).max_rate);

        holder.mTvRetrat.setText(DateFormatUtils.getYearMonth(dataList.get(position).month_ts));

        // The listener reads the record at the position captured when this row was bound.
        holder.itemView.setOnClickListener(
                view -> {
                    showPopWindow(holder.mRvRetrat, dataList.get(position).max_rate, dataList.get(position).month_ts);

                }
        );


    }

    /**
     * 选中弹窗
     */
    public void showPopWindow(View tab, float rate, long date) {
        // Without an anchor view there is nothing to place the popup under, so nothing is shown.
        if (tab == null) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_strategy_pop_window, null, false);

        AppCompatTextView rateTv = view.findViewById(R.id.tv_rate);

        AppCompatTextView dateTV = view.findViewById(R.id.tv_date);
        // A positive rate gets the up color, and a zero or negative rate gets the down color.
        // User.isRedUp decides whether up is red or green, so the two branches always pick
        // opposite colors.
        if (rate > 0) {
            rateTv.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
        } else {
            rateTv.setTextColor(ResourceUtils.getColor(!User.isRedUp() ? R.color.red : R.color.green));
        }
        // The rate is a fraction: 0.125 is passed to formatPercent as 12.5, and a percent sign is
        // appended.
        rateTv.setText(MoneyUtils.formatPercent((rate) * 100) + "%");
        dateTV.setText(DateFormatUtils.getYearMonth(date));

        // The final true makes the popup focusable; its width and height come from two dimension
        // resources.
        PopupWindow mPopupWindow = new PopupWindow(view, ResourceUtils.getDimen(R.dimen.pop_strategy_width),
                ResourceUtils.getDimen(R.dimen.pop_strategy_height), true);
        // 设置PopupWindow可触摸
        mPopupWindow.setTouchable(true);

        // 显示在tab的下方
        mPopupWindow.showAsDropDown(tab, -dp2px(35), -dp2px(130));

    }


    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: at density 2.75, 130
     * dp gives 357.5 + 0.5 = 358. Returns 0 when there is no Context.
     */
    public int dp2px(float dpVal) {
        if (mContext == null) return 0;
        return (int) (dpVal * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private RetracementView mRvRetrat;

        private VerticalTextView mTvRetrat;

        public ItemViewHolder(View view) {
            super(view);
            mRvRetrat = view.findViewById(R.id.rv_retrat);
            mTvRetrat = view.findViewById(R.id.tv_retrat);
        }
    }
}
