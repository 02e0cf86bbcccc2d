package com.welvivia.mytoken.model;

/**
 * The newest or the previous signal of a subscribed strategy; a signal like those of the
 * strategy list. price and trading_at may be masked with "*" or "-".
 */
public class NewSign extends StrategyList {
}
