/*
 * Represents one futures contract. Gson fills it, updateCoin later refreshes it from Coin data,
 * and its getters turn the values into display text, colors and drawables. updateCoin copies the
 * price fields and records in last_change whether the price went up, went down or stayed the same,
 * and the getLastChange methods read that direction. The sign-based getters choose between the
 * UTC+8 and UTC+0 percent fields using SettingInstance.getRateSetting(), and the up/down colors
 * also depend on the red-up preference from User. A price flagged as abnormal replaces the
 * direction colors with a neutral shade.
 */
package com.welvivia.mytoken.model.futures;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.User;

public class Futures {
    /**
     * These are the values stored in last_change; PRICE_FLAOT means the price did not change in
     * the latest update.
     */
    public static final int PRICE_DOWN = -1;
    public static final int PRICE_FLAOT = 0;
    public static final int PRICE_UP = 1;

    public String symbol;
    @SerializedName(value = "contract_id")
    public String id;

    @SerializedName(value = "contract_name")
    public String contractName;

    @SerializedName(value = "contract_type")
    public String contractType;

    public String anchor;

    /**
     * Last known numeric price. updateCoin compares the incoming Coin price against it to set
     * last_change, and Gson leaves it 0 when the JSON has no price.
     */
    public double price;

    @SerializedName(value = "price_display")
    public String priceDisplay;

    @SerializedName(value = "is_price_abnormal")
    public int isPriceError;

    @SerializedName(value = "price_abnormal_icon")
    public String priceErrorIcon;

    @SerializedName(value = "hr_price_display")
    public String priceEqual;

    @SerializedName(value = "percent_change_utc0")
    public String perncentChange;

    @SerializedName(value = "percent_change_utc8")
    public String percent_change_utc8;

    @SerializedName(value = "volume_24h")
    public String volume24h;

    @SerializedName(value = "volume_24h_from")
    public String volumeFrom;

    /**
     * Direction of the latest price move, as PRICE_DOWN, PRICE_FLAOT or PRICE_UP; within this
     * class only updateCoin changes it.
     */
    public int last_change;

    public void updateCoin(Coin coin) {
        // An update whose display price is empty, or a bare zero in yuan, dollar or plain form, is
        // dropped whole, so no field changes, not even price or last_change.
        if (TextUtils.isEmpty(coin.price_display) || "¥0".equals(coin.price_display) || "$0".equals(coin.price_display) || "0".equals(coin.price_display)) {
            return;
        }
        priceDisplay = coin.price_display;
        priceEqual = coin.hr_price_display;
        perncentChange = String.valueOf(coin.percent_change_display);
        percent_change_utc8 = String.valueOf(coin.percent_change_utc8);
        volume24h = coin.volume_24h;
        volumeFrom = coin.volume_from;
        // change must be computed before price is overwritten. For example, a stored price of
        // 100.0 and a coin.price of 101.5 give a change of 1.5 and PRICE_UP. While price is still
        // 0, any positive coin price counts as a rise.
        double change = coin.price - price;
        price = coin.price;
        // The three checks exclude each other, so exactly one assignment runs for any finite
        // change. A NaN change matches none of them and leaves last_change as it was.
        if (change == 0)
            last_change = PRICE_FLAOT;
        if (change > 0) {
            last_change = PRICE_UP;
        }
        if (change < 0) {
            last_change = PRICE_DOWN;
        }
    }

    /**
     * showKline() returns false in this class, so only the plain corner_background drawables are
     * reached unless a subclass overrides it. The selected percent string must be non-null because
     * startsWith is called on it.
     */
    public Drawable getUpDrawable() {
        boolean isRedUp = User.isRedUp();
        boolean isM;
        // Rate setting 0 reads percent_change_utc8 and any other value reads perncentChange.
        // getBgKlineTag, getColor and getPercent repeat the same split, so a change here must be
        // mirrored there.
        if (SettingInstance.getRateSetting() == 0) {
            isM = percent_change_utc8.startsWith("-");
        } else {
            isM = perncentChange.startsWith("-");
        }
        if (isM) {
            return isRedUp ? (showKline() ? ResourceUtils.getDrawable(R.drawable.corner_background_green_left) : ResourceUtils.getDrawable(R.drawable.corner_background_green))
                    : (showKline() ? ResourceUtils.getDrawable(R.drawable.corner_background_red_left) : ResourceUtils.getDrawable(R.drawable.corner_background_red));
        } else {
            return isRedUp ? (showKline() ? ResourceUtils.getDrawable(R.drawable.corner_background_red_left) : ResourceUtils.getDrawable(R.drawable.corner_background_red))
                    : (showKline() ? ResourceUtils.getDrawable(R.drawable.corner_background_green_left) : ResourceUtils.getDrawable(R.drawable.corner_background_green));

        }
    }

    /**
     * Returns a drawable resource id, not a Drawable. For example, '-2.1' with isRedUp true makes
     * isRedLightRight false and returns the green id, while '2.1' with isRedUp true returns the
     * red id.
     */
    public int getBgKlineTag() {
        boolean isRedUp = User.isRedUp();
        boolean isM;
        if (SettingInstance.getRateSetting() == 0) {
            isM = percent_change_utc8.startsWith("-");
        } else {
            isM = perncentChange.startsWith("-");
        }
        boolean isRedLightRight;
        if (isM)
            isRedLightRight = !isRedUp;
        else
            isRedLightRight = isRedUp;
        if (isRedLightRight)
            return R.drawable.corner_background_red_light_right;
        else
            return R.drawable.corner_background_green_light_right;
    }

    /**
     * An abnormal price gets a neutral subtitle color, chosen by night mode, before any sign
     * check, so the percent strings are not read in that case.
     */
    public int getColor() {
        if (isPriceWarning()) {
            return ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.kline_sub_title_dark : R.color.kline_sub_title);
        }
        boolean isRedUp = User.isRedUp();
        boolean isM;
        if (SettingInstance.getRateSetting() == 0) {
            isM = percent_change_utc8.startsWith("-");
        } else {
            isM = perncentChange.startsWith("-");
        }
        return isM ? (isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red))
                : (isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));

    }

    /**
     * Only the exact value 1 marks a price as abnormal. Any other int, including the 0 Gson leaves
     * when the key is missing, counts as normal.
     */
    public boolean isPriceWarning() {
        return isPriceError == 1;
    }

    public String getPriceDisplay() {
        return priceDisplay;
    }

    public String getPriceEqual() {
        // An empty or null value gives an empty string, so callers can append the result directly.
        // Otherwise a space and '≈' are prefixed, so '$100' becomes ' ≈$100'.
        return TextUtils.isEmpty(priceEqual) ? "" : " ≈" + priceEqual;
    }

    //获取当前涨跌图标
    public Drawable getLastChangeDrawable() {
        boolean isRedUp = User.isRedUp();
        // PRICE_FLAOT leaves drawable null, so callers must handle a null icon when the price did
        // not move.
        Drawable drawable = null;
        if (last_change > 0) {
            drawable = isRedUp ? ResourceUtils.getDrawable(R.drawable.going_up_red) : ResourceUtils.getDrawable(R.drawable.going_up_green);
        }
        if (last_change < 0) {
            drawable = isRedUp ? ResourceUtils.getDrawable(R.drawable.going_down_green) : ResourceUtils.getDrawable(R.drawable.going_down_red);
        }
        return drawable;
    }

    //获取当前涨跌颜色
    public int getLastChangeColor() {
        if (isPriceWarning()) {
            return ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.kline_sub_title_dark : R.color.kline_sub_title);
        }
        boolean isRedUp = User.isRedUp();
        // Default color for an unchanged price: the title color, chosen by night mode.
        int color = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.kline_title_dark : R.color.kline_title);
        if (last_change > 0) {
            return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        }
        if (last_change < 0) {
            return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        }
        return color;
    }

    /**
     * Follows the same logic as getLastChangeColor, but resolves colors through the given context
     * and uses the gray, red2 and green2 shades, with no night-mode switch.
     */
    public int getLastChangeColor2(Context context) {
        if (isPriceWarning()) {
            return ResourceUtils.getColor(context, R.color.text_gray2);
        }
        boolean isRedUp = User.isRedUp();
        int color = ResourceUtils.getColor(context, R.color.text_gray1);
        if (last_change > 0) {
            return isRedUp ? ResourceUtils.getColor(context, R.color.text_red2) : ResourceUtils.getColor(context, R.color.text_green2);
        }
        if (last_change < 0) {
            return isRedUp ? ResourceUtils.getColor(context, R.color.text_green2) : ResourceUtils.getColor(context, R.color.text_red2);
        }
        return color;
    }

    /**
     * The three conditions exclude each other, so at most one branch appends. With both volumes
     * set, the result is the large-number form of volumeFrom plus symbol, a '/', then the
     * large-number form of volume24h plus anchor. With both volumes empty, the result is an empty
     * string.
     */
    public String getTradeMsgForList() {
        String tradeMsg = "";
        if (!TextUtils.isEmpty(volumeFrom) && TextUtils.isEmpty(volume24h)) {
            tradeMsg += MoneyUtils.getLargeNumber(volumeFrom) + " " + symbol;
        }
        if (!TextUtils.isEmpty(volumeFrom) && !TextUtils.isEmpty(volume24h)) {
            tradeMsg += MoneyUtils.getLargeNumber(volumeFrom) + " " + symbol + "/" + MoneyUtils.getLargeNumber(volume24h) + " " + anchor;
        }
        if (TextUtils.isEmpty(volumeFrom) && !TextUtils.isEmpty(volume24h)) {
            tradeMsg += MoneyUtils.getLargeNumber(volume24h) + " " + anchor;
        }
        return tradeMsg;
    }

    public String getTitle() {
        return contractType + ", " + contractName;
    }

    /**
     * contractType must be non-null because length() is called on it first. The 0.8 size and gray
     * color run from the end of contractType to the end of the string, covering the space and
     * contractName. For example, 'Quarter BTC' with contractType 'Quarter' styles indices 7 up to
     * 11.
     */
    public SpannableString getSpannableName() {
        String name = contractType + " " + contractName;
        int start = contractType.length();
        if (TextUtils.isEmpty(name)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(name);
        if (start >= 0) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            spannableString.setSpan(sizeSpan, start, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置文字的前景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_gray3));
            spannableString.setSpan(foregroundColorSpan, start, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Non-negative values get a '+' prefix and every value gets a '%' suffix, so '3.2' gives
     * '+3.2%' and '-1.05' gives '-1.05%'. The field is chosen by rate setting, as in
     * getUpDrawable.
     */
    public String getPercent() {
        return SettingInstance.getRateSetting() == 0 ? (percent_change_utc8.startsWith("-") ? "" : "+") + percent_change_utc8 + "%"
                : (perncentChange.startsWith("-") ? "" : "+") + perncentChange + "%";
    }

    public boolean showKline() {
        return false;
    }

}
