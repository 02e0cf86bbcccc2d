/*
 * Feeds the big-transfer list to a RecyclerView through LoadMoreAdapter, showing two kinds of row
 * from one list of TransferDetailBean: date headers, marked by a non-empty time, and transfer
 * rows. getDataViewType picks the kind, onCreateDataViewHolder inflates the matching layout, and
 * onBindDataViewHolder fills it. The list is the same object the activity appends to, so new rows
 * appear once the activity calls notifyDataSetChanged. Detail taps go to the OnAction set through
 * setOnAction.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.quote.TransferDetailBean;
import com.welvivia.mytoken.tools.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BigTransferActivityAdapter extends LoadMoreAdapter {
    private LayoutInflater layoutInflater;
    private ArrayList<TransferDetailBean> list;
    private static final String DATE_FORMAT_TIME = "HH:mm";
    private String symbol;

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    /**
     * Must be set before any detail tap, or the click listener dereferences null.
     */
    private OnAction onAction;
    /**
     * A value of -1 means all markets, so each row also shows its exchange name.
     */
    private String marketId;

    public BigTransferActivityAdapter(Context context, ArrayList<TransferDetailBean> list, String symbol, String marketId) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.marketId = marketId;
        this.symbol = symbol;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BeanViewHolder) {
            final BeanViewHolder beanViewHolder = ((BeanViewHolder) holder);
            final TransferDetailBean detailBean = list.get(position);
            // A new formatter on each bind shows order_time, given in seconds, as hours and
            // minutes in the default time zone.
            SimpleDateFormat timeFormat = new SimpleDateFormat(DATE_FORMAT_TIME);
            beanViewHolder.tvTime.setText(timeFormat.format(Long.parseLong(detailBean.order_time) * 1000L));
            // Direction 1 is shown as inflow with the rise color; every other value is shown as
            // outflow with the fall color.
            if (detailBean.direction == 1) {
                beanViewHolder.tvDeriction.setText(ResourceUtils.getResString(R.string.input_money));
                beanViewHolder.tvDeriction.setTextColor(Utils.getRiseFallTextColor(1.0, false));
                beanViewHolder.tvOnlyInputAmount.setTextColor(Utils.getRiseFallTextColor(1.0, false));
            } else {
                beanViewHolder.tvDeriction.setText(ResourceUtils.getResString(R.string.output_money));
                beanViewHolder.tvDeriction.setTextColor(Utils.getRiseFallTextColor(-1.0, false));
                beanViewHolder.tvOnlyInputAmount.setTextColor(Utils.getRiseFallTextColor(-1.0, false));
            }
            // Only the night color is set here; no background is applied when night mode is off.
            if (SettingHelper.isNightMode()) {
                beanViewHolder.llItem.setBackgroundColor(ResourceUtils.getColor(R.color.bg_card_night));
            }
            if ("-1".equals(marketId)) {
                beanViewHolder.tvExchange.setVisibility(View.VISIBLE);
                beanViewHolder.tvExchange.setText(detailBean.marketname);
            } else {
                beanViewHolder.tvExchange.setVisibility(View.GONE);
            }
            beanViewHolder.tvOnlyInputAmount.setText(MoneyUtils.getLargeNumber(String.valueOf(detailBean.amount_usd)));
            // The volume text gets the upper-cased symbol appended, so symbol must not be null.
            beanViewHolder.tvOnlyInputNum.setText(MoneyUtils.getLargeNumber(String.valueOf(detailBean.volume)) + symbol.toUpperCase());
            // The listener captures this row's bean, so a recycled holder gets a new listener for
            // its new bean on each bind.
            beanViewHolder.tvShare.setOnClickListener(v -> onAction.clickDetail(detailBean));
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = ((TitleViewHolder) holder);
            TransferDetailBean detailBean = list.get(position);
            titleViewHolder.tvTime.setText(detailBean.time);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // 3 为日期标题行
        if (viewType == 3) {
            // Date header rows use the news flash date layout; every other type gets the transfer
            // detail layout.
            return new TitleViewHolder(layoutInflater.inflate(R.layout.view_item_news_flash_date, parent, false));
        } else {
            return new BeanViewHolder(layoutInflater.inflate(R.layout.item_transfer_detail, parent, false));
        }
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    protected int getDataViewType(int position) {
        // Rows with null or empty time are type 2 transfer rows; headers built by the activity
        // have time set and are type 3.
        return TextUtils.isEmpty(list.get(position).time) ? 2 : 3;
    }

    class BeanViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvDeriction;
        AppCompatTextView tvOnlyInputAmount;
        TextView tvOnlyInputNum;
        TextView tvShare;
        TextView tvExchange;
        LinearLayout llItem;

        public BeanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAction {
        void clickDetail(TransferDetailBean bean);
    }
}
