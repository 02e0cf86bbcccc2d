/*
 * Lists futures position holders as rank-numbered rows in a RecyclerView. The adapter keeps the
 * list it is given rather than a copy, so changes the caller makes to that list show after a
 * notify call. onBindViewHolder maps each HoldBean's name, direction, account and profit into the
 * row, whose views Holder binds through ButterKnife.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.futures.HoldBean;

import java.util.ArrayList;

public class FutureHoldAdapter extends RecyclerView.Adapter {
    private ArrayList<HoldBean> beans;
    private LayoutInflater inflater;
    private static final String SHORT = "SHORT";
    private static final String LONG = "LONG";
    private static final String SEE = "see";
    public FutureHoldAdapter( Context context,ArrayList<HoldBean> beans) {
        this.beans = beans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_holder_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof Holder){
            HoldBean bean = beans.get(position);
            Holder itemHolder = (Holder) holder;
            // The rank is the 1-based position, e.g. position 0 shows "1".
            itemHolder.tvRank.setText("" + (position + 1));
            itemHolder.tvName.setText(bean.holder_name);
            // Direction is compared exactly: "SHORT" and "LONG" get their own labels, any other
            // value falls back to the wait-and-see label, and a null direction throws
            // NullPointerException.
            if(bean.direction.equals(SHORT)){
                itemHolder.tvDeriction.setText(ResourceUtils.getResString(R.string.less_holder));
            }else if(bean.direction.equals(LONG)){
                itemHolder.tvDeriction.setText(ResourceUtils.getResString(R.string.more_holder));
            }else {
                itemHolder.tvDeriction.setText(ResourceUtils.getResString(R.string.wait_and_see));
            }
            // The text color comes from the bean itself, independent of which label was chosen
            // above.
            itemHolder.tvDeriction.setTextColor(bean.getDirectionColor());
            itemHolder.tvAmount.setText(bean.account);
            itemHolder.tvAmountChange.setText(bean.profit);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
    /**
     * Row holder whose fields ButterKnife fills through the generated binder when it is
     * constructed.
     */
    class  Holder extends RecyclerView.ViewHolder{
        TextView tvRank;
        TextView tvName;
        TextView tvDeriction;
        TextView tvAmount;
        TextView tvAmountChange;
        public Holder(View v){
            super(v);
            ButterKnife.bind(this,v);
        }
    }
}
