/*
 * Holds one price level: the raw price and quantity strings, plus the parsed values and running
 * total that DepthData computes from them.
 */
package com.welvivia.mytoken.quote.detail.kline.data.depth;

import com.google.gson.annotations.SerializedName;

public class Level{

	@SerializedName("rate")
	public String price;
	@SerializedName("quantity")
	public String amount;
	public double depthAmount;
	public double realPrice;
	public double depthPrice;
	public double depthTotalAmount;

	@Override
	public String toString() {
		return "price=" + price + ";amount=" + amount+";totalAmount="+depthTotalAmount;
	}
}
