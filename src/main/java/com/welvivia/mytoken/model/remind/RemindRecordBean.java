/*
 * Represents one reminder record parsed by Gson and turns it into display text through
 * getUpDownText. For type 0 or 1, the text is a rise or fall target: a localized label, the target
 * main price and its currency, then the auxiliary price in parentheses, shown in grey. Any other
 * type is treated as an amplitude reminder and shows the amplitude as a percentage.
 */
package com.welvivia.mytoken.model.remind;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class RemindRecordBean {


    /**
     * id : 14
     * userId : 7
     * marketId : 5
     * marketSimpleName : ftx
     * currencyInfoId : 20
     * currencyType : 0
     * pair : BTC-PERP
     * legalCurrency : CNY
     * repeatReminder : 2
     * type : 0
     * mainPrice : 34509
     * auxiliaryPrice : 227421.9
     * setMainPrice : 33333.00000000
     * setAuxiliaryPrice : 219742.94
     * mainPriceType : USDT
     * auxiliaryPriceType : CNY
     * isSend : 0
     * lastRequestTime :
     * createTime : 1611544294
     * updateTime : 2021-01-25 10:31:51
     */

    @SerializedName("id")
    public String id;
    @SerializedName("userId")
    public int userId;
    @SerializedName("marketId")
    public int marketId;
    @SerializedName("marketSimpleName")
    public String marketSimpleName;
    @SerializedName("currencyInfoId")
    public int currencyInfoId;
    @SerializedName("currencyType")
    public int currencyType;
    @SerializedName("pair")
    public String pair;
    @SerializedName("legalCurrency")
    public String legalCurrency;
    /**
     * The Java field is repeateReminder while the JSON key is repeatReminder; Gson matches on the
     * key.
     */
    @SerializedName("repeatReminder")
    public int repeateReminder;
    /**
     * 提醒方式：0; -> 直升;1 ->  直降
     */
    @SerializedName("type")
    public int type;
    @SerializedName("mainPrice")
    public String mainPrice;
    @SerializedName("auxiliaryPrice")
    public String auxiliaryPrice;
    @SerializedName("setMainPrice")
    public String setMainPrice;
    @SerializedName("setAuxiliaryPrice")
    public String setAuxiliaryPrice;
    @SerializedName("mainPriceType")
    public String mainPriceType;
    @SerializedName("auxiliaryPriceType")
    public String auxiliaryPriceType;
    /**
     * 是否发送行情 -1.失败；0.没发送；1.已发送
     */
    @SerializedName("isSend")
    public String isSend;
    @SerializedName("lastRequestTime")
    public String lastRequestTime;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateTime")
    public String updateTime;
    /**
     * Holds a numeric string that getUpDownText multiplies by 100 and shows with a percent sign.
     */
    @SerializedName("amplitude")
    public String amplitude;


    /**
     * Chooses the layout by type; only the two price branches add a color span, and the amplitude
     * branch returns plain text.
     */
    public SpannableString getUpDownText() {
        SpannableString spannableString;
        int greyStart = 0;
        int greyEnd = 0;
        if (type == 0) {
            spannableString = new SpannableString(ResourceUtils.getResString(R.string.price_up_to) + " " + MoneyUtils.formatPrice(setMainPrice) + " " + mainPriceType +
                    " (" + MoneyUtils.formatPrice(setAuxiliaryPrice) + auxiliaryPriceType + ")");
            // greyStart is the length of the label, main price and main currency, so the grey span
            // begins at the space before the opening parenthesis.
            greyStart = (ResourceUtils.getResString(R.string.price_up_to) + " " + MoneyUtils.formatPrice(setMainPrice) + " " + mainPriceType).length();
            // greyEnd is the full text length, so the span runs through the closing parenthesis;
            // this expression must stay identical to the one that builds the string, or setSpan
            // may get an end past the text and throw.
            greyEnd = (ResourceUtils.getResString(R.string.price_up_to) + " " + MoneyUtils.formatPrice(setMainPrice) + " " + mainPriceType +
                    " (" + MoneyUtils.formatPrice(setAuxiliaryPrice) + auxiliaryPriceType + ")").length();
        } else if (type == 1) {
            spannableString = new SpannableString(ResourceUtils.getResString(R.string.price_down_to) + " " + MoneyUtils.formatPrice(setMainPrice) + " " + mainPriceType +
                    " (" + MoneyUtils.formatPrice(setAuxiliaryPrice) + auxiliaryPriceType + ")");
            greyStart = (ResourceUtils.getResString(R.string.price_down_to) + " " + MoneyUtils.formatPrice(setMainPrice) + " " + mainPriceType).length();
            greyEnd = (ResourceUtils.getResString(R.string.price_down_to) + " " + MoneyUtils.formatPrice(setMainPrice) + " " + mainPriceType +
                    " (" + MoneyUtils.formatPrice(setAuxiliaryPrice) + auxiliaryPriceType + ")").length();
        } else {
            // String.valueOf turns a null amplitude into the text null, which BigDecimal rejects
            // with NumberFormatException, as it does any other non-numeric text.
            BigDecimal amp = new BigDecimal(String.valueOf(amplitude));
            BigDecimal hundred = new BigDecimal("100");
            // The all-hash pattern keeps up to 40 fraction digits, shows no grouping and drops
            // trailing zeros, so 0.1033 becomes 10.3300 after the multiply and prints as 10.33.
            DecimalFormat df = new DecimalFormat("########################################.########################################");
            spannableString = new SpannableString(ResourceUtils.getResString(R.string.amplitude) + df.format(amp.multiply(hundred)) + "%");
            return spannableString;
        }
        // The grey_6d color is applied exclusive at both ends, so text inserted at either edge
        // does not take the grey.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.grey_6d)), greyStart, greyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
