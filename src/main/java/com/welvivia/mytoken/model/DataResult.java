package com.welvivia.mytoken.model;

/**
 * Answer to a message report; only its envelope is read.
 */
public class DataResult {
}
