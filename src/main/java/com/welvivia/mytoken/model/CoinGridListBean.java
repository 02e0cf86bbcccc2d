/*
 * Carries one grid record between screens as an object of public string fields. The no-argument
 * constructor gives an empty record, while the Parcel constructor and writeToParcel copy all 27
 * fields in one fixed order. CREATOR is the entry point the platform uses to rebuild the object
 * from a parcel, so a bundle holding it can be restored.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contract grid. All values arrive as text; pair carries a one-character prefix before the
 * coins, e.g. "4BTC_USDT". side "1" is long, "2" short; status "1" is a grid still being set up
 * (CoinGridListAdapter), other codes a running or stopped one. Parcelable so the margin dialogs get
 * it in their arguments.
 */
public class CoinGridListBean implements Parcelable {
    public String id;
    public String pair;
    public String side;
    public String status;
    public String leverage;
    public String createdAt;
    public String updatedAt;
    public String run_time;
    public String assets_in;
    public String assets_init;
    public String balance;
    public String profit;
    public String float_profit;
    public String grid_profit;
    public String year_profit;
    public String index_price;
    public String price_avg;
    public String price_force;
    public String price_min;
    public String price_max;
    public String price_dx;
    public String price_stop_min;
    public String price_stop_max;
    public String hold_coin;
    public String hold_coin_max;
    public String taker_fee;
    public String maintain_rate;

    /**
     * Getters cover only some fields; the rest, such as status, profit and the price bounds, are
     * read directly as public fields.
     */
    public String getId() {
        return id;
    }

    public String getPair() {
        return pair;
    }

    public String getSide() {
        return side;
    }

    public String getAssets_init() {
        return assets_init;
    }

    public String getBalance() {
        return balance;
    }

    public String getPrice_avg() {
        return price_avg;
    }

    public String getPrice_force() {
        return price_force;
    }

    public String getHold_coin_max() {
        return hold_coin_max;
    }

    public String getTaker_fee() {
        return taker_fee;
    }

    public String getMaintain_rate() {
        return maintain_rate;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one, and
     * callers still create empty records.
     */
    public CoinGridListBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A parcel stores values
     * without names, so adding, removing or moving a field in one method but not the other shifts
     * every later value into the wrong field. For example, dropping leverage here would put
     * createdAt's text into leverage.
     */
    protected CoinGridListBean(Parcel in) {
        id = in.readString();
        pair = in.readString();
        side = in.readString();
        status = in.readString();
        leverage = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        run_time = in.readString();
        assets_in = in.readString();
        assets_init = in.readString();
        balance = in.readString();
        profit = in.readString();
        float_profit = in.readString();
        grid_profit = in.readString();
        year_profit = in.readString();
        index_price = in.readString();
        price_avg = in.readString();
        price_force = in.readString();
        price_min = in.readString();
        price_max = in.readString();
        price_dx = in.readString();
        price_stop_min = in.readString();
        price_stop_max = in.readString();
        hold_coin = in.readString();
        hold_coin_max = in.readString();
        taker_fee = in.readString();
        maintain_rate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; a null field is written as a
        // null string and read back as null, so missing values survive the round trip.
        dest.writeString(id);
        dest.writeString(pair);
        dest.writeString(side);
        dest.writeString(status);
        dest.writeString(leverage);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(run_time);
        dest.writeString(assets_in);
        dest.writeString(assets_init);
        dest.writeString(balance);
        dest.writeString(profit);
        dest.writeString(float_profit);
        dest.writeString(grid_profit);
        dest.writeString(year_profit);
        dest.writeString(index_price);
        dest.writeString(price_avg);
        dest.writeString(price_force);
        dest.writeString(price_min);
        dest.writeString(price_max);
        dest.writeString(price_dx);
        dest.writeString(price_stop_min);
        dest.writeString(price_stop_max);
        dest.writeString(hold_coin);
        dest.writeString(hold_coin_max);
        dest.writeString(taker_fee);
        dest.writeString(maintain_rate);
    }

    /**
     * Zero because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the grid from a parcel through the protected constructor, for example when a
     * dialog's arguments are restored; newArray returns an array of the given size with every slot
     * null.
     */
    public static final Creator<CoinGridListBean> CREATOR = new Creator<CoinGridListBean>() {
        @Override
        public CoinGridListBean createFromParcel(Parcel in) {
            return new CoinGridListBean(in);
        }

        @Override
        public CoinGridListBean[] newArray(int size) {
            return new CoinGridListBean[size];
        }
    };
}
