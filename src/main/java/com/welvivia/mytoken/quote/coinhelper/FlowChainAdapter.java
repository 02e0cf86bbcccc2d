/*
 * Shows a ranked list of coins with their price and net money flow in a RecyclerView. The adapter
 * keeps its own list, filled from the constructor argument and replaced as a whole by updateDatas.
 * Each row is inflated from item_flow_chain, and its views are wired by ButterKnife in the holder.
 * onBindViewHolder then fills the row from the list entry at that position, and tapping the row
 * opens coin detail.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.quote.IoAnalysesBean;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class FlowChainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: incoming lists are copied in with addAll, so the caller's list object
     * is never held.
     */
    private ArrayList<IoAnalysesBean> billBoardL1Lists = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * datas must be non-null, since addAll rejects a null collection.
     */
    public FlowChainAdapter(Context context, ArrayList<IoAnalysesBean> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        billBoardL1Lists.addAll(datas);
    }

    /**
     * Null or empty input is ignored, so the old rows stay on screen. Otherwise the contents are
     * replaced and the whole list is redrawn. Both branches end the same way, because clearing an
     * empty list changes nothing.
     */
    public void updateDatas(ArrayList<IoAnalysesBean> datas) {
        if (datas != null && datas.size() > 0) {
            if (billBoardL1Lists.size() <= 0) {
                billBoardL1Lists.addAll(datas);
                notifyDataSetChanged();
            } else {
                billBoardL1Lists.clear();
                billBoardL1Lists.addAll(datas);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BeanViewHolder(inflater.inflate(R.layout.item_flow_chain, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BeanViewHolder beanViewHolder = (BeanViewHolder) holder;
        // Rank is 1-based: position 0 shows "1".
        beanViewHolder.tv_rank.setText("" + (position + 1));
        beanViewHolder.tvSymbol.setText(billBoardL1Lists.get(position).symbol);
        beanViewHolder.tvPrice.setText(billBoardL1Lists.get(position).getPriceAndPercent());
        beanViewHolder.tv_money_flow.setText(billBoardL1Lists.get(position).netDisplay);

        // Zero net counts as inflow. With isRedUp, a net of -5 shows green and a net of 0 or 5
        // shows red; without it the colors swap.
        if (billBoardL1Lists.get(position).net < 0) {
            if (User.isRedUp()) {
                beanViewHolder.tv_money_flow.setTextColor(ResourceUtils.getColor(R.color.green));
            } else {
                beanViewHolder.tv_money_flow.setTextColor(ResourceUtils.getColor(R.color.red));
            }
        } else {
            if (User.isRedUp()) {
                beanViewHolder.tv_money_flow.setTextColor(ResourceUtils.getColor(R.color.red));
            } else {
                beanViewHolder.tv_money_flow.setTextColor(ResourceUtils.getColor(R.color.green));
            }
        }

        // The click uses the comId and marketId of the entry at the bound position.
        beanViewHolder.view.setOnClickListener(v ->
                CoinDetailActivity.toDetail(context, billBoardL1Lists.get(position).comId,
                        billBoardL1Lists.get(position).marketId));
    }

    @Override
    public int getItemCount() {
        return billBoardL1Lists == null ? 0 : billBoardL1Lists.size();
    }

    /**
     * ButterKnife.bind fills the four TextViews by id. view keeps the whole row, which serves as
     * the click target.
     */
    class BeanViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank;
        TextView tvSymbol;
        TextView tvPrice;
        TextView tv_money_flow;

        View view;

        public BeanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }
}
