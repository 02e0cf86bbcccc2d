package com.welvivia.mytoken.model;

/**
 * The latest signal of a strategy, shown above its signal list.
 */
public class StrategyTop extends StrategyList {
}
