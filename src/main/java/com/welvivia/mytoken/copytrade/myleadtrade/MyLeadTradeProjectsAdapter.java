/*
 * Binds each project row of a paged list to its item layout: name, exchange, a status label with
 * its own color, creation time, commission, follower count and margin. A tap on a row opens that
 * project's detail screen with the row's bean. The adapter builds on LoadMoreAdapter and supplies
 * only the data rows, through onCreateDataViewHolder, onBindDataViewHolder, getDataCount and
 * getDataViewType; the base class runs the rest of the list.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.MyLeadTradeProjectListBean;

import java.util.ArrayList;

public class MyLeadTradeProjectsAdapter extends LoadMoreAdapter{

    /**
     * The caller's list is held by reference; this class only reads it and never adds to or clears
     * it.
     */
    private ArrayList<MyLeadTradeProjectListBean.MyLeadTradeProjectBean> dataList;

    public MyLeadTradeProjectsAdapter(Context context, ArrayList<MyLeadTradeProjectListBean.MyLeadTradeProjectBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateDataViewHolder builds only ItemViewHolder and
        // getDataViewType returns one type for every data row.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // position indexes dataList directly, so it must stay below getDataCount().
        MyLeadTradeProjectListBean.MyLeadTradeProjectBean dataBean = dataList.get(position);

        viewHolder.tv_project_name.setText(dataBean.plan_name);
        viewHolder.tv_platform.setText(dataBean.exchange);
        //待审核：0；生效中：1；已驳回：3；其他：下线
        if (dataBean.status == 0) {
            viewHolder.tv_status.setText(context.getString(R.string.result_checking));
            viewHolder.tv_status.setTextColor(context.getColor(R.color.text_gray3));
        } else if (dataBean.status == 1) {
            viewHolder.tv_status.setText(context.getString(R.string.in_effect));
            viewHolder.tv_status.setTextColor(context.getColor(R.color.text_blue));
        } else if (dataBean.status == 3) {
            viewHolder.tv_status.setText(context.getString(R.string.result_rejected2));
            viewHolder.tv_status.setTextColor(context.getColor(R.color.text_red2));
        } else {
            // Any status outside 0, 1 and 3, for example 2, lands here and shows the offline text
            // in the same red as rejected.
            viewHolder.tv_status.setText(context.getString(R.string.offline2));
            viewHolder.tv_status.setTextColor(context.getColor(R.color.text_red2));
        }

        // The created value goes through getDateTimeWithSeconds and is inserted into the create_time string
        // template.
        viewHolder.tv_create_time.setText(context.getString(R.string.create_time, DateFormatUtils.getDateTimeWithSeconds(dataBean.created)));
        // Both money amounts pass through scaleDownTo2Decimals before display, while the follower
        // count on the next line is set as it arrives.
        viewHolder.tv_current_commission.setText(DataFormatUtils.scaleDownTo2Decimals(dataBean.reward_current));
        viewHolder.tv_current_followers.setText(dataBean.current_follow);
        viewHolder.tv_current_assets.setText(DataFormatUtils.scaleDownTo2Decimals(dataBean.follow_margin));

        //事件监听
        viewHolder.itemView.setOnClickListener(view -> MyLeadTradeProjectDetailsActivity.toMyLeadTradeProjectDetails(context, dataBean));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is
        // passed so the layout params are resolved.
        return new ItemViewHolder(getInflater().inflate(R.layout.item_my_lead_trade_project, parent, false));
    }

    @Override
    protected int getDataCount() {
        // A null list is reported as zero rows rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    /**
     * Looks up the seven row views once per holder so binding doesn't search the view tree again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_project_name;
        private TextView tv_platform;
        private TextView tv_status;

        private TextView tv_create_time;
        private TextView tv_current_commission;
        private TextView tv_current_followers;
        private TextView tv_current_assets;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.tv_project_name = itemView.findViewById(R.id.tv_project_name);
            this.tv_platform = itemView.findViewById(R.id.tv_platform);
            this.tv_status = itemView.findViewById(R.id.tv_status);


            this.tv_create_time = itemView.findViewById(R.id.tv_create_time);
            this.tv_current_commission = itemView.findViewById(R.id.tv_current_commission);
            this.tv_current_followers = itemView.findViewById(R.id.tv_current_followers);
            this.tv_current_assets = itemView.findViewById(R.id.tv_current_assets);
        }
    }
}
