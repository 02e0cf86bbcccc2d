/*
 * Shows a list of futures orders as rows of five text columns, where the type passed in decides
 * which order fields fill the last three columns and which columns are coloured. The list is held
 * by reference, so whoever adds to it must then call notifyDataSetChanged; row count and binding
 * both read it directly, and every row uses one layout and one view type.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.futures.FuturesOrder;

import java.util.ArrayList;

public class FuturesOrdersAdapter extends LoadMoreAdapter {

    private ArrayList<FuturesOrder> futuresOrders;
    /**
     * Expected to be FuturesOrdersFragment.TYPE_UNUSUAL or TYPE_BURST; any other value makes
     * binding fill only the time and direction columns.
     */
    private int type;

    public FuturesOrdersAdapter(Context context, int type, ArrayList<FuturesOrder> futuresOrders) {
        super(context);
        this.type = type;
        this.futuresOrders = futuresOrders;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FuturesOrder futuresOrder = futuresOrders.get(position);
        viewHolder.tvTime.setText(futuresOrder.getTime());
        viewHolder.tvDirection.setText(futuresOrder.directionText);

        // The burst case shifts fields one column left: price goes in the type column, amount in
        // the price column and the status text in the amount column, matching the headers set by
        // the fragment's checkTitle; only the unusual case also colours the type column.
        switch (type) {
            case FuturesOrdersFragment.TYPE_UNUSUAL:
                viewHolder.tvType.setText(futuresOrder.typeText);
                viewHolder.tvPrice.setText(futuresOrder.price);
                viewHolder.tvAmount.setText(futuresOrder.amount);
                viewHolder.tvDirection.setTextColor(futuresOrder.getColor());
                viewHolder.tvType.setTextColor(futuresOrder.getColor());
                break;
            case FuturesOrdersFragment.TYPE_BURST:
                viewHolder.tvType.setText(futuresOrder.price);
                viewHolder.tvPrice.setText(futuresOrder.amount);
                viewHolder.tvAmount.setText(futuresOrder.statusText);
                viewHolder.tvDirection.setTextColor(futuresOrder.getColor());
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_futures_order, parent, false));
    }

    @Override
    protected int getDataCount() {
        return futuresOrders.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Always 0, since every data row uses item_futures_order.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDirection)
        TextView tvDirection;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvAmount)
        TextView tvAmount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
