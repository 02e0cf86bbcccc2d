/*
 * Lists ProtocolTypeBean names as selectable tag chips in a RecyclerView. The chip whose name
 * equals the tag given at construction gets the selected background and every other chip the
 * unselected one. A click reports the row's position to the listener set through
 * setItemClickListener; the adapter itself never changes which tag is selected.
 */
package com.welvivia.mytoken.protocol.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ProtocolTypeBean;

import java.util.ArrayList;

public class DeFiDialogAdapter extends RecyclerView.Adapter<DeFiDialogAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * Optional and package-visible; clicks are ignored while it is null.
     */
    ItemClickListener itemClickListener;
    private String mTag;
    private ArrayList<ProtocolTypeBean> mList;


    public DeFiDialogAdapter(ArrayList<ProtocolTypeBean> list, Context context, String tag) {
        this.mContext = context;
        this.mTag = tag;
        this.mList = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_tag, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A null list, an out-of-range position or a null entry leaves the recycled row exactly as
        // it was last bound.
        if (mList == null || position < 0 || position >= mList.size()) {
            return;
        }
        if (mList.get(position) == null) {
            return;
        }
        holder.mTvTagTotal.setText(mList.get(position).name);
        // The item's name must be non-null because equals is called on it; a null mTag simply
        // matches no row.
        if (mList.get(position).name.equals(mTag)) {
            holder.mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_selected));
        } else {
            holder.mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_unselected));
        }
        // The lambda captures the position as of this bind, so the callback receives the index the
        // row had when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.callBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvTagTotal;

        public ItemViewHolder(View view) {
            super(view);
            mTvTagTotal = view.findViewById(R.id.tv_tag_total);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void callBack(int position);
    }
}
