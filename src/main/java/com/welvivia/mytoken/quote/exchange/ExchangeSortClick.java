package com.welvivia.mytoken.quote.exchange;

import com.welvivia.mytoken.quote.worldquote.sort.SortItem;

/**
 * Clicks on the exchange list header (ExchangeSortLayout), handled by the list that hosts it.
 */
public interface ExchangeSortClick {
    /**
     * The help icon next to the rank title.
     */
    void onFaqClick();

    /**
     * The all/watch-list switch changed; ExchangeSortLayout.isCheck holds the new state.
     */
    void onCallBack();

    void onSortItemClick(SortItem sortItem);

    void onFilterClick();
}
