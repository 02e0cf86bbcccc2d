/*
 * Lists plate entries, each with a name and an average change shown as a signed, coloured
 * percentage. Tapping a row starts PlateDetailsActivity with the entry's name and its
 * smart_group_id. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from the
 * list passed to the constructor, and a null list counts as empty.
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
import android.widget.LinearLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.SmartGroupInfo;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity;

import java.util.ArrayList;

public class CoinPlateAdapter extends RecyclerView.Adapter<CoinPlateAdapter.ItemViewHolder> {

    private ArrayList<SmartGroupInfo> dataList;
    private Context mContext;

    public CoinPlateAdapter(Context context, ArrayList<SmartGroupInfo> data) {
        this.mContext = context;
        this.dataList = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coin_intro_plate, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int i) {

        // A null list, an out-of-range position or a null entry leaves the row as it was and
        // attaches no click listener.
        if (dataList == null || dataList.size() == 0 || i < 0 || i >= dataList.size() || dataList.get(i) == null) {
            return;
        }

        // An empty name leaves the title untouched, so a recycled row keeps the previous entry's
        // title.
        if (!TextUtils.isEmpty(dataList.get(i).name)) {
            itemViewHolder.mTvTitle.setText(dataList.get(i).name);
        }

        // The sign is taken from the raw string's first character, not from a parsed number. For
        // "-1.5", the formatted value is shown with its own minus sign. For "2.3", a "+" is put in
        // front of formatPercent's output and "%" is added after it. With User.isRedUp() true,
        // losses use text_green2 and gains use text_red2; with it false, the colours swap.
        if ((dataList.get(i).average_change) != null) {
            if (dataList.get(i).average_change.startsWith("-")) {
                itemViewHolder.mTvContent.setText(MoneyUtils.formatPercent(dataList.get(i).average_change) + "%");
                itemViewHolder.mTvContent.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.text_green2 : R.color.text_red2));
            }else{
                itemViewHolder.mTvContent.setText("+"+MoneyUtils.formatPercent(dataList.get(i).average_change) + "%");
                itemViewHolder.mTvContent.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.text_red2 : R.color.text_green2));
            }

        } else {
            itemViewHolder.mTvContent.setText("");
        }
        // smart_group_id goes through String.valueOf because the activity takes the group id as a
        // string.
        itemViewHolder.itemView.setOnClickListener(view -> PlateDetailsActivity.start(mContext, dataList.get(i).name, String.valueOf(dataList.get(i).smart_group_id)));
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlRoot;
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvContent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mLlRoot = itemView.findViewById(R.id.ll_root);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
