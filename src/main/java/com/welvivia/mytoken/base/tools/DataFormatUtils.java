/*
 * Turns numeric strings into display text. The price formatters split off any text before and
 * after the first number, choose decimal places by magnitude, and render very small values through
 * a string resource that takes a zero count; they regroup digits with formatMicrometer when the
 * input had commas. Other helpers build a value-plus-unit bean using ten-thousand and
 * hundred-million units, and BigDecimal helpers truncate toward zero and drop trailing zeros. Most
 * parse failures come back as "--" or "0". The exceptions are stripTrailingZeros and the scale and
 * percent helpers, where the BigDecimal constructor throws on non-numeric text.
 */
package com.welvivia.mytoken.base.tools;

import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.MonitorNumberBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据格式化工具类
 */

public class DataFormatUtils {

    /**
     * Prefixes of "0." followed by 16 down to 7 zeros, longest first. Entry i has 16 - i zeros,
     * and that count is passed to the format_price resource when a value starts with that prefix.
     * Because of the order, the first match is the exact zero run.
     */
    private static final String[] formatRule = new String[]{"0.0000000000000000", "0.000000000000000", "0.00000000000000", "0.0000000000000", "0.000000000000", "0.00000000000", "0.0000000000", "0.000000000", "0.00000000", "0.0000000"};

    /**
     * Expands exponent notation into plain digits, so "1E+3" gives "1000"; empty or unparsable
     * text gives "0".
     */
    public static String getDataValue(String value) {
        if (TextUtils.isEmpty(value))
            return "0";
        try {
            return new BigDecimal(value).toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * ￥1,634.00
     *
     * @param price_ 输入数值
     * @return 格式化后的
     */
    public static String formatPrice(String price_) {
        /**
         * 输入数据小于0进行特殊处理
         */
        String userUnit = "";
        String userUnitTemp = "";
        String unit;
        try {
            if (TextUtils.isEmpty(price_) || TextUtils.isEmpty(price_.trim())) {
                return "--";
            }
            removeZero(price_);
            boolean isIncludeCommas = false;
            // Commas are removed before parsing and remembered, so the output is regrouped by
            // formatMicrometer only when the input itself was grouped.
            if (price_.contains(",")) {
                price_ = price_.replaceAll(",", "");
                isIncludeCommas = true;
            }
            // The first run of digits, optionally signed and with a fraction, is the number. Text
            // before it becomes the prefix and text after it the suffix, so "$12.5 USD" gives
            // prefix "$", number "12.5" and suffix " USD".
            String regEx = "(-\\d+(\\.\\d+)?)|(\\d+(\\.\\d+)?)";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(price_);
            if (m.find()) {
                unit = m.group();
                int startInt = price_.indexOf(unit);
                int endInt = startInt + unit.length();
                userUnit = price_.substring(0, startInt);
                userUnitTemp = price_.substring(endInt);
            } else {
                unit = price_;
            }


            double number;
            String checkTest;
            try {
                number = Double.parseDouble(unit);
                // checkTest is the number with trailing zeros removed and is used for the
                // tiny-value prefix test below. A zero value returns "0.0" here, and text that is
                // not a number returns "--".
                checkTest = removeZero(unit);
                if (number == 0) {
                    return "0.0";
                }
            } catch (NumberFormatException e) {
                return "--";
            }
            if (TextUtils.isEmpty(price_) || TextUtils.isEmpty(price_.trim())) {
                return "--";
            }


            // A negative value is formatted as its magnitude, and "-" is put after the prefix.
            if (number < 0) {
                userUnit = userUnit + "-";
                number = -number;
                // The leading "-" is dropped from checkTest too, so the zero-prefix test sees the
                // magnitude.
                checkTest = checkTest.substring(1);
            }
            //格式化输出的进度为区间 、 、 固定大于2 后面自动补零
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator('.');
            DecimalFormat df = new DecimalFormat("#0.00", decimalFormatSymbols);
            // Under 10000 the pattern widens as the value shrinks, each later line overriding the
            // earlier one. Under 100 keeps 2 to 4 decimals (12.5 gives "12.50"), under 1 keeps 3
            // to 6, under 0.1 keeps 4 to 8, and 1e-8 or less keeps 6 to 10. From 10000 up, exactly
            // two decimals are used.
            if (number < 10000) {
                df = number < 100 ? new DecimalFormat("#0.00##", decimalFormatSymbols) : df;
                df = number < 1 ? new DecimalFormat("#0.000###", decimalFormatSymbols) : df;
                df = number < 0.1 ? new DecimalFormat("#0.0000####", decimalFormatSymbols) : df;
                df = number <= 0.00000001 ? new DecimalFormat("#0.000000####", decimalFormatSymbols) : df;
                for (int i = 0; i < formatRule.length; i++) {
                    // A value whose plain form starts with "0." and at least seven zeros bypasses
                    // the pattern. For "0.00000000012345", the rule with nine zeros matches at i =
                    // 7 and the remainder is cut to "123". The resource then receives the prefix,
                    // 9, "123" and the suffix.
                    if (checkTest.startsWith(formatRule[i])) {
                        String substring = checkTest.replace(formatRule[i], "");
                        if (!TextUtils.isEmpty(substring)) {
                            substring = substring.length() > 3 ? substring.substring(0, 3) : substring;
                        }

                        return ResourceUtils.getResString(
                                R.string.format_price, userUnit,
                                16 - i, TextUtils.isEmpty(substring) ? "" : substring,
                                userUnitTemp);
                    }
                }
                return userUnit + (isIncludeCommas ? formatMicrometer(df.format(number)) : df.format(number)) + userUnitTemp;
            } else {
                return userUnit + (isIncludeCommas ? formatMicrometer(df.format(number)) : df.format(number)) + userUnitTemp;
            }
        } catch (Exception e) {
            // Any other runtime failure in the steps above is reported as "--".
            return "--";
        }
    }

    /**
     * @param price_ 输入数值
     * @return 格式化后的
     */
    public static String formatPrice2(String price_) {
        /**
         * 输入数据小于0进行特殊处理
         */
        String userUnit = "";
        String userUnitTemp = "";
        String unit;
        try {
            if (TextUtils.isEmpty(price_) || TextUtils.isEmpty(price_.trim())) {
                return "--";
            }
            removeZero(price_);
            boolean isIncludeCommas = false;
            if (price_.contains(",")) {
                price_ = price_.replaceAll(",", "");
                isIncludeCommas = true;
            }
            String regEx = "(-\\d+(\\.\\d+)?)|(\\d+(\\.\\d+)?)";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(price_);
            if (m.find()) {
                unit = m.group();
                int startInt = price_.indexOf(unit);
                int endInt = startInt + unit.length();
                userUnit = price_.substring(0, startInt);
                userUnitTemp = price_.substring(endInt);
            } else {
                unit = price_;
            }


            double number;
            String checkTest;
            try {
                number = Double.parseDouble(unit);
                checkTest = removeZero(unit);
                if (number == 0) {
                    return "0.0";
                }
            } catch (NumberFormatException e) {
                return "--";
            }
            if (TextUtils.isEmpty(price_) || TextUtils.isEmpty(price_.trim())) {
                return "--";
            }


            if (number < 0) {
                // A negative value is formatted by formatPrice on the text without its first
                // character, with "-" put in front, so negatives use formatPrice's patterns rather
                // than the ones below.
                return "-" + formatPrice(price_.substring(1));
            }
            //格式化输出的进度为区间 、 、 固定大于2 后面自动补零
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator('.');
            DecimalFormat df = new DecimalFormat("#0.00", decimalFormatSymbols);
            // Unlike formatPrice, the minimum decimals grow one step per threshold: 3 to 4 down to
            // 0.0001, then 4 to 5, 5 to 6, 6 to 7 and 7 to 8 below each further power of ten, and
            // 6 to 9 at 1e-8 or less. So 0.00005 gives "0.00005", and values from 10000 up keep
            // two.
            if (number < 10000) {
                df = number < 100 ? new DecimalFormat("#0.000#", decimalFormatSymbols) : df;
                df = number < 1 ? new DecimalFormat("#0.000#", decimalFormatSymbols) : df;
                df = number < 0.1 ? new DecimalFormat("#0.000#", decimalFormatSymbols) : df;
                df = number < 0.0001 ? new DecimalFormat("#0.0000#", decimalFormatSymbols) : df;
                df = number < 0.00001 ? new DecimalFormat("#0.00000#", decimalFormatSymbols) : df;
                df = number < 0.000001 ? new DecimalFormat("#0.000000#", decimalFormatSymbols) : df;
                df = number < 0.0000001 ? new DecimalFormat("#0.0000000#", decimalFormatSymbols) : df;
                df = number <= 0.00000001 ? new DecimalFormat("#0.000000###", decimalFormatSymbols) : df;
                for (int i = 0; i < formatRule.length; i++) {
                    if (checkTest.startsWith(formatRule[i])) {
                        String substring = checkTest.replace(formatRule[i], "");
                        if (!TextUtils.isEmpty(substring)) {
                            substring = substring.length() > 3 ? substring.substring(0, 3) : substring;
                        }

                        return ResourceUtils.getResString(
                                R.string.format_price, userUnit,
                                16 - i, TextUtils.isEmpty(substring) ? "" : substring,
                                userUnitTemp);
                    }
                }
                return userUnit + (isIncludeCommas ? formatMicrometer(df.format(number)) : df.format(number)) + userUnitTemp;
            } else {
                return userUnit + (isIncludeCommas ? formatMicrometer(df.format(number)) : df.format(number)) + userUnitTemp;
            }
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Adds thousands grouping to a plain number string, keeping at most as many decimals as the
     * input had, capped at two. Unparsable text and zero both give "0".
     */
    public static String formatMicrometer(String price) {
        double number = 0.0;
        try {
            number = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return "0";
        }
        if (number == 0) {
            return "0";
        }
        // A decimal point at index 1 to 3 means fewer than four integer characters, so no grouping
        // is needed and the input is returned unchanged.
        if (price.indexOf(".") > 0 && (price.indexOf(".") < 4)) {
            return price;
        }
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');

        // The digits after the point pick the pattern: none, one, or two or more, which rounds to
        // two. With no point the pattern has no decimals. For example, "12345.678" gives
        // "12,345.68".
        DecimalFormat df = price.indexOf(".") > 0 ? price.length() - price.indexOf(".") - 1 == 0 ? new DecimalFormat("###,##0.", decimalFormatSymbols) :
                price.length() - price.indexOf(".") - 1 == 1 ? new DecimalFormat("###,##0.#", decimalFormatSymbols) : new DecimalFormat("###,##0.##", decimalFormatSymbols) :
                new DecimalFormat("###,##0", decimalFormatSymbols);
        double number1;
        try {
            number1 = Double.parseDouble(price);
        } catch (Exception e) {
            number1 = 0;
        }
        return df.format(number1);
    }


    /**
     * Only text with a point after its first character is trimmed. All trailing zeros are dropped
     * and then a trailing point, so "1.500" gives "1.5" and "2.000" gives "2"; "100" is left as
     * is.
     */
    public static String removeZero(String price_) {
        if (price_.indexOf(".") > 0) {
            //正则表达
            price_ = price_.replaceAll("0+?$", "");//去掉多余的0
            price_ = price_.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return price_;
    }

    /**
     * Picks the most decimals shown by magnitude: 10 at or below 1e-8, 8 below 1, 4 from 1 to
     * under 100, and 2 from 100 up. The "#" digits are optional, so 0.5 formats as "0.5" without
     * padding zeros.
     */
    public static DecimalFormat getDecimalFormat(double value) {
        double absValue = Math.abs(value);
        int count;
        if (absValue <= 0.00000001) {
            count = 10;
        } else {
            count = 2;
        }

        if (absValue < 1 && absValue > 0.00000001) {
            count = 8;
        }

        if (absValue >= 1 && absValue < 100) {
            count = 4;
        }

        if (absValue >= 100) {
            count = 2;
        }

        String str = "#0.";
        for (int i = 0; i < count; i++) {
            str += "#";
        }
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        return new DecimalFormat(str, decimalFormatSymbols);
    }

    /**
     * 盯盘浮层数字格式化
     *
     * @param price 输入数值
     */
    public static MonitorNumberBean getMonitorNum(String price) {
        MonitorNumberBean numberBean = new MonitorNumberBean();
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(price.trim())) {
            numberBean.setNum("--");
            return numberBean;
        }
        double number = 0.0;
        try {
            number = Double.parseDouble(price);
        } catch (NumberFormatException nfe) {
        }
        // Text that fails to parse leaves number at 0 and so also reports "0".
        if (number == 0) {
            numberBean.setNum("0");
            return numberBean;
        }
        String sign = "";
        if (number < 0) {
            sign = "-";
            number = -number;
        }
        //格式化输出的进度为区间 、 、 固定大于2 后面自动补零
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#0.00", decimalFormatSymbols);
        // Below 10000 the value is shown whole: 2 decimals from 100, 4 below 100, 6 to 8 below 1,
        // and 6 to 10 at 1e-8 or less. From 10000 it is divided by 10000, and from 100000000 by
        // 100000000, then shown with two decimals and the matching unit, so 123456 gives "12.35"
        // with unit 万. The sign is put back in front in each case.
        if (number < 10000) {
            df = number < 100 ? new DecimalFormat("#0.0000", decimalFormatSymbols) : df;
            df = number < 1 ? new DecimalFormat("#0.000000##", decimalFormatSymbols) : df;
            df = number <= 0.00000001 ? new DecimalFormat("#0.000000####", decimalFormatSymbols) : df;
            numberBean.setNum(sign + df.format(number));
        } else if (number >= 10000 && number < 100000000) {
            numberBean.setNum(sign + df.format(number / 10000));
            numberBean.setUnit("万");
        } else {
            numberBean.setUnit("亿");
            numberBean.setNum(sign + df.format(number / 100000000));
        }
        return numberBean;
    }

    public static String getSmallNumber(String price) {
        double number = 0.0;
        try {
            if (TextUtils.isEmpty(price) || TextUtils.isEmpty(price.trim())) {
                return "--";
            }
            number = Double.parseDouble(price);
        } catch (NumberFormatException nfe) {
        }
        //格式化输出的进度为区间 、 、 固定大于2 后面自动补零
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        // Parse failures leave number at 0, which falls in the smallest band, so unparsable text
        // gives "0.000000"; negative values are below every threshold and take that band too.
        // Otherwise it uses 2 decimals from 100, 4 below 100, and 6 to 8 below 1, with no grouping
        // or units.
        DecimalFormat df = new DecimalFormat("#########0.00", decimalFormatSymbols);
        df = number < 100 ? new DecimalFormat("##########0.0000", decimalFormatSymbols) : df;
        df = number < 1 ? new DecimalFormat("##########0.000000##", decimalFormatSymbols) : df;
        df = number <= 0.00000001 ? new DecimalFormat("##########0.000000####", decimalFormatSymbols) : df;
        return df.format(number);
    }

    //去零
    public static String stripTrailingZeros(String value) {
        if (TextUtils.isEmpty(value)) return "0";
        // Trailing fraction zeros are dropped and toPlainString avoids exponent notation, so
        // "1.500" gives "1.5" and "100" stays "100".
        return new BigDecimal(value).stripTrailingZeros().toPlainString();
    }

    public static String scaleDownTo2Decimals(String value) {
        if (TextUtils.isEmpty(value)) return "0";
        // Truncates toward zero rather than rounding: "1.999" gives "1.99" and "1.00" gives "1".
        return new BigDecimal(value).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /**
     * 根据数值决定保留小数
     *
     * @param value 数值
     */
    public static String scaleDownFlexible(String value) {
        if (TextUtils.isEmpty(value)) return "0";
        // Magnitudes below 0.001 keep 8 decimals and others keep 4, both truncated toward zero, so
        // "0.00012345678" gives "0.00012345" and "1.23456" gives "1.2345".
        int scale = new BigDecimal(value).abs().compareTo(new BigDecimal("0.001")) < 0 ? 8 : 4;
        return new BigDecimal(value).setScale(scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /**
     * 格式化为百分比
     *
     * @param value 数值
     */
    public static String formatToPercent(String value) {
        if (TextUtils.isEmpty(value)) return "0%";
        // The fraction is multiplied by 100 before truncating to two decimals, so "0.12345" gives
        // "12.34%".
        return String.format("%s%%", new BigDecimal(value).multiply(new BigDecimal(100)).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString());
    }

    /**
     * 格式化为百分比，不乘100
     *
     * @param value 数值
     */
    public static String formatPercentValue(String value) {
        if (TextUtils.isEmpty(value)) return "0%";
        // The value is already a percentage, so "12.345" gives "12.34%".
        return String.format("%s%%", new BigDecimal(value).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString());
    }
}
