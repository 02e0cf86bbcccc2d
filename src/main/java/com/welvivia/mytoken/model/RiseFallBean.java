package com.welvivia.mytoken.model;

public class RiseFallBean {
    public static class UpOrDown {}
}
