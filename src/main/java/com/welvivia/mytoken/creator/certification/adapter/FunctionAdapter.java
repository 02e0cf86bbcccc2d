/*
 * Lists titled groups, each row holding a nested four-column grid of its entries that the user can
 * reorder by dragging. onBindViewHolder gives every row a new FunctionChildrenAdapter over the
 * group's own list and attaches a new ItemTouchHelper. A drag rearranges that list in place, so
 * the new order lives in the NavigationBean objects shared with whoever supplied dataList. The
 * helper is stored on the view holder so the next bind of a recycled row can detach it first.
 */
package com.welvivia.mytoken.creator.certification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.NavigationBean;
import com.welvivia.mytoken.model.NavigationListBean;

import java.util.ArrayList;
import java.util.Collections;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied; changes made by the caller show only after a notify call.
     */
    private ArrayList<NavigationBean> dataList;

    public FunctionAdapter(Context mContext,ArrayList<NavigationBean> dataList){
        this.mContext=mContext;
        this.dataList=dataList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_function, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Null or empty data, an out-of-range position or a null entry returns without binding the
        // row.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (position < 0 || position >= dataList.size() || dataList.get(position) == null) {
            return;
        }
        final NavigationBean bean=dataList.get(position);
        // An empty title clears whatever text the view already had.
        if (!TextUtils.isEmpty(bean.title)) {
            holder.mTvTitle.setText(bean.title);
        } else {
            holder.mTvTitle.setText("");
        }
        // Recycled rows still carry the helper from their previous group; detaching it first keeps
        // two helpers from handling drags on the same grid.
        if (holder.mTouchHelper != null) {
            holder.mTouchHelper.attachToRecyclerView(null);
            holder.mTouchHelper = null;
        }
        // A group without entries gets no child adapter and no touch helper.
        if (bean.list==null||bean.list.size()==0){
            holder.mRvItem.setAdapter(null);
            return;
        }
        holder.mRvItem.setLayoutManager(new GridLayoutManager(mContext,4));
        final FunctionChildrenAdapter mAdapter=new FunctionChildrenAdapter(mContext,bean.list);
        holder.mRvItem.setAdapter(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            /**
             * 判断上下左右拖拽
             */
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags;
                // Grid layouts allow drags in all four directions and other layouts only
                // vertically; the zero swipe flags mean onSwiped is never called.
                if (recyclerView.getLayoutManager()instanceof GridLayoutManager){
                    dragFlags=ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;
                }else {
                    dragFlags=ItemTouchHelper.UP|ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags,0);
            }

            /**
             * 拖拽换位置的时候调用
             */
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                // Moving an item from 1 to 3 swaps positions 1 and 2, then 2 and 3, so the dragged
                // entry lands at 3 and the two entries in between each move back one place.
                int fromPosition=source.getAdapterPosition();
                int toPosition=target.getAdapterPosition();
                if (fromPosition<toPosition){
                    for (int i=fromPosition;i<toPosition;i++){
                        Collections.swap(bean.list,i,i+1);
                    }
                }else {
                    for (int i=fromPosition;i>toPosition;i--){
                        Collections.swap(bean.list,i,i-1);
                    }
                }
                //交换位置
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            /**
             * 滑动时
             */
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The dragged cell is greyed while a drag is active, and clearView restores a
                // transparent background once it ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        itemTouchHelper.attachToRecyclerView(holder.mRvItem);
        holder.mTouchHelper = itemTouchHelper;
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Built from item_function with a title view and a nested grid; mTouchHelper is null until a
     * group with entries is bound.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvTitle;
        private RecyclerView mRvItem;
        private ItemTouchHelper mTouchHelper;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle=itemView.findViewById(R.id.tv_title);
            mRvItem=itemView.findViewById(R.id.rv_item);
        }
    }
}
