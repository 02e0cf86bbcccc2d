package com.welvivia.mytoken.model;

public class ObjectData<T> {
}
