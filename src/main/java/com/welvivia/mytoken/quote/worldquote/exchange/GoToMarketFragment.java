package com.welvivia.mytoken.quote.worldquote.exchange;

/**
 * Implemented by the exchange screen: switches to its pairs (market) tab.
 */
public interface GoToMarketFragment {
    void goToMarketFragment();
}
