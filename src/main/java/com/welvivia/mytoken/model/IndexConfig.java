package com.welvivia.mytoken.model;

/**
 * Answer to saving a choice (home page, rise or fall guess); only its envelope is read.
 */
public class IndexConfig {
}
