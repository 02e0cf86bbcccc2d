/*
 * Holds a list of per-asset rows and turns each row's raw numbers into display values: a
 * market-share percent, signed change text, a price-plus-change span, and drawable and color ids
 * that follow the price direction. Every direction-dependent method reads
 * SettingInstance.getRateSetting() on each call and uses percent_change_utc8_display when it is 0,
 * otherwise percent_change_display. It then reads User.isRedUp() to decide whether a rise is red
 * or green. getPriceAndPercent takes its tint from getTextColor2, so the three color pickers must
 * keep the same sign rule.
 */
package com.welvivia.mytoken.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.List;

public class BottomHelper {
    public List<BottomDetails> list;

    /**
     * Non-static inner class, so each row keeps a reference to an enclosing BottomHelper; nothing
     * here is cached, so a settings change shows up on the next call.
     */
    public class BottomDetails {

        public String market_id;//证券ID
        public String com_id;
        public String ticker_id;//	string,	必选	资产ID+法币ID 或 资产ID1+资产ID2
        public String symbol;//	string,	必选	币种（大写）
        public String anchor;//	string,	必选	法币（大写）
        public String logo;//	string,	项目logo
        public String name;//	string,	项目名称
        public double percent_change_utc8_display;//	decimal,	24小时涨跌幅，USDT/BTC市场返回值，被除数为24小时前utc8时区的收盘价
        public double percent_change_display;//	decimal,	24小时涨跌幅，USDT/BTC市场返回值，被除数为24小时前price_display(最新价)字段
        public String price_display;//	decimal,	最新价(展示用)，精度要求小数点后最多8位小数，USDT/BTC市场返回值
        public String rank;//	string,	排名
        public String net_display;//	string,	资金净流入(展示用)
        public double net;//	decimal,	资金净流入
        public String in;//	string,	流入(展示用)
        public String out;//	string,	流出(展示用)
        public String tumover_rate_display;//	string,	法币市场换手率(展示用)
        public String legal_currency_sign;//	string,	符号
        public double flow_rate;//	decimal,	市场占比,例：0.178 代表17.8%,
        public String volume_24h;
        public String volume_24h_from;
        public String volume_24h_usd;
        public String volume_from;


        /**
         * Scales the fraction to a percent before formatting and appends the sign, e.g. flow_rate
         * 0.178 is passed as 17.8 and "%" is added after the formatted number.
         */
        public String getFlowRate() {
            return MoneyUtils.formatPercent(flow_rate * 100) + "%";
        }

        /**
         * A change of zero or more picks the "up" drawable (red when isRedUp, else green), and the
         * line below flips that for negatives, e.g. setting 0, percent_change_utc8_display -1.5
         * and isRedUp true gives item_bottom_helper_green.
         */
        public int getBackFroundResource() {
            int result = 0;
            boolean isRedUp = User.isRedUp();
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8_display >= 0 : percent_change_display >= 0) {
                result = isRedUp ? R.drawable.item_bottom_helper_red : R.drawable.item_bottom_helper_green;
            }

            // Runs after the non-negative branch and overrides it only for negative changes; if
            // neither comparison holds, as with NaN, result stays 0.
            result = (SettingInstance.getRateSetting() == 0 ? percent_change_utc8_display < 0 : percent_change_display < 0) ? isRedUp ? R.drawable.item_bottom_helper_green : R.drawable.item_bottom_helper_red : result;
            return result;
        }

        /**
         * Same sign rule as getBackFroundResource, but returns resolved color ints from
         * R.color.red and R.color.green; zero counts as a rise.
         */
        public int getTextColor() {
            int result = 0;
            boolean isRedUp = User.isRedUp();
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8_display >= 0 : percent_change_display >= 0) {
                result = isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            }
            result = (SettingInstance.getRateSetting() == 0 ? percent_change_utc8_display < 0 : percent_change_display < 0) ? isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red) : result;
            return result;
        }

        /**
         * Same sign rule with the text_red2 and text_green2 colors; getPriceAndPercent tints its
         * change part with this value.
         */
        public int getTextColor2() {
            int result = 0;
            boolean isRedUp = User.isRedUp();
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8_display >= 0 : percent_change_display >= 0) {
                result = isRedUp ? ResourceUtils.getColor(R.color.text_red2) : ResourceUtils.getColor(R.color.text_green2);
            }
            result = (SettingInstance.getRateSetting() == 0 ? percent_change_utc8_display < 0 : percent_change_display < 0) ? isRedUp ? ResourceUtils.getColor(R.color.text_green2) : ResourceUtils.getColor(R.color.text_red2) : result;
            return result;
        }

        /**
         * Only strictly positive changes get a leading "+"; zero and negative values get no sign
         * added, and up to 8 decimals are kept, unlike the 2 in getPriceAndPercent.
         */
        public String getIncrease() {
            if (SettingInstance.getRateSetting() == 0) {
                return (percent_change_utc8_display > 0 ? "+" : "") + MoneyUtils.formatUpTo8Decimals(percent_change_utc8_display) + "%";
            } else {
                return (percent_change_display > 0 ? "+" : "") + MoneyUtils.formatUpTo8Decimals(percent_change_display) + "%";
            }
        }

        /**
         * Builds "price, two spaces, signed change%" and colors only the change part, e.g. price
         * "1.23" and change 4.5 give "1.23  +4.5%" with the span over indices 6 to 11.
         */
        public SpannableString getPriceAndPercent() {
            SpannableString result;
            if (SettingInstance.getRateSetting() == 0) {
                String percent = MoneyUtils.formatUpTo2Decimals(percent_change_utc8_display);
                String price = DataFormatUtils.formatPrice(price_display);

                StringBuilder builder = new StringBuilder();
                builder.append(price)
                        .append("  ")
                        .append(percent_change_utc8_display > 0 ? "+" + percent + "%" : percent + "%");
                result = new SpannableString(builder.toString());
                int color = getTextColor2();
                // Start is price.length() + 2 to skip the price and the two spaces;
                // exclusive-exclusive means text later inserted at either edge is not tinted.
                result.setSpan(new ForegroundColorSpan(color), price.length() + 2, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String percent = MoneyUtils.formatUpTo2Decimals(percent_change_display);
                String price = DataFormatUtils.formatPrice(price_display);

                StringBuilder builder = new StringBuilder();
                builder.append(price)
                        .append("  ")
                        .append(percent_change_display > 0 ? "+" + percent + "%" : percent + "%");
                result = new SpannableString(builder.toString());
                int color = getTextColor2();
                result.setSpan(new ForegroundColorSpan(color), price.length() + 2, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return result;
        }

    }
}
