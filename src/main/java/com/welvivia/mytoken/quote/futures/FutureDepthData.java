/*
 * Holds the buy and sell levels of a futures order book and derives the numbers a depth view draws
 * from them. setInitData replaces both sides from a snapshot, and updateData merges incremental
 * changes through updateDiff. Both then call processData, which turns each level's price and
 * amount strings into doubles and running cumulative totals. The getters map a drawing index or
 * line spacing onto those lists, and fall back to the other side when one side is empty.
 * setInitData and updateData hold lock, while processData holds processLock.
 */
package com.welvivia.mytoken.quote.futures;

import android.text.TextUtils;

import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.quote.detail.kline.data.depth.Level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FutureDepthData {

    /**
     * Guards the replace-or-merge steps of setInitData and updateData so the two never interleave
     * on the lists.
     */
    private Object lock = new Object();
    /**
     * Held only while processData walks both lists to recompute derived fields.
     */
    private Object processLock = new Object();
    /**
     * updateDiff inserts new buy levels ahead of the first lower price, so higher buy prices come
     * first; sell levels are kept in ascending price order the same way.
     */
    private ArrayList<Level> buyLevelList = new ArrayList<>();
    private ArrayList<Level> sellLevelList = new ArrayList<>();

    /**
     * Fills both sides with random levels: 110 buys falling from about 120 and 250 sells rising
     * from about 130. It then derives their numbers with processData.
     */
    public void mockDatas() {
        for (int i = 0; i < 110; i++) {
            Level level = new Level();
            level.price = String.valueOf(120 - i + Math.random());
            level.amount = String.valueOf(1000 * Math.random());
            buyLevelList.add(level);
        }

        for (int i = 0; i < 250; i++) {
            Level level = new Level();
            level.price = String.valueOf(130 + i + Math.random());
            level.amount = String.valueOf(1000 * Math.random());
            sellLevelList.add(level);
        }

        processData();
    }

    public void setDepthData() {

    }

    /**
     * Applies one batch of changes to both sides under lock, buys first, then sells.
     */
    public void updateData(List<Tcp.FutureOrderBookData> buyData, List<Tcp.FutureOrderBookData> sellData) {
        synchronized (lock) {
            updateDiff(buyLevelList, buyData, true);

            updateDiff(sellLevelList, sellData, false);
        }
    }

    /**
     * Merges changes into one side of the book. First, each level whose price string equals a
     * change's price is either updated or dropped. Next, changes with no matching level and an
     * empty or "0" quantity are discarded. The rest are inserted in price order, and totals are
     * recomputed.
     */
    private void updateDiff(List<Level> modify, List<Tcp.FutureOrderBookData> originOrderData, boolean isBuyOrder) {
        List<Level> clearOrders = new ArrayList<>();
        // Works on a copy so the matched entries removed below leave the caller's list untouched.
        List<Tcp.FutureOrderBookData> orders = new ArrayList<>(originOrderData);
        for (Level level : modify) {
            int count = orders.size();
            for (int i = 0; i < count; i++) {
                Tcp.FutureOrderBookData order = orders.get(i);
                // Matching compares price strings exactly, so "100" and "100.0" count as different
                // levels and the second would be inserted as a new one.
                if (level.price.equals(order.getPrice())) {
                    if (TextUtils.isEmpty(order.getQuantity()) || "0".equals(order.getQuantity())) {
                        // 如果数量为空或0，证明要移除
                        clearOrders.add(level);
                    } else {
                        level.amount = order.getQuantity();
                    }
                    // Removing the matched change means only unmatched changes remain for the
                    // insertion pass below.
                    orders.remove(i);
                    break;
                }
            }
        }

        modify.removeAll(clearOrders);
        // Recomputes realPrice before the insertion loop, which compares against it.
        processData();

        if (orders.size() == 0) {
            return;
        }

        // An empty or "0" quantity with no matching level has nothing to delete, so it is dropped
        // rather than inserted.
        List<Tcp.FutureOrderBookData> removeList = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            Tcp.FutureOrderBookData data = orders.get(i);
            if (TextUtils.isEmpty(data.getQuantity()) || "0".equals(data.getQuantity())) {
                removeList.add(data);
            }
        }
        if (removeList.size() > 0) {
            orders.removeAll(removeList);
        }

        for (int i = 0; i < orders.size(); i++) {
            Tcp.FutureOrderBookData order = orders.get(i);
            boolean added = false;
            for (int j = 0; j < modify.size(); j++) {
                Level level = modify.get(j);
                double price = Double.parseDouble(order.getPrice());
                // Buy side inserts before the first lower price; sell side inserts before the
                // first higher one. Example: buys 100, 99, 98 and a new 99.5 stop at j=1 (99.5 >
                // 99), giving 100, 99.5, 99, 98.
                boolean bigger = isBuyOrder ? price > level.realPrice : price < level.realPrice;
                if (bigger) {
                    modify.add(j, getLevelByOrderBook(order));
                    added = true;
                    break;
                }
            }

            // No level beats the new price, or the list is empty, so it goes at the end.
            if (!added) {
                modify.add(getLevelByOrderBook(order));
            }
        }

        // Recomputes cumulative totals now that levels were added.
        processData();
    }

    /**
     * Builds a level whose numeric fields are already parsed, so the insertion loop can compare
     * realPrice before the next processData run.
     */
    private Level getLevelByOrderBook(Tcp.FutureOrderBookData order) {
        Level level = new Level();
        level.amount = order.getQuantity();
        level.price = order.getPrice();
        if (!TextUtils.isEmpty(level.amount)) {
            level.depthAmount = Double.parseDouble(level.amount);
        }
        if (!TextUtils.isEmpty(level.price)) {
            level.depthPrice = Double.parseDouble(level.price);
            level.realPrice = level.depthPrice;
        }

        return level;
    }

    /**
     * Replaces both sides wholesale; only the price and amount strings are copied here, and
     * processData derives the rest.
     */
    public void setInitData(List<Tcp.FutureOrderBookData> buy, List<Tcp.FutureOrderBookData> sell) {
        synchronized (lock) {
            buyLevelList.clear();
            sellLevelList.clear();
            for (Tcp.FutureOrderBookData order : buy) {
                Level level = new Level();
                level.amount = order.getQuantity();
                level.price = order.getPrice();
                buyLevelList.add(level);
            }

            for (Tcp.FutureOrderBookData order : sell) {
                Level level = new Level();
                level.amount = order.getQuantity();
                level.price = order.getPrice();
                sellLevelList.add(level);
            }

            processData();
        }
    }

    /**
     * For each side in list order, parses price into realPrice and depthPrice, and amount into
     * depthAmount. It then keeps a running sum in depthTotalAmount. Example: amounts 2, 3, 5 give
     * totals 2, 5, 10.
     */
    public void processData() {
        synchronized (processLock) {
            double buyAmount = 0;
            for (int i = 0; i < buyLevelList.size(); i++) {
                Level level = buyLevelList.get(i);
                // An empty price leaves the earlier realPrice in place, and an empty amount keeps
                // the earlier depthAmount in the sum.
                if (!TextUtils.isEmpty(level.price)) {
                    level.realPrice = Double.parseDouble(level.price);
                }
                level.depthPrice = level.realPrice;
                if (!TextUtils.isEmpty(level.amount)) {
                    level.depthAmount = Double.parseDouble(level.amount);
                }
                buyAmount += level.depthAmount;
                level.depthTotalAmount = buyAmount;
            }

            double sellAmount = 0;
            for (int i = 0; i < sellLevelList.size(); i++) {
                Level level = sellLevelList.get(i);
                if (!TextUtils.isEmpty(level.price)) {
                    level.realPrice = Double.parseDouble(level.price);
                }
                level.depthPrice = level.realPrice;

                if (!TextUtils.isEmpty(level.amount)) {
                    level.depthAmount = Double.parseDouble(level.amount);
                }
                sellAmount += level.depthAmount;
                level.depthTotalAmount = sellAmount;
            }
        }
    }

    /**
     * Returns null instead of throwing for an empty list or an out-of-range index.
     */
    public Level getBuyLevel(int index) {
        if (buyLevelList == null || buyLevelList.size() == 0 || index >= buyLevelList.size() || index < 0) {
            return null;
        }
        return buyLevelList.get(index);
    }

    public Level getSellLevel(int index) {
        if (sellLevelList == null || sellLevelList.size() == 0 || index >= sellLevelList.size() || index < 0) {
            return null;
        }
        return sellLevelList.get(index);
    }

    /**
     * Each compound += casts the float product back to int, so fractions are dropped per side.
     * Example: 3 buys and 3 sells at lineSpace 1.5 give 4.5 → 4, then 8.5 → 8.
     */
    public int getTotalCount(float lineSpace) {
        int totalCount = 0;
        if (buyLevelList != null) {
            totalCount += buyLevelList.size() * lineSpace;
        }
        if (sellLevelList != null) {
            totalCount += sellLevelList.size() * lineSpace;
        }

        return totalCount;
    }

    public int getBuyCount(float lineSpace) {
        int count = 0;
        if (buyLevelList != null) {
            count += buyLevelList.size() * lineSpace;
        }

        return count;
    }

    public int getSellCount(float lineSpace) {
        int count = 0;
        if (sellLevelList != null) {
            count += sellLevelList.size() * lineSpace;
        }

        return count;
    }


    /**
     * Returns the larger cumulative total of the buy level at index and the sell level at index-1,
     * after the clamping and fallbacks in getLeftLevel and getRightLevel.
     */
    public double getMaxDeptAmount(int index) {
        Level left = getLeftLevel(index);
        Level right = getRightLevel(index);
        double leftAmount = left != null ? left.depthTotalAmount : 0;
        double rightAmount = right != null ? right.depthTotalAmount : 0;
        return Math.max(leftAmount, rightAmount);
    }

    /**
     * The buy side is looked up with rightIndex and the sell side with leftIndex.
     */
    public double getMaxDeptAmount(int leftIndex, int rightIndex) {
        Level left = getLeftLevel(rightIndex);
        Level right = getRightLevel(leftIndex);
        double leftAmount = left != null ? left.depthTotalAmount : 0;
        double rightAmount = right != null ? right.depthTotalAmount : 0;
        return Math.max(leftAmount, rightAmount);
    }

    /**
     * Returns 0 when both sides are empty.
     */
    public double getMinPrice(int index) {
        Level left = getLeftLevel(index);

        return left != null ? left.realPrice : 0;
    }

    public double getMaxPrice(int index) {
        Level right = getRightLevel(index);

        return right != null ? right.realPrice : 0;
    }

    public void updateDepthData(Level level) {

    }

    /**
     * index only gates on being non-negative; the result is always the first sell level. If there
     * is none, it is the last buy level.
     */
    public double getSellMinPrice(int index) {
        Level level = null;
        if (sellLevelList != null && sellLevelList.size() > 0 && index >= 0) {
            level = sellLevelList.get(0);
        }
        if (level == null) {
            if (buyLevelList != null && buyLevelList.size() > 0) {
                level = buyLevelList.get(buyLevelList.size() - 1);
            }
        }
        return level != null ? level.realPrice : 0;
    }

    /**
     * Mirrors getSellMinPrice: the first buy level, else the last sell level.
     */
    public double getBuyMaxPrice(int index) {
        Level level = null;
        if (buyLevelList != null && buyLevelList.size() > 0 && index >= 0) {
            level = buyLevelList.get(0);
        }
        if (level == null) {
            if (sellLevelList != null && sellLevelList.size() > 0) {
                level = sellLevelList.get(sellLevelList.size() - 1);
            }
        }
        return level != null ? level.realPrice : 0;
    }

    /**
     * For map in range it uses map-1, clamped at 0, so 0 and 1 both give the first sell level and
     * 3 gives index 2. A larger map gives the last level. If there are no sells, or map is
     * negative, it uses the first buy level.
     */
    private Level getRightLevel(int map) {
        Level right = null;
        if (sellLevelList != null && sellLevelList.size() > 0 && map >= 0) {
            if (map < sellLevelList.size()) {
                right = sellLevelList.get(Math.max(map - 1, 0));
            } else {
                right = sellLevelList.get(sellLevelList.size() - 1);
            }
        }
        if (right == null) {
            if (buyLevelList != null && buyLevelList.size() > 0) {
                right = buyLevelList.get(0);
            }
        }
        return right;
    }

    /**
     * Uses map directly and clamps it to the last buy level. If there are no buys, or map is
     * negative, it falls back to the first sell level.
     */
    private Level getLeftLevel(int map) {
        Level left = null;
        if (buyLevelList != null && buyLevelList.size() > 0 && map >= 0) { //左边是买单
            if (map < buyLevelList.size()) {
                left = buyLevelList.get(map);
            } else {
                left = buyLevelList.get(buyLevelList.size() - 1);
            }
        }
        if (left == null) {
            if (sellLevelList != null && sellLevelList.size() > 0) {
                left = sellLevelList.get(0);
            }
        }
        return left;
    }

    public int getSellListSize() {
        return sellLevelList == null ? 0 : sellLevelList.size();
    }

    public int getBuyListSize() {
        return buyLevelList.size();
    }

}
