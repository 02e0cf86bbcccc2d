package com.welvivia.mytoken.model;

/**
 * Answer to the share reward request; only its envelope is read.
 */
public class ShareCandyBean {
}
