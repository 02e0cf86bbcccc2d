package com.welvivia.mytoken.quote.detail.kline.data;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

/**
 * Colours of the price charts. The rise/fall pair and the frame colours follow the user's
 * settings; checkUserConfig reloads them and is called before a chart screen is built.
 */
public class ColorUtils {
    private static final int COLOR_RED = 0xFFE94359;
    private static final int COLOR_GREEN = 0xFF17B26A;

    /**
     * [0] rising, [1] falling. Green rises unless the user chose red for rising.
     */
    public static int[] UPDOWN_COLOR = {COLOR_GREEN, COLOR_RED};
    /**
     * One colour per MA/EMA line, by parameter position; the settings screen has eight slots.
     */
    public static final int[] MA_COLOR = {0xFFF5A623, 0xFFB04FE0, 0xFF3D8BF2, 0xFF20B2AA,
            0xFFE0488B, 0xFFFF7F27, 0xFF8D6E63, 0xFF9E9E9E};
    /**
     * Lines of the indicators with three values (BOLL, MACD, KDJ, RSI), in title order.
     */
    public static final int[] ZHIBIAO_COLOR = {0xFFF5A623, 0xFFB04FE0, 0xFF3D8BF2};

    public static int BORDER_COLOR = 0xFFE5E7EB;
    public static int BORDER_COLOR_SPLIT = 0xFFE5E7EB;
    public static final int COLOR_FOCUS_LINE = 0xFF8A8F99;
    /**
     * Background of the cursor's price and date tags, which are drawn in white.
     */
    public static final int COLOR_BLACK_BG = 0xFF333333;
    public static final int COLOR_GRAY_2 = 0xFF8A8F99;
    public static final int AMOUNT_COLOR = 0xFFF5A623;
    public static final int K_DATE_COLOR = 0xFF8A8F99;
    public static final int DATE_COLOR = 0xFF8A8F99;
    /**
     * The minute (time-sharing) line.
     */
    public static final int COLOR_BLUE = 0xFF1E5BD6;

    /**
     * Rising colour when value is at or above base, falling colour below it. For example an open
     * of 101 after a close of 100 is drawn rising.
     */
    public static int getColor(double value, double base) {
        return value >= base ? UPDOWN_COLOR[0] : UPDOWN_COLOR[1];
    }

    /**
     * Reads the red/green choice and the night mode again.
     */
    public static void checkUserConfig() {
        int red = ResourceUtils.getColor(R.color.red);
        int green = ResourceUtils.getColor(R.color.green);
        UPDOWN_COLOR = User.isRedUp() ? new int[]{red, green} : new int[]{green, red};
        int lineColor = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.line_color_night : R.color.line_color);
        BORDER_COLOR = lineColor;
        BORDER_COLOR_SPLIT = lineColor;
    }
}
