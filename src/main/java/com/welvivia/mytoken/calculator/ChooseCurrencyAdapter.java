/*
 * Shows LegalCurrency names in a RecyclerView, one row per element of dataList. A tap on a row
 * passes that row's item to the registered OnItemClickListener. ChooseCurrencyDialog creates the
 * adapter with the cached currency list and sets the listener.
 */
package com.welvivia.mytoken.calculator;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.LegalCurrency;

import java.util.ArrayList;

public class ChooseCurrencyAdapter extends RecyclerView.Adapter<ChooseCurrencyAdapter.ItemViewHolder> {
    public ArrayList<LegalCurrency> dataList;
    public Context mContext;

    public ChooseCurrencyAdapter(Context context, ArrayList<LegalCurrency> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_chain, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.mTvItemTitle.setText(dataList.get(position).name);
        // position is captured when the row is bound and looked up in dataList at click time.
        // Without a listener the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(dataList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    ChooseCurrencyAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ChooseCurrencyAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void onClick(LegalCurrency itemBean);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvItemTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The row layout item_dialog_chain must contain a tv_item_title text view, or binding
            // fails when the title is set.
            mTvItemTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_item_title);
        }
    }
}
