package com.welvivia.mytoken.model;

/**
 * Answer to the pair market query of the reminder screen; no field of it is read.
 */
public class RemindSearMarket {
}
