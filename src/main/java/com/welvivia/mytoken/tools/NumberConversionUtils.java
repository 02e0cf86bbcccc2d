package com.welvivia.mytoken.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Large CNY amounts in Chinese units, e.g. "123456789" gives "1.23亿" and "56789" gives "5.68万".
 */
public class NumberConversionUtils {
    private static final BigDecimal WAN = new BigDecimal(10000);
    private static final BigDecimal YI = new BigDecimal(100000000);

    /**
     * An empty or unparseable amount gives "--". Below 10,000 the amount keeps two decimals.
     */
    public static String amountConversion(String amount) {
        if (Utils.isEmpty(amount)) {
            return "--";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return "--";
        }
        BigDecimal abs = value.abs();
        if (abs.compareTo(YI) >= 0) {
            return value.divide(YI, 2, RoundingMode.HALF_UP).toPlainString() + "亿";
        }
        if (abs.compareTo(WAN) >= 0) {
            return value.divide(WAN, 2, RoundingMode.HALF_UP).toPlainString() + "万";
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
