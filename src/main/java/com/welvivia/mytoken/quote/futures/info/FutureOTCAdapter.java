/*
 * Shows grouped futures price-difference data in a RecyclerView as one flat list of header rows
 * and item rows. The constructor flattens each group into a TypeData holding its future_symbol as
 * title, followed by one TypeData per bean in that group. getItemViewType reads each entry's type,
 * onCreateViewHolder inflates a title or item layout from it, and onBindViewHolder fills the
 * holder by position. Tapping an item row passes that bean's exchange id, contract id, symbol and
 * anchor to the OnAction callback.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.model.futures.FutureOTCBean;
import com.welvivia.mytoken.model.futures.FutureOTCListBean;

import java.util.ArrayList;

public class FutureOTCAdapter extends RecyclerView.Adapter {

    /**
     * Flattened rows in display order; each entry carries either a title or a bean.
     */
    private ArrayList<TypeData> list;
    private LayoutInflater inflater;

    /**
     * View type codes returned by TypeData.getType and compared in onCreateViewHolder.
     */
    private static final int TITLE = 1;
    private static final int ITEM = 2;
    private OnAction onAction;

    public FutureOTCAdapter(Context context, ArrayList<FutureOTCListBean> list, OnAction action) {
        inflater = LayoutInflater.from(context);
        initData(list);
        this.onAction = action;
    }

    private void initData(ArrayList<FutureOTCListBean> list) {
        // Builds the list only when it does not exist yet, so a later call keeps the first data.
        // Example: group A with two beans and group B with one give five rows: A, bean, bean, B,
        // bean. The input list and every group's list must be non-null.
        if (this.list == null) {
            this.list = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                TypeData typeData = new TypeData();
                typeData.title = list.get(i).future_symbol;
                this.list.add(typeData);
                for (int j = 0; j < list.get(i).list.size(); j++) {
                    TypeData item = new TypeData();
                    item.bean = list.get(i).list.get(j);
                    this.list.add(item);
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TITLE gets the item layout.
        if (viewType == TITLE)
            return new TitleHolder(inflater.inflate(R.layout.item_future_title, parent, false));
        else
            return new BeanHolder(inflater.inflate(R.layout.item_future_diff, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item rows show the percent change with a plus sign added unless the text already starts
        // with a minus, so "1.5" shows as "+1.5%" and "-2" as "-2%". Background and text color
        // come from the bean, and both price differences go through DataFormatUtils.formatPrice.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).tvTitle.setText(list
                    .get(position).title);
        } else if (holder instanceof BeanHolder) {
            ((BeanHolder) holder).name.setText(list.get(position).bean.contract_type_msg);
            ((BeanHolder) holder).tvPercent.setText((list
                    .get(position).bean.otc_percent_change.startsWith("-") ? "" : "+") + list
                    .get(position).bean.otc_percent_change + "%");
            ((BeanHolder) holder).tvPercent.setBackground(list
                    .get(position).bean.getUpDrawable());
            ((BeanHolder) holder).tvPercent.setTextColor(list
                    .get(position).bean.getColor());
            ((BeanHolder) holder).tvPriceDiff.setText(DataFormatUtils.formatPrice(list
                    .get(position).bean.otc_change_price_display));
            ((BeanHolder) holder).tvPriceUsdDiff.setText(DataFormatUtils.formatPrice(list
                    .get(position).bean.hr_otc_change_price_display));
            ((BeanHolder) holder).itemView.setOnClickListener(view -> onAction.itemClick(list
                    .get(position).bean.exchange_id, list
                    .get(position).bean.id, list
                    .get(position).bean.future_symbol, list
                    .get(position).bean.future_anchor));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Header row holder; tvTitle is filled by the TitleHolder view binder during construction.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Item row holder; its four text views are filled by the BeanHolder view binder during
     * construction.
     */
    class BeanHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView tvPriceDiff;
        TextView tvPriceUsdDiff;
        TextView tvPercent;

        public BeanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One flattened row: a header when title is set, otherwise an item backed by bean.
     */
    public class TypeData {
        public String title;
        public FutureOTCBean bean;

        /**
         * Only a non-empty title makes a header; item entries never set title, so they report
         * ITEM.
         */
        public int getType() {
            if (!TextUtils.isEmpty(title))
                return TITLE;
            else return ITEM;
        }
    }

    /**
     * Called from an item row's click listener, so it runs on the main thread, with the four
     * fields of that row's bean.
     */
    public interface OnAction {
        /**
         * 跳转详情
         *
         * @param exchange_id 交易所ID
         * @param id          期货ID
         * @param symbol      币种
         * @param anchor      结算币种
         */
        void itemClick(String exchange_id, String id, String symbol, String anchor);
    }
}
