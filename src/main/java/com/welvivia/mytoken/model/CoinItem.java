package com.welvivia.mytoken.model;

public class CoinItem {
    public static class Type {}
}
