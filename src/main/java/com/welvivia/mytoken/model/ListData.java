package com.welvivia.mytoken.model;

public class ListData<T> {
}
