/*
 * Fills a list with one row per Market, showing its tag and a star that toggles its favourite
 * status. getView reuses rows through a ViewHolder kept as the view's tag, hides the top and drag
 * icons, and wires the star to doFavoriteRequest. The favourite flag is changed on the Market
 * object held in marketList. A later redraw therefore reads the new value, and a failed request
 * restores the flag and calls notifyDataSetChanged.
 */
package com.welvivia.mytoken.quote.worldquote.myexchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class SearchExchangeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Market> marketList;

    private ExchangeFavoriteRequest favoriteRequest;

    public SearchExchangeAdapter(Context context, ArrayList<Market> marketList) {
        this.context = context;
        this.marketList = marketList;
    }

    @Override
    public int getCount() {
        if (marketList != null)
            return marketList.size();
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
            // Inflated without a parent, so inflate does not apply the root's layout_ parameters
            // from the XML. The ViewHolder is built once per new row and kept as its tag for
            // reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_my_exchange_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // There is no null check because positions stay below getCount, which is 0 when marketList
        // is null.
        Market market = marketList.get(position);
        // Held in a local so the click lambda below can refer to this row's star.
        ImageView imgStar = viewHolder.imgStar;
        // Both icons are hidden on every bind, since a recycled row may have shown any earlier
        // position.
        viewHolder.imgTop.setVisibility(View.GONE);
        viewHolder.imgDrag.setVisibility(View.GONE);
        viewHolder.tvName.setText(market.getShowTag());

        viewHolder.imgStar.setOnClickListener(v->{
            // The new state is sent first. The flag and icon then flip at once, and the error
            // callback flips them back if the request fails.
            doFavoriteRequest(market, !market.isFavorite);
            market.isFavorite = !market.isFavorite;
            setStar(imgStar, market.isFavorite);
        });

        setStar(imgStar, market.isFavorite);
        return convertView;
    }

    private void setStar(ImageView imageView, boolean isFavorite) {
        imageView.setImageResource(isFavorite ? R.drawable.star : R.drawable.unstar);
    }

    private void doFavoriteRequest(Market market, boolean favorite) {
        // Each call replaces favoriteRequest, so the field refers only to the most recent request.
        favoriteRequest = new ExchangeFavoriteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int code, String msg) {
                // The flag is restored only if the user has not toggled it again. Example: a tap
                // sends favorite=true and sets the flag to true. If the request then fails, the
                // flag is still true, so it becomes false and the list redraws. After a second tap
                // the flag is already false, so it is left alone.
                if (market.isFavorite == favorite) {
                    market.isFavorite = !favorite;
                    SearchExchangeAdapter.this.notifyDataSetChanged();
                }
            }
        });
        favoriteRequest.setParams(String.valueOf(market.marketId), favorite);
        // null is passed to doRequest, and the result arrives only through the DataCallback above.
        favoriteRequest.doRequest(null);
    }

    static class ViewHolder {

        ImageView imgStar;
        TextView tvName;
        ImageView imgTop;
        ImageView imgDrag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
