/*
 * Carries one order record decoded from JSON, with its price range, leverage, profit figures and
 * balances, and lets it move between Android components as a Parcelable. Prices and some amounts
 * are Strings that keep their decimal text as received, while rates, most profits and balances are
 * doubles. writeToParcel and the Parcel constructor must list all 26 fields in the same order and
 * with the same types, because a Parcel is read back purely by position. CREATOR is the entry
 * point that rebuilds an instance from that stream.
 */
package com.welvivia.mytoken.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InserviceListBean implements Parcelable {

    /**
     * Held as int, so a JSON order_id above 2147483647 cannot be read into it.
     */
    private int order_id;
    private String pair;
    private int status;
    private int order_side;
    /**
     * String prices keep the decimal text unrounded: 0.1 stays 0.1, where a double would store the
     * nearest binary value. Convert them before doing arithmetic.
     */
    private String min_price;
    private String max_price;
    private String force_price;
    private String amount;
    private String leverage_real;
    private String createdAt;
    private String slot;
    /**
     * The only long field, written with writeLong; it takes eight bytes in the Parcel where an int
     * field takes four.
     */
    private long run_time;
    private double rate;
    private double rate_year;
    /**
     * Text like the prices, unlike the other profit fields, which are doubles and read as numbers.
     */
    private String grid_profit;
    private double float_profit;
    private double inn_float_profit;
    private double total_profit;
    private double contract_value;
    private double total_contract;
    private double contract_price;
    private int more_margin;
    private double total_balance;
    private double ticker_price;
    private String fund_fee;
    private String plan_price;

    /**
     * The only constructor, and protected, so outside its package and subclasses new instances
     * come from CREATOR.createFromParcel. Each read consumes the next value in write order:
     * order_id, pair, status and order_side first, then seven strings, then run_time as a long. A
     * null string written by writeString reads back as null.
     */
    protected InserviceListBean(Parcel in) {
        order_id = in.readInt();
        pair = in.readString();
        status = in.readInt();
        order_side = in.readInt();
        min_price = in.readString();
        max_price = in.readString();
        force_price = in.readString();
        amount = in.readString();
        leverage_real = in.readString();
        createdAt = in.readString();
        slot = in.readString();
        run_time = in.readLong();
        rate = in.readDouble();
        rate_year = in.readDouble();
        grid_profit = in.readString();
        float_profit = in.readDouble();
        inn_float_profit = in.readDouble();
        total_profit = in.readDouble();
        contract_value = in.readDouble();
        total_contract = in.readDouble();
        contract_price = in.readDouble();
        more_margin = in.readInt();
        total_balance = in.readDouble();
        ticker_price = in.readDouble();
        fund_fee = in.readString();
        plan_price = in.readString();
    }

    /**
     * Rebuilds instances when a bundle or intent extra holding this type is unparcelled; newArray
     * only sizes an empty array, with each slot null.
     */
    public static final Creator<InserviceListBean> CREATOR = new Creator<InserviceListBean>() {
        @Override
        public InserviceListBean createFromParcel(Parcel in) {
            return new InserviceListBean(in);
        }

        @Override
        public InserviceListBean[] newArray(int size) {
            return new InserviceListBean[size];
        }
    };

    public int getOrder_id() {
        return order_id;
    }

    /**
     * Setters change only this instance; a copy already written to a Parcel keeps the old value
     * until writeToParcel runs again.
     */
    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getPair() {
        return pair;
    }

    public void setPair(String pair) {
        this.pair = pair;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrder_side() {
        return order_side;
    }

    public void setOrder_side(int order_side) {
        this.order_side = order_side;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getForce_price() {
        return force_price;
    }

    public void setForce_price(String force_price) {
        this.force_price = force_price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLeverage_real() {
        return leverage_real;
    }

    public void setLeverage_real(String leverage_real) {
        this.leverage_real = leverage_real;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public long getRun_time() {
        return run_time;
    }

    public void setRun_time(long run_time) {
        this.run_time = run_time;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getRate_year() {
        return rate_year;
    }

    public void setRate_year(double rate_year) {
        this.rate_year = rate_year;
    }

    public String getGrid_profit() {
        return grid_profit;
    }

    public void setGrid_profit(String grid_profit) {
        this.grid_profit = grid_profit;
    }

    public double getFloat_profit() {
        return float_profit;
    }

    public void setFloat_profit(double float_profit) {
        this.float_profit = float_profit;
    }

    public double getInn_float_profit() {
        return inn_float_profit;
    }

    public void setInn_float_profit(double inn_float_profit) {
        this.inn_float_profit = inn_float_profit;
    }

    public double getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(double total_profit) {
        this.total_profit = total_profit;
    }

    public double getContract_value() {
        return contract_value;
    }

    public void setContract_value(double contract_value) {
        this.contract_value = contract_value;
    }

    public double getTotal_contract() {
        return total_contract;
    }

    public void setTotal_contract(double total_contract) {
        this.total_contract = total_contract;
    }

    public double getContract_price() {
        return contract_price;
    }

    public void setContract_price(double contract_price) {
        this.contract_price = contract_price;
    }

    public int getMore_margin() {
        return more_margin;
    }

    public void setMore_margin(int more_margin) {
        this.more_margin = more_margin;
    }

    public double getTotal_balance() {
        return total_balance;
    }

    public void setTotal_balance(double total_balance) {
        this.total_balance = total_balance;
    }

    public double getTicker_price() {
        return ticker_price;
    }

    public void setTicker_price(double ticker_price) {
        this.ticker_price = ticker_price;
    }

    public String getFund_fee() {
        return fund_fee;
    }

    public void setFund_fee(String fund_fee) {
        this.fund_fee = fund_fee;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public void setPlan_price(String plan_price) {
        this.plan_price = plan_price;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the Parcel carries only plain values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 26 fields in the order the Parcel constructor reads them, ignoring flags. For
     * example, swapping run_time and rate here alone would make the reader decode the double's
     * bits as run_time and the long's bits as rate, giving wrong numbers with no exception.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(order_id);
        parcel.writeString(pair);
        parcel.writeInt(status);
        parcel.writeInt(order_side);
        parcel.writeString(min_price);
        parcel.writeString(max_price);
        parcel.writeString(force_price);
        parcel.writeString(amount);
        parcel.writeString(leverage_real);
        parcel.writeString(createdAt);
        parcel.writeString(slot);
        parcel.writeLong(run_time);
        parcel.writeDouble(rate);
        parcel.writeDouble(rate_year);
        parcel.writeString(grid_profit);
        parcel.writeDouble(float_profit);
        parcel.writeDouble(inn_float_profit);
        parcel.writeDouble(total_profit);
        parcel.writeDouble(contract_value);
        parcel.writeDouble(total_contract);
        parcel.writeDouble(contract_price);
        // more_margin is the only int among the trailing doubles; it must stay between
        // contract_price and total_balance both here and in the constructor.
        parcel.writeInt(more_margin);
        parcel.writeDouble(total_balance);
        parcel.writeDouble(ticker_price);
        parcel.writeString(fund_fee);
        parcel.writeString(plan_price);
    }
}
