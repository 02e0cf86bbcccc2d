package com.welvivia.mytoken;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.welvivia.mytokenpro";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mytokenHk";
    public static final int VERSION_CODE = 173;
    public static final String VERSION_NAME = "3.4.4";
    public static final String FLAVOR_apiRoot = "hk";
    public static final String FLAVOR_channel = "mytoken";
    public static final boolean TINKER_ENABLE = true;
    public static final String SERVER_URL = "https://api.app-server.example/";
    public static final String UMENG_APIS = "api_host";
}
