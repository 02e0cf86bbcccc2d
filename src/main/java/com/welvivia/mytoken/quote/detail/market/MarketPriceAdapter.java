/*
 * Renders market price rows for a ListView from a list of Market objects. The list is held by
 * reference, so the owner can change it and then call notifyDataSetChanged. getView reuses
 * recycled rows through a ViewHolder stored in each view's tag, and it swaps which price is
 * primary based on a display setting.
 */
package com.welvivia.mytoken.quote.detail.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Market;

import java.util.ArrayList;

public class MarketPriceAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private ArrayList<Market> marketArrayList;
    private Context context;

    public MarketPriceAdapter(Context context, ArrayList<Market> marketList) {
        this.marketArrayList = marketList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return marketArrayList != null ? marketArrayList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated only when there is no recycled view. Otherwise the holder saved
        // in its tag is reused, which avoids repeating the view lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.view_coin_item_market_price, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Market market = marketArrayList.get(position);
        // tvPair shows the trade value, not the pair. The pair itself is joined to the market name
        // as "name, pair".
        holder.tvMarket.setText(market.getMarketName() + ", " + market.getPair());
        holder.tvPair.setText(market.getTradeValue());
        //价格
        if (SettingHelper.isMainShowRmb()) {
            holder.tvPrice.setText(market.getPriceEqual());
            holder.tvPriceQual.setText(market.price_display);
        } else {
            holder.tvPrice.setText(market.price_display);
            holder.tvPriceQual.setText(market.getPriceEqual());
        }

        //价格异常指示
        if (market.isPriceWarning()) {
            ImageUtils.getInstance().displayImage(holder.imgWarning, market.priceErrorIcon, 1);
            holder.imgWarning.setVisibility(View.VISIBLE);
            holder.tvPrice.setTextColor(ResourceUtils.getColor(R.color.text_grey));
        } else {
            holder.imgWarning.setVisibility(View.GONE);
            holder.tvPrice.setTextColor(ResourceUtils.getColor(R.color.color_name));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvMarket;
        TextView tvPair;
        TextView tvPrice;
        TextView tvPriceQual;
        ImageView imgWarning;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
