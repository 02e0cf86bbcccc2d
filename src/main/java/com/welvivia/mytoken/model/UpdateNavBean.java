package com.welvivia.mytoken.model;

/**
 * Answer to saving the navigation or deleting a realization entry; only its envelope is read.
 */
public class UpdateNavBean {
}
