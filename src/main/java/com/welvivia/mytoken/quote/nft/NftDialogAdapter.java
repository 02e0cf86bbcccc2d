/*
 * Shows a list of tag strings as grid cells and highlights the cell whose text equals the current
 * tag. Taps are reported by adapter position through ItemClickListener, so the receiver must look
 * the tag up in its own list. The adapter keeps the list reference it is given, so a caller that
 * changes that list and calls notifyDataSetChanged sees the new rows.
 */
package com.welvivia.mytoken.quote.nft;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

public class NftDialogAdapter extends RecyclerView.Adapter<NftDialogAdapter.ItemViewHolder> {
    public ArrayList<String> dataList;
    public Context mContext;
    ItemClickListener itemClickListener;
    /**
     * Compared with each item by equals to pick the selected background; a null tag matches no
     * item, so every cell shows as unselected.
     */
    public String mCurrentTag;

    public NftDialogAdapter(ArrayList<String> dataList, Context context, String mCurrentTag) {
        this.dataList = dataList;
        this.mContext = context;
        this.mCurrentTag = mCurrentTag;
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_tag, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        // A null list, an out-of-range position or an empty string returns early, so a reused
        // holder keeps whatever text, background and click listener it had before.
        if (dataList == null || position < 0 || position >= dataList.size() || TextUtils.isEmpty(dataList.get(position))) {
            return;
        }
        holder.mTvTagTotal.setText(dataList.get(position));
        // The background is set in both branches so a recycled cell never carries the selected
        // look over to a different tag.
        if (!dataList.get(position).equals(mCurrentTag)) {
            holder.mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_unselected));
        } else {
            holder.mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_selected));
        }
        // The position is captured when the row is bound and is passed on unchanged. With no
        // listener set, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.callBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void callBack(int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTagTotal;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTagTotal = itemView.findViewById(R.id.tv_tag_total);
        }

    }
}
