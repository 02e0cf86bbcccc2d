/*
 * Serves the flat list of search results as a ListView adapter, with a row for each coin or
 * market. The activity creates it with one list and null for the other; the coin list takes
 * precedence in the count, while rows are drawn from whichever lists are present. Rows reuse
 * recycled views through a ViewHolder stored in each row's tag. getItem and getItemId return fixed
 * values, so click handlers read their own lists by position instead.
 */
package com.welvivia.mytoken.coinasset.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Market;

import java.util.ArrayList;

public class SearchSelectAdapter extends BaseAdapter {

    private ArrayList<Coin> coinList;
    private ArrayList<Market> marketList;
    private LayoutInflater layoutInflater;

    /**
     * The lists are kept by reference, so the adapter's count follows any later change made to
     * them through the same objects.
     */
    public SearchSelectAdapter(Context context, ArrayList<Coin> coins, ArrayList<Market> marketList) {
        layoutInflater = LayoutInflater.from(context);
        coinList = coins;
        this.marketList = marketList;
    }

    /**
     * The coin list wins when both lists are set. For example, null coins and 3 markets gives a
     * count of 3, and two nulls give 0.
     */
    @Override
    public int getCount() {
        if (coinList != null) {
            return coinList.size();
        }
        if (marketList != null) {
            return marketList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent drops the root layout parameters from the row layout.
            // The holder then goes into the tag so recycled rows skip the view lookups.
            convertView = layoutInflater.inflate(R.layout.view_item_asset_search, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches check their own list, so an adapter created with both lists draws the
        // market row last, over the coin row.
        if (coinList != null) {
            Coin coin = coinList.get(position);
            // Visibility is set on every bind because a recycled row keeps whatever state it last
            // had.
            viewHolder.imgLogo.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(viewHolder.imgLogo, coin.logo, 1);
            viewHolder.tvName.setText(coin.getAssetNameWithAlias());
        }
        if (marketList != null) {
            Market market = marketList.get(position);
            viewHolder.imgLogo.setVisibility(View.GONE);
            viewHolder.tvName.setText(market.getShowTag());
        }
        return convertView;
    }

    /**
     * Holds the row's logo and name views, which the generated binder fills from the inflated row
     * in the constructor.
     */
    static class ViewHolder {
        ImageView imgLogo;
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
