/*
 * Shows monthly profit-and-loss records as a row of bars, one PlRecord per position. Each bar is a
 * PillarView sized from its rate against a shared maximum, with a vertical year-month label.
 * Tapping a bar opens a popup with that month's rate as a percentage and its date, placed using dp
 * offsets converted by dp2px.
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
import com.welvivia.mytoken.investment.view.PillarView;
import com.welvivia.mytoken.investment.view.VerticalTextView;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.PlRecord;
import com.welvivia.mytoken.model.User;

import java.util.List;

public class PillarAdapter extends RecyclerView.Adapter<PillarAdapter.ItemViewHolder> {

    public Context mContext;
    /**
     * Bind passes this value plus 0.05 to every bar as the second argument, so 0.30 becomes 0.35.
     * It is public and can be changed from outside.
     */
    public float maxNum;
    public List<PlRecord> dataList;

    public PillarAdapter(Context context, List<PlRecord> dataList, float num) {
        this.mContext = context;
        this.dataList = dataList;
        this.maxNum = num;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pl_view, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A null list, an out-of-range position or a null record leaves the row unbound and
        // without a click listener.
        if (dataList == null || position >= dataList.size() || position < 0 || dataList.get(position) == null) {
            return;
        }
        holder.mPlView.setNum(dataList.get(position).rate, maxNum + 0.05f);
        holder.mTvRetrat.setText(DateFormatUtils.getYearMonth(dataList.get(position).month_ts));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads dataList when the click happens, using the position captured at bind time.
                showPopWindow(holder.itemView, dataList.get(position).rate, dataList.get(position).month_ts);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void showPopWindow(View view, float num, long date) {
        if (view == null) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_strategy_pop_window, null, false);
        AppCompatTextView mTvRate = contentView.findViewById(R.id.tv_rate);
        AppCompatTextView mTvDate = contentView.findViewById(R.id.tv_date);
        // Only a rate above zero gets the gain colour; zero and negative rates get the loss
        // colour. User.isRedUp() decides which of red and green is which.
        if (num > 0) {
            mTvRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
        } else {
            mTvRate.setTextColor(ResourceUtils.getColor(!User.isRedUp() ? R.color.red : R.color.green));
        }

        // The rate is a fraction, so 0.12 is passed to formatPercent as about 12 before "%" is
        // added.
        mTvRate.setText(MoneyUtils.formatPercent(num * 100) + "%");
        mTvDate.setText(DateFormatUtils.getYearMonth(date));
        // Sizes the popup from dimension resources; the final true makes it focusable.
        PopupWindow popupWindow = new PopupWindow(contentView, ResourceUtils.getDimen(R.dimen.pop_strategy_width),
                ResourceUtils.getDimen(R.dimen.pop_strategy_height), true);
        popupWindow.setTouchable(true);
        int width = dp2px(35f);
        int height = dp2px(160f);
        // Shifts the popup 35dp left and 160dp up from its default drop-down spot under the
        // anchor.
        popupWindow.showAsDropDown(view, -width, -height);
    }


    public int dp2px(float dipValue) {
        if (mContext == null) {
            return 0;
        }
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 35dp at density 3.0 gives
        // 105.5, truncated to 105. A null context returns 0, so the popup opens with no offset.
        return (int) (dipValue * scale + 0.5f);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private PillarView mPlView;
        private VerticalTextView mTvRetrat;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mPlView = itemView.findViewById(R.id.pl_view);
            mTvRetrat = itemView.findViewById(R.id.tv_retrat);
        }
    }
}
