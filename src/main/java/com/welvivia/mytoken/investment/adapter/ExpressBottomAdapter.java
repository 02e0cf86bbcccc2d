/*
 * Feeds a RecyclerView list where each row inflates item_retreat_view and passes its RetreatView
 * the shared maxNum together with the num of the matching AdjustmentFrequency. The list and maxNum
 * are set once in the constructor, and the list is kept by reference.
 */
package com.welvivia.mytoken.investment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.investment.view.RetreatView;
import com.welvivia.mytoken.model.AdjustmentFrequency;

import java.util.ArrayList;

public class ExpressBottomAdapter extends RecyclerView.Adapter<ExpressBottomAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Upper bound given to every row's RetreatView alongside that row's own num; all rows share
     * it.
     */
    private int maxNum;
    private ArrayList<AdjustmentFrequency> dataList;

    public ExpressBottomAdapter(Context context,
                                ArrayList<AdjustmentFrequency> dataList,int maxNum) {
        this.mContext = context;
        this.dataList = dataList;
        this.maxNum = maxNum;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_retreat_view,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Null entries and out-of-range positions are skipped, leaving the row as inflated or as
        // last bound.
        if (dataList != null && position < dataList.size() && position >= 0 && dataList.get(position) != null) {
            holder.mRetreatView.setNum(maxNum,dataList.get(position).num);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at 30: a list of 45 shows only its first 30 entries, and a null list
        // shows none.
        return dataList==null?0:(Math.min(dataList.size(),30));
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private RetreatView mRetreatView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRetreatView = itemView.findViewById(R.id.retreat_view);
        }
    }
}
