/*
 * Describes copy-trade records as a list of Data entries, each of which can move between Android
 * components as a Parcelable together with its nested list of HoldPosition entries. Each
 * Parcelable type writes its fields in writeToParcel and reads them back in its Parcel
 * constructor, so the two sequences form one format that must keep the same order and types. Data
 * hands its positions list to HoldPosition's own CREATOR. The only logic beyond transport is
 * isFinished, which treats any non-zero end_time as finished.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Extends ArrayList directly, so an instance is itself the list of records and can be iterated or
 * indexed without unwrapping.
 */
public class MyCopyTradeInfoBean extends ArrayList<MyCopyTradeInfoBean.Data> {

    /**
     * Amounts, ratios and profit figures are kept as strings exactly as received, codes such as
     * status are ints and timestamps are longs; nothing here parses or validates them.
     */
    public static class Data implements Parcelable {
        public String id;
        public String uid;
        public String api_service_id;
        public String master_plan_id;
        public String currency;
        public String exchange;
        public String follow_asset;
        public int status;
        public int stop_type;
        public long start_time;
        public long end_time;
        public int pause_time;
        public String pause_reason;
        public long created;
        public long updated;
        public String apikey;
        public String follow_id;
        public int follow_mode;
        public String follow_ratio;
        public String follow_margin;
        public String max_follow_margin;
        public int stop_deficit_type;
        public String stop_deficit_amount;
        public int stop_deficit_action;
        public int stop_profit_type;
        public String stop_profit_amount;
        public String asset;
        public String principal;
        public String found_ratio;
        public String profit_total;
        public String profit_ratio;
        public String profit_yesterday;
        public String profit_weekly;
        public String profit_today;
        public String total_deposit;
        public String total_withdraw;
        public String max_principal;
        public int time_window;
        /**
         * May be null, and the parcel format keeps null apart from empty: writeTypedList writes a
         * length of -1 for null, and createTypedArrayList turns that back into null.
         */
        public ArrayList<HoldPosition> positions;
        public String plan_name;
        public String master_uid;
        public String master_name;
        public String balance;

        /**
         * Reads fields in exactly the order and types that writeToParcel wrote them, because a
         * Parcel carries no field names; one extra readInt before status would hand stop_type's
         * value to status and shift every later field in the same way.
         */
        protected Data(Parcel in) {
            id = in.readString();
            uid = in.readString();
            api_service_id = in.readString();
            master_plan_id = in.readString();
            currency = in.readString();
            exchange = in.readString();
            follow_asset = in.readString();
            status = in.readInt();
            stop_type = in.readInt();
            start_time = in.readLong();
            end_time = in.readLong();
            pause_time = in.readInt();
            pause_reason = in.readString();
            created = in.readLong();
            updated = in.readLong();
            apikey = in.readString();
            follow_id = in.readString();
            follow_mode = in.readInt();
            follow_ratio = in.readString();
            follow_margin = in.readString();
            max_follow_margin = in.readString();
            stop_deficit_type = in.readInt();
            stop_deficit_amount = in.readString();
            stop_deficit_action = in.readInt();
            stop_profit_type = in.readInt();
            stop_profit_amount = in.readString();
            asset = in.readString();
            principal = in.readString();
            found_ratio = in.readString();
            profit_total = in.readString();
            profit_ratio = in.readString();
            profit_yesterday = in.readString();
            profit_weekly = in.readString();
            profit_today = in.readString();
            total_deposit = in.readString();
            total_withdraw = in.readString();
            max_principal = in.readString();
            time_window = in.readInt();
            // Reads the nested list with HoldPosition.CREATOR, so HoldPosition's own field order
            // becomes part of this format too.
            positions = in.createTypedArrayList(HoldPosition.CREATOR);
            plan_name = in.readString();
            master_uid = in.readString();
            master_name = in.readString();
            balance = in.readString();
        }

        /**
         * Adding a field means adding one write here and one read at the same position in the
         * Parcel constructor; flags are not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(uid);
            dest.writeString(api_service_id);
            dest.writeString(master_plan_id);
            dest.writeString(currency);
            dest.writeString(exchange);
            dest.writeString(follow_asset);
            dest.writeInt(status);
            dest.writeInt(stop_type);
            dest.writeLong(start_time);
            dest.writeLong(end_time);
            dest.writeInt(pause_time);
            dest.writeString(pause_reason);
            dest.writeLong(created);
            dest.writeLong(updated);
            dest.writeString(apikey);
            dest.writeString(follow_id);
            dest.writeInt(follow_mode);
            dest.writeString(follow_ratio);
            dest.writeString(follow_margin);
            dest.writeString(max_follow_margin);
            dest.writeInt(stop_deficit_type);
            dest.writeString(stop_deficit_amount);
            dest.writeInt(stop_deficit_action);
            dest.writeInt(stop_profit_type);
            dest.writeString(stop_profit_amount);
            dest.writeString(asset);
            dest.writeString(principal);
            dest.writeString(found_ratio);
            dest.writeString(profit_total);
            dest.writeString(profit_ratio);
            dest.writeString(profit_yesterday);
            dest.writeString(profit_weekly);
            dest.writeString(profit_today);
            dest.writeString(total_deposit);
            dest.writeString(total_withdraw);
            dest.writeString(max_principal);
            dest.writeInt(time_window);
            dest.writeTypedList(positions);
            dest.writeString(plan_name);
            dest.writeString(master_uid);
            dest.writeString(master_name);
            dest.writeString(balance);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by the Parcelable contract; createFromParcel simply runs the Parcel
         * constructor, and newArray supplies typed arrays when arrays are unparcelled.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * Only end_time decides: 0 means not finished, and any other value, including a negative
         * one, counts as finished; status is not consulted.
         */
        public boolean isFinished() {
            return end_time != 0;
        }
    }

    /**
     * Holds one position entry of a record; quantities, prices and profit or loss values are
     * strings, and only the three timestamps are longs.
     */
    public static class HoldPosition implements Parcelable {
        public String id;
        public String api_service_id;
        public String uid;
        public String contract_code;
        public String contract_type;
        public String margin_mode;
        public String leverage;
        public String position_side;
        public String quantity;
        public String open_avg_price;
        public String unrealised_pnl;
        public String realised_pnl;
        public String position_margin;
        public String risk_rate;
        public String liquidation_price;
        public long open_time;
        public long created;
        public long updated;
        public String contract_val;
        public String quantity_eq;

        /**
         * Follows the same rule as Data: this read order must mirror writeToParcel below, and
         * because Data embeds these entries, any change here also changes the layout of a
         * parcelled Data.
         */
        protected HoldPosition(Parcel in) {
            id = in.readString();
            api_service_id = in.readString();
            uid = in.readString();
            contract_code = in.readString();
            contract_type = in.readString();
            margin_mode = in.readString();
            leverage = in.readString();
            position_side = in.readString();
            quantity = in.readString();
            open_avg_price = in.readString();
            unrealised_pnl = in.readString();
            realised_pnl = in.readString();
            position_margin = in.readString();
            risk_rate = in.readString();
            liquidation_price = in.readString();
            open_time = in.readLong();
            created = in.readLong();
            updated = in.readLong();
            contract_val = in.readString();
            quantity_eq = in.readString();
        }

        /**
         * Writes all twenty fields in declaration order: fifteen strings, three longs, then two
         * more strings; flags are unused.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(api_service_id);
            dest.writeString(uid);
            dest.writeString(contract_code);
            dest.writeString(contract_type);
            dest.writeString(margin_mode);
            dest.writeString(leverage);
            dest.writeString(position_side);
            dest.writeString(quantity);
            dest.writeString(open_avg_price);
            dest.writeString(unrealised_pnl);
            dest.writeString(realised_pnl);
            dest.writeString(position_margin);
            dest.writeString(risk_rate);
            dest.writeString(liquidation_price);
            dest.writeLong(open_time);
            dest.writeLong(created);
            dest.writeLong(updated);
            dest.writeString(contract_val);
            dest.writeString(quantity_eq);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets createTypedArrayList in Data rebuild each entry; each createFromParcel call reads
         * one entry from the parcel's current position.
         */
        public static final Parcelable.Creator<HoldPosition> CREATOR = new Parcelable.Creator<HoldPosition>() {
            @Override
            public HoldPosition createFromParcel(Parcel in) {
                return new HoldPosition(in);
            }

            @Override
            public HoldPosition[] newArray(int size) {
                return new HoldPosition[size];
            }
        };
    }


}
