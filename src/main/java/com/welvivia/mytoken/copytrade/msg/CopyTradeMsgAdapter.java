/*
 * Renders copy-trade messages as rows showing title, content and formatted time, on top of
 * LoadMoreAdapter, which supplies the load-more footer. LoadMoreAdapter gets the data rows from
 * this class through the bind, create, count and view-type hooks. The caller's list is held by
 * reference, so rows reflect the caller's changes once it notifies.
 */
package com.welvivia.mytoken.copytrade.msg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.CopyTradeMsgListBean;

import java.util.ArrayList;

public class CopyTradeMsgAdapter extends LoadMoreAdapter {
    /**
     * Not copied: the activity clears and appends to this same list.
     */
    private final ArrayList<CopyTradeMsgListBean.CopyTradeMsgBean> dataList;

    public CopyTradeMsgAdapter(Context context, ArrayList<CopyTradeMsgListBean.CopyTradeMsgBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        CopyTradeMsgListBean.CopyTradeMsgBean messageBean = dataList.get(position);
        holder.tv_title.setText(messageBean.titile);
        holder.tv_content.setText(messageBean.content);
        // The created value is formatted with DateFormatUtils.getDateTimeWithSeconds before display.
        holder.tv_time.setText(DateFormatUtils.getDateTimeWithSeconds(messageBean.created));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(getInflater().inflate(R.layout.item_copy_trade_msg, viewGroup, false));
    }


    @Override
    protected int getDataCount() {
        // Counts only data rows, and a null list gives 0 instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Every row uses one layout, so a single type 0 is returned and onCreateDataViewHolder
        // ignores the type argument.
        return 0;
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_content, tv_time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
