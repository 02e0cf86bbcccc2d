/*
 * Formats prices and percentages for display and picks rise, fall or gray text colours. The colour
 * methods read the user's red-means-up preference through User.isRedUp and the night-mode setting,
 * and resolve colours through ResourceUtils, so their result depends on that app state at call
 * time.
 */
package com.welvivia.mytoken.base.tools;

import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数据格式规则
 */

public class DataFormatTools {

    /**
     * Shared formatter that keeps up to two decimals and forces none, so 3.1 gives "3.1" and 5
     * gives "5".
     */
    private static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("#0.##");

    /**
     * 百分比
     */
    public static String getFormatPercent(float percent) {
        return PERCENT_FORMAT.format(percent);
    }

    /**
     * 根据传入value返回合适的价格保留位数
     *
     * @param value 数据
     */
    public static String getMoney(double value) {
        // Zero returns a fixed two-decimal string instead of the eight decimals getDecimalFormat
        // would pick for it.
        if (value == 0) {
            return "0.00";
        }
        return getDecimalFormat(value).format(value);
    }

    /**
     * Decimal places depend on magnitude: under 1 gives 8, from 1 to under 100 gives 4, and 100 or
     * more gives 2. The checks run in order and the last match wins, so 1234.5 formats as
     * "1,234.50" and 0.5 as "0.50000000".
     */
    public static DecimalFormat getDecimalFormat(double value) {
        double absValue = Math.abs(value);
        int count;
        if (absValue < 1) {
            count = 8;
        } else {
            count = 2;
        }

        if (absValue >= 1 && value < 100) {
            count = 4;
        }

        if (absValue >= 100) {
            count = 2;
        }

        String str = "###,##0.";

        for (int i = 0; i < count; i++) {
            str += "0";
        }

        return new DecimalFormat(str);
    }

    /**
     * The colour is chosen by the change to - from. A decrease gets the falling colour; an
     * equal value counts as rising. User.isRedUp decides which of red and green means rising.
     */
    public static int getColor(double from, double to) {
        boolean redUp = User.isRedUp();
        double change = to - from;
        return change < 0 ? (redUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red)) :
                (redUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));
    }

    public static int getColor(String value) {
        // A null or empty value becomes "", which does not start with "-", so it takes the rising
        // colour.
        value = TextUtils.isEmpty(value) ? "" : value;
        boolean redUp = User.isRedUp();
        return value.startsWith("-") ? (redUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red)) :
                (redUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));
    }

    public static int getColorOrGray(String value) {
        return getColorOrGray(value, true);
    }

    /**
     * 获取涨跌幅颜色
     *
     * @param value   涨跌幅
     * @param isScale 是否先保留两位小数再判断是否为零
     */
    public static int getColorOrGray(String value, boolean isScale) {
        try {
            // With isScale the value is cut to two decimals first, so "0.004" and "-0.001" both
            // count as zero and get gray. Without it they get a rise or fall colour.
            if (TextUtils.isEmpty(value) ||
                    (isScale ? new BigDecimal(value).setScale(2, RoundingMode.DOWN).compareTo(BigDecimal.ZERO) : new BigDecimal(value).compareTo(BigDecimal.ZERO)) == 0) {
                return ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_gray1_dark : R.color.text_gray1_light);
            }
        } catch (Exception e) {
            // Text that BigDecimal cannot parse also falls back to the gray colour.
            e.printStackTrace();
            return ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_gray1_dark : R.color.text_gray1_light);
        }
        boolean redUp = User.isRedUp();
        return value.startsWith("-") ? (redUp ? ResourceUtils.getColor(R.color.text_green2) : ResourceUtils.getColor(R.color.text_red2)) :
                (redUp ? ResourceUtils.getColor(R.color.text_red2) : ResourceUtils.getColor(R.color.text_green2));
    }
}
