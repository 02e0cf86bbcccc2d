/*
 * Turns numeric amounts, often given as strings, into display text. It handles fixed or
 * size-dependent decimal places, thousands grouping, currency symbols, and 万/亿 or k/m/b
 * abbreviations chosen by the app's language setting. It also writes Chinese numerals and builds
 * Android spans that style the numeric part. Many string entry points parse with
 * Double.parseDouble and fall back to 0 on failure, while others let the exception escape. Several
 * methods chain: a magnitude-based format runs first, and fmtMicrometer then re-parses its output
 * to add grouping, so those formats force '.' as the decimal separator. toLargeNumber and
 * toLargeNumberFor reverse the abbreviation suffixes.
 */
package com.welvivia.mytoken.base.tools;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金额工具类
 */

public class MoneyUtils {
    public final static double YUAN = 100.0;//100分=1元
    public final static int YUAN_INT = 100;//100分=1元
    /**
     * These shared formats are built from a pattern alone, so they use the default locale's
     * separators, unlike the per-call formats below that force '.'. They keep exactly two decimals
     * (MONEY_FORMAT), up to two, up to eight, up to four, exactly one (MONEY_FORMA4) and four to
     * seven (MONEY_FORMAT5), dropping optional trailing zeros.
     */
    private static final DecimalFormat MONEY_FORMAT = new DecimalFormat("##0.00");
    private static final DecimalFormat MONEY_FORMAT1 = new DecimalFormat("##0.##");
    private static final DecimalFormat MONEY_FORMAT2 = new DecimalFormat("########0.########");
    private static final DecimalFormat MONEY_FORMAT3 = new DecimalFormat("####0.####");
    private static final DecimalFormat MONEY_FORMA4 = new DecimalFormat("##0.0");
    private static final DecimalFormat MONEY_FORMAT5 = new DecimalFormat("####0.0000###");
    /**
     * Indexed by a digit's position from the right: formatInteger reads entries 0 to 3 as place
     * units inside a four-digit section and entries 4, 8 and 12 as section units, which caps its
     * input at 13 digits.
     */
    private static final String[] units = {"", "十", "百", "千", "万", "十万",
            "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    /**
     * Chinese numerals indexed by digit value 0 to 9.
     */
    private static final char[] numArray = {'零', '一', '二', '三', '四', '五', '六', '七',
            '八', '九'};

    /**
     * Zero short-circuits to "0". Otherwise getDecimalFormat sets the digit count and
     * fmtMicrometer adds grouping: 12345.678 takes the two-decimal pattern, giving "12345.68" and
     * then "12,345.68", while 0.000123 keeps its decimals and, with its point at index 1, passes
     * through fmtMicrometer unchanged.
     */
    public static String getMoneyWithoutSymbole(double amount) {
        if (amount == 0) {
            return "0";
        }
        DecimalFormat format = getDecimalFormat(amount);
        String formatString = format.format(amount);
        return fmtMicrometer(formatString);
    }

    /**
     * Always rounds to at most two decimals, whatever the magnitude, before grouping: 1234.567
     * gives "1234.57" and then "1,234.57", and an amount that rounds to zero prints "0".
     */
    public static String getAssetMoneyWithoutSymbole(double amount) {
        if (amount == 0) {
            return "0";
        }
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        String formatString = new DecimalFormat("##0.##", decimalFormatSymbols).format(amount);
        return fmtMicrometer(formatString);
    }

    /**
     * A null or unparseable string is treated as 0, so it prints the currency symbol followed by
     * "0", or "--" when no legal currency is set.
     */
    public static String getMoneyWithSymbol(String amount) {
        double d = 0;
        try {
            d = Double.parseDouble(amount);
        } catch (Exception e) {

        }
        return getMoneyWithSymbol(d);
    }

    /**
     * Returns "--" while no current legal currency is set, before the amount is looked at.
     * Non-zero amounts are fixed to two decimals and then grouped; fmtMicrometer returns short
     * values as they are but re-formats longer ones with up to two optional decimals, so 1234.5
     * becomes "1234.50" and then "1,234.5".
     */
    public static String getAssetMoneyWithSymbol(double amount) {
        LegalCurrency currency = SettingInstance.getCurrentLegalCurrency();
        if (currency == null) {
            return "--";
        }
        if (amount == 0) {
            return currency.symbol + "0";
        }
        // "#0.00" requires an integer digit, so amounts below 1 keep a leading zero, such
        // as "0.50".
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat format = new DecimalFormat("#0.00", decimalFormatSymbols);
        String formatString = format.format(amount);
        return currency.symbol + fmtMicrometer(formatString);
    }

    /**
     * Same currency and zero handling as getAssetMoneyWithSymbol, but the decimal places follow
     * the amount's size via getDecimalFormat, e.g. 56.123456 becomes the symbol followed by
     * "56.1235".
     */
    public static String getMoneyWithSymbol(double amount) {
        LegalCurrency currency = SettingInstance.getCurrentLegalCurrency();
        if (currency == null) {
            return "--";
        }
        if (amount == 0) {
            return currency.symbol + "0";
        }
        DecimalFormat format = getDecimalFormat(amount);
        return currency.symbol + fmtMicrometer(format.format(amount));
    }

    /**
     * 获取小数位数
     */
    public static String getDec(String amount) {
        double d = 0;
        try {
            d = Double.parseDouble(amount);
        } catch (Exception e) {

        }
        return getDec(d);
    }

    /**
     * 获取小数位数
     */
    public static String getDec(double amount) {
        DecimalFormat decimalFormat = getDecimalFormat(amount);
        return decimalFormat.format(amount);
    }

    /**
     * Parses the string twice and does not catch, so null or non-numeric input throws.
     */
    public static String formatPrice(String amount) {
        DecimalFormat decimalFormat = getDecimalFormat(Double.parseDouble(amount));
        return decimalFormat.format(Double.parseDouble(amount));
    }

    /**
     * Picks the maximum fraction digits from the absolute value: up to 1e-8 inclusive gets 16,
     * between that and 1 gets 8, from 1 below 100 gets 4, and 100 or more gets 2; the assignments
     * run in order, each later range overriding the earlier result. The pattern is "#0." plus that
     * many '#', so trailing zeros drop and one integer digit stays, e.g. -12.3456789 gives
     * "-12.3457". The separator is forced to '.' because fmtMicrometer re-parses this output with
     * Double.parseDouble.
     */
    public static DecimalFormat getDecimalFormat(double amount) {
        String other = "#0.";
        int d;
        double amountAbs = Math.abs(amount);
        d = amountAbs <= 0.00000001 ? 16 : 2;
        d = amountAbs < 1.0 && amountAbs > 0.00000001 ? 8 : d;
        d = amountAbs >= 1.0 && amountAbs < 100.0 ? 4 : d;
        d = amountAbs >= 100.0 ? 2 : d;
        for (int i = 0; i < d; i++) {
            other += "#";
        }
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        return new DecimalFormat(other, decimalFormatSymbols);
    }

    /**
     * 格式化输出
     *
     * @param money 单位为分
     */
    public static String format(int money) {
        return SettingInstance.getCurrencySymble() + MONEY_FORMAT.format(money / 100d);
    }

    /**
     * Formats the value as given, without dividing by 100, with exactly two decimals.
     */
    public static String format(double money) {
        return SettingInstance.getCurrencySymble() + MONEY_FORMAT.format(money);
    }

    /**
     * Two fixed decimals and no percent sign is added; 5 gives "5.00".
     */
    public static String formatPercent(double amount) {
        return MONEY_FORMAT.format(amount);
    }

    /**
     * Null or unparseable input becomes "0.00".
     */
    public static String formatPercent(String amount) {
        double d = 0;
        try {
            d = Double.parseDouble(amount);
        } catch (Exception e) {

        }
        return MONEY_FORMAT.format(d);
    }

    /**
     * Up to two decimals with trailing zeros dropped: 3.10 gives "3.1" and 3.0 gives "3".
     */
    public static String formatUpTo2Decimals(double amount) {
        return MONEY_FORMAT1.format(amount);
    }

    /**
     * Only NumberFormatException is caught, so a null argument still throws from
     * Double.parseDouble; other non-numeric text gives "0".
     */
    public static String formatUpTo2Decimals(String amount) {
        double d = 0;
        try {
            d = Double.parseDouble(amount);
        } catch (NumberFormatException e) {

        }
        return MONEY_FORMAT1.format(d);
    }

    /**
     * Up to eight decimals, trailing zeros dropped, no grouping.
     */
    public static String formatUpTo8Decimals(double amount) {
        return MONEY_FORMAT2.format(amount);
    }

    /**
     * Throws on null or unparseable input.
     */
    public static String formatUpTo8Decimals(String amount) {
        return MONEY_FORMAT2.format(Double.parseDouble(amount));
    }

    /**
     * 保留四位小数
     *
     * @param amount
     */
    public static String formatUpTo4Decimals(double amount) {
        return MONEY_FORMAT3.format(amount);
    }

    /**
     * Non-numeric text becomes "0"; null throws, as only NumberFormatException is caught.
     */
    public static String formatUpTo4Decimals(String amount) {
        double d = 0;
        try {
            d = Double.parseDouble(amount);
        } catch (NumberFormatException e) {

        }
        return MONEY_FORMAT3.format(d);
    }

    /**
     * 保留四位小数
     *
     * @param amount
     */
    public static String formatIndex(String amount) {
        return MONEY_FORMAT3.format(Double.parseDouble(amount));
    }


    /**
     * 大数值缩位
     *
     * @param number
     */
    public static String getLargeNumber(String number) {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim())) {
            return "--";
        }
        double d = 0;
        try {
            d = Double.parseDouble(number);
        } catch (NumberFormatException e) {

        }
        if (d == 0) return "0";

        if (d < 0) {
            return "-" + getLargeNumber(String.valueOf(Math.abs(d)));
        }
        if (!SettingHelper.isZhCn() && !SettingHelper.isHKorTW()) {
            return getLargeNumberFor(d);
        }
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat(
                "#0.00", decimalFormatSymbols);
        // Below 10000 the pattern widens as the value shrinks: at least two decimals, up to four
        // under 100, up to eight under 1 and up to ten at or below 1e-8; each later if block
        // overrides the earlier one.
        if (d < 10000.00) {
            if (d < 100.0) {
                decimalFormat = new DecimalFormat("#0.00##", decimalFormatSymbols);
            }
            if (d < 1.0) {
                decimalFormat = new DecimalFormat("#0.00######", decimalFormatSymbols);
            }
            if (d <= 0.00000001) {
                decimalFormat = new DecimalFormat("#0.00########", decimalFormatSymbols);
            }
            return decimalFormat.format(d);
        }

        // From 10000 the value is scaled with exactly two decimals, e.g. 123456 gives 12.3456 and
        // "12.35万", and 250000000 gives "2.50亿".
        if (d >= 10000 && d < 100000000) {
            return decimalFormat.format(d / 10000) + "万";
        } else {
            return decimalFormat.format(d / 100000000) + "亿";
        }
    }

    /**
     * 图表数值格式化
     *
     * @param number
     */
    public static String getChartNumber(String number) {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim())) {
            return "--";
        }
        double d = 0;
        try {
            d = Double.parseDouble(number);
        } catch (NumberFormatException e) {

        }
        if (d == 0) return "0";

        if (d < 0) {
            return "-" + getChartNumber(String.valueOf(Math.abs(d)));
        }
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat(
                "#0.00", decimalFormatSymbols);
        if (d < 10000.00) {
            if (d < 100.0) {
                decimalFormat = new DecimalFormat("#0.0000", decimalFormatSymbols);
            }
            if (d < 1.0) {
                decimalFormat = new DecimalFormat("#0.000000##", decimalFormatSymbols);
            }
            if (d <= 0.00000001) {
                decimalFormat = new DecimalFormat("#0.000000####", decimalFormatSymbols);
            }
            return decimalFormat.format(d);
        }

        return MONEY_FORMAT1.format(d);
    }

    /**
     * Thousand-based abbreviation with exactly two decimals: below 1000 the value is printed as
     * is; otherwise it is divided by 1000, 1e6 or 1e9 with a k, m or b suffix, e.g. 2500000 gives
     * "2.50m" and 999 gives "999.00".
     */
    public static String getLargeNumberFor(double d) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", decimalFormatSymbols);
        if (d < 1000) {
            return decimalFormat.format(d);
        }
        if (d >= 1000 && d < 1000000) {
            return decimalFormat.format(d / 1000) + "k";
        } else if (d >= 1000000 && d < 1000000000) {
            return decimalFormat.format(d / 1000000) + "m";
        } else {
            return decimalFormat.format(d / 1000000000) + "b";
        }
    }

    /**
     * 获取成交量数值
     *
     * @param number
     */
    public static String getVolum(String number) {
        double d = Double.parseDouble(number);
        return new DecimalFormat("#.00").format(d / 10000);
    }

    /**
     * 转千分位输出
     *
     * @param value
     */
    public static String fmtMicrometer(String value) {
        double d = 0;
        try {
            d = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return "0";
        }
        if (d == 0) {
            return "0";
        }

        if (value.indexOf(".") > 0) {
            if (value.indexOf(".") < 4) {
                return value;
            }
        }

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat df = null;
        if (value.indexOf(".") > 0) {
            if (value.length() - value.indexOf(".") - 1 == 0) {
                // A pattern ending in the separator makes DecimalFormat always show it, so input
                // ending in '.' keeps its trailing point.
                df = new DecimalFormat("###,##0.", decimalFormatSymbols);
            } else if (value.length() - value.indexOf(".") - 1 == 1) {
                df = new DecimalFormat("###,##0.#", decimalFormatSymbols);
            } else {
                df = new DecimalFormat("###,##0.##", decimalFormatSymbols);
            }
        } else {
            df = new DecimalFormat("###,##0", decimalFormatSymbols);
        }
        double number = 0.0;
        try {
            number = Double.parseDouble(value);
        } catch (Exception e) {
            number = 0.0;
        }
        return df.format(number);
    }

    /**
     * Has no blank check: empty or non-numeric text is treated as 0. Negatives recurse with a "-"
     * prefix, and non-Chinese settings use getLargeNumberFor. Below 10000 trailing zeros are
     * dropped: whole numbers from 100 up, up to three decimals under 100, five under 1 and seven
     * at or below 1e-8. From 10000 the output is integer-only, so 123456 gives "12万" and 360000000
     * gives "4亿".
     */
    public static String getYNumber(String number) {
        double d = 0;
        try {
            d = Double.parseDouble(number);
        } catch (NumberFormatException e) {

        }


        if (d < 0) {
            return "-" + getYNumber(String.valueOf(Math.abs(d)));
        }
        if (!SettingHelper.isZhCn() && !SettingHelper.isHKorTW()) {
            return getLargeNumberFor(d);
        }

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat(
                "#0", decimalFormatSymbols);
        DecimalFormat integerFormat = new DecimalFormat(
                "#0", decimalFormatSymbols);
        if (d < 10000) {
            if (d < 100.00) {
                decimalFormat = new DecimalFormat("#0.###", decimalFormatSymbols);
            }
            if (d < 1.0) {
                decimalFormat = new DecimalFormat("#0.#####", decimalFormatSymbols);
            }
            if (d <= 0.00000001) {
                decimalFormat = new DecimalFormat("#0.#######", decimalFormatSymbols);
            }
            return decimalFormat.format(d);
        }

        // The value is at least 10000 here, so decimalFormat is still the "#0" pattern and gives
        // the same result as integerFormat.
        if (d >= 10000 && d < 10000000) {
            return decimalFormat.format(d / 10000) + "万";
        }
        // 1千万至1亿
        if (d >= 10000000 && d < 100000000) {
            return integerFormat.format(d / 10000) + "万";
        }
        return integerFormat.format(d / 100000000) + "亿";
    }

    /**
     * Negative values go to getLargeNumber, so they follow its two-decimal rules rather than this
     * method's, then get a "-" prefix. In Chinese settings, values under 10000 drop trailing zeros
     * (up to two decimals from 100, three under 100, five under 1, seven at or below 1e-8). From
     * 10000 up to 1e7 the value becomes whole 万 (123456 gives "12万"). From 1e7 it is expressed in
     * 亿 with up to two decimals, e.g. 12345678 gives "0.12亿".
     */
    public static String getMoneyFlow(String number) {
        double d = 0;
        try {
            d = Double.parseDouble(number);
        } catch (NumberFormatException e) {

        }

        if (d < 0) {
            return "-" + getLargeNumber(String.valueOf(Math.abs(d)));
        }
        // 大数值缩位
        if (!SettingHelper.isZhCn() && !SettingHelper.isHKorTW()) {
            return getLargeNumberFor(d);
        }
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');

        DecimalFormat decimalFormat = new DecimalFormat(
                "#0.##", decimalFormatSymbols);
        DecimalFormat integerFormat = new DecimalFormat(
                "#0", decimalFormatSymbols);

        if (d < 10000.00) {
            if (d < 100.0) {
                decimalFormat = new DecimalFormat("#0.###", decimalFormatSymbols);
            }
            if (d < 1.0) {
                decimalFormat = new DecimalFormat("#0.#####", decimalFormatSymbols);
            }
            if (d <= 0.00000001) {
                decimalFormat = new DecimalFormat("#0.#######", decimalFormatSymbols);
            }
            return decimalFormat.format(d);
        }

        if (d < 10000000) {
            return integerFormat.format(d / 10000) + "万";
        }
        return decimalFormat.format(d / 100000000) + "亿";
    }

    /**
     * 去除多余的0
     *
     * @param number
     */
    public static String removeZero(String number) {
        if (number.indexOf(".") > 0) {
            number = number.replaceAll("0+?$", "");// 去掉多余的0
            number = number.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return number;
    }

    /**
     * Styles only the first number-like run with a medium sans-serif face and the dp16 size,
     * leaving the rest unstyled; the whole text "0" is instead styled entirely through
     * formatMediumWithSize. If nothing matches, the text comes back with no spans.
     */
    public static SpannableString formatString(String string) {
        if ("0".equals(string)) {
            return formatMediumWithSize(string, ResourceUtils.getDimen(R.dimen.dp16));
        }
        SpannableString stringSpan = new SpannableString(string);
        // The first alternative needs at least two digits and allows leading '+' or '-' signs,
        // comma groups and a decimal point, as in "-1,234.56"; the second catches a lone digit
        // with an optional sign, so in "5%" only "5" is styled.
        String regEx = "(\\+*-*(\\d+,)*\\d+\\.*\\d+)|((\\+?(\\d))|(-?(\\d)))";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(string);
        if (matcher.find()) {
            stringSpan.setSpan(new TypefaceSpan("sans-serif-medium"), matcher.start(),
                    matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringSpan.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimen(R.dimen.dp16)),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringSpan;
    }

    /**
     * Makes the whole text bold at the dp16 size, except that "0" gets the medium face at dp14
     * through formatMediumWithSize instead.
     */
    public static SpannableString formatBold(String string) {
        if ("0".equals(string)) {
            return formatMediumWithSize(string, ResourceUtils.getDimen(R.dimen.dp14));
        }
        SpannableString stringSpan = new SpannableString(string);
        stringSpan.setSpan(new StyleSpan(Typeface.BOLD), 0,
                string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        stringSpan.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimen(R.dimen.dp16)),
                0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return stringSpan;
    }

    /**
     * 整段文字设置字体和字号
     *
     * @param string
     */
    public static SpannableString formatMediumWithSize(String string, int size) {
        if (TextUtils.isEmpty(string)) {
            return new SpannableString("--");
        }
        SpannableString stringSpan = new SpannableString(string);
        stringSpan.setSpan(new TypefaceSpan("sans-serif-medium"), 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringSpan.setSpan(new AbsoluteSizeSpan(size), 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringSpan;
    }

    /**
     * 整段文字设置字号
     *
     * @param string
     */
    public static SpannableString formatWithSize(String string, int size) {
        if (TextUtils.isEmpty(string)) {
            return new SpannableString("--");
        }
        SpannableString stringSpan = new SpannableString(string);
        stringSpan.setSpan(new AbsoluteSizeSpan(size), 0, string.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return stringSpan;
    }

    /**
     * Values strictly between -10000 and 10000 keep their original text minus trailing zeros
     * ("123.4500" gives "123.45"). Larger magnitudes are abbreviated by getLargeNumber, e.g.
     * "25000" gives "2.50万" in Chinese settings. Unparseable or null input throws from the
     * unguarded parse.
     */
    public static String formatAddressNumber(String number) {
        if (Double.parseDouble(number) < 10000 && Double.parseDouble(number) > -10000) {
            return MoneyUtils.removeZero(number);
        }
        return MoneyUtils.getLargeNumber(number);
    }

    /**
     * Reverses getLargeNumber's suffixes: blank text gives 0, a trailing 万 multiplies by 10000 and
     * 亿 by 1e8, and outside Chinese settings toLargeNumberFor parses the k/m/b form. The
     * abbreviated text was rounded, so a round trip loses precision: 123456 gives "12.35万" and
     * back 123500. Any NumberFormatException, including one from toLargeNumberFor, yields 0.
     */
    public static double toLargeNumber(String string) {
        try {
            double value = 0;
            if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string.trim())) {
                return value;
            }
            if (!SettingHelper.isZhCn() && !SettingHelper.isHKorTW()) {
                return toLargeNumberFor(string);
            }
            if (string.endsWith("万")) {
                value = Double.parseDouble(string.replace("万", ""));
                value = value * 10000;
            } else if (string.endsWith("亿")) {
                value = Double.parseDouble(string.replace("亿", ""));
                value = value * 100000000;
            } else {
                value = Double.parseDouble(string);
            }
            return value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Multiplies by 1000, 1e6 or 1e9 for a trailing k, m or b, so "1.5k" gives 1500. Only the
     * plain-number branch catches a parse failure; a bad number before a suffix throws
     * NumberFormatException, and null throws on endsWith.
     */
    public static double toLargeNumberFor(String string) {
        double value = 0;
        if (string.endsWith("k")) {
            value = Double.parseDouble(string.replace("k", ""));
            value = value * 1000;
        } else if (string.endsWith("m")) {
            value = Double.parseDouble(string.replace("m", ""));
            value = value * 1000000;
        } else if (string.endsWith("b")) {
            value = Double.parseDouble(string.replace("b", ""));
            value = value * 1000000000;
        } else {
            try {
                value = Double.parseDouble(string);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return value;
    }

    /**
     * Keeps four to seven decimals: 1.5 gives "1.5000". Non-numeric text gives "0.0000", and null
     * throws.
     */
    public static String keep4Number(String amount) {
        double d = 0;
        try {
            d = Double.parseDouble(amount);
        } catch (NumberFormatException e) {

        }
        return MONEY_FORMAT5.format(d);
    }

    /**
     * Exactly one decimal, so 2 gives "2.0".
     */
    public static String keepNumber(double amount) {
        return MONEY_FORMA4.format(amount);
    }

    /**
     * Non-numeric text gives "0.0"; null throws because only NumberFormatException is caught.
     */
    public static String keepNumber(String amount) {
        double d = 0;
        try {
            d = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
        }
        return MONEY_FORMA4.format(d);
    }

    /**
     * Shares getLargeNumber's blank, zero, sign and language handling, but Chinese settings never
     * abbreviate. From 100 up, including values of 10000 and more, it prints up to two decimals
     * (123456.789 gives "123456.79"). Smaller values get one to four decimals under 100, one to
     * eight under 1, and eight to ten at or below 1e-8.
     */
    public static String getHashNumber(String number) {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim())) {
            return "--";
        }
        double d = 0;
        try {
            d = Double.parseDouble(number);
        } catch (NumberFormatException e) {

        }
        if (d == 0) return "0";
        if (d < 0) {
            return "-" + getHashNumber(String.valueOf(Math.abs(d)));
        }

        if (!SettingHelper.isZhCn() && !SettingHelper.isHKorTW()) {
            return getLargeNumberFor(d);
        }


        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat(
                "#0.##", decimalFormatSymbols);

        if (d < 10000.00) {
            if (d < 100.0) {
                decimalFormat = new DecimalFormat("#0.0###", decimalFormatSymbols);
            }
            if (d < 1.0) {
                decimalFormat = new DecimalFormat("#0.0#######", decimalFormatSymbols);
            }
            if (d <= 0.00000001) {
                decimalFormat = new DecimalFormat("#0.00000000##", decimalFormatSymbols);
            }
            return decimalFormat.format(d);
        }

        return decimalFormat.format(d);
    }

    /**
     * Float overload of the k/m/b abbreviation with at most one decimal and trailing zeros
     * dropped: 1500f gives "1.5k", 2000f gives "2k" and 999f gives "999".
     */
    public static String getLargeNumberFor(float d) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("#0.#", decimalFormatSymbols);
        if (d < 1000) {
            return decimalFormat.format(d);
        }
        if (d >= 1000 && d < 1000000) {
            return decimalFormat.format(d / 1000) + "k";
        } else if (d >= 1000000 && d < 1000000000) {
            return decimalFormat.format(d / 1000000) + "m";
        } else {
            return decimalFormat.format(d / 1000000000) + "b";
        }
    }

    //指数
    public static String getLargeIndexNumber(float d) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("#0.0", decimalFormatSymbols);
        if (d < 1000) {
            return decimalFormat.format(d);
        }
        if (d >= 1000 && d < 10000) {
            return decimalFormat.format(d / 1000) + "k";
        } else if (d >= 10000 && d < 1000000) {
            return decimalFormat.format(d / 10000) + "万";
        } else if (d >= 1000000 && d < 1000000000) {
            return decimalFormat.format(d / 1000000) + "m";
        }
        return decimalFormat.format(d / 1000000000) + "b";
    }

    /**
     * Like fmtMicrometer, but empty text returns "0.00" while non-numeric text and zero return
     * "0". Values whose '.' falls at index 1 to 3 are re-formatted rather than passed through: at
     * least two decimals normally ("12.3" gives "12.30"), one to eight below 1, and eight to ten
     * at or below 1e-8, using the default locale's separators. Longer values are grouped with up
     * to two decimals, as in fmtMicrometer.
     */
    public static String getHotSearchNum(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        double d = 0;
        try {
            d = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return "0";
        }
        if (d == 0) {
            return "0";
        }

        if (value.indexOf(".") > 0) {
            if (value.indexOf(".") < 4) {
                DecimalFormat format = new DecimalFormat("#0.00");

                double amountAbs = Double.parseDouble(value);
                if (amountAbs < 1.0) {
                    format = new DecimalFormat("#0.0#######");
                }
                if (amountAbs <= 0.00000001) {
                    format = new DecimalFormat("#0.00000000##");
                }
                return format.format(amountAbs);
            }
        }


        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat df = null;
        if (value.indexOf(".") > 0) {
            if (value.length() - value.indexOf(".") - 1 == 0) {
                df = new DecimalFormat("###,##0.", decimalFormatSymbols);
            } else if (value.length() - value.indexOf(".") - 1 == 1) {
                df = new DecimalFormat("###,##0.#", decimalFormatSymbols);
            } else {
                df = new DecimalFormat("###,##0.##", decimalFormatSymbols);
            }
        } else {
            df = new DecimalFormat("###,##0", decimalFormatSymbols);
        }
        double number = 0.0;
        try {
            number = Double.parseDouble(value);
        } catch (Exception e) {
            number = 0.0;
        }
        return df.format(number);
    }

    /***
     * 将数字字符串转成中文数字
     *
     * @param value
     */
    public static String formatInteger(String value) {
        char[] values = value.toCharArray();
        int N = values.length;
        StringBuilder result = new StringBuilder();
        boolean sectionNonZero = false;
        for (int i = 0; i < N; i++) {
            int num = Integer.parseInt("" + values[i]);
            boolean isZero = 0 == num;
            // This local holds the full-position unit for the digit and shadows the field, which
            // is why the place unit is read as MoneyUtils.units.
            String units = MoneyUtils.units[(N - 1) - i];
            if (isZero) {
                // 连续的0只输出一个“零”，且不带单位
                if (N == 1 || (((N - 1) - i) % 4 != 0 && '0' != values[i + 1])) {
                    result.append(numArray[num]);
                }
            } else {
                result.append(numArray[num]);
                result.append(MoneyUtils.units[((N - 1) - i) % 4]);
                sectionNonZero = true;
            }
            // sectionNonZero stops an all-zero section from adding its unit, so "100000000" gives
            // "一亿" without a stray 万.
            if ((N - 1) - i > 0 && ((N - 1) - i) % 4 == 0 && sectionNonZero) {
                result.append(units);
                sectionNonZero = false;
            }
        }
        return result.toString();
    }
}
