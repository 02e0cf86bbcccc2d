/*
 * Stand-in for the Tencent QQ SDK's HttpUtils (com.tencent.open.utils), which no registry serves:
 * the two failures of a QQ open API request that have their own types.
 */
package com.tencent.open.utils;

public class HttpUtils {

    /** The answer's HTTP status was not 200. */
    public static class HttpStatusException extends Exception {
    }

    /** The device had no network. */
    public static class NetworkUnavailableException extends Exception {
    }
}
