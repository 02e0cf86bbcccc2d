/*
 * Lays out hash-power figures as labelled cells. Each label joins the item's title and its unit in
 * parentheses, and each value is formatted through MoneyUtils.getHashNumber. Each cell's content
 * is aligned by its position, so cells in a three-column grid read start, center, end across each
 * row. A field holding the literal text "null" is treated as missing, the same as an empty one.
 */
package com.welvivia.mytoken.cloud;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.model.HashShowBean;

import java.util.ArrayList;

/**
 * 算力hash
 */
public class MinePowerAdapter extends RecyclerView.Adapter<MinePowerAdapter.ItemViewHolder>{


    private Context mContext;
    /**
     * Held by reference, so the count and each bind read the caller's list directly. A null list
     * yields no cells.
     */
    private ArrayList<HashShowBean> dataList;

    public MinePowerAdapter(Context mContext, ArrayList<HashShowBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_hash,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Invalid positions and null items are skipped, so the recycled cell stays unchanged.
        if (dataList != null&& position >= 0 && position < dataList.size()&&dataList.get(position)!=null){
            // Builds the label. Title "Hash" with unit "TH/s" gives "Hash(TH/s)", a missing unit
            // gives "Hash", and a missing title gives "(TH/s)".
            StringBuffer buffer = new StringBuffer();

            if (!TextUtils.isEmpty(dataList.get(position).title)&&!"null".equals(dataList.get(position).title)){
                buffer.append(dataList.get(position).title);
            }
            if (!TextUtils.isEmpty(dataList.get(position).unit)&&!"null".equals(dataList.get(position).unit)){
                buffer.append("(");
                buffer.append(dataList.get(position).unit);
                buffer.append(")");
            }
            holder.mTvKey.setText(buffer);
            // A missing value clears the text of a recycled row.
            if (!TextUtils.isEmpty(dataList.get(position).value)&&!"null".equals(dataList.get(position).value)){
                holder.mTvValue.setText(MoneyUtils.getHashNumber(dataList.get(position).value));
            }else {
                holder.mTvValue.setText("");
            }

            // The first cell is start-aligned and returns before the alignment switch.
            if (position==0){
                holder.mLlLayout.setGravity(Gravity.START);
                return;
            }


            // Alignment follows position mod 3: 0 is start, 1 is center, 2 is end. Positions 3, 4
            // and 5 therefore get start, center and end. Below API 24, a plain remainder is used.
            {
                int remainder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Math.floorMod(position, 3) : position % 3;
                switch (remainder){
                    case 0:
                        holder.mLlLayout.setGravity(Gravity.START);
                        break;
                    case 1:
                        // With exactly two items, position 1 is end-aligned rather than centered,
                        // so the pair sits at both edges.
                        if (dataList.size()==2){
                            holder.mLlLayout.setGravity(Gravity.END);
                        }else {
                            holder.mLlLayout.setGravity(Gravity.CENTER);
                        }
                        break;
                    case 2:
                        holder.mLlLayout.setGravity(Gravity.END);
                        break;
                    // The guard above keeps position non-negative, so both remainder forms give 0,
                    // 1 or 2 and this branch is not reached.
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    /**
     * Holds the label, the value and the LinearLayout whose gravity sets the cell's alignment.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvKey;
        private TextView mTvValue;
        private LinearLayout mLlLayout;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            mTvKey = view.findViewById(R.id.tv_key);
            mTvValue = view.findViewById(R.id.tv_value);
            mLlLayout = view.findViewById(R.id.ll_layout);
        }
    }

}
