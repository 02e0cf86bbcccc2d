/*
 * Keeps an oldest-first list of candles and derives the chart's indicators from it. addData
 * prepends older pages and creates the list, while addLastData merges newer or live candles into
 * an existing list. Each change ends in initData, which rebuilds the moving-average lists and
 * hands the candle list to the KDJ, MACD, BOLL, VOLHS, RSI, EMA and TRIX helpers. Indicator
 * periods are stored as JSON integer arrays in preferences. Each helper's saved periods are loaded
 * when that helper is first built, and the static setters update both the helper's static
 * parameters and the stored value. Getters read by position, or by the index set through setIndex,
 * and return 0 for positions outside the list.
 */
package com.welvivia.mytoken.quote.detail.kline.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.KlineData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class KlineViewDatas {
    /**
     * Preference keys for each indicator's periods, stored as a JSON integer array such as
     * "[5,10,20]". An empty string means nothing is saved, and resetParams writes an empty string
     * to every key.
     */
    private static final String TAG_PARAMS_MA = "tagParamsMa";
    private static final String TAG_PARAMS_VOL_MA = "tagParamsVOlMa";
    private static final String TAG_PARAMS_BOLL = "tagParamsBoll";
    private static final String TAG_PARAMS_KDJ = "tagParamsKDJ";
    private static final String TAG_PARAMS_MACD = "tagParamsMacd";
    private static final String TAG_PARAMS_RSI = "tagParamsRsi";
    private static final String TAG_PARAMS_EMA = "tagParamsEma";
    private static final String TAG_PARAMS_TRIX = "tagParamsTrix";

    /**
     * Default moving-average periods. MA_PARAM is static, so every instance shares it; the
     * constructor, setParam_MA and resetParams replace it, and initMA reads it each time the lists
     * are rebuilt.
     */
    private static final int[] ORIGIN_MA_PARAM = new int[]{5, 10, 20};
    public static int[] MA_PARAM = ORIGIN_MA_PARAM;

    protected DecimalFormat df;
    /**
     * Holds one list per MA_PARAM slot, in the same order. Each list has one value per candle,
     * with 0 for positions before that period's window is filled.
     */
    private List<List<Double>> maDataList;
    /**
     * Volume averages that always use periods 5 and 10, whatever periods are saved for the volume
     * indicator.
     */
    protected List<Double> MAVOL5List;
    protected List<Double> MAVOL10List;

    /**
     * Candles ordered oldest first. The list stays null until the first non-empty addData call, so
     * addLastData does nothing before that.
     */
    private ArrayList<KlineData> totalDatas;

    /**
     * The position used by the getters that take no argument. It is not range-checked when set;
     * out-of-range values make those getters return 0.
     */
    private int index;
    private Kline_KDJ kdjData;
    private Kline_MACD macdData;
    private Kline_VOLHS volhsData;
    private Kline_BOLL bollData;
    private Kline_RSI rsiData;
    private Kline_EMA emaData;
    private Kline_TRIX trixData;

    /**
     * Restores saved MA periods into the shared static array. With nothing saved, MA_PARAM keeps
     * whatever it already holds, which is the default or periods set earlier in the process.
     */
    public KlineViewDatas() {
        df = new DecimalFormat("#0.00");
        //获取存储的ma参数
        String maParams = PreferenceUtils.getPrefString(TAG_PARAMS_MA, "");
        if (TextUtils.isEmpty(maParams)) {
            return;
        }
        // The saved text must parse as a JSON list of integers. getParams unboxes every element,
        // so the list must not contain nulls.
        ArrayList<Integer> list = new Gson().fromJson(maParams, new TypeToken<ArrayList<Integer>>() {
        }.getType());
        MA_PARAM = getParams(list);
    }

    /**
     * Copies the boxed list into an int array of the same length and order; for example, [7,14]
     * becomes {7,14}.
     */
    private int[] getParams(ArrayList<Integer> list) {
        int size = list.size();
        int[] params = new int[size];
        for (int i = 0; i < size; i++) {
            params[i] = list.get(i);
        }
        return params;
    }

    /**
     * Merges newer candles into the existing list by date, then recomputes every indicator. It is
     * meant for live or latest updates.
     */
    public void addLastData(List<KlineData> lastDatas) {
        if (lastDatas == null) {
            return;
        }
        int lastSize = lastDatas.size();
        if (lastSize == 0) return;
        // This method never creates the list, so addData must have run with data first.
        if (totalDatas == null) return;
        if (totalDatas.size() == 0) {
            totalDatas.addAll(lastDatas);
        } else {
            // Holds the date of the last stored candle at entry. It is read only once, so candles
            // appended during this loop do not move it.
            long firstDate = totalDatas.get(totalDatas.size() - 1).getDate();
            for (int i = 0; i < lastSize; i++) {
                KlineData klineData = lastDatas.get(i);
                // The incoming candle is older than the last stored one. The loop scans backwards
                // for the same date to update, or for the first older date to insert after. If the
                // incoming date is earlier than every stored date, the loop finds neither and the
                // candle is dropped.
                if (firstDate > klineData.getDate()) {
                    for (int j = totalDatas.size() - 1; j >= 0; j--) {//早于最后一条时，从末尾向前查找位置。
                        if (totalDatas.get(j).getDate() == klineData.getDate()) {
                            // For a matching date in the middle of the list, fields are copied
                            // into the existing object, and only when the incoming volume is
                            // strictly higher. A lower or equal volume leaves the stored candle
                            // untouched.
                            if (totalDatas.get(j).getVol() < klineData.getVol()) {
                                totalDatas.get(j).setDate(klineData.getDate());
                                totalDatas.get(j).setVol(klineData.getVol());
                                totalDatas.get(j).setMinPrice(klineData.getMinPrice());
                                totalDatas.get(j).setMaxPrice(klineData.getMaxPrice());
                                totalDatas.get(j).setOpenPrice(klineData.getOpenPrice());
                                totalDatas.get(j).setClosePrice(klineData.getClosePrice());
                            }
                            break;
                        } else {
                            // Inserts directly after the first older candle found. For example,
                            // with stored dates 100, 200 and 300, an incoming 250 passes 300 and
                            // is placed at index 2, between 200 and 300.
                            if (totalDatas.get(j).getDate() < klineData.getDate()) {
                                totalDatas.add(j + 1, klineData);
                                break;
                            }
                        }
                    }
                } else if (firstDate == klineData.getDate()) {//与最后一条时间相同，替换。
                    // For the last candle, an equal volume also replaces it. The incoming object
                    // itself takes the slot, unlike the field copy used for older matches.
                    if (totalDatas.get(totalDatas.size() - 1).getVol() <= klineData.getVol()) {
                        totalDatas.remove(totalDatas.size() - 1);
                        totalDatas.add(klineData);
                    }
                } else {
                    // Any date later than the original last candle is appended in arrival order,
                    // so the incoming batch must itself be sorted ascending.
                    totalDatas.add(klineData);
                }
            }
        }
        // Recomputes the indicators once after the whole batch rather than per candle.
        initData();
    }

    /**
     * Adds a page of older candles in front of the stored ones and recomputes every indicator.
     * Null or empty input is ignored.
     */
    public void addData(List<KlineData> newDatas) {
        if (newDatas == null) {
            return;
        }
        int newDatasSize = newDatas.size();
        if (newDatasSize == 0) {
            return;
        }
        if (totalDatas == null) {
            totalDatas = new ArrayList<>();
        }
        // Inserting at index 0 keeps the oldest-first order only if newDatas is ascending and
        // older than everything already stored. Dates are not checked for duplicates here.
        totalDatas.addAll(0, newDatas);
        initData();
    }

    public void setIndex(int indexV) {
        index = indexV;
    }

    /**
     * Rebuilds the derived data in this order: KDJ, MACD, MA lists, BOLL, VOLHS, RSI, EMA, TRIX.
     * The method is synchronized, so two threads cannot rebuild on the same instance at once.
     */
    public synchronized void initData() {
        if (totalDatas == null) {
            return;
        }
        // With no candles, the method returns before touching any helper, so previously built
        // indicator objects and MA lists stay as they were.
        if (totalDatas.size() <= 0) {
            return;
        }
        initKdj();
        initMacd();
        initMA();
        initBoll();
        initVolhs();
        initRsi();
        initEma();
        initTrix();
    }

    public Kline_EMA getEmaData() {
        return emaData;
    }

    public Kline_TRIX getTrixData() {
        return trixData;
    }

    /**
     * Saved TRIX periods are applied only when the helper is first built for this instance. Later
     * calls just pass the current candle list to the existing helper, so changes go through
     * setParam_Trix.
     */
    private void initTrix() {
        if (trixData == null) {
            String trixParams = PreferenceUtils.getPrefString(TAG_PARAMS_TRIX, "");
            if (!TextUtils.isEmpty(trixParams)) {
                ArrayList<Integer> list = new Gson().fromJson(trixParams, new TypeToken<ArrayList<Integer>>() {
                }.getType());
                Kline_TRIX.setParam(getParams(list));
            }
            trixData = new Kline_TRIX(totalDatas);
        } else {
            // Hands the same totalDatas list to the existing helper instead of building a new one.
            trixData.setKlineData(totalDatas);
        }
    }

    /**
     * Follows the same pattern as initTrix: saved periods are applied only on first build, and
     * later calls pass the list to the existing helper.
     */
    private void initEma() {
        if (emaData == null) {
            String emaParams = PreferenceUtils.getPrefString(TAG_PARAMS_EMA, "");
            if (!TextUtils.isEmpty(emaParams)) {
                ArrayList<Integer> list = new Gson().fromJson(emaParams, new TypeToken<ArrayList<Integer>>() {
                }.getType());
                Kline_EMA.setParam(getParams(list));
            }

            emaData = new Kline_EMA(totalDatas);
        } else {
            emaData.setKlineData(totalDatas);
        }
    }

    /**
     * Follows the same pattern as initTrix, for RSI.
     */
    private void initRsi() {
        if (rsiData == null) {
            String rsiParams = PreferenceUtils.getPrefString(TAG_PARAMS_RSI, "");
            if (!TextUtils.isEmpty(rsiParams)) {
                ArrayList<Integer> list = new Gson().fromJson(rsiParams, new TypeToken<ArrayList<Integer>>() {
                }.getType());
                Kline_RSI.setParam(getParams(list));
            }
            rsiData = new Kline_RSI(totalDatas);
        } else {
            rsiData.setKlineData(totalDatas);
        }
    }

    /**
     * Follows the same pattern as initTrix, for KDJ.
     */
    private void initKdj() {
        if (kdjData == null) {
            String kdjParams = PreferenceUtils.getPrefString(TAG_PARAMS_KDJ, "");
            if (!TextUtils.isEmpty(kdjParams)) {
                ArrayList<Integer> list = new Gson().fromJson(kdjParams, new TypeToken<ArrayList<Integer>>() {
                }.getType());
                Kline_KDJ.setParam(getParams(list));
            }
            kdjData = new Kline_KDJ(totalDatas);
        } else {
            kdjData.setKlineData(totalDatas);
        }
    }

    public Kline_KDJ getKdjData() {
        return kdjData;
    }

    /**
     * Follows the same pattern as initTrix, for MACD.
     */
    private void initMacd() {
        if (macdData == null) {
            String macdParams = PreferenceUtils.getPrefString(TAG_PARAMS_MACD, "");
            if (!TextUtils.isEmpty(macdParams)) {
                ArrayList<Integer> list = new Gson().fromJson(macdParams, new TypeToken<ArrayList<Integer>>() {
                }.getType());
                Kline_MACD.setParam(getParams(list));
            }
            macdData = new Kline_MACD(totalDatas);
        } else {
            macdData.setKlineData(totalDatas);
        }

    }

    public Kline_MACD getMacdData() {
        return macdData;
    }

    /**
     * 重置参数
     */
    public static void resetParams() {
        // Clears every stored parameter so the next load finds an empty string and skips parsing.
        // The lines after this one restore the static defaults.
        PreferenceUtils.setPrefString(TAG_PARAMS_MA, "");//重置ma图线
        PreferenceUtils.setPrefString(TAG_PARAMS_VOL_MA, "");//重置vhols
        PreferenceUtils.setPrefString(TAG_PARAMS_BOLL, "");//重置boll
        PreferenceUtils.setPrefString(TAG_PARAMS_KDJ, "");//重置kdj
        PreferenceUtils.setPrefString(TAG_PARAMS_MACD, "");//重置macd
        PreferenceUtils.setPrefString(TAG_PARAMS_RSI, "");//重置rsi
        PreferenceUtils.setPrefString(TAG_PARAMS_EMA, "");//EMA
        PreferenceUtils.setPrefString(TAG_PARAMS_TRIX, "");//TRIX
        // Assigns back the default array itself. Existing MA lists keep the old periods until the
        // next initData.
        MA_PARAM = ORIGIN_MA_PARAM;
        Kline_MACD.resetParams();
        Kline_BOLL.resetParams();
        Kline_KDJ.resetParams();
        Kline_VOLHS.resetParams();
        Kline_RSI.resetParams();
        Kline_EMA.resetParams();
        Kline_TRIX.resetParams();
    }

    public Kline_RSI getRsiData() {
        return rsiData;
    }

    /**
     * Sets the shared MA periods and saves them. A null argument is ignored. The new periods
     * affect the MA values only after the next initData.
     */
    public static void setParam_MA(int[] MA_PARAM) {
        if (MA_PARAM == null) {
            return;
        }

        // Stores the caller's array reference, not a copy.
        KlineViewDatas.MA_PARAM = MA_PARAM;
        // Saved as a JSON array, for example {5,10,30} becomes "[5,10,30]", which the constructor
        // parses back on the next instance.
        PreferenceUtils.setPrefString(TAG_PARAMS_MA, new Gson().toJson(MA_PARAM));
    }

    /**
     * Like the other static setters below, this updates the helper's static parameters first and
     * then persists them under the matching key, so future instances load the same periods.
     */
    public static void setParam_Trix(int[] trixParams) {
        Kline_TRIX.setParam(trixParams);
        PreferenceUtils.setPrefString(TAG_PARAMS_TRIX, new Gson().toJson(trixParams));
    }

    public static void setParam_MACD(int[] macdParams) {
        Kline_MACD.setParam(macdParams);
        PreferenceUtils.setPrefString(TAG_PARAMS_MACD, new Gson().toJson(macdParams));
    }

    public static void setParam_EMA(int[] emaParams) {
        Kline_EMA.setParam(emaParams);
        PreferenceUtils.setPrefString(TAG_PARAMS_EMA, new Gson().toJson(emaParams));
    }

    public static void setParam_KDJ(int[] ints) {
        Kline_KDJ.setParam(ints);
        PreferenceUtils.setPrefString(TAG_PARAMS_KDJ, new Gson().toJson(ints));
    }

    public static void setParam_RSI(int[] rsiInts) {
        Kline_RSI.setParam(rsiInts);
        PreferenceUtils.setPrefString(TAG_PARAMS_RSI, new Gson().toJson(rsiInts));
    }

    public static void setParam_BOLL(int[] param) {
        Kline_BOLL.setParam(param);
        PreferenceUtils.setPrefString(TAG_PARAMS_BOLL, new Gson().toJson(param));

    }

    /**
     * Volume-indicator periods are stored under the VOL_MA key.
     */
    public static void setParam_VOLHS(int[] param) {
        Kline_VOLHS.setParam(param);
        PreferenceUtils.setPrefString(TAG_PARAMS_VOL_MA, new Gson().toJson(param));
    }

    /**
     * Rebuilds the MA lists from scratch. There is one list per current MA_PARAM entry, each
     * filled for every candle, plus the fixed 5- and 10-period volume averages. The work grows
     * with the candle count times the sum of the periods.
     */
    private void initMA() {
        int len = MA_PARAM.length;
        maDataList = new ArrayList<>();
        for (int j = 0; j < len; j++) {
            List<Double> mList = new ArrayList<Double>();
            maDataList.add(mList);
        }

        MAVOL5List = new ArrayList<Double>();
        MAVOL10List = new ArrayList<Double>();

        // All lists end up the same length as the candle list, which the getters below rely on
        // when they check only the first list's size.
        for (int i = 0; i < getDataSize(); i++) {
            for (int j = 0; j < len; j++) {
                int pram = MA_PARAM[j];
                maDataList.get(j).add(getMaPrice(pram, i));
            }
            // The periods are hard-coded to 5 and 10 here, independent of MA_PARAM and of the
            // saved volume parameters.
            MAVOL5List.add(getMaVolumn(5, i));
            MAVOL10List.add(getMaVolumn(10, i));
        }
    }

    public int getDataSize() {
        if (totalDatas == null) {
            return 0;
        }
        return totalDatas.size();
    }

    public long getDate() {
        return getDate(index);
    }

    /**
     * This pattern repeats in the position getters below: a valid index returns the candle field,
     * and anything else, including an empty list, returns 0.
     */
    public long getDate(int pos) {
        if (pos >= 0 && pos < getDataSize()) {
            return totalDatas.get(pos).getDate();
        }
        return 0;
    }

    public double getOpenPrice() {
        return getOpenPrice(index);
    }

    public double getOpenPrice(int pos) {
        if (pos >= 0 && pos < getDataSize()) {
            return totalDatas.get(pos).getOpenPrice();
        }
        return 0;
    }

    public double getMaxPrice() {
        return getMaxPrice(index);
    }

    public double getMaxPrice(int pos) {
        if (pos >= 0 && pos < getDataSize()) {
            return totalDatas.get(pos).getMaxPrice();
        }
        return 0;

    }

    public double getVol(int pos) {
        if (pos >= 0 && pos < getDataSize()) {
            return totalDatas.get(pos).getVol();
        }
        return 0;

    }

    public double getMinPrice() {
        return getMinPrice(index);
    }

    public double getMinPrice(int pos) {
        if (pos >= 0 && pos < getDataSize()) {
            return totalDatas.get(pos).getMinPrice();
        }
        return 0;
    }

    /**
     * 获取前一个position的收盘价
     */
    public double getPreClosePrice(int i) {
        return getClosePrice(i - 1);
    }

    /**
     * 根据position获取收盘价
     */
    public double getClosePrice(int position) {
        if (position >= 0 && position < getDataSize()) {
            return totalDatas.get(position).getClosePrice();
        }
        return 0;
    }

    /**
     * 获取当前收盘价
     */
    public double getClosePrice() {
        return getClosePrice(index);
    }


    /**
     * 获取当前成交量/总股数
     */
    public double getTotalDealAmount() {
        return getTotalDealAmount(index);
    }

    /**
     * 获取position的成交量/总股数
     */
    public double getTotalDealAmount(int position) {
        if (position >= 0 && position < getDataSize()) {
            return totalDatas.get(position).getVol();
        }
        return 0;
    }


    /**
     * Returns the change in close from the previous candle. For example, closes of 10 then 11 give
     * 1 at position 1. Position 0 has no previous candle and returns 0.
     */
    public double getUpDown(int position) {
        if (position < 0 || position >= getDataSize()) {
            return 0;
        }
        double closePrice;
        if (position > 0) {
            closePrice = totalDatas.get(position).getClosePrice() - totalDatas.get(position - 1).getClosePrice();
        } else {
            closePrice = 0.0;
        }
        return closePrice;
    }


    /**
     * Gives the change as a percentage of the previous close. For example, 10 to 11 gives 1 / 10 *
     * 100 = 10. Position 0 and out-of-range positions return 0.
     */
    public double getUpDownPercent(int position) {
        if ((position >= 0) && (position < getDataSize())) {
            double precentFloat = 0.0;
            if (position > 0) {
                precentFloat = getUpDown(position) / totalDatas.get(position - 1).getClosePrice();
            }
            return precentFloat * 100;
        }
        return 0;
    }

    /**
     * The parameter start is the period and end is the candle position. The result is the simple
     * average of the period closes ending at end.
     */
    private double getMaPrice(int start, int end) {
        // Positions before the window is full give 0. For example, with period 5, position 3
        // returns 0 because 4 > 3, while position 4 is the first real value.
        if (start - 1 > end) {
            return 0;
        }
        if (getDataSize() <= 0) {
            return 0;
        }
        if (end == 0) {
            return totalDatas.get(end).getClosePrice();
        }
        double count = 0.0f;
        if (end < start - 1) {
            for (int i = 0; i < end; i++) {
                count += totalDatas.get(i).getClosePrice();
            }
            return count / end;
        } else {
            // Sums closes from end back to end - start + 1. For example, period 5 at position 6
            // averages closes 2 through 6.
            for (int i = 0; i < start && i < getDataSize(); i++) {
                count += totalDatas.get(end - i).getClosePrice();
            }
            return count / start;
        }
    }

    /**
     * 获取maIndex参数的MA值
     */
    @Deprecated
    public double getMAForIndex(int maIndex) {
        if(MA_PARAM==null || maDataList==null) {
            return 0;
        }
        if (maIndex < 0 || maIndex >= MA_PARAM.length) {
            return 0;
        }
        // Maps a slot in MA_PARAM to its period and then looks the value up by period at the
        // current index.
        return getMA(MA_PARAM[maIndex], index);
    }

    /**
     * 获取maIndex参数的MA值
     */
    @Deprecated
    public double getMAForIndex(int maIndex, int klineIndex) {
        if(MA_PARAM==null || volhsData==null) {
            return 0;
        }
        if (maIndex < 0 || maIndex >= MA_PARAM.length) {
            return 0;
        }
        // Same lookup as above, but at an explicit candle position instead of the current index.
        return getMA(MA_PARAM[maIndex], klineIndex);
    }

    /**
     * 获取ma值
     */
    public double getMA(int day) {
        return getMA(day, index);
    }

    /**
     * 获取ma值
     */
    public double getMA(int day, int position) {
        // Returns the MA value for a period at a position. It returns 0 if the lists are not
        // built, the position is outside the first list, or the period is not one of MA_PARAM.
        if (MA_PARAM == null || MA_PARAM.length <= 0 ||
            maDataList == null || maDataList.size() <= 0) {
            return 0;
        }

        if (position < 0) {
            return 0;
        }

        if (maDataList.get(0) == null || position >= maDataList.get(0).size()) {
            return 0;
        }
        // The first slot whose period equals day wins, so duplicate periods always read the first
        // list.
        for (int i = 0; i < MA_PARAM.length; i++) {
            // MA_PARAM is static and can be replaced by setParam_MA after initMA ran, so it may
            // have more slots than maDataList.
            if (i >= maDataList.size()) {
                break;
            }
            if (day == MA_PARAM[i] && maDataList.get(i) != null && position >= 0 && position < maDataList.get(i).size()) {
                return maDataList.get(i).get(position).doubleValue();
            }
        }
        return 0;
    }

    /**
     * 获取各条ma线在该位置的最大ma值
     */
    public double getMaxMaValue(int klineSize) {
        if (MA_PARAM == null || MA_PARAM.length <= 0) {
            return 0;
        }

        if (maDataList == null || maDataList.size() <= 0) {
            return 0;
        }

        if (klineSize < 0) {
            return 0;
        }

        if (maDataList.get(0) == null || maDataList.get(0).size() <= 0 || klineSize >= maDataList.get(0).size()) {
            return 0;
        }

        // The search starts from 0, so lines still at 0 (warm-up) never win, and the result is 0
        // when no line is positive at that position.
        double maxV = 0;
        for (int i = 0; i < MA_PARAM.length; i++) {
            if (maDataList.get(i) == null) {
                continue;
            }

            if (klineSize >= maDataList.get(i).size()) {
                continue;
            }

            double v = maDataList.get(i).get(klineSize);
            if (v > maxV)
                maxV = v;
        }
        return maxV;
    }

    public int getMaxMaValue_int(int klineSize) {

        if (MA_PARAM == null || MA_PARAM.length <= 0) {
            return 0;
        }

        if (maDataList == null || maDataList.size() <= 0) {
            return 0;
        }

        if (klineSize < 0) {
            return 0;
        }

        if (maDataList.get(0) == null || maDataList.get(0).size() <= 0 || klineSize >= maDataList.get(0).size()) {
            return 0;
        }

        double maxV = 0;
        for (int i = 0; i < MA_PARAM.length; i++) {
            if (maDataList.get(i) == null || maDataList.get(i).size() <= 0) {
                continue;
            }

            if (maDataList.size() < i + 1) {
                continue;
            }

            if (klineSize >= maDataList.get(i).size()) {
                continue;
            }
            double v = maDataList.get(i).get(klineSize);
            if (v > maxV)
                maxV = v;
        }
        // The cast truncates toward zero, for example 11.8 becomes 11.
        return (int) maxV;
    }

    /**
     * 获取各条ma线在该位置的最小非零ma值
     */
    public double getMinMaValue(int klineSize) {
        if (MA_PARAM == null || MA_PARAM.length <= 0) {
            return 0;
        }

        if (maDataList == null || maDataList.size() <= 0) {
            return 0;
        }

        if (klineSize < 0) {
            return 0;
        }

        if (maDataList.get(0) == null || klineSize >= maDataList.get(0).size()) {
            return 0;
        }

        // Zero means "not set yet", so the first non-zero value is always taken.
        double minV = 0;
        for (int i = 0; i < MA_PARAM.length; i++) {
            if (maDataList.get(i) == null) {
                continue;
            }
            if (klineSize >= maDataList.get(i).size()) {
                continue;
            }

            double v = maDataList.get(i).get(klineSize);
            // Skips lines still in warm-up. For example, values 0, 12.5 and 11.8 give 11.8 rather
            // than 0.
            if (v == 0) continue;
            if (v < minV || minV == 0)
                minV = v;
        }

        return minV;
    }

    public int getMinMaValue_int(int klineSize) {
        if (MA_PARAM == null || MA_PARAM.length <= 0) {
            return 0;
        }

        if (maDataList == null || maDataList.size() <= 0) {
            return 0;
        }

        if (klineSize < 0) {
            return 0;
        }

        if (maDataList.get(0) == null || klineSize >= maDataList.get(0).size()) {
            return 0;
        }

        double minV = 0;
        for (int i = 0; i < MA_PARAM.length; i++) {
            if (maDataList.get(i) == null) {
                continue;
            }
            if (klineSize >= maDataList.get(i).size()) {
                continue;
            }

            double v = maDataList.get(i).get(klineSize);
            if (v == 0) continue;
            if (v < minV || minV == 0)
                minV = v;
        }

        // Uses the same minimum as getMinMaValue, then truncates the result, so 11.8 becomes 11.
        return (int) minV;
    }

    /**
     * 获取当前MA的字符串值
     */
    public String getMAStr(int day) {
        // Formats with at least one integer digit and exactly two decimals, for example 3.14159
        // becomes "3.14" and 0 becomes "0.00". An unconfigured period therefore shows "0.00".
        String maStr;
        double maValue = getMA(day);
        maStr = df.format(maValue);
        return maStr;
    }

    /**
     * 获取MA5
     */
    @Deprecated
    public double getMA5() {
        // These fixed-period getters depend on the period being one of MA_PARAM. For example, MA30
        // returns 0 with the default periods {5, 10, 20}.
        return getMA(5);
    }


    /**
     * 获取MA10
     */
    @Deprecated
    public double getMA10() {
        return getMA(10);
    }


    /**
     * 获取MA20
     */
    @Deprecated
    public double getMA20() {
        return getMA(20);
    }


    /**
     * 获取MA30
     */
    @Deprecated
    public double getMA30() {
        return getMA(30);
    }

    /**
     * 获取MA30的字符串值
     */
    @Deprecated
    public String getMA30Str() {
        String maStr;
        double maValue = this.getMA30();
        maStr = df.format(maValue);
        return maStr;
    }


    /**
     * 获取MA60
     */
    @Deprecated
    public double getMA60() {
        return getMA(60);
    }

    /**
     * 获取MA60的字符串值
     */
    @Deprecated
    public String getMA60Str() {
        String maStr;
        double maValue = this.getMA60();
        maStr = df.format(maValue);
        return maStr;
    }

    /**
     * 获取ma的最大的值
     */
    public double getMATopValue(int param) {
        // Returns the highest value of that period's whole MA list. It returns 0 when the period
        // is not configured.
        if (getMAList(param) == null) {
            return 0;
        }
        // An empty list gives end -1, which the range method rejects and returns 0.
        return getMATopValue(param, 0, getMAList(param).size() - 1);
    }

    /**
     * 获取ma的最大的值
     * MA 参数translate后的索引
     */
    @Deprecated
    public double getMATopValueForIndex(int maIndex) {
        if(MA_PARAM==null || maDataList==null) {
            return 0;
        }
        if (maIndex < 0 || maIndex >= MA_PARAM.length) {
            return 0;
        }
        // The range is sized from the list found by period, but the values are then read from the
        // list at slot maIndex.
        return getMATopValueForIndex(maIndex, 0, getMAList(MA_PARAM[maIndex]).size() - 1);
    }


    /**
     * 获取ma的最小的值
     */
    public double getMABottomValue(int param) {
        if (getMAList(param) == null) {
            return 0;
        }
        return getMABottomValue(param, 0, getMAList(param).size() - 1);
    }

    /**
     * 获取ma的最大的值position = {start,end}
     * MA 参数translate后的索引
     */
    @Deprecated
    public double getMATopValueForIndex(int maIndex, int start, int end) {
        if(MA_PARAM==null || maDataList==null) {
            return 0;
        }
        if (maIndex < 0 || maIndex >= MA_PARAM.length) {
            return 0;
        }
        // Reads maDataList by slot position, not by period.
        return getMATopValue(getMAListForIndex(maIndex), start, end);
    }


    public double getMABottom(int start, int end) {
        // Takes the lowest bottom across all MA lines over the range. It starts from the first
        // line's bottom, and later lines replace it only when their bottom is non-zero and lower.
        // It requires MA_PARAM to have at least one entry and maDataList to be built.
        double m = getMABottomValue(MA_PARAM[0], start, end);
        for (int i = 1; i < maDataList.size(); i++) {
            if (i >= MA_PARAM.length) {
                break;
            }
            double ma = getMABottomValue(MA_PARAM[i], start, end);
            if (ma == 0) {
                continue;
            }
            if (m <= ma) {
                continue;
            }
            m = ma;
        }
        return m;
    }

    public double getMATop(int start, int end) {
        // Takes the highest top across every configured period over the range. It requires
        // MA_PARAM to have at least one entry.
        double m = getMATopValue(MA_PARAM[0], start, end);
        for (int i = 1; i < MA_PARAM.length; i++) {
            double ma = getMATopValue(MA_PARAM[i], start, end);
            if (m >= ma) {
                continue;
            }
            m = ma;
        }
        return m;
    }


    /**
     * 获取ma的最大的值position = {start,end}
     */
    public double getMATopValue(int param, int start, int end) {
        return getMATopValue(getMAList(param), start, end);
    }

    private double getMATopValue(List<Double> maList, int start, int end) {
        // A missing list or a negative bound gives 0.
        if (maList == null || start < 0 || end < 0) {
            return 0;
        }

        // An end past the list is rejected rather than clipped, so a too-wide range returns 0
        // instead of a partial maximum.
        if (end > maList.size() - 1) {
            return 0;
        }

        // Starting at 0 means only positive values can win. A range of start > end runs no
        // iterations and returns 0.
        double m = 0;
        for (int i = start; i <= end; i++) {
            double v = maList.get(i);
            if (v <= m) {
                continue;
            }
            m = v;
        }
        return m;
    }

    /**
     * 获取ma的最小的值
     * MA 参数translate后的索引
     */
    public double getMABottomValueForIndex(int maIndex) {
        // Covers the whole list of the slot's period, with the start clamped past warm-up by the
        // method below.
        if(MA_PARAM==null || maDataList==null) {
            return 0;
        }
        if (maIndex < 0 || maIndex >= MA_PARAM.length) {
            return 0;
        }
        return getMABottomValueForIndex(maIndex, 0, getMAList(MA_PARAM[maIndex]).size() - 1);
    }


    /**
     * 获取ma的最小的值position = {start,end}
     * MA 参数translate后的索引
     */
    public double getMABottomValueForIndex(int maIndex, int start, int end) {
        if(MA_PARAM==null || maDataList==null) {
            return 0;
        }
        if (maIndex < 0 || maIndex >= MA_PARAM.length) {
            return 0;
        }
        // Moves start past the warm-up positions, which hold 0, so they are not counted as the
        // minimum. For example, period 10 with start 0 begins at 9.
        if (start < MA_PARAM[maIndex] - 1) {
            start = MA_PARAM[maIndex] - 1;
        }
        // Reads the slot's list by position in maDataList.
        return getMABottomValue(getMAListForIndex(maIndex), start, end);
    }


    /**
     * 获取ma的最小的值position = {start,end}
     */
    public double getMABottomValue(int param, int start, int end) {
        return getMABottomValue(getMAList(param), start, end);
    }

    private double getMABottomValue(List<Double> maList, int start, int end) {
        double m = 0;
        if (maList == null || start < 0 || end < 0) {
            return m;
        }
        if (end > maList.size() - 1) {
            return m;
        }

        // If clamping pushed start past end, only the value at end is checked. For example, period
        // 10 with end 5 returns the value at 5, which is 0.
        if (start > end) {
            start = end;
        }

        for (int i = start; i <= end; i++) {
            // Seeds with the first value in range, so zeros inside the range are counted, unlike
            // getMinMaValue.
            if (i == start) {
                m = maList.get(i);
                continue;
            }

            double v = maList.get(i);
            if (v >= m) {
                continue;
            }
            m = v;
        }
        return m;

    }

    /**
     * Finds the list for a period through the first matching MA_PARAM slot. It returns null if the
     * period is not configured or that slot has no list built yet.
     */
    private List<Double> getMAList(int param) {
        if(MA_PARAM==null || maDataList==null) {
            return null;
        }

        for (int i = 0; i < MA_PARAM.length; i++) {
            if (param != MA_PARAM[i]) {
                continue;
            }
            if (i >= maDataList.size()) {
                return null;
            }
            return maDataList.get(i);
        }
        return null;
    }


    /**
     * 获取maIndex的数据
     * MA 参数translate后的索引
     */
    @Deprecated
    private List<Double> getMAListForIndex(int maIndex) {
        // Returns the list by slot position, or null when the lists are not built or the slot is
        // out of range.
        if (maDataList == null) {
            return null;
        }
        if (maIndex < 0 || maIndex >= maDataList.size()) {
            return null;
        }
        return maDataList.get(maIndex);
    }

    /**
     * 获取成交量均线值maVolCnt
     */
    private double getMaVolumn(int maVolCnt, int position) {
        if (getDataSize() <= 0) {
            return 0;
        }
        // Positions before the window is full give 0. For example, with a count of 10, positions 0
        // to 8 return 0.
        if (position < maVolCnt - 1) {
            return 0;
        }
        // The sum is a long and the division by an int is integer division. For example, volumes
        // 3, 4, 5, 6 and 8 sum to 26, and 26 / 5 gives 5.
        long count = 0;
        for (int i = 0; i < maVolCnt; i++) {
            count += totalDatas.get(position - i).getVol();
        }
        return count / maVolCnt;
    }


    /**
     * 5日成交量线的值
     */
    public double getMAVOL5(int position) {
        // Reads the value precomputed by initMA, returning 0 before the first build or outside the
        // list.
        if (MAVOL5List == null) {
            return 0;
        }
        if (MAVOL5List.size() <= 0) {
            return 0;
        }
        if (position >= 0 && position < MAVOL5List.size()) {
            return MAVOL5List.get(position);
        }
        return 0;
    }

    /**
     * 10日成交量线的值
     */
    public double getMAVOL10(int position) {
        if (MAVOL10List == null) {
            return 0;
        }

        if (MAVOL10List.size() <= 0) {
            return 0;
        }

        if (position >= 0 && position < MAVOL10List.size()) {
            return MAVOL10List.get(position);
        }
        return 0;
    }


    /**
     * 画虚线时的最高价
     */
    public double getTopPriceDuringPointedDays(int startPosition, int endPosition) {
        if (totalDatas == null) {
            return 0;
        }
        if (totalDatas.size() <= 0) {
            return 0;
        }
        // An invalid start falls back to the first candle and an invalid end falls back to the
        // last, so bad bounds widen the range to the whole list instead of failing.
        if (startPosition < 0 || startPosition >= totalDatas.size()) {
            startPosition = 0;
        }

        if (endPosition < 0 || endPosition >= totalDatas.size()) {
            endPosition = totalDatas.size() - 1;
        }

        // Takes the maximum of close, high and open per candle, starting from 0, so only positive
        // prices count.
        double topPrice = 0;
        for (int i = startPosition; i <= endPosition; i++) {
            if (i < 0 || i >= this.getDataSize()) {
                continue;
            }
            KlineData klineData = totalDatas.get(i);
            if (topPrice < klineData.getClosePrice()) {
                topPrice = klineData.getClosePrice();
            }

            if (topPrice < klineData.getMaxPrice()) {
                topPrice = klineData.getMaxPrice();
            }

            if (topPrice < klineData.getOpenPrice()) {
                topPrice = klineData.getOpenPrice();
            }
        }
        return topPrice;
    }

    /**
     * 画虚线时的最低价
     */
    public double getBottomPriceDuringPointedDays(int startPosition, int endPosition) {
        if (getDataSize() <= 0) {
            return 0;
        }
        if (totalDatas == null) {
            return 0;
        }
        if (totalDatas.size() <= 0) {
            return 0;
        }
        if (startPosition < 0 || startPosition >= totalDatas.size()) {
            startPosition = 0;
        }

        if (endPosition < 0 || endPosition >= totalDatas.size()) {
            endPosition = totalDatas.size() - 1;
        }

        // Seeds with the start candle's low. Zero prices are treated as missing by the checks
        // below.
        double bottomPrice = 0.0f;
        KlineData mKlineData = totalDatas.get(startPosition);
        bottomPrice = mKlineData.getMinPrice();
        for (int i = startPosition; i <= endPosition; i++) {
            if (i < 0 || i >= this.getDataSize()) {
                continue;
            }
            KlineData klineData = totalDatas.get(i);
            // A zero seed adopts the next candle's low. For example, lows of 0 then 5 give a
            // bottom of 5 instead of staying at 0.
            if (bottomPrice == 0) {
                bottomPrice = klineData.getMinPrice();
            }
            // Each price lowers the bottom only when it is positive, so missing zero fields never
            // pull the floor down to 0.
            if (bottomPrice > klineData.getClosePrice() && klineData.getClosePrice() > 0) {
                bottomPrice = klineData.getClosePrice();
            }
            if (bottomPrice > klineData.getMinPrice() && klineData.getMinPrice() > 0) {
                bottomPrice = klineData.getMinPrice();
            }
            if (bottomPrice > klineData.getMaxPrice() && klineData.getMaxPrice() > 0) {
                bottomPrice = klineData.getMaxPrice();
            }

            if (bottomPrice > klineData.getOpenPrice() && klineData.getOpenPrice() > 0) {
                bottomPrice = klineData.getOpenPrice();
            }
        }
        return bottomPrice;
    }


    public double getTopPriceDuringPointedDays() {
        return getTopPriceDuringPointedDays(0, getDataSize() - 1);
    }

    public int getBottomPriceIndex() {
        return getBottomPriceIndex(0, getDataSize() - 1);
    }

    /**
     * Returns the index of the lowest price among close, low, high and open in the range. An empty
     * list returns startPosition unchanged.
     */
    public int getBottomPriceIndex(int startPosition, int endPosition) {
        if (getDataSize() <= 0) {
            return startPosition;
        }
        int minPosition = -1;
        // The seed is read without a bounds check, so startPosition must be a valid index whenever
        // data exists.
        double bottomPrice = totalDatas.get(startPosition).getMinPrice();
        for (int i = startPosition; i <= endPosition; i++) {
            if (i < 0 || i >= this.getDataSize()) {
                continue;
            }
            KlineData klineData = totalDatas.get(i);
            // The position moves only on a strictly lower value than the seed. As a result, -1
            // comes back when nothing in the range undercuts startPosition's low.
            if (bottomPrice > klineData.getClosePrice()) {
                bottomPrice = klineData.getClosePrice();
                minPosition = i;
            }
            if (bottomPrice > klineData.getMinPrice()) {
                bottomPrice = klineData.getMinPrice();
                minPosition = i;
            }
            if (bottomPrice > klineData.getMaxPrice()) {
                bottomPrice = klineData.getMaxPrice();
                minPosition = i;
            }

            if (bottomPrice > klineData.getOpenPrice()) {
                bottomPrice = klineData.getOpenPrice();
                minPosition = i;
            }
        }

        return minPosition;
    }

    public int getTopPriceIndex() {
        return getTopPriceIndex(0, getDataSize() - 1);
    }

    public int getTopPriceIndex(int startPosition, int endPosition) {
        // Returns the index of the highest close, high or open in the range. It returns -1 if the
        // range holds no candle or no positive price.
        int topPosition = -1;
        double topPrice = 0.0f;
        for (int i = startPosition; i <= endPosition; i++) {
            if (i < 0 || i >= this.getDataSize()) {
                continue;
            }
            KlineData klineData = totalDatas.get(i);
            if (topPrice < klineData.getClosePrice()) {
                topPrice = klineData.getClosePrice();
                topPosition = i;
            }

            if (topPrice < klineData.getMaxPrice()) {
                topPrice = klineData.getMaxPrice();
                topPosition = i;
            }

            if (topPrice < klineData.getOpenPrice()) {
                topPrice = klineData.getOpenPrice();
                topPosition = i;
            }
        }
        return topPosition;
    }

    public double getBottomPriceDuringPointedDays() {
        return getBottomPriceDuringPointedDays(0, getDataSize() - 1);
    }

    /**
     * 获取当前屏幕中成交量最大值
     */
    public double getTopDealAmountDuringPointedDays() {
        return getTopDealAmountDuringPointedDays(0, getDataSize() - 1);
    }

    /**
     * 获取当前屏幕中成交量最小值
     */
    public double getBottomDealAmountDuringPointedDays() {
        return getBottomDealAmountDuringPointedDays(0, getDataSize() - 1);
    }

    /**
     * Returns the largest volume in the range, skipping out-of-range indexes. It starts from 0, so
     * an empty range gives 0.
     */
    public double getTopDealAmountDuringPointedDays(int startPosition, int endPosition) {
        double topDealAmountDuringPointedDays = 0.0f;
        for (int i = startPosition; i <= endPosition; i++) {
            if (i < 0 || i >= this.getDataSize()) {
                continue;
            }
            KlineData klineData = totalDatas.get(i);
            if (topDealAmountDuringPointedDays < klineData.getVol()) {
                topDealAmountDuringPointedDays = klineData.getVol();
            }
        }

        return topDealAmountDuringPointedDays;
    }

    public double getBottomDealAmountDuringPointedDays(int startPosition, int endPosition) {
        if (getDataSize() <= 0) {
            return 0;
        }
        // Clamps start into the list so the seed volume can be read. For example, a start of -3
        // becomes 0 and a start of 50 on 40 candles becomes 39.
        if (startPosition < 0) {
            startPosition = 0;
        }

        if (startPosition >= this.getDataSize()) {
            startPosition = getDataSize() - 1;
        }
        // Seeds with the start volume, then lowers it across the range. An end beyond the list is
        // simply skipped.
        double bottomDealAmountDuringPointedDays = totalDatas.get(startPosition).getVol();
        for (int i = startPosition; i <= endPosition; i++) {
            if (i < 0 || i >= this.getDataSize()) {
                continue;
            }
            KlineData klineData = totalDatas.get(i);
            if (bottomDealAmountDuringPointedDays > klineData.getVol()) {
                bottomDealAmountDuringPointedDays = klineData.getVol();
            }
        }

        return bottomDealAmountDuringPointedDays;
    }

    /**
     * 获取KDJ的K值
     */
    @Deprecated
    public double getKData(int position) {
        // The KDJ wrappers here return 0 until the first initData with candles has built the
        // helper; after that they delegate directly.
        if (kdjData == null) {
            return 0;
        }
        return kdjData.getKData(position);
    }

    /**
     * 获取KDJ的D值
     */
    public double getDData(int position) {
        if (kdjData == null) {
            return 0;
        }
        return kdjData.getDData(position);
    }

    /**
     * 获取KDJ的J值
     */
    public double getJData(int position) {
        if (kdjData == null) {
            return 0;
        }
        return kdjData.getJData(position);
    }


    /**
     * 获取当前屏幕中KDJTop值,三数中的最大值
     */
    public float getKDJTopValue(int startPosition, int endPosition) {
        if (kdjData == null) {
            return 0;
        }
        return kdjData.getKDJTopValue(startPosition, endPosition);
    }

    /**
     * 获取当前屏幕中KDJBottom值,三数中的最小值
     */
    public float getKDJBottomValue(int startPosition, int endPosition) {
        if (kdjData == null) {
            return 0;
        }
        return kdjData.getKDJBottomValue(startPosition, endPosition);
    }


    /**
     * MACD and DIFF read at the current index, while getDea takes an explicit position.
     */
    public double getMACD() {
        if (macdData == null) {
            return 0;
        }
        return macdData.getMACD(index);
    }

    public double getDIFF() {
        if (macdData == null) {
            return 0;
        }
        return macdData.getDIFF(index);
    }

    public double getDea(int position) {
        if (macdData == null) {
            return 0;
        }
        return macdData.getDea(position);
    }


    /**
     * 获取MACD的Top
     */
    public float getMACDTopValue(int startPosition, int endPosition) {
        if (macdData == null) {
            return 0;
        }
        return macdData.getMACDTopValue(startPosition, endPosition);
    }

    /**
     * 获取MACD的Bottom
     */
    public float getMACDBottomValue(int startPosition, int endPosition) {
        if (macdData == null) {
            return 0;
        }
        return macdData.getMACDBottomValue(startPosition, endPosition);
    }

    /**
     * Follows the same pattern as initTrix: saved BOLL periods are applied only on first build,
     * and later calls pass the list to the existing helper.
     */
    private void initBoll() {
        if (bollData == null) {
            String macdParams = PreferenceUtils.getPrefString(TAG_PARAMS_BOLL, "");
            if (!TextUtils.isEmpty(macdParams)) {
                ArrayList<Integer> list = new Gson().fromJson(macdParams, new TypeToken<ArrayList<Integer>>() {
                }.getType());
                Kline_BOLL.setParam(getParams(list));

            }
            bollData = new Kline_BOLL(totalDatas);
        } else {
            bollData.setKlineData(totalDatas);
        }

    }

    public Kline_BOLL getBollData() {
        return bollData;
    }

    /**
     * Unlike the other init methods, this reads the saved periods on every call and always builds
     * a new helper. Any object returned earlier by getVolhsData is therefore replaced after each
     * data change.
     */
    private void initVolhs() {
        String volhsParams = PreferenceUtils.getPrefString(TAG_PARAMS_VOL_MA, "");
        if (!TextUtils.isEmpty(volhsParams)) {
            ArrayList<Integer> list = new Gson().fromJson(volhsParams, new TypeToken<ArrayList<Integer>>() {
            }.getType());
            Kline_VOLHS.setParam(getParams(list));
        }
        volhsData = new Kline_VOLHS(totalDatas);
    }


    /**
     * Returns null until initData has run with candles, and a different object after each later
     * rebuild.
     */
    public Kline_VOLHS getVolhsData() {
        return volhsData;
    }
}
