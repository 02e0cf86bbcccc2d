/*
 * Gson target for a market page built from many sections, among them ads, news, sentiment,
 * price-change spread, contract data and selected currencies. Most fields have no @SerializedName,
 * so each JSON key must match its field name exactly. PlateItem and MainStream add display
 * helpers. These choose the UTC+8 percent when SettingInstance.getRateSetting() returns 0 and the
 * other percent otherwise, and they color it by User.isRedUp().
 */
package com.welvivia.mytoken.model.quote;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.banner.AdBanner;
import com.welvivia.mytoken.model.futures.CurrencyBurstCountBean;
import com.welvivia.mytoken.model.futures.LongShortBean;
import com.welvivia.mytoken.model.futures.OpenAmount;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.model.newsflash.NewsFlash;
import com.welvivia.mytoken.model.observer.ObserverItem;

import java.util.ArrayList;

public class HelperMarket {

    /**
     * tool_middle_ad and tool_middle_bottom both hold AdBanner lists, each parsed from its own
     * key.
     */
    public ArrayList<AdBanner> tool_middle_ad;
    public MarketSentimentIndex market_sentiment;
    public HotSearch hotsearch;
    public MainStream main_stream;
    /**
     * These rows reuse CurrencySelectHelperBean, so their colors and backgrounds follow that
     * class's rules.
     */
    public ArrayList<CurrencySelectHelperBean> select_currency;
    /**
     * Reuses GlobalInfo, so the total market value gets its percent text and colors from that
     * class.
     */
    public GlobalInfo total_market_value;
    public ArrayList<NewsFlash> media_newsflash;
    public ArrayList<TradingHistoryBean> contract_fixing;
    public ArrayList<News> media_news;
    public PriceChangeDistributed price_change_distributed;
    public BtcWhole btc_whole;
    /**
     * Names such as contract_explosition and contract_whate are the JSON keys themselves and must
     * keep this spelling.
     */
    public ContractExplosition contract_explosition;
    public LongShortPosition long_short_position;
    public ArrayList<AdBanner> tool_middle_bottom;
    public ArrayList<ObserverItem> contract_whate;
    /**
     * Hot concept plates use the PlateItem shape, whose percents are strings.
     */
    public ArrayList<PlateItem> hot_concept_plate;
    public String link;

    /**
     * Unlike MainStream, the percents here arrive as strings and the sign is read from the text,
     * never parsed, so no number-format error can occur in these helpers.
     */
    public class PlateItem {

        public int id;
        public String percent_change_display;
        public String percent_change_utc8_display;
        public String price_display;
        public String symbol;
        public String title;

        /**
         * Adds "+" unless the text already starts with "-", and adds no "%": "1.25" becomes
         * "+1.25", "-0.8" stays as it is, and an empty string becomes "+". The field for the
         * active setting must be non-null.
         */
        public String getPercent() {
            if (SettingInstance.getRateSetting() == 0) {
                return percent_change_utc8_display.startsWith("-") ? percent_change_utc8_display : ("+" + percent_change_utc8_display);
            } else {
                return percent_change_display.startsWith("-") ? percent_change_display : ("+" + percent_change_display);

            }
        }

        /**
         * A leading "-" means a fall, shown green with red-up on and red with it off; any other
         * text, including "0", counts as a rise. Each test assigns in both of its branches, so
         * color never stays 0 once the field is non-null.
         */
        public int getPercentColor() {
            boolean redUp = User.isRedUp();
            int color = 0;
            if (SettingInstance.getRateSetting() == 0) {
                if (redUp) {
                    if (percent_change_utc8_display.startsWith("-")) {
                        color = ResourceUtils.getColor(R.color.green);
                    } else {
                        color = ResourceUtils.getColor(R.color.red);
                    }
                } else {
                    if (percent_change_utc8_display.startsWith("-")) {
                        color = ResourceUtils.getColor(R.color.red);
                    } else {
                        color = ResourceUtils.getColor(R.color.green);
                    }
                }
            } else {
                if (redUp) {
                    if (percent_change_display.startsWith("-")) {
                        color = ResourceUtils.getColor(R.color.green);
                    } else {
                        color = ResourceUtils.getColor(R.color.red);
                    }
                } else {
                    if (percent_change_display.startsWith("-")) {
                        color = ResourceUtils.getColor(R.color.red);
                    } else {
                        color = ResourceUtils.getColor(R.color.green);
                    }
                }
            }
            return color;
        }


        /**
         * Makes the same decision as getPercentColor but returns text_red2 or text_green2.
         */
        public int getPercentColor2() {
            boolean redUp = User.isRedUp();
            int color = 0;
            if (SettingInstance.getRateSetting() == 0) {
                if (redUp) {
                    if (percent_change_utc8_display.startsWith("-")) {
                        color = ResourceUtils.getColor(R.color.text_green2);
                    } else {
                        color = ResourceUtils.getColor(R.color.text_red2);
                    }
                } else {
                    if (percent_change_utc8_display.startsWith("-")) {
                        color = ResourceUtils.getColor(R.color.text_red2);
                    } else {
                        color = ResourceUtils.getColor(R.color.text_green2);
                    }
                }
            } else {
                if (redUp) {
                    if (percent_change_display.startsWith("-")) {
                        color = ResourceUtils.getColor(R.color.text_green2);
                    } else {
                        color = ResourceUtils.getColor(R.color.text_red2);
                    }
                } else {
                    if (percent_change_display.startsWith("-")) {
                        color = ResourceUtils.getColor(R.color.text_red2);
                    } else {
                        color = ResourceUtils.getColor(R.color.text_green2);
                    }
                }
            }
            return color;
        }
    }

    /**
     * The percents here are doubles, so a missing key gives 0.0, which the helpers treat as a
     * rise.
     */
    public class MainStream {

        public String price_display;
        public double percent_change_display;
        public double percent_change_utc8_display;
        public String com_id;
        public String global_price_second_price_display;
        public String market_id;
        public String symbol;

        /**
         * Zero or above is a rise, shown red with red-up on and green with it off; below zero the
         * two are swapped. Only NaN passes neither test and returns 0.
         */
        public int getTextColor() {
            boolean redUp = User.isRedUp();
            int color = 0;
            if (SettingInstance.getRateSetting() == 0) {
                if (percent_change_utc8_display >= 0) {
                    if (redUp) {
                        color = ResourceUtils.getColor(R.color.red);
                    } else {
                        color = ResourceUtils.getColor(R.color.green);
                    }
                }
                if (percent_change_utc8_display < 0) {
                    if (redUp) {
                        color = ResourceUtils.getColor(R.color.green);
                    } else {
                        color = ResourceUtils.getColor(R.color.red);
                    }
                }
            } else {
                if (percent_change_display >= 0) {
                    if (redUp) {
                        color = ResourceUtils.getColor(R.color.red);
                    } else {
                        color = ResourceUtils.getColor(R.color.green);
                    }
                }
                if (percent_change_display < 0) {
                    if (redUp) {
                        color = ResourceUtils.getColor(R.color.green);
                    } else {
                        color = ResourceUtils.getColor(R.color.red);
                    }
                }
            }
            return color;
        }


        /**
         * Uses the same thresholds as getTextColor, but picks from text_red2 and text_green2.
         */
        public int getTextColor2() {
            boolean redUp = User.isRedUp();
            int color = 0;
            if (SettingInstance.getRateSetting() == 0) {
                if (percent_change_utc8_display >= 0) {
                    if (redUp) {
                        color = ResourceUtils.getColor(R.color.text_red2);
                    } else {
                        color = ResourceUtils.getColor(R.color.text_green2);
                    }
                }
                if (percent_change_utc8_display < 0) {
                    if (redUp) {
                        color = ResourceUtils.getColor(R.color.text_green2);
                    } else {
                        color = ResourceUtils.getColor(R.color.text_red2);
                    }
                }
            } else {
                if (percent_change_display >= 0) {
                    if (redUp) {
                        color = ResourceUtils.getColor(R.color.text_red2);
                    } else {
                        color = ResourceUtils.getColor(R.color.text_green2);
                    }
                }
                if (percent_change_display < 0) {
                    if (redUp) {
                        color = ResourceUtils.getColor(R.color.text_green2);
                    } else {
                        color = ResourceUtils.getColor(R.color.text_red2);
                    }
                }
            }
            return color;
        }

        /**
         * Unlike GlobalInfo.getPercent, the value goes through MoneyUtils.formatUpTo2Decimals. "+" is
         * added only for values at or above zero.
         */
        public String getPercent() {
            // For example, with setting 0 and percent_change_utc8_display = 1.2345, the result is
            // "+", then the MoneyUtils output, then "%". A negative value gets no "+", so its sign
            // comes only from what formatUpTo2Decimals returns.
            if (SettingInstance.getRateSetting() == 0) {
                if (percent_change_utc8_display >= 0) {
                    return "+" + MoneyUtils.formatUpTo2Decimals(percent_change_utc8_display) + "%";
                } else {
                    return MoneyUtils.formatUpTo2Decimals(percent_change_utc8_display) + "%";
                }


            } else {
                if (percent_change_display >= 0) {
                    return "+" + MoneyUtils.formatUpTo2Decimals(percent_change_display) + "%";
                } else {
                    return MoneyUtils.formatUpTo2Decimals(percent_change_display) + "%";
                }

            }
        }
    }


    public class HotSearch {

        public String symbol;
        public String title;
    }

    /**
     * The percent and value changes arrive as strings and index as an int; nothing here parses
     * them.
     */
    public class MarketSentimentIndex {

        public String percent_change_index;
        public String title;
        public String value_change_index;
        public int index;
        public String name;
    }

    /**
     * Only the two counts are stored, so any share, such as 30 up out of 30 + 20, is left to the
     * caller to work out.
     */
    public class PriceChangeDistributed {

        public int down_cnt;
        public String title;
        public int up_cnt;
    }

    public class BtcWhole {

        /**
         * Both are parsed as doubles, and a missing key leaves 0.0.
         */
        public double long_percent;
        public double short_percent;
    }

    public class ContractExplosition {

        public double burst_24h; // 24小时爆仓额
        public String title;
        /**
         * The symbol and market lists share the CurrencyBurstCountBean type and differ only in the
         * key they come from.
         */
        public ArrayList<CurrencyBurstCountBean> futures_burst_symbol; // 全网爆仓币
        public ArrayList<CurrencyBurstCountBean> futures_burst_market; // 全网爆仓交易所
    }

    public class LongShortPosition {

        public ArrayList<LongShortBean> Long_short_position; // 全网多空比
        /**
         * This spelling is also the JSON key, so it must stay as written.
         */
        public double tatol_contract_position; // 全网合约持仓额
        public String title;
        public ArrayList<OpenAmount> contract_position; // 全网合约持仓
    }
}
