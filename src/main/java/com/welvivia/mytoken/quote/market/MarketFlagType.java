/*
 * Maps each market section key, such as "mainStream" or "hotSearchCurrency", to a number from 1 to
 * 12 and back. getFlagPos scans every constant for an equal key and returns 0 when none matches.
 * getFlagInfo scans for an equal number and returns null when none matches. The setters change the
 * enum constant itself, which every caller shares, so a change is seen by all later lookups.
 */
package com.welvivia.mytoken.quote.market;

public enum MarketFlagType {
    MarketFlagType01("globalInfo", 1),
    MarketFlagType02("mainStream", 2),
    MarketFlagType03("recommend", 3),
    MarketFlagType04("announcement", 4),
    MarketFlagType05("priceChangeDistributed", 5),
    MarketFlagType06("changeUp", 6),
    MarketFlagType07("changeDown", 7),
    MarketFlagType08("flow", 8),
    MarketFlagType09("hotSearchCurrency", 9),
    MarketFlagType10("inflow", 10),
    MarketFlagType11("outflow", 11),
    MarketFlagType12("hotgroup", 12);
    private String flagInfo;
    private int flagPos;

    MarketFlagType(String key, int value) {
        this.flagInfo = key;
        this.flagPos = value;
    }

    public void setFlagPos(int flagPos) {
        this.flagPos = flagPos;
    }

    public void setFlagInfo(String flagInfo) {
        this.flagInfo = flagInfo;
    }

    public String getflagInfo() {
        return flagInfo;
    }

    public int getflagPos() {
        return flagPos;
    }

    /**
     * Example: "flow" gives 8, and an unknown key gives 0. A null argument matches nothing and
     * gives 0, because equals is called on the constant's key.
     */
    public static int getFlagPos(String flagInfo) {
        for (MarketFlagType c : MarketFlagType.values()) {
            if (c.getflagInfo().equals(flagInfo)) {
                return c.flagPos;
            }
        }
        return 0;
    }

    /**
     * If setFlagPos leaves two constants with the same number, the one declared first wins.
     */
    public static String getFlagInfo(int flagPos) {
        for (MarketFlagType c : MarketFlagType.values()) {
            if (c.getflagPos() == flagPos) {
                return c.flagInfo;
            }
        }
        return null;
    }
}
