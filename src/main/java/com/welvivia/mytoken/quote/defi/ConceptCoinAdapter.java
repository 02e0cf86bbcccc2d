/*
 * Binds concept-coin rows into a load-more list, using a separate layout for items whose
 * contract_id is "999". A call to notifyDataSetChanged(false) refreshes the rows and, one second
 * later, sets last_change to 0 on every item and refreshes again with true, which schedules
 * nothing further. Row taps go to an ItemOnClickLister by position, taps on the change label call
 * CoinDetailActivity.toKlineDetail, and onDestroy drops any pending reset.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.welvivia.mytoken.base.ui.adapter.LoadMoreWithRefreshAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.model.ConceptCoinBean;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ConceptCoinAdapter extends LoadMoreWithRefreshAdapter {

    /**
     * Public and shared by reference with the caller; RefreshUiHandler keeps the list held here
     * when it is first created.
     */
    public ArrayList<ConceptCoinBean> dataList;
    /**
     * On any message it receives, clears last_change on every item and refreshes the rows, the
     * same work RefreshUiHandler does.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dataList == null) {
                return;
            }
            for (ConceptCoinBean conceptCoinBean : dataList) {
                //动画播放完毕清除变化
                conceptCoinBean.last_change = 0;
            }
            notifyDataSetChanged(true);
        }
    };

    ItemOnClickLister itemOnClickLister;

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvCoin;
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvMaxPrice;
        private AutoResizeTextView mTvUpPercent;
        private AppCompatTextView mTvPrice;
        private AppCompatTextView mTvAssistPrice;
        private ImageView mImgTagKline;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvCoin = itemView.findViewById(R.id.iv_coin);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvMaxPrice = itemView.findViewById(R.id.tv_max_price);
            mTvUpPercent = itemView.findViewById(R.id.tv_up_percent);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvAssistPrice = itemView.findViewById(R.id.tv_assist_price);
            mImgTagKline = itemView.findViewById(R.id.img_tag_kline);
        }
    }

    public ConceptCoinAdapter(Context context, ArrayList<ConceptCoinBean> list) {
        super(context);
        this.dataList = list;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 4 inflates another layout but still uses ItemViewHolder, whose views are looked up
        // by the same ids.
        if (viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.view_pair_high_risk, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_concept_coin, parent, false);
        }
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataViewType(int position) {
        // The bounds check gives type 0 to out-of-range positions instead of throwing.
        if (position >= 0 && position < dataList.size() && "999".equals(dataList.get(position).contract_id)) {
            return 4;
        }
        return 0;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        // An item with a null logo is not bound at all, so the row keeps what the recycled holder
        // showed before; an empty logo only clears the image.
        if (dataList == null || dataList.get(position).logo == null) {
            return;
        }
        if (!TextUtils.isEmpty(dataList.get(position).logo)) {
            ImageUtils.getInstance().displayImage(holder.mIvCoin, dataList.get(position).logo, 1);
        } else {
            holder.mIvCoin.setImageDrawable(null);
        }

        // An empty field clears the holder's previous text, so a recycled row does not show old
        // values.
        if (!TextUtils.isEmpty(dataList.get(position).symbol)) {
            holder.mTvSymbol.setText(dataList.get(position).symbol);
        } else {
            holder.mTvSymbol.setText("");
        }

        if (!TextUtils.isEmpty(dataList.get(position).name)) {
            holder.mTvName.setText(dataList.get(position).name);
        } else {
            holder.mTvName.setText("");
        }

        if (!TextUtils.isEmpty(dataList.get(position).legal_currency_price_display)) {
            holder.mTvPrice.setText(DataFormatUtils.formatPrice(dataList.get(position).legal_currency_price_display));
        } else {
            holder.mTvPrice.setText("");
        }

        if (!TextUtils.isEmpty(dataList.get(position).global_price_second_price_display)) {
            holder.mTvAssistPrice.setText(DataFormatUtils.formatPrice(dataList.get(position).global_price_second_price_display));
        } else {
            holder.mTvAssistPrice.setText("");
        }

        // The background comes from the same item as the text, and both are cleared together when
        // there is no increase text.
        if (!TextUtils.isEmpty(dataList.get(position).getIncrease())) {
            holder.mTvUpPercent.setText(dataList.get(position).getIncrease());
            holder.mTvUpPercent.setBackground(dataList.get(position).getBackGround());
        } else {
            holder.mTvUpPercent.setText("");
            holder.mTvUpPercent.setBackground(null);
        }

        if (!TextUtils.isEmpty(dataList.get(position).getDeFiIndrotuce())) {
            holder.mTvMaxPrice.setText(dataList.get(position).getDeFiIndrotuce());
        } else {
            holder.mTvMaxPrice.setText("");
        }

        holder.itemView.setOnClickListener(v -> {
            // Only items with both com_id and market_id report a tap, and the position used is the
            // one captured at bind time.
            if (itemOnClickLister != null && !TextUtils.isEmpty(dataList.get(position).com_id) && !TextUtils.isEmpty(dataList.get(position).market_id)) {
                itemOnClickLister.callBack(position);
            }
        });

        // Both visibility branches are needed because holders are recycled between items that do
        // and do not show the tag.
        if (dataList.get(position).showKline()) {
            holder.mImgTagKline.setVisibility(View.VISIBLE);
            holder.mImgTagKline.setBackgroundResource(dataList.get(position).getBgKlineTag());
        } else {
            holder.mImgTagKline.setVisibility(View.GONE);
        }

        holder.mTvUpPercent.setOnClickListener(v -> {
            // Checked again at tap time, so the tap opens the detail screen only if showKline is
            // still true, using the item's com_id and market_id.
            if (dataList.get(position).showKline()) {
                CoinDetailActivity.toKlineDetail(context, dataList.get(position).com_id, dataList.get(position).market_id);
            }
        });
    }

    @Override
    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the adapter and the list through weak references; if the list has been collected, a
     * message does nothing.
     */
    static class RefreshUiHandler extends Handler {

        private WeakReference<ArrayList<ConceptCoinBean>> dataList;
        private WeakReference<ConceptCoinAdapter> mAdapter;

        RefreshUiHandler(ConceptCoinAdapter adapter, ArrayList<ConceptCoinBean> list) {
            mAdapter = new WeakReference<>(adapter);
            dataList = new WeakReference<>(list);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dataList == null || dataList.get() == null) {
                return;
            }
            for (ConceptCoinBean conceptCoinBean : dataList.get()) {
                //动画播放完毕清除变化
                conceptCoinBean.last_change = 0;
            }
            // Passes true so this refresh does not schedule another reset.
            mAdapter.get().notifyDataSetChanged(true);
        }
    }

    private RefreshUiHandler uiHandler;

    public void notifyDataSetChanged(boolean isFirstRequest) {
        // Rows always refresh first; only a false argument goes on to schedule the reset.
        notifyDataSetChanged();
        if (isFirstRequest) {
            return;
        }
        if (uiHandler == null) {
            // Built once, on the first call with false, and bound to the list current at that
            // time.
            uiHandler = new RefreshUiHandler(this, dataList);
        }
        // Cancels a reset still pending, so repeated updates push it back: calls at 0 s and 0.6 s
        // give one reset at about 1.6 s.
        uiHandler.removeCallbacksAndMessages(null);
        // The delayed runnable sends message -1 rather than doing the work itself; handleMessage
        // does not read the message code.
        uiHandler.postDelayed(() -> uiHandler.sendMessage(uiHandler.obtainMessage(-1)), 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            // Drops any pending reset so it does not refresh rows after the owner is destroyed.
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Receives the row position, not the item, so the caller reads dataList itself.
     */
    public interface ItemOnClickLister {
        void callBack(int position);
    }

    public void setItemOnClickLister(ItemOnClickLister itemOnClickLister) {
        this.itemOnClickLister = itemOnClickLister;
    }
}
