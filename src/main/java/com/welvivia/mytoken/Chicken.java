/*
 * Picks one of a fixed set of sayings at random on each call to getChicken, using a single Random
 * shared by all calls.
 */
package com.welvivia.mytoken;

import java.util.Random;

/**
 * A short word of encouragement for the profile header, a different one on each refresh.
 */
public class Chicken {
    private static final String[] SAYINGS = {
            "Patience pays more than prediction.",
            "Never invest more than you can afford to lose.",
            "Plan your trade, then trade your plan.",
            "The trend is your friend until it ends.",
            "Buy the rumour, check the facts.",
            "Diversify: no single coin should keep you up at night.",
            "Fear and greed are the loudest voices in any market.",
            "A stop loss is a promise you keep to yourself.",
            "Time in the market beats timing the market.",
            "Do your own research before every trade.",
    };
    private static final Random RANDOM = new Random();

    public static String getChicken() {
        // nextInt(SAYINGS.length) gives 0 to 9 for the ten sayings, so every index is in range,
        // and adding or removing a saying needs no other change.
        return SAYINGS[RANDOM.nextInt(SAYINGS.length)];
    }
}
