/*
 * Adapter for CustomPopupWindow's list that binds PopupEntity items into rows. The mode is fixed
 * at construction: search mode shows both name and symbol, and plain mode shows only the name.
 * Each bind first resets the reused row's texts and click listener, then fills it in. A tap
 * reports the position to one listener, which is read when the tap happens.
 */
package com.welvivia.mytoken.quote.chain.popupwindow;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.PopupEntity;

import java.util.List;

public class PopupWindowAdapter extends RecyclerView.Adapter {
    private List<PopupEntity> mList;
    private Context mContext;
    /**
     * Chooses which text views each row shows; it does not change after construction.
     */
    private boolean isSearch;

    public PopupWindowAdapter(List<PopupEntity> list, Context context, boolean isSearch) {
        mList = list;
        mContext = context;
        this.isSearch = isSearch;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.lv_pop_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Resetting first keeps a reused row from showing the previous item's texts or firing its
        // click through any of the early returns below.
        itemHolder.itemView.setOnClickListener(null);
        itemHolder.mTvPopContent.setText(null);
        itemHolder.mTvSearchContent.setText(null);
        itemHolder.mTvPopSearch.setText(null);
        // A null item returns with its texts cleared and no click listener set.
        if (mList.get(position) == null) {
            return;
        }
        // The search icon is hidden in both modes.
        itemHolder.mIvSearch.setVisibility(View.GONE);
        if (isSearch) {
            itemHolder.mTvPopSearch.setVisibility(View.VISIBLE);
            itemHolder.mTvSearchContent.setVisibility(View.VISIBLE);
            itemHolder.mTvPopContent.setVisibility(View.GONE);
            // Empty values leave the cleared texts blank, but the row is still clickable.
            if (!TextUtils.isEmpty(mList.get(position).name)) {
                itemHolder.mTvSearchContent.setText(mList.get(position).name);
            }
            if (!TextUtils.isEmpty(mList.get(position).symbol)) {
                itemHolder.mTvPopSearch.setText(mList.get(position).symbol);
            }
        } else {
            itemHolder.mTvPopSearch.setVisibility(View.GONE);
            itemHolder.mTvSearchContent.setVisibility(View.GONE);
            itemHolder.mTvPopContent.setVisibility(View.VISIBLE);
            // In plain mode an empty name returns before the listener is attached, so that row
            // does not respond to taps.
            if (TextUtils.isEmpty(mList.get(position).name)) {
                return;
            }
            itemHolder.mTvPopContent.setText(mList.get(position).name);
        }

        // The position captured here is the one passed to CallBack on tap.
        itemHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.CallBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvPopContent;
        private ImageView mIvSearch;
        private AppCompatTextView mTvPopSearch;
        private AppCompatTextView mTvSearchContent;

        public ItemViewHolder(View view) {
            super(view);
            mTvPopContent = view.findViewById(R.id.tv_pop_content);
            mIvSearch = view.findViewById(R.id.iv_search);
            mTvPopSearch = view.findViewById(R.id.tv_pop_search);
            mTvSearchContent = view.findViewById(R.id.tv_search_content);
        }
    }

    interface OnItemClickListener {
        void CallBack(int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Package-private and null until set; taps are ignored while it is null.
     */
    OnItemClickListener onItemClickListener;
}
