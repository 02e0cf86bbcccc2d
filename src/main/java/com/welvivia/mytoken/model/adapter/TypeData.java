package com.welvivia.mytoken.model.adapter;

/**
 * One row of a mixed adapter list. The class of object decides the row type, e.g. a String
 * header, a group or an item.
 */
public class TypeData {
    public Object object;
}
