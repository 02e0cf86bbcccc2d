/*
 * Renders a caller-supplied list of hot search keywords and routes each tap by the item's type
 * string. Types "1", "2" and "3" navigate directly to a schema url, exchange details or coin
 * details. Any other type, an empty one included, goes to the OnItemClickListener set through
 * setOnItemClickListener, and with no listener the tap is ignored. The constructor stores the
 * caller's list reference as dataList.
 */
package com.welvivia.mytoken.search.tip;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.HotSearchData;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;

import java.util.ArrayList;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<HotSearchData> dataList;
    OnItemClickListener onItemClickListener;

    public HotSearchAdapter(Context context, ArrayList<HotSearchData> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_search_word, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Out-of-range positions and null entries are left unbound.
        if (dataList == null || position < 0 || position >= dataList.size() || dataList.get(position) == null) {
            return;
        }

        // An empty keyword skips setText, so the view keeps its earlier text.
        if (!TextUtils.isEmpty(dataList.get(position).keyword)) {
            holder.mTvWord.setText(dataList.get(position).keyword);
        }
        holder.itemView.setOnClickListener(v -> {
            // An empty type is written back onto the item as "0", so this tap and every later one
            // take the default branch.
            if (TextUtils.isEmpty(dataList.get(position).type)) {
                dataList.get(position).type = "0";
            }
            switch (dataList.get(position).type) {
                case "1":
                    // Type "1" opens the item's url through SchemaUtils with an empty title.
                    SchemaUtils.processSchemaMsg(mContext, dataList.get(position).url, "");
                    break;
                case "2":
                    // Type "2" passes the item's market_id and keyword to the exchange details
                    // screen.
                    ExchangeDetailsActivity.toExchangeInfo(mContext, dataList.get(position).market_id, dataList.get(position).keyword);
                    break;
                case "3":
                    // Type "3" opens coin details using currency_id.
                    CoinDetailActivity.toDetail(mContext, dataList.get(position).currency_id);
                    break;
                default:
                    // A null listener makes the tap a no-op.
                    if (onItemClickListener == null) {
                        return;
                    }
                    onItemClickListener.callBack(dataList.get(position));
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped HotSearchData for items whose type is not "1", "2" or "3".
     */
    interface OnItemClickListener {
        void callBack(HotSearchData hotSearchData);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvWord;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvWord = (AppCompatTextView) itemView.findViewById(R.id.tv_word);
        }
    }
}
