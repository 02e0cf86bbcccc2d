package com.welvivia.mytoken.model.quote;

/**
 * A tag shown beside a coin.
 */
public class TypeTag {
    public String name;
}
