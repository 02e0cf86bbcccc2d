/*
 * Supplies the rows of the widget's list from the coin list saved on the device; it makes no
 * request itself. Each factory loads a snapshot of that list in onDataSetChanged, which the
 * framework calls after notifyAppWidgetViewDataChanged. getCount and getViewAt then read only that
 * snapshot.
 */
package com.welvivia.mytoken.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.welvivia.mytoken.R;

import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinList;

import java.util.ArrayList;

/**
 * Feeds the widget list: one row per coin of the locally kept self list, name and price on the
 * first line, the change in its rise/fall colour on the second.
 */
public class TokenWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each bind gets its own factory with the application context, which it uses for the
        // package name of the row views.
        return new CoinRowFactory(getApplicationContext());
    }

    static class CoinRowFactory implements RemoteViewsFactory {
        private final Context context;
        /**
         * Starts empty, so getCount is 0 until the first onDataSetChanged.
         */
        private ArrayList<Coin> coins = new ArrayList<>();

        CoinRowFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            ArrayList<Coin> local = CoinList.getLocalList();
            // A missing saved list is shown as an empty widget list rather than failing.
            coins = local == null ? new ArrayList<Coin>() : local;
        }

        @Override
        public void onDestroy() {
            // Empties the held list when the factory is torn down.
            coins.clear();
        }

        @Override
        public int getCount() {
            return coins.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            Coin coin = coins.get(position);
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.item_widget_coin);
            // Two spaces separate the name from the price on the first line.
            row.setTextViewText(R.id.tv_widget_coin, coin.getCoinName() + "  " + coin.getPrice());
            row.setTextViewText(R.id.tv_widget_percent, coin.getPercent());
            row.setTextColor(R.id.tv_widget_percent, coin.getTextColor2());
            return row;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null makes the framework show its default loading row.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // Every row uses the same item_widget_coin layout.
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions and hasStableIds is false, so rows are rebuilt by position after
            // each reload.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
