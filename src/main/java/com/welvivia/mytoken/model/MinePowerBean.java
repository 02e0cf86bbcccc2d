package com.welvivia.mytoken.model;

/**
 * The user's hash power and the whole network's.
 */
public class MinePowerBean {
    public HashRateInfo hashrate_info;
    public AllHashRate all_hashrate;
}
