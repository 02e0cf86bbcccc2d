/*
 * Shows a list of FuturesGroup entries as rows of R.layout.item_bottom_dialog, each row
 * summarizing only the first Futures in its group: contract name, percent change and display
 * price, with the last two tinted in that Futures' color. An optional listener, set before
 * binding, receives the position of a tapped row.
 */
package com.welvivia.mytoken.quantification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.futures.Futures;
import com.welvivia.mytoken.model.futures.FuturesGroup;

import java.util.ArrayList;

public class StrategyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<FuturesGroup> mList;

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public StrategyAdapter(Context context, ArrayList<FuturesGroup> list) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new StrategyViewHolder(inflater.inflate(R.layout.item_bottom_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        StrategyViewHolder holder = (StrategyViewHolder) viewHolder;
        ArrayList<Futures> futuresList = mList.get(i).futuresList;
        // The row is filled only when the group has a non-null, non-empty list whose first entry
        // is non-null; otherwise the three views keep whatever the layout or an earlier bind put
        // there.
        if (futuresList != null && futuresList.size() != 0 && futuresList.get(0) != null) {
            int color = futuresList.get(0).getColor();
            // Concatenating with "" turns contractName into a String, which shows as "null" when
            // it is null.
            holder.tvBottomTransaction.setText(futuresList.get(0).contractName + "");
            holder.tvBottomIncrease.setTextColor(color);
            holder.tvBottomPrice.setTextColor(color);
            holder.tvBottomIncrease.setText(futuresList.get(0).getPercent());
            holder.tvBottomPrice.setText(futuresList.get(0).getPriceDisplay() + "");
        }

        if (listener != null) {
            // The whole row is clickable, and the lambda captures i from this bind.
            holder.itemView.setOnClickListener((View v) -> listener.onItemClick(v, i));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    class StrategyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBottomTransaction;
        private TextView tvBottomPrice;
        private TextView tvBottomIncrease;

        public StrategyViewHolder(View mView) {
            super(mView);
            tvBottomTransaction = (TextView) mView.findViewById(R.id.tv_bottom_transaction);
            tvBottomPrice = (TextView) mView.findViewById(R.id.tv_bottom_price);
            tvBottomIncrease = (TextView) mView.findViewById(R.id.tv_bottom_increase);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
