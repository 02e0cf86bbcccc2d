/*
 * Shows a list of coin rows, with a separator layout wherever a row's contract_id is "999". The
 * adapter keeps a reference to the list its owner passes in, so the owner adds and clears items
 * and then calls notifyDataSetChanged to redraw. When notifyDataSetChanged(false) follows a price
 * update, the rows redraw at once and a message is queued to redraw them again a second later with
 * every last_change reset to 0. Row taps go to the listener set through setItemOnClickLister. Taps
 * on the change-percent cell open the kline screen.
 */
package com.welvivia.mytoken.quote.nft;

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

public class NftConceptAdapter extends LoadMoreWithRefreshAdapter {

    /**
     * Looks up every row view once when the holder is created. Binding then sets these views
     * directly without searching the layout again.
     */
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

    /**
     * Clears the change highlight when its delayed message arrives. It holds the adapter and the
     * list only through weak references, so a message still waiting in the queue does not keep
     * either one in memory.
     */
    static class RefreshUiHandler extends Handler {
        private WeakReference<NftConceptAdapter> mAdapter;
        private WeakReference<ArrayList<ConceptCoinBean>> dataList;

        RefreshUiHandler(NftConceptAdapter adapter, ArrayList<ConceptCoinBean> data) {
            this.mAdapter = new WeakReference<>(adapter);
            this.dataList = new WeakReference<>(data);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the list has already been collected, nothing is reset and nothing is redrawn.
            if (dataList == null || dataList.get() == null) {
                return;
            }
            for (ConceptCoinBean bean : dataList.get()
            ) {
                bean.last_change = 0;
            }
            // Passing true redraws without queuing another reset, so the reset does not trigger
            // itself over and over.
            mAdapter.get().notifyDataSetChanged(true);
        }
    }

    /**
     * Receives the adapter position of a tapped row. It is called only for rows that have both
     * com_id and market_id.
     */
    public interface ItemOnClickLister {
        void callBack(int position);
    }

    ItemOnClickLister itemOnClickLister;
    /**
     * This is the same list object the caller passed in, not a copy, so changes the caller makes
     * show after the next notify.
     */
    public ArrayList<ConceptCoinBean> dataList;
    /**
     * Created on the first notifyDataSetChanged(false) and reused after that, so removing its
     * callbacks also removes any reset still waiting.
     */
    private RefreshUiHandler uiHandler;

    public NftConceptAdapter(Context context, ArrayList<ConceptCoinBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 4 comes from getDataViewType for the separator row. Both layouts use the same
        // holder type.
        if (viewType == 4) {
            view =
                    LayoutInflater.from(context).inflate(R.layout.view_pair_high_risk, parent, false);
        } else {
            view =
                    LayoutInflater.from(context).inflate(R.layout.item_concept_coin, parent, false);
        }

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        if (dataList == null || dataList.get(position) == null || position < 0||position>=dataList.size()) {
            return;
        }
        // Each field is set when its value is non-empty and cleared otherwise, so a reused row
        // does not keep what an earlier binding set there.
        if (!TextUtils.isEmpty(dataList.get(position).logo)) {
            ImageUtils.getInstance()
                    .displayImage(itemViewHolder.mIvCoin, dataList.get(position).logo, 1);
        } else {
            itemViewHolder.mIvCoin.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(dataList.get(position).symbol)) {
            itemViewHolder.mTvSymbol.setText(dataList.get(position).symbol);
        } else {
            itemViewHolder.mTvSymbol.setText("");
        }
        if (!TextUtils.isEmpty(dataList.get(position).name)) {
            itemViewHolder.mTvName.setText(dataList.get(position).name);
        } else {
            itemViewHolder.mTvName.setText("");
        }
        if (!TextUtils.isEmpty(dataList.get(position).legal_currency_price_display)) {
            itemViewHolder.mTvPrice.setText(
                    DataFormatUtils.formatPrice(dataList.get(position).legal_currency_price_display));
        } else {
            itemViewHolder.mTvPrice.setText("");
        }
        if (!TextUtils.isEmpty(dataList.get(position).global_price_second_price_display)) {
            itemViewHolder.mTvAssistPrice.setText(DataFormatUtils
                    .formatPrice(dataList.get(position).global_price_second_price_display));
        } else {
            itemViewHolder.mTvAssistPrice.setText("");
        }
        // The change cell's text and background are set or cleared together, so a reused row never
        // shows one without the other.
        if (!TextUtils.isEmpty(dataList.get(position).getIncrease())) {
            itemViewHolder.mTvUpPercent.setText(dataList.get(position).getIncrease());
            itemViewHolder.mTvUpPercent.setBackground(dataList.get(position).getBackGround());
        } else {
            itemViewHolder.mTvUpPercent.setText("");
            itemViewHolder.mTvUpPercent.setBackground(null);
        }
        itemViewHolder.mTvMaxPrice.setText(dataList.get(position).getNftIndrotuce());
        // The position is captured when the row is bound, and the listener reads the list again
        // when the row is tapped. A row missing either id, such as the separator bean made with
        // only contract_id, ignores the tap.
        itemViewHolder.itemView.setOnClickListener(view -> {
            if (itemOnClickLister == null || TextUtils.isEmpty(dataList.get(position).com_id)
                    || TextUtils.isEmpty(dataList.get(position).market_id)) {
                return;
            }
            itemOnClickLister.callBack(position);
        });
        // The kline tag and the change-cell tap both depend on showKline(), so the tag is visible
        // exactly on the rows where tapping the change cell opens the kline screen.
        if (dataList.get(position).showKline()) {
            itemViewHolder.mImgTagKline.setVisibility(View.VISIBLE);
            itemViewHolder.mImgTagKline.setBackgroundResource(dataList.get(position).getBgKlineTag());
        } else {
            itemViewHolder.mImgTagKline.setVisibility(View.GONE);
        }
        itemViewHolder.mTvUpPercent.setOnClickListener(v -> {
            if (dataList.get(position).showKline()) {
                CoinDetailActivity.toKlineDetail(context, dataList.get(position).com_id, dataList.get(position).market_id);
            }
        });
    }

    /**
     * Returns 4 for a separator row and 0 for an ordinary row. The bounds check keeps a position
     * outside the list from reading it.
     */
    @Override
    protected int getDataViewType(int position) {
        // contract_id "999" marks the high-risk separator row
        if (position >= 0 && position < dataList.size() && "999".equals(dataList.get(position).contract_id)) {
            return 4;
        }
        return 0;
    }

    /**
     * A null list counts as empty rather than failing.
     */
    @Override
    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dataList == null) {
                return;
            }
            for (ConceptCoinBean bean : dataList
            ) {
                bean.last_change = 0;
            }
            notifyDataSetChanged(true);
        }
    };

    /**
     * With true, this only redraws. With false, it redraws and then schedules the last_change
     * reset one second later. Example: updates arrive at 0 ms and 400 ms. The second call removes
     * the reset from the first, so a single reset runs at about 1400 ms.
     */
    public void notifyDataSetChanged(boolean refreshAll) {
        notifyDataSetChanged();
        if (refreshAll) {
            return;
        }
        if (uiHandler == null) {
            uiHandler = new RefreshUiHandler(this, dataList);
        }
        // Drops a reset, posted or queued, that has not run yet.
        uiHandler.removeCallbacksAndMessages(null);
        // clear the change highlight after a second
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(-1), 1000L);
    }

    /**
     * Removes any reset still waiting, so no redraw runs after the adapter has been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler == null) {
            return;
        }
        uiHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Replaces any earlier listener. Passing null turns off row taps.
     */
    public void setItemOnClickLister(ItemOnClickLister itemOnClickLister) {
        this.itemOnClickLister = itemOnClickLister;
    }
}
