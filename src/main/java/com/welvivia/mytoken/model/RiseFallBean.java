package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The rise or fall guess: the prize pool, the guesses so far, the current price and the one the
 * guess is about.
 */
public class RiseFallBean {
    public TotalCandyAmount total_candy_amount;
    public ArrayList<UpOrDown> predict_up_or_down_list;
    public MarketBussPrice market_buss_price;
    public HuobiBtcUsdt huobi_btc_usdt;
    public int user_candy_currency_amount;
    public String link;

    public static class TotalCandyAmount {
        public String amount;
    }

    /**
     * direction "1" is up, "2" down; percent is the share of guesses in percent.
     */
    public static class UpOrDown {
        public String direction;
        public String percent;
    }

    public static class MarketBussPrice {
        public String price_usd;
    }

    public static class HuobiBtcUsdt {
        public String price;
        public String logo;
    }
}
