/*
 * Models a product catalogue decoded from JSON as four lists: predictProducts, miningProducts,
 * finishProducts and lockingProducts. The first three element classes declare the same nineteen
 * fields with the same types, so one JSON object shape fills any of them. LockingProductsBean
 * drops link and img, stores its four time fields as ints instead of Strings, and adds
 * lockLefTime. Every class only stores values: getters return what Gson or a setter put in, and
 * nothing here validates, converts or derives. A list whose key is missing from the JSON stays
 * null, so callers check before iterating.
 */
package com.welvivia.mytoken.model.bean;

import java.util.List;

public class ProductsBean {

    private List<PredictProductsBean> predictProducts;
    private List<MiningProductsBean> miningProducts;
    private List<FinishProductsBean> finishProducts;
    /**
     * lockingProducts holds the differently shaped LockingProductsBean, so code written for the
     * other three lists cannot handle its elements without converting them.
     */
    private List<LockingProductsBean> lockingProducts;

    /**
     * Returns the stored list itself, not a copy: adding or removing through the result changes
     * this bean, and a null field gives null.
     */
    public List<PredictProductsBean> getPredictProducts() {
        return predictProducts;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show through the
     * getter.
     */
    public void setPredictProducts(List<PredictProductsBean> predictProducts) {
        this.predictProducts = predictProducts;
    }

    public List<MiningProductsBean> getMiningProducts() {
        return miningProducts;
    }

    public void setMiningProducts(List<MiningProductsBean> miningProducts) {
        this.miningProducts = miningProducts;
    }

    /**
     * Behaves like the other list getters: it returns the live list or null.
     */
    public List<FinishProductsBean> getFinishProducts() {
        return finishProducts;
    }

    public void setFinishProducts(List<FinishProductsBean> finishProducts) {
        this.finishProducts = finishProducts;
    }

    public List<LockingProductsBean> getLockingProducts() {
        return lockingProducts;
    }

    public void setLockingProducts(List<LockingProductsBean> lockingProducts) {
        this.lockingProducts = lockingProducts;
    }

    /**
     * One predicted product. Its shape matches MiningProductsBean and FinishProductsBean field for
     * field, but the classes share no common type, so moving values between them means copying
     * each field.
     */
    public static class PredictProductsBean {
        /**
         * An int, so a JSON id that is not a whole number in int range makes deserialization fail
         * instead of being truncated.
         */
        private int id;
        private String name;
        private String link;
        private String img;
        /**
         * period and days are both ints with no check tying them together; each is taken from its
         * own JSON key.
         */
        private int period;
        private String lockTarget;
        private String lockBalance;
        /**
         * prices, lockBalance, maintainFee and maxInvest are Strings, so a value such as 0.1 keeps
         * its exact decimal text. Parse them before comparing or adding.
         */
        private String prices;
        private int days;
        /**
         * amountType, lockSymbol and miningSymbol are free text, with no set of allowed values
         * here.
         */
        private String amountType;
        private String lockSymbol;
        private String miningSymbol;
        private String maintainFee;
        private String maxInvest;
        /**
         * These start and end times are Strings kept as sent, unlike the int times in
         * LockingProductsBean. Comparing two of them as text orders them correctly only when both
         * use the same fixed-width format; for example, 9 sorts after 10 as text.
         */
        private String startTime;
        private String endTime;
        private String miningStartTime;
        private String miningEndTime;
        /**
         * status is a plain int with no constants defined here, so its meaning rests on the values
         * the JSON sends.
         */
        private int status;

        /**
         * Accessors read and write the fields directly with no checks; null Strings pass through
         * unchanged.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getLockTarget() {
            return lockTarget;
        }

        public void setLockTarget(String lockTarget) {
            this.lockTarget = lockTarget;
        }

        public String getLockBalance() {
            return lockBalance;
        }

        public void setLockBalance(String lockBalance) {
            this.lockBalance = lockBalance;
        }

        public String getPrices() {
            return prices;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getAmountType() {
            return amountType;
        }

        public void setAmountType(String amountType) {
            this.amountType = amountType;
        }

        public String getLockSymbol() {
            return lockSymbol;
        }

        public void setLockSymbol(String lockSymbol) {
            this.lockSymbol = lockSymbol;
        }

        public String getMiningSymbol() {
            return miningSymbol;
        }

        public void setMiningSymbol(String miningSymbol) {
            this.miningSymbol = miningSymbol;
        }

        public String getMaintainFee() {
            return maintainFee;
        }

        public void setMaintainFee(String maintainFee) {
            this.maintainFee = maintainFee;
        }

        public String getMaxInvest() {
            return maxInvest;
        }

        public void setMaxInvest(String maxInvest) {
            this.maxInvest = maxInvest;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMiningStartTime() {
            return miningStartTime;
        }

        public void setMiningStartTime(String miningStartTime) {
            this.miningStartTime = miningStartTime;
        }

        public String getMiningEndTime() {
            return miningEndTime;
        }

        public void setMiningEndTime(String miningEndTime) {
            this.miningEndTime = miningEndTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Has the same nineteen fields and types as PredictProductsBean, declared separately, so a
     * change to one class does not reach the others.
     */
    public static class MiningProductsBean {
        private int id;
        private String name;
        private String link;
        private String img;
        /**
         * Both are ints, so a missing JSON key leaves period or days at 0, which cannot be told
         * apart from a 0 that was actually sent.
         */
        private int period;
        private String lockTarget;
        private String lockBalance;
        private String prices;
        private int days;
        private String amountType;
        private String lockSymbol;
        private String miningSymbol;
        private String maintainFee;
        private String maxInvest;
        /**
         * Time fields are Strings here; a missing key leaves them null rather than empty.
         */
        private String startTime;
        private String endTime;
        private String miningStartTime;
        private String miningEndTime;
        /**
         * status defaults to 0 when absent, the same value a real 0 status would give.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getLockTarget() {
            return lockTarget;
        }

        public void setLockTarget(String lockTarget) {
            this.lockTarget = lockTarget;
        }

        public String getLockBalance() {
            return lockBalance;
        }

        public void setLockBalance(String lockBalance) {
            this.lockBalance = lockBalance;
        }

        public String getPrices() {
            return prices;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getAmountType() {
            return amountType;
        }

        public void setAmountType(String amountType) {
            this.amountType = amountType;
        }

        public String getLockSymbol() {
            return lockSymbol;
        }

        public void setLockSymbol(String lockSymbol) {
            this.lockSymbol = lockSymbol;
        }

        public String getMiningSymbol() {
            return miningSymbol;
        }

        public void setMiningSymbol(String miningSymbol) {
            this.miningSymbol = miningSymbol;
        }

        public String getMaintainFee() {
            return maintainFee;
        }

        public void setMaintainFee(String maintainFee) {
            this.maintainFee = maintainFee;
        }

        public String getMaxInvest() {
            return maxInvest;
        }

        public void setMaxInvest(String maxInvest) {
            this.maxInvest = maxInvest;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMiningStartTime() {
            return miningStartTime;
        }

        public void setMiningStartTime(String miningStartTime) {
            this.miningStartTime = miningStartTime;
        }

        public String getMiningEndTime() {
            return miningEndTime;
        }

        public void setMiningEndTime(String miningEndTime) {
            this.miningEndTime = miningEndTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Setters overwrite with no validation; setStatus accepts any int, including negatives.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * A finished product entry, again a separate copy of the nineteen-field shape; Gson fills it
     * from each element of the finishProducts array.
     */
    public static class FinishProductsBean {
        private int id;
        private String name;
        private String link;
        /**
         * link and img exist in the first three element classes but not in LockingProductsBean, so
         * a locked product has no image or link in this model.
         */
        private String img;
        private int period;
        private String lockTarget;
        private String lockBalance;
        private String prices;
        private int days;
        private String amountType;
        private String lockSymbol;
        private String miningSymbol;
        private String maintainFee;
        private String maxInvest;
        /**
         * endTime is a String, so an empty string and a missing key give different results: ""
         * versus null.
         */
        private String startTime;
        private String endTime;
        private String miningStartTime;
        private String miningEndTime;
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getLockTarget() {
            return lockTarget;
        }

        public void setLockTarget(String lockTarget) {
            this.lockTarget = lockTarget;
        }

        public String getLockBalance() {
            return lockBalance;
        }

        public void setLockBalance(String lockBalance) {
            this.lockBalance = lockBalance;
        }

        public String getPrices() {
            return prices;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getAmountType() {
            return amountType;
        }

        public void setAmountType(String amountType) {
            this.amountType = amountType;
        }

        public String getLockSymbol() {
            return lockSymbol;
        }

        public void setLockSymbol(String lockSymbol) {
            this.lockSymbol = lockSymbol;
        }

        public String getMiningSymbol() {
            return miningSymbol;
        }

        public void setMiningSymbol(String miningSymbol) {
            this.miningSymbol = miningSymbol;
        }

        public String getMaintainFee() {
            return maintainFee;
        }

        public void setMaintainFee(String maintainFee) {
            this.maintainFee = maintainFee;
        }

        public String getMaxInvest() {
            return maxInvest;
        }

        public void setMaxInvest(String maxInvest) {
            this.maxInvest = maxInvest;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMiningStartTime() {
            return miningStartTime;
        }

        public void setMiningStartTime(String miningStartTime) {
            this.miningStartTime = miningStartTime;
        }

        public String getMiningEndTime() {
            return miningEndTime;
        }

        public void setMiningEndTime(String miningEndTime) {
            this.miningEndTime = miningEndTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * A locked product entry with no link or img, times as ints, plus lockLefTime. Because the
     * times are ints, a JSON time sent as a non-numeric string or as a number above 2147483647
     * makes deserialization fail.
     */
    public static class LockingProductsBean {
        private int id;
        private String name;
        /**
         * period and days work as in the other classes and default to 0 when their keys are
         * missing.
         */
        private int period;
        private String lockTarget;
        private String lockBalance;
        private String prices;
        private int days;
        private String amountType;
        private String lockSymbol;
        private String miningSymbol;
        private String maintainFee;
        private String maxInvest;
        /**
         * A missing time key reads as 0 here, not null as in the String-timed classes, so a check
         * for an unset time must test for 0.
         */
        private int startTime;
        private int endTime;
        private int miningStartTime;
        private int miningEndTime;
        /**
         * This field has no counterpart in the other three classes; for Gson to fill it, the JSON
         * key must be spelled lockLefTime exactly as written.
         */
        private int lockLefTime;
        /**
         * status works as in the other classes: an int that reads as 0 when absent.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getLockTarget() {
            return lockTarget;
        }

        public void setLockTarget(String lockTarget) {
            this.lockTarget = lockTarget;
        }

        public String getLockBalance() {
            return lockBalance;
        }

        public void setLockBalance(String lockBalance) {
            this.lockBalance = lockBalance;
        }

        public String getPrices() {
            return prices;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getAmountType() {
            return amountType;
        }

        public void setAmountType(String amountType) {
            this.amountType = amountType;
        }

        public String getLockSymbol() {
            return lockSymbol;
        }

        public void setLockSymbol(String lockSymbol) {
            this.lockSymbol = lockSymbol;
        }

        public String getMiningSymbol() {
            return miningSymbol;
        }

        public void setMiningSymbol(String miningSymbol) {
            this.miningSymbol = miningSymbol;
        }

        public String getMaintainFee() {
            return maintainFee;
        }

        public void setMaintainFee(String maintainFee) {
            this.maintainFee = maintainFee;
        }

        public String getMaxInvest() {
            return maxInvest;
        }

        public void setMaxInvest(String maxInvest) {
            this.maxInvest = maxInvest;
        }

        /**
         * Unlike the other classes, these accessors take and return int, so moving a product
         * between the two models needs a conversion of each time value.
         */
        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getMiningStartTime() {
            return miningStartTime;
        }

        public void setMiningStartTime(int miningStartTime) {
            this.miningStartTime = miningStartTime;
        }

        public int getMiningEndTime() {
            return miningEndTime;
        }

        public void setMiningEndTime(int miningEndTime) {
            this.miningEndTime = miningEndTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Accessor pair for lockLefTime, declared after status although the field comes before it;
         * accessor order has no effect on Gson, which maps by field name.
         */
        public int getLockLefTime() {
            return lockLefTime;
        }

        public void setLockLefTime(int lockLefTime) {
            this.lockLefTime = lockLefTime;
        }
    }
}
