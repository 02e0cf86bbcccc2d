/*
 * Renders MainPointList names as a row of selectable tabs and reports taps to a listener. The
 * adapter holds one selected position in index, starting at 0; the row at that position gets the
 * checked background and blue text, while the others get the plain style. A tap does not move the
 * selection itself: the listener receives the position and entry, and the caller must call
 * refreshAdapter with the new position to move the highlight.
 */
package com.welvivia.mytoken.quote.detail.introduce.adapter;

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
import com.welvivia.mytoken.model.introduction.MainPointList;

import java.util.ArrayList;

public class PointTopAdapter extends RecyclerView.Adapter<PointTopAdapter.ItemViewHolder> {

    private ArrayList<MainPointList> dataList;

    private Context mContext;

    /**
     * Position drawn as selected; it is not range-checked, so a value outside 0..size-1 highlights
     * no row.
     */
    private int index = 0;

    /**
     * May be null, in which case taps do nothing; it is set through setOnItemClick.
     */
    OnItemClick onItemClick;

    public PointTopAdapter(Context context, ArrayList<MainPointList> list) {
        mContext = context;
        dataList = list;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_point_layout, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, final int i) {
        if (dataList == null || i < 0 || i >= dataList.size()) return;
        if (dataList.get(i) == null) return;
        // An entry with no name is blanked, with no text, no background and no click handler, so
        // it cannot be chosen by tapping.
        if (TextUtils.isEmpty(dataList.get(i).name)) {
            itemViewHolder.mTvTitle.setText("");
            itemViewHolder.mTvTitle.setBackground(null);
            itemViewHolder.itemView.setOnClickListener(null);
            return;
        }
        itemViewHolder.mTvTitle.setText(dataList.get(i).name);
        // Example: with index 2, position 2 uses bg_item_key_point_checked and the blue color,
        // while positions 0, 1 and 3 use bg_item_key_point and text_light_sub_title.
        if (index == i) {
            itemViewHolder.mTvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_key_point_checked));
            itemViewHolder.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.blue));
        } else {
            itemViewHolder.mTvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_key_point));
            itemViewHolder.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
        }
        // The lambda captures the position i from this bind and reads the entry at that position
        // when the tap happens.
        itemViewHolder.itemView.setOnClickListener((view)->{
            if(onItemClick != null){
                onItemClick.onClick(i,dataList.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvTitle;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        void onClick(int position,MainPointList data);
    }

    /**
     * Sets the highlighted position and rebinds every row, so the old and the new selection are
     * restyled in one pass.
     */
    public void refreshAdapter(int index){
        this.index = index;
        notifyDataSetChanged();
    }
}
