/*
 * Holds one series of kline records in reversed order and turns a window of them into chart
 * coordinates. setData replaces the series. getPoints maps the close prices in the window [start,
 * start+showDataCount) to points. The max and min methods scan the same window, clipped at the end
 * of the series.
 */
package com.welvivia.mytoken.quote.detail.chart.pricechart;

import android.graphics.PointF;

import com.welvivia.mytoken.model.KlineData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PriceChartData {

    private ArrayList<KlineData> priceChartList = new ArrayList<>();

    public int getDataSize() {
        return priceChartList.size();
    }

    /**
     * An index out of range returns null instead of throwing.
     */
    public KlineData getDataByIndex(int index) {
        if (index >= 0 && index < priceChartList.size()) {
            return priceChartList.get(index);
        }
        return null;
    }

    public void setData(ArrayList<KlineData> data) {
        // Null or empty input is ignored, and the series held before stays.
        if (data == null || data.size() == 0) return;
        // New data replaces the data held before and is then reversed.
        priceChartList.clear();
        priceChartList.addAll(data);
        // 反转数据顺序
        Collections.reverse(priceChartList);
    }

    /**
     * 获取点的坐标
     *
     * @param start                开始位置
     * @param showDataCount        显示的数据个数
     * @param chartHeight          图表的绘制区间
     * @param margin               最小目标值在绘图区的高度
     * @param min                  最小值
     * @param interval             区间距离
     * @param intervalX            x轴上点的间距
     * @param centerOfLongPolyline 是否折线点居中
     * @return 待绘制的点
     */
    public List<PointF> getPoints(int start, int showDataCount, int chartHeight, int margin, double min, double interval, float intervalX, boolean centerOfLongPolyline) {
        // 待绘制的数据坐标
        List<PointF> pointFList = new ArrayList<>();
        int end = start + showDataCount;
        int dataCount = priceChartList.size();
        // 数据可能小于一屏幕，因此这里需要判断下绘图区间的上限
        for (int i = start; i < end && i < dataCount; i++) {
            KlineData data = priceChartList.get(i);
            // x counts from the window start, so the first point shown is at 0. With centring it
            // is at intervalX/2, which puts each point in the middle of its slot.
            float x = (i - start) * intervalX;
            if (centerOfLongPolyline) {
                x += intervalX / 2;
            }
            // The minimum maps to chartHeight, and each interval of price spans margin pixels
            // upward. With chartHeight 200, margin 150, min 10, interval 20 and close 20, y = 200
            // - 10*150/20 = 125.
            float y = (float) (chartHeight - ((data.getClosePrice() - min) * margin / interval));
            pointFList.add(new PointF(x, y));
        }
        return pointFList;
    }

    /**
     * 获取绘制量能图的最大值
     *
     * @param start         起点位置
     * @param showDataCount 显示的数据个数
     * @return 最大值
     */
    public double getMaxAmount(int start, int showDataCount) {
        // start must be a valid index, because the first value is read before the loop. A window
        // of length zero returns that value.
        double maxAmount = priceChartList.get(start).getVol();
        for (int i = start; i < start + showDataCount && i < priceChartList.size(); i++) {
            KlineData data = priceChartList.get(i);
            if (data.getVol() > maxAmount) {
                maxAmount = data.getVol();
            }
        }
        return maxAmount;
    }

    /**
     * 获取绘制价格区间的最大值
     *
     * @param start         起点位置
     * @param showDataCount 显示的数据个数
     * @return 最大值
     */
    public double getMaxPrice(int start, int showDataCount) {
        // The same window scan as getMaxAmount, but over close prices.
        double maxPrice = priceChartList.get(start).getClosePrice();
        for (int i = start; i < start + showDataCount && i < priceChartList.size(); i++) {
            KlineData data = priceChartList.get(i);
            if (data.getClosePrice() > maxPrice) {
                maxPrice = data.getClosePrice();
            }
        }
        return maxPrice;
    }

    /**
     * 获取绘制价格区间的最小值
     *
     * @param start         起点位置
     * @param showDataCount 显示的数据个数
     * @return 最小值
     */
    public double getMinPrice(int start, int showDataCount) {
        // Mirrors getMaxPrice with the comparison reversed.
        double minPrice = priceChartList.get(start).getClosePrice();
        for (int i = start; i < start + showDataCount && i < priceChartList.size(); i++) {
            KlineData data = priceChartList.get(i);
            if (data.getClosePrice() < minPrice) {
                minPrice = data.getClosePrice();
            }
        }
        return minPrice;
    }

}
