/*
 * Shows a list of strings as tappable rows in a RecyclerView and reports the tapped string to a
 * registered listener. The constructor stores the caller's list itself rather than a copy, so the
 * owner fills that list and the adapter reads it on every count and bind.
 */
package com.welvivia.mytoken.cloud;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;

import java.util.ArrayList;

/**
 * 算力选择
 */
public class ChooseOrderAdapter extends RecyclerView.Adapter {
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    interface OnClickListener {
        void onClick(String orderId);
    }

    public Context mContext;
    public ArrayList<String> dataList;


    public ChooseOrderAdapter(ArrayList<String> dataList, Context context) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_chain, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // A null or empty list, or a position outside the list, returns before binding, so the row
        // keeps whatever the holder already showed.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size()) {
            return;
        }
        // Null entries are counted by getItemCount but are left unbound.
        if (dataList.get(position) == null) {
            return;
        }
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.mTvItemTitle.setText(dataList.get(position));
        // The click handler reads the entry at the position captured when the row was bound. With
        // no listener set, a tap does nothing.
        itemViewHolder.itemView.setOnClickListener(v -> {
            if (onClickListener == null) {
                return;
            }
            onClickListener.onClick(dataList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the title view once per holder, so each bind only sets its text.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvItemTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvItemTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_item_title);
        }
    }

}
