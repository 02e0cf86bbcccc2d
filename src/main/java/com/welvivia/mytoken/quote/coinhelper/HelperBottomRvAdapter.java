/*
 * Renders at most ten rows of BottomHelper.BottomDetails in one of three row layouts, chosen from
 * the key string alone: "change_up" and "change_down" use the price-change layout, "turnover_rate"
 * uses the turnover layout, and any other key uses the money-flow layout. onCreateViewHolder and
 * onBindViewHolder both dispatch on getItemViewType, so every row of one adapter has the same
 * type. Each bound row passes a click to the listener set through setOnItemClickListener as com_id
 * and market_id. setData swaps in a new list and redraws everything.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.BottomHelper;
import com.welvivia.mytoken.model.User;

import java.util.List;

public class HelperBottomRvAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and may be null, in which case getItemCount reports no rows.
     */
    private List<BottomHelper.BottomDetails> dataList;
    private Context mContext;
    /**
     * Fixed at construction and compared with equals in getItemViewType, so it must not be null.
     */
    private String key;

    public HelperBottomRvAdapter(Context mContext, List<BottomHelper.BottomDetails> dataList, String key) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.key = key;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 maps to item_bottom_helper, type 2 to item_turnover, and any other value to
        // item_flow_input_output, matching the values getItemViewType returns.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_helper, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_turnover, parent, false);
            return new ItemTurnoverHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_input_output, parent, false);
            return new ItemFlowHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder to the class created for the same type in
        // onCreateViewHolder; since the type comes only from key, the casts line up for every
        // position.
        if (getItemViewType(position) == 1) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            // A null entry returns before anything is set, so the row keeps whatever a recycled
            // holder last showed.
            if (dataList.get(position) == null) {
                return;
            }
            // The click is passed on only when a listener is set and both market_id and com_id are
            // non-empty; the listener receives com_id first, then market_id.
            mHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null && !TextUtils.isEmpty(dataList.get(position).market_id) && !TextUtils.isEmpty(dataList.get(position).com_id)) {
                    onItemClickListener.OnClick(dataList.get(position).com_id, dataList.get(position).market_id);
                }
            });
            // Every field below is written only when its string is non-empty, so a missing value
            // leaves the view's current text in place.
            if (!TextUtils.isEmpty(dataList.get(position).rank)) {
                if (dataList.get(position).rank.length() == 1) {
                    mHolder.mTvRank.setText(dataList.get(position).rank);
                } else {
                    mHolder.mTvRank.setText(dataList.get(position).rank);
                }
            }
            if (!TextUtils.isEmpty(dataList.get(position).logo)) {
                ImageUtils.getInstance().displayImage(mHolder.mIvIcon, dataList.get(position).logo, 1);
            }
            if (!TextUtils.isEmpty(dataList.get(position).symbol)) {
                mHolder.mTvCoinName.setText(dataList.get(position).symbol);
            }
            if (!TextUtils.isEmpty(dataList.get(position).price_display)) {
                mHolder.mTvIndex.setText(DataFormatUtils.formatPrice(dataList.get(position).price_display));
            }
            if (!TextUtils.isEmpty(dataList.get(position).getIncrease())) {
                mHolder.mTvRange.setText(dataList.get(position).getIncrease());
                // The color comes from the model's getTextColor2 and is set together with the
                // text, so a row with no increase also keeps its previous color.
                mHolder.mTvRange.setTextColor(dataList.get(position).getTextColor2());
            }
        } else if (getItemViewType(position) == 2) {
            ItemTurnoverHolder mHolder = (ItemTurnoverHolder) holder;
            if (dataList.get(position) == null) {
                return;
            }
            mHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null && !TextUtils.isEmpty(dataList.get(position).market_id) && !TextUtils.isEmpty(dataList.get(position).com_id)) {
                    onItemClickListener.OnClick(dataList.get(position).com_id, dataList.get(position).market_id);
                }
            });
            if (!TextUtils.isEmpty(dataList.get(position).rank)) {
                if (dataList.get(position).rank.length() == 1) {
                    mHolder.mTvRank.setText(dataList.get(position).rank);
                } else {
                    mHolder.mTvRank.setText(dataList.get(position).rank);
                }
            }
            if (!TextUtils.isEmpty(dataList.get(position).logo)) {
                ImageUtils.getInstance().displayImage(mHolder.mIvIcon, dataList.get(position).logo, 1);
            }
            if (!TextUtils.isEmpty(dataList.get(position).symbol)) {
                mHolder.mTvName.setText(dataList.get(position).symbol);
            }
            if (!TextUtils.isEmpty(String.valueOf(dataList.get(position).price_display))) {
                mHolder.mTvIndex.setText(DataFormatUtils.formatPrice(dataList.get(position).price_display));
            }
            if (!TextUtils.isEmpty(dataList.get(position).getIncrease())) {
                mHolder.mTvIndexRate.setText(dataList.get(position).getIncrease());
                mHolder.mTvIndexRate.setTextColor(dataList.get(position).getTextColor2());

            }
            // Flow rate and turnover are written without an emptiness check; the turnover gets a
            // percent sign appended, so a turnover of 3.5 shows as 3.5%.
            mHolder.mTvCirculation.setText(dataList.get(position).getFlowRate());
            mHolder.mTvTurover.setText(dataList.get(position).tumover_rate_display + "%");
        } else {
            ItemFlowHolder mHolder = (ItemFlowHolder) holder;
            if (dataList.get(position) == null) {
                return;
            }
            mHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null && !TextUtils.isEmpty(dataList.get(position).market_id) && !TextUtils.isEmpty(dataList.get(position).com_id)) {
                    onItemClickListener.OnClick(dataList.get(position).com_id, dataList.get(position).market_id);
                }
            });
            if (!TextUtils.isEmpty(dataList.get(position).rank)) {
                if (dataList.get(position).rank.length() == 1) {
                    mHolder.mTvRank.setText(dataList.get(position).rank);
                } else {
                    mHolder.mTvRank.setText(dataList.get(position).rank);
                }
            }
            if (!TextUtils.isEmpty(dataList.get(position).symbol)) {
                mHolder.mTvSymbol.setText(dataList.get(position).symbol);
            }
            // The text is net_display, while the color is chosen from the numeric net field; a net
            // of zero counts as non-negative.
            if (!TextUtils.isEmpty(dataList.get(position).net_display)) {
                mHolder.mTvMoneyFlow.setText(dataList.get(position).net_display);
                if ("ethereum_order_monitor".equals(key)) {
                    // Colors are inverted relative to the other lists
                    if (dataList.get(position).net < 0.0) {
                        // With red-up off, a net of -5 shows in text_green2; with red-up on, the
                        // same net shows in text_red2.
                        if (!User.isRedUp()) {
                            mHolder.mTvMoneyFlow.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                        } else {
                            mHolder.mTvMoneyFlow.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                        }

                    } else {
                        if (!User.isRedUp()) {
                            mHolder.mTvMoneyFlow.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                        } else {
                            mHolder.mTvMoneyFlow.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                        }
                    }
                } else {
                    // Here a negative net is green when User.isRedUp() is true and red otherwise,
                    // so with red-up on, a net of -5 shows in text_green2 and a net of 0 or more
                    // shows in text_red2.
                    if (dataList.get(position).net < 0.0) {
                        if (User.isRedUp()) {
                            mHolder.mTvMoneyFlow.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                        } else {
                            mHolder.mTvMoneyFlow.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                        }
                    } else {
                        if (User.isRedUp()) {
                            mHolder.mTvMoneyFlow.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                        } else {
                            mHolder.mTvMoneyFlow.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                        }
                    }
                }
            }
            // Price and percent are always written, whatever the net_display check found.
            mHolder.mTvPrice.setText(dataList.get(position).getPriceAndPercent());
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at ten rows: 25 entries show 10, 4 entries show 4, and a null list shows
        // none.
        return dataList == null ? 0 : Math.min(dataList.size(), 10);
    }

    @Override
    public int getItemViewType(int position) {
        // position is not used; the type depends only on key, so a key such as "change_up" gives
        // type 1 for every row.
        if (key.equals("change_up") || key.equals("change_down")) {
            return 1;
        } else if (key.equals("turnover_rate")) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Caches the views of item_bottom_helper for type-1 rows.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvRank;
        private AppCompatImageView mIvIcon;
        private AppCompatTextView mTvCoinName;
        private AppCompatTextView mTvRange;
        private AppCompatTextView mTvIndex;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            mTvRank = view.findViewById(R.id.tv_rank);
            mIvIcon = view.findViewById(R.id.iv_icon);
            mTvCoinName = view.findViewById(R.id.tv_coin_name);
            mTvRange = view.findViewById(R.id.tv_range);
            mTvIndex = view.findViewById(R.id.tv_index);
        }
    }

    /**
     * Caches the views of item_turnover for type-2 rows, including the auto-resizing turnover
     * text.
     */
    class ItemTurnoverHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvRank;
        private ImageView mIvIcon;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvCirculation, mTvIndex, mTvIndexRate;
        private AutoResizeTextView mTvTurover;

        public ItemTurnoverHolder(@NonNull View view) {
            super(view);
            mTvRank = view.findViewById(R.id.tv_rank);
            mIvIcon = view.findViewById(R.id.iv_icon);
            mTvName = view.findViewById(R.id.tv_name);
            mTvCirculation = view.findViewById(R.id.tv_circulation);
            mTvIndex = view.findViewById(R.id.tv_index);
            mTvIndexRate = view.findViewById(R.id.tv_index_rate);
            mTvTurover = view.findViewById(R.id.tv_turover);
        }
    }

    /**
     * Caches the views of item_flow_input_output for rows of any other key; this layout shows no
     * logo.
     */
    class ItemFlowHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvRank;
        private AppCompatTextView mTvSymbol;
        private AutoResizeTextView mTvPrice;
        private AutoResizeTextView mTvMoneyFlow;

        public ItemFlowHolder(@NonNull View view) {
            super(view);
            mTvRank = view.findViewById(R.id.tv_rank);
            mTvSymbol = view.findViewById(R.id.tv_symbol);
            mTvPrice = view.findViewById(R.id.tv_price);
            mTvMoneyFlow = view.findViewById(R.id.tv_money_flow);
        }
    }

    /**
     * Optional; each click handler reads this field at click time, so it can be set after rows are
     * bound.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onActionListener) {
        this.onItemClickListener = onActionListener;
    }

    interface OnItemClickListener {
        /**
         * Receives the clicked row's com_id and market_id, both non-empty.
         */
        void OnClick(String com_id, String market_id);
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row; the ten-row cap still
     * applies, and passing null empties the list.
     */
    public void setData(List<BottomHelper.BottomDetails> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
