/*
 * Shows search results in a list inside a LinearLayout and decides what a tapped row does.
 * search() hands the keyword to the SearchHelper singleton with this view as the callback, and
 * onGetResult refills dataList, which the inner adapter reads on every call. A tapped row either
 * sends its display name back through OnSearch or opens a market screen. The choice depends on the
 * row's showSearch() and on whether a coinGroup was set. Call setCoinGroup and setOnSearch before
 * rows are tapped, since both are read only at click time.
 */
package com.welvivia.mytoken.db.local;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.db.model.Pair;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;
import com.welvivia.mytoken.search.SearchCoinByMarketActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchListView extends LinearLayout implements SearchHelper.OnSearchResult {
    private ListView lvPair;
    /**
     * Sole data source of SearchAdapter; onGetResult empties and refills this same list, so the
     * adapter never needs a new reference.
     */
    private ArrayList<MarketAndPair> dataList;
    private List<Market> marketList;
    private List<Pair> pairList;
    private SearchAdapter pairAdapter;
    private String keyword;
    /**
     * When non-null, tapping a market row goes to the coin-by-market search with this group, and
     * every row's market button is hidden.
     */
    private CoinGroup coinGroup;
    private OnSearch onSearch;

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchListView(Context context) {
        super(context);
        init(context);
    }

    public void setCoinGroup(CoinGroup coinGroup) {
        this.coinGroup = coinGroup;
    }

    public void setOnSearch(OnSearch onSearch) {
        this.onSearch = onSearch;
    }

    /**
     * Runs from both constructors, so the layout, lists and adapter exist before any setter or
     * search call.
     */
    public void init(Context context) {
        inflate(context, R.layout.pop_search_pair, this);
        lvPair = (ListView) findViewById(R.id.lv_pair);
        dataList = new ArrayList<>();
        marketList = new ArrayList<>();
        pairList = new ArrayList<>();
        pairAdapter = new SearchAdapter();
        lvPair.setAdapter(pairAdapter);
        // With no OnSearch set, the listener returns at once, so no row reacts to taps, market
        // rows included, until setOnSearch is called.
        lvPair.setOnItemClickListener((parent, view, position, id) -> {
            if (onSearch == null) {
                return;
            }
            MarketAndPair item = pairAdapter.getItem(position);
            // A row where showSearch() is true feeds its display name back as a new search; any
            // other row opens its Market.
            if (item.showSearch()) {
                onSearch.search(item.getShowName());
            } else {
                Market market = item.market;
                // The coinGroup check comes first, so with a group set, ExchangeDetailsActivity is
                // never reached from a row tap.
                if (coinGroup != null) {
                    SearchCoinByMarketActivity.toSearch(getContext(), coinGroup, market);
                    return;
                }
                ExchangeDetailsActivity.toExchangeInfo(getContext(), market);
            }
        });
    }

    @Override
    public void onGetResult(List<MarketAndPair> list) {
        // Clearing before addAll makes each result replace the previous one rather than append; an
        // empty result list empties the view.
        dataList.clear();
        dataList.addAll(list);
        // Without this notification the ListView keeps its old count and rows and never calls
        // getView for the new data.
        pairAdapter.notifyDataSetChanged();
    }

    public void search(String keyword) {
        this.keyword = keyword;
        SearchHelper.getInstance().search(keyword, this);
    }


    private class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public MarketAndPair getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call, so every visibility and listener below is set
            // from scratch and nothing carries over from another position.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_pair, parent, false);
            TextView tvPair = convertView.findViewById(R.id.tv_pair);
            ImageView imgSearch = convertView.findViewById(R.id.img_search);
            ImageButton ibMarketSearch = convertView.findViewById(R.id.img_market_search);
            tvPair.setText(getItem(position).getShowName());
            // The divider shows only on rows whose isFirtPair is true.
            convertView.findViewById(R.id.line).setVisibility(getItem(position).isFirtPair ? VISIBLE : GONE);
            imgSearch.setVisibility(getItem(position).showSearch() ? VISIBLE : GONE);
            // The button is visible only when the row is not a search row and no coinGroup is set;
            // the same market row with a coinGroup hides it, because tapping the row already opens
            // the coin search.
            ibMarketSearch.setVisibility(getItem(position).showSearch() || coinGroup != null ? GONE : VISIBLE);
            if (!getItem(position).showSearch()) {
                // The listener reads the item at click time, copies its display name into the
                // Market's marketName field on that same Market object, and then navigates.
                ibMarketSearch.setOnClickListener(v -> {
                    Market market = getItem(position).market;
                    market.marketName = getItem(position).getShowName();
                    SearchCoinByMarketActivity.toSearch(getContext(), coinGroup, market);
                });
            }
            return convertView;
        }
    }

    /**
     * Receives a row's display name when a row whose showSearch() is true is tapped.
     */
    public interface OnSearch {
        void search(String s);
    }
}
