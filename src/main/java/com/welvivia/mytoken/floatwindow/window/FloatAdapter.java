package com.welvivia.mytoken.floatwindow.window;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.quotelist.CoinListRequest;

import java.util.ArrayList;

/**
 * The coin rows of the floating window: pair, price and change. The list is the manager's own, so
 * its edits show after a notify call. changeItem reloads the prices.
 */
public class FloatAdapter extends RecyclerView.Adapter<FloatAdapter.ViewHolder> {
    private final ArrayList<Coin> dataList;
    private final Context context;

    public FloatAdapter(ArrayList<Coin> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_float_window_coin, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Coin coin = dataList.get(position);
        // The text follows the window's colour setting, read on each bind so a switch shows on
        // the next redraw.
        int textColor = SettingHelper.isFloatDark() ? Color.WHITE : ResourceUtils.getColor(R.color.text_color);
        holder.tvSymbol.setTextColor(textColor);
        holder.tvPrice.setTextColor(textColor);
        holder.tvSymbol.setText(coin.getPair());
        holder.tvPrice.setText(coin.getPrice());
        holder.tvPercent.setText(coin.getPercent());
        holder.tvPercent.setTextColor(coin.getPercentColor());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The window's coins are picked from the favourites, so the favourite list is loaded again and
     * each shown coin is replaced by its fresh copy. Coins no longer among the favourites keep
     * their last prices.
     */
    public void changeItem() {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        CoinListRequest request = new CoinListRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                if (!result.isSuccess(true) || result.data == null || result.data.coinList == null) {
                    return;
                }
                for (Coin fresh : result.data.coinList) {
                    int index = dataList.indexOf(fresh);
                    if (index >= 0) {
                        fresh.isShowFloat = true;
                        dataList.set(index, fresh);
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        request.setSelfParams();
        request.doRequest(null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSymbol;
        TextView tvPrice;
        TextView tvPercent;

        ViewHolder(View view) {
            super(view);
            tvSymbol = view.findViewById(R.id.tv_float_symbol);
            tvPrice = view.findViewById(R.id.tv_float_price);
            tvPercent = view.findViewById(R.id.tv_float_percent);
        }
    }
}
