/*
 * Renders a RecyclerView list whose position 0 is a filter header and whose later positions show
 * one WikiPro each, by filling the getDataCount, getDataViewType, onCreateDataViewHolder and
 * onBindDataViewHolder hooks of LoadMoreAdapter. The header shows the current filter's text and
 * reports taps through OnFilterClick. A row tap opens a coin, exchange or wiki info screen chosen
 * by the project's kind. The list is kept by reference, so the owner's changes show once it calls
 * notifyDataSetChanged.
 */
package com.welvivia.mytoken.wiki;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.search.CapitalFilter;
import com.welvivia.mytoken.model.wiki.WikiPro;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;

import java.util.ArrayList;

public class WikiProListAdapter extends LoadMoreAdapter {
    private ArrayList<WikiPro> wikiProList;
    private CapitalFilter targetFilter;
    private OnFilterClick onFilterClick;

    /**
     * Stores the caller's list itself rather than a copy, so the caller must change that same
     * instance and not replace it.
     */
    public WikiProListAdapter(Context context, ArrayList<WikiPro> wikiProList, CapitalFilter targetFilter, OnFilterClick onFilterClick) {
        super(context);
        this.wikiProList = wikiProList;
        this.targetFilter = targetFilter;
        this.onFilterClick = onFilterClick;
    }

    public void setTargetFilter(CapitalFilter targetFilter) {
        this.targetFilter = targetFilter;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            FilterViewHolder filterHolder = (FilterViewHolder) holder;
            // targetFilter must be non-null whenever the header is bound, since its text is read
            // here.
            filterHolder.tvFilter.setText(targetFilter.getShowText());
            filterHolder.tvFilter.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    if (onFilterClick != null) onFilterClick.onFilterClick();
                }
            });
            return;
        }
        // Position 0 is the filter header
        position--;
        // After the shift, adapter position 1 maps to list index 0, and the last position maps to
        // index size - 1.
        final WikiPro wikiPro = wikiProList.get(position);
        ViewHolder itemHolder = (ViewHolder) holder;
        // Visibility is set on every bind because holders are recycled; these rows always show the
        // logo and hide the search icon.
        itemHolder.imgLogo.setVisibility(View.VISIBLE);
        ImageUtils.getInstance().displayImage(itemHolder.imgLogo, wikiPro.logo, 1);
        itemHolder.imgSearch.setVisibility(View.GONE);
        itemHolder.tvName.setText(wikiPro.name);
        itemHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // The three checks are independent, so a project matching more than one kind
                // starts every matching screen.
                if (wikiPro.isCurrency()) {
                    CoinDetailActivity.toDetail(context, wikiPro.objectId);
                }
                if (wikiPro.isExchange()) {
                    ExchangeDetailsActivity.toExchangeInfo(context, wikiPro.objectId, wikiPro.name);
                }
                if (wikiPro.isCapital()) {
                    WikiInfoActivity.toWikiInfo(context, wikiPro.objectId, wikiPro.keyword);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // viewType 2 is the value getDataViewType gives position 0; any other value builds a
        // normal row.
        if (viewType == 2)
            return new FilterViewHolder(getInflater().inflate(R.layout.item_layout_filter, parent, false));
        else
            return new ViewHolder(getInflater().inflate(R.layout.item_quick_search, parent, false));
    }

    @Override
    protected int getDataCount() {
        // One extra slot for the header, so an empty list still yields one row.
        return wikiProList.size() + 1;
    }

    @Override
    protected int getDataViewType(int position) {
        if (position == 0) return 2;
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView imgLogo;
        TextView tvName;
        ImageView imgSearch;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            // Fills the fields through the matching generated ViewBinder, so the field names must
            // stay as that binder expects.
            ButterKnife.bind(this, view);
        }
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView tvFilter;

        FilterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnFilterClick {
        void onFilterClick();
    }
}
