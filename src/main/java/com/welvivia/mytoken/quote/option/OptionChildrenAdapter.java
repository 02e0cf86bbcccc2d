/*
 * RecyclerView adapter that draws one row per OptionIndexBean, with a logo, the symbol, a label
 * made from the symbol, the option time and a buy or sell word, the turnover, a signed rate
 * percentage and the TVL. A tap on a row opens the coin detail for that row's currency_id. The
 * list is held by reference in the public dataList field. OptionChildrenFragment swaps in a new
 * list and then calls notifyDataSetChanged, and getItemCount reads the size of whatever list is
 * current.
 */
package com.welvivia.mytoken.quote.option;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.OptionIndexBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class OptionChildrenAdapter extends RecyclerView.Adapter<OptionChildrenAdapter.ItemViewHolder> {
    public ArrayList<OptionIndexBean> dataList;
    public Context mContext;

    public OptionChildrenAdapter(Context context, ArrayList<OptionIndexBean> list) {
        mContext = context;
        dataList = list;
    }


    @Override
    public OptionChildrenAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionChildrenAdapter.ItemViewHolder holder, int position) {
        // A null or empty list, or a position out of range, binds nothing. The recycled holder
        // then keeps the views it last showed.
        if (dataList != null && dataList.size() != 0 && position >= 0 && position < dataList.size()) {
            if (dataList.get(position) != null) {
                OptionIndexBean item = dataList.get(position);
                ImageUtils.getInstance().displayImage(holder.mImgLogo, item.logo, 1);
                holder.mTvSymbol.setText(TextUtils.isEmpty(item.symbol) ? "" : item.symbol);
                // For symbol "ABC", option_time "X" and view "1", the label is "ABC" + "X" + "-" +
                // the asset_buy string. Any view value other than "1", including null, picks
                // asset_sell.
                holder.mTvTime.setText(item.symbol + item.option_time + "-" + ResourceUtils.getResString("1".equals(item.view) ? R.string.asset_buy : R.string.asset_sell));

                holder.mTvVol.setText(TextUtils.isEmpty(item.total_turnover) ? "" : item.total_turnover);
                // rate must not be null, because startsWith is called on it. For rate "-3.5" no
                // prefix is added, since the minus sign comes through the formatted value. For
                // rate "3.5" a "+" is put in front, and "%" is appended in both cases.
                holder.mTvRate.setText((item.rate.startsWith("-") ? "" : "+") + MoneyUtils.formatUpTo2Decimals(item.rate) + "%");
                // The flag drives the colour in inverted form: true selects green. With isRedUp()
                // true, "-3.5" gives true (green) and "3.5" gives false (red). With it false,
                // "-3.5" gives false (red) and "3.5" gives true (green).
                boolean red = User.isRedUp() ? item.rate.startsWith("-") : !item.rate.startsWith("-");
                holder.mTvRate.setTextColor(ResourceUtils.getColor(red ? R.color.green : R.color.red));

                holder.mTvPosVal.setText(!TextUtils.isEmpty(item.total_tvl) ? item.total_tvl : "");
                // The lambda captures the item of this bind, so a rebind of the holder replaces
                // the target currency_id.
                holder.itemView.setOnClickListener(v -> CoinDetailActivity.toDetail(mContext, item.currency_id));
            }

        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the six row views once per inflated layout, so each bind only sets their contents.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImgLogo;
        private TextView mTvSymbol;
        private TextView mTvTime;
        private TextView mTvVol;
        private TextView mTvPosVal;
        private TextView mTvRate;


        public ItemViewHolder(View itemView) {
            super(itemView);
            mImgLogo = (ImageView) itemView.findViewById(R.id.img_logo);
            mTvSymbol = (TextView) itemView.findViewById(R.id.tv_symbol);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvVol = (TextView) itemView.findViewById(R.id.tv_vol);
            mTvRate = (TextView) itemView.findViewById(R.id.tv_rate);
            mTvPosVal = (TextView) itemView.findViewById(R.id.tv_pos_val);
        }
    }
}
