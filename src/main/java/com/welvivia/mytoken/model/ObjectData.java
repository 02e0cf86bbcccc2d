package com.welvivia.mytoken.model;

/**
 * An answer whose "list" key holds one object rather than an array.
 */
public class ObjectData<T> {
    public T list;
}
