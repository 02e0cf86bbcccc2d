/*
 * Renders a row of chain tabs from a list of DefiChain entries and highlights the one whose
 * subject equals the adapter's current subject. A tap passes the tab's position to the registered
 * listener, but only for chains whose is_enabled is "1". The caller then picks the new subject and
 * calls RefreshCheckTab, which stores it and rebinds every row so the highlight moves.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.DefiChain;

import java.util.ArrayList;

public class DefiTabAdapter extends RecyclerView.Adapter<DefiTabAdapter.ItemViewHolder> {

    public ArrayList<DefiChain> datList;
    public Context mContext;
    public String subject;
    OnItemClickListener onItemClickListener;

    public DefiTabAdapter(ArrayList<DefiChain> datList, Context context, String subject) {
        this.datList = datList;
        this.mContext = context;
        this.subject = subject;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_defi_tab, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // These bounds and null checks mean a bind with a stale or missing entry leaves the holder
        // untouched instead of throwing.
        if (datList != null && position >= 0 && position < datList.size() && datList.get(position) != null) {
            DefiChain defiChain = datList.get(position);
            if (!TextUtils.isEmpty(defiChain.name)) {
                holder.mTvTitle.setText(defiChain.name);
            } else {
                // Clearing the text matters because holders are recycled; without it a nameless
                // chain would show the previous tab's title.
                holder.mTvTitle.setText("");
            }
            // Both subjects must be non-empty and equal, so an empty adapter subject leaves every
            // tab unchecked.
            if (!TextUtils.isEmpty(subject) && !TextUtils.isEmpty(defiChain.subject) && subject.equals(defiChain.subject)) {
                holder.mTvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_checked));
                holder.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                // Unchecked tabs pick their background from the night-mode setting at bind time,
                // so a mode change shows only after a rebind.
                if (SettingHelper.isNightMode()) {
                    holder.mTvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked_night));
                } else {
                    holder.mTvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked));
                }
                holder.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            }
            holder.mTvTitle.setOnClickListener(view -> {
                // The listener and is_enabled are read at click time, so a listener set after
                // binding still works, and disabled chains ignore taps.
                if (onItemClickListener != null && "1".equals(defiChain.is_enabled)) {
                    onItemClickListener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datList == null ? 0 : datList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void RefreshCheckTab(String subject) {
        this.subject = subject;
        notifyDataSetChanged();
    }

    interface OnItemClickListener {
        void onClick(int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
