package com.welvivia.mytoken.model;

public class SearchProjectBean {
}
