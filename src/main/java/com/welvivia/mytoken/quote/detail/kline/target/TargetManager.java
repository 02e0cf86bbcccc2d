/*
 * Holds the indicator name lists for the chart's main, volume and sub panels and opens the popups
 * for choosing a period or an indicator. initTargets must run before any lookup, since the arrays
 * stay null until then; each list ends with a localized hide entry. The showPeriodPop overloads
 * gather the period list, from a saved JSON preference when isHor is true or from ConfigData
 * otherwise, and build a PeriodPopWindow. That popup, and the TargetPopWindow from showTargetPop,
 * are passed to showPop, which either drops it below the anchor or pins it to the anchor's right
 * edge.
 */
package com.welvivia.mytoken.quote.detail.kline.target;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.LinePeriod;

import java.util.ArrayList;

public class TargetManager {

    /**
     * Filled by initTargets and null until then, so every lookup below depends on that call having
     * run.
     */
    public static String MAIN_TARGETS[];
    public static String VOL_TARGETS[];
    public static String SUB_TARGETS[];
    public static final int TYPE_PERIOD = 1;
    public static final int TYPE_MAIN_TARGET = 2;
    public static final int TYPE_SUB_TARGET = 3;
    public static final int TYPE_VOL_TARGET = 4;

    /**
     * The last position of each list is the hide entry, so selecting it means closing that panel.
     */
    public static boolean closeSubTarget(int position) {
        return position == SUB_TARGETS.length - 1;
    }

    public static boolean closeVolTarget(int position) {
        return position == VOL_TARGETS.length - 1;
    }

    public static void initTargets() {
        String close = ResourceUtils.getResString(R.string.kline_hide);
        MAIN_TARGETS = new String[]{"MA", "EMA", "BOLL", close};
        VOL_TARGETS = new String[]{"VOL",close};
        SUB_TARGETS = new String[]{"MACD", "KDJ", "RSI", "TRIX", close};
    }

    /**
     * Maps an indicator name to its FAQ string resource; unknown names, including the hide entry,
     * give an empty string. The result is trimmed of surrounding whitespace.
     */
    public static String getFaqLink(String target){
        String result = "";
        if ("MA".equals(target)){
            result = ResourceUtils.getResString(R.string.k_ma_faq);
        }
        if ("EMA".equals(target)){
            result = ResourceUtils.getResString(R.string.k_ema_faq);
        }
        if ("BOLL".equals(target)){
            result = ResourceUtils.getResString(R.string.k_boll_faq);
        }
        if ("KDJ".equals(target)){
            result = ResourceUtils.getResString(R.string.k_kdj_faq);
        }
        if ("RSI".equals(target)){
            result = ResourceUtils.getResString(R.string.k_rsi_faq);
        }
        if ("TRIX".equals(target)){
            result = ResourceUtils.getResString(R.string.k_trix_faq);
        }
        if ("MACD".equals(target)){
            result = ResourceUtils.getResString(R.string.k_macd_faq);
        }
        return result.trim();
    }

    /**
     * Out-of-range indexes, negative ones included, give an empty string instead of throwing.
     */
    public static String getMainText(int index) {
        if (index < 0 || index >= MAIN_TARGETS.length)
            return "";
        return MAIN_TARGETS[index];
    }
    public static String getVOlText(int index) {
        if (index < 0 || index >= VOL_TARGETS.length)
            return "";
        return VOL_TARGETS[index];
    }

    public static String getSubText(int index) {
        if (index < 0 || index >= SUB_TARGETS.length)
            return "";
        return SUB_TARGETS[index];
    }

    /**
     * TYPE_PERIOD and any unknown type give null, so callers must handle that case.
     */
    public static String[] getTargetsByType(int type) {
        switch (type) {
            case TYPE_MAIN_TARGET:
                return MAIN_TARGETS;
            case TYPE_SUB_TARGET:
                return SUB_TARGETS;
            case TYPE_VOL_TARGET:
                return VOL_TARGETS;
            default:
                return null;
        }
    }

    /**
     * Shortcut that always enables the brush option.
     */
    public static PeriodPopWindow showPeriodPop(boolean isHor,
                                                View anchor,
                                                LinePeriod lastChecked,
                                                boolean steady,
                                                PeriodPopWindow.OnTargetSelect onItemSelected,
                                                PopupWindow.OnDismissListener dismissListener) {
        return showPeriodPop(isHor, anchor, lastChecked, steady, onItemSelected, dismissListener, true);
    }

    /**
     * When isHor is true, periods come from the klinePeriodsConfig preference parsed as a JSON
     * list of LinePeriod, and an empty preference leaves an empty list. Otherwise ConfigData
     * supplies the local list. The range option is always enabled here.
     */
    public static PeriodPopWindow showPeriodPop(boolean isHor,
                                                View anchor,
                                                LinePeriod lastChecked,
                                                boolean steady,
                                                PeriodPopWindow.OnTargetSelect onItemSelected,
                                                PopupWindow.OnDismissListener dismissListener,
                                                boolean enableBrush
                                                ) {
        ArrayList<LinePeriod> periods = new ArrayList<>();
        if (isHor){
            if (!TextUtils.isEmpty(PreferenceUtils.getPrefString("klinePeriodsConfig", ""))) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // LinePeriod objects rather than maps.
                periods = gson.fromJson(PreferenceUtils.getPrefString("klinePeriodsConfig", ""), new TypeToken<ArrayList<LinePeriod>>() {
                }.getType());
            }
        }else{
            periods = ConfigData.getLocalKlinePeriods();
        }
        return showPeriodPop(isHor,anchor,lastChecked,steady,onItemSelected,dismissListener,enableBrush,periods,true);
    }

    /**
     * Takes the period list directly and builds the popup without the isHor flag.
     */
    public static PeriodPopWindow showPeriodPop(View anchor,
                                                LinePeriod lastChecked,
                                                boolean steady,
                                                PeriodPopWindow.OnTargetSelect onItemSelected,
                                                PopupWindow.OnDismissListener dismissListener,
                                                boolean enableBrush,
                                                ArrayList<LinePeriod> periods,
                                                boolean enableRange){
        PeriodPopWindow popupWindow = new PeriodPopWindow(anchor.getContext(), periods, lastChecked, onItemSelected, enableBrush,enableRange);
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        showPop(popupWindow, anchor, steady);
        return popupWindow;
    }

    public static PeriodPopWindow showPeriodPop(boolean isHor,
                                                View anchor,
                                                LinePeriod lastChecked,
                                                boolean steady,
                                                PeriodPopWindow.OnTargetSelect onItemSelected,
                                                PopupWindow.OnDismissListener dismissListener,
                                                boolean enableBrush,
                                                ArrayList<LinePeriod> periods,
                                                boolean enableRange
    ){

        // A null dismiss listener is skipped here, leaving the popup's own listener in place.
        PeriodPopWindow popupWindow = new PeriodPopWindow(isHor, anchor.getContext(), periods, lastChecked, onItemSelected, enableBrush,enableRange);
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        showPop(popupWindow, anchor, steady);
        return popupWindow;
    }



    public static void showTargetPop(
            View anchor,
            int selectType,
            int showIndex,
            int total,
            TargetPopWindow.OnTargetAction onTargetAction,
            boolean steady,
            PopupWindow.OnDismissListener dismissListener) {
        TargetPopWindow popupWindow = new TargetPopWindow(anchor.getContext(), selectType, showIndex, total, onTargetAction);
        // Unlike the period popups, this one sets the listener even when it is null.
        popupWindow.setOnDismissListener(dismissListener);
        showPop(popupWindow, anchor, steady);
    }

    /**
     * Non-steady popups drop below the anchor, shifted up by target_pop_offset so they overlap it.
     * Steady ones are placed in screen coordinates with top-left gravity, just right of the anchor
     * and level with its top. Example: an anchor at (100, 400) that is 50 wide puts the popup at
     * (150, 400).
     */
    private static void showPop(PopupWindow popupWindow, View anchor, boolean steady) {
        if (!steady) {
            popupWindow.showAsDropDown(anchor, 0, -ResourceUtils.getDimen(R.dimen.target_pop_offset));
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, location[0] + anchor.getWidth(), location[1]);
        }
    }
}
