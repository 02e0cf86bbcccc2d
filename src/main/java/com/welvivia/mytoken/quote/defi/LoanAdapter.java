/*
 * Binds LoanBean rows into a RecyclerView through a load-more base adapter, using a single data
 * view type. The adapter keeps the caller's list reference, so the owner changes that list in
 * place and then calls notifyDataSetChanged. Each row shows a logo and name, then the chain and
 * locked amount prefixed by the selected currency symbol, then deposit and loan amounts and two
 * 24h changes whose text and color come from the bean. A tap reaches the optional listener only
 * when the row has a usable currency id; otherwise the tap shows a toast.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.LoanBean;

import java.util.ArrayList;

public class LoanAdapter extends LoadMoreAdapter {

    /**
     * The same list object the constructor received, not a copy, so the owner's edits show up on
     * the next notify.
     */
    private ArrayList<LoanBean> dataList;
    /**
     * Package-private. While it is null, every tap shows the "wait" toast.
     */
    OnItemClickListener onItemClickListener;

    /**
     * Receives the adapter position that was bound to the tapped row.
     */
    interface OnItemClickListener {
        void callBack(int position);
    }

    /**
     * Looks up the eight child views of item_loan once per inflated item, so binding only sets
     * text, color and image.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * 代币
         */
        private AppCompatImageView mIvCoin;
        private AppCompatTextView mTvSymbol;
        /**
         * 代币全称
         */
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvMaxPrice;
        /**
         * 24小时涨幅
         */
        private AppCompatTextView mTvUpPercent;
        private AppCompatTextView mTvLoanRange;
        /**
         * 存款金额
         */
        private AppCompatTextView mTvPrice;
        /**
         * 借款金额
         */
        private AppCompatTextView mTvAssistPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvCoin = itemView.findViewById(R.id.iv_coin);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvMaxPrice = itemView.findViewById(R.id.tv_max_price);
            mTvUpPercent = itemView.findViewById(R.id.tv_up_percent);
            mTvLoanRange = itemView.findViewById(R.id.tv_loan_range);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvAssistPrice = itemView.findViewById(R.id.tv_assist_price);
        }
    }

    public LoanAdapter(Context context, ArrayList<LoanBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Skips binding for a missing list, an out-of-range position or a null bean, so a recycled
        // holder keeps whatever it showed before.
        if (dataList == null || dataList.size() == 0 || dataList.size() <= position || position < 0 || dataList.get(position) == null) {
            return;
        }
        // An empty logo shows the default icon and clears the URL the view remembers.
        ImageUtils.getInstance().displayImage(itemViewHolder.mIvCoin, dataList.get(position).logo, 1);
        if (!TextUtils.isEmpty(dataList.get(position).name)) {
            itemViewHolder.mTvSymbol.setText(dataList.get(position).name);
        } else {
            // Every field has an else branch that clears the text, so a recycled holder never
            // keeps the previous row's values.
            itemViewHolder.mTvSymbol.setText("");
        }
        // Builds "chain symbol amount". For example, chain "ETH", symbol "$" and locked "1.2M"
        // give "ETH $1.2M". The space is always appended, so a row with no chain starts with a
        // space.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(dataList.get(position).main_chain_display)) {
            sb.append(dataList.get(position).main_chain_display);
        }
        sb.append(" ");
        // The symbol is read from settings on every bind, so a notifyDataSetChanged after a
        // currency change relabels rows without reloading them.
        if (SettingHelper.getSelectCurrency() != null && !TextUtils.isEmpty(SettingHelper.getSelectCurrency().symbol)) {
            sb.append(SettingHelper.getSelectCurrency().symbol);
        }
        if (!TextUtils.isEmpty(dataList.get(position).locked_24h_usd_display)) {
            sb.append(dataList.get(position).locked_24h_usd_display);
        }
        itemViewHolder.mTvMaxPrice.setText(sb);
        if (!TextUtils.isEmpty(dataList.get(position).deposit_24h_usd_display)) {
            itemViewHolder.mTvPrice.setText(dataList.get(position).deposit_24h_usd_display);
        } else {
            itemViewHolder.mTvPrice.setText("");
        }
        if (!TextUtils.isEmpty(dataList.get(position).loan_24h_usd_display)) {
            itemViewHolder.mTvAssistPrice.setText(dataList.get(position).loan_24h_usd_display);
        } else {
            itemViewHolder.mTvAssistPrice.setText("");
        }
        // Whether deposit_change_24h is present decides between text plus color and clearing. The
        // clearing branch leaves the previous color in place.
        if (!TextUtils.isEmpty(dataList.get(position).deposit_change_24h)) {
            itemViewHolder.mTvUpPercent.setText(dataList.get(position).getPercentText());
            itemViewHolder.mTvUpPercent.setTextColor(dataList.get(position).getPercentTextColor());
        } else {
            itemViewHolder.mTvUpPercent.setText("");
        }
        if (!TextUtils.isEmpty(dataList.get(position).loan_change_24h)) {
            itemViewHolder.mTvLoanRange.setText(dataList.get(position).getRangeText());
            itemViewHolder.mTvLoanRange.setTextColor(dataList.get(position).getRangeTextColor());
        } else {
            itemViewHolder.mTvLoanRange.setText("");
        }
        // The lambda captures the position from this bind and reads the bean from the list at
        // click time.
        itemViewHolder.itemView.setOnClickListener(view -> {
            // An empty id or "0" counts as having no detail page, so the toast is shown instead of
            // the callback.
            if (onItemClickListener != null && !TextUtils.isEmpty(dataList.get(position).currency_id)
                    && !"0".equals(dataList.get(position).currency_id)) {
                onItemClickListener.callBack(position);
            } else {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.access_data_wait));
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_loan, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero data rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses view type 0, so all of them come from onCreateDataViewHolder.
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
