package com.welvivia.mytoken.model;

/**
 * Answer to an update or payment; only its envelope is read.
 */
public class StatusBean {
}
