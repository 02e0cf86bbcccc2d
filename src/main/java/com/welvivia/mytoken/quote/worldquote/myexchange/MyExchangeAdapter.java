/*
 * Renders each favorite market as a row with its name, a star toggle and a move-to-top button. It
 * reads from the list reference passed to the constructor. Tapping the star flips the market's
 * flag locally at once and sends a favorite request; if the request fails, the flag is reverted
 * and the list redrawn. Move-to-top and drag events are passed to the owner through OnActionClick.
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
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class MyExchangeAdapter extends BaseAdapter {
    /**
     * This is the same list object the caller passes in, so changes the owner makes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<Market> marketList;
    private Context context;
    private OnActionClick onDragClick;
    private ExchangeFavoriteRequest favoriteRequest;

    public MyExchangeAdapter(Context context, ArrayList<Market> marketList) {
        this.context = context;
        this.marketList = marketList;
    }

    public void setOnDragClick(OnActionClick onDragClick) {
        this.onDragClick = onDragClick;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return marketList != null ? marketList.size() : 0;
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
        ViewHolder holder;
        if (convertView == null) {
            // Each row is inflated once and then recycled. The holder is stored in the view's tag
            // so that reused rows skip the ButterKnife lookup.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_my_exchange_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Market market = marketList.get(position);
        final ImageView imgStar = holder.imgStar;
        holder.tvName.setText(market.getName());
        // Listeners are set again on every call, so a recycled row always acts on its current
        // position and market.
        holder.imgTop.setOnClickListener(v -> {
            if (onDragClick != null) {
                onDragClick.toTop(position);
            }
        });
        holder.imgStar.setOnClickListener(v -> {
            // The request receives the new state before the local flag flips. Example: tapping a
            // starred market sends isAdd false, and the row then shows the unstarred icon.
            doFavoriteRequest(market, !market.isFavorite);
            market.isFavorite = !market.isFavorite;
            setStar(imgStar, market.isFavorite);
        });
        setStar(imgStar, market.isFavorite);

        return convertView;
    }

    private void setStar(ImageView imgStar, boolean isFavorite) {
        imgStar.setImageResource(isFavorite ? R.drawable.star : R.drawable.unstar);
    }

    private void doFavoriteRequest(Market market, boolean isAdd) {
        favoriteRequest = new ExchangeFavoriteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int errorCode, String msg) {
                // The flag is reverted only if it still matches what was requested, so a later tap
                // that already flipped it back is left alone. Example: a failed isAdd true while
                // isFavorite is still true sets isFavorite to false and redraws the list.
                if (market.isFavorite == isAdd) {
                    market.isFavorite = !isAdd;
                    MyExchangeAdapter.this.notifyDataSetChanged();
                }
            }
        });
        // The market id is sent as its decimal string form.
        favoriteRequest.setParams(String.valueOf(market.marketId), isAdd);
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

    public interface OnActionClick {
        void onStarClick(Coin market);

        void onDragClick(Coin market, View view, int position);

        void toTop(int position);
    }
}
