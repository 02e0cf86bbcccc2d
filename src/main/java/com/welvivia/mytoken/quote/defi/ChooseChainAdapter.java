/*
 * Shows each DefiChain's name as one row in a RecyclerView and reports a tapped row by its
 * position to a listener set afterwards. The adapter keeps the list reference it is given rather
 * than copying it, so changes to that list show only after the adapter is notified.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.DefiChain;

import java.util.ArrayList;

public class ChooseChainAdapter extends RecyclerView.Adapter<ChooseChainAdapter.ItemViewHolder> {
    private ArrayList<DefiChain> dataList;
    private Context mContext;
    /**
     * May stay null; taps are then ignored.
     */
    OnItemClickListener onItemClickListener;

    public ChooseChainAdapter(ArrayList<DefiChain> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dialog_chain, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.mTvItemTitle.setText(dataList.get(position).name);
        // Captures the position at bind time; if rows move without a rebind, the listener gets the
        // old index.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return null == dataList ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnItemClickListener {
        void onClick(int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvItemTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvItemTitle = itemView.findViewById(R.id.tv_item_title);
        }
    }
}
