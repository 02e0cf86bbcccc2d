/*
 * Shows transfers grouped by exchange in a RecyclerView as one flat list of three row kinds. The
 * constructor and updateData flatten the grouped list into data: a header row for each exchange,
 * then its transfer rows, then a "more" row. getItemViewType picks the row kind from the class of
 * each data element, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it and wires clicks to the OnAction listener. The grouped list is kept alongside data so the
 * share buttons can work out how many rows belong to a header.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.quote.MoreBaen;
import com.welvivia.mytoken.model.quote.OrderMonitorList;
import com.welvivia.mytoken.model.quote.TransferDetailBean;
import com.welvivia.mytoken.tools.Utils;

import java.util.ArrayList;

public class BigTransferAdapter extends RecyclerView.Adapter {
    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder builds a "more" row for any value
     * other than TYPE_TITLE or TYPE_DATA.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_DATA = 2;
    private static final int TYPE_MORE = 3;
    /**
     * Grouped input from the constructor or updateData; after flattening it is read again only by
     * the share click handlers.
     */
    private ArrayList<OrderMonitorList.ExchangeTransfer> list;
    /**
     * Flattened rows in display order: ExchangeTransfer headers, TransferDetailBean rows and
     * MoreBaen rows. RecyclerView positions index straight into this list.
     */
    private ArrayList<Object> data = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Appended upper-cased after each transfer's volume, so it must be non-null when detail rows
     * are bound.
     */
    private String symbol;

    /**
     * Set through setOnAction before rows can be clicked; every click handler calls it directly.
     */
    private OnAction onAction;

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    public BigTransferAdapter(Context context, ArrayList<OrderMonitorList.ExchangeTransfer> list, String symbol) {
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        // initData reads only the list, so assigning symbol afterwards does not affect it.
        initData(list);
        this.symbol = symbol;
    }

    /**
     * For each group, appends the header, then its detail rows, then one MoreBaen; e.g. groups
     * with 3 and 0 transfers give 1+3+1 + 1+0+1 = 7 rows. It never clears data, so callers must
     * start from an empty list.
     */
    private void initData(ArrayList<OrderMonitorList.ExchangeTransfer> list) {
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i));
            for (int j = 0; j < list.get(i).data.size(); j++) {
                // Each detail row is stamped with its group's market_id so onBindViewHolder can
                // check it against "-1".
                list.get(i).data.get(j).outSideMarketId = list.get(i).market_id;
                data.add(list.get(i).data.get(j));
            }
            MoreBaen baen = new MoreBaen();
            OrderMonitorList.ExchangeTransfer item = list.get(i);
            // The "more" row carries the group's id and name so clickMore can report which group
            // was tapped.
            baen.title = "more";
            baen.marketId = item.market_id;
            baen.marketName = item.marketname;
            data.add(baen);
        }
    }

    public void updateData(ArrayList<OrderMonitorList.ExchangeTransfer> data) {
        // Clearing first keeps initData from appending a second copy of the rows.
        this.data.clear();
        this.list = data;
        initData(data);
        // Full refresh, since the row count and the row kinds can all change.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = layoutInflater.inflate(R.layout.item_transfer_title, viewGroup, false);
            return new TitleViewHolder(view);
        } else if (viewType == TYPE_DATA) {
            View v = layoutInflater.inflate(R.layout.item_transfer_detail, viewGroup, false);
            return new BeanViewHolder(v);
        } else {
            // Any view type other than title or data falls through to the "more" layout.
            View v = layoutInflater.inflate(R.layout.item_transfer_more, viewGroup, false);
            return new MoreViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatches on the holder class, which matches the row's data class through
        // getItemViewType, so each cast below holds.
        if (viewHolder instanceof BeanViewHolder) {
            BeanViewHolder holder = (BeanViewHolder) viewHolder;
            final TransferDetailBean item = (TransferDetailBean) data.get(position);
            holder.tvTime.setText(item.order_time);
            // A direction of 1 is shown as inflow, with a plus sign and the rise colour; any other
            // value is shown as outflow, with a minus sign and the fall colour.
            if (item.direction == 1) {
                holder.tvDeriction.setText(ResourceUtils.getResString(R.string.input_money));
            } else {
                holder.tvDeriction.setText(ResourceUtils.getResString(R.string.output_money));
            }
            // Only rows stamped with the group id "-1" show their own markname; in other groups
            // the label is hidden and the header carries the exchange name.
            if ("-1".equals(item.outSideMarketId)) {
                holder.tvExchange.setVisibility(View.VISIBLE);
                holder.tvExchange.setText(item.markname);
            } else {
                holder.tvExchange.setVisibility(View.GONE);
            }
            holder.tvDeriction.setTextColor(Utils.getRiseFallTextColor(item.direction == 1 ? 1 : -1, false));
            // The sign comes from direction, not from amount_usd; the amount is formatted by
            // MoneyUtils.getLargeNumber from its string form.
            holder.tvOnlyInputAmount.setText(item.direction == 1 ? "+" + MoneyUtils.getLargeNumber(String.valueOf(item.amount_usd)) : "-" + MoneyUtils.getLargeNumber(String.valueOf(item.amount_usd)));
            holder.tvOnlyInputNum.setText(MoneyUtils.getLargeNumber(String.valueOf(item.volume)) + symbol.toUpperCase());
            holder.tvOnlyInputAmount.setTextColor(item.direction == 1 ? Utils.getRiseFallTextColor(1, false) : Utils.getRiseFallTextColor(-1, false));
            // A new listener is made on every bind, so a recycled holder reports the item it now
            // shows.
            holder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAction.clickDetail(item);
                }
            });

        } else if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder holder = (TitleViewHolder) viewHolder;
            final OrderMonitorList.ExchangeTransfer exchangeTransfer = (OrderMonitorList.ExchangeTransfer) data.get(position);
            // Header text is the market name followed by totle, formatted through the num string
            // resource.
            holder.tvExchange.setText(exchangeTransfer.marketname + String.format(ResourceUtils.getResString(R.string.num), exchangeTransfer.totle));
            // Night colours are applied only when night mode is on.
            if (SettingHelper.isNightMode()) {
                holder.view1.setBackgroundColor(ResourceUtils.getColor(R.color.line_color_night));
                holder.tvExchange.setTextColor(ResourceUtils.getColor(R.color.kline_title_dark));
                holder.tvInputTitle.setTextColor(ResourceUtils.getColor(R.color.kline_title_dark));
                holder.tvShare.setTextColor(ResourceUtils.getColor(R.color.kline_title_dark));
            }
            // Only a positive inflow gets an explicit plus; zero and negative values are shown as
            // formatted, and the colour follows the sign through getRiseFallTextColor.
            holder.tvOnlyInput.setText(exchangeTransfer.inflow > 0 ? "+" + MoneyUtils.getLargeNumber(String.valueOf(exchangeTransfer.inflow)) : MoneyUtils.getLargeNumber(String.valueOf(exchangeTransfer.inflow)));
            holder.tvOnlyInput.setTextColor(Utils.getRiseFallTextColor(exchangeTransfer.inflow, false));
            holder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index of the "more" row that follows this exchange's detail rows
                    int endIndex = 0;
                    // Finds this header's group by market name and adds its detail count plus one
                    // to the header position. For example, a header at position 5 with 3 transfers
                    // gives endIndex 9, its more row. If no name matches, endIndex stays 0.
                    for (int i = 0; i < list.size(); i++) {
                        if (exchangeTransfer.marketname.equals(list.get(i).marketname)) {
                            endIndex = list.get(i).data.size() + position + 1;
                            break;
                        }
                    }
                    onAction.doShare(position, endIndex);
                }
            });
            // The share icon computes the same range as the share text and reports it the same
            // way.
            holder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int endIndex = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (exchangeTransfer.marketname.equals(list.get(i).marketname)) {
                            endIndex = list.get(i).data.size() + position + 1;
                            break;
                        }
                    }
                    onAction.doShare(position, endIndex);
                }
            });
        } else {
            final MoreViewHolder holder = (MoreViewHolder) viewHolder;
            final MoreBaen item = (MoreBaen) data.get(position);
            // Passes the id and name stored by initData, so the listener knows which group the tap
            // came from.
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAction.clickMore(item.marketId, item.marketName);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Row kind follows the element's class; anything that is neither a TransferDetailBean nor
        // a MoreBaen is treated as a header.
        if (data.get(position) instanceof TransferDetailBean) {
            return TYPE_DATA;
        } else if (data.get(position) instanceof MoreBaen) {
            return TYPE_MORE;
        } else {
            return TYPE_TITLE;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Its fields are package-private and filled by ButterKnife.bind through the matching
     * ViewBinder.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView tvExchange;
        TextView tvOnlyInput;
        TextView tvShare;
        ImageView ivShare;
        LinearLayout llTitle;
        TextView tvInputTitle;
        View view1;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        TextView tvMore;

        public MoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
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

    /**
     * Row click callbacks. doShare receives the header position and the position of that header's
     * more row. clickMore receives the group's id and name. clickDetail receives the tapped
     * transfer.
     */
    public interface OnAction {
        void doShare(int currentIndex, int endIndex);

        void clickMore(String marketId, String marketName);

        void clickDetail(TransferDetailBean item);
    }
}
