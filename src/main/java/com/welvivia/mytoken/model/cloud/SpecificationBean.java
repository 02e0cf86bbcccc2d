package com.welvivia.mytoken.model.cloud;

/**
 * One specification row of a product, a label and its value.
 */
public class SpecificationBean {
    public String key;
    public String value;
}
