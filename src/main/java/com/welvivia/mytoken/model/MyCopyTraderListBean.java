/*
 * Models a list of follow summaries, where each Data carries an items list of MyCopyTraderBean
 * entries; each entry adds two read helpers, a finished check on end_time and a display name that
 * falls back to uid.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class MyCopyTraderListBean extends ArrayList<MyCopyTraderListBean.Data> {

    public static class Data {
        public ArrayList<MyCopyTraderBean> items;
    }

    public static class MyCopyTraderBean {
        public String id;
        public String uid;
        public String api_service_id;
        public String master_plan_id;
        public String currency;
        public String exchange;
        public String follow_asset;
        public String status;
        public String stop_type;
        public long start_time;
        public long end_time;
        public long pause_time;
        public String pause_reason;
        public long created;
        public long updated;
        public String nick_name;
        public String profit_total;
        public String profit_ratio;
        public String principal;

        public boolean isFinished(){
            return end_time!=0;
        }

        /**
         * Falls back to uid when nick_name is null or empty, so it returns null only when that
         * fallback uid is null too.
         */
        public String getNick_name() {
            return TextUtils.isEmpty(nick_name)?uid:nick_name;
        }
    }
}
