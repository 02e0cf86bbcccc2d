package com.welvivia.mytoken.base.network;

/**
 * HTTP methods a request can use; OkHttpClient sends every method other than POST as GET.
 */
public class ApiClient {
    public enum Method {
        GET,
        POST
    }
}
