/*
 * Shows extraction records as rows in a RecyclerView list, one row per ExtractRecordBean. The
 * adapter reads the list it was given and does not copy it, so a caller that changes that list and
 * then calls notifyDataSetChanged sees the new rows. LoadMoreAdapter calls getDataCount,
 * getDataViewType, onCreateDataViewHolder and onBindDataViewHolder. Each row shows the amount with
 * its symbol, a status text and a time.
 */
package com.welvivia.mytoken.cloud.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ExtractRecordBean;

import java.util.ArrayList;

public class ExtractRecordAdapter extends LoadMoreAdapter {
    /**
     * The same list object the caller passes in; it can be null, and then the adapter reports zero
     * rows.
     */
    private ArrayList<ExtractRecordBean> dataList;

    public ExtractRecordAdapter(Context context, ArrayList<ExtractRecordBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Returns without binding when the list is null or empty, the position is out of range, or
        // the element at that position is null.
        if (dataList == null || dataList.size() == 0 || i < 0 || i >= dataList.size() || dataList.get(i) == null) {
            return;
        }
        ExtractRecordAdapter.ItemViewHolder holder = ((ExtractRecordAdapter.ItemViewHolder) viewHolder);
        ExtractRecordBean extractRecordBean = dataList.get(i);
        if (extractRecordBean == null) {
            return;
        }

        // A non-empty num is joined directly to symbol, so num "0.5" and symbol "BTC" show as
        // "0.5BTC". An empty num shows "- -".
        if (!TextUtils.isEmpty(extractRecordBean.num)) {
            holder.mTvExtractNum.setText(extractRecordBean.num + extractRecordBean.symbol);
        } else {
            holder.mTvExtractNum.setText("- -");
        }

        // Only status values 0, 1 and 2 set a text. Any other value leaves the view with the text
        // it already had.
        if (extractRecordBean.status == 0) {
            holder.mTvExtractStatus.setText(ResourceUtils.getResString(R.string.not_extracted));
        } else if (extractRecordBean.status == 1) {
            holder.mTvExtractStatus.setText(ResourceUtils.getResString(R.string.processing));
        } else if (extractRecordBean.status == 2) {
            holder.mTvExtractStatus.setText(ResourceUtils.getResString(R.string.extracted));
        }

        holder.mTvExtractTime.setText(DateFormatUtils.getDateTimeWithSeconds(extractRecordBean.time));


    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_extract_record, parent, false);
        return new ExtractRecordAdapter.ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same view type, so a single holder class serves all rows.
        return 0;
    }

    /**
     * Finds the three row TextViews once per inflated view, so binding does not search the layout
     * again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvExtractNum;
        private TextView mTvExtractStatus;
        private TextView mTvExtractTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvExtractNum = itemView.findViewById(R.id.tv_extract_num);
            mTvExtractStatus = itemView.findViewById(R.id.tv_extract_status);
            mTvExtractTime = itemView.findViewById(R.id.tv_extract_time);

        }

    }

}
