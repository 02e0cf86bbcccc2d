package com.welvivia.mytoken.model.futures;

/**
 * Vote counts on the market's direction, and whether this user has voted.
 */
public class FutureVote {
    public int bullish;
    public int bearish;
    public int stay;
    public boolean is_voted;
}
