package com.welvivia.mytoken.h5;

import java.util.Map;

/**
 * What one web page needs to show itself: the native title bar, the content (a url or an html
 * string), its safe domain and the context handed to the page. WebClient keeps one per url so a
 * restored page finds its settings again.
 */
public class UIData {
    boolean isShowNativeTitle;
    String titleStr;
    String titleLeftStr;
    String titleRightStr;
    /**
     * Allows mixed http/https content.
     */
    boolean mix;
    /**
     * True when html holds the page itself instead of a url to load.
     */
    boolean isHtmlData;
    boolean hardWare;
    String html;
    String url;
    String safeDomain;
    Map<String, String> context;
    /**
     * The WebClient that owns this page.
     */
    Object mWebClient;
}
