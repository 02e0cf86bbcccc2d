/*
 * Keeps the bid and ask sides of an order book as lists of Level objects and derives the numbers a
 * depth chart draws from them. setInitData and setInitFutureData replace both sides at once.
 * updateData merges incremental changes into the existing lists by deleting, updating or inserting
 * levels. Each of these ends in processData, which parses the price and quantity strings and
 * writes running cumulative amounts. The getters read levels by index and fall back to the other
 * side when one side is empty, so callers get a price or amount whenever either side has data.
 */
package com.welvivia.mytoken.quote.detail.kline.data.depth;

import android.text.TextUtils;

import com.welvivia.mytoken.proto.OrderBook;

import java.util.ArrayList;
import java.util.List;

public class DepthData {
	/**
	 * Guards whole-list replacement and incremental merging so the two never interleave; the
	 * getters read the lists without taking it.
	 */
	private Object lock = new Object();
	/**
	 * Guards the recalculation in processData, which mockDatas also calls without holding lock.
	 */
	private Object processLock = new Object();
	/**
	 * Bid levels; updateDiff inserts new bids so that prices fall as the index rises, and
	 * cumulative totals build up from index 0.
	 */
	private ArrayList<Level> buyLevelList = new ArrayList<>();
	/**
	 * Ask levels, which updateDiff keeps rising in price, with cumulative totals also building up
	 * from index 0.
	 */
	private ArrayList<Level> sellLevelList = new ArrayList<>();

	public void updateDepthData(Level level) {
	}

	/**
	 * Appends 110 random bids priced from about 121 downward and 250 random asks from 130 upward
	 * to whatever is already present.
	 */
	public void mockDatas() {
		for (int i = 0; i < 110; i++) {
			Level level = new Level();
			level.price = String.valueOf(120 - i + Math.random());
			level.amount = String.valueOf(Math.random() * 1000);
			buyLevelList.add(level);
		}
		for (int i = 0; i < 250; i++) {
			Level level = new Level();
			level.price = String.valueOf(130 + i + Math.random());
			level.amount = String.valueOf(Math.random() * 1000);
			sellLevelList.add(level);
		}
		processData();
	}

	/**
	 * Each side is merged on its own, so an empty change list leaves that side's levels as they
	 * were.
	 */
	public void updateData(List<OrderBook.OrderBookData> buyDat, List<OrderBook.OrderBookData> sellDat) {
		synchronized (lock) {
			updateDiff(buyLevelList, buyDat, true);
			updateDiff(sellLevelList, sellDat, false);
		}
	}

	/**
	 * Matches levels by exact string equality on price, so "1.50" and "1.5" count as different
	 * levels. Each change is consumed on its first match, so it alters at most one level. An empty
	 * or "0" quantity deletes that level, and any other quantity replaces its amount.
	 */
	private void updateDiff(List<Level> levelList, List<OrderBook.OrderBookData> orderBooks, boolean isBuy) {
		List<Level> needRemoved = new ArrayList<>();
		// Works on a copy so that removing matched entries leaves the caller's list intact.
		List<OrderBook.OrderBookData> listOrder = new ArrayList<>(orderBooks);
		for (Level level : levelList) {
			for (int i = 0; i < listOrder.size(); i++) {
				OrderBook.OrderBookData data = listOrder.get(i);
				if (level.price.equals(data.getPrice())) {
					if (TextUtils.isEmpty(data.getQuantity()) || "0".equals(data.getQuantity())) {
						needRemoved.add(level);
					} else {
						level.amount = data.getQuantity();
					}
					listOrder.remove(i);
					break;
				}
			}
		}
		levelList.removeAll(needRemoved);
		// Refreshes realPrice on the surviving levels, because the insertion loop below compares
		// against it.
		processData();
		if (listOrder.size() == 0)
			return;
		// An unmatched empty or zero quantity refers to a level that does not exist, so it is
		// dropped rather than inserted.
		List<OrderBook.OrderBookData> remain = new ArrayList<>();
		for (int i = 0; i < listOrder.size(); i++) {
			OrderBook.OrderBookData data = listOrder.get(i);
			if (TextUtils.isEmpty(data.getQuantity()) || "0".equals(data.getQuantity())) {
				remain.add(data);
			}
		}
		if (remain.size() > 0) {
			listOrder.removeAll(remain);
		}
		// insert new levels keeping buy side descending and sell side ascending by price
		for (int i = 0; i < listOrder.size(); i++) {
			OrderBook.OrderBookData data = listOrder.get(i);
			boolean isAdd = false;
			// Inserts before the first level the new price outranks: for bids 10, 9, 8 a new bid
			// at 9.5 goes in at index 1. If no level is outranked, the new one is appended at the
			// end.
			for (int j = 0; j < levelList.size(); j++) {
				Level level = levelList.get(j);
				double price = Double.parseDouble(data.getPrice());
				if (isBuy) {
					if (price > level.realPrice) {
						levelList.add(j, getLevelByOrderBook(data));
						isAdd = true;
						break;
					}
				} else {
					if (price < level.realPrice) {
						levelList.add(j, getLevelByOrderBook(data));
						isAdd = true;
						break;
					}
				}
			}
			if (!isAdd) {
				levelList.add(getLevelByOrderBook(data));
			}
		}
		// Recomputes cumulative totals, since each insertion or removal shifts the levels after
		// it.
		processData();
	}

	/**
	 * Sets the parsed price and amount directly; depthTotalAmount stays 0 until processData runs.
	 */
	private Level getLevelByOrderBook(OrderBook.OrderBookData data) {
		Level level = new Level();
		level.amount = data.getQuantity();
		level.price = data.getPrice();
		if (!TextUtils.isEmpty(level.amount))
			level.depthAmount = Double.parseDouble(level.amount);
		if (!TextUtils.isEmpty(level.price))
			level.realPrice = level.depthPrice = Double.parseDouble(level.price);
		return level;
	}

	public void setDepthData() {

	}

	/**
	 * Replaces both sides in the order given, without sorting, then recomputes all derived values.
	 */
	public void setInitData(List<OrderBook.OrderBookData> buy, List<OrderBook.OrderBookData> sell) {
		synchronized (lock) {
			buyLevelList.clear();
			sellLevelList.clear();
			for (OrderBook.OrderBookData datum : buy) {
				Level level = new Level();
				level.amount = datum.getQuantity();
				level.price = datum.getPrice();
				buyLevelList.add(level);
			}
			for (OrderBook.OrderBookData datum : sell) {
				Level level = new Level();
				level.amount = datum.getQuantity();
				level.price = datum.getPrice();
				sellLevelList.add(level);
			}
			processData();
		}
	}

	/**
	 * Replaces both sides exactly as setInitData does.
	 */
	public void setInitFutureData(List<OrderBook.OrderBookData> buy, List<OrderBook.OrderBookData> sell) {
		synchronized (lock) {
			buyLevelList.clear();
			sellLevelList.clear();
			for (OrderBook.OrderBookData datum : buy) {
				Level level = new Level();
				level.amount = datum.getQuantity();
				level.price = datum.getPrice();
				buyLevelList.add(level);
			}
			for (OrderBook.OrderBookData datum : sell) {
				Level level = new Level();
				level.amount = datum.getQuantity();
				level.price = datum.getPrice();
				sellLevelList.add(level);
			}
			processData();
		}
	}

	/**
	 * Walks each side from index 0 with a running sum: amounts 2, 3 and 5 give totals 2, 5 and 10.
	 * An empty price or amount string keeps the level's previous parsed value. A non-numeric
	 * string makes Double.parseDouble throw NumberFormatException.
	 */
	public void processData() {
		synchronized (processLock) {
			double total = 0;
			for (int i = 0; i < buyLevelList.size(); i++) {
				Level level = buyLevelList.get(i);
				if (!TextUtils.isEmpty(level.price)) {
					level.realPrice = Double.parseDouble(level.price);
				}
				level.depthPrice = level.realPrice;
				if (!TextUtils.isEmpty(level.amount)) {
					level.depthAmount = Double.parseDouble(level.amount);
				}
				total += level.depthAmount;
				level.depthTotalAmount = total;
			}
			total = 0;
			for (int i = 0; i < sellLevelList.size(); i++) {
				Level level = sellLevelList.get(i);
				if (!TextUtils.isEmpty(level.price)) {
					level.realPrice = Double.parseDouble(level.price);
				}
				level.depthPrice = level.realPrice;
				if (!TextUtils.isEmpty(level.amount)) {
					level.depthAmount = Double.parseDouble(level.amount);
				}
				total += level.depthAmount;
				level.depthTotalAmount = total;
			}
		}
	}

	/**
	 * Returns null when the list is empty or the index is at or past its end.
	 */
	public Level getBuyLevel(int index) {
		if (buyLevelList == null || buyLevelList.size() == 0) return null;
		if (index >= buyLevelList.size()) return null;
		return buyLevelList.get(index);
	}

	public Level getSellLevel(int index) {
		if (sellLevelList == null || sellLevelList.size() == 0) return null;
		if (index >= sellLevelList.size()) return null;
		return sellLevelList.get(index);
	}

	/**
	 * Scales each side's level count by the factor. Each compound assignment truncates to int, so
	 * 110 bids and 250 asks at 0.5 give 55 + 125 = 180.
	 */
	public int getTotalCount(float scale) {
		int deep = 0;
		if (buyLevelList != null) {
			deep += buyLevelList.size() * scale;
		}
		if (sellLevelList != null) {
			deep += sellLevelList.size() * scale;
		}
		return deep;
	}

	public int getBuyCount(float min) {
		int deep = 0;
		if (buyLevelList != null) {
			deep += buyLevelList.size() * min;
		}
		return deep;
	}

	public int getSellCount(float max) {
		int deep = 0;
		if (sellLevelList != null) {
			deep += sellLevelList.size() * max;
		}
		return deep;
	}

	/**
	 * Returns the larger cumulative amount of the bid and ask levels picked for the same index, or
	 * 0 when both sides are empty.
	 */
	public double getMaxDeptAmount(int index) {
		Level left = getLeftLevel(index);
		Level right = getRightLevel(index);
		double leftUpAmount = left == null ? 0 : left.depthTotalAmount;
		double rightUpAmount = right == null ? 0 : right.depthTotalAmount;
		return Math.max(leftUpAmount, rightUpAmount);
	}

	/**
	 * Makes the same comparison with a separate index for each side; the ask index is the first
	 * parameter.
	 */
	public double getMaxDeptAmount(int rightLastIndex, int leftLastIndex) {
		Level left = getLeftLevel(leftLastIndex);
		Level right = getRightLevel(rightLastIndex);
		double leftUpAmount = left == null ? 0 : left.depthTotalAmount;
		double rightUpAmount = right == null ? 0 : right.depthTotalAmount;
		return Math.max(leftUpAmount, rightUpAmount);
	}

	//返回买最低价格
	public double getMinPrice(int index) {
		Level level = getLeftLevel(index);
		if (level != null) {
			return level.realPrice;
		}
		return 0;
	}

	//返回卖最高价格
	public double getMaxPrice(int index) {
		Level level = getRightLevel(index);
		if (level != null) {
			return level.realPrice;
		}
		return 0;
	}

	//返回卖最低价格
	public double getSellMinPrice(int rightLastIndex) {
		Level level = null;
		if (sellLevelList != null && sellLevelList.size() > 0 && rightLastIndex >= 0) {
			level = sellLevelList.get(0);
		}
		if (level == null) {
			if (buyLevelList != null && buyLevelList.size() > 0)
				level = buyLevelList.get(buyLevelList.size() - 1);
		}
		if (level != null) return level.realPrice;
		return 0;
	}

	//返回买最高价格
	public double getBuyMaxPrice(int leftLastIndex) {
		Level level = null;
		if (buyLevelList != null && buyLevelList.size() > 0 && leftLastIndex >= 0) {
			level = buyLevelList.get(0);
		}
		if (level == null) {
			if (sellLevelList != null && sellLevelList.size() > 0)
				level = sellLevelList.get(sellLevelList.size() - 1);
		}
		if (level != null) return level.realPrice;
		return 0;
	}

	/**
	 * Past the end, the index clamps to the last ask. Inside the range it reads the entry before
	 * the index, so 0 and 1 both give the first ask. With no asks or a negative index it falls
	 * back to the first bid.
	 */
	private Level getRightLevel(int index) {
		Level level = null;
		if (sellLevelList != null && sellLevelList.size() > 0 && index >= 0) {
			if (index < sellLevelList.size()) {
				level = sellLevelList.get(Math.max(index - 1, 0));
			} else {
				level = sellLevelList.get(sellLevelList.size() - 1);
			}
		}
		if (level == null) {
			if (buyLevelList != null && buyLevelList.size() > 0)
				level = buyLevelList.get(0);
		}
		return level;
	}

	/**
	 * Takes the bid at the index, clamping to the last bid past the end. With no bids or a
	 * negative index it falls back to the first ask.
	 */
	private Level getLeftLevel(int index) {
		Level level = null;
		if (buyLevelList != null && buyLevelList.size() > 0 && index >= 0) {
			if (index < buyLevelList.size()) {
				level = buyLevelList.get(index);
			} else {
				level = buyLevelList.get(buyLevelList.size() - 1);
			}
		}

		if (level == null) {
			if (sellLevelList != null && sellLevelList.size() > 0)
				level = sellLevelList.get(0);
		}
		return level;
	}
}
