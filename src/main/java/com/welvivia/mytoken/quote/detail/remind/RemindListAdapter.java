/*
 * Provides a RecyclerView adapter that shows one row per Coin, with the coin name, a styled name
 * and the market alias. It builds on LoadMoreAdapter, which calls getDataCount, getDataViewType,
 * onCreateDataViewHolder and onBindDataViewHolder for the data rows. A tap on a row passes that
 * row's Coin to the listener, if one is set.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.Coin;

import java.util.List;

public class RemindListAdapter extends LoadMoreAdapter {

    public List<Coin> dataList;
    public Context mContext;
    ItemOnClickListener itemOnClickListener;

    /**
     * The list is kept by reference, so changes the caller makes to it show up here once the
     * adapter is refreshed.
     */
    public RemindListAdapter(Context context, List<Coin> dataList) {
        super(context);
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast works because onCreateDataViewHolder creates only ItemViewhloder holders.
        ItemViewhloder itemViewhloder = (ItemViewhloder) holder;
        itemViewhloder.mTvTag.setText(dataList.get(position).getCoinName());
        itemViewhloder.mTvName.setText(dataList.get(position).getSpannableName());
        itemViewhloder.mTvExchName.setText(dataList.get(position).getMarketAlias());
        itemViewhloder.itemView.setOnClickListener(v -> {
            // The listener is checked at click time, so a listener set after binding still
            // receives taps, and with no listener a tap does nothing.
            if (itemOnClickListener != null) {
                itemOnClickListener.onCallBack(dataList.get(position));
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take its layout parameters
        // while RecyclerView adds it itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_remind, parent, false);
        return new ItemViewhloder(convertView);
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // All data rows use a single view type, 0.
        return 0;
    }

    public void setItemOnClickListener(ItemOnClickListener listener){
        this.itemOnClickListener = listener;
    }

    /**
     * Looks up the three text views once per row, so binding does not repeat the findViewById
     * calls.
     */
    static class ItemViewhloder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTag;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvExchName;

        public ItemViewhloder(View itemView) {
            super(itemView);
            mTvTag = (AppCompatTextView) itemView.findViewById(R.id.tv_tag);
            mTvName = (AppCompatTextView) itemView.findViewById(R.id.tv_name);
            mTvExchName = (AppCompatTextView) itemView.findViewById(R.id.tvExchName);
        }
    }

    public interface ItemOnClickListener {
        void onCallBack(Coin coin);
    }
}
