/*
 * Holds one coin's quote row as filled from server data and derives display pieces from it: the
 * change label, an up/down color and background, summary lines, a K-line tag and a lookup key. The
 * color and background methods choose between percent_change_utc8 and percent_change_display. The
 * choice depends on whether both are present and on the rate setting, and the sign of the chosen
 * value is then mapped to red or green through User.isRedUp(). updateCoin merges a newer copy into
 * this one and records in last_change whether the price rose, fell or stayed. getKey stores its
 * result in the key field, so once resolved it no longer follows later id changes.
 */
package com.welvivia.mytoken.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class ConceptCoinBean {

    /**
     * Values that updateCoin stores in last_change: -1 when the new price is lower, 0 when equal,
     * 1 when higher.
     */
    public static final int PRICE_DOWN = -1;
    public static final int PRICE_FLAOT = 0;
    public static final int PRICE_UP = 1;

    public String legal_currency_price_display;
    public String global_price_second_price_display;
    public String logo;
    public String symbol;
    public String percent_change_utc8;
    public String percent_change_24h;
    public String percent_change_display;
    public String volume_24h;
    public String volume_24h_from;
    public String market_cap_usd;
    public String hr_price_display;
    public String price_display;
    public String main_chain_display;//链名
    public String tv_symbol;
    /**
     * Only the value 1 counts as having a K-line in isCCKline; any other number is treated as
     * none.
     */
    public int cc_kline;//是否有K线
    public double price;

    /**
     * Holds one of the PRICE_ constants after updateCoin applies a price; it stays at the int
     * default 0, equal to PRICE_FLAOT, until then.
     */
    public int last_change;

    public String name;
    public String anchor;

    public String com_id;
    public String contract_id;
    public String market_id;
    public String legal_currency_sign;
    public String market_cap_display_cny; //市值
    /**
     * Cached result of getKey; once it is non-null it is returned unchanged.
     */
    public String key;

    /**
     * Returns a color int from the sign of the change. When either percent field is empty, only
     * percent_change_display is used, and 0 is returned if that is empty too. When both are
     * present, rate setting 0 selects percent_change_utc8 and any other setting selects
     * percent_change_display. With isRedUp true, zero or positive maps to red and negative to
     * green; false swaps them. Example: utc8 "-1.2", display "0.5", setting 0 and red-up gives
     * green. Text that is not a number makes Double.parseDouble throw.
     */
    public int getTextColor() {
        int redUp = User.isRedUp() ? 1 : 0;
        int textColor = 0;
        if (TextUtils.isEmpty(percent_change_utc8) || TextUtils.isEmpty(percent_change_display)) {
            if (!TextUtils.isEmpty(percent_change_display)) {
                // Zero counts as a rise, so an unchanged coin gets the up color.
                if (Double.parseDouble(percent_change_display) >= 0) {
                    textColor = redUp == 1 ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
                }
                if (Double.parseDouble(percent_change_display) < 0) {
                    textColor = redUp == 1 ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
                }
            }
        } else {
            if (SettingInstance.getRateSetting() == 0) {
                if (Double.parseDouble(percent_change_utc8) >= 0) {
                    textColor = redUp == 1 ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
                }
                if (Double.parseDouble(percent_change_utc8) < 0) {
                    textColor = redUp == 1 ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
                }
            } else {
                if (Double.parseDouble(percent_change_display) >= 0) {
                    textColor = redUp == 1 ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
                }
                if (Double.parseDouble(percent_change_display) < 0) {
                    textColor = redUp == 1 ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
                }
            }
        }
        return textColor;
    }

    /**
     * Uses the same field choice and sign rule as getTextColor but returns a rounded background
     * drawable. It starts from the gray one, which is kept when no usable percent field exists.
     */
    public Drawable getBackGround() {
        int redUp = User.isRedUp() ? 1 : 0;
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.corner_background_gray);
        if (TextUtils.isEmpty(percent_change_utc8) || TextUtils.isEmpty(percent_change_display)) {
            if (!TextUtils.isEmpty(percent_change_display)) {
                if (Double.parseDouble(percent_change_display) >= 0) {
                    drawable = redUp == 1 ? ResourceUtils.getDrawable(R.drawable.corner_background_red) : ResourceUtils.getDrawable(R.drawable.corner_background_green);
                }
                if (Double.parseDouble(percent_change_display) < 0) {
                    drawable = redUp == 1 ? ResourceUtils.getDrawable(R.drawable.corner_background_green) : ResourceUtils.getDrawable(R.drawable.corner_background_red);
                }
            }
        } else {
            if (SettingInstance.getRateSetting() == 0) {
                if (Double.parseDouble(percent_change_utc8) >= 0) {
                    drawable = redUp == 1 ? ResourceUtils.getDrawable(R.drawable.corner_background_red) : ResourceUtils.getDrawable(R.drawable.corner_background_green);
                }
                if (Double.parseDouble(percent_change_utc8) < 0) {
                    drawable = redUp == 1 ? ResourceUtils.getDrawable(R.drawable.corner_background_green) : ResourceUtils.getDrawable(R.drawable.corner_background_red);
                }
            } else {
                if (Double.parseDouble(percent_change_display) >= 0) {
                    drawable = redUp == 1 ? ResourceUtils.getDrawable(R.drawable.corner_background_red) : ResourceUtils.getDrawable(R.drawable.corner_background_green);
                }
                if (Double.parseDouble(percent_change_display) < 0) {
                    drawable = redUp == 1 ? ResourceUtils.getDrawable(R.drawable.corner_background_green) : ResourceUtils.getDrawable(R.drawable.corner_background_red);
                }
            }
        }
        return drawable;
    }

    /**
     * Builds the change label with a plus sign only for strictly positive values, so zero gets no
     * sign. percent_change_utc8 is used only when it is non-empty and the rate setting is 0.
     * Otherwise percent_change_display is used, and a single space is returned when that is empty
     * as well.
     */
    public String getIncrease() {
        String result = " ";

        if (!TextUtils.isEmpty(percent_change_utc8)) {
            if (SettingInstance.getRateSetting() == 0) {
                result = (Double.parseDouble(percent_change_utc8) > 0 ? "+" : "") +
                        MoneyUtils.formatUpTo8Decimals(percent_change_utc8) + "%";
                return result;
            }
        }
        if (!TextUtils.isEmpty(percent_change_display)) {
            result = (Double.parseDouble(percent_change_display) > 0 ? "+" : "") +
                    MoneyUtils.formatUpTo8Decimals(percent_change_display) + "%";
        }
        return result;
    }

    /**
     * Joins market cap and 24h volume, each shortened by MoneyUtils.getLargeNumber, with the
     * symbol and legal currency sign between them. The order is: cap, space, symbol, slash, sign,
     * volume. A null symbol or sign is appended as the text null by string concatenation.
     */
    public String getIndrotuce() {
        return MoneyUtils.getLargeNumber(market_cap_display_cny) + " " +
                symbol +
                "/" + legal_currency_sign +
                MoneyUtils.getLargeNumber(volume_24h);
    }

    /**
     * Builds chain name, a space, the selected currency's symbol and the shortened 24h volume. The
     * chain name and symbol are skipped when absent, and the volume is skipped when getLargeNumber
     * returns empty. The space is always appended, so with no data the result is a single space.
     */
    public CharSequence getDeFiIndrotuce() {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(main_chain_display)) {
            buffer.append(main_chain_display);
        }
        buffer.append(" ");
        if (SettingHelper.getSelectCurrency() != null && SettingHelper.getSelectCurrency().symbol != null) {
            buffer.append(SettingHelper.getSelectCurrency().symbol);
        }
        if (!TextUtils.isEmpty(MoneyUtils.getLargeNumber(volume_24h))) {
            buffer.append(MoneyUtils.getLargeNumber(volume_24h));
        }
        return buffer;
    }

    /**
     * Same layout as getIndrotuce, but it starts from volume_24h_from and uses the space string
     * resource as the first separator.
     */
    public CharSequence getNftIndrotuce() {
        return new StringBuilder()
                .append(MoneyUtils.getLargeNumber(volume_24h_from))
                .append(ResourceUtils.getResString(R.string.space))
                .append(symbol)
                .append("/")
                .append(legal_currency_sign)
                .append(MoneyUtils.getLargeNumber(volume_24h));
    }

    /**
     * True when a K-line source exists, either cc_kline of 1 or a non-empty tv_symbol, and the
     * user setting does not hide the tag.
     */
    public boolean showKline() {
        if ((isCCKline() || !TextUtils.isEmpty(tv_symbol)) && !SettingHelper.isHideKlineTag()) {
            return true;
        }
        return false;
    }

    public boolean isCCKline() {
        return cc_kline == 1;
    }

    /**
     * Returns a drawable resource id rather than a Drawable, choosing the light right-corner red
     * or green shape with the same sign and red-up rules as getBackGround. There is no empty check
     * here, so the field selected by the rate setting must hold a number.
     */
    public int getBgKlineTag() {
        int redUp = User.isRedUp() ? 1 : 0;
        int bg = 0;
        if (SettingInstance.getRateSetting() == 0) {
            if (Double.parseDouble(percent_change_utc8) >= 0)
                bg = redUp == 1 ? R.drawable.corner_background_red_light_right : R.drawable.corner_background_green_light_right;
            if (Double.parseDouble(percent_change_utc8) < 0)
                bg = redUp == 1 ? R.drawable.corner_background_green_light_right : R.drawable.corner_background_red_light_right;
        } else {
            if (Double.parseDouble(percent_change_display) >= 0)
                bg = redUp == 1 ? R.drawable.corner_background_red_light_right : R.drawable.corner_background_green_light_right;
            if (Double.parseDouble(percent_change_display) < 0)
                bg = redUp == 1 ? R.drawable.corner_background_green_light_right : R.drawable.corner_background_red_light_right;
        }

        return bg;

    }

    /**
     * Resolves the key once: contract_id when it is present, otherwise the composite from
     * getLogicKey. Either branch leaves key non-null, so later calls return the stored value.
     */
    public String getKey() {
        if (key == null && !TextUtils.isEmpty(contract_id)) {
            key = contract_id;
        } else if (key == null && TextUtils.isEmpty(contract_id) && TextUtils.isEmpty(contract_id)) {
            key = getLogicKey();
        }
        return key;
    }

    /**
     * With market_id, name, symbol and anchor all non-empty, they are joined by underscores; e.g.
     * "7", "a", "b", "c" gives "7_a_b_c". Otherwise market_id, name and com_id are joined, and a
     * null part appears as the text null.
     */
    private String getLogicKey() {
        String logicKey = "";
        if (!TextUtils.isEmpty(market_id) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(symbol) && !TextUtils.isEmpty(anchor)) {
            logicKey = market_id + "_" + name + "_" + symbol + "_" + anchor;
        } else {
            logicKey = market_id + "_" + name + "_" + com_id;
        }
        return logicKey;
    }

    /**
     * Merges a fresher quote only when its price_display is non-empty and not one of the zero
     * strings ¥0, $0 or 0. A zero or missing quote therefore leaves every field of this object
     * untouched.
     */
    public void updateCoin(ConceptCoinBean coin) {
        if (!TextUtils.isEmpty(coin.price_display) &&
                !"¥0".equals(coin.price_display) &&
                !"$0".equals(coin.price_display) &&
                !"0".equals(coin.price_display)) {
            price_display = coin.price_display;
            hr_price_display = coin.hr_price_display;
            legal_currency_price_display = coin.legal_currency_price_display;
            global_price_second_price_display = coin.global_price_second_price_display;

            // Coins with a contract_id take the utc8 and 24h changes, so their
            // percent_change_display is kept. Other coins take the display and utc8 changes
            // instead.
            if (!TextUtils.isEmpty(coin.contract_id)) {
                percent_change_utc8 = coin.percent_change_utc8;
                percent_change_24h = coin.percent_change_24h;
            } else {
                percent_change_display = coin.percent_change_display;
                percent_change_utc8 = coin.percent_change_utc8;
            }

            // The delta is taken before price is overwritten; e.g. old 10.0 and new 10.5 gives
            // 0.5, so last_change becomes PRICE_UP.
            double deltaPrice = coin.price - price;
            this.price = coin.price;
            if (deltaPrice == 0) {
                last_change = PRICE_FLAOT;
            }
            if (deltaPrice > 0) {
                last_change = PRICE_UP;
            }
            if (deltaPrice < 0) {
                last_change = PRICE_DOWN;
            }

        }
    }
}
