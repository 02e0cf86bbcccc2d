package com.welvivia.mytoken.model;

/**
 * The "history_price" part of HistoryData; no field of it is read.
 */
public class HistoryDataBean {
}
