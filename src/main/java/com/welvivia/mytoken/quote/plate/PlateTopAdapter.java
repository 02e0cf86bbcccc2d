/*
 * Shows at most six plate summary cards. Each card holds the name, the signed percent change with
 * matching text colour and background, and the leading coin's symbol with its change. Colours
 * follow User.isRedUp(): when it is true, rises are red and falls green; otherwise the colours
 * swap. Tapping a card opens PlateDetailsActivity with the plate's name and smart_group_id.
 */
package com.welvivia.mytoken.quote.plate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.PlateTopBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity;

import java.util.List;

public class PlateTopAdapter extends RecyclerView.Adapter<PlateTopAdapter.ItemViewHolder> {

    OnItemClickListener onItemClickListener;
    private List<PlateTopBean> dataList;
    private Context mContext;

    public PlateTopAdapter(List<PlateTopBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(mContext).inflate(R.layout.item_new_plate_header, parent, false);
        return new ItemViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Skips binding when the position has no item, which leaves the recycled view's old
        // content in place.
        if (dataList == null || dataList.size() == 0 || position >= dataList.size() || position < 0 || dataList.get(position) == null)
            return;
        PlateTopBean item = dataList.get(position);
        // Each field is set or emptied on every bind because holders are reused across positions.
        if(!TextUtils.isEmpty(item.name)){
            holder.mTvTop.setText(item.name);
        } else {
            holder.mTvTop.setText("");
        }
        if (!TextUtils.isEmpty(item.percent_change_display)){
            // The sign is read from a leading "-". Any other value gets a "+" prefix, so "2.1%"
            // shows as "+2.1%" and "0%" as "+0%".
            if(item.percent_change_display.startsWith("-")){
                holder.mTvMiddle.setText(item.percent_change_display);
                holder.mTvMiddle.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                holder.mLlRoot.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_green_express:R.drawable.bg_red_express));
            }else{
                holder.mTvMiddle.setText("+"+item.percent_change_display);
                holder.mTvMiddle.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                holder.mLlRoot.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_red_express:R.drawable.bg_green_express));
            }
        } else {
            // A missing change clears both the text and the background so a recycled card shows no
            // stale colour block.
            holder.mTvMiddle.setText("");
            holder.mLlRoot.setBackground(null);
        }

        // The bottom line is shown only when both the symbol and its change are present.
        if(item.leading_up_info!=null && !TextUtils.isEmpty(item.leading_up_info.symbol) && !TextUtils.isEmpty(item.leading_up_info.percent_change_display)){
            holder.mTvBottom.setText(getSpannableString(item.leading_up_info.symbol,item.leading_up_info.percent_change_display));
        } else {
            holder.mTvBottom.setText("");
        }

        // The id is passed as a string, so a smart_group_id of 12 becomes "12".
        holder.itemView.setOnClickListener(v -> PlateDetailsActivity.start(mContext, item.name,String.valueOf(item.smart_group_id)));
    }


    /**
     * The colour span starts at symbol.length(), covering the space and the signed change. For
     * example, "BTC" and "1.5%" give "BTC +1.5%", with characters 3 to 9 coloured.
     */
    private SpannableString getSpannableString(String symbol,String percentChange){
        SpannableString spannableString;
        // A negative change keeps its own minus sign. For example, "ETH" and "-2%" give "ETH -2%",
        // with the span running from 3 to 7.
        if(percentChange.startsWith("-")){
            spannableString = new SpannableString(symbol + " " + percentChange);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red)),symbol.length(),(symbol + " " + percentChange).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            spannableString = new SpannableString(symbol + " +" + percentChange);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green)),symbol.length(),(symbol + " +" + percentChange).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Caps the count at six, so a list of ten items shows six cards and a list of four shows
        // four.
        return dataList == null ? 0 : Math.min(dataList.size(), 6);
    }


    /**
     * Looks up the four card views once per inflated item so binding does not search the view tree
     * again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlRoot;
        private TextView mTvTop;
        private TextView mTvMiddle;
        private TextView mTvBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mLlRoot = itemView.findViewById(R.id.ll_root);
            mTvTop = itemView.findViewById(R.id.tv_top);
            mTvMiddle = itemView.findViewById(R.id.tv_middle);
            mTvBottom = itemView.findViewById(R.id.tv_bottom);
        }
    }

    /**
     * Click callback with no arguments, so it does not say which card was tapped.
     */
    public interface OnItemClickListener {
        void onClick();
    }


}
