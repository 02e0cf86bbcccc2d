/*
 * Lists the top holder addresses of a coin, one item_holders row per AddressInfo: rank, address, a
 * share bar and text, a note, the quantity held and its change. Colors come from the night-mode
 * flag passed in and from User.isRedUp, which is read once in the constructor, so a later change
 * to either does not reach an existing adapter. A tap on an address opens link followed by that
 * address in H5WebInfoActivity.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AddressInfo;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.widget.RoundProgressBar;

import java.util.ArrayList;

public class HolderAdater extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<AddressInfo> addressInfos;
    private boolean isNightMode;
    private boolean isRedUp;
    /**
     * Prefix for the address page; the address is appended to it as is.
     */
    private String link;

    public HolderAdater(Context context, ArrayList<AddressInfo> addressInfos, boolean isNightMode, String link) {
        this.inflater = LayoutInflater.from(context);
        this.addressInfos = addressInfos;
        this.isNightMode = isNightMode;
        this.isRedUp = User.isRedUp();
        this.link = link;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BeanViewHolder(inflater.inflate(R.layout.item_holders, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeanViewHolder viewHolder = ((BeanViewHolder) holder);
        // Base colors are set on every bind because holders are recycled. They are set before the
        // rank override below, so the top rows keep their blue.
        if (isNightMode) {
            viewHolder.address.setTextColor(ResourceUtils.getColor(R.color.text_title_manually_dark));
            viewHolder.exchangeAddress.setTextColor(ResourceUtils.getColor(R.color.text_title_manually_dark));
            viewHolder.tvPercent.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually_dark));
            viewHolder.tvNums.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually_dark));
            viewHolder.rank.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually_dark));
        } else {
            viewHolder.address.setTextColor(ResourceUtils.getColor(R.color.text_title_manually));
            viewHolder.exchangeAddress.setTextColor(ResourceUtils.getColor(R.color.text_title_manually));
            viewHolder.tvPercent.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually));
            viewHolder.tvNums.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually));
            viewHolder.rank.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually));
        }

        // Positions 0, 1 and 2 get a blue rank.
        if (position < 3) {
            viewHolder.rank.setTextColor(ResourceUtils.getColor(R.color.blue));
        }

        // quantity_diff must be a numeric string, since Double.valueOf throws otherwise. With red
        // meaning up, "12.5" shows in red with a leading plus, "-3" shows in green with no plus
        // added, and zero shows the no_change text in the subtitle color.
        if (isRedUp) {
            if (Double.valueOf(addressInfos.get(position).quantity_diff) > 0)
            {
                viewHolder.tvDiffNums.setTextColor(ResourceUtils.getColor(R.color.kline_red));
                viewHolder.tvDiffNums.setText("+" + MoneyUtils.formatPrice(addressInfos.get(position).quantity_diff));
            }
            else if (Double.valueOf(addressInfos.get(position).quantity_diff) < 0)
            {
                viewHolder.tvDiffNums.setTextColor(ResourceUtils.getColor(R.color.kline_green));
                viewHolder.tvDiffNums.setText(MoneyUtils.formatPrice(addressInfos.get(position).quantity_diff));
            } else {
                viewHolder.tvDiffNums.setTextColor(ResourceUtils.getColor(isNightMode ? R.color.text_sub_title_manually_dark : R.color.text_sub_title_manually));
                viewHolder.tvDiffNums.setText(ResourceUtils.getResString(R.string.no_change));
            }
        } else {
            // Same three cases with the colors swapped: a rise is green and a fall is red.
            if (Double.valueOf(addressInfos.get(position).quantity_diff) > 0)
            {
                viewHolder.tvDiffNums.setTextColor(ResourceUtils.getColor(R.color.kline_green));
                viewHolder.tvDiffNums.setText("+" + MoneyUtils.formatPrice(addressInfos.get(position).quantity_diff));
            }
            else if (Double.valueOf(addressInfos.get(position).quantity_diff) < 0)
            {
                viewHolder.tvDiffNums.setTextColor(ResourceUtils.getColor(R.color.kline_red));
                viewHolder.tvDiffNums.setText(MoneyUtils.formatPrice(addressInfos.get(position).quantity_diff));
            } else {
                viewHolder.tvDiffNums.setTextColor(ResourceUtils.getColor(isNightMode ? R.color.text_sub_title_manually_dark : R.color.text_sub_title_manually));
                viewHolder.tvDiffNums.setText(ResourceUtils.getResString(R.string.no_change));
            }
        }

        viewHolder.rank.setText(addressInfos.get(position).holder_rank);
        String address = addressInfos.get(position).address;
        viewHolder.address.setText(address);
        // The lambda captures this row's address, and the page is started from the application
        // context.
        viewHolder.address.setOnClickListener(v -> H5WebInfoActivity.toURL(AppApplication.getInstance(), link + address, ""));
        // The bar runs from 0 to 100 and shows the percentage rounded to the nearest whole number,
        // so "12.6" shows 13. percentage must parse as a number.
        viewHolder.pbPercent.setMaxCount(100f);
        viewHolder.pbPercent.setCurrentCount(Math.round(Double.valueOf(addressInfos.get(position).percentage)));
        viewHolder.tvPercent.setText(addressInfos.get(position).getPercentage());
        viewHolder.exchangeAddress.setText(addressInfos.get(position).note);
        viewHolder.tvNums.setText(MoneyUtils.getLargeNumber(addressInfos.get(position).quantity));
    }

    @Override
    public int getItemCount() {
        // addressInfos must not be null; the list is held as passed in the constructor.
        return addressInfos.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    class BeanViewHolder extends RecyclerView.ViewHolder {
        TextView rank, address;
        RoundProgressBar pbPercent;
        TextView tvPercent;
        TextView exchangeAddress;
        TextView tvNums;
        TextView tvDiffNums;

        public BeanViewHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.rank);
            address = itemView.findViewById(R.id.tv_address);
            pbPercent = itemView.findViewById(R.id.pb_percent);
            tvPercent = itemView.findViewById(R.id.tv_percent);
            exchangeAddress = itemView.findViewById(R.id.iv_exchange_address);
            tvNums = itemView.findViewById(R.id.tv_nums);
            tvDiffNums = itemView.findViewById(R.id.tv_diff_nums);
        }
    }
}
