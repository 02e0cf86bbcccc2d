package com.welvivia.mytoken.library.tool;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * A number without exponent notation and without trailing zeros, e.g. "1.5E-5" gives
     * "0.000015" and "2.50" gives "2.5". Empty or non-numeric text is returned as it is.
     */
    public static String getStringOutE(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * Drops HTML comments and inline style attributes and style blocks.
     */
    public static String removeCommentAndStyle(String html) {
        if (html == null) {
            return null;
        }
        return html.replaceAll("(?s)<!--.*?-->", "")
                .replaceAll("(?is)<style[^>]*>.*?</style>", "")
                .replaceAll("(?i)\\s+style\\s*=\\s*(\"[^\"]*\"|'[^']*')", "");
    }

    /**
     * A fraction as a percentage with two decimals, e.g. 0.25 gives "25.00%".
     */
    public static String formatPercent(float fraction) {
        return String.format(Locale.US, "%.2f%%", fraction * 100);
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
